package com.beltevia.foodq.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.beltevia.foodq.backend.Backend.ok;
import static com.beltevia.foodq.backend.Store.dbl;
import static com.beltevia.foodq.backend.Store.str;

/** Ordering (menu, tables, submit, add and return dishes) and the order tab (lists and actions). */
class OrderHandlers {

    static void register(final Backend b) {
        final Store s = b.store;

        // ---- menu and tables ----

        b.on("dc/appBusiness/getBusinessInfo.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            String id = str(biz, "BUSINESS_ID");
            List<Map<String, Object>> menus = new ArrayList<>();
            Map<String, Object> special = MenuHandlers.specialCategory(s, biz);
            if (special != null) {
                menus.add(special);
            }
            for (Map<String, Object> cat : categories(s, id)) {
                Map<String, Object> m = new LinkedHashMap<>(cat);
                m.put("id", str(cat, "SHOP_MENU_ID"));
                List<Map<String, Object>> children = new ArrayList<>();
                for (Map<String, Object> dish : MenuHandlers.dishesOf(s, str(cat, "SHOP_MENU_ID"))) {
                    children.add(dishRow(s, dish, str(cat, "NAME")));
                }
                m.put("children", children);
                menus.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("business", biz);
            d.put("shopMenu", menus);
            return ok(d, null);
        });

        b.on("dc/appShopMenu/getShopMenus.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            return ok(null, categories(s, str(biz, "BUSINESS_ID")));
        });

