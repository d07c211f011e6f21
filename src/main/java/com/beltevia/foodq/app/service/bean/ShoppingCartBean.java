/*
 * Builds and holds one cart entry for a menu product, optionally tied to a chosen spec.
 * initWithProduct sets the entry's identity and price: given a spec whose food-tag ID is
 * non-empty, the ID joins the food ID and tag ID and the spec's price is used; otherwise the food
 * ID and product price are used. Every entry it builds starts at quantity 1, and the setters let
 * callers change fields afterwards.
 */
package com.beltevia.foodq.app.service.bean;

import com.beltevia.foodq.app.my.bean.ProductTypeAddBean;
import com.beltevia.foodq.base.BaseBean;

/**
 * 购物车model
 */
public class ShoppingCartBean extends BaseBean
{

    public ProductTypeAddBean getProductTypeAddBean() {
        return productTypeAddBean;
    }

    public void setProductTypeAddBean(ProductTypeAddBean productTypeAddBean) {
        this.productTypeAddBean = productTypeAddBean;
    }

    /**
     * Package-private like the fields below, so classes in the same package can read and write it
     * without the accessors. It stays null for entries built without a spec.
     */
    ProductTypeAddBean productTypeAddBean;

    String id;
    String name;
    /**
     * Holds the very product object passed to initWithProduct, by reference, not a copy.
     */
    ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean product;
    double unitPrice;

    int quantity;
    String specName;
    boolean isExistSpec;

    public boolean isExistSpec() {
        return isExistSpec;
    }

    public void setExistSpec(boolean existSpec) {
        isExistSpec = existSpec;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }




    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }





    public ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean getProduct() {
        return product;
    }

    public void setProduct(ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean product) {
        this.product = product;
    }



    /*
        增加判断是否有规格属性
     */

    public static ShoppingCartBean initWithProduct(ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean product, ProductTypeAddBean productTypeAddBean)
    {
        // Starts from the no-argument constructor, so every field is null, 0 or false until one of
        // the branches fills it.
        ShoppingCartBean shoppingCartModel = new ShoppingCartBean();


        // Takes the spec branch only when a spec is given and its food-tag ID is not the empty
        // string; a spec with an empty tag ID is treated as no spec at all. product must be
        // non-null, since both branches call its getters.
        if (productTypeAddBean!=null && !productTypeAddBean.getFoodTagId().equals("")){
            // The ID pairs food and spec: food "F12" with tag "T3" gives "F12_T3". Two specs of
            // one food therefore get two distinct entries, while the plain branch keys on "F12"
            // alone.
            shoppingCartModel.setId(product.getFOOD_ID()+"_"+productTypeAddBean.getFoodTagId());
            shoppingCartModel.setName(product.getNAME());
            // The spec's price, not the product's, becomes the unit price for this entry.
            shoppingCartModel.setUnitPrice(Double.valueOf(productTypeAddBean.getPrice()));
            shoppingCartModel.setQuantity(1);
            shoppingCartModel.setProduct(product);
            shoppingCartModel.setExistSpec(true);
            shoppingCartModel.setSpecName(productTypeAddBean.getName());
            // Only this branch keeps the spec object; the plain branch leaves productTypeAddBean
            // null.
            shoppingCartModel.setProductTypeAddBean(productTypeAddBean);
        }else {
            shoppingCartModel.setId(product.getFOOD_ID());
            shoppingCartModel.setName(product.getNAME());
            shoppingCartModel.setUnitPrice(product.getPRICE());
            shoppingCartModel.setQuantity(1);
            shoppingCartModel.setProduct(product);
            shoppingCartModel.setExistSpec(false);
            // Set to the empty string rather than left null, so getSpecName never returns null for
            // an entry built here.
            shoppingCartModel.setSpecName("");
        }






        // Returns a new object on each call, so two calls with the same product yield separate
        // entries with equal IDs, each at quantity 1.
        return shoppingCartModel;
    }

}
