/*
 * Parcelable model tree for an order list result. The top-level object holds status and message
 * strings, paging totals in DatasetBean, an empty DataMapListBean and a list of DatasetLineBean
 * rows, and each row holds a list of ChildrenBean items. The getters and setters only store and
 * return references, with no checks or conversions. To parcel, each class's writeToParcel writes
 * its fields in a fixed sequence, and its protected Parcel constructor reads them back in exactly
 * that sequence. Nested objects are rebuilt through each class's static CREATOR, so the read
 * order, the value types and the CREATOR wiring must stay in step across all four classes.
 */
package com.beltevia.foodq.app.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Root of the tree: a Parcel holding it carries the whole nested structure, rows and their items
 * included, in one pass through writeToParcel.
 */
public class OrderListBean implements Parcelable {

    /**
     * Parceled with writeParcelable, so the stream holds this object's class name followed by its
     * own (empty) contents; a null here goes through as null.
     */
    private DataMapListBean dataMapList;
    /**
     * Paging totals; parceled the same way as dataMapList, directly after it.
     */
    private DatasetBean dataset;
    /**
     * Plain message string from the result, parceled as a string after dataset.
     */
    private String msg;
    /**
     * Status string of the result as a whole, separate from the per-row STATUS in DatasetLineBean.
     */
    private String status;
    /**
     * Rows of the result, parceled last at the root level; a null list goes through as null, and
     * an empty list comes back as an empty ArrayList.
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

    /**
     * Stores the caller's list reference itself, so later changes to that list show up here and in
     * any parcel written afterwards.
     */
    public void setDataset_line(List<DatasetLineBean> dataset_line) {
        this.dataset_line = dataset_line;
    }

    /**
     * Returns the same static CREATOR instance declared at the end of the class, for callers that
     * want it through a method rather than the field.
     */
    public static Parcelable.Creator<OrderListBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Carries no fields: writeToParcel writes nothing and the Parcel constructor reads nothing, so
     * in the stream it is only the class name that writeParcelable puts before it.
     */
    public static class DataMapListBean implements Parcelable {

        public DataMapListBean() {
        }

        @Override
        public int describeContents() {
            // Zero means no special objects such as file descriptors are inside; the same holds
            // for every class here.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        /**
         * Reads nothing, mirroring writeToParcel; if this read anything while the writer wrote
         * nothing, it would consume bytes that belong to the next field of OrderListBean.
         */
        protected DataMapListBean(Parcel in) {
        }

        /**
         * Looked up by readParcelable through the class loader when OrderListBean is rebuilt;
         * newArray only sizes an array, leaving each slot null.
         */
        public static final Creator<DataMapListBean> CREATOR = new Creator<DataMapListBean>() {
            @Override
            public DataMapListBean createFromParcel(Parcel source) {
                return new DataMapListBean(source);
            }

            @Override
            public DataMapListBean[] newArray(int size) {
                return new DataMapListBean[size];
            }
        };
    }

    /**
     * Holds two paging counts, both plain ints that default to 0 when never set or absent.
     */
    public static class DatasetBean implements Parcelable {

        private int totalResult;
        private int totalPage;

        public int getTotalResult() {
            return totalResult;
        }

        public void setTotalResult(int totalResult) {
            this.totalResult = totalResult;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in the order totalPage then totalResult, the reverse of the declaration
            // order. The constructor reads them in the same order, so for totalPage 3 and
            // totalResult 25 the stream holds 3 then 25 and both values come back unchanged.
            // Reversing only one side would swap them.
            dest.writeInt(this.totalPage);
            dest.writeInt(this.totalResult);
        }

        public DatasetBean() {
        }

        /**
         * Must read the two ints in the order writeToParcel wrote them: totalPage first.
         */
        protected DatasetBean(Parcel in) {
            this.totalPage = in.readInt();
            this.totalResult = in.readInt();
        }

