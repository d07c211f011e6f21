/*
 * End-to-end Robolectric tests of the ordering flows, run against a local backend that is replaced
 * before each test. Each test logs in through home(), then builds each next screen with
 * Robolectric from the intent the previous screen started. It acts through the views: clicks, long
 * presses, touch events on the count buttons, dialogs and a popup. The helpers advance the main
 * looper instead of sleeping. tapIn and tap idle past the tap guard before clicking. Results are
 * checked on screen, by flattening TextViews to bracketed text, and in the backend, by reading its
 * order store through reflection. The cart singleton carries state between the menu and confirm
 * screens within a test.
 */
package com.beltevia.foodq.ordering;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.AppTestCase;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.activity.MainActivity;
import com.beltevia.foodq.app.main.activity.QrCodeScanActivity;
import com.beltevia.foodq.app.order.activity.CheckOutActivity;
import com.beltevia.foodq.app.order.activity.EditBlackActivity;
import com.beltevia.foodq.app.service.activity.ConfirmOrderActivity;
import com.beltevia.foodq.app.service.activity.OrderingActivity;
import com.beltevia.foodq.app.service.activity.QuickCheckOutActivity;
import com.beltevia.foodq.app.service.activity.QuickOrderListActivity;
import com.beltevia.foodq.app.service.activity.ReturnFoodActivity;
import com.beltevia.foodq.app.service.bean.AddOrderCallbackBean;
import com.beltevia.foodq.backend.Backend;
import com.beltevia.foodq.base.BaseActivity;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.S;
import com.beltevia.foodq.utils.ShoppingCartUtils;
import com.beltevia.foodq.views.AddMoreToCartDialog;
import com.beltevia.foodq.views.ChoiceTableDialog;
import com.beltevia.foodq.views.QuickCheckOutDialog;
import com.beltevia.foodq.views.ReturnFoodDialog;
import com.beltevia.foodq.widgets.SpecDialog;
import com.mcxtzhang.lib.AnimShopButton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Taking an order, opening and closing the store, adding and returning dishes,
 * quick checkout by table and the customer's QR order. The merchant's service stays unpaid, so
 * ordering starts at OrderingActivity itself.
 */
public class OrderingTest extends AppTestCase {

    /**
     * Runs before every test, so each test starts from the seeded data and not from orders an
     * earlier test placed, paid or cancelled.
     */
    @Before
    public void fresh() throws Exception {
        // Hands over the inherited backend field; the static overload replaces what that field
        // holds.
        fresh(backend);
    }

    /** A fresh backend: tables and orders as seeded. */
    static void fresh(Backend old) throws Exception {
        // The running backend is stopped before a new one is started on the same port, and the new
        // instance goes into the shared field that the next call stops in turn.
        old.stop();
        backend = Backend.start(8765);
    }

