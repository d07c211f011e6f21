/*
 * Holds a generic server reply: a status and message string plus a data map, a dataset object and
 * a dataset_line list. The field names match the keys listed in the comment inside the class, and
 * each field has a plain getter and setter.
 */
package com.beltevia.foodq.bean;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

public class CommonCallBackBean extends BaseBean {

    /**
     * dataMapList : {}
     * dataset : {}
     * msg :
     * status :
     * dataset_line : []
     */

    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
    private String status;
    /**
     * The element type is left open, so callers must cast items themselves.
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
     * This nested type and DatasetBean below declare no fields, so they carry no values from the
     * reply.
     */
    public static class DataMapListBean {
    }

    public static class DatasetBean {
    }
}
