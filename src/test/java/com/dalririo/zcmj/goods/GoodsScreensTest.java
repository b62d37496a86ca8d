/*
 * Drives the goods detail screen, and the screens it opens, under Robolectric against the
 * ServerSupport server, then checks both the views and the rows kept in ShopState. Each test
 * starts the server and logs in first, and stops it afterwards. Screens are opened through start
 * and every tap goes through click. Both call ServerSupport.idle, so that answers from the server
 * are on screen before the next assertion. The layout helpers measure the window at a fixed size
 * so that recycler rows exist and can be searched by id.
 */
package com.dalririo.zcmj.goods;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.ServerSupport;
import com.dalririo.zcmj.mine.activity.MineCollectsActivity;
import com.dalririo.zcmj.mine.activity.MineEvaluatesActivity;
import com.dalririo.zcmj.share.ShareHelper;
import com.dalririo.zcmj.share.ShareLikeEngine;
import com.dalririo.zcmj.server.ShopState;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The goods page and what it leads to: favourites, the spec sheet, buy now, sharing, customer
 * service, the evaluation list and my favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsScreensTest {

    /**
     * Server tables. Tests add rows here before opening a screen and read rows afterwards to see
     * what the app sent.
     */
    private ShopState state;
    /**
     * The object returned by login; favour matches rows on its userId.
     */
    private JsonObject user;

    @Before
    public void setUp() {
        // The server is started before login, since login goes to that server.
        state = ServerSupport.start().state();
        user = ServerSupport.login(ServerSupport.PHONE);
    }

    @After
    public void tearDown() {
        // Stopping runs after every test, failed ones included, so one test's server never serves
        // the next.
        ServerSupport.stop();
    }

    @Test
    public void productShowsImagesPricesStockSalesDescriptionAndFirstReview() {
        Activity activity = goodsPage("1");
        // The banner's first child is taken as its recycler, so an item count of 3 means three
        // product images reached the banner.
        RecyclerView banner = (RecyclerView) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getItemCount());
        assertEquals("北欧实木餐椅", text(activity, R.id.txt_goods_name));
        assertEquals("¥99.0", text(activity, R.id.txt_goods_newPrice));
        assertEquals("129.0", text(activity, R.id.txt_goods_oldPrice));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_coupon).getVisibility());
        assertEquals("30.0", text(activity, R.id.tv_coupon));
        assertEquals("库存：50", text(activity, R.id.txt_goods_kuCun));
        assertEquals("已售：128", text(activity, R.id.txt_goods_yiShou));
        // The description is loaded as HTML data rather than by URL, so the shadow's last loaded
        // data is searched for the text.
        assertTrue(shadowOf((android.webkit.WebView) activity.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("榉木椅身"));
        View review = activity.findViewById(R.id.layout_evaluate);
        assertEquals("颜色和图片一样，安装简单。", ((TextView) review.findViewById(R.id.txt_content)).getText().toString());
        assertEquals("4.0分", ((TextView) review.findViewById(R.id.txt_score)).getText().toString());
    }

    @Test
    public void starAddsTheProductToFavouritesAndRemovesIt() {
        Activity activity = goodsPage("2");
        // One button toggles the favourite: the first tap must create a favour row and show the
        // full star, the second must delete the row and show the empty star.
        click(activity.findViewById(R.id.ll_start));
        assertNotNull(favour(2));
        assertEquals(R.mipmap.ic_evaluate_start_full, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId());

        click(activity.findViewById(R.id.ll_start));
        assertNull(favour(2));
        assertEquals(R.mipmap.ic_evaluate_start_null, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void chosenSpecAndQuantityGoIntoTheCart() {
        Activity activity = goodsPage("1");
        click(activity.findViewById(R.id.txt_add_car));
        View sheet = chooseSpec("胡桃色", "两把装");
        // One tap on plus gives the expected amount of 2, which shows the quantity starts at 1.
        click(sheet.findViewById(R.id.tv_add));
        click(sheet.findViewById(R.id.tv_add_car));

        assertEquals("加入成功!", ShadowToast.getTextOfLatestToast());
        JsonObject line = state.table("carts").get(0);
        // The cart row joins the sku ids of both chosen values, ending with a comma.
        assertEquals("102,104,", line.get("skuId").getAsString());
        assertEquals(2, line.get("amount").getAsInt());
    }

    @Test
    public void theQuantityLoweredInTheSpecSheetIsTheOneTheMainBarAdds() {
        Activity activity = goodsPage("1");
        click(activity.findViewById(R.id.txt_add_car));
        View sheet = chooseSpec("胡桃色", "两把装");
        // The quantity goes 1, 2, 3 and back to 2. Closing the sheet must keep that value, so the
        // later tap on the main bar adds 2, not 1 or 3.
        click(sheet.findViewById(R.id.tv_add));
        click(sheet.findViewById(R.id.tv_add));
        click(sheet.findViewById(R.id.tv_subtract));
        click(sheet.findViewById(R.id.iv_close));
        click(activity.findViewById(R.id.txt_add_car));

        assertEquals(2, state.table("carts").get(0).get("amount").getAsInt());
    }

    @Test
    public void buyNowConfirmsTheOrderWithTheDefaultAddressAndGoesToPayment() {
        Activity activity = goodsPage("3");
        click(activity.findViewById(R.id.txt_buy));
        View sheet = chooseSpec("雾蓝", "1.8m床");
        click(sheet.findViewById(R.id.tv_buy));
        // The shadow only records the intent, so the settlement screen is then built from it with
        // start.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), intent.getComponent().getClassName());

        Activity settlement = start(intent);
        assertEquals("张三", text(settlement, R.id.tv_settlement_userName));
        // 299 less the vouchers the user has (50 of the 100 it could take)
        assertEquals("249.0", text(settlement, R.id.tv_orderPrice));
        click(settlement.findViewById(R.id.tv_commit));

        // The committed order is read as the last orders row, on the basis that rows are appended.
        JsonObject order = state.table("orders").get(state.table("orders").size() - 1);
        assertEquals(249.0, order.get("orderAmount").getAsDouble(), 0);
        assertEquals(0.0, user.get("coupons").getAsDouble(), 0);
        Intent pay = shadowOf(settlement).getNextStartedActivity();
        assertEquals("com.dalririo.zcmj.goods.PublicPayActivity", pay.getComponent().getClassName());
        // The payment screen must get the new order's id and the same 249 the order stores.
        assertEquals(order.get("id").getAsString(), pay.getStringExtra("id"));
        assertEquals(249.0, pay.getDoubleExtra("amount", 0), 0);
    }

    @Test
    public void productIsSharedToWechatMomentsAndQq() {
        installed("com.tencent.mm");
        installed("com.tencent.mobileqq");
        Activity activity = goodsPage("2");
        String[] targets = {Wechat.NAME, WechatMoments.NAME, QQ.NAME};
        int[] items = {R.id.tv_share_wechat, R.id.tv_share_wechatFriends, R.id.tv_share_qq};
        // The share dialog is opened again for each target, and the item for that target is tapped
        // in the latest dialog.
        for (int i = 0; i < targets.length; i++) {
            click(activity.findViewById(R.id.right_2img));
            click(ShadowDialog.getLatestDialog().findViewById(items[i]));
            Platform.ShareParams shared = ShareSDK.getPlatform(targets[i]).getLastShareParams();
            assertEquals("天然乳胶枕", shared.getTitle());
            // A null URL passes only for QQ. Any URL that is set must point at the share page of
            // goods 2 and carry a token.
            assertTrue(shared.getUrl() == null ? targets[i].equals(QQ.NAME) : shared.getUrl().contains("#/txH5/goodsDetShare/2?token="));
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void eachPopupShareSendsItsOwnTextAndTheInviteNamesTheUsersCode() {
        installed("com.tencent.mm");
        Activity activity = goodsPage("2");
        // The engine is built directly so that showSharePopuWindow can be called with chosen
        // texts; the title argument is left empty.
        ShareLikeEngine engine = new ShareLikeEngine(new ShareHelper(), activity);
        for (String text : new String[]{"第一次分享", "第二次分享"}) {
            // Each pass opens a new popup. The second text must replace the first rather than the
            // first one being sent again.
            click(engine.showSharePopuWindow(activity, "", "http://shop.example/", text).getContentView().findViewById(R.id.ll_wx));
            assertEquals(text, ShareSDK.getPlatform(Wechat.NAME).getLastShareParams().getText());
        }

        // Sharing by platform name alone sends the invite text, which must contain the logged-in
        // phone number.
        engine.share(WechatMoments.NAME);
        assertTrue(ShareSDK.getPlatform(WechatMoments.NAME).getLastShareParams().getText().startsWith("我的专属邀请码" + ServerSupport.PHONE + "注册"));
    }

    @Test
    public void customerServiceOpensAQqChat() {
        installed("com.tencent.mobileqq");
        Activity activity = goodsPage("1");
        click(activity.findViewById(R.id.ll_service));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The service button must hand the chat link to the system as a view intent. The chat app
        // is marked installed first.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1", intent.getDataString());
    }

    @Test
    public void allReviewsOfAProductAreListed() {
        Activity activity = goodsPage("1");
        click(activity.findViewById(R.id.txt_evaluate_all));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The product id travels as the keyword extra. The list then shows both reviews of goods 1
        // with their writers, in this order.
        assertEquals("1", intent.getStringExtra("keyword"));

        Activity list = start(intent);
        assertEquals(List.of("颜色和图片一样，安装简单。", "椅子很结实，坐着舒服。"), texts(list, R.id.txt_content));
        assertEquals(List.of("张三", "李四"), texts(list, R.id.txt_user_name));
    }

    @Test
    public void withoutAProductTheListIsMyReviews() {
        // Opened with no keyword, the list shows the logged-in user's own reviews, which cover
        // more than one product.
        Activity list = start(new Intent(RuntimeEnvironment.getApplication(), MineEvaluatesActivity.class));
        assertEquals(List.of("颜色和图片一样，安装简单。", "枕头软硬适中。"), texts(list, R.id.txt_content));
    }

    @Test
    public void myFavouritesAreListed() {
        Activity activity = goodsPage("5");
        click(activity.findViewById(R.id.ll_start));
        // After goods 5 is starred, the favourites screen must list it and nothing else.
        Activity favourites = start(new Intent(activity, MineCollectsActivity.class));
        assertEquals(List.of("折叠收纳箱"), texts(favourites, R.id.txt_goods_name));
    }

    // --- helpers ---

    private Activity goodsPage(String goodsId) {
        // The application context is enough here, since start builds the activity from the intent
        // itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra("goods_id", goodsId);
        return start(intent);
    }

    static Activity start(Intent intent) {
        try {
            // The class is looked up from the component name so that intents taken from
            // getNextStartedActivity can be launched. A missing class fails the test as an
            // AssertionError.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start, resume and visible; idle then lets
            // the server answers arrive.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            ServerSupport.idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void click(View view) {
        // performClick returns false when the view has no click listener, so tapping a dead view
        // fails the test here.
        assertTrue(view.performClick());
        ServerSupport.idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The views with this id in the screen as laid out, rows included, in order.
     */
    static List<View> views(View root, int id) {
        // Laying out first makes recyclers bind their rows, which are then searched like any other
        // children.
        layout(root);
        List<View> views = new ArrayList<>();
        collect(root, id, views);
        return views;
    }

    static void layout(View root) {
        // The width is exactly 1080 px and the height is whatever the content needs, up to 4000
        // px. The root is then placed at that measured height.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    static List<String> texts(Activity activity, int id) {
        // Searches the activity window's whole decor view, not just its content view.
        return texts(activity.getWindow().getDecorView(), id);
    }

    static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : views(root, id)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /**
     * Walks depth first in child order, parent before children. Visibility is not checked, so
     * hidden views with the id are collected too.
     */
    private static void collect(View view, int id, List<View> views) {
        if (view.getId() == id) {
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, views);
            }
        }
    }

    /**
     * Taps these values in the open spec sheet; returns the sheet.
     */
    private static View chooseSpec(String... values) {
        // The sheet is the latest dialog's decor view, so the spec dialog must be the last dialog
        // shown.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String value : values) {
            // The sheet is laid out again before each tap, since a tap may rebuild its rows.
            layout(sheet);
            View cell = ServerSupport.withText(sheet, value);
            // The value is the failure message, so a missing option is named in the failure.
            assertNotNull(value, cell);
            // The tap goes to the parent of the cell found for the value, not to the cell itself.
            click((View) cell.getParent());
        }
        return sheet;
    }

    private JsonObject favour(int goodsId) {
        // Returns the first row for this goods and the logged-in user, or null when there is none.
        for (JsonObject favour : state.table("favors")) {
            if (favour.get("goodsId").getAsInt() == goodsId && favour.get("userId").equals(user.get("userId"))) {
                return favour;
            }
        }
        return null;
    }

    static void installed(String packageName) {
        // A PackageInfo holding only the package name is registered with the shadow package
        // manager. Tests call this before sharing or opening the chat.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