        /**
         * Found by readParcelable on the root, after it reads this class's name from the stream.
         */
        public static final Creator<DatasetBean> CREATOR = new Creator<DatasetBean>() {
            @Override
            public DatasetBean createFromParcel(Parcel source) {
                return new DatasetBean(source);
            }

            @Override
            public DatasetBean[] newArray(int size) {
                return new DatasetBean[size];
            }
        };
    }

    /**
     * One order row: mostly string fields, four double amounts, one int quantity and a list of
     * ChildrenBean items. Flags and counts such as DISABLED, ISDELETE and PRINT_QUANTITY are kept
     * as strings and never parsed in this class.
     */
    public static class DatasetLineBean implements Parcelable {

        private String BLACKLIST_NOTES;
        private String BUSINESS_ID;
        private String CREATED;
        private String CREATEDATE;
        private String CREATERORGCODE;
        private String CREATERORGID;
        private String CREATERORGNAME;
        private String CREATERUSERID;
        private String CREATERUSERNAME;
        private String DESCRIPTION;
        private String DISABLED;
        private String ISDELETE;
        private String OPERATION_PAY;
        private String ORDER_SOURCE;
        private String ORDER_TYPE;
        /**
         * Kept as a String even though TOTAL_QUANTITY beside it is an int; nothing here converts
         * between the two.
         */
        private String PRINT_QUANTITY;
        private String RAMADHIN;
        private String RAMADHIN_NAME;
        private String REMARKS;
        private String STATUS;
        private String ORDER_USER_NAME;
        private String CHECK_USER_NAME;
        /**
         * The amounts below are doubles that default to 0.0, so an unset amount cannot be told
         * apart from a real zero. None of them is derived from another here: ORDER_AMOUNT,
         * DISCOUNT_AMOUNT, REFUND_AMOUNT and TOTAL_AMOUNT are each stored as set.
         */
        private double ORDER_AMOUNT ;
        private double DISCOUNT_AMOUNT;
        private double REFUND_AMOUNT;

        /**
         * Holds a plain value for the setter below; it checks nothing.
         */
        public String getORDER_USER_NAME() {
            return ORDER_USER_NAME;
        }

        public void setORDER_USER_NAME(String ORDER_USER_NAME) {
            this.ORDER_USER_NAME = ORDER_USER_NAME;
        }

        public String getCHECK_USER_NAME() {
            return CHECK_USER_NAME;
        }

        public void setCHECK_USER_NAME(String CHECK_USER_NAME) {
            this.CHECK_USER_NAME = CHECK_USER_NAME;
        }

        public String getBLACKLIST_NOTES() {
            return BLACKLIST_NOTES;
        }

        public void setBLACKLIST_NOTES(String BLACKLIST_NOTES) {
            this.BLACKLIST_NOTES = BLACKLIST_NOTES;
        }

        public String getBUSINESS_ID() {
            return BUSINESS_ID;
        }

        public void setBUSINESS_ID(String BUSINESS_ID) {
            this.BUSINESS_ID = BUSINESS_ID;
        }

        public String getCREATED() {
            return CREATED;
        }

        public void setCREATED(String CREATED) {
            this.CREATED = CREATED;
        }

        public String getCREATEDATE() {
            return CREATEDATE;
        }

        public void setCREATEDATE(String CREATEDATE) {
            this.CREATEDATE = CREATEDATE;
        }

        public String getCREATERORGCODE() {
            return CREATERORGCODE;
        }

        public void setCREATERORGCODE(String CREATERORGCODE) {
            this.CREATERORGCODE = CREATERORGCODE;
        }

        public String getCREATERORGID() {
            return CREATERORGID;
        }

        public void setCREATERORGID(String CREATERORGID) {
            this.CREATERORGID = CREATERORGID;
        }

        public String getCREATERORGNAME() {
            return CREATERORGNAME;
        }

        public void setCREATERORGNAME(String CREATERORGNAME) {
            this.CREATERORGNAME = CREATERORGNAME;
        }

