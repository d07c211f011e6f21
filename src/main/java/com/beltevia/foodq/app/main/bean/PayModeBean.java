/*
 * Holds a status string, a message string, an untyped list and a DatasetBean of payment, fee,
 * flag, code and network settings. Each field has one getter and one setter that pass the value
 * through unchanged, except getAGENT_TYPE, which substitutes a fixed string when the stored value
 * is null or empty. Flags named IS_* are Strings while SPECAIL_ABLE, DAY, unionType and OVERDUE
 * are ints, so callers must compare the former as text and the latter as numbers.
 */
package com.beltevia.foodq.app.main.bean;

import android.text.TextUtils;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

public class PayModeBean extends BaseBean {

    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
    private String status;
    /**
     * Wildcard list: elements come back as Object and cannot be added through this reference
     * except as null.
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

    public static class DatasetBean {

        /**
         * Only the getter applies the fallback, so the field itself can still be null or empty
         * while getAGENT_TYPE never returns either.
         */
        private String AGENT_TYPE;
        private String PAY_MODE;
        /**
         * Fee amounts such as SERVICE_CHARGE and LUNCH_BOX_FEE are Strings, so callers must parse
         * them before arithmetic; a null or non-numeric value is returned as is.
         */
        private String SERVICE_CHARGE;
        private String SPECAIL_TITLE;
        private String IS_ACCOUNT;
        /**
         * Each IS_* flag is kept as text and never converted to a boolean here, so which strings
         * count as on is left to the caller.
         */
        private String IS_CASH_PAY;
        /**
         * Primitive int, so an unset value reads as 0, the same as an explicit 0; the same holds
         * for DAY, unionType and OVERDUE.
         */
        private int SPECAIL_ABLE;
        private String DISABLED;
        private int DAY;
        private String IS_ONLINE_BACK;
        private String IS_ONLINE;
        private String IS_PACKAGE;
        private String IS_ASSOCIATOR;
        private String CALL_TYPE;
        /**
         * Typed List<?>, so callers must cast what they read from it.
         */
        private List<?> unionList;

        private String LUNCH_BOX_FEE;
        private String PHONE;
        private String ALI_QCODE;
        private String UNION_BUSINESS_ID;
        private String WIFI_NAME;
        private int unionType;
        private int OVERDUE;
        private String WIFI_PASSWORD;
        private String WX_QCODE;

        private String LASTDATE;

        public String getLUNCH_BOX_FEE() {
            return LUNCH_BOX_FEE;
        }

        public void setLUNCH_BOX_FEE(String LUNCH_BOX_FEE) {
            this.LUNCH_BOX_FEE = LUNCH_BOX_FEE;
        }

        /**
         * Falls back to "FCK" when no agent type is set.
         */
        public String getAGENT_TYPE() {
            // TextUtils.isEmpty is true for both null and a zero-length string, so
            // setAGENT_TYPE(null) and setAGENT_TYPE("") both lead to the fixed value being
            // returned.
            if (TextUtils.isEmpty(AGENT_TYPE))
                return "FCK";
            // A value of only spaces is not empty by that test, so " " is returned unchanged
            // rather than replaced.
            return AGENT_TYPE;
        }

        /**
         * Stores the raw value, including null or empty, without applying the fallback.
         */
        public void setAGENT_TYPE(String AGENT_TYPE) {
            this.AGENT_TYPE = AGENT_TYPE;
        }

        public String getUNION_BUSINESS_ID() {
            return UNION_BUSINESS_ID;
        }

        public void setUNION_BUSINESS_ID(String UNION_BUSINESS_ID) {
            this.UNION_BUSINESS_ID = UNION_BUSINESS_ID;
        }

        public int getDAY() {
            return DAY;
        }

        public void setDAY(int DAY) {
            this.DAY = DAY;
        }

        public String getLASTDATE() {
            return LASTDATE;
        }

        public void setLASTDATE(String LASTDATE) {
            this.LASTDATE = LASTDATE;
        }

        public String getIS_ONLINE_BACK() {
            return IS_ONLINE_BACK;
        }

