package com.beltevia.foodq.backend;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.beltevia.foodq.backend.Backend.ok;
import static com.beltevia.foodq.backend.Store.dbl;
import static com.beltevia.foodq.backend.Store.str;

/** Home tab: banners, badges, chain stores, messages, number calling, customer QR orders, day data. */
class HomeHandlers {

    static void register(final Backend b) {
        final Store s = b.store;

        b.on("dc/appBanner/getBanners.nla", r -> {
            s.token(r);
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> m : s.list("banners")) {
                if ("0".equals(str(m, "DISABLED"))) {
                    lines.add(m);
                }
            }
            Collections.sort(lines, (x, y) -> Double.compare(dbl(x, "SORT"), dbl(y, "SORT")));
            return ok(null, lines);
        });

        // A banner's page (its ADDRESS, opened in CustomWebActivity): title and text of the banner.
        b.on("dc/appBanner/toBanner.ndo", r -> {
            Map<String, Object> m = s.get("banners", "BANNER_ID", r.need("BANNER_ID"), "广告");
            if (!"0".equals(str(m, "DISABLED"))) {
                throw new Backend.ApiError("2001", "广告已下线");
            }
            return Backend.page(str(m, "TITLE"), "<h2>" + Backend.esc(str(m, "TITLE")) + "</h2><p>"
                    + Backend.esc(m.get("CONTENT") == null ? "" : str(m, "CONTENT")) + "</p>");
        });

