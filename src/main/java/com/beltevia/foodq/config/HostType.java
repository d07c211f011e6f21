/*
 * Integer item-type constants for list views, numbered 1 to 3, with TYPE_COUNT holding how many
 * types there are.
 */
package com.beltevia.foodq.config;

public class HostType {

    /**
     * 新闻页面的item类型
     */
    public static final int NETEASE_NEWS_VIDEO = 1;
    /**
     * 福利页面的item类型
     */
    public static final int GANK_GIRL_PHOTO = 2;
    /**
     * 新闻详情页面的item类型
     */
    public static final int NEWS_DETAIL_HTML_PHOTO = 3;
    /**
     * item类型的数量
     */
    public static final int TYPE_COUNT = 3;
}
