package com.dalririo.zcmj;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalririo.zcmj.bean.QcdlMemberModel;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.server.ShopServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import function.notification.NotificationCenter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import okhttp3.Dispatcher;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: runs the shop server (stubs/server) for the app, signs a seeded user in, and waits
 * for HTTP answers. Call start() first in a test (before any screen reads SeverUrl) and stop() after.
 */
public final class ServerSupport {

    /**
     * Seeded users (seed.json): phone and the password both share.
     */
    public static final String PHONE = "13800000001";
    /**
     * The second seeded user, for tests that need another account.
     */
    public static final String OTHER_PHONE = "13800000002";
    public static final String PASSWORD = "123456";

    private static final String PORT_PROPERTY = "zcmj.stub.port";
    private static ShopServer server;

    private ServerSupport() {
    }

    /**
     * Starts the server with a fresh state from the seed. The port stays the same for the whole JVM,
     * as SeverUrl keeps the URLs it read first.
     */
    public static ShopServer start() {
        // Stopping first gives each start a fresh state from the seed and drops the previous
        // test's listeners.
        stop();
        try {
            // Port 0 on the first start asks for any free port. Later starts reuse the port
            // recorded below, because SeverUrl keeps its first URLs.
            server = ShopServer.start(Integer.getInteger(PORT_PROPERTY, 0));
        } catch (IOException e) {
            throw new IllegalStateException("the shop server did not start", e);
        }
        String base = "http://127.0.0.1:" + server.port();
        System.setProperty(PORT_PROPERTY, String.valueOf(server.port()));
        System.setProperty("zcmj.api", base + "/shop/app/api/");
        System.setProperty("zcmj.h5", base + "/app/web/");
        // SeverUrl keeps whatever it read first. A mismatch means some class read it before this
        // property was set.
        if (!SeverUrl.API_RELEASE.equals(System.getProperty("zcmj.api"))) {
            throw new IllegalStateException("SeverUrl was read before ServerSupport.start()");
        }
        return server;
    }

    public static ShopServer server() {
        return server;
    }

    public static void stop() {
        // Runs what the screens left queued (ButterKnife re-enables clicks after each click through
        // the main looper), so that the next test starts with working clicks.
        ShadowLooper.idleMainLooper();
        forgetNotificationListeners();
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * The screens of a test are never destroyed, so their NotificationCenter listeners would answer
     * the next test's notifications: the next test starts without them.
     */
    private static void forgetNotificationListeners() {
        try {
            // The private field is found by its name "listeners". Renaming it in
            // NotificationCenter makes every stop() throw.
            Field listeners = NotificationCenter.class.getDeclaredField("listeners");
            listeners.setAccessible(true);
            ((Map<?, ?>) listeners.get(NotificationCenter.defaultCenter)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Signs the seeded user with this phone in, as the login screen leaves it: the token and the
     * cached user in AppPref. Returns the server's row of the user.
     */
    public static JsonObject login(String phone) {
        // The phone must belong to a seeded user.
        JsonObject user = server.state().find("users", "phone", phone);
        AppPref pref = AppContext.getInstance().getAppPref();
        // The token is issued by the server's state for this userId, so the server accepts it on
        // later calls.
        pref.saveUserToken(server.state().newToken(user.get("userId").getAsInt()));
        pref.saveUserInfo(new Gson().fromJson(user, QcdlMemberModel.class));
        return user;
    }

    /**
     * Runs the main looper until no HTTP call is in flight and nothing is left to run (10 s at most).
     */
    public static void idle() {
        // OkGo's shared client, whose dispatcher counts the calls still running or queued.
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first lets callbacks of finished calls run. Those callbacks can start new
            // calls, so both checks follow.
            ShadowLooper.idleMainLooper();
            // Returns only when no call is in flight and the main looper has nothing left. Either
            // one alone can be true while the other is not.
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the server's answers did not arrive in 10 s");
            }
            try {
                // Gives OkHttp's threads time to finish before the next check.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts the screen the intent names, as the system would, and waits for its answers.
     */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            // The intent must name an explicit component.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The shown TextView with this text under root (depth first), or null.
     */
    public static TextView withText(View root, String text) {
        // The whole text must match. isShown leaves out views under a hidden ancestor.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
