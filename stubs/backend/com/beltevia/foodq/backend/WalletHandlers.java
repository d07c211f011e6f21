package com.beltevia.foodq.backend;

/**
 * Wallet, withdrawals, bank cards and shift handover (J41-J42).
 */
class WalletHandlers {

    static void register(final Backend b) {
        final Store s = b.store;
    }
}
