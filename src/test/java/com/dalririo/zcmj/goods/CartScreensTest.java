/*
 * Tests the cart screen and its checkout against a shop server started afresh for each test. setUp
 * adds two cart rows, each with amount 1, for the signed-in user before GoodsCarActivity opens, so
 * the first load lists both. Tests tap rows found by view id and position with the click, text and
 * views helpers from GoodsScreensTest. They then check both the screen and the server tables:
 * carts through amount(), favors, and orders. The prices in the checks come from the two lines the
 * class comment gives.
 */
package com.dalririo.zcmj.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.ServerSupport;
import com.dalririo.zcmj.bean.QcdlGoodsCommonModel;
import com.dalririo.zcmj.server.ShopState;
import com.dalririo.zcmj.shopcar.ShopCarFragment;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static com.dalririo.zcmj.goods.GoodsScreensTest.click;
import static com.dalririo.zcmj.goods.GoodsScreensTest.start;
import static com.dalririo.zcmj.goods.GoodsScreensTest.text;
import static com.dalririo.zcmj.goods.GoodsScreensTest.texts;
import static com.dalririo.zcmj.goods.GoodsScreensTest.views;
import static com.dalririo.zcmj.home.HomeScreensTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart (ShopCarFragment in GoodsCarActivity) and its checkout (SettlementActivityForShopCar).
 * The user's cart holds one 北欧实木餐椅 (99 + 30 vouchers) and one 全棉四件套 (199 + 100).
 */
@RunWith(RobolectricTestRunner.class)
public class CartScreensTest {

    /**
     * skuId values of the two cart lines. amount() compares against them as exact strings.
     */
    private static final String CHAIR = "101,103,";
    private static final String BEDDING = "301,303,";

    private ShopState state;
    private JsonObject user;
    /**
     * The GoodsCarActivity under test. row() searches its window for row views.
     */
    private Activity cart;

    @Before
    public void setUp() {
        state = ServerSupport.start().state();
        user = ServerSupport.login(ServerSupport.PHONE);
        line(CHAIR);
        line(BEDDING);
        cart = start(new Intent(RuntimeEnvironment.getApplication(), GoodsCarActivity.class));
    }

    @After
    public void tearDown() {
        ServerSupport.stop();
    }

    @Test
    public void quantitySelectionAndSelectAllMakeTheTotal() {
        assertEquals(List.of("北欧实木餐椅", "全棉四件套"), texts(cart, R.id.tv_shopcarGoodsName));
        // tv_right raises row 0's quantity to 2, both on screen and in the server's cart row.
        click(row(R.id.tv_right, 0));
        assertEquals("2", texts(cart, R.id.tv_shopcarNum).get(0));
        assertEquals(2, amount(CHAIR));

        // Only the chair is selected, with quantity 2: price 2 × 99 = 198, vouchers 2 × 30 = 60,
        // and 2 items on the pay button.
        click(row(R.id.img_shopcarSelect, 0));
        assertEquals("¥198.0", text(cart, R.id.tv_shopCarPrice));
        assertEquals("60.0", text(cart, R.id.tv_shopCarCounpon));
        assertEquals("去结算(2)", text(cart, R.id.tv_goPay));

        click(cart.findViewById(R.id.tv_selectAll));
        // Select-all adds one bedding set: 198 + 199 = 397, and 3 items.
        assertEquals("¥397.0", text(cart, R.id.tv_shopCarPrice));
        assertEquals("去结算(3)", text(cart, R.id.tv_goPay));

        // tv_left lowers the chair to 1, so the total becomes 99 + 199 = 298.
        click(row(R.id.tv_left, 0));
        assertEquals(1, amount(CHAIR));
        assertEquals("¥298.0", text(cart, R.id.tv_shopCarPrice));
    }

