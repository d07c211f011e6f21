package com.beltevia.foodq.order;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.beltevia.foodq.AppTestCase;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.activity.MainActivity;
import com.beltevia.foodq.app.main.fragment.OrderFragment;
import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.utils.S;
import com.flyco.tablayout.CommonTabLayout;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The boss signs in, orders are placed as the ordering screen places them (save.nla), and the main
 * screen's order tab is opened. A tall screen, so that several opened orders are bound at once.
 */
@Config(qualifiers = "w400dp-h1600dp")
public abstract class OrderTabCase extends AppTestCase {
    protected ActivityController<MainActivity> mainCtl;
    protected OrderFragment orderTab;

    protected Intent signIn() {
        return login(BOSS);
    }

    protected void openOrderTab(Intent main) {
        mainCtl = Robolectric.buildActivity(MainActivity.class, main).setup();
        idle();
        ((CommonTabLayout) mainCtl.get().findViewById(R.id.tab_layout)).getChildAt(1).performClick();
        idle();
        orderTab = (OrderFragment) mainCtl.get().getSupportFragmentManager().findFragmentByTag("orderFragment");
    }

    /** Back on the main screen from a screen it opened: its lists reload. */
    protected void comeBack() {
        mainCtl.pause().resume();
        landReplies();
    }

    /** Lets the replies to requests just sent land. */
    protected static void landReplies() {
        for (int i = 0; i < 25; i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Enter in the order tab's search box: searches the page shown. */
    protected void search(String key) {
        EditText box = orderTab.getView().findViewById(R.id.et_order_search);
        box.setText(key);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** The list of the order tab's page 0 (unpaid) or 1 (checked out, shown by this). */
    protected ExpandableListView list(int page) {
        ViewPager pages = orderTab.getView().findViewById(R.id.vp_order);
        if (pages.getCurrentItem() != page) {
            pages.setCurrentItem(page);
            landReplies();
        }
        return orderTab.getChildFragmentManager().getFragments().get(page).getView().findViewById(R.id.elv_fragment_order);
    }

    protected static void waitGroups(final ExpandableListView lv, final int n) {
        waitFor(() -> ids(lv).size() == n && lv.getCount() >= n);
    }

    protected static String idAt(ExpandableListView lv, int group) {
        return ((OrderListBean.DatasetLineBean) lv.getExpandableListAdapter().getGroup(group)).getId();
    }

    /** The ORDER_IDs of the list's groups, in order. */
    protected static List<String> ids(ExpandableListView lv) {
        List<String> ids = new ArrayList<>();
        for (int g = 0; lv.getExpandableListAdapter() != null && g < lv.getExpandableListAdapter().getGroupCount(); g++) {
            ids.add(idAt(lv, g));
        }
        return ids;
    }

    /** Waits until the list shows the order; returns its group. */
    protected static int waitIndex(final ExpandableListView lv, final String orderId) {
        waitFor(() -> ids(lv).contains(orderId));
        return ids(lv).indexOf(orderId);
    }

    protected static View group(ExpandableListView lv, int group) {
        idle();
        return lv.getChildAt(lv.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group))
                - lv.getFirstVisiblePosition());
    }

    /** Taps the group's header to open it; returns its detail row with the buttons. */
    protected static View open(ExpandableListView lv, int group) {
        for (int i = 0; ; i++) {
            if (!lv.isGroupExpanded(group)) {
                lv.performItemClick(group(lv, group), lv.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
            }
            idle();
            View row = lv.getChildAt(lv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0))
                    - lv.getFirstVisiblePosition());
            if (i == 20 || row != null && row.findViewById(R.id.lv_child) != null) {
                return row;
            }
            landReplies(); // a reload set the list anew (all closed): open it again
        }
    }

    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The visible texts under a view, joined with " | ". */
    protected static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        String out = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String t = texts(((ViewGroup) view).getChildAt(i));
            out = out.isEmpty() ? t : t.isEmpty() ? out : out + " | " + t;
        }
        return out;
    }

    /** An order at a table (null: packed) of FOOD_ID, quantity pairs, as ordering sends it; its ORDER_ID. */
    protected static String order(String table, Object... items) {
        StringBuilder entities = new StringBuilder();
        for (int i = 0; i < items.length; i += 2) {
            entities.append(i == 0 ? "[" : ",").append("{\"FOOD_ID\":\"").append(items[i]).append("\",\"QUANTITY\":").append(items[i + 1]).append('}');
        }
        String reply = post("dc/appOrder/save.nla", "BUSINESS_ID", "B1001", "RAMADHIN", table == null ? "0" : table,
                "ORDER_TYPE", table == null ? "PACK" : "EATINSHOP", "entities", entities + "]");
        return value(reply, "ORDER_ID");
    }

    protected static String value(String reply, String key) {
        int at = reply.indexOf("\"" + key + "\":") + key.length() + 3;
        return reply.substring(reply.charAt(at) == '"' ? at + 1 : at).split("[\",}]")[0];
    }

    /** How many orders of the store the backend lists with these statuses. */
    protected static int count(String statuses) {
        return Integer.parseInt(value(post("dc/appOrder/getOrderList.nla", "BUSINESS_ID", "B1001", "STATUS", statuses, "rows", "1"), "totalResult"));
    }

    /** A request to the backend with the session the app keeps; fails unless it succeeds. */
    protected static String post(String path, String... kv) {
        try {
            StringBuilder body = new StringBuilder("TOKEN=t&STOKEN=" + S.get("user_token", "") + "&USERID=" + S.get("phone", ""));
            for (int i = 0; i < kv.length; i += 2) {
                body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8765/" + path).openConnection();
            c.setDoOutput(true);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body.toString().getBytes("UTF-8"));
            }
            try (InputStream in = c.getInputStream()) {
                String reply = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                assertEquals(reply, "0000", value(reply, "status"));
                return reply;
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A field of the order as the backend holds it (getOrderById: amounts in fen but TOTAL_AMOUNT). */
    protected static String held(String orderId, String key) {
        return value(post("dc/appOrder/getOrderById.nla", "ORDER_ID", orderId), key);
    }

    /** Sets a field of the store B1001's record (settings no job makes). */
    protected static void setStore(String key, String value) {
        for (Map<String, Object> b : held("businesses")) {
            if ("B1001".equals(b.get("BUSINESS_ID"))) {
                b.put(key, value);
            }
        }
    }

    /** Sets a field of the backend's order (what no screen can set, e.g. the day it was made). */
    protected static void setOrderField(String orderId, String field, Object value) throws Exception {
        Object o = call(store(), "order", orderId);
        Field f = o.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(o, value);
    }

    private static Object call(Object target, String name, Object arg) {
        try {
            for (Method m : target.getClass().getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(arg)) {
                    m.setAccessible(true);
                    return m.invoke(target, arg);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no " + name);
    }
}
