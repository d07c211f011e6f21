/*
 * Holds one order record as plain data, with no logic beyond storing and returning values. The
 * outer bean carries msg and status strings, a DatasetBean of order-level fields, an untyped
 * dataset_line list and a DataMapListBean reference. DatasetBean in turn holds a list of
 * ChildrenBean entries. Every setter stores exactly what it is given and every getter returns it
 * unchanged, so nothing here computes totals, parses numbers or checks that the levels agree.
 * Callers must fill and read the tree themselves.
 */
package com.beltevia.foodq.app.service.bean;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

/**
 * The nested beans are reached only through their parent's getters, so a chain like
 * getDataset().getChildren() throws NullPointerException if either level was never set.
 */
public class OrderItemBean extends BaseBean {

    private DataMapListBean dataMapList;
    /**
     * Stays null until setDataset is called, because no constructor or initializer creates a
     * DatasetBean here.
     */
    private DatasetBean dataset;
    private String msg;
    private String status;
    /**
     * The wildcard type means elements come back as Object and callers must cast them; only null
     * can be added through this reference.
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

    /**
     * Stores the passed reference itself, so later changes made through the caller's DatasetBean
     * object show up in this bean too.
     */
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

    /**
     * Accepts a list of any element type, since List<?> matches every List; the list is kept by
     * reference, not copied.
     */
    public void setDataset_line(List<?> dataset_line) {
        this.dataset_line = dataset_line;
    }

    public static class DataMapListBean {
    }

    /**
     * Static nested, so it can be created with new OrderItemBean.DatasetBean() without an outer
     * instance.
     */
    public static class DatasetBean {

        private String DESCRIPTION;
        /**
         * A double that was never set reads 0.0, which cannot be told apart from an amount that
         * was really set to zero.
         */
        private double TOTAL_AMOUNT;
        /**
         * Held as a String while TOTAL_QUANTITY is an int, so callers must parse this one before
         * doing any arithmetic with it.
         */
        private String PRINT_QUANTITY;
        private String RAMADHIN_NAME;
        private String BLACKLIST_NOTES;
        private String CREATED;
        private String ISDELETE;
        private String CREATERORGID;
        private String OPERATION_PAY;
        private String STATUS;
        private String CREATERORGNAME;
        private String CREATERUSERNAME;
        private String REMARKS;
        private double ORDER_AMOUNT;
        private String RAMADHIN;
        private String CREATEDATE;
        private String BUSINESS_ID;
        private String UPDATEDATE;
        private String CREATERUSERID;
        private String ORDER_TYPE;
        private String UNIQUE_ID;
        private String ORDER_SOURCE;
        private String DISABLED;
        /**
         * Not derived from the children list: adding three children with QUANTITY "2" each leaves
         * this at 0 unless setTOTAL_QUANTITY(6) is called.
         */
        private int TOTAL_QUANTITY;
        private double DISCOUNT_AMOUNT;
        /**
         * Null until setChildren is called; an empty list and an unset list are different states
         * for callers that iterate.
         */
        private List<ChildrenBean> children;
        private String id;

        /**
         * Returns the stored value as is; ORDER_AMOUNT, DISCOUNT_AMOUNT and TOTAL_AMOUNT are set
         * independently, so setting 50.0 and 5.0 on the first two leaves TOTAL_AMOUNT at 0.0
         * unless it is also set.
         */
        public double getORDER_AMOUNT() {
            return ORDER_AMOUNT;
        }

        public void setORDER_AMOUNT(double ORDER_AMOUNT) {
            this.ORDER_AMOUNT = ORDER_AMOUNT;
        }

        /**
         * Sums of these doubles carry binary rounding, for example 0.1 + 0.2 yields
         * 0.30000000000000004, so totals built from them may need rounding before display.
         */
        public double getDISCOUNT_AMOUNT() {
            return DISCOUNT_AMOUNT;
        }

        public void setDISCOUNT_AMOUNT(double DISCOUNT_AMOUNT) {
            this.DISCOUNT_AMOUNT = DISCOUNT_AMOUNT;
        }

        public String getRAMADHIN_NAME() {
            return RAMADHIN_NAME;
        }

