/*
 * Tests the checkout screen opened from the unpaid orders list: cash with a discount, card, the
 * WeChat and Alipay QR codes, and the personal collection code. Each test signs in, creates orders
 * at the backend, reaches the screen through checkout, fills the dialog with enter and then reads
 * back what the backend stored. ORDER_AMOUNT and DISCOUNT_AMOUNT come back in fen and TOTAL_AMOUNT
 * in yuan. later advances main-looper time, because the screens post delayed work and keep asking
 * the backend while a code is unpaid.
 */
package com.beltevia.foodq.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.order.activity.CheckBigImageActivity;
import com.beltevia.foodq.app.order.activity.CheckOutActivity;
import com.beltevia.foodq.app.order.activity.PaidStaticActivity;
import com.beltevia.foodq.app.order.activity.PersonCheckoutActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checking out an order (CheckOutActivity) from the unpaid list's 结账. */
public class CheckoutTest extends OrderTabCase {

    /**
     * Opens the order's row in the unpaid list, taps 结账 and follows the activity that starts. It
     * waits until the order number is shown, lets pending replies land, then lets 600 ms pass, so
     * the screen is ready to use.
     */
    private CheckOutActivity checkout(final String orderId) {
        final ExpandableListView lv = list(0);
        open(lv, waitIndex(lv, orderId)).findViewById(R.id.btn_check).performClick();
        final CheckOutActivity screen = follow(mainCtl.get(), CheckOutActivity.class);
        waitFor(() -> text(screen, R.id.tv_tabnum_num).equals("订单号：" + held(orderId, "UNIQUE_ID")));
        landReplies();
        later(600);
        return screen;
    }

