/*
 * Holds one response as a status string, a message, a paging block and a list of line records,
 * with one getter and one setter per field and no other logic. A caller reads the page count
 * through getDataset().getTotalPage() and walks the records through getDataset_line(). Both of
 * these return null until they are set, so each needs a null check before use. Of the types here,
 * only the line record class declares Serializable; whether the outer object can be serialized
 * depends on BaseBean.
 */
package com.beltevia.foodq.app.my.bean;

import com.beltevia.foodq.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ReliefBean extends BaseBean {

    /**
     * DataMapListBean declares nothing, so this field can be set but never carries values.
     */
    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
    private String status;
    /**
     * The getter and setter pass this same list reference through, so edits a caller makes to the
     * returned list are seen by anyone else holding this bean.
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

        /**
         * An int, so an unset value reads as 0 instead of null; a loop such as for (int p = 1; p
         * <= totalPage; p++) then runs zero times.
         */
        private int totalPage;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }
    }

    /**
     * Declares Serializable without a serialVersionUID, so the JVM derives one from the class
     * shape. Adding, removing or renaming any of the nine fields changes that id, and bytes
     * written before the change then fail to deserialize.
     */
    public static class DatasetLineBean implements Serializable{

        /**
         * All nine fields are Strings, UPLOAD_CASH, LOCATION_CASH and CREATE_DATE among them.
         * Arithmetic or ordering on them needs parsing by the caller, and Double.parseDouble
         * throws on null or on text such as "" or "abc".
         */
        private String FROM_USER_ID;
        private String BUSINESS_ID;
        private String CREATE_DATE;
        private String TO_USER;
        /**
         * TO_USER and TO_USER_ID, like FROM_USER and FROM_USER_ID, are stored independently, and
         * nothing here keeps a name consistent with its id.
         */
        private String TO_USER_ID;
        private String UPLOAD_CASH;
        private String FROM_USER;
        private String USER_SWITCH_ID;
        private String LOCATION_CASH;

        public String getFROM_USER_ID() {
            return FROM_USER_ID;
        }

        public void setFROM_USER_ID(String FROM_USER_ID) {
            this.FROM_USER_ID = FROM_USER_ID;
        }

        public String getBUSINESS_ID() {
            return BUSINESS_ID;
        }

        public void setBUSINESS_ID(String BUSINESS_ID) {
            this.BUSINESS_ID = BUSINESS_ID;
        }

        public String getCREATE_DATE() {
            return CREATE_DATE;
        }

        public void setCREATE_DATE(String CREATE_DATE) {
            this.CREATE_DATE = CREATE_DATE;
        }

        public String getTO_USER() {
            return TO_USER;
        }

        public void setTO_USER(String TO_USER) {
            this.TO_USER = TO_USER;
        }

        public String getTO_USER_ID() {
            return TO_USER_ID;
        }

        public void setTO_USER_ID(String TO_USER_ID) {
            this.TO_USER_ID = TO_USER_ID;
        }

        public String getUPLOAD_CASH() {
            return UPLOAD_CASH;
        }

        public void setUPLOAD_CASH(String UPLOAD_CASH) {
            this.UPLOAD_CASH = UPLOAD_CASH;
        }

        public String getFROM_USER() {
            return FROM_USER;
        }

        public void setFROM_USER(String FROM_USER) {
            this.FROM_USER = FROM_USER;
        }

        public String getUSER_SWITCH_ID() {
            return USER_SWITCH_ID;
        }

        public void setUSER_SWITCH_ID(String USER_SWITCH_ID) {
            this.USER_SWITCH_ID = USER_SWITCH_ID;
        }

        public String getLOCATION_CASH() {
            return LOCATION_CASH;
        }

        public void setLOCATION_CASH(String LOCATION_CASH) {
            this.LOCATION_CASH = LOCATION_CASH;
        }
    }
}
