/*
 * Holds a status string, a message string, an untyped list and a DatasetBean of five String
 * values, each stored and returned unchanged through a plain getter and setter.
 */
package com.beltevia.foodq.app.main.bean;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

public class RegisterBean extends BaseBean {

    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
    private String status;
    /**
     * Wildcard list whose elements read as Object; it is returned by reference, not copied.
     */
    private List<?> dataset_line;

    public DataMapListBean getDataMapList() {
        return dataMapList;
    }

    public void setDataMapList(DataMapListBean dataMapList) {
        this.dataMapList = dataMapList;
    }

    public DatasetBean getDataset() {
        return dataset;
    }

    public void setDataset(DatasetBean dataset) {
        this.dataset = dataset;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<?> getDataset_line() {
        return dataset_line;
    }

    public void setDataset_line(List<?> dataset_line) {
        this.dataset_line = dataset_line;
    }

    /**
     * Declares no fields, so an instance carries no values.
     */
    public static class DataMapListBean {
    }

    /**
     * A separate class from LoginBean.DatasetBean even though the fields overlap, so a value in
     * one is never copied into the other by this code.
     */
    public static class DatasetBean {

        private String LOGIN_IP;
        private String PHONE;
        private String USER_BUSINESS_ID;
        private String LAST_LOGIN;
        /**
         * Every field here is a String defaulting to null, so a caller that reads USER_TOKEN
         * before it is set gets null, not an empty string.
         */
        private String USER_TOKEN;

        public String getUSER_TOKEN() {
            return USER_TOKEN;
        }

        public void setUSER_TOKEN(String USER_TOKEN) {
            this.USER_TOKEN = USER_TOKEN;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public String getLOGIN_IP() {
            return LOGIN_IP;
        }

        public void setLOGIN_IP(String LOGIN_IP) {
            this.LOGIN_IP = LOGIN_IP;
        }

        public String getLAST_LOGIN() {
            return LAST_LOGIN;
        }

        public void setLAST_LOGIN(String LAST_LOGIN) {
            this.LAST_LOGIN = LAST_LOGIN;
        }

        public String getUSER_BUSINESS_ID() {
            return USER_BUSINESS_ID;
        }

        public void setUSER_BUSINESS_ID(String USER_BUSINESS_ID) {
            this.USER_BUSINESS_ID = USER_BUSINESS_ID;
        }
    }
}
