/*
 * Holds a list response with msg and status strings, a DatasetBean carrying only totalPage, a list
 * of DatasetLineBean rows, and an empty DataMapListBean. All methods are plain getters and setters
 * that store and return values unchanged. Fields therefore change only through their setters, and
 * an unset field reads null, 0 or 0.0 depending on its type.
 */
package com.beltevia.foodq.app.my.bean;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

public class VipRechargeListBean extends BaseBean {

    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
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
     * Hands back the stored list reference itself, so changes made through it alter this bean.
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
     * Carries only totalPage, unlike the VipListBean type of the same name; the nested classes are
     * separate types and cannot be assigned to one another.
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
     * One recharge row that mixes String identifiers and text with two double amounts, PAY_AMOUNT
     * and GIVE_AMOUNT.
     */
    public static class DatasetLineBean {

        private String BUSINESS_ID;
        private String NOTES;
        /**
         * Held as a String, not a boolean, and nothing here limits which values it may take, so
         * readers must compare the text themselves.
         */
        private String DISABLE;
        /**
         * Binary floating point is inexact: for example, 0.1 + 0.2 gives 0.30000000000000004.
         * Totals built from PAY_AMOUNT or GIVE_AMOUNT may therefore need rounding before display.
         */
        private double PAY_AMOUNT;
        private String CREATEDATE;
        private String UPDATEDATE;
        private String ID;
        private double GIVE_AMOUNT;

        public String getBUSINESS_ID() {
            return BUSINESS_ID;
        }

        public void setBUSINESS_ID(String BUSINESS_ID) {
            this.BUSINESS_ID = BUSINESS_ID;
        }

        public String getNOTES() {
            return NOTES;
        }

        public void setNOTES(String NOTES) {
            this.NOTES = NOTES;
        }

        public String getDISABLE() {
            return DISABLE;
        }

        public void setDISABLE(String DISABLE) {
            this.DISABLE = DISABLE;
        }

        public double getPAY_AMOUNT() {
            return PAY_AMOUNT;
        }

        public void setPAY_AMOUNT(double PAY_AMOUNT) {
            this.PAY_AMOUNT = PAY_AMOUNT;
        }

        public String getCREATEDATE() {
            return CREATEDATE;
        }

        public void setCREATEDATE(String CREATEDATE) {
            this.CREATEDATE = CREATEDATE;
        }

        public String getUPDATEDATE() {
            return UPDATEDATE;
        }

        public void setUPDATEDATE(String UPDATEDATE) {
            this.UPDATEDATE = UPDATEDATE;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public double getGIVE_AMOUNT() {
            return GIVE_AMOUNT;
        }

        public void setGIVE_AMOUNT(double GIVE_AMOUNT) {
            this.GIVE_AMOUNT = GIVE_AMOUNT;
        }
    }
}
