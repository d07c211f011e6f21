/*
 * Checks dish specifications from two sides: the management screens reached from the menu, and the
 * spec dialog on the ordering screen. The first test goes from a menu row's spec button to the
 * spec list and through the add and edit form. After each change it reloads the list by pausing
 * and resuming its activity controller, then waits until the shown rows match. The second test
 * reads the specs straight from the API service and compares the dialog's tags, title and price
 * with them, then checks the shopping cart for the chosen spec.
 */
package com.beltevia.foodq.my.menu;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.my.activity.AddSpecificationActivity;
import com.beltevia.foodq.app.my.activity.MenuManagerActivity;
import com.beltevia.foodq.app.my.activity.SpecificationManagentActivity;
import com.beltevia.foodq.app.my.bean.FoodSpecificationBean;
import com.beltevia.foodq.app.service.activity.OrderingActivity;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.FormatUtils;
import com.beltevia.foodq.utils.ShoppingCartUtils;
import com.beltevia.foodq.widgets.SpecDialog;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dish specs (list, add, edit, delete) and the spec dialog ordering opens with them. */
public class SpecTest extends MenuCase {

    /** The spec rows as shown: "name price sort 删除". */
    private static List<String> shown(RecyclerView list) {
        // Only attached children are read, so rows scrolled out of view are not listed; a row
        // whose texts are 大碗 | 22 | 1 | 删除 becomes 大碗 22 1 删除.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(texts(list.getChildAt(i)).replace(" | ", " "));
        }
        return out;
    }

    private static View rowOf(RecyclerView list, String name) {
        int i = 0;
        // Matching the name followed by " |" stops a name from matching a longer name that starts
        // with it. When no row matches, i ends at the child count and getChildAt returns null,
        // which the delete check relies on.
        while (i < list.getChildCount() && !texts(list.getChildAt(i)).startsWith(name + " |")) {
            i++;
        }
        return list.getChildAt(i);
    }

    private static void fill(AddSpecificationActivity a, String name, String price, String sort) {
        type(a, R.id.et_product_name, name);
        type(a, R.id.et_product_price, price);
        type(a, R.id.et_product_sort, sort);
        // Every field is typed, even an empty one, so the confirm click sees exactly these three
        // values.
        click(a, R.id.btn_confirm_add);
    }

    @Test
    public void specsListAddEditDelete() {
        MenuManagerActivity menu = openMenu().get();
        // Under Robolectric the click only records the started intent; the next screen is built by
        // the test from that intent.
        row((ListView) menu.findViewById(R.id.lv_right_menu), "牛肉面").findViewById(R.id.btn_guige_choice).performClick();
        ActivityController<SpecificationManagentActivity> ctl = open(SpecificationManagentActivity.class,
                startedOf(menu, SpecificationManagentActivity.class));
        SpecificationManagentActivity specs = ctl.get();
        RecyclerView list = specs.findViewById(R.id.rv_specification);
        // Rows follow their sort value, 1 before 2.
        waitFor(() -> shown(list).equals(Arrays.asList("大碗 22 1 删除", "小碗 16 2 删除")));

        click(specs, R.id.iv_specification_add);
        AddSpecificationActivity add = open(AddSpecificationActivity.class, startedOf(specs, AddSpecificationActivity.class)).get();
        assertEquals("添加规格", text(add.getWindow().getDecorView(), R.id.tv_title));
        fill(add, "中碗", "", "3");
        // An empty price is refused at once with a toast, before any request, so no wait is
        // needed.
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        // A name the dish already has is refused; the form stays.
        fill(add, "大碗", "19", "3");
        waitForToast("规格名称已存在");
        // The form stays open after the duplicate-name reply, ready for another try.
        assertFalse(add.isFinishing());
        fill(add, "中碗", "19", "3");
        waitForToast("操作成功");
        assertTrue(add.isFinishing());
        // Pausing and resuming the list screen makes it load again and pick up the new spec.
        ctl.pause().resume();
        waitFor(() -> shown(list).equals(Arrays.asList("大碗 22 1 删除", "小碗 16 2 删除", "中碗 19 3 删除")));

        // Edit: the row opens the filled form; new price, first place.
        rowOf(list, "中碗").findViewById(R.id.linearlayout_item).performClick();
        AddSpecificationActivity edit = open(AddSpecificationActivity.class, startedOf(specs, AddSpecificationActivity.class)).get();
        // The edit form opens with the edit title and the current price, 19, filled in.
        assertEquals("修改规格 19", text(edit.getWindow().getDecorView(), R.id.tv_title) + " "
                + text(edit.getWindow().getDecorView(), R.id.et_product_price));
        fill(edit, "中碗", "20.5", "0");
        waitForToast("操作成功");
        ctl.pause().resume();
        // Sort 0 moves 中碗 ahead of 大碗 (1) and 小碗 (2), and the price shows as 20.5.
        waitFor(() -> shown(list).equals(Arrays.asList("中碗 20.5 0 删除", "大碗 22 1 删除", "小碗 16 2 删除")));

        rowOf(list, "小碗").findViewById(R.id.btn_delect).performClick();
        answer(DialogAction.POSITIVE);
        waitForToast("删除规格成功");
        // Two of the three rows remain and none starts with 小碗.
        waitFor(() -> rowOf(list, "小碗") == null && list.getChildCount() == 2);
    }

    @Test
    public void orderingOpensTheSpecDialogAndAddsTheChosenSpec() {
        login(BOSS);
        OrderingActivity ordering = open(OrderingActivity.class, null).get();
        // The specs of D1003 are read from the service itself, so the expectations follow what the
        // backend serves rather than fixed values.
        List<FoodSpecificationBean.DatasetLineBean> served = Api.getApiService()
                .requestFoodSpecification(ordering.token, ordering.stoken, ordering.phone, "D1003").blockingFirst().getDataset_line();
        waitFor(() -> noodles(ordering) != null);
        // Waits 600 ms of main-looper time so delayed work on the ordering screen runs before the
        // tile is clicked.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        noodles(ordering).findViewById(R.id.content).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SpecDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        View box = d.findViewById(R.id.tv_type_title).getRootView();
        ViewGroup tags = d.findViewById(R.id.tagcloud_type);
        assertEquals("牛肉面", text(box, R.id.tv_type_title));
        // One tag per served spec, in served order; the first spec is preselected in the name
        // line.
        assertEquals(served.stream().map(s -> s.getTAGS_NAME()).collect(Collectors.joining(" | ")), texts(tags));
        assertEquals("(" + served.get(0).getTAGS_NAME() + ")", text(box, R.id.tv_spec_name));
        // Choose the second spec, then add one to the cart at its price.
        FoodSpecificationBean.DatasetLineBean second = served.get(1);
        tags.getChildAt(1).performClick();
        // Choosing a tag updates both the name line and the price, formatted with
        // FormatUtils.formatDouble4.
        assertEquals("(" + second.getTAGS_NAME() + ") ￥" + FormatUtils.formatDouble4(second.getPRICE()),
                text(box, R.id.tv_spec_name) + " " + text(box, R.id.tv_type_price));
        View add = d.findViewById(R.id.btn_add_cart);
        // A touch near the right edge at half height instead of a plain click; on a 100 px wide
        // button it lands at x 98.
        tap(add, add.getWidth() - 2, add.getHeight() / 2f);
        // Cart keys join the dish id and the spec's tag id with an underscore, so each spec of one
        // dish is counted on its own.
        assertEquals(1, ShoppingCartUtils.getInstance().getQuantityItem("D1003_" + second.getFOOD_TAGS_ID()));
        assertEquals(second.getPRICE(), ShoppingCartUtils.getInstance().getTotalPrice(), 0.001);
    }

    /** The ordering screen's 牛肉面 tile (主食 is below the first screen: scrolled to). */
    private static View noodles(OrderingActivity ordering) {
        RecyclerView list = ordering.findViewById(R.id.rv_sort_detail);
        if (list == null || list.getAdapter() == null) {
            return null;
        }
        // Scrolling to the last item brings 主食 into the attached children; until the tile is laid
        // out this returns null, which the caller's waitFor waits out.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).startsWith("牛肉面")) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
