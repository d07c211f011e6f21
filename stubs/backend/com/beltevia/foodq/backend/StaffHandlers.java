package com.beltevia.foodq.backend;

/**
 * Staff, printers, settings, reviews, free-meal orders, chain stores (J34-J39).
 */
class StaffHandlers {

    static void register(final Backend b) {
        final Store s = b.store;
    }
}
