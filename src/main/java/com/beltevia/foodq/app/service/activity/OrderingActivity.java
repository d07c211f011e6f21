/*
 * Drives a quick-ordering screen that shows a store's menu as categories in a left list and their
 * foods in a SortDetailFragment on the right, and keeps a cart badge, a total and a bottom-sheet
 * panel in step with the shared ShoppingCartUtils cart. The menu is drawn first from a JSON cache
 * in S when that cache belongs to the current business and no newer app version has been installed
 * since it was written. The menu is then always fetched again through the presenter, whose returnX
 * callbacks rebuild the views and rewrite the cache. Category selection runs both ways through
 * setChecked, from left-list taps and from the fragment's check callbacks. Two broadcast receivers
 * let other screens clear the cart or close this page, and settling passes the table and order
 * extras on to ConfirmOrderActivity.
 */
package com.beltevia.foodq.app.service.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.bean.PayModeBean;
import com.beltevia.foodq.app.my.bean.FoodSpecificationBean;
import com.beltevia.foodq.app.service.adapter.SortAdapter;
import com.beltevia.foodq.app.service.bean.MenuAllListBean;
import com.beltevia.foodq.app.service.bean.ProductMenuListBean;
import com.beltevia.foodq.app.service.bean.ProductTypeBean;
import com.beltevia.foodq.app.service.contract.OrderingFoodContract;
import com.beltevia.foodq.app.service.model.OrderingFoodModel;
import com.beltevia.foodq.app.service.presenter.OrderingFoodPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.S;
import com.beltevia.foodq.utils.ShoppingCartUtils;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.utils.Utils;
import com.beltevia.foodq.widgets.CheckListener;
import com.beltevia.foodq.widgets.HintPopupWindow;
import com.beltevia.foodq.widgets.ItemHeaderDecoration;
import com.beltevia.foodq.widgets.RecycleViewDivider;
import com.beltevia.foodq.widgets.SpecDialog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.Serializable;
import java.util.ArrayList;

import q.rorbin.badgeview.QBadgeView;

