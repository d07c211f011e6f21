package com.beltevia.foodq;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.beltevia.foodq.app.main.activity.LoginActivity;
import com.beltevia.foodq.backend.Backend;
import com.beltevia.foodq.utils.ShoppingCartUtils;
import com.beltevia.foodq.utils.Utils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, started on this machine at the
 * port that res/values/config.xml's api_base_url names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    public static final String BOSS = "13800000001";
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(8765);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Each test is a new process: an empty cart (a process-wide singleton) and no tap remembered by
     * the double-tap guard from a test whose clock started anew.
     */
    @Before
    public void newProcess() throws Exception {
        waited = null;
        ShoppingCartUtils.getInstance().clear();
        Field last = Utils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, -1);
    }

    /** Lets replies still on their way land in the test that asked for them, not the next one. */
    @After
    public void letRepliesLand() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        do {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        } while (!backend.quietFor(QUIET_MS) && System.currentTimeMillis() < end);
        shadowOf(getMainLooper()).idle();
    }

    /** How long the backend must have had no request before the app counts as settled. */
    private static final long QUIET_MS = 150;

    /**
     * Idles the main looper until the backend has been quiet for a while: the requests sent so far,
     * and those their replies led to, have been answered and their replies have landed.
     */
    public static void waitBackendQuiet() {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return backend.quietFor(QUIET_MS);
            }
        });
        shadowOf(getMainLooper()).idle();
    }

    /** The backend stand-in's Store, which tests read for what no screen shows. */
    protected static Object store() {
        try {
            Field f = Backend.class.getDeclaredField("store");
            f.setAccessible(true);
            return f.get(backend);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A copy of what the backend stand-in holds of a kind, read under its Store's lock. */
    @SuppressWarnings("unchecked")
    protected static List<Map<String, Object>> held(String kind) {
        Object store = store();
        try {
            Method list = store.getClass().getDeclaredMethod("list", String.class);
            list.setAccessible(true);
            synchronized (store) {
                return new ArrayList<>((List<Map<String, Object>>) list.invoke(store, kind));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What a URL on this machine answers, as the app's web and image views load it. */
    public static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    public static String fetch(String url) throws IOException {
        return new String(download(url), StandardCharsets.UTF_8);
    }

    /** The texts the visible views under root show, in order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            out.add(((TextView) root).getText().toString());
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(visibleTexts(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** Idles the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time; latest toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** The toast the last waitForToast saw: a toast counts as the reply awaited only if newer. */
    private static Toast waited;

    public static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Toast latest = ShadowToast.getLatestToast();
                return latest != null && latest != waited && text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        waited = ShadowToast.getLatestToast();
    }

    /** Waits for the activity to start another one, and returns that intent. */
    public static Intent nextStarted(final Activity activity) {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Signs in as the program does: the login screen, an SMS code from the stand-in, then login. */
    public static Intent login(String phone) {
        // A screen of an earlier sign-in still loading would write its user into S over this one.
        waitBackendQuiet();
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_login_phone, phone);
        ShadowToast.reset();
        click(login, R.id.tv_login_send);
        waitForToast("验证码发送成功");
        type(login, R.id.et_login_code, backend.smsCode(phone));
        click(login, R.id.btn_login);
        Intent main = nextStarted(login);
        assertEquals("com.beltevia.foodq.app.main.activity.MainActivity", main.getComponent().getClassName());
        return main;
    }
}
