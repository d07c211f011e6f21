package com.beltevia.foodq.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.activity.CustomWebActivity;
import com.beltevia.foodq.app.main.activity.RechargeMessageActivity;
import com.beltevia.foodq.app.service.activity.OrderingActivity;
import com.beltevia.foodq.app.service.activity.TakeOutActivity;
import com.beltevia.foodq.utils.S;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, the daily charge when the service is overdue, the takeout page. */
public class HomeTest extends HomeCase {

    /** Receives what is posted on EventBus as text. */
    public static class Posts {
        final List<String> got = new ArrayList<>();

        @Subscribe
        public void on(String text) {
            got.add(text);
        }
    }

    private static String loaded(android.app.Activity web, int id) {
        return shadowOf((WebView) web.findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void homeShowsBannersNameBadgesAndTakeoutAndSwitchesTheChainStore() throws Exception {
        backend.customerOrder("B1002", "TAKEOUT", "20000", "解放路8号 陈女士", "D2001", 2);
        signIn(BOSS);
        final View home = home().getView();
        assertEquals("味道餐饮中山店", text(home, R.id.tv_business_name));
        assertEquals(shown(numbers().getNoConfimOrder()), badge(home, R.id.tv_home_scan));
        assertEquals(View.GONE, home.findViewById(R.id.tv_num_home).getVisibility());

        // The enabled banners in their order; the first opens its page, the second has none.
        Banner banner = home.findViewById(R.id.banner);
        List<View> pages = ReflectionHelpers.getField(banner, "pages");
        assertEquals(2, pages.size());
        assertTrue(texts(banner).contains("新功能上线"));
        // Each page loads its picture from the image server: a plain PNG.
        for (View page : pages) {
            String url = ReflectionHelpers.getField(page.getTag(), "model");
            assertTrue(url, url.startsWith(main.getString(R.string.image_base_url) + "banner/"));
            assertEquals("PNG", new String(download(url), 1, 3, "ISO-8859-1"));
        }
        pages.get(1).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        pages.get(0).performClick();
        CustomWebActivity web = follow(main, CustomWebActivity.class);
        assertTrue(fetch(loaded(web, R.id.wb_custom_web)).contains("扫码点餐、叫号和外卖订单现已上线"));

        // The chain's stores; picking the other one switches every request to it.
        Posts posts = new Posts();
        EventBus.getDefault().register(posts);
        click(main, R.id.tv_business_name);
        View list = ReflectionHelpers.getField(ReflectionHelpers.getField(home(), "mListPopWindow"), "mContentView");
        RecyclerView stores = list.findViewById(R.id.recyclerView);
        lay(list);
        assertEquals(2, stores.getChildCount());
        assertEquals("味道餐饮解放店", texts(stores.getChildAt(1)).get(0));
        stores.getChildAt(1).performClick();
        EventBus.getDefault().unregister(posts);
        waitForToast("店铺已经切换为：味道餐饮解放店");
        assertEquals("[切换店名]", posts.got.toString());
        assertEquals("B1002", S.get("business_id", ""));
        assertEquals("味道餐饮解放店", text(home, R.id.tv_business_name));
        waitFor(() -> "1".equals(text(home, R.id.tv_num_home)) && home.findViewById(R.id.tv_num_home).isShown());
        // The unread badge now counts the new store's messages (its takeout order's), not the old one's.
        waitFor(() -> "1".equals(badge(home, R.id.linear_msg)));
        assertEquals(1, numbers().getRatingTotalResult());
        // The takeout count sits on its own button; the new store confirms nothing, so no to-confirm badge.
        assertEquals(R.id.btn_home_change, ((View) home.findViewById(R.id.tv_num_home).getParent().getParent()).getId());
        waitBackendQuiet();
        assertEquals(1, numbers().getNoConfimOrder());
        assertNull(badge(home, R.id.tv_home_scan));

        // The My tab then works on the chosen store too, and leaves it chosen.
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        waitBackendQuiet();
        assertEquals("B1002", S.get("business_id", ""));
        assertEquals("味道餐饮解放店", S.get("storename", ""));
    }

    @Test
    public void overdueOrderingAsksForTheDailyChargeWhichStaysRefusedUntilPaid() {
        signIn(BOSS);
        assertEquals(1, S.get("overdue", 0));
        S.put("agencyphone", "");
        RechargeMessageActivity charge = open(main, R.id.btn_home_fast_orders, RechargeMessageActivity.class);
        waitFor(() -> !"".equals(S.get("agencyphone", "")));

        click(charge, R.id.btn_contact);
        Intent dial = shadowOf(charge).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000009", dial.getDataString());

        // Cancelled: nothing is asked of the backend.
        click(charge, R.id.btn_open_day_paymode);
        assertEquals("您确定要切换到每日(3元)扣费即刻开启系统吗?",
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        answer(DialogAction.NEGATIVE);
        // Agreed while unpaid: the expiry check refuses and the screen stays.
        click(charge, R.id.btn_open_day_paymode);
        answer(DialogAction.POSITIVE);
        waitForToast("账户余额不足，无法开通按天扣费，请联系代理商充值");
        assertFalse(charge.isFinishing());
        assertEquals(1, S.get("overdue", 0));

        backend.setServicePaid("B1001", true);
        try {
            click(charge, R.id.btn_open_day_paymode);
            answer(DialogAction.POSITIVE);
            waitForToast("开启成功");
            assertTrue(charge.isFinishing());
            // Back on the home tab the pay mode is read again and ordering opens.
            backToMain();
            waitFor(() -> "1".equals(S.get("disabled", "")));
            click(main, R.id.btn_home_fast_orders);
            assertEquals(OrderingActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        } finally {
            backend.setServicePaid("B1001", false);
        }
    }

    @Test
    public void takeoutPageListsTheStoresTakeoutOrders() throws Exception {
        signIn(BOSS);
        TakeOutActivity page = open(main, R.id.btn_home_change, TakeOutActivity.class);
        String url = loaded(page, R.id.wb_take_out);
        assertTrue(url, url.endsWith("cf/appBusinessTakeOut/index.nla?TOKEN=" + main.token + "&USERID="
                + S.get("user_business_id", "") + "&BUSINESS_ID=B1001"));
        assertTrue(fetch(url).contains("暂无外卖订单"));

        String id = backend.customerOrder("B1001", "TAKEOUT", "20000", "中山路100号 王先生", "D1002", 1, "D1004", 2);
        String html = fetch(url);
        assertTrue(html, html.contains("待处理 1 单") && html.contains(order(id).getUNIQUE_ID() + "号 待确认")
                && html.contains("送餐地址：中山路100号 王先生") && html.contains("米饭 ×2 ￥4.00")
                && html.contains("合计 ￥28.00"));
        // The home tab counts it too.
        backToMain();
        waitFor(() -> "1".equals(text(home().getView(), R.id.tv_num_home)));
    }
}
