/*
 * Drives MainActivity and the screens it opens under Robolectric, against a shop server started
 * afresh from its seed for every test. setUp starts the server, then signs in the seeded user and
 * keeps that user's server row. Tests edit the server state before startApp so the first requests
 * already see the change. They then open tabs by tapping, wait with ServerSupport.idle, and check
 * views, toasts, dialogs and started intents through Robolectric shadows. tearDown stops the
 * server so the next test begins clean.
 */
package com.dalririo.zcmj;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalririo.zcmj.classify.GoodsClassFragment;
import com.dalririo.zcmj.home.HomeFragment;
import com.dalririo.zcmj.http.SeverUrl;
import com.dalririo.zcmj.jf.JiFuFragment;
import com.dalririo.zcmj.mine.MineFragment;
import com.dalririo.zcmj.mine.activity.AboutActivity;
import com.dalririo.zcmj.mine.activity.FenHongYuEActivity;
import com.dalririo.zcmj.mine.activity.MessageActivity;
import com.dalririo.zcmj.mine.activity.MineCollectsActivity;
import com.dalririo.zcmj.mine.activity.QiQuanActivity;
import com.dalririo.zcmj.mine.activity.TXiangActivity;
import com.dalririo.zcmj.mine.activity.TicketsActivity;
import com.dalririo.zcmj.mine.activity.TokenActivity;
import com.dalririo.zcmj.mine.activity.TouZiYuEActivity;
import com.dalririo.zcmj.mine.aftersale.activity.AfterSaleActivity;
import com.dalririo.zcmj.mine.order.OrderActivity;
import com.dalririo.zcmj.mine.set.SetActivity;
import com.dalririo.zcmj.mine.wallet.BussessRuZhuActivity;
import com.dalririo.zcmj.server.ShopState;
import com.dalririo.zcmj.share.SharePosterActivity;
import com.dalririo.zcmj.shopcar.ShopCarFragment;
import com.dalririo.zcmj.user.LoginActivity;
import com.dalririo.zcmj.user.WebViewActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import function.widget.BadgeView;
import function.widget.switchview.SwitchView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the tab bar, leaving with back, the update check, the Mine tab, settings and logout.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreensTest {

    /**
     * The signed-in user's row as ServerSupport.login returned it. Tests change its fields before
     * startApp and expect the app's screens to show the new values.
     */
    private JsonObject user;

    @Before
    public void setUp() {
        // start must come first, since login looks the user up in the running server's state.
        ServerSupport.start();
        user = ServerSupport.login(ServerSupport.PHONE);
    }

    @After
    public void tearDown() {
        ServerSupport.stop();
    }

    /**
     * setup() takes MainActivity through create, start and resume. idle() then waits until every
     * HTTP request it made has been answered.
     */
    private MainActivity startApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerSupport.idle();
        return main;
    }

    /**
     * The title TextView's parent is what takes the click. A title that is not shown makes
     * withText return null, and the call then throws.
     */
    private static void openTab(Activity activity, String title) {
        ((View) ServerSupport.withText(activity.getWindow().getDecorView(), title).getParent()).performClick();
        ServerSupport.idle();
    }

    @Test
    public void theTabBarSwitchesBetweenTheFivePagesWithTheServersData() {
        // Each edit gives one tab a value to look for: goods 1's name and every announcement's
        // content for the pages that list goods, every ticket row's count, and the user's name for
        // the Mine tab.
        ShopState state = ServerSupport.server().state();
        state.find("goods", "id", 1).addProperty("goodsName", "巴洛克餐椅");
        for (JsonObject notice : state.table("announcements")) {
            notice.addProperty("content", "巴洛克餐椅");
        }
        for (JsonObject tickets : state.table("tickets")) {
            tickets.addProperty("ticketNum", 7);
        }
        user.addProperty("username", "张三丰");
        MainActivity main = startApp();

        // Each row holds a tab title, the fragment that tab must show, and a text that must be
        // visible inside that fragment's view.
        Object[][] tabs = {{"首页", HomeFragment.class, "巴洛克餐椅"}, {"分类", GoodsClassFragment.class, "巴洛克餐椅"},
                {"领取", JiFuFragment.class, "7"}, {"购物车", ShopCarFragment.class, "巴洛克餐椅"}, {"我的", MineFragment.class, "张三丰"}};
        for (Object[] tab : tabs) {
            openTab(main, (String) tab[0]);
            @SuppressWarnings("unchecked")
            View page = fragment(main, (Class<? extends Fragment>) tab[1]).getView();
            assertNotNull(tab[0] + " shows " + tab[2], ServerSupport.withText(page, (String) tab[2]));
        }
    }

    @Test
    public void aSecondBackPressWithinTheIntervalExits() {
        MainActivity main = startApp();
        // The same ACTION_DOWN back event is reused for all three presses.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        main.dispatchKeyEvent(back);
        // The first press only warns with a toast and leaves the activity running.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Moves the looper clock 2100 ms ahead. That is enough for the next press to count as a
        // new first press, as the assertion after it shows. The press after that comes at once and
        // finishes the activity.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void theUpdateCheckOffersANewerVersionOnly() {
        startApp();
        // The seeded version table offers nothing newer than the app, so no update dialog appears.
        assertNull(updateDialog());

        // A version row that the app treats as newer, since the dialog title expected below names
        // it. The app is only offered it on the next launch.
        JsonObject newer = new JsonObject();
        newer.addProperty("platform", 0);
        newer.addProperty("versionCode", 2);
        newer.addProperty("versionName", "1.1.0");
        newer.addProperty("updateContent", "修复已知问题");
        newer.addProperty("downloadUrl", "http://mall.example/app/zcmj-1.1.0.apk");
        ServerSupport.server().state().table("appVersions").add(newer);
        // A second MainActivity is built so that its start-up check sees the added row.
        MainActivity main = startApp();
        AlertDialog dialog = updateDialog();
        assertNotNull(dialog);
        assertNotNull(ServerSupport.withText(dialog.getWindow().getDecorView(), "修复已知问题"));

        // Drops the intents started so far, so the next one taken comes from the dialog button.
        shadowOf(main).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://mall.example/app/zcmj-1.1.0.apk", download.getDataString());
    }

    /**
     * The first shown AlertDialog that is still showing and carries the version title, or null. It
     * is matched by text because other dialogs may be open too.
     */
    private static AlertDialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && ServerSupport.withText(dialog.getWindow().getDecorView(), "发现新版本 v1.1.0") != null) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void theMineTabShowsMyAccountAndOpensEachEntry() {
        // Set before launch so the message icon's badge has a known count to check.
        user.addProperty("unReadMsgCount", 3);
        MainActivity main = startApp();
        openTab(main, "我的");
        View root = fragment(main, MineFragment.class).getView();

        // The expected texts are the seeded user's values, as the Mine header shows them after the
        // server answers.
        assertEquals("张三", text(root, R.id.tv_mine_userName));
        assertEquals("中城美居会员", text(root, R.id.tv_mine_userIdentity));
        assertEquals("已实名", text(root, R.id.tv_mine_renZheng));
        assertEquals("300.0", text(root, R.id.tv_tzye));
        assertEquals("120.5", text(root, R.id.tv_fhyr));
        assertEquals("50.0", text(root, R.id.txt_coupon));
        // The expected order badge is read from the user row, so it follows whatever the seed
        // holds.
        assertEquals(String.valueOf(user.get("payingOrderCount").getAsInt()), badgeOf(root, R.id.txt_wait_way));
        assertEquals("3", badgeOf(root, R.id.iv_message));

        ((RecyclerView) root.findViewById(R.id.recyclerView)).scrollToPosition(1);
        // Gives the list 100 ms of looper time to lay out after the scroll, so the lower entries
        // exist as views.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        shadowOf(main).clearNextStartedActivities();
        // Each row pairs either a view id or a visible label with the activity its tap must start.
        // For a label, its parent is clicked.
        Object[][] entries = {
                {R.id.iv_set, SetActivity.class}, {R.id.iv_message, MessageActivity.class},
                {R.id.txt_all_order, OrderActivity.class}, {R.id.txt_wait_send, OrderActivity.class},
                {R.id.txt_shouHou, AfterSaleActivity.class}, {R.id.ll_tvb, TXiangActivity.class},
                {R.id.ll_tzye, TouZiYuEActivity.class}, {R.id.ll_fhyr, FenHongYuEActivity.class},
                {R.id.ll_qiQuan, QiQuanActivity.class}, {R.id.ll_coupon, TicketsActivity.class},
                {R.id.ll_token, TokenActivity.class},
                {"商家入驻", BussessRuZhuActivity.class}, {"我的收藏", MineCollectsActivity.class},
                {"分享", SharePosterActivity.class}, {"服务协议", WebViewActivity.class},
                {"隐私政策", WebViewActivity.class}, {"关于我们", AboutActivity.class}};
        for (Object[] entry : entries) {
            View view = entry[0] instanceof Integer ? root.findViewById((Integer) entry[0])
                    : (View) ServerSupport.withText(root, (String) entry[0]).getParent();
            view.performClick();
            // Runs the click's queued work. Each click's intent is then taken off the queue, so
            // every check sees only its own entry's intent.
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(String.valueOf(entry[0]), ((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
        }
        // Two entries start the same activities as earlier ones. Their extras, the keyword and the
        // url, tell them apart.
        root.findViewById(R.id.txt_wait_send).performClick();
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("keyword"));
        ((View) ServerSupport.withText(root, "隐私政策").getParent()).performClick();
        assertEquals(SeverUrl.TXH5_PRIVACY, shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void settingsClearTheImageCacheShowTheVersionAndSwitchPush() throws Exception {
        // Writes 3 × 1024 bytes into the image cache folder before launch, so settings shows
        // 3.00KB.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture"))) {
            out.write(new byte[3 * 1024]);
        }
        SetActivity settings = openSettings(startApp());
        assertEquals("v1.0.0", text(settings.getWindow().getDecorView(), R.id.txt_version));
        assertEquals("张三", text(settings.getWindow().getDecorView(), R.id.txt_user_name));
        assertEquals("3.00KB", text(settings.getWindow().getDecorView(), R.id.txt_cache));

        settings.findViewById(R.id.layout_clear).performClick();
        // Polls for up to 5 s, every 20 ms, until the folder is empty, because the files are
        // removed after performClick has returned. The 2 s looper advance then delivers the toast
        // and the new size label.
        for (long deadline = System.currentTimeMillis() + 5000; cache.list().length > 0 && System.currentTimeMillis() < deadline; ) {
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
        assertEquals("0K", text(settings.getWindow().getDecorView(), R.id.txt_cache));

        View push = settings.findViewById(R.id.switch_button);
        // Each tap flips the switch. Idling between the taps runs the work the first click queued
        // before the second click arrives.
        push.performClick();
        assertTrue(((SwitchView) push).isChecked());
        ShadowLooper.idleMainLooper();
        push.performClick();
        assertFalse(((SwitchView) push).isChecked());
    }

    @Test
    public void loggingOutFromSettingsClearsTheTokenAndOpensTheLoginScreen() {
        MainActivity main = startApp();
        SetActivity settings = openSettings(main);

        // The exit button only opens a dialog; its txt_exit view confirms the logout.
        settings.findViewById(R.id.bt_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_exit).performClick();
        ServerSupport.idle();

        // Logging out leaves an empty token, starts the login screen from settings, and finishes
        // both settings and the main screen.
        assertEquals("", AppContext.getInstance().getAppPref().getUserToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertTrue(main.isFinishing());
    }

    /** Settings, opened from the Mine tab's header as the user does. */
    private SetActivity openSettings(MainActivity main) {
        // Robolectric only records the intent the settings icon starts, so SetActivity is built
        // from that intent here.
        openTab(main, "我的");
        main.findViewById(R.id.iv_set).performClick();
        SetActivity settings = Robolectric.buildActivity(SetActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ServerSupport.idle();
        return settings;
    }

    /**
     * Returns the first fragment of that type in MainActivity's manager, or fails the test when
     * none is attached.
     */
    private static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /**
     * Throws if the id is missing or if the view is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The count on the badge the app put next to a view ("" when none). */
    private static String badgeOf(View root, int id) {
        // The badge is a sibling inside the same parent as the view. The first visible BadgeView
        // there supplies the count.
        ViewGroup frame = (ViewGroup) root.findViewById(id).getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof BadgeView && frame.getChildAt(i).getVisibility() == View.VISIBLE) {
                return ((TextView) frame.getChildAt(i)).getText().toString();
            }
        }
        return "";
    }
}
