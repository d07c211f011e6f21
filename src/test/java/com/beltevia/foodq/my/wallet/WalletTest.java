/*
 * Drives the wallet screens as a shop owner would. Orders are paid online so their amounts land in
 * the wallet, and the balance, the detail list and the withdraw screen are then checked against
 * worked fee sums. Withdrawing needs a bound card, so the first test binds one on the way and then
 * confirms with the SMS code the test backend recorded. The static helpers rows, line and waitRows
 * read the detail list and are also imported by the details test in this package. Each step waits
 * on a view or a toast, because the screens fill in from backend replies that come later.
 */
package com.beltevia.foodq.my.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.activity.MainActivity;
import com.beltevia.foodq.app.my.activity.BindBankActivity;
import com.beltevia.foodq.app.my.activity.WalletActivity;
import com.beltevia.foodq.app.my.activity.WalletDetailActivity;
import com.beltevia.foodq.app.my.activity.WithDrawActivity;
import com.beltevia.foodq.base.CustomWebView;
import com.beltevia.foodq.config.Api;
import com.rey.material.widget.Spinner;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet's balance and details, withdrawing with an SMS code, binding a bank card. */
public class WalletTest extends ShopCase {

    /**
     * A second owner account with nothing paid in and no card bound, so the refusals below see a
     * 0.00 balance.
     */
    private static final String BOSS2 = "13800000003";

    /**
     * Looked up by id on each call, so the polling lambdas read the list as it is at that moment,
     * also after a refresh.
     */
    static RecyclerView rows(WalletDetailActivity a) {
        return (RecyclerView) a.findViewById(R.id.recycler_withdraw);
    }

    /**
     * Joins a row's status text, the text beside it and, after one space, its amount; the Alipay
     * income row below reads 入账(交易完成) +20.00.
     */
    static String line(RecyclerView list, int position) {
        View v = row(list, position);
        return text(v, R.id.tv_withdraw_status) + text(v, R.id.tv_withdraw_s) + " " + text(v, R.id.tv_withdraw_price);
    }

