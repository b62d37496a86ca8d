package com.dalririo.zcmj.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.ServerSupport;
import com.dalririo.zcmj.enums.AuthenticationType;
import com.dalririo.zcmj.enums.SMSType;
import com.dalririo.zcmj.mine.activity.CertificationActivity;
import com.dalririo.zcmj.mine.set.CheckPhoneActivity;
import com.dalririo.zcmj.mine.set.SetPayPswActivity;
import com.google.gson.JsonObject;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;

import function.utils.Md5Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account settings jobs: profile, real name, pay password, bank card, merchant application.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    /**
     * A picture in the gallery (any small PNG).
     */
    static final String PHOTO = new File("src/main/res/mipmap-xhdpi/icon_logo.png").getAbsolutePath();

    @Before
    public void setUp() {
        ServerSupport.start();
    }

    @After
    public void tearDown() {
        ServerSupport.stop();
    }

    @Test
    public void certifyRealNameRefusingAWrongSmsCode() {
        JsonObject user = ServerSupport.login(ServerSupport.OTHER_PHONE);
        Activity screen = startedBy(host -> CertificationActivity.showCertificationActivity(host, AuthenticationType.未实名));
        type(screen, R.id.et_real_name, "李四");
        type(screen, R.id.et_card_no, "11010119900307123x");
        type(screen, R.id.et_card_address, "北京市东城区");
        pick(screen, R.id.iv_card_front, PHOTO);
        pick(screen, R.id.iv_card_back, PHOTO);
        click(screen, R.id.tv_get_code);
        String code = ServerSupport.server().state().smsCode(ServerSupport.OTHER_PHONE, SMSType.绑定解绑.getCode());

        type(screen, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(screen, R.id.bt_submit);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, user.get("isAuthentication").getAsInt());

        type(screen, R.id.et_code, code);
        click(screen, R.id.bt_submit);
        assertTrue(screen.isFinishing());
        assertEquals(AuthenticationType.待审核.getCode(), user.get("isAuthentication").getAsInt());
        assertEquals("11010119900307123X", user.get("cardNo").getAsString());
        assertTrue(user.get("cardFront").getAsString().startsWith("http://127.0.0.1:"));
    }

    @Test
    public void setPayPasswordAfterSmsCheckRefusingTwoDifferentEntries() {
        JsonObject user = ServerSupport.login(ServerSupport.OTHER_PHONE);
        Activity check = Robolectric.buildActivity(CheckPhoneActivity.class, new Intent()
                .putExtra("smsType", SMSType.修改支付密码.getCode())).setup().get();
        click(check, R.id.tv_get_code);
        type(check, R.id.et_code, ServerSupport.server().state().smsCode(ServerSupport.OTHER_PHONE, SMSType.修改支付密码.getCode()));
        click(check, R.id.bt_next);
        Intent next = shadowOf(check).getNextStartedActivity();
        assertEquals(SetPayPswActivity.class.getName(), next.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(SetPayPswActivity.class, next).setup().get();
        TextView hint = screen.findViewById(R.id.tv_setpswHint);
        type(screen, R.id.passwordInput, "123456");
        assertEquals(screen.getString(R.string.check_pay_psw), hint.getText().toString());
        type(screen, R.id.passwordInput, "654321");
        assertEquals(screen.getString(R.string.psw_input_erro), hint.getText().toString());
        assertFalse(user.has("payPassword"));

        type(screen, R.id.passwordInput, "112233");
        type(screen, R.id.passwordInput, "112233");
        ServerSupport.idle();
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing() && check.isFinishing());
        assertEquals(Md5Util.getMD5Str("112233").toLowerCase(), user.get("payPassword").getAsString());
    }

    interface Starter {
        void start(Activity host);
    }

    /**
     * Runs what a calling screen does and starts the screen it opened.
     */
    static Activity startedBy(Starter starter) {
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        starter.start(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            ServerSupport.idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void click(Activity screen, int id) {
        assertTrue(screen.findViewById(id).performClick());
        ServerSupport.idle();
    }

    /**
     * Taps a photo slot, picks the file in the picker and waits until its upload is done (no
     * loading dialog left).
     */
    static void pick(Activity screen, int id, String path) {
        MatisseActivity.setNextSelection(Collections.singletonList(path));
        screen.findViewById(id).performClick();
        ServerSupport.idle();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(MatisseActivity.class, request.intent).create().get();
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        long deadline = System.currentTimeMillis() + 10_000;
        do {
            ServerSupport.idle();
            assertTrue("upload not done in 10 s", System.currentTimeMillis() < deadline);
        } while (ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
    }
}
