/*
 * Runs the settings screen of a store end to end: text values typed into dialogs, switches,
 * payment-code uploads through the photo picker, and binding of a takeout platform through a web
 * page. After each change the test waits until the businesses record in the backend or the local
 * values in S show it. The first test then rebuilds the main screen and a fresh settings screen to
 * check that the values are read back. The second test checks that bad inputs leave both the
 * screen and the record unchanged. The helpers toggle, pick and switches hold the shared
 * Robolectric steps.
 */
package com.beltevia.foodq.my.staff;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.activity.CustomWebActivity;
import com.beltevia.foodq.app.main.activity.MainActivity;
import com.beltevia.foodq.app.my.activity.SettingActivity;
import com.beltevia.foodq.utils.S;
import com.rey.material.widget.Switch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: wifi, call time, the checkout, confirm and packing switches, personal account, takeout platforms. */
public class SettingTest extends StaffCase {

    @Test
    public void settingsAreSavedAndReadBackAsThePayMode() throws Exception {
        MainActivity home = myTab(BOSS);
        ActivityController<SettingActivity> sc = open(home, R.id.tv_setting, SettingActivity.class);
        final SettingActivity set = sc.get();
        // The waits below poll this map, so it must show backend changes as they are made.
        final Map<String, Object> biz = record("businesses", "BUSINESS_ID", "B1001");
        assertEquals("weidao-guest | 88886666 | 60秒", shown(set));
        assertEquals("before=off after=off offline=on confirm=on pack=on account=off waimai=off", switches(set));

        click(set, R.id.linear_wifi_name);
        input("weidao-5G");
        // The password is sent with the name on screen, so wait for the reply to show it there.
        waitFor(() -> "weidao-5G".equals(biz.get("WIFI_NAME")) && shown(set).startsWith("weidao-5G"));
        // The saved password is also kept in S under wifipwd.
        assertEquals("weidao-5G | 88886666 | 60秒 88886666", shown(set) + " " + S.get("wifipwd", ""));
        click(set, R.id.linear_wifi);
        input("12345678");
        waitFor(() -> "12345678".equals(biz.get("WIFI_PASSWORD")));
        click(set, R.id.rl_time_call);
        input("30");
        // The call time shows as the typed seconds followed by 秒.
        waitFor(() -> shown(set).equals("weidao-5G | 12345678 | 30秒"));
        assertEquals("weidao-5G/12345678/30", biz.get("WIFI_NAME") + "/" + biz.get("WIFI_PASSWORD") + "/" + biz.get("DEFULT_TIME"));

        // Turning confirm off shows the tishi hint.
        toggle(set, R.id.switch_is_need_confirm, "isneedconfirm", "0");
        assertEquals(View.VISIBLE, set.findViewById(R.id.tv_tishi).getVisibility());
        toggle(set, R.id.switch_is_packge, "ispackege", "0");
        toggle(set, R.id.switch_before_online, "isbeforeonline", "1");
        toggle(set, R.id.switch_offline, "isoffline", "0");
        // With offline checkout off, the confirm layout is hidden.
        assertEquals(View.GONE, set.findViewById(R.id.layout_isneed_confirm).getVisibility());
        // Confirm 0, packing 0, before-online 1, after-online 0 and offline 0, in the order of
        // these five columns.
        assertEquals("0/0/1/0/0", biz.get("CALL_TYPE") + "/" + biz.get("IS_PACKAGE") + "/" + biz.get("IS_ONLINE")
                + "/" + biz.get("IS_ONLINE_BACK") + "/" + biz.get("IS_CASH_PAY"));

        // Personal account: on, then both payment codes picked.
        ((Switch) set.findViewById(R.id.switch_personage)).setChecked(true);
        assertEquals(View.VISIBLE, set.findViewById(R.id.layout_personage).getVisibility());
        pick(set, R.id.iv_upload_wx, "wx.jpg");
        pick(set, R.id.iv_upload_alipay, "ali.jpg");
        // IS_ACCOUNT becomes 1 only after both codes are uploaded; the second test shows that one
        // code is not enough.
        waitFor(() -> "1".equals(biz.get("IS_ACCOUNT")));
        assertTrue(String.valueOf(biz.get("WX_QCODE")).endsWith(".jpg"));
        assertTrue(String.valueOf(biz.get("ALI_QCODE")).endsWith(".jpg"));

        // Takeout platforms, on the takeout print service: on, then Meituan bound on its page.
        ((Switch) set.findViewById(R.id.switch_is_waimai)).setChecked(true);
        waitFor(() -> platforms(set).equals("美团外卖 | 绑定 | 饿了么 | 绑定 | 百度外卖 | 绑定"));
        settle();
        click(set, R.id.tv_meituan);
        // The bind link starts CustomWebActivity with the page address in url_flag; fetching that
        // address does the binding without the web view.
        Intent web = shadowOf(set).getNextStartedActivity();
        assertEquals(CustomWebActivity.class.getName(), web.getComponent().getClassName());
        fetch(web.getStringExtra("url_flag"));
        // Resuming makes the screen ask for the binding state again.
        sc.pause().resume();
        waitFor(() -> platforms(set).equals("美团外卖 | 解绑 | 饿了么 | 绑定 | 百度外卖 | 绑定"));

        // The My tab reads the pay mode again; a new settings screen shows what the backend holds.
        sc.pause().stop().destroy();
        // The first settings screen is destroyed and a new main screen built, so what set2 shows
        // must come from the backend and S.
        final MainActivity again = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        ((ViewGroup) again.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        // Opening tab 3 refreshes the pay-mode values in S.
        waitFor(() -> "1".equals(S.get("isaccount", "")) && "1".equals(S.get("isbeforeonline", "")));
        final SettingActivity set2 = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitFor(() -> platforms(set2).startsWith("美团外卖 | 解绑"));
        assertEquals("weidao-5G | 12345678 | 30秒", shown(set2));
        assertEquals("before=on after=off offline=off confirm=off pack=off account=on waimai=on", switches(set2));
        // The WeChat code shows from the object storage, which serves the upload.
        String url = ReflectionHelpers.getField(ReflectionHelpers.getField(set2.findViewById(R.id.iv_upload_wx).getTag(), "full"), "model");
        assertEquals(set2.getString(R.string.oss_base_url) + biz.get("WX_QCODE"), url);
        // Four bytes is the size of the file pick() wrote, so the upload is served back whole.
        assertEquals(4, download(url).length);
    }

    @Test
    public void mistakenInputsChangeNothing() throws Exception {
        MainActivity home = myTab(BOSS2);
        final SettingActivity set = open(home, R.id.tv_setting, SettingActivity.class).get();
        final Map<String, Object> biz = record("businesses", "BUSINESS_ID", "B1002");
        click(set, R.id.linear_wifi_name);
        input("jiefang");
        waitFor(() -> "jiefang".equals(biz.get("WIFI_NAME")) && "jiefang".equals(text(set, R.id.tv_wifi_name)));
        // An empty name keeps the old one, on the screen and in the backend.
        click(set, R.id.linear_wifi_name);
        input("");
        assertEquals("jiefang", text(set, R.id.tv_wifi_name));
        assertEquals("jiefang", biz.get("WIFI_NAME"));

        click(set, R.id.rl_time_call);
        input("3");
        // Fewer than 5 seconds is refused with a toast.
        assertEquals("最少输入5秒", ShadowToast.getTextOfLatestToast());
        assertEquals("60秒", text(set, R.id.tv_time_call));
        click(set, R.id.rl_time_call);
        input("99999999999");
        assertEquals("60秒", text(set, R.id.tv_time_call));
        // An eleven-digit value also leaves 60秒, and DEFULT_TIME never appears in the record, so
        // neither attempt reached the backend.
        assertFalse(biz.containsKey("DEFULT_TIME"));

        // Offline is the only checkout mode: it stays on.
        ((Switch) set.findViewById(R.id.switch_offline)).setChecked(false);
        settle();
        assertEquals("线上和线下结账不能同时关闭", ShadowToast.getTextOfLatestToast());
        // The first 31 characters are the first three switches: before=off is 10, after=off with
        // its space 10, offline=on with its space 11.
        assertEquals("before=off after=off offline=on", switches(set).substring(0, 31));
        assertEquals("1", biz.get("IS_CASH_PAY"));

        // The personal account needs both payment codes.
        ((Switch) set.findViewById(R.id.switch_personage)).setChecked(true);
        // Clearing earlier toasts means the wait below can only match a toast raised after this
        // point.
        ShadowToast.reset();
        pick(set, R.id.iv_upload_wx, "wx2.jpg");
        waitForToast("请先上传微信和支付宝收款码");
        // With only one code uploaded, the account flag stays 0.
        assertEquals("0", biz.get("IS_ACCOUNT"));
    }

    private static void toggle(Activity a, int id, final String key, final String value) {
        // Settling first lets earlier work finish; the switch is then flipped from its current
        // state and S is polled for the value, as when confirm going from on to off stores
        // isneedconfirm 0.
        settle();
        Switch s = a.findViewById(id);
        s.setChecked(!s.isChecked());
        waitFor(() -> value.equals(S.get(key, "")));
    }

    /** The picker returns a photo file for the payment code tapped. */
    private static void pick(Activity a, int id, String name) throws Exception {
        File f = new File(System.getProperty("java.io.tmpdir"), name);
        // Four bytes are written to a temp file named for the code; the download check in the
        // first test expects exactly that length.
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x10});
        settle();
        click(a, id);
        // The click starts the picker for a result; the test answers it with RESULT_OK and the
        // file path under the picker's selected-photos key.
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(f.getAbsolutePath());
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                PhotoPicker.KEY_SELECTED_PHOTOS, paths));
        settle();
    }

    private static String shown(SettingActivity a) {
        // Wifi name, password and call time, joined with " | ".
        return text(a, R.id.tv_wifi_name) + " | " + text(a, R.id.tv_wifi) + " | " + text(a, R.id.tv_time_call);
    }

    private static String platforms(SettingActivity a) {
        return texts(a.findViewById(R.id.linear_bind_waimai));
    }

    private static String switches(Activity a) {
        // The keys come in a fixed order, and tests compare whole strings or a 31-character
        // prefix, so the order must not change.
        return "before=" + on(a, R.id.switch_before_online) + " after=" + on(a, R.id.switch_after_online)
                + " offline=" + on(a, R.id.switch_offline) + " confirm=" + on(a, R.id.switch_is_need_confirm)
                + " pack=" + on(a, R.id.switch_is_packge) + " account=" + on(a, R.id.switch_personage)
                + " waimai=" + on(a, R.id.switch_is_waimai);
    }

    private static String on(Activity a, int id) {
        return ((Switch) a.findViewById(id)).isChecked() ? "on" : "off";
    }
}
