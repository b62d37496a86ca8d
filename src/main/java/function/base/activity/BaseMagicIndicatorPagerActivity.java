/*
 * Hosts a swipeable set of fragment pages under a MagicIndicator tab bar. Subclasses supply the
 * titles and fragments. onCreate fills a PageAdapter, sets it on the ViewPager, builds a
 * CommonNavigator from the adapter returned by setNavigatorAdapter, and binds indicator and pager
 * so both follow the current page. The start position is posted to NotificationCenter under
 * "order_daiFuKuan", and so is every later page selection.
 */
package function.base.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qcdl.foundation.R;

import function.base.BaseActivity;
import function.notification.NotificationCenter;
import function.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public abstract class BaseMagicIndicatorPagerActivity extends BaseActivity {
    protected MagicIndicator magicIndicator;
    protected View view_line;
    protected ViewPager viewPager;
    protected PageAdapter pageAdapter;
    /**
     * Called in onCreate and again by the navigator adapter on every getCount and getTitleView, so
     * it should return the same titles each time.
     */
    protected abstract String[] getTitles();

    /**
     * Read once per title; PageAdapter keeps the fragments in a list of its own.
     */
    protected abstract ArrayList<Fragment> fragmentClasses();

    /**
     * Read only once, in onCreate, and handed to the CommonNavigator.
     */
    protected boolean setAdjustMode() {
        return false;//是否平分
    }
    /**
     * Used twice in onCreate: as the first page shown, and as the value of the first
     * "order_daiFuKuan" notification.
     */
    protected int setCurrentPosition(){
        return 0;
    }
    /**
     * Applied to each title view built in getTitleView; the underline colour is set separately in
     * getIndicator and does not follow this value.
     */
    protected int setSelectedColor(){
        return Color.parseColor("#259BFF");
    }
    protected int setNormalColor(){
        return Color.parseColor("#333333");
    }
    /**
     * Passed to LinePagerIndicator.setMode for the underline drawn under the selected title.
     */
    protected int getIndicatorMode(){
        return LinePagerIndicator.MODE_WRAP_CONTENT;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_magicindicator_pager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.viewPager);
        view_line = findViewById(R.id.view_line);
        pageAdapter = new PageAdapter(getSupportFragmentManager());
        // fragmentClasses() is called inside the loop, so the list must hold at least
        // titles.length entries or get(i) throws IndexOutOfBoundsException; extra entries are
        // ignored, e.g. 3 titles and 4 fragments keep only the first 3.
        String titles[] = getTitles();
        for (int i = 0; i < titles.length; i++) {
            pageAdapter.addFragment(fragmentClasses().get(i), titles[i]);
        }
        viewPager.setAdapter(pageAdapter);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(setNavigatorAdapter());
        commonNavigator.setAdjustMode(setAdjustMode());
        magicIndicator.setNavigator(commonNavigator);
        // Relays the pager's scroll and selection events to the indicator, so title colours and
        // the underline track swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // With a limit equal to the page count, e.g. 4 titles gives 4, every page stays created on
        // both sides of the current one once it has been built.
        viewPager.setOffscreenPageLimit(titles.length);
        viewPager.setCurrentItem(setCurrentPosition());
        // Posted by hand because the page-change listener is added only afterwards and so never
        // reports this first selection.
        NotificationCenter.defaultCenter.postNotification("order_daiFuKuan", setCurrentPosition());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Logs on every scroll frame, so it fires many times per swipe.
                LogUtil.d("onPageScrolled-->", position + "");

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection, by swipe or by title tap, posts the new index to the same
                // notification name.
                NotificationCenter.defaultCenter.postNotification("order_daiFuKuan", position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Called once from onCreate; the returned adapter reads getTitles() again for its count and
     * labels.
     */
    protected CommonNavigatorAdapter setNavigatorAdapter() {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return getTitles().length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(setNormalColor());
                colorTransitionPagerTitleView.setSelectedColor(setSelectedColor());
                colorTransitionPagerTitleView.setText(getTitles()[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the captured title position, so a tap jumps straight to the
                        // matching page.
                        viewPager.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(getIndicatorMode());
                // 2 dp converted to pixels for the current screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(Color.parseColor("#259BFF"));

                return indicator;
            }
        };
    }

    /**
     * Pages and titles are kept in the adapter's own lists, one entry each per addFragment.
     */
    protected class PageAdapter extends FragmentStatePagerAdapter {
        /**
         * The two lists run in parallel: addFragment appends to both, so index i holds page i and
         * its title.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<CharSequence> titles = new ArrayList<>();

        public PageAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        public void addFragment(final Fragment fragment, final CharSequence title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than building a new one.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Throws IndexOutOfBoundsException for a position outside the added pages.
            return titles.get(position);
        }
    }


}
