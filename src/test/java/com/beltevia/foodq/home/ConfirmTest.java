/*
 * Checks the list of customer orders awaiting confirmation and the order detail screen against the
 * backend. Orders are placed with customerOrder, and their status is then read back with order(id)
 * or the API after each tap on the screen. The rows helper waits for the list to show a given
 * count and expands every group. The tap helper finds a row's button by the order bean stored in
 * its tag. Dialog answers go through answer, and results are awaited by their toasts.
 */
package com.beltevia.foodq.home;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.afollestad.materialdialogs.DialogAction;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.activity.ToBeConfirmedOrderListActivity;
import com.beltevia.foodq.app.order.bean.OrderListBean;
import com.beltevia.foodq.app.service.activity.OrderDetailActivity;
import com.beltevia.foodq.utils.S;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customers' orders to confirm, an order's detail and its reprint. */
public class ConfirmTest extends HomeCase {

    static List<OrderListBean.DatasetLineBean> waiting() {
        // Asks for the first page of up to 50 orders with status PRECONFIM. The status is sent
        // quoted, as the request expects.
        return api().requestOrderList(main.token, main.stoken, main.phone, "B1001", "1", "50", "'PRECONFIM'", "", "")
                .blockingFirst().getDataset_line();
    }

    /** The list once it shows n orders, every one opened to show its dishes and buttons. */
    static ExpandableListView rows(ToBeConfirmedOrderListActivity screen, final int n) {
        final ExpandableListView list = screen.findViewById(R.id.elv_fragment_tobe_confirm_order);
        // Waits until the adapter has exactly n groups. Each group is then expanded so its dish
        // rows and buttons get views, and the list is laid out so those views exist as children.
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == n);
        for (int g = 0; g < n; g++) {
            list.expandGroup(g);
        }
        lay(screen.getWindow().getDecorView());
        return list;
    }

    /** Taps a button of the row of this order. */
    static void tap(ExpandableListView list, String orderId, int button) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View b = list.getChildAt(i).findViewById(button);
            // Each button's tag holds the order bean of its row, so the row is matched by that
            // bean's id rather than by position.
            if (b != null && orderId.equals(((OrderListBean.DatasetLineBean) b.getTag()).getId())) {
                b.performClick();
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        // Reached when no laid-out row has the button for this order, for example because the
        // order has left the list.
        throw new AssertionError("no row for " + orderId);
    }

    @Test
    public void confirmOneCancelOneThenConfirmAll() {
        // Table 2, one D1001 and two D1003_T1001 dishes, with a note. The row should show 3 items,
        // a total of ￥69 and the note.
        String a = backend.customerOrder("B1001", "EATINSHOP", "2", "不要香菜", "D1001", 1, "D1003_T1001", 2);
        String b = backend.customerOrder("B1001", "EATINSHOP", "3", "", "D1004", 3);
        signIn(BOSS);
        int n = waiting().size();
        // Before the list is opened, the home badge must show the backend's count of unconfirmed
        // orders.
        assertEquals(shown(numbers().getNoConfimOrder()), badge(home().getView(), R.id.tv_home_scan));
        ToBeConfirmedOrderListActivity screen = open(main, R.id.btn_home_scan, ToBeConfirmedOrderListActivity.class);
        ExpandableListView list = rows(screen, n);
        List<String> rows = texts(list);
        assertTrue(rows.toString(), rows.contains("2号桌") && rows.contains(order(a).getUNIQUE_ID() + "号")
                && rows.contains("牛肉面(大碗)") && rows.contains("共3份  共计 ") && rows.contains("￥69")
                && rows.contains("顾客备注：不要香菜"));

        tap(list, a, R.id.btn_confirm_order);
        answer(DialogAction.POSITIVE);
        waitForToast("下单成功");
        // A confirmed order leaves the list, so it shrinks to n - 1. The backend then holds it as
        // OUTSTANDING, created by U1001.
        list = rows(screen, n - 1);
        assertEquals("OUTSTANDING", order(a).getSTATUS());
        assertEquals("U1001", order(a).getCREATERUSERID());

        // Cancel asked and withdrawn, then done.
        tap(list, b, R.id.btn_cancel_order);
        // Answering the cancel dialog with No leaves the order as PRECONFIM.
        answer(DialogAction.NEGATIVE);
        assertEquals("PRECONFIM", order(b).getSTATUS());
        tap(list, b, R.id.btn_cancel_order);
        answer(DialogAction.POSITIVE);
        waitForToast("订单取消成功");
        rows(screen, n - 2);
        assertEquals("CANCEL", order(b).getSTATUS());

        // Confirm-all takes every order left. A second press on an empty list gets the
        // nothing-to-confirm toast.
        click(screen, R.id.linear_right_text);
        answer(DialogAction.POSITIVE);
        waitForToast("下单成功");
        rows(screen, 0);
        assertEquals(0, waiting().size());
        // Nothing is left to confirm.
        click(screen, R.id.linear_right_text);
        answer(DialogAction.POSITIVE);
        waitForToast("当前没有待确认订单，请检查重试");
        backToMain();
        // Back on the main screen, the badge goes away once nothing is left to confirm.
        waitFor(() -> badge(home().getView(), R.id.tv_home_scan) == null);
    }

    @Test
    public void pullingUpAddsTheNextPageAndConfirmAllTakesEveryOrderShown() {
        for (int i = 0; i < 16; i++) {
            backend.customerOrder("B1001", "EATINSHOP", "1", "", "D1004", 1);
        }
        signIn(BOSS);
        int n = waiting().size();
        ToBeConfirmedOrderListActivity screen = open(main, R.id.btn_home_scan, ToBeConfirmedOrderListActivity.class);
        // Sixteen orders, but the first page shows 15. Loading more must bring the list to the
        // backend's full count n.
        rows(screen, 15);
        ((BGARefreshLayout) screen.findViewById(R.id.refreshLayout_tobe_order)).beginLoadingMore();
        rows(screen, n);
        // Confirm-all must also take the orders from the second page, leaving none waiting.
        click(screen, R.id.linear_right_text);
        answer(DialogAction.POSITIVE);
        waitForToast("下单成功");
        assertEquals(0, waiting().size());
    }

    @Test
    public void aStaleRowThatCanNoLongerBeConfirmedStaysUnconfirmed() {
        String a = backend.customerOrder("B1001", "EATINSHOP", "1", "", "D1002", 1);
        signIn(BOSS);
        ToBeConfirmedOrderListActivity screen = open(main, R.id.btn_home_scan, ToBeConfirmedOrderListActivity.class);
        ExpandableListView list = rows(screen, waiting().size());
        // Cancelled elsewhere while this list was open: the confirm is refused, nothing claims success.
        api().requestOrderCencal(main.token, main.stoken, main.phone, a).blockingFirst();
        tap(list, a, R.id.btn_confirm_order);
        answer(DialogAction.POSITIVE);
        // Waits for the dialog to close, then checks that no success toast came and that the order
        // is still CANCEL.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNotEquals("下单成功", toast());
        assertEquals("CANCEL", order(a).getSTATUS());
    }

    @Test
    public void detailShowsTheOrderAndReprintsWhereTheStoreHasAPrinter() {
        String a = backend.customerOrder("B1001", "EATINSHOP", "2", "", "D1001", 1, "D1003_T1001", 2);
        // An order at B1002, the chain's other store, where the backend has no printer.
        String other = backend.customerOrder("B1002", "EATINSHOP", "1", "", "D2001", 1);
        signIn(BOSS);
        OrderDetailActivity detail = start(OrderDetailActivity.class,
                new Intent(main, OrderDetailActivity.class).putExtra("orderid", a));
        waitFor(() -> text(detail, R.id.tv_detail_price).length() > 0);
        lay(detail.getWindow().getDecorView());
        // The detail shows the order's number, table 2 and the price line for 3 items at 69.0.
        assertEquals("订单：" + order(a).getUNIQUE_ID(), text(detail, R.id.tv_detail_orderid));
        assertEquals("2桌", text(detail, R.id.tv_detail_status));
        assertEquals("共3份 共计69.0元", text(detail, R.id.tv_detail_price));
        List<String> rows = texts(detail.findViewById(R.id.listview_order_detail));
        assertTrue(rows.toString(), rows.contains("宫保鸡丁") && rows.contains("牛肉面(大碗)") && rows.contains("￥44"));

        String before = order(a).getPRINT_QUANTITY();
        click(detail, R.id.linear_right_text);
        waitForToast("打印成功");
        // A reprint raises the backend's print count by one, for example from "0" to "1".
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), order(a).getPRINT_QUANTITY());

        // The other store of the chain has no printer.
        OrderDetailActivity elsewhere = start(OrderDetailActivity.class,
                new Intent(main, OrderDetailActivity.class).putExtra("orderid", other));
        waitFor(() -> text(elsewhere, R.id.tv_detail_price).length() > 0);
        click(elsewhere, R.id.linear_right_text);
        waitForToast("没有可用的打印机");
        // The reprint is refused, and the print count stays "0".
        assertEquals("0", order(other).getPRINT_QUANTITY());

        // Without an order id nothing is asked and nothing can be reprinted.
        OrderDetailActivity none = start(OrderDetailActivity.class, new Intent(main, OrderDetailActivity.class));
        click(none, R.id.linear_right_text);
        assertEquals("没有可用的打印机", toast());
        assertEquals("", text(none, R.id.tv_detail_orderid));
        // After viewing another store's order, the session's business id is still B1001.
        assertEquals("B1001", S.get("business_id", ""));
    }
}