    private static void later(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The checkout dialog's view, from the screen's 结账 button. */
    private static View dialog(CheckOutActivity screen) {
        // Returns the latest dialog's decor view, so its fields can be found by id just like a
        // screen's.
        click(screen, R.id.btn_chickout);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Types into a field as the user does (it has the focus); returns "received/discount". */
    private static String enter(View d, int id, String text) {
        d.findViewById(id).requestFocus();
        ((EditText) d.findViewById(id)).setText(text);
        // Read back after the screen has reacted; against a 48 total, typing 45.55 gives
        // 45.55/2.45.
        return text(d, R.id.et_practical_price) + "/" + text(d, R.id.et_discounts_price);
    }

    @Test
    public void cashWithADiscountIsSentInFenAndTheListsFollow() {
        Intent main = signIn();
        String id = order("1", "D1002", 2);
        openOrderTab(main);
        CheckOutActivity screen = checkout(id);
        assertEquals("1号桌结账 | 共 2 份 | 总价 ￥48", text(screen, R.id.tv_title_text) + " | "
                + text(screen, R.id.tv_sum_number) + " | " + text(screen, R.id.tv_summoney_chickout));
        View d = dialog(screen);
        assertEquals("总计：￥48", text(d, R.id.tv_custom_price));
        // Above the total, received is clamped to it; a discount too, with a warning.
        assertEquals("48/0", enter(d, R.id.et_practical_price, "60"));
        // A discount of 50 exceeds the 48 total: received drops to 0, the discount is set to 48,
        // and a toast warns.
        assertEquals("0/48", enter(d, R.id.et_discounts_price, "50"));
        assertEquals("优惠金额不能超出实收金额", ShadowToast.getTextOfLatestToast());
        // Received less than the amount: the rest is the discount.
        assertEquals("45.55/2.45", enter(d, R.id.et_practical_price, "45.55"));
        click(d, R.id.btn_check_confirm);
        waitForToast("当前订单结账成功");
        assertTrue(screen.isFinishing());
        // 45.55 received out of 48 leaves a 2.45 discount, stored as 245 fen. The total 48 is
        // stored as 4800, and OPERATION_PAY 1 marks cash.
        assertEquals("CHECKEDOUT 1 4800 245 45.55", held(id, "STATUS") + " " + held(id, "OPERATION_PAY") + " "
                + held(id, "ORDER_AMOUNT") + " " + held(id, "DISCOUNT_AMOUNT") + " " + held(id, "TOTAL_AMOUNT"));

        comeBack();
        ((ViewPager) orderTab.getView().findViewById(R.id.vp_order)).setCurrentItem(1);
        // list(1) is the checked-out list that the pager was just moved to.
        ExpandableListView paid = list(1);
        View row = open(paid, waitIndex(paid, id));
        // Only the text from 共2份 up to the reprint button is kept, so the order number and times
        // drop out.
        assertEquals("共2份  实收  | ￥45.55 | 优惠 | ￥2.45 | 应收 | ￥48 | 下单人：张老板 | 结账人：张老板",
                texts(row).replaceAll("^.*?共2份", "共2份").replaceAll(" \\| 补打.*", ""));
    }

    @Test
    public void anEmptyReceivedIsRefusedThenCardPaysAndNotNowLeavesAnOrderUnpaid() {
        Intent main = signIn();
        String notNow = order("2", "D1004", 1);
        String id = order("1", "D1003", 1, "D1004", 2);
        openOrderTab(main);
        CheckOutActivity screen = checkout(id);
        // An empty received moves the whole total into the discount: the sum no longer matches.
        View d = dialog(screen);
        assertEquals("/22", enter(d, R.id.et_practical_price, ""));
        click(d, R.id.btn_check_confirm);
        waitForToast("实收金额与优惠金额之和应等于订单金额 22.00");
        // The refused checkout leaves the order unpaid at the backend.
        assertEquals("OUTSTANDING", held(id, "STATUS"));

        later(600);
        d = dialog(screen);
        // Choosing card stores OPERATION_PAY 5. One D1003 and two D1004 total 22.0.
        click(d, R.id.linear_is_card);
        click(d, R.id.btn_check_confirm);
        waitForToast("当前订单结账成功");
        assertEquals("5 22.0", held(id, "OPERATION_PAY") + " " + held(id, "TOTAL_AMOUNT"));

        comeBack();
        screen = checkout(notNow);
        // The title bar's right action closes checkout without paying, so this order stays
        // OUTSTANDING.
        click(screen, R.id.linear_right_text);
        assertTrue(screen.isFinishing());
        assertEquals("OUTSTANDING", held(notNow, "STATUS"));
    }

    @Test
    public void wechatAndAlipayCodesArePolledUntilTheCustomerPays() throws Exception {
        Intent main = signIn();
        String ali = order("3", "D1002", 1);
        String wx = order("2", "D1004", 3);
        openOrderTab(main);
        // Each entry holds the order id, the name in the hint, the OPERATION_PAY value that also
        // picks the radio button, and the paid amount: three of D1004 are ￥6 and one D1002 is ￥24.
        for (String[] way : new String[][]{{wx, "微信", "2", "￥6"}, {ali, "支付宝", "3", "￥24"}}) {
            CheckOutActivity screen = checkout(way[0]);
            click(screen, way[2].equals("2") ? R.id.rb_wechat : R.id.rb_alipay);
            later(600);
            CheckBigImageActivity code = follow(screen, CheckBigImageActivity.class);
            assertEquals("请出示给客户用" + way[1] + "扫码进行支付", text(code, R.id.tv_hint));
            String url = code.getIntent().getStringExtra("url");
            // The QR image is decoded and must carry the same URL the code screen was given.
            assertEquals(url, decode(((BitmapDrawable) ((ImageView) code.findViewById(R.id.iv_code)).getDrawable()).getBitmap()));

            // Unpaid, the checkout screen keeps asking and opens nothing.
            later(7000);
            // A short real sleep before idle() gives replies that do not come through looper time
            // alone a chance to arrive.
            Thread.sleep(300);
            idle();
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertEquals("OUTSTANDING", held(way[0], "STATUS"));

            // Marks the code's URL as paid at the backend. The loop then allows up to 20 rounds of
            // 3 s for the screen's polling to see it and start PaidStaticActivity.
            backend.payCode(url);
            Intent done = null;
            for (int i = 0; i < 20 && done == null; i++) {
                later(3000);
                Thread.sleep(200);
                idle();
                done = shadowOf(screen).getNextStartedActivity();
            }
            assertEquals(PaidStaticActivity.class.getName(), done.getComponent().getClassName());
            assertTrue(screen.isFinishing() && code.isFinishing());
            // The recorded intent is started by hand so the paid screen can be read.
            PaidStaticActivity result = start(PaidStaticActivity.class, done);
            assertEquals("支付成功 | 订单号：" + held(way[0], "UNIQUE_ID") + " | " + way[3], text(result, R.id.tv_paid_status)
                    + " | " + text(result, R.id.tv_paid_orderid) + " | " + text(result, R.id.tv_paid_price));
            assertEquals(way[2], held(way[0], "OPERATION_PAY"));
            comeBack();
        }
    }

    @Test
    public void thePersonalCollectionCodeChecksOutWithItsOwnPayType() {
        // The personal account and its WeChat code, as the settings screen keeps them.
        setStore("IS_ACCOUNT", "1");
        setStore("WX_QCODE", "qcode/wx.png");
        try {
            Intent main = signIn();
            String id = order("1", "D1002", 1, "D1004", 1);
            openOrderTab(main);
            CheckOutActivity screen = checkout(id);
            click(screen, R.id.rb_wechat);
            // With the personal account on, WeChat starts PersonCheckoutActivity for a result
            // instead of the QR screen.
            Intent next = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals(PersonCheckoutActivity.class.getName(), next.getComponent().getClassName());
            PersonCheckoutActivity person = start(PersonCheckoutActivity.class, next);
            View v = person.getWindow().getDecorView();
            assertEquals("总计：￥26", text(v, R.id.tv_custom_price));
            assertEquals("26/0", enter(v, R.id.et_practical_price, "26"));
            // D1002 + D1004 = 26, so receiving 25 leaves a discount of 1, stored as 100 fen with
            // OPERATION_PAY 8.
            assertEquals("25/1", enter(v, R.id.et_practical_price, "25"));
            click(person, R.id.btn_check_confirm);
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            waitForToast("当前订单结账成功");
            assertTrue(person.isFinishing());
            assertEquals("8 100 25.0", held(id, "OPERATION_PAY") + " " + held(id, "DISCOUNT_AMOUNT") + " "
                    + held(id, "TOTAL_AMOUNT"));
            // Its result closes the checkout screen too.
            shadowOf(screen).receiveResult(next, shadowOf(person).getResultCode(), null);
            assertTrue(screen.isFinishing());
        } finally {
            // Restored in finally, so later tests run without the personal account or its code.
            setStore("IS_ACCOUNT", "0");
            setStore("WX_QCODE", "");
        }
    }

    /**
     * Copies the bitmap's pixels row by row into an int array, binarizes them and reads one QR
     * code. zxing throws if it finds none, which fails the test.
     */
    private static String decode(Bitmap b) throws Exception {
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }
}
