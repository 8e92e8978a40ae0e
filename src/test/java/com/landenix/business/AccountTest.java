/*
 * Walks the account screens the way a user would, under Robolectric through AppRun; setUp gives
 * each test a fresh AppRun and a Preferences view of the app's storage, and tearDown stops it. A
 * test clicks, waits with run.until for the toast, activity or text the app reaches, then checks
 * the screen, the preferences the app wrote and what the backend recorded, such as the last code
 * sent to a phone or a request's query string. The helpers cover a chain of form checks, toasts
 * that follow a server answer, going back to a lower screen and handing an activity result back by
 * hand.
 */
package com.landenix.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.core.common.tool.Preferences;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.landenix.business.common.WebActivity;
import com.landenix.business.login.controller.ForgetPwdActivity;
import com.landenix.business.login.controller.LoginActivity;
import com.landenix.business.mine.controller.BindPhoneActivity;
import com.landenix.business.mine.controller.ChangePasswordActivity;
import com.landenix.business.mine.controller.EditNickActivity;
import com.landenix.business.mine.controller.SafetySettingActivity;
import com.landenix.business.mine.controller.UserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The account jobs: forgotten password, the mine tab, profile, safety settings (password, phone) and log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Built fresh for each test, so every test has its own backend and its own record of started
     * activities.
     */
    private AppRun run;
    /**
     * Reads what the app stored in preferences, through the same Application the app runs in.
     */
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

    /** Fills each field in turn (0: none) and taps the button: each step's toast names the next check. */
    private void checksInOrder(Activity a, int button, int[] fields, String[][] steps) {
        // Typed text stays in its field, so by step i every earlier field holds a valid value and
        // only the new one is tested; fields and steps must be the same length. The toast is
        // compared straight after run.click without waiting, so every step must fail a check the
        // click makes itself, before any request.
        for (int i = 0; i < steps.length; i++) {
            if (fields[i] != 0) type(a, fields[i], steps[i][0]);
            run.click(a.findViewById(button));
            assertEquals(steps[i][1], AppRun.toast());
        }
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks and waits for the toast the click leads to. */
    private void clickFor(Activity a, int id, String toast) {
        // Fails with an AssertionError if that toast is not the latest one within run.until's 15
        // s.
        run.click(a.findViewById(id));
        run.until(() -> toast.equals(AppRun.toast()));
    }

    /** Logs in and opens the 我的 tab once it shows the user. */
    private MainActivity mineTab() {
        MainActivity main = run.login();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        // Tab 3, chosen just above, is the mine tab; the nickname label starts with a
        // three-character prefix, so a length above 3 means the name has arrived.
        run.until(() -> main.findViewById(R.id.tv_nickname) != null && text(main, R.id.tv_nickname).length() > 3);
        return main;
    }

    /** Finishes the activity in front and brings the one below back to the front, as the back key does. */
    private void back(Activity top, Activity below) {
        // finish only marks the top activity; pausing and resuming the one below runs its onResume
        // again, which the waits on refreshed texts after back() depend on.
        top.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(below);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(below);
    }

    /** Hands the result the finished activity set to the activity that started it for that result. */
    private void returnResult(Activity caller, Activity finished) {
        // Takes the caller's next start-for-result record and delivers the finished activity's
        // result code and data to it; call it only after that activity has set its result.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Test
    public void forgotPasswordSetsTheNewPasswordWithTheCodeSentToTheBoundPhone() {
        run.start(SplashActivity.class, null);
        LoginActivity login = run.until(LoginActivity.class);
        run.click(login.findViewById(R.id.tv_forget_pwd));
        ForgetPwdActivity forget = run.until(ForgetPwdActivity.class);
        type(forget, R.id.cet_user_name, "shop001");
        type(forget, R.id.cet_phone, "13800138000");
        clickFor(forget, R.id.tv_get_code, "验证码已发送到手机，请查收");
        // While the countdown runs, the button cannot be clicked and its text ends with the
        // seconds-left suffix.
        assertFalse(forget.findViewById(R.id.tv_get_code).isClickable());
        assertTrue(text(forget, R.id.tv_get_code).endsWith("秒后重新获取"));

        // The backend keeps the last code it sent to each phone, so the test types the real code.
        type(forget, R.id.cet_code, run.backend.lastCode("13800138000"));
        type(forget, R.id.cet_pwd, "Sea&Sky9");
        type(forget, R.id.cet_new_pwd, "Sea&Sky9");
        run.click(forget.findViewById(R.id.tv_login));
        // Success finishes the screen only after the server answers, so the test waits for that
        // before reading the toast.
        run.until(() -> forget.isFinishing());
        assertEquals("密码找回成功", AppRun.toast());
        assertFalse(run.backend.query("GetBackPwd").contains("Sea"));     // the password went in the body
        assertTrue(run.current() instanceof LoginActivity);
        run.login("shop001", "Sea&Sky9");
    }

    @Test
    public void forgotPasswordChecksItsFieldsInOrderAndRefusesAWrongCodeOrPhone() {
        run.start(SplashActivity.class, null);
        run.click(run.until(LoginActivity.class).findViewById(R.id.tv_forget_pwd));
        ForgetPwdActivity forget = run.until(ForgetPwdActivity.class);
        // Pairs of the text typed into the matching entry of fields and the toast expected; the
        // phone is typed twice, first ten digits to hit the format check, then eleven.
        String[][] steps = {{"", "请输入用户名"}, {"shop001", "请输入手机号"}, {"1380013800", "手机号输入有误，请重新输入"},
                {"13800138000", "请输入验证码"}, {"000000", "请输入新密码"}, {"654321", "请再次输入新密码"},
                {"654320", "两次输入的密码不一致,请重新输入"}};
        int[] fields = {0, R.id.cet_user_name, R.id.cet_phone, R.id.cet_phone, R.id.cet_code, R.id.cet_pwd, R.id.cet_new_pwd};
        checksInOrder(forget, R.id.tv_login, fields, steps);
        // With the confirmation now matching, the click reaches the server, which refuses the
        // 000000 code typed earlier.
        type(forget, R.id.cet_new_pwd, "654321");
        clickFor(forget, R.id.tv_login, "验证码错误");
        assertFalse(forget.isFinishing());
        // A new code asked for while the reset is on its way: each answer reaches its own step.
        forget.findViewById(R.id.tv_get_code).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();     // lets the buttons take the next click; no answer yet
        // The reset still carries the wrong code, so the screen must stay open once both answers
        // are in.
        forget.findViewById(R.id.tv_login).performClick();
        run.settle();
        assertFalse(forget.isFinishing());

        // A phone that is not the account's: the server refuses and the button is usable again at once.
        type(forget, R.id.cet_phone, "13900000000");
        clickFor(forget, R.id.tv_get_code, "手机号与账号绑定的手机号不一致");
        assertTrue(forget.findViewById(R.id.tv_get_code).isClickable());
        assertEquals("获取验证码", text(forget, R.id.tv_get_code));
        // A refused request sends no code, so nothing is recorded for that number.
        assertNull(run.backend.lastCode("13900000000"));
    }

    @Test
    public void mineTabShowsTheUserAndServesItsRows() {
        MainActivity main = mineTab();
        assertEquals("昵称：张店长", text(main, R.id.tv_nickname));
        assertEquals("用户名：shop001", text(main, R.id.tv_username));
        assertEquals("当前1.0", text(main, R.id.tv_version));
        // The app keeps the user as JSON under this key, and the other tests read or rewrite the
        // same entry.
        assertTrue(prefs.getPrefString("PKEY_USER_INFO").contains("\"user_code\":\"shop001\""));

        run.click(main.findViewById(R.id.tv_push_set));
        assertEquals("暂未开放", AppRun.toast());

        run.click(main.findViewById(R.id.tv_contact));
        // The contact row asks first in a dialog, and only its OK button starts dialling.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否联系400-800-1234", ((TextView) dialog.findViewById(R.id.textview_message)).getText().toString());
        run.click(dialog.findViewById(R.id.textview_ok));
        // Read right after the click, because AppRun.follow, run inside run.until, drains started
        // intents and skips those without a component, as this dial intent is.
        Intent dial = shadowOf(run.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());

        run.click(main.findViewById(R.id.tv_help));
        WebActivity web = run.until(WebActivity.class);
        assertEquals(run.backend.url() + "/h5/help", shadowOf((WebView) web.findViewById(R.id.wv_web)).getLastLoadedUrl());
        back(web, main);

        // Before the backend's version code is raised, the check reports the app as current.
        clickFor(main, R.id.ll_version, "当前已经是最新版本");
        run.backend.setVersionCode(2);
        run.click(main.findViewById(R.id.ll_version));
        // The earlier contact dialog is the reference: a different latest dialog is the update
        // prompt that the server's answer opens.
        run.until(() -> ShadowDialog.getLatestDialog() != dialog);
        assertEquals("发现新版本，请进行版本更新",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textview_message)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)     // as the start command runs: the avatar file is decoded for real
    public void profileSavesNicknameSexAndAvatarAndTheMineTabShowsThem() throws Exception {
        MainActivity main = mineTab();
        run.click(main.findViewById(R.id.tv_nickname));
        UserInfoActivity info = run.until(UserInfoActivity.class);
        assertEquals("张店长", text(info, R.id.tv_nickname));
        assertEquals("男", text(info, R.id.tv_sex));

        run.click(info.findViewById(R.id.ll_nickname));
        EditNickActivity nick = run.until(EditNickActivity.class);
        assertEquals("张店长", text(nick, R.id.cet_nick));
        type(nick, R.id.cet_nick, "");
        run.click(nick.findViewById(R.id.tv_title_right));
        assertEquals("请输入昵称", AppRun.toast());
        // The new name mixes '&' with CJK characters, so the save and the mine tab must keep it
        // intact.
        type(nick, R.id.cet_nick, "Tom&Jerry小铺");
        run.click(nick.findViewById(R.id.tv_title_right));
        assertTrue(nick.isFinishing());
        // The profile screen shows the name only once returnResult delivers the nickname screen's
        // result.
        returnResult(info, nick);
        assertEquals("Tom&Jerry小铺", text(info, R.id.tv_nickname));

        run.click(info.findViewById(R.id.ll_sex));
        run.click(ShadowDialog.getLatestDialog().findViewById(R.id.iv_woman));
        assertEquals("女", text(info, R.id.tv_sex));

        // The avatar comes from the album.
        File picture = new File(run.app.getCacheDir(), "album.png");
        ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "png", picture);
        run.click(info.findViewById(R.id.ll_image));
        // The avatar row opens a popup window whose album button starts an ACTION_PICK for a
        // result.
        run.click(shadowOf(run.app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_popu_phone_album_select));
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ImageView image = (ImageView) info.findViewById(R.id.iv_image);
        // A bitmap exactly 120 wide proves the picked file was decoded and shown.
        run.until(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 120);

        clickFor(info, R.id.tv_title_right, "保存成功");
        // Going back lets the mine tab reload, and its nickname label then shows the saved name.
        back(info, main);
        run.until(() -> "昵称：Tom&Jerry小铺".equals(text(main, R.id.tv_nickname)));
        JsonObject user = JsonParser.parseString(prefs.getPrefString("PKEY_USER_INFO")).getAsJsonObject();
        // Sex codes in the stored JSON: 1 shows 男, 0 shows 女, and 2, as used in the next test,
        // leaves the field blank.
        assertEquals(0, user.get("user_sex").getAsInt());
        // The stored avatar is the path the server gave the upload, not the local file.
        assertTrue(user.get("user_headimg").getAsString().startsWith("/upload/u"));
    }

    @Test
    public void profileOpensWithTheSexNotSetAndWithoutAStoredProfile() {
        MainActivity main = mineTab();
        // Rewrites the stored sex from 1 to 2 before the profile opens, so the screen must show it
        // as not set.
        prefs.setPrefString("PKEY_USER_INFO", prefs.getPrefString("PKEY_USER_INFO").replace("\"user_sex\":1", "\"user_sex\":2"));
        run.click(main.findViewById(R.id.tv_nickname));
        UserInfoActivity info = run.until(UserInfoActivity.class);
        assertEquals("", text(info, R.id.tv_sex));
        run.click(info.findViewById(R.id.ll_sex));
        Dialog sex = ShadowDialog.getLatestDialog();
        run.click(sex.findViewById(R.id.iv_man));
        assertEquals("男", text(info, R.id.tv_sex));
        info.finish();

        // With no stored profile at all, tapping the sex row opens no new dialog and the screen
        // stays open.
        prefs.remove("PKEY_USER_INFO");
        info = run.start(UserInfoActivity.class, null);
        run.click(info.findViewById(R.id.ll_sex));
        assertEquals(sex, ShadowDialog.getLatestDialog());
        assertFalse(info.isFinishing());
    }

    @Test
    public void changePasswordRefusesAWrongCurrentPasswordThenChangesIt() {
        MainActivity main = mineTab();
        run.click(main.findViewById(R.id.tv_safe_set));
        SafetySettingActivity safety = run.until(SafetySettingActivity.class);
        // The safety screen shows the phone bound to the logged-in account.
        assertEquals("13800138000", text(safety, R.id.tv_phone));
        run.click(safety.findViewById(R.id.tv_change_pwd));
        ChangePasswordActivity change = run.until(ChangePasswordActivity.class);
        // As in the forgotten-password test, each pair adds one field and expects the next check's
        // toast; 111111 is not the account's current password.
        String[][] steps = {{"", "请输入当前密码"}, {"111111", "请输入新密码"}, {"Tide#9&k", "请再次输入新密码"},
                {"abcdeg", "两次输入的密码不一致,请重新输入"}};
        int[] fields = {0, R.id.cet_old_pwd, R.id.cet_pwd, R.id.cet_new_pwd};
        checksInOrder(change, R.id.tv_ok, fields, steps);
        // A matching confirmation lets the click reach the server, which refuses the wrong current
        // password.
        type(change, R.id.cet_new_pwd, "Tide#9&k");
        clickFor(change, R.id.tv_ok, "当前密码错误");
        assertFalse(change.isFinishing());

        // 123456 is the password AppRun.login uses, so the change now goes through.
        type(change, R.id.cet_old_pwd, "123456");
        clickFor(change, R.id.tv_ok, "修改密码成功");
        assertTrue(change.isFinishing());
        assertEquals("userId=1001", run.backend.query("updateBmsPwdByuid"));     // the passwords went in the body
        assertTrue(prefs.getPrefBoolean("PKEY_LOGIN_SUCCESSFUL"));
        // Closing the safety screen leaves the main screen in front; its log-out row leads to the
        // login that proves the new password.
        safety.finish();
        run.click(main.findViewById(R.id.tv_exit_login));
        run.login("shop001", "Tide#9&k");
    }

    @Test
    public void bindPhoneSendsACodeBindsTheNumberAndShowsItInSafetySettings() {
        MainActivity main = mineTab();
        run.click(main.findViewById(R.id.tv_safe_set));
        SafetySettingActivity safety = run.until(SafetySettingActivity.class);
        run.click(safety.findViewById(R.id.ll_bind_phone));
        BindPhoneActivity bind = run.until(BindPhoneActivity.class);
        assertEquals("13800138000", text(bind, R.id.cet_phone));
        // A ten-digit number is refused on the device before any code is requested.
        type(bind, R.id.cet_phone, "1390000111");
        run.click(bind.findViewById(R.id.tv_get_code));
        assertEquals("手机号输入有误，请重新输入", AppRun.toast());

        type(bind, R.id.cet_phone, "13900001111");
        clickFor(bind, R.id.tv_get_code, "验证码已发送到手机，请查收");
        run.click(bind.findViewById(R.id.tv_bind));
        assertEquals("请输入验证码", AppRun.toast());
        type(bind, R.id.cet_code, run.backend.lastCode("13900001111"));
        clickFor(bind, R.id.tv_bind, "手机号绑定成功");
        assertTrue(bind.isFinishing());
        // The safety screen shows the new number only through the result handed back from the bind
        // screen.
        returnResult(safety, bind);
        assertEquals("13900001111", text(safety, R.id.tv_phone));

        back(safety, main);
        // The stored profile picks up the new number once the mine tab reloads after going back.
        run.until(() -> prefs.getPrefString("PKEY_USER_INFO").contains("\"user_telphone\":\"13900001111\""));
    }

    @Test
    public void logOutClearsTheSessionAndKeepsTheSavedUserName() {
        MainActivity main = mineTab();
        // Clearing earlier broadcasts makes the log-out broadcast the first one recorded.
        shadowOf(run.app).clearBroadcastIntents();
        run.click(main.findViewById(R.id.tv_exit_login));
        LoginActivity login = run.until(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("AKEY_LOGOUT", shadowOf(run.app).getBroadcastIntents().get(0).getAction());
        // Every session key must be gone from preferences.
        for (String key : new String[]{"PKEY_LOGIN_TOKEN", "PKEY_UID", "PKEY_BBID", "PKEY_USER_INFO", "PKEY_QRCODE"})
            assertNull(key, prefs.getPrefString(key));
        assertFalse(prefs.getPrefBoolean("PKEY_LOGIN_SUCCESSFUL"));
        // The user name survives log-out and fills the login screen's field.
        assertEquals("shop001", text(login, R.id.cet_user_name));
    }
}
