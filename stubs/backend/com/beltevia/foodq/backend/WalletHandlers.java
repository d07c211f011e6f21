/*
 * Registers the wallet and shift-handover endpoints on the Backend; every handler keeps its state
 * in the shared Store lists "withdrawals", "shifts" and "shiftPrepares" and in the store's order
 * list. The wallet balance is recomputed on each call from checked-out online orders (their
 * refunds taken off) less recorded withdrawals, and quote turns an amount into fee, transfer fee
 * and service days counted from the last withdrawal, or from the first taking when there is none.
 * A handover needs two calls in order: getSwitchByUserId stores one prepare record per user and
 * store, holding the cash figures and the current shift count. printerSwitch then accepts the
 * split only if that count is unchanged and LOCATION_CASH plus UPLOAD_CASH equals the prepared
 * total; the new shift's CASH is then subtracted by cashNotCounted, so the next shift's till count
 * starts after it.
 */
package com.beltevia.foodq.backend;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.beltevia.foodq.backend.Backend.ok;
import static com.beltevia.foodq.backend.Store.dbl;
import static com.beltevia.foodq.backend.Store.str;

/**
 * Wallet, withdrawals, bank cards and shift handover.
 * <p>
 * Wallet: what the platform collected for the store (orders checked out by WeChat/Alipay through
 * the platform) less their refunds and less what was withdrawn. A withdrawal takes the fee
 * (PROPORTION, per cent in the store record), the bank transfer fee and, unless the store pays by
 * recharge, the daily service charge for the days since the last withdrawal; the bank transfer
 * itself is an outside service, so a withdrawal stays pending (PROCESS). Amounts go out in yuan.
 * <p>
 * Shifts: the till's cash is the cash checkouts (less refunds) not yet counted by a handover,
 * plus what the last handover left in the till. A handover splits that total into a reserved part
 * (left for the next shift) and a part handed to a payee; both go in and out in fen.
 */
class WalletHandlers {

    /** OPERATION_PAY values the platform collects (WeChat, Alipay): they land in the wallet. */
    static final List<String> ONLINE = Arrays.asList("0", "2", "3", "4", "6");
    static final List<String> ALIPAY = Arrays.asList("3", "4");
    /** OPERATION_PAY values paid in cash at the till. */
    static final List<String> CASH = Arrays.asList("1", "7");
    /** Bank transfer fee per withdrawal, in fen (the withdraw screen states 2 yuan). */
    static final long UNIONPAY_FEE = 200;

    static void register(final Backend b) {
        final Store s = b.store;

        // ---- wallet ----

        b.on("dc/appWithdraw/getBusiness.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            Quote q = quote(s, biz, balanceFen(s, biz));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("BALANCE", yuan(q.amount));
            d.put("PROPORTION", new BigDecimal(String.valueOf(rate(biz))).stripTrailingZeros().toPlainString());
            d.put("POUNDAGE", yuan(q.poundage));
            d.put("SERVICE_AMOUNT", yuan(q.service));
            d.put("SERVICE_DAY", q.serviceDay);
            d.put("ESTIMATE_AMOUNT", yuan(Math.max(0, q.estimate())));
            d.put("STARTDATE", q.start);
            d.put("ENDDATE", Store.now());
            d.put("BANK_NAME", text(biz, "BANK_NAME"));
            d.put("BANKCARD_NAME", text(biz, "BANKCARD_NAME"));
            d.put("BANKCARD_CODE", text(biz, "BANKCARD_CODE"));
            return ok(d, null);
        });

