/*
 * Response shape whose data sits in the nested DatasetBean: nine String values for amounts, bank
 * card details and a date range, plus an int SERVICE_DAY and POUNDAGE. The outer bean adds msg,
 * status, a field-less DataMapListBean and an untyped dataset_line list. Values are stored and
 * returned as set, with no arithmetic and no checks.
 */
package com.beltevia.foodq.app.my.bean;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

public class BusinessWalletBean extends BaseBean {

    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
    private String status;
    /**
     * dataset_line is a List<?>, so its elements come back as Object and a caller must cast them.
     * Nothing except null can be added through the wildcard type.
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

    public static class DataMapListBean {
    }

    public static class DatasetBean {

        /**
         * PROPORTION, BALANCE, SERVICE_AMOUNT and ESTIMATE_AMOUNT are Strings, so sums or
         * comparisons need parsing first. For example, new BigDecimal("10.50").add(new
         * BigDecimal("2.25")) gives 12.75, while comparing them as text would rank "9" above "10".
         */
        private String PROPORTION;
        private String BALANCE;
        private String SERVICE_AMOUNT;
        private String ESTIMATE_AMOUNT;
        private String BANK_NAME;
        private String BANKCARD_NAME;
        private String BANKCARD_CODE;
        private String ENDDATE;
        /**
         * STARTDATE and ENDDATE are separate Strings. Nothing here checks that one comes before
         * the other or ties either of them to SERVICE_DAY.
         */
        private String STARTDATE;
        /**
         * SERVICE_DAY is the only int here and reads 0 when it was never set, so a stored 0 cannot
         * be told apart from a missing value.
         */
        private int SERVICE_DAY;
        /**
         * 对应手续费
         */
        private String POUNDAGE;

        public String getPOUNDAGE() {
            return POUNDAGE;
        }

        public void setPOUNDAGE(String POUNDAGE) {
            this.POUNDAGE = POUNDAGE;
        }

        public int getSERVICE_DAY() {
            return SERVICE_DAY;
        }

        public void setSERVICE_DAY(int SERVICE_DAY) {
            this.SERVICE_DAY = SERVICE_DAY;
        }

        public String getSTARTDATE() {
            return STARTDATE;
        }

        public void setSTARTDATE(String STARTDATE) {
            this.STARTDATE = STARTDATE;
        }

        public String getESTIMATE_AMOUNT() {
            return ESTIMATE_AMOUNT;
        }

        public void setESTIMATE_AMOUNT(String ESTIMATE_AMOUNT) {
            this.ESTIMATE_AMOUNT = ESTIMATE_AMOUNT;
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

        public String getPROPORTION() {
            return PROPORTION;
        }

        public void setPROPORTION(String PROPORTION) {
            this.PROPORTION = PROPORTION;
        }


        public String getSERVICE_AMOUNT() {
            return SERVICE_AMOUNT;
        }

        public void setSERVICE_AMOUNT(String SERVICE_AMOUNT) {
            this.SERVICE_AMOUNT = SERVICE_AMOUNT;
        }


        public String getBANK_NAME() {
            return BANK_NAME;
        }

        public void setBANK_NAME(String BANK_NAME) {
            this.BANK_NAME = BANK_NAME;
        }


        public String getBALANCE() {
            return BALANCE;
        }

        public void setBALANCE(String BALANCE) {
            this.BALANCE = BALANCE;
        }

        public String getENDDATE() {
            return ENDDATE;
        }

        public void setENDDATE(String ENDDATE) {
            this.ENDDATE = ENDDATE;
        }

    }
}
