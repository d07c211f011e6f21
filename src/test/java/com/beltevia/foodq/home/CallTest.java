/*
 * Checks CallActivity against the backend by tapping keypad cells by position and reading toasts
 * and the number field. The backend is also queried directly through api(), blocking for the first
 * reply, to check the recall list and the auto-call setting. Each test places its orders on the
 * backend with customerOrder before signIn. Taps are spaced 600 ms apart, because the app ignores
 * taps within 500 ms.
 */
package com.beltevia.foodq.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.service.activity.CallActivity;
import com.beltevia.foodq.app.service.bean.AutoCallBean;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Calling numbers: the keypad, a call, the recall list and the auto-call switch and time. */
public class CallTest extends HomeCase {

    /**
     * Each character's index is the position of its cell in the pad, so the pad reads 789, 456,
     * 123, C0B by rows. For example, '5' has index 4 and is the fifth cell.
     */
    private static final String KEYS = "789456123C0B";

    /** Taps keys of the pad: digits, C (clear) and B (back). */
    static void keys(CallActivity call, String typed) {
        RecyclerView pad = call.findViewById(R.id.rv_call);
        // The RecyclerView has child views only after layout, so it is laid out before any cell is
        // read. A character not in KEYS gives index -1, getChildAt then returns null, and the
        // click throws.
        lay(call.getWindow().getDecorView());
        for (char c : typed.toCharArray()) {
            pad.getChildAt(KEYS.indexOf(c)).performClick();
        }
    }

    static List<String> recalled() {
        return api().requestReCallList(main.token, main.stoken, main.phone, "B1001", "").blockingFirst().getDataset_line();
    }

    static AutoCallBean.DatasetBean autoCall() {
        // Used here only to read the backend's current auto-call flag and time.
        return api().requestAutoCall(main.token, main.stoken, main.phone, "1", "", "CHECK", "B1001").blockingFirst().getDataset();
    }

    static int icon(CallActivity call) {
        // The resource id the icon's drawable was made from. It is compared with the mipmap ids of
        // the on and off images.
        return shadowOf(((ImageView) call.findViewById(R.id.iv_calltime_call)).getDrawable()).getCreatedFromResId();
    }

    /** A guarded tap after the last one (Utils.isFastDoubleClick ignores taps within 500 ms). */
    static String tap(CallActivity call, int id) {
        // Advancing the clock by 600 ms puts this tap past the 500 ms double-tap guard.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        return toastOf(() -> click(call, id));
    }

    @Test
    public void aTypedNumberIsCalledAndJoinsTheRecallList() {
        String id = backend.customerOrder("B1001", "EATINSHOP", "1", "", "D1002", 1);
        signIn(BOSS);
        String number = order(id).getUNIQUE_ID();
        CallActivity call = open(main, R.id.btn_current_order, CallActivity.class);
        assertEquals("请输入要呼叫的订单号", tap(call, R.id.tv_call));

        // 9 and 8 are typed, B deletes the 8 and C clears the 9. Then the number is typed, 5 is
        // typed, and B deletes the 5, so only the number is left.
        keys(call, "98BC" + number + "5B");
        assertEquals(number, text(call, R.id.tv_num_call));
        assertFalse(recalled().contains(number));
        assertEquals("取餐成功", tap(call, R.id.tv_call));
        assertEquals("", text(call, R.id.tv_num_call));
        assertTrue(recalled().contains(number));

        // The screen lists the numbers called before; a tap calls one again.
        RecyclerView list = call.findViewById(R.id.rv_recall_call);
        waitFor(() -> list.getAdapter().getItemCount() == recalled().size());
        lay(call.getWindow().getDecorView());
        // Assumes the screen lists the recalled numbers in the order the backend returns them.
        View row = list.getChildAt(recalled().indexOf(number));
        assertEquals(number, texts(row).get(0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("呼叫成功", toastOf(row::performClick));

        // A number no order of today has.
        keys(call, "9876");
        // The field was emptied by the successful call. After a failure, the typed 9876 stays in
        // the field.
        assertEquals("失败，请重试", tap(call, R.id.tv_call));
        assertEquals("9876", text(call, R.id.tv_num_call));
    }

    @Test
    public void aNumberOfFiveDigitsIsCalledAsTyped() {
        String id = backend.customerOrder("B1001", "EATINSHOP", "1", "", "D1002", 1);
        signIn(BOSS);
        // One past the newest order's number, so no order has it yet. For example, 1007 gives
        // 1008.
        String next = String.valueOf(Integer.parseInt(order(id).getUNIQUE_ID()) + 1);
        CallActivity call = open(main, R.id.btn_current_order, CallActivity.class);
        keys(call, next);
        assertEquals("失败，请重试", tap(call, R.id.tv_call));
        // The order that number was waiting for comes in; a longer number is not taken for it.
        assertEquals(next, order(backend.customerOrder("B1001", "EATINSHOP", "1", "", "D1002", 1)).getUNIQUE_ID());
        // C clears the field first, then five digits are typed. The call must fail rather than
        // match the order that now holds next.
        keys(call, "C12345");
        assertEquals("失败，请重试", tap(call, R.id.tv_call));
        assertFalse(recalled().contains(next));
    }

    @Test
    public void autoCallIsSwitchedOnWithATimeChangedAndSwitchedOff() {
        signIn(BOSS);
        CallActivity call = open(main, R.id.btn_current_order, CallActivity.class);
        waitFor(() -> "5".equals(text(call, R.id.et_time_call)));
        // The screen starts with time 5 and the off icon.
        assertEquals(R.mipmap.float_guan, icon(call));

        type(call, R.id.et_time_call, "");
        assertEquals("请输入自动叫号的时间", tap(call, R.id.iv_calltime_call));
        type(call, R.id.et_time_call, "0");
        assertEquals("失败，请重试", tap(call, R.id.iv_calltime_call));
        // A refused time leaves the backend flag at "1". The assertions show that "1" means off
        // and "0" means on.
        assertEquals("1", autoCall().getIF_AUTO_CALL());

        type(call, R.id.et_time_call, "3");
        assertEquals("自动叫号开启成功", tap(call, R.id.tv_calltime_call));
        assertEquals(R.mipmap.float_kai, icon(call));
        type(call, R.id.et_time_call, "8");
        // The edit button saves the new time 8 while auto-call stays on, and shows the same
        // success toast.
        assertEquals("自动叫号开启成功", tap(call, R.id.tv_edit_call));
        assertEquals("0", autoCall().getIF_AUTO_CALL());
        assertEquals("8", autoCall().getAUTO_CALL_TIME());

        // Opened again, the screen shows what the backend keeps.
        CallActivity again = open(main, R.id.btn_current_order, CallActivity.class);
        waitFor(() -> "8".equals(text(again, R.id.et_time_call)) && icon(again) == R.mipmap.float_kai);
        // Tapping the icon while auto-call is on turns it off and sets the flag back to "1".
        assertEquals("自动叫号已关闭", tap(again, R.id.iv_calltime_call));
        assertEquals(R.mipmap.float_guan, icon(again));
        assertEquals("1", autoCall().getIF_AUTO_CALL());
    }
}
