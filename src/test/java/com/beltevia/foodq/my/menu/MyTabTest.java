/*
 * Drives the main screen under Robolectric to check the statistics tab and the My tab for several
 * signed-in roles. Tabs are switched by clicking children of the tab layout and idling the main
 * looper. The My tab's entry visibility is then read as a string of 1s and 0s in ENTRIES order and
 * compared with a pattern for each role. The statistics test places and checks out two orders
 * through the app's own API service before opening the tab, then fetches the page its WebView
 * loaded and looks for the totals. The expiry test flips one store's paid flag in the backend and
 * restores it in a finally block.
 */
package com.beltevia.foodq.my.menu;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.activity.MainActivity;
import com.beltevia.foodq.app.my.activity.MenuManagerActivity;
import com.beltevia.foodq.config.Api;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The statistics tab, the My tab: name, role, phone, expiry line, the entries of each role. */
public class MyTabTest extends MenuCase {

    /**
     * Order matters: entries() reads these views in this sequence, so each expected pattern such
     * as 10001111101 maps position by position onto this array, and adding or reordering an id
     * changes every expected string.
     */
    private static final int[] ENTRIES = {R.id.tv_my_caidan, R.id.tv_my_people, R.id.tv_vip, R.id.tv_my_qianbao,
            R.id.tv_my_jiaojieban, R.id.tv_my_black, R.id.tv_my_print_status, R.id.tv_my_liansuodian, R.id.tv_my_tucao,
            R.id.tv_setting, R.id.tv_logout};

    /** Which entries show, as a string of 1 and 0 in the order of ENTRIES. */
    private static String entries(View my) {
        StringBuilder b = new StringBuilder();
        for (int id : ENTRIES) {
            // Only VISIBLE counts as 1; both GONE and INVISIBLE give 0.
            b.append(my.findViewById(id).getVisibility() == View.VISIBLE ? '1' : '0');
        }
        return b.toString();
    }

    private static void tab(MainActivity main, int i) {
        ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(i).performClick();
        // Idling runs the work the click posted, so the newly selected fragment is shown before
        // the caller reads it.
        shadowOf(getMainLooper()).idle();
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        // Uses the default locale and time zone; an offset of -1 gives yesterday as yyyy-MM-dd,
        // and 30 gives the day thirty days ahead.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    @Test
    public void statisticsTabShowsTheStoresDayFromItsOrders() throws Exception {
        MainActivity main = signIn(BOSS);
        // Two orders checked out in cash today, 68 yuan.
        checkedOut(main, "[{FOOD_ID:'D1002',QUANTITY:2},{FOOD_ID:'D1004',QUANTITY:2}]", 5200);
        // 5200 plus 1600 fen is 6800, the 68.00 yuan the page must report; D1004 is ordered 2 plus
        // 8 times, which gives the 米饭 ×10 that ranks first.
        checkedOut(main, "[{FOOD_ID:'D1004',QUANTITY:8}]", 1600);
        // Index 2 is the tab that shows the fragment tagged statisticsFragment.
        tab(main, 2);
        Fragment stats = main.getSupportFragmentManager().findFragmentByTag("statisticsFragment");
        assertEquals(true, stats.isVisible());
        WebView web = stats.getView().findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        // The signed-in store and role are appended as query parameters to the configured
        // statistics base URL.
        assertEquals(main.getString(R.string.statistics_base_url) + "dc/appBusiness/toStatisticDown.ndo?BUSINESS_ID=B1001&ROLE=BOSS", url);
        // The page is fetched outside the WebView so its HTML can be searched as text.
        String page = fetch(url);
        assertTrue(page, page.contains("结账订单：2 单，营业额：68.00 元")
                && page.contains("<tr><td>现金/刷卡</td><td>2</td><td>68.00</td></tr><tr><td>线上支付</td><td>0</td><td>0.00</td></tr>")
                && page.contains("<ol><li>米饭 ×10</li><li>鱼香肉丝 ×2</li></ol>"));
    }

    /** An order placed and paid in cash through the app's own requests. */
    private static void checkedOut(MainActivity a, String entities, long fen) {
        // blockingFirst waits for the first reply of the request, so the order exists and its
        // ORDER_ID is known before checkout is requested.
        String id = Api.getApiService().requestSubmitOrders(a.token, a.stoken, a.phone, a.business_id, "1", "1", entities,
                a.user_business_id, "EATINSHOP", "", "").blockingFirst().getDataset().getORDER_ID();
        // The amount goes as a string of fen; 0000 is the status the test expects back.
        assertEquals("0000", Api.getApiService().requestCheckOutOrder(a.token, a.stoken, a.phone, id, String.valueOf(fen),
                "0", "1").blockingFirst().getStatus());
    }

    @Test
    public void bossOfAChainStoreSeesEveryEntry() {
        MainActivity main = signIn(BOSS);
        tab(main, 3);
        View my = my(main);
        assertEquals("味道餐饮中山店", text(my, R.id.tv_my_name));
        assertEquals("张老板", text(my, R.id.tv_my_role));
        assertEquals(BOSS, text(my, R.id.tv_my_phone));
        // Daily charge: no expiry line. No agent type: the wallet; members on; a store of a chain.
        assertEquals(View.GONE, my.findViewById(R.id.linear_date).getVisibility());
        // A chain-store boss sees all eleven entries.
        assertEquals("11111111111", entries(my));
        my.findViewById(R.id.tv_my_caidan).performClick();
        startedOf(main, MenuManagerActivity.class);
    }

    @Test
    public void cashierLosesStaffMembersWalletAndSettings() {
        View my = my(signIn("13800000002"));
        assertEquals("王收银", text(my, R.id.tv_my_role));
        assertEquals("味道餐饮中山店", text(my, R.id.tv_my_name));
        // Against the boss pattern, the second, third, fourth and tenth entries are hidden: staff,
        // members, wallet and settings.
        assertEquals("10001111101", entries(my));
    }

    @Test
    public void rechargeModeShowsTheExpiryLineAndAgentKtHidesTheWallet() {
        MainActivity main = signIn("13800000004");
        View my = my(main);
        assertEquals("东门小馆", text(my, R.id.tv_my_name));
        assertEquals(View.VISIBLE, my.findViewById(R.id.linear_date).getVisibility());
        // Unpaid: it ran out yesterday, no day left.
        assertEquals("到期时间： " + day(-1) + " ", text(my, R.id.tv_my_date));
        assertEquals("剩余： 0 天", text(my, R.id.tv_my_day));
        // Members, wallet and chain-store entries are hidden for this store.
        assertEquals("11001110111", entries(my));
        // Paid meanwhile: showing the tab again asks again.
        backend.setServicePaid("B1003", true);
        try {
            // Leaving for tab 0 and coming back to tab 3 makes the tab ask again; once paid, 30
            // days remain.
            tab(main, 0);
            tab(main, 3);
            waitFor(() -> text(my, R.id.tv_my_day).equals("剩余： 30 天"));
            assertEquals("到期时间： " + day(30) + " ", text(my, R.id.tv_my_date));
        } finally {
            backend.setServicePaid("B1003", false);
        }
    }
}
