/*
 * Holds the sales-ranking response that Gson builds from JSON: a message, a status, a dataset
 * object and a list of name/total lines. Each nested class has its own objectFromData, so a caller
 * can parse a whole response or a single line. Gson fills the private fields by matching field
 * names to JSON keys, so the names must stay exactly as the keys are spelled, including upper-case
 * TOTAL and NAME and the underscore in dataset_line.
 */
package com.beltevia.foodq.app.main.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 热销排行榜
 */

public class SalesBean {

    private String msg;
    private DataMapListBean dataMapList;
    private String status;
    private DatasetBean dataset;
    private List<DatasetLineBean> dataset_line;

    public DatasetBean getDataset() {
        return dataset;
    }

    public void setDataset(DatasetBean dataset) {
        this.dataset = dataset;
    }

    /**
     * A new Gson is built on each call; a null or empty string gives null, and malformed JSON
     * throws a JsonSyntaxException.
     */
    public static SalesBean objectFromData(String str) {

        return new Gson().fromJson(str, SalesBean.class);
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataMapListBean getDataMapList() {
        return dataMapList;
    }

    public void setDataMapList(DataMapListBean dataMapList) {
        this.dataMapList = dataMapList;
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

    /**
     * This class and DatasetBean declare no fields, so Gson drops whatever the response holds
     * under those keys and leaves an empty object, or null when the key is absent.
     */
    public static class DataMapListBean {
        public static DataMapListBean objectFromData(String str) {

            return new Gson().fromJson(str, DataMapListBean.class);
        }
    }

    public static class DatasetLineBean {

        /**
         * TOTAL is a primitive int, so a line without that key parses as 0, not null.
         */
        private int TOTAL;
        private String NAME;
        public static DatasetLineBean objectFromData(String str) {

        return new Gson().fromJson(str, DatasetLineBean.class);
    }

        public int getTOTAL() {
            return TOTAL;
        }

        public void setTOTAL(int TOTAL) {
            this.TOTAL = TOTAL;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }
    }
    public static class DatasetBean{

    }
}