        public String getCREATERUSERID() {
            return CREATERUSERID;
        }

        public void setCREATERUSERID(String CREATERUSERID) {
            this.CREATERUSERID = CREATERUSERID;
        }

        public String getCREATERUSERNAME() {
            return CREATERUSERNAME;
        }

        public void setCREATERUSERNAME(String CREATERUSERNAME) {
            this.CREATERUSERNAME = CREATERUSERNAME;
        }

        public String getDESCRIPTION() {
            return DESCRIPTION;
        }

        public void setDESCRIPTION(String DESCRIPTION) {
            this.DESCRIPTION = DESCRIPTION;
        }
        /**
         * Returns the stored value as set; no arithmetic with DISCOUNT_AMOUNT or REFUND_AMOUNT
         * happens here.
         */
        public double getORDER_AMOUNT() {
            return this.ORDER_AMOUNT ;
        }

        public void setORDER_AMOUNT(double ORDER_AMOUNT ) {
            this.ORDER_AMOUNT  = ORDER_AMOUNT ;
        }
        public double getDISCOUNT_AMOUNT() {
            return this.DISCOUNT_AMOUNT;
        }

        public void setDISCOUNT_AMOUNT(double DISCOUNT_AMOUNT) {
            this.DISCOUNT_AMOUNT = DISCOUNT_AMOUNT;
        }

        public String getDISABLED() {
            return DISABLED;
        }

        public void setDISABLED(String DISABLED) {
            this.DISABLED = DISABLED;
        }

        public String getISDELETE() {
            return ISDELETE;
        }

        public void setISDELETE(String ISDELETE) {
            this.ISDELETE = ISDELETE;
        }

        public String getOPERATION_PAY() {
            return OPERATION_PAY;
        }

        public void setOPERATION_PAY(String OPERATION_PAY) {
            this.OPERATION_PAY = OPERATION_PAY;
        }

        public String getORDER_SOURCE() {
            return ORDER_SOURCE;
        }

        public void setORDER_SOURCE(String ORDER_SOURCE) {
            this.ORDER_SOURCE = ORDER_SOURCE;
        }

        public String getORDER_TYPE() {
            return ORDER_TYPE;
        }

        public void setORDER_TYPE(String ORDER_TYPE) {
            this.ORDER_TYPE = ORDER_TYPE;
        }

        public String getPRINT_QUANTITY() {
            return PRINT_QUANTITY;
        }

        public void setPRINT_QUANTITY(String PRINT_QUANTITY) {
            this.PRINT_QUANTITY = PRINT_QUANTITY;
        }

        public String getRAMADHIN() {
            return RAMADHIN;
        }

        public void setRAMADHIN(String RAMADHIN) {
            this.RAMADHIN = RAMADHIN;
        }

        public String getREMARKS() {
            return REMARKS;
        }

