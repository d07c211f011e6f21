/*
 * Describes one menu item: ids, a display name, original and current price, tags, menu grouping,
 * an image path, flag strings and a QUANTITY. Through MultiItemEntity it also serves as a row in a
 * multi-type list, where getItemType returns whatever setItemType stored, with TITLE (1) and
 * CONTENT (2) declared as constants. isTitle and tag are separate fields that are not tied to
 * itemType. clone copies the item so that a caller can change fields such as QUANTITY on the copy.
 */
package com.beltevia.foodq.app.service.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.beltevia.foodq.base.BaseBean;

/**
 * 描述:商品详情
 */

public class MenuAllListBean extends BaseBean implements Cloneable, MultiItemEntity {

    private String BUSINESS_ID;
    private String FOOD_ID;
    private String NAME;// 菜名(对外展示)
    /**
     * Stored apart from PRICE. Nothing here links the two doubles; each is set and read on its
     * own.
     */
    private double ORIGINAL_PRICE;// 原价格
    /**
     * Values meant for itemType. itemType starts at 0, which matches neither TITLE nor CONTENT
     * until setItemType is called.
     */
    public static final int TITLE = 1;
    public static final int CONTENT = 2;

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

    public String getTITLEDESC() {
        return TITLEDESC;
    }

    public void setTITLEDESC(String TITLEDESC) {
        this.TITLEDESC = TITLEDESC;
    }

    /**
     * The interface is met by getItemType; this setter is the only way a value gets into itemType.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    private String FOOD_TAGS_ID;
    private String TAGS_NAME;
    private String TITLENAME;
    private String SHOP_MENU_ID;
    /**
     * An int, unlike the String ids around it, so it reads 0 when never set.
     */
    private int FOOD_TYPE;
    private double PRICE;// 价格
    private String SUB_TITLE;// 显示备注(诱导对外顾客点餐时的文字显示)
    /**
     * Like ISDELETE and DISABLED, this flag is a String rather than a boolean, and its value is
     * never checked in this class.
     */
    private String ISMULTI_TYPE;
    private String SHOP_MENU_NAME;
    private String IMAGE_PATH;
    private String TITLEDESC;

    private String ISDELETE;
    private String DISABLED;
    /**
     * A plain int with a default of 0 and no bounds, so the setter stores negative or very large
     * values as given.
     */
    private int QUANTITY;
    private String tag;
    private int itemType;
    /**
     * The accessors for this field are named isTitle and setTitle. Setting it does not change
     * itemType, and setting itemType does not change it.
     */
    private boolean isTitle;

    public String getTITLENAME() {
        return TITLENAME;
    }

    public void setTITLENAME(String TITLENAME) {
        this.TITLENAME = TITLENAME;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getFOOD_TAGS_ID() {
        return FOOD_TAGS_ID;
    }

    public void setFOOD_TAGS_ID(String FOOD_TAGS_ID) {
        this.FOOD_TAGS_ID = FOOD_TAGS_ID;
    }

    public int getQUANTITY() {
        return QUANTITY;
    }

    public void setQUANTITY(int QUANTITY) {
        this.QUANTITY = QUANTITY;
    }

    public String getTAGS_NAME() {
        return TAGS_NAME;
    }

    public void setTAGS_NAME(String TAGS_NAME) {
        this.TAGS_NAME = TAGS_NAME;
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

    public String getSHOP_MENU_NAME() {
        return SHOP_MENU_NAME;
    }

    public void setSHOP_MENU_NAME(String SHOP_MENU_NAME) {
        this.SHOP_MENU_NAME = SHOP_MENU_NAME;
    }

    public String getSHOP_MENU_ID() {
        return SHOP_MENU_ID;
    }

    public void setSHOP_MENU_ID(String SHOP_MENU_ID) {
        this.SHOP_MENU_ID = SHOP_MENU_ID;
    }

    public String getFOOD_ID() {
        return FOOD_ID;
    }

    public void setFOOD_ID(String FOOD_ID) {
        this.FOOD_ID = FOOD_ID;
    }

    public String getBUSINESS_ID() {
        return BUSINESS_ID;
    }

    public void setBUSINESS_ID(String BUSINESS_ID) {
        this.BUSINESS_ID = BUSINESS_ID;
    }

    public double getPRICE() {
        return PRICE;
    }

    public void setPRICE(double PRICE) {
        this.PRICE = PRICE;
    }

    public String getSUB_TITLE() {
        return SUB_TITLE;
    }

    public void setSUB_TITLE(String SUB_TITLE) {
        this.SUB_TITLE = SUB_TITLE;
    }

    public String getISMULTI_TYPE() {
        return ISMULTI_TYPE;
    }

    public void setISMULTI_TYPE(String ISMULTI_TYPE) {
        this.ISMULTI_TYPE = ISMULTI_TYPE;
    }

    public String getIMAGE_PATH() {
        return IMAGE_PATH;
    }

    public void setIMAGE_PATH(String IMAGE_PATH) {
        this.IMAGE_PATH = IMAGE_PATH;
    }


    /**
     * Static getters return the same constants, so TITLE and getTITLE() give the same value.
     */
    public static int getTITLE() {
        return TITLE;
    }

    public static int getCONTENT() {
        return CONTENT;
    }

    @Override
    public Object clone() {
        // Starts as null, so if super.clone throws, the stack trace is printed and null is
        // returned to the caller.
        MenuAllListBean o = null;
        try {
            // Where this resolves to Object.clone, each field is copied as is. Since the fields
            // are only primitives and immutable Strings, setters on the copy leave the original
            // unchanged.
            o = (MenuAllListBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


}
