/*
 * Holds a response whose payload is a list of records, each a wide flat record of fifty-five
 * fields. The record's contact, address, document, bank, payment, audit, location and audit-trail
 * values sit side by side with no logic between them. The map and data blocks declare no members,
 * so getDataset_line() is the only part that carries record data. Fifty of the record's fields are
 * Strings that read as null when unset. The other five are primitives that read as zero, so an
 * absent number and a real zero look the same.
 */
package com.beltevia.foodq.app.my.bean;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

public class UnionBusinessBean extends BaseBean {

    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
    private String status;
    /**
     * The getter returns this same list reference and the setter stores the caller's list as is,
     * so this bean and its callers share one list.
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
     * Empty, unlike the data blocks of the other beans, so getDataset() yields an object with
     * nothing to read even after it is set.
     */
    public static class DatasetBean {
    }

    /**
     * Every one of the fifty-five fields has exactly one getter and one setter, with no
     * validation. The accessors follow a different order from the field list, so a field's pair is
     * best found by name. Renaming a field's accessors changes the property name that JavaBeans
     * introspection reports for it, for example getFROM_USER_ID maps to FROM_USER_ID.
     */
    public static class DatasetLineBean {

        private String BUSINESS_ID;
        private String CONTACTS;
        private String CONTACTS_PHONE;
        private String ADDRESS;
        private String DINNING_BACK;
        /**
         * DATES and DINING_NUMBER are Strings, so any numeric or date use needs parsing by the
         * caller, which throws on null or non-numeric text.
         */
        private String DATES;
        private String DINING_NUMBER;
        /**
         * BUSINESS_PROVE, HYGIENE_PROVE and TAX_PROVE are three independent text fields, and
         * nothing here requires any of them to be present.
         */
        private String BUSINESS_PROVE;
        private String HYGIENE_PROVE;
        private String TAX_PROVE;
        private String WIFI_NAME;
        private String WIFI_PASSWORD;
        private String NAME;
        private String BANK_NAME;
        private String BANKCARD_CODE;
        private String BANKCARD_NAME;
        private String COUNTY;
        private String CITY;
        private String PROVINCE;
        /**
         * PROPORTION is the record's only double. Unset, it reads as 0.0, and binary rounding
         * means a value set as 0.1 multiplied by 3 gives 0.30000000000000004.
         */
        private double PROPORTION;
        private String CARD;
        private String CARD_REVERSE;
        private String PHONE;
        private String POSITION;
        /**
         * An int, so it holds whole numbers only, from -2147483648 to 2147483647, and reads as 0
         * when unset.
         */
        private int YEAR_FEE;
        private String REMARKS;
        private String RESTAURANT_TAG;
        /**
         * Also an int that defaults to 0, so a record without this value looks the same as one
         * where it is truly 0.
         */
        private int START_ORDER_NO;
        private String OPENING_HOURS;
        private String PAY_MODE;
        private String PROMOTION_INFO;
        /**
         * AUDIT_STATUS, ISDELETE and DISABLED hold text, not booleans. Checks on them need equals,
         * because == compares String references.
         */
        private String AUDIT_STATUS;
        private String ISDELETE;
        private String DISABLED;
        /**
         * LASTDATE, CREATEDATE and UPDATEDATE are raw text; ordering them with compareTo sorts by
         * character, which matches time order only if every value shares one fixed-width format.
         */
        private String LASTDATE;
        private String CREATEDATE;
        private String UPDATEDATE;
        /**
         * The five CREATER fields are stored independently, and nothing here keeps a name matched
         * with its code or id.
         */
        private String CREATERORGNAME;
        private String CREATERORGCODE;
        private String CREATERUSERNAME;
        private String CREATERUSERID;
        private String CREATERORGID;
        /**
         * LAT and LNG are Strings. Using them as coordinates needs Double.parseDouble, which
         * throws NullPointerException on null and NumberFormatException on text such as "" or
         * "n/a".
         */
        private String LAT;
        private String LNG;
        private String OPERATING_STATUS;
        private String USER_AGENT_ID;
        private String IMAGE_PATH;
        private String CUISINE;
        /**
         * An int defaulting to 0, like YEAR_FEE; a fractional value cannot be stored in it.
         */
        private int SERVICE_CHARGE;
        private String ZFB_QRCODE;
        private String WX_QRCODE;
        /**
         * An int, so adding to it past 2147483647 wraps around silently, for example
         * Integer.MAX_VALUE + 1 gives -2147483648.
         */
        private int BALANCE;
        /**
         * IS_CASH_PAY and IS_PACKAGE are text flags that read as null when unset, so a null-safe
         * check such as "x".equals(getIS_CASH_PAY()) avoids a NullPointerException.
         */
        private String IS_CASH_PAY;
        private String IS_PACKAGE;
        private String PID;

        public String getCONTACTS() {
            return CONTACTS;
        }

        public void setCONTACTS(String CONTACTS) {
            this.CONTACTS = CONTACTS;
        }

