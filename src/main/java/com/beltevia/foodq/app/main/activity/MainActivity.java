/*
 * Hosts four tab screens in one container and keeps exactly one visible by hiding the other three.
 * onCreate asks the presenter for user info and pay mode, builds the tab bar, then creates or
 * restores the fragments by tag. It also registers a receiver for tab-switch broadcasts and queues
 * a JPush alias request. Taps, broadcasts and state restore all end in switchTo, with broadcasts
 * and alias retries passing through the handler first. Presenter replies arrive in returnUserInfo
 * and returnBusinessPayMode.
 */
package com.beltevia.foodq.app.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.bean.PayModeBean;
import com.beltevia.foodq.app.main.bean.UserInfoBean;
import com.beltevia.foodq.app.main.contract.MainContract;
import com.beltevia.foodq.app.main.fragment.MyFragment;
import com.beltevia.foodq.app.main.fragment.OrderFragment;
import com.beltevia.foodq.app.main.fragment.ServiceFragment;
import com.beltevia.foodq.app.main.fragment.StatisticsFragment;
import com.beltevia.foodq.app.main.model.MainModel;
import com.beltevia.foodq.app.main.presenter.MainPresenter;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.bean.TabEntity;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.S;
import com.beltevia.foodq.utils.T;
import com.beltevia.foodq.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class MainActivity extends BaseActivity<MainPresenter, MainModel> implements MainContract.View {

    /**
     * Set in initToot and cleared in onDestroy only while it still points to this instance, so an
     * older instance being destroyed never wipes a newer one's reference.
     */
    public static MainActivity mainActivity;

    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    /**
     * The three arrays are parallel by index, and index i is tab position i, which must match the
     * switchTo cases 0 to 3 (service, order, statistics, my); a new tab needs an entry in each
     * array and a new case.
     */
    private String[] mTitles = {"首页", "订单", "统计", "我的"};
    private int[] mIconUnselectIds = {
            R.mipmap.icon_service_normal,
            R.mipmap.icon_orders_normal,
            R.mipmap.icon_statistics_normal,
            R.mipmap.icon_my_normal};
    private int[] mIconSelectIds = {
            R.mipmap.icon_service_selected,
            R.mipmap.icon_orders_selected,
            R.mipmap.icon_statistics_selected,
            R.mipmap.icon_my_selected};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private OrderFragment orderFragment;
    private ServiceFragment serviceFragment;
    private StatisticsFragment statisticsFragment;
    private MyFragment myFragment;
    private TabSwitchBroadCast tabSwitchBroadCast;
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Handles two message kinds: MSG_SET_ALIAS carries the alias string in obj, and what 4 carries
     * a tab position as a boxed Integer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // The tag set holds only business_id, read when the message runs, so a delayed
                    // retry uses the value current at that moment.
                    Set<String> tagSet = new HashSet<>();
                    tagSet.add(business_id);
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, tagSet, mAliasCallback);
                    L.i("正在设置Alias");
                    break;
                // Posted by sendMessageSwitchTab; it performs the same switch-and-highlight pair
                // as a tab tap.
                case 4:
                    int position = (int) msg.obj;
                    switchTo(position);
                    tabLayout.setCurrentTab(position);
                    break;
            }
        }
    };

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void initView() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTab must run before initFragment, because initFragment calls setCurrentTab on the
        // tab bar and that needs the tab data already set.
        mPresenter.getUserInfo(token, stoken, phone, business_id, user_business_id);
        initTab();
        initToot();
        initFragment(savedInstanceState);
        registerBroadCast();
        initJpushAlias();
        mPresenter.getBusinessPayMode(token, stoken, phone, business_id);
    }

    private void initToot() {
        mainActivity = this;
        // Both specs are 0, which MeasureSpec reads as UNSPECIFIED mode with size 0, so the bar is
        // measured before any layout pass.
        tabLayout.measure(0, 0);
    }

    private void initJpushAlias() {
        // Uses phone as the alias and goes through the handler, the same path the timeout retry in
        // mAliasCallback uses.
        handler.sendMessage(handler.obtainMessage(MSG_SET_ALIAS, phone));
    }

    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        //TabLayout的点击事件
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchTo(position);
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * On a fresh start all four fragments go into the same container in one transaction, and
     * switchTo then hides three of them. On restore the FragmentManager has already recreated them
     * under these tags, so they are looked up instead of added, which would stack duplicates. The
     * position comes from onSaveInstanceState and falls back to 0.
     */
    private void initFragment(Bundle savedInstanceState) {
        int position = 0;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (savedInstanceState != null) {
            serviceFragment = (ServiceFragment) getSupportFragmentManager().findFragmentByTag("serviceFragment");
            orderFragment = (OrderFragment) getSupportFragmentManager().findFragmentByTag("orderFragment");
            statisticsFragment = (StatisticsFragment) getSupportFragmentManager().findFragmentByTag("statisticsFragment");
            myFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag("myFragment");
            position = savedInstanceState.getInt("HOME_CURRENT_TAB_POSITION");
        } else {
            serviceFragment = new ServiceFragment();
            orderFragment = new OrderFragment();
            statisticsFragment = new StatisticsFragment();
            myFragment = new MyFragment();
            transaction.add(R.id.fragment, serviceFragment, "serviceFragment");
            transaction.add(R.id.fragment, orderFragment, "orderFragment");
            transaction.add(R.id.fragment, statisticsFragment, "statisticsFragment");
            transaction.add(R.id.fragment, myFragment, "myFragment");
        }
        // switchTo starts its own transaction after this one, so the hide and show calls run on
        // fragments that are already added.
        transaction.commit();
        switchTo(position);
        tabLayout.setCurrentTab(position);
    }

    /**
     * Each case hides the other three and shows one; any position outside 0 to 3 changes nothing.
     * commitAllowingStateLoss lets the switch commit even after state has been saved, for example
     * when a broadcast arrives while the activity is in the background.
     */
    private void switchTo(int position) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                transaction.hide(orderFragment);
                transaction.hide(statisticsFragment);
                transaction.hide(myFragment);
                transaction.show(serviceFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                transaction.hide(serviceFragment);
                transaction.hide(statisticsFragment);
                transaction.hide(myFragment);
                transaction.show(orderFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 2:
                // Sent on every switch to tab 2, including the first one after a restore, and
                // always before the statistics fragment is shown.
                Utils.sendBroadcast(this, "switch.order.statistics.boradcast");
                transaction.hide(serviceFragment);
                transaction.hide(orderFragment);
                transaction.hide(myFragment);
                transaction.show(statisticsFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 3:
                transaction.hide(serviceFragment);
                transaction.hide(orderFragment);
                transaction.hide(statisticsFragment);
                transaction.show(myFragment);
                transaction.commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    private void registerBroadCast() {
        // The null check stops a second registration of the same receiver.
        if (tabSwitchBroadCast == null) {
            tabSwitchBroadCast = new TabSwitchBroadCast();
            IntentFilter filter = new IntentFilter();
            filter.addAction("switch.tab.falg");
            registerReceiver(tabSwitchBroadCast, filter);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mainActivity == this) {
            mainActivity = null;
        }
        // Pairs with registerBroadCast; the receiver lives as long as the activity.
        unregisterReceiver(tabSwitchBroadCast);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same key in initFragment to reopen the same tab.
        outState.putInt("HOME_CURRENT_TAB_POSITION", tabLayout.getCurrentTab());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        T.show(this, msg);
    }

    @Override
    public void returnBusinessPayMode(PayModeBean bean) {
        // Only status "0000" saves the pay mode; any other status shows the server message and
        // saves nothing.
        if (bean.getStatus().equals("0000")) {
            Utils.saveBusinessInfoPayMode(this, bean);
        } else {
            T.show(this, bean.getMsg());
        }
    }

    @Override
    public void returnUserInfo(UserInfoBean userInfoBean) {
        // A null bean or a status other than "0000" is ignored without any message. On success the
        // user and store fields are written under the keys below, and islogin is set to true.
        if (null != userInfoBean) {
            if (userInfoBean.getStatus().equals("0000")) {
                S.put("phone", userInfoBean.getDataset().getPHONE());
                S.put("business_id", userInfoBean.getDataset().getBUSINESS_ID());
                S.put("username", userInfoBean.getDataset().getNAME());
                S.put("user_business_id", userInfoBean.getDataset().getUSER_BUSINESS_ID());
                S.put("islogin", true);
                S.put("roleid", userInfoBean.getDataset().getROLE_ID());
                S.put("storename", userInfoBean.getDataset().getBUSINESS_ID_NAME());
                S.put("name", userInfoBean.getDataset().getNAME());
            }
        }
    }

    class TabSwitchBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is the default when "flag" is missing, so such intents are ignored; for example,
            // flag 2 switches to the statistics tab.
            int currentTab = intent.getIntExtra("flag", -1);
            if (currentTab != -1) {
                sendMessageSwitchTab(currentTab);
            }
        }
    }

    @Override
    public void returnUpdateBusinessPayMode(CommonCallBackBean bean) {

    }

    private void sendMessageSwitchTab(int currentTab) {
        Message msg = new Message();
        // what 4 must match the case 4 branch in handler.
        msg.what = 4;
        msg.obj = currentTab;
        handler.sendMessage(msg);
    }


    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        // Code 0 stores "alias" as true. Code 6002, which the log text calls a timeout, queues
        // MSG_SET_ALIAS again with the returned alias after 60,000 ms, so repeated timeouts retry
        // again and again. Any other code is only logged.
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            L.i("alias code : " + code);

            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    L.i(logs);
                    S.put("alias", true);
                    break;
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    L.i(logs);
                    handler.sendMessageDelayed(handler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
                    logs = "Failed with errorCode = " + code;
                    L.i(logs);
            }
        }
    };

    @Override
    public int getLaouytId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the whole task to the background instead of finishing this activity, and
        // returning true consumes the key; all other keys take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
