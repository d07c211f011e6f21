/*
 * Carries a response with a status, a message, an untyped list and one block of six Strings: three
 * state fields and three URL fields. The class only stores and returns these values. Nothing in it
 * links a state to a URL or checks either one, so callers read whichever pair they need through
 * getDataset().
 */
package com.beltevia.foodq.app.my.bean;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

public class SwitchWaiMaiBean extends BaseBean {

    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
    private String status;
    /**
     * Declared as List<?>, so elements read from it come back as Object and must be cast by the
     * caller, while the setter accepts a list of any element type.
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
         * The three state values are plain Strings that read as null when unset. Testing them
         * needs equals, because == on Strings compares references, not text.
         */
        private String MEI_STATE;
        private String BAI_STATE;
        private String E_STATE; //饿了么

        public String getElemeUrl() {
            return elemeUrl;
        }

        public void setElemeUrl(String elemeUrl) {
            this.elemeUrl = elemeUrl;
        }

        public String getMeiTuanUrl() {
            return MeiTuanUrl;
        }

        /**
         * The parameter differs from the field MeiTuanUrl only in the case of its first letter,
         * which is why the bare assignment reaches the field. If the parameter were renamed to
         * match the field exactly, that name would refer to the parameter and the field would stay
         * unchanged.
         */
        public void setMeiTuanUrl(String meiTuanUrl) {
            MeiTuanUrl = meiTuanUrl;
        }

        public String getBaiduUrl() {
            return baiduUrl;
        }

        public void setBaiduUrl(String baiduUrl) {
            this.baiduUrl = baiduUrl;
        }

        /**
         * The URL fields are declared after their accessors; where a field is declared inside the
         * class has no effect on how the accessors behave.
         */
        private String baiduUrl;

        private String elemeUrl;

        private String MeiTuanUrl;

        public String getMEI_STATE() {
            return MEI_STATE;
        }

        public void setMEI_STATE(String MEI_STATE) {
            this.MEI_STATE = MEI_STATE;
        }

        public String getBAI_STATE() {
            return BAI_STATE;
        }

        public void setBAI_STATE(String BAI_STATE) {
            this.BAI_STATE = BAI_STATE;
        }

        public String getE_STATE() {
            return E_STATE;
        }

        public void setE_STATE(String E_STATE) {
            this.E_STATE = E_STATE;
        }
    }
}
