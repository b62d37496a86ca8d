/*
 * Tests the categories tab and the tickets tab against the ServerSupport server, each tab hosted
 * in a bare activity through the HomeScreensTest helpers. Tests edit ShopState rows before hosting
 * a fragment, then tap and drag through the shown views and check both the texts and the tickets
 * table. The tall screen qualifier gives room for long lists to be laid out before texts reads
 * them.
 */
package com.dalririo.zcmj.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.ServerSupport;
import com.dalririo.zcmj.ad.reward.RewardActivity;
import com.dalririo.zcmj.classify.GoodsClassFragment;
import com.dalririo.zcmj.jf.JiFuFragment;
import com.dalririo.zcmj.server.ShopState;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.dalririo.zcmj.home.HomeScreensTest.click;
import static com.dalririo.zcmj.home.HomeScreensTest.drag;
import static com.dalririo.zcmj.home.HomeScreensTest.find;
import static com.dalririo.zcmj.home.HomeScreensTest.host;
import static com.dalririo.zcmj.home.HomeScreensTest.next;
import static com.dalririo.zcmj.home.HomeScreensTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The categories tab and the 领取 tab: ticket counts, rewarded videos and ticket records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class ClassifyTicketsTest {

    /**
     * Server tables, edited before a fragment is hosted and read after taps.
     */
    private ShopState state;

    @Before
    public void setUp() {
        state = ServerSupport.start().state();
        ServerSupport.login(ServerSupport.PHONE);
    }

    @After
    public void tearDown() {
        ServerSupport.stop();
    }

    @Test
    public void browseCategoriesOpenAProductAndASectionList() {
        // The left column lists the parents. The right list holds, for the first parent, each
        // section title followed by its goods.
        GoodsClassFragment classify = host(new GoodsClassFragment());
        View tab = classify.getView();
        assertEquals(List.of("家居", "会员专区"), texts(tab, R.id.tv_parent));
        assertEquals(List.of("餐椅", "北欧实木餐椅", "床品", "天然乳胶枕", "全棉四件套", "收纳", "折叠收纳箱"),
                texts(tab.findViewById(R.id.recyclerView_child), R.id.tv_title));

        click((View) find(tab, "会员专区").getParent());
        View sections = tab.findViewById(R.id.recyclerView_child);
        assertEquals(List.of("会员礼包", "美居会员礼包"), texts(sections, R.id.tv_title));
        click((View) find(sections, "美居会员礼包").getParent());
        // Tapping a goods row opens the goods page with its id; tapping a section title, below,
        // opens that section's list.
        assertEquals("4", next(classify.getActivity()).getStringExtra("goods_id"));

        click((View) find(sections, "会员礼包").getParent());
        Activity list = ServerSupport.open(next(classify.getActivity()));
        assertEquals(List.of("美居会员礼包"), texts(list.getWindow().getDecorView(), R.id.tv_goods_selectTitle));
    }

    @Test
    public void pullingUpAddsTheSelectedCategorysNextSections() {
        // Ten sections, ids 31 to 40, are added under parent 2. With its two existing sections
        // that makes 12.
        for (int id = 31; id <= 40; id++) {
            JsonObject section = new JsonObject();
            section.addProperty("id", id);
            section.addProperty("name", "礼盒" + id);
            section.addProperty("parentId", 2);
            state.table("categories").add(section);
        }
        View tab = host(new GoodsClassFragment()).getView();
        click((View) find(tab, "会员专区").getParent());
        // The first load brings only 11 of the 12.
        assertEquals(11, texts(tab.findViewById(R.id.recyclerView_child), R.id.tv_title).size());

        // Dragging up by 600 px loads more. The 12th section, 礼盒40, must then sit at index 11,
        // with the earlier ones kept in order.
        drag(tab.findViewById(R.id.classFy_SmartRefreshLayout), -600);
        List<String> sections = texts(tab.findViewById(R.id.recyclerView_child), R.id.tv_title);
        assertEquals(List.of("会员礼包", "美居会员礼包", "礼盒31"), sections.subList(0, 3));
        assertEquals("礼盒40", sections.get(11));
    }

    @Test
    public void seeTicketCounts() {
        View tab = host(new JiFuFragment()).getView();
        // Only the first view with each id is checked.
        assertEquals("3", texts(tab, R.id.tv_ticket_use_num).get(0));
        assertEquals("5", texts(tab, R.id.tv_ticket_deduct_num).get(0));
    }

    @Test
    public void watchARewardedVideoForATicketThenCountDownToTheNext() {
        JiFuFragment jiFu = host(new JiFuFragment());
        click(jiFu.getView().findViewById(R.id.btn_jf_watch1));
        // The video is started for a result. The activity is built from that intent, and results
        // are then fed back to the tab by hand.
        ShadowActivity.IntentForResult watch = shadowOf(jiFu.getActivity()).getNextStartedActivityForResult();
        Activity video = ServerSupport.open(watch.intent);
        assertEquals("奖励发放成功", ShadowToast.getTextOfLatestToast());
        assertTrue(video.isFinishing());
        // Finishing the video must raise the user's LYQ ticket row in the server to 4.
        assertEquals(4, ticketCount("LYQ"));

        // A cancelled result is sent back, and the tab must then show the five second countdown
        // dialog.
        shadowOf(jiFu.getActivity()).receiveResult(watch.intent, Activity.RESULT_CANCELED, null);
        Dialog countDown = ShadowDialog.getLatestDialog();
        assertEquals("5秒后观看下一个视频", texts(countDown.getWindow().getDecorView()).get(0));
        // Moving the main looper five seconds on must close the countdown and start the next
        // video.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        ShadowActivity.IntentForResult again = shadowOf(jiFu.getActivity()).getNextStartedActivityForResult();
        assertEquals(RewardActivity.class.getName(), again.intent.getComponent().getClassName());
        assertFalse(countDown.isShowing());
        shadowOf(jiFu.getActivity()).receiveResult(again.intent, Activity.RESULT_CANCELED, null);
        // A second cancelled result must show a new showing dialog, not the old countdown.
        assertTrue(ShadowDialog.getLatestDialog() != countDown && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void seeATicketTypesRecords() {
        JiFuFragment jiFu = host(new JiFuFragment());
        click(jiFu.getView().findViewById(R.id.ll_use_container));
        // Tapping the container opens the records screen. Its rows carry remaining counts of 3 and
        // then 2.
        View records = ServerSupport.open(next(jiFu.getActivity())).getWindow().getDecorView();
        assertEquals(List.of("观看视频奖励", "观看视频奖励"), texts(records, R.id.tv_remark));
        assertEquals(List.of("剩余：3", "剩余：2"), texts(records, R.id.tv_num));
        assertTrue(texts(records, R.id.tv_time).get(0).startsWith("2026-04-02"));
    }

    /**
     * Reads the count straight from the tickets table for user 1. It returns 0 when the user has
     * no row with that code, so a missing row and a zero count look the same.
     */
    private int ticketCount(String code) {
        for (JsonObject row : state.table("tickets")) {
            if (row.get("userId").getAsInt() == 1 && code.equals(row.get("ticketCode").getAsString())) {
                return row.get("ticketNum").getAsInt();
            }
        }
        return 0;
    }
}
