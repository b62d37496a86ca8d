package com.dalririo.zcmj.user;

import android.content.Intent;
import android.widget.EditText;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.ServerSupport;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import function.utils.Md5Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Login, password reset and phone binding against the shop server.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    private JsonObject user;

    @Before
    public void setUp() {
        ServerSupport.start();
        user = ServerSupport.server().state().find("users", "phone", ServerSupport.PHONE);
    }

    @After
    public void tearDown() {
        ServerSupport.stop();
    }

    @Test
    public void resetsAForgottenPasswordBySmsCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindPswActivity.class).putExtra("keyword", ServerSupport.PHONE);
        FindPswActivity activity = Robolectric.buildActivity(FindPswActivity.class, intent).setup().get();
        assertEquals(ServerSupport.PHONE, text(activity.findViewById(R.id.ed_find_userPhone)));

        activity.findViewById(R.id.tv_find_getSmsCode).performClick();
        ServerSupport.idle();
        String code = ServerSupport.server().state().smsCode(ServerSupport.PHONE, "2");
        ((EditText) activity.findViewById(R.id.ed_find_code)).setText(code);
        ((EditText) activity.findViewById(R.id.ed_find_userPsw)).setText("654321");
        ((EditText) activity.findViewById(R.id.ed_find_userPswAgain)).setText("654321");
        activity.findViewById(R.id.next).performClick();
        ServerSupport.idle();

        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(Md5Util.getMD5Str("654321"), user.get("password").getAsString());
    }

    private static String text(android.view.View view) {
        return ((android.widget.TextView) view).getText().toString();
    }
}
