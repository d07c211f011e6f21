package com.beltevia.foodq.backend;

/**
 * Order tab: unpaid and checked-out orders, checkout, free meal, history, change table.
 * Their paths live in OrderHandlers (lists, checkOut, noCheckOut, saveBlackList, refund, adjustable,
 * the WeChat/Alipay codes); this class holds the customer's side of a payment code.
 */
class OrderTabHandlers {

    static void register(final Backend b) {
    }

    /**
     * The customer pays a WeChat/Alipay code the app showed (its code_url, "prefix" + order id +
     * "-" + amount due in fen): the order is checked out with that code's pay type. A code for an
     * amount that is no longer due (dishes added or returned since) is refused.
     */
    static void payCode(Store s, String codeUrl) {
        String pay = codeUrl.startsWith("weixin://") ? "2" : codeUrl.contains("alipay") ? "3" : null;
        int dash = codeUrl.lastIndexOf('-');
        int start = Math.max(codeUrl.lastIndexOf('='), codeUrl.lastIndexOf('/')) + 1;
        if (pay == null || dash <= start) {
            throw new IllegalArgumentException("not a payment code: " + codeUrl);
        }
        Order o = s.order(codeUrl.substring(start, dash));
        if (!s.pendingPayments.containsKey(o.id)) {
            throw new IllegalStateException("no payment code is open for order " + o.id);
        }
        long due = o.amountFen() - o.discountFen;
        if (due != Long.parseLong(codeUrl.substring(dash + 1))) {
            throw new IllegalStateException("code for " + codeUrl.substring(dash + 1) + " fen, but " + due + " is due");
        }
        s.pendingPayments.put(o.id, pay);
        s.payOrder(o.id);
    }
}
