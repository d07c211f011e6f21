/*
 * Holds the reply that asks for an order's payment code: status and msg as text, and in dataset a
 * single code_url string. The map part has no fields and the list part is untyped, so the only
 * typed payload is code_url.
 */
package com.beltevia.foodq.app.order.bean;

import com.beltevia.foodq.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of requestBusinessCode / requestAlipayCode: the payment QR code URL for an order.
 */
public class BusinessCodeBean extends BaseBean {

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

    public static class DatasetBean implements Serializable {

        /**
         * Reached through getDataset().getCode_url(). The dataset field is null until setDataset
         * runs, so check it first, or the chained call throws NullPointerException.
         */
        private String code_url;

        public String getCode_url() {
            return code_url;
        }

        public void setCode_url(String code_url) {
            this.code_url = code_url;
        }
    }
}
