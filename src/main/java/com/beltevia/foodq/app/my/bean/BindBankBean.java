/*
 * Mutable holder of seven String values: TOKEN, STOKEN and USERID, a BUSINESS_ID and three bank
 * card details. It only stores and returns values; nothing is validated or combined, and every
 * field is null until its setter is called.
 */
package com.beltevia.foodq.app.my.bean;

import com.beltevia.foodq.base.BaseBean;

public class BindBankBean extends BaseBean {

    private String TOKEN;
    private String STOKEN;
    private String USERID;
    private String BUSINESS_ID;
    private String BANK_NAME;
    private String BANKCARD_NAME;
    /**
     * BANKCARD_CODE is a String, so any leading zeros are kept. Converting it to a number would
     * drop them; for example, "0012" would become 12.
     */
    private String BANKCARD_CODE;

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

    public String getBANK_NAME() {
        return BANK_NAME;
    }

    public void setBANK_NAME(String BANK_NAME) {
        this.BANK_NAME = BANK_NAME;
    }

    public String getBANKCARD_NAME() {
        return BANKCARD_NAME;
    }

    public void setBANKCARD_NAME(String BANKCARD_NAME) {
        this.BANKCARD_NAME = BANKCARD_NAME;
    }

    public String getBANKCARD_CODE() {
        return BANKCARD_CODE;
    }

    public void setBANKCARD_CODE(String BANKCARD_CODE) {
        this.BANKCARD_CODE = BANKCARD_CODE;
    }
}