        public void setRAMADHIN_NAME(String RAMADHIN_NAME) {
            this.RAMADHIN_NAME = RAMADHIN_NAME;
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

        public String getRAMADHIN() {
            return RAMADHIN;
        }

        public void setRAMADHIN(String RAMADHIN) {
            this.RAMADHIN = RAMADHIN;
        }

        public String getBLACKLIST_NOTES() {
            return BLACKLIST_NOTES;
        }

        public void setBLACKLIST_NOTES(String BLACKLIST_NOTES) {
            this.BLACKLIST_NOTES = BLACKLIST_NOTES;
        }

        public String getREMARKS() {
            return REMARKS;
        }

        public void setREMARKS(String REMARKS) {
            this.REMARKS = REMARKS;
        }

        public String getUNIQUE_ID() {
            return UNIQUE_ID;
        }

        public void setUNIQUE_ID(String UNIQUE_ID) {
            this.UNIQUE_ID = UNIQUE_ID;
        }

        public String getCREATERORGNAME() {
            return CREATERORGNAME;
        }

        public void setCREATERORGNAME(String CREATERORGNAME) {
            this.CREATERORGNAME = CREATERORGNAME;
        }

        public String getCREATED() {
            return CREATED;
        }

        public void setCREATED(String CREATED) {
            this.CREATED = CREATED;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }

        public String getPRINT_QUANTITY() {
            return PRINT_QUANTITY;
        }

        public void setPRINT_QUANTITY(String PRINT_QUANTITY) {
            this.PRINT_QUANTITY = PRINT_QUANTITY;
        }

        public int getTOTAL_QUANTITY() {
            return TOTAL_QUANTITY;
        }

        public void setTOTAL_QUANTITY(int TOTAL_QUANTITY) {
            this.TOTAL_QUANTITY = TOTAL_QUANTITY;
        }

        public String getCREATERUSERNAME() {
            return CREATERUSERNAME;
        }

        public void setCREATERUSERNAME(String CREATERUSERNAME) {
            this.CREATERUSERNAME = CREATERUSERNAME;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOPERATION_PAY() {
            return OPERATION_PAY;
        }

        public void setOPERATION_PAY(String OPERATION_PAY) {
            this.OPERATION_PAY = OPERATION_PAY;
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

        public String getCREATEDATE() {
            return CREATEDATE;
        }

        public void setCREATEDATE(String CREATEDATE) {
            this.CREATEDATE = CREATEDATE;
        }

        public String getORDER_TYPE() {
            return ORDER_TYPE;
        }

        public void setORDER_TYPE(String ORDER_TYPE) {
            this.ORDER_TYPE = ORDER_TYPE;
        }

        public String getDISABLED() {
            return DISABLED;
        }

        public void setDISABLED(String DISABLED) {
            this.DISABLED = DISABLED;
        }

        public String getORDER_SOURCE() {
            return ORDER_SOURCE;
        }

        public void setORDER_SOURCE(String ORDER_SOURCE) {
            this.ORDER_SOURCE = ORDER_SOURCE;
        }

        public String getUPDATEDATE() {
            return UPDATEDATE;
        }

        public void setUPDATEDATE(String UPDATEDATE) {
            this.UPDATEDATE = UPDATEDATE;
        }

        public double getTOTAL_AMOUNT() {
            return TOTAL_AMOUNT;
        }

        public void setTOTAL_AMOUNT(double TOTAL_AMOUNT) {
            this.TOTAL_AMOUNT = TOTAL_AMOUNT;
        }

        public String getCREATERORGCODE() {
            return CREATERORGCODE;
        }

        public void setCREATERORGCODE(String CREATERORGCODE) {
            this.CREATERORGCODE = CREATERORGCODE;
        }

        /**
         * Java fields may be declared after the methods that use them, so this placement below its
         * accessors has no effect on behaviour.
         */
        private String CREATERORGCODE;

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * Keeps the caller's list object, so adding to or removing from that list later also
         * changes what getChildren returns.
         */
        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * Static nested inside DatasetBean, so it is created as new
         * OrderItemBean.DatasetBean.ChildrenBean() with no enclosing instance needed.
         */
        public static class ChildrenBean {

            /**
             * These fields are separate from the same-named fields on DatasetBean. Nothing copies
             * BUSINESS_ID, CREATERORGID or the others from the parent to a child.
             */
            private String BUSINESS_ID;
            private String ISDELETE;
            private String CREATERORGID;
            private String CREATERUSERID;
            /**
             * PRICE, SALE_PRICE, ORIGINAL_PRICE and TOTAL are four independent doubles, each
             * defaulting to 0.0; none is computed from another.
             */
            private double PRICE;
            /**
             * A String, so Integer.parseInt("3") gives 3 while a null value or text such as "3.5"
             * throws NumberFormatException, and callers must handle both.
             */
            private String QUANTITY;
            private String SHOP_MENU_NAME;
            private String CREATEDATE;
            private String REMARKS;
            private String SHOP_MENU_ID;
            private String NAME;
            private double SALE_PRICE;
            private String DISABLED;
            private String CREATERORGNAME;
            private String STATUS;
            private String ORDER_FOOD_ID;
            /**
             * Not tied to the parent's id field; the bean never checks that a child's ORDER_ID
             * matches the DatasetBean that holds it.
             */
            private String ORDER_ID;
            private String IS_SALE;
            private String CREATERUSERNAME;
            /**
             * Also a String, so comparing it with QUANTITY needs both parsed first; nothing here
             * keeps it at or below QUANTITY.
             */
            private String RETREAT_QUANTITY;
            private String UPDATEDATE;
            private String CREATERORGCODE;
            private String FOOD_ID;
            /**
             * An int that was never set reads 0, the same as an explicit zero type.
             */
            private int FOOD_TYPE;
            private double ORIGINAL_PRICE;
            private double TOTAL;

            public double getORIGINAL_PRICE() {
                return ORIGINAL_PRICE;
            }

            public void setORIGINAL_PRICE(double ORIGINAL_PRICE) {
                this.ORIGINAL_PRICE = ORIGINAL_PRICE;
            }

            public int getFOOD_TYPE() {
                return FOOD_TYPE;
            }

            public void setFOOD_TYPE(int FOOD_TYPE) {
                this.FOOD_TYPE = FOOD_TYPE;
            }

            public String getFOOD_ID() {
                return FOOD_ID;
            }

            public void setFOOD_ID(String FOOD_ID) {
                this.FOOD_ID = FOOD_ID;
            }

            /**
             * Returns only what setTOTAL stored: a child with PRICE 12.5 and QUANTITY "2" still
             * reports 0.0 here unless setTOTAL(25.0) was called.
             */
            public double getTOTAL() {
                return TOTAL;
            }

            public void setTOTAL(double TOTAL) {
                this.TOTAL = TOTAL;
            }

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

            public double getPRICE() {
                return PRICE;
            }

            public void setPRICE(double PRICE) {
                this.PRICE = PRICE;
            }

            public String getQUANTITY() {
                return QUANTITY;
            }

            public void setQUANTITY(String QUANTITY) {
                this.QUANTITY = QUANTITY;
            }

            public String getSHOP_MENU_NAME() {
                return SHOP_MENU_NAME;
            }

            public void setSHOP_MENU_NAME(String SHOP_MENU_NAME) {
                this.SHOP_MENU_NAME = SHOP_MENU_NAME;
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

            public String getSHOP_MENU_ID() {
                return SHOP_MENU_ID;
            }

            public void setSHOP_MENU_ID(String SHOP_MENU_ID) {
                this.SHOP_MENU_ID = SHOP_MENU_ID;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public double getSALE_PRICE() {
                return SALE_PRICE;
            }

            public void setSALE_PRICE(double SALE_PRICE) {
                this.SALE_PRICE = SALE_PRICE;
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

            public String getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(String STATUS) {
                this.STATUS = STATUS;
            }

            public String getORDER_FOOD_ID() {
                return ORDER_FOOD_ID;
            }

            public void setORDER_FOOD_ID(String ORDER_FOOD_ID) {
                this.ORDER_FOOD_ID = ORDER_FOOD_ID;
            }

            public String getORDER_ID() {
                return ORDER_ID;
            }

            public void setORDER_ID(String ORDER_ID) {
                this.ORDER_ID = ORDER_ID;
            }

            public String getIS_SALE() {
                return IS_SALE;
            }

            public void setIS_SALE(String IS_SALE) {
                this.IS_SALE = IS_SALE;
            }

            public String getCREATERUSERNAME() {
                return CREATERUSERNAME;
            }

            public void setCREATERUSERNAME(String CREATERUSERNAME) {
                this.CREATERUSERNAME = CREATERUSERNAME;
            }

            public String getRETREAT_QUANTITY() {
                return RETREAT_QUANTITY;
            }

            public void setRETREAT_QUANTITY(String RETREAT_QUANTITY) {
                this.RETREAT_QUANTITY = RETREAT_QUANTITY;
            }

            public String getUPDATEDATE() {
                return UPDATEDATE;
            }

            public void setUPDATEDATE(String UPDATEDATE) {
                this.UPDATEDATE = UPDATEDATE;
            }

            public String getCREATERORGCODE() {
                return CREATERORGCODE;
            }

            /**
             * Sets only this child's value; the DatasetBean's own CREATERORGCODE stays unchanged.
             */
            public void setCREATERORGCODE(String CREATERORGCODE) {
                this.CREATERORGCODE = CREATERORGCODE;
            }
        }
    }
}
