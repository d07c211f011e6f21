/*
 * Collects the string fields for submitting an order, each set and read through its own accessor
 * pair, with toString printing all twelve.
 */
package com.beltevia.foodq.app.service.bean;

import com.beltevia.foodq.base.BaseBean;

/**
 * 提交订单的实体类
 */
public class SubmitOrderBean extends BaseBean {

    /**
     * Every field is a String that starts as null, and nothing here checks that any is filled
     * before the bean is used.
     */
    private String OPENID;

    public String getOPENID() {
        return OPENID;
    }

    public void setOPENID(String OPENID) {
        this.OPENID = OPENID;
    }

    private String REMARKS;

    public String getREMARKS() {
        return REMARKS;
    }

    public void setREMARKS(String REMARKS) {
        this.REMARKS = REMARKS;
    }

    /**
     * 购物车或直接支付
     */
    private String ORDER_TYPE;

    public String getORDER_TYPE() {
        return ORDER_TYPE;
    }

    public void setORDER_TYPE(String ORDER_TYPE) {
        this.ORDER_TYPE = ORDER_TYPE;
    }

    private String USER_BUSINESS_ID;

    public String getUSER_BUSINESS_ID() {
        return USER_BUSINESS_ID;
    }

    public void setUSER_BUSINESS_ID(String USER_BUSINESS_ID) {
        this.USER_BUSINESS_ID = USER_BUSINESS_ID;
    }


    private String ORDER_ID;

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    private String TOKEN;

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    private String STOKEN;

    public String getSTOKEN() {
        return STOKEN;
    }

    public void setSTOKEN(String STOKEN) {
        this.STOKEN = STOKEN;
    }

    private String USERID;

    public String getUSERID() {
        return USERID;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }

    private String BUSINESS_ID;

    public String getBUSINESS_ID() {
        return BUSINESS_ID;
    }

    public void setBUSINESS_ID(String BUSINESS_ID) {
        this.BUSINESS_ID = BUSINESS_ID;
    }

    private String OPERATION_PAY;

    public String getOPERATION_PAY() {
        return OPERATION_PAY;
    }

    public void setOPERATION_PAY(String OPERATION_PAY) {
        this.OPERATION_PAY = OPERATION_PAY;
    }

    private String RAMADHIN;

    public String getRAMADHIN() {
        return RAMADHIN;
    }

    public void setRAMADHIN(String RAMADHIN) {
        this.RAMADHIN = RAMADHIN;
    }

    /**
     * A single String rather than a list, so any collection has to be turned into one string
     * before setEntities is called.
     */
    private String entities;

    public String getEntities() {
        return entities;
    }

    public void setEntities(String entities) {
        this.entities = entities;
    }

    /**
     * Lists all twelve fields, in an order that differs from the declarations. A field added to
     * the class is missing from this output until it is added here too.
     */
    @Override
    public String toString() {
        // Null fields print inside the quotes as text, so an unset TOKEN shows as TOKEN='null',
        // the same as a field that actually holds the word null.
        return "SubmitOrderBean{" +
                "TOKEN='" + TOKEN + '\'' +
                ", STOKEN='" + STOKEN + '\'' +
                ", USERID='" + USERID + '\'' +
                ", BUSINESS_ID='" + BUSINESS_ID + '\'' +
                ", OPERATION_PAY='" + OPERATION_PAY + '\'' +
                ", RAMADHIN='" + RAMADHIN + '\'' +
                ", ORDER_ID='" + ORDER_ID + '\'' +
                ", entities='" + entities + '\'' +
                ", USER_BUSINESS_ID='" + USER_BUSINESS_ID + '\'' +
                ", ORDER_TYPE='" + ORDER_TYPE + '\'' +
                ", REMARKS='" + REMARKS + '\'' +
                ", OPENID='" + OPENID + '\'' +
                '}';
    }
}
