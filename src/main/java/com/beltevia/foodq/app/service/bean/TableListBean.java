/*
 * Holds one table-list result as a plain mutable object. It has a message string, a status string,
 * two nested placeholder objects with no fields, and a list of rows, each row a DatasetLineBean
 * with every column held as a String. Each method only stores or returns a reference, so nothing
 * here validates, parses or copies data. A caller that sets the list keeps sharing it and sees
 * later changes through getDataset_line. Until a setter runs, every field at every level reads as
 * null.
 */
package com.beltevia.foodq.app.service.bean;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

public class TableListBean extends BaseBean {

    /**
     * DataMapListBean declares no fields, so the only information this field can carry is whether
     * an instance was set (non-null) or not.
     */
    private DataMapListBean dataMapList;
    /**
     * DatasetBean here is likewise empty, so, as with dataMapList, only null versus non-null is
     * observable.
     */
    private DatasetBean dataset;
    /**
     * Stored exactly as given; no method here checks or interprets the text.
     */
    private String msg;
    /**
     * Kept as a String, so any success test is a text comparison done by the caller, not by this
     * class.
     */
    private String status;
    /**
     * The rows are held by reference: the setter keeps the caller's list object and the getter
     * hands back that same object.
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
     * Returns null when setDataset_line was never called, so code that loops over the rows must
     * check for null first.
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
     * One row per table, with every column typed as String, including the dates and the flag
     * columns ISDELETE and DISABLED. Comparing or sorting them is therefore textual unless the
     * caller parses them, so "10" sorts before "9".
     */
    public static class DatasetLineBean {
        private String BUSINESS_ID;
        private String ISDELETE;
        private String CREATERORGID;
        private String RAMADHIN;
        private String CREATERUSERID;
        private String DINING_ID;
        private String CREATEDATE;
        /**
         * Held as free text; no set of allowed values is enforced by this class.
         */
        private String TABLETYPE;
        private String REMARKS;
        private String GROUP_ID;
        private String NAME;
        private String DISABLED;
        private String CREATERORGNAME;
        private String STATUS;
        private String CREATERUSERNAME;
        private String UPDATEDATE;
        private String CREATERORGCODE;

        /**
         * Each accessor pair below only reads or replaces one column, with no cross-field checks.
         */
        public String getBUSINESS_ID() {
            return BUSINESS_ID;
        }

        public void setBUSINESS_ID(String BUSINESS_ID) {
            this.BUSINESS_ID = BUSINESS_ID;
        }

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

        public String getRAMADHIN() {
            return RAMADHIN;
        }

        public void setRAMADHIN(String RAMADHIN) {
            this.RAMADHIN = RAMADHIN;
        }

        public String getCREATERUSERID() {
            return CREATERUSERID;
        }

        public void setCREATERUSERID(String CREATERUSERID) {
            this.CREATERUSERID = CREATERUSERID;
        }

        public String getDINING_ID() {
            return DINING_ID;
        }

        public void setDINING_ID(String DINING_ID) {
            this.DINING_ID = DINING_ID;
        }

        public String getCREATEDATE() {
            return CREATEDATE;
        }

        public void setCREATEDATE(String CREATEDATE) {
            this.CREATEDATE = CREATEDATE;
        }

        public String getTABLETYPE() {
            return TABLETYPE;
        }

        public void setTABLETYPE(String TABLETYPE) {
            this.TABLETYPE = TABLETYPE;
        }

        public String getREMARKS() {
            return REMARKS;
        }

        public void setREMARKS(String REMARKS) {
            this.REMARKS = REMARKS;
        }

        public String getGROUP_ID() {
            return GROUP_ID;
        }

        public void setGROUP_ID(String GROUP_ID) {
            this.GROUP_ID = GROUP_ID;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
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

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getCREATERUSERNAME() {
            return CREATERUSERNAME;
        }

        public void setCREATERUSERNAME(String CREATERUSERNAME) {
            this.CREATERUSERNAME = CREATERUSERNAME;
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
