/*
 * Holds the parsed answer to a shopping-cart request: status and message strings, a placeholder
 * map object, an untyped dataset_line list, and a DatasetBean that carries the cart. The cart
 * itself is the shoppingCar list inside DatasetBean, with one ShoppingCarBean per line item
 * holding its price, quantity, menu and display fields. The beans only store and return values
 * through paired getters and setters. Any arithmetic on prices or quantities, and any parsing of
 * the String fields, happens in the code that reads them.
 */
package com.beltevia.foodq.app.service.bean;

import com.beltevia.foodq.base.BaseBean;

import java.util.List;

/**
 *
 * 获取订单后返回的实体类
 *
 */
public class QrCodeShoppingCatrBean extends BaseBean {

    private DataMapListBean dataMapList;
    private DatasetBean dataset;
    /**
     * msg and status are free-form strings, and nothing here checks them before the cart is read.
     */
    private String msg;
    private String status;
    /**
     * Declared with a wildcard, so elements come back as Object and callers must cast them. The
     * compiler also rejects adding anything but null through this reference.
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

    /**
     * Empty class, so dataMapList can be set and read but never carries fields.
     */
    public static class DataMapListBean {
    }

    /**
     * Wraps the cart: the shoppingCar list plus two plain values, dining and flag.
     */
    public static class DatasetBean {

        private String dining;
        /**
         * A primitive boolean, so it reads false until setFlag is called, and a missing value
         * looks the same as an explicit false.
         */
        private boolean flag;
        /**
         * Null until set. getShoppingCar returns this same list, so edits made through it change
         * the bean's cart directly.
         */
        private List<ShoppingCarBean> shoppingCar;

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public String getDining() {
            return dining;
        }

        public void setDining(String dining) {
            this.dining = dining;
        }

        public List<ShoppingCarBean> getShoppingCar() {
            return shoppingCar;
        }

        public void setShoppingCar(List<ShoppingCarBean> shoppingCar) {
            this.shoppingCar = shoppingCar;
        }

        /**
         * One cart line. Its fields are declared in two places, a block at the top and single
         * fields next to their accessors further down, and both groups belong to the same object.
         */
        public static class ShoppingCarBean {

            private String BUSINESS_ID;
            private String ISDELETE;
            private String CREATERORGID;
            private String CREATERUSERID;
            private String CREATEDATE;
            /**
             * PRICE and ORIGINAL_PRICE are doubles, so sums carry binary rounding: three items at
             * 0.1 add up to 0.30000000000000004, not 0.3, unless the caller rounds.
             */
            private double PRICE;
            private double ORIGINAL_PRICE;
            private String NAME;
            private String DISABLED;
            private String FOOD_TAGS_ID;
            private String FOOD_TAGS_NAME;
            private String CREATERORGNAME;
            /**
             * SORT is an int here, unlike the String field of the same name in the product-type
             * rows, so it is numeric in this bean and textual in the other.
             */
            private int SORT;
            private String IS_PROMPT;
            private String DESCRIPTION;
            private String PROMPT_CONTENT;
            private String CREATERUSERNAME;
            private String UPDATEDATE;
            private String SUB_TITLE;
            private String TAGS;
            private String CREATERORGCODE;
            private String ISMULTI_TYPE;
            /**
             * The accessors for this field sit further down, next to the category-ID comment, away
             * from this declaration.
             */
            private String SHOP_MENU_ID;
            private String FOOD_ID;
            /**
             * IS_SPECIAL, IS_PROMPT, ISMULTI_TYPE and DISABLED are strings rather than booleans,
             * so they are tested by comparing text.
             */
            private String IS_SPECIAL;

            /**
             * Returns the stored value unchanged. Nothing here compares it with PRICE or derives a
             * discount from the pair.
             */
            public double getORIGINAL_PRICE() {
                return ORIGINAL_PRICE;
            }

            public void setORIGINAL_PRICE(double ORIGINAL_PRICE) {
                this.ORIGINAL_PRICE = ORIGINAL_PRICE;
            }

            public String getIS_SPECIAL() {
                return IS_SPECIAL;
            }

