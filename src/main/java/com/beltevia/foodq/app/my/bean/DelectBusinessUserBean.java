/*
 * Response shape with msg and status strings, an empty DataMapListBean, and a DatasetBean carrying
 * STATUS, UPDATEDATE and USER_BUSINESS_ID, all Strings. Unlike the list beans, it has no
 * dataset_line.
 */
package com.beltevia.foodq.app.my.bean;

import com.beltevia.foodq.base.BaseBean;

public class DelectBusinessUserBean extends BaseBean {


    /**
     * 删除商家用户
     */
    private String msg;

    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    /**
     * The outer status and DatasetBean.STATUS are separate fields, and setting one leaves the
     * other unchanged, so a reader must decide which one to check.
     */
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

    public static class DatasetBean {

        private String STATUS;
        private String UPDATEDATE;
        /**
         * USER_BUSINESS_ID matches the field of the same name in
         * BusinessUserListBean.DatasetLineBean by name only; no code here links the two.
         */
        private String USER_BUSINESS_ID;

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getUPDATEDATE() {
            return UPDATEDATE;
        }

        public void setUPDATEDATE(String UPDATEDATE) {
            this.UPDATEDATE = UPDATEDATE;
        }

        public String getUSER_BUSINESS_ID() {
            return USER_BUSINESS_ID;
        }

        public void setUSER_BUSINESS_ID(String USER_BUSINESS_ID) {
            this.USER_BUSINESS_ID = USER_BUSINESS_ID;
        }
    }
}
