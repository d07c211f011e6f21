/*
 * Callbacks a view implements to show loading progress and load errors.
 */
package com.beltevia.foodq.base;

public interface BaseView {
    /**
     * 显示加载异常情况提示. 网络故障, 加载失败
     */
    void showErrorTip(String msg);

    /**
     * 显示加载框
     */
    void showLoading();

    void stopLoading();
}