            public void setIS_SPECIAL(String IS_SPECIAL) {
                this.IS_SPECIAL = IS_SPECIAL;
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

            /*
               图片链接
             */
            private String IMAGE_PATH;

            public String getIMAGE_PATH() {
                return IMAGE_PATH;
            }

            public void setIMAGE_PATH(String IMAGE_PATH) {
                this.IMAGE_PATH = IMAGE_PATH;
            }
            /**
             * 开始时间
             */
            private String START_TIME;

            public String getSTART_TIME() {
                return START_TIME;
            }

            public void setSTART_TIME(String START_TIME) {
                this.START_TIME = START_TIME;
            }

            /*
                添加产品种类数量
             */
            private int QUANTITY;

            /**
             * A primitive int, so it is 0 until set, and a line with no quantity given can't be
             * told apart from one with an explicit 0.
             */
            public int getQUANTITY() {
                return QUANTITY;
            }

            public void setQUANTITY(int QUANTITY) {
                this.QUANTITY = QUANTITY;
            }

        /*
            菜品种类名称
         */
            private String SHOP_MENU_NAME;

            public String getSHOP_MENU_NAME() {
                return SHOP_MENU_NAME;
            }

            public void setSHOP_MENU_NAME(String SHOP_MENU_NAME) {
                this.SHOP_MENU_NAME = SHOP_MENU_NAME;
            }

        /*
            菜品种类ID
         */

            public String getSHOP_MENU_ID() {
                // Reads the SHOP_MENU_ID declared in the top field block; the comment above is its
                // only description.
                return SHOP_MENU_ID;
            }

            public void setSHOP_MENU_ID(String SHOP_MENU_ID) {
                this.SHOP_MENU_ID = SHOP_MENU_ID;
            }

        /*
            备注
         */

            private String REMARKS;

            public String getREMARKS() {
                return REMARKS;
            }

            public void setREMARKS(String REMARKS) {
                this.REMARKS = REMARKS;
            }

        /*
            库存
         */
            private String STOCK;

            /**
             * STOCK is a String while QUANTITY is an int, so checking a quantity against stock
             * needs STOCK parsed first. Integer.parseInt throws NumberFormatException on a
             * non-numeric value.
             */
            public String getSTOCK() {
                return STOCK;
            }

            public void setSTOCK(String STOCK) {
                this.STOCK = STOCK;
            }

        /*
            创建机构名称
         */

            public String getCREATERORGNAME() {
                // Reads the CREATERORGNAME declared in the top field block.
                return CREATERORGNAME;
            }

            public void setCREATERORGNAME(String CREATERORGNAME) {
                this.CREATERORGNAME = CREATERORGNAME;
            }

        /*
            提示标题
         */
            private String PROMPT_TITLE;

            public String getPROMPT_TITLE() {
                return PROMPT_TITLE;
            }

            public void setPROMPT_TITLE(String PROMPT_TITLE) {
                this.PROMPT_TITLE = PROMPT_TITLE;
            }

        /*
            状态
         */
            private String STATUS;

            public String getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(String STATUS) {
                this.STATUS = STATUS;
            }

        /*
            结束时间
         */
            private String END_TIME;

            /**
             * START_TIME and END_TIME are plain strings with no ordering enforced between them, so
             * an end before the start is stored as given.
             */
            public String getEND_TIME() {
                return END_TIME;
            }

            public void setEND_TIME(String END_TIME) {
                this.END_TIME = END_TIME;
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

            /**
             * No method here multiplies this by QUANTITY, so a line total such as 2 × 12.5 = 25.0
             * has to be formed outside the bean.
             */
            public double getPRICE() {
                return PRICE;
            }

            public void setPRICE(double PRICE) {
                this.PRICE = PRICE;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public String getDISABLED() {
                return DISABLED;
            }

            public void setDISABLED(String DISABLED) {
                this.DISABLED = DISABLED;
            }

            /**
             * FOOD_TAGS_ID and FOOD_TAGS_NAME are stored independently, so setting one leaves the
             * other as it was.
             */
            public String getFOOD_TAGS_ID() {
                return FOOD_TAGS_ID;
            }

            public void setFOOD_TAGS_ID(String FOOD_TAGS_ID) {
                this.FOOD_TAGS_ID = FOOD_TAGS_ID;
            }

            public String getFOOD_TAGS_NAME() {
                return FOOD_TAGS_NAME;
            }

            public void setFOOD_TAGS_NAME(String FOOD_TAGS_NAME) {
                this.FOOD_TAGS_NAME = FOOD_TAGS_NAME;
            }

            public int getSORT() {
                return SORT;
            }

            /**
             * setSORT takes an int, so a textual value must be converted before it can be stored
             * here.
             */
            public void setSORT(int SORT) {
                this.SORT = SORT;
            }

            public String getIS_PROMPT() {
                return IS_PROMPT;
            }

            public void setIS_PROMPT(String IS_PROMPT) {
                this.IS_PROMPT = IS_PROMPT;
            }

            public String getDESCRIPTION() {
                return DESCRIPTION;
            }

            public void setDESCRIPTION(String DESCRIPTION) {
                this.DESCRIPTION = DESCRIPTION;
            }

            public String getPROMPT_CONTENT() {
                return PROMPT_CONTENT;
            }

            public void setPROMPT_CONTENT(String PROMPT_CONTENT) {
                this.PROMPT_CONTENT = PROMPT_CONTENT;
            }

            public String getCREATERUSERNAME() {
                return CREATERUSERNAME;
            }

            public void setCREATERUSERNAME(String CREATERUSERNAME) {
                this.CREATERUSERNAME = CREATERUSERNAME;
            }

            public String getUPDATEDATE() {
                return UPDATEDATE;
            }

            public void setUPDATEDATE(String UPDATEDATE) {
                this.UPDATEDATE = UPDATEDATE;
            }

            public String getSUB_TITLE() {
                return SUB_TITLE;
            }

            public void setSUB_TITLE(String SUB_TITLE) {
                this.SUB_TITLE = SUB_TITLE;
            }

            public String getTAGS() {
                return TAGS;
            }

            public void setTAGS(String TAGS) {
                this.TAGS = TAGS;
            }

            public String getCREATERORGCODE() {
                return CREATERORGCODE;
            }

            public void setCREATERORGCODE(String CREATERORGCODE) {
                this.CREATERORGCODE = CREATERORGCODE;
            }

            public String getISMULTI_TYPE() {
                return ISMULTI_TYPE;
            }

            public void setISMULTI_TYPE(String ISMULTI_TYPE) {
                this.ISMULTI_TYPE = ISMULTI_TYPE;
            }

            /**
             * Last accessor pair. Every field in this class, whether from the top block or the
             * later single declarations, has exactly one getter and one setter.
             */
            public String getFOOD_ID() {
                return FOOD_ID;
            }

            public void setFOOD_ID(String FOOD_ID) {
                this.FOOD_ID = FOOD_ID;
            }
        }
    }
}
