/*
 * Drives the home service screen, which has shortcut tiles, a banner, a store-name label and two
 * count badges, and fills them from HomePresenter callbacks. initView requests the banner
 * pictures, and when "uniontype" is set it also requests the union store list. onResume repeats
 * the store-label setup and requests the pay mode and take-out count. A successful pay-mode result
 * calls getBageNum, whose callback sets the message badge and, only when "isneedconfirm" is "1",
 * the to-confirm badge. Choosing a store in the popup writes its fields under S keys and then
 * reissues those same requests.
 */
package com.beltevia.foodq.app.main.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.activity.CustomWebActivity;
import com.beltevia.foodq.app.main.activity.RechargeMessageActivity;
import com.beltevia.foodq.app.main.activity.ToBeConfirmedOrderListActivity;
import com.beltevia.foodq.app.main.bean.BannerBean;
import com.beltevia.foodq.app.main.bean.BusinessDayDataBean;
import com.beltevia.foodq.app.main.bean.MessageNumberBean;
import com.beltevia.foodq.app.main.bean.PayModeBean;
import com.beltevia.foodq.app.main.bean.SalesBean;
import com.beltevia.foodq.app.main.contract.HomeContract;
import com.beltevia.foodq.app.main.model.HomeModel;
import com.beltevia.foodq.app.main.presenter.HomePresenter;
import com.beltevia.foodq.app.my.adapter.PopWindowListAdapter;
import com.beltevia.foodq.app.my.bean.UnionBusinessBean;
import com.beltevia.foodq.app.service.activity.CallActivity;
import com.beltevia.foodq.app.service.activity.MessageListActivity;
import com.beltevia.foodq.app.service.activity.OrderingActivity;
import com.beltevia.foodq.app.service.activity.QuickCheckOutActivity;
import com.beltevia.foodq.app.service.activity.TakeOutActivity;
import com.beltevia.foodq.app.service.bean.CountBean;
import com.beltevia.foodq.base.BaseFragment;
import com.beltevia.foodq.bean.PayModeBusBean;
import com.beltevia.foodq.utils.DensityUtil;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.S;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.utils.Utils;
import com.beltevia.foodq.views.CusPopWindowView;
import com.beltevia.foodq.widgets.GlideImageLoader;
import com.beltevia.foodq.widgets.RecycleViewDivider;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Implements HomeContract.View for the home screen; the same-day data, sales ranking, error tip
 * and loading callbacks are left empty here.
 */
public class ServiceFragment extends BaseFragment<HomePresenter, HomeModel> implements HomeContract.View {


    @BindView(R.id.btn_current_order)
    LinearLayout btnCurrentOrder;

    @BindView(R.id.btn_home_fast_orders)
    LinearLayout btnHomeFastOrders;
    @BindView(R.id.btn_home_scan)
    LinearLayout btnHomeScan;
    @BindView(R.id.btn_home_fast_bill)
    LinearLayout btnHomeFastBill;
    @BindView(R.id.btn_home_change)
    RelativeLayout btnHomeChange;

    @BindView(R.id.banner)
    Banner banner;
    /**
     * Rebuilt each time showPopListView runs; the list item click handler dismisses it, so that
     * handler relies on a popup having been shown first.
     */
    private CusPopWindowView mListPopWindow;
    private Context context;


    @BindView(R.id.linear_msg)
    LinearLayout linear_msg;
    /**
     * Created on the first initBageMessage call and bound to linear_msg; later calls only show,
     * hide or renumber it.
     */
    private QBadgeView qBadgeViewMsg;
    /**
     * Created on the first initBageMessage1 call and bound to tv_home_scan, the to-confirm entry.
     */
    private QBadgeView qBadgeViewMsg1;
    /**
     * Registered once from initView and unregistered in onDestroy.
     */
    private UpdateMessageBadge updateMessageBadge;
    /**
     * The same list instance is handed to the popup adapter, so returnUnionBusinessList clears and
     * refills it in place rather than replacing it.
     */
    private List<UnionBusinessBean.DatasetLineBean> unionBusinessBeans = new ArrayList<>();

    /**
     * Shows the take-out count, capped at "99", or is hidden when the count is zero.
     */
    @BindView(R.id.tv_num_home)
    TextView tvNumHome;

    @BindView(R.id.tv_business_name)
    TextView tv_business_name;

    @BindView(R.id.tv_home_scan)
    TextView tv_home_scan;


