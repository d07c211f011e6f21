/*
 * Holds a list response with msg and status strings, a DatasetBean carrying totalPage, a list of
 * DatasetLineBean rows, and an empty DataMapListBean. Every method is a getter or setter that
 * stores or returns its value unchanged, so nothing here validates rows or keeps totalPage
 * consistent with the list size.
 */
package com.beltevia.foodq.app.my.bean;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

public class WithdrawListBean extends BaseBean {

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
     * Returns the stored list reference itself, so callers that modify it modify this bean.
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
     * An int that defaults to 0 when never set.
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
     * All four row fields are Strings, including AMOUNT, unlike the double AMOUNT in
     * VipRecordListBean rows. Arithmetic therefore needs parsing and handling of null or
     * non-numeric text.
     */
    public static class DatasetLineBean {

        private String TRANSACTIONTYPE;
        private String AMOUNT;
        /**
         * A free-form String, with no set of allowed values defined in this class.
         */
        private String ORDERSTAUTS;
        private String CREATEDATE;

        public String getAMOUNT() {
            return AMOUNT;
        }

        public void setAMOUNT(String AMOUNT) {
            this.AMOUNT = AMOUNT;
        }

        public String getORDERSTAUTS() {
            return ORDERSTAUTS;
        }

        public void setORDERSTAUTS(String ORDERSTAUTS) {
            this.ORDERSTAUTS = ORDERSTAUTS;
        }

        public String getTRANSACTIONTYPE() {
            return TRANSACTIONTYPE;
        }

        public void setTRANSACTIONTYPE(String TRANSACTIONTYPE) {
            this.TRANSACTIONTYPE = TRANSACTIONTYPE;
        }

        public String getCREATEDATE() {
            return CREATEDATE;
        }

        public void setCREATEDATE(String CREATEDATE) {
            this.CREATEDATE = CREATEDATE;
        }
    }
}
