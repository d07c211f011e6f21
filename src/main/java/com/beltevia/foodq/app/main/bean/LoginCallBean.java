/*
 * Bundles a phone, code and token given at construction, with setters to change them and a
 * toString that prints all three.
 */
package com.beltevia.foodq.app.main.bean;

import com.beltevia.foodq.base.BaseBean;

/**
 * 请求传递参数的 javabean
 */
public class LoginCallBean extends BaseBean {

    private String PHONE;
    private String CODE;
    private String TOKEN;

    public LoginCallBean(String phone, String code, String token) {
        // Parameter names are lower case, so the bare upper-case names here refer to the fields;
        // the setters use this because their parameters share the field names.
        PHONE = phone;
        CODE = code;
        TOKEN = token;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, e.g. PHONE='null'.
        return "LoginCallBean{" +
                "PHONE='" + PHONE + '\'' +
                ", CODE='" + CODE + '\'' +
                ", TOKEN='" + TOKEN + '\'' +
                '}';
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String TOKEN) {
        this.TOKEN = TOKEN;
    }
}
