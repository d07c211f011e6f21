/*
 * Holds the tableware fee reply: status and msg, an empty DataMapListBean, an untyped
 * dataset_line, and a DatasetBean with the store id, the on/off field and the amount. All three
 * dataset values are strings, so callers compare and parse them themselves.
 */
package com.beltevia.foodq.app.main.bean;

import com.beltevia.foodq.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of requestTableWareFee: whether a tableware fee is charged, and how much.
 */
public class TableWareFeeBean extends BaseBean {

    private DataMapListBean dataMapList;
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

    public static class DatasetBean implements Serializable {

        /**
         * Id of the store this fee setting belongs to.
         */
        private String BUSINESS_ID;
        /**
         * IS_TABLEWARE_FEE and TABLEWARE_FEE stay strings. This class neither parses the amount
         * nor checks it against the flag, so a caller doing arithmetic must first deal with a null
         * or non-numeric value.
         */
        private String IS_TABLEWARE_FEE;
        private String TABLEWARE_FEE;

        public String getBUSINESS_ID() {
            return BUSINESS_ID;
        }

        public void setBUSINESS_ID(String BUSINESS_ID) {
            this.BUSINESS_ID = BUSINESS_ID;
        }

        public String getIS_TABLEWARE_FEE() {
            return IS_TABLEWARE_FEE;
        }

        public void setIS_TABLEWARE_FEE(String IS_TABLEWARE_FEE) {
            this.IS_TABLEWARE_FEE = IS_TABLEWARE_FEE;
        }

        public String getTABLEWARE_FEE() {
            return TABLEWARE_FEE;
        }

        public void setTABLEWARE_FEE(String TABLEWARE_FEE) {
            this.TABLEWARE_FEE = TABLEWARE_FEE;
        }
    }
}
