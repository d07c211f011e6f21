/*
 * Holds a three-level tree of values with no behaviour of its own. At the top, ProductMenuListBean
 * carries msg and status text, an opaque dataMapList, an untyped dataset_line list and a
 * DatasetBean. The DatasetBean holds one BusinessBean and a list of ShopMenuBean entries, and each
 * entry holds its own list of ChildrenBean entries. Each private field is written only by its
 * setter and read only by its getter, with no validation, conversion or derived values. No call
 * order is required. Any part left unset reads back as null for objects and Strings, and as 0 or
 * 0.0 for numbers.
 */
package com.beltevia.foodq.app.service.bean;

import com.beltevia.foodq.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder whose five fields are independent, so a caller may set any subset. Any getter
 * whose setter was never called returns null. Reaching the nested data takes two null checks, on
 * getDataset() and then on getDataset().getShopMenu(), before iterating.
 */
public class ProductMenuListBean extends BaseBean {

    /**
     * Typed as DataMapListBean, which declares no fields. The only thing this field can carry is
     * whether it is null or holds an instance.
     */
    private DataMapListBean dataMapList;
    /**
     * Root of the nested data. It stays null until setDataset is called, and replacing it swaps
     * the whole subtree at once.
     */
    private DatasetBean dataset;
    /**
     * msg and status are stored exactly as given, and no value is checked here. Any test against
     * particular status text needs equals, since == compares String identity rather than content.
     */
    private String msg;
    private String status;
    /**
     * Because of the wildcard element type, elements can only be read as Object, and nothing but
     * null can be added through this reference. Callers must cast each element, and a wrong cast
     * fails with ClassCastException at the point of use rather than here.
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
     * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
     * every later caller of this getter.
     */
    public List<?> getDataset_line() {
        return dataset_line;
    }

    /**
     * Accepts a List of any element type and keeps the reference. Later changes made through the
     * caller's own reference show up in this bean.
     */
    public void setDataset_line(List<?> dataset_line) {
        this.dataset_line = dataset_line;
    }

    /**
     * Declares no fields or methods and, unlike the other nested classes, does not implement
     * Serializable. Java serialization of any object graph that reaches an instance of it
     * therefore fails with NotSerializableException.
     */
    public static class DataMapListBean {
    }

    /**
     * Middle level of the tree. As a static nested class it holds no reference to an enclosing
     * ProductMenuListBean, so it can be serialized on its own. Writing it also writes business and
     * shopMenu, so the list object passed to setShopMenu must itself be serializable or
     * ObjectOutputStream throws NotSerializableException.
     */
    public static class DatasetBean implements Serializable{

        /**
         * One BusinessBean per DatasetBean. setBusiness replaces it outright, with no merging of
         * old and new values.
         */
        private BusinessBean business;
        /**
         * The class imposes no ordering and no uniqueness on this list, so two entries with the
         * same id can sit side by side.
         */
        private List<ShopMenuBean> shopMenu;

        public BusinessBean getBusiness() {
            return business;
        }

        public void setBusiness(BusinessBean business) {
            this.business = business;
        }

        /**
         * Hands back the stored list, not a copy, and returns null until setShopMenu is called. A
         * null list and an empty list are distinct states: only the null one throws
         * NullPointerException in a for-each loop.
         */
        public List<ShopMenuBean> getShopMenu() {
            return shopMenu;
        }

        public void setShopMenu(List<ShopMenuBean> shopMenu) {
            this.shopMenu = shopMenu;
        }

        /**
         * Flat holder whose fields mix String, int and double. Every getter returns its field
         * unchanged and every setter overwrites only its own field, so no two setters affect each
         * other. No serialVersionUID is declared, so Java serialization derives one from the class
         * structure. Changing the fields or methods can therefore make bytes written earlier fail
         * to read with InvalidClassException.
         */
        public static class BusinessBean implements Serializable {

