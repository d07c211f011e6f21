/*
 * Holds the reply to a withdrawal request as status and msg text, plus object, map and list parts.
 * The object and map parts are types with no fields, so nothing from them is kept.
 */
package com.beltevia.foodq.app.my.bean;

import com.beltevia.foodq.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of requestWithdraw. Callers read status and msg only.
 */
public class WithdrawCallBackBean extends BaseBean {

    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
    /**
     * Text that stays null until setStatus runs; compare it with equals.
     */
    private String status;
    /**
     * Wildcard list, so any items come back typed only as Object.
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

    public static class DataMapListBean implements Serializable {
    }

    public static class DatasetBean implements Serializable {
    }
}
