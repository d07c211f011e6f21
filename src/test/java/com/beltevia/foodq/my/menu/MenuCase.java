package com.beltevia.foodq.my.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.AppTestCase;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.activity.MainActivity;
import com.beltevia.foodq.app.my.activity.MenuManagerActivity;
import com.beltevia.foodq.app.service.bean.ProductMenuListBean;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.config.Api;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the My-tab and menu tests. */
abstract class MenuCase extends AppTestCase {

    /** Signs in and starts the main screen; returns it once the My tab shows the user. */
    static MainActivity signIn(String phone) {
        final MainActivity main = start(MainActivity.class, login(phone));
        waitFor(() -> text(my(main), R.id.tv_my_role).length() > 0);
        return main;
    }

    static View my(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("myFragment").getView();
    }

    /** Signs in as the boss and opens the menu screen from the My tab, once its list is loaded. */
    static ActivityController<MenuManagerActivity> openMenu() {
        MainActivity main = signIn(BOSS);
        my(main).findViewById(R.id.tv_my_caidan).performClick();
        ActivityController<MenuManagerActivity> menu = open(MenuManagerActivity.class, startedOf(main, MenuManagerActivity.class));
        ListView right = menu.get().findViewById(R.id.lv_right_menu);
        waitFor(() -> right.getAdapter().getCount() > 0);
        return menu;
    }

    /** The next activity of this class started from this one (others started before it are skipped). */
    static Intent startedOf(Activity from, Class<?> cls) {
        while (true) {
            Intent next = nextStarted(from);
            if (cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
    }

    static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(getMainLooper()).idle();
        return c;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The visible texts under a view, joined by " | ". */
    static String texts(View view) {
        return String.join(" | ", visibleTexts(view));
    }

    /** A tap (down, then up) at this point of the view. */
    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** Taps a button of the latest MaterialDialog. */
    static void answer(DialogAction action) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The menu as the backend now serves it (ALL_STATUS 1, as the menu screen asks). */
    static ProductMenuListBean served(BaseActivity<?, ?> a) {
        return Api.getApiService().requestProductMenu(a.token, a.stoken, a.phone, a.business_id, "1").blockingFirst();
    }

    /** A served menu as "category: dish dish ...". */
    static List<String> sections(ProductMenuListBean menu) {
        List<String> out = new ArrayList<>();
        for (ProductMenuListBean.DatasetBean.ShopMenuBean m : menu.getDataset().getShopMenu()) {
            StringBuilder b = new StringBuilder(m.getNAME()).append(":");
            for (ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean c : m.getChildren()) {
                b.append(' ').append(c.getNAME());
            }
            out.add(b.toString());
        }
        return out;
    }

    static ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean dish(ProductMenuListBean menu, String name) {
        for (ProductMenuListBean.DatasetBean.ShopMenuBean m : menu.getDataset().getShopMenu()) {
            for (ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean c : m.getChildren()) {
                if (c.getNAME().equals(name)) {
                    return c;
                }
            }
        }
        return null;
    }

    /** A fresh view of the menu list's first row for this dish (its buttons act as the shown row's). */
    static View row(ListView list, String name) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            Object item = a.getItem(i);
            if (item != null && name.equals(((ProductMenuListBean.DatasetBean.ShopMenuBean.ChildrenBean) item).getNAME())) {
                return a.getView(i, null, list);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The menu list's rows as the user reads them: "[category]" or the row's texts. */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            String t = texts(a.getView(i, null, list));
            out.add(a.getItem(i) == null ? "[" + t + "]" : t);
        }
        return out;
    }
}
