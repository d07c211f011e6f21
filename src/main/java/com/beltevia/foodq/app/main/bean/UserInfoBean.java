/*
 * Holds the user-info reply: status and msg, an empty DataMapListBean, an untyped dataset_line and
 * a DatasetBean describing one user. Unlike the login reply that LoginActivity saves, it carries
 * no token and no union fields; it holds only the phone, name, role and business ids and the store
 * name.
 */
package com.beltevia.foodq.app.main.bean;

import com.beltevia.foodq.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of requestUserInfo: the signed-in user in dataset.
 */
public class UserInfoBean extends BaseBean {

    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
    private String status;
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

    public static class DataMapListBean implements Serializable {
    }

    /**
     * BUSINESS_ID_NAME is the name of the store BUSINESS_ID.
     */
    public static class DatasetBean implements Serializable {

        /**
         * PHONE and NAME are the same values that LoginActivity stores under the phone and name
         * keys in S.
         */
        private String PHONE;
        private String NAME;
        /**
         * The role id is kept as a string, like the ROLE_ID that LoginActivity stores under
         * roleid.
         */
        private String ROLE_ID;
        /**
         * BUSINESS_ID and USER_BUSINESS_ID are two separate ids, as in the login reply, where they
         * are saved under business_id and user_business_id.
         */
        private String BUSINESS_ID;
        private String BUSINESS_ID_NAME;
        private String USER_BUSINESS_ID;

        public String getPHONE() {
            return PHONE;
        }

        public void setPHONE(String PHONE) {
            this.PHONE = PHONE;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getROLE_ID() {
            return ROLE_ID;
        }

        public void setROLE_ID(String ROLE_ID) {
            this.ROLE_ID = ROLE_ID;
        }

        public String getBUSINESS_ID() {
            return BUSINESS_ID;
        }

        public void setBUSINESS_ID(String BUSINESS_ID) {
            this.BUSINESS_ID = BUSINESS_ID;
        }

        public String getBUSINESS_ID_NAME() {
            return BUSINESS_ID_NAME;
        }

        public void setBUSINESS_ID_NAME(String BUSINESS_ID_NAME) {
            this.BUSINESS_ID_NAME = BUSINESS_ID_NAME;
        }

        public String getUSER_BUSINESS_ID() {
            return USER_BUSINESS_ID;
        }

        public void setUSER_BUSINESS_ID(String USER_BUSINESS_ID) {
            this.USER_BUSINESS_ID = USER_BUSINESS_ID;
        }
    }
}