        b.on("dc/appMessage/newsNumber.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            String id = str(biz, "BUSINESS_ID");
            int unread = 0;
            for (Map<String, Object> m : s.where("messages", "BUSINESS_ID", id)) {
                if ("UNREAD".equals(str(m, "STATE"))) {
                    unread++;
                }
            }
            int preconfirm = 0;
            int outstanding = 0;
            for (Order o : s.orders) {
                if (o.businessId.equals(id)) {
                    if ("PRECONFIM".equals(o.status)) {
                        preconfirm++;
                    } else if ("OUTSTANDING".equals(o.status)) {
                        outstanding++;
                    }
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("noConfimOrder", preconfirm);
            d.put("ratingTotalResult", unread);
            d.put("orderTotalResult", outstanding);
            return ok(d, null);
        });

        b.on("dc/appBusiness/getAllWaimaiOrder.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            int n = 0;
            for (Order o : s.orders) {
                if (o.businessId.equals(str(biz, "BUSINESS_ID")) && "TAKEOUT".equals(o.orderType) && o.isOpen()) {
                    n++;
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("count", String.valueOf(n));
            return ok(d, null);
        });

        b.on("dc/appBusiness/unionBusinessList.nla", r -> {
            Map<String, Object> user = s.auth(r);
            String parent = r.need("PARENT_BUSINESS_ID");
            String own = str(user, "BUSINESS_ID");
            if (!parent.equals(s.parentOf(own))) {
                throw new Backend.ApiError("1006", "无权查看该连锁门店");
            }
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> st : s.chainStores(parent)) {
                Map<String, Object> m = new LinkedHashMap<>(st);
                m.put("SERVICE_CHARGE", (int) dbl(st, "SERVICE_CHARGE"));
                m.put("BALANCE", (int) dbl(st, "BALANCE"));
                m.put("YEAR_FEE", (int) dbl(st, "YEAR_FEE"));
                m.put("START_ORDER_NO", (int) dbl(st, "START_ORDER_NO"));
                m.put("PROPORTION", dbl(st, "PROPORTION"));
                m.putAll(AccountHandlers.expiry(s, st));
                lines.add(m);
            }
            return ok(null, lines);
        });

        // The takeout page (TakeOutActivity's web view): the store's takeout orders, open ones first.
        // USERID is the user's USER_BUSINESS_ID here.
        b.on("cf/appBusinessTakeOut/index.nla", r -> {
            s.token(r);
            Map<String, Object> user = s.get("users", "USER_BUSINESS_ID", r.need("USERID"), "用户");
            String id = r.need("BUSINESS_ID");
            String own = str(user, "BUSINESS_ID");
            if (!id.equals(own) && !s.sameChain(own, id)) {
                throw new Backend.ApiError("1006", "无权查看该门店");
            }
            Map<String, Object> biz = s.get("businesses", "BUSINESS_ID", id, "商户");
            List<Order> open = new ArrayList<>();
            List<Order> done = new ArrayList<>();
            for (Order o : s.orders) {
                if (o.businessId.equals(id) && "TAKEOUT".equals(o.orderType)) {
                    (o.isOpen() ? open : done).add(0, o);
                }
            }
            StringBuilder h = new StringBuilder();
            h.append("<h2>").append(Backend.esc(str(biz, "NAME"))).append(" 外卖订单</h2>");
            h.append("<p>待处理 ").append(open.size()).append(" 单</p>");
            open.addAll(done);
            if (open.isEmpty()) {
                h.append("<p>暂无外卖订单</p>");
            }
            for (Order o : open) {
                h.append("<div class=\"order\"><h3>").append(Backend.esc(o.uniqueId)).append("号 ")
                        .append(takeoutState(o.status)).append("</h3><p>送餐地址：")
                        .append(Backend.esc(o.remarks)).append("</p><ul>");
                for (Order.Line l : o.lines) {
                    if (l.current() > 0) {
                        h.append("<li>").append(Backend.esc(l.name)).append(" ×").append(l.current())
                                .append(" ￥").append(Store.money(Math.round(l.price * 100) * l.current() / 100.0))
                                .append("</li>");
                    }
                }
                h.append("</ul><p>合计 ￥").append(Store.money(o.totalYuan())).append("</p></div>");
            }
            return Backend.page("外卖订单", h.toString());
        });

        // ---- messages ----

        b.on("dc/appMessage/getMessageList.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            String state = r.s("STATE");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> m : s.where("messages", "BUSINESS_ID", str(biz, "BUSINESS_ID"))) {
                if (state == null || state.isEmpty() || state.equals(str(m, "STATE"))) {
                    all.add(m);
                }
            }
            Collections.reverse(all);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("totalPage", Backend.totalPage(all.size(), r));
            return ok(d, Backend.page(all, r));
        });

        b.on("dc/appMessage/updataState.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            String id = r.need("MESSAGE_ID");
            int n = 0;
            for (Map<String, Object> m : s.where("messages", "BUSINESS_ID", str(biz, "BUSINESS_ID"))) {
                if (("ALL".equals(id) || id.equals(str(m, "MESSAGE_ID"))) && "UNREAD".equals(str(m, "STATE"))) {
                    m.put("STATE", "READ");
                    m.put("HANDLINGDATE", Store.now());
                    n++;
                }
            }
            if (n == 0 && !"ALL".equals(id)) {
                throw new Backend.ApiError("2001", "消息不存在或已处理");
            }
            return ok();
        });

        // ---- number calling ----

        b.on("cf/appOrder/editOrderStatus.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            Order o = byNumber(s, str(biz, "BUSINESS_ID"), r.need("UNIQUE_ID"));
            o.callState = "CALLED";
            return ok();
        });

        b.on("cf/appOrder/editStatusByCall.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            Order o = byNumber(s, str(biz, "BUSINESS_ID"), r.need("UNIQUE_ID"));
            o.callState = "TAKEN";
            return ok();
        });

        b.on("cf/appOrder/editStatusByDefault.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            biz.put("DEFULT_TIME", r.need("DEFULT_TIME"));
            return ok();
        });

        // The numbers called today (to call again), whichever call marked them.
        b.on("dc/appOrder/getDiningByCall.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            List<String> numbers = new ArrayList<>();
            for (Order o : s.orders) {
                if (o.businessId.equals(str(biz, "BUSINESS_ID")) && !o.callState.isEmpty()
                        && o.created.startsWith(Store.day(0))) {
                    numbers.add(o.uniqueId);
                }
            }
            return ok(null, numbers);
        });

        b.on("dc/appOrder/setAutoCall.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            if ("EDIT".equals(r.s("TYPE"))) {
                String on = r.need("IF_AUTO_CALL");
                if (!"0".equals(on) && !"1".equals(on)) {
                    throw new Backend.ApiError("1003", "IF_AUTO_CALL 只能是 0 或 1");
                }
                if ("0".equals(on)) {
                    int minutes = r.intParam("AUTO_CALL_TIME", -1);
                    if (minutes <= 0) {
                        throw new Backend.ApiError("1003", "请输入自动叫号时间");
                    }
                    biz.put("AUTO_CALL_TIME", String.valueOf(minutes));
                }
                biz.put("IF_AUTO_CALL", on);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("IF_AUTO_CALL", biz.get("IF_AUTO_CALL") == null ? "1" : str(biz, "IF_AUTO_CALL"));
            d.put("AUTO_CALL_TIME", biz.get("AUTO_CALL_TIME") == null ? "" : str(biz, "AUTO_CALL_TIME"));
            d.put("BUSINESS_ID", str(biz, "BUSINESS_ID"));
            return ok(d, null);
        });

        // ---- a customer's QR order (the customer's cart is seed: no job of the app makes one) ----

        b.on("dc/appOrder/getQRValue.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            Map<String, Object> qr = s.get("qrcodes", "KEY", r.need("KEY"), "二维码");
            if (!str(biz, "BUSINESS_ID").equals(str(qr, "BUSINESS_ID"))) {
                throw new Backend.ApiError("1006", "不是本店的二维码");
            }
            if ("1".equals(str(qr, "USED"))) {
                throw new Backend.ApiError("2005", "该订单已提交");
            }
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("BUSINESS_ID", str(qr, "BUSINESS_ID"));
            v.put("OPENID", str(qr, "OPENID"));
            v.put("DBCHECKBOX", "1".equals(str(qr, "PACK")));
            v.put("TRUERAMADHIN", str(qr, "RAMADHIN"));
            v.put("dining", s.tableName(str(qr, "BUSINESS_ID"), str(qr, "RAMADHIN")));
            if ("alipay".equals(str(qr, "TYPE"))) {
                v.put("FOODS", cart(s, qr));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("KEY", str(qr, "KEY"));
            d.put("VALUE", new Gson().toJson(v));
            return ok(d, null);
        });

        b.on("dc/weixinHome/getShoppingCart.ndo", r -> {
            String businessId = r.need("BUSINESS_ID");
            String openId = r.need("OPENID");
            Map<String, Object> qr = null;
            for (Map<String, Object> m : s.where("qrcodes", "OPENID", openId)) {
                if (businessId.equals(str(m, "BUSINESS_ID")) && !"1".equals(str(m, "USED"))) {
                    qr = m;
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("flag", qr != null);
            d.put("dining", qr == null ? "" : s.tableName(businessId, str(qr, "RAMADHIN")));
            d.put("shoppingCar", qr == null ? new ArrayList<Object>() : cart(s, qr));
            return ok(d, null);
        });

        // ---- statistics (Statistics tab is a web view; these are computed anyway) ----

        b.on("dc/appBusiness/getSameDayData.nla", r -> ok(dayData(s, str(s.business(r, s.auth(r)), "BUSINESS_ID")), null));

        b.on("dc/appBusiness/getSalesRanking.nla", r -> ok(null, ranking(s, str(s.business(r, s.auth(r)), "BUSINESS_ID"), "")));

        // The Statistics tab's page: the store's day from the orders held, the same figures for every role.
        b.on("dc/appBusiness/toStatisticDown.ndo", r -> {
            Map<String, Object> biz = s.find("businesses", "BUSINESS_ID", r.need("BUSINESS_ID"));
            if (biz == null) {
                throw new Backend.ApiError("1006", "门店不存在");
            }
            String bid = str(biz, "BUSINESS_ID");
            Map<String, Object> d = dayData(s, bid);
            StringBuilder h = new StringBuilder("<h3>").append(Backend.esc(str(biz, "NAME"))).append(" 今日营业统计</h3>")
                    .append("<p>结账订单：").append(d.get("COUNT_ORDER")).append(" 单，营业额：")
                    .append(Store.money((Double) d.get("TOTAL_AMOUNT"))).append(" 元</p>")
                    .append("<table border=\"1\" cellspacing=\"0\"><tr><th>支付方式</th><th>订单数</th><th>金额(元)</th></tr>")
                    .append("<tr><td>现金/刷卡</td><td>").append(d.get("CASH_ORDER_NUMBER")).append("</td><td>")
                    .append(Store.money((Double) d.get("CASH_TOTAL_AMOUNT"))).append("</td></tr>")
                    .append("<tr><td>线上支付</td><td>").append(d.get("OL_ORDER_NUMBER")).append("</td><td>")
                    .append(Store.money((Double) d.get("OL_TOTAL_AMOUNT"))).append("</td></tr></table>")
                    .append("<h4>菜品销量排行</h4><ol>");
            for (Map<String, Object> m : ranking(s, bid, Store.day(0))) {
                h.append("<li>").append(Backend.esc(str(m, "NAME"))).append(" ×").append(m.get("TOTAL")).append("</li>");
            }
            return Backend.page("营业统计", h.append("</ol>").toString());
        });

        b.on("dc/appCommon/getDictByCode.nla", r -> {
            s.token(r);
            return ok(null, s.where("dict", "CODE", r.need("CODE")));
        });
    }

    /** Today's checked-out orders of the store: count, takings, cash (cash, card) and online. */
    static Map<String, Object> dayData(Store s, String businessId) {
        int count = 0, cashN = 0, olN = 0;
        double total = 0, cash = 0, ol = 0;
        for (Order o : s.orders) {
            if (o.businessId.equals(businessId) && "CHECKEDOUT".equals(o.status)
                    && o.updated != null && o.updated.startsWith(Store.day(0))) {
                double got = (o.receivedFen - o.refundFen) / 100.0;
                count++;
                total += got;
                if ("1".equals(o.operationPay) || "5".equals(o.operationPay) || "7".equals(o.operationPay)) {
                    cashN++;
                    cash += got;
                } else {
                    olN++;
                    ol += got;
                }
            }
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("COUNT_ORDER", count);
        d.put("TOTAL_AMOUNT", total);
        d.put("AVG_AMOUNT", count == 0 ? 0 : Math.round(total / count * 100) / 100.0);
        d.put("CASH_ORDER_NUMBER", cashN);
        d.put("CASH_TOTAL_AMOUNT", cash);
        d.put("OL_ORDER_NUMBER", olN);
        d.put("OL_TOTAL_AMOUNT", ol);
        return d;
    }

    /** Dishes sold in the store's orders checked out on the day (a prefix: "" is every day), most first. */
    static List<Map<String, Object>> ranking(Store s, String businessId, String day) {
        Map<String, Integer> sold = new LinkedHashMap<>();
        for (Order o : s.orders) {
            if (o.businessId.equals(businessId) && "CHECKEDOUT".equals(o.status) && String.valueOf(o.updated).startsWith(day)) {
                for (Order.Line l : o.lines) {
                    Integer n = sold.get(l.name);
                    sold.put(l.name, (n == null ? 0 : n) + l.current());
                }
            }
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map.Entry<String, Integer> e : sold.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("NAME", e.getKey());
            m.put("TOTAL", e.getValue());
            lines.add(m);
        }
        Collections.sort(lines, (x, y) -> Double.compare(dbl(y, "TOTAL"), dbl(x, "TOTAL")));
        return lines;
    }

    /** Today's order with this number; the app pads numbers to four digits ("7" is sent as "0007"). */
    static Order byNumber(Store s, String businessId, String uniqueId) {
        Order found = null;
        String number = uniqueId.trim().replaceFirst("^0+(?=.)", "");
        for (Order o : s.orders) {
            if (o.businessId.equals(businessId) && number.equals(o.uniqueId.replaceFirst("^0+(?=.)", ""))
                    && !"CANCEL".equals(o.status) && o.created.startsWith(Store.day(0))) {
                found = o;
            }
        }
        if (found == null) {
            throw new Backend.ApiError("2001", "没有找到号码 " + uniqueId);
        }
        return found;
    }

    static String takeoutState(String status) {
        switch (status) {
            case "PRECONFIM":
                return "待确认";
            case "OUTSTANDING":
                return "配送中";
            case "CHECKEDOUT":
                return "已完成";
            default:
                return "已取消";
        }
    }

    /**
     * A customer's own order (mini-program, or a takeout platform's when orderType is TAKEOUT, the
     * address in remarks), waiting for the merchant to confirm. items: "FOOD_ID" or
     * "FOOD_ID_FOOD_TAGS_ID", then the quantity, repeated.
     */
    static Order customerOrder(Store s, String businessId, String orderType, String ramadhin, String remarks, Object... items) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("BUSINESS_ID", businessId);
        c.put("RAMADHIN", ramadhin);
        c.put("REMARKS", remarks);
        c.put("OPENID", "");
        List<Map<String, Object>> lines = new ArrayList<>();
        for (int i = 0; i + 1 < items.length; i += 2) {
            String key = String.valueOf(items[i]);
            Map<String, Object> it = new LinkedHashMap<>();
            int us = key.indexOf('_');
            it.put("FOOD_ID", us > 0 ? key.substring(0, us) : key);
            if (us > 0) {
                it.put("FOOD_TAGS_ID", key.substring(us + 1));
            }
            it.put("QUANTITY", ((Number) items[i + 1]).intValue());
            lines.add(it);
        }
        c.put("ITEMS", lines);
        Order o = s.customerOrder(c);
        o.orderType = orderType;
        if ("TAKEOUT".equals(orderType)) {
            for (Map<String, Object> m : s.where("messages", "PARAMETER", o.id)) {
                m.put("CONTENT", "外卖 " + o.uniqueId + "号 有新订单待确认");
            }
        }
        return o;
    }

    /** The customer's cart lines, as ShoppingCarBean / the alipay FOODS items, from the dishes' state. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> cart(Store s, Map<String, Object> qr) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> item : (List<Map<String, Object>>) qr.get("ITEMS")) {
            Map<String, Object> dish = s.find("dishes", "FOOD_ID", str(item, "FOOD_ID"));
            if (dish == null) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>(dish);
            Map<String, Object> cat = s.find("categories", "SHOP_MENU_ID", str(dish, "SHOP_MENU_ID"));
            m.put("SHOP_MENU_NAME", cat == null ? "" : str(cat, "NAME"));
            m.put("PRICE", s.dishPrice(dish));
            m.put("ORIGINAL_PRICE", dbl(dish, "ORIGINAL_PRICE"));
            m.put("ISMULTI_TYPE", MenuHandlers.isMulti(s, dish));
            m.put("SORT", (int) dbl(dish, "SORT"));
            String tag = str(item, "FOOD_TAGS_ID");
            Map<String, Object> spec = tag == null || tag.isEmpty() ? null : s.find("specs", "FOOD_TAGS_ID", tag);
            m.put("FOOD_TAGS_ID", spec == null ? "" : tag);
            m.put("FOOD_TAGS_NAME", spec == null ? "" : str(spec, "TAGS_NAME"));
            if (spec != null) {
                m.put("PRICE", dbl(spec, "PRICE"));
            }
            m.put("QUANTITY", (int) dbl(item, "QUANTITY"));
            for (String k : new String[]{"SUB_TITLE", "IMAGE_PATH", "ISMULTI_TYPE", "ISDELETE", "DISABLED"}) {
                if (m.get(k) == null) {
                    m.put(k, "");
                }
            }
            out.add(m);
        }
        return out;
    }
}
