/*
 * Checks three screens reached from a boss's My tab: reviews, free-meal orders and the chain-store
 * analysis. Orders are made with the orders helper, given a store, a dish, a price in fen, a count
 * and a state; the screen is then opened and its rows compared once loaded. Reviews come ten to a
 * page and free meals fifteen, the rest after a load-more on the BGARefreshLayout that the test
 * starts and ends itself. The chain test fetches the page its WebView loaded, then picks another
 * store from a popup reached by reflection.
 */
package com.beltevia.foodq.my.staff;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.activity.MainActivity;
import com.beltevia.foodq.app.my.activity.BlackActivity;
import com.beltevia.foodq.app.my.activity.CommentActivity;
import com.beltevia.foodq.app.my.activity.MultipleShopManageActivity;
import com.beltevia.foodq.utils.S;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reviews, free-meal orders with the date search, chain-store analysis. */
public class ListsTest extends StaffCase {

    @Test
    public void reviewsLoadTenAndThenTheRest() {
        MainActivity home = myTab(BOSS);
        // The ids come in creation order, so index i is rated by 顾客(i+1).
        List<String> ids = orders(home, "B1001", "D1004", 200, 12, "paid");
        for (int i = 0; i < ids.size(); i++) {
            backend.rateOrder(ids.get(i), "顾客" + (i + 1), "很好吃" + (i + 1));
        }
        final CommentActivity reviews = open(home, R.id.tv_my_tucao, CommentActivity.class).get();
        final ListView lv = reviews.findViewById(R.id.lv_comment);
        // The first page holds ten of the twelve reviews.
        waitFor(() -> lv.getAdapter() != null && lv.getCount() == 10);
        // Settling lets the list lay out, so getChildAt(0) has a row to read.
        settle();
        String first = texts(lv.getChildAt(0));
        // Newest first: the twelfth order shows ￥24, twelve times the 200 fen price, so the n-th
        // order holds n portions.
        assertTrue(first, first.startsWith("顾客12 | ￥24 | 很好吃12 | "));

        BGARefreshLayout more = reviews.findViewById(R.id.refreshLayout_black);
        more.beginLoadingMore();
        waitFor(() -> lv.getCount() == 12);
        // The load-more state is ended before the list is scrolled and asked again.
        more.endLoadingMore();
        // Position 11, the last of twelve, brings the oldest review into the attached rows.
        lv.setSelection(11);
        settle();
        String last = texts(lv.getChildAt(lv.getChildCount() - 1));
        assertTrue(last, last.startsWith("顾客1 | ￥2 | 很好吃1 | "));
        // No third page: nothing more is asked for.
        more.beginLoadingMore();
        settle();
        // Still twelve: the second load-more added no rows.
        assertEquals(12, lv.getCount());
    }

    @Test
    public void freeMealsLoadMoreAndSearchByDate() {
        MainActivity home = myTab(BOSS);
        orders(home, "B1001", "D1004", 200, 17, "free");
        final BlackActivity black = open(home, R.id.tv_my_black, BlackActivity.class).get();
        final ExpandableListView elv = black.findViewById(R.id.elv_black);
        // With fifteen to a page, 15 of the 17 groups show first.
        waitFor(() -> elv.getExpandableListAdapter() != null && elv.getCount() == 15);
        // Expanding group 0 puts its detail row at child 1, under the header, so the two are read
        // together.
        elv.expandGroup(0);
        settle();
        String newest = texts(elv.getChildAt(0)) + " | " + texts(elv.getChildAt(1));
        assertTrue(newest, newest.contains("￥34") && newest.contains("共17份") && newest.contains("备注：熟客免单17"));

        BGARefreshLayout more = black.findViewById(R.id.refreshLayout_black);
        more.beginLoadingMore();
        waitFor(() -> elv.getExpandableListAdapter().getGroupCount() == 17);
        more.endLoadingMore();
        // Position 17 is past the last group, so the bottom row is the oldest order: one portion,
        // 2 yuan.
        elv.setSelection(17);
        settle();
        assertTrue(texts(elv.getChildAt(elv.getChildCount() - 1)).contains("￥2"));

        // The search asks for the first page, whatever page the list was scrolled to.
        Calendar c = Calendar.getInstance();
        // The month is made 1-based by adding 1, and no part is zero-padded, so single-digit
        // months and days stay one digit, as the picker writes them.
        String month = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-";
        String today = month + c.get(Calendar.DAY_OF_MONTH);
        // All seventeen orders were made today, so a search from today to today finds each one.
        assertEquals(17, search(black, today, today));
        // Dates as the picker writes them, unpadded: the 1st to the 9th of this month.
        assertEquals(c.get(Calendar.DAY_OF_MONTH) <= 9 ? 17 : 0, search(black, month + "1", month + "9"));
    }

    @Test
    public void chainAnalysisShowsEachStoresDayFromItsOrders() throws Exception {
        MainActivity home = myTab(BOSS);
        MultipleShopManageActivity chain = open(home, R.id.tv_my_liansuodian, MultipleShopManageActivity.class).get();
        assertEquals("连锁店经营分析", text(chain, R.id.tv_title_text));
        String url = shadowOf((WebView) chain.findViewById(R.id.webView_multipleshop_manage)).getLastLoadedUrl();
        // Only the start is fixed: the API base, the parent chain and the role; whatever follows
        // the last & is not checked.
        assertTrue(url, url.startsWith(chain.getString(R.string.api_base_url)
                + "dc/appBusiness/toUnionStatisticDown.nla?PARENT_TYPE_ID=B1000&ROLE=BOSS&"));
        // Before any order the second store shows a row of zeros.
        assertTrue(fetch(url).contains("<tr><td>味道餐饮解放店</td><td>0</td><td>0.00</td><td>0.00</td><td>0</td></tr>"));

        orders(chain, "B1002", "D2001", 1200, 1, "paid");
        orders(chain, "B1002", "D2001", 1200, 1, "free");
        orders(chain, "B1002", "D2001", 1200, 2, "open");
        String page = fetch(url);
        // One paid, one free and two open orders show as four orders for the store.
        assertTrue(page, page.contains("<tr><td>味道餐饮解放店</td><td>4</td><td>12.00</td><td>36.00</td><td>1</td></tr>"));

        // The title switches the store.
        click(chain, R.id.tv_title_text);
        // The popup is reached through private fields by reflection, so the field names
        // mListPopWindow and mContentView must stay as they are.
        View list = ReflectionHelpers.getField(ReflectionHelpers.getField(chain, "mListPopWindow"), "mContentView");
        RecyclerView stores = list.findViewById(R.id.recyclerView);
        // The popup's content is not laid out by a window here, so it is measured and laid out by
        // hand at 1080 px wide to create its rows before child 1 is clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        stores.getChildAt(1).performClick();
        assertEquals("味道餐饮解放店", text(chain, R.id.tv_title_text));
        // The chosen store is kept in S under business_id, read here with an empty default.
        assertEquals("B1002", S.get("business_id", ""));
    }

    /** Searches between two dates; the count of orders listed once the loading dialog closes. */
    private static int search(BlackActivity black, String from, String to) {
        ((TextView) black.findViewById(R.id.tv_date_star)).setText(from);
        ((TextView) black.findViewById(R.id.tv_date_end)).setText(to);
        // The search shows a loading dialog; once it stops showing, the reply has been applied and
        // the group count is the number of orders found.
        click(black, R.id.btn_search_order);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        settle();
        return ((ExpandableListView) black.findViewById(R.id.elv_black)).getExpandableListAdapter().getGroupCount();
    }
}
