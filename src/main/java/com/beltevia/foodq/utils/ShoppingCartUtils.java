/*
 * Keeps one app-wide shopping cart of menu items for a single shop, held in memory as a map from
 * an item key to a bean that carries its quantity. Items without a spec are keyed by FOOD_ID and
 * items with a spec by FOOD_ID + "_" + FOOD_TAGS_ID, and every add, delete and exact-key lookup
 * rebuilds the key the same way. Each add records the current time under "addordertime" through S.
 * refresh reads that time back, discards the cart once two hours have passed, and otherwise checks
 * each entry against a freshly loaded menu list. Adding an item from a different shop empties the
 * cart first.
 */
package com.beltevia.foodq.utils;

import android.text.TextUtils;

import com.beltevia.foodq.app.service.bean.MenuAllListBean;
import com.beltevia.foodq.app.service.bean.ProductMenuListBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingCartUtils {

    /**
     * Set from the first item put into an empty cart, and later adds compare against it to decide
     * whether the cart must be emptied. clear() leaves it unchanged, and the next add to the empty
     * map overwrites it.
     */
    private String mBusinessId;   //店铺ID
    /**
     * Values are the cart's own bean objects, and their QUANTITY is changed in place, so the put
     * after each change only stores the same reference again.
     */
    private Map<String, MenuAllListBean> mShoppingList;

    private static ShoppingCartUtils instance;
    /**
     * Creates the cart on the first call; every later caller gets the same object and therefore
     * the same contents.
     */
    public static ShoppingCartUtils getInstance(){
        if(instance == null){
            instance = new ShoppingCartUtils();
        }
        return instance;
    }

    private ShoppingCartUtils() {
        if (mShoppingList == null) {
            mShoppingList = new HashMap<>();
        }
    }

    /**
     * Adds one unit of the item. It stores the object returned by clone() rather than the caller's
     * bean, so a new entry starts at QUANTITY 1 whatever the caller's bean held. An existing entry
     * rises by one, for example from 2 to 3.
     */
    public void add(MenuAllListBean newItemMenuAllListBean) {
        // This saved add time is what refresh measures its two-hour window from.
        S.put("addordertime",System.currentTimeMillis());
        // The id is read before cloning; the clone is what gets stored and changed.
        String newItemMenuAllListBeanId = newItemMenuAllListBean.getFOOD_ID();
        newItemMenuAllListBean = (MenuAllListBean) newItemMenuAllListBean.clone();
        // Items of FOOD_TYPE 5 without a spec are priced at ORIGINAL_PRICE while
        // Utils.isOpenSpecial() is true, and getTotalPrice later multiplies this stored price.
        if(newItemMenuAllListBean.getFOOD_TYPE()==5 && TextUtils.isEmpty(newItemMenuAllListBean.getFOOD_TAGS_ID()) &&Utils.isOpenSpecial()){
            newItemMenuAllListBean.setPRICE(newItemMenuAllListBean.getORIGINAL_PRICE());
        }
        // An empty cart takes its shop id from this item, so the first item never goes through the
        // shop check below.
        if (mShoppingList.isEmpty()) {
            mBusinessId = newItemMenuAllListBean.getBUSINESS_ID();
            //没有规格
            if(TextUtils.isEmpty(newItemMenuAllListBean.getFOOD_TAGS_ID())){
                newItemMenuAllListBean.setQUANTITY(1);
                mShoppingList.put(newItemMenuAllListBeanId,newItemMenuAllListBean);
            }else{
                newItemMenuAllListBean.setQUANTITY(1);
                mShoppingList.put(newItemMenuAllListBeanId + "_" + newItemMenuAllListBean.getFOOD_TAGS_ID(), newItemMenuAllListBean);
            }

        } else {
            if (TextUtils.equals(mBusinessId, newItemMenuAllListBean.getBUSINESS_ID())) {
                //没有规格
                if(TextUtils.isEmpty(newItemMenuAllListBean.getFOOD_TAGS_ID())){
                    MenuAllListBean itemMenuAllListBean = null;
                    if(mShoppingList.containsKey(newItemMenuAllListBeanId))
                        itemMenuAllListBean = mShoppingList.get(newItemMenuAllListBeanId);
                    if (itemMenuAllListBean == null) {
                        newItemMenuAllListBean.setQUANTITY(1);
                        mShoppingList.put(newItemMenuAllListBeanId, newItemMenuAllListBean);
                    } else {
                        itemMenuAllListBean.setQUANTITY(itemMenuAllListBean.getQUANTITY() + 1);
                        mShoppingList.put(newItemMenuAllListBeanId, itemMenuAllListBean);
                    }
                }else{
                    MenuAllListBean itemMenuAllListBean = null;
                    if(mShoppingList.containsKey(newItemMenuAllListBeanId + "_" + newItemMenuAllListBean.getFOOD_TAGS_ID()))
                        itemMenuAllListBean = mShoppingList.get(newItemMenuAllListBeanId + "_" + newItemMenuAllListBean.getFOOD_TAGS_ID());
                    if (itemMenuAllListBean == null) {
                        newItemMenuAllListBean.setQUANTITY(1);
                        mShoppingList.put(newItemMenuAllListBeanId + "_" + newItemMenuAllListBean.getFOOD_TAGS_ID(), newItemMenuAllListBean);
                    } else {
                        itemMenuAllListBean.setQUANTITY(itemMenuAllListBean.getQUANTITY() + 1);
                        mShoppingList.put(newItemMenuAllListBeanId + "_" + newItemMenuAllListBean.getFOOD_TAGS_ID(), itemMenuAllListBean);
                    }
                }

            } else {
                //其他店铺的菜品：清空购物车后重新加入
                clear();
                // After clear() the map is empty, so this call takes the empty-cart branch and the
                // recursion stops after one level, recording the new shop id.
                add(newItemMenuAllListBean);
            }
        }
    }
    
    /**
     * Same flow as add(bean), but it adds quantity units, and any quantity of zero or less counts
     * as 1. Example: an entry at 2 becomes 5 with quantity 3, and becomes 3 with quantity 0.
     */
    public void add(MenuAllListBean newItemMenuAllListBean, int quantity) {
        S.put("addordertime",System.currentTimeMillis());
        String newItemMenuAllListBeanId = newItemMenuAllListBean.getFOOD_ID();
        newItemMenuAllListBean = (MenuAllListBean) newItemMenuAllListBean.clone();
        if(newItemMenuAllListBean.getFOOD_TYPE()==5 && TextUtils.isEmpty(newItemMenuAllListBean.getFOOD_TAGS_ID()) &&Utils.isOpenSpecial()){
            newItemMenuAllListBean.setPRICE(newItemMenuAllListBean.getORIGINAL_PRICE());
        }
        if (mShoppingList.isEmpty()) {
            mBusinessId = newItemMenuAllListBean.getBUSINESS_ID();
            //没有规格
            if(TextUtils.isEmpty(newItemMenuAllListBean.getFOOD_TAGS_ID())){
                if(quantity > 0)
                    newItemMenuAllListBean.setQUANTITY(quantity);
                else
                    newItemMenuAllListBean.setQUANTITY(1);
                mShoppingList.put(newItemMenuAllListBeanId,newItemMenuAllListBean);
            }else{
                if(quantity > 0)
                    newItemMenuAllListBean.setQUANTITY(quantity);
                else
                    newItemMenuAllListBean.setQUANTITY(1);
                mShoppingList.put(newItemMenuAllListBeanId + "_" + newItemMenuAllListBean.getFOOD_TAGS_ID(), newItemMenuAllListBean);
            }

        } else {
            if (TextUtils.equals(mBusinessId, newItemMenuAllListBean.getBUSINESS_ID())) {
                //没有规格
                if(TextUtils.isEmpty(newItemMenuAllListBean.getFOOD_TAGS_ID())){
                    MenuAllListBean itemMenuAllListBean = null;
                    if(mShoppingList.containsKey(newItemMenuAllListBeanId))
                        itemMenuAllListBean = mShoppingList.get(newItemMenuAllListBeanId);
                    if (itemMenuAllListBean == null) {
                        if(quantity > 0)
                            newItemMenuAllListBean.setQUANTITY(quantity);
                        else
                            newItemMenuAllListBean.setQUANTITY(1);
                        mShoppingList.put(newItemMenuAllListBeanId, newItemMenuAllListBean);
                    } else {
                        if(quantity > 0)
                            itemMenuAllListBean.setQUANTITY(itemMenuAllListBean.getQUANTITY() + quantity);
                        else
                            itemMenuAllListBean.setQUANTITY(itemMenuAllListBean.getQUANTITY() + 1);
                        mShoppingList.put(newItemMenuAllListBeanId, itemMenuAllListBean);
                    }
                }else{
                    MenuAllListBean itemMenuAllListBean = null;
                    if(mShoppingList.containsKey(newItemMenuAllListBeanId + "_" + newItemMenuAllListBean.getFOOD_TAGS_ID()))
                        itemMenuAllListBean = mShoppingList.get(newItemMenuAllListBeanId + "_" + newItemMenuAllListBean.getFOOD_TAGS_ID());
                    if (itemMenuAllListBean == null) {
                        if(quantity > 0)
                            newItemMenuAllListBean.setQUANTITY(quantity);
                        else
                            newItemMenuAllListBean.setQUANTITY(1);
                        mShoppingList.put(newItemMenuAllListBeanId + "_" + newItemMenuAllListBean.getFOOD_TAGS_ID(), newItemMenuAllListBean);
                    } else {
                        if(quantity > 0)
                            itemMenuAllListBean.setQUANTITY(itemMenuAllListBean.getQUANTITY() + quantity);
                        else
                            itemMenuAllListBean.setQUANTITY(itemMenuAllListBean.getQUANTITY() + 1);
                        mShoppingList.put(newItemMenuAllListBeanId + "_" + newItemMenuAllListBean.getFOOD_TAGS_ID(), itemMenuAllListBean);
                    }
                }

            } else {
                //其他店铺的菜品：清空购物车后重新加入
                clear();
                // The clone is passed on with the same quantity; the empty-map branch stores it
                // and sets the new shop id.
                add(newItemMenuAllListBean, quantity);
            }
        }
    }

    /**
     * Removes one unit from the entry whose key matches the given bean, and ignores a key that is
     * not in the cart. An entry at 1 is removed rather than left at 0, and an entry at 0 or below
     * is left untouched. Example: 3 becomes 2, and 1 disappears.
     */
    public void delete(MenuAllListBean itemMenuAllListBean) {
        String itemMenuAllListBeanId = itemMenuAllListBean.getFOOD_ID();
        //没有规格
        if(TextUtils.isEmpty(itemMenuAllListBean.getFOOD_TAGS_ID())){
            if(mShoppingList.containsKey(itemMenuAllListBeanId)){
                MenuAllListBean cartItemBean = mShoppingList.get(itemMenuAllListBeanId);
                int quantity = cartItemBean.getQUANTITY();
                if (quantity > 1) {
                    quantity--;
                    cartItemBean.setQUANTITY(quantity);
                    mShoppingList.put(itemMenuAllListBeanId, cartItemBean);
                } else if (quantity == 1) {
                    mShoppingList.remove(itemMenuAllListBeanId);
                }
            }
        }else{
            if(mShoppingList.containsKey(itemMenuAllListBeanId + "_" + itemMenuAllListBean.getFOOD_TAGS_ID())){
                MenuAllListBean cartItemBean = mShoppingList.get(itemMenuAllListBeanId + "_" + itemMenuAllListBean.getFOOD_TAGS_ID());
                int quantity = cartItemBean.getQUANTITY();
                if (quantity > 1) {
                    quantity--;
                    cartItemBean.setQUANTITY(quantity);
                    mShoppingList.put(itemMenuAllListBeanId + "_" + itemMenuAllListBean.getFOOD_TAGS_ID(), cartItemBean);
                } else if (quantity == 1) {
                    mShoppingList.remove(itemMenuAllListBeanId + "_" + itemMenuAllListBean.getFOOD_TAGS_ID());
                }
            }
        }
    }

    /**
     * With isAll true the whole entry goes regardless of its quantity; with false it behaves like
     * delete(bean). Only the FOOD_ID and FOOD_TAGS_ID of the given bean are used to find the
     * entry.
     */
    public void delete(MenuAllListBean itemMenuAllListBean,boolean isAll) {
        String itemMenuAllListBeanId = itemMenuAllListBean.getFOOD_ID();
        //没有规格
        if(TextUtils.isEmpty(itemMenuAllListBean.getFOOD_TAGS_ID())){
            if(mShoppingList.containsKey(itemMenuAllListBeanId)){
                MenuAllListBean cartItemBean = mShoppingList.get(itemMenuAllListBeanId);
                if(isAll){
                    mShoppingList.remove(itemMenuAllListBeanId);
                }else{
                    int quantity = cartItemBean.getQUANTITY();
                    if (quantity > 1) {
                        quantity--;
                        cartItemBean.setQUANTITY(quantity);
                        mShoppingList.put(itemMenuAllListBeanId, cartItemBean);
                    } else if (quantity == 1) {
                        mShoppingList.remove(itemMenuAllListBeanId);
                    }
                }
            }

        }else{
            if(mShoppingList.containsKey(itemMenuAllListBeanId + "_" + itemMenuAllListBean.getFOOD_TAGS_ID())){
                MenuAllListBean cartItemBean = mShoppingList.get(itemMenuAllListBeanId + "_" + itemMenuAllListBean.getFOOD_TAGS_ID());
                if(isAll){
                    mShoppingList.remove(itemMenuAllListBeanId + "_" + itemMenuAllListBean.getFOOD_TAGS_ID());
                }else{
                    int quantity = cartItemBean.getQUANTITY();
                    if (quantity > 1) {
                        quantity--;
                        cartItemBean.setQUANTITY(quantity);
                        mShoppingList.put(itemMenuAllListBeanId + "_" + itemMenuAllListBean.getFOOD_TAGS_ID(), cartItemBean);
                    } else if (quantity == 1) {
                        mShoppingList.remove(itemMenuAllListBeanId + "_" + itemMenuAllListBean.getFOOD_TAGS_ID());
                    }
                }
            }
        }
    }

    /**
     * 清楚购物车数据
     */
    public void clear() {
        // Only the map is emptied; mBusinessId and the saved add time stay as they are.
        mShoppingList.clear();
    }

    /**
     * 获取号购物车中项目的总数量
     */
    public int getTotalQuantity() {
        // Sums QUANTITY over all entries, so two units of one item count as 2, and an empty cart
        // gives 0.
        int totalQuantity = 0;
        Collection<MenuAllListBean> values = mShoppingList.values();
        for (MenuAllListBean itemMenuAllListBean : values) {
            totalQuantity += itemMenuAllListBean.getQUANTITY();
        }
        return totalQuantity;
    }

    /**
     * 获取号购物车中项目的总价格
     */
    public double getTotalPrice() {
        // Multiplies each entry's stored PRICE by its QUANTITY. The price is the one held when the
        // entry was stored, not the current menu price. Example: 2 × 12.5 plus 1 × 8 gives 33.0.
        double totalPrice = 0;
        Collection<MenuAllListBean> values = mShoppingList.values();
        for (MenuAllListBean itemMenuAllListBean : values) {
            totalPrice += itemMenuAllListBean.getPRICE() * itemMenuAllListBean.getQUANTITY();
        }
        return totalPrice;
    }

    /**
     * Returns a new list on each call, in the map's iteration order rather than the order of
     * adding. The beans in it are the cart's own, so changing one changes the cart.
     */
    public ArrayList<MenuAllListBean> getShoppingList(){
        ArrayList<MenuAllListBean> list = new ArrayList<>();
        Collection<MenuAllListBean> values = mShoppingList.values();
        for (MenuAllListBean itemMenuAllListBean : values) {
            list.add(itemMenuAllListBean);
        }
        return list;
    }
    
	/**
	 * Looks up by exact map key, so for an item with a spec the caller must pass FOOD_ID + "_" +
	 * FOOD_TAGS_ID. An unknown key gives 0.
	 */
	public int getQuantityItem(String foodId) {
		int quantity = 0;
		if(mShoppingList.containsKey(foodId)){
			quantity = mShoppingList.get(foodId).getQUANTITY();
		}
		return quantity;
	}
	
	/**
	 * Sums every entry whose item has FOOD_ID equal to foodId. This covers the plain key and
	 * each "foodId_tags" key.
	 */
	public int getQuantityForProductSpec(String foodId) {
		// Example: entries "F1" at 2 and "F1_T3" at 1 give 3 for "F1".
		int quantity = 0;
		 for(Map.Entry<String,MenuAllListBean> entry : mShoppingList.entrySet()){
			 if(TextUtils.equals(entry.getValue().getFOOD_ID(), foodId)){
				 // Each key comes from the map itself, so this lookup finds the entry being
				 // visited.
				 quantity = quantity + getQuantityItem(entry.getKey());
			 }
		 }
		 return quantity;
	}
    
	/**
	 * Sums the quantities of entries whose SHOP_MENU_ID equals the category's id, and entries with
	 * a spec count too.
	 */
	public int getQuantityForCategory(ProductMenuListBean.DatasetBean.ShopMenuBean shopMenuBean) {
		int quantity = 0;
		Collection<MenuAllListBean> valuesMenuAllListBean = mShoppingList.values();
		for (MenuAllListBean item : valuesMenuAllListBean) {
			if(TextUtils.equals(item.getSHOP_MENU_ID(),shopMenuBean.getId())){
				quantity = quantity + item.getQUANTITY();
			}
		}
		return quantity;
	}
	
	/**
	 * Counts the units of FOOD_TYPE 5 entries, with or without a spec.
	 */
	public int getQuantityForSpecial() {
		int quantity = 0;
		Collection<MenuAllListBean> valuesMenuAllListBean = mShoppingList.values();
		for (MenuAllListBean item : valuesMenuAllListBean) {
			if(item.getFOOD_TYPE() == 5){
				quantity = quantity + item.getQUANTITY();
			}
		}
		return quantity;
	}

    /**
     * Checks each cart entry against a freshly loaded menu list, matching on FOOD_ID only.
     */
    public void refresh(List<MenuAllListBean> menuAllListBeans){
        // A missing saved time reads as 0, so the elapsed time is the whole clock value and the
        // cart is cleared.
        long lastOrderTime = (long) S.get("addordertime",0l);
        L.i("System.currentTimeMillis()-lastOrderTime :"+(System.currentTimeMillis()-lastOrderTime));
        //距上次加购不足2小时才保留购物车
		if(System.currentTimeMillis()-lastOrderTime<2*60*60*1000){
            // Walks a copied list so that deleting and re-adding map entries inside the loop does
            // not change the collection being walked.
            ArrayList<MenuAllListBean> shoppingCartList = getShoppingList();

            for(int i=0;i<shoppingCartList.size();i++){
                MenuAllListBean shoppingMenuAllListBean = shoppingCartList.get(i);
                //判断列表里id相同的数据是否存在
                MenuAllListBean itemMenuAllListBean = findItemBean(shoppingMenuAllListBean.getFOOD_ID(),menuAllListBeans);
                if(itemMenuAllListBean != null){
                    // Entries with a spec are never re-added, so they keep their stored price and
                    // other fields. They are only removed when the menu bean's DISABLED is not "0"
                    // or its ISMULTI_TYPE differs.
                    if(!TextUtils.isEmpty(shoppingMenuAllListBean.getFOOD_TAGS_ID())){//规格菜品
                        //如果已售罄
                        if(!TextUtils.equals(itemMenuAllListBean.getDISABLED(),"0")){
                            delete(shoppingMenuAllListBean, true);
                            L.i("该菜品是规格菜品 已售罄 删除");
                        }
                        // This check also runs after the removal above, and in that case delete
                        // finds no key and does nothing.
                        if(!TextUtils.equals(shoppingMenuAllListBean.getISMULTI_TYPE(),itemMenuAllListBean.getISMULTI_TYPE())) {
                            delete(shoppingMenuAllListBean, true);
                        }
                    }else {
                        if(!TextUtils.equals(itemMenuAllListBean.getDISABLED(),"0")){
                            delete(shoppingMenuAllListBean, true);
                            L.i("该菜品已售罄 删除");
                    }else{
                            // An ISMULTI_TYPE mismatch drops the entry and skips the re-add below.
                            if(!TextUtils.equals(shoppingMenuAllListBean.getISMULTI_TYPE(),itemMenuAllListBean.getISMULTI_TYPE())) {
                                delete(shoppingMenuAllListBean, true);
                                continue;
                            }
                            int itemCount = shoppingMenuAllListBean.getQUANTITY();

                            delete(shoppingMenuAllListBean,true);

                            // Replacing the entry with the menu bean brings the current menu
                            // fields, such as price, into the cart while keeping the count. add
                            // clones the menu bean and rewrites the saved add time. If other
                            // entries remain and the menu bean's BUSINESS_ID differs from
                            // mBusinessId, add empties the cart first.
                            add(itemMenuAllListBean,itemCount);
                            L.i("菜品未售罄 替换数据");
                        }
                    }
                }else{
                    // Cart items that are absent from the menu list are dropped whole.
                    delete(shoppingMenuAllListBean, true);
                    L.i("删除菜品 （如果为null  说明购物车中的菜品不在菜单中 直接删除）");
                }
            }

		}else{
            // Only the map is emptied; the saved add time is left as it was.
            clear();
        }
    }

    /**
     * Linear scan that returns null when no menu bean has that FOOD_ID, which includes an empty
     * list.
     */
    private MenuAllListBean findItemBean(String itemMenuAllListBeanId,List<MenuAllListBean> menuAllListBeans){
        for(int i=0;i<menuAllListBeans.size();i++){
            if(TextUtils.equals(itemMenuAllListBeanId,menuAllListBeans.get(i).getFOOD_ID())){
                return  menuAllListBeans.get(i);
            }
        }
        return null;
    }
}
