package com.beltevia.foodq.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.FoodQApplication;
import com.beltevia.foodq.app.main.activity.LoginActivity;
import com.beltevia.foodq.app.main.bean.PayModeBean;
import com.beltevia.foodq.bean.PayModeBusBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 通用工具类: network state, broadcasts inside the app, the stored pay-mode settings, logout.
 */
public class Utils {

    /**
     * Taps closer together than this (SystemClock.elapsedRealtime) count as a double click.
     */
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime = -1;

    private Utils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * True when a network connection is up. A null context falls back to the application.
     */
    public static boolean isNetwork(Context context) {
        if (context == null) {
            context = FoodQApplication.getInstance();
        }
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True for a second tap within FAST_CLICK_INTERVAL of the previous one. The first tap is never
     * a double click.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime >= 0 && now - lastClickTime >= 0 && now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /**
     * Sends a broadcast with this action to the app's own receivers.
     */
    public static void sendBroadcast(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Asks MainActivity to switch to the tab at this index ("switch.tab.falg", extra "flag").
     */
    public static void sendBroadcast(Context context, int tab) {
        Intent intent = new Intent("switch.tab.falg");
        intent.putExtra("flag", tab);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Asks the order list of this page (0 unpaid, 1 checked out) to reload ("switch.order.refresh",
     * extra "flag").
     */
    public static void sendBroadcastRefresh(Context context, int page) {
        Intent intent = new Intent("switch.order.refresh");
        intent.putExtra("flag", page);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Stores the merchant's pay-mode settings (see saveBusinessInfoPayModeOnlySave) and posts the
     * agent type as a PayModeBusBean for the screens that show or hide the wallet.
     */
    public static void saveBusinessInfoPayMode(Context context, PayModeBean bean) {
        saveBusinessInfoPayModeOnlySave(context, bean);
        if (bean != null && bean.getDataset() != null) {
            EventBus.getDefault().post(new PayModeBusBean(bean.getDataset().getAGENT_TYPE()));
        }
    }

    /**
     * Writes the pay-mode reply into S under the keys the screens read. A null String value
     * removes its key, so readers get their own default.
     */
    public static void saveBusinessInfoPayModeOnlySave(Context context, PayModeBean bean) {
        if (bean == null || bean.getDataset() == null) {
            return;
        }
        PayModeBean.DatasetBean data = bean.getDataset();
        S.put("paymode", data.getPAY_MODE());
        S.put("lastdate", data.getLASTDATE());
        S.put("servicesday", data.getDAY());
        S.put("overdue", data.getOVERDUE());
        S.put("disabled", data.getDISABLED());
        S.put("agent_type", data.getAGENT_TYPE());
        S.put("isaccount", data.getIS_ACCOUNT());
        S.put("isassociator", data.getIS_ASSOCIATOR());
        S.put("specailable", data.getSPECAIL_ABLE());
        S.put("specailtitle", data.getSPECAIL_TITLE());
        S.put("ispackege", data.getIS_PACKAGE());
        S.put("isbeforeonline", data.getIS_ONLINE());
        S.put("isafteronline", data.getIS_ONLINE_BACK());
        S.put("isoffline", data.getIS_CASH_PAY());
        S.put("isneedconfirm", data.getCALL_TYPE());
        S.put("lunch_box_fee", data.getLUNCH_BOX_FEE());
        S.put("wxpayphoto", data.getWX_QCODE());
        S.put("ALIpayphoto", data.getALI_QCODE());
        S.put("wifiname", data.getWIFI_NAME());
        S.put("wifipwd", data.getWIFI_PASSWORD());
        S.put("uniontype", data.getUnionType() != 0);
        S.put("union_business_id", data.getUNION_BUSINESS_ID());
        S.put("agencyphone", data.getPHONE());
    }

    /**
     * True when the special-price category is switched on (S "specailable" not 0).
     */
    public static boolean isOpenSpecial() {
        return (int) S.get("specailable", 0) != 0;
    }

    /**
     * Parses a price typed by the user ("12", "12.5", "12.", ".5"). Empty or unreadable text is 0.
     */
    public static double formatStringPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return 0;
        }
        try {
            return Double.parseDouble(price.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * True when the app is built debuggable.
     */
    public static boolean isDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * True when no screen of the app is visible.
     */
    public static boolean isAppInBackground(Context context) {
        FoodQApplication application = FoodQApplication.getInstance();
        if (application != null) {
            return application.isInBackground();
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    }

    /**
     * Opens the dialer with this number.
     */
    public static void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Tells the user the bill was sent to the printer.
     */
    public static void showDialog(Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new MaterialDialog.Builder(context)
                .title("提示")
                .content("已发送打印请求")
                .positiveText("确定")
                .show();
    }

    /**
     * Clears everything stored in S and returns to the login screen with a new task.
     */
    public static void logout(Context context) {
        S.clear();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
