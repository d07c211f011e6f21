/*
 * Turns the category list from the "flag" argument into one flat list of category header rows and
 * dish rows. It shows them in a three-column grid where headers span the full width, and taps add
 * dishes to the shared cart. mDatas is shared by the adapter, the header decoration and the span
 * lookup, so positions index it directly. setData scrolls to a given position on request, using
 * the move flag and a scroll listener to bring the target to the top. OrderingActivity.instance is
 * used for its cart icon, presenter and update call.
 */
package com.beltevia.foodq.app.service.activity;

import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.adapter.ClassifyDetailAdapter;
import com.beltevia.foodq.app.service.adapter.RvListener;
import com.beltevia.foodq.app.service.bean.MenuAllListBean;
import com.beltevia.foodq.app.service.bean.ProductMenuListBean;
import com.beltevia.foodq.base.BaseFragment;
import com.beltevia.foodq.utils.BezierUtils;
import com.beltevia.foodq.utils.S;
import com.beltevia.foodq.utils.ShoppingCartUtils;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.utils.Utils;
import com.beltevia.foodq.views.AddMoreToCartDialog;
import com.beltevia.foodq.widgets.CheckListener;
import com.beltevia.foodq.widgets.ItemHeaderDecoration;

import java.util.ArrayList;
import java.util.List;

public class SortDetailFragment extends BaseFragment implements CheckListener {

    @BindView(R.id.rv_sort_detail)
    RecyclerView rvSortDetail;
    /**
     * One list shared by the adapter, the decoration and the span lookup; initBundleData appends
     * to it, and adapter positions index it directly.
     */
    private List<MenuAllListBean> mDatas = new ArrayList<>();

    //标记,是否移动
    private boolean move = false;
    //记录目标项位置
    private int mIndex = 0;
    /**
     * Draws the header for the current category; setData and the check listener keep it in step
     * with mDatas.
     */
    private ItemHeaderDecoration mDecoration;
    public ClassifyDetailAdapter classifyDetailAdapter;
    private GridLayoutManager mManager;
    private CheckListener checkListener;
    /**
     * Refreshed from stored preferences on each tap or long press, so a status change takes effect
     * without rebuilding the fragment.
     */
    private boolean isOperating = true;//是否营业

