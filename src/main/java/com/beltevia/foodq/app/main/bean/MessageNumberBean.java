/*
 * Holds a status string, a message string, an untyped list and a DatasetBean of three int counts,
 * each read and written through a plain getter and setter.
 */
package com.beltevia.foodq.app.main.bean;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

public class MessageNumberBean extends BaseBean {

    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
    private String status;
    /**
     * Elements of this wildcard list can only be read as Object; nothing in this class inspects
     * its contents.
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

    public static class DatasetBean {

        /**
         * All three counts are primitive ints, so an unset count reads as 0 and cannot be told
         * from a real zero; nothing here keeps them non-negative or related to each other.
         */
        private int noConfimOrder;
        private int ratingTotalResult;
        private int orderTotalResult;

        public int getNoConfimOrder() {
            return noConfimOrder;
        }

        public void setNoConfimOrder(int noConfimOrder) {
            this.noConfimOrder = noConfimOrder;
        }

        public int getRatingTotalResult() {
            return ratingTotalResult;
        }

        public void setRatingTotalResult(int ratingTotalResult) {
            this.ratingTotalResult = ratingTotalResult;
        }

        public int getOrderTotalResult() {
            return orderTotalResult;
        }

        public void setOrderTotalResult(int orderTotalResult) {
            this.orderTotalResult = orderTotalResult;
        }
    }
}
