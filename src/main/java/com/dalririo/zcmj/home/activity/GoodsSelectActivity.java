/*
 * Each static starter puts the intent type, a title, a keyword and possibly an id into extras.
 * initView reads these extras back and builds four equal-width sort tabs in ll_sort. initData
 * selects tab 0. Every tab tap recolours the tabs and swaps in a new GoodsSelectFragment for
 * fl_goods. The fragment receives the tab index (0 to 3) together with the intent type, keyword
 * and id.
 */
package com.dalririo.zcmj.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.enums.IntentType;
import com.dalririo.zcmj.helper.IntentHelper;
import com.dalririo.zcmj.home.fragment.GoodsSelectFragment;

import function.base.BaseActivity;
import function.utils.navigationbar.NavigationBar;

/**
 * A goods list opened from a home module or banner, a category section or a keyword search, with
 * the sort tabs 综合/销量/人气/价格 over the GoodsSelectFragment of the chosen sort.
 */
public class GoodsSelectActivity extends BaseActivity {
    /**
     * Sort keys of /goodlist/getGoodListRank.
     */
    public static final String createTime = "createTime";
    public static final String VOLUME = "volume";
    public static final String browseNum = "browseNum";
    public static final String PRICE = "price";

    private static final String[] SORT_TITLES = {"综合", "销量", "人气", "价格"};
    private static final String EXTRA_INTENT_TYPE = "intentType";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_KEYWORD = "keyword";
    private static final String EXTRA_ID = "id";

    private IntentType intentType;
    private String keyword;
    private int goodsId;
    /**
     * Sized from SORT_TITLES, so there is exactly one view per title and the colouring loop in
     * selectSort covers them all.
     */
    private final TextView[] sortViews = new TextView[SORT_TITLES.length];

    /**
     * The goods found by a keyword.
     */
    public static void showGoodsSelectActivity(Context context, IntentType intentType, String keyword) {
        // The keyword doubles as the page title. No id extra is put, so goodsId reads the default
        // 0 in initView.
        IntentHelper.startActivity(context, new Intent(context, GoodsSelectActivity.class)
                .putExtra(EXTRA_INTENT_TYPE, intentType)
                .putExtra(EXTRA_TITLE, keyword)
                .putExtra(EXTRA_KEYWORD, keyword));
    }

    /**
     * The goods of a home module or banner, or of a category section: its name and id.
     */
    public static void showGoodsSelectActivity(Context context, IntentType intentType, String name, int id) {
        // The keyword is put as "" rather than left out, so the fragment gets an empty string
        // instead of null on this path.
        IntentHelper.startActivity(context, new Intent(context, GoodsSelectActivity.class)
                .putExtra(EXTRA_INTENT_TYPE, intentType)
                .putExtra(EXTRA_TITLE, name)
                .putExtra(EXTRA_KEYWORD, "")
                .putExtra(EXTRA_ID, id));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_select;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle(getIntent().getStringExtra(EXTRA_TITLE)).builder();
    }

    @Override
    protected void initView() {
        intentType = (IntentType) getIntent().getSerializableExtra(EXTRA_INTENT_TYPE);
        keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        // Reads 0 when started by keyword, because that starter puts no id.
        goodsId = getIntent().getIntExtra(EXTRA_ID, 0);
        LinearLayout sortBar = findViewById(R.id.ll_sort);
        for (int i = 0; i < SORT_TITLES.length; i++) {
            TextView sortView = new TextView(this);
            sortView.setText(SORT_TITLES[i]);
            sortView.setGravity(Gravity.CENTER);
            // The lambda cannot capture the changing loop variable i, so each tab captures its own
            // copy of the index.
            int selectType = i;
            sortView.setOnClickListener(view -> selectSort(selectType));
            // Width 0 with weight 1 splits the bar evenly, one quarter per tab.
            sortBar.addView(sortView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            sortViews[i] = sortView;
        }
    }

    @Override
    protected void initData() {
        // Needs sortViews already filled by initView, otherwise selectSort would hit null entries.
        selectSort(0);
    }

    private void selectSort(int selectType) {
        for (int i = 0; i < sortViews.length; i++) {
            // The selected tab is coloured #259BFF and every other tab #333333.
            sortViews[i].setTextColor(i == selectType ? Color.parseColor("#259BFF") : Color.parseColor("#333333"));
        }
        // A new fragment is created on every tap, even on the tab already selected, so the list
        // reloads from the start.
        replaceFragment(R.id.fl_goods, GoodsSelectFragment.newInstance(intentType, keyword, selectType, goodsId));
    }
}
