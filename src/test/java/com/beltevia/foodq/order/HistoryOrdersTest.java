package com.beltevia.foodq.order;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.order.activity.HistoryOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Order history between two dates (HistoryOrderActivity), from the order tab's link. */
public class HistoryOrdersTest extends OrderTabCase {

    private static Calendar daysAgo(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -n);
        return c;
    }

    /** Orders are made now; one made days ago is what no screen can make. */
    private static String madeDaysAgo(int n, String table) throws Exception {
        String id = order(table, "D1002", 1);
        setOrderField(id, "created", new SimpleDateFormat("yyyy-MM-dd").format(daysAgo(n).getTime()) + " 12:30:00");
        return id;
    }

    /** Picks a date on the screen's date field as the user does (touch, date picker, OK). */
    private static void pick(HistoryOrderActivity screen, int field, Calendar day) {
        screen.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void allOrdersPageByPageThenOnlyThoseBetweenTheTwoDates() throws Exception {
        Intent main = signIn();
        String threeDays = madeDaysAgo(3, "2");
        String tenDays = madeDaysAgo(10, "3");
        post("dc/appOrder/checkOut.nla", "ORDER_ID", threeDays, "ORDER_AMOUNT", "2000", "DISCOUNT_AMOUNT", "400",
                "OPERATION_PAY", "1");
        for (int i = 0; i < 15; i++) {
            order("1", "D1004", 1);
        }
        final int all = count("");
        openOrderTab(main);
        click(orderTab.getView(), R.id.tv_history_order);
        final HistoryOrderActivity screen = follow(mainCtl.get(), HistoryOrderActivity.class);
        assertEquals("历史订单", text(screen, R.id.tv_title_text));
        final ExpandableListView lv = screen.findViewById(R.id.elv_fragment_order);

        // No dates: every order of the store, fifteen a page; pulling up brings the rest once each.
        waitGroups(lv, 15);
        ((BGARefreshLayout) screen.findViewById(R.id.refreshLayout_order)).beginLoadingMore();
        waitGroups(lv, Math.min(all, 30));
        assertEquals(Math.min(all, 30), new java.util.HashSet<>(ids(lv)).size());
        // Scrolled to the end and back, rows drawn before for the cash-paid order show no payment
        // icon for the unpaid orders at the top.
        lv.scrollListBy(lv.getHeight());
        idle();
        lv.scrollListBy(-lv.getHeight());
        idle();
        for (int i = 0; i < lv.getChildCount(); i++) {
            assertNull(((TextView) lv.getChildAt(i).findViewById(R.id.tv_tablenum_order)).getCompoundDrawables()[0]);
        }

        // From five days ago to two days ago: only the order of three days ago, as it was paid.
        pick(screen, R.id.tv_date_star, daysAgo(5));
        pick(screen, R.id.tv_date_end, daysAgo(2));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(daysAgo(5).getTime()), text(screen, R.id.tv_date_star));
        click(screen, R.id.btn_search_order);
        waitGroups(lv, 1);
        assertEquals(threeDays, idAt(lv, 0));
        assertEquals("2号桌 | " + held(threeDays, "UNIQUE_ID") + "号 | ￥20", texts(group(lv, 0))
                .replaceAll(" \\| [0-9-]+ [0-9:]+$", ""));
        assertEquals("￥4", text(open(lv, 0), R.id.tv_youhui));

        // A range with no order: the screen says so and shows no order.
        pick(screen, R.id.tv_date_star, daysAgo(30));
        pick(screen, R.id.tv_date_end, daysAgo(20));
        click(screen, R.id.btn_search_order);
        waitForToast("暂无数据");
        assertEquals(0, lv.getExpandableListAdapter().getGroupCount());

        // Only a start date: that day alone.
        pick(screen, R.id.tv_date_star, daysAgo(10));
        ((android.widget.TextView) screen.findViewById(R.id.tv_date_end)).setText("");
        click(screen, R.id.btn_search_order);
        waitFor(() -> lv.getExpandableListAdapter().getGroupCount() == 1 && idAt(lv, 0).equals(tenDays));
    }
}
