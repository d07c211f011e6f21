/*
 * Holds a status string, a message string, an untyped list and a DatasetBean with many account,
 * business, network and date values, each held as given through one getter and one setter per
 * field. Most values are Strings, including ones named as dates, IDs and statuses, while DAY and
 * unionType are ints and unionList is a wildcard list. No method reads another field, so there is
 * no shared state beyond the fields themselves and no required call order.
 */
package com.beltevia.foodq.app.main.bean;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

public class LoginBean extends BaseBean {

    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
    private String status;
    /**
     * The wildcard element type means elements can only be read as Object and nothing but null can
     * be added through this reference, so callers must cast what they read.
     */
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

    /**
     * Returns the stored reference, not a copy; null until set.
     */
    public List<?> getDataset_line() {
        return dataset_line;
    }

    public void setDataset_line(List<?> dataset_line) {
        this.dataset_line = dataset_line;
    }

    /**
     * Declares no fields, so an instance carries no values.
     */
    public static class DataMapListBean {
    }

    /**
     * Upper-case names, and the mixed-case unionType and unionList, are kept exactly as written,
     * since renaming a field changes the name seen by any code that maps fields by name.
     */
    public static class DatasetBean {

        private String LASTDATE;
        private String NAME;
        private String CREATEDATE;
        private String PAY_MODE;
        private String LOGIN_IP;
        private String WIFI_NAME;
        private String REMARK;
        private String LAST_LOGIN;
        private String PROMOTION_INFO;
        private String PHONE;
        private String USER_BUSINESS_ID;
        /**
         * This STATUS is a separate field from the outer status; both are Strings and neither is
         * checked against or derived from the other.
         */
        private String STATUS;
        private String BUSINESS_ID;
        private String UNION_BUSINESS_ID;
        private String ROLE_ID;
        private String BUSINESSPHONE;
        private String BUSINESS_NAME;
        private String UPDATEDATE;
        private String WIFI_PASSWORD;
        /**
         * Stored and returned as plain text; nothing here trims, checks or expires it, so an empty
         * string comes back empty and a never-set one as null.
         */
        private String USER_TOKEN;
        private String AUDIT_STATUS;
        private String USER_UNION_ID;
        /**
         * Primitive int, so an unset value reads as 0, the same as an explicit 0.
         */
        private int unionType;

        private String ADDRESS;

        /**
         * Also a primitive int defaulting to 0, unlike the date fields, which are Strings
         * defaulting to null.
         */
        private int DAY;
        /**
         * Typed List<?> like dataset_line, so elements come back as Object and must be cast by the
         * caller.
         */
        private List<?> unionList;

        /**
         * Getters return the stored value directly; a field that was never set gives null for a
         * String and 0 for an int.
         */
        public String getUSER_TOKEN() {
            return USER_TOKEN;
        }

        public void setUSER_TOKEN(String USER_TOKEN) {
            this.USER_TOKEN = USER_TOKEN;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public String getLAST_LOGIN() {
            return LAST_LOGIN;
        }

        public void setLAST_LOGIN(String LAST_LOGIN) {
            this.LAST_LOGIN = LAST_LOGIN;
        }

        public String getPROMOTION_INFO() {
            return PROMOTION_INFO;
        }

        public void setPROMOTION_INFO(String PROMOTION_INFO) {
            this.PROMOTION_INFO = PROMOTION_INFO;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getROLE_ID() {
            return ROLE_ID;
        }

        public void setROLE_ID(String ROLE_ID) {
            this.ROLE_ID = ROLE_ID;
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

        public String getBUSINESS_ID() {
            return BUSINESS_ID;
        }

        public void setBUSINESS_ID(String BUSINESS_ID) {
            this.BUSINESS_ID = BUSINESS_ID;
        }

        public String getUNION_BUSINESS_ID() {
            return UNION_BUSINESS_ID;
        }

        public void setUNION_BUSINESS_ID(String UNION_BUSINESS_ID) {
            this.UNION_BUSINESS_ID = UNION_BUSINESS_ID;
        }

        public String getBUSINESS_NAME() {
            return BUSINESS_NAME;
        }

        public void setBUSINESS_NAME(String BUSINESS_NAME) {
            this.BUSINESS_NAME = BUSINESS_NAME;
        }

        public String getCREATEDATE() {
            return CREATEDATE;
        }

        public void setCREATEDATE(String CREATEDATE) {
            this.CREATEDATE = CREATEDATE;
        }

        public String getWIFI_NAME() {
            return WIFI_NAME;
        }

        public void setWIFI_NAME(String WIFI_NAME) {
            this.WIFI_NAME = WIFI_NAME;
        }

        public String getLOGIN_IP() {
            return LOGIN_IP;
        }

        public void setLOGIN_IP(String LOGIN_IP) {
            this.LOGIN_IP = LOGIN_IP;
        }

        public String getPAY_MODE() {
            return PAY_MODE;
        }

        public void setPAY_MODE(String PAY_MODE) {
            this.PAY_MODE = PAY_MODE;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getLASTDATE() {
            return LASTDATE;
        }

        /**
         * No parsing happens, so a LASTDATE in any format is stored and returned unchanged, and
         * the class never compares it with CREATEDATE or UPDATEDATE.
         */
        public void setLASTDATE(String LASTDATE) {
            this.LASTDATE = LASTDATE;
        }

        public String getAUDIT_STATUS() {
            return AUDIT_STATUS;
        }

        public void setAUDIT_STATUS(String AUDIT_STATUS) {
            this.AUDIT_STATUS = AUDIT_STATUS;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public String getBUSINESSPHONE() {
            return BUSINESSPHONE;
        }

        public void setBUSINESSPHONE(String BUSINESSPHONE) {
            this.BUSINESSPHONE = BUSINESSPHONE;
        }

        public String getUPDATEDATE() {
            return UPDATEDATE;
        }

        public void setUPDATEDATE(String UPDATEDATE) {
            this.UPDATEDATE = UPDATEDATE;
        }

        public String getWIFI_PASSWORD() {
            return WIFI_PASSWORD;
        }

        public void setWIFI_PASSWORD(String WIFI_PASSWORD) {
            this.WIFI_PASSWORD = WIFI_PASSWORD;
        }

        public String getUSER_UNION_ID() {
            return USER_UNION_ID;
        }

        public void setUSER_UNION_ID(String USER_UNION_ID) {
            this.USER_UNION_ID = USER_UNION_ID;
        }

        public int getDAY() {
            return DAY;
        }

        public void setDAY(int DAY) {
            this.DAY = DAY;
        }

        public int getUnionType() {
            return unionType;
        }

        public void setUnionType(int unionType) {
            this.unionType = unionType;
        }

        /**
         * Returns the list the setter was given, not a copy, so edits through it affect this
         * object too.
         */
        public List<?> getUnionList() {
            return unionList;
        }

        public void setUnionList(List<?> unionList) {
            this.unionList = unionList;
        }
    }
}
