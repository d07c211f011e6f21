package com.beltevia.foodq.app.my.bean;

import java.io.Serializable;

/**
 * One spec (variant) of a dish: its name, its price as text, and the dish and spec ids that make
 * its cart key "foodId_foodTagId".
 */
public class ProductTypeAddBean implements Serializable {

    private String name;
    private String price;
    private String foodId;
    private String foodTagId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFoodId() {
        return foodId;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public String getFoodTagId() {
        return foodTagId;
    }

    public void setFoodTagId(String foodTagId) {
        this.foodTagId = foodTagId;
    }
}
