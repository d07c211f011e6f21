package com.beltevia.foodq.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.beltevia.foodq.backend.Backend.ok;
import static com.beltevia.foodq.backend.Store.str;

/**
 * Staff, printers, settings, reviews, free-meal orders, chain stores. The staff list,
 * printers, roles, free-meal orders and chain stores are answered by the list paths in MyHandlers,
 * HomeHandlers and OrderHandlers; here are the writes, the settings, the reviews and the takeout
 * print service.
 * <p>
 * The takeout print service is a second server (SettingModel's own Retrofit): its paths answer
 * only under the path root "print/" (R.string.takeout_print_base_url), and it keeps its own state
 * per business (kind "takeout").
 */
class StaffHandlers {

    private static final String[] PLATFORMS = {"MT", "BD", "ELM"};
    private static final String[] PLATFORM_STATES = {"MEI_STATE", "BAI_STATE", "E_STATE"};

    static void register(final Backend b) {
        final Store s = b.store;

        // ---- staff (PersonnelManageActivity, AddBusinessUserActivity) ----

        // The STATUS the app sends ("1" on add and on edit) is not the account's state: new staff
        // can sign in ("0", as login reads it) and an edit keeps the state.
        b.on("dc/appUserBusiness/save.nla", r -> {
            Map<String, Object> biz = s.business(r, boss(s, r));
            String name = r.opt("NAME").trim();
            String phone = r.opt("PHONE").trim();
            checkStaff(s, name, phone, r.opt("ROLE_ID"), null);
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("USER_BUSINESS_ID", s.newId("U"));
            u.put("BUSINESS_ID", str(biz, "BUSINESS_ID"));
            u.put("BUSINESS_NAME", str(biz, "NAME"));
            u.put("NAME", name);
            u.put("PHONE", phone);
            u.put("ROLE_ID", r.opt("ROLE_ID"));
            u.put("STATUS", "0");
            u.put("REMARK", "");
            u.put("LOGIN_IP", "");
            u.put("LAST_LOGIN", "");
            u.put("CREATEDATE", Store.now());
            u.put("UPDATEDATE", Store.now());
            s.list("users").add(u);
            return msg(ok(), "添加人员成功");
        });

        b.on("dc/appUserBusiness/update.nla", r -> {
            Map<String, Object> me = boss(s, r);
            Map<String, Object> u = staffOf(s, me, r.need("USER_BUSINESS_ID"));
            String name = r.opt("NAME").trim();
            String phone = r.opt("PHONE").trim();
            String role = r.opt("ROLE_ID");
            checkStaff(s, name, phone, role, u);
            if ("BOSS".equals(str(u, "ROLE_ID")) && !"BOSS".equals(role) && bosses(s, str(u, "BUSINESS_ID")) < 2) {
                throw new Backend.ApiError("1203", "门店至少要有一位老板");
            }
            if (!phone.equals(str(u, "PHONE"))) {
                // The old number's session ends with it.
                s.sessions.remove(str(u, "PHONE"));
            }
            u.put("NAME", name);
            u.put("PHONE", phone);
            u.put("ROLE_ID", role);
            u.put("UPDATEDATE", Store.now());
            return msg(ok(), "修改成功");
        });

        b.on("dc/appUserBusiness/delete.nla", r -> {
            Map<String, Object> me = boss(s, r);
            Map<String, Object> u = staffOf(s, me, r.need("USER_BUSINESS_ID"));
            if (u == me) {
                throw new Backend.ApiError("1204", "不能删除自己");
            }
            if ("BOSS".equals(str(u, "ROLE_ID")) && bosses(s, str(u, "BUSINESS_ID")) < 2) {
                throw new Backend.ApiError("1203", "门店至少要有一位老板");
            }
            s.list("users").remove(u);
            s.sessions.remove(str(u, "PHONE"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("USER_BUSINESS_ID", str(u, "USER_BUSINESS_ID"));
            d.put("STATUS", str(u, "STATUS"));
            d.put("UPDATEDATE", Store.now());
            return ok(d, null);
        });

        // ---- settings (SettingActivity; wifi is MenuHandlers' dc/appBusiness/update.nla) ----

        // One switch per request: IS_PACKAGE (packing fee), CALL_TYPE (confirm before the order
        // goes on), SWITCHSTATUS (offline checkout, read back as IS_CASH_PAY).
        b.on("dc/appBusiness/getSwitchStatus.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            if (r.s("IS_PACKAGE") != null) {
                biz.put("IS_PACKAGE", flag(r, "IS_PACKAGE"));
            } else if (r.s("CALL_TYPE") != null) {
                biz.put("CALL_TYPE", flag(r, "CALL_TYPE"));
            } else if (r.s("SWITCHSTATUS") != null) {
                String v = flag(r, "SWITCHSTATUS");
                checkoutModes(str(biz, "IS_ONLINE"), str(biz, "IS_ONLINE_BACK"), v);
                biz.put("IS_CASH_PAY", v);
                biz.put("SWITCHSTATUS", v);
            } else {
                throw new Backend.ApiError("1002", "缺少开关参数");
            }
            biz.put("UPDATEDATE", Store.now());
            return ok();
        });

        // Online checkout before / after the meal (IS_ONLINE, IS_ONLINE_BACK, form), or the personal
        // account with its two payment codes (IS_ACCOUNT, WX_QCODE and ALI_QCODE files, multipart).
        b.on("dc/appBusinessConfig/getSwitchStatus.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            String bid = str(biz, "BUSINESS_ID");
            if (r.s("IS_ACCOUNT") != null) {
                String v = flag(r, "IS_ACCOUNT");
                String wx = code(s, r, bid, "WX_QCODE", biz);
                String ali = code(s, r, bid, "ALI_QCODE", biz);
                if ("1".equals(v) && (wx.isEmpty() || ali.isEmpty())) {
                    throw new Backend.ApiError("1205", "请先上传微信和支付宝收款码");
                }
                biz.put("WX_QCODE", wx);
                biz.put("ALI_QCODE", ali);
                biz.put("IS_ACCOUNT", v);
            } else {
                String before = flag(r, "IS_ONLINE");
                String after = flag(r, "IS_ONLINE_BACK");
                checkoutModes(before, after, str(biz, "IS_CASH_PAY"));
                biz.put("IS_ONLINE", before);
                biz.put("IS_ONLINE_BACK", after);
            }
            biz.put("UPDATEDATE", Store.now());
            return ok();
        });