    private void initLayoutManage() {
        // Created lazily because both initView and smoothMoveToPosition need it, and either may
        // run first.
        if (mManager == null) {
            mManager = new GridLayoutManager(getContext(), 3);
            //条目占比
            mManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    // Headers span all three columns and dishes one. A category with four dishes
                    // gives a header row, then a row of three, then a row of one. An empty list
                    // returns 0.
                    if (mDatas.size() > 0) {
                        if (mDatas.get(position).isTitle()) {
                            return 3;
                        } else {
                            return 1;
                        }
                    } else {
                        return 0;
                    }
                }
            });
        }
    }

    @Override
    protected void initView() {
        // The listener finishes the two-step scroll started by smoothMoveToPosition when the
        // target was below the visible area.
        rvSortDetail.addOnScrollListener(new RecyclerViewListener());
        initLayoutManage();
        rvSortDetail.setLayoutManager(mManager);
        // The adapter is built once, on the same mDatas that initBundleData fills later.
        if (classifyDetailAdapter == null) {
            classifyDetailAdapter = new ClassifyDetailAdapter(getContext(), mDatas, new RvListener() {
                @Override
                public void onItemClick(int id, int position, View view) {
                    switch (id) {
                        case R.id.content:
                            isOperating = getOperatingStatus();
                            if (isOperating) {
                                MenuAllListBean menuAllListBean = (MenuAllListBean) mDatas.get(position);
                                // Only DISABLED "0" reacts; any other value ignores the tap
                                // without a message.
                                if (TextUtils.equals(menuAllListBean.getDISABLED(), "0")) {//可用
                                    if (TextUtils.equals(mDatas.get(position).getISMULTI_TYPE(), "1")) {//多规格菜
                                        // The double-click guard stops a second spec request from
                                        // a quick repeat tap.
                                        if (Utils.isFastDoubleClick()) {
                                            return;
                                        }
                                        if (OrderingActivity.instance != null) {
                                            // Multi-spec dishes are not added here; the presenter
                                            // is asked for spec data, with the bean and position
                                            // passed along.
                                            OrderingActivity.instance.mPresenter.getFoodsMutliType(token, stoken, phone,menuAllListBean.getFOOD_ID(),menuAllListBean,position);
                                        }
                                    } else {
                                        //                                   单规格菜
                                        // 贝塞尔曲线 （点击商品，传递动画播放的位置，结束位置）
                                        BezierUtils.addProduct(getContext(), view, OrderingActivity.instance.ivCar, menuAllListBean);
                                        // After the fly-to-cart animation, one unit is added, the
                                        // adapter updates the shown count for this FOOD_ID, and
                                        // the activity refreshes its cart display.
                                        ShoppingCartUtils.getInstance().add(mDatas.get(position));
                                        classifyDetailAdapter.findPositionFood(mDatas.get(position).getFOOD_ID());//更新数量 操作，全部列表
                                        OrderingActivity.instance.update();
                                    }
                                }
                            } else {
                                // Closed-shop toasts are throttled by the same guard, so repeated
                                // taps do not stack messages.
                                if (Utils.isFastDoubleClick()) {
                                    return;
                                }
                                T.show(getActivity(), "当前商户已打烊");
                            }

                            break;
                    }
                }

                @Override
                public void onLongItemClick(int id, final int position, View view) {
                    switch (id) {
                        case R.id.content:
                            isOperating = getOperatingStatus();
                            if (isOperating) {
                                // On a long press, a multi-spec dish only passes through the guard
                                // and has no other effect; a single-spec dish opens a dialog to
                                // choose how many to add.
                                if (TextUtils.equals(mDatas.get(position).getDISABLED(), "0")) {//可用
                                    if (TextUtils.equals(mDatas.get(position).getISMULTI_TYPE(), "1")) {//多规格菜
                                        if (Utils.isFastDoubleClick()) {
                                            return;
                                        }
                                    } else {
                                        //单规格长按弹出框
                                        new AddMoreToCartDialog
                                                .Builder(getActivity())
                                                .setOnClickListener(new AddMoreToCartDialog.OnClickListener() {
                                                    @Override
                                                    public void onCancelClick(Dialog dialog) {
                                                        dialog.dismiss();
                                                    }

                                                    @Override
                                                    public void onConfirmClick(Dialog dialog, int count) {
                                                        // Adds the chosen count in one call, then refreshes
                                                        // the row count and the activity as a single tap
                                                        // does.
                                                        ShoppingCartUtils.getInstance().add(mDatas.get(position), count);
                                                        classifyDetailAdapter.findPositionFood(mDatas.get(position).getFOOD_ID());
                                                        OrderingActivity.instance.update();
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create()
                                                .show();
                                    }
                                }
                            } else {
                                if (Utils.isFastDoubleClick()) {
                                    return;
                                }
                                T.show(getActivity(), "当前商户已打烊");
                            }
                            break;
                    }
                }
            });
        }
        // The decoration uses the same list and receives checkListener, so setListener must be
        // called before initView for the decoration to get a listener.
        rvSortDetail.setAdapter(classifyDetailAdapter);
        mDecoration = new ItemHeaderDecoration(getContext(), mDatas);
        rvSortDetail.addItemDecoration(mDecoration);
        mDecoration.setCheckListener(checkListener);
        // Runs last because it calls notifyDataSetChanged and mDecoration.setData, which need both
        // objects to exist.
        initBundleData();
    }

    //初始化传递得数据
/*
* 1.外层菜title
*  2.数据拆分
*  3.数据合并
* */
    protected void initBundleData() {
        // A missing list returns early and leaves the grid empty.
        List<ProductMenuListBean.DatasetBean.ShopMenuBean> shopMenuBeanList = (List<ProductMenuListBean.DatasetBean.ShopMenuBean>) getArguments().getSerializable("flag");
        if (shopMenuBeanList == null) return;
        for (int c = 0; c < shopMenuBeanList.size(); c++) {
            ProductMenuListBean.DatasetBean.ShopMenuBean shopMenuBean = shopMenuBeanList.get(c);
            // One header row per category. Its tag is the category index as a string, so the
            // second category's header and dishes all carry "1".
            MenuAllListBean menuAllListBean1 = new MenuAllListBean();//整个拆分菜的title title: 表示头部，false表示的数据
            //商品详情title
            menuAllListBean1.setNAME(shopMenuBean.getNAME());//商品名称
            menuAllListBean1.setDISABLED(shopMenuBean.getDISABLED());//商品可用状态
            menuAllListBean1.setBUSINESS_ID(shopMenuBean.getBUSINESS_ID());//商户id
            menuAllListBean1.setISDELETE(shopMenuBean.getISDELETE());
            menuAllListBean1.setDISABLED(shopMenuBean.getDISABLED());
            // Header and dish rows of the same category share this tag, which links each dish to
            // its category.
            menuAllListBean1.setTag(String.valueOf(c));
            menuAllListBean1.setTITLENAME(shopMenuBean.getNAME());//商户大类
            menuAllListBean1.setTITLEDESC(shopMenuBean.getDESCRIPTION());
            menuAllListBean1.setSHOP_MENU_ID(shopMenuBean.getId());//大类id
            menuAllListBean1.setTitle(true);
            menuAllListBean1.setItemType(1);//适配器布局的判断
            mDatas.add(menuAllListBean1);
            //初始化两个刑对象，子item，数据拆分
            List<ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean> children = shopMenuBean.getChildren();
            // A category without children still keeps the header row added above.
            if (children == null) continue;//过滤大类下面的子类是否存在，不存在的话不做更新到适配器
            for (int j = 0; j < children.size(); j++) {
                ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean childrenBean = children.get(j);
                MenuAllListBean menuAllListBean = new MenuAllListBean();//整个拆分菜的title title: 表示头部，false表示的数据
                //商品详情数据
                menuAllListBean.setTITLENAME(shopMenuBean.getNAME());//商户大类
                menuAllListBean.setTITLEDESC(shopMenuBean.getDESCRIPTION());
                menuAllListBean.setNAME(childrenBean.getNAME());//菜的名称

                menuAllListBean.setDISABLED(childrenBean.getDISABLED());//商品可用状态
                menuAllListBean.setBUSINESS_ID(childrenBean.getBUSINESS_ID());//商户id
                menuAllListBean.setISDELETE(childrenBean.getISDELETE());
                menuAllListBean.setSHOP_MENU_ID(childrenBean.getSHOP_MENU_ID());//数据源存在,大类id
                menuAllListBean.setSHOP_MENU_NAME(childrenBean.getSHOP_MENU_NAME());//数据源存在
                menuAllListBean.setDISABLED(childrenBean.getDISABLED());//菜是否禁用
                menuAllListBean.setFOOD_ID(childrenBean.getFOOD_ID());//菜id
                menuAllListBean.setIMAGE_PATH(childrenBean.getIMAGE_PATH());//商户图片
                menuAllListBean.setISMULTI_TYPE(childrenBean.getISMULTI_TYPE());//是否多规格
                menuAllListBean.setPRICE(childrenBean.getPRICE());//商户售价--菜品单价
                menuAllListBean.setFOOD_TYPE(childrenBean.getFOOD_TYPE());//商户菜品性质
                // ORIGINAL_PRICE is divided by 100.0, so 1250 becomes 12.5, while PRICE is copied
                // unchanged.
                menuAllListBean.setORIGINAL_PRICE(childrenBean.getORIGINAL_PRICE() / 100.0);


                menuAllListBean.setTitle(false);
                menuAllListBean.setItemType(2);//适配器布局的判断
                menuAllListBean.setTag(String.valueOf(c));
                mDatas.add(menuAllListBean);
            }
        }
        // Once the list is complete, the adapter and decoration see the new rows, the cart is
        // refreshed against the menu rows, and the activity updates its cart display.
        classifyDetailAdapter.notifyDataSetChanged();
        mDecoration.setData(mDatas);
        ShoppingCartUtils.getInstance().refresh(mDatas);
        OrderingActivity.instance.update();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_sort_detail;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * 接收传递过来的 位置，根据 位置 滑动内容
     */
    public void setData(int index) {
        // The index is stored before scrolling because the scroll listener reads mIndex.
        // stopScroll halts any fling so the visible positions read next are stable.
        this.mIndex = index;
        if (rvSortDetail != null) {
            rvSortDetail.stopScroll();
        }
        smoothMoveToPosition(index);
    }

    public void setListener(CheckListener listener) {
        this.checkListener = listener;
    }


    /**
     * RecyclerView 移动到当前位置，
     *
     * @param n 要跳转的位置
     */

    private void smoothMoveToPosition(int n) {
        initLayoutManage();
        // 第一个可见位置
        int firstItem = mManager.findFirstVisibleItemPosition();
        // 最后一个可见位置
        int lastItem = mManager.findLastVisibleItemPosition();
        Log.d("first--->", String.valueOf(firstItem));
        Log.d("last--->", String.valueOf(lastItem));
        // For example, with positions 5 to 14 visible, n = 3 scrolls straight to it. n = 8 is
        // visible, and its top is used to scroll it to the top. n = 20 is scrolled into view first
        // and then corrected by the listener.
        if (n <= firstItem) {// 如果跳转位置 在 第一个可见位置之前，则直接滚动
            rvSortDetail.scrollToPosition(n);
        } else if (n <= lastItem) {
            // Children are indexed from the first visible item, so position 8 with first item 5 is
            // child 3.
            Log.d("pos---->", String.valueOf(n) + "VS" + firstItem);
            // 第 n 个位置 在 可见位置中，则获取 该位置 到 头部的距离，进行 绝对滚动
            int top = rvSortDetail.getChildAt(n - firstItem).getTop();
            Log.d("top---->", String.valueOf(top));
            rvSortDetail.scrollBy(0, top);
        } else {
            // 如果目标项在最后一个可见项之后
            // 则先滚动到该位置，然后在监听器中校正到顶部
            rvSortDetail.scrollToPosition(n);
            // Marks that the target still needs to be aligned to the top once the list has moved.
            move = true;
        }
    }

    private class RecyclerViewListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Whichever callback sees move first clears it, so the alignment runs only once. The
            // range check ensures the target row is laid out before its top is read.
            if (move && newState == RecyclerView.SCROLL_STATE_IDLE) {
                move = false;
                int n = mIndex - mManager.findFirstVisibleItemPosition();
                Log.d("n---->", String.valueOf(n));
                if (0 <= n && n < rvSortDetail.getChildCount()) {
                    int top = rvSortDetail.getChildAt(n).getTop();
                    Log.d("top--->", String.valueOf(top));
                    rvSortDetail.smoothScrollBy(0, top);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Here the alignment is immediate with scrollBy, while the idle-state path uses
            // smoothScrollBy.
            if (move) {
                move = false;
                int n = mIndex - mManager.findFirstVisibleItemPosition();
                if (0 <= n && n < rvSortDetail.getChildCount()) {
                    int top = rvSortDetail.getChildAt(n).getTop();
                    rvSortDetail.scrollBy(0, top);
                }
            }
        }
    }

    @Override
    public void check(int position, boolean isTitle) {
        // Forwards directly to checkListener, so setListener must have run before the decoration
        // calls check.
        checkListener.check(position, isTitle);
    }

    private boolean getOperatingStatus() {
        // Only a stored value of exactly "OPEN" counts as open; a missing value defaults to "" and
        // counts as closed.
        if (TextUtils.equals((String) S.get("operatingstatus", ""), "OPEN")) {
            return true;
        }
        return false;
    }

}
