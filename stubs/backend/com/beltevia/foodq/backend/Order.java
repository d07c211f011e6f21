package com.beltevia.foodq.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An order and its dish lines. Status: PRECONFIM (to confirm), OUTSTANDING (unpaid), CHECKEDOUT
 * (paid; REFUND_AMOUNT set once refunded), BLACKLIST (free meal), CANCEL. Amounts as the app reads
 * them: ORDER_AMOUNT, DISCOUNT_AMOUNT and REFUND_AMOUNT in fen, TOTAL_AMOUNT and dish prices in
 * yuan.
 */
public class Order {
    static class Line {
        String id;
        String foodId;
        String tagId;
        String name;
        String shopMenuId;
        String shopMenuName;
        double price;
        double originalPrice;
        int foodType;
        int quantity;
        int retreat;
        String remarks = "";
        String created;

        int current() {
            return quantity - retreat;
        }
    }

    String id;
    String uniqueId;
    String businessId;
    String ramadhin = "0";
    String ramadhinName = "";
    String orderType = "EATINSHOP";
    String source = "ORDER_AUTO";
    String status = "OUTSTANDING";
    String operationPay = "";
    String remarks = "";
    String openId = "";
    String created;
    String updated;
    String createdBy = "";
    String checkedBy = "";
    String blacklistNotes = "";
    long discountFen;
    long receivedFen;
    long refundFen;
    int printQuantity;
    /** Queue-number calling: "" not called, CALLED, TAKEN. */
    String callState = "";
    final List<Line> lines = new ArrayList<>();

    boolean isOpen() {
        return "OUTSTANDING".equals(status) || "PRECONFIM".equals(status);
    }

    /** The dishes' value now, in fen (returned dishes left out). */
    long amountFen() {
        long sum = 0;
        for (Line l : lines) {
            sum += Math.round(l.price * 100) * l.current();
        }
        return sum;
    }

    int totalQuantity() {
        int n = 0;
        for (Line l : lines) {
            n += l.current();
        }
        return n;
    }

    /** TOTAL_AMOUNT in yuan: what was received once checked out, what is due before. */
    double totalYuan() {
        if ("CHECKEDOUT".equals(status)) {
            return receivedFen / 100.0;
        }
        return Math.max(0, amountFen() - discountFen) / 100.0;
    }

    void addLine(Line add, String lineId, String now) {
        for (Line l : lines) {
            if (l.foodId.equals(add.foodId) && eq(l.tagId, add.tagId) && l.price == add.price) {
                l.quantity += add.quantity;
                return;
            }
        }
        add.id = lineId;
        add.created = now;
        lines.add(add);
    }

    void checkOut(long receivedFen, long discountFen, String pay, String userId) {
        this.receivedFen = receivedFen;
        this.discountFen = discountFen;
        this.operationPay = pay;
        this.status = "CHECKEDOUT";
        if (userId != null) {
            this.checkedBy = userId;
        }
        this.updated = Store.now();
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** The fields of OrderListBean/OrderItemBean/TableOrderListBean rows. */
    Map<String, Object> toMap(Store store) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("ORDER_ID", id);
        m.put("UNIQUE_ID", uniqueId);
        m.put("BUSINESS_ID", businessId);
        m.put("RAMADHIN", ramadhin);
        m.put("RAMADHIN_NAME", "PACK".equals(orderType) ? "打包" : ramadhinName);
        Map<String, Object> t = store.tableByNumber(businessId, ramadhin);
        m.put("DINING_ID", t == null ? "" : Store.str(t, "DINING_ID"));
        m.put("ORDER_TYPE", orderType);
        m.put("ORDER_SOURCE", source);
        m.put("STATUS", status);
        m.put("OPERATION_PAY", operationPay);
        m.put("REMARKS", remarks);
        m.put("DESCRIPTION", remarks);
        m.put("BLACKLIST_NOTES", blacklistNotes);
        m.put("CREATEDATE", created);
        m.put("CREATED", created);
        m.put("UPDATEDATE", updated);
        m.put("PRINT_QUANTITY", String.valueOf(printQuantity));
        m.put("ORDER_AMOUNT", amountFen());
        m.put("DISCOUNT_AMOUNT", discountFen);
        m.put("REFUND_AMOUNT", refundFen);
        m.put("TOTAL_AMOUNT", totalYuan());
        m.put("TOTAL_QUANTITY", totalQuantity());
        Map<String, Object> creator = store.find("users", "USER_BUSINESS_ID", createdBy);
        Map<String, Object> checker = store.find("users", "USER_BUSINESS_ID", checkedBy);
        m.put("ORDER_USER_NAME", creator == null ? "" : Store.str(creator, "NAME"));
        m.put("CHECK_USER_NAME", checker == null ? "" : Store.str(checker, "NAME"));
        m.put("CREATERUSERID", createdBy);
        m.put("CREATERUSERNAME", creator == null ? "" : Store.str(creator, "NAME"));
        m.put("ISDELETE", "0");
        m.put("DISABLED", "0");
        List<Map<String, Object>> children = new ArrayList<>();
        for (Line l : lines) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("ORDER_FOOD_ID", l.id);
            c.put("ORDER_ID", id);
            c.put("BUSINESS_ID", businessId);
            c.put("FOOD_ID", l.foodId);
            c.put("FOOD_TAGS_ID", l.tagId == null ? "" : l.tagId);
            c.put("NAME", l.name);
            c.put("SHOP_MENU_ID", l.shopMenuId);
            c.put("SHOP_MENU_NAME", l.shopMenuName);
            c.put("PRICE", l.price);
            c.put("SALE_PRICE", l.price);
            c.put("ORIGINAL_PRICE", l.originalPrice);
            c.put("FOOD_TYPE", l.foodType);
            // Ordered; returned ones are RETREAT_QUANTITY (the app shows and returns QUANTITY - RETREAT_QUANTITY).
            c.put("QUANTITY", String.valueOf(l.quantity));
            c.put("RETREAT_QUANTITY", String.valueOf(l.retreat));
            c.put("TOTAL", Math.round(l.price * 100) * l.current() / 100.0);
            c.put("STATUS", l.current() == 0 ? "RETREAT" : "NORMAL");
            c.put("IS_SALE", "0");
            c.put("REMARKS", l.remarks);
            c.put("CREATEDATE", l.created);
            c.put("ISDELETE", "0");
            c.put("DISABLED", "0");
            children.add(c);
        }
        m.put("children", children);
        return m;
    }
}
