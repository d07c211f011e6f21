/*
 * Response shape for a page of rating rows: msg and status strings, a DatasetBean holding only
 * totalPage, and dataset_line rows with five String values and a double TOTAL_AMOUNT. Values are
 * stored and returned as set; no paging or totals are computed here.
 */
package com.beltevia.foodq.app.my.bean;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

public class CommentBean extends BaseBean {

    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
    private String status;
    /**
     * dataset_line is null until set and is returned as the same list reference, so a caller that
     * appends rows from a later page changes this bean's list.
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

    public static class DatasetBean {

        /**
         * totalPage is an int and reads 0 if it was never set. A loop such as page <= totalPage,
         * starting from page 1, then runs no pages at all.
         */
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }

    public static class DatasetLineBean {

        private String BUSINESS_ID;
        private String ORDER_ID;
        private String RATING_DATE;
        private String USER;
        private String RATING_TEXT;
        /**
         * TOTAL_AMOUNT is a double, so it reads 0.0 when absent, and binary fractions show up in
         * sums; for example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double TOTAL_AMOUNT;

        public String getBUSINESS_ID() {
            return BUSINESS_ID;
        }

        public void setBUSINESS_ID(String BUSINESS_ID) {
            this.BUSINESS_ID = BUSINESS_ID;
        }

        public String getORDER_ID() {
            return ORDER_ID;
        }

        public void setORDER_ID(String ORDER_ID) {
            this.ORDER_ID = ORDER_ID;
        }

        public String getRATING_DATE() {
            return RATING_DATE;
        }

        public void setRATING_DATE(String RATING_DATE) {
            this.RATING_DATE = RATING_DATE;
        }

        public String getUSER() {
            return USER;
        }

        public void setUSER(String USER) {
            this.USER = USER;
        }

        public String getRATING_TEXT() {
            return RATING_TEXT;
        }

        public void setRATING_TEXT(String RATING_TEXT) {
            this.RATING_TEXT = RATING_TEXT;
        }

        public double getTOTAL_AMOUNT() {
            return TOTAL_AMOUNT;
        }

        public void setTOTAL_AMOUNT(double TOTAL_AMOUNT) {
            this.TOTAL_AMOUNT = TOTAL_AMOUNT;
        }
    }
}
