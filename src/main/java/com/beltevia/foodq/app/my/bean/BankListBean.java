/*
 * Response shape with msg and status strings, two field-less nested objects and a list of bank
 * rows, each row holding four String values. Fields stay null until set, and the accessors store
 * and return values unchanged.
 */
package com.beltevia.foodq.app.my.bean;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

public class BankListBean extends BaseBean {

    /**
     * Neither nested type below declares a field, so their instances hold no values.
     */
    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
    private String status;
    /**
     * getDataset_line returns the stored list itself, or null if nothing was set, so a caller that
     * iterates it needs a null check.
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

        private String BANK_ID;
        private String BANK_CODE;
        private String NAME;
        /**
         * CREATEDATE is plain text with no enforced format, so sorting rows by it compares
         * characters, not dates.
         */
        private String CREATEDATE;

        public String getCREATEDATE() {
            return CREATEDATE;
        }

        public void setCREATEDATE(String CREATEDATE) {
            this.CREATEDATE = CREATEDATE;
        }

        public String getBANK_ID() {
            return BANK_ID;
        }

        public void setBANK_ID(String BANK_ID) {
            this.BANK_ID = BANK_ID;
        }

        public String getBANK_CODE() {
            return BANK_CODE;
        }

        public void setBANK_CODE(String BANK_CODE) {
            this.BANK_CODE = BANK_CODE;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }
    }
}
