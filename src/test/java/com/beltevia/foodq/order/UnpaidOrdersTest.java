package com.beltevia.foodq.order;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.activity.OrderingActivity;
import com.beltevia.foodq.app.service.activity.ReturnFoodActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The order tab's unpaid orders (NoCheckoutOrderFragment) against the backend stand-in. */
public class UnpaidOrdersTest extends OrderTabCase {

    @Test
    public void todaysUnpaidOrdersSearchCancelReprintAndLinks() {
        Intent main = signIn();
        int others = count("'OUTSTANDING'");
        String t1 = order("1", "D1002", 2);
        String t2 = order("8", "D1004", 3);
        String pack = order(null, "D1003", 1, "D1004", 1);
        openOrderTab(main);
        final ExpandableListView lv = list(0);
        waitGroups(lv, Math.min(15, others + 3));
        // Newest first: table or pack, serial number, amount (fen from the backend, shown in yuan).
        assertEquals("打包 | " + held(pack, "UNIQUE_ID") + "号 | ￥20 | 刚刚", texts(group(lv, 0)));
        assertEquals("包间A | " + held(t2, "UNIQUE_ID") + "号 | ￥6 | 刚刚", texts(group(lv, 1)));
        assertEquals("1号桌 | " + held(t1, "UNIQUE_ID") + "号 | ￥48 | 刚刚", texts(group(lv, 2)));
        assertEquals("牛肉面 | 18 | 1 | 18 | 米饭 | 2 | 1 | 2 | 共2份  共计  | ￥20 | 下单人：张老板 | 补打 | 加菜 | 退菜 | 霸王餐 | 取消 | 结账",
                texts(open(lv, 0)));

        // Search by table; a table with no unpaid order brings the whole list back; so does an empty box.
        search("8");
        waitGroups(lv, 1);
        assertEquals("包间A", texts(group(lv, 0)).split(" \\| ")[0]);
        search("9");
        waitGroups(lv, Math.min(15, others + 3));
        search("包间");
        waitGroups(lv, 1);
        search("");
        waitGroups(lv, Math.min(15, others + 3));

        // Two orders open: cancelling the upper one cancels that order, not the one bound last.
        View packRow = open(lv, 0);
        open(lv, 1);
        packRow.findViewById(R.id.btn_cencel).performClick();
        idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("订单取消成功");
        assertEquals("CANCEL OUTSTANDING", held(pack, "STATUS") + " " + held(t2, "STATUS"));
        waitFor(() -> idAt(lv, 0).equals(t2));

        // Reprint, add dishes and return dishes act on the tapped order.
        open(lv, 1);
        View row2 = open(lv, 0);
        row2.findViewById(R.id.btn_print_again).performClick();
        waitForToast("打印成功");
        assertEquals("1 0", held(t2, "PRINT_QUANTITY") + " " + held(t1, "PRINT_QUANTITY"));
        row2.findViewById(R.id.btn_sum_order).performClick();
        Intent add = shadowOf(mainCtl.get()).getNextStartedActivity();
        assertEquals(OrderingActivity.class.getName() + t2 + "包间A", add.getComponent().getClassName()
                + add.getStringExtra("orderid") + add.getStringExtra("tablename"));
        row2.findViewById(R.id.btn_sub_order).performClick();
        Intent ret = shadowOf(mainCtl.get()).getNextStartedActivity();
        assertEquals(ReturnFoodActivity.class.getName() + t2, ret.getComponent().getClassName() + ret.getStringExtra("orderid"));
    }

    @Test
    public void pullingUpLoadsTheNextPageOfFifteen() {
        Intent main = signIn();
        for (int i = 0; i < 17; i++) {
            order(String.valueOf(1 + i % 3), "D1004", i + 1);
        }
        int total = count("'OUTSTANDING'");
        openOrderTab(main);
        ExpandableListView lv = list(0);
        waitGroups(lv, 15);
        String newest = idAt(lv, 0);
        ((BGARefreshLayout) ((View) lv.getParent()).findViewById(R.id.refreshLayout_order)).beginLoadingMore();
        waitGroups(lv, total);
        // Every unpaid order once; the rows added at the end are drawn.
        assertEquals(total, new java.util.HashSet<>(ids(lv)).size());
        lv.setSelection(total - 1);
        assertEquals(held(idAt(lv, total - 1), "UNIQUE_ID") + "号", texts(group(lv, total - 1)).split(" \\| ")[1]);
        // A table with no unpaid order brings back the first page, not the page loaded last.
        search("9");
        waitGroups(lv, 15);
        assertEquals(newest, idAt(lv, 0));
    }
}
