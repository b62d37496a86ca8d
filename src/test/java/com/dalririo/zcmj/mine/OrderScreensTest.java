/*
 * Drives the order, payment, review and after-sale screens under Robolectric against a test server
 * that ServerSupport starts before each test, then checks both what the screens show and the
 * records the server holds. Each test opens screens through start, which records every controller
 * in one shared list so tearDown can close them, newest first, before the server stops. Navigation
 * goes through next, which takes the intent a screen last launched and hands it back to start, so
 * a flow such as list, detail and payment is replayed one screen at a time. Clicks, typing and
 * photo picks each end with ServerSupport.idle, and waitFor polls for results that arrive later;
 * tab, row, texts and dialog find views by text or id in the shown page or the latest dialog.
 */
package com.dalririo.zcmj.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.ServerSupport;
import com.dalririo.zcmj.goods.PublicPayActivity;
import com.dalririo.zcmj.mine.aftersale.FillOutInvoiceActivity;
import com.dalririo.zcmj.mine.aftersale.activity.AfterSaleActivity;
import com.dalririo.zcmj.mine.aftersale.activity.AfterSaleTHTKDetailActivity;
import com.dalririo.zcmj.mine.aftersale.activity.ApplyforActivity;
import com.dalririo.zcmj.mine.aftersale.activity.ApplyforDetailActivity;
import com.dalririo.zcmj.mine.order.EvaluateActivity;
import com.dalririo.zcmj.mine.order.OrderActivity;
import com.dalririo.zcmj.mine.order.OrderDetailActivity;
import com.dalririo.zcmj.user.WebViewActivity;
import com.google.gson.JsonObject;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import function.utils.CheckDoubleClick;

