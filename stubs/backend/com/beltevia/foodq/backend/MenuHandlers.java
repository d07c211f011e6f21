package com.beltevia.foodq.backend;

/**
 * Menu management: categories, dishes, specs, special price (J29-J33).
 */
class MenuHandlers {

    static void register(final Backend b) {
        final Store s = b.store;
    }
}
