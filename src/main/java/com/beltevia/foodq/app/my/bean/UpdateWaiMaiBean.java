/*
 * Holds the reply that switches takeout printing: status and msg as text, and in dataset a single
 * STATE string. The map part has no fields and the list part is untyped.
 */
package com.beltevia.foodq.app.my.bean;

import com.beltevia.foodq.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of requestUpdateStatus (takeout print service): the takeout switch state.
 */
public class UpdateWaiMaiBean extends BaseBean {

    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
    /**
     * Text status of the call, separate from STATE; the switch state itself is read from dataset.
     */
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
     * STATE is "YES" when takeout is on.
     */
    public static class DatasetBean implements Serializable {

        /**
         * Test with "YES".equals(getSTATE()). It is case-sensitive, so "yes" would not match, and
         * a null STATE also gives false rather than an exception.
         */
        private String STATE;

        public String getSTATE() {
            return STATE;
        }

        public void setSTATE(String STATE) {
            this.STATE = STATE;
        }
    }
}
