/*
 * Holds the reply that looks up one printer: status and msg as text, and in dataset that printer's
 * name, MAC, ticket size, connection type, link state and print state. All printer values are
 * strings, so callers test the codes by text comparison. The map part has no fields and the list
 * part is untyped.
 */
package com.beltevia.foodq.app.my.bean;

import com.beltevia.foodq.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of requestPrinterInfo: the printer with this MAC in dataset.
 */
public class PrinterInfoBean extends BaseBean {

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
     * LIAN_STATUS "0" offline, "1" online; TYPE "0" GPRS, "1" WIFI; PRINT_STATUS "0" normal, "1" cover open, "2" out of paper, "3" other error.
     */
    public static class DatasetBean implements Serializable {

        /**
         * These six fields match PrinterListBean.DatasetLineBean one for one, but the two are
         * separate types, so moving a printer between them means copying each field.
         */
        private String NAME;
        private String MAC;
        /**
         * Kept as the reply's text; no unit or number parsing happens here.
         */
        private String TICKET_SIZE;
        private String TYPE;
        /**
         * Worked case from the codes above: LIAN_STATUS "1" with PRINT_STATUS "2" is a printer
         * that is online but out of paper. Test with "1".equals(getLIAN_STATUS()), which gives
         * false rather than an exception when the field is null.
         */
        private String LIAN_STATUS;
        private String PRINT_STATUS;

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getMAC() {
            return MAC;
        }

        public void setMAC(String MAC) {
            this.MAC = MAC;
        }

        public String getTICKET_SIZE() {
            return TICKET_SIZE;
        }

        public void setTICKET_SIZE(String TICKET_SIZE) {
            this.TICKET_SIZE = TICKET_SIZE;
        }

        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }

        public String getLIAN_STATUS() {
            return LIAN_STATUS;
        }

        public void setLIAN_STATUS(String LIAN_STATUS) {
            this.LIAN_STATUS = LIAN_STATUS;
        }

        public String getPRINT_STATUS() {
            return PRINT_STATUS;
        }

        public void setPRINT_STATUS(String PRINT_STATUS) {
            this.PRINT_STATUS = PRINT_STATUS;
        }
    }
}
