package com.beltevia.foodq.bean;

/**
 * The extras of a push message, parsed with Gson: its type (wxorder, waimaiOrder, call, noprint,
 * confirmorder, auditresult), the page to open and the order it concerns.
 */
public class JPushBean {

    private String type;
    private String url;
    private String orderid;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getOrderid() {
        return orderid;
    }

    @Override
    public String toString() {
        return "JPushBean{type='" + type + "', url='" + url + "', orderid='" + orderid + "'}";
    }
}