        b.on("dc/appWithdraw/getWithdrawList.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            List<Map<String, Object>> all = ledger(s, biz);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("totalPage", Backend.totalPage(all.size(), r));
            return ok(d, Backend.page(all, r));
        });

        b.on("dc/appWithdraw/bindBank.nla", r -> {
            Map<String, Object> user = s.auth(r);
            Map<String, Object> biz = s.business(r, user);
            boss(user);
            String bank = r.opt("BANK_NAME").trim();
            if (bank.isEmpty() || s.find("banks", "NAME", bank) == null) {
                throw new Backend.ApiError("1003", "请选择开户银行");
            }
            String holder = r.opt("BANKCARD_NAME").trim();
            if (holder.isEmpty()) {
                throw new Backend.ApiError("1002", "请输入持卡人姓名");
            }
            String card = r.opt("BANKCARD_CODE").replace(" ", "");
            if (!card.matches("\\d{12,19}")) {
                throw new Backend.ApiError("1003", "银行卡号不正确");
            }
            biz.put("BANK_NAME", bank);
            biz.put("BANKCARD_NAME", holder);
            biz.put("BANKCARD_CODE", card);
            biz.put("UPDATEDATE", Store.now());
            return ok();
        });

        b.on("dc/appWithdraw/save.nla", r -> {
            Map<String, Object> user = s.auth(r);
            Map<String, Object> biz = s.business(r, user);
            boss(user);
            if (text(biz, "BANKCARD_NAME").isEmpty()) {
                throw new Backend.ApiError("4001", "请先绑定银行卡");
            }
            long amount = Math.round(r.num("WITHDRAW_AMOUNT") * 100);
            long balance = balanceFen(s, biz);
            if (amount <= 0) {
                throw new Backend.ApiError("4002", "提现金额不正确");
            }
            if (amount > balance) {
                throw new Backend.ApiError("4003", "提现金额超过可提现余额 " + yuan(balance));
            }
            Quote q = quote(s, biz, amount);
            if (q.estimate() <= 0) {
                throw new Backend.ApiError("4004", "余额不足以支付手续费，无法提现");
            }
            // The SMS code the stand-in issued to this phone (sendValidateCode); spent once used.
            s.checkCode(str(user, "PHONE"), r.opt("CODE"));
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("WITHDRAW_ID", s.newId("W"));
            w.put("BUSINESS_ID", str(biz, "BUSINESS_ID"));
            w.put("USER_BUSINESS_ID", str(user, "USER_BUSINESS_ID"));
            w.put("WITHDRAW_AMOUNT", amount);
            w.put("POUNDAGE", q.poundage);
            w.put("UNIONPAY_CHANGE", q.unionpay);
            w.put("SERVICE_AMOUNT", q.service);
            w.put("SERVICE_DAY", q.serviceDay);
            w.put("ESTIMATE_AMOUNT", q.estimate());
            w.put("BANK_NAME", str(biz, "BANK_NAME"));
            w.put("BANKCARD_NAME", str(biz, "BANKCARD_NAME"));
            w.put("BANKCARD_CODE", str(biz, "BANKCARD_CODE"));
            w.put("STARTDATE", q.start);
            w.put("ORDERSTAUTS", "PROCESS");
            w.put("CREATEDATE", Store.now());
            s.list("withdrawals").add(w);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("WITHDRAW_ID", w.get("WITHDRAW_ID"));
            d.put("ESTIMATE_AMOUNT", yuan(q.estimate()));
            return ok(d, null);
        });

        b.on("dc/appBusiness/toWithdraw.ndo", r -> {
            Map<String, Object> biz = s.get("businesses", "BUSINESS_ID", r.need("BUSINESS_ID"), "商户");
            StringBuilder h = new StringBuilder("<h3>提现说明</h3><ul>");
            h.append("<li>微信、支付宝手续费：提现金额 × ").append(dbl(biz, "PROPORTION")).append("%</li>");
            h.append("<li>银联转账手续费：").append(yuan(UNIONPAY_FEE)).append(" 元/笔</li>");
            if (!"RECHARGE".equals(str(biz, "PAY_MODE"))) {
                h.append("<li>平台服务费：").append(yuan(Math.round(dbl(biz, "SERVICE_CHARGE") * 100)))
                        .append(" 元/天，自上次提现起计</li>");
            }
            h.append("<li>提现申请提交后由银行转账，到账前显示为处理中</li></ul>");
            return Backend.page("提现说明", h.toString());
        });

        // ---- shift handover ----

        b.on("dc/appBusiness/getSwitchByUserId.nla", r -> {
            Map<String, Object> user = s.auth(r);
            Map<String, Object> biz = s.business(r, user);
            self(r, user);
            String bid = str(biz, "BUSINESS_ID");
            Map<String, Object> last = lastShift(s, bid);
            long prev = last == null ? 0 : Long.parseLong(str(last, "LOCATION_CASH"));
            long cash = cashNotCounted(s, bid);
            // One prepared handover per user and store: the figures shown, checked when handed in.
            for (Iterator<Map<String, Object>> it = s.list("shiftPrepares").iterator(); it.hasNext(); ) {
                Map<String, Object> p = it.next();
                if (bid.equals(str(p, "BUSINESS_ID")) && str(user, "USER_BUSINESS_ID").equals(str(p, "USER_BUSINESS_ID"))) {
                    it.remove();
                }
            }
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("PREPAREID", s.newId("PS"));
            p.put("BUSINESS_ID", bid);
            p.put("USER_BUSINESS_ID", str(user, "USER_BUSINESS_ID"));
            p.put("CASH", cash);
            p.put("PREV_LOCATION", prev);
            p.put("CASHAMOUNT", cash + prev);
            p.put("SHIFT_COUNT", (long) s.where("shifts", "BUSINESS_ID", bid).size());
            p.put("START_DATE", last == null ? "" : str(last, "CREATE_DATE"));
            s.list("shiftPrepares").add(p);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("PREV_LOCATION", prev);
            d.put("CASH", cash);
            d.put("CASHAMOUNT", cash + prev);
            d.put("PREPAREID", p.get("PREPAREID"));
            List<Map<String, Object>> payees = new ArrayList<>();
            for (Map<String, Object> u : s.where("users", "BUSINESS_ID", bid)) {
                if ("0".equals(str(u, "STATUS")) && !str(u, "USER_BUSINESS_ID").equals(str(user, "USER_BUSINESS_ID"))) {
                    payees.add(u);
                }
            }
            return ok(d, payees);
        });

        b.on("dc/appBusiness/printerSwitch.nla", r -> {
            Map<String, Object> user = s.auth(r);
            Map<String, Object> biz = s.business(r, user);
            self(r, user);
            String bid = str(biz, "BUSINESS_ID");
            if ("1".equals(r.opt("TYPE"))) {
                // Reprint: PREPAREID carries the handover's USER_SWITCH_ID.
                Map<String, Object> shift = shiftOf(s, bid, r.need("PREPAREID"));
                shift.put("PRINT_COUNT", (long) dbl(shift, "PRINT_COUNT") + 1);
                return ok();
            }
            Map<String, Object> p = s.find("shiftPrepares", "PREPAREID", r.need("PREPAREID"));
            if (p == null || !bid.equals(str(p, "BUSINESS_ID"))
                    || !str(user, "USER_BUSINESS_ID").equals(str(p, "USER_BUSINESS_ID"))) {
                throw new Backend.ApiError("2011", "交班信息已失效，请重新打开交班单");
            }
            if ((long) dbl(p, "SHIFT_COUNT") != s.where("shifts", "BUSINESS_ID", bid).size()) {
                s.list("shiftPrepares").remove(p);
                throw new Backend.ApiError("2011", "已有人交班，请重新打开交班单");
            }
            if (!r.has("TO_USER_BUSINESS_ID")) {
                throw new Backend.ApiError("1002", "请选择收款人");
            }
            Map<String, Object> to = s.find("users", "USER_BUSINESS_ID", r.need("TO_USER_BUSINESS_ID"));
            if (to == null || !bid.equals(str(to, "BUSINESS_ID")) || !"0".equals(str(to, "STATUS"))
                    || str(to, "USER_BUSINESS_ID").equals(str(user, "USER_BUSINESS_ID"))) {
                throw new Backend.ApiError("2001", "收款人不存在");
            }
            long location = fen(r, "LOCATION_CASH");
            long upload = fen(r, "UPLOAD_CASH");
            long total = (long) dbl(p, "CASHAMOUNT");
            if (location + upload != total) {
                throw new Backend.ApiError("2010", "预留金额与上缴金额之和应等于收款总额 " + yuan(total));
            }
            Map<String, Object> shift = new LinkedHashMap<>();
            shift.put("USER_SWITCH_ID", s.newId("S"));
            shift.put("BUSINESS_ID", bid);
            shift.put("FROM_USER_ID", str(user, "USER_BUSINESS_ID"));
            shift.put("FROM_USER", str(user, "NAME"));
            shift.put("TO_USER_ID", str(to, "USER_BUSINESS_ID"));
            shift.put("TO_USER", str(to, "NAME"));
            shift.put("LOCATION_CASH", String.valueOf(location));
            shift.put("UPLOAD_CASH", String.valueOf(upload));
            shift.put("CASH", p.get("CASH"));
            shift.put("PREV_LOCATION", p.get("PREV_LOCATION"));
            shift.put("CASHAMOUNT", total);
            shift.put("START_DATE", p.get("START_DATE"));
            shift.put("CREATE_DATE", Store.now());
            shift.put("PRINT_COUNT", 1L);
            s.list("shifts").add(shift);
            s.list("shiftPrepares").remove(p);
            return ok();
        });

        b.on("dc/appBusiness/getSwitchList.nla", r -> {
            Map<String, Object> user = s.auth(r);
            Map<String, Object> biz = s.business(r, user);
            self(r, user);
            String me = str(user, "USER_BUSINESS_ID");
            boolean boss = "BOSS".equals(str(user, "ROLE_ID"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> sh : s.where("shifts", "BUSINESS_ID", str(biz, "BUSINESS_ID"))) {
                if (boss || me.equals(str(sh, "FROM_USER_ID")) || me.equals(str(sh, "TO_USER_ID"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String k : new String[]{"USER_SWITCH_ID", "BUSINESS_ID", "FROM_USER_ID", "FROM_USER",
                            "TO_USER_ID", "TO_USER", "LOCATION_CASH", "UPLOAD_CASH", "CREATE_DATE"}) {
                        row.put(k, str(sh, k));
                    }
                    rows.add(row);
                }
            }
            Collections.reverse(rows);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("totalPage", Backend.totalPage(rows.size(), r));
            return ok(d, Backend.page(rows, r));
        });

        // The handover's detail page (ReliefDetailActivity's web view).
        b.on("dc/appBusiness/userSwitchItem.nla", r -> {
            Map<String, Object> biz = s.business(r, s.auth(r));
            Map<String, Object> sh = shiftOf(s, str(biz, "BUSINESS_ID"), r.need("USER_SWITCH_ID"));
            String start = str(sh, "START_DATE");
            StringBuilder h = new StringBuilder("<h3>").append(Backend.esc(str(biz, "NAME"))).append(" 交班单</h3><table>");
            row(h, "交款人", str(sh, "FROM_USER"));
            row(h, "收款人", str(sh, "TO_USER"));
            row(h, "班次", (start.isEmpty() ? "开店" : start) + " 至 " + str(sh, "CREATE_DATE"));
            row(h, "现金实收", yuan((long) dbl(sh, "CASH")));
            row(h, "上次预留", yuan((long) dbl(sh, "PREV_LOCATION")));
            row(h, "收款总额", yuan((long) dbl(sh, "CASHAMOUNT")));
            row(h, "预留金额", yuan(Long.parseLong(str(sh, "LOCATION_CASH"))));
            row(h, "上缴金额", yuan(Long.parseLong(str(sh, "UPLOAD_CASH"))));
            row(h, "打印次数", String.valueOf((long) dbl(sh, "PRINT_COUNT")));
            h.append("</table>");
            return Backend.page("交班单详情", h.toString());
        });
    }

    // ---- wallet ----

    /** The figures of a withdrawal of amount (fen) now. */
    static class Quote {
        long amount;
        long poundage;
        long unionpay;
        long service;
        int serviceDay;
        String start;

        long estimate() {
            return amount - poundage - unionpay - service;
        }
    }

    static Quote quote(Store s, Map<String, Object> biz, long amount) {
        Quote q = new Quote();
        q.amount = amount;
        q.poundage = Math.round(amount * rate(biz));
        q.unionpay = amount > 0 ? UNIONPAY_FEE : 0;
        Map<String, Object> last = null;
        for (Map<String, Object> w : s.where("withdrawals", "BUSINESS_ID", str(biz, "BUSINESS_ID"))) {
            last = w;
        }
        if (last != null) {
            // Charged up to the day of the last withdrawal.
            q.start = str(last, "CREATEDATE");
            q.serviceDay = days(q.start, Store.now());
        } else {
            // Charged from the first day with takings, that day included.
            String first = null;
            for (Map<String, Object> e : takings(s, biz)) {
                if (first == null || str(e, "CREATEDATE").compareTo(first) < 0) {
                    first = str(e, "CREATEDATE");
                }
            }
            q.start = first == null ? Store.now() : first;
            q.serviceDay = first == null ? 0 : days(first, Store.now()) + 1;
        }
        if ("RECHARGE".equals(str(biz, "PAY_MODE")) || amount <= 0) {
            q.serviceDay = 0;
        }
        q.service = q.serviceDay * Math.round(dbl(biz, "SERVICE_CHARGE") * 100);
        return q;
    }

    /** The fee rate: PROPORTION is kept in per cent (0.6 means 0.6%). */
    static double rate(Map<String, Object> biz) {
        return dbl(biz, "PROPORTION") / 100.0;
    }

    static long balanceFen(Store s, Map<String, Object> biz) {
        long sum = 0;
        for (Map<String, Object> e : takings(s, biz)) {
            sum += (Long) e.get("FEN");
        }
        for (Map<String, Object> w : s.where("withdrawals", "BUSINESS_ID", str(biz, "BUSINESS_ID"))) {
            sum -= (long) dbl(w, "WITHDRAW_AMOUNT");
        }
        return sum;
    }

    /** Online takings and their refunds, oldest first; FEN signed. */
    static List<Map<String, Object>> takings(Store s, Map<String, Object> biz) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Order o : s.orders) {
            if (!o.businessId.equals(str(biz, "BUSINESS_ID")) || !"CHECKEDOUT".equals(o.status)
                    || !ONLINE.contains(o.operationPay) || o.receivedFen <= 0) {
                continue;
            }
            out.add(entry("ORDER", o.receivedFen, "COMPLETE", o.created));
            if (o.refundFen > 0) {
                out.add(entry(ALIPAY.contains(o.operationPay) ? "ALI_REFUND_ORDER" : "WX_REFUND_ORDER",
                        -o.refundFen, "COMPLETE", o.updated));
            }
        }
        return out;
    }

    /** Every entry of the store's wallet, newest first, as WithdrawListBean rows. */
    static List<Map<String, Object>> ledger(Store s, Map<String, Object> biz) {
        List<Map<String, Object>> all = takings(s, biz);
        for (Map<String, Object> w : s.where("withdrawals", "BUSINESS_ID", str(biz, "BUSINESS_ID"))) {
            String st = str(w, "ORDERSTAUTS");
            String at = str(w, "CREATEDATE");
            // Oldest first here, so the fees go before the transfer, which lists first.
            String[][] fees = {{"SERVICE", "SERVICE_AMOUNT"}, {"UNIONPAY_CHANGE", "UNIONPAY_CHANGE"}, {"PROCEDURES", "POUNDAGE"}};
            for (String[] f : fees) {
                long v = (long) dbl(w, f[1]);
                if (v > 0) {
                    all.add(entry(f[0], -v, st, at));
                }
            }
            all.add(entry("WITHDRAWALS", -(long) dbl(w, "ESTIMATE_AMOUNT"), st, at));
        }
        // Stable: entries of one moment keep their order.
        Collections.sort(all, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> c) {
                return str(a, "CREATEDATE").compareTo(str(c, "CREATEDATE"));
            }
        });
        Collections.reverse(all);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> e : all) {
            Map<String, Object> row = new LinkedHashMap<>(e);
            row.remove("FEN");
            rows.add(row);
        }
        return rows;
    }

    static Map<String, Object> entry(String type, long fen, String status, String at) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("TRANSACTIONTYPE", type);
        e.put("AMOUNT", (fen >= 0 ? "+" : "-") + yuan(Math.abs(fen)));
        e.put("ORDERSTAUTS", status);
        e.put("CREATEDATE", at);
        e.put("FEN", fen);
        return e;
    }

    /** Whole days between the dates of two "yyyy-MM-dd HH:mm:ss" times. */
    static int days(String from, String to) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        try {
            long ms = f.parse(to.substring(0, 10)).getTime() - f.parse(from.substring(0, 10)).getTime();
            return (int) Math.max(0, Math.round(ms / 86400000.0));
        } catch (ParseException | StringIndexOutOfBoundsException e) {
            return 0;
        }
    }

    static void boss(Map<String, Object> user) {
        if (!"BOSS".equals(str(user, "ROLE_ID"))) {
            throw new Backend.ApiError("1006", "只有店主可以操作钱包");
        }
    }

    // ---- shifts ----

    /** USER_BUSINESS_ID names whose shift it is: only the signed-in user's own. */
    static void self(Req r, Map<String, Object> user) {
        if (!str(user, "USER_BUSINESS_ID").equals(r.need("USER_BUSINESS_ID"))) {
            throw new Backend.ApiError("1006", "只能办理自己的交班");
        }
    }

    static Map<String, Object> lastShift(Store s, String businessId) {
        List<Map<String, Object>> l = s.where("shifts", "BUSINESS_ID", businessId);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    static Map<String, Object> shiftOf(Store s, String businessId, String id) {
        Map<String, Object> sh = s.get("shifts", "USER_SWITCH_ID", id, "交班单");
        if (!businessId.equals(str(sh, "BUSINESS_ID"))) {
            throw new Backend.ApiError("1006", "无权查看该交班单");
        }
        return sh;
    }

    /** Cash taken at the till (cash checkouts less refunds) that no handover has counted yet. */
    static long cashNotCounted(Store s, String businessId) {
        long sum = 0;
        for (Order o : s.orders) {
            if (o.businessId.equals(businessId) && "CHECKEDOUT".equals(o.status) && CASH.contains(o.operationPay)) {
                sum += o.receivedFen - o.refundFen;
            }
        }
        for (Map<String, Object> sh : s.where("shifts", "BUSINESS_ID", businessId)) {
            sum -= (long) dbl(sh, "CASH");
        }
        return sum;
    }

    /** A whole, non-negative amount in fen. */
    static long fen(Req r, String name) {
        String v = r.opt(name).trim();
        if (v.isEmpty()) {
            return 0;
        }
        if (!v.matches("\\d+")) {
            throw new Backend.ApiError("1003", "金额不正确");
        }
        return Long.parseLong(v);
    }

    static String yuan(long fen) {
        return Store.money(fen / 100.0);
    }

    static String text(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static void row(StringBuilder h, String label, String value) {
        h.append("<tr><td>").append(label).append("</td><td>").append(Backend.esc(value)).append("</td></tr>");
    }
}
