/*
 * Holds a message list reply: status and msg strings, an empty DataMapListBean, a DatasetBean
 * carrying a totalPage count, and dataset_line, a list of DatasetLineBean messages. Each message
 * keeps ids for the sender and recipient, a business type and a message type each paired with a
 * display name, a state, content, creation and handling dates, and a parameter string, all as
 * Strings. Accessors only store and return, so unset fields read null and totalPage reads 0.
 */
package com.beltevia.foodq.app.service.bean;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

public class MessageListBean extends BaseBean {

    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
    private String status;
    /**
     * Null until setDataset_line is called, and possibly empty after; code that iterates it must
     * handle both.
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

    /**
     * totalPage is a primitive int, so a reply that never set it reads 0, the same as a real count
     * of zero pages.
     */
    public static class DatasetBean {

        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }

    /**
     * One message. Every field is a String, including the dates and STATE, so no parsing or
     * ordering by date happens here. Comparing CREATEDATE values as text sorts correctly only if
     * they all share one fixed-width format.
     */
    public static class DatasetLineBean {

        private String MESSAGE_ID;
        private String FROM_USER_ID;
        private String TO_USER_ID;
        /**
         * BUSINESS_TYPE and BUSINESS_TYPE_NAME are stored separately, and so are MESSAGE_TYPE and
         * MESSAGE_TYPE_NAME. Nothing keeps each code in step with its name, so setting one leaves
         * the other unchanged.
         */
        private String BUSINESS_TYPE;
        private String BUSINESS_TYPE_NAME;
        private String CREATEDATE;
        private String MESSAGE_TYPE;
        private String MESSAGE_TYPE_NAME;
        /**
         * A free String whose values are never checked in this class.
         */
        private String STATE;
        private String CONTENT;
        /**
         * Set independently of CREATEDATE, so it can remain null while CREATEDATE holds a value.
         */
        private String HANDLINGDATE;
        /**
         * Kept as an opaque String; any structure inside it is left for the caller to interpret.
         */
        private String PARAMETER;

        public String getFROM_USER_ID() {
            return FROM_USER_ID;
        }

        public void setFROM_USER_ID(String FROM_USER_ID) {
            this.FROM_USER_ID = FROM_USER_ID;
        }

        public String getBUSINESS_TYPE_NAME() {
            return BUSINESS_TYPE_NAME;
        }

        public void setBUSINESS_TYPE_NAME(String BUSINESS_TYPE_NAME) {
            this.BUSINESS_TYPE_NAME = BUSINESS_TYPE_NAME;
        }

        public String getTO_USER_ID() {
            return TO_USER_ID;
        }

        public void setTO_USER_ID(String TO_USER_ID) {
            this.TO_USER_ID = TO_USER_ID;
        }

        public String getBUSINESS_TYPE() {
            return BUSINESS_TYPE;
        }

        public void setBUSINESS_TYPE(String BUSINESS_TYPE) {
            this.BUSINESS_TYPE = BUSINESS_TYPE;
        }

        public String getMESSAGE_ID() {
            return MESSAGE_ID;
        }

        public void setMESSAGE_ID(String MESSAGE_ID) {
            this.MESSAGE_ID = MESSAGE_ID;
        }

        public String getCREATEDATE() {
            return CREATEDATE;
        }

        public void setCREATEDATE(String CREATEDATE) {
            this.CREATEDATE = CREATEDATE;
        }

        public String getMESSAGE_TYPE() {
            return MESSAGE_TYPE;
        }

        public void setMESSAGE_TYPE(String MESSAGE_TYPE) {
            this.MESSAGE_TYPE = MESSAGE_TYPE;
        }

        public String getMESSAGE_TYPE_NAME() {
            return MESSAGE_TYPE_NAME;
        }

        public void setMESSAGE_TYPE_NAME(String MESSAGE_TYPE_NAME) {
            this.MESSAGE_TYPE_NAME = MESSAGE_TYPE_NAME;
        }

        public String getSTATE() {
            return STATE;
        }

        public void setSTATE(String STATE) {
            this.STATE = STATE;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getHANDLINGDATE() {
            return HANDLINGDATE;
        }

        public void setHANDLINGDATE(String HANDLINGDATE) {
            this.HANDLINGDATE = HANDLINGDATE;
        }

        /**
         * Returns the stored string exactly as set, with no decoding or trimming.
         */
        public String getPARAMETER() {
            return PARAMETER;
        }

        public void setPARAMETER(String PARAMETER) {
            this.PARAMETER = PARAMETER;
        }
    }
}