    /** Menu by category, tap, quantity dialog, spec dialog, cart panel, confirm, submit, checkout. */
    @Test
    public void takeOrder() {
        // Logging in and opening the main screen first stores the pay mode that the menu's prices
        // follow.
        home();
        OrderingActivity o = openMenu(null);
        // Categories: the special-price one first, then the store's own.
        assertTrue(texts(o.findViewById(R.id.rv_sort)).matches("\\[今日特价].*\\[热菜].*\\[主食].*"));
        // Both the current and the original price are shown; the assertions fix the special price
        // at 25 against 28.
        View chicken = dish(o, "宫保鸡丁");
        assertEquals("￥25", text(chicken, R.id.tv_price));
        assertEquals("￥28", text(chicken, R.id.tv_original_price));

        // A plain click puts one 宫保鸡丁 in the cart; it is part of the later total of 111.
        chicken.performClick();

        // Long press: the quantity dialog refuses 0, then takes 2.
        dish(o, "鱼香肉丝").performLongClick();
        // settle lets the long press post its dialog before waitDialog looks for it.
        settle();
        AddMoreToCartDialog more = waitDialog(AddMoreToCartDialog.class);
        type(more, R.id.et_input_number, "0");
        more.findViewById(R.id.btn_check_confirm).performClick();
        // A count of 0 leaves the dialog open with a toast; only the second confirm, with 2,
        // closes it.
        assertEquals("请输入正确的数量", ShadowToast.getTextOfLatestToast());
        type(more, R.id.et_input_number, "2");
        more.findViewById(R.id.btn_check_confirm).performClick();
        settle();
        assertFalse(more.isShowing());

        // A dish with specs: its spec dialog adds per spec, at the spec's price.
        tapDish(o, "牛肉面");
        // The first add below goes to the spec selected when the dialog opens, which the stored
        // order shows as 大碗 at 22.
        SpecDialog spec = waitDialog(SpecDialog.class);
        AnimShopButton count = spec.findViewById(R.id.btn_add_cart);
        tapButton(count, true);
        ViewGroup tags = spec.findViewById(R.id.tagcloud_type);
        // Picking the second tag switches the spec, and the same count button then counts 小碗.
        tags.getChildAt(1).performClick();
        assertEquals("(小碗)", text(spec.findViewById(R.id.tv_spec_name)));
        tapButton(count, true);
        tapButton(count, true);
        tapButton(count, false);
        // Two adds and one take-away for 小碗: 0, 1, 2, back to 1.
        assertEquals(1, count.getCount());
        spec.findViewById(R.id.iv_cancel).performClick();

        // Worked total: 宫保鸡丁 25, plus 鱼香肉丝 2 × 24 = 48, plus 牛肉面 大碗 22 and 小碗 16, gives 111.
        assertEquals("合计￥111", text(o, R.id.tv_total_price));
        // The menu row counts both specs of the dish together, 1 + 1.
        assertEquals("2", text(dish(o, "牛肉面"), R.id.tv_foods_num));

        // The cart panel lists the lines; its "-" takes one 鱼香肉丝 away, "+" puts it back.
        click(o, R.id.iv_car);
        RecyclerView lines = o.findViewById(R.id.recycler_view);
        // settle before counting, so the panel's list is laid out.
        settle();
        // Four lines, one per dish and spec: the two noodle specs are separate lines.
        assertEquals(4, lines.getChildCount());
        View fish = row(lines, "鱼香肉丝");
        assertEquals("￥48", text(fish, R.id.tv_price));
        // Taking one 鱼香肉丝 away removes 24: 111 − 24 = 87.
        tapButton(fish.findViewById(R.id.btnEle), false);
        assertEquals("合计￥87", text(o, R.id.tv_total_price));
        tapButton(row(lines, "鱼香肉丝").findViewById(R.id.btnEle), true);
        assertEquals("合计￥111", text(o, R.id.tv_total_price));

        // Confirm: counts and total; no table chosen is refused, then 2号桌 from the table dialog.
        ConfirmOrderActivity confirm = next(o, R.id.btn_settle, ConfirmOrderActivity.class).get();
        // Five portions: 1 + 2 + 1 + 1.
        assertEquals("共5份 共计", text(confirm, R.id.tv_confirm_num));
        assertEquals("￥111", text(confirm, R.id.tv_confirm_price));
        // Confirming with no table picked only shows a toast and places nothing.
        tap(confirm, R.id.btn_confirm_order);
        assertEquals("请选择餐桌", ShadowToast.getTextOfLatestToast());
        tap(confirm, R.id.tv_input_tablenum);
        ChoiceTableDialog tables = waitDialog(ChoiceTableDialog.class);
        RecyclerView rv = tables.findViewById(R.id.rv_choice_table);
        settle();
        // The row is found by its bracketed name and tapping it closes the dialog with that table
        // chosen.
        row(rv, "2号桌").performClick();
        assertEquals("2号桌", text(confirm, R.id.tv_input_tablenum));
        type(confirm, R.id.et_confirm_remark, "少放盐");
        tap(confirm, R.id.btn_confirm_order);
        // On success the confirm screen starts checkout, and the cart singleton is emptied.
        waitForToast("下单成功");
        Intent checkout = nextStarted(confirm);
        assertEquals(0, ShoppingCartUtils.getInstance().getTotalQuantity());

        // The backend's own record: table number, type, remark, amount in hundredths (111 becomes
        // 11100) and portion count.
        Map<String, Object> held = order(checkout.getStringExtra("orderid"));
        assertEquals("2 EATINSHOP 少放盐 11100 5", held.get("RAMADHIN") + " " + held.get("ORDER_TYPE") + " "
                + held.get("REMARKS") + " " + held.get("ORDER_AMOUNT") + " " + held.get("TOTAL_QUANTITY"));
        // dishes sorts its lines, so this list does not follow the order of the taps.
        assertEquals("[宫保鸡丁 x1 25.0, 牛肉面(大碗) x1 22.0, 牛肉面(小碗) x1 16.0, 鱼香肉丝 x2 24.0]",
                dishes(held).toString());

        // The checkout screen is built from the intent the confirm screen started and needs its
        // own load before its title shows the table.
        CheckOutActivity pay = Robolectric.buildActivity(CheckOutActivity.class, checkout).setup().get();
        waitFor(() -> text(pay, R.id.tv_title_text).equals("2号桌结账"));
        assertEquals("共 5 份", text(pay, R.id.tv_sum_number));
        assertEquals("总价 ￥111", text(pay, R.id.tv_summoney_chickout));
    }

    /** An order from a table of the grid goes to that table, also when the table dialog is closed unpicked. */
    @Test
    public void anOrderGoesToTheTableShown() {
        // A free table's tap returns the menu intent, so the menu opens already bound to 3号桌.
        OrderingActivity o = openMenu(tapTable(grid(home()).get(), "3号桌"));
        tapDish(o, "鱼香肉丝");
        ConfirmOrderActivity confirm = next(o, R.id.btn_settle, ConfirmOrderActivity.class).get();
        // The table comes from the intent; cancelling the table dialog without a pick must keep
        // it.
        assertEquals("3号桌", text(confirm, R.id.tv_input_tablenum));
        tap(confirm, R.id.tv_input_tablenum);
        waitDialog(ChoiceTableDialog.class).cancel();
        tap(confirm, R.id.btn_confirm_order);
        waitForToast("下单成功");
        // The backend stores only the table number, 3 for 3号桌.
        assertEquals("3", order(nextStarted(confirm).getStringExtra("orderid")).get("RAMADHIN"));
    }

