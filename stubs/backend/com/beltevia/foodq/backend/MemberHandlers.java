/*
 * Registers the member, recharge-record and recharge-offer request handlers on the Backend, and
 * each one reads and changes lists held in the shared Store. Each handler starts by authenticating
 * the request through Store.auth. It then either resolves the user's business or checks that the
 * target record belongs to the user's business or chain, and refuses bad input with a
 * Backend.ApiError code. Amounts come in fen, and fen() refuses fractions. A recharge raises
 * ASS_AMOUNT and appends a record keyed by the member's phone, and changing a member's phone moves
 * those records with it. The member and record lists are reversed before paging, so the latest
 * entries come first.
 */
package com.beltevia.foodq.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.beltevia.foodq.backend.Backend.ok;
import static com.beltevia.foodq.backend.Store.str;

/**
 * Members, their records and recharge offers. Kinds: "members" (ASS_AMOUNT, the balance, in
 * fen), "memberRecords" (AMOUNT and SJ_AMOUNT in fen, keyed to the member by BUSINESS_ID and PHONE)
 * and "rechargeOffers" (PAY_AMOUNT and GIVE_AMOUNT in fen). Levels are the seed's "levels".
 */
class MemberHandlers {

    static void register(final Backend b) {
        final Store s = b.store;

        // The member list; count and total balance are computed from the store's members.
        b.on("dc/appAss/getPersonList.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            List<Map<String, Object>> all = s.where("members", "BUSINESS_ID", str(biz, "BUSINESS_ID"));
            long total = 0;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : all) {
                total += (long) Store.dbl(m, "ASS_AMOUNT");
                Map<String, Object> row = Store.copy(m);
                Map<String, Object> level = s.find("levels", "ASS_LEVEL_ID", str(m, "ASS_LEVEL_ID"));
                row.put("ASS_LEVEL", level == null ? "" : str(level, "ASS_LEVEL"));
                rows.add(row);
            }
            Collections.reverse(rows);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("count", String.valueOf(all.size()));
            d.put("totalPage", Backend.totalPage(all.size(), r));
            d.put("totalamount", total);
            return ok(d, Backend.page(rows, r));
        });

        b.on("dc/appAss/savePerson.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            String bizId = str(biz, "BUSINESS_ID");
            String name = need(r, "NAME", "请输入会员姓名");
            String tel = need(r, "PHONE", "请输入会员电话");
            checkPhoneFree(s, bizId, tel, null);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("PERSON_ID", s.newId("V"));
            m.put("BUSINESS_ID", bizId);
            m.put("NAME", name);
            m.put("PHONE", tel);
            m.put("SEX", sex(r.opt("SEX")));
            m.put("BIRTHDAY", r.opt("BIRTHDAY").trim());
            m.put("NOTES", r.opt("NOTES").trim());
            m.put("ASS_LEVEL_ID", levelId(s, bizId, r.opt("ASS_LEVEL_ID").trim()));
            m.put("ASS_AMOUNT", 0L);
            m.put("OPEN_ID", "");
            m.put("XCX_OPEN_ID", "");
            m.put("ALI_OPEN_ID", "");
            m.put("USER_WECHAT_ID", "");
            m.put("CREATEDATE", Store.now());
            m.put("UPDATEDATE", m.get("CREATEDATE"));
            s.list("members").add(m);
            return ok();
        });

        // Edit: the member by PERSON_ID (no BUSINESS_ID is sent); the notes are kept.
        b.on("dc/appAss/updatePerson.nla", r -> {
            Map<String, Object> user = s.auth(r);
            Map<String, Object> m = member(s, user, r.need("PERSON_ID"));
            String bizId = str(m, "BUSINESS_ID");
            String name = need(r, "NAME", "请输入会员姓名");
            String tel = need(r, "PHONE", "请输入会员电话");
            checkPhoneFree(s, bizId, tel, str(m, "PERSON_ID"));
            if (!tel.equals(str(m, "PHONE"))) {
                // The records follow the member to the new phone.
                for (Map<String, Object> rec : records(s, bizId, str(m, "PHONE"))) {
                    rec.put("PHONE", tel);
                }
            }
            m.put("NAME", name);
            m.put("PHONE", tel);
            if (r.s("SEX") != null) {
                m.put("SEX", sex(r.s("SEX")));
            }
            if (r.s("BIRTHDAY") != null) {
                m.put("BIRTHDAY", r.s("BIRTHDAY").trim());
            }
            if (r.has("ASS_LEVEL_ID")) {
                m.put("ASS_LEVEL_ID", levelId(s, bizId, r.need("ASS_LEVEL_ID")));
            }
            m.put("UPDATEDATE", Store.now());
            return ok();
        });

        // A recharge at the counter: the balance rises by AMOUNT; SJ_AMOUNT is what the member paid.
        b.on("dc/appAss/recharge.nla", r -> {
            Map<String, Object> user = s.auth(r);
            Map<String, Object> biz = s.business(r, user);
            Map<String, Object> m = member(s, user, r.need("PERSON_ID"));
            if (!str(biz, "BUSINESS_ID").equals(str(m, "BUSINESS_ID"))) {
                throw new Backend.ApiError("2001", "会员不存在");
            }
            long amount = fen(r, "AMOUNT");
            long paid = fen(r, "SJ_AMOUNT");
            if (amount <= 0) {
                throw new Backend.ApiError("1003", "充值金额必须大于0");
            }
            if (paid < 0) {
                throw new Backend.ApiError("1003", "实付金额不能小于0");
            }
            String payName = payName(r.opt("RECHARGE_TYPE").trim());
            m.put("ASS_AMOUNT", (long) Store.dbl(m, "ASS_AMOUNT") + amount);
            m.put("UPDATEDATE", Store.now());
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("RECORD_ID", s.newId("R"));
            rec.put("BUSINESS_ID", str(m, "BUSINESS_ID"));
            rec.put("PHONE", str(m, "PHONE"));
            rec.put("TRANSACTIONTYPE", "PAY");
            rec.put("AMOUNT", amount);
            rec.put("SJ_AMOUNT", paid);
            rec.put("PAY_ID", r.opt("RECHARGE_TYPE").trim());
            rec.put("PAY_NAME", payName);
            rec.put("STATUS", "SUCCESS");
            rec.put("OPEN_ID", "");
            rec.put("WXPREPAYID", "");
            rec.put("NOTES", "");
            rec.put("recordDesc", payName + "充值，实付" + Store.money(paid / 100.0) + "元，余额"
                    + Store.money(Store.dbl(m, "ASS_AMOUNT") / 100.0) + "元");
            rec.put("CREATEDATE", Store.now());
            s.list("memberRecords").add(rec);
            return ok();
        });

        // One member's records (by the member's PHONE), newest first.
        b.on("dc/appAss/getRecordList.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            List<Map<String, Object>> all = records(s, str(biz, "BUSINESS_ID"), r.need("PHONE"));
            Collections.reverse(all);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("totalPage", Backend.totalPage(all.size(), r));
            return ok(d, Backend.page(all, r));
        });

        // ---- recharge offers ----

        b.on("dc/appAss/getStandardList.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            List<Map<String, Object>> all = s.where("rechargeOffers", "BUSINESS_ID", str(biz, "BUSINESS_ID"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("totalPage", Backend.totalPage(all.size(), r));
            return ok(d, Backend.page(all, r));
        });

        b.on("dc/appAss/save.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            long pay = fen(r, "PAY_AMOUNT");
            long give = fen(r, "GIVE_AMOUNT");
            if (pay <= 0) {
                throw new Backend.ApiError("1003", "充值金额必须大于0");
            }
            if (give < 0) {
                throw new Backend.ApiError("1003", "赠送金额不能小于0");
            }
            for (Map<String, Object> o : s.where("rechargeOffers", "BUSINESS_ID", str(biz, "BUSINESS_ID"))) {
                if ((long) Store.dbl(o, "PAY_AMOUNT") == pay) {
                    throw new Backend.ApiError("2002", "已有充值" + Store.money(pay / 100.0) + "元的优惠");
                }
            }
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("ID", s.newId("S"));
            o.put("BUSINESS_ID", str(biz, "BUSINESS_ID"));
            o.put("PAY_AMOUNT", pay);
            o.put("GIVE_AMOUNT", give);
            o.put("DISABLE", "0");
            o.put("NOTES", "");
            o.put("CREATEDATE", Store.now());
            o.put("UPDATEDATE", o.get("CREATEDATE"));
            s.list("rechargeOffers").add(o);
            return ok();
        });

        // Delete an offer by ID (no BUSINESS_ID is sent): only one of the user's own store or chain.
        b.on("dc/appAss/delete.nla", r -> {
            Map<String, Object> user = s.auth(r);
            Map<String, Object> o = s.get("rechargeOffers", "ID", r.need("ID"), "充值优惠");
            ownStore(s, user, str(o, "BUSINESS_ID"), "充值优惠");
            s.list("rechargeOffers").remove(o);
            return ok();
        });
    }

    /** A required text field; empty gives the app's own prompt as the error. */
    private static String need(Req r, String key, String msg) {
        if (!r.has(key)) {
            throw new Backend.ApiError("1002", msg);
        }
        return r.need(key);
    }

    /**
     * An amount in fen: the app scales yuan by 100, so it must be a whole number ("1250" or
     * "1250.0"); a fraction of a fen ("1998.9999999999998") is refused, not rounded.
     */
    static long fen(Req r, String key) {
        String v = r.need(key);
        BigDecimal d;
        try {
            d = new BigDecimal(v);
        } catch (NumberFormatException e) {
            throw new Backend.ApiError("1003", "金额格式错误: " + v);
        }
        if (d.signum() != 0 && d.stripTrailingZeros().scale() > 0) {
            throw new Backend.ApiError("1003", "金额格式错误: " + v);
        }
        return d.longValue();
    }

    /** "1" man, "2" woman; anything else is kept as given ("" none). */
    private static String sex(String v) {
        return v == null ? "" : v.trim();
    }

    private static String payName(String type) {
        switch (type) {
            case "0":
                return "现金";
            case "1":
                return "微信";
            case "2":
                return "支付宝";
            default:
                throw new Backend.ApiError("1003", "支付方式不正确");
        }
    }

    /** The store's level of this id, or its default level when none is given. */
    private static String levelId(Store s, String bizId, String id) {
        for (Map<String, Object> l : s.where("levels", "BUSINESS_ID", bizId)) {
            if (id.isEmpty() ? "1".equals(str(l, "IF_DEFAULT")) : id.equals(str(l, "ASS_LEVEL_ID"))) {
                return str(l, "ASS_LEVEL_ID");
            }
        }
        if (id.isEmpty()) {
            return "";
        }
        throw new Backend.ApiError("2001", "会员等级不存在");
    }

    private static void checkPhoneFree(Store s, String bizId, String tel, String personId) {
        for (Map<String, Object> m : s.where("members", "BUSINESS_ID", bizId)) {
            if (tel.equals(str(m, "PHONE")) && !str(m, "PERSON_ID").equals(personId)) {
                throw new Backend.ApiError("2002", "该手机号已是会员");
            }
        }
    }

    private static Map<String, Object> member(Store s, Map<String, Object> user, String personId) {
        Map<String, Object> m = s.get("members", "PERSON_ID", personId, "会员");
        ownStore(s, user, str(m, "BUSINESS_ID"), "会员");
        return m;
    }

    private static void ownStore(Store s, Map<String, Object> user, String bizId, String what) {
        String own = str(user, "BUSINESS_ID");
        if (!own.equals(bizId) && !s.sameChain(own, bizId)) {
            throw new Backend.ApiError("1006", "无权操作该" + what);
        }
    }

    private static List<Map<String, Object>> records(Store s, String bizId, String tel) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rec : s.where("memberRecords", "BUSINESS_ID", bizId)) {
            if (tel.equals(str(rec, "PHONE"))) {
                out.add(rec);
            }
        }
        return out;
    }
}
