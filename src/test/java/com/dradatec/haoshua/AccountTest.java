/*
 * Drives the app's account screens end to end under Robolectric against a test backend whose store
 * the tests also read. Each test starts activities, types into fields, taps views and waits for
 * asynchronous results. It then checks what the screen shows, what is saved on the device and what
 * the store holds. SMS codes are read from the store rather than from a message, and the WeChat
 * sign-in is set up through system properties. The starting, typing, clicking, waiting and screen
 * lookups come from AppTestBase and the backend it exposes.
 */
package com.dradatec.haoshua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.dradatec.haoshua.login.AccountLoginAct;
import com.dradatec.haoshua.login.BindPhoneActivity;
import com.dradatec.haoshua.login.ForgetPassAct;
import com.dradatec.haoshua.login.RegisterAct;
import com.dradatec.haoshua.mynew.MyFragment;
import com.dradatec.haoshua.mynew.ZhiFuBaoBingActivity;
import com.dradatec.haoshua.mynew.uploadproduct.AccountSafeActivity;
import com.dradatec.haoshua.mynew.uploadproduct.BindZhiFuBaoNewActivity;
import com.dradatec.haoshua.mynew.uploadproduct.BlackListActivity;
import com.dradatec.haoshua.mynew.uploadproduct.ModifyPasswordActivity;
import com.dradatec.haoshua.mynew.uploadproduct.SettingActivity;
import com.dradatec.haoshua.ui.order.JsCallJavaActivity;
import com.dradatec.haoshua.ui.usercenter.UserCenterActivity;
import com.dradatec.haoshua.utils.AccountManagerNew;
import com.dradatec.haoshua.videoroom.AlivcLittleLiveActivity;
import com.dradatec.haoshua.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.Seed;
import server.Store;

/** Logging in, registering, passwords, WeChat, settings, Alipay and blocked users. */
public class AccountTest extends AppTestBase {

    /**
     * Phone of an existing account whose password is Seed.PASSWORD; the login, settings and
     * blocking tests depend on it.
     */
    private static final String USER = "13800000001";
    /**
     * A phone with no account yet, used where a test registers or binds a new number.
     */
    private static final String NEW_PHONE = "13900000009";

    @After
    public void forgetWeChat() {
        // System properties are process-wide, so the WeChat id that b5 sets is removed after every
        // test.
        System.clearProperty("haoshua.wx.uid");
    }

    private static MainActivity home() {
        guideSeen();
        return start(MainActivity.class, null);
    }

    /** The SMS code that the backend keeps for the phone, once the app has asked for one. */
    private String sms(String mobile) {
        // A code exists only once the app's request has reached the backend, hence the wait before
        // reading it.
        waitFor("an SMS code", () -> backend.store().lastSmsCode(mobile) != null);
        return backend.store().lastSmsCode(mobile);
    }

    /** A code that is not the one sent. */
    private static String wrong(String code) {
        // A fixed wrong code could match by chance, so this picks 4321 when the real code is 1234
        // and 1234 otherwise.
        return code.equals("1234") ? "4321" : "1234";
    }

    /** Logs in, opens the me tab and from it the settings (the avatar). */
    private SettingActivity settings(String mobile) {
        MainActivity main = meTab(mobile);
        click(main, R.id.iv_my_head);
        return next(main, SettingActivity.class);
    }

    private AccountSafeActivity accountSafe(SettingActivity settings) {
        click(settings, R.id.ll_account_and_safe);
        return next(settings, AccountSafeActivity.class);
    }

