package com.beltevia.foodq.order;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.order.activity.ChangeTableActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Change an order's table (ChangeTableActivity, requestChangeTable). Nothing in the program
 * opens this screen, so the test starts it as the screen itself.
 */
public class ChangeTableTest extends OrderTabCase {

    /** 换桌 on the order's row, then the table picked in the table dialog. */
    private static void moveTo(ExpandableListView lv, int group, String tableName) {
        open(lv, group).findViewById(R.id.btn_changetable_order).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_choice_table) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView tables = d.findViewById(R.id.rv_choice_table);
        tables.measure(0, 0);
        tables.layout(0, 0, 400, 400);
        for (int i = 0; i < tables.getAdapter().getItemCount(); i++) {
            View item = tables.findViewHolderForAdapterPosition(i).itemView;
            if (texts(item).contains(tableName)) {
                item.performClick();
                idle();
                assertTrue(!d.isShowing());
                return;
            }
        }
        throw new AssertionError("no table " + tableName);
    }

    @Test
    public void anOrderMovesToTheTablePickedButNotToItsOwn() {
        signIn();
        final String id = order("1", "D1002", 1);
        order("2", "D1004", 2);
        final ChangeTableActivity screen = start(ChangeTableActivity.class, null);
        assertEquals("调桌", text(screen, R.id.tv_title_text));
        final ExpandableListView lv = screen.findViewById(R.id.elv_table);
        int g = waitIndex(lv, id);
        final int all = lv.getExpandableListAdapter().getGroupCount();
        // Each row shows its own order's number and date, whatever its status (the seed's awaits confirmation).
        for (String each : ids(lv)) {
            String row = texts(group(lv, ids(lv).indexOf(each)));
            assertTrue(row, row.contains(held(each, "UNIQUE_ID") + "号") && row.contains(held(each, "CREATEDATE").substring(5, 16)));
        }
        assertEquals("1号桌", texts(group(lv, g)).split(" \\| ")[0]);

        moveTo(lv, g, "3号桌");
        waitForToast("操作成功");
        assertEquals("3", held(id, "RAMADHIN"));
        assertEquals("3号桌", held(id, "RAMADHIN_NAME"));
        waitFor(() -> texts(group(lv, waitIndex(lv, id))).startsWith("3号桌"));

        // Picking the table it is at already is refused; the order stays.
        moveTo(lv, waitIndex(lv, id), "3号桌");
        waitForToast("请选择其他餐桌");
        assertEquals("3", held(id, "RAMADHIN"));

        // Search by table; an empty search says so and shows all again.
        type(screen, R.id.et_order_search, "3");
        click(screen, R.id.btn_search_order);
        waitFor(() -> lv.getExpandableListAdapter().getGroupCount() == 1 && idAt(lv, 0).equals(id));
        type(screen, R.id.et_order_search, "");
        click(screen, R.id.btn_search_order);
        waitForToast("桌号为空");
        waitFor(() -> lv.getExpandableListAdapter().getGroupCount() == all);
    }
}