        public void setIS_ONLINE_BACK(String IS_ONLINE_BACK) {
            this.IS_ONLINE_BACK = IS_ONLINE_BACK;
        }

        public String getIS_CASH_PAY() {
            return IS_CASH_PAY;
        }

        public void setIS_CASH_PAY(String IS_CASH_PAY) {
            this.IS_CASH_PAY = IS_CASH_PAY;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public String getSERVICE_CHARGE() {
            return SERVICE_CHARGE;
        }

        public void setSERVICE_CHARGE(String SERVICE_CHARGE) {
            this.SERVICE_CHARGE = SERVICE_CHARGE;
        }

        public String getWIFI_NAME() {
            return WIFI_NAME;
        }

        public void setWIFI_NAME(String WIFI_NAME) {
            this.WIFI_NAME = WIFI_NAME;
        }

        public String getSPECAIL_TITLE() {
            return SPECAIL_TITLE;
        }

        public void setSPECAIL_TITLE(String SPECAIL_TITLE) {
            this.SPECAIL_TITLE = SPECAIL_TITLE;
        }

        public String getPAY_MODE() {
            return PAY_MODE;
        }

        public void setPAY_MODE(String PAY_MODE) {
            this.PAY_MODE = PAY_MODE;
        }

        /**
         * The code string is returned as stored, with no decoding or checking here.
         */
        public String getALI_QCODE() {
            return ALI_QCODE;
        }

        public void setALI_QCODE(String ALI_QCODE) {
            this.ALI_QCODE = ALI_QCODE;
        }

        public String getIS_PACKAGE() {
            return IS_PACKAGE;
        }

        public void setIS_PACKAGE(String IS_PACKAGE) {
            this.IS_PACKAGE = IS_PACKAGE;
        }

        public String getDISABLED() {
            return DISABLED;
        }

        public void setDISABLED(String DISABLED) {
            this.DISABLED = DISABLED;
        }

        public String getIS_ASSOCIATOR() {
            return IS_ASSOCIATOR;
        }

        public void setIS_ASSOCIATOR(String IS_ASSOCIATOR) {
            this.IS_ASSOCIATOR = IS_ASSOCIATOR;
        }

        public int getSPECAIL_ABLE() {
            return SPECAIL_ABLE;
        }

        public void setSPECAIL_ABLE(int SPECAIL_ABLE) {
            this.SPECAIL_ABLE = SPECAIL_ABLE;
        }

        public String getIS_ACCOUNT() {
            return IS_ACCOUNT;
        }

        public void setIS_ACCOUNT(String IS_ACCOUNT) {
            this.IS_ACCOUNT = IS_ACCOUNT;
        }

        public String getIS_ONLINE() {
            return IS_ONLINE;
        }

        public void setIS_ONLINE(String IS_ONLINE) {
            this.IS_ONLINE = IS_ONLINE;
        }

        public String getCALL_TYPE() {
            return CALL_TYPE;
        }

        public void setCALL_TYPE(String CALL_TYPE) {
            this.CALL_TYPE = CALL_TYPE;
        }

        /**
         * Returned as plain text exactly as set; null if never set.
         */
        public String getWIFI_PASSWORD() {
            return WIFI_PASSWORD;
        }

        public void setWIFI_PASSWORD(String WIFI_PASSWORD) {
            this.WIFI_PASSWORD = WIFI_PASSWORD;
        }

        public String getWX_QCODE() {
            return WX_QCODE;
        }

        public void setWX_QCODE(String WX_QCODE) {
            this.WX_QCODE = WX_QCODE;
        }

        public int getUnionType() {
            return unionType;
        }

        public void setUnionType(int unionType) {
            this.unionType = unionType;
        }

        public int getOVERDUE() {
            return OVERDUE;
        }

        public void setOVERDUE(int OVERDUE) {
            this.OVERDUE = OVERDUE;
        }

        /**
         * Returns the stored list, not a copy, so changes through it are shared with this object.
         */
        public List<?> getUnionList() {
            return unionList;
        }

        public void setUnionList(List<?> unionList) {
            this.unionList = unionList;
        }
    }
}
