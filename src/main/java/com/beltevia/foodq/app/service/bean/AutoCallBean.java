/*
 * Holds the reply that reads the auto-call setting: status and msg as text, and in dataset two
 * strings, the on/off flag and the time. The map part has no fields and the list part is untyped.
 */
package com.beltevia.foodq.app.service.bean;

import com.beltevia.foodq.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of requestAutoCall: the auto-call setting.
 */
public class AutoCallBean extends BaseBean {

    private DataMapListBean dataMapList;
    /**
     * Null until setDataset runs; both settings are read through it, so check it first.
     */
    private DatasetBean dataset;
    private String msg;
    private String status;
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

    /**
     * IF_AUTO_CALL "0" means auto-call is on, "1" off; AUTO_CALL_TIME is shown as text.
     */
    public static class DatasetBean implements Serializable {

        /**
         * The sense is inverted: "0" is on, so a check like "1".equals(flag) means off. A null
         * flag matches neither "0" nor "1" with equals.
         */
        private String IF_AUTO_CALL;
        /**
         * Kept as the reply's text and not parsed, so no number or time format is enforced here.
         */
        private String AUTO_CALL_TIME;

        public String getIF_AUTO_CALL() {
            return IF_AUTO_CALL;
        }

        public void setIF_AUTO_CALL(String IF_AUTO_CALL) {
            this.IF_AUTO_CALL = IF_AUTO_CALL;
        }

        public String getAUTO_CALL_TIME() {
            return AUTO_CALL_TIME;
        }

        public void setAUTO_CALL_TIME(String AUTO_CALL_TIME) {
            this.AUTO_CALL_TIME = AUTO_CALL_TIME;
        }
    }
}
