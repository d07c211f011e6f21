package com.beltevia.foodq.my.wallet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beltevia.foodq.AppTestCase;
import com.beltevia.foodq.app.main.activity.MainActivity;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.ApiService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the wallet and shift tests: screens opened as the program opens them, and orders. */
abstract class ShopCase extends AppTestCase {

    /** Signs in and starts the main screen the login screen leads to. */
    static MainActivity main(String phone) {
        Intent intent = login(phone);
        MainActivity main = start(MainActivity.class, intent);
        return main;
    }

    /** Taps the view and starts the screen that the tap opens, which must be of the given type. */
    static <T extends Activity> ActivityController<T> open(Activity from, int id, Class<T> type) {
        click(from, id);
        return follow(from, type);
    }

    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, next).setup();
        shadowOf(getMainLooper()).idle();
        return c;
    }

    /** The row's view, the list laid out as on a screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void waitText(final Activity a, final int id, final String expected) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(a, id));
            }
        });
    }

    static void waitFinishing(final Activity a) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    /** An order taken at table 1 as the ordering screen sends it; returns its id. */
    static String order(BaseActivity a, String entities) {
        return Api.getApiService().requestSubmitOrders(a.token, a.stoken, a.phone, a.business_id, "",
                "1", entities, a.user_business_id, "EATINSHOP", "", "").blockingFirst().getDataset().getORDER_ID();
    }

    /** The customer pays the order's WeChat or Alipay code (the payment service's side is the test's). */
    static void payOnline(BaseActivity a, String orderId, boolean alipay) {
        ApiService api = Api.getApiService();
        if (alipay) {
            api.requestAlipayCode(a.token, a.stoken, a.phone, "", orderId).blockingFirst();
        } else {
            api.requestBusinessCode(a.token, a.stoken, a.phone, "", orderId).blockingFirst();
        }
        backend.payOrder(orderId);
    }

    /** Checked out in cash, the whole amount (fen) received, as the checkout dialog sends it. */
    static void payCash(BaseActivity a, String orderId, long fen) {
        CommonCallBackBean r = Api.getApiService().requestCheckOutOrder(a.token, a.stoken, a.phone, orderId,
                String.valueOf(fen), "0", "1").blockingFirst();
        assertEquals(r.getMsg(), "0000", r.getStatus());
    }
}
