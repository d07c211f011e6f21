package com.beltevia.foodq;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltevia.foodq.app.main.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the backend stand-in, then SplashActivity launched with Robolectric as its host. It
 * prints the texts of each screen it reaches. Run it with `mvn -B test -Dtest=Launch`; with
 * -Dphone=NUMBER it also signs in on the login screen with that phone and the SMS code that the
 * stand-in issued.
 */
public class Launch extends AppTestCase {

    @Test
    public void start() {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen = follow(screen);
        String phone = System.getProperty("phone");
        if (phone != null && !phone.isEmpty()) {
            Intent main = login(phone);
            screen = Robolectric.buildActivity(activityClass(main), main).setup().get();
            settle();
            print(screen);
        }
    }

    /** Lets the screen's requests to the backend come back before it is printed. */
    private static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return from;
        }
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        settle();
        print(screen);
        return screen;
    }

    static void print(Activity screen) {
        StringBuilder out = new StringBuilder("== " + screen.getClass().getSimpleName() + " ==\n");
        texts(screen.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                out.append("  ").append(text).append('\n');
            } else if (hint != null) {
                out.append("  [").append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
