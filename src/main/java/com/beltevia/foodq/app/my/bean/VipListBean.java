/*
 * Holds one list response as plain data: msg and status strings, a DatasetBean with count and page
 * totals, a list of DatasetLineBean rows, and an empty DataMapListBean. Every member is a private
 * field with a getter and setter that store or return the value unchanged, with no checks,
 * defaults or derived values. Nothing in code ties the parts together. Callers fill the fields
 * through setters and read them back in any order. A field that was never set reads as null, or as
 * 0 for the int fields.
 */
package com.beltevia.foodq.app.my.bean;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

public class VipListBean extends BaseBean {

    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    /**
     * Plain text with no parsing or comparison here; msg and status are independent, and setting
     * one does not affect the other.
     */
    private String msg;
    private String status;
    /**
     * Stays null until setDataset_line is called, so readers must handle both a null list and an
     * empty one.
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
     * Returns the stored list itself, not a copy, so a caller that adds or removes rows changes
     * this bean's contents.
     */
    public List<DatasetLineBean> getDataset_line() {
        return dataset_line;
    }

    /**
     * Keeps the passed reference as is, so later changes the caller makes to that list show up
     * here too.
     */
    public void setDataset_line(List<DatasetLineBean> dataset_line) {
        this.dataset_line = dataset_line;
    }

    /**
     * Declares no members, so an instance carries no data beyond whether it is present or null.
     */
    public static class DataMapListBean {
    }

    /**
     * count is a String, while totalPage and totalamount are ints, so code that compares or sums
     * count must parse it first and deal with null or non-numeric text.
     */
    public static class DatasetBean {

        private String count;
        /**
         * Java ints default to 0, so a totalPage or totalamount that was never set cannot be told
         * apart from a real zero.
         */
        private int totalPage;
        private int totalamount;

        public int getTotalamount() {
            return totalamount;
        }

        public void setTotalamount(int totalamount) {
            this.totalamount = totalamount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }

    /**
     * One element of dataset_line. Every field is a String except ASS_AMOUNT, so CREATEDATE,
     * UPDATEDATE and BIRTHDAY are kept as text with no format enforced or parsed here.
     */
    public static class DatasetLineBean {

        private String BUSINESS_ID;
        /**
         * An int, so it cannot hold a fractional value, and a row that never had it set reads 0
         * rather than null.
         */
        private int ASS_AMOUNT;
        private String PHONE;
        private String SEX;
        private String CREATEDATE;
        private String NAME;
        private String USER_WECHAT_ID;
        private String OPEN_ID;
        private String NOTES;
        private String XCX_OPEN_ID;
        private String ASS_LEVEL;
        private String PERSON_ID;
        private String UPDATEDATE;
        private String ASS_LEVEL_ID;
        private String ALI_OPEN_ID;
        private String BIRTHDAY;

        public String getBUSINESS_ID() {
            return BUSINESS_ID;
        }

        public void setBUSINESS_ID(String BUSINESS_ID) {
            this.BUSINESS_ID = BUSINESS_ID;
        }

        public int getASS_AMOUNT() {
            return ASS_AMOUNT;
        }

        public void setASS_AMOUNT(int ASS_AMOUNT) {
            this.ASS_AMOUNT = ASS_AMOUNT;
        }

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public String getSEX() {
            return SEX;
        }

        public void setSEX(String SEX) {
            this.SEX = SEX;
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

        public String getUSER_WECHAT_ID() {
            return USER_WECHAT_ID;
        }

        public void setUSER_WECHAT_ID(String USER_WECHAT_ID) {
            this.USER_WECHAT_ID = USER_WECHAT_ID;
        }

        public String getOPEN_ID() {
            return OPEN_ID;
        }

        public void setOPEN_ID(String OPEN_ID) {
            this.OPEN_ID = OPEN_ID;
        }

        public String getNOTES() {
            return NOTES;
        }

        public void setNOTES(String NOTES) {
            this.NOTES = NOTES;
        }

        public String getXCX_OPEN_ID() {
            return XCX_OPEN_ID;
        }

        public void setXCX_OPEN_ID(String XCX_OPEN_ID) {
            this.XCX_OPEN_ID = XCX_OPEN_ID;
        }

        public String getASS_LEVEL() {
            return ASS_LEVEL;
        }

        public void setASS_LEVEL(String ASS_LEVEL) {
            this.ASS_LEVEL = ASS_LEVEL;
        }

        public String getPERSON_ID() {
            return PERSON_ID;
        }

        public void setPERSON_ID(String PERSON_ID) {
            this.PERSON_ID = PERSON_ID;
        }

        public String getUPDATEDATE() {
            return UPDATEDATE;
        }

        public void setUPDATEDATE(String UPDATEDATE) {
            this.UPDATEDATE = UPDATEDATE;
        }

        public String getASS_LEVEL_ID() {
            return ASS_LEVEL_ID;
        }

        public void setASS_LEVEL_ID(String ASS_LEVEL_ID) {
            this.ASS_LEVEL_ID = ASS_LEVEL_ID;
        }

        public String getALI_OPEN_ID() {
            return ALI_OPEN_ID;
        }

        public void setALI_OPEN_ID(String ALI_OPEN_ID) {
            this.ALI_OPEN_ID = ALI_OPEN_ID;
        }

        public String getBIRTHDAY() {
            return BIRTHDAY;
        }

        public void setBIRTHDAY(String BIRTHDAY) {
            this.BIRTHDAY = BIRTHDAY;
        }
    }
}