    /** The title pop-up closes the store (no dish can be taken, no order placed) and opens it. */
    @Test
    public void closeAndOpenStore() {
        home();
        OrderingActivity o = openMenu(null);
        // The title icon's resource id shows whether the screen thinks the store is open.
        assertEquals(R.mipmap.icon_store_open, shadowOf(o.findViewById(R.id.iv_title_icon).getBackground()).getCreatedFromResId());
        // One 米饭 goes in the cart while open; the checks below require it to survive closing.
        dish(o, "米饭").performClick();
        settle();

        // Closing goes through the title popup; the wait is on the stored setting, then the
        // backend's business record is checked as well.
        chooseStatus(o, "打烊");
        waitFor(() -> "CLOSING_TIME".equals(S.get("operatingstatus", "")));
        assertEquals("CLOSING_TIME", held("businesses").get(1).get("OPERATING_STATUS"));
        assertEquals(R.mipmap.icon_store_close, shadowOf(o.findViewById(R.id.iv_title_icon).getBackground()).getCreatedFromResId());
        // While closed, a dish tap and the settle button only toast: no screen starts and the cart
        // keeps its single 米饭.
        tapDish(o, "鱼香肉丝");
        assertEquals("当前商户已打烊", ShadowToast.getTextOfLatestToast());
        tap(o, R.id.btn_settle);
        assertEquals("已打烊，不能下单", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(o).getNextStartedActivity());
        assertEquals(1, ShoppingCartUtils.getInstance().getTotalQuantity());
        // One list stays in the frame however often the menu reloads.
        assertEquals(1, ((FrameLayout) o.findViewById(R.id.framelayout_list)).getChildCount());

        // After reopening, one 鱼香肉丝 at 24 joins the 米饭 at 2, giving 26.
        chooseStatus(o, "营业");
        waitFor(() -> "OPEN".equals(S.get("operatingstatus", "")));
        assertEquals("OPEN", held("businesses").get(1).get("OPERATING_STATUS"));
        tapDish(o, "鱼香肉丝");
        assertEquals("合计￥26", text(o, R.id.tv_total_price));

        // The cart panel's clear empties the cart and the counts on the menu.
        click(o, R.id.tv_total_price);
        // Clear empties the singleton cart, zeroes the total and hides the count on each menu row.
        click(o, R.id.tv_delete);
        assertEquals(0, ShoppingCartUtils.getInstance().getTotalQuantity());
        assertEquals("合计￥0", text(o, R.id.tv_total_price));
        assertEquals(View.GONE, dish(o, "鱼香肉丝").findViewById(R.id.tv_foods_num).getVisibility());
    }

