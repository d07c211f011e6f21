package com.beltevia.foodq.backend;

import java.util.Map;

import static com.beltevia.foodq.backend.Backend.ok;
import static com.beltevia.foodq.backend.Store.str;

/**
 * My tab: staff, printers, settings, menu management, members, wallet, shifts, reviews.
 * Only the lists of seed data and the dish sold-out switch so far; the other my/ paths are still
 * to be written here (see /work/tmp/BACKEND.md for how).
 */
class MyHandlers {

    static void register(final Backend b) {
        final Store s = b.store;

        b.on("dc/appPrinter/getPrinterList.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            return ok(null, s.where("printers", "BUSINESS_ID", str(biz, "BUSINESS_ID")));
        });

        b.on("dc/appBank/getBankList.nla", r -> {
            s.auth(r);
            return ok(null, s.list("banks"));
        });

        b.on("dc/appAss/getAssLevelList.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            return ok(null, s.where("levels", "BUSINESS_ID", str(biz, "BUSINESS_ID")));
        });

        b.on("dc/appUserBusiness/getList.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            return ok(null, s.where("users", "BUSINESS_ID", str(biz, "BUSINESS_ID")));
        });

        // Sold out on/off: DISABLED "0" orderable, "1" sold out.
        b.on("dc/appFood/updateDisable.nla", r -> {
            Map<String, Object> user = s.auth(r);
            Map<String, Object> dish = s.get("dishes", "FOOD_ID", r.need("FOOD_ID"), "菜品");
            if (!str(user, "BUSINESS_ID").equals(str(dish, "BUSINESS_ID"))
                    && !s.sameChain(str(user, "BUSINESS_ID"), str(dish, "BUSINESS_ID"))) {
                throw new Backend.ApiError("1006", "无权操作该菜品");
            }
            String v = r.need("DISABLED");
            if (!"0".equals(v) && !"1".equals(v)) {
                throw new Backend.ApiError("1003", "DISABLED 只能是 0 或 1");
            }
            dish.put("DISABLED", v);
            dish.put("UPDATEDATE", Store.now());
            return ok();
        });
    }
}
