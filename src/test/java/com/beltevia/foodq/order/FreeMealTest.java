/*
 * Covers the free-meal flow: from an order on the unpaid page, the detail row's btn_black opens
 * EditBlackActivity, the test types a note and submits, then reads the order back through held.
 * The first test also returns to the main screen and waits for the order to leave page 0 and
 * appear on page 1, marked by iv_item_bwc. Each test must call signIn, place its order and call
 * openOrderTab before freeMeal, which uses orderTab and mainCtl.
 */
package com.beltevia.foodq.order;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.order.activity.EditBlackActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A free meal with a note (EditBlackActivity, requestAddBlack), from the unpaid list's 霸王餐. */
public class FreeMealTest extends OrderTabCase {

    /**
     * Waits for the order on page 0, opens its group, taps the button, and starts the screen the
     * main activity asked for after checking its class.
     */
    private EditBlackActivity freeMeal(String orderId) {
        ExpandableListView lv = list(0);
        open(lv, waitIndex(lv, orderId)).findViewById(R.id.btn_black).performClick();
        return follow(mainCtl.get(), EditBlackActivity.class);
    }

    @Test
    public void aFreeMealWithANoteLeavesTheUnpaidListForTheCheckedOutOne() {
        Intent main = signIn();
        // D1002 at 24 plus two D1004 at 2 gives the ￥28 expected on the screen below.
        final String id = order("3", "D1002", 1, "D1004", 2);
        openOrderTab(main);
        EditBlackActivity edit = freeMeal(id);
        assertEquals("霸王餐 | 3号桌 | " + held(id, "CREATEDATE") + " | ￥28", text(edit, R.id.tv_title_text) + " | "
                + text(edit, R.id.tv_tablenum_edb) + " | " + text(edit, R.id.tv_date_edb) + " | " + text(edit, R.id.tv_check_edb));
        type(edit, R.id.et_edb, "客人未付款离店");
        click(edit, R.id.btn_edb);
        waitForToast("操作成功");
        // A successful submit closes the screen.
        assertTrue(edit.isFinishing());
        assertEquals("BLACKLIST 客人未付款离店 张老板", held(id, "STATUS") + " " + held(id, "BLACKLIST_NOTES")
                + " " + held(id, "CHECK_USER_NAME"));

        // Back on the tab: gone from the unpaid list; the checked-out list marks it, received 0.
        comeBack();
        final ExpandableListView unpaid = list(0);
        // The reload after comeBack lands asynchronously, so the test polls instead of reading
        // once.
        waitFor(() -> !ids(unpaid).contains(id));
        ExpandableListView paid = list(1);
        int g = waitIndex(paid, id);
        assertEquals(View.VISIBLE, group(paid, g).findViewById(R.id.iv_item_bwc).getVisibility());
        // Received is 0.00 while the amount due stays ￥28.
        assertEquals("0.00 ￥28", text(open(paid, g), R.id.tv_summoney_child) + " " + text(open(paid, g), R.id.tv_yingshou));
    }

    @Test
    public void anEmptyNoteIsSentAsNoneAndAReservationShowsItsLabel() {
        Intent main = signIn();
        // A reservation (预定) comes from the customer's side and is confirmed as the to-confirm list confirms orders.
        String booked = backend.customerOrder("B1001", "YDDC", "8", "", "D1002", 1);
        post("dc/appOrder/confim.nla", "BUSINESS_ID", "B1001", "ORDER_ID", booked);
        openOrderTab(main);
        EditBlackActivity edit = freeMeal(booked);
        assertEquals("预定", text(edit, R.id.tv_tablenum_edb));
        // No note is typed before submitting.
        click(edit, R.id.btn_edb);
        waitForToast("操作成功");
        assertEquals("BLACKLIST 无", held(booked, "STATUS") + " " + held(booked, "BLACKLIST_NOTES"));
    }
}
