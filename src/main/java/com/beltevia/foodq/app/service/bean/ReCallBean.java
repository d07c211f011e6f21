/*
 * Holds the parsed answer to a recall request: status and message strings, two empty placeholder
 * objects and a list of plain strings under dataset_line. Unlike the other response beans shown,
 * it does not extend BaseBean.
 */
package com.beltevia.foodq.app.service.bean;

import java.util.List;

/**
 *
 * 召回订单后的实体类
 *
 */
public class ReCallBean {

    private DatasetBean dataset;
    private String msg;
    private DataMapListBean dataMapList;
    private String status;
    /**
     * Typed as List<String>, so each entry is a bare string with no row structure. It stays null
     * until set.
     */
    private List<String> dataset_line;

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

    public List<String> getDataset_line() {
        return dataset_line;
    }

    public void setDataset_line(List<String> dataset_line) {
        this.dataset_line = dataset_line;
    }

    /**
     * Empty, like DataMapListBean below; both only give their fields a type.
     */
    public static class DatasetBean {
    }

    public static class DataMapListBean {
    }
}
