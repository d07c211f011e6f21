/*
 * Holds a status string, a message string and a DatasetBean of order counts and money amounts,
 * with plain getters and setters and no logic.
 */
package com.beltevia.foodq.app.main.bean;

import com.beltevia.foodq.base.BaseBean;

public class BusinessDayDataBean extends BaseBean{

    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
    private String status;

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

    public DatasetBean getDataset() {
        return dataset;
    }

    public void setDataset(DatasetBean dataset) {
        this.dataset = dataset;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Declares no fields, so dataMapList holds no data even when set.
     */
    public static class DataMapListBean {
    }

    public static class DatasetBean {
        /**
         * Numeric fields are primitives, so a value never set reads as 0 or 0.0 and cannot be told
         * apart from a real zero.
         */
        private double CASH_TOTAL_AMOUNT;
        private int CASH_ORDER_NUMBER;
        /**
         * Stored as given, not worked out from TOTAL_AMOUNT and COUNT_ORDER; with TOTAL_AMOUNT
         * 100.0 and COUNT_ORDER 4 this still reads whatever was set, or 0.0 if nothing was.
         */
        private double AVG_AMOUNT;
        private int OL_ORDER_NUMBER;
        private int COUNT_ORDER;
        /**
         * Nothing here checks that CASH_TOTAL_AMOUNT plus OL_TOTAL_AMOUNT equals TOTAL_AMOUNT, or
         * that the two order numbers add up to COUNT_ORDER.
         */
        private double TOTAL_AMOUNT;
        /**
         * Amounts use double, so sums that callers make from them can carry binary rounding, e.g.
         * 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double OL_TOTAL_AMOUNT;

        public double getCASH_TOTAL_AMOUNT() {
            return CASH_TOTAL_AMOUNT;
        }

        public void setCASH_TOTAL_AMOUNT(double CASH_TOTAL_AMOUNT) {
            this.CASH_TOTAL_AMOUNT = CASH_TOTAL_AMOUNT;
        }

        public int getCASH_ORDER_NUMBER() {
            return CASH_ORDER_NUMBER;
        }

        public void setCASH_ORDER_NUMBER(int CASH_ORDER_NUMBER) {
            this.CASH_ORDER_NUMBER = CASH_ORDER_NUMBER;
        }

        public double getAVG_AMOUNT() {
            return AVG_AMOUNT;
        }

        public void setAVG_AMOUNT(double AVG_AMOUNT) {
            this.AVG_AMOUNT = AVG_AMOUNT;
        }

        public int getOL_ORDER_NUMBER() {
            return OL_ORDER_NUMBER;
        }

        public void setOL_ORDER_NUMBER(int OL_ORDER_NUMBER) {
            this.OL_ORDER_NUMBER = OL_ORDER_NUMBER;
        }

        public int getCOUNT_ORDER() {
            return COUNT_ORDER;
        }

        public void setCOUNT_ORDER(int COUNT_ORDER) {
            this.COUNT_ORDER = COUNT_ORDER;
        }

        public double getTOTAL_AMOUNT() {
            return TOTAL_AMOUNT;
        }

        public void setTOTAL_AMOUNT(double TOTAL_AMOUNT) {
            this.TOTAL_AMOUNT = TOTAL_AMOUNT;
        }

        public double getOL_TOTAL_AMOUNT() {
            return OL_TOTAL_AMOUNT;
        }

        public void setOL_TOTAL_AMOUNT(double OL_TOTAL_AMOUNT) {
            this.OL_TOTAL_AMOUNT = OL_TOTAL_AMOUNT;
        }
    }
}
