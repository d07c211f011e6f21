/*
 * Response shape for a list of business users: msg and status strings, two field-less nested
 * objects, and dataset_line rows of type DatasetLineBean. Each row holds twelve String values and
 * implements Serializable, so a single row can be written whole with Java serialization. Nothing
 * is computed; every value is stored and returned as set, and is null until then.
 */
package com.beltevia.foodq.app.my.bean;

import com.beltevia.foodq.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class BusinessUserListBean extends BaseBean {

    /**
     * DataMapListBean and DatasetBean have no fields, so an instance of either holds no values.
     */
    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
    private String status;
    /**
     * dataset_line starts as null. getDataset_line hands back the stored list, so adding or
     * removing through it changes this bean's rows.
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

    /**
     * No serialVersionUID is declared, so Java computes one from the class. Adding, removing or
     * retyping a field changes that value, and rows serialized earlier then fail to read with
     * InvalidClassException.
     */
    public static class DatasetLineBean implements Serializable {
        /**
         * Every field is a String, which is itself Serializable, so a row serializes with no extra
         * code. A field of a non-serializable type added here would make serialization throw
         * NotSerializableException.
         */
        private String USER_BUSINESS_ID;
        private String BUSINESS_ID;
        private String BUSINESS_NAME;
        private String NAME;
        private String ROLE_ID;
        private String PHONE;
        /**
         * CREATEDATE, UPDATEDATE and LAST_LOGIN are stored as text with no format check, so
         * ordering them as strings matches time order only if their text format allows it.
         */
        private String CREATEDATE;
        private String LOGIN_IP;
        private String UPDATEDATE;
        private String LAST_LOGIN;
        /**
         * Each row's STATUS is separate from the outer status, and no code here links the two.
         */
        private String STATUS;
        private String REMARK;


        public String getBUSINESS_ID() {
            return BUSINESS_ID;
        }

        public void setBUSINESS_ID(String BUSINESS_ID) {
            this.BUSINESS_ID = BUSINESS_ID;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getBUSINESS_NAME() {
            return BUSINESS_NAME;
        }

        public void setBUSINESS_NAME(String BUSINESS_NAME) {
            this.BUSINESS_NAME = BUSINESS_NAME;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public String getCREATEDATE() {
            return CREATEDATE;
        }

        public void setCREATEDATE(String CREATEDATE) {
            this.CREATEDATE = CREATEDATE;
        }

        public String getROLE_ID() {
            return ROLE_ID;
        }

        public void setROLE_ID(String ROLE_ID) {
            this.ROLE_ID = ROLE_ID;
        }

        public String getLOGIN_IP() {
            return LOGIN_IP;
        }

        public void setLOGIN_IP(String LOGIN_IP) {
            this.LOGIN_IP = LOGIN_IP;
        }

        public String getUPDATEDATE() {
            return UPDATEDATE;
        }

        public void setUPDATEDATE(String UPDATEDATE) {
            this.UPDATEDATE = UPDATEDATE;
        }

        public String getLAST_LOGIN() {
            return LAST_LOGIN;
        }

        public void setLAST_LOGIN(String LAST_LOGIN) {
            this.LAST_LOGIN = LAST_LOGIN;
        }


        public String getREMARK() {
            return REMARK;
        }

        public void setREMARK(String REMARK) {
            this.REMARK = REMARK;
        }

        public String getUSER_BUSINESS_ID() {
            return USER_BUSINESS_ID;
        }

        public void setUSER_BUSINESS_ID(String USER_BUSINESS_ID) {
            this.USER_BUSINESS_ID = USER_BUSINESS_ID;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }
    }
}