import static com.dalririo.zcmj.ServerSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Orders, payment, reviews and after-sale, driven through the screens against the shop server.
 * Seeded for the user (seed.json): orders 1 北欧实木餐椅 (¥99 due) and 2 全棉四件套 (¥299) unpaid, 3
 * 天然乳胶枕 paid, 4 折叠收纳箱 shipped, 5 北欧实木餐椅 finished, 6 美居会员礼包 closed; after-sales 1
 * (order 3, refund only, 待卖家审核), 2 (order 4, return, 待买家发货, two photos) and 3 (order 5,
 * return, 服务关闭).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class OrderScreensTest {

    /**
     * Controllers of every screen opened in the current test, newest first because start inserts
     * at index 0; it is static and is emptied in tearDown, so screens from one test never stay
     * open into the next.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * The logged-in user's record as login returns it; the payment and cancel tests read balances
     * and coupons from it after acting on the screens.
     */
    private JsonObject user;

    /**
     * The server has to be running before login can reach it, so it is started first.
     */
    @Before
    public void setUp() {
        ServerSupport.start();
        user = ServerSupport.login(ServerSupport.PHONE);
    }

    /**
     * Closes every screen opened by the test, newest first, and only then stops the server.
     */
    @After
    public void tearDown() {
        // Closed screens stop listening to the app-wide notifications.
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
        ServerSupport.stop();
    }

    /**
     * Keyword "-1" lists all six seeded orders, highest id first: 6, 5, 4, 3, 2, 1. The 待付款 tab
     * keeps orders 2 and 1, and paying order 1 opens the pay screen with its ¥99 due.
     */
    @Test
    public void ordersShowUnderEachStatusTab() {
        OrderActivity screen = start(OrderActivity.class, new Intent().putExtra("keyword", "-1"));
        assertEquals(Arrays.asList("美居会员礼包", "北欧实木餐椅", "折叠收纳箱", "天然乳胶枕", "全棉四件套", "北欧实木餐椅"),
                texts(tab(screen), R.id.tv_shop_goodsName));

        click(withText(screen.getWindow().getDecorView(), "待付款"));
        assertEquals(Arrays.asList("全棉四件套", "北欧实木餐椅"), texts(tab(screen), R.id.tv_shop_goodsName));
        assertEquals(Arrays.asList("等待买家付款", "等待买家付款"), texts(tab(screen), R.id.tv_orderStatus));
        click(row(withText(tab(screen), "北欧实木餐椅")).findViewById(R.id.btn_orderPay));
        assertEquals(99.0, next(screen, PublicPayActivity.class).getDoubleExtra("amount", 0), 0);
        click(withText(screen.getWindow().getDecorView(), "待收货"));
        assertEquals(Arrays.asList("折叠收纳箱"), texts(tab(screen), R.id.tv_shop_goodsName));
        click(withText(screen.getWindow().getDecorView(), "已完成"));
        assertEquals(Arrays.asList("已完成"), texts(tab(screen), R.id.tv_orderStatus));
    }

    /**
     * With goodsAmount 50.2 and coupons 20.0 on order 1, both the list row and the detail show
     * ¥30.2, that is 50.2 − 20.0; the detail also shows the seeded address, time and colour, and
     * offers the pay button.
     */
    @Test
    public void rowOpensTheOrdersDetail() {
        order(1).addProperty("goodsAmount", 50.2);
        order(1).addProperty("coupons", 20.0);
        OrderActivity list = start(OrderActivity.class, new Intent().putExtra("keyword", "0"));
        assertEquals("¥30.2", text(row(withText(tab(list), "北欧实木餐椅")), R.id.tv_order_goodsNewPrice));
        click(row(withText(tab(list), "北欧实木餐椅")));
        OrderDetailActivity detail = start(OrderDetailActivity.class, next(list, OrderDetailActivity.class));

        View root = detail.getWindow().getDecorView();
        assertEquals("等待买家付款", text(root, R.id.tv_orderDetail_status));
        assertEquals(order(1).get("orderNo").getAsString(), text(root, R.id.tv_orderDetail_orderNumber));
        assertEquals("2026-12-05 10:12:00", text(root, R.id.tv_orderDetail_orderTime));
        assertEquals("张三", text(root, R.id.tv_orderDetail_userName));
        assertEquals("北京市北京市东城区东华门街道1号", text(root, R.id.tv_orderDetail_address));
        assertEquals("胡桃色 单把", text(root, R.id.tv_order_goodsColor));
        assertEquals("¥30.2", text(root, R.id.tv_order_shopNewPrice));
        assertEquals("¥30.2", text(root, R.id.tv_orderDetail_payMoney));
        assertTrue(root.findViewById(R.id.btn_orderDetail_pay).isShown());
    }

    /**
     * Order 99 is not seeded, so the server answers 订单不存在; afterwards the pay and cancel buttons
     * start no screen, and the last dialog created is no longer showing.
     */
    @Test
    public void theDetailsButtonsWaitForTheOrder() {
        OrderDetailActivity detail = start(OrderDetailActivity.class,
                new Intent().putExtra("keyword", 0).putExtra("orderId", 99));
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        click(detail.findViewById(R.id.btn_orderDetail_pay));
        click(detail.findViewById(R.id.btn_orderDetail_cancle));
        assertNull(shadowOf(detail).getNextStartedActivity());
        // getLatestDialog must return a dialog here, because isShowing is called on it directly.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Cancelling order 1 from the 待付款 tab and confirming in the dialog is checked on the server
     * side (order status, the user's coupons and the stock of goods 1) and on the list, which then
     * holds only order 2.
     */
    @Test
    public void cancellingAnUnpaidOrderClosesItAndGivesTheVouchersBack() {
        OrderActivity list = start(OrderActivity.class, new Intent().putExtra("keyword", "-1"));
        click(withText(list.getWindow().getDecorView(), "待付款"));
        click(row(withText(tab(list), "北欧实木餐椅")).findViewById(R.id.btn_orderCancle));
        click(dialog().findViewById(R.id.tv_ok));

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(7, order(1).get("status").getAsInt());
        assertEquals(80.0, user.get("coupons").getAsDouble(), 0.001);
        assertEquals(51, ServerSupport.server().state().find("goods", "id", 1).get("stockNum").getAsInt());
        assertEquals(Arrays.asList("全棉四件套"), texts(tab(list), R.id.tv_shop_goodsName));
    }

    /**
     * Pays order 1 from its detail with img_touZiPay selected. Password 222222 is refused and
     * leaves status 0; 111111 succeeds, and the balance goes from 300 to 300 − 99 = 201, recorded
     * under account "investment".
     */
    @Test
    public void payingWithTheBalanceNeedsThePayPassword() {
        OrderDetailActivity detail = start(OrderDetailActivity.class,
                new Intent().putExtra("keyword", 0).putExtra("orderId", 1));
        click(detail.findViewById(R.id.btn_orderDetail_pay));
        PublicPayActivity pay = start(PublicPayActivity.class, next(detail, PublicPayActivity.class));
        assertEquals("￥99.0", text(pay.getWindow().getDecorView(), R.id.tv_payNum));
        click(pay.findViewById(R.id.img_touZiPay));
        clickPay(pay);

        View password = dialog().findViewById(R.id.passwordInput);
        // The password field stays the same view, so the second attempt reuses it without
        // reopening the dialog.
        type(password, "222222");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, order(1).get("status").getAsInt());

        type(password, "111111");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, order(1).get("status").getAsInt());
        assertEquals(201.0, user.get("investmentb").getAsDouble(), 0.001);
        assertEquals("investment", ServerSupport.server().state().find("walletRecords", "remark", "订单支付").get("account").getAsString());
        // After a successful payment the pay screen opens the order list with keyword "-1" and
        // finishes itself.
        assertEquals("-1", next(pay, OrderActivity.class).getStringExtra("keyword"));
        assertTrue(pay.isFinishing());
        // The detail of paid order 1 names the balance as its pay type, while closed order 6 shows
        // an empty pay type.
        OrderDetailActivity paid = start(OrderDetailActivity.class, new Intent().putExtra("keyword", 1).putExtra("orderId", 1));
        assertEquals("余额", text(paid.getWindow().getDecorView(), R.id.tv_orderDetail_payType));
        OrderDetailActivity closed = start(OrderDetailActivity.class, new Intent().putExtra("keyword", 7).putExtra("orderId", 6));
        assertEquals("", text(closed.getWindow().getDecorView(), R.id.tv_orderDetail_payType));
    }

    /**
     * Both third-party methods end with 支付取消, and order 2 and the 300 balance stay as seeded; the
     * pay screen stays open.
     */
    @Test
    public void weChatPayAndAlipayLeaveTheOrderUnpaid() {
        PublicPayActivity pay = start(PublicPayActivity.class, payIntent(299.0, "2"));
        click(pay.findViewById(R.id.img_wechatPay));
        clickPay(pay);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

        click(pay.findViewById(R.id.img_aliPay));
        clickPay(pay);
        // The second toast arrives later than the first, so the test polls until two toasts exist
        // before reading the latest one.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertEquals(0, order(2).get("status").getAsInt());
        assertEquals(300.0, user.get("investmentb").getAsDouble(), 0.001);
        assertFalse(pay.isFinishing());
    }

    /**
     * img_fenHongPay pays from the dividend balance, which holds 120.5 and is short of the 299
     * due, so payment is refused and neither the order nor that balance changes.
     */
    @Test
    public void aBalanceShortOfTheAmountIsRefused() {
        PublicPayActivity pay = start(PublicPayActivity.class, payIntent(299.0, "2"));
        click(pay.findViewById(R.id.img_fenHongPay));
        clickPay(pay);
        type(dialog().findViewById(R.id.passwordInput), "111111");

        assertEquals("补贴红包余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(0, order(2).get("status").getAsInt());
        assertEquals(120.5, user.get("dividendb").getAsDouble(), 0.001);
    }

    /**
     * Keyword "2" lists shipped order 4; confirming receipt sets its status to 3 and empties that
     * tab.
     */
    @Test
    public void confirmingReceiptFinishesTheOrder() {
        OrderActivity list = start(OrderActivity.class, new Intent().putExtra("keyword", "2"));
        click(row(withText(tab(list), "折叠收纳箱")).findViewById(R.id.btn_orderQueRenShouHuo));

        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, order(4).get("status").getAsInt());
        assertEquals(new ArrayList<String>(), texts(tab(list), R.id.tv_shop_goodsName));
    }

    /**
     * Keyword "3" lists finished order 5; deleting it removes it from the server and empties the
     * tab.
     */
    @Test
    public void aFinishedOrderCanBeDeleted() {
        OrderActivity list = start(OrderActivity.class, new Intent().putExtra("keyword", "3"));
        click(row(withText(tab(list), "北欧实木餐椅")).findViewById(R.id.btn_orderDelete));

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(order(5));
        assertEquals(new ArrayList<String>(), texts(tab(list), R.id.tv_shop_goodsName));
    }

    /**
     * The logistics button opens a web page whose url carries order id 4 and a token query, under
     * the title 物流详情.
     */
    @Test
    public void aShippedOrderOpensItsLogisticsPage() {
        OrderActivity list = start(OrderActivity.class, new Intent().putExtra("keyword", "2"));
        click(row(withText(tab(list), "折叠收纳箱")).findViewById(R.id.btn_orderLookWuLiu));

        Intent page = next(list, WebViewActivity.class);
        assertTrue(page.getStringExtra("url").contains("/txH5/logistics/4?token="));
        assertEquals("物流详情", page.getStringExtra("title"));
    }

    /**
     * Reviews finished order 5 with stars, text and two photos. A touch 70% of the way across the
     * rating bar is expected to store a rank of 4.0, and the order's status then becomes 4.
     */
    @Test
    public void aFinishedOrderIsReviewedWithStarsTextAndPhotos() throws IOException {
        OrderActivity list = start(OrderActivity.class, new Intent().putExtra("keyword", "3"));
        click(row(withText(tab(list), "北欧实木餐椅")).findViewById(R.id.btn_orderElv));
        EvaluateActivity review = start(EvaluateActivity.class, next(list, EvaluateActivity.class));

        View stars = review.findViewById(R.id.ratingBar);
        float x = stars.getWidth() * 0.7f;
        // The touch is sent as a press and a release at the same point, 5 px from the top of the
        // bar.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
        type(review.findViewById(R.id.tv_evaluate_input), "做工扎实，坐着舒服");
        pickPhotos(review, review.findViewById(R.id.recycler_view));
        click(review.findViewById(R.id.btn_commit));

        // The upload and the stored comment arrive after the commit click returns, so the test
        // polls for the comment row of order 5.
        waitFor(() -> ServerSupport.server().state().find("comments", "orderId", 5) != null);
        JsonObject comment = ServerSupport.server().state().find("comments", "orderId", 5);
        assertEquals("做工扎实，坐着舒服", comment.get("comment").getAsString());
        assertEquals(4.0, comment.get("crank").getAsDouble(), 0);
        assertEquals(1, comment.get("goodsId").getAsInt());
        // The photo urls are stored as one comma-joined string, so two pictures split into two
        // parts.
        assertEquals(2, comment.get("pics").getAsString().split(",").length);
        assertEquals(4, order(5).get("status").getAsInt());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Without photos the review is stored at once, still tied to goods 1 of order 5.
     */
    @Test
    public void aReviewWithoutPhotosIsFiledUnderItsGoods() {
        OrderActivity list = start(OrderActivity.class, new Intent().putExtra("keyword", "3"));
        click(row(withText(tab(list), "北欧实木餐椅")).findViewById(R.id.btn_orderElv));
        EvaluateActivity review = start(EvaluateActivity.class, next(list, EvaluateActivity.class));
        type(review.findViewById(R.id.tv_evaluate_input), "做工扎实");
        click(review.findViewById(R.id.btn_commit));

        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ServerSupport.server().state().find("comments", "orderId", 5).get("goodsId").getAsInt());
    }

    /**
     * Files a return for finished order 5 from its detail: ll_tuiHTK gives refundType 1, 已收到货
     * gives receiveStatus 1, and the price shown is again 50.2 − 20.0 = ¥30.2.
     */
    @Test
    public void anAfterSaleIsAskedForWithStatusReasonDescriptionAndPhotos() throws IOException {
        order(5).addProperty("goodsAmount", 50.2);
        order(5).addProperty("coupons", 20.0);
        OrderDetailActivity detail = start(OrderDetailActivity.class,
                new Intent().putExtra("keyword", 3).putExtra("orderId", 5));
        click(detail.findViewById(R.id.btn_orderDetail_shouHou));
        ApplyforActivity kind = start(ApplyforActivity.class, next(detail, ApplyforActivity.class));
        assertEquals("¥30.2", text(kind.getWindow().getDecorView(), R.id.tv_applyfor_goodsNewPrice));
        click(kind.findViewById(R.id.ll_tuiHTK));
        ApplyforDetailActivity apply = start(ApplyforDetailActivity.class, next(kind, ApplyforDetailActivity.class));
        assertEquals("¥30.2", text(apply.getWindow().getDecorView(), R.id.tv_apply_shopNewPrice));

        click(apply.findViewById(R.id.ll_selectStatus));
        click(row(withText(dialog(), "已收到货")));
        click(apply.findViewById(R.id.ll_selectReason));
        click(row(withText(dialog(), "质量问题")));
        type(apply.findViewById(R.id.tv_apply_input), "椅腿松动");
        pickPhotos(apply, apply.findViewById(R.id.recycler_view));
        click(apply.findViewById(R.id.btn_commit));

        // Three after-sales are seeded, so the new one is the fourth and sits at index 3.
        List<JsonObject> afterSales = ServerSupport.server().state().table("afterSales");
        waitFor(() -> afterSales.size() == 4);
        JsonObject afterSale = afterSales.get(3);
        assertEquals(5, afterSale.get("orderId").getAsInt());
        assertEquals(1, afterSale.get("refundType").getAsInt());
        assertEquals(1, afterSale.get("receiveStatus").getAsInt());
        // The chosen reason is stored in refundDesc and the typed text in refundReason.
        assertEquals("质量问题", afterSale.get("refundDesc").getAsString());
        assertEquals("椅腿松动", afterSale.get("refundReason").getAsString());
        assertEquals(2, afterSale.get("imgsUrl").getAsString().split(",").length);
        assertEquals("申请成功，请等待审核", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The same photo picked twice is uploaded twice. A plain file placed where the cache's
     * compress folder would go makes compression fail; once that file is deleted the same form
     * commits.
     */
    @Test
    public void aPhotoPickedTwiceIsSentTwiceAndAFailedCompressionIsReported() throws IOException {
        ApplyforDetailActivity apply = afterSaleForm();
        RecyclerView grid = apply.findViewById(R.id.recycler_view);
        // photo(0) writes the same file both times, so both picks carry the same path.
        pick(apply, grid, photo(0));
        pick(apply, grid, photo(0));
        // A file where the compressed photos' folder goes: no photo can be compressed.
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "compress");
        assertTrue(folder.createNewFile());
        click(apply.findViewById(R.id.btn_commit));
        // The failure is reported on a later pass, so the test polls for the toast; the waiting
        // dialog must be closed afterwards.
        waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        assertTrue(folder.delete());
        click(apply.findViewById(R.id.btn_commit));
        List<JsonObject> afterSales = ServerSupport.server().state().table("afterSales");
        waitFor(() -> afterSales.size() == 4);
        String[] urls = afterSales.get(3).get("imgsUrl").getAsString().split(",");
        assertEquals(2, urls.length);
        // Both urls are equal, showing the duplicate pick was sent rather than merged.
        assertEquals(urls[0], urls[1]);
    }

    /**
     * Readies a review and a return, each with two photos, then stops the server, so each commit's
     * upload fails with 图片上传失败 and its waiting dialog closes.
     */
    @Test
    public void anUploadThatFailsEndsTheWaitWithAMessage() throws IOException {
        OrderActivity list = start(OrderActivity.class, new Intent().putExtra("keyword", "3"));
        click(row(withText(tab(list), "北欧实木餐椅")).findViewById(R.id.btn_orderElv));
        EvaluateActivity review = start(EvaluateActivity.class, next(list, EvaluateActivity.class));
        type(review.findViewById(R.id.tv_evaluate_input), "做工扎实");
        pickPhotos(review, review.findViewById(R.id.recycler_view));
        ApplyforDetailActivity apply = afterSaleForm();
        pickPhotos(apply, apply.findViewById(R.id.recycler_view));

        ServerSupport.server().stop();
        for (Activity screen : new Activity[]{review, apply}) {
            // Clearing toasts first keeps the first screen's failure toast from satisfying the
            // wait for the second screen.
            ShadowToast.reset();
            click(screen.findViewById(R.id.btn_commit));
            waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /**
     * The refund-only tab holds after-sale 1 (order 3); the return tab holds after-sales 3 and 2,
     * closed one first. The detail of after-sale 2 shows its status, reason, description and the
     * two seeded photos.
     */
    @Test
    public void afterSalesShowByTypeAndOneShowsItsProgressAndPhotos() {
        AfterSaleActivity list = start(AfterSaleActivity.class, new Intent());
        click(withText(list.getWindow().getDecorView(), "仅退款(无需退货)"));
        assertEquals(Arrays.asList("天然乳胶枕"), texts(tab(list), R.id.tv_afterSale_goodsName));
        click(withText(list.getWindow().getDecorView(), "退货退款"));
        assertEquals(Arrays.asList("北欧实木餐椅", "折叠收纳箱"), texts(tab(list), R.id.tv_afterSale_goodsName));
        assertEquals(Arrays.asList("服务关闭", "待买家发货"), texts(tab(list), R.id.tv_afterSale_goodsStatus));

        click(row(withText(tab(list), "折叠收纳箱")));
        AfterSaleTHTKDetailActivity detail = start(AfterSaleTHTKDetailActivity.class, next(list, AfterSaleTHTKDetailActivity.class));
        View root = detail.getWindow().getDecorView();
        assertEquals("待买家发货", text(root, R.id.tv_status));
        assertEquals("质量问题", text(root, R.id.tv_applyReson));
        assertEquals("箱盖有裂纹，申请退货", text(root, R.id.tv_refundDesc));
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.img_recycleView)).getAdapter().getItemCount());
    }

    /**
     * Withdrawing after-sale 1 and confirming sets its refundStatus to 5, shown as 服务关闭; deleting
     * it from its detail removes it from the server and finishes that screen.
     */
    @Test
    public void anAfterSaleIsWithdrawnAndAClosedOneDeleted() {
        AfterSaleActivity list = start(AfterSaleActivity.class, new Intent());
        click(withText(list.getWindow().getDecorView(), "仅退款(无需退货)"));
        click(row(withText(tab(list), "天然乳胶枕")).findViewById(R.id.btn_afterSale_applyCancle));
        click(dialog().findViewById(R.id.tv_ok));
        assertEquals("取消成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(5, afterSale(1).get("refundStatus").getAsInt());
        assertEquals(Arrays.asList("服务关闭"), texts(tab(list), R.id.tv_afterSale_goodsStatus));

        AfterSaleTHTKDetailActivity closed = start(AfterSaleTHTKDetailActivity.class,
                new Intent().putExtra("afterSaleId", 1).putExtra("applyStatus", 0));
        click(closed.findViewById(R.id.btn_orderDelete));
        click(dialog().findViewById(R.id.tv_ok));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(afterSale(1));
        assertTrue(closed.isFinishing());
    }

    /**
     * For return 2, picking 顺丰速运 stores courier code SF with the typed tracking number, moves
     * refundStatus to 3 and finishes the form.
     */
    @Test
    public void theReturnCourierAndTrackingNumberAreEntered() {
        AfterSaleActivity list = start(AfterSaleActivity.class, new Intent());
        click(withText(list.getWindow().getDecorView(), "退货退款"));
        click(row(withText(tab(list), "折叠收纳箱")).findViewById(R.id.btn_afterSale_input));
        FillOutInvoiceActivity waybill = start(FillOutInvoiceActivity.class, next(list, FillOutInvoiceActivity.class));

        click(waybill.findViewById(R.id.tv_selectConmpany));
        click(row(withText(dialog(), "顺丰速运")));
        type(waybill.findViewById(R.id.ed_inputConmpany_number), "SF1234567890");
        click(waybill.findViewById(R.id.btn_fillOut_commit));

        assertEquals("SF", afterSale(2).get("expressCode").getAsString());
        assertEquals("SF1234567890", afterSale(2).get("expressNo").getAsString());
        assertEquals(3, afterSale(2).get("refundStatus").getAsInt());
        assertTrue(waybill.isFinishing());
    }

    /**
     * Sets the target class on the intent, so an intent taken from next can be replayed, then runs
     * setup to take the screen through create, start and resume before idling the server support.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen,
                intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup();
        started.add(0, controller);
        ServerSupport.idle();
        return controller.get();
    }

    /**
     * The extras the pay screen reads when opened directly: amount due, the order ids as a string,
     * and goodsType 0 with fromId 1.
     */
    private static Intent payIntent(double amount, String ids) {
        return new Intent().putExtra("amount", amount).putExtra("id", ids).putExtra("goodsType", 0).putExtra("fromId", 1);
    }

    /**
     * The screen the activity started last, which must be of the given class.
     */
    private static Intent next(Activity activity, Class<?> screen) {
        // Robolectric removes the intent from the queue it reads, so each launch can be taken only
        // once; a later call sees the next launch or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The view of the page the pager shows (its fragment is the one marked visible).
     */
    @SuppressWarnings("deprecation")
    private static View tab(FragmentActivity activity) {
        // Pages kept by the pager may all have views, so the one with the visible hint is taken;
        // the first such fragment wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint() && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    /**
     * Fails if the view or any parent is hidden, so a test cannot click something a user could not
     * see.
     */
    private static void click(View view) {
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
        ServerSupport.idle();
    }

    private static void clickPay(Activity pay) {
        try {
            // lastClickTime is a static long of CheckDoubleClick; setting it 1,000,000 ms before
            // now leaves a long gap since the last recorded click, so the pay tap is not dropped
            // right after the method was chosen.
            Field last = CheckDoubleClick.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, SystemClock.uptimeMillis() - 1_000_000L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        click(pay.findViewById(R.id.tv_pay));
    }

    /**
     * setText fires the field's text listeners, which the pay password dialog relies on to act on
     * six digits without a separate submit.
     */
    private static void type(View field, String text) {
        ((EditText) field).setText(text);
        ServerSupport.idle();
    }

    /**
     * Views of the most recently created dialog, such as a confirm box or a chooser list.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Picks two photos in the picker the add tile of the photo grid opens.
     */
    private static void pickPhotos(FragmentActivity screen, RecyclerView grid) throws IOException {
        // The grid then holds the two photos plus the add tile, three items in all.
        pick(screen, grid, photo(0), photo(1));
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    /**
     * Picks these files in the picker the add tile (the grid's last) opens.
     */
    private static void pick(FragmentActivity screen, RecyclerView grid, String... files) {
        // Permissions are granted first so the add tile opens the picker rather than a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.iv_add_image));
        // The picker is launched for a result; MatisseActivity is preloaded with the files, built
        // from that same intent, and its result code and data are fed back to the screen.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        MatisseActivity.setNextSelection(Arrays.asList(files));
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ServerSupport.idle();
    }

    /**
     * A small photo in the cache folder.
     */
    private static String photo(int i) throws IOException {
        // A blank 40 by 30 RGB PNG; the same index overwrites the same file and returns the same
        // path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + i + ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    /**
     * The return form of finished order 5, opened from its detail, with status, reason and
     * description filled in.
     */
    private static ApplyforDetailActivity afterSaleForm() {
        OrderDetailActivity detail = start(OrderDetailActivity.class,
                new Intent().putExtra("keyword", 3).putExtra("orderId", 5));
        click(detail.findViewById(R.id.btn_orderDetail_shouHou));
        ApplyforActivity kind = start(ApplyforActivity.class, next(detail, ApplyforActivity.class));
        click(kind.findViewById(R.id.ll_tuiHTK));
        ApplyforDetailActivity apply = start(ApplyforDetailActivity.class, next(kind, ApplyforDetailActivity.class));
        click(apply.findViewById(R.id.ll_selectStatus));
        click(row(withText(dialog(), "已收到货")));
        click(apply.findViewById(R.id.ll_selectReason));
        click(row(withText(dialog(), "质量问题")));
        type(apply.findViewById(R.id.tv_apply_input), "椅腿松动");
        return apply;
    }

    /**
     * Polls every 20 ms for up to 10 s, idling the server support on each pass, and fails with
     * "timed out" once the deadline passes.
     */
    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ServerSupport.idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The list row (a child of a RecyclerView) that holds the view.
     */
    private static View row(View inRow) {
        assertNotNull(inRow);
        View view = inRow;
        // Climbs parents until the parent is a RecyclerView, so the view must lie inside a list.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The texts of the shown views with this id, top to bottom.
     */
    private static List<String> texts(View root, int id) {
        // Walks the tree depth first, a view before its children, so rows come out in child order,
        // top to bottom in a vertical list; hidden views are left out.
        List<String> texts = new ArrayList<>();
        if (root.getId() == id && root.isShown()) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return texts;
    }

    /**
     * Reads the order straight from the server's state; null once the order is deleted.
     */
    private static JsonObject order(int id) {
        return ServerSupport.server().state().find("orders", "id", id);
    }

    /**
     * Reads the after-sale straight from the server's state; null once it is deleted.
     */
    private static JsonObject afterSale(int id) {
        return ServerSupport.server().state().find("afterSales", "id", id);
    }
}
