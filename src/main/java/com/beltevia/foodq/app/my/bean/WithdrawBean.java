/*
 * Carries the values of one withdraw request as seven private strings: TOKEN, STOKEN, USERID,
 * BUSINESS_ID, USER_BUSINESS_ID, WITHDRAW_AMOUNT and smsCode. Each is read and written only
 * through its own getter and setter. Nothing here checks or combines them, so an unset field stays
 * null.
 */
package com.beltevia.foodq.app.my.bean;

import com.beltevia.foodq.base.BaseBean;

public class WithdrawBean extends BaseBean {

    private String TOKEN;
    private String STOKEN;
    private String USERID;
    private String BUSINESS_ID;
    private String USER_BUSINESS_ID;
    /**
     * Stored as text, not a number; this class neither parses it nor checks its sign or format, so
     * a caller doing arithmetic must convert it and handle null.
     */
    private String WITHDRAW_AMOUNT;
    private String smsCode;

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }

    public String getSTOKEN() {
        return STOKEN;
    }

    public void setSTOKEN(String STOKEN) {
        this.STOKEN = STOKEN;
    }

    public String getUSERID() {
        return USERID;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }

    public String getBUSINESS_ID() {
        return BUSINESS_ID;
    }

    public void setBUSINESS_ID(String BUSINESS_ID) {
        this.BUSINESS_ID = BUSINESS_ID;
    }

    public String getUSER_BUSINESS_ID() {
        return USER_BUSINESS_ID;
    }

    public void setUSER_BUSINESS_ID(String USER_BUSINESS_ID) {
        this.USER_BUSINESS_ID = USER_BUSINESS_ID;
    }

    public String getWITHDRAW_AMOUNT() {
        return WITHDRAW_AMOUNT;
    }

    public void setWITHDRAW_AMOUNT(String WITHDRAW_AMOUNT) {
        this.WITHDRAW_AMOUNT = WITHDRAW_AMOUNT;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
