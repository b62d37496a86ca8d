/*
 * Drives the wallet screens through Robolectric against an in-process shop server that each test
 * starts, logs in to and stops. Each test opens a screen, types into its views and taps its
 * buttons, then lets the server answers arrive with ServerSupport.idle. It then checks both what
 * the views show and the stored tables, reached through server() and user(). The helpers keep a
 * fixed tap order: clickAndIdle waits out the double-tap guard before every click, payWithPassword
 * types into the dialog that click opened, and pickMonth expects the month picker to be the latest
 * dialog shown.
 */
package com.dalririo.zcmj.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.ServerSupport;
import com.dalririo.zcmj.mine.activity.CertificationActivity;
import com.dalririo.zcmj.mine.activity.FenHongYuEActivity;
import com.dalririo.zcmj.mine.activity.QiQuanActivity;
import com.dalririo.zcmj.mine.activity.TXiangActivity;
import com.dalririo.zcmj.mine.activity.TicketsActivity;
import com.dalririo.zcmj.mine.activity.TokenActivity;
import com.dalririo.zcmj.mine.activity.TouZiYuEActivity;
import com.dalririo.zcmj.mine.wallet.AddBankCardActivity;
import com.dalririo.zcmj.mine.wallet.MineWalletActivity;
import com.dalririo.zcmj.server.ShopState;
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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import function.base.RefreshActivity;
import function.widget.pickerview.view.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet screens (issue 5) driven as the user does, against the shop server.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest {

    /**
     * Every test starts logged in as PHONE; a test that needs the other user logs in again on top
     * of this.
     */
    @Before
    public void setUp() {
        ServerSupport.start();
        ServerSupport.login(ServerSupport.PHONE);
    }

    @After
    public void tearDown() {
        // Stopping the server after each test keeps one test's stored changes, such as balances
        // moved by a transfer, out of the next test.
        ServerSupport.stop();
    }

    @Test
    public void balanceLedgerShowsAMonthWithItsTotalsAndSwitchesMonths() {
        // The ledger comes back from checkLedger still on March 2024, so the date button reopens
        // the month picker from that view.
        Activity ledger = checkLedger(TouZiYuEActivity.class, "300.0", "58.5", "220.0", "推荐奖励", "+20.0", "-58.5");
        ledger.findViewById(R.id.tv_selectDate).performClick();
        // Only April's data may remain after the switch: its online top-up row is expected and the
        // offline top-up row must be gone.
        pickMonth(2024, 4);
        ServerSupport.idle();
        assertEquals("0.0", text(ledger, R.id.tv_zhiChu));
        assertEquals("100.0", text(ledger, R.id.tv_shouRu));
        List<String> shown = texts(ledger.findViewById(R.id.base_recycle_view));
        assertTrue(shown.contains("在线充值") && !shown.contains("线下充值"));
    }

    @Test
    public void otherLedgersShowTheBalanceAndAPickedMonthWithItsTotals() {
        // Each ledger screen goes through the same checks with its own balance, March spending and
        // income, and row texts; the expected amounts show that some screens print signed amounts
        // with one decimal and others with none.
        checkLedger(FenHongYuEActivity.class, "120.5", "9.5", "30.0", "补贴释放", "-9.5");
        checkLedger(TXiangActivity.class, "8.0", "4.0", "12.0", "消费赠送", "-4");
        checkLedger(TicketsActivity.class, "50.0", "10.0", "60.0", "消费券释放", "-10");
        checkLedger(QiQuanActivity.class, "10.0", "0.0", "10.0", "期权赠送", "+10.0");
        checkLedger(TokenActivity.class, "2.0", "1.0", "3.0", "通证奖励", "-1");
    }

    @Test
    public void onlineTopUpAnswersUnpaidAndTheBalanceStays() {
        // The recharge sheet's online entry starts the recharge screen, and that intent is opened
        // here.
        Activity recharge = ServerSupport.open(fromRechargeSheet(R.id.img_line));
        assertEquals("张三", text(recharge, R.id.tv_userName));
        ((TextView) recharge.findViewById(R.id.ed_CZMoney)).setText(".");
        // A lone '.' has no digits, so it must be refused as an empty amount before any order is
        // sent.
        clickAndIdle(recharge, R.id.bt_submit);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        // Both pay channels go the same way: each submit creates a recharge order on the server,
        // and the payment comes back cancelled.
        for (int channel : new int[]{R.id.ll_weChat, R.id.ll_aliPay}) {
            ((TextView) recharge.findViewById(R.id.ed_CZMoney)).setText("100");
            recharge.findViewById(channel).performClick();
            clickAndIdle(recharge, R.id.bt_submit);
            // The cancellation toast comes only after a payment round trip, so the loop idles
            // until it shows, for at most ten seconds.
            waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
            // Clearing the toast makes the second channel wait for its own cancellation instead of
            // matching the first one's.
            ShadowToast.reset();
        }
        assertFalse(recharge.isFinishing());
        // Two submits leave two stored orders, and the balance stays at its starting 300.0 because
        // neither payment completed.
        assertEquals(2, server().table("rechargeOrders").size());
        assertEquals(300.0, user(ServerSupport.PHONE).get("investmentb").getAsDouble(), 0);
    }

    @Test
    public void offlineTopUpSendsTheSlipAndListsItByStatus() throws Exception {
        // The sheet's offline entry opens the screen that takes an amount, a transfer time and a
        // slip image.
        Activity recharge = ServerSupport.open(fromRechargeSheet(R.id.img_underLine));
        ((TextView) recharge.findViewById(R.id.ed_rechargeMoney)).setText(".");
        clickAndIdle(recharge, R.id.bt_submit);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((TextView) recharge.findViewById(R.id.ed_rechargeMoney)).setText("500");
        ((TextView) recharge.findViewById(R.id.ed_rechargeTime)).setText("2024-05-01 10:00");
        // The slip is a small non-empty temp file with a .png suffix, enough for the upload to
        // have something to send.
        File slip = File.createTempFile("slip", ".png");
        Files.write(slip.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The picker's next result is preset to this path, so tapping the slip image needs no real
        // gallery.
        MatisseActivity.setNextSelection(Collections.singletonList(slip.getPath()));
        recharge.findViewById(R.id.img_rechargeSlip).performClick();
        // The recharge screen started the picker for a result; building that picker from the same
        // intent and passing its result code and intent back reproduces the return from the
        // gallery.
        ShadowActivity.IntentForResult pick = shadowOf(recharge).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(MatisseActivity.class, pick.intent).setup().get();
        shadowOf(recharge).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        clickAndIdle(recharge, R.id.bt_submit);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // The stored record must hold the typed amount and a non-empty slip URL, which shows the
        // file went up with the request.
        JsonObject stored = server().table("offlineRecharges").get(0);
        assertEquals(500.0, stored.get("rechargeAmount").getAsDouble(), 0);
        assertTrue(stored.get("rechargeUrl").getAsString().length() > 0);

        // A successful submit starts the records screen, whose whole window is read so the status
        // and signed amount are found wherever they sit.
        Activity records = ServerSupport.open(shadowOf(recharge).getNextStartedActivity());
        List<String> shown = texts(records.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("充值中-到我的账户") && shown.contains("+500"));
    }

    @Test
    public void transferNeedsTheRightPayPasswordAndMovesBothBalances() {
        Activity ledger = open(TouZiYuEActivity.class);
        clickAndIdle(ledger, R.id.tv_zhuanZhang);
        Activity transfer = ServerSupport.open(shadowOf(ledger).getNextStartedActivity());
        // The transfer screen shows the balance available to send, 300.0 before anything moves.
        assertEquals("300.0", text(transfer, R.id.tv_tranferMoney));
        ((TextView) transfer.findViewById(R.id.ed_tranferName)).setText("李四");
        ((TextView) transfer.findViewById(R.id.ed_tranferPhone)).setText(ServerSupport.OTHER_PHONE);
        ((TextView) transfer.findViewById(R.id.ed_drawMoney)).setText(".");
        // As with top-up, a lone '.' counts as no amount.
        clickAndIdle(transfer, R.id.btn_tranfer);
        assertEquals("转账金额不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) transfer.findViewById(R.id.ed_drawMoney)).setText("200");
        // The fee is worked out while the amount is typed: 200 gives 2.0 here.
        assertEquals("2.0", text(transfer, R.id.tv_shouXuFei));

        // A wrong pay password gets an error toast and leaves the sender's balance at 300.0.
        payWithPassword(transfer, R.id.btn_tranfer, "123123");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(300.0, user(ServerSupport.PHONE).get("investmentb").getAsDouble(), 0);

        // The right password closes the screen and moves the money: the sender pays amount plus
        // fee, 300.0 - 200 - 2.0 = 98.0, and the receiver's balance is expected at 200.0.
        payWithPassword(transfer, R.id.btn_tranfer, "111111");
        assertTrue(transfer.isFinishing());
        assertEquals(98.0, user(ServerSupport.PHONE).get("investmentb").getAsDouble(), 0);
        assertEquals(200.0, user(ServerSupport.OTHER_PHONE).get("investmentb").getAsDouble(), 0);
        // After the transfer the screen starts a detail screen whose text names the receiver typed
        // above.
        Activity detail = ServerSupport.open(shadowOf(transfer).getNextStartedActivity());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("转账给李四"));
    }

    @Test
    public void subsidyTransfersOutAtTheShownRate() {
        Activity ledger = open(FenHongYuEActivity.class);
        // Transferring out of this balance happens in a dialog on the ledger, not on a new screen.
        clickAndIdle(ledger, R.id.tv_withDraw);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_rmb)).setText(".");
        // The fee line follows the typed amount at the shown rate: '.' gives 0 and 100 gives 100 ×
        // 0.05 = 5.
        assertEquals("费率0.05,手续费0元", ((TextView) dialog.findViewById(R.id.tv_shouxufei)).getText().toString());
        ((TextView) dialog.findViewById(R.id.et_rmb)).setText("100");
        assertEquals("费率0.05,手续费5元", ((TextView) dialog.findViewById(R.id.tv_shouxufei)).getText().toString());
        ((TextView) dialog.findViewById(R.id.et_pwd)).setText("111111");
        // Confirming with the pay password moves the amount into the balance that TouZiYuEActivity
        // shows.
        dialog.findViewById(R.id.tv_confirm).performClick();
        ServerSupport.idle();
        // The fee is taken on the way out, 120.5 - 100 - 5 = 15.5, while the other balance gains
        // the full 100, 300.0 + 100 = 400.0; the open ledger shows the new figure without being
        // reopened.
        assertEquals(15.5, user(ServerSupport.PHONE).get("dividendb").getAsDouble(), 0);
        assertEquals(400.0, user(ServerSupport.PHONE).get("investmentb").getAsDouble(), 0);
        assertEquals("15.5", text(ledger, R.id.tv_yuE));
    }

    @Test
    public void withdrawalChecksTheAmountThenListsItWithItsSteps() {
        // The card is put straight on the stored user, and the withdrawal screen shows its bank
        // name with the card's last four digits.
        JsonObject card = new JsonObject();
        card.addProperty("bankName", "中国工商银行");
        card.addProperty("bankNo", "6222020200112233445");
        user(ServerSupport.PHONE).add("bankCard", card);
        Activity ledger = open(TouZiYuEActivity.class);
        // Amount checks run in order: empty, then the 100.0 minimum, then whole hundreds; 50 fails
        // the second and 150 the third.
        clickAndIdle(ledger, R.id.tv_tixian);
        Activity withdraw = ServerSupport.open(shadowOf(ledger).getNextStartedActivity());
        assertEquals("中国工商银行(3445)", text(withdraw, R.id.tv_cardInfo));
        TextView amount = withdraw.findViewById(R.id.ed_drawMoney);
        amount.setText(".");
        clickAndIdle(withdraw, R.id.btn_withDraw);
        assertEquals("提现金额不能为空!", ShadowToast.getTextOfLatestToast());
        amount.setText("50");
        clickAndIdle(withdraw, R.id.btn_withDraw);
        assertEquals("请重试，提现金额必须大于或等于100.0元！", ShadowToast.getTextOfLatestToast());
        amount.setText("150");
        clickAndIdle(withdraw, R.id.btn_withDraw);
        assertEquals("请重试，提现金额必须为100的整数倍!", ShadowToast.getTextOfLatestToast());
        amount.setText("200");
        // 200 passes all three checks; the balance then drops by 200 plus a 1.2 fee, 300.0 - 201.2
        // = 98.8, compared within 0.001 because the fee is a fraction.
        payWithPassword(withdraw, R.id.btn_withDraw, "111111");
        assertEquals(98.8, user(ServerSupport.PHONE).get("investmentb").getAsDouble(), 0.001);

        // The screen then opens the withdrawal records; tapping the first row opens the step view
        // of that request with the card's last four digits.
        Activity records = ServerSupport.open(shadowOf(withdraw).getNextStartedActivity());
        RecyclerView list = records.findViewById(R.id.base_recycle_view);
        assertTrue(texts(list).contains("-200.0"));
        list.getChildAt(0).performClick();
        Activity steps = ServerSupport.open(shadowOf(records).getNextStartedActivity());
        List<String> shown = texts(steps.findViewById(R.id.stepview));
        assertTrue(shown.toString(), shown.contains("发起提现") && shown.contains("提现中"));
        assertEquals("3445", text(steps, R.id.tv_cardNumber));

        // a rate the server leaves empty shows no fee
        server().find("walletRates", "type", 4).addProperty("rate", "");
        // The same ledger opens the screen again, so the new screen loads the emptied rate
        // together with its other data.
        clickAndIdle(ledger, R.id.tv_tixian);
        withdraw = ServerSupport.open(shadowOf(ledger).getNextStartedActivity());
        ((TextView) withdraw.findViewById(R.id.ed_drawMoney)).setText("300");
        // The fee text is expected to be empty for an amount of 300.
        assertEquals("", text(withdraw, R.id.tv_shouXuFei));
    }

    @Test
    public void withoutCertificationOrCardTheScreensSendMeToCertifyOrAddOne() {
        // The other phone replaces the login from setUp for this test.
        ServerSupport.login(ServerSupport.OTHER_PHONE);
        Activity ledger = open(TouZiYuEActivity.class);
        clickAndIdle(ledger, R.id.tv_chongZhi);
        // Top-up here shows a dialog whose button starts the certification screen instead of the
        // recharge sheet.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_authentication).performClick();
        assertEquals(CertificationActivity.class.getName(), shadowOf(ledger).getNextStartedActivity().getComponent().getClassName());
        // Withdrawal here shows a toast and starts the add-card screen directly.
        clickAndIdle(ledger, R.id.tv_tixian);
        assertEquals("请先绑定银行卡", ShadowToast.getTextOfLatestToast());
        assertEquals(AddBankCardActivity.class.getName(), shadowOf(ledger).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void walletOverviewListsTransfersAndWithdrawals() {
        Activity wallet = open(MineWalletActivity.class);
        ViewPager pager = wallet.findViewById(R.id.viewPager);
        // Page 0 of the overview holds top-up rows; page 1 holds the transfers and withdrawals
        // with their negative amounts.
        assertTrue(texts(pager).contains("线下充值"));
        pager.setCurrentItem(1);
        // Switching pages loads that page's list from the server, so the check waits for idle
        // first.
        ServerSupport.idle();
        assertTrue(texts(pager).contains("-500.0"));
    }

    /**
     * Opens a ledger screen (this month has no entries), loads a second page, picks March 2024 and
     * checks what shows.
     */
    private static Activity checkLedger(Class<? extends Activity> screen, String balance, String pay, String income,
                                        String... rowTexts) {
        Activity activity = open(screen);
        assertEquals(balance, text(activity, R.id.tv_yuE));
        // With no entries this month, spending starts at 0.0 on every screen.
        assertEquals("0.0", text(activity, R.id.tv_zhiChu));
        // Each ledger screen passed in is a RefreshActivity; calling onLoadMore directly asks for
        // the next page without a drag gesture.
        RefreshActivity<?> list = (RefreshActivity<?>) activity;
        list.onLoadMore(list.refreshLayout);
        ServerSupport.idle();

        activity.findViewById(R.id.tv_selectDate).performClick();
        pickMonth(2024, 3);
        ServerSupport.idle();
        // The header shows the picked month as year and two-digit month, and the totals and rows
        // below it come from March.
        assertEquals("2024年03月", text(activity, R.id.tv_selectDate));
        assertEquals(pay, text(activity, R.id.tv_zhiChu));
        assertEquals(income, text(activity, R.id.tv_shouRu));
        List<String> shown = texts(activity.findViewById(R.id.base_recycle_view));
        // Each expected text must be among all the texts in the list; the message names the
        // screen, so a failure while checking five screens shows which one it was.
        for (String rowText : rowTexts) {
            assertTrue(screen.getSimpleName() + " shows " + rowText + " in " + shown, shown.contains(rowText));
        }
        return activity;
    }

    /**
     * From the 余额 screen (user verified), 充值 and the sheet's choice: the screen it starts.
     */
    private static Intent fromRechargeSheet(int choice) {
        // A fresh ledger is opened on each call, so the sheet is the latest dialog when the choice
        // is tapped.
        Activity ledger = open(TouZiYuEActivity.class);
        clickAndIdle(ledger, R.id.tv_chongZhi);
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        // Only the intent is returned, and the caller opens the screen through ServerSupport.
        return shadowOf(ledger).getNextStartedActivity();
    }

    /**
     * Taps the button, then types the pay password into the dialog it opens.
     */
    private static void payWithPassword(Activity activity, int button, String password) {
        clickAndIdle(activity, button);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.passwordInput)).setText(password);
        // Typing the password sends the request with no confirm tap, so idling here lets the
        // answer and its toast arrive.
        ServerSupport.idle();
    }

    private static void clickAndIdle(Activity activity, int id) {
        // Waiting first keeps quick taps in a row from being dropped as double clicks; idling
        // afterwards lets the tap's request come back.
        waitOutDoubleClick();
        activity.findViewById(id).performClick();
        ServerSupport.idle();
    }

    /**
     * CheckDoubleClick drops a tap within 500 ms of the last one (ButterKnife's until the looper ran).
     */
    private static void waitOutDoubleClick() {
        // Idling before the sleep lets queued main-looper work finish, so the wait counts from a
        // finished tap; 550 ms clears the 500 ms window with 50 ms to spare.
        ServerSupport.idle();
        try {
            Thread.sleep(550);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test instead of tapping too early.
            throw new AssertionError(e);
        }
    }

    private static Activity open(Class<? extends Activity> screen) {
        // A null intent starts the screen with no extras.
        return open(screen, null);
    }

    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, and the idle lets its first
        // server answers fill the views before the caller reads them.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        ServerSupport.idle();
        return activity;
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls with idle until the condition holds; after ten seconds it fails, with the latest
        // toast in the message.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited 10 s; toast " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < deadline);
            ServerSupport.idle();
        }
    }

    private static ShopState server() {
        // These are the running server's live tables: tests read and edit them directly, and
        // screens see the edits on their next request.
        return ServerSupport.server().state();
    }

    private static JsonObject user(String phone) {
        // The returned row is the stored one, so adding a property to it, as the withdrawal test
        // does with a card, changes what the server answers.
        return server().find("users", "phone", phone);
    }

    /**
     * Rolls the open month picker to the month and taps 完成.
     */
    static void pickMonth(int year, int month) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        // Wheels come in view-tree order, the first for years and the second for months.
        collect(picker.getWindow().getDecorView(), WheelView.class, wheels);
        // The year wheel counts from 1970 and the month wheel from 0: 2024 and March become items
        // 54 and 2.
        wheels.get(0).setCurrentItem(year - 1970);
        wheels.get(1).setCurrentItem(month - 1);
        picker.findViewById(R.id.tv_finish).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The texts of every TextView under the view, as the user reads them.
     */
    static List<String> texts(View root) {
        // Views come depth-first with each parent before its children, so the list follows the
        // layout's tree order.
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static <T> void collect(View view, Class<T> type, List<T> found) {
        // A matching view is added before its children are searched, and a matching ViewGroup is
        // still searched.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
