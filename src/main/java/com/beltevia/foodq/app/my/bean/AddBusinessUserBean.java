/*
 * Mutable holder of ten String values: TOKEN, STOKEN and USERID, plus the fields of one business
 * user, each read and written through its own getter and setter. Nothing is validated, computed or
 * defaulted. Every field stays null until its setter runs, and setters store null or empty strings
 * unchanged.
 */
package com.beltevia.foodq.app.my.bean;

import com.beltevia.foodq.base.BaseBean;

public class AddBusinessUserBean extends BaseBean {

    /**
     * TOKEN, STOKEN and USERID are set apart from the user fields below, and no method here checks
     * that any of them has been filled in.
     */
    private String TOKEN;
    private String STOKEN;
    private String USERID;

    private String BUSINESS_ID;
    private String PHONE;
    private String ROLE_ID;
    private String NAME;
    private String STATUS;
    /**
     * USER_BUSINESS_ID also appears in BusinessUserListBean.DatasetLineBean and
     * DelectBusinessUserBean.DatasetBean. The values share only a name, so a caller must copy one
     * across by hand.
     */
    private String USER_BUSINESS_ID;

    public String getUSER_BUSINESS_ID() {
        return USER_BUSINESS_ID;
    }

    public void setUSER_BUSINESS_ID(String USER_BUSINESS_ID) {
        this.USER_BUSINESS_ID = USER_BUSINESS_ID;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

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

    public String getROLE_ID() {
        return ROLE_ID;
    }

    public void setROLE_ID(String ROLE_ID) {
        this.ROLE_ID = ROLE_ID;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

}
