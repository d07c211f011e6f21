/*
 * Response shape with msg and status strings, two field-less nested objects, and dataset_line rows
 * that each hold a KEY and a SHOWDESC String. Nothing is indexed, so finding a row by KEY means
 * scanning the list.
 */
package com.beltevia.foodq.app.my.bean;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

public class DictByCodeCallbackBean extends BaseBean {

    private String msg;

    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String status;
    /**
     * dataset_line is null until set, and the getter returns the stored list itself, so callers
     * must treat an empty list and a missing one as separate cases.
     */
    private List<DatasetLineBean> dataset_line;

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

    public DatasetBean getDataset() {
        return dataset;
    }

    public void setDataset(DatasetBean dataset) {
        this.dataset = dataset;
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

        /**
         * KEY is not checked for uniqueness, so the list may hold two rows with the same KEY, and
         * a scan returns whichever one it meets first.
         */
        private String KEY;
        private String SHOWDESC;

        public String getSHOWDESC() {
            return SHOWDESC;
        }

        public void setSHOWDESC(String SHOWDESC) {
            this.SHOWDESC = SHOWDESC;
        }

        public String getKEY() {
            return KEY;
        }

        public void setKEY(String KEY) {
            this.KEY = KEY;
        }
    }
}