        public void setREMARKS(String REMARKS) {
            this.REMARKS = REMARKS;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public double getREFUND_AMOUNT() {
            return REFUND_AMOUNT;
        }

        public void setREFUND_AMOUNT(double REFUND_AMOUNT) {
            this.REFUND_AMOUNT = REFUND_AMOUNT;
        }

        /**
         * These fields are declared in the middle of the class, but parceling does not follow
         * declaration order; their stream positions are fixed by writeToParcel and the Parcel
         * constructor.
         */
        private double TOTAL_AMOUNT;
        /**
         * The only int in the row, and it is parceled with writeInt/readInt. Changing its type
         * means changing both of those calls.
         */
        private int TOTAL_QUANTITY;
        private String UNIQUE_ID;
        private String UPDATEDATE;
        private String id;
        /**
         * Nested items of this row, written after every scalar field; null and empty behave as for
         * dataset_line at the root.
         */
        private List<ChildrenBean> children;

        public double getTOTAL_AMOUNT() {
            return TOTAL_AMOUNT;
        }

        public void setTOTAL_AMOUNT(double TOTAL_AMOUNT) {
            this.TOTAL_AMOUNT = TOTAL_AMOUNT;
        }

        public int getTOTAL_QUANTITY() {
            return TOTAL_QUANTITY;
        }

        public void setTOTAL_QUANTITY(int TOTAL_QUANTITY) {
            this.TOTAL_QUANTITY = TOTAL_QUANTITY;
        }

        public String getUNIQUE_ID() {
            return UNIQUE_ID;
        }

        public void setUNIQUE_ID(String UNIQUE_ID) {
            this.UNIQUE_ID = UNIQUE_ID;
        }

        public String getUPDATEDATE() {
            return UPDATEDATE;
        }

        public void setUPDATEDATE(String UPDATEDATE) {
            this.UPDATEDATE = UPDATEDATE;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        /**
         * Keeps the given list itself, not a copy.
         */
        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public String getRAMADHIN_NAME() {
            return RAMADHIN_NAME;
        }

        public void setRAMADHIN_NAME(String RAMADHIN_NAME) {
            this.RAMADHIN_NAME = RAMADHIN_NAME;
        }

        /**
         * Same instance as the CREATOR field below; OrderListBean passes that field directly to
         * createTypedArrayList.
         */
        public static Parcelable.Creator<DatasetLineBean> getCREATOR() {
            return CREATOR;
        }

        /**
         * One item within an order row. PRICE, SALE_PRICE and TOTAL are doubles, while QUANTITY
         * and RETREAT_QUANTITY are strings. TOTAL is stored as given, not computed from PRICE and
         * QUANTITY.
         */
        public static class ChildrenBean implements Parcelable {

            private String BUSINESS_ID;
            private String CREATEDATE;
            private String CREATERORGCODE;
            private String CREATERORGID;
            private String CREATERORGNAME;
            private String CREATERUSERID;
            private String CREATERUSERNAME;
            private String DISABLED;
            private String FOOD_ID;
            private String ISDELETE;
            private String IS_SALE;
            private String NAME;
            private String ORDER_ID;
            private double PRICE;
            private String QUANTITY;
            private String REMARKS;
            private String RETREAT_QUANTITY;
            private double SALE_PRICE;
            private String SHOP_MENU_ID;
            private String SHOP_MENU_NAME;
            private String STATUS;
            /**
             * Declared near the end, but parceled between NAME and ORDER_ID; see writeToParcel.
             */
            private String ORDER_FOOD_ID;
            private double TOTAL;
            private String UPDATEDATE;

            public String getBUSINESS_ID() {
                return BUSINESS_ID;
            }

            public void setBUSINESS_ID(String BUSINESS_ID) {
                this.BUSINESS_ID = BUSINESS_ID;
            }

            public String getCREATEDATE() {
                return CREATEDATE;
            }

            public void setCREATEDATE(String CREATEDATE) {
                this.CREATEDATE = CREATEDATE;
            }

            public String getCREATERORGCODE() {
                return CREATERORGCODE;
            }

            public void setCREATERORGCODE(String CREATERORGCODE) {
                this.CREATERORGCODE = CREATERORGCODE;
            }

            public String getCREATERORGID() {
                return CREATERORGID;
            }

            public void setCREATERORGID(String CREATERORGID) {
                this.CREATERORGID = CREATERORGID;
            }

            public String getCREATERORGNAME() {
                return CREATERORGNAME;
            }

            public void setCREATERORGNAME(String CREATERORGNAME) {
                this.CREATERORGNAME = CREATERORGNAME;
            }

            public String getCREATERUSERID() {
                return CREATERUSERID;
            }

            public void setCREATERUSERID(String CREATERUSERID) {
                this.CREATERUSERID = CREATERUSERID;
            }

            public String getCREATERUSERNAME() {
                return CREATERUSERNAME;
            }

            public void setCREATERUSERNAME(String CREATERUSERNAME) {
                this.CREATERUSERNAME = CREATERUSERNAME;
            }

            public String getDISABLED() {
                return DISABLED;
            }

            public void setDISABLED(String DISABLED) {
                this.DISABLED = DISABLED;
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

            public String getIS_SALE() {
                return IS_SALE;
            }

            public void setIS_SALE(String IS_SALE) {
                this.IS_SALE = IS_SALE;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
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

            public String getREMARKS() {
                return REMARKS;
            }

            public void setREMARKS(String REMARKS) {
                this.REMARKS = REMARKS;
            }

            public String getRETREAT_QUANTITY() {
                return RETREAT_QUANTITY;
            }

            public void setRETREAT_QUANTITY(String RETREAT_QUANTITY) {
                this.RETREAT_QUANTITY = RETREAT_QUANTITY;
            }

            public double getSALE_PRICE() {
                return SALE_PRICE;
            }

            public void setSALE_PRICE(double SALE_PRICE) {
                this.SALE_PRICE = SALE_PRICE;
            }

            public String getSHOP_MENU_ID() {
                return SHOP_MENU_ID;
            }

            public void setSHOP_MENU_ID(String SHOP_MENU_ID) {
                this.SHOP_MENU_ID = SHOP_MENU_ID;
            }

            public String getSHOP_MENU_NAME() {
                return SHOP_MENU_NAME;
            }

            public void setSHOP_MENU_NAME(String SHOP_MENU_NAME) {
                this.SHOP_MENU_NAME = SHOP_MENU_NAME;
            }

            public String getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(String STATUS) {
                this.STATUS = STATUS;
            }

            public double getTOTAL() {
                return TOTAL;
            }

            public void setTOTAL(double TOTAL) {
                this.TOTAL = TOTAL;
            }

            public String getUPDATEDATE() {
                return UPDATEDATE;
            }

            public void setUPDATEDATE(String UPDATEDATE) {
                this.UPDATEDATE = UPDATEDATE;
            }

            public static Parcelable.Creator<ChildrenBean> getCREATOR() {
                return CREATOR;
            }

            public ChildrenBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the fields in a fixed order, 24 values in all, that the Parcel constructor
             * must repeat exactly.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.BUSINESS_ID);
                dest.writeString(this.CREATEDATE);
                dest.writeString(this.CREATERORGCODE);
                dest.writeString(this.CREATERORGID);
                dest.writeString(this.CREATERORGNAME);
                dest.writeString(this.CREATERUSERID);
                dest.writeString(this.CREATERUSERNAME);
                dest.writeString(this.DISABLED);
                dest.writeString(this.FOOD_ID);
                dest.writeString(this.ISDELETE);
                dest.writeString(this.IS_SALE);
                dest.writeString(this.NAME);
                // ORDER_FOOD_ID goes here, after NAME and before ORDER_ID, not in its declared
                // position. The reader takes its 13th value as ORDER_FOOD_ID, so moving this line
                // alone would put the ORDER_ID text into ORDER_FOOD_ID and the reverse.
                dest.writeString(this.ORDER_FOOD_ID);
                dest.writeString(this.ORDER_ID);
                // The three doubles sit among the strings at fixed points. Reading a double slot
                // with readString, or the reverse, would misalign every later field of this item,
                // of the following items and of the rest of the parent row.
                dest.writeDouble(this.PRICE);
                dest.writeString(this.QUANTITY);
                dest.writeString(this.REMARKS);
                dest.writeString(this.RETREAT_QUANTITY);
                dest.writeDouble(this.SALE_PRICE);
                dest.writeString(this.SHOP_MENU_ID);
                dest.writeString(this.SHOP_MENU_NAME);
                dest.writeString(this.STATUS);
                dest.writeDouble(this.TOTAL);
                dest.writeString(this.UPDATEDATE);
            }

            /**
             * Mirrors writeToParcel line for line; any new field needs a matching write and read
             * at the same position and with the same value type.
             */
            protected ChildrenBean(Parcel in) {
                this.BUSINESS_ID = in.readString();
                this.CREATEDATE = in.readString();
                this.CREATERORGCODE = in.readString();
                this.CREATERORGID = in.readString();
                this.CREATERORGNAME = in.readString();
                this.CREATERUSERID = in.readString();
                this.CREATERUSERNAME = in.readString();
                this.DISABLED = in.readString();
                this.FOOD_ID = in.readString();
                this.ISDELETE = in.readString();
                this.IS_SALE = in.readString();
                this.NAME = in.readString();
                this.ORDER_FOOD_ID = in.readString();
                this.ORDER_ID = in.readString();
                this.PRICE = in.readDouble();
                this.QUANTITY = in.readString();
                this.REMARKS = in.readString();
                this.RETREAT_QUANTITY = in.readString();
                this.SALE_PRICE = in.readDouble();
                this.SHOP_MENU_ID = in.readString();
                this.SHOP_MENU_NAME = in.readString();
                this.STATUS = in.readString();
                this.TOTAL = in.readDouble();
                this.UPDATEDATE = in.readString();
            }

            /**
             * Passed to createTypedArrayList in the DatasetLineBean Parcel constructor to rebuild
             * each item of children; newArray returns an array of null slots of the given size.
             */
            public static final Parcelable.Creator<ChildrenBean> CREATOR = new Parcelable.Creator<ChildrenBean>() {
                @Override
                public ChildrenBean createFromParcel(Parcel source) {
                    return new ChildrenBean(source);
                }

                @Override
                public ChildrenBean[] newArray(int size) {
                    return new ChildrenBean[size];
                }
            };
        }

        public DatasetLineBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The stream order here is the contract with the Parcel constructor below: the scalar
         * fields first, then the children list last.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.BLACKLIST_NOTES);
            dest.writeString(this.BUSINESS_ID);
            dest.writeString(this.CREATED);
            dest.writeString(this.CREATEDATE);
            dest.writeString(this.CREATERORGCODE);
            dest.writeString(this.CREATERORGID);
            dest.writeString(this.CREATERORGNAME);
            dest.writeString(this.CREATERUSERID);
            dest.writeString(this.CREATERUSERNAME);
            dest.writeString(this.DESCRIPTION);
            dest.writeString(this.DISABLED);
            dest.writeString(this.ISDELETE);
            dest.writeString(this.OPERATION_PAY);
            dest.writeString(this.ORDER_SOURCE);
            dest.writeString(this.ORDER_TYPE);
            dest.writeString(this.PRINT_QUANTITY);
            dest.writeString(this.RAMADHIN);
            dest.writeString(this.REMARKS);
            dest.writeString(this.STATUS);
            // TOTAL_AMOUNT and TOTAL_QUANTITY are written right after STATUS. Their read calls
            // must use the same value types, readDouble then readInt, or the bytes after them are
            // taken apart at the wrong boundaries.
            dest.writeDouble(this.TOTAL_AMOUNT);
            dest.writeInt(this.TOTAL_QUANTITY);
            dest.writeString(this.UNIQUE_ID);
            dest.writeString(this.UPDATEDATE);
            dest.writeString(this.id);
            // RAMADHIN_NAME and the two user names come after id in the stream, away from their
            // declared places. The three amounts then follow in the order ORDER, DISCOUNT, REFUND.
            dest.writeString(this.RAMADHIN_NAME);
            dest.writeString(this.ORDER_USER_NAME);
            dest.writeString(this.CHECK_USER_NAME);
            dest.writeDouble(this.ORDER_AMOUNT);
            dest.writeDouble(this.DISCOUNT_AMOUNT);
            dest.writeDouble(this.REFUND_AMOUNT);
            // Writes the item count and then each child's own fields; a null list is written as a
            // count of -1.
            dest.writeTypedList(this.children);
        }

