/*
 * Holds a response with a message, a status, an empty map block and one data block of three String
 * fields. Unlike the other beans here, it has no list part at all. The class only stores values,
 * and a caller reads the data block through getDataset(), which returns null until it is set.
 */
package com.beltevia.foodq.app.my.bean;

import com.beltevia.foodq.base.BaseBean;

public class TableWareFeeCallBackBean extends BaseBean {

    private String msg;
    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String status;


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

    public static class DataMapListBean {
    }

    /**
     * All three fields are Strings, the IS_ flag and TABLEWARE_FEE included. A caller must compare
     * the flag with equals and parse the fee before any arithmetic. Each field reads as null when
     * absent.
     */
    public static class DatasetBean {

        private String BUSINESS_ID;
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
