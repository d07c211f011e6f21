package com.beltevia.foodq.app.my.bean;

/**
 * Row of the chain-store pop-up list. The list itself is filled with UnionBusinessBean rows; this
 * type only names the activity's unused list field.
 */
public class PopWindowListBean {
}
