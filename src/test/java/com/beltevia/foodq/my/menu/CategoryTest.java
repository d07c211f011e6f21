/*
 * Drives the menu manager screen through its category editor and its special-price settings, then
 * checks both the editor's list and the menu as the backend serves it. The helpers start each
 * child screen by clicking a button in the left list's footer row and pick it up through
 * startedOf. Category rows in the editor are found by their displayed name. The tests run in name
 * order, and the second one starts from what the first leaves behind: the single category 热菜.
 */
package com.beltevia.foodq.my.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.activity.EditProductTypeActivity;
import com.beltevia.foodq.app.my.activity.MenuManagerActivity;
import com.beltevia.foodq.app.my.activity.SpecialOfferSettingActivity;
import com.beltevia.foodq.utils.S;
import com.rey.material.widget.Switch;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Dish categories (add, rename, re-sort, delete), then the special-price category, on one backend. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CategoryTest extends MenuCase {

    /** Taps an entry of the left list's footer (special price or category management). */
    private static void footer(MenuManagerActivity menu, int id) {
        ListView left = menu.findViewById(R.id.lv_left_menu);
        // The footer sits at the adapter's last position, and getView with a null convert view
        // builds a fresh footer. Clicking its child starts the screen that the caller then takes
        // from startedOf.
        left.getAdapter().getView(left.getAdapter().getCount() - 1, null, left).findViewById(id).performClick();
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only attached children are read, in layout order, so a row scrolled out of view would be
        // missing from the list.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), R.id.tv_product_type_name));
        }
        return out;
    }

    private static void tapIn(RecyclerView list, String name, int button) {
        // If no row has this name, indexOf gives -1 and getChildAt returns null, so the click
        // fails with a NullPointerException rather than tapping the wrong row.
        list.getChildAt(names(list).indexOf(name)).findViewById(button).performClick();
    }

    private static RecyclerView categories(MenuManagerActivity menu) {
        footer(menu, R.id.iv_add_product_type);
        // Only the RecyclerView is returned; callers reach the editor activity through
        // list.getContext().
        return open(EditProductTypeActivity.class, startedOf(menu, EditProductTypeActivity.class)).get()
                .findViewById(R.id.recycler_type);
    }

    private static Switch specials(MenuManagerActivity menu, String name, boolean on) {
        footer(menu, R.id.iv_add_food_tejia);
        SpecialOfferSettingActivity sp = open(SpecialOfferSettingActivity.class, startedOf(menu, SpecialOfferSettingActivity.class)).get();
        Switch sw = sp.findViewById(R.id.switch_is_open_tejia);
        // The switch must open in the opposite state, so each call has to flip the stored setting;
        // a fresh settings screen is built on every call.
        assertEquals(!on, sw.isChecked());
        // A null name leaves whatever title the screen loaded in the field, which test b relies on
        // to see the saved title come back.
        if (name != null) {
            type(sp, R.id.et_product_tejia_name, name);
        }
        sw.setChecked(on);
        click(sp, R.id.btn_save_tejia);
        return sw;
    }

    @Test
    public void a_categoriesAddRenameResortDelete() {
        ActivityController<MenuManagerActivity> ctl = openMenu();
        MenuManagerActivity menu = ctl.get();
        RecyclerView list = categories(menu);
        EditProductTypeActivity edit = (EditProductTypeActivity) list.getContext();
        // The editor fills its list from the backend asynchronously, so the test waits for the two
        // starting categories.
        waitFor(() -> names(list).equals(Arrays.asList("热菜", "主食")));
        click(edit, R.id.linear_right);
        // Confirming an empty form is refused, and each missing field is named in turn: first the
        // name, then the sort.
        click(edit, R.id.iv_confirm);
        assertEquals("请输入分类", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_product_type, "汤类");
        click(edit, R.id.iv_confirm);
        assertEquals("请输入排序", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_product_sort, "0");
        click(edit, R.id.iv_confirm);
        assertEquals(View.GONE, edit.findViewById(R.id.linear_add_layout).getVisibility());
        // Sort 0 puts 汤类 ahead of the two existing categories.
        waitFor(() -> names(list).equals(Arrays.asList("汤类", "热菜", "主食")));

        // Rename and move last through the row's edit dialog.
        tapIn(list, "汤类", R.id.iv_product_type_edit);
        View form = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        assertEquals("汤类", text(form, R.id.et_edit_product_type));
        ((EditText) form.findViewById(R.id.et_edit_product_type)).setText("例汤 ");
        ((EditText) form.findViewById(R.id.et_edit_product_sort)).setText("9");
        form.findViewById(R.id.btn_dialog_edit).performClick();
        // The trailing space of "例汤 " is gone from the row, and sort 9 moves the category after 热菜
        // and 主食.
        waitFor(() -> names(list).equals(Arrays.asList("热菜", "主食", "例汤")));
        ctl.pause().resume();
        // Five left entries: the special category, 热菜, 主食, 例汤, and the footer.
        waitFor(() -> ((ListView) menu.findViewById(R.id.lv_left_menu)).getAdapter().getCount() == 5);
        assertEquals(Arrays.asList("今日特价: 宫保鸡丁", "热菜: 宫保鸡丁 鱼香肉丝", "主食: 牛肉面 米饭", "例汤:"), sections(served(menu)));

        // Delete: the category goes, and 主食 goes with its dishes.
        tapIn(list, "例汤", R.id.iv_product_type_delete);
        answer(DialogAction.POSITIVE);
        waitFor(() -> names(list).equals(Arrays.asList("热菜", "主食")));
        tapIn(list, "主食", R.id.iv_product_type_delete);
        answer(DialogAction.POSITIVE);
        waitFor(() -> names(list).equals(Arrays.asList("热菜")));
        // 宫保鸡丁 still shows under 今日特价 because its own category, 热菜, was not deleted.
        assertEquals(Arrays.asList("今日特价: 宫保鸡丁", "热菜: 宫保鸡丁 鱼香肉丝"), sections(served(menu)));
    }

    @Test
    public void b_specialCategoryOffThenOnUnderANewTitle() {
        ActivityController<MenuManagerActivity> ctl = openMenu();
        MenuManagerActivity menu = ctl.get();
        ListView right = menu.findViewById(R.id.lv_right_menu);
        ListView left = menu.findViewById(R.id.lv_left_menu);
        // An empty title with the switch turned off is rejected before any save.
        specials(menu, "", false);
        assertEquals("请输入特价分类名称", ShadowToast.getTextOfLatestToast());
        // Having the switch checked again proves the rejected save above left the setting on.
        Switch sw = specials(menu, "午市特惠", false);
        waitForToast("操作成功");
        assertTrue(((android.app.Activity) sw.getContext()).isFinishing());
        assertEquals(0, S.get("specailable", 1));
        // With specials off, 热菜 leads the served menu instead of the special category.
        assertEquals("热菜: 宫保鸡丁 鱼香肉丝", sections(served(menu)).get(0));

        // With specials off, deleting the last category leaves the menu screen empty.
        RecyclerView list = categories(menu);
        waitFor(() -> list.getChildCount() == 1);
        tapIn(list, "热菜", R.id.iv_product_type_delete);
        answer(DialogAction.POSITIVE);
        waitFor(() -> list.getChildCount() == 0);
        assertEquals(Collections.emptyList(), sections(served(menu)));
        ctl.pause().resume();
        waitFor(() -> right.getAdapter().getCount() == 0);
        // The one remaining left entry is the footer.
        assertEquals(1, left.getAdapter().getCount());

        // On again: the special category stands first under its new title. The toast of the first
        // save is still the latest, so only a new one tells that this save was answered.
        ShadowToast.reset();
        // Passing null keeps the title that was saved; the switch must now open unchecked.
        sw = specials(menu, null, true);
        assertEquals("午市特惠", text(sw.getRootView(), R.id.et_product_tejia_name));
        waitForToast("操作成功");
        assertEquals(Arrays.asList("午市特惠:"), sections(served(menu)));
        ctl.pause().resume();
        // Two left entries: the special category and the footer.
        waitFor(() -> left.getAdapter().getCount() == 2);
        assertEquals("午市特惠", texts(left.getAdapter().getView(0, null, left)));
        assertFalse(rows(right).isEmpty());
    }
}
