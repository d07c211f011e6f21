/*
 * Holds a response made of a status, a message, one summary block and a list of line records, with
 * only getters and setters. The summary block mixes three primitive doubles with one String. The
 * list's records carry twelve String fields each. A caller gets the summary through getDataset()
 * and the records through getDataset_line(); both return null until set. Unlike the same-named
 * nested class in ReliefBean, the line record type here does not implement Serializable.
 */
package com.beltevia.foodq.app.my.bean;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

public class ReliefInfoBean extends BaseBean {

    /**
     * DataMapListBean declares no members, so this field holds an object with nothing to read.
     */
    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
    private String status;
    /**
     * The getter returns the stored list itself, so callers share it with this bean rather than
     * getting a separate list.
     */
    private List<DatasetLineBean> dataset_line;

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

    public List<DatasetLineBean> getDataset_line() {
        return dataset_line;
    }

    public void setDataset_line(List<DatasetLineBean> dataset_line) {
        this.dataset_line = dataset_line;
    }

    public static class DataMapListBean {
    }

    /**
     * PREV_LOCATION, CASHAMOUNT and CASH are primitive doubles. When they are unset they read as
     * 0.0, so a missing value and a real zero cannot be told apart. Being binary floating point,
     * they can also fail exact comparisons: 0.1 + 0.2 yields 0.30000000000000004, not 0.3.
     */
    public static class DatasetBean {

        private double PREV_LOCATION;
        private double CASHAMOUNT;
        private double CASH;
        /**
         * Unlike its three neighbours, this is a String, so it reads as null rather than a numeric
         * default when unset.
         */
        private String PREPAREID;

        public double getPREV_LOCATION() {
            return PREV_LOCATION;
        }

        public void setPREV_LOCATION(double PREV_LOCATION) {
            this.PREV_LOCATION = PREV_LOCATION;
        }

        public double getCASHAMOUNT() {
            return CASHAMOUNT;
        }

        public void setCASHAMOUNT(double CASHAMOUNT) {
            this.CASHAMOUNT = CASHAMOUNT;
        }

        public double getCASH() {
            return CASH;
        }

        public void setCASH(double CASH) {
            this.CASH = CASH;
        }

        public String getPREPAREID() {
            return PREPAREID;
        }

        public void setPREPAREID(String PREPAREID) {
            this.PREPAREID = PREPAREID;
        }
    }

    /**
     * Twelve String fields, each with one plain getter and setter. Every unset field reads as
     * null, so any field used in display or comparison needs a null check.
     */
    public static class DatasetLineBean {

        /**
         * BUSINESS_ID and USER_BUSINESS_ID are two separate fields, and this class does nothing to
         * keep them in step.
         */
        private String BUSINESS_ID;
        /**
         * This per-record STATUS is distinct from the outer status field of ReliefInfoBean; the
         * two are stored and returned independently.
         */
        private String STATUS;
        private String BUSINESS_NAME;
        private String PHONE;
        /**
         * CREATEDATE, UPDATEDATE and LAST_LOGIN are kept as raw text, so sorting them with
         * compareTo orders by characters, not by time.
         */
        private String CREATEDATE;
        private String ROLE_ID;
        private String LOGIN_IP;
        private String UPDATEDATE;
        private String LAST_LOGIN;
        private String REMARK;
        private String USER_BUSINESS_ID;
        private String NAME;

        public String getBUSINESS_ID() {
            return BUSINESS_ID;
        }

        public void setBUSINESS_ID(String BUSINESS_ID) {
            this.BUSINESS_ID = BUSINESS_ID;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getBUSINESS_NAME() {
            return BUSINESS_NAME;
        }

        public void setBUSINESS_NAME(String BUSINESS_NAME) {
            this.BUSINESS_NAME = BUSINESS_NAME;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public String getCREATEDATE() {
            return CREATEDATE;
        }

        public void setCREATEDATE(String CREATEDATE) {
            this.CREATEDATE = CREATEDATE;
        }

        public String getROLE_ID() {
            return ROLE_ID;
        }

        public void setROLE_ID(String ROLE_ID) {
            this.ROLE_ID = ROLE_ID;
        }

        public String getLOGIN_IP() {
            return LOGIN_IP;
        }

        public void setLOGIN_IP(String LOGIN_IP) {
            this.LOGIN_IP = LOGIN_IP;
        }

        public String getUPDATEDATE() {
            return UPDATEDATE;
        }

        public void setUPDATEDATE(String UPDATEDATE) {
            this.UPDATEDATE = UPDATEDATE;
        }

        public String getLAST_LOGIN() {
            return LAST_LOGIN;
        }

        public void setLAST_LOGIN(String LAST_LOGIN) {
            this.LAST_LOGIN = LAST_LOGIN;
        }

        public String getREMARK() {
            return REMARK;
        }

        public void setREMARK(String REMARK) {
            this.REMARK = REMARK;
        }

        public String getUSER_BUSINESS_ID() {
            return USER_BUSINESS_ID;
        }

        public void setUSER_BUSINESS_ID(String USER_BUSINESS_ID) {
            this.USER_BUSINESS_ID = USER_BUSINESS_ID;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }
    }
}
