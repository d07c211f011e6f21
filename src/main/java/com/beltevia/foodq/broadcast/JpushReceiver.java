/*
 * Reacts to push broadcasts from the JPush library. When a notification arrives, it parses the
 * extras JSON into a JPushBean and, depending on its type field, plays a sound, sends in-app
 * broadcasts or brings the app to the front. When the user opens a notification, it launches the
 * splash, order detail or web screen instead. Four static MediaPlayer instances, one per sound
 * asset, are created and prepared lazily at the start of every onReceive and reused by later
 * broadcasts in the same process. The launcher badge count is kept in S under "badgenumber".
 */
package com.beltevia.foodq.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.beltevia.foodq.app.main.activity.CustomWebActivity;
import com.beltevia.foodq.app.main.activity.SplashActivity;
import com.beltevia.foodq.app.service.activity.OrderDetailActivity;
import com.beltevia.foodq.bean.JPushBean;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.S;
import com.beltevia.foodq.utils.Utils;

import java.io.IOException;

import cn.jpush.android.api.JPushInterface;
import me.leolin.shortcutbadger.ShortcutBadger;

public class JpushReceiver extends BroadcastReceiver {
    /**
     * Holds the payload parsed during the current onReceive; both notification branches overwrite
     * it before use.
     */
    JPushBean jPushBean = null;

    /**
     * Static, so a prepared player outlives a single receiver instance; null means not yet
     * created.
     */
    private static MediaPlayer mediaPlayerOrderMp3;
    private static MediaPlayer mediaPlayerCallMp3;
    private static MediaPlayer mediaPlayerTakeMp3;
    private static MediaPlayer mediaPlayerConfirmOrder;


