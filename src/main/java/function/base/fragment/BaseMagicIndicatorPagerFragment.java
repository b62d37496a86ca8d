/*
 * Builds a swipeable tab pager in which subclasses supply child fragments and a matching array of
 * titles. onActivityCreated puts them into a ViewPager through a state-saving adapter and attaches
 * a MagicIndicator tab strip above it. The strip's adapter reads getTitles() whenever it needs a
 * count or a label, and tapping a tab moves the pager, while ViewPagerHelper keeps the strip in
 * step with swipes. Overridable hooks set the starting page, the navigator's adjust mode, the
 * indicator line's mode and whether the divider view shows.
 */
package function.base.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.qcdl.foundation.R;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public abstract class BaseMagicIndicatorPagerFragment extends BaseFragment {
    /**
     * Created in initView, so it stays null until onActivityCreated has run.
     */
    protected PageAdapter pageAdapter;
    protected MagicIndicator magicIndicator;
    protected ViewPager viewPager;
    protected View view_line;

    protected abstract ArrayList<Fragment> fragmentClasses();

    protected abstract String[] getTitles();

    /**
     * The returned index is passed to setCurrentItem only after the adapter and indicator are
     * bound, so the strip highlights the same page.
     */
    protected int setCurrentPosition() {
        return 0;
    }

    /**
     * Handed straight to CommonNavigator.setAdjustMode when the navigator is built.
     */
    protected boolean setAdjustMode() {
        return false;
    }

    /**
     * Read once for each LinePagerIndicator that getIndicator creates.
     */
    protected int getIndicatorMode(){
        return LinePagerIndicator.MODE_WRAP_CONTENT;
    }

    protected class PageAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        private List<CharSequence> titles = new ArrayList<>();

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The fragment and the title go into this adapter's own lists, which getItem, getCount
         * and getPageTitle read.
         */
        public void addFragment(Fragment fragment, CharSequence title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_magicindicator_pager;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView() is read here because the layout from getLayoutId has been inflated by the time
        // the activity is created.
        initView(getView());
    }

    private void initView(View view) {

        magicIndicator = view.findViewById(R.id.magic_indicator);
        viewPager = view.findViewById(R.id.viewPager);
        view_line = view.findViewById(R.id.view_line);

        if (setBarLineIsVisible()){
            view_line.setVisibility(View.VISIBLE);
        }else {
            view_line.setVisibility(View.GONE);
        }

        // The child fragment manager makes the pages children of this fragment rather than of the
        // activity.
        pageAdapter = new PageAdapter(getChildFragmentManager());

        String[] titles = getTitles();

        // Each title needs a fragment at the same index in fragmentClasses(), or get(m) throws.
        for (int m = 0; m < titles.length; m++) {
            // fragmentClasses() is called again on every pass, so an implementation that builds a
            // new list each call creates a whole list per title and keeps only the m-th fragment.
            pageAdapter.addFragment(fragmentClasses().get(m), titles[m]);
        }

        viewPager.setAdapter(pageAdapter);

        magicIndicator.setBackgroundColor(Color.WHITE);

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(setNavigatorAdapter());
        commonNavigator.setAdjustMode(setAdjustMode());


        magicIndicator.setNavigator(commonNavigator);
        // Binding after setNavigator lets pager scroll and selection events move the indicator.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // The limit equals the page count, so with 3 titles every page stays built instead of only
        // the current page and its neighbours.
        viewPager.setOffscreenPageLimit(titles.length);

        //传递当前在第几
        viewPager.setCurrentItem(setCurrentPosition());
    }

    /**
     * @return Boolean
     * @description 设置线条是否可见
     */
    public Boolean setBarLineIsVisible() {
        // Overriding to false hides view_line with GONE, so it takes no layout space.
        return true;
    }

    protected CommonNavigatorAdapter setNavigatorAdapter() {

        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Titles are read again rather than cached, so this count must equal the number of
                // pages added in initView.
                return getTitles().length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView commonPagerTitleView = new SimplePagerTitleView(context);
                commonPagerTitleView.setText(getTitles()[index]);
                commonPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                commonPagerTitleView.setSelectedColor(Color.parseColor("#FF5760"));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The final index captured per tab lets a tap select the matching pager
                        // page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(getIndicatorMode());
                // The line height is 2 dp, converted to pixels for the current screen density.
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(Color.parseColor("#FF5760"));
                return indicator;
            }
        };
    }
}
