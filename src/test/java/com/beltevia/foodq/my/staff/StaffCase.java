package com.beltevia.foodq.my.staff;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.AppTestCase;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.activity.MainActivity;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.bean.CommonCallBackBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.ApiService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of the My tab's staff, printer, settings and list screens share: the My tab, screen texts, the backend's records. */
abstract class StaffCase extends AppTestCase {
    static final String BOSS2 = "13800000003";

    static void settle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /** Signs in and opens the My tab, once its entries for the role are shown. */
    static MainActivity myTab(String phone) {
        final MainActivity home = start(MainActivity.class, login(phone));
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the home tab opened by itself
        }
        ((ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        waitFor(() -> home.findViewById(R.id.tv_setting).getVisibility() == View.VISIBLE);
        settle();
        return home;
    }

    /** Taps a view and starts the screen it opens. */
    static <T extends Activity> ActivityController<T> open(Activity from, View tap, Class<T> type) {
        settle();
        tap.performClick();
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, next).setup();
        settle();
        return c;
    }

    static <T extends Activity> ActivityController<T> open(Activity from, int id, Class<T> type) {
        return open(from, from.findViewById(id), type);
    }

    /** The visible texts under a view, joined by " | ". */
    static String texts(View v) {
        return String.join(" | ", visibleTexts(v));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types into the latest input dialog and taps its positive button. */
    static void input(String value) {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        d.getInputEditText().setText(value);
        d.getActionButton(DialogAction.POSITIVE).performClick();
        settle();
    }

    static Map<String, Object> record(String kind, String key, String value) {
        for (Map<String, Object> m : held(kind)) {
            if (value.equals(String.valueOf(m.get(key)))) {
                return m;
            }
        }
        return null;
    }

    /**
     * Places n orders of one dish (quantity 1, 2, ... n) at table 1 of a store through the app's
     * ApiService with a screen's session, then checks each out in cash ("paid"), frees it ("free")
     * or leaves it unpaid. Returns the order ids.
     */
    static List<String> orders(BaseActivity<?, ?> as, String businessId, String foodId, long priceFen, int n, String then) {
        ApiService api = Api.getApiService();
        String token = as.token;
        String stoken = as.stoken;
        String phone = as.phone;
        List<String> ids = new ArrayList<>();
        for (int q = 1; q <= n; q++) {
            String id = api.requestSubmitOrders(token, stoken, phone, businessId, "", "1",
                    "[{\"FOOD_ID\":\"" + foodId + "\",\"QUANTITY\":" + q + "}]", as.user_business_id,
                    "EATINSHOP", "", "").blockingFirst().getDataset().getORDER_ID();
            CommonCallBackBean done = null;
            if ("paid".equals(then)) {
                done = api.requestCheckOutOrder(token, stoken, phone, id, String.valueOf(priceFen * q), "0", "1").blockingFirst();
            } else if ("free".equals(then)) {
                done = api.requestAddBlack(token, stoken, phone, id, "熟客免单" + q).blockingFirst();
            }
            assertEquals("0000", done == null ? "0000" : done.getStatus());
            ids.add(id);
        }
        return ids;
    }
}
