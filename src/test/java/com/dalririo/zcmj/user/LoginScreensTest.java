/*
 * Drives the login, phone-binding and password-reset activities under Robolectric against the
 * server that ServerSupport starts before each test and stops after it. Each test checks both
 * sides: what the screens show (toasts, started activities, finishing) and what the server's state
 * holds (user records, tokens, SMS codes). ServerSupport.idle() follows each click that should
 * reach the server, before anything is asserted. The test user is the server's "users" record
 * whose phone is ServerSupport.PHONE.
 */
package com.dalririo.zcmj.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.AppPref;
import com.dalririo.zcmj.MainActivity;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.ServerSupport;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.widget.search.DbHelper;
import com.dalririo.zcmj.widget.search.UserDao;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import function.utils.Md5Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login, password reset and phone binding against the shop server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    /**
     * Looked up once per test. The reset test reads this same object after the reset, so it
     * expects find to return the record the server later changes.
     */
    private JsonObject user;

    @Before
    public void setUp() {
        // The server must be started before find, which reads its state.
        ServerSupport.start();
        user = ServerSupport.server().state().find("users", "phone", ServerSupport.PHONE);
    }

    @After
    public void tearDown() {
        ServerSupport.stop();
    }

    @Test
    public void logsInWithTheAgreementCheckedAndRemembersTheAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View loginButton = login.findViewById(R.id.btn_login);

        // The login checks run in a fixed order: empty phone, then empty password, then the
        // unticked agreement. Each later click fills one more field, so each toast names the next
        // missing input.
        loginButton.performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.ed_userPhone)).setText(ServerSupport.PHONE);
        ShadowLooper.idleMainLooper();
        loginButton.performClick();
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.ed_userPsw)).setText(ServerSupport.PASSWORD);
        ShadowLooper.idleMainLooper();
        loginButton.performClick();
        // With phone and password filled but the agreement unticked, no login happens and the
        // saved token stays the empty string.
        ServerSupport.idle();
        assertEquals(login.getString(R.string.tip_agreement_privacy), ShadowToast.getTextOfLatestToast());
        assertEquals("", pref().getUserToken());
        // The privacy link opens a screen whose "url" extra is the privacy page address.
        login.findViewById(R.id.tv_privacy).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(SeverUrl.TXH5_PRIVACY, shadowOf(login).getNextStartedActivity().getStringExtra("url"));

        // Ticking the agreement image is the only change before this click, and it is what lets
        // the login go through.
        login.findViewById(R.id.img_isAgree).performClick();
        ShadowLooper.idleMainLooper();
        loginButton.performClick();
        ServerSupport.idle();
        // The token saved in AppPref must resolve on the server to the same user record found in
        // setUp.
        assertEquals(user, ServerSupport.server().state().userByToken(pref().getUserToken()));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());

        // A second login screen should offer the account remembered by the first login in the
        // drop-down list that iv_down opens.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        again.findViewById(R.id.iv_down).performClick();
        // Advances the main looper by 100 ms before the latest popup window is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View accounts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((View) ServerSupport.withText(accounts, ServerSupport.PHONE).getParent()).performClick();
        assertEquals(ServerSupport.PHONE, text(again.findViewById(R.id.ed_userPhone)));
        // Only the phone is remembered: the password field stays empty, and the first stored
        // account has a null password.
        assertEquals("", text(again.findViewById(R.id.ed_userPsw)));
        assertEquals(null, DbHelper.getInstance().getDaoSession().getUserDao().loadAll().get(0).getPsd());
    }

    @Test
    public void bindsAPhoneWithAReferrer() {
        // A login screen is opened first so the test can check that a successful bind also
        // finishes it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.findViewById(R.id.right_title).isShown());
        BindPhoneNumActivity bind = Robolectric.buildActivity(BindPhoneNumActivity.class).setup().get();
        String phone = "13900000009";

        ((EditText) bind.findViewById(R.id.ed_registe_userPhone)).setText(phone);
        // Requests an SMS code for the new number. The next line reads the code the server issued
        // for this phone under "1".
        bind.findViewById(R.id.tv_regist_getSmsCode).performClick();
        ServerSupport.idle();
        ((EditText) bind.findViewById(R.id.ed_registe_code)).setText(ServerSupport.server().state().smsCode(phone, "1"));
        ((EditText) bind.findViewById(R.id.ed_registe_userPsw)).setText("abc123");
        ((EditText) bind.findViewById(R.id.ed_registe_tuiJianPhone)).setText(ServerSupport.PHONE);
        bind.findViewById(R.id.btn_regist).performClick();
        ServerSupport.idle();

        JsonObject bound = ServerSupport.server().state().find("users", "phone", phone);
        assertEquals(ServerSupport.PHONE, bound.get("parentAddress").getAsString());
        // The server holds the MD5 of the password, not the password itself.
        assertEquals(Md5Util.getMD5Str("abc123"), bound.get("password").getAsString());
        assertEquals(bound, ServerSupport.server().state().userByToken(pref().getUserToken()));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bind.isFinishing());
        // Binding closes the earlier login screen as well as its own.
        assertTrue(login.isFinishing());
        // The local account row for the new phone is stored without a password.
        assertEquals(null, DbHelper.getInstance().getDaoSession().getUserDao().queryBuilder()
                .where(UserDao.Properties.Phone.eq(phone)).unique().getPsd());
    }

    @Test
    public void resetsAForgottenPasswordBySmsCode() {
        // The "keyword" extra prefills the phone field, as the next assertion checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindPswActivity.class).putExtra("keyword", ServerSupport.PHONE);
        FindPswActivity activity = Robolectric.buildActivity(FindPswActivity.class, intent).setup().get();
        assertEquals(ServerSupport.PHONE, text(activity.findViewById(R.id.ed_find_userPhone)));

        activity.findViewById(R.id.tv_find_getSmsCode).performClick();
        ServerSupport.idle();
        // The reset uses the code issued under "2", not the "1" code used for binding.
        String code = ServerSupport.server().state().smsCode(ServerSupport.PHONE, "2");
        ((EditText) activity.findViewById(R.id.ed_find_code)).setText(code);
        ((EditText) activity.findViewById(R.id.ed_find_userPsw)).setText("654321");
        ((EditText) activity.findViewById(R.id.ed_find_userPswAgain)).setText("654321");
        activity.findViewById(R.id.next).performClick();
        ServerSupport.idle();

        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Reads the record fetched in setUp, so the new MD5 must appear on that same object.
        assertEquals(Md5Util.getMD5Str("654321"), user.get("password").getAsString());
    }

    private static AppPref pref() {
        return AppContext.getInstance().getAppPref();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