    /** The table grid from the home tab; a free table, a table with one order (six actions), one with two. */
    @Test
    @Config(qualifiers = "w400dp-h1400dp")
    public void quickCheckoutByTable() {
        MainActivity home = home();
        // Orders are placed straight through the API before the grid opens, so its first load
        // shows them. Table 1 gets 24 + 2 × 2 = 28; table 3 gets two orders, 25 and 16, for 41.
        String one = place(home, "1", "EATINSHOP", "[{FOOD_ID:'D1002',QUANTITY:1},{FOOD_ID:'D1004',QUANTITY:2}]");
        String a = place(home, "3", "EATINSHOP", "[{FOOD_ID:'D1001',QUANTITY:1}]");
        String b = place(home, "3", "YDDC", "[{FOOD_ID:'D1003_T1002',QUANTITY:1}]");
        // The controller is kept, not just the activity, so the grid can be paused and resumed at
        // the end to reload.
        ActivityController<QuickCheckOutActivity> gridCtl = grid(home);
        QuickCheckOutActivity grid = gridCtl.get();
        RecyclerView rv = grid.findViewById(R.id.rv_quick_checkout);
        // Free tables show no amount; 包间A holds the customer's order waiting to be confirmed.
        assertEquals("[1号桌][刚刚][￥28.0][2号桌][][][3号桌][刚刚][￥41.0][包间A][刚刚][￥28.0]", texts(rv));

        // A free table starts the menu at once, with its number and name as extras.
        Intent free = tapTable(grid, "2号桌");
        assertEquals(OrderingActivity.class.getName() + " 2 2号桌", free.getComponent().getClassName() + " "
                + free.getStringExtra("tablenumber") + " " + free.getStringExtra("tablename"));

        // One order: the dialog and its six actions (each closes it).
        int[] buttons = {R.id.btn_add_food, R.id.btn_returnback_food, R.id.btn_bawangcan, R.id.btn_quick_checkout};
        Class<?>[] screens = {OrderingActivity.class, ReturnFoodActivity.class, EditBlackActivity.class, CheckOutActivity.class};
        // Each pass opens the dialog again, because every action closes it.
        for (int i = 0; i < buttons.length; i++) {
            // A table with one order shows the dialog instead of starting a screen, so tapTable
            // returns null.
            assertNull(tapTable(grid, "1号桌"));
            QuickCheckOutDialog d = waitDialog(QuickCheckOutDialog.class);
            assertEquals("￥28.0", text(d.findViewById(R.id.tv_quick_dialog_price)));
            Intent to = tapIn(grid, d.findViewById(buttons[i]));
            assertEquals(screens[i].getName(), to.getComponent().getClassName());
            assertEquals(one, to.getStringExtra("orderid"));
            // Only the third action, to EditBlackActivity, gets a money extra, the order's 28
            // without decimals.
            assertEquals(i == 2 ? "￥28" : null, to.getStringExtra("money"));
            assertFalse(d.isShowing());
        }
        tapTable(grid, "1号桌");
        tapIn(grid, waitDialog(QuickCheckOutDialog.class).findViewById(R.id.btn_printer_again));
        waitForToast("打印成功");
        // The backend's print counter goes from 0 to 1.
        assertEquals("1", order(one).get("PRINT_QUANTITY"));
        tapTable(grid, "1号桌");
        tapIn(grid, waitDialog(QuickCheckOutDialog.class).findViewById(R.id.btn_cancel_order));
        // Cancel first asks for confirmation, which positive accepts.
        positive();
        waitForToast("订单取消成功");
        assertEquals("CANCEL", order(one).get("STATUS"));
        // Once its order is cancelled, table 1 shows as free again, with empty time and amount.
        waitFor(() -> texts(rv).startsWith("[1号桌][][]"));

        // Two orders: the table's list; each row's buttons act on that row's order.
        Intent several = tapTable(grid, "3号桌");
        // Two orders on one table start a list screen instead of showing the dialog.
        assertEquals(QuickOrderListActivity.class.getName(), several.getComponent().getClassName());
        QuickOrderListActivity list = Robolectric.buildActivity(QuickOrderListActivity.class, several).setup().get();
        ExpandableListView elv = list.findViewById(R.id.elv_fragment_checkout_quick_order);
        // The adapter appears only after the list request answers, hence the wait for two groups.
        waitFor(() -> elv.getExpandableListAdapter() != null && elv.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("[3号桌][3号][￥25][][刚刚]", texts(elv.getChildAt(0)));
        assertEquals("[预定][4号][￥16][][刚刚]", texts(elv.getChildAt(1)));
        // orderRow expands each group; the child row under it holds that order's buttons.
        View first = orderRow(elv, 0);
        View second = orderRow(elv, 1);
        // Buttons in the first row act on order a and those in the second on order b, so each
        // intent carries the matching id.
        Intent add = tapIn(list, first.findViewById(R.id.btn_sum_order));
        assertEquals(a, add.getStringExtra("orderid"));
        assertEquals("3号桌", add.getStringExtra("tablename"));
        Intent black = tapIn(list, second.findViewById(R.id.btn_black));
        assertEquals(b, black.getStringExtra("orderid"));
        EditBlackActivity edit = Robolectric.buildActivity(EditBlackActivity.class, black).setup().get();
        assertEquals("预定 ￥16", text(edit, R.id.tv_tablenum_edb) + " " + text(edit, R.id.tv_check_edb));
        tapIn(list, first.findViewById(R.id.btn_print_again));
        waitForToast("打印成功");
        assertEquals("1", order(a).get("PRINT_QUANTITY"));
        // Reprinting a leaves b's counter at 0.
        assertEquals("0", order(b).get("PRINT_QUANTITY"));
        tapIn(list, first.findViewById(R.id.btn_cencel));
        positive();
        waitForToast("订单取消成功");
        assertEquals("CANCEL", order(a).get("STATUS"));
        // Cancelling a leaves b outstanding, and the list drops to one group.
        assertEquals("OUTSTANDING", order(b).get("STATUS"));
        waitFor(() -> elv.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("[预定][4号][￥16][][刚刚]", texts(elv.getChildAt(0)));

        // Pausing and resuming makes the grid reload; table 3 then shows only b's 16.
        gridCtl.pause().resume();
        waitFor(() -> texts(rv).contains("[3号桌][刚刚][￥16.0]"));
    }

    /** 加菜 on a table's order opens the menu for it; the confirm screen adds to that order. */
    @Test
    public void addDishesToOrder() {
        MainActivity home = home();
        // The order starts with one 鱼香肉丝 at 24.
        String id = place(home, "1", "EATINSHOP", "[{FOOD_ID:'D1002',QUANTITY:1}]");
        QuickCheckOutActivity grid = grid(home).get();
        tapTable(grid, "1号桌");
        Intent add = tapIn(grid, waitDialog(QuickCheckOutDialog.class).findViewById(R.id.btn_add_food));

        // The add intent opens the menu bound to the existing order.
        OrderingActivity o = openMenu(add);
        // Two plain clicks in a row both count: the order later holds 米饭 x2.
        dish(o, "米饭").performClick();
        dish(o, "米饭").performClick();
        tapDish(o, "宫保鸡丁");
        ConfirmOrderActivity confirm = next(o, R.id.btn_settle, ConfirmOrderActivity.class).get();
        // Type 1: the order's table, no pack switch, no table choice.
        assertEquals("1号桌", text(confirm, R.id.tv_input_tablenum));
        assertEquals(View.GONE, confirm.findViewById(R.id.linear_is_packge).getVisibility());
        tap(confirm, R.id.tv_input_tablenum);
        assertNull(showing(ChoiceTableDialog.class));
        // Three portions, 2 米饭 and 1 宫保鸡丁; the dish already on the order is not counted here.
        assertEquals("共3份 共计", text(confirm, R.id.tv_confirm_num));
        type(confirm, R.id.et_confirm_remark, "米饭要快");
        tap(confirm, R.id.btn_confirm_order);
        waitForToast("下单成功");
        // Adding to an order finishes the confirm screen instead of starting checkout.
        assertTrue(confirm.isFinishing());
        assertEquals(0, ShoppingCartUtils.getInstance().getTotalQuantity());
        Map<String, Object> held = order(id);
        // The order now totals 24 + 2 × 2 + 25 = 53, stored as 5300, with 1 + 2 + 1 = 4 portions.
        assertEquals("[宫保鸡丁 x1 25.0, 米饭 x2 2.0, 鱼香肉丝 x1 24.0]", dishes(held).toString());
        assertEquals(5300L, held.get("ORDER_AMOUNT"));
        assertEquals(4, held.get("TOTAL_QUANTITY"));

        // An order checked out meanwhile takes no more dishes; the cart is kept.
        checkOut(home, id, 5300);
        // The same add intent opens a menu again, now for a paid order.
        o = openMenu(add);
        tapDish(o, "米饭");
        confirm = next(o, R.id.btn_settle, ConfirmOrderActivity.class).get();
        tap(confirm, R.id.btn_confirm_order);
        // The backend refuses: the amount stays 5300 and the menu frame still holds a single list.
        waitForToast("订单已结账或已取消，不能加菜");
        assertEquals(5300L, order(id).get("ORDER_AMOUNT"));
        assertEquals(1, ((FrameLayout) o.findViewById(R.id.framelayout_list)).getChildCount());
        // The cart is kept until the confirm screen's clear, which also resets the menu.
        assertEquals("合计￥2", text(o, R.id.tv_total_price));
        // linear_right1 is the confirm screen's clear action; it needs the confirmation that
        // positive accepts.
        tap(confirm, R.id.linear_right1);
        positive();
        assertTrue(confirm.isFinishing());
        assertEquals("合计￥0", text(o, R.id.tv_total_price));
    }

    /** Return dishes from an unpaid order, then with a refund from a paid one; counts and money are checked. */
    @Test
    public void returnDishes() {
        MainActivity home = home();
        // Three 鱼香肉丝 and two 米饭: 3 × 24 + 2 × 2 = 76.
        String id = place(home, "1", "EATINSHOP", "[{FOOD_ID:'D1002',QUANTITY:3},{FOOD_ID:'D1004',QUANTITY:2}]");
        QuickCheckOutActivity grid = grid(home).get();
        tapTable(grid, "1号桌");
        Intent back = tapIn(grid, waitDialog(QuickCheckOutDialog.class).findViewById(R.id.btn_returnback_food));
        // Two screens from the same intent: stale keeps the counts from before the first return
        // and later offers too many.
        ReturnFoodActivity stale = returnScreen(back);
        ReturnFoodActivity r = returnScreen(back);
        ListView lv = r.findViewById(R.id.lv_food_back);
        // shown drops the time, leaving the header's table and amount, then each dish with its
        // count.
        assertEquals("[1号桌][￥76][鱼香肉丝][x3][米饭][x2]", shown(lv));

        // Unpaid: no money row; the count goes from 1 to what is left, no further.
        ReturnFoodDialog d = returnDialog(lv, 0);
        // Dish 0 is 鱼香肉丝; for an unpaid order the money row is hidden.
        assertEquals(View.GONE, d.findViewById(R.id.linear_price).getVisibility());
        AnimShopButton n = d.findViewById(R.id.asb_dialog_num);
        // The count starts at all 3 and caps there: + keeps 3, three taps of − stop at 1, and +
        // gives 2, so two are returned.
        assertEquals(3, n.getCount());
        tapButton(n, true);
        assertEquals(3, n.getCount());
        tapButton(n, false);
        tapButton(n, false);
        tapButton(n, false);
        assertEquals(1, n.getCount());
        tapButton(n, true);
        d.findViewById(R.id.btn_dialog_confirm).performClick();
        waitForToast("操作成功");
        // Success finishes the return screen.
        assertTrue(r.isFinishing());
        Map<String, Object> held = order(id);
        assertEquals("[米饭 x2 2.0, 鱼香肉丝 x1 24.0]", dishes(held).toString());
        // One 鱼香肉丝 is left: 24 + 2 × 2 = 28, stored as 2800.
        assertEquals(2800L, held.get("ORDER_AMOUNT"));
        r = returnScreen(back);
        assertEquals("[1号桌][￥28][鱼香肉丝][x1][米饭][x2]", shown(r.findViewById(R.id.lv_food_back)));

        // A screen opened before that return offers 3: the backend refuses more than is left.
        d = returnDialog(stale.findViewById(R.id.lv_food_back), 0);
        // The stale screen still offers 3, more than the 1 left.
        d.findViewById(R.id.btn_dialog_confirm).performClick();
        waitForToast("鱼香肉丝 退菜数量不正确，最多可退1份");
        // On refusal the screen stays open and the amount is unchanged.
        assertFalse(stale.isFinishing());
        assertEquals(2800L, order(id).get("ORDER_AMOUNT"));

        // Paid 28: the money row shows; an amount over the dishes and the total is set back, 20 is kept.
        checkOut(home, id, 2800);
        r = returnScreen(back);
        // Row 1 here is 米饭, so two at 2 each make the default money 4.
        d = returnDialog(r.findViewById(R.id.lv_food_back), 1);
        assertEquals(View.VISIBLE, d.findViewById(R.id.linear_price).getVisibility());
        EditText money = d.findViewById(R.id.et_dialog_money);
        assertEquals("4", money.getText().toString());
        // One fewer 米饭 lowers the money with the count: 1 × 2 = 2.
        tapButton(d.findViewById(R.id.asb_dialog_num), false);
        assertEquals("2", money.getText().toString());
        // The field is focused first, as it is for a user's edit.
        money.requestFocus();
        money.setText("30");
        // 30 is over the 28 total, so the field goes back to 2.
        assertEquals("2", money.getText().toString());
        // 20 is kept and sent; one 米饭 is returned and 2000 is recorded as refunded.
        money.setText("20");
        d.findViewById(R.id.btn_dialog_confirm).performClick();
        waitForToast("操作成功");
        held = order(id);
        assertEquals("[米饭 x1 2.0, 鱼香肉丝 x1 24.0]", dishes(held).toString());
        assertEquals(2000L, held.get("REFUND_AMOUNT"));

        // Only 8 of the 28 paid is left to refund.
        r = returnScreen(back);
        d = returnDialog(r.findViewById(R.id.lv_food_back), 0);
        money = d.findViewById(R.id.et_dialog_money);
        money.requestFocus();
        money.setText("10");
        d.findViewById(R.id.btn_dialog_confirm).performClick();
        waitForToast("此订单最多能退8.00元");
        // A refused refund changes neither the refunded amount nor the dishes.
        assertEquals(2000L, order(id).get("REFUND_AMOUNT"));
        assertEquals("[米饭 x1 2.0, 鱼香肉丝 x1 24.0]", dishes(order(id)).toString());
    }

    /** The scan result goes to the scan screen's delegate; the customer's cart becomes an order. */
    @Test
    public void customerQrOrder() {
        // login's returned intent goes unused; the scan screen is built on its own.
        login(BOSS);
        // WeChat: the code's table, then the customer's cart by OPENID.
        Intent next = scan("QR-WX-0001");
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // The confirm type is 2; as the checks below show, in this mode the table cannot be
        // changed.
        assertEquals(2, next.getIntExtra("confirmtype", -1));
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
        assertEquals("3号桌", text(confirm, R.id.tv_input_tablenum));
        // The customer's cart: 宫保鸡丁 25 + 2 米饭 × 2 = 29.
        assertEquals("共3份 共计", text(confirm, R.id.tv_confirm_num));
        assertEquals("￥29", text(confirm, R.id.tv_confirm_price));
        tap(confirm, R.id.tv_input_tablenum);
        assertNull(showing(ChoiceTableDialog.class));
        tap(confirm, R.id.btn_confirm_order);
        waitForToast("下单成功");
        Map<String, Object> held = order(nextStarted(confirm).getStringExtra("orderid"));
        assertEquals("3", held.get("RAMADHIN"));
        assertEquals("ORDER_WXCHAT", held.get("ORDER_SOURCE"));
        assertEquals("[宫保鸡丁 x1 25.0, 米饭 x2 2.0]", dishes(held).toString());
        assertEquals(2900L, held.get("ORDER_AMOUNT"));
        // Placing the order marks the code as used in the backend.
        assertEquals("1", held("qrcodes").get(0).get("USED"));

        // The same code again, and a code the store does not know: the message, no order screen.
        assertNull(scan("QR-WX-0001"));
        // A used code only shows a toast, so scan returned null.
        assertEquals("该订单已提交", ShadowToast.getTextOfLatestToast());
        // An unknown code also only shows a toast.
        assertNull(scan("QR-WX-9"));
        assertEquals("二维码不存在", ShadowToast.getTextOfLatestToast());

        // Alipay ("m" in the result): the cart comes inside the code's value, specs included.
        next = scan("https://qr.alipay.example/QR-ALI-0001");
        // A result of the other form carries its cart in the code itself: one 牛肉面 大碗 at 22 for
        // 2号桌.
        confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, next).setup().get();
        assertEquals("2号桌", text(confirm, R.id.tv_input_tablenum));
        assertEquals("￥22", text(confirm, R.id.tv_confirm_price));
        tap(confirm, R.id.btn_confirm_order);
        waitForToast("下单成功");
        held = order(nextStarted(confirm).getStringExtra("orderid"));
        assertEquals("2", held.get("RAMADHIN"));
        assertEquals("[牛肉面(大碗) x1 22.0]", dishes(held).toString());
    }

    // ---- helpers ----

    static MainActivity home() {
        // The intent login returns is used to build the main screen.
        Intent main = login(BOSS);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The main screen stores the pay mode (specials on or off) that the menu's prices follow.
        waitFor(() -> !"".equals(S.get("paymode", "")));
        // Each call pops one started intent; draining them means later calls see only screens the
        // test itself starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the home tab opened by itself
        }
        return home;
    }

