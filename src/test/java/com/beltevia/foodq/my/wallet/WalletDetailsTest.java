package com.beltevia.foodq.my.wallet;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.activity.MainActivity;
import com.beltevia.foodq.app.my.activity.WalletDetailActivity;
import com.beltevia.foodq.config.Api;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.Callable;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static android.os.Looper.getMainLooper;
import static com.beltevia.foodq.my.wallet.WalletTest.line;
import static com.beltevia.foodq.my.wallet.WalletTest.rows;
import static com.beltevia.foodq.my.wallet.WalletTest.waitRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The wallet's details, 15 rows a page, the rest on load-more. */
public class WalletDetailsTest extends ShopCase {

    @Test
    public void detailsShowFifteenRowsAndLoadTheRestOnLoadMore() {
        MainActivity main = main(BOSS);
        String first = order(main, "[{\"FOOD_ID\":\"D1004\",\"QUANTITY\":1}]");
        payOnline(main, first, false);
        for (int i = 1; i < 16; i++) {
            payOnline(main, order(main, "[{\"FOOD_ID\":\"D1003\",\"QUANTITY\":1}]"), i % 2 == 0);
        }
        final WalletDetailActivity details = start(WalletDetailActivity.class, null);
        waitRows(details, 15);
        assertEquals("入账(交易完成) +18.00", line(rows(details), 14));
        BGARefreshLayout refresh = (BGARefreshLayout) details.findViewById(R.id.refreshLayout_withdraw);
        refresh.beginLoadingMore();
        waitRows(details, 16);
        assertEquals("入账(交易完成) +2.00", line(rows(details), 15));
        // No page past the last: the list stays as it is.
        refresh.beginLoadingMore();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(16, rows(details).getAdapter().getItemCount());
        // A refresh starts again from the first page.
        refresh.beginRefreshing();
        waitRows(details, 15);
        assertEquals("入账(交易完成) +18.00", line(rows(details), 0));
        refresh.beginLoadingMore();
        waitRows(details, 16);

        // A refunded WeChat order: the refund is listed first and leaves the balance. Entries are
        // timed to the second, so it is refunded once the clock is past the newest entry shown.
        final String newest = text(row(rows(details), 0), R.id.tv_withdraw_date);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()).compareTo(newest) > 0;
            }
        });
        Api.getApiService().requestReturnOrderDC(main.token, main.stoken, main.phone, first).blockingFirst();
        refresh.beginRefreshing();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return line(rows(details), 0).startsWith("微信退款");
            }
        });
        assertEquals("微信退款(交易完成) -2.00", line(rows(details), 0));
        assertEquals("270.00", Api.getApiService().requestBusinessInfo(main.token, main.stoken, main.phone,
                main.business_id).blockingFirst().getDataset().getBALANCE());
    }
}
