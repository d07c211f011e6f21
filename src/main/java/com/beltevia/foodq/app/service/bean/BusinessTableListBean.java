/*
 * Holds a list reply as plain fields: status and msg strings, empty DataMapListBean and
 * DatasetBean placeholders, and dataset_line, a list of DatasetLineBean rows. Each row may nest
 * its own list of ChildrenBean entries. The data is therefore two levels deep, and either list
 * stays null until set, so code that iterates them must check first. Accessors only store and
 * return values, with no checks or conversions.
 */
package com.beltevia.foodq.app.service.bean;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

public class BusinessTableListBean extends BaseBean {

    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
    private String status;
    /**
     * The one typed list in this reply; each element is a row with ids, a name, a status and its
     * own nested children.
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
     * Declares no fields, so this reply keeps nothing under dataset beyond the object itself.
     */
    public static class DatasetBean {
    }

    /**
     * One row of dataset_line. Every field is a String except ORDER_COUNT, an int, and children, a
     * list.
     */
    public static class DatasetLineBean {

        private String BUSINESS_ID;
        private String DINING_ID;
        private String NAME;
        private String GROUP_ID;
        private String TABLETYPE;
        private String REMARKS;
        private String UPDATEDATE;
        /**
         * A primitive int, so a row that never had it set reads 0, which cannot be told apart from
         * a real count of zero.
         */
        private int ORDER_COUNT;
        private String RAMADHIN;
        private String STATUS;
        /**
         * Stays null until setChildren is called. An empty list and a null list are different
         * states for a caller that iterates it.
         */
        private List<ChildrenBean> children;

        public String getBUSINESS_ID() {
            return BUSINESS_ID;
        }

        public void setBUSINESS_ID(String BUSINESS_ID) {
            this.BUSINESS_ID = BUSINESS_ID;
        }

        public String getRAMADHIN() {
            return RAMADHIN;
        }

        /**
         * The parameter is lowercase, so the field is assigned without this; renaming the
         * parameter to match the field would turn this into a self-assignment.
         */
        public void setRAMADHIN(String ramadhin) {
            RAMADHIN = ramadhin;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public int getORDER_COUNT() {
            return ORDER_COUNT;
        }

        public void setORDER_COUNT(int ORDER_COUNT) {
            this.ORDER_COUNT = ORDER_COUNT;
        }

        public String getDINING_ID() {
            return DINING_ID;
        }

        public void setDINING_ID(String DINING_ID) {
            this.DINING_ID = DINING_ID;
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

        public String getUPDATEDATE() {
            return UPDATEDATE;
        }

        public void setUPDATEDATE(String UPDATEDATE) {
            this.UPDATEDATE = UPDATEDATE;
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

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * One nested entry under a row, pairing a lastTime string with a TOTAL_AMOUNT value.
         */
        public static class ChildrenBean {
            private String lastTime;
            /**
             * A primitive double that reads 0.0 when never set, just as a real zero amount would.
             */
            private double TOTAL_AMOUNT;

            public String getLastTime() {
                return lastTime;
            }

            public void setLastTime(String lastTime) {
                this.lastTime = lastTime;
            }

            public double getTOTAL_AMOUNT() {
                return TOTAL_AMOUNT;
            }

            public void setTOTAL_AMOUNT(double TOTAL_AMOUNT) {
                this.TOTAL_AMOUNT = TOTAL_AMOUNT;
            }
        }
    }
}
