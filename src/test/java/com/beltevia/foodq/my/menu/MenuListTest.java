package com.beltevia.foodq.my.menu;

import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.activity.MenuManagerActivity;
import com.beltevia.foodq.app.my.adapter.MenuRightAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The menu screen: categories with their dishes, sold out on and off, delete a dish. */
public class MenuListTest extends MenuCase {

    /** The position at the top of the list once it is laid out again. */
    private static int top(ListView list) {
        shadowOf(getMainLooper()).idle();
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.getFirstVisiblePosition();
    }

    private static String tapSoldOut(ListView right, String dish) {
        row(right, dish).findViewById(R.id.iv_menu_shouqing).performClick();
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString();
    }

    @Test
    public void menuShowsSectionsSoldOutTogglesAndDeleteRemoves() {
        MenuManagerActivity menu = openMenu().get();
        ListView right = menu.findViewById(R.id.lv_right_menu);
        ListView left = menu.findViewById(R.id.lv_left_menu);
        assertEquals("味道餐饮中山店", text(menu.getWindow().getDecorView(), R.id.tv_store_name));
        // Specials are on: their category first, then the categories by SORT, dishes by SORT.
        assertEquals(Arrays.asList("[今日特价]", "宫保鸡丁 | ￥25.00", "[热菜]", "宫保鸡丁 | ￥25.00", "鱼香肉丝 | ￥24.00",
                "[主食]", "牛肉面 | ￥18.00 | 规格", "米饭 | ￥2.00"), rows(right));
        MenuRightAdapter adapter = (MenuRightAdapter) right.getAdapter();
        assertEquals(2, adapter.getSectionForPosition(6));
        assertEquals(0, adapter.getPositionInSectionForPosition(6));
        assertEquals(1, adapter.getPositionInSectionForPosition(4));
        assertTrue(adapter.isSectionHeader(5));
        // Left: the three categories, then the footer with the special-price and category entries.
        assertEquals(4, left.getAdapter().getCount());
        assertEquals("特价分类 | ＋ 分类管理", texts(left.getAdapter().getView(3, null, left)));
        // A category tapped on the left brings its header to the top of the right list.
        left.performItemClick(left.getChildAt(1), 1, 1);
        assertEquals(2, top(right));
        left.performItemClick(left.getChildAt(0), 0, 0);
        assertEquals(0, top(right));

        // Sold out, then on sale again; the backend keeps each state.
        assertEquals("更改商品状态为\"已售罄\"？", tapSoldOut(right, "鱼香肉丝"));
        answer(DialogAction.POSITIVE);
        waitForToast("操作成功");
        assertEquals("1", dish(served(menu), "鱼香肉丝").getDISABLED());
        assertEquals("更改商品状态为\"未售罄\"？", tapSoldOut(right, "鱼香肉丝"));
        answer(DialogAction.POSITIVE);
        waitFor(() -> "0".equals(dish(served(menu), "鱼香肉丝").getDISABLED()));

        // Delete: cancel keeps the dish, agree removes it (and its specs).
        row(right, "牛肉面").findViewById(R.id.iv_menu_delete).performClick();
        answer(DialogAction.NEGATIVE);
        row(right, "牛肉面").findViewById(R.id.iv_menu_delete).performClick();
        answer(DialogAction.POSITIVE);
        waitFor(() -> right.getAdapter().getCount() == 7);
        assertNull(dish(served(menu), "牛肉面"));
        assertEquals(Arrays.asList("今日特价: 宫保鸡丁", "热菜: 宫保鸡丁 鱼香肉丝", "主食: 米饭"), sections(served(menu)));
    }
}