            private String CONTACTS;
            private String CONTACTS_PHONE;
            private String OPENING_HOURS;
            private String ISDELETE;
            /**
             * LNG and LAT are both Strings, so numeric use requires parsing.
             * Double.parseDouble("30.5") gives 30.5, while a non-numeric value throws
             * NumberFormatException and a null one throws NullPointerException.
             */
            private String LNG;
            private String IMAGE_PATH;
            private String AGENT_NAME;
            private String REMARKS;
            private String CARD;
            private String POSITION;
            /**
             * An int, so a value never set reads back as 0, not null, and callers cannot tell an
             * unset value from a real zero. Any fractional amount must be narrowed before
             * setYEAR_FEE, and a cast such as (int) 99.9 truncates to 99.
             */
            private int YEAR_FEE;
            private String BANK_PROVINCE;
            private String BANK_CITY_ID;
            private String COUNTYID;
            private String COUNTY;
            private String BUSINESS_PROVE;
            private String RESTAURANT_TAG;
            /**
             * ORGID and the CREATER-prefixed fields also appear in ShopMenuBean and ChildrenBean.
             * Each copy is set on its own, and nothing here checks that they agree across levels.
             */
            private String ORGID;
            private String BUSINESS_ID;
            private String HYGIENE_PROVE;
            /**
             * CREATEDATE, UPDATEDATE, LASTDATE and DATES are kept as unparsed Strings. Comparing
             * two of them compares text, which matches time order only when both use one
             * fixed-width layout.
             */
            private String CREATEDATE;
            private String TAX_PROVE;
            private String WIFI_NAME;
            private String SPECAIL_TITLE;
            private String BANK_BRANCH_NAME;
            private String NAME;
            /**
             * An int with the same 0 default as YEAR_FEE. Its range ends at 2147483647, and adding
             * 1 to that wraps silently to -2147483648.
             */
            private int BALANCE;
            private String DISABLED;
            private String ORGCODE;
            private String AUDIT_STATUS;
            private String ZFB_QRCODE;
            /**
             * An int like BALANCE. Nothing in this class increments it or ties it to any other
             * field.
             */
            private int START_ORDER_NO;
            private String ADDRESS;
            private String DINNING_BACK;
            private String UPDATEDATE;
            /**
             * Not marked transient, so it is written along with every other field whenever a
             * BusinessBean is serialized.
             */
            private String WIFI_PASSWORD;
            private String BANK_CITY;
            private String CITYID;
            private String PHONE;
            /**
             * SERVICE_CHARGE and PROPORTION are doubles, so arithmetic on them is binary floating
             * point. For example, 0.1 + 0.2 evaluates to 0.30000000000000004, so an == test
             * against 0.3 is false and displayed results need explicit rounding.
             */
            private double SERVICE_CHARGE;
            private String AGENT;
            private String WX_QRCODE;
            private String CUISINE;
            private double PROPORTION;
            private String BANK_PARENT_ID;
            private String IS_CASH_PAY;
            private String PAY_MODE;
            private String IS_PACKAGE;
            /**
             * This is an int, while ISDELETE, DISABLED, IS_CASH_PAY and IS_PACKAGE are Strings.
             * Code testing these values compares a number here but text in those, and only the
             * String ones can be null.
             */
            private int SPECAIL_ABLE;
            private String CITY;
            private String LAT;
            private String BANK_NAME;
            private String USER_AGENT_ID;
            /**
             * A String, unlike the int YEAR_FEE, so arithmetic combining the two must first parse
             * this one. Integer.parseInt throws NumberFormatException on null or on text such as
             * "12a".
             */
            private String AGENT_FEE;
            private String CREATERORGID;
            private String CREATERUSERID;
            private String CREATERORGNAME;
            private String BANKCARD_CODE;
            private String BANKCARD_NAME;
            private String PROVINCE;
            private String CREATERORGCODE;
            private String DATES;
            private String CREATERUSERNAME;
            private String CARD_REVERSE;
            private String BANK_PROVINCE_ID;
            private String PROMOTION_INFO;
            private String DINING_NUMBER;
            private String PID;
            private String PROVINCEID;
            private String OPERATING_STATUS;
            private String LASTDATE;

            /**
             * Accessor order differs from field order. Nothing in this class depends on either
             * order, since each accessor touches only its own field.
             */
            public String getBANK_PROVINCE_ID() {
                return BANK_PROVINCE_ID;
            }

            public void setBANK_PROVINCE_ID(String BANK_PROVINCE_ID) {
                this.BANK_PROVINCE_ID = BANK_PROVINCE_ID;
            }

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

            public String getAGENT_NAME() {
                return AGENT_NAME;
            }

