/*
 * Registers handlers that add, edit and delete categories, dishes and dish specs, and that set the
 * special-price and wifi fields of a business, all working on the Store's lists. Deleting a
 * category or a dish goes through removeDish, which drops the dish's specs along with it. Other
 * handlers build the menu from the same records through the static dishesOf, isMulti,
 * specialCategory and specsOf, and dishes and specs are ordered by numeric SORT. Dish add and edit
 * share fill, which checks the category, type, price, box count and photo before it writes the
 * form's fields onto the dish.
 */
package com.beltevia.foodq.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.beltevia.foodq.backend.Backend.ok;
import static com.beltevia.foodq.backend.Store.dbl;
import static com.beltevia.foodq.backend.Store.str;

/**
 * Menu management: categories, dishes, specs, special price. The menu the ordering
 * screen and the menu screen read (getBusinessInfo in OrderHandlers) is built from the same
 * records, through {@link #dishesOf}, {@link #isMulti} and {@link #specialCategory}.
 */
class MenuHandlers {

    /** The id of the special-price category the menu puts first while specials are on. */
    static final String SPECIAL_MENU_ID = "SPECIAL";

    static void register(final Backend b) {
        final Store s = b.store;

        // ---- categories ----

        // Add (no SHOP_MENU_ID) or rename / re-sort (SHOP_MENU_ID) a category.
        b.on("dc/appShopMenu/save.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            String bid = str(biz, "BUSINESS_ID");
            String name = r.need("NAME");
            String sort = sortOf(r);
            Map<String, Object> cat;
            if (r.has("SHOP_MENU_ID")) {
                cat = s.get("categories", "SHOP_MENU_ID", r.s("SHOP_MENU_ID").trim(), "分类");
                if (!bid.equals(str(cat, "BUSINESS_ID"))) {
                    throw new Backend.ApiError("1006", "不是本店的分类");
                }
            } else {
                cat = new LinkedHashMap<>();
                cat.put("SHOP_MENU_ID", s.newId("C"));
                cat.put("BUSINESS_ID", bid);
                cat.put("TYPE", "0");
                cat.put("IS_SELECTED", "0");
                cat.put("DESCRIPTION", "");
                cat.put("REMARKS", "");
                cat.put("ICON_URL", "");
                cat.put("DISABLED", "0");
                cat.put("ISDELETE", "0");
                cat.put("CREATEDATE", Store.now());
            }
            for (Map<String, Object> other : s.where("categories", "BUSINESS_ID", bid)) {
                if (other != cat && name.equals(str(other, "NAME"))) {
                    throw new Backend.ApiError("2002", "分类名称已存在");
                }
            }
            cat.put("NAME", name);
            cat.put("SORT", sort);
            cat.put("UPDATEDATE", Store.now());
            if (!s.list("categories").contains(cat)) {
                s.list("categories").add(cat);
            }
            return ok();
        });

        // Deleting a category deletes its dishes and their specs with it.
        b.on("dc/appShopMenu/delete.nla", r -> {
            Map<String, Object> user = s.auth(r);
            Map<String, Object> cat = s.get("categories", "SHOP_MENU_ID", r.need("SHOP_MENU_ID"), "分类");
            own(s, user, str(cat, "BUSINESS_ID"), "分类");
            for (Map<String, Object> dish : s.where("dishes", "SHOP_MENU_ID", str(cat, "SHOP_MENU_ID"))) {
                removeDish(s, dish);
            }
            s.list("categories").remove(cat);
            return ok();
        });

        // ---- dishes (multipart) ----

