/*
 * On each start, checks whether an order has been checked out, and if so opens the paid screen
 * once and stops the polling. PollingUtils sets an alarm that starts this service every 3 seconds
 * with an orderid extra. Each onStartCommand stores that id and starts a new thread that requests
 * the order through Api. When the reply has status CHECKEDOUT and the id differs from paidOrderId,
 * it launches PaidStaticActivity with the order's unique id and total, cancels the alarm, and
 * finishes any checkout or big-image screen held in a static field.
 */
package com.beltevia.foodq.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.beltevia.foodq.app.order.activity.CheckBigImageActivity;
import com.beltevia.foodq.app.order.activity.CheckOutActivity;
import com.beltevia.foodq.app.order.activity.PaidStaticActivity;
import com.beltevia.foodq.app.service.bean.OrderItemBean;
import com.beltevia.foodq.base.RxSchedulers;
import com.beltevia.foodq.base.RxSubscriber;
import com.beltevia.foodq.config.Api;
import com.beltevia.foodq.utils.L;
import com.beltevia.foodq.utils.MD5;
import com.beltevia.foodq.utils.PollingUtils;
import com.beltevia.foodq.utils.S;

import io.reactivex.disposables.Disposable;

public class PollingService extends Service {

    /**
     * This must match the action given to PollingUtils, so that stopPollingService rebuilds the
     * same PendingIntent and cancels the alarm.
     */
    public static final String ACTION = "com.beltevia.foodq.service.PollingService";

    private String orderId;
    private String paidOrderId;
    int count = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and is only started.
        return null;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves orderId null, and the thread then makes no request.
        orderId = intent != null ? intent.getStringExtra("orderid") : null;
        // Each alarm tick starts a fresh thread, so requests from overlapping ticks can be in
        // flight at once.
        PollingThread pollingThread = new PollingThread();
        pollingThread.start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.i("Service:onDestroy");
    }

    class PollingThread extends Thread {

        @Override
        public void run() {
            if (orderId != null && !orderId.equals("")) {
                getOrderInfo(PollingService.this, orderId);
            }

        }
    }

    /**
     * synchronized on the service instance, so threads from overlapping starts enter this method
     * one at a time.
     */
    private synchronized void getOrderInfo(final Context context, final String orderId) {

        String phone = (String) S.get("phone", "");
        String businessId = MD5.md5("API_SECRET_PLACEHOLDER");
        String token = (String) S.get("user_token", "");
        String business_id = (String) S.get("business_id", "");

        Api.getApiService().requestOrderItem(businessId, token, phone, business_id, orderId)
                .compose(RxSchedulers.<OrderItemBean>io_main())
                .subscribe(new RxSubscriber<OrderItemBean>() {

                    @Override
                    public void getDisposable(Disposable disposable) {
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request does nothing beyond logging, and the next alarm tick
                        // asks again.
                        e.printStackTrace();
                        L.i("获取订单详情失败");
                    }

                    @Override
                    public void onNext(OrderItemBean orderItemBean) {
                        L.i("订单信息已获取 : " + orderItemBean.getDataset().getId());

                        // Only the first CHECKEDOUT for an order acts. Any other status waits for the next alarm tick.
                        if (orderItemBean.getDataset().getSTATUS().equals("CHECKEDOUT") && !orderId.equals(paidOrderId)) {
                            // paidOrderId is set before anything else, so a later CHECKEDOUT reply
                            // for the same order, arriving before the alarm is cancelled, is
                            // ignored.
                            paidOrderId = orderId;
                            Intent intent = new Intent(context, PaidStaticActivity.class);
                            intent.putExtra("orderid", orderItemBean.getDataset().getUNIQUE_ID());
                            intent.putExtra("PRICE", String.valueOf(orderItemBean.getDataset().getTOTAL_AMOUNT()));
                            // NEW_TASK is needed because the activity is started from a service
                            // context instead of an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);

                            PollingUtils.stopPollingService(context, PollingService.class, ACTION);
                            // The static references are nulled after finishing so they no longer
                            // point at closed activities.
                            if (CheckOutActivity.checkOutActivity != null) {
                                CheckOutActivity.checkOutActivity.finish();
                                CheckOutActivity.checkOutActivity = null;
                            }
                            if (CheckBigImageActivity.checkBigImageActivity != null) {
                                CheckBigImageActivity.checkBigImageActivity.finish();
                                CheckBigImageActivity.checkBigImageActivity = null;
                            }
                        }
                    }
                });
    }

}
