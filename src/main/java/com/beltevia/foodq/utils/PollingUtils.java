/*
 * Starts and stops a repeating AlarmManager alarm that launches a given service class with a given
 * action. While it runs, the alarm fires every 3 seconds of elapsed real time and carries the
 * order id. Both methods build the PendingIntent from the same class, action and request code 0.
 * Extras do not count when intents are matched, so stopPollingService finds the alarm without
 * needing the order id.
 */
package com.beltevia.foodq.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class PollingUtils {

    //开启轮询服务
    public static void startPollingService(Context context, Class<?> cls, String action, String orderId) {
        L.i("开始轮询");
        //获取AlarmManager系统服务
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        //包装需要执行Service的Intent
        Intent intent = new Intent(context, cls);

        intent.putExtra("orderid", orderId);
        intent.setAction(action);
        // FLAG_UPDATE_CURRENT swaps in the new orderid extra on an existing PendingIntent. Calling
        // this a second time therefore moves the single alarm to the new order rather than adding
        // a second one. ELAPSED_REALTIME starts the first run at once and does not wake the
        // device.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //触发服务的起始时间
        long triggerAtTime = SystemClock.elapsedRealtime();

        //轮询
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME,
                triggerAtTime, 3 * 1000L, pendingIntent);

    }

    //停止轮询服务
    public static void stopPollingService(Context context, Class<?> cls, String action) {

        L.i("停止轮询");
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The alarm is cancelled only if the class and action match those passed when it was
        // started.
        manager.cancel(pendingIntent);
    }
}