        b.on("dc/appFood/save.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            Map<String, Object> dish = new LinkedHashMap<>();
            dish.put("FOOD_ID", s.newId("D"));
            dish.put("BUSINESS_ID", str(biz, "BUSINESS_ID"));
            dish.put("SUB_TITLE", "");
            dish.put("STOCK", "");
            dish.put("BOX_NUM", "0");
            dish.put("IMAGE_PATH", "");
            dish.put("DISABLED", "0");
            dish.put("ISDELETE", "0");
            dish.put("REMARKS", "");
            dish.put("CREATEDATE", Store.now());
            fill(s, r, biz, dish);
            s.list("dishes").add(dish);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("FOOD_ID", dish.get("FOOD_ID"));
            return ok(d, null);
        });

        b.on("dc/appFood/update.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            Map<String, Object> dish = s.get("dishes", "FOOD_ID", r.need("FOOD_ID"), "菜品");
            if (!str(biz, "BUSINESS_ID").equals(str(dish, "BUSINESS_ID"))) {
                throw new Backend.ApiError("1006", "不是本店的菜品");
            }
            fill(s, r, biz, dish);
            return ok();
        });

        b.on("dc/appFood/delete.nla", r -> {
            Map<String, Object> user = s.auth(r);
            Map<String, Object> dish = s.get("dishes", "FOOD_ID", r.need("FOOD_ID"), "菜品");
            own(s, user, str(dish, "BUSINESS_ID"), "菜品");
            removeDish(s, dish);
            return ok();
        });

        // ---- specs ----

        b.on("dc/appFood/getMutliType.nla", r -> {
            Map<String, Object> user = s.auth(r);
            Map<String, Object> dish = s.get("dishes", "FOOD_ID", r.need("FOOD_ID"), "菜品");
            own(s, user, str(dish, "BUSINESS_ID"), "菜品");
            return ok(null, specsOf(s, str(dish, "FOOD_ID")));
        });

        // Add (FOOD_TAGS_ID empty) or edit a spec of a dish.
        b.on("dc/appFood/saveMutliType.nla", r -> {
            Map<String, Object> user = s.auth(r);
            Map<String, Object> spec;
            Map<String, Object> dish;
            if (r.has("FOOD_TAGS_ID")) {
                spec = s.get("specs", "FOOD_TAGS_ID", r.s("FOOD_TAGS_ID").trim(), "规格");
                dish = s.get("dishes", "FOOD_ID", str(spec, "FOOD_ID"), "菜品");
            } else {
                dish = s.get("dishes", "FOOD_ID", r.need("FOOD_ID"), "菜品");
                spec = new LinkedHashMap<>();
                spec.put("FOOD_TAGS_ID", s.newId("T"));
                spec.put("FOOD_ID", str(dish, "FOOD_ID"));
                spec.put("ISDEFAULT", "0");
                spec.put("PID", "");
                spec.put("ISDELETE", "0");
                spec.put("CREATEDATE", Store.now());
            }
            own(s, user, str(dish, "BUSINESS_ID"), "菜品");
            String name = r.need("TAGS_NAME");
            for (Map<String, Object> other : s.where("specs", "FOOD_ID", str(dish, "FOOD_ID"))) {
                if (other != spec && name.equals(str(other, "TAGS_NAME"))) {
                    throw new Backend.ApiError("2002", "规格名称已存在");
                }
            }
            spec.put("TAGS_NAME", name);
            spec.put("PRICE", price(r, "PRICE"));
            spec.put("SORT", sortOf(r));
            spec.put("REMARKS", r.opt("REMARKS"));
            if (!s.list("specs").contains(spec)) {
                s.list("specs").add(spec);
            }
            return ok();
        });

        b.on("dc/appFood/deleteMutliType.nla", r -> {
            Map<String, Object> user = s.auth(r);
            Map<String, Object> spec = s.get("specs", "FOOD_TAGS_ID", r.need("FOOD_TAGS_ID"), "规格");
            Map<String, Object> dish = s.find("dishes", "FOOD_ID", str(spec, "FOOD_ID"));
            if (dish != null) {
                own(s, user, str(dish, "BUSINESS_ID"), "规格");
            }
            s.list("specs").remove(spec);
            return ok();
        });

        // ---- business settings: the special-price category (and wifi, same path) ----

        b.on("dc/appBusiness/update.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            if (r.s("SPECAIL_ABLE") != null) {
                String able = r.s("SPECAIL_ABLE").trim();
                if (!"0".equals(able) && !"1".equals(able)) {
                    throw new Backend.ApiError("1003", "SPECAIL_ABLE 只能是 0 或 1");
                }
                if ("1".equals(able) && !r.has("SPECAIL_TITLE")) {
                    throw new Backend.ApiError("1002", "请输入特价分类名称");
                }
                biz.put("SPECAIL_ABLE", Long.parseLong(able));
                if (r.s("SPECAIL_TITLE") != null) {
                    biz.put("SPECAIL_TITLE", r.s("SPECAIL_TITLE").trim());
                }
            }
            // An empty wifi field is left as it was (SettingActivity keeps showing the old one).
            for (String k : new String[]{"WIFI_NAME", "WIFI_PASSWORD"}) {
                if (r.has(k)) {
                    biz.put(k, r.s(k).trim());
                }
            }
            biz.put("UPDATEDATE", Store.now());
            return ok();
        });
    }

    // ---- read by the menu (OrderHandlers.getBusinessInfo) ----

    /** The dishes of a category, by SORT. */
    static List<Map<String, Object>> dishesOf(Store s, String shopMenuId) {
        List<Map<String, Object>> dishes = new ArrayList<>(s.where("dishes", "SHOP_MENU_ID", shopMenuId));
        Collections.sort(dishes, (x, y) -> Double.compare(dbl(x, "SORT"), dbl(y, "SORT")));
        return dishes;
    }

    /** ISMULTI_TYPE as the dish was saved with it; for a dish never saved by the app, whether it has specs. */
    static String isMulti(Store s, Map<String, Object> dish) {
        Object saved = dish.get("ISMULTI_TYPE");
        if (saved != null) {
            return String.valueOf(saved);
        }
        return s.where("specs", "FOOD_ID", str(dish, "FOOD_ID")).isEmpty() ? "0" : "1";
    }

    /**
     * While the business has specials on (SPECAIL_ABLE 1): the category that goes first in the
     * menu, named SPECAIL_TITLE, holding its special dishes (FOOD_TYPE 5) in menu order. Else null.
     */
    static Map<String, Object> specialCategory(Store s, Map<String, Object> biz) {
        if (dbl(biz, "SPECAIL_ABLE") != 1) {
            return null;
        }
        String bid = str(biz, "BUSINESS_ID");
        List<Map<String, Object>> children = new ArrayList<>();
        for (Map<String, Object> cat : OrderHandlers.categories(s, bid)) {
            for (Map<String, Object> dish : dishesOf(s, str(cat, "SHOP_MENU_ID"))) {
                if (dbl(dish, "FOOD_TYPE") == 5) {
                    children.add(OrderHandlers.dishRow(s, dish, str(cat, "NAME")));
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", SPECIAL_MENU_ID);
        m.put("SHOP_MENU_ID", SPECIAL_MENU_ID);
        m.put("BUSINESS_ID", bid);
        m.put("NAME", str(biz, "SPECAIL_TITLE") == null ? "" : str(biz, "SPECAIL_TITLE"));
        m.put("SORT", "0");
        m.put("TYPE", "1");
        m.put("IS_SELECTED", "0");
        m.put("DESCRIPTION", "");
        m.put("DISABLED", "0");
        m.put("ISDELETE", "0");
        m.put("children", children);
        return m;
    }

    // ---- helpers ----

    /** The specs of a dish, by SORT. */
    static List<Map<String, Object>> specsOf(Store s, String foodId) {
        List<Map<String, Object>> specs = new ArrayList<>(s.where("specs", "FOOD_ID", foodId));
        Collections.sort(specs, (x, y) -> Double.compare(dbl(x, "SORT"), dbl(y, "SORT")));
        return specs;
    }

    /** The signed-in user's store, or a store of its chain, owns the record. */
    private static void own(Store s, Map<String, Object> user, String businessId, String what) {
        String mine = str(user, "BUSINESS_ID");
        if (!mine.equals(businessId) && !s.sameChain(mine, businessId)) {
            throw new Backend.ApiError("1006", "无权操作该" + what);
        }
    }

    private static void removeDish(Store s, Map<String, Object> dish) {
        Iterator<Map<String, Object>> it = s.list("specs").iterator();
        while (it.hasNext()) {
            if (str(dish, "FOOD_ID").equals(str(it.next(), "FOOD_ID"))) {
                it.remove();
            }
        }
        s.list("dishes").remove(dish);
    }

    /** SORT as a whole number; "" or none sorts last. */
    private static String sortOf(Req r) {
        if (!r.has("SORT")) {
            return "999";
        }
        double v = r.num("SORT");
        if (v != Math.rint(v) || v < 0) {
            throw new Backend.ApiError("1003", "排序须为非负整数");
        }
        return String.valueOf((long) v);
    }

    /** A price in yuan, not negative. */
    private static double price(Req r, String key) {
        double v = r.num(key);
        if (v < 0) {
            throw new Backend.ApiError("1003", "价格不能为负");
        }
        return Math.round(v * 100) / 100.0;
    }

    /** The fields of the add/edit dish form (AddProductActivity), and the photo when one came. */
    private static void fill(Store s, Req r, Map<String, Object> biz, Map<String, Object> dish) {
        String name = r.need("NAME");
        double price = price(r, "PRICE");
        Map<String, Object> cat = s.get("categories", "SHOP_MENU_ID", r.need("SHOP_MENU_ID"), "分类");
        if (!str(biz, "BUSINESS_ID").equals(str(cat, "BUSINESS_ID"))) {
            throw new Backend.ApiError("1006", "不是本店的分类");
        }
        String foodType = r.has("FOOD_TYPE") ? r.s("FOOD_TYPE").trim() : "0";
        if (!"0".equals(foodType) && !"5".equals(foodType)) {
            throw new Backend.ApiError("1003", "FOOD_TYPE 只能是 0 或 5");
        }
        String multi = r.has("ISMULTI_TYPE") ? r.s("ISMULTI_TYPE").trim() : "0";
        if (!"0".equals(multi) && !"1".equals(multi)) {
            throw new Backend.ApiError("1003", "ISMULTI_TYPE 只能是 0 或 1");
        }
        if ("5".equals(foodType) && "1".equals(multi)) {
            throw new Backend.ApiError("2005", "多规格菜品暂不支持特价");
        }
        // The special price comes in fen.
        long original = r.has("ORIGINAL_PRICE") ? Math.round(r.num("ORIGINAL_PRICE")) : 0;
        if ("5".equals(foodType) && original <= 0) {
            throw new Backend.ApiError("1003", "请输入特价价格");
        }
        double boxes = r.has("BOX_NUM") ? r.num("BOX_NUM") : 0;
        if (boxes < 0 || boxes != Math.rint(boxes)) {
            throw new Backend.ApiError("1003", "餐盒数量须为非负整数");
        }
        byte[] photo = r.files.get("IMAGE_PATH");
        if (photo != null && !isImage(photo)) {
            throw new Backend.ApiError("1003", "图片格式不正确");
        }
        dish.put("SHOP_MENU_ID", str(cat, "SHOP_MENU_ID"));
        dish.put("NAME", name);
        dish.put("PRICE", price);
        dish.put("ORIGINAL_PRICE", original);
        dish.put("FOOD_TYPE", Long.parseLong(foodType));
        dish.put("ISMULTI_TYPE", multi);
        dish.put("IS_SPECIAL", r.has("IS_SPECIAL") ? r.s("IS_SPECIAL").trim() : "0");
        dish.put("DESCRIPTION", r.opt("DESCRIPTION"));
        dish.put("STATUS", r.has("STATUS") ? r.s("STATUS").trim() : "0");
        dish.put("TAGS", r.opt("tags"));
        if (r.s("SORT") != null || dish.get("SORT") == null) {
            dish.put("SORT", r.has("SORT") ? sortOf(r) : String.valueOf(s.where("dishes", "SHOP_MENU_ID", str(cat, "SHOP_MENU_ID")).size() + 1));
        }
        if (r.s("BOX_NUM") != null) {
            dish.put("BOX_NUM", String.valueOf((long) boxes));
        }
        if (photo != null) {
            String path = "food/" + str(dish, "BUSINESS_ID") + "/" + str(dish, "FOOD_ID") + "_" + s.newId("") + ext(photo);
            s.addImage(path, photo);
            dish.put("IMAGE_PATH", path);
        }
        dish.put("UPDATEDATE", Store.now());
    }

    private static boolean isImage(byte[] b) {
        boolean jpeg = b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8;
        boolean png = b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        return jpeg || png;
    }

    private static String ext(byte[] b) {
        return (b[0] & 0xff) == 0x89 ? ".png" : ".jpg";
    }
}