    @Override
    public void onReceive(Context context, Intent intent) {
        // All four players are prepared before the intent is inspected, so even a null bundle or
        // an unhandled action triggers creation. Once a player exists, each create call is only a
        // null check.
        createCallMp3(context);
        createOrderMp3(context);
        createConfirmOrder(context);
        createTakeMp3(context);
        Bundle bundle = intent.getExtras();
        Gson gson = new Gson();
        String type;
        // Without extras there is nothing to parse; the players prepared above stay cached.
        if (null == bundle){
            return;
        }

        // Custom messages are accepted but not handled here.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // 自定义消息不会展示在通知栏，完全要开发者写代码去处理

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            L.e("EXTRA_ALERT: " + bundle.getString(JPushInterface.EXTRA_ALERT));

            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

            L.e("extras: " + extras);
            // This is a substring test on the raw JSON text, not a key lookup. For example,
            // {"orderid":"1"} is skipped, while any text containing "type" is handed to Gson.
            if (extras.contains("type")){
                jPushBean = gson.fromJson(extras, JPushBean.class);
                if (null != jPushBean){
                    type = jPushBean.getType();
                    L.e("消息推送 TYPE  == " + type);
                    // Types not listed here fall to default and do nothing.
                    switch (type){
                        case "waimaiOrder":
                            playTakeMp3(context);
                            break;
                        case "wxorder":
                            // The sound always plays for this type; navigation and broadcasts
                            // happen only when the payload's url is non-empty.
                            playOrderMp3(context);
                            if (!jPushBean.getUrl().equals("")) {
                                if (Utils.isAppInBackground(context)) {
                                    Intent intent1 = new Intent(context, SplashActivity.class);
                                    // FLAG_ACTIVITY_NEW_TASK is required because a receiver's
                                    // context is not an activity. CLEAR_TOP restarts from the
                                    // splash screen instead of stacking a new copy.
                                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent1);
                                } else {
                                    // When the app is in the foreground, no screen is launched;
                                    // two broadcasts let running screens react instead.
                                    Utils.sendBroadcast(context, 1);
                                    Utils.sendBroadcast(context, "switch.order.boradcast");
                                }
                            }
                            break;
                        case "call":
                            playCallMp3(context);
                            // saveMessageNumber already sends update.message.badge, so in the
                            // foreground this case sends that broadcast a second time.
                            saveMessageNumber(1,context);
                            if (!Utils.isAppInBackground(context)) {
                                Utils.sendBroadcast(context, "update.message.badge");
                            }
                            break;
                        case "noprint":
                            break;
                        case "confirmorder":
                            // A confirmed order plays its sound, raises the launcher badge by one
                            // and notifies listeners of the message badge, without any navigation.
                            playConfirmOrder(context);
                            showBage(context);
                            saveMessageNumber(2,context);
                            break;
                        default:
                            break;
                    }
                }
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // Runs when the user taps a notification, so every handled type opens a screen.
            String extrasWx = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (extrasWx.contains("type")){
                jPushBean = gson.fromJson(extrasWx, JPushBean.class);
                if (null != jPushBean){
                    L.i("jPushBean : " + jPushBean);
                    type = jPushBean.getType();
                    switch (type){
                        case "wxorder":
                            // In the background the app is restarted through the splash screen; in
                            // the foreground the order detail screen opens directly with the
                            // pushed orderid.
                            if (Utils.isAppInBackground(context)) {
                                Intent intent1 = new Intent(context, SplashActivity.class);
                                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent1);
                            }
                            else {
                                Intent intent1 = new Intent(context, OrderDetailActivity.class);
                                intent1.putExtra("orderid",jPushBean.getOrderid());
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent1);
                            }
                            break;
                        // These two types share one branch: both open the web screen, marked with
                        // flag "jpush" and given the payload url under "url_flag".
                        case "waimaiOrder":
                        case "auditresult":
                            Intent intent1 = new Intent(context, CustomWebActivity.class);
                            intent1.putExtra("flag","jpush");
                            intent1.putExtra("url_flag",jPushBean.getUrl());
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                            break;
                        case "noprint":
                            if (Utils.isAppInBackground(context)) {
                                Intent intent2 = new Intent(context, SplashActivity.class);
                                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent2);
                            }
                            else {
                                Intent intent2 = new Intent(context, OrderDetailActivity.class);
                                intent2.putExtra("orderid",jPushBean.getOrderid());
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent2);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

        } else {
            // Other actions, such as registration broadcasts, are only logged.
            Log.d("ContentValues", "Unhandled intent - " + intent.getAction());
        }


    }


    /**
     * 创建呼叫提示 Mp3文件
     */
    private void createCallMp3(Context context) {
        // The field is assigned before the asset is opened, so after an IOException it stays
        // non-null and later calls do not retry.
        try {
            if (null == mediaPlayerCallMp3) {
                L.e("创建Call Mp3 Player");
                mediaPlayerCallMp3 = new MediaPlayer();
                AssetFileDescriptor descriptor = context.getAssets().openFd("call.m4a");
                // Assets are packed inside the APK, so the descriptor covers the whole package
                // file; the start offset and length select just this asset.
                mediaPlayerCallMp3.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                // Preparing synchronously lets start() be called right away in the play methods.
                mediaPlayerCallMp3.prepare();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 创建外卖订单Mp3文件
     */
    private void createTakeMp3(Context context) {
        // Same lazy pattern as createCallMp3, for the waimai.mp3 asset.
        try {
            if (null == mediaPlayerTakeMp3) {
                L.e("创建Take Mp3 Player");
                mediaPlayerTakeMp3 = new MediaPlayer();
                AssetFileDescriptor descriptor = context.getAssets().openFd("waimai.mp3");
                mediaPlayerTakeMp3.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                mediaPlayerTakeMp3.prepare();
            }
        } catch (IOException e) {
            L.e("创建Take失败");
            e.printStackTrace();
        }

    }
    /**
     * 创建新订单Mp3文件
     */
    private void createOrderMp3(Context context) {
        // Same lazy pattern as createCallMp3, for the order.mp3 asset.
        try {
            if (null == mediaPlayerOrderMp3) {
                L.e("创建Order Mp3 Player");
                mediaPlayerOrderMp3 = new MediaPlayer();
                AssetFileDescriptor descriptor = context.getAssets().openFd("order.mp3");
                mediaPlayerOrderMp3.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                mediaPlayerOrderMp3.prepare();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * 创建确认订单Mp3文件
     */
    private void createConfirmOrder(Context context) {
        // Same lazy pattern as createCallMp3, for the confirmorder.mp3 asset.
        try {
            if (null == mediaPlayerConfirmOrder) {
                L.e("创建Order Mp3 Player");
                mediaPlayerConfirmOrder = new MediaPlayer();
                AssetFileDescriptor descriptor = context.getAssets().openFd("confirmorder.mp3");
                mediaPlayerConfirmOrder.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                mediaPlayerConfirmOrder.prepare();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the player if it is still null, then starts it. A player that has finished playing
     * restarts from the beginning on start().
     */
    private void playOrderMp3(Context context) {
        if (null == mediaPlayerOrderMp3) {
            createOrderMp3(context);
        }
        mediaPlayerOrderMp3.start();
    }

    private void playCallMp3(Context context) {
        if (null == mediaPlayerCallMp3) {
            createCallMp3(context);
        }
        mediaPlayerCallMp3.start();
    }

    private void playTakeMp3(Context context) {
        if (null == mediaPlayerTakeMp3) {
            createTakeMp3(context);
        }
        mediaPlayerTakeMp3.start();
    }

    private void playConfirmOrder(Context context) {
        if (null == mediaPlayerConfirmOrder) {
            createCallMp3(context);
        }
        mediaPlayerConfirmOrder.start();
    }

    /**
     * Reads the stored badge count (default 0), adds one, shows it on the launcher icon and stores
     * it back. For example, a stored 3 makes the icon show 4 and saves 4.
     */
    private void showBage(Context context){
        try {
            // The cast requires the stored value to be an Integer; a mismatch throws and is
            // swallowed by the catch below, leaving the badge unchanged.
            int number = (int) S.get("badgenumber", 0);
            number += 1;
            L.i("number : " + number  );
            if (number != 0){
                ShortcutBadger.applyCount(context, number);
                S.put("badgenumber",number);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Only sends the update.message.badge broadcast so listening screens refresh their message
     * badge; nothing is stored here.
     */
    private void saveMessageNumber(int messageType, Context context){
        Utils.sendBroadcast(context, "update.message.badge");
    }
}
