/*
 * Holds an order-list result with the same top-level shape as the table list: msg, status, an
 * empty DataMapListBean and a list of rows. Here, however, DatasetBean carries a dining status and
 * an int SIZE, and each order row carries a nested list of ChildrenBean line items. Data moves
 * only through setters and getters that store and return references. The caller that fills the
 * tree of orders and children builds it, and later readers see it as-is. Numeric fields are
 * primitives and read 0 when unset, while String and List fields read null.
 */
package com.beltevia.foodq.app.service.bean;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

public class TableOrderListBean extends BaseBean {

    /**
     * Its type declares no fields, so only null versus non-null can be observed here.
     */
    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    private String msg;
    private String status;
    /**
     * Order rows are stored by reference; the getter returns the very list that was set, or null
     * if none was.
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
     * Unlike the table-list version, this DatasetBean carries two values. Nothing here ties SIZE
     * to the number of entries in dataset_line, so the two can disagree if the source sends them
     * that way.
     */
    public static class DatasetBean {
        /**
         * Free text, checked against no set of values by this class.
         */
        private String DINING_STATUS;
        /**
         * A primitive int, so an unset SIZE reads 0 and cannot be told apart from a real count of
         * zero.
         */
        private int SIZE;

        public int getSIZE() {
            return SIZE;
        }

        public void setSIZE(int SIZE) {
            this.SIZE = SIZE;
        }

        public String getDINING_STATUS() {
            return DINING_STATUS;
        }

        public void setDINING_STATUS(String DINING_STATUS) {
            this.DINING_STATUS = DINING_STATUS;
        }
    }

    /**
     * One order row. Amounts and quantities use mixed types: ORDER_AMOUNT and PRINT_QUANTITY are
     * Strings, TOTAL_AMOUNT is a double, and DISCOUNT_AMOUNT, REFUND_AMOUNT and TOTAL_QUANTITY are
     * ints. Any arithmetic across them needs explicit conversion by the caller.
     */
    public static class DatasetLineBean {
        private String BUSINESS_ID;
        private String ISDELETE;
        private String CREATERORGID;
        private String RAMADHIN;
        private String CREATERUSERID;
        private String DINING_ID;
        private String CREATEDATE;
        private String ORDER_TYPE;
        /**
         * Held as text. Combining it with TOTAL_AMOUNT first needs parsing, for example
         * Double.parseDouble("12.50") gives 12.5, and that call throws NumberFormatException on
         * null-free non-numeric text.
         */
        private String ORDER_AMOUNT;
        private String DISABLED;
        private String ORDER_SOURCE;
        /**
         * As an int this holds whole values only, and an unset discount reads 0, the same as a
         * real zero discount.
         */
        private int DISCOUNT_AMOUNT;//优惠金额
        private String UPDATEDATE;
        /**
         * A binary double, so sums can pick up rounding noise. For example, 0.1 + 0.2 evaluates to
         * 0.30000000000000004, and displayed totals may need rounding by the caller.
         */
        private double TOTAL_AMOUNT;
        private String CREATERORGCODE;
        /**
         * The line items of this order. The list is null until set, and no check links each
         * child's ORDER_ID back to this row.
         */
        private List<ChildrenBean> children;
        private String UNIQUE_ID;
        private String CREATERORGNAME;
        private String CREATED;
        private String PRINT_QUANTITY;
        private String CREATERUSERNAME;
        private String BLACKLIST_NOTES;
        private String REMARKS;
        private String RAMADHIN_NAME;
        /**
         * Stored as given. Nothing computes it from the children, whose QUANTITY values are
         * Strings and would each need parsing to be summed.
         */
        private int TOTAL_QUANTITY;
        /**
         * An int like DISCOUNT_AMOUNT, so fractional refunds cannot be held, and an unset refund
         * reads 0.
         */
        private int REFUND_AMOUNT;
        private String STATUS;
        private String DESCRIPTION;

        /**
         * A lower-case identifier kept separately from UNIQUE_ID and BUSINESS_ID; no accessor
         * keeps the three in step.
         */
        private String id;

        /**
         * These accessors come before the field they use, which Java allows because fields are
         * visible throughout the class body.
         */
        public String getOPERATION_PAY() {
            return OPERATION_PAY;
        }

        public void setOPERATION_PAY(String OPERATION_PAY) {
            this.OPERATION_PAY = OPERATION_PAY;
        }

        /**
         * Declared after its accessors but treated the same as the other String columns: null
         * until set.
         */
        private String OPERATION_PAY;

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

        public String getRAMADHIN() {
            return RAMADHIN;
        }

        public void setRAMADHIN(String RAMADHIN) {
            this.RAMADHIN = RAMADHIN;
        }

