/*
 * Runs the nearby-shop screens under Robolectric against the in-process shop server, with the
 * device location fixed near the merchants the server holds. showNearby hosts the nearby fragment
 * in a bare activity and keeps that activity in host, so tests that search or tap in it call
 * showNearby first. showShop and startNext build the next screen from the intent the previous one
 * recorded. rows lays a RecyclerView out on a large fixed screen so its rows exist as child views
 * to read, and token must run before a screen is built if the page it loads should carry the login
 * token.
 */
package com.dalririo.zcmj.nearby;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocationClient;
import com.dalririo.zcmj.R;
import com.dalririo.zcmj.ServerSupport;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.http.BaseRestApi;
import com.dalririo.zcmj.http.method.AppApi;
import com.dalririo.zcmj.nearby.activity.CategoryDetilsAct;
import com.dalririo.zcmj.server.ShopState;
import com.dalririo.zcmj.user.WebViewActivity;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import function.utils.JSONUtils;

import static com.dalririo.zcmj.home.HomeScreensTest.drag;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Nearby shop jobs: NearByFragment (hosted here, as nothing in the app opens it), the category list,
 * the shop detail with its goods and introduction tabs, the native product page and the image viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyScreensTest {

    /**
     * Where the device reports itself: by the West Lake, among the seeded merchants.
     */
    private static final double LATITUDE = 30.2741;
    private static final double LONGITUDE = 120.1551;

    /**
     * Set by showNearby; null until that runs.
     */
    private Activity host;
    /**
     * Tests change these server tables before the screens load their data.
     */
    private ShopState state;

    @Before
    public void setUp() {
        state = ServerSupport.start().state();
        // setHostLocation fixes the position the location client reports, so the distances and
        // their order are the same in every run.
        AMapLocationClient.setHostLocation(LATITUDE, LONGITUDE);
        ServerSupport.idle();
    }

    @After
    public void tearDown() {
        ServerSupport.stop();
    }

    @Test
    public void browseMerchantsByDistanceAndSearchThemByName() {
        RecyclerView list = showNearby();
        // Rows come nearest first, with distances shown in km.
        assertEquals(Arrays.asList("鲜果超市", "老街面馆", "江南布衣坊", "湖畔咖啡"), texts(rows(list), R.id.tv_shopName));
        assertEquals(Arrays.asList("0.1km", "1.01km", "3.6km", "4.59km"), texts(rows(list), R.id.tv_distance));
        assertEquals("超市", texts(rows(list), R.id.tv_type).get(0));
        // Exactly one item decoration is on the list after loading.
        assertEquals(1, list.getItemDecorationCount());

        EditText search = host.findViewById(R.id.search_nearby);
        // The search starts from the keyboard's search action, and the list is replaced by the
        // matches.
        search.setText("面馆");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ServerSupport.idle();
        assertEquals(Arrays.asList("老街面馆"), texts(rows(list), R.id.tv_shopName));
        // A keyword with '&' matches no shop; the list empties instead of keeping the last result.
        search.setText("面馆&超市");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ServerSupport.idle();
        assertEquals(Arrays.asList(), texts(rows(list), R.id.tv_shopName));

        List<BaseRestApi> answers = new ArrayList<>();
        // Calling the API directly checks the raw answer behind the list: page 1 of 10 with an
        // empty keyword, caught by the listener, where the nearest shop's distance is 0.1 within
        // 0.05.
        new AppApi(host, answers::add).getNearShops(LATITUDE, LONGITUDE, 1, 10, "");
        ServerSupport.idle();
        JSONObject nearest = JSONUtils.getJSONArray(answers.get(0).responseData, "list", null).optJSONObject(0);
        assertEquals("鲜果超市", nearest.optString("mchName"));
        assertEquals(0.1, nearest.optDouble("distance"), 0.05);
    }

    @Test
    public void searchResultsPageOnWithTheirKeywordAndAFailedRefreshStopsSpinning() {
        // Seven copies of merchant 2 under ids 101 to 107 lengthen the merchant table, so loading
        // more has further pages to ask for.
        for (int id = 101; id <= 107; id++) {
            JsonObject shop = state.find("merchants", "id", 2).deepCopy();
            shop.addProperty("id", id);
            state.table("merchants").add(shop);
        }
        RecyclerView list = showNearby();
        EditText search = host.findViewById(R.id.search_nearby);
        search.setText("面馆");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ServerSupport.idle();
        SmartRefreshLayout refresh = host.findViewById(R.id.refreshLayout);
        // Dragging up by 600 loads more, and the rows must still show only the match, so the next
        // page is asked for with the same keyword.
        drag(refresh, -600);
        assertEquals(Arrays.asList("老街面馆"), texts(rows(list), R.id.tv_shopName));

        // Running the main looper for a second lets the load-more finish before the next drag.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // An empty merchant row is in the table when the downward drag refreshes, and the layout
        // must not be left in the Refreshing state afterwards.
        state.table("merchants").add(new JsonObject());
        drag(refresh, 600);
        assertNotEquals(RefreshState.Refreshing, refresh.getState());
    }

    @Test
    public void browseMerchantsOfACategory() {
        showNearby();
        // The categories sit in the grid above the list; the row labelled with the food category
        // is tapped, and the screen it starts is built.
        View food = rowWith(rows(host.findViewById(R.id.pagingGridView)), R.id.txt_function_text, "美食");
        assertTrue(food.performClick());
        Activity category = startNext(host);
        ServerSupport.idle();

        assertEquals("美食", ((TextView) category.findViewById(R.id.nav_bar_title)).getText().toString());
        // The category's title is in the bar, and only its merchants are listed.
        assertEquals(Arrays.asList("老街面馆", "湖畔咖啡"), texts(rows(category.findViewById(R.id.recyclerView_nearby)), R.id.tv_shopName));
    }

    @Test
    public void aCategoryWithoutMerchantsSaysSo() {
        // The category screen is built with the title and id extras it expects; for id 4 it shows
        // a toast and its list has no rows.
        Intent intent = new Intent().putExtra("title", "生活服务").putExtra("id", 4);
        Activity category = Robolectric.buildActivity(CategoryDetilsAct.class, intent).setup().get();
        ServerSupport.idle();
        assertEquals("暂无相关商家", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(category.findViewById(R.id.recyclerView_nearby)).isEmpty());
    }

    @Test
    public void openAShopAndNavigateThereInAMapApp() {
        RecyclerView list = showNearby();
        // Tapping the shop row starts the shop detail, which is built from the recorded intent.
        assertTrue(rowWith(rows(list), R.id.tv_shopName, "老街面馆").performClick());
        Activity shop = startNext(host);
        ServerSupport.idle();
        assertEquals("老街面馆", ((TextView) shop.findViewById(R.id.tv_shopName)).getText().toString());
        assertEquals("浙江省杭州市上城区河坊街88号", ((TextView) shop.findViewById(R.id.tv_shopDetailAddress)).getText().toString());

        // Registering a map app's activity for VIEW intents with this scheme gives the navigation
        // tap an app to start.
        ComponentName amap = new ComponentName("com.autonavi.minimap", "com.autonavi.minimap.MapActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("androidamap");
        shadowOf(shop.getPackageManager()).addActivityIfNotPresent(amap);
        shadowOf(shop.getPackageManager()).addIntentFilterForActivity(amap, filter);
        assertTrue(shop.findViewById(R.id.tv_shopDetailNavigation).performClick());

        // The route carries the shop's coordinates and the street part of its address as the
        // destination.
        Uri route = shadowOf(shop).getNextStartedActivity().getData();
        assertEquals("androidamap", route.getScheme());
        assertEquals("30.281", route.getQueryParameter("dlat"));
        assertEquals("120.162", route.getQueryParameter("dlon"));
        assertEquals("河坊街88号", route.getQueryParameter("dname"));
    }

    @Test
    public void aShopWithoutCoordinatesHasNoRoute() {
        // An empty latitude counts as no coordinates, so the tap shows a toast and starts nothing.
        state.find("merchants", "id", 1).addProperty("latitude", "");
        Activity shop = showShop("1");
        assertTrue(shop.findViewById(R.id.tv_shopDetailNavigation).performClick());
        assertEquals("该商家暂无位置信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(shop).getNextStartedActivity());
    }

    @Test
    public void browseAShopsGoodsAndOpenOnesPage() {
        // token logs in first, so the shop screen built next loads its pages with this token.
        String token = token();
        FragmentActivity shop = showShop("1");
        // The goods list lives in a fragment of the shop screen, and its empty-state view must
        // stay hidden while goods are listed.
        List<View> goods = rows(fragment(shop, NearbyGoodsListFragment.class).getView().findViewById(R.id.base_recycle_view));
        assertEquals(Arrays.asList("红烧牛肉面", "鲜肉小笼包"), texts(goods, R.id.tv_shop_goodsName));
        assertFalse(fragment(shop, NearbyGoodsListFragment.class).getView().findViewById(R.id.t_emptyTextView).isShown());
        assertEquals(Arrays.asList("¥18.0", "¥12.0"), texts(goods, R.id.tv_shopNewPrice));
        assertEquals("原价：¥22.0", texts(goods, R.id.tv_shopOldPrice).get(0));

        // Tapping a good opens the shared web page screen, not the native product page.
        assertTrue(goods.get(0).performClick());
        Activity page = startNext(shop);
        assertEquals(WebViewActivity.class, page.getClass());
        assertEquals("商品详情", ((TextView) page.findViewById(R.id.nav_bar_title)).getText().toString());
        // The loaded URL is the H5 base from the zcmj.h5 system property, then the good's path and
        // the token.
        assertEquals(System.getProperty("zcmj.h5") + "#/txH5/goodSDet/1?token=" + token,
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void readTheShopsIntroduction() {
        String token = token();
        FragmentActivity shop = showShop("1");
        ViewPager pager = shop.findViewById(R.id.viewpager);
        TextView tab = (TextView) rowWith(children(shop.findViewById(R.id.tabLayout)), 0, "店铺介绍");
        // Tapping the introduction tab moves the pager to item 1, where the introduction fragment
        // loads its H5 page with the same token.
        assertTrue(tab.performClick());
        ServerSupport.idle();

        assertEquals(1, pager.getCurrentItem());
        WebView introduction = fragment(shop, ShopIntroduceFragment.class).getView().findViewById(R.id.webview);
        assertEquals(System.getProperty("zcmj.h5") + "#/txH5/nearShop/1?token=" + token, shadowOf(introduction).getLastLoadedUrl());
    }

    @Test
    public void viewAShopsProductNatively() {
        // The native product screen takes the product id under the extra named keyword.
        Intent intent = new Intent().putExtra("keyword", "1");
        Activity product = Robolectric.buildActivity(NearbyShopsGoodsDetailActivity.class, intent).setup().get();
        ServerSupport.idle();

        assertEquals("商品详情", ((TextView) product.findViewById(R.id.nav_bar_title)).getText().toString());
        assertEquals("红烧牛肉面", ((TextView) product.findViewById(R.id.tv_goodsName)).getText().toString());
        assertEquals("¥18.0", ((TextView) product.findViewById(R.id.tv_goodsNewPrice)).getText().toString());
        assertEquals("原价：22.0", ((TextView) product.findViewById(R.id.tv_goodsOldPrice)).getText().toString());
        assertEquals("慢炖牛腩，手工拉面", ((TextView) product.findViewById(R.id.tv_goodsContent)).getText().toString());
        // The banner's first child is the ViewPager that pages the product's two images.
        ViewPager banner = (ViewPager) ((ViewGroup) product.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
    }

    @Test
    public void viewTheShopsImagesFullScreen() {
        RecyclerView list = showNearby();
        View shop = rowWith(rows(list), R.id.tv_shopName, "老街面馆");
        // Each shop row holds its own inner list of images, three here.
        List<View> images = rows(shop.findViewById(R.id.recycle_nearBy));
        assertEquals(3, images.size());
        // Tapping the second image opens a full-screen viewer dialog; its counter reads 2/3, index
        // 1 shown as position 2 of 3.
        assertTrue(images.get(1).performClick());

        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        List<View> shown = new ArrayList<>();
        // All views of the dialog are gathered so the viewer and its counter can be found anywhere
        // in the tree.
        collect(viewer.getWindow().getDecorView(), shown);
        assertTrue(shown.stream().anyMatch(view -> view instanceof ImageViewerPopupView));
        assertTrue(shown.stream().anyMatch(view -> view instanceof TextView && "2/3".equals(((TextView) view).getText().toString())));
    }

    /**
     * NearByFragment in an activity, its first answers arrived; returns its list.
     */
    private RecyclerView showNearby() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The fragment needs a fragment manager, so a bare AppCompatActivity hosts it; commitNow
        // attaches it at once so its views exist before the idle.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NearByFragment()).commitNow();
        ServerSupport.idle();
        host = activity;
        return activity.findViewById(R.id.recyclerView_nearby);
    }

    /**
     * The shop detail screen as the lists open it, its answers arrived.
     */
    private FragmentActivity showShop(String id) {
        Activity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // IntentHelper starts the detail with the id the lists pass, so the intent matches the one
        // the app sends.
        IntentHelper.startActivity(caller, NearbyShopDetailActivity.class, id);
        FragmentActivity shop = (FragmentActivity) startNext(caller);
        ServerSupport.idle();
        return shop;
    }

    private static String token() {
        ServerSupport.login(ServerSupport.PHONE);
        // Logging in stores the token in the app preferences, and it is read back from there.
        return com.dalririo.zcmj.AppContext.getInstance().getAppPref().getUserToken();
    }

    /**
     * Starts the screen the activity asked for last.
     */
    private static Activity startNext(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        try {
            // The class is resolved from the intent's component name, so the exact screen that was
            // started gets built.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            // A class that cannot be found fails the test.
            throw new AssertionError(e);
        }
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of that type in the manager's list.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /**
     * The rows of a list laid out on a tall phone screen, its header rows included.
     */
    private static List<View> rows(RecyclerView list) {
        // A RecyclerView has row views only after measure and layout; 1080 by 8000 pixels is tall
        // enough for the rows these tests check.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        // Only rows that were laid out are returned, in child order.
        return children(list);
    }

    private static List<View> children(ViewGroup group) {
        List<View> children = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            children.add(group.getChildAt(i));
        }
        return children;
    }

    /**
     * The text each row shows in the view of that id (rows without one left out).
     */
    private static List<String> texts(List<View> rows, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows) {
            TextView text = row.findViewById(id);
            // Rows without the view, such as headers, give null and are skipped.
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /**
     * The row whose view of that id (0: the row itself) shows the text.
     */
    private static View rowWith(List<View> rows, int id, String text) {
        for (View row : rows) {
            View view = id == 0 ? row : row.findViewById(id);
            // The first matching row wins, and a view at that id that is not a TextView never
            // matches.
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static void collect(View view, List<View> found) {
        // Every view is added, the root first, then each child's subtree in order.
        found.add(view);
        if (view instanceof ViewGroup) {
            for (View child : children((ViewGroup) view)) {
                collect(child, found);
            }
        }
    }
}
