package com.landenix.business;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.core.common.request.HttpRequest;
import com.core.common.tool.Preferences;
import com.landenix.business.login.controller.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Runs the app under Robolectric against the backend stand-in, following the activities it starts. */
public class AppRun {

    public final Backend backend;
    public final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    public AppRun() throws Exception {
        backend = Backend.start(0);
        System.setProperty("business.server", backend.url());
        // Granted at install time, as the manifest's targetSdk 25 has it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Lets the requests still running end and their answers reach the screens. */
    public void settle() {
        final ThreadPoolExecutor pool = (ThreadPoolExecutor) HttpRequest.mThreadPool;
        until(() -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Settles, closes the screens (so none calls into the next test) and stops the server. */
    public void stop() {
        settle();
        for (int i = started.size() - 1; i >= 0; i--) {
            if (!started.get(i).get().isDestroyed()) started.get(i).pause().stop().destroy();
        }
        backend.stop();
    }

    /** Starts an activity as the launcher (or another app) would. */
    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Goes from the launcher through the login screen with the given account, as a user would. */
    public Activity login(String user, String password) {
        start(SplashActivity.class, null);
        Activity login = until(LoginActivity.class);
        ((TextView) login.findViewById(R.id.cet_user_name)).setText(user);
        ((TextView) login.findViewById(R.id.cet_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_xy)).setChecked(true);
        click(login.findViewById(R.id.tv_login));
        return until(MainActivity.class);
    }

    /** Logs in with the seed's merchant account. */
    public MainActivity login() {
        return (MainActivity) login("shop001", "123456");
    }

    /** Runs the main looper and the app's network threads until the condition holds (at most 15 s). */
    public void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the app did not get there in time");
            follow();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        follow();
    }

    /** Waits until the given activity class is the one in front. */
    public <T extends Activity> T until(final Class<T> cls) {
        until(() -> cls.isInstance(current()));
        return cls.cast(current());
    }

    /** Lets the app run for the given time. */
    public void run(long millis) {
        final long end = System.currentTimeMillis() + millis;
        until(() -> System.currentTimeMillis() > end);
    }

    /** Creates each activity the app has asked to start, as Android would. */
    private void follow() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) continue;
            try {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity existing = find(cls);
                if (existing != null && "com.landenix.business.MainActivity".equals(cls.getName())) {
                    for (ActivityController<? extends Activity> c : started) {
                        if (c.get() == existing) c.newIntent(next);
                    }
                } else {
                    started.add(Robolectric.buildActivity(cls, next).setup());
                }
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private Activity find(Class<?> cls) {
        for (ActivityController<? extends Activity> c : started) {
            if (cls.isInstance(c.get()) && !c.get().isFinishing()) return c.get();
        }
        return null;
    }

    /** The activity in front: the last started one that is not finishing. */
    public Activity current() {
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity a = started.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) return a;
        }
        return null;
    }

    /** Android's camera service: the camera opens only with the camera permission. */
    @Implements(Camera.class)
    public static class PermittedCamera extends ShadowCamera {
        static int opened;

        @Implementation
        protected static Camera open(int id) {
            if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                throw new RuntimeException("Fail to connect to camera service");
            }
            opened++;
            return ShadowCamera.open(id);
        }
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view and runs what the click posts. */
    public void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shop's back office (another device) calls the backend behind the app's back; a form body makes it a POST. */
    public void elsewhere(String url, String form) throws Exception {
        Preferences prefs = new Preferences(app);
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("current_login_access_token", prefs.getPrefString("PKEY_LOGIN_TOKEN"));
        c.setRequestProperty("current_login_uid", prefs.getPrefString("PKEY_UID"));
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) throw new AssertionError(url);
    }

    /** Drags a finger from the middle of the view down (dy > 0) or up by dy dp, in 20 steps as a finger moves. */
    public static void drag(View v, float dy) {
        float step = dy * v.getResources().getDisplayMetrics().density / 20, y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 20; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, y + step * i, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 210, MotionEvent.ACTION_UP, 100, y + step * 20, 0));
    }

    /** The texts on screen, in view order. */
    public static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }
}
