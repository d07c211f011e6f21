/*
 * One list entry, typed GROUP (0) or CHILD (1), with a title text, a num count starting at 0 and
 * an optional MenuAllListBean.
 */
package com.beltevia.foodq.app.service.bean;

import com.beltevia.foodq.base.BaseBean;

public class ItemBean extends BaseBean{

    public static final int GROUP = 0;
    public static final int CHILD = 1;
    /**
     * 种类
     */
    public int type;
    /**
     * 标题名称
     */
    public String text;
    /**
     * 记录多少个数量
     */
    public int num = 0;

    /**
     * 内容
     */
    public MenuAllListBean bean;
}
