/*
 * Tests the shift handover list, the handover form and its detail page, working through ShopCase's
 * helpers with orders placed and paid through the app's ApiService. The form's figures are the
 * cash taken since the last handover plus the reserve left by that handover; the user splits that
 * total into a reserve and an amount handed in. The helpers below follow one handover: waitFigures
 * waits for the loaded figures, enter edits one amount, pickPayee chooses the payee from a popup,
 * and handOver submits, confirms and waits for the form to close. The second test starts the form
 * directly and checks the clipping of both amounts and the reserve carried into the next handover.
 */
package com.beltevia.foodq.my.wallet;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.activity.MainActivity;
import com.beltevia.foodq.app.my.activity.AddReliefofaShiftActivity;
import com.beltevia.foodq.app.my.activity.ReliefDetailActivity;
import com.beltevia.foodq.app.my.activity.ReliefofaShiftActivity;
import com.beltevia.foodq.base.CustomWebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shift handover list, handing over with the amounts kept to the total, detail and reprint. */
public class ShiftTest extends ShopCase {

    private static void waitFigures(final AddReliefofaShiftActivity add) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The total stays empty until the form's figures have arrived.
                return !text(add, R.id.tv_total_num).isEmpty();
            }
        });
    }

    /** Types into one amount field as the user does: the field has the focus. */
    private static void enter(AddReliefofaShiftActivity add, int id, String value) {
        EditText field = (EditText) add.findViewById(id);
        // The field takes the focus first, so the change counts as typed into this field; idle
        // then runs the main looper's pending work before the other field is read.
        field.requestFocus();
        field.setText(value);
        shadowOf(getMainLooper()).idle();
    }

    private static void pickPayee(AddReliefofaShiftActivity add, int position) {
        click(add, R.id.tv_shoukuanren);
        // The payees are offered in a PopupWindow, found as the application's latest one.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // row lays the list out first, so the view holder at that position exists.
        row((RecyclerView) pop.getContentView().findViewById(R.id.recyclerView), position).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The confirmation is a plain Dialog with its own confirm button, not a MaterialDialog.
        d.findViewById(R.id.btn_fm_dialog_confirm).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void handOver(AddReliefofaShiftActivity add) {
        // Submitting the handover asks for confirmation, then reports that the print request was
        // sent, and then the form closes.
        click(add, R.id.btn_printer);
        confirm();
        waitForToast("发送打印请求成功");
        waitFinishing(add);
    }

    @Test
    public void handoverFromMyTabSplitsTheTillAndIsListedWithItsDetailPage() throws Exception {
        final MainActivity main = main(BOSS);
        // Two cash orders of 2400 and 2000 fen give 44 in the till.
        payCash(main, order(main, "[{\"FOOD_ID\":\"D1002\",\"QUANTITY\":1}]"), 2400);
        payCash(main, order(main, "[{\"FOOD_ID\":\"D1003\",\"QUANTITY\":1},{\"FOOD_ID\":\"D1004\",\"QUANTITY\":1}]"), 2000);
        // Paid by WeChat: it goes to the wallet, not the till.
        payOnline(main, order(main, "[{\"FOOD_ID\":\"D1004\",\"QUANTITY\":2}]"), false);

        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.tv_my_jiaojieban).getVisibility() == View.VISIBLE;
            }
        });
        ActivityController<ReliefofaShiftActivity> listC = open(main, R.id.tv_my_jiaojieban, ReliefofaShiftActivity.class);
        final ReliefofaShiftActivity list = listC.get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_relief);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter() != null;
            }
        });
        // Taken first, so the check below asks for exactly one more row and does not depend on how
        // many rows were already listed.
        final int before = rows.getAdapter().getItemCount();

        AddReliefofaShiftActivity add = open(list, R.id.linear_right, AddReliefofaShiftActivity.class).get();
        waitFigures(add);
        // 2400 + 2000 fen = 44; the WeChat order is not counted, and with no earlier reserve the
        // total equals the cash.
        assertEquals("44", text(add, R.id.tv_total_num));
        assertEquals("44", text(add, R.id.tv_xianjinshishou));
        assertEquals("0", text(add, R.id.tv_shangciyuliu));
        assertEquals("44", text(add, R.id.et_shangjiaojine));
        enter(add, R.id.et_yuliujine, "30.5");
        // 44 - 30.5 = 13.5 is handed in.
        assertEquals("13.5", text(add, R.id.et_shangjiaojine));
        pickPayee(add, 0);
        assertEquals("王收银", text(add, R.id.tv_shoukuanren));
        handOver(add);

        // Pausing and resuming reloads the list; the newest handover is then row 0.
        listC.pause().resume();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getItemCount() == before + 1;
            }
        });
        View first = row(rows, 0);
        assertEquals("30.5", text(first, R.id.tv_yuliujine));
        assertEquals("13.5", text(first, R.id.tv_shangjiaojine));
        assertEquals("交款人：张老板", text(first, R.id.tv_jiaokuanren));
        assertEquals("收款人：王收银", text(first, R.id.tv_shoukuanren));

        first.performClick();
        // The row was already tapped, so follow only takes the started intent and builds the
        // detail screen.
        ReliefDetailActivity detail = follow(list, ReliefDetailActivity.class).get();
        String url = shadowOf((CustomWebView) detail.findViewById(R.id.webview_relief)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(detail.getString(R.string.api_base_url) + "dc/appBusiness/userSwitchItem.nla?"));
        String html = fetch(url);
        // The detail page is HTML fetched from the backend, with two decimals where the form shows
        // 30.5.
        assertTrue(html, html.contains("现金实收</td><td>44.00")
                && html.contains("预留金额</td><td>30.50") && html.contains("上缴金额</td><td>13.50")
                && html.contains("收款人</td><td>王收银") && html.contains("打印次数</td><td>1<"));

        // Reprinting from the detail page raises the stored print count from 1 to 2.
        click(detail, R.id.linear_right);
        confirm();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d instanceof MaterialDialog && d.isShowing()
                        && "已发送打印请求".equals(((MaterialDialog) d).getContentView().getText().toString());
            }
        });
        assertTrue(fetch(url).contains("打印次数</td><td>2<"));
    }

    @Test
    public void handoverKeepsReservedPlusHandedInToTheTotalAndCarriesTheReserveOver() {
        MainActivity main = main(BOSS);
        // 3 dishes paid as 600 fen, 6 in all; other cash may already be in the till, so only a
        // lower bound is checked.
        payCash(main, order(main, "[{\"FOOD_ID\":\"D1004\",\"QUANTITY\":3}]"), 600);
        AddReliefofaShiftActivity add = start(AddReliefofaShiftActivity.class, null);
        waitFigures(add);
        BigDecimal total = new BigDecimal(text(add, R.id.tv_total_num));
        BigDecimal cash = new BigDecimal(text(add, R.id.tv_xianjinshishou));
        BigDecimal before = new BigDecimal(text(add, R.id.tv_shangciyuliu));
        assertEquals(0, total.compareTo(cash.add(before)));
        assertTrue(cash.compareTo(new BigDecimal(6)) >= 0);
        // The form shows amounts without trailing zeros, so the total is formatted the same way
        // for comparisons.
        String all = total.stripTrailingZeros().toPlainString();

        // A reserve over the total is cut to the total, with nothing handed in.
        enter(add, R.id.et_yuliujine, total.add(BigDecimal.TEN).toPlainString());
        // For example, a total of 6 with 16 typed leaves the reserve at 6 and 0 handed in.
        assertEquals(all, text(add, R.id.et_yuliujine));
        assertEquals("0", text(add, R.id.et_shangjiaojine));
        // Handing in more than the total is cut to the total and the user is told.
        enter(add, R.id.et_shangjiaojine, total.add(BigDecimal.ONE).toPlainString());
        waitForToast("上交金额不能超过实收金额");
        assertEquals(all, text(add, R.id.et_shangjiaojine));
        assertEquals("0", text(add, R.id.et_yuliujine));
        // Clearing the reserve puts the whole total back into what is handed in.
        enter(add, R.id.et_yuliujine, "1");
        enter(add, R.id.et_yuliujine, "");
        assertEquals(all, text(add, R.id.et_shangjiaojine));
        enter(add, R.id.et_yuliujine, "1.25");
        // For example, a total of 6 leaves 6 - 1.25 = 4.75 handed in.
        assertEquals(total.subtract(new BigDecimal("1.25")).stripTrailingZeros().toPlainString(),
                text(add, R.id.et_shangjiaojine));

        // Without a payee the handover is refused and the form stays open.
        click(add, R.id.btn_printer);
        waitForToast("请选择收款人");
        assertFalse(add.isFinishing());
        pickPayee(add, 0);
        handOver(add);

        // The next handover starts from what this one left in the till.
        add = start(AddReliefofaShiftActivity.class, null);
        waitFigures(add);
        // The 1.25 kept last time is now the carried reserve, and the cash is 0 since that
        // handover took it all.
        assertEquals("1.25", text(add, R.id.tv_shangciyuliu));
        assertEquals("0", text(add, R.id.tv_xianjinshishou));
        assertEquals("1.25", text(add, R.id.tv_total_num));
        // A reserve of 0 hands in the whole 1.25, leaving nothing to carry.
        enter(add, R.id.et_yuliujine, "0");
        assertEquals("1.25", text(add, R.id.et_shangjiaojine));
        pickPayee(add, 0);
        handOver(add);
    }
}