        /**
         * Reads fields in the same order and with the same types as writeToParcel. For example,
         * the value at position 17 is RAMADHIN, and RAMADHIN_NAME is read only after id near the
         * end.
         */
        protected DatasetLineBean(Parcel in) {
            this.BLACKLIST_NOTES = in.readString();
            this.BUSINESS_ID = in.readString();
            this.CREATED = in.readString();
            this.CREATEDATE = in.readString();
            this.CREATERORGCODE = in.readString();
            this.CREATERORGID = in.readString();
            this.CREATERORGNAME = in.readString();
            this.CREATERUSERID = in.readString();
            this.CREATERUSERNAME = in.readString();
            this.DESCRIPTION = in.readString();
            this.DISABLED = in.readString();
            this.ISDELETE = in.readString();
            this.OPERATION_PAY = in.readString();
            this.ORDER_SOURCE = in.readString();
            this.ORDER_TYPE = in.readString();
            this.PRINT_QUANTITY = in.readString();
            this.RAMADHIN = in.readString();
            this.REMARKS = in.readString();
            this.STATUS = in.readString();
            this.TOTAL_AMOUNT = in.readDouble();
            this.TOTAL_QUANTITY = in.readInt();
            this.UNIQUE_ID = in.readString();
            this.UPDATEDATE = in.readString();
            this.id = in.readString();
            this.RAMADHIN_NAME = in.readString();
            this.ORDER_USER_NAME = in.readString();
            this.CHECK_USER_NAME = in.readString();
            this.ORDER_AMOUNT = in.readDouble();
            this.DISCOUNT_AMOUNT = in.readDouble();
            this.REFUND_AMOUNT = in.readDouble();
            // Reads the count written by writeTypedList and builds a new ArrayList, using
            // ChildrenBean.CREATOR for each entry. A count of -1 gives null.
            this.children = in.createTypedArrayList(ChildrenBean.CREATOR);
        }