        b.on("dc/appDining/dinningList.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> t : s.where("tables", "BUSINESS_ID", str(biz, "BUSINESS_ID"))) {
                Map<String, Object> m = new LinkedHashMap<>(t);
                m.put("STATUS", s.openOrdersAt(str(biz, "BUSINESS_ID"), str(t, "RAMADHIN")).isEmpty() ? "0" : "1");
                lines.add(m);
            }
            return ok(null, lines);
        });

        b.on("dc/appDining/listByStatus.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> t : s.where("tables", "BUSINESS_ID", str(biz, "BUSINESS_ID"))) {
                List<Order> open = s.openOrdersAt(str(biz, "BUSINESS_ID"), str(t, "RAMADHIN"));
                Map<String, Object> m = new LinkedHashMap<>(t);
                m.put("ORDER_COUNT", open.size());
                m.put("STATUS", open.isEmpty() ? "0" : "1");
                List<Map<String, Object>> children = new ArrayList<>();
                if (!open.isEmpty()) {
                    double due = 0;
                    String last = "";
                    for (Order o : open) {
                        due += o.totalYuan();
                        if (o.created.compareTo(last) > 0) {
                            last = o.created;
                        }
                    }
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("lastTime", last);
                    c.put("TOTAL_AMOUNT", Math.round(due * 100) / 100.0);
                    children.add(c);
                }
                m.put("children", children);
                lines.add(m);
            }
            return ok(null, lines);
        });

        b.on("dc/appDining/orderList.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            Map<String, Object> t = s.get("tables", "DINING_ID", r.need("DINING_ID"), "餐桌");
            if (!str(biz, "BUSINESS_ID").equals(str(t, "BUSINESS_ID"))) {
                throw new Backend.ApiError("1006", "不是本店的餐桌");
            }
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Order o : s.openOrdersAt(str(biz, "BUSINESS_ID"), str(t, "RAMADHIN"))) {
                lines.add(o.toMap(s));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("DINING_STATUS", lines.isEmpty() ? "0" : "1");
            d.put("SIZE", lines.size());
            return ok(d, lines);
        });

        b.on("dc/appBusiness/updateOperatingStatus.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            String st = r.need("OPERATING_STATUS");
            if (!"OPEN".equals(st) && !"CLOSING_TIME".equals(st)) {
                throw new Backend.ApiError("1003", "营业状态不正确");
            }
            biz.put("OPERATING_STATUS", st);
            return ok();
        });

        // ---- taking orders ----

        b.on("dc/appOrder/save.nla", r -> {
            Map<String, Object> user = s.auth(r);
            Map<String, Object> biz = s.business(r, user);
            String bid = str(biz, "BUSINESS_ID");
            if (!"OPEN".equals(str(biz, "OPERATING_STATUS"))) {
                throw new Backend.ApiError("2006", "店铺已打烊，不能下单");
            }
            Order o = new Order();
            o.orderType = r.has("ORDER_TYPE") ? r.s("ORDER_TYPE") : "EATINSHOP";
            o.ramadhin = r.has("RAMADHIN") ? r.s("RAMADHIN").trim() : "0";
            if (!"PACK".equals(o.orderType)) {
                Map<String, Object> t = s.tableByNumber(bid, o.ramadhin);
                if (t == null) {
                    throw new Backend.ApiError("2001", "餐桌不存在");
                }
                o.ramadhinName = str(t, "NAME");
            }
            for (Order.Line l : lines(s, bid, r.need("entities"))) {
                o.addLine(l, s.newId("F"), Store.now());
            }
            o.id = s.newId("O");
            o.uniqueId = s.nextUniqueId(bid);
            o.businessId = bid;
            o.remarks = r.opt("REMARKS");
            o.openId = r.opt("OPENID");
            o.created = Store.now();
            o.updated = o.created;
            o.createdBy = str(user, "USER_BUSINESS_ID");
            if (!o.openId.isEmpty()) {
                o.source = "ORDER_WXCHAT";
                for (Map<String, Object> qr : s.where("qrcodes", "OPENID", o.openId)) {
                    if (bid.equals(str(qr, "BUSINESS_ID"))) {
                        qr.put("USED", "1");
                    }
                }
            }
            s.orders.add(o);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("ORDER_ID", o.id);
            d.put("UNIQUE_ID", o.uniqueId);
            return ok(d, null);
        });

        b.on("dc/appOrder/addFoods.nla", r -> {
            Map<String, Object> user = s.auth(r);
            Order o = s.orderOf(r, user);
            if (!o.isOpen()) {
                throw new Backend.ApiError("2002", "订单已结账或已取消，不能加菜");
            }
            for (Order.Line l : lines(s, o.businessId, r.need("entities"))) {
                if (r.has("REMARKS")) {
                    l.remarks = r.s("REMARKS");
                }
                o.addLine(l, s.newId("F"), Store.now());
            }
            o.updated = Store.now();
            return ok();
        });

        b.on("dc/appOrder/deleteFoods.nla", r -> {
            Map<String, Object> user = s.auth(r);
            Order o = s.orderOf(r, user);
            boolean paid = "CHECKEDOUT".equals(o.status);
            if (!o.isOpen() && !paid) {
                throw new Backend.ApiError("2002", "订单已取消或已免单，不能退菜");
            }
            JsonArray items = array(r.need("entities"));
            // Check all first, then apply, so a bad item changes nothing.
            Map<Order.Line, Integer> hit = new LinkedHashMap<>();
            long refund = 0;
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                if (!it.has("ORDER_FOOD_ID") || !it.has("QUANTITY")) {
                    throw new Backend.ApiError("1003", "entities 缺少 ORDER_FOOD_ID 或 QUANTITY");
                }
                String lineId = it.get("ORDER_FOOD_ID").getAsString();
                Order.Line line = null;
                for (Order.Line l : o.lines) {
                    if (l.id.equals(lineId)) {
                        line = l;
                    }
                }
                if (line == null) {
                    throw new Backend.ApiError("2001", "菜品不在该订单中");
                }
                double q = it.get("QUANTITY").getAsDouble();
                int n = (hit.containsKey(line) ? hit.get(line) : 0) + (int) q;
                if (q != Math.rint(q) || q <= 0 || n > line.current()) {
                    throw new Backend.ApiError("2003", line.name + " 退菜数量不正确，最多可退" + line.current() + "份");
                }
                hit.put(line, n);
                // REFUND_AMOUNT in fen; money goes back only on a paid order (an unpaid one just owes less).
                double back = it.has("REFUND_AMOUNT") ? it.get("REFUND_AMOUNT").getAsDouble() : 0;
                if (back < 0) {
                    throw new Backend.ApiError("2008", "退款金额不正确");
                }
                refund += paid ? Math.round(back) : 0;
            }
            if (hit.isEmpty()) {
                throw new Backend.ApiError("2003", "请选择要退的菜");
            }
            if (refund > o.receivedFen - o.refundFen) {
                throw new Backend.ApiError("2008", "此订单最多能退" + Store.money((o.receivedFen - o.refundFen) / 100.0) + "元");
            }
            for (Map.Entry<Order.Line, Integer> e : hit.entrySet()) {
                e.getKey().retreat += e.getValue();
            }
            o.refundFen += refund;
            if (!paid) {
                o.discountFen = Math.min(o.discountFen, o.amountFen());
            }
            o.updated = Store.now();
            return ok();
        });

        b.on("dc/appOrder/getOrderById.nla", r -> ok(s.orderOf(r, s.auth(r)).toMap(s), null));

        b.on("dc/appOrder/confim.nla", r -> {
            Map<String, Object> user = s.auth(r);
            List<Order> todo = new ArrayList<>();
            for (String id : r.need("ORDER_ID").split(",")) {
                if (!id.trim().isEmpty()) {
                    Order o = s.order(id.trim());
                    s.orderOf(withOrder(r, o.id), user);
                    if (!"PRECONFIM".equals(o.status)) {
                        throw new Backend.ApiError("2002", "订单 " + o.uniqueId + " 不是待确认订单");
                    }
                    todo.add(o);
                }
            }
            for (Order o : todo) {
                o.status = "OUTSTANDING";
                o.updated = Store.now();
                if (r.has("USER_BUSINESS_ID")) {
                    o.createdBy = r.s("USER_BUSINESS_ID");
                }
            }
            return ok();
        });

        b.on("dc/appOrder/delete.nla", r -> {
            Order o = s.orderOf(r, s.auth(r));
            if (!o.isOpen()) {
                throw new Backend.ApiError("2002", "订单已结账，不能取消");
            }
            o.status = "CANCEL";
            o.updated = Store.now();
            s.pendingPayments.remove(o.id);
            return ok();
        });

        b.on("dc/appPrinter/coverOrder.nla", r -> {
            Order o = s.orderOf(r, s.auth(r));
            if (s.where("printers", "BUSINESS_ID", o.businessId).isEmpty()) {
                throw new Backend.ApiError("2007", "没有可用的打印机");
            }
            o.printQuantity++;
            return ok();
        });

        b.on("dc/appOrder/updatePrint.nla", r -> {
            Order o = s.orderOf(r, s.auth(r));
            o.printQuantity++;
            return ok();
        });

        // ---- order lists ----

        b.on("dc/appOrder/getOrderList.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            Set<String> st = statuses(r.s("STATUS"));
            String from = digits(r.s("START_DATE"));
            String to = r.has("END_DATE") ? digits(r.s("END_DATE")) : from;
            List<Order> hit = new ArrayList<>();
            for (Order o : s.orders) {
                String d = digits(o.created);
                if (o.businessId.equals(str(biz, "BUSINESS_ID")) && st.contains(o.status)
                        && (from.isEmpty() || d.compareTo(from) >= 0) && (to.isEmpty() || d.compareTo(to) <= 0)) {
                    hit.add(o);
                }
            }
            return orderPage(s, hit, r);
        });

        b.on("dc/appOrder/getOrderListByRamadhin.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            Set<String> st = statuses(r.s("STATUS"));
            String table = r.opt("RAMADHIN").trim();
            List<Order> hit = new ArrayList<>();
            for (Order o : s.orders) {
                if (o.businessId.equals(str(biz, "BUSINESS_ID")) && st.contains(o.status)
                        && (table.isEmpty() || table.equals(o.ramadhin) || o.ramadhinName.contains(table))) {
                    hit.add(o);
                }
            }
            return orderPage(s, hit, r);
        });

        b.on("dc/appOrder/getOrderListByhour.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            // No HOUR (the change-table screen's later pages) means no time limit.
            String since = !r.has("HOUR") ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date(System.currentTimeMillis() - r.intParam("HOUR", 1) * 3600_000L));
            List<Order> hit = new ArrayList<>();
            for (Order o : s.orders) {
                if (o.businessId.equals(str(biz, "BUSINESS_ID")) && !"CANCEL".equals(o.status)
                        && o.created.compareTo(since) >= 0) {
                    hit.add(o);
                }
            }
            return orderPage(s, hit, r);
        });

        b.on("dc/appOrder/getOrderListByNoPrint.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            List<Order> hit = new ArrayList<>();
            for (Order o : s.orders) {
                if (o.businessId.equals(str(biz, "BUSINESS_ID")) && !"CANCEL".equals(o.status) && o.printQuantity == 0) {
                    hit.add(o);
                }
            }
            return orderPage(s, hit, r);
        });

        // ---- order actions ----

        b.on("dc/appOrder/checkOut.nla", r -> {
            Map<String, Object> user = s.auth(r);
            Order o = s.orderOf(r, user);
            // A free-meal order may still be settled later: the lists offer 结账 on it.
            if (!"OUTSTANDING".equals(o.status) && !"BLACKLIST".equals(o.status)) {
                throw new Backend.ApiError("2002", "订单不是待结账状态");
            }
            String pay = r.need("OPERATION_PAY");
            if (!Arrays.asList("1", "5", "7", "8", "9", "10").contains(pay)) {
                throw new Backend.ApiError("1003", "该支付方式需用户扫码支付");
            }
            long received = Math.round(r.num("ORDER_AMOUNT"));
            long discount = r.has("DISCOUNT_AMOUNT") ? Math.round(r.num("DISCOUNT_AMOUNT")) : 0;
            if (received < 0 || discount < 0 || received + discount != o.amountFen()) {
                throw new Backend.ApiError("2008", "实收金额与优惠金额之和应等于订单金额 "
                        + Store.money(o.amountFen() / 100.0));
            }
            s.pendingPayments.remove(o.id);
            o.checkOut(received, discount, pay, str(user, "USER_BUSINESS_ID"));
            return ok();
        });

        b.on("dc/appOrder/noCheckOut.nla", r -> {
            Order o = s.orderOf(r, s.auth(r));
            if (!"OUTSTANDING".equals(o.status)) {
                throw new Backend.ApiError("2002", "订单不是待结账状态");
            }
            o.updated = Store.now();
            return ok();
        });

        b.on("dc/appOrder/saveBlackList.nla", r -> {
            Map<String, Object> user = s.auth(r);
            Order o = s.orderOf(r, user);
            if (!"OUTSTANDING".equals(o.status)) {
                throw new Backend.ApiError("2002", "只有未结账订单可以免单");
            }
            o.status = "BLACKLIST";
            o.blacklistNotes = r.opt("BLACKLIST_NOTES");
            o.checkedBy = str(user, "USER_BUSINESS_ID");
            o.updated = Store.now();
            s.pendingPayments.remove(o.id);
            return ok();
        });

        Backend.Handler refund = r -> {
            Order o = s.orderOf(r, s.auth(r));
            if (!"CHECKEDOUT".equals(o.status)) {
                throw new Backend.ApiError("2002", "只有已结账订单可以退款");
            }
            // Returned dishes may have refunded a part already; the rest goes back now.
            if (o.refundFen >= o.receivedFen) {
                throw new Backend.ApiError("2009", "该订单已退款");
            }
            long back = o.receivedFen - o.refundFen;
            o.refundFen = o.receivedFen;
            o.updated = Store.now();
            // The refund record keeps the path it came by (cf/ for agent type KT, dc/ otherwise).
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("ORDER_ID", o.id);
            rec.put("REFUND_AMOUNT", back);
            rec.put("PATH", r.path.startsWith("/") ? r.path.substring(1) : r.path);
            rec.put("CREATEDATE", o.updated);
            s.list("refunds").add(rec);
            return ok();
        };
        b.on("cf/appBusinessTakeOut/refund.nla", refund);
        b.on("dc/appBusinessTakeOut/refund.nla", refund);

        b.on("dc/appOrder/adjustable.nla", r -> {
            Map<String, Object> user = s.auth(r);
            Map<String, Object> biz = s.business(r, user);
            String bid = str(biz, "BUSINESS_ID");
            String from = r.need("SOURCE_NUMBER");
            String to = r.need("NEW_NUMBER");
            Map<String, Object> newTable = s.tableByNumber(bid, to);
            if (newTable == null) {
                throw new Backend.ApiError("2001", "目标餐桌不存在");
            }
            if (from.equals(to)) {
                throw new Backend.ApiError("2003", "请选择其他餐桌");
            }
            List<Order> move = new ArrayList<>();
            if (r.has("ORDER_ID")) {
                Order o = s.orderOf(r, user);
                if (!o.isOpen() || !from.equals(o.ramadhin)) {
                    throw new Backend.ApiError("2002", "订单不在原餐桌或已结账");
                }
                move.add(o);
            } else {
                move.addAll(s.openOrdersAt(bid, from));
            }
            if (move.isEmpty()) {
                throw new Backend.ApiError("2001", "原餐桌没有未结账订单");
            }
            for (Order o : move) {
                o.ramadhin = to;
                o.ramadhinName = str(newTable, "NAME");
                o.updated = Store.now();
            }
            return ok();
        });

        // ---- WeChat / Alipay codes: the order stays unpaid until Backend.payOrder ----

        b.on("dc/appWxPay/getQrPay.nla", r -> payCode(s, r, "2", "weixin://wxpay/bizpayurl?pr="));
        b.on("dc/appAliPay/getQrPay.nla", r -> payCode(s, r, "3", "https://qr.alipay.example/"));
    }

    private static Object payCode(Store s, Req r, String pay, String prefix) {
        Order o = s.orderOf(r, s.auth(r));
        if (!"OUTSTANDING".equals(o.status) && !"BLACKLIST".equals(o.status)) {
            throw new Backend.ApiError("2002", "订单不是待结账状态");
        }
        long due = o.amountFen() - o.discountFen;
        if (due <= 0) {
            throw new Backend.ApiError("2008", "订单金额为0，无需扫码支付");
        }
        s.pendingPayments.put(o.id, pay);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("code_url", prefix + o.id + "-" + due);
        d.put("ORDER_ID", o.id);
        d.put("TOTAL_FEE", due);
        return ok(d, null);
    }

    /** A copy of the request with ORDER_ID set, to reuse the ownership check per id. */
    private static Req withOrder(Req r, String id) {
        Req c = new Req(r.path);
        c.params.putAll(r.params);
        c.params.put("ORDER_ID", id);
        return c;
    }

    static List<Map<String, Object>> categories(Store s, String businessId) {
        List<Map<String, Object>> cats = new ArrayList<>(s.where("categories", "BUSINESS_ID", businessId));
        Collections.sort(cats, (x, y) -> Double.compare(dbl(x, "SORT"), dbl(y, "SORT")));
        return cats;
    }

    static Map<String, Object> dishRow(Store s, Map<String, Object> dish, String menuName) {
        Map<String, Object> m = new LinkedHashMap<>(dish);
        m.put("SHOP_MENU_NAME", menuName);
        m.put("ISMULTI_TYPE", MenuHandlers.isMulti(s, dish));
        return m;
    }

    private static JsonArray array(String json) {
        try {
            return new Gson().fromJson(json, JsonArray.class);
        } catch (JsonParseException | IllegalStateException e) {
            throw new Backend.ApiError("1003", "entities 格式不正确");
        }
    }

    /** The dish lines of an "entities" array: [{FOOD_ID, QUANTITY, NAME, PRICE}], priced from the menu. */
    static List<Order.Line> lines(Store s, String businessId, String entities) {
        JsonArray items = array(entities);
        if (items == null || items.size() == 0) {
            throw new Backend.ApiError("2003", "请先点菜");
        }
        List<Order.Line> out = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            if (!it.has("FOOD_ID") || !it.has("QUANTITY")) {
                throw new Backend.ApiError("1003", "entities 缺少 FOOD_ID 或 QUANTITY");
            }
            out.add(s.line(businessId, it.get("FOOD_ID").getAsString(), (int) it.get("QUANTITY").getAsDouble()));
        }
        return out;
    }

    /** "'CHECKEDOUT','BLACKLIST'" -> the set; none given means every status but CANCEL. */
    static Set<String> statuses(String raw) {
        Set<String> st = new HashSet<>();
        if (raw == null || raw.trim().isEmpty()) {
            st.addAll(Arrays.asList("PRECONFIM", "OUTSTANDING", "CHECKEDOUT", "BLACKLIST"));
            return st;
        }
        for (String p : raw.split(",")) {
            String v = p.replace("'", "").replace("\"", "").trim();
            if (!v.isEmpty()) {
                st.add(v);
            }
        }
        return st;
    }

    /** The date's digits, first 8 (yyyyMMdd), or "". */
    static String digits(String date) {
        if (date == null) {
            return "";
        }
        // A date picker's "2024-3-5" (no zero padding) is 20240305.
        java.util.regex.Matcher ymd = java.util.regex.Pattern.compile("^\\s*(\\d{4})\\D(\\d{1,2})\\D(\\d{1,2})(?!\\d)").matcher(date);
        if (ymd.find()) {
            return String.format("%s%02d%02d", ymd.group(1), Integer.parseInt(ymd.group(2)), Integer.parseInt(ymd.group(3)));
        }
        String d = date.replaceAll("\\D", "");
        return d.length() >= 8 ? d.substring(0, 8) : d;
    }

    static Object orderPage(Store s, List<Order> hit, Req r) {
        List<Order> sorted = new ArrayList<>(hit);
        Collections.sort(sorted, (x, y) -> y.created.compareTo(x.created) != 0
                ? y.created.compareTo(x.created) : y.id.compareTo(x.id));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order o : Backend.page(sorted, r)) {
            rows.add(o.toMap(s));
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("totalResult", sorted.size());
        d.put("totalPage", Backend.totalPage(sorted.size(), r));
        return ok(d, rows);
    }
}