        public String getCONTACTS_PHONE() {
            return CONTACTS_PHONE;
        }

        public void setCONTACTS_PHONE(String CONTACTS_PHONE) {
            this.CONTACTS_PHONE = CONTACTS_PHONE;
        }

        public String getOPENING_HOURS() {
            return OPENING_HOURS;
        }

        public void setOPENING_HOURS(String OPENING_HOURS) {
            this.OPENING_HOURS = OPENING_HOURS;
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

        public String getIMAGE_PATH() {
            return IMAGE_PATH;
        }

        public void setIMAGE_PATH(String IMAGE_PATH) {
            this.IMAGE_PATH = IMAGE_PATH;
        }

        public String getLNG() {
            return LNG;
        }

        public void setLNG(String LNG) {
            this.LNG = LNG;
        }

        public String getREMARKS() {
            return REMARKS;
        }

        public void setREMARKS(String REMARKS) {
            this.REMARKS = REMARKS;
        }

        public String getCARD() {
            return CARD;
        }

        public void setCARD(String CARD) {
            this.CARD = CARD;
        }

        public String getCREATERORGNAME() {
            return CREATERORGNAME;
        }

        public void setCREATERORGNAME(String CREATERORGNAME) {
            this.CREATERORGNAME = CREATERORGNAME;
        }

        public String getPOSITION() {
            return POSITION;
        }

        public void setPOSITION(String POSITION) {
            this.POSITION = POSITION;
        }

        /**
         * Returns the primitive directly, so a caller cannot detect an absent value; 0 is all it
         * sees.
         */
        public int getYEAR_FEE() {
            return YEAR_FEE;
        }

        public void setYEAR_FEE(int YEAR_FEE) {
            this.YEAR_FEE = YEAR_FEE;
        }

        public String getCOUNTY() {
            return COUNTY;
        }

        public void setCOUNTY(String COUNTY) {
            this.COUNTY = COUNTY;
        }

        public String getBUSINESS_PROVE() {
            return BUSINESS_PROVE;
        }

        public void setBUSINESS_PROVE(String BUSINESS_PROVE) {
            this.BUSINESS_PROVE = BUSINESS_PROVE;
        }

        public String getRESTAURANT_TAG() {
            return RESTAURANT_TAG;
        }

        public void setRESTAURANT_TAG(String RESTAURANT_TAG) {
            this.RESTAURANT_TAG = RESTAURANT_TAG;
        }

        public String getBUSINESS_ID() {
            return BUSINESS_ID;
        }

        public void setBUSINESS_ID(String BUSINESS_ID) {
            this.BUSINESS_ID = BUSINESS_ID;
        }

        public String getHYGIENE_PROVE() {
            return HYGIENE_PROVE;
        }

        public void setHYGIENE_PROVE(String HYGIENE_PROVE) {
            this.HYGIENE_PROVE = HYGIENE_PROVE;
        }

        public String getCREATEDATE() {
            return CREATEDATE;
        }

        public void setCREATEDATE(String CREATEDATE) {
            this.CREATEDATE = CREATEDATE;
        }

        public String getTAX_PROVE() {
            return TAX_PROVE;
        }

        public void setTAX_PROVE(String TAX_PROVE) {
            this.TAX_PROVE = TAX_PROVE;
        }

        public String getWIFI_NAME() {
            return WIFI_NAME;
        }

        public void setWIFI_NAME(String WIFI_NAME) {
            this.WIFI_NAME = WIFI_NAME;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        /**
         * Returns the raw int; any sum built from several records' balances can overflow as
         * described at the field.
         */
        public int getBALANCE() {
            return BALANCE;
        }

        public void setBALANCE(int BALANCE) {
            this.BALANCE = BALANCE;
        }

        public String getDISABLED() {
            return DISABLED;
        }

        public void setDISABLED(String DISABLED) {
            this.DISABLED = DISABLED;
        }

        public String getDINING_NUMBER() {
            return DINING_NUMBER;
        }

        public void setDINING_NUMBER(String DINING_NUMBER) {
            this.DINING_NUMBER = DINING_NUMBER;
        }

        public String getAUDIT_STATUS() {
            return AUDIT_STATUS;
        }

        public void setAUDIT_STATUS(String AUDIT_STATUS) {
            this.AUDIT_STATUS = AUDIT_STATUS;
        }

        public String getZFB_QRCODE() {
            return ZFB_QRCODE;
        }

        public void setZFB_QRCODE(String ZFB_QRCODE) {
            this.ZFB_QRCODE = ZFB_QRCODE;
        }

        /**
         * Returns 0 when the value was never set, which callers must treat the same as an explicit
         * 0.
         */
        public int getSTART_ORDER_NO() {
            return START_ORDER_NO;
        }

        public void setSTART_ORDER_NO(int START_ORDER_NO) {
            this.START_ORDER_NO = START_ORDER_NO;
        }

        public String getADDRESS() {
            return ADDRESS;
        }

        public void setADDRESS(String ADDRESS) {
            this.ADDRESS = ADDRESS;
        }

        public String getDINNING_BACK() {
            return DINNING_BACK;
        }

        public void setDINNING_BACK(String DINNING_BACK) {
            this.DINNING_BACK = DINNING_BACK;
        }

        public String getDATES() {
            return DATES;
        }

        public void setDATES(String DATES) {
            this.DATES = DATES;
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

        public String getCREATERORGCODE() {
            return CREATERORGCODE;
        }

        public void setCREATERORGCODE(String CREATERORGCODE) {
            this.CREATERORGCODE = CREATERORGCODE;
        }

        public String getCARD_REVERSE() {
            return CARD_REVERSE;
        }

        public void setCARD_REVERSE(String CARD_REVERSE) {
            this.CARD_REVERSE = CARD_REVERSE;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        /**
         * Returns the stored int unchanged; no unit or scale is applied here.
         */
        public int getSERVICE_CHARGE() {
            return SERVICE_CHARGE;
        }

        public void setSERVICE_CHARGE(int SERVICE_CHARGE) {
            this.SERVICE_CHARGE = SERVICE_CHARGE;
        }

        public String getUSER_AGENT_ID() {
            return USER_AGENT_ID;
        }

        public void setUSER_AGENT_ID(String USER_AGENT_ID) {
            this.USER_AGENT_ID = USER_AGENT_ID;
        }

        public String getBANKCARD_NAME() {
            return BANKCARD_NAME;
        }

        public void setBANKCARD_NAME(String BANKCARD_NAME) {
            this.BANKCARD_NAME = BANKCARD_NAME;
        }

        public String getBANKCARD_CODE() {
            return BANKCARD_CODE;
        }

        public void setBANKCARD_CODE(String BANKCARD_CODE) {
            this.BANKCARD_CODE = BANKCARD_CODE;
        }

        public String getPROMOTION_INFO() {
            return PROMOTION_INFO;
        }

        public void setPROMOTION_INFO(String PROMOTION_INFO) {
            this.PROMOTION_INFO = PROMOTION_INFO;
        }

        public String getCREATERUSERNAME() {
            return CREATERUSERNAME;
        }

        public void setCREATERUSERNAME(String CREATERUSERNAME) {
            this.CREATERUSERNAME = CREATERUSERNAME;
        }

        public String getWX_QRCODE() {
            return WX_QRCODE;
        }

        public void setWX_QRCODE(String WX_QRCODE) {
            this.WX_QRCODE = WX_QRCODE;
        }

        public String getOPERATING_STATUS() {
            return OPERATING_STATUS;
        }

        public void setOPERATING_STATUS(String OPERATING_STATUS) {
            this.OPERATING_STATUS = OPERATING_STATUS;
        }

        public String getCUISINE() {
            return CUISINE;
        }

        public void setCUISINE(String CUISINE) {
            this.CUISINE = CUISINE;
        }

        /**
         * Returns the stored double unchanged, so any rounding for display happens at the call
         * site.
         */
        public double getPROPORTION() {
            return PROPORTION;
        }

        public void setPROPORTION(double PROPORTION) {
            this.PROPORTION = PROPORTION;
        }

        public String getCREATERUSERID() {
            return CREATERUSERID;
        }

        public void setCREATERUSERID(String CREATERUSERID) {
            this.CREATERUSERID = CREATERUSERID;
        }

        public String getIS_CASH_PAY() {
            return IS_CASH_PAY;
        }

        public void setIS_CASH_PAY(String IS_CASH_PAY) {
            this.IS_CASH_PAY = IS_CASH_PAY;
        }

        public String getPID() {
            return PID;
        }

        public void setPID(String PID) {
            this.PID = PID;
        }

        public String getPAY_MODE() {
            return PAY_MODE;
        }

        public void setPAY_MODE(String PAY_MODE) {
            this.PAY_MODE = PAY_MODE;
        }

        public String getIS_PACKAGE() {
            return IS_PACKAGE;
        }

        public void setIS_PACKAGE(String IS_PACKAGE) {
            this.IS_PACKAGE = IS_PACKAGE;
        }

        public String getCITY() {
            return CITY;
        }

        public void setCITY(String CITY) {
            this.CITY = CITY;
        }

        public String getLASTDATE() {
            return LASTDATE;
        }

        public void setLASTDATE(String LASTDATE) {
            this.LASTDATE = LASTDATE;
        }

        public String getPROVINCE() {
            return PROVINCE;
        }

        public void setPROVINCE(String PROVINCE) {
            this.PROVINCE = PROVINCE;
        }

        /**
         * Returns the raw text exactly as stored, with no parsing or range check.
         */
        public String getLAT() {
            return LAT;
        }

        public void setLAT(String LAT) {
            this.LAT = LAT;
        }

        /**
         * This is the last accessor pair; it stores and returns BANK_NAME as is, null when unset.
         */
        public String getBANK_NAME() {
            return BANK_NAME;
        }

        public void setBANK_NAME(String BANK_NAME) {
            this.BANK_NAME = BANK_NAME;
        }

    }

}
