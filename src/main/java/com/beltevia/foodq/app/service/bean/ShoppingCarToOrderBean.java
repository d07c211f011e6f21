/*
 * Carries one cart line toward order submission (quantity, unit price, food ID, price, name, menu
 * category and spec data), filled either through the nine-argument constructor or through the
 * setters.
 */
package com.beltevia.foodq.app.service.bean;

import com.beltevia.foodq.base.BaseBean;

/**
 * 购物车集合,即:从购物车传过来的数据
 */
public class ShoppingCarToOrderBean extends BaseBean {

    /**
     * 添加数量
     */
    private int quantity;

    /**
     * A primitive int that is 0 until set; nothing here keeps it positive.
     */
    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * 单价
     */
    private double unitPrice;

    /**
     * unitPrice and PRICE are separate doubles and neither is derived from the other, so a caller
     * that sets only one leaves the other at 0.0.
     */
    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * 食品ID
     */
    private String FOOD_ID;

    public String getFOOD_ID() {
        return FOOD_ID;
    }

    public void setFOOD_ID(String FOOD_ID) {
        this.FOOD_ID = FOOD_ID;
    }

    /**
     * 食品价格
     */

    private double PRICE;

    public double getPRICE() {
        return PRICE;
    }

    public void setPRICE(double PRICE) {
        this.PRICE = PRICE;
    }

    /**
     * 食品名字
     */
    private String NAME;

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    /**
     * 菜品种类ID
     */

    private String SHOP_MENU_ID;

    /**
     * 菜品种类名字
     */
    private String SHOP_MENU_NAME;

    /**
     * 规格名称
     */
    private String specName;

    /**
     * 是否存在规格
     */
    private boolean isExistSpec;

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    /**
     * This accessor pair follows the JavaBean boolean pattern, so introspecting tools see a
     * property named existSpec, not isExistSpec.
     */
    public boolean isExistSpec() {
        return isExistSpec;
    }

    public void setExistSpec(boolean existSpec) {
        isExistSpec = existSpec;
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

    /**
     * Declaring the nine-argument constructor removes Java's implicit no-argument one, so this
     * explicit empty constructor is what lets code create a blank instance and fill it through
     * setters. It leaves the numbers at 0, the boolean false and the Strings null.
     */
    public ShoppingCarToOrderBean(){

    }

    // specName and isExistSpec are stored as passed
    public ShoppingCarToOrderBean(int quantity, double unitPrice, String FOOD_ID, double PRICE, String NAME, String SHOP_MENU_ID, String SHOP_MENU_NAME,String specName,boolean isExistSpec) {
        // After this constructor, specName and isExistSpec hold the values that were
        // passed.
        this.quantity = quantity;
        // Arguments are assigned in declaration order, and SHOP_MENU_ID and SHOP_MENU_NAME are
        // adjacent Strings. Swapping them still compiles but stores the ID as the name.
        this.unitPrice = unitPrice;
        this.FOOD_ID = FOOD_ID;
        this.PRICE = PRICE;
        this.NAME = NAME;
        this.SHOP_MENU_ID = SHOP_MENU_ID;
        this.SHOP_MENU_NAME = SHOP_MENU_NAME;
        this.specName = specName;
        this.isExistSpec = isExistSpec;
    }
}
