/*
 * Holds one parsed response listing product types: a status string, a message, two placeholder
 * objects, and a list of rows under dataset_line, each row a DatasetLineBean. Callers fill it
 * through the setters and read the rows back through getDataset_line, and no method here checks or
 * transforms any value. Every row field is a String, so numeric or date fields such as SORT or
 * CREATEDATE must be parsed by whoever uses them.
 */
package com.beltevia.foodq.app.service.bean;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

public class ProductTypeBean extends BaseBean {

    /**
     * Typed as the empty DatasetBean, so whatever it is set to carries no fields of its own.
     */
    private DatasetBean dataset;
    private String msg;
    private DataMapListBean dataMapList;
    /**
     * status and msg are plain strings with no check here, so comparing them to any expected value
     * is left to the caller.
     */
    private String status;
    /**
     * Stays null until setDataset_line is called. The getter hands back that same list reference,
     * so changes made through it are seen by every other holder of this bean.
     */
    private List<DatasetLineBean> dataset_line;

    public void setDataset(DatasetBean dataset) {
        this.dataset = dataset;
    }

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

    /**
     * Has no fields or methods, so an instance carries no data and only gives dataset a type.
     */
    public static class DatasetBean {
    }

    /**
     * Empty like DatasetBean, so dataMapList can be set and read but never holds content.
     */
    public static class DataMapListBean {
    }

    /**
     * One product-type row. Its 18 fields all start as null and are read and written one by one,
     * with no validation or cross-field rule.
     */
    public static class DatasetLineBean {

        private String BUSINESS_ID;
        /**
         * ISDELETE, DISABLED and IS_SELECTED are strings, not booleans, so their values have to be
         * compared as text rather than tested as flags.
         */
        private String ISDELETE;
        private String CREATERORGID;
        private String CREATERUSERID;
        private String IS_SELECTED;
        private String CREATEDATE;
        private String SHOP_MENU_ID;
        private String REMARKS;
        private String NAME;
        private String DISABLED;
        private String CREATERORGNAME;
        private String ICON_URL;
        private String DESCRIPTION;
        /**
         * SORT is a String here, so sorting rows by it compares text: "10" comes before "9" unless
         * the value is parsed to a number first.
         */
        private String SORT;
        private String CREATERUSERNAME;
        private String UPDATEDATE;
        private String TYPE;
        private String CREATERORGCODE;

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

        public String getCREATERUSERID() {
            return CREATERUSERID;
        }

        public void setCREATERUSERID(String CREATERUSERID) {
            this.CREATERUSERID = CREATERUSERID;
        }

        public String getIS_SELECTED() {
            return IS_SELECTED;
        }

        public void setIS_SELECTED(String IS_SELECTED) {
            this.IS_SELECTED = IS_SELECTED;
        }

        public String getCREATEDATE() {
            return CREATEDATE;
        }

        public void setCREATEDATE(String CREATEDATE) {
            this.CREATEDATE = CREATEDATE;
        }

        public String getSHOP_MENU_ID() {
            return SHOP_MENU_ID;
        }

        public void setSHOP_MENU_ID(String SHOP_MENU_ID) {
            this.SHOP_MENU_ID = SHOP_MENU_ID;
        }

        public String getREMARKS() {
            return REMARKS;
        }

        public void setREMARKS(String REMARKS) {
            this.REMARKS = REMARKS;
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

        public String getICON_URL() {
            return ICON_URL;
        }

        public void setICON_URL(String ICON_URL) {
            this.ICON_URL = ICON_URL;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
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

        public String getUPDATEDATE() {
            return UPDATEDATE;
        }

        public void setUPDATEDATE(String UPDATEDATE) {
            this.UPDATEDATE = UPDATEDATE;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public String getCREATERORGCODE() {
            return CREATERORGCODE;
        }

        public void setCREATERORGCODE(String CREATERORGCODE) {
            this.CREATERORGCODE = CREATERORGCODE;
        }
    }
}
