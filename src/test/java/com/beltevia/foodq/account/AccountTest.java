/*
 * Drives the account screens under Robolectric against the local backend that AppTestCase starts,
 * taking SMS codes from the backend and checking the session in S after each step. A splash screen
 * routes by the flags in S, login fills S with the session keys, registration ends on an auditing
 * web page, and the main shell switches tabs and can log out. Each test launches its screens
 * itself with start, click and type, then reads the next started intent to see where the app went.
 */
package com.beltevia.foodq.account;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.beltevia.foodq.AppTestCase;
import com.beltevia.foodq.R;
import com.beltevia.foodq.app.main.activity.CustomWebActivity;
import com.beltevia.foodq.app.main.activity.LoginActivity;
import com.beltevia.foodq.app.main.activity.MainActivity;
import com.beltevia.foodq.app.main.activity.RegisterActivity;
import com.beltevia.foodq.app.main.activity.SplashActivity;
import com.beltevia.foodq.utils.S;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, log in, register, the main shell, log out. */
public class AccountTest extends AppTestCase {

    /**
     * Fails with a NullPointerException if no activity was started, because the intent passed in
     * is then null.
     */
    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void launchGoesToLoginWithoutSessionAndToMainWithOne() {
        SplashActivity splash = start(SplashActivity.class, null);
        // Advances the looper clock by two seconds, so that splash posts due within that time run
        // before the next started intent is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), target(shadowOf(splash).getNextStartedActivity()));

        // Setting islogin alone is not enough to reach the main screen. The next step adds
        // business_id.
        S.put("islogin", true);
        splash = start(SplashActivity.class, null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Logged in but no business id: still the login screen.
        assertEquals(LoginActivity.class.getName(), target(shadowOf(splash).getNextStartedActivity()));

        S.put("business_id", "B1001");
        // With both keys set, this splash is not idled for two seconds. The go button is tapped
        // instead, and MainActivity is expected straight after that tap.
        splash = start(SplashActivity.class, null);
        click(splash, R.id.tv_splash_go);
        assertEquals(MainActivity.class.getName(), target(shadowOf(splash).getNextStartedActivity()));
    }

    @Test
    public void loginKeepsTheSessionUnderTheKeysTheScreensRead() {
        // Every key is read with an empty or false default, so a key that login never wrote fails
        // its assertion.
        login(BOSS);
        assertEquals(BOSS, S.get("phone", ""));
        assertFalse(((String) S.get("user_token", "")).isEmpty());
        assertEquals(true, S.get("islogin", false));
        assertFalse(((String) S.get("business_id", "")).isEmpty());
        assertFalse(((String) S.get("user_business_id", "")).isEmpty());
        assertFalse(((String) S.get("roleid", "")).isEmpty());
        assertFalse(((String) S.get("business_name", "")).isEmpty());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongCode() {
        LoginActivity login = start(LoginActivity.class, null);
        // Neither field is filled in yet, so the send tap must be refused with the phone prompt.
        // The login tap that follows has a phone but no code, and must be refused with the code
        // prompt.
        click(login, R.id.tv_login_send);
        waitForToast("请输入手机号");
        type(login, R.id.et_login_phone, BOSS);
        click(login, R.id.btn_login);
        waitForToast("请输入验证码");

        click(login, R.id.tv_login_send);
        waitForToast("验证码发送成功");
        String code = backend.smsCode(BOSS);
        // Picks a code that can't match the one just issued. If the backend sent 000000, 111111 is
        // typed. Any other code gets 000000.
        type(login, R.id.et_login_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_login);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String toast = ShadowToast.getTextOfLatestToast();
                return toast != null && toast.contains("错误代码");
            }
        });
        // A refused login must start no screen and store no token.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        assertEquals("", S.get("user_token", ""));
    }

    @Test
    public void aBackendThatCannotBeReachedShowsTheErrorTip() {
        // Stops the shared backend so that the send request cannot connect. The finally block
        // starts a new one, because backend is static and the @After step and later tests still
        // query it.
        backend.stop();
        try {
            LoginActivity login = start(LoginActivity.class, null);
            type(login, R.id.et_login_phone, BOSS);
            click(login, R.id.tv_login_send);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return ShadowToast.getTextOfLatestToast() != null;
                }
            });
            // Any toast ends the wait. The test only requires that it is not the code-sent success
            // message.
            assertNotEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        } finally {
            try {
                startBackend();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void registerFromLoginOpensTheAuditingPage() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_login_register);
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), target(toRegister));

        RegisterActivity register = start(RegisterActivity.class, toRegister);
        // A phone other than BOSS, used to register a new business.
        String phone = "13900000077";
        type(register, R.id.et_register_phone, phone);
        click(register, R.id.tv_register_send);
        waitForToast("验证码发送成功");
        type(register, R.id.et_register_code, backend.smsCode(phone));
        click(register, R.id.btn_register);
        Intent web = nextStarted(register);
        assertEquals(CustomWebActivity.class.getName(), target(web));
        assertEquals("register", web.getStringExtra("flag"));
        assertEquals("appUserBusiness/toAuditing.ndo", web.getStringExtra("url_flag"));
        CustomWebActivity auditing = start(CustomWebActivity.class, web);
        // Fetches over HTTP the URL that the web view last loaded, and checks that the page says
        // the business is under audit.
        String page = fetch(shadowOf((WebView) auditing.findViewById(R.id.wb_custom_web)).getLastLoadedUrl());
        assertTrue(page, page.contains("正在审核中"));

        // The new business awaits its audit: it can't sign in yet.
        login = start(LoginActivity.class, null);
        type(login, R.id.et_login_phone, phone);
        // Clears older toasts, so the error-code check at the end can only match a toast from this
        // login attempt.
        ShadowToast.reset();
        click(login, R.id.tv_login_send);
        waitForToast("验证码发送成功");
        type(login, R.id.et_login_code, backend.smsCode(phone));
        click(login, R.id.btn_login);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String toast = ShadowToast.getTextOfLatestToast();
                return toast != null && toast.contains("错误代码");
            }
        });
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    /**
     * Returns the first fragment in the manager's list that is not hidden, or null if there is
     * none. It is used to learn which tab is showing.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void mainShellSwitchesTabsStoresInfoAndSetsThePushAlias() {
        final MainActivity main = start(MainActivity.class, login(BOSS));
        // Non-empty paymode and storename in S show that the main screen's startup loads have
        // landed.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"".equals(S.get("paymode", "")) && !"".equals(S.get("storename", ""));
            }
        });
        assertEquals("serviceFragment", shown(main).getTag());
        CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        // The child at index 3 of the tab layout is the tab whose fragment carries the tag
        // myFragment.
        tabs.getChildAt(3).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("myFragment", shown(main).getTag());

        // A broadcast with this action, spelled as the app spells it, and flag 1 switches to the
        // tab whose fragment is orderFragment.
        main.sendBroadcast(new Intent("switch.tab.falg").putExtra("flag", 1));
        shadowOf(getMainLooper()).idle();
        assertEquals("orderFragment", shown(main).getTag());

        // The push alias is saved twice: the phone in the jpush preferences, and the flag alias in
        // S.
        assertEquals(BOSS, main.getSharedPreferences("jpush", Activity.MODE_PRIVATE).getString("alias", null));
        assertEquals(true, S.get("alias", false));

        // A single back press leaves the main activity running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
    }

    @Test
    public void logoutFromMyTabClearsTheSession() {
        MainActivity main = start(MainActivity.class, login(BOSS));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !"".equals(S.get("paymode", "")) && !"".equals(S.get("storename", ""));
            }
        });
        ((CommonTabLayout) main.findViewById(R.id.tab_layout)).getChildAt(3).performClick();
        shadowOf(getMainLooper()).idle();
        // The My tab's loads end in the user's info put in S (islogin too): let them land first.
        waitBackendQuiet();
        TextView logout = main.findViewById(R.id.tv_logout);
        logout.performClick();
        shadowOf(getMainLooper()).idle();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The main screen may have started other activities before. Intents are drained until one
        // goes to LoginActivity, and null means none did.
        while (next != null && !LoginActivity.class.getName().equals(target(next))) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertTrue(next != null);
        assertEquals(false, S.get("islogin", false));
        assertEquals("", S.get("user_token", ""));
    }
}
