/*
 * Carries a status string, a message string, two nested holder objects and a list of
 * DatasetLineBean rows, each row being a flat set of string fields. Every accessor is a plain read
 * or write of one field, so values come out exactly as they were put in, with no parsing, checking
 * or defaults, and no call order matters. The nested classes are static, so rows can be created
 * without an enclosing BannerBean instance.
 */
package com.beltevia.foodq.app.main.bean;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

public class BannerBean extends BaseBean {

    /**
     * Stays null until set; DataMapListBean declares no fields, so an instance of it holds no
     * data.
     */
    private DataMapListBean dataMapList;
    /**
     * DatasetBean is also empty here, so of the outer fields only status, msg and dataset_line can
     * carry values.
     */
    private DatasetBean dataset;
    private String msg;
    /**
     * Kept as a String rather than a number or flag, so callers compare it as text.
     */
    private String status;
    /**
     * Field names such as dataset_line and the upper-case ones below are used exactly as written;
     * renaming one changes the name seen by any code that maps fields by name.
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

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list are
     * visible to every later caller; the result is null until setDataset_line is called.
     */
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

    /**
     * Every field is a String, including ones named like dates, ordering and flags, so any
     * comparison of SORT as stored is textual, where "10" comes before "9" unless a caller
     * converts it first.
     */
    public static class DatasetLineBean {

        private String ISDELETE;
        private String CREATERORGID;
        private String IMAGE_PATH;
        private String CREATERUSERID;
        private String CREATEDATE;
        private String BANNER_ID;
        private String REMARKS;
        private String DISABLED;
        private String CREATERORGNAME;
        private String ADDRESS;
        private String SORT;
        private String CREATERUSERNAME;
        private String TITLE;
        private String UPDATEDATE;
        private String CREATERORGCODE;

        public String getISDELETE() {
            return ISDELETE;
        }

        public void setISDELETE(String ISDELETE) {
            this.ISDELETE = ISDELETE;
        }

        public String getCREATERORGID() {
            return CREATERORGID;
        }

        public void setCREATERORGID(String CREATERORGID) {
            this.CREATERORGID = CREATERORGID;
        }

        /**
         * Returned as stored; no path joining or validation happens here, so an empty or null
         * value reaches the caller unchanged.
         */
        public String getIMAGE_PATH() {
            return IMAGE_PATH;
        }

        public void setIMAGE_PATH(String IMAGE_PATH) {
            this.IMAGE_PATH = IMAGE_PATH;
        }

        public String getCREATERUSERID() {
            return CREATERUSERID;
        }

        public void setCREATERUSERID(String CREATERUSERID) {
            this.CREATERUSERID = CREATERUSERID;
        }

        public String getCREATEDATE() {
            return CREATEDATE;
        }

        public void setCREATEDATE(String CREATEDATE) {
            this.CREATEDATE = CREATEDATE;
        }

        public String getBANNER_ID() {
            return BANNER_ID;
        }

        public void setBANNER_ID(String BANNER_ID) {
            this.BANNER_ID = BANNER_ID;
        }

        public String getREMARKS() {
            return REMARKS;
        }

        public void setREMARKS(String REMARKS) {
            this.REMARKS = REMARKS;
        }

        public String getDISABLED() {
            return DISABLED;
        }

        public void setDISABLED(String DISABLED) {
            this.DISABLED = DISABLED;
        }

        public String getCREATERORGNAME() {
            return CREATERORGNAME;
        }

        public void setCREATERORGNAME(String CREATERORGNAME) {
            this.CREATERORGNAME = CREATERORGNAME;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public String getSORT() {
            return SORT;
        }

        public void setSORT(String SORT) {
            this.SORT = SORT;
        }

        public String getCREATERUSERNAME() {
            return CREATERUSERNAME;
        }

        public void setCREATERUSERNAME(String CREATERUSERNAME) {
            this.CREATERUSERNAME = CREATERUSERNAME;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getUPDATEDATE() {
            return UPDATEDATE;
        }

        public void setUPDATEDATE(String UPDATEDATE) {
            this.UPDATEDATE = UPDATEDATE;
        }

        public String getCREATERORGCODE() {
            return CREATERORGCODE;
        }

        public void setCREATERORGCODE(String CREATERORGCODE) {
            this.CREATERORGCODE = CREATERORGCODE;
        }
    }

}