        /**
         * Used by the root's Parcel constructor to rebuild every row of dataset_line.
         */
        public static final Parcelable.Creator<DatasetLineBean> CREATOR = new Parcelable.Creator<DatasetLineBean>() {
            @Override
            public DatasetLineBean createFromParcel(Parcel source) {
                return new DatasetLineBean(source);
            }

            @Override
            public DatasetLineBean[] newArray(int size) {
                return new DatasetLineBean[size];
            }
        };
    }

    public OrderListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two nested objects are written with writeParcelable, which records each object's
        // class name before its fields. That is why the reader must supply a class loader to find
        // the matching CREATOR.
        dest.writeParcelable(this.dataMapList, flags);
        dest.writeParcelable(this.dataset, flags);
        dest.writeString(this.msg);
        dest.writeString(this.status);
        // Rows go last, each one written through DatasetLineBean.writeToParcel, which in turn
        // writes that row's children.
        dest.writeTypedList(this.dataset_line);
    }

    /**
     * Reads back in the order dataMapList, dataset, msg, status, rows, matching writeToParcel
     * above.
     */
    protected OrderListBean(Parcel in) {
        // The class loader lets readParcelable resolve the class name stored in the stream and
        // reach that class's CREATOR; a null written on the other side comes back as null.
        this.dataMapList = in.readParcelable(DataMapListBean.class.getClassLoader());
        this.dataset = in.readParcelable(DatasetBean.class.getClassLoader());
        this.msg = in.readString();
        this.status = in.readString();
        // Rebuilds the row list through DatasetLineBean.CREATOR, and each row rebuilds its own
        // children, so the whole tree is read in one pass.
        this.dataset_line = in.createTypedArrayList(DatasetLineBean.CREATOR);
    }

    /**
     * Required by the Parcelable contract: the platform calls createFromParcel to rebuild the root
     * from a Parcel, and newArray when it needs a typed array of this class.
     */
    public static final Parcelable.Creator<OrderListBean> CREATOR = new Parcelable.Creator<OrderListBean>() {
        @Override
        public OrderListBean createFromParcel(Parcel source) {
            return new OrderListBean(source);
        }

        @Override
        public OrderListBean[] newArray(int size) {
            return new OrderListBean[size];
        }
    };
}