    /**
     * The adapter is null until the first page arrives, hence the null check. The count must match
     * exactly, so waiting for 15 rows does not pass once a load-more has made it 16.
     */
    static void waitRows(final WalletDetailActivity a, final int n) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(a).getAdapter() != null && rows(a).getAdapter().getItemCount() == n;
            }
        });
    }

    /** The bank list, once the backend's banks have arrived. */
    private static Spinner banks(BindBankActivity bind) {
        final Spinner banks = (Spinner) bind.findViewById(R.id.spinner_bank);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Three entries is what the test backend's bank list gives. The second test relies
                // on the default pick and never calls setSelection.
                return banks.getAdapter() != null && banks.getAdapter().getCount() == 3;
            }
        });
        return banks;
    }

    @Test
    public void walletFromMyTabShowsTheTakingsAndWithdrawsThemToABoundCard() throws Exception {
        // The WeChat order comes to 28.00 and the Alipay one to 20.00, the two income rows below,
        // for 48.00 in the wallet.
        MainActivity main = main(BOSS);
        String wx = order(main, "[{\"FOOD_ID\":\"D1002\",\"QUANTITY\":1},{\"FOOD_ID\":\"D1004\",\"QUANTITY\":2}]");
        payOnline(main, wx, false);
        String ali = order(main, "[{\"FOOD_ID\":\"D1003\",\"QUANTITY\":1},{\"FOOD_ID\":\"D1004\",\"QUANTITY\":1}]");
        payOnline(main, ali, true);
        // Cash stays in the till, not in the wallet.
        payCash(main, order(main, "[{\"FOOD_ID\":\"D1002\",\"QUANTITY\":1}]"), 2400);

        // open taps this view, so the test waits until the wallet entry is visible first.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.tv_my_qianbao).getVisibility() == View.VISIBLE;
            }
        });
        ActivityController<WalletActivity> walletC = open(main, R.id.tv_my_qianbao, WalletActivity.class);
        WalletActivity wallet = walletC.get();
        waitText(wallet, R.id.tv_wallet_price, "￥48.00");
        assertTrue(wallet.findViewById(R.id.btn_tixian).isEnabled());

        WalletDetailActivity details = open(wallet, R.id.linear_right_text, WalletDetailActivity.class).get();
        // Newest first: the Alipay order, paid second, is row 0 with +20.00, and the WeChat one is
        // row 1 with +28.00.
        waitRows(details, 2);
        assertEquals("入账(交易完成) +20.00", line(rows(details), 0));
        assertEquals("入账(交易完成) +28.00", line(rows(details), 1));

        ActivityController<WithDrawActivity> withdrawC = open(wallet, R.id.btn_tixian, WithDrawActivity.class);
        WithDrawActivity withdraw = withdrawC.get();
        waitText(withdraw, R.id.tv_withdraw_price, "48.00");
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.tv_add_bank).getVisibility());
        // 0.6% of 48.00, the transfer fee, one day of the 3-yuan daily service charge.
        assertEquals("微信支付手续费:48.0x0.006=0.29元\n\n银联转账手续费:2元/笔\n\n饭萌平台服务费:3.0元(1天)",
                text(withdraw, R.id.tv_shouxufei));
        // 48.00 − 0.29 (48.0 × 0.006 = 0.288, rounded) − 2.00 transfer fee − 3.00 for one day of
        // service = 42.71.
        assertEquals("最终到账  ￥42.71", text(withdraw, R.id.tv_daozhang));
        String rules = fetch(shadowOf((CustomWebView) withdraw.findViewById(R.id.webView_sm)).getLastLoadedUrl());
        assertTrue(rules, rules.contains("提现金额 × 0.6%") && rules.contains("3.00 元/天"));

        BindBankActivity bind = open(withdraw, R.id.tv_add_bank, BindBankActivity.class).get();
        // Index 1 is the bank that shows later as 中国建设银行, and the card number's last four digits,
        // 0123, appear next to it.
        banks(bind).setSelection(1);
        type(bind, R.id.et_card_code, "6227001234567890123");
        type(bind, R.id.et_card_name, "张老板");
        click(bind, R.id.btn_bind_bank);
        waitFinishing(bind);

        // Pausing and resuming the withdraw screen gets it to show the newly bound card, after
        // which the add-card link is gone.
        withdrawC.pause().resume();
        waitText(withdraw, R.id.tv_bank_name, "中国建设银行（尾号 0123）");
        assertEquals(View.GONE, withdraw.findViewById(R.id.tv_add_bank).getVisibility());
        click(withdraw, R.id.tv_withdraw_send);
        waitForToast("验证码发送成功，请注意查收");
        // The code typed is the one the test backend recorded for this phone when the send was
        // tapped.
        type(withdraw, R.id.et_withdraw_code, backend.smsCode(BOSS));
        click(withdraw, R.id.btn_withdraw_confirm);
        waitFinishing(withdraw);

        // After resuming, the whole 48.00 has left the wallet, and at a zero balance the withdraw
        // button is disabled.
        walletC.pause().resume();
        waitText(wallet, R.id.tv_wallet_price, "￥0.00");
        assertFalse(wallet.findViewById(R.id.btn_tixian).isEnabled());
        details = open(wallet, R.id.linear_right_text, WalletDetailActivity.class).get();
        // Four deduction rows now come before the two income rows: 42.71 + 0.29 + 2.00 + 3.00 adds
        // up to the 48.00 withdrawn.
        waitRows(details, 6);
        assertEquals("提现(处理中) -42.71", line(rows(details), 0));
        assertEquals("微信、支付宝手续费(处理中) -0.29", line(rows(details), 1));
        assertEquals("银联手续费(处理中) -2.00", line(rows(details), 2));
        assertEquals("服务费(处理中) -3.00", line(rows(details), 3));
    }

    @Test
    public void withdrawRefusesNoCardNoBalanceAnEmptyOrWrongCodeAndBindRefusesAnEmptyHolder() {
        MainActivity main = main(BOSS2);
        WithDrawActivity withdraw = start(WithDrawActivity.class, null);
        waitText(withdraw, R.id.tv_withdraw_price, "0.00");
        // Advances the main looper by 600 ms before the first tap, so delayed work the screen has
        // posted runs first.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        click(withdraw, R.id.btn_withdraw_confirm);
        waitForToast("请先添加银行卡");
        click(withdraw, R.id.tv_withdraw_send);
        waitForToast("您的余额不足，无法提现");
        // With the balance too low no code goes out, so the backend holds no code for this phone.
        assertEquals(null, backend.smsCode(BOSS2));

        BindBankActivity bind = open(withdraw, R.id.tv_add_bank, BindBankActivity.class).get();
        // Only waits for the banks. The default selection stays and shows later as 中国工商银行, with
        // the card's tail 1111.
        banks(bind);
        type(bind, R.id.et_card_code, "6222020000001111");
        click(bind, R.id.btn_bind_bank);
        waitForToast("请输入持卡人姓名");
        // Spaces pass the screen's check; the backend refuses them.
        ShadowToast.reset();
        // The toast is reset first, so the wait below needs a fresh toast and cannot match the
        // identical one from the empty name.
        type(bind, R.id.et_card_name, "  ");
        click(bind, R.id.btn_bind_bank);
        waitForToast("请输入持卡人姓名");
        assertFalse(bind.isFinishing());
        type(bind, R.id.et_card_name, "李店长");
        click(bind, R.id.btn_bind_bank);
        waitFinishing(bind);

        // This payment leaves 12.00 in the wallet: 12.00 − 0.07 (12 × 0.006 = 0.072) − 2.00 − 3.00
        // = 6.93 to receive.
        payOnline(main, order(main, "[{\"FOOD_ID\":\"D2001\",\"QUANTITY\":1}]"), false);
        withdraw = start(WithDrawActivity.class, null);
        waitText(withdraw, R.id.tv_daozhang, "最终到账  ￥6.93");
        assertEquals("中国工商银行（尾号 1111）", text(withdraw, R.id.tv_bank_name));
        click(withdraw, R.id.tv_withdraw_send);
        waitForToast("验证码发送成功，请注意查收");
        // The countdown: no new code for 60 seconds.
        View send = withdraw.findViewById(R.id.tv_withdraw_send);
        assertEquals("60秒后可重发", text(withdraw, R.id.tv_withdraw_send));
        assertFalse(send.isClickable());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("45秒后可重发", text(withdraw, R.id.tv_withdraw_send));

        click(withdraw, R.id.btn_withdraw_confirm);
        waitForToast("请输入验证码");
        String code = backend.smsCode(BOSS2);
        // Whichever of 000000 and 111111 differs from the real code is typed, so the code is wrong
        // in every case.
        type(withdraw, R.id.et_withdraw_code, code.equals("000000") ? "111111" : "000000");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        click(withdraw, R.id.btn_withdraw_confirm);
        waitForToast("验证码错误");
        assertFalse(withdraw.isFinishing());
        // 15 s + 0.6 s + 46 s takes the countdown past its 60 seconds, so the link reads 获取验证码
        // again and can be clicked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(46));
        assertEquals("获取验证码", text(withdraw, R.id.tv_withdraw_send));
        assertTrue(send.isClickable());
        // Nothing was withdrawn.
        assertEquals("12.00", Api.getApiService().requestBusinessInfo(main.token, main.stoken, main.phone,
                main.business_id).blockingFirst().getDataset().getBALANCE());
    }
}
