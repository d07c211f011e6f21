/*
 * Response shape whose dataset_line rows describe tag entries for a food: ids, flags, text fields
 * and a double PRICE. The outer bean holds msg, status and two field-less nested objects. The rows
 * implement Serializable, so a single row can be passed whole through Java serialization, and
 * every value is stored and returned as set.
 */
package com.beltevia.foodq.app.my.bean;

import com.beltevia.foodq.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class FoodSpecificationBean extends BaseBean {

    /**
     * 获取子规格列表
     */

    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
    private String status;
    /**
     * dataset_line is null until set, and its getter returns the stored list itself, so sorting or
     * filtering it in place changes this bean.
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
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Changing any
     * field changes that value, and rows serialized before the change then fail to read.
     */
    public static class DatasetLineBean implements  Serializable {

        /**
         * ISDELETE and ISDEFAULT are Strings, not booleans, so the caller decides how to compare
         * them; nothing here interprets their values.
         */
        private String ISDELETE;
        private String FOOD_TAGS_ID;
        private String ISDEFAULT;
        private String FOOD_ID;
        /**
         * PRICE is a double here but a String in AddMutliTypeBean. A missing price reads 0.0 and
         * cannot be told apart from a real zero.
         */
        private double PRICE;
        private String CREATEDATE;
        private String PID;
        private String REMARKS;
        private String TAGS_NAME;
        /**
         * SORT is text, so sorting rows by it as strings puts "10" before "2". Compare parsed
         * numbers when the order matters.
         */
        private String SORT;

        public String getSORT() {
            return SORT;
        }

        public void setSORT(String SORT) {
            this.SORT = SORT;
        }

        public String getFOOD_ID() {
            return FOOD_ID;
        }

        public void setFOOD_ID(String FOOD_ID) {
            this.FOOD_ID = FOOD_ID;
        }

        public String getISDELETE() {
            return ISDELETE;
        }

        public void setISDELETE(String ISDELETE) {
            this.ISDELETE = ISDELETE;
        }

        public String getFOOD_TAGS_ID() {
            return FOOD_TAGS_ID;
        }

        public void setFOOD_TAGS_ID(String FOOD_TAGS_ID) {
            this.FOOD_TAGS_ID = FOOD_TAGS_ID;
        }

        public String getISDEFAULT() {
            return ISDEFAULT;
        }

        public void setISDEFAULT(String ISDEFAULT) {
            this.ISDEFAULT = ISDEFAULT;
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

        public String getPID() {
            return PID;
        }

        public void setPID(String PID) {
            this.PID = PID;
        }

        public String getREMARKS() {
            return REMARKS;
        }

        public void setREMARKS(String REMARKS) {
            this.REMARKS = REMARKS;
        }

        public String getTAGS_NAME() {
            return TAGS_NAME;
        }

        public void setTAGS_NAME(String TAGS_NAME) {
            this.TAGS_NAME = TAGS_NAME;
        }
    }
}
