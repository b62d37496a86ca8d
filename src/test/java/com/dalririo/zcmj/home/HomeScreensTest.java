/*
 * Tests the home tab and the screens it opens: goods sections, module and banner lists, search
 * history, paying a scanned merchant, article lists, ads and the recommendation page. Fragments
 * are shown through host in a bare AppCompatActivity. Opened screens are taken with next and
 * started with ServerSupport.open. The static helpers are shared with ClassifyTicketsTest. click,
 * drag and host each call ServerSupport.idle after acting, so answers are on screen before the
 * next check. texts and find read only shown text views, in layout order.
 */
package com.dalririo.zcmj.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.ServerSupport;
import com.dalririo.zcmj.enums.ArticleType;
import com.dalririo.zcmj.home.activity.BusinessCollegeActivity;
import com.dalririo.zcmj.home.activity.GoodsSelectActivity;
import com.dalririo.zcmj.home.activity.InformationActivity;
import com.dalririo.zcmj.home.activity.SearchActivity;
import com.dalririo.zcmj.server.ShopState;
import com.dalririo.zcmj.shopcar.ShopCarActivity;
import com.dalririo.zcmj.widget.search.SearchHistoryManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.king.zxing.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home page jobs: browsing, module and banner lists, search, in-store payment, articles, ads and
 * the recommendation page. A tall screen, so whole lists are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class HomeScreensTest {

    /**
     * Server tables, edited before screens load and read after taps.
     */
    private ShopState state;

    @Before
    public void setUp() {
        state = ServerSupport.start().state();
        ServerSupport.login(ServerSupport.PHONE);
        // Camera and fine location are granted before any screen is built, so permission checks
        // pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        ServerSupport.stop();
    }

    @Test
    public void browseHomeThenRefreshAndLoadMore() {
        // 12 recommended goods: a page of 10, then 2
        JsonObject block = state.find("homeModules", "kind", "recommend");
        // Eight copies of goods 1, with ids 101 to 108 and their own names, are added to the
        // recommend block, which brings it to the 12 named above.
        for (int id = 101; id <= 108; id++) {
            JsonObject goods = state.find("goods", "id", 1).deepCopy();
            goods.addProperty("id", id);
            goods.addProperty("goodsName", "餐椅" + id);
            state.table("goods").add(goods);
            block.getAsJsonArray("goodsIds").add(id);
        }
        View home = host(new HomeFragment()).getView();
        assertTrue(texts(home).containsAll(List.of("家居百货", "床上用品", "商学院", "大健康项目", "五一假期期间订单顺延发货")));
        assertEquals(10, texts(home, R.id.txt_goods_name).size());
        assertEquals("天然乳胶枕", texts(home, R.id.txt_goods_name).get(0));

        // Dropping the first id leaves 11. The refresh shows a page of 10, now led by a different
        // goods, and loading more adds only the 11th, 餐椅108, at index 10.
        block.getAsJsonArray("goodsIds").remove(0);
        // A positive dy drags down from the top to refresh; a negative dy further on drags up from
        // the bottom to load more.
        drag(home.findViewById(R.id.refreshLayout), 600);
        assertEquals("折叠收纳箱", texts(home, R.id.txt_goods_name).get(0));
        assertEquals(10, texts(home, R.id.txt_goods_name).size());

        drag(home.findViewById(R.id.refreshLayout), -600);
        assertEquals(11, texts(home, R.id.txt_goods_name).size());
        assertEquals("餐椅108", texts(home, R.id.txt_goods_name).get(10));
    }

    @Test
    public void eachGoodsSectionShowsItsOwnGoodsAndAFailedRefreshKeepsThem() {
        // A second recommend section, id 7, is built from a copy of the first with only goods 4 in
        // its list.
        JsonObject section = state.find("homeModules", "kind", "recommend").deepCopy();
        section.addProperty("id", 7);
        section.add("goodsIds", new JsonArray());
        section.getAsJsonArray("goodsIds").add(4);
        state.table("homeModules").add(section);
        View home = host(new HomeFragment()).getView();
        List<String> shown = List.of("天然乳胶枕", "折叠收纳箱", "北欧实木餐椅", "全棉四件套", "美居会员礼包");
        assertEquals(shown, texts(home, R.id.txt_goods_name));

        // the server fails on the sections' goods while the refresh runs; the next page is asked for after it
        section.getAsJsonArray("goodsIds").add("x");
        // Both sections get an "x" id while the refresh runs, and the list afterwards must still
        // read the same five names.
        state.find("homeModules", "id", 6).getAsJsonArray("goodsIds").add("x");
        drag(home.findViewById(R.id.refreshLayout), 600);
        // Index 1 of the new section is the added "x", so it is removed again before the next page
        // is asked for.
        section.getAsJsonArray("goodsIds").remove(1);
        state.find("homeModules", "id", 6).getAsJsonArray("goodsIds").remove(4);
        drag(home.findViewById(R.id.refreshLayout), -600);
        assertEquals(shown, texts(home, R.id.txt_goods_name));
    }

    @Test
    public void openModuleAndBannerListsAndAProduct() {
        HomeFragment home = host(new HomeFragment());
        // The tap goes to the text's parent rather than to the text itself.
        click((View) find(home.getView(), "家居百货").getParent());
        Activity list = ServerSupport.open(next(home.getActivity()));
        assertEquals(List.of("北欧实木餐椅", "折叠收纳箱"), texts(list.getWindow().getDecorView(), R.id.tv_goods_selectTitle));
        // Sorting by 销量 must reverse the order of the two goods.
        click(find(list.getWindow().getDecorView(), "销量"));
        assertEquals(List.of("折叠收纳箱", "北欧实木餐椅"), texts(list.getWindow().getDecorView(), R.id.tv_goods_selectTitle));
        // Two parents up from the title is the view that opens goods 5.
        click((View) find(list.getWindow().getDecorView(), "折叠收纳箱").getParent().getParent());
        assertEquals("5", next(list).getStringExtra("goods_id"));

        // The image opens the banner list, whose goods differ from the module's.
        click(home.getView().findViewById(R.id.iv_good_image));
        Activity bannerList = ServerSupport.open(next(home.getActivity()));
        assertEquals(List.of("折叠收纳箱", "全棉四件套"), texts(bannerList.getWindow().getDecorView(), R.id.tv_goods_selectTitle));
    }

    @Test
    public void searchKeepsReusesAndClearsTheHistory() {
        Activity search = ServerSupport.open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        click(search.findViewById(R.id.txt_search));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // An empty search must show a toast and open nothing.
        assertEquals(null, shadowOf(search).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.edt_content)).setText("枕");
        click(search.findViewById(R.id.txt_search));
        Activity found = ServerSupport.open(next(search));
        assertEquals(List.of("天然乳胶枕"), texts(found.getWindow().getDecorView(), R.id.tv_goods_selectTitle));
        // A search that opened a list must add its word to the history under the search box.
        assertEquals(List.of("枕"), texts(search.findViewById(R.id.history), R.id.txt_content));

        click(find(search.findViewById(R.id.history), "枕"));
        assertEquals("枕", next(search).getStringExtra("keyword"));

        // The clear button sits in the same parent as the history view. Clearing must empty both
        // the view and SearchHistoryManager.
        click(((View) search.findViewById(R.id.history).getParent()).findViewById(R.id.txt_clear));
        assertEquals(List.of(), texts(search.findViewById(R.id.history), R.id.txt_content));
        assertTrue(SearchHistoryManager.getInstance().getSearchHistories().isEmpty());
    }

    @Test
    public void payAScannedMerchantWithThePayPassword() {
        JsonObject user = state.find("users", "phone", ServerSupport.PHONE);
        HomeFragment home = host(new HomeFragment());
        // The next scan result is set ahead of time, so the scanner built below returns this code.
        CaptureActivity.setNextScanResult("ZCMJ-MCH-0001");
        click(home.getView().findViewById(R.id.iv_scan));
        ShadowActivity.IntentForResult scan = shadowOf(home.getActivity()).getNextStartedActivityForResult();
        // Only create runs. The scanner's result code and intent are then handed back to the home
        // activity, and idle lets the payment dialog load.
        Activity scanner = Robolectric.buildActivity(CaptureActivity.class, scan.intent).create().get();
        shadowOf(home.getActivity()).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        ServerSupport.idle();
        Dialog pay = ShadowDialog.getLatestDialog();
        View sheet = pay.getWindow().getDecorView();
        assertEquals("老街面馆", ((TextView) sheet.findViewById(R.id.tv_shopName)).getText().toString());

        // The ll_fenHong option is chosen; the later checks show the payment taken from dividendb.
        click(sheet.findViewById(R.id.ll_fenHong));
        ((EditText) sheet.findViewById(R.id.passwordInput)).setText("111111");
        // Setting the password text is what submits here. With no amount entered, the payment must
        // be refused.
        ServerSupport.idle();
        assertEquals("请输入付款金额", ShadowToast.getTextOfLatestToast());
        ((EditText) sheet.findViewById(R.id.ed_payMoney)).setText(".");
        ((EditText) sheet.findViewById(R.id.passwordInput)).setText("111111");
        ServerSupport.idle();
        // A lone "." is refused as an amount, and the balance must still be 120.5.
        assertEquals("请输入正确的付款金额", ShadowToast.getTextOfLatestToast());
        assertEquals(120.5, user.get("dividendb").getAsDouble(), 0.001);

        ((EditText) sheet.findViewById(R.id.ed_payMoney)).setText("20.5");
        ((EditText) sheet.findViewById(R.id.passwordInput)).setText("111111");
        ServerSupport.idle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isShowing());
        // 120.5 less 20.5 leaves 100.0 in dividendb, and investmentb must read 300.0 afterwards.
        assertEquals(100.0, user.get("dividendb").getAsDouble(), 0.001);
        assertEquals(300.0, user.get("investmentb").getAsDouble(), 0.001);
    }

    @Test
    public void readNewsPartnershipAndBusinessCollege() {
        HomeFragment home = host(new HomeFragment());
        click(home.getView().findViewById(R.id.ll_news));
        Intent news = next(home.getActivity());
        // The news button passes the article type as a serializable extra.
        assertEquals(ArticleType.最新资讯, news.getSerializableExtra("data"));
        Activity newsList = ServerSupport.open(news);
        assertEquals(List.of("社区服务中心开业", "中城美居春季新品发布"), texts(newsList.getWindow().getDecorView(), R.id.tv_information_title));
        click((View) find(newsList.getWindow().getDecorView(), "社区服务中心开业").getParent().getParent());
        // Opening an article must pass a url holding its path and a token.
        assertTrue(next(newsList).getStringExtra("url").contains("/txH5/strategy/2?token="));

        click(home.getView().findViewById(R.id.ll_teamwork));
        assertEquals(List.of("与本地物流企业达成战略合作"), texts(ServerSupport.open(next(home.getActivity())).getWindow().getDecorView(), R.id.tv_information_title));

        click((View) find(home.getView(), "商学院").getParent());
        Intent college = next(home.getActivity());
        assertEquals(BusinessCollegeActivity.class.getName(), college.getComponent().getClassName());
        Activity collegeList = ServerSupport.open(college);
        assertEquals(List.of("社区团购运营技巧", "新手开店指南"), texts(collegeList.getWindow().getDecorView(), R.id.tv_information_title));
        click((View) find(collegeList.getWindow().getDecorView(), "新手开店指南").getParent().getParent());
        assertTrue(next(collegeList).getStringExtra("url").contains("/txH5/comCollege/4?token="));
    }

    @Test
    public void homeShowsTheInterstitialAndBannerAds() {
        HomeFragment home = host(new HomeFragment());
        // Picks the first shown dialog that is still showing and has a text starting with that ad
        // title. get fails the test if there is none.
        Dialog interstitial = ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog.isShowing() && texts(dialog.getWindow().getDecorView()).stream().anyMatch(text -> text.startsWith("穿山甲全屏视频广告")))
                .findFirst().get();
        // The banner container's first shown text must be the banner ad's text.
        assertTrue(texts(home.getView().findViewById(R.id.fl_ad_banner_container)).get(0).startsWith("优量汇横幅广告"));
        // Tapping the close text must dismiss the dialog.
        click(find(interstitial.getWindow().getDecorView(), "关闭"));
        assertFalse(interstitial.isShowing());
    }

    @Test
    public void recommendationPageListsGoodsAndOpensOne() {
        // ShopCarActivity must show the recommended goods in this order, with its empty text
        // hidden.
        Activity page = ServerSupport.open(new Intent(RuntimeEnvironment.getApplication(), ShopCarActivity.class));
        View root = page.getWindow().getDecorView();
        assertEquals(List.of("折叠收纳箱", "天然乳胶枕", "北欧实木餐椅", "全棉四件套", "美居会员礼包"), texts(root, R.id.txt_goods_name));
        assertFalse(root.findViewById(R.id.t_emptyTextView).isShown());
        click((View) find(root, "天然乳胶枕").getParent());
        assertEquals("2", next(page).getStringExtra("goods_id"));
    }

    /**
     * Shows the fragment in a plain activity, as MainActivity shows its tabs, and waits for its data.
     */
    static <F extends Fragment> F host(F fragment) {
        // setup brings the activity to resumed, so commitNow builds the fragment's view at once.
        // idle then lets its data load.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ServerSupport.idle();
        return fragment;
    }

    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails with a message here when a tap opened nothing, rather than with a null pointer
        // later.
        assertTrue("no screen was opened", intent != null);
        return intent;
    }

    static void click(View view) {
        // performClick returns false when the view has no click listener, so tapping a dead view
        // fails here.
        assertTrue(view.performClick());
        ServerSupport.idle();
    }

    /**
     * Drags a finger down (dy > 0) or up over the view and lets go, then waits for the answers.
     */
    public static void drag(View view, float dy) {
        // Every event shares this down time. The moves come 10 ms apart and the lift at 50 ms.
        long now = SystemClock.uptimeMillis();
        // The finger runs down the view's horizontal middle.
        float x = view.getWidth() / 2f;
        // A drag down starts 10 px from the top and a drag up starts 10 px from the bottom, which
        // leaves room for the whole drag.
        float y = dy > 0 ? 10 : view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 4; step++) {
            // The drag is split into four equal moves: with dy 600 from y 10, the finger passes
            // 160, 310, 460 and 610 and is lifted at 610.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, x, y + dy * step / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
        ServerSupport.idle();
    }

    /**
     * The texts of the shown text views under the root, in layout order (only those with the id,
     * when given).
     */
    static List<String> texts(View root, int... id) {
        List<String> texts = new ArrayList<>();
        // Only the first id given is used. With none, View.NO_ID is passed, which collect treats
        // as any id.
        collect(root, id.length == 0 ? View.NO_ID : id[0], texts, null);
        return texts;
    }

    /**
     * The shown text view under the root that reads the text.
     */
    static TextView find(View root, String text) {
        List<TextView> found = new ArrayList<>();
        // collect fills a throwaway text list here; only the views matter. The first view in
        // layout order that reads the text is returned, and no match fails the test.
        collect(root, View.NO_ID, new ArrayList<>(), found);
        for (TextView view : found) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("nothing reads " + text);
    }

    private static void collect(View view, int id, List<String> texts, List<TextView> views) {
        // isShown is false when this view or any ancestor is hidden, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // EditText extends TextView but is left out, so typed input never counts as shown text.
        if (view instanceof TextView && (id == View.NO_ID || view.getId() == id) && !(view instanceof EditText)) {
            texts.add(((TextView) view).getText().toString());
            if (views != null) {
                views.add((TextView) view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts, views);
            }
        }
    }
}
