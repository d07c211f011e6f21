/*
 * Exercises the member screens reached from the My tab and checks each step twice. First it reads
 * what the screens show. Then it reads the backend's stored rows through held(...) ("members",
 * "memberRecords", "rechargeOffers"), where amounts are Long fen and the screens show yuan. A test
 * moves from screen to screen with ctl(), which taps a view, asserts which activity the recorded
 * intent names and sets that activity up. resume() pauses and resumes a kept list controller so it
 * reloads from the backend. Several tests read counts from held() before acting and assert
 * relative to them rather than to fixed totals.
 */
package com.beltevia.foodq.my.member;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltevia.foodq.AppTestCase;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.activity.MainActivity;
import com.beltevia.foodq.app.my.activity.AddRechargeDiscountsActivity;
import com.beltevia.foodq.app.my.activity.AddVipActivity;
import com.beltevia.foodq.app.my.activity.MemberRechargeActivity;
import com.beltevia.foodq.app.my.activity.VipManagerActivity;
import com.beltevia.foodq.app.my.activity.VipRechargeDiscountsActivity;
import com.beltevia.foodq.app.my.activity.VipRecordListActivity;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Members: from the My tab's entry, the list, adding, editing, recharging, records and the
 * recharge offers, against the backend stand-in. Amounts: the backend keeps fen, the screens show
 * yuan.
 */
public class MemberTest extends AppTestCase {

    /**
     * One member through its whole life: added, shown, recharged, listed in records, then edited,
     * with backend and screens checked after each step.
     */
    @Test
    public void addEditAndRechargeMember() throws Exception {
        // The list's controller is kept so resume() can bring the list back and reload it after
        // each child screen finishes.
        ActivityController<VipManagerActivity> listCtl = openMembers();
        VipManagerActivity list = listCtl.get();
        assertEquals("会员管理", text(list, R.id.tv_title_text));

        // Add: phone, name, sex, birthday through the date picker, level from getAssLevelList, remark.
        AddVipActivity add = startNext(list, R.id.btn_add_vip, AddVipActivity.class);
        assertEquals("添加会员", text(add, R.id.tv_title_text));
        type(add, R.id.et_vip_phone, "13911112222");
        type(add, R.id.et_vip_name, "赵敏");
        click(add, R.id.rb_woman);
        // The picker's month is zero-based: 4 selects May, so day 15, month 4, year 1990 shows as
        // 1990-05-15.
        pickBirthday(add, 15, 4, 1990);
        assertEquals("1990-05-15", text(add, R.id.tv_vip_birthday));
        pickLevel(add, "金卡会员");
        type(add, R.id.et_vip_remark, "不吃辣");
        click(add, R.id.btn_save);
        waitForToast("添加会员成功");
        assertTrue(add.isFinishing());
        Map<String, Object> m = member("13911112222");
        assertEquals("赵敏", m.get("NAME"));
        // The woman choice is stored as "2"; the edit below stores "1" for the man choice.
        assertEquals("2", m.get("SEX"));
        assertEquals("1990-05-15", m.get("BIRTHDAY"));
        // The level is picked by its shown name and stored by its id, L02 for the gold level and
        // L01 for the plain level later.
        assertEquals("L02", m.get("ASS_LEVEL_ID"));
        assertEquals("不吃辣", m.get("NOTES"));

        // Back on the list: count and total come from the backend; the new member is first.
        resume(listCtl);
        // checkSummary recomputes count and total from all the backend's members, so it holds
        // whatever members earlier steps left.
        checkSummary(list);
        View row = row(list, 0);
        assertEquals("赵敏", text(row, R.id.tv_vip_name));
        assertEquals("13911112222", text(row, R.id.tv_phone_num));
        // A zero balance is shown as ￥0, with no decimals.
        assertEquals("￥0", text(row, R.id.tv_vip_price));
        // Expanding group 0 gives its single child view, which holds the member's details and the
        // pay, record and edit buttons.
        View detail = expand(list, 0);
        assertEquals("性别：女", text(detail, R.id.tv_vip_sex));
        assertEquals("生日：1990-05-15", text(detail, R.id.tv_birthday));
        assertEquals("会员级别：金卡会员", text(detail, R.id.tv_vip_lev));
        assertEquals("备注：不吃辣", text(detail, R.id.tv_vip_remark));

        // Recharge 19.99 yuan (paid 15) by WeChat: 1999 fen, not 1998.9999999999998.
        MemberRechargeActivity pay = startNext(list, detail.findViewById(R.id.btn_pay), MemberRechargeActivity.class);
        assertEquals("请输入充值金额", ((TextView) pay.findViewById(R.id.et_memrec_pay)).getHint().toString());
        // Both entries are decimal yuan: 19.99 must be stored as 1999 fen and 15 as 1500 fen.
        type(pay, R.id.et_memrec_pay, "19.99");
        type(pay, R.id.et_memrec_price, "15");
        click(pay, R.id.rb_wechat);
        click(pay, R.id.btn_save);
        waitForToast("充值成功");
        assertTrue(pay.isFinishing());
        m = member("13911112222");
        assertEquals(1999L, m.get("ASS_AMOUNT"));
        // The newest record is the last row held, so this reads the recharge just made.
        Map<String, Object> rec = held("memberRecords").get(held("memberRecords").size() - 1);
        assertEquals("13911112222", rec.get("PHONE"));
        assertEquals(1999L, rec.get("AMOUNT"));
        assertEquals(1500L, rec.get("SJ_AMOUNT"));
        assertEquals("微信", rec.get("PAY_NAME"));

        // The list shows the balance in yuan with its fen (19.99, not 19).
        resume(listCtl);
        checkSummary(list);
        // The row divides 1999 fen by 100 and keeps the fen: ￥19.99.
        assertEquals("￥19.99", text(row(list, 0), R.id.tv_vip_price));

        // Records of this member.
        VipRecordListActivity records = startNext(list, expand(list, 0).findViewById(R.id.btn_record),
                VipRecordListActivity.class);
        final RecyclerView rv = records.findViewById(R.id.recycler_record_list);
        // Waits for both the adapter count and a laid-out child, because the record is read from
        // the row view, not the adapter.
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.getChildCount() == 1);
        View r0 = rv.getChildAt(0);
        assertEquals("充值", text(r0, R.id.tv_vip_status));
        assertEquals("+19.99", text(r0, R.id.tv_vip_record_price));
        // The description gives the paid amount with two decimals (15.00) and the balance after
        // the recharge.
        assertEquals("微信充值，实付15.00元，余额19.99元", text(r0, R.id.tv_vip_record_desc));