        public String getCREATERUSERID() {
            return CREATERUSERID;
        }

        public void setCREATERUSERID(String CREATERUSERID) {
            this.CREATERUSERID = CREATERUSERID;
        }

        public String getDINING_ID() {
            return DINING_ID;
        }

        public void setDINING_ID(String DINING_ID) {
            this.DINING_ID = DINING_ID;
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

        public String getORDER_AMOUNT() {
            return ORDER_AMOUNT;
        }

        public void setORDER_AMOUNT(String ORDER_AMOUNT) {
            this.ORDER_AMOUNT = ORDER_AMOUNT;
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

        public int getDISCOUNT_AMOUNT() {
            return DISCOUNT_AMOUNT;
        }

        public void setDISCOUNT_AMOUNT(int DISCOUNT_AMOUNT) {
            this.DISCOUNT_AMOUNT = DISCOUNT_AMOUNT;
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
         * Returns the stored list itself, so adding or removing items through it changes this
         * order's children directly.
         */
        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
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

        public int getREFUND_AMOUNT() {
            return REFUND_AMOUNT;
        }

        public void setREFUND_AMOUNT(int REFUND_AMOUNT) {
            this.REFUND_AMOUNT = REFUND_AMOUNT;
        }

        public String getREMARKS() {
            return REMARKS;
        }

        public void setREMARKS(String REMARKS) {
            this.REMARKS = REMARKS;
        }

        public String getRAMADHIN_NAME() {
            return RAMADHIN_NAME;
        }

        public void setRAMADHIN_NAME(String RAMADHIN_NAME) {
            this.RAMADHIN_NAME = RAMADHIN_NAME;
        }

        public String getCREATERUSERNAME() {
            return CREATERUSERNAME;
        }

        public void setCREATERUSERNAME(String CREATERUSERNAME) {
            this.CREATERUSERNAME = CREATERUSERNAME;
        }

        public String getBLACKLIST_NOTES() {
            return BLACKLIST_NOTES;
        }

        public void setBLACKLIST_NOTES(String BLACKLIST_NOTES) {
            this.BLACKLIST_NOTES = BLACKLIST_NOTES;
        }

        /**
         * Plain int read; reflects only what was set, not a live count of the children.
         */
        public int getTOTAL_QUANTITY() {
            return TOTAL_QUANTITY;
        }

        public void setTOTAL_QUANTITY(int TOTAL_QUANTITY) {
            this.TOTAL_QUANTITY = TOTAL_QUANTITY;
        }

        public String getPRINT_QUANTITY() {
            return PRINT_QUANTITY;
        }

        public void setPRINT_QUANTITY(String PRINT_QUANTITY) {
            this.PRINT_QUANTITY = PRINT_QUANTITY;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }

        public String getUNIQUE_ID() {
            return UNIQUE_ID;
        }

        public void setUNIQUE_ID(String UNIQUE_ID) {
            this.UNIQUE_ID = UNIQUE_ID;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * One line item within an order. PRICE, SALE_PRICE and TOTAL are doubles, while QUANTITY
         * and RETREAT_QUANTITY are Strings. Nothing here derives TOTAL from price and quantity: a
         * caller wanting 2 × 8.5 must parse "2" first and then gets 17.0.
         */
        public static class ChildrenBean {
            private String BUSINESS_ID;
            private String ISDELETE;
            private String CREATERORGID;
            private String CREATERUSERID;
            private double PRICE;
            /**
             * Text rather than a number, so it must be parsed before any multiplication or
             * summing.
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
            private String ORDER_ID;
            /**
             * A String flag; its accepted values are not fixed by this class.
             */
            private String IS_SALE;
            private String CREATERUSERNAME;
            /**
             * Also text, and not subtracted from QUANTITY anywhere here.
             */
            private String RETREAT_QUANTITY;
            private String UPDATEDATE;
            /**
             * Stored exactly as supplied, with no check against PRICE or SALE_PRICE times
             * quantity.
             */
            private double TOTAL;
            private String CREATERORGCODE;
            private String FOOD_ID;

            /**
             * Accessor order differs from field order, which has no effect on behaviour.
             */
            public String getFOOD_ID() {
                return FOOD_ID;
            }

            public void setFOOD_ID(String FOOD_ID) {
                this.FOOD_ID = FOOD_ID;
            }

            /**
             * Returns 0.0 when setTOTAL was never called, since the field is a primitive double.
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

            /**
             * Kept apart from PRICE; which of the two applies to a sale is not decided by this
             * class.
             */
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

            public void setCREATERORGCODE(String CREATERORGCODE) {
                this.CREATERORGCODE = CREATERORGCODE;
            }
        }
    }
}