    /** Types each text into the field of the id before it, then taps the button. */
    private static void fill(Activity activity, int button, Object... idsAndTexts) {
        // Arguments alternate id and text, hence the step of 2. An odd count fails on the last
        // index, and an id that is not an Integer or a text that is not a String fails on its
        // cast.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            type(activity, (Integer) idsAndTexts[i], (String) idsAndTexts[i + 1]);
        }
        click(activity, button);
    }

    /** Types phone and code (or password) on the login screen and logs in. */
    private static void codeLogin(AccountLoginAct login, String mobile, String code) {
        // The second field holds the SMS code, or the password once tv_loginType has switched the
        // mode.
        fill(login, R.id.btn_login, R.id.et_loginUser, mobile, R.id.et_loginPassword, code);
    }

    // ---- log in ----

    @Test
    public void b1LogsInWithAnSmsCodeFromTheCartTab() {
        MainActivity main = home();
        // The test expects the cart tab to lead to AccountLoginAct when nobody is logged in.
        click(main, R.id.tv_shopcart);
        AccountLoginAct login = next(main, AccountLoginAct.class);
        type(login, R.id.et_loginUser, USER);
        click(login, R.id.btn_GetYZM);
        codeLogin(login, USER, sms(USER));
        // The login screen finishing is the sign of success; after it the account manager must
        // hold this phone as the current user.
        waitFor("login", login::isFinishing);
        assertEquals(USER, AccountManagerNew.getInstance().getCurruntUser().getMobile());
        click(main, R.id.tv_my);
        assertTrue(showsFragment(main, MyFragment.class));
    }

    @Test
    public void b2LogsInWithThePasswordAndTheMeTabShowsMyPage() {
        MainActivity main = home();
        click(main, R.id.tv_my);
        AccountLoginAct login = next(main, AccountLoginAct.class);
        click(login, R.id.tv_loginType);
        codeLogin(login, USER, Seed.PASSWORD);
        waitFor("login", login::isFinishing);
        // After a password login, the phone is stored in this preferences file but no password
        // entry is.
        SharedPreferences saved = login.getSharedPreferences("user_info_zzt", Context.MODE_PRIVATE);
        assertEquals(USER, saved.getString("USER_PHONE", null));
        assertFalse(saved.contains("USER_PASSWORD"));
        // The backend records an active day for the user only after the app reports in after
        // login, so the test waits for that.
        waitFor("the daily report", () -> !backend.store().userByMobile(USER).activeDays.isEmpty());
        click(main, R.id.tv_my);
        assertTrue(showsFragment(main, MyFragment.class));
        waitFor("my name", () -> shows(main.getWindow().getDecorView(), "吃货小王"));
    }

    @Test
    public void aWrongOrUsedCodeAndAWrongPasswordAreRefusedWithTheServersMessage() {
        AccountLoginAct login = start(AccountLoginAct.class, null);
        type(login, R.id.et_loginUser, USER);
        click(login, R.id.btn_GetYZM);
        String code = sms(USER);
        // A wrong code is tried first and then the right one. This shows that the refusal text
        // comes from the server and that a failed try does not use up the code.
        codeLogin(login, USER, wrong(code));
        waitFor("the refusal", () -> text(login, R.id.tv_LoginErrorInfo).equals("验证码错误或已过期"));
        codeLogin(login, USER, code);
        waitFor("login", login::isFinishing);

        AccountLoginAct again = start(AccountLoginAct.class, null);
        // The same code is refused on a second screen, so a code serves one login only.
        codeLogin(again, USER, code);
        waitFor("the refusal", () -> text(again, R.id.tv_LoginErrorInfo).equals("验证码错误或已过期"));
        // In password mode a wrong password gets the server's other message, and the screen stays
        // open.
        click(again, R.id.tv_loginType);
        codeLogin(again, USER, "wrong1");
        waitFor("the refusal", () -> text(again, R.id.tv_LoginErrorInfo).equals("密码错误"));
        assertFalse(again.isFinishing());
    }

    // ---- register, reset the password ----

    @Test
    public void b3RegistersAfterReadingTheAgreementAndTheNewPhoneLogsIn() {
        AccountLoginAct login = start(AccountLoginAct.class, null);
        click(login, R.id.regist);
        RegisterAct register = next(login, RegisterAct.class);
        click(register, R.id.tv_login_userProtocol);
        JsCallJavaActivity agreement = next(register, JsCallJavaActivity.class);
        // The agreement screen receives its page through the LOAD_URL extra, checked here by its
        // path ending.
        assertTrue(agreement.getIntent().getStringExtra(JsCallJavaActivity.LOAD_URL).endsWith("/useragreement"));
        // The agreement box is ticked before registering; aRegisteredPhoneGetsNoCodeAndNoAccount
        // shows that registering without it only gives a toast.
        click(register, R.id.btn_XY);
        type(register, R.id.et_mobile, NEW_PHONE);
        click(register, R.id.verification_button);
        fill(register, R.id.btn_resgister, R.id.et_password, "new123", R.id.et_con_password, "new123",
                R.id.vertifica, sms(NEW_PHONE));
        waitFor("registered", register::isFinishing);
        // Hands the register screen's result to the login screen, which must then show the new
        // phone and log in without further typing.
        answer(login, register);
        assertEquals(NEW_PHONE, text(login, R.id.et_loginUser));
        click(login, R.id.btn_login);
        waitFor("login", login::isFinishing);
        assertEquals(NEW_PHONE, AccountManagerNew.getInstance().getCurruntUser().getMobile());
    }

    @Test
    public void aRegisteredPhoneGetsNoCodeAndNoAccount() {
        RegisterAct register = start(RegisterAct.class, null);
        type(register, R.id.et_mobile, USER);
        click(register, R.id.verification_button);
        waitFor("the refusal", () -> text(register, R.id.tv_RegisterErrorInfo).equals("该手机号已注册"));
        // The refusal comes before any code is stored for the registered phone.
        assertNull(backend.store().lastSmsCode(USER));
        click(register, R.id.btn_resgister);
        // With the agreement unticked, registering stops at this toast.
        assertEquals("请勾选用户协议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCodeScreensOpenWithoutAPhoneError() {
        AccountLoginAct login = start(AccountLoginAct.class, null);
        click(login, R.id.regist);
        next(login, RegisterAct.class);
        click(login, R.id.tv_loginType);
        click(login, R.id.tv_wjPassword);
        next(login, ForgetPassAct.class);
        // Runs pending main-thread tasks first, so a toast posted while the register or forget
        // screens open would be caught here.
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowToast.showedToast("手机号不正确"));
    }

    @Test
    public void b4ResetsAForgottenPasswordAndOnlyTheNewOneLogsIn() {
        AccountLoginAct login = start(AccountLoginAct.class, null);
        click(login, R.id.tv_loginType);
        click(login, R.id.tv_wjPassword);
        ForgetPassAct forget = next(login, ForgetPassAct.class);
        type(forget, R.id.et_mobile, USER);
        // The code button on the forget screen must be visible before it is tapped.
        assertTrue(onScreen(forget.findViewById(R.id.verification_button)));
        click(forget, R.id.verification_button);
        fill(forget, R.id.btn_commit, R.id.vertifica, sms(USER), R.id.et_password, "fresh99",
                R.id.et_con_password, "fresh99");
        waitFor("reset", forget::isFinishing);
        // Passes the reset screen's result back, so the login button works with no typing.
        answer(login, forget);
        click(login, R.id.btn_login);
        waitFor("login", login::isFinishing);

        // A fresh login screen checks that the original seeded password is now refused.
        AccountLoginAct old = start(AccountLoginAct.class, null);
        click(old, R.id.tv_loginType);
        codeLogin(old, USER, Seed.PASSWORD);
        waitFor("the refusal", () -> text(old, R.id.tv_LoginErrorInfo).equals("密码错误"));
    }

    // ---- WeChat ----

    @Test
    public void b5WeChatWithoutAPhoneBindsOneAndThenLogsInAtOnce() {
        // The WeChat id and name are supplied as system properties, and the name is expected later
        // as the new user's nickname.
        System.setProperty("haoshua.wx.uid", "wx-oid-1");
        System.setProperty("haoshua.wx.name", "微信小李");
        MainActivity main = home();
        click(main, R.id.tv_my);
        AccountLoginAct login = next(main, AccountLoginAct.class);
        click(login, R.id.linear_WX);
        // A WeChat id with no linked phone leads to the bind screen.
        BindPhoneActivity bind = awaitStarted(login, BindPhoneActivity.class);
        type(bind, R.id.et_loginUser, NEW_PHONE);
        click(bind, R.id.btn_GetYZM);
        fill(bind, R.id.btn_login, R.id.et_loginPassword, sms(NEW_PHONE));
        // Binding ends on MainActivity, and the current user's id must equal the store id of the
        // newly bound phone.
        awaitStarted(bind, MainActivity.class);
        Store.User user = backend.store().userByMobile(NEW_PHONE);
        assertEquals("微信小李", user.nickname);
        assertEquals(String.valueOf(user.id), AccountManagerNew.getInstance().getCurruntUser().getUser_id());

        // Second round: after logout the same WeChat id must log in directly, with the login
        // screen finishing and no bind step.
        AccountManagerNew.getInstance().Logout();
        AccountLoginAct again = start(AccountLoginAct.class, null);
        click(again, R.id.linear_WX);
        waitFor("login", again::isFinishing);
        assertEquals(NEW_PHONE, AccountManagerNew.getInstance().getCurruntUser().getMobile());
        // WXEntryActivity must resolve through the package manager, so it has to be declared in
        // the app's manifest.
        assertNotNull(new Intent().setClassName(again, WXEntryActivity.class.getName())
                .resolveActivity(again.getPackageManager()));
    }

    // ---- settings ----

    @Test
    public void b6SettingsShowTheIdAndVersionClearTheCacheAndLogOut() throws Exception {
        SettingActivity settings = settings(USER);
        // The id shown must equal the haoshuaId the store holds for the user.
        waitFor("my id", () -> text(settings, R.id.tv_haoshua_id).equals(backend.store().userByMobile(USER).haoshuaId));
        assertEquals("美味  v1.0", text(settings, R.id.tv_version));
        // 2048 bytes in the cache directory make the clear-cache dialog show 2.00KB, that is 2048
        // divided by 1024 with two decimals.
        File cached = new File(settings.getCacheDir(), "img.tmp");
        java.nio.file.Files.write(cached.toPath(), new byte[2048]);
        click(settings, R.id.ll_clean_catch);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(shows(alert.getWindow().getDecorView(), "2.00KB"));
        // Confirming must delete the file and reset the size label.
        shownText(alert.getWindow().getDecorView(), "确认").performClick();
        assertFalse(cached.exists());
        assertEquals("0K", text(settings, R.id.tv_DateCount));

        // After logout, both the me tab and the cart tab of a new MainActivity lead back to login.
        click(settings, R.id.btn_logout);
        next(settings, AccountLoginAct.class);
        assertFalse(AccountManagerNew.getInstance().isUserLogin());
        MainActivity main = home();
        click(main, R.id.tv_my);
        next(main, AccountLoginAct.class);
        click(main, R.id.tv_shopcart);
        next(main, AccountLoginAct.class);
    }

    // ---- change the password, close the account ----

    @Test
    public void b7ChangesThePasswordByAnSmsCode() {
        AccountSafeActivity safe = accountSafe(settings(USER));
        // Account safety shows the same id as the store.
        assertEquals(backend.store().userByMobile(USER).haoshuaId, text(safe, R.id.tv_haoshua_id));
        click(safe, R.id.ll_modify_password);
        ModifyPasswordActivity modify = next(safe, ModifyPasswordActivity.class);
        fill(modify, R.id.btn_modify, R.id.et_password, "change7", R.id.et_con_password, "change7",
                R.id.vertifica, sms(USER));
        waitFor("changed", modify::isFinishing);
        // The store's password field must now equal the new password.
        assertEquals("change7", backend.store().userByMobile(USER).password);
    }

    @Test
    public void b7DeletesTheAccountAndEndsItsLogins() {
        AccountSafeActivity safe = accountSafe(settings(USER));
        // The id is read before deletion, because it is needed afterwards to check the tokens.
        int id = backend.store().userByMobile(USER).id;
        click(safe, R.id.linear_UserInfoUnRegester);
        View pop = latestPopup().getContentView();
        assertTrue(shows(pop, "确定要进行账号注销吗?"));
        pop.findViewById(R.id.btn_delete).performClick();
        awaitStarted(safe, AccountLoginAct.class);
        assertFalse(AccountManagerNew.getInstance().isUserLogin());
        assertNull(backend.store().userByMobile(USER));
        // No token left in the store maps to the deleted user's id, so every session of that user
        // has ended.
        assertTrue(backend.store().tokens.values().stream().noneMatch(t -> t == id));
    }

    // ---- the Alipay account ----

    @Test
    public void b8BindsAnAlipayAccountThatAccountSafetyThenShows() {
        SettingActivity settings = settings(USER);
        AccountSafeActivity safe = accountSafe(settings);
        click(safe, R.id.ll_modify_zhifubao);
        BindZhiFuBaoNewActivity bind = next(safe, BindZhiFuBaoNewActivity.class);
        // Name, Alipay account and SMS code are filled in, and then confirm_tixian sends them.
        fill(bind, R.id.confirm_tixian, R.id.xingming, "王小明", R.id.zhifubao, "13912345678", R.id.vertifica, sms(USER));
        waitFor("bound", bind::isFinishing);

        // Reopening account safety from the same settings screen must show the newly bound
        // account.
        AccountSafeActivity again = accountSafe(settings);
        waitFor("the account", () -> text(again, R.id.tv_zhifubao).equals("13912345678"));
        click(again, R.id.ll_modify_zhifubao);
        // With an account bound, the second screen shows it masked, keeping the first three and
        // last four digits.
        assertEquals("139****5678", text(next(again, ZhiFuBaoBingActivity.class), R.id.tv_number));
    }

    @Test
    public void aNewAlipayCodeCanBeAskedForOnceTheCountdownEnds() {
        AccountSafeActivity safe = accountSafe(settings(USER));
        click(safe, R.id.ll_modify_zhifubao);
        BindZhiFuBaoNewActivity bind = next(safe, BindZhiFuBaoNewActivity.class);
        // No tap comes first, so this waits for the code the bind screen asked for on opening.
        sms(USER);
        // Waits until the button label is back, meaning the countdown has ended.
        waitFor("the countdown's end", () -> later(shows(bind, "获取验证码")));
        tapText(root(bind), "获取验证码");
        // A second stored code for the phone proves that the new request went out, and the button
        // must have restarted its countdown.
        waitFor("a second code", () -> backend.store().smsCodes.get(USER).size() == 2);
        assertTrue(text(bind, R.id.verification_button).startsWith("验证码倒计时"));
    }

    @Test
    public void aRebindReplacesTheBoundAccount() {
        Store.User user = backend.store().userByMobile(USER);
        // An account is bound straight in the store, so account safety opens with an existing
        // binding.
        backend.store().bindAccount(user, 1, "13912345678", "王小明");
        AccountSafeActivity safe = accountSafe(settings(USER));
        waitFor("the account", () -> text(safe, R.id.tv_zhifubao).equals("13912345678"));
        click(safe, R.id.ll_modify_zhifubao);
        ZhiFuBaoBingActivity change = next(safe, ZhiFuBaoBingActivity.class);
        click(change, R.id.btn_bingZFB);
        BindZhiFuBaoNewActivity bind = next(change, BindZhiFuBaoNewActivity.class);
        fill(bind, R.id.confirm_tixian, R.id.xingming, "王小明", R.id.zhifubao, "wxm@example.com", R.id.vertifica, sms(USER));
        waitFor("bound", bind::isFinishing);
        // Rebinding leaves exactly one account for the user, and it holds the new value.
        assertEquals(1, backend.store().accountsOf(user).size());
        assertEquals("wxm@example.com", backend.store().accountsOf(user).get(0).account);
    }

    // ---- blocked users ----

    @Test
    public void b9BlocksAPersonFromTheirPageAndUnblocksThemInTheBlackList() {
        // Settings are opened first, so account safety can be reached from them after the blocking
        // step.
        SettingActivity settings = settings(USER);
        MainActivity main = home();
        waitFor("the home feed", () -> shows(main, "周末自己做的芒果班戟"));
        // Opens the feed item by its shown title, then goes through the video to its author's
        // page.
        item(shownText(root(main), "周末自己做的芒果班戟")).performClick();
        AlivcLittleLiveActivity video = next(main, AlivcLittleLiveActivity.class);
        waitFor("the author", () -> video.findViewById(R.id.iv_user_icon) != null);
        click(video, R.id.iv_user_icon);
        UserCenterActivity person = next(video, UserCenterActivity.class);
        click(person, R.id.iv_threePoint);
        // The second entry of the select dialog blocks the author, which closes the person page.
        chooseFromSelectDialog(1);
        waitFor("blocked", person::isFinishing);
        Store.User me = backend.store().userByMobile(USER);
        // The author of that feed item is the store account with this phone.
        Store.User author = backend.store().userByMobile("13800000003");
        assertTrue(me.blocked.contains(author.id));

        AccountSafeActivity safe = accountSafe(settings);
        click(safe, R.id.linear_black_list);
        BlackListActivity list = next(safe, BlackListActivity.class);
        waitFor("the blocked user", () -> shows(list.getWindow().getDecorView(), "@美食达人阿花"));
        // The unblock button lies in an rl_lahei row and must be on screen before it is tapped.
        assertTrue(onScreen(row(root(list), "取消拉黑", R.id.rl_lahei)));
        tapText(root(list), "取消拉黑");
        toastSays("取消成功");
        // me is the store's live object, so the unblock shows up in its blocked set without
        // reading it again.
        assertTrue(me.blocked.isEmpty());
        assertFalse(shows(list.getWindow().getDecorView(), "@美食达人阿花"));
    }
}
