/*
 * Checks two push behaviours in the logged-in app run under Robolectric through AppRun. The alias
 * kept in a private preferences file is set by login and removed by logout. A notification-opened
 * broadcast switches the main tab only when the process is reported as in the background. Each
 * test builds a fresh AppRun in setUp and stops it in tearDown, and waits with run.until except
 * where nothing should change. The importance helper sets the process state that each following
 * openNotification call is judged against.
 */
package com.landenix.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.widget.TabHost;

import com.landenix.business.login.controller.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

/** Push: the alias bound at login and removed at logout, and an opened notification picking the screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * A new AppRun for every test, so sessions and preferences do not carry over between tests.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private String alias() {
        // Returns null when no alias is stored, which is the state the logout check waits for.
        return run.app.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getString("alias", null);
    }

    /** Sets the importance the system gives the app's process (in front, or in the background after home). */
    private void importance(int importance) {
        String pkg = run.app.getPackageName();
        ActivityManager.RunningAppProcessInfo info =
                new ActivityManager.RunningAppProcessInfo(pkg, Process.myPid(), new String[]{pkg});
        info.importance = importance;
        // Replaces the whole shadowed process list with one entry for this app's own pid, so the
        // importance set here is the only one there is to find.
        shadowOf((ActivityManager) run.app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(info));
    }

    /** The broadcast the push SDK sends when the user taps a notification. */
    private void openNotification(String extra) {
        String pkg = run.app.getPackageName();
        // The category and package address the broadcast to this app only; the message id is fixed
        // and the JSON extra may be null.
        run.app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(pkg).setPackage(pkg)
                .putExtra(JPushInterface.EXTRA_EXTRA, extra).putExtra(JPushInterface.EXTRA_MSG_ID, "100"));
    }

    @Test
    public void loginSetsTheAliasAndLogoutDeletesIt() {
        final MainActivity main = run.login();
        // The alias is bound asynchronously after login, so the test polls until it equals the
        // shop id that StartPathTest sees saved at login.
        run.until(() -> "B1001".equals(alias()));
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // The content of tab 3 is created only once the tab is shown, so the exit button is waited
        // for before it is clicked.
        run.until(() -> main.findViewById(R.id.tv_exit_login) != null);
        run.click(main.findViewById(R.id.tv_exit_login));
        run.until(LoginActivity.class);
        // The alias is checked after the login screen appears, and it must end up removed rather
        // than kept.
        run.until(() -> alias() == null);
    }

    @Test
    public void openedNotificationOpensTheTabOfItsTypeOnlyFromTheBackground() {
        MainActivity main = run.login();
        final TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        openNotification("{\"type\":\"order\"}");
        // In the foreground nothing should happen, so a fixed 500 ms run replaces polling and the
        // tab must still be 0.
        run.run(500);
        assertEquals(0, tabs.getCurrentTab());
        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        openNotification("{\"type\":\"order\",\"action\":\"new\"}");
        // Once backgrounded, an "order" type opens tab 1, whatever the action; "notice" opens tab
        // 0.
        run.until(() -> tabs.getCurrentTab() == 1);
        openNotification("{\"type\":\"notice\"}");
        run.until(() -> tabs.getCurrentTab() == 0);
        openNotification("{\"type\":\"order\"}");
        run.until(() -> tabs.getCurrentTab() == 1);
        openNotification(null);      // a notification without extras opens the app too
        run.until(() -> tabs.getCurrentTab() == 0);
        // The tab switches reuse the MainActivity created at login instead of starting a new one.
        assertEquals(main, run.current());
    }

    @Test
    public void openedNotificationWhenLoggedOutOpensTheLoginScreen() {
        // No login has happened, so the tap has no session to open and must end on the login
        // screen.
        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        openNotification("{\"type\":\"order\"}");
        run.until(LoginActivity.class);
    }
}
