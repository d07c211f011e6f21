/*
 * Mutable holder of ten String values: TOKEN, STOKEN and USERID, then a business id, a food id and
 * the fields of one tag entry. Every field starts as null, and each setter stores its argument as
 * given, with no check on format or range.
 */
package com.beltevia.foodq.app.my.bean;

import com.beltevia.foodq.base.BaseBean;

public class AddMutliTypeBean extends BaseBean {

    private String TOKEN;
    private String STOKEN;
    private String USERID;


    private String BUSINESS_ID;
    private String FOOD_ID;
    private String TAGS_NAME;
    /**
     * PRICE is a String here but a double in FoodSpecificationBean.DatasetLineBean, so copying
     * between the two needs a conversion. For example, Double.parseDouble("12.5") gives 12.5, and
     * text that is not a number throws NumberFormatException.
     */
    private String PRICE;
    /**
     * SORT is kept as text, so comparing two values as strings puts "10" before "9". Numeric order
     * needs the values parsed first.
     */
    private String SORT;
    private String REMARKS;
    private String FOOD_TAGS_ID;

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

    public String getFOOD_ID() {
        return FOOD_ID;
    }

    public void setFOOD_ID(String FOOD_ID) {
        this.FOOD_ID = FOOD_ID;
    }

    public String getTAGS_NAME() {
        return TAGS_NAME;
    }

    public void setTAGS_NAME(String TAGS_NAME) {
        this.TAGS_NAME = TAGS_NAME;
    }

    public String getPRICE() {
        return PRICE;
    }

    public void setPRICE(String PRICE) {
        this.PRICE = PRICE;
    }

    public String getSORT() {
        return SORT;
    }

    public void setSORT(String SORT) {
        this.SORT = SORT;
    }

    public String getREMARKS() {
        return REMARKS;
    }

    public void setREMARKS(String REMARKS) {
        this.REMARKS = REMARKS;
    }

    public String getFOOD_TAGS_ID() {
        return FOOD_TAGS_ID;
    }

    public void setFOOD_TAGS_ID(String FOOD_TAGS_ID) {
        this.FOOD_TAGS_ID = FOOD_TAGS_ID;
    }
}
