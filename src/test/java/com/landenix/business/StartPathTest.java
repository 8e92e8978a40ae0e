/*
 * Runs the launch flow from the splash screen against the backend that AppRun provides and checks
 * where each branch ends. The branches are: a fetched URL list leading to login, a saved session
 * going to main, a forced update prompt, a version-check failure that still reaches login, and a
 * URL-list failure that stays on the splash. Further tests cover the order of the login form's
 * checks and what a successful login saves. They also check that the main tabs post refresh events
 * on the default EventBus and follow the IKEY_TAB_INDEX extra, and that a rejected token ends the
 * session. Each test gets its own AppRun and Preferences, and the run is stopped in tearDown.
 */
package com.landenix.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.core.common.tool.Preferences;
import com.landenix.business.login.controller.LoginActivity;
import com.landenix.business.request.RequestApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The start path: splash, URL list and version check, login, the main tabs and the session. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    private AppRun run;
    private Preferences prefs;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        prefs = new Preferences(run.app);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private boolean broadcast(String action) {
        // Scans every broadcast the shadow application has recorded since the last clear and is
        // true if any has this action.
        for (Intent i : shadowOf(run.app).getBroadcastIntents()) if (action.equals(i.getAction())) return true;
        return false;
    }

    @Test
    public void splashFetchesTheUrlListAndOpensTheLoginScreen() {
        assertTrue(run.app instanceof MyApplication);
        SplashActivity splash = run.start(SplashActivity.class, null);
        ImageView image = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        // The splash screen's first content child must show the splash mipmap image.
        assertEquals(R.mipmap.splash, shadowOf(image.getDrawable()).getCreatedFromResId());
        run.until(LoginActivity.class);
        assertTrue(splash.isFinishing());
        // The login URL is built from the backend's address, which shows that the fetched URL list
        // was stored.
        assertEquals(run.backend.url() + "/airport-bapp/rest/app/bussinessLogin", RequestApi.getLoginUrl(run.app));
    }

    @Test
    public void savedSessionGoesToMainAfterThePrinterBroadcast() {
        // Logs in and closes main, leaving only the saved session for the next start.
        run.login().finish();
        // Cleared so the check below counts only broadcasts sent by this second start.
        shadowOf(run.app).clearBroadcastIntents();
        run.start(SplashActivity.class, null);
        // Reaching main is not enough: the printer broadcast must also have been sent.
        run.until(() -> run.current() instanceof MainActivity && broadcast("AKEY_BLUETOOTH_CONN"));
    }

    @Test
    public void newerVersionShowsTheUpdatePromptThatCannotBeCancelled() {
        // The backend reports version code 2, which the app must treat as newer than its own.
        run.backend.setVersionCode(2);
        run.start(SplashActivity.class, null);
        run.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("发现新版本，请进行版本更新", ((TextView) dialog.findViewById(R.id.textview_message)).getText().toString());
        // After 500 ms the app is still on the splash screen, so the prompt blocks further
        // navigation.
        run.run(500);
        assertTrue(run.current() instanceof SplashActivity);
    }

    @Test
    public void versionCheckFailureStillOpensTheLoginScreen() {
        // With the version check failing, the splash still moves on to login.
        run.backend.down("appVersionUp");
        SplashActivity splash = run.start(SplashActivity.class, null);
        run.until(LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void urlListFailureShowsTheErrorAndStaysOnTheSplash() {
        // With the run stopped, the URL list request fails, and no list may be saved.
        run.stop();     // nothing listens on the port any more
        run.start(SplashActivity.class, null);
        run.until(() -> AppRun.toast() != null);
        assertTrue(run.current() instanceof SplashActivity);
        assertNull(prefs.getPrefString("IKEY_ALL_URL"));
    }

    @Test
    public void loginChecksItsFieldsThenSavesTheSession() {
        run.start(SplashActivity.class, null);
        LoginActivity login = run.until(LoginActivity.class);
        TextView user = (TextView) login.findViewById(R.id.cet_user_name);
        TextView password = (TextView) login.findViewById(R.id.cet_password);
        // The checks run in a fixed order: user name, then password, then the agreement box, and
        // each failure stops at its own toast.
        run.click(login.findViewById(R.id.tv_login));
        assertEquals("请输入用户名", AppRun.toast());
        user.setText("shop001");
        run.click(login.findViewById(R.id.tv_login));
        assertEquals("请输入密码", AppRun.toast());
        password.setText("wrong");
        run.click(login.findViewById(R.id.tv_login));
        assertEquals("请同意服务协议", AppRun.toast());
        ((android.widget.CheckBox) login.findViewById(R.id.cb_xy)).setChecked(true);
        run.click(login.findViewById(R.id.tv_login));
        // Only with all three in place does the request go out; the wrong password is rejected by
        // the server.
        run.until(() -> "用户名或密码错误".equals(AppRun.toast()));
        // A failed login must not mark the session as logged in.
        assertFalse(prefs.getPrefBoolean("PKEY_LOGIN_SUCCESSFUL"));

        password.setText("123456");
        run.click(login.findViewById(R.id.tv_login));
        run.until(MainActivity.class);
        assertTrue(prefs.getPrefBoolean("PKEY_LOGIN_SUCCESSFUL"));
        // A successful login saves the user id, shop id, token, QR code and user name, and sends
        // the login broadcast.
        assertEquals("1001", prefs.getPrefString("PKEY_UID"));
        assertEquals("B1001", prefs.getPrefString("PKEY_BBID"));
        assertNotNull(prefs.getPrefString("PKEY_LOGIN_TOKEN"));
        assertNotNull(prefs.getPrefString("PKEY_QRCODE"));
        assertEquals("shop001", prefs.getPrefString("PKEY_SAVE_USERNAME"));
        assertTrue(broadcast("AKEY_LOGIN"));
    }

    /**
     * Public and static so that EventBus can call the subscriber; on receives every String event
     * posted while it is registered.
     */
    public static class Events {
        final List<String> posted = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            posted.add(event);
        }
    }

    @Test
    public void mainTabsPostTheirRefreshAndFollowTheTabIndexExtra() {
        MainActivity main = run.login();
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        Events events = new Events();
        EventBus.getDefault().register(events);
        // Unregistering in finally keeps the subscriber off the default bus for later tests even
        // if an assertion fails.
        try {
            tabs.setCurrentTab(1);
            tabs.setCurrentTab(2);
            tabs.setCurrentTab(3);
            assertEquals("我的", tabs.getCurrentTabTag());
            tabs.setCurrentTab(0);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // containsAll ignores order and duplicates; it only requires that each refresh event was
        // posted at least once.
        assertTrue(events.posted.containsAll(java.util.Arrays.asList("RefreshOrder", "RefreshC", "RefreshHome")));

        // The extra given as the string "2" selects the goods tab.
        main.changeTab(new Intent().putExtra("IKEY_TAB_INDEX", "2"));
        assertEquals("商品", tabs.getCurrentTabTag());
        // An int extra of 3 leaves the tab unchanged, so the index is taken only from a string
        // extra.
        main.changeTab(new Intent().putExtra("IKEY_TAB_INDEX", 3));
        assertEquals("商品", tabs.getCurrentTabTag());
    }

    @Test
    public void staleTokenEndsTheSessionAndReturnsToLogin() {
        run.login();
        // Replaces the token with one the backend will not accept, while keeping the rest of the
        // session.
        prefs.setPrefString("PKEY_LOGIN_TOKEN", "stale");
        run.start(MainActivity.class, null);
        // Restarting main with that token must end on login with the logged-in flag cleared.
        run.until(() -> run.current() instanceof LoginActivity && !prefs.getPrefBoolean("PKEY_LOGIN_SUCCESSFUL"));
        assertNull(prefs.getPrefString("PKEY_LOGIN_TOKEN"));
        // The token is removed, but the saved user name is kept for the login form.
        assertEquals("shop001", prefs.getPrefString("PKEY_SAVE_USERNAME"));
    }
}
