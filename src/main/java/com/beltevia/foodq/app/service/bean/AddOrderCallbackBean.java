/*
 * Holds the reply to adding an order as plain fields with getters and setters: msg and status
 * strings, an empty DataMapListBean, a DatasetBean carrying ORDER_ID and UNIQUE_ID, and an untyped
 * dataset_line list. Nothing is checked or derived here. Each getter returns what its setter last
 * stored, or null before any set.
 */
package com.beltevia.foodq.app.service.bean;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

/**
 * 描述:添加订单返回数据
 */

public class AddOrderCallbackBean extends BaseBean {

    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
    private String status;
    /**
     * The element type is a wildcard, so callers can read entries only as Object and cannot add
     * typed elements.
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
     * Declares no members, so it only gives the dataMapList field a type.
     */
    public static class DataMapListBean {
    }

    /**
     * The only part of this reply with content: ORDER_ID and UNIQUE_ID, both Strings that stay
     * null until set.
     */
    public static class DatasetBean {

        private String ORDER_ID;
        private String UNIQUE_ID;

        public String getORDER_ID() {
            return ORDER_ID;
        }

        public void setORDER_ID(String ORDER_ID) {
            this.ORDER_ID = ORDER_ID;
        }

        public String getUNIQUE_ID() {
            return UNIQUE_ID;
        }

        public void setUNIQUE_ID(String UNIQUE_ID) {
            this.UNIQUE_ID = UNIQUE_ID;
        }
    }
}