    static ActivityController<QuickCheckOutActivity> grid(MainActivity home) {
        // The grid counts as ready once all four table rows are laid out.
        ActivityController<QuickCheckOutActivity> c = next(home, R.id.btn_home_fast_bill, QuickCheckOutActivity.class);
        waitFor(() -> ((RecyclerView) c.get().findViewById(R.id.rv_quick_checkout)).getChildCount() == 4);
        return c;
    }

    /** An order placed, or paid cash, through the app's own requests. */
    static String place(BaseActivity<?, ?> a, String table, String type, String entities) {
        // Calls the app's API service synchronously through blockingFirst, with the activity's
        // login fields.
        AddOrderCallbackBean r = Api.getApiService().requestSubmitOrders(a.token, a.stoken, a.phone, a.business_id, "1",
                table, entities, a.user_business_id, type, "", "").blockingFirst();
        // Any status other than 0000 fails, with the backend's message as the failure text.
        assertEquals(r.getMsg(), "0000", r.getStatus());
        return r.getDataset().getORDER_ID();
    }

    static void checkOut(BaseActivity<?, ?> a, String id, long fen) {
        // The paid amount is sent as a string of hundredths, for example 5300 for 53.
        assertEquals("0000", Api.getApiService().requestCheckOutOrder(a.token, a.stoken, a.phone, id,
                String.valueOf(fen), "0", "1").blockingFirst().getStatus());
    }

