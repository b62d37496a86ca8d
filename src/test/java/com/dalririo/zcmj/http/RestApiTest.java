/*
 * Drives AppApi requests against a local test server and checks what reaches the callback, the
 * stored preferences and the toasts. Each test sends a request and calls ServerSupport.idle()
 * before it reads the replies. It then inspects the BaseRestApi objects in the order the callback
 * received them.
 */
package com.dalririo.zcmj.http;

import android.app.Activity;

import com.dalririo.zcmj.AppContext;
import com.dalririo.zcmj.AppPref;
import com.dalririo.zcmj.ServerSupport;
import com.dalririo.zcmj.bean.QcdlMemberModel;
import com.dalririo.zcmj.http.method.AppApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import function.utils.JSONUtils;
import function.utils.Md5Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The HTTP layer against the shop server, called as the screens call it.
 */
@RunWith(RobolectricTestRunner.class)
public class RestApiTest {

    /**
     * Every reply handed to the AppApi callback, in arrival order, so index 0 is the first
     * request's answer.
     */
    private final List<BaseRestApi> answers = new ArrayList<>();
    private AppApi appApi;
    private AppPref pref;

    @Before
    public void setUp() {
        ServerSupport.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The method reference makes the callback append each finished request to answers, which
        // lets the tests count the replies.
        appApi = new AppApi(activity, answers::add);
        pref = AppContext.getInstance().getAppPref();
    }

    @After
    public void tearDown() {
        ServerSupport.stop();
    }

    @Test
    public void loginAnswersATokenThatTheNextRequestCarries() {
        // The password is sent as its MD5 hash, the way the screens send it.
        appApi.login(Md5Util.getMD5Str(ServerSupport.PASSWORD), ServerSupport.PHONE);
        ServerSupport.idle();
        assertTrue(ApiHelper.filterError(answers.get(0)));
        // The second request depends on this token from the login reply being stored in the
        // preferences.
        pref.saveUserToken(JSONUtils.getString(answers.get(0).responseData, "token", ""));

        appApi.getUserInfo();
        ServerSupport.idle();
        assertTrue(ApiHelper.filterError(answers.get(1)));
        QcdlMemberModel user = JSONUtils.getObject(answers.get(1).responseData, QcdlMemberModel.class);
        assertEquals(ServerSupport.PHONE, user.getPhone());
        assertEquals(50.0, user.getCoupons(), 0);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStoresNothing() {
        appApi.login(Md5Util.getMD5Str("654321"), ServerSupport.PHONE);
        ServerSupport.idle();
        // There is exactly one reply, so a refused login does not also report through a second
        // callback.
        assertEquals(1, answers.size());
        assertFalse(ApiHelper.filterError(answers.get(0)));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", pref.getUserToken());
    }

    @Test
    public void unknownTokenIsInvalidAndLogsOut() {
        ServerSupport.login(ServerSupport.PHONE);
        // The server did not issue this token for the login above, so the request below is
        // refused.
        pref.saveUserToken("0123456789abcdef");

        appApi.getUserInfo();
        ServerSupport.idle();
        assertEquals(RestApiCode.RestApi_InvalidToken, answers.get(0).code);
        // The invalid-token reply also clears the stored token and the stored profile, which
        // leaves its phone null.
        assertEquals("", pref.getUserToken());
        assertEquals(null, pref.getUserInfo().getPhone());
    }

    @Test
    public void withTheServerDownTheCallbackRunsOnceOnTheFailurePath() {
        // The server is stopped before the request, so the call fails without any server answer.
        ServerSupport.stop();
        appApi.login(Md5Util.getMD5Str(ServerSupport.PASSWORD), ServerSupport.PHONE);
        ServerSupport.idle();
        assertEquals(1, answers.size());
        assertFalse(answers.get(0).isSucceed());
        assertTrue(answers.get(0).isTimeout());
        assertFalse(ApiHelper.filterError(answers.get(0)));
    }
}