    @Override
    public void initPresenter() {
        // Wires this view and the model into the presenter; it must run before any mPresenter
        // request below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        // The banner is built later, in returnBannerPicUrl, when this request answers.
        mPresenter.getBannerPicUrl(token);
        // Kept for onResume, onHiddenChanged and the popup, which all read it, so initView must
        // run before them.
        context = getActivity();
        tv_business_name.setText(String.valueOf(S.get("storename", "")));
        // The "uniontype" value turns the label into a store switcher: an arrow drawable on the
        // right, clicks enabled, and the union store list fetched for the popup.
        boolean uniontype = (boolean) S.get("uniontype", false);
        if (uniontype) {
            Drawable nav_up = context.getResources().getDrawable(R.mipmap.jiantou_android);
            // setCompoundDrawables draws a drawable only if its bounds are already set, so the
            // intrinsic minimum size is applied first.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tv_business_name.setClickable(true);
            tv_business_name.setCompoundDrawables(null, null, nav_up, null);
            tv_business_name.setCompoundDrawablePadding(10);
            // The union id defaults to "" when the key is absent, and the request is still sent
            // with it.
            String unionBusinessId = (String) S.get("union_business_id", "");
            mPresenter.getUnionBusinessList(token, stoken, phone, unionBusinessId);
        } else {
            tv_business_name.setClickable(false);
            tv_business_name.setCompoundDrawables(null, null, null, null);
        }

        registerUpdateMessageBadge();
    }

    private List<String> images;
    private List<String> titles;