        // Edit: the screen comes filled in; a new name, sex and level are saved, the remark kept.
        AddVipActivity edit = startNext(list, expand(list, 0).findViewById(R.id.btn_edit), AddVipActivity.class);
        assertEquals("修改会员", text(edit, R.id.tv_title_text));
        assertEquals("赵敏", text(edit, R.id.et_vip_name));
        assertEquals("金卡会员", text(edit, R.id.tv_ass_level));
        assertTrue(((android.widget.RadioButton) edit.findViewById(R.id.rb_woman)).isChecked());
        type(edit, R.id.et_vip_name, "赵敏敏");
        // The phone changes too, so the member must then be found only under the new phone, while
        // birthday, remark and balance carry over.
        type(edit, R.id.et_vip_phone, "13911113333");
        click(edit, R.id.rb_man);
        pickLevel(edit, "普通会员");
        click(edit, R.id.btn_save);
        waitForToast("修改成功");
        // Nothing is left under the old phone: the edit changed the same member rather than adding
        // one.
        assertNull(member("13911112222"));
        m = member("13911113333");
        assertEquals("赵敏敏", m.get("NAME"));
        assertEquals("1", m.get("SEX"));
        assertEquals("L01", m.get("ASS_LEVEL_ID"));
        assertEquals("1990-05-15", m.get("BIRTHDAY"));
        assertEquals("不吃辣", m.get("NOTES"));
        assertEquals(1999L, m.get("ASS_AMOUNT"));
        resume(listCtl);
        assertEquals("赵敏敏", text(row(list, 0), R.id.tv_vip_name));
        assertEquals("会员级别：普通会员", text(expand(list, 0), R.id.tv_vip_lev));
    }

    @Test
    public void rechargeOffersAddAndDelete() throws Exception {
        // The offers screen opens from the list's title-bar action; its controller is kept for the
        // reload after adding.
        VipManagerActivity list = openMembers().get();
        ActivityController<VipRechargeDiscountsActivity> offersCtl = ctl(list, list.findViewById(R.id.linear_right_text),
                VipRechargeDiscountsActivity.class);
        VipRechargeDiscountsActivity offers = offersCtl.get();
        final ListView lv = offers.findViewById(R.id.lv_rechareg_discounts);
        // Offers already held are counted first, so the two added here are found at before and
        // before + 1.
        int before = held("rechargeOffers").size();

        addOffer(offers, "100", "20");
        addOffer(offers, "50.3", "0.29");
        List<Map<String, Object>> held = held("rechargeOffers");
        assertEquals(before + 2, held.size());
        // 50.3 yuan becomes 5030 fen and 0.29 yuan becomes 29 fen; the second offer added is the
        // last row held.
        assertEquals(5030L, held.get(before + 1).get("PAY_AMOUNT"));
        assertEquals(29L, held.get(before + 1).get("GIVE_AMOUNT"));

        resume(offersCtl);
        // After the reload the screen lists every held offer, with the new ones at the end.
        waitFor(() -> lv.getChildCount() == before + 2);
        View last = lv.getChildAt(before + 1);
        // Shown amounts drop trailing zeros: 50.3元, not 50.30元.
        assertEquals("50.3元", text(last, R.id.tv_pay_amount));
        assertEquals("0.29元", text(last, R.id.tv_give_amount));

        // Delete the first of the two: the list reloads from the backend.
        lv.getChildAt(before).findViewById(R.id.btn_delete).performClick();
        waitForToast("删除成功");
        waitFor(() -> lv.getChildCount() == before + 1);
        assertEquals("50.3元", text(lv.getChildAt(before), R.id.tv_pay_amount));
        assertEquals(before + 1, held("rechargeOffers").size());
    }

    /** Mistakes the screens check, and those the backend refuses with a message the screen shows. */
    @Test
    public void emptyAndRepeatedInputIsRefused() throws Exception {
        VipManagerActivity list = openMembers().get();
        // Each refusal below must leave this count unchanged; only the one valid save adds a
        // member.
        int members = held("members").size();
        AddVipActivity add = startNext(list, R.id.btn_add_vip, AddVipActivity.class);
        type(add, R.id.et_vip_phone, "13922220000");
        // Phone filled but name empty gives the name message; phone empty but name filled gives
        // the phone message.
        click(add, R.id.btn_save);
        waitForToast("请输入会员姓名");
        type(add, R.id.et_vip_phone, "");
        type(add, R.id.et_vip_name, "钱二");
        click(add, R.id.btn_save);
        waitForToast("请输入会员电话");
        assertEquals(members, held("members").size());
        type(add, R.id.et_vip_phone, "13922220000");
        click(add, R.id.btn_save);
        waitForToast("添加会员成功");
        // A second member with the same phone: the backend's reason, and the screen stays.
        add = startNext(list, R.id.btn_add_vip, AddVipActivity.class);
        type(add, R.id.et_vip_phone, "13922220000");
        type(add, R.id.et_vip_name, "孙三");
        click(add, R.id.btn_save);
        waitForToast("该手机号已是会员");
        assertFalse(add.isFinishing());
        assertEquals(members + 1, held("members").size());

        // Recharge with an amount missing: nothing is sent.
        Intent i = new Intent(list, MemberRechargeActivity.class);
        i.putExtra("persionId", (String) member("13922220000").get("PERSON_ID"));
        MemberRechargeActivity pay = start(MemberRechargeActivity.class, i);
        // Records are counted first; none may be added by the refused recharges.
        int recs = held("memberRecords").size();
        type(pay, R.id.et_memrec_price, "10");
        click(pay, R.id.btn_save);
        waitForToast("请输入充值金额");
        type(pay, R.id.et_memrec_pay, "10");
        type(pay, R.id.et_memrec_price, "");
        click(pay, R.id.btn_save);
        waitForToast("请输入实付金额");
        // A lone point is no amount.
        type(pay, R.id.et_memrec_price, ".");
        click(pay, R.id.btn_save);
        waitForToast("请输入正确的金额");
        assertEquals(recs, held("memberRecords").size());
        // The balance is still 0 fen, so no refused recharge reached the backend.
        assertEquals(0L, member("13922220000").get("ASS_AMOUNT"));

        // An offer with an amount missing.
        AddRechargeDiscountsActivity offer = start(AddRechargeDiscountsActivity.class, null);
        int offers = held("rechargeOffers").size();
        type(offer, R.id.et_recharge_zs, "5");
        click(offer, R.id.btn_save);
        waitForToast("请输入充值金额");
        type(offer, R.id.et_recharge_input, "30");
        type(offer, R.id.et_recharge_zs, "");
        click(offer, R.id.btn_save);
        waitForToast("请输入赠送金额");
        type(offer, R.id.et_recharge_zs, ".");
        click(offer, R.id.btn_save);
        waitForToast("请输入正确的金额");
        assertEquals(offers, held("rechargeOffers").size());
    }

    /** A reused row shows its own member: no birthday is 无, not the one shown before. */
    @Test
    public void aMemberWithNoBirthdayShowsNone() throws Exception {
        ActivityController<VipManagerActivity> listCtl = openMembers();
        VipManagerActivity list = listCtl.get();
        AddVipActivity add = startNext(list, R.id.btn_add_vip, AddVipActivity.class);
        type(add, R.id.et_vip_phone, "13911114444");
        type(add, R.id.et_vip_name, "周芷若");
        pickBirthday(add, 20, 7, 1992);
        click(add, R.id.btn_save);
        waitForToast("添加会员成功");
        // Clears toasts so the next wait for the same success text waits for the second add, not
        // the toast of the first.
        ShadowToast.reset();
        add = startNext(list, R.id.btn_add_vip, AddVipActivity.class);
        type(add, R.id.et_vip_phone, "13911115555");
        type(add, R.id.et_vip_name, "张无忌");
        click(add, R.id.btn_save);
        waitForToast("添加会员成功");
        resume(listCtl);
        // Newest first: the member without a birthday is group 0 and the earlier one is group 1.
        // Group 1 is expanded first, so its shown birthday (month 7, zero-based, gives 08) is on
        // screen before group 0 is read.
        assertEquals("生日：1992-08-20", text(expand(list, 1), R.id.tv_birthday));
        // Name and birthday are joined so one assertion shows which member a wrong 无 belongs to.
        assertEquals("张无忌 生日：无", text(row(list, 0), R.id.tv_vip_name) + " " + text(expand(list, 0), R.id.tv_birthday));
    }

    /** More members than a page (15): pulling up adds the next page below the first. */
    @Test
    public void listLoadsTheNextPage() throws Exception {
        VipManagerActivity list = openMembers().get();
        // Adds members until the backend holds 17, more than one page of 15; when it already holds
        // 17 or more, none are added.
        for (int n = held("members").size(); n < 17; n++) {
            AddVipActivity add = startNext(list, R.id.btn_add_vip, AddVipActivity.class);
            // Each phone is distinct per n: for n = 3 it is "1370000" + 1003, that is 13700001003.
            type(add, R.id.et_vip_phone, "1370000" + (1000 + n));
            type(add, R.id.et_vip_name, "会员" + n);
            click(add, R.id.btn_save);
            waitForToast("添加会员成功");
            // Reset after each save so the next loop's wait sees only its own toast.
            ShadowToast.reset();
        }
        // A fresh list with no intent, so its first load holds just the first page of 15.
        ActivityController<VipManagerActivity> ctl = openList();
        final ExpandableListView elv = ctl.get().findViewById(R.id.elv_fragment_manager);
        waitFor(() -> elv.getExpandableListAdapter().getGroupCount() == 15);
        ((cn.bingoogolapple.refreshlayout.BGARefreshLayout) ctl.get().findViewById(R.id.refreshLayout_vip_manager))
                .beginLoadingMore();
        // The total is read after the loop, so the wait below expects every held member once the
        // second page is added below the first.
        final int all = held("members").size();
        waitFor(() -> elv.getExpandableListAdapter().getGroupCount() == all);
        checkSummary(ctl.get());
    }

    /** The entry shows only for a boss whose store has members on (seed: B1001 on, B1002 off). */
    @Test
    public void entryOnlyForBossWithMembersOn() {
        // For these two sign-ins the My tab keeps the member entry hidden.
        assertEquals(View.GONE, myTab("13800000003", "李店长").findViewById(R.id.tv_vip).getVisibility());
        assertEquals(View.GONE, myTab("13800000002", "王收银").findViewById(R.id.tv_vip).getVisibility());
    }

    // ---- helpers ----

    /** Sign in, open the My tab and wait for its entries by role and pay mode. */
    private static MainActivity myTab(String phone, final String name) {
        // Clears toasts before signing in, so later waits in the test see only toasts shown after
        // this point.
        ShadowToast.reset();
        final MainActivity home = start(MainActivity.class, login(phone));
        // Drains activities the home tab started by itself, so nextStarted afterwards returns the
        // one a test tap caused.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens the home tab opened by itself
        }
        ((android.view.ViewGroup) home.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        // The role text is written once the My tab's data has loaded; waiting for the expected
        // name ties the check to this sign-in.
        waitFor(() -> name.equals(text(home, R.id.tv_my_role)));
        // Gives delayed main-thread work another 600 ms of looper time before the entries'
        // visibility is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        return home;
    }

    /** Sign in as the boss, open the My tab and tap its member entry. */
    private static ActivityController<VipManagerActivity> openMembers() {
        MainActivity home = myTab(BOSS, "张老板");
        // Only the boss whose store has members on sees the entry; a hidden entry would fail here,
        // before the tap.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_vip).getVisibility());
        click(home, R.id.tv_vip);
        Intent next = nextStarted(home);
        assertEquals(VipManagerActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the list through create, start and resume, which starts its first load
        // from the backend.
        ActivityController<VipManagerActivity> c = Robolectric.buildActivity(VipManagerActivity.class, next).setup();
        waitList(c.get());
        return c;
    }

    private static ActivityController<VipManagerActivity> openList() {
        ActivityController<VipManagerActivity> c = Robolectric.buildActivity(VipManagerActivity.class).setup();
        waitList(c.get());
        return c;
    }

    /**
     * The summary starts with 会员总数 only once a load has written it, which marks the list as
     * loaded.
     */
    private static void waitList(final VipManagerActivity list) {
        waitFor(() -> text(list, R.id.tv_vip_sum_number).startsWith("会员总数"));
    }

    /** Back to a screen: it reloads on resume (the list: until its summary is written again). */
    private static void resume(ActivityController<?> c) {
        // Blanking the summary first means waitList passes only once the reload after resume has
        // written it again, not on the old text.
        if (c.get() instanceof VipManagerActivity) {
            ((TextView) c.get().findViewById(R.id.tv_vip_sum_number)).setText("");
        }
        c.pause().resume();
        if (c.get() instanceof VipManagerActivity) {
            waitList((VipManagerActivity) c.get());
        }
    }

    /** The count and total balance as the backend's members give them. */
    private static void checkSummary(VipManagerActivity list) {
        // Sums every member's balance in fen, then shows it in yuan without trailing zeros: 1999
        // fen gives 19.99, 2000 gives 20, 0 gives 0.
        long fen = 0;
        for (Map<String, Object> m : held("members")) {
            fen += (Long) m.get("ASS_AMOUNT");
        }
        assertEquals("会员总数： " + held("members").size() + " 人", text(list, R.id.tv_vip_sum_number));
        assertEquals("总余额： " + new java.math.BigDecimal(fen).movePointLeft(2).stripTrailingZeros().toPlainString()
                + " 元", text(list, R.id.tv_vip_num_price));
    }

    private static View row(VipManagerActivity list, int group) {
        ExpandableListView elv = list.findViewById(R.id.elv_fragment_manager);
        // Idles so pending adapter changes have reached the views before a row is picked.
        shadowOf(getMainLooper()).idle();
        // The flat position counts groups and expanded children alike; subtracting the first
        // visible position gives the ListView child index. With group 0 expanded, group 1 is at
        // flat position 2.
        return elv.getChildAt(elv.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group))
                - elv.getFirstVisiblePosition());
    }

    private static View expand(VipManagerActivity list, int group) {
        ExpandableListView elv = list.findViewById(R.id.elv_fragment_manager);
        // The group is expanded before its child is looked up, and the looper is idled so the
        // child view exists.
        elv.expandGroup(group);
        shadowOf(getMainLooper()).idle();
        return elv.getChildAt(elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0))
                - elv.getFirstVisiblePosition());
    }

    private static void pickBirthday(AddVipActivity add, int day, int month, int year) {
        click(add, R.id.tv_vip_birthday);
        // The loop keeps the last DialogFragment found, which is taken to be the date picker the
        // tap just opened.
        DialogFragment picker = null;
        for (Fragment f : add.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                picker = (DialogFragment) f;
            }
        }
        DatePickerDialog d = (DatePickerDialog) picker.getDialog();
        // Sets day, zero-based month and year, then presses the dialog's positive button so the
        // screen receives the date.
        d.date(day, month, year);
        d.findViewById(Dialog.ACTION_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void pickLevel(AddVipActivity add, String level) {
        // The levels arrive from getAssLevelList after the screen opens; until then the pop-up is empty.
        final RecyclerView[] shown = new RecyclerView[1];
        // Each try taps again and reads the newest pop-up, so a pop-up opened before the levels
        // arrived is not the one searched.
        waitFor(() -> {
            click(add, R.id.tv_ass_level);
            shown[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.rv_ass_level);
            shadowOf(getMainLooper()).idle();
            return shown[0].getChildCount() > 0;
        });
        RecyclerView rv = shown[0];
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Matches the level by its shown name; after the tap the screen's level field must
            // show that same name.
            if (level.equals(text(rv.getChildAt(i), R.id.tv_ass_item))) {
                rv.getChildAt(i).performClick();
                shadowOf(getMainLooper()).idle();
                assertEquals(level, text(add, R.id.tv_ass_level));
                return;
            }
        }
        // No visible row carried the name, so the test fails here.
        throw new AssertionError("no level " + level);
    }

    /**
     * Each offer is added on a new add screen opened from the offers screen's title-bar action.
     */
    private static void addOffer(VipRechargeDiscountsActivity offers, String pay, String give) {
        AddRechargeDiscountsActivity add = startNext(offers, R.id.linear_right_text, AddRechargeDiscountsActivity.class);
        type(add, R.id.et_recharge_input, pay);
        type(add, R.id.et_recharge_zs, give);
        click(add, R.id.btn_save);
        waitForToast("添加成功");
        // Reset so the next addOffer waits for its own success toast and not this one.
        ShadowToast.reset();
        assertTrue(add.isFinishing());
    }

    /**
     * Taps the view with this id on the given screen.
     */
    private static <T extends Activity> T startNext(Activity from, int id, Class<T> type) {
        return startNext(from, from.findViewById(id), type);
    }

    private static <T extends Activity> T startNext(Activity from, View tap, Class<T> type) {
        return ctl(from, tap, type).get();
    }

    private static <T extends Activity> ActivityController<T> ctl(Activity from, View tap, Class<T> type) {
        // Runs 600 ms of pending main-thread work before the tap, so delayed work from the step
        // before has finished.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        tap.performClick();
        shadowOf(getMainLooper()).idle();
        // The intent the tap recorded; its component must name the expected screen before it is
        // built.
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(type, next).setup();
        // Idles once more after setup so the new screen's first posted work has run before the
        // test reads it.
        shadowOf(getMainLooper()).idle();
        return c;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Linear search of the held members by phone; null when none matches, as for the old phone
     * after the edit.
     */
    private static Map<String, Object> member(String phone) {
        for (Map<String, Object> m : held("members")) {
            if (phone.equals(m.get("PHONE"))) {
                return m;
            }
        }
        return null;
    }
}