        // ---- takeout print service (second server, path root "print/") ----

        // OPERATION "cha" reads PRINT_STATE, "edit" sets it (YES / NO). STOKEN must be a session
        // of a user of that business or its chain.
        b.on("print/dc/appPrinOther/getState.ndo", r -> {
            s.token(r);
            String stoken = r.need("STOKEN");
            Map<String, Object> user = null;
            for (Map.Entry<String, String> e : s.sessions.entrySet()) {
                if (stoken.equals(e.getValue())) {
                    user = s.find("users", "PHONE", e.getKey());
                }
            }
            if (user == null) {
                throw new Backend.ApiError("1005", "登录已失效，请重新登录");
            }
            Map<String, Object> t = takeout(s, s.business(r, user));
            String op = r.need("OPERATION");
            if ("edit".equals(op)) {
                String v = r.need("PRINT_STATE");
                if (!"YES".equals(v) && !"NO".equals(v)) {
                    throw new Backend.ApiError("1003", "PRINT_STATE 只能是 YES 或 NO");
                }
                t.put("PRINT_STATE", v);
            } else if (!"cha".equals(op)) {
                throw new Backend.ApiError("1003", "未知操作 " + op);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("STATE", str(t, "PRINT_STATE"));
            return ok(d, null);
        });

        // The platforms' binding states and the pages that bind or unbind them (only while
        // takeout printing is on).
        b.on("print/dc/appPrinOther/getLineAddress.nla", r -> {
            s.token(r);
            Map<String, Object> t = takeout(s, s.get("businesses", "BUSINESS_ID", r.need("BUSINESS_ID"), "商户"));
            if (!"YES".equals(str(t, "PRINT_STATE"))) {
                throw new Backend.ApiError("1206", "请先开启外卖接单");
            }
            Map<String, Object> d = new LinkedHashMap<>();
            for (String k : PLATFORM_STATES) {
                d.put(k, str(t, k));
            }
            String page = "http://127.0.0.1:" + b.port() + "/print/dc/appPrinOther/bind.ndo?BUSINESS_ID="
                    + str(t, "BUSINESS_ID") + "&TYPE=";
            d.put("MeiTuanUrl", page + "MT");
            d.put("baiduUrl", page + "BD");
            d.put("elemeUrl", page + "ELM");
            return ok(d, null);
        });

        // The platform's binding page (stands for the platform's own authorisation): binds the
        // platform, or unbinds a bound one.
        b.on("print/dc/appPrinOther/bind.ndo", r -> {
            Map<String, Object> t = takeout(s, s.get("businesses", "BUSINESS_ID", r.need("BUSINESS_ID"), "商户"));
            String type = r.need("TYPE");
            for (int i = 0; i < PLATFORMS.length; i++) {
                if (PLATFORMS[i].equals(type)) {
                    t.put(PLATFORM_STATES[i], "YES".equals(str(t, PLATFORM_STATES[i])) ? "NO" : "YES");
                    Map<String, Object> d = new LinkedHashMap<>();
                    d.put(PLATFORM_STATES[i], t.get(PLATFORM_STATES[i]));
                    return ok(d, null);
                }
            }
            throw new Backend.ApiError("1003", "未知平台 " + type);
        });

        // ---- chain-store analysis (MultipleShopManageActivity's web page) ----

        // Today's figures of each store of the chain, from its orders: orders taken, takings
        // (received less refunds), still unpaid, free meals; and the chain's total.
        b.on("dc/appBusiness/toUnionStatisticDown.nla", r -> {
            Map<String, Object> user = s.auth(r);
            String parent = r.need("PARENT_TYPE_ID");
            if (!parent.equals(s.parentOf(str(user, "BUSINESS_ID")))) {
                throw new Backend.ApiError("1006", "无权查看该连锁门店");
            }
            String today = Store.day(0);
            StringBuilder h = new StringBuilder("<h3>今日连锁店经营分析</h3><table border=\"1\" cellspacing=\"0\">"
                    + "<tr><th>门店</th><th>订单数</th><th>营业额(元)</th><th>未结账(元)</th><th>霸王餐</th></tr>");
            long[] total = new long[4];
            for (Map<String, Object> st : s.chainStores(parent)) {
                long[] f = new long[4];
                for (Order o : s.orders) {
                    if (!o.businessId.equals(str(st, "BUSINESS_ID")) || !o.created.startsWith(today)
                            || "CANCEL".equals(o.status)) {
                        continue;
                    }
                    f[0]++;
                    if ("CHECKEDOUT".equals(o.status)) {
                        f[1] += o.receivedFen - o.refundFen;
                    } else if (o.isOpen()) {
                        f[2] += o.amountFen() - o.discountFen;
                    } else if ("BLACKLIST".equals(o.status)) {
                        f[3]++;
                    }
                }
                row(h, str(st, "NAME"), f);
                for (int i = 0; i < 4; i++) {
                    total[i] += f[i];
                }
            }
            row(h, "合计", total);
            h.append("</table>");
            return Backend.page("连锁店经营分析", h.toString());
        });

        // ---- reviews (CommentActivity): the customers' reviews of the store's orders ----

        b.on("dc/appRating/getRatingList.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            String bid = str(biz, "BUSINESS_ID");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> rating : s.list("ratings")) {
                Order o = s.order(str(rating, "ORDER_ID"));
                if (bid.equals(o.businessId)) {
                    Map<String, Object> m = new LinkedHashMap<>(rating);
                    m.put("BUSINESS_ID", o.businessId);
                    m.put("TOTAL_AMOUNT", o.totalYuan());
                    all.add(m);
                }
            }
            Collections.reverse(all);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("totalPage", Backend.totalPage(all.size(), r));
            return ok(d, Backend.page(all, r));
        });
    }

    /** A customer's review of a checked-out order, one per order (the customer's side stands outside). */
    static void rate(Store s, String orderId, String user, String text) {
        Order o = s.order(orderId);
        if (!"CHECKEDOUT".equals(o.status)) {
            throw new IllegalStateException("order " + orderId + " is " + o.status + ", not checked out");
        }
        if (s.find("ratings", "ORDER_ID", orderId) != null) {
            throw new IllegalStateException("order " + orderId + " is already reviewed");
        }
        if (text == null || text.trim().isEmpty()) {
            throw new IllegalArgumentException("empty review");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ORDER_ID", orderId);
        m.put("USER", user);
        m.put("RATING_TEXT", text.trim());
        m.put("RATING_DATE", Store.now());
        s.list("ratings").add(m);
    }

    /** The signed-in user, who must be a boss to manage staff. */
    private static Map<String, Object> boss(Store s, Req r) {
        Map<String, Object> me = s.auth(r);
        if (!"BOSS".equals(str(me, "ROLE_ID"))) {
            throw new Backend.ApiError("1006", "只有老板可以管理人员");
        }
        return me;
    }

    /** A user of the boss's store or of a store of its chain. */
    private static Map<String, Object> staffOf(Store s, Map<String, Object> me, String id) {
        Map<String, Object> u = s.get("users", "USER_BUSINESS_ID", id, "人员");
        String own = str(me, "BUSINESS_ID");
        if (!own.equals(str(u, "BUSINESS_ID")) && !s.sameChain(own, str(u, "BUSINESS_ID"))) {
            throw new Backend.ApiError("1006", "无权管理该人员");
        }
        return u;
    }

    /** Name given, an 11-digit mobile number no other user signs in with, a role of the dictionary. */
    private static void checkStaff(Store s, String name, String phone, String role, Map<String, Object> self) {
        if (name.isEmpty()) {
            throw new Backend.ApiError("1002", "请输入姓名");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new Backend.ApiError("1004", "手机号格式不正确");
        }
        Map<String, Object> other = s.find("users", "PHONE", phone);
        if (other != null && other != self) {
            throw new Backend.ApiError("1201", "该手机号已被使用");
        }
        boolean known = false;
        for (Map<String, Object> d : s.where("dict", "CODE", "BUSINESS_ROLE")) {
            known |= str(d, "KEY").equals(role);
        }
        if (!known) {
            throw new Backend.ApiError("1202", "角色不正确");
        }
    }

    private static int bosses(Store s, String businessId) {
        int n = 0;
        for (Map<String, Object> u : s.where("users", "BUSINESS_ID", businessId)) {
            if ("BOSS".equals(str(u, "ROLE_ID"))) {
                n++;
            }
        }
        return n;
    }

    /** A switch value: "0" or "1". */
    private static String flag(Req r, String key) {
        String v = r.need(key);
        if (!"0".equals(v) && !"1".equals(v)) {
            throw new Backend.ApiError("1003", key + " 只能是 0 或 1");
        }
        return v;
    }

    /** Online before the meal, online after it, offline: one of them stays on. */
    private static void checkoutModes(String before, String after, String offline) {
        if (!"1".equals(before) && !"1".equals(after) && !"1".equals(offline)) {
            throw new Backend.ApiError("1207", "线上和线下结账不能同时关闭");
        }
    }

    /** The stored path of an uploaded payment code, or the one stored before. */
    private static String code(Store s, Req r, String businessId, String key, Map<String, Object> biz) {
        byte[] file = r.files.get(key);
        if (file == null) {
            return biz.get(key) == null ? "" : str(biz, key);
        }
        if (file.length == 0) {
            throw new Backend.ApiError("1208", "收款码图片为空");
        }
        String path = "qcode/" + businessId + "/" + key.toLowerCase() + "-" + s.newId("Q") + ".jpg";
        s.addImage(path, file);
        return path;
    }

    /** The takeout print service's record of a business: printing off, no platform bound at first. */
    private static Map<String, Object> takeout(Store s, Map<String, Object> biz) {
        Map<String, Object> t = s.find("takeout", "BUSINESS_ID", str(biz, "BUSINESS_ID"));
        if (t == null) {
            t = new LinkedHashMap<>();
            t.put("BUSINESS_ID", str(biz, "BUSINESS_ID"));
            t.put("PRINT_STATE", "NO");
            for (String k : PLATFORM_STATES) {
                t.put(k, "NO");
            }
            s.list("takeout").add(t);
        }
        return t;
    }

    private static void row(StringBuilder h, String name, long[] f) {
        h.append("<tr><td>").append(Backend.esc(name)).append("</td><td>").append(f[0]).append("</td><td>")
                .append(Store.money(f[1] / 100.0)).append("</td><td>").append(Store.money(f[2] / 100.0))
                .append("</td><td>").append(f[3]).append("</td></tr>");
    }

    private static Map<String, Object> msg(Map<String, Object> reply, String msg) {
        reply.put("msg", msg);
        return reply;
    }
}