    static OrderingActivity openMenu(Intent intent) {
        // A null intent opens the plain menu; an intent from a table or an order binds the menu to
        // it.
        final OrderingActivity o = Robolectric.buildActivity(OrderingActivity.class, intent).setup().get();
        // Waits for a dish list with items and for the stored operating status that the open/close
        // checks read.
        waitFor(() -> menu(o).getAdapter() != null && menu(o).getAdapter().getItemCount() > 0
                && !"".equals(S.get("operatingstatus", "")));
        settle();
        return o;
    }

    /** The dish list the user sees (the top one in the frame). */
    static RecyclerView menu(OrderingActivity o) {
        FrameLayout frame = o.findViewById(R.id.framelayout_list);
        int n = frame.getChildCount();
        // An empty frame yields a new empty RecyclerView with a null adapter, so openMenu's wait
        // keeps polling instead of failing.
        return n == 0 ? new RecyclerView(o) : frame.getChildAt(n - 1).findViewById(R.id.rv_sort_detail);
    }

    static View dish(OrderingActivity o, String name) {
        RecyclerView rv = menu(o);
        // Only rows near the visible part are bound, so each position is scrolled to and laid out
        // before its holder is looked up.
        for (int p = 0; p < rv.getAdapter().getItemCount(); p++) {
            rv.scrollToPosition(p);
            settle();
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(p);
            // Holders not yet bound and rows without a name view are skipped.
            if (h != null && h.itemView.findViewById(R.id.tv_name) != null && name.equals(text(h.itemView, R.id.tv_name))) {
                return h.itemView;
            }
        }
        // Fails naming the dish when no row matches.
        throw new AssertionError("no dish " + name);
    }