    @Test
    public void editModeMovesSelectedToFavouritesAndDeletesThem() {
        // The same button switches to edit mode: its text changes and the delete bar appears.
        click(cart.findViewById(R.id.tv_shopCarDelete));
        assertEquals("完成", text(cart, R.id.tv_shopCarDelete));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_delect).getVisibility());
        click(row(R.id.img_shopcarSelect, 0));

        click(cart.findViewById(R.id.tv_addCollect));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The favourite row carries the chair's goodsId of 1, not its skuId.
        assertEquals(1, state.table("favors").get(0).get("goodsId").getAsInt());

        click(cart.findViewById(R.id.tv_delete));
        // amount() returns -1 when no cart row is left, so this shows that only the chair's row
        // was removed.
        assertEquals(-1, amount(CHAIR));
        assertEquals(1, amount(BEDDING));
        assertEquals(List.of("全棉四件套"), texts(cart, R.id.tv_shopcarGoodsName));
    }

    @Test
    public void recommendedGoodsUnderTheCartOpenTheirPage() {
        List<View> cells = views(cart.getWindow().getDecorView(), R.id.txt_goods_name);
        assertTrue(cells.size() > 0);
        // The goods name's grandparent is the cell that takes the click.
        click((View) cells.get(0).getParent().getParent());
        Intent intent = shadowOf(cart).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("goods_id").matches("\\d+"));
    }

    @Test
    public void aBatchDeleteAfterMoreRecommendationsRepeatsNone() {
        // 13 recommendations (all goods): a page of 10, then 3
        for (int id = 101; id <= 108; id++) {
            // Copies goods 1 under new ids, so the list grows without rebuilding a full goods row.
            JsonObject goods = state.find("goods", "id", 1).deepCopy();
            goods.addProperty("id", id);
            state.table("goods").add(goods);
        }
        // A static field outlives each fragment and test in this JVM, so it is set before the
        // refresh the test relies on.
        ShopCarFragment.goodsId = 0;
        // Pulls the refresh layout down by 600 to reload. The 1 s looper advance lets the refresh
        // run to its end.
        drag(cart.findViewById(R.id.refreshLayout), 600);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView recommendations = cart.findViewById(R.id.recyclerView_nearby);
        // Scrolling far down asks for the next page of recommendations. idle then waits for it,
        // bringing the list to 13.
        recommendations.scrollBy(0, 100_000);
        ServerSupport.idle();
        List<?> shown = ((BaseQuickAdapter<?, ?>) recommendations.getAdapter()).getData();
        assertEquals(13, shown.size());

        recommendations.scrollToPosition(0);
        click(cart.findViewById(R.id.tv_shopCarDelete));
        click(row(R.id.img_shopcarSelect, 0));
        click(cart.findViewById(R.id.tv_delete));
        shown = ((BaseQuickAdapter<?, ?>) recommendations.getAdapter()).getData();
        Set<String> ids = new HashSet<>();
        // Set.add returns false on a repeated dataValue, so any goods shown twice after the delete
        // fails the test.
        shown.forEach(goods -> assertTrue(ids.add(((QcdlGoodsCommonModel) goods).getDataValue())));
    }

    @Test
    public void aFailedRefreshStopsSpinning() {
        // A goods row whose volume is not a number, which the refresh then loads. The refresh must
        // still stop spinning.
        JsonObject broken = new JsonObject();
        broken.addProperty("volume", "x");
        state.table("goods").add(broken);
        ShopCarFragment.goodsId = 0;
        SmartRefreshLayout refresh = cart.findViewById(R.id.refreshLayout);
        drag(refresh, 600);
        assertNotEquals(RefreshState.Refreshing, refresh.getState());
    }

    @Test
    public void checkoutWarnsOfTooFewVouchersThenCreatesThePricedOrder() {
        // Only the bedding line is selected. It needs 100 vouchers against the user's 50, so a
        // warning dialog opens, and its own tv_goPay goes on to checkout.
        click(row(R.id.img_shopcarSelect, 1));
        click(cart.findViewById(R.id.tv_goPay));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(List.of("100.0"), texts(dialog, R.id.tv_needTickets));
        assertEquals(List.of("50.0"), texts(dialog, R.id.tv_haveTickets));
        click(views(dialog, R.id.tv_goPay).get(0));

        Activity settlement = start(shadowOf(cart).getNextStartedActivity());
        assertEquals(List.of("全棉四件套"), texts(settlement, R.id.tv_settlement_goodsName));
        // With vouchers short, the missing 50 are paid in money: 199 + (100 − 50) = 249.
        assertEquals("¥249.0", text(settlement, R.id.tv_orderPrice));
        click(settlement.findViewById(R.id.tv_commit));

        // The newest order row: goods worth 199 + 100 = 299, of which 50 is paid in vouchers.
        // Checkout also removes the bedding line from the cart.
        JsonObject order = state.table("orders").get(state.table("orders").size() - 1);
        assertEquals(299.0, order.get("goodsAmount").getAsDouble(), 0);
        assertEquals(50.0, order.get("coupons").getAsDouble(), 0);
        assertEquals(-1, amount(BEDDING));
        assertEquals(1, amount(CHAIR));
        Intent pay = shadowOf(settlement).getNextStartedActivity();
        assertEquals("com.dalririo.zcmj.goods.PublicPayActivity", pay.getComponent().getClassName());
        assertEquals(249.0, pay.getDoubleExtra("amount", 0), 0);
    }

    @Test
    public void vouchersEqualToALinesShareCoverItsWholeQuantity() {
        // Raises the chair to 2, then gives the user exactly 2 × 30 = 60 vouchers.
        click(row(R.id.tv_right, 0));
        user.addProperty("coupons", 60.0);
        // Signing in again copies the edited row into the cached user the app reads.
        ServerSupport.login(ServerSupport.PHONE);
        click(row(R.id.img_shopcarSelect, 0));
        click(cart.findViewById(R.id.tv_goPay));
        click(views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_goPay).get(0));

        Activity settlement = start(shadowOf(cart).getNextStartedActivity());
        // The 60 vouchers cover the voucher share of both chairs, so only 2 × 99 = 198 is left to
        // pay.
        assertEquals(List.of("￥198.0"), texts(settlement, R.id.tv_realPayPrice));
        assertEquals(List.of("60.0"), texts(settlement, R.id.tv_realPayConpoun));
    }

    @Test
    public void checkoutWithoutADefaultAddressTakesThePickedOne() {
        // With no default address, settlement shows the add-address entry and refuses to commit
        // until one is picked.
        for (JsonObject address : state.table("addresses")) {
            address.addProperty("isDefault", 0);
        }
        click(cart.findViewById(R.id.tv_selectAll));
        // 500 vouchers cover both lines, so checkout goes straight to settlement with no warning
        // dialog.
        user.addProperty("coupons", 500.0);
        ServerSupport.login(ServerSupport.PHONE);
        click(cart.findViewById(R.id.tv_goPay));
        Activity settlement = start(shadowOf(cart).getNextStartedActivity());
        assertEquals(View.VISIBLE, settlement.findViewById(R.id.tv_add_address).getVisibility());
        click(settlement.findViewById(R.id.tv_commit));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        click(settlement.findViewById(R.id.tv_add_address));
        Intent pick = shadowOf(settlement).getNextStartedActivity();
        assertEquals("com.dalririo.zcmj.mine.address.AddressManagerActivity", pick.getComponent().getClassName());
        Activity manager = start(pick);
        // The manager must know its caller before the tap, so that picking an address sets a
        // result.
        shadowOf(manager).setCallingActivity(settlement.getComponentName());
        for (View detail : views(manager.getWindow().getDecorView(), R.id.address_detail)) {
            if (((TextView) detail).getText().toString().endsWith("建国路88号")) {
                // a tap on the text lands on its nearest clickable ancestor
                View row = detail;
                while (!row.isClickable()) {
                    row = (View) row.getParent();
                }
                click(row);
            }
        }
        // Robolectric does not pass results back by itself, so the manager's result is handed to
        // settlement here.
        shadowOf(settlement).receiveResult(pick, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        assertTrue(text(settlement, R.id.tv_settlement_address).endsWith("朝阳区建国路88号"));

        int orders = state.table("orders").size();
        click(settlement.findViewById(R.id.tv_commit));
        // Committing both selected lines adds two order rows. The newest one carries the picked
        // address.
        assertEquals(orders + 2, state.table("orders").size());
        assertEquals("建国路88号", state.table("orders").get(state.table("orders").size() - 1)
                .getAsJsonObject("userAddress").get("address").getAsString());
    }

    /**
     * The view at that position among all views with the id in the cart window, in depth-first
     * order.
     */
    private View row(int id, int position) {
        return views(cart.getWindow().getDecorView(), id).get(position);
    }

    /**
     * Adds a cart row for the signed-in user with quantity 1.
     */
    private void line(String skuId) {
        JsonObject line = new JsonObject();
        line.add("userId", user.get("userId"));
        line.addProperty("skuId", skuId);
        line.addProperty("amount", 1);
        state.table("carts").add(line);
    }

    /**
     * The amount of the first cart row with this skuId, or -1 when there is none.
     */
    private int amount(String skuId) {
        for (JsonObject line : state.table("carts")) {
            if (line.get("skuId").getAsString().equals(skuId)) {
                return line.get("amount").getAsInt();
            }
        }
        return -1;
    }
}
