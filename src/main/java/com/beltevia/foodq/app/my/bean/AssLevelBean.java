/*
 * Response shape holding msg and status strings, two nested objects and a list of rows, each row
 * carrying five String values for a business and a level. Unlike most beans in this package it
 * does not extend BaseBean, so code that expects a BaseBean cannot accept it.
 */
package com.beltevia.foodq.app.my.bean;

import java.util.List;

public class AssLevelBean {

    /**
     * DataMapListBean and DatasetBean declare no fields, so their instances carry no data; a
     * caller can only tell whether each one is present or null.
     */
    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
    private String status;
    /**
     * dataset_line is null until set. getDataset_line returns that same list reference, so changes
     * made to the returned list change this bean.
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
    }

    public static class DatasetLineBean {

        private String BUSINESS_ID;
        private String ASS_LEVEL;
        private String ASS_LEVEL_ID;
        /**
         * DISCOUNT and IF_DEFAULT are Strings. Arithmetic on DISCOUNT or a true/false test on
         * IF_DEFAULT needs parsing by the caller, and nothing here checks what they contain.
         */
        private String DISCOUNT;
        private String IF_DEFAULT;

        public String getBUSINESS_ID() {
            return BUSINESS_ID;
        }

        public void setBUSINESS_ID(String BUSINESS_ID) {
            this.BUSINESS_ID = BUSINESS_ID;
        }

        public String getASS_LEVEL() {
            return ASS_LEVEL;
        }

        public void setASS_LEVEL(String ASS_LEVEL) {
            this.ASS_LEVEL = ASS_LEVEL;
        }

        public String getIF_DEFAULT() {
            return IF_DEFAULT;
        }

        public void setIF_DEFAULT(String IF_DEFAULT) {
            this.IF_DEFAULT = IF_DEFAULT;
        }

        public String getASS_LEVEL_ID() {
            return ASS_LEVEL_ID;
        }

        public void setASS_LEVEL_ID(String ASS_LEVEL_ID) {
            this.ASS_LEVEL_ID = ASS_LEVEL_ID;
        }

        public String getDISCOUNT() {
            return DISCOUNT;
        }

        public void setDISCOUNT(String DISCOUNT) {
            this.DISCOUNT = DISCOUNT;
        }
    }
}
