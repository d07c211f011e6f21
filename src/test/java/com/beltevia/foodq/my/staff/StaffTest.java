/*
 * Drives the My tab's staff list, its add and edit form, and the printer list through Robolectric,
 * checking both the screen texts and the backend's "users" records. Each staff test signs in with
 * myTab, opens PersonnelManageActivity with open, and reaches AddBusinessUserActivity from the add
 * icon or from a row. After the form closes, the list's controller is paused and resumed, and the
 * test waits for the new row count before it reads rows. The refused helper fills the form and,
 * when given a message, expects that refusal and checks that no record was added.
 */
package com.beltevia.foodq.my.staff;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.activity.MainActivity;
import com.beltevia.foodq.app.my.activity.AddBusinessUserActivity;
import com.beltevia.foodq.app.my.activity.PersonnelManageActivity;
import com.beltevia.foodq.app.my.activity.PrinterListActivity;
import com.beltevia.foodq.utils.S;
import com.rey.material.widget.Spinner;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Staff (list, add, edit, delete) and printers, from the My tab. */
public class StaffTest extends StaffCase {

    @Test
    public void staffAreListedAddedEditedAndDeleted() {
        MainActivity home = myTab(BOSS);
        ActivityController<PersonnelManageActivity> lc = open(home, R.id.tv_my_people, PersonnelManageActivity.class);
        final PersonnelManageActivity list = lc.get();
        // The list fills in from a request, so the row count is polled rather than read once.
        waitFor(() -> rows(list) == 2);
        assertEquals("张老板 | 13800000001 | 老板 | 删除", texts(row(list, 0)));
        assertEquals("王收银 | 13800000002 | 收银员 | 删除", texts(row(list, 1)));

        // Add a waiter: the roles come from the dictionary, in its order.
        final AddBusinessUserActivity add = open(list, R.id.iv_person_add, AddBusinessUserActivity.class).get();
        // Typing waits for the three dictionary roles, because saving before they arrive is
        // refused.
        rolesLoaded(add);
        assertEquals("添加人员", text(add, R.id.tv_title_text));
        type(add, R.id.et_adduser_name, "赵服务");
        type(add, R.id.et_adduser_phone, "13800000055");
        ((Spinner) add.findViewById(R.id.spinner_adduser)).setSelection(2);
        click(add, R.id.btn_adduser_confirm);
        waitFor(add::isFinishing);
        assertEquals("添加人员成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the list screen is what makes it show the new member; the wait
        // below depends on it.
        lc.pause().resume();
        waitFor(() -> rows(list) == 3);
        settle();
        assertEquals("赵服务 | 13800000055 | 员工 | 删除", texts(row(list, 2)));
        // This backend map is read again after the edit without a new lookup, to check the name
        // changed and the role did not.
        Map<String, Object> staff = record("users", "PHONE", "13800000055");
        assertEquals("EMPLOYEES", staff.get("ROLE_ID"));
        assertEquals("B1001", staff.get("BUSINESS_ID"));

        // Edit the name only: the screen shows the waiter's own role, and keeps it.
        final AddBusinessUserActivity edit = open(list, row(list, 2).findViewById(R.id.linearlayout_item),
                AddBusinessUserActivity.class).get();
        rolesLoaded(edit);
        waitFor(() -> text(edit, R.id.tv_title_text).equals("修改信息"));
        // The edit form shows the role under its dictionary name, while the list row shows a
        // different label for the same EMPLOYEES role.
        assertEquals("服务员", texts(edit.findViewById(R.id.spinner_adduser)));
        assertEquals("13800000055", text(edit, R.id.et_adduser_phone));
        type(edit, R.id.et_adduser_name, "赵服务员");
        click(edit, R.id.btn_adduser_confirm);
        waitFor(edit::isFinishing);
        assertEquals("赵服务员", staff.get("NAME"));
        assertEquals("EMPLOYEES", staff.get("ROLE_ID"));
        lc.pause().resume();
        waitFor(() -> texts(row(list, 2)).equals("赵服务员 | 13800000055 | 员工 | 删除"));

        // Deleting asks first, and the dialog's text names the member.
        row(list, 2).findViewById(R.id.btn_delect).performClick();
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确定删除赵服务员吗？删除后不可恢复！", ask.getContentView().getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("删除人员成功");
        waitFor(() -> rows(list) == 2);
        // record returns null once no user has this phone.
        assertNull(record("users", "PHONE", "13800000055"));
    }

    @Test
    public void staffNeedANameAFreeMobileNumberAndCanThenSignIn() {
        // BOSS2's store, B1002 according to the sign-in check at the end, starts with BOSS2 as its
        // only member.
        MainActivity home = myTab(BOSS2);
        ActivityController<PersonnelManageActivity> lc = open(home, R.id.tv_my_people, PersonnelManageActivity.class);
        final PersonnelManageActivity list = lc.get();
        waitFor(() -> rows(list) == 1);
        final AddBusinessUserActivity add = open(list, R.id.iv_person_add, AddBusinessUserActivity.class).get();
        rolesLoaded(add);
        // Taken before the refusals so the count check below proves none of them added a user.
        int users = held("users").size();

        click(add, R.id.btn_adduser_confirm);
        // Both fields are empty here, and this refusal shows at once, without waiting.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // A blank name passes the screen's check; the backend refuses it.
        refused(add, "   ", "13800000066", "请输入姓名");
        // BOSS is already a user, so his number counts as used.
        refused(add, "钱收银", BOSS, "该手机号已被使用");
        refused(add, "钱收银", "1380000", "手机号格式不正确");
        assertEquals(users, held("users").size());

        // With a null message, refused only fills the fields and returns, so the next confirm runs
        // with this valid name and number.
        refused(add, "钱收银", "13800000066", null);
        ((Spinner) add.findViewById(R.id.spinner_adduser)).setSelection(1);
        click(add, R.id.btn_adduser_confirm);
        waitFor(add::isFinishing);
        lc.pause().resume();
        waitFor(() -> rows(list) == 2);

        // Nobody deletes himself.
        settle();
        // Row 0 is BOSS2, the signed-in user; confirming the delete is refused.
        row(list, 0).findViewById(R.id.btn_delect).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitForToast("不能删除自己");
        assertNotNull(record("users", "PHONE", BOSS2));

        // The new cashier signs in to the store that added her.
        login("13800000066");
        // login stores the signed-in user's role and store in S, and these reads check what it
        // stored.
        assertEquals("CASHIER", S.get("roleid", ""));
        assertEquals("B1002", S.get("business_id", ""));
    }

    @Test
    public void printersShowTheirConnectionAndPaperState() {
        MainActivity home = myTab(BOSS);
        final PrinterListActivity printers = open(home, R.id.tv_my_print_status, PrinterListActivity.class).get();
        final RecyclerView rv = printers.findViewById(R.id.recycler_view_printer);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        settle();
        // Each printer row reads as name, paper state, type and connection, in that order.
        assertEquals("前台打印机 | 正常 | 类型：58mm | 离线", texts(rv.getChildAt(0)));
        assertEquals("厨房打印机 | 缺纸 | 类型：80mm | WIFI", texts(rv.getChildAt(1)));
    }

    /** Confirms the add form; a refusal (msg) keeps the screen open and adds nobody. */
    private static void refused(AddBusinessUserActivity add, String name, String phone, String msg) {
        type(add, R.id.et_adduser_name, name);
        type(add, R.id.et_adduser_phone, phone);
        if (msg == null) {
            return;
        }
        // Without a reset, an older toast with the same text would satisfy the wait; for example,
        // the name prompt at the first confirm and again for the blank name.
        ShadowToast.reset();
        click(add, R.id.btn_adduser_confirm);
        waitForToast(msg);
        assertFalse(add.isFinishing());
        // BOSS's record existed before, so finding it says nothing about this refusal.
        assertTrue(record("users", "PHONE", phone) == null || phone.equals(BOSS));
    }

    private static int rows(PersonnelManageActivity list) {
        RecyclerView rv = list.findViewById(R.id.rv_person);
        // Before the first load the adapter is null, which counts as no rows.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private static View row(PersonnelManageActivity list, int i) {
        // Settling first lets the RecyclerView lay out its children; getChildAt then counts
        // on-screen children, which here are all the rows.
        settle();
        return ((RecyclerView) list.findViewById(R.id.rv_person)).getChildAt(i);
    }

    /** The roles come from the dictionary by request; saving before they arrive is refused. */
    private static void rolesLoaded(AddBusinessUserActivity screen) {
        final Spinner roles = screen.findViewById(R.id.spinner_adduser);
        // Three roles are the dictionary's full list; spinner position 1 gives CASHIER and
        // position 2 gives EMPLOYEES in these tests.
        waitFor(() -> roles.getAdapter() != null && roles.getAdapter().getCount() == 3);
    }
}