            public void setAGENT_NAME(String AGENT_NAME) {
                this.AGENT_NAME = AGENT_NAME;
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

            public int getYEAR_FEE() {
                return YEAR_FEE;
            }

            public void setYEAR_FEE(int YEAR_FEE) {
                this.YEAR_FEE = YEAR_FEE;
            }

            public String getBANK_PROVINCE() {
                return BANK_PROVINCE;
            }

            public void setBANK_PROVINCE(String BANK_PROVINCE) {
                this.BANK_PROVINCE = BANK_PROVINCE;
            }

            public String getBANK_CITY_ID() {
                return BANK_CITY_ID;
            }

            public void setBANK_CITY_ID(String BANK_CITY_ID) {
                this.BANK_CITY_ID = BANK_CITY_ID;
            }

            public String getCOUNTYID() {
                return COUNTYID;
            }

            public void setCOUNTYID(String COUNTYID) {
                this.COUNTYID = COUNTYID;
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

            public String getORGID() {
                return ORGID;
            }

            public void setORGID(String ORGID) {
                this.ORGID = ORGID;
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

            public String getSPECAIL_TITLE() {
                return SPECAIL_TITLE;
            }

            public void setSPECAIL_TITLE(String SPECAIL_TITLE) {
                this.SPECAIL_TITLE = SPECAIL_TITLE;
            }

            public String getBANK_BRANCH_NAME() {
                return BANK_BRANCH_NAME;
            }

            public void setBANK_BRANCH_NAME(String BANK_BRANCH_NAME) {
                this.BANK_BRANCH_NAME = BANK_BRANCH_NAME;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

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

            public String getORGCODE() {
                return ORGCODE;
            }

            public void setORGCODE(String ORGCODE) {
                this.ORGCODE = ORGCODE;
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

            public String getBANK_CITY() {
                return BANK_CITY;
            }

            public void setBANK_CITY(String BANK_CITY) {
                this.BANK_CITY = BANK_CITY;
            }

            public String getCITYID() {
                return CITYID;
            }

            public void setCITYID(String CITYID) {
                this.CITYID = CITYID;
            }

            public String getPHONE() {
                return PHONE;
            }

            public void setPHONE(String PHONE) {
                this.PHONE = PHONE;
            }

            public double getSERVICE_CHARGE() {
                return SERVICE_CHARGE;
            }

            public void setSERVICE_CHARGE(double SERVICE_CHARGE) {
                this.SERVICE_CHARGE = SERVICE_CHARGE;
            }

            public String getUSER_AGENT_ID() {
                return USER_AGENT_ID;
            }

            public void setUSER_AGENT_ID(String USER_AGENT_ID) {
                this.USER_AGENT_ID = USER_AGENT_ID;
            }

            public String getAGENT_FEE() {
                return AGENT_FEE;
            }

            public void setAGENT_FEE(String AGENT_FEE) {
                this.AGENT_FEE = AGENT_FEE;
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

            public String getAGENT() {
                return AGENT;
            }

            public void setAGENT(String AGENT) {
                this.AGENT = AGENT;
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

            public double getPROPORTION() {
                return PROPORTION;
            }

            public void setPROPORTION(double PROPORTION) {
                this.PROPORTION = PROPORTION;
            }

            public String getBANK_PARENT_ID() {
                return BANK_PARENT_ID;
            }

            public void setBANK_PARENT_ID(String BANK_PARENT_ID) {
                this.BANK_PARENT_ID = BANK_PARENT_ID;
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

            public int getSPECAIL_ABLE() {
                return SPECAIL_ABLE;
            }

            public void setSPECAIL_ABLE(int SPECAIL_ABLE) {
                this.SPECAIL_ABLE = SPECAIL_ABLE;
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

            public String getPROVINCEID() {
                return PROVINCEID;
            }

            public void setPROVINCEID(String PROVINCEID) {
                this.PROVINCEID = PROVINCEID;
            }

            public String getLAT() {
                return LAT;
            }

            public void setLAT(String LAT) {
                this.LAT = LAT;
            }

            public String getBANK_NAME() {
                return BANK_NAME;
            }

            public void setBANK_NAME(String BANK_NAME) {
                this.BANK_NAME = BANK_NAME;
            }
        }

        /**
         * Second level of the tree: each entry carries its own String values plus a children list
         * of ChildrenBean entries. Like BusinessBean, it is Serializable with no serialVersionUID,
         * so structural changes can break reading bytes written before them.
         */
        public static class ShopMenuBean implements Serializable {

            /**
             * Set independently of the BUSINESS_ID fields in BusinessBean and ChildrenBean.
             * Nothing links an entry to the BusinessBean that sits beside it in the same
             * DatasetBean.
             */
            private String BUSINESS_ID;
            private String ISDELETE;
            private String CREATERORGID;
            private String CREATERUSERID;
            /**
             * START_TIME and END_TIME are plain Strings, so comparing them as text gives time
             * order only for same-width formats. For example, "9:00".compareTo("10:00") is
             * positive, which places nine o'clock after ten.
             */
            private String START_TIME;
            /**
             * A String rather than a boolean, so a test on it compares text and must handle null,
             * which is its value until setIS_SELECTED is called.
             */
            private String IS_SELECTED;
            private String CREATEDATE;
            private String REMARKS;
            private String NAME;
            private String DISABLED;
            private String CREATERORGNAME;
            private String ICON_URL;
            private String DESCRIPTION;
            /**
             * A String, so sorting entries with compareTo on it orders "10" before "9". Numeric
             * order requires parsing each value first, and Integer.parseInt throws
             * NumberFormatException on null or non-digit text.
             */
            private String SORT;
            private String CREATERUSERNAME;
            private String UPDATEDATE;
            /**
             * The only lowercase field in the tree; its accessors are getId and setId rather than
             * the upper-case pattern the other fields use.
             */
            private String id;
            private String TYPE;
            private String END_TIME;
            private String CREATERORGCODE;
            /**
             * Each entry keeps whatever list reference it is given. If two ShopMenuBean objects
             * receive the same list instance, a change made through one is visible through the
             * other.
             */
            private List<ChildrenBean> children;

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

            public String getSTART_TIME() {
                return START_TIME;
            }

            public void setSTART_TIME(String START_TIME) {
                this.START_TIME = START_TIME;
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

            public String getEND_TIME() {
                return END_TIME;
            }

            public void setEND_TIME(String END_TIME) {
                this.END_TIME = END_TIME;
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

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            /**
             * Returns the stored reference, which is null until setChildren is called. Iterating
             * the result without a null check throws NullPointerException in that case.
             */
            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * Leaf level of the tree. It holds no nested objects, so serializing it writes only
             * Strings, the int FOOD_TYPE and the doubles ORIGINAL_PRICE and PRICE.
             */
            public static class ChildrenBean implements Serializable{

                /**
                 * Kept as a String like STOCK and SORT, so any arithmetic on it needs parsing
                 * first and fails on null or non-digit text.
                 */
                private String BOX_NUM;
                private String IS_SPECIAL;
                /**
                 * ORIGINAL_PRICE and PRICE are independent doubles, and nothing requires PRICE to
                 * stay at or below ORIGINAL_PRICE. A difference such as 12.5 - 9.9 comes out as
                 * 2.5999999999999996 rather than 2.6.
                 */
                private double ORIGINAL_PRICE;
                private String ISDELETE;
                private String CREATERORGID;
                private String IMAGE_PATH;
                private String START_TIME;
                /**
                 * SHOP_MENU_NAME and SHOP_MENU_ID are stored separately from the ShopMenuBean
                 * whose children list holds this object. Nothing ties them to that entry's NAME
                 * and id, so they can differ once either side is changed.
                 */
                private String SHOP_MENU_NAME;
                private String SHOP_MENU_ID;
                private String REMARKS;
                /**
                 * A String, so count-style use has to parse it, and a value such as "12a" makes
                 * Integer.parseInt throw NumberFormatException.
                 */
                private String STOCK;
                /**
                 * An int, so an item whose setter was never called reports 0, indistinguishable
                 * from an explicit 0.
                 */
                private int FOOD_TYPE;
                private String CREATERORGNAME;
                /**
                 * Stored as text, and no set of allowed values is enforced by this class. Any test
                 * needs equals plus a null check.
                 */
                private String STATUS;
                private String END_TIME;
                private String DESCRIPTION;
                private String CREATERUSERNAME;
                private String FOOD_ID;
                /**
                 * A third independent copy of BUSINESS_ID, alongside those in BusinessBean and
                 * ShopMenuBean. Setting one never updates the others.
                 */
                private String BUSINESS_ID;
                private String CREATERUSERID;
                private double PRICE;
                private String CREATEDATE;
                private String NAME;
                private String DISABLED;
                private String SUB_TITLE;
                private String SORT;
                private String UPDATEDATE;
                /**
                 * A String rather than a boolean, so code testing it compares text and must handle
                 * null.
                 */
                private String ISMULTI_TYPE;
                /**
                 * A single String. No method here splits it into separate tags, so any splitting
                 * is left to callers.
                 */
                private String TAGS;
                private String CREATERORGCODE;

                public String getBOX_NUM() {
                    return BOX_NUM;
                }

                public void setBOX_NUM(String BOX_NUM) {
                    this.BOX_NUM = BOX_NUM;
                }

                public String getIS_SPECIAL() {
                    return IS_SPECIAL;
                }

                public void setIS_SPECIAL(String IS_SPECIAL) {
                    this.IS_SPECIAL = IS_SPECIAL;
                }

                public double getORIGINAL_PRICE() {
                    return ORIGINAL_PRICE;
                }

                public void setORIGINAL_PRICE(double ORIGINAL_PRICE) {
                    this.ORIGINAL_PRICE = ORIGINAL_PRICE;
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

                public String getSTART_TIME() {
                    return START_TIME;
                }

                public void setSTART_TIME(String START_TIME) {
                    this.START_TIME = START_TIME;
                }

                public String getSHOP_MENU_NAME() {
                    return SHOP_MENU_NAME;
                }

                public void setSHOP_MENU_NAME(String SHOP_MENU_NAME) {
                    this.SHOP_MENU_NAME = SHOP_MENU_NAME;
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

                public String getSTOCK() {
                    return STOCK;
                }

                public void setSTOCK(String STOCK) {
                    this.STOCK = STOCK;
                }

                public int getFOOD_TYPE() {
                    return FOOD_TYPE;
                }

                public void setFOOD_TYPE(int FOOD_TYPE) {
                    this.FOOD_TYPE = FOOD_TYPE;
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

                public String getEND_TIME() {
                    return END_TIME;
                }

                public void setEND_TIME(String END_TIME) {
                    this.END_TIME = END_TIME;
                }

                public String getDESCRIPTION() {
                    return DESCRIPTION;
                }

                public void setDESCRIPTION(String DESCRIPTION) {
                    this.DESCRIPTION = DESCRIPTION;
                }

                public String getCREATERUSERNAME() {
                    return CREATERUSERNAME;
                }

                public void setCREATERUSERNAME(String CREATERUSERNAME) {
                    this.CREATERUSERNAME = CREATERUSERNAME;
                }

                public String getFOOD_ID() {
                    return FOOD_ID;
                }

                public void setFOOD_ID(String FOOD_ID) {
                    this.FOOD_ID = FOOD_ID;
                }

                public String getBUSINESS_ID() {
                    return BUSINESS_ID;
                }

                public void setBUSINESS_ID(String BUSINESS_ID) {
                    this.BUSINESS_ID = BUSINESS_ID;
                }

                public String getCREATERUSERID() {
                    return CREATERUSERID;
                }

                public void setCREATERUSERID(String CREATERUSERID) {
                    this.CREATERUSERID = CREATERUSERID;
                }

                public double getPRICE() {
                    return PRICE;
                }

                public void setPRICE(double PRICE) {
                    this.PRICE = PRICE;
                }

                public String getCREATEDATE() {
                    return CREATEDATE;
                }

                public void setCREATEDATE(String CREATEDATE) {
                    this.CREATEDATE = CREATEDATE;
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

                public String getSUB_TITLE() {
                    return SUB_TITLE;
                }

                public void setSUB_TITLE(String SUB_TITLE) {
                    this.SUB_TITLE = SUB_TITLE;
                }

                public String getSORT() {
                    return SORT;
                }

                public void setSORT(String SORT) {
                    this.SORT = SORT;
                }

                public String getUPDATEDATE() {
                    return UPDATEDATE;
                }

                public void setUPDATEDATE(String UPDATEDATE) {
                    this.UPDATEDATE = UPDATEDATE;
                }

                public String getISMULTI_TYPE() {
                    return ISMULTI_TYPE;
                }

                public void setISMULTI_TYPE(String ISMULTI_TYPE) {
                    this.ISMULTI_TYPE = ISMULTI_TYPE;
                }

                public String getTAGS() {
                    return TAGS;
                }

                public void setTAGS(String TAGS) {
                    this.TAGS = TAGS;
                }

                public String getCREATERORGCODE() {
                    return CREATERORGCODE;
                }

                public void setCREATERORGCODE(String CREATERORGCODE) {
                    this.CREATERORGCODE = CREATERORGCODE;
                }
            }
        }
    }
}
