package com.beltevia.foodq.home;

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
import com.beltevia.foodq.app.main.bean.MessageNumberBean;
import com.beltevia.foodq.app.main.fragment.ServiceFragment;
import com.beltevia.foodq.app.service.bean.OrderItemBean;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.config.ApiService;
import com.beltevia.foodq.utils.S;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import q.rorbin.badgeview.QBadgeView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the home-tab tests: the signed-in shell, screens opened by a tap, what views show. */
public abstract class HomeCase extends AppTestCase {

    static MainActivity main;
    static ActivityController<MainActivity> shell;

    /** Signs in and starts the main shell; its home tab has shown the backend's unread count and its loads have landed. */
    static MainActivity signIn(String phone) {
        shell = Robolectric.buildActivity(MainActivity.class, login(phone)).setup();
        main = shell.get();
        final String unread = shown(numbers().getRatingTotalResult());
        waitFor(() -> !"".equals(S.get("paymode", ""))
                && java.util.Objects.equals(unread, badge(home().getView(), R.id.linear_msg)));
        // The user-info replies of the start (main screen, My tab) put the user's own store back
        // in S: let them land before the test acts.
        waitBackendQuiet();
        return main;
    }

    /** What a badge shows for a count. */
    static String shown(int n) {
        return n <= 0 ? null : n > 99 ? "99+" : String.valueOf(n);
    }

    /** The user comes back to the main shell from another screen. */
    static void backToMain() {
        shell.pause().resume();
        shadowOf(getMainLooper()).idle();
    }

    static ServiceFragment home() {
        return (ServiceFragment) main.getSupportFragmentManager().findFragmentByTag("serviceFragment");
    }

    /** Taps the view and starts the screen the tap asked for. */
    static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        click(from, id);
        return follow(from, type);
    }

    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** The count a badge shows over the view with this id, or null when it shows none. */
    static String badge(View root, int id) {
        ViewGroup box = (ViewGroup) root.findViewById(id).getParent();
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof QBadgeView) {
                return ReflectionHelpers.getField(box.getChildAt(i), "badgeText");
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Lays the view out as on a phone screen, so lists make their rows. */
    static void lay(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
    }

    /** The texts the visible views under root show, in order. */
    static List<String> texts(View root) {
        return visibleTexts(root);
    }

    static void answer(DialogAction which) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(which).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the action and returns the toast it led to. */
    static String toastOf(Runnable action) {
        final int before = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > before);
        return toast();
    }

    // ---- what the backend holds, asked as the app asks it ----

    static ApiService api() {
        return Api.getApiService();
    }

    static MessageNumberBean.DatasetBean numbers() {
        return api().requestMessageNumber(main.token, main.stoken, main.phone, (String) S.get("business_id", ""), "1", "1")
                .blockingFirst().getDataset();
    }

    static OrderItemBean.DatasetBean order(String orderId) {
        return api().requestOrderItem(main.token, main.stoken, main.phone, (String) S.get("business_id", ""), orderId)
                .blockingFirst().getDataset();
    }
}
