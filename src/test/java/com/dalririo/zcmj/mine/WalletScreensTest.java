package com.dalririo.zcmj.mine;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.ServerSupport;
import com.dalririo.zcmj.mine.activity.QiQuanActivity;
import com.dalririo.zcmj.mine.activity.TXiangActivity;
import com.dalririo.zcmj.mine.activity.TicketsActivity;
import com.dalririo.zcmj.mine.activity.TokenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import function.widget.pickerview.view.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The wallet screens (issue 5) driven as the user does, against the shop server.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletScreensTest {

    @Before
    public void setUp() {
        ServerSupport.start();
        ServerSupport.login(ServerSupport.PHONE);
    }

    @After
    public void tearDown() {
        ServerSupport.stop();
    }

    @Test
    public void otherLedgersShowTheBalanceAndAPickedMonthWithItsTotals() {
        checkLedger(TXiangActivity.class, "8.0", "4.0", "12.0", "消费赠送", "-4");
        checkLedger(TicketsActivity.class, "50.0", "10.0", "60.0", "消费券释放", "-10");
        checkLedger(QiQuanActivity.class, "10.0", "0.0", "10.0", "期权赠送", "+10.0");
        checkLedger(TokenActivity.class, "2.0", "1.0", "3.0", "通证奖励", "-1");
    }

    /**
     * Opens a ledger screen (this month has no entries), picks March 2024 and checks what shows.
     */
    private static Activity checkLedger(Class<? extends Activity> screen, String balance, String pay, String income,
                                        String... rowTexts) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        ServerSupport.idle();
        assertEquals(balance, text(activity, R.id.tv_yuE));
        assertEquals("0.0", text(activity, R.id.tv_zhiChu));

        activity.findViewById(R.id.tv_selectDate).performClick();
        pickMonth(2024, 3);
        ServerSupport.idle();
        assertEquals("2024年03月", text(activity, R.id.tv_selectDate));
        assertEquals(pay, text(activity, R.id.tv_zhiChu));
        assertEquals(income, text(activity, R.id.tv_shouRu));
        List<String> shown = texts(activity.findViewById(R.id.base_recycle_view));
        for (String rowText : rowTexts) {
            assertTrue(screen.getSimpleName() + " shows " + rowText + " in " + shown, shown.contains(rowText));
        }
        return activity;
    }

    /**
     * Rolls the open month picker to the month and taps 完成.
     */
    static void pickMonth(int year, int month) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), WheelView.class, wheels);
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
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    private static <T> void collect(View view, Class<T> type, List<T> found) {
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