    /**
     * Builds two parallel lists. Each image URL is the image_base_url string plus IMAGE_PATH, and
     * each title sits at the same index, so with three lines a click on position 2 maps back to
     * the third line's ADDRESS.
     */
    private void initBanner(final BannerBean bannerBean) {
        images = new ArrayList<>();
        titles = new ArrayList<>();
        List<BannerBean.DatasetLineBean> data = bannerBean.getDataset_line();
        for (int i = 0; i < data.size(); i++) {
            BannerBean.DatasetLineBean datasetLineBean = data.get(i);
            images.add(getString(R.string.image_base_url) + datasetLineBean.getIMAGE_PATH());
            titles.add(datasetLineBean.getTITLE());
        }
        banner.setBannerStyle(5);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(titles);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(8000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
        // The click position indexes bannerBean's list, which is captured here and matches the
        // order of images.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String url = bannerBean.getDataset_line().get(position).getADDRESS();
                // isEmpty covers both null and "", so an address-less banner only logs and opens
                // nothing.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(getActivity(), CustomWebActivity.class);
                    intent.putExtra("flag", "banner");
                    intent.putExtra("url_flag", url);
                    startActivity(intent);
                } else {
                    L.e("Banner item url is NULL !");
                }
            }
        });
    }


    /**
     * Dispatches clicks on the bound views by id; each tile except the store label and fast orders
     * opens its activity directly.
     */
    @OnClick({R.id.tv_business_name, R.id.btn_current_order, R.id.btn_home_fast_orders, R.id.btn_home_scan, R.id.btn_home_fast_bill, R.id.btn_home_change, R.id.linear_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_business_name:
                // The flag is checked again on click, so the popup opens only for union stores
                // even if the label is clickable.
                boolean uniontype = (boolean) S.get("uniontype", false);
                if (uniontype) {
                    showPopListView();
                }
                break;
            case R.id.btn_current_order:
                startActivity(CallActivity.class);
                break;
            case R.id.btn_home_fast_orders:
                // Overdue is read first: any non-zero value opens RechargeMessageActivity. With
                // overdue 0, a disabled value of "0" shows a toast and stays, and any other value,
                // such as "1", opens OrderingActivity.
                int overdue = (int) S.get("overdue", 0);
                String disabled = (String) S.get("disabled", "0");
                if (overdue == 0) {
                    if (disabled != null && disabled.equals("0")) {
                        T.show(getActivity(), "商户已禁用");
                    } else {
                        startActivity(OrderingActivity.class);
                    }
                } else {
                    startActivity(RechargeMessageActivity.class);
                }
                break;
            case R.id.btn_home_scan:
                startActivity(ToBeConfirmedOrderListActivity.class);
                break;
            case R.id.btn_home_fast_bill:
                startActivity(QuickCheckOutActivity.class);
                break;
            case R.id.btn_home_change:
                startActivity(TakeOutActivity.class);
                break;
            case R.id.linear_msg:
                startActivity(MessageListActivity.class);
                break;
        }

    }

    @Override
    public void returnSameDayData(BusinessDayDataBean bean) {

    }

    @Override
    public void returnSalesRanking(SalesBean bean) {

    }

    @Override
    public void returnBannerPicUrl(BannerBean bean) {
        // Each banner result rebuilds both lists and restarts the banner.
        initBanner(bean);
    }

    @Override
    public void returnMessageNumber(MessageNumberBean bean) {
        // The rating total feeds the message badge.
        initBageMessage(bean.getDataset().getRatingTotalResult());
        // Any value other than "1", including the default "0", forces the to-confirm badge to 0,
        // which hides it.
        String isneedconfirm = (String) S.get("isneedconfirm", "0");
        if (TextUtils.equals(isneedconfirm, "1")) {
            initBageMessage1(bean.getDataset().getNoConfimOrder());
        } else {
            initBageMessage1(0);
        }
    }

    /**
     * Requests counts for the current business_id; the answer arrives in returnMessageNumber. It
     * is called from onResume, the pay-mode callback, the badge broadcast and a store switch.
     */
    public void getBageNum() {
        mPresenter.getMessageNumber(token, stoken, phone, business_id, "1", "1");
    }

    @Override
    public void returnUnionBusinessList(UnionBusinessBean bean) {
        // Only status "0000" replaces the cached store list; any other status keeps the old list
        // and shows the server message.
        if (TextUtils.equals(bean.getStatus(), "0000")) {
            unionBusinessBeans.clear();
            unionBusinessBeans.addAll(bean.getDataset_line());
        } else {
            T.show(context, bean.getMsg());
        }
    }

    @Override
    public void returnBusinessPayMode(PayModeBean bean) {
        if (bean.getStatus().equals("0000")) {
            Utils.saveBusinessInfoPayMode(getActivity(), bean);
            // The to-confirm badge shows only if the pay mode says so: count again now it is known.
            getBageNum();
        } else {
            // On failure the pay mode is not saved and the badges are not recounted.
            T.show(getActivity(), bean.getMsg());
        }
    }

    @Override
    public void returnTakeCount(CountBean bean) {
        // The count string is parsed as an int. "150" shows "99", "7" shows "7", and "0" hides the
        // view; a non-"0000" status leaves the view as it was.
        if (TextUtils.equals("0000", bean.getStatus())) {
            if (Integer.parseInt(bean.getDataset().getCount()) > 0){
                if (Integer.parseInt(bean.getDataset().getCount()) > 99) {
                    tvNumHome.setText("99");
                } else {
                    tvNumHome.setText(bean.getDataset().getCount());
                }
                tvNumHome.setVisibility(View.VISIBLE);
            }else {
                tvNumHome.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void showErrorTip(String msg) {

    }

    /**
     * Sets the message badge on linear_msg at top-end with a shadow and 10-size text. A num of
     * zero or less hides it; any positive num shows it with that number.
     */
    public void initBageMessage(int num) {
        if (qBadgeViewMsg == null) {
            qBadgeViewMsg = new QBadgeView(getContext());
            qBadgeViewMsg.bindTarget(linear_msg);
            qBadgeViewMsg.setBadgeGravity(Gravity.END | Gravity.TOP);
            qBadgeViewMsg.setGravityOffset(4, false);
            qBadgeViewMsg.setShowShadow(true);
            qBadgeViewMsg.setBadgeTextSize(10, true);
        }
        if (num <= 0) {
            qBadgeViewMsg.hide(true);
        } else {
            qBadgeViewMsg.hide(false);

            qBadgeViewMsg.setBadgeNumber(num);
        }

    }

    /**
     * Same rules as initBageMessage, applied to the to-confirm badge on tv_home_scan.
     */
    public void initBageMessage1(int num) {
        if (qBadgeViewMsg1 == null) {
            qBadgeViewMsg1 = new QBadgeView(getContext());
            qBadgeViewMsg1.bindTarget(tv_home_scan);
            qBadgeViewMsg1.setBadgeGravity(Gravity.END | Gravity.TOP);
            qBadgeViewMsg1.setGravityOffset(4, false);
            qBadgeViewMsg1.setShowShadow(true);
            qBadgeViewMsg1.setBadgeTextSize(10, true);
        }
        if (num <= 0) {
            qBadgeViewMsg1.hide(true);
        } else {
            qBadgeViewMsg1.hide(false);
            qBadgeViewMsg1.setBadgeNumber(num);
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The label is re-read from "storename" because a store switch writes that key.
        tv_business_name.setText(String.valueOf(S.get("storename", "")));
        getBageNum();
        boolean uniontype = (boolean) S.get("uniontype", false);
        if (uniontype) {
            Drawable nav_up = context.getResources().getDrawable(R.mipmap.jiantou_android);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tv_business_name.setClickable(true);
            tv_business_name.setCompoundDrawables(null, null, nav_up, null);
            tv_business_name.setCompoundDrawablePadding(10);
            String unionBusinessId = (String) S.get("union_business_id", "");
            mPresenter.getUnionBusinessList(token, stoken, phone, unionBusinessId);
        } else {
            tv_business_name.setClickable(false);
            tv_business_name.setCompoundDrawables(null, null, null, null);
        }
        // The pay-mode success path calls getBageNum again, so one resume can request the badge
        // counts twice.
        mPresenter.getBusinessPayMode(token, stoken, phone, business_id);
        mPresenter.getTakeCount(token, stoken, phone, business_id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pairs with the registration done in registerUpdateMessageBadge from initView.
        getActivity().unregisterReceiver(updateMessageBadge);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible, and only redoes the label setup and union
        // list; unlike onResume it does not refresh the name or counts.
        if (!hidden) {
            boolean uniontype = (boolean) S.get("uniontype", false);
            if (uniontype) {
                Drawable nav_up = context.getResources().getDrawable(R.mipmap.jiantou_android);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tv_business_name.setClickable(true);
                tv_business_name.setCompoundDrawables(null, null, nav_up, null);
                tv_business_name.setCompoundDrawablePadding(10);
                String unionBusinessId = (String) S.get("union_business_id", "");
                mPresenter.getUnionBusinessList(token, stoken, phone, unionBusinessId);
            } else {
                tv_business_name.setClickable(false);
                tv_business_name.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * Any broadcast with action "update.message.badge" triggers a fresh badge count.
     */
    class UpdateMessageBadge extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            getBageNum();
        }
    }

    private void registerUpdateMessageBadge() {
        // The null guard keeps a second initView from registering another receiver instance.
        if (updateMessageBadge == null) {
            updateMessageBadge = new UpdateMessageBadge();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("update.message.badge");
            getActivity().registerReceiver(updateMessageBadge, intentFilter);
        }

    }


    /**
     * Fills the list before building the popup, then shows it under the store label. The 130dp
     * offset is converted to pixels, for example 260 px at density 2.0.
     */
    private void showPopListView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.manage_pop_list, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(layoutParams);
        handleListView(contentView);
        //宽度充满父控件，高度随内容
        mListPopWindow = new CusPopWindowView.PopupWindowBuilder(context)
                .setView(contentView)
                .setOutsideTouchable(false)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create().showAsDropDown(tv_business_name, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130, context.getResources().getDisplayMetrics()));
    }

    private void handleListView(View contentView) {
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        //创建线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(OrderingActivity.instance);
        //给RecyclerView设置布局管理器
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new RecycleViewDivider(context,
                LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(context, R.color.gray)));
        // The adapter wraps unionBusinessBeans directly, so it shows whatever
        // returnUnionBusinessList last stored.
        final PopWindowListAdapter adapter = new PopWindowListAdapter(R.layout.manage_pop_list_item, unionBusinessBeans);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The order here matters: the chosen store's fields are written first, then the
                // event is posted and initConstant runs, and only after that are the pay mode,
                // take count and badge counts requested with business_id.
                mListPopWindow.dissmiss();
                tv_business_name.setText(unionBusinessBeans.get(position).getNAME());
                // Each value is copied from the clicked position, and islogin is forced to true.
                S.put("business_id", unionBusinessBeans.get(position).getBUSINESS_ID());
                S.put("islogin", true);
                S.put("wifipwd", unionBusinessBeans.get(position).getWIFI_PASSWORD());
                S.put("wifiname", unionBusinessBeans.get(position).getWIFI_NAME());
                S.put("address", unionBusinessBeans.get(position).getADDRESS());
                S.put("name", unionBusinessBeans.get(position).getNAME());
                S.put("paymode", unionBusinessBeans.get(position).getPAY_MODE());
                S.put("lastdate", unionBusinessBeans.get(position).getLASTDATE());
                S.put("business_name", unionBusinessBeans.get(position).getNAME());
                S.put("storename", unionBusinessBeans.get(position).getNAME());
                EventBus.getDefault().post("切换店名");
                initConstant();
                mPresenter.getBusinessPayMode(token, stoken, phone, business_id);
                mPresenter.getTakeCount(token, stoken, phone, business_id);
                getBageNum();
                T.show(context, "店铺已经切换为：" + unionBusinessBeans.get(position).getNAME());


            }
        });
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Receives PayModeBusBean events on the main thread and only logs them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTakeOut(PayModeBusBean bleTransformBean) {
        L.e("这里接收到 takeout  bus");
    }


}
