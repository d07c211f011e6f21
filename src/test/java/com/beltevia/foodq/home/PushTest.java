/*
 * Sends JPush intents to the app and checks what follows. An arriving push must start a sound,
 * which is read from JpushReceiver's static MediaPlayer fields. It must also change the launcher
 * count kept in S under "badgenumber", the home badges, and which tab of the main shell is shown.
 * A tapped notification must start the matching screen, read back as the next started activity.
 * arrives() goes through the application's sendBroadcast, while opened() calls onReceive on a
 * fresh receiver; both build their intent with push(). The @Before hook gives every media source
 * the same short duration, so any sound asset can be prepared and played.
 */
package com.beltevia.foodq.home;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;

import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.activity.CustomWebActivity;
import com.beltevia.foodq.app.main.activity.SplashActivity;
import com.beltevia.foodq.app.main.activity.ToBeConfirmedOrderListActivity;
import com.beltevia.foodq.app.service.activity.OrderDetailActivity;
import com.beltevia.foodq.broadcast.JpushReceiver;
import com.beltevia.foodq.utils.S;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pushes: sounds, badges and broadcasts when one arrives, the screen that opens when one is tapped. */
public class PushTest extends HomeCase {

    /**
     * The application the pushes are broadcast through and whose started activities opened() reads
     * back.
     */
    private Application app;

    @Before
    public void sounds() {
        // A fresh application per test; sounds() runs before each test, so the media info provider
        // is set before any push arrives.
        app = RuntimeEnvironment.getApplication();
        // The device decodes the app's sound assets; here each is taken as a short clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
    }

    /**
     * Every push carries the same alert text and puts its JSON under JPush's extra key; setPackage
     * limits the broadcast to this app's receivers.
     */
    static Intent push(String action, String extras) {
        return new Intent(action).setPackage("com.beltevia.foodq")
                .putExtra(JPushInterface.EXTRA_ALERT, "新消息").putExtra(JPushInterface.EXTRA_EXTRA, extras);
    }

    /** A push as the system delivers it, to the receiver the manifest names; true if its sound started. */
    boolean arrives(String extras, String player) {
        // Advances the clock by a second first, so a clip of 800 ms started by an earlier push has
        // run out and isPlaying reflects only this push.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The push arrives while the main shell of the signed-in test is running, so its badge and
        // tab changes land on that shell.
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, extras));
        shadowOf(getMainLooper()).idle();
        // The field name passed in picks which of the receiver's static players this push type is
        // expected to start.
        MediaPlayer mp = ReflectionHelpers.getStaticField(JpushReceiver.class, player);
        return mp.isPlaying();
    }

    /** A tapped notification, handed to a new receiver as the system does. */
    Intent opened(String extras) {
        // Drains every activity already recorded as started; each call removes one entry, so the
        // loop needs no body and the intent read below is the one this tap caused.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        // Calls onReceive directly on a new receiver rather than broadcasting; the result is the
        // next started activity, or null when the push type opens nothing.
        new JpushReceiver().onReceive(app, push(JPushInterface.ACTION_NOTIFICATION_OPENED, extras));
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The tab on screen is the first fragment of the main shell that is not hidden; null if all
     * are hidden.
     */
    private static String shownTab() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f.getTag();
            }
        }
        return null;
    }

    @Test
    public void arrivingPushesSoundUpdateBadgesAndSwitchToOrders() {
        signIn(BOSS);
        // The order exists on the backend before its push arrives, so the counts the push makes
        // the home tab reload can match numbers().
        backend.customerOrder("B1001", "EATINSHOP", "2", "", "D1001", 1);
        assertTrue(arrives("{\"type\":\"confirmorder\",\"url\":\"\"}", "mediaPlayerConfirmOrder"));
        // Confirm-order pushes raise the launcher count: 1 after the first, 2 after the second,
        // with the call push in between leaving it as it is.
        assertEquals(1, S.get("badgenumber", 0));
        waitFor(() -> shown(numbers().getNoConfimOrder()).equals(badge(home().getView(), R.id.tv_home_scan))
                && shown(numbers().getRatingTotalResult()).equals(badge(home().getView(), R.id.linear_msg)));
        backend.customerOrder("B1001", "EATINSHOP", "3", "", "D1002", 1);
        assertTrue(arrives("{\"type\":\"call\"}", "mediaPlayerCallMp3"));
        waitFor(() -> shown(numbers().getRatingTotalResult()).equals(badge(home().getView(), R.id.linear_msg)));
        assertTrue(arrives("{\"type\":\"confirmorder\"}", "mediaPlayerConfirmOrder"));
        assertEquals(2, S.get("badgenumber", 0));
        // The list of orders to confirm clears the launcher badge.
        open(main, R.id.btn_home_scan, ToBeConfirmedOrderListActivity.class);
        // Opening the list of orders to confirm sets the launcher count back to 0.
        assertEquals(0, S.get("badgenumber", 0));

        // A takeout push plays its own sound and keeps the home tab showing, even with a url.
        assertTrue(arrives("{\"type\":\"waimaiOrder\",\"url\":\"http://127.0.0.1:8765/w\"}", "mediaPlayerTakeMp3"));
        assertEquals("serviceFragment", shownTab());
        // For a wxorder push an empty url leaves the home tab in place, while a non-empty url
        // ("x") switches the shell to the order tab.
        assertTrue(arrives("{\"type\":\"wxorder\",\"url\":\"\"}", "mediaPlayerOrderMp3"));
        assertEquals("serviceFragment", shownTab());
        assertTrue(arrives("{\"type\":\"wxorder\",\"url\":\"x\"}", "mediaPlayerOrderMp3"));
        assertEquals("orderFragment", shownTab());
        // Extras without a type are not a push of the app's.
        assertFalse(arrives("{\"orderid\":\"O1\"}", "mediaPlayerOrderMp3"));
    }

    @Test
    public void aTappedNotificationOpensItsScreen() {
        // Placed before any sign-in, so no screen of the app is running when the first
        // notification is tapped.
        String id = backend.customerOrder("B1001", "EATINSHOP", "2", "", "D1001", 1);
        // With no screen of the app showing, the app is started from its splash screen.
        Intent splash = opened("{\"type\":\"wxorder\",\"orderid\":\"" + id + "\"}");
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The splash intent must carry exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, splash.getFlags());

        signIn(BOSS);
        // Once signed in, the same wxorder push opens the order's detail screen instead of the
        // splash screen.
        Intent detail = opened("{\"type\":\"wxorder\",\"orderid\":\"" + id + "\"}");
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is started from the receiver's own intent, and its title must come to
        // show the backend's order number.
        OrderDetailActivity screen = start(OrderDetailActivity.class, detail);
        waitFor(() -> ("订单：" + order(id).getUNIQUE_ID()).equals(text(screen, R.id.tv_detail_orderid)));
        // A noprint push also passes the order id through to the screen it starts.
        assertEquals(id, opened("{\"type\":\"noprint\",\"orderid\":\"" + id + "\"}").getStringExtra("orderid"));

        // An audit-result push opens the web screen, handing on its url under url_flag and marking
        // the source with flag "jpush".
        Intent web = opened("{\"type\":\"auditresult\",\"url\":\"http://127.0.0.1:8765/dc/appUserBusiness/toAuditing.ndo\"}");
        assertEquals(CustomWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("jpush", web.getStringExtra("flag"));
        assertEquals("http://127.0.0.1:8765/dc/appUserBusiness/toAuditing.ndo", web.getStringExtra("url_flag"));
        // A call push only sounds; tapping it starts no screen.
        assertNull(opened("{\"type\":\"call\"}"));
    }
}