    static void tapDish(OrderingActivity o, String name) {
        // Goes through tapIn, so repeated taps on the same dish count separately.
        tapIn(o, dish(o, name));
    }

    static void chooseStatus(OrderingActivity o, String label) {
        // The title's right part opens a popup; its items are read from the latest popup window.
        tap(o, R.id.linear_right);
        ViewGroup items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.linear_hint_content);
        row(items, label).performClick();
        settle();
    }

    /** Taps a table in the grid; returns the screen it starts (null when it shows a dialog). */
    static Intent tapTable(QuickCheckOutActivity grid, String name) {
        // The row is found by its table name and tapped past the guard.
        return tapIn(grid, row(grid.findViewById(R.id.rv_quick_checkout), name));
    }

    static View row(ViewGroup list, String name) {
        // Matching the bracketed label means only a whole label matches: [1号桌] does not match
        // inside a longer name.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("[" + name + "]")) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists every row as text.
        throw new AssertionError("no row " + name + " in " + texts(list));
    }

    static View orderRow(ExpandableListView elv, int group) {
        // Expanding first makes the child row exist.
        elv.expandGroup(group);
        settle();
        // The child's flat position minus the first visible position is its index among the list's
        // children; with group 0 and its one child expanded and nothing scrolled, group 1's child
        // is flat position 3.
        return elv.getChildAt(elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0))
                - elv.getFirstVisiblePosition());
    }

    /** The scan result handed to the screen as its camera's decoder would. */
    static Intent scan(String result) {
        // Reset so a toast from earlier cannot end the wait.
        ShadowToast.reset();
        QrCodeScanActivity qr = Robolectric.buildActivity(QrCodeScanActivity.class).setup().get();
        // Calls the decoder callback directly; no camera is involved.
        qr.onScanQRCodeSuccess(result);
        // Waits for either outcome, a toast or a started screen; peek leaves the intent queued.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(qr).peekNextStartedActivity() != null);
        // Returns that intent, or null when only a toast came.
        return shadowOf(qr).getNextStartedActivity();
    }

    static ReturnFoodActivity returnScreen(Intent intent) {
        // Ready once the list has its header row and at least one dish row.
        ReturnFoodActivity r = Robolectric.buildActivity(ReturnFoodActivity.class, intent).setup().get();
        waitFor(() -> ((ListView) r.findViewById(R.id.lv_food_back)).getChildCount() > 1);
        return r;
    }

    /** The return list, its time left out. */
    static String shown(ListView lv) {
        // Removes bracketed text that begins with 20, two digits and a dash.
        return texts(lv).replaceAll("\\[20\\d\\d-[^]]*]", "");
    }

    static ReturnFoodDialog returnDialog(ListView lv, int dish) {
        // Reset so the next toast read comes from this dialog.
        ShadowToast.reset();
        // dish + 1 skips the header row at index 0.
        lv.getChildAt(dish + 1).findViewById(R.id.iv_return_item).performClick();
        return waitDialog(ReturnFoodDialog.class);
    }

    /** The newest showing dialog of this type (the home tab may show its own meanwhile). */
    @SuppressWarnings("unchecked")
    static <T extends Dialog> T waitDialog(final Class<T> type) {
        // A one-element array lets the lambda store the dialog it found.
        final Dialog[] found = new Dialog[1];
        waitFor(() -> (found[0] = showing(type)) != null);
        return (T) found[0];
    }

    static Dialog showing(Class<? extends Dialog> type) {
        Dialog found = null;
        // Keeps the last match, the newest shown, and only while it is still showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                found = d;
            }
        }
        return found;
    }

    static void positive() {
        // The confirmation is a MaterialDialog; its positive button accepts.
        waitDialog(MaterialDialog.class).getActionButton(DialogAction.POSITIVE).performClick();
        settle();
    }

    /** A tap on the "+" (right half) or "-" (left half). */
    static void tapButton(View b, boolean add) {
        // x at three quarters of the width hits +, at one quarter hits −; a width of 200 gives 150
        // or 50.
        float x = b.getWidth() * (add ? 0.75f : 0.25f);
        long t = SystemClock.uptimeMillis();
        // Down then up at one point, at the same time, make a tap for the button's touch handling.
        b.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, b.getHeight() / 2f, 0));
        b.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, b.getHeight() / 2f, 0));
        settle();
    }

    /** A tap past the 500 ms double-tap guard; returns the screen it starts, if any. */
    static Intent tapIn(Activity a, View v) {
        // Idling 600 ms first puts the click past the 500 ms guard after any earlier tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        v.performClick();
        settle();
        // getNextStartedActivity removes the intent from the queue, so each start is returned
        // once.
        return shadowOf(a).getNextStartedActivity();
    }

    static void tap(Activity a, int id) {
        // The same 600 ms idle as tapIn, for taps found by id.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        click(a, id);
    }

    static <T extends Activity> ActivityController<T> next(Activity from, int id, Class<T> type) {
        Intent next = tapIn(from, from.findViewById(id));
        // A screen started after the settle is taken from nextStarted instead.
        next = next != null ? next : nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // setup runs the lifecycle up to resume; settle lets its first posted work run.
        ActivityController<T> c = Robolectric.buildActivity(type, next).setup();
        settle();
        return c;
    }

    static void settle() {
        // 50 ms of main-looper time runs posted work while staying well short of the tap guard.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    static void type(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }
    static String text(View v, int id) {
        return text(v.findViewById(id));
    }

    static String text(View v) {
        // Throws ClassCastException for a view that is not a TextView.
        return ((TextView) v).getText().toString();
    }

    static String texts(View v) {
        // Depth-first: a TextView's text in brackets, then its children's; a table row with name,
        // time and amount gives [1号桌][刚刚][￥28.0].
        StringBuilder b = new StringBuilder(v instanceof TextView ? "[" + text(v) + "]" : "");
        // The loop runs only for ViewGroups.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    // ---- what the backend holds, as its replies give it ----

    @SuppressWarnings("unchecked")
    static Map<String, Object> order(String id) {
        try {
            // Reads the backend store's private orders list by reflection, holding the store's
            // lock while iterating it.
            Object store = store();
            Field f = store.getClass().getDeclaredField("orders");
            f.setAccessible(true);
            synchronized (store) {
                for (Object o : (List<Object>) f.get(store)) {
                    // Each order is turned into a map by its own toMap, given the store.
                    Method m = o.getClass().getDeclaredMethod("toMap", store.getClass());
                    m.setAccessible(true);
                    Map<String, Object> row = (Map<String, Object>) m.invoke(o, store);
                    // The first order with this ORDER_ID is returned.
                    if (id.equals(row.get("ORDER_ID"))) {
                        return row;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures become assertion failures.
            throw new AssertionError(e);
        }
        throw new AssertionError("no order " + id);
    }

    /** "name xN price" per line, N the dishes left (ordered less returned), sorted. */
    @SuppressWarnings("unchecked")
    static List<String> dishes(Map<String, Object> order) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> c : (List<Map<String, Object>>) order.get("children")) {
            // QUANTITY and RETREAT_QUANTITY are held as strings; left is ordered minus returned,
            // for example 3 − 2 = 1.
            int left = Integer.parseInt((String) c.get("QUANTITY")) - Integer.parseInt((String) c.get("RETREAT_QUANTITY"));
            out.add(c.get("NAME") + " x" + left + " " + c.get("PRICE"));
        }
        // Sorted so comparisons do not depend on the backend's line order.
        Collections.sort(out);
        return out;
    }
}
