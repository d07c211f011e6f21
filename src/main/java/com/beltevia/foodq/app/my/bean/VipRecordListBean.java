/*
 * Holds a list response made of msg and status strings, a DatasetBean carrying totalPage, a list
 * of DatasetLineBean rows, and an empty DataMapListBean. Each row keeps thirteen upper-case fields
 * plus one camel-case field, recordDesc, all reached through getters and setters that store and
 * return values unchanged. No method computes, checks or links values, so whatever calls the
 * setters decides the contents, and an unset field reads null or 0.0.
 */
package com.beltevia.foodq.app.my.bean;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

public class VipRecordListBean extends BaseBean {

    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
    /**
     * Separate from each row's STATUS field; this class never compares or syncs the two.
     */
    private String status;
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

    /**
     * Returns the stored list itself, not a copy, so edits through the result change this bean.
     */
    public List<DatasetLineBean> getDataset_line() {
        return dataset_line;
    }

    public void setDataset_line(List<DatasetLineBean> dataset_line) {
        this.dataset_line = dataset_line;
    }

    public static class DataMapListBean {
    }

    /**
     * Carries only totalPage; an unset value reads 0.
     */
    public static class DatasetBean {

        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }

    /**
     * One record row; its two amounts are doubles and every other upper-case field is a String.
     */
    public static class DatasetLineBean {

        private String BUSINESS_ID;
        /**
         * SJ_AMOUNT and AMOUNT sit side by side with nothing here relating one to the other, so
         * any difference between them must be worked out by the caller, with the usual double
         * rounding error.
         */
        private double SJ_AMOUNT;
        private String PHONE;
        private String CREATEDATE;
        private String OPEN_ID;
        private String NOTES;
        /**
         * Free text with no fixed set of values defined here, so callers compare strings
         * themselves.
         */
        private String STATUS;
        private String PAY_ID;
        private String PAY_NAME;
        private double AMOUNT;
        private String TRANSACTIONTYPE;
        private String RECORD_ID;
        private String WXPREPAYID;

        /**
         * Unlike the other row fields, it uses camel case with accessors getRecordDesc and
         * setRecordDesc. No method here fills it from the other fields; it holds only what its
         * setter put in.
         */
        private String recordDesc;

        public String getRecordDesc() {
            return recordDesc;
        }

        public void setRecordDesc(String recordDesc) {
            this.recordDesc = recordDesc;
        }

        public String getBUSINESS_ID() {
            return BUSINESS_ID;
        }

        public void setBUSINESS_ID(String BUSINESS_ID) {
            this.BUSINESS_ID = BUSINESS_ID;
        }

        public double getSJ_AMOUNT() {
            return SJ_AMOUNT;
        }

        public void setSJ_AMOUNT(double SJ_AMOUNT) {
            this.SJ_AMOUNT = SJ_AMOUNT;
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

        public String getOPEN_ID() {
            return OPEN_ID;
        }

        public void setOPEN_ID(String OPEN_ID) {
            this.OPEN_ID = OPEN_ID;
        }

        public String getNOTES() {
            return NOTES;
        }

        public void setNOTES(String NOTES) {
            this.NOTES = NOTES;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getPAY_ID() {
            return PAY_ID;
        }

        public void setPAY_ID(String PAY_ID) {
            this.PAY_ID = PAY_ID;
        }

        public String getPAY_NAME() {
            return PAY_NAME;
        }

        public void setPAY_NAME(String PAY_NAME) {
            this.PAY_NAME = PAY_NAME;
        }

        public double getAMOUNT() {
            return AMOUNT;
        }

        public void setAMOUNT(double AMOUNT) {
            this.AMOUNT = AMOUNT;
        }

        public String getTRANSACTIONTYPE() {
            return TRANSACTIONTYPE;
        }

        public void setTRANSACTIONTYPE(String TRANSACTIONTYPE) {
            this.TRANSACTIONTYPE = TRANSACTIONTYPE;
        }

        public String getRECORD_ID() {
            return RECORD_ID;
        }

        public void setRECORD_ID(String RECORD_ID) {
            this.RECORD_ID = RECORD_ID;
        }

        public String getWXPREPAYID() {
            return WXPREPAYID;
        }

        public void setWXPREPAYID(String WXPREPAYID) {
            this.WXPREPAYID = WXPREPAYID;
        }

    }
}