public class OrderingActivity extends BaseActivity<OrderingFoodPresenter, OrderingFoodModel> implements OrderingFoodContract.View, CheckListener {
    @BindView(R.id.btn_back)
    LinearLayout btnBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.iv_title_icon)
    ImageView ivTitleIcon;
    @BindView(R.id.linear_right)
    LinearLayout linearRight;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    @BindView(R.id.framelayout_list)
    FrameLayout framelayoutList;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_settle)
    Button btnSettle;
    @BindView(R.id.bottom_sheet_layout)
    BottomSheetLayout bottomSheetLayout;

    private SortAdapter sortAdapter;
    private SortDetailFragment sortDetailFragment;
    /**
     * Latest menu shown on screen, set from the cache or the network; setChecked does nothing
     * while it is null.
     */
    private ProductMenuListBean menuListBean;
    private int targetPosition;
    /**
     * Set by a left-list tap so that the next non-click check callback from the fragment skips
     * re-highlighting; setChecked then clears it again.
     */
    private boolean isMoved;
    private LinearLayoutManager mLinearLayoutManager;
    BroadCastClearCart broadCastClearCart;
    // 购物车面板
    ShoppingCartPanelFrame mShoppingCartPanelFrame;
    private String orderId;
    private boolean isPack;
    private String tabName;
    private String tabNum;
    private Gson gson;
    /**
     * App version stored beside the cached menu JSON, compared with the running version to drop a
     * stale cache.
     */
    private int versionCode = 0;
    String foodList;
    /**
     * Lets other classes reach the live screen; onDestroy resets it only if it still points to
     * this instance.
     */
    public static OrderingActivity instance;
    private FinishThisActivity finishThisActivity;

    @Override
    public int getLaouytId() {
        return R.layout.activity_ordering_layout;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        tvTitleText.setText("快速点餐");
        linearRight.setVisibility(View.VISIBLE);
        // This static field keeps this activity until onDestroy clears it.
        instance = this;
        gson = new Gson();
        // Pay modes are fetched independently of the menu; returnBusinessPayMode only saves them
        // when the status is "0000".
        mPresenter.getBusinessPayMode(token, stoken, phone, business_id);
        initSheet();
        getIntentData();
        registerBroadCast();
        registerFinishBroadCast();
        // Must run before getProductList, because a cached menu is drawn at once and
        // createMenuList and setChecked rely on rvSort and mLinearLayoutManager being set up.
        initRecyclerOpt();
        getProductList();
    }

    private void getProductList() {
        foodList = (String) S.get("foodlistjson", "");
        versionCode = (int) S.get("versioncode", 0);
        // A cache written by an older app version is discarded so that its JSON layout cannot
        // mismatch the current bean; for example, a stored 5 against a running 6 forces a network
        // load.
        if (versionCode < Utils.getVersionCode(this)) {
            foodList = "";
        }
        if (TextUtils.isEmpty(foodList)) {
            mPresenter.getProductMenuList(token, stoken, phone, business_id, "0");
        } else {
            try {
                ProductMenuListBean menuListBean1 = gson.fromJson(foodList, ProductMenuListBean.class);
                // A cache left by another business is ignored for display, but every branch still
                // requests the fresh menu, so the cache only speeds up the first paint.
                if (menuListBean1.getDataset().getBusiness().getBUSINESS_ID().equals(business_id)) {
                    menuListBean = menuListBean1;
                    createMenuList(menuListBean1);
                    createFragment(menuListBean1);
                    mPresenter.getProductMenuList(token, stoken, phone, business_id, "0");
                } else {
                    mPresenter.getProductMenuList(token, stoken, phone, business_id, "0");
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Bad JSON is reported to Bugly as a caught exception and then treated like an
                // empty cache.
                CrashReport.postCatchedException(e);
                mPresenter.getProductMenuList(token, stoken, phone, business_id, "0");
            }
        }
    }

    private void getIntentData() {
        orderId = getIntent().getStringExtra("orderid");
        tabName = getIntent().getStringExtra("tablename");
        tabNum = getIntent().getStringExtra("tablenumber");
        isPack = getIntent().getBooleanExtra("ispack", false);
    }

    /**
     * Serialises the whole menu into S together with the current app version, which getProductList
     * checks on the next start; a null bean leaves the old cache untouched.
     */
    private void classToJson(ProductMenuListBean classBean) {
        if (classBean != null) {
            S.put("foodlistjson", gson.toJson(classBean, ProductMenuListBean.class));
            S.put("versioncode", Utils.getVersionCode(this));
        }
    }

    @Override
    public void showLoading() {
        showProgressBar();
    }

    @Override
    public void stopLoading() {
        dismissProgressBar();
    }

    @Override
    public void showErrorTip(String msg) {
        T.show(this, msg);
    }

    private void initSheet() {
        mShoppingCartPanelFrame = new ShoppingCartPanelFrame(this);
    }

    @Override
    public void returnProductType(ProductTypeBean productTypeBean) {

    }

    @Override
    public void returnProductMenuList(ProductMenuListBean productMenuListBean1) {
        // Any status other than "0000" only shows the server message and keeps the menu currently
        // on screen.
        if (productMenuListBean1.getStatus().equals("0000")) {
            menuListBean = productMenuListBean1;
            classToJson(menuListBean);
            createMenuList(productMenuListBean1);
            createFragment(productMenuListBean1);
            // Saved operating status is what getOperatingStatus reads later to allow or refuse
            // settling.
            S.put("operatingstatus", productMenuListBean1.getDataset().getBusiness().getOPERATING_STATUS());
        } else {
            T.show(this, productMenuListBean1.getMsg());
        }
    }

    private void createMenuList(ProductMenuListBean productMenuListBean1) {
        if (productMenuListBean1 != null) {

            // The adapter and its click listener are built only once; later loads just swap the
            // category data, so the listener keeps working after a refresh.
            if (sortAdapter == null) {
                sortAdapter = new SortAdapter(R.layout.item_sort_list, productMenuListBean1.getDataset().getShopMenu());
                sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Taps that arrive before the fragment exists are ignored, because
                        // setChecked would call into it.
                        if (sortDetailFragment != null) {
                            //点击左侧分类列表对相应分类右侧商品进行置顶显示
                            isMoved = true;
                            targetPosition = position;
                            setChecked(position, true);
                        }
                    }
                });
            } else {
                sortAdapter.setNewData(productMenuListBean1.getDataset().getShopMenu());
            }
            rvSort.setAdapter(sortAdapter);
            ProductMenuListBean.DatasetBean.BusinessBean businessBean = productMenuListBean1.getDataset().getBusiness();
            S.put("storename", businessBean.getNAME());
            // Any status other than "OPEN", including "CLOSING_TIME", shows the closed icon.
            if (businessBean.getOPERATING_STATUS().equals("OPEN")) {
                ivTitleIcon.setBackgroundResource(R.mipmap.icon_store_open);
            } else {
                ivTitleIcon.setBackgroundResource(R.mipmap.icon_store_close);
            }
        }
    }

    @Override
    public void returnUpdateOperatingStatus(CommonCallBackBean commonCallBackBean) {
        if (TextUtils.equals(commonCallBackBean.getStatus(), "0000")) {
            //修改营业状态成功后重新查询获取营业状态
            mPresenter.getProductMenuList(token, stoken, phone, business_id, "0");
        } else {
            T.show(this, commonCallBackBean.getMsg());
        }
    }

    @Override
    public void returnItemFoodDelete(CommonCallBackBean collectFoodCallBackBean) {

    }

    @Override
    public void returnAddProduct(CommonCallBackBean collectFoodCallBackBean) {

    }

    @Override
    public void returnUpdateProduct(CommonCallBackBean collectFoodCallBackBean) {

    }

    @Override
    public void returnUpdateDisableFood(CommonCallBackBean collectFoodCallBackBean) {

    }

    ArrayList<String> popupList;
    ArrayList<View.OnClickListener> popupClickList;

    @Override
    public void returnFoodsMutliType(final FoodSpecificationBean foodSpecificationBean, final MenuAllListBean bean, final int clickPostion) {
        // Nothing happens when the status is not "0000"; an empty spec list only shows a toast.
        if (foodSpecificationBean.getStatus().equals("0000")) {
            if (foodSpecificationBean.getDataset_line().size() > 0) {
                new SpecDialog.Builder(this)
                        .setContent(bean.getNAME())
                        .setDatasetLineBeanList(foodSpecificationBean.getDataset_line())
                        .setOnAddDelClickListener(new SpecDialog.Builder.OnAddDelClickListener() {
                            @Override
                            public void addClick(int position) {
                                // Each add or delete works on a clone of the tapped food with the
                                // chosen spec's tag id, price and tag name, so the cart can hold
                                // one entry per spec and the menu item itself stays unchanged.
                                MenuAllListBean shopCartFoods = (MenuAllListBean) bean.clone();
                                FoodSpecificationBean.DatasetLineBean datasetLineBean = foodSpecificationBean.getDataset_line().get(position);
                                shopCartFoods.setFOOD_TAGS_ID(datasetLineBean.getFOOD_TAGS_ID());
                                shopCartFoods.setPRICE(datasetLineBean.getPRICE());
                                shopCartFoods.setTAGS_NAME(datasetLineBean.getTAGS_NAME());
                                ShoppingCartUtils.getInstance().add(shopCartFoods);
                                if (sortDetailFragment != null && sortDetailFragment.classifyDetailAdapter != null) {
                                    // Refreshes the fragment's row for this food id so its shown
                                    // count follows the cart.
                                    sortDetailFragment.classifyDetailAdapter.findPositionFood(datasetLineBean.getFOOD_ID());
                                }
                                update();
                            }

                            @Override
                            public void delClick(int position) {
                                MenuAllListBean shopCartFoods = (MenuAllListBean) bean.clone();
                                FoodSpecificationBean.DatasetLineBean datasetLineBean = foodSpecificationBean.getDataset_line().get(position);
                                shopCartFoods.setFOOD_TAGS_ID(datasetLineBean.getFOOD_TAGS_ID());
                                shopCartFoods.setPRICE(datasetLineBean.getPRICE());
                                shopCartFoods.setTAGS_NAME(datasetLineBean.getTAGS_NAME());
                                ShoppingCartUtils.getInstance().delete(shopCartFoods);
                                if (sortDetailFragment != null && sortDetailFragment.classifyDetailAdapter != null) {
                                    sortDetailFragment.classifyDetailAdapter.findPositionFood(datasetLineBean.getFOOD_ID());
                                }
                                update();
                            }
                        }).create().show();
            } else {
                T.show(this, "暂无可选规格");
            }

        }

    }

    @Override
    public void returnBusinessPayMode(PayModeBean payModeBean) {
        if (payModeBean.getStatus().equals("0000")) {
            Utils.saveBusinessInfoPayMode(this, payModeBean);
        }
    }

    @OnClick({R.id.btn_back, R.id.tv_total_price, R.id.btn_settle, R.id.iv_car, R.id.linear_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_total_price:
                // The cart panel only opens when the cart holds at least one item.
                if (ShoppingCartUtils.getInstance().getTotalQuantity() > 0) {
                    showShoppingCartPanel();
                }
                break;
            case R.id.linear_right:
                // The labels and their listeners are built once and kept in matching order, with
                // index 0 for open and index 1 for close; the popup itself is recreated on every
                // tap.
                if (popupList == null) {
                    popupList = new ArrayList<>();
                    popupList.add("营业");
                    popupList.add("打烊");
                }
                if (popupClickList == null) {
                    popupClickList = new ArrayList<>();
                    popupClickList.add(clickListenerOn);
                    popupClickList.add(clickListenerOff);
                }
                hintPopupWindow = new HintPopupWindow(this, popupList, popupClickList);
                hintPopupWindow.showPopupWindow(view);
                break;
            case R.id.btn_settle:
                // A rapid second tap is dropped so that ConfirmOrderActivity is not started twice.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Uses the status last saved in S by returnProductMenuList, so a store whose
                // status was never loaded counts as closed.
                if (!getOperatingStatus()) {
                    T.show(this, "已打烊，不能下单");
                    return;
                }
                if (ShoppingCartUtils.getInstance().getTotalQuantity() > 0) {
                    Intent orderintent = new Intent(this, ConfirmOrderActivity.class);
                    // With an order id from the launching intent, confirmtype 1 is sent along with
                    // the order id and the pack flag; without one, confirmtype 0 is sent and only
                    // the table extras are passed.
                    if (!TextUtils.isEmpty(orderId)) {
                        orderintent.putExtra("confirmtype", 1);
                        orderintent.putExtra("orderid", orderId);
                        orderintent.putExtra("tablenumber", tabNum);
                        orderintent.putExtra("tablename", tabName);
                        orderintent.putExtra("ispack", isPack);
                    } else {
                        orderintent.putExtra("confirmtype", 0);
                        orderintent.putExtra("tablenumber", tabNum);
                        orderintent.putExtra("tablename", tabName);
                    }
                    startActivity(orderintent);
                }
                break;
            case R.id.iv_car:
                if (ShoppingCartUtils.getInstance().getTotalQuantity() > 0) {
                    showShoppingCartPanel();
                }
                break;
        }
    }

    private HintPopupWindow hintPopupWindow;
    /**
     * Both listeners dismiss the popup created in onViewClicked, so they are only meant to run
     * after linear_right has been tapped.
     */
    View.OnClickListener clickListenerOn = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hintPopupWindow.dismissPopupWindow();
            mPresenter.updateOperatingStatus(token, stoken, phone, business_id, "OPEN");
        }
    };

    View.OnClickListener clickListenerOff = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            hintPopupWindow.dismissPopupWindow();
            mPresenter.updateOperatingStatus(token, stoken, phone, business_id, "CLOSING_TIME");
        }
    };

    //初始化左侧分类列表
    private void initRecyclerOpt() {
        mLinearLayoutManager = new LinearLayoutManager(this);
        rvSort.setLayoutManager(mLinearLayoutManager);//设置 recyclerview 布局方式为线性布局
        rvSort.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2,
                ContextCompat.getColor(this, R.color.main_left_divider) ) ); //每个item分割线
    }

    /**
     * 滚动使RecyclerView指定Item显示在可视区域的中央
     **/
    private void moveToCenter(int position) {
        // getChildAt indexes visible children only, so the adapter position is shifted by the
        // first visible position; a category that is off screen gives null and no scroll happens.
        View childAt = rvSort.getChildAt(position - mLinearLayoutManager.findFirstVisibleItemPosition());
        if (childAt != null) {
            // Scrolls by the child's top minus half the list height; for example, a child at top
            // 600 in an 800-pixel list scrolls down by 200 so the child starts at the middle.
            int y = (childAt.getTop() - (rvSort.getHeight() / 2));
            rvSort.smoothScrollBy(0, y);
        }
    }

    /**
     * Puts a new fragment in place of the previous one, with the category list as its arguments.
     * update() then redraws the badge and total for the current cart.
     */
    public void createFragment(ProductMenuListBean productMenuListBean1) {
        if (productMenuListBean1 != null) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            sortDetailFragment = new SortDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("flag", (Serializable) productMenuListBean1.getDataset().getShopMenu());
            sortDetailFragment.setArguments(bundle);
            sortDetailFragment.setListener(this);
            beginTransaction.replace(R.id.framelayout_list, sortDetailFragment);
            // The commit is allowed after the state is saved because network callbacks can arrive
            // while the activity is in the background.
            beginTransaction.commitAllowingStateLoss();
            update();
        }
    }

    @Override
    public void check(int position, boolean isClick) {
        setChecked(position, isClick);
    }

    private void setChecked(int position, boolean isClick) {
        if (menuListBean != null) {
            if (isClick) {
                // A click path: the left list is highlighted and the right list is jumped to the
                // matching header.
                sortAdapter.setCheckedPosition(position);
                int index = 0;
                try {
                    // Converts a category index to a row in the fragment's flat list, counting one
                    // header row for each earlier category plus its children; for example, earlier
                    // categories with 3 and 2 foods and position 2 give 5 + 2 = 7.
                    for (int i = 0; i < position; i++) {
                        if (menuListBean.getDataset().getShopMenu().get(i).getChildren() != null && menuListBean.getDataset().getShopMenu().get(i).getChildren().size() > 0) {
                            index += menuListBean.getDataset().getShopMenu().get(i).getChildren().size();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int dataPosition = index + position;
                sortDetailFragment.setData(dataPosition);
                // Uses the requested category, so resetListMenu passing 0 shows category 0.
                ItemHeaderDecoration.setCurrentTag(String.valueOf(position));
            } else {
                // A scroll report that follows a tap is consumed here, so the highlight set by the
                // tap is not overwritten by an intermediate category passed while scrolling.
                if (isMoved) {
                    isMoved = false;
                } else {
                    sortAdapter.setCheckedPosition(position);
                }
                ItemHeaderDecoration.setCurrentTag(String.valueOf(position));
            }
            moveToCenter(position);
        }
    }

    /**
     * 显示购物车面板
     */
    private void showShoppingCartPanel() {
        // Acts as a toggle; the panel is refreshed before it is shown so it lists the current
        // cart.
        if (!bottomSheetLayout.isSheetShowing()) {
            mShoppingCartPanelFrame.refreshPanel();
            bottomSheetLayout.showWithSheetView(mShoppingCartPanelFrame);
        } else {
            bottomSheetLayout.dismissSheet();
        }
    }

    private QBadgeView qBadgeView;

    public void initBage(int number) {
        // The badge view is created and bound to the cart icon once, then only its number changes;
        // a count of 0 is passed through to QBadgeView like any other value.
        if (qBadgeView == null) {
            qBadgeView = new QBadgeView(this);
            qBadgeView.bindTarget(ivCar);
            qBadgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
            qBadgeView.setGravityOffset(0, false);
            qBadgeView.setShowShadow(true);
            qBadgeView.setBadgeTextSize(10, true);
        }
        qBadgeView.setBadgeNumber(number);
    }


    /**
     * Redraws the badge and total from the shared cart and refreshes the left list; it is called
     * after every cart change made on this screen.
     */
    public void update() {
        initBage(ShoppingCartUtils.getInstance().getTotalQuantity());
        if (tvTotalPrice != null) {
            // The total is formatted by FormatUtils.formatDouble4 and shown after the "合计￥"
            // prefix.
            tvTotalPrice.setText("合计￥" + FormatUtils.formatDouble4(ShoppingCartUtils.getInstance().getTotalPrice()));
        }
        if (sortAdapter != null) {
            sortAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Redraws the per-food counts in the right list after the cart was changed elsewhere.
     */
    public void refreshRight() {
        //  刷新右侧item数量
        if (sortDetailFragment != null && sortDetailFragment.classifyDetailAdapter != null) {
            sortDetailFragment.classifyDetailAdapter.notifyDataSetChanged();
        }
    }


    private boolean getOperatingStatus() {
        String operatingStatus = (String) S.get("operatingstatus", "");
        // Only the exact string "OPEN" counts as open; an empty or missing value returns false.
        if (TextUtils.equals(operatingStatus, "OPEN")) {
            return true;
        }
        return false;
    }

    /**
     * 收起底部面板
     */
    public void dismissShoppingCartMenu() {
        if (bottomSheetLayout != null && bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.dismissSheet();
        }
    }

    private void registerBroadCast() {
        // The null check keeps a second call from registering a second receiver for the same
        // action.
        if (broadCastClearCart == null) {
            broadCastClearCart = new BroadCastClearCart();
            IntentFilter filter = new IntentFilter();
            filter.addAction("clear.ordering.list");
            registerReceiver(broadCastClearCart, filter);
        }
    }

    //重置订单菜单，清空购物车
    public void resetListMenu() {
        // The cart is cleared first so that the panel, badge, total and right list all redraw from
        // an empty cart before category 0 is selected and the sheet is closed.
        ShoppingCartUtils.getInstance().clear();
        if (mShoppingCartPanelFrame != null) {
            mShoppingCartPanelFrame.refreshPanel();
        }
        update();
        if (sortDetailFragment != null && sortDetailFragment.classifyDetailAdapter != null) {
            sortDetailFragment.classifyDetailAdapter.notifyDataSetChanged();
        }
        setChecked(0, true);
        dismissShoppingCartMenu();
    }

    class BroadCastClearCart extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            resetListMenu();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer OrderingActivity may already have replaced instance, so only a reference to this
        // one is cleared.
        if (instance == this) {
            instance = null;
        }
        try {
            unregisterReceiver(broadCastClearCart);
            unregisterReceiver(finishThisActivity);
        } catch (IllegalArgumentException e) {
            // Only the "Receiver not registered" case is swallowed; any other
            // IllegalArgumentException is thrown on.
            if (e.getMessage().contains("Receiver not registered")) {

            } else {
                throw e; // 其他异常，则直接抛出
            }
        }
    }

    private void registerFinishBroadCast() {
        if (finishThisActivity == null) {
            finishThisActivity = new FinishThisActivity();
            IntentFilter filter = new IntentFilter();
            filter.addAction("finish.order.this.page");
            registerReceiver(finishThisActivity, filter);
        }
    }

    /**
     * Closes this screen when another screen sends the "finish.order.this.page" broadcast.
     */
    class FinishThisActivity extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }


}
