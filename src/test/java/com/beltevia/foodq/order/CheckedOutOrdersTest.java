/*
 * Tests the checked-out orders list on the order tab. Orders are paid straight through the
 * backend's checkout call, then the list's search and its 退单 refund button are driven and checked
 * against what the test backend holds. The second test sets the store's agent type to KT and
 * checks that a refund then goes by the cf/ path rather than dc/. It clears the value in finally
 * so other tests run without it.
 */
package com.beltevia.foodq.order;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.order.activity.CheckOutActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Checked-out orders (CheckOutOrderFragment): list, search, refund on the agent type's path. */
public class CheckedOutOrdersTest extends OrderTabCase {

    /**
     * Creates the order, then checks it out directly at the backend with OPERATION_PAY 1 and no
     * discount, sending back the ORDER_AMOUNT the backend already holds for it.
     */
    private static String paid(String table, Object... items) {
        String id = order(table, items);
        post("dc/appOrder/checkOut.nla", "ORDER_ID", id, "ORDER_AMOUNT", "" + held(id, "ORDER_AMOUNT"),
                "DISCOUNT_AMOUNT", "0", "OPERATION_PAY", "1");
        return id;
    }

    /**
     * Taps 退单 on an opened row, checks the dialog's title and confirms. It does not wait for the
     * reply, so callers wait on the toast.
     */
    private static void refund(View row) {
        row.findViewById(R.id.btn_return_order).performClick();
        idle();
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认退单", d.getTitleView().getText().toString());
        d.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** The backend's last refund: the path it came by and the fen it gave back. */
    private static String lastRefund() {
        // Takes the last entry of the backend's refund log, for example
        // dc/appBusinessTakeOut/refund.nla 600 for the ￥6 order.
        List<Map<String, Object>> all = held("refunds");
        return all.get(all.size() - 1).get("PATH") + " " + all.get(all.size() - 1).get("REFUND_AMOUNT");
    }

    @Test
    public void listSearchAndRefundOfTheTappedOrder() {
        Intent main = signIn();
        final String t3 = paid("3", "D1002", 2);
        final String t8 = paid("8", "D1004", 3);
        openOrderTab(main);
        final ExpandableListView lv = list(1);
        assertEquals(0, waitIndex(lv, t8));
        // The trailing date and time field is stripped. Table 8 shows as 包间A, and three of D1004
        // total ￥6.
        assertEquals("包间A | " + held(t8, "UNIQUE_ID") + "号 | ￥6", texts(group(lv, 0)).replaceAll(" \\| [0-9: -]+$", ""));
        search("3");
        waitFor(() -> ids(lv).size() == 1 && idAt(lv, 0).equals(t3));
        // A table with no checked-out order: the screen says so and shows no order.
        search("9");
        waitForToast("暂无数据");
        assertEquals(0, ids(lv).size());
        search("");
        assertEquals(0, waitIndex(lv, t8));

        // Both orders open: 退单 on the upper one refunds that one, on the dc/ path (no agent type).
        View upper = open(lv, 0);
        // The second row is opened too, to show the refund acts on the row tapped and not on the
        // group opened last.
        open(lv, 1);
        refund(upper);
        waitForToast("退单成功");
        // Amounts are in fen: the ￥6 order gets 600 back, and t3 stays at 0.
        assertEquals("600 0", held(t8, "REFUND_AMOUNT") + " " + held(t3, "REFUND_AMOUNT"));
        assertEquals("dc/appBusinessTakeOut/refund.nla 600", lastRefund());
        waitFor(() -> open(lv, 0).findViewById(R.id.linear_returnfood).getVisibility() == View.VISIBLE);
        assertEquals("￥6", text(open(lv, 0), R.id.tv_yitui));

        // Refunding it again is refused with the backend's message.
        int refunds = held("refunds").size();
        refund(open(lv, 0));
        waitForToast("该订单已退款");
        // The log's size is unchanged, so the backend refused without recording a second refund.
        assertEquals(refunds, held("refunds").size());
    }

    @Test
    public void aFreeMealIsSettledLaterAndAgentKtRefundsOnTheCfPath() {
        setStore("AGENT_TYPE", "KT");
        try {
            Intent main = signIn();
            String id = order("2", "D1003", 2);
            // With a blacklist note and no payment, the order still appears in the checked-out
            // list, where the test settles it.
            post("dc/appOrder/saveBlackList.nla", "ORDER_ID", id, "BLACKLIST_NOTES", "跑单");
            openOrderTab(main);
            ExpandableListView lv = list(1);
            // The customer comes back and pays: 结账 on the free-meal order.
            open(lv, waitIndex(lv, id)).findViewById(R.id.btn_check).performClick();
            final CheckOutActivity pay = follow(mainCtl.get(), CheckOutActivity.class);
            waitFor(() -> text(pay, R.id.tv_title_text).equals("2号桌结账"));
            click(pay, R.id.btn_chickout);
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_check_confirm);
            waitForToast("当前订单结账成功");
            // Two of D1003 come to 36.0 yuan, which the refund below returns as 3600 fen.
            assertEquals("CHECKEDOUT 36.0", held(id, "STATUS") + " " + held(id, "TOTAL_AMOUNT"));

            comeBack();
            refund(open(lv, 0));
            waitForToast("退单成功");
            assertEquals("cf/appBusinessTakeOut/refund.nla 3600", lastRefund());
        } finally {
            // Cleared in finally, so a failed assertion cannot leave the KT agent type set for
            // other tests.
            setStore("AGENT_TYPE", "");
        }
    }
}
