/*
 * Tests that PollingUtils schedules a repeating alarm for one order and that each alarm makes
 * PollingService ask the backend about payment. The tick helper fires the next alarm, then builds
 * and starts the service with the intent that firing recorded. Before payment, a tick starts no
 * activity. After backend.payCode marks the QR code paid, a tick starts PaidStaticActivity with
 * the order's UNIQUE_ID and price, and no alarm stays scheduled.
 */
package com.beltevia.foodq.order;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.beltevia.foodq.app.order.activity.PaidStaticActivity;
import com.beltevia.foodq.services.PollingService;
import com.beltevia.foodq.utils.PollingUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paid-order polling (PollingUtils' alarm, PollingService). Nothing starts them: the test does. */
public class PaidPollingTest extends OrderTabCase {

    /** The alarm goes off: it starts the service, which asks the backend once. */
    private static void tick(ShadowAlarmManager alarms, Application app) {
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(PollingService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    @Test
    public void theAlarmPollsTheOrderUntilTheCustomerPaysThenStops() throws Exception {
        signIn();
        String id = order("1", "D1004", 3);
        // The code_url is kept so that payCode can pay exactly this order later.
        String code = value(post("dc/appWxPay/getQrPay.nla", "ORDER_ID", id), "code_url");
        Application app = RuntimeEnvironment.getApplication();
        PollingUtils.startPollingService(app, PollingService.class, PollingService.ACTION, id);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Every 3 s from now, on the clock its type names.
        long now = alarm.type == AlarmManager.RTC ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
        // Allows up to 60 s between scheduling and this check.
        assertTrue("due at " + alarm.triggerAtTime + ", now " + now, Math.abs(now - alarm.triggerAtTime) < 60000);
        assertEquals(3000, alarm.interval);

        tick(alarms, app);
        // The backend reply arrives on another thread, so the test sleeps before running the main
        // looper.
        Thread.sleep(1000);
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        backend.payCode(code);
        tick(alarms, app);
        Intent paid = null;
        // Polls for up to 100 × 50 ms = 5 s.
        for (int i = 0; i < 100 && paid == null; i++) {
            Thread.sleep(50);
            idle();
            paid = shadowOf(app).getNextStartedActivity();
        }
        // Three D1004 at 2 give the price 6.0.
        assertEquals(PaidStaticActivity.class.getName() + " " + held(id, "UNIQUE_ID") + " 6.0",
                paid.getComponent().getClassName() + " " + paid.getStringExtra("orderid") + " " + paid.getStringExtra("PRICE"));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
