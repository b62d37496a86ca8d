/*
 * Hosts fragment pages in a ViewPager under a TabPageIndicator. Subclasses give titles and
 * fragments. onCreate pairs them into a PageAdapter, attaches the pager to the tab indicator, and
 * then sets the indicator mode. It routes tab clicks to the pager and opens on
 * setCurrentPosition().
 */
package function.base.activity;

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
import function.widget.tabpagerindictor.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNavPagerActivity extends BaseActivity {
    protected TabPageIndicator tabPageIndicator;
    protected View view_line;
    protected ViewPager viewPager;
    /**
     * Private, unlike the other view fields, so subclasses cannot reach the adapter.
     */
    private PageAdapter pageAdapter;
    protected abstract String[] getTitles();
    /**
     * Read once per title; PageAdapter keeps the fragments in a list of its own.
     */
    protected abstract ArrayList<Fragment> fragmentClasses();
    /**
     * Index of the page shown first; applied after the adapter and tab listener are in place.
     */
    protected  int setCurrentPosition(){
        return 0;
    }
    /**
     * Handed to the indicator once in onCreate, after setViewPager.
     */
    protected TabPageIndicator.IndicatorMode getIndicatorMode(){
        return TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_nav_pager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabPageIndicator = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewPager);
        view_line = findViewById(R.id.view_line);
        pageAdapter = new PageAdapter(getSupportFragmentManager());
        String titles[] = getTitles();
        // Needs at least titles.length fragments.
        for (int i = 0; i < titles.length; i++) {
            // fragmentClasses() is called again on each pass, so a subclass that builds a new list
            // per call creates all its fragments once per title.
            pageAdapter.addFragment(fragmentClasses().get(i), titles[i]);
        }
        viewPager.setAdapter(pageAdapter);
        tabPageIndicator.setViewPager(viewPager);
        tabPageIndicator.setIndicatorMode(getIndicatorMode());
        // Tab taps move the pager to the tapped position.
        tabPageIndicator.setOnTabClickListener(new TabPageIndicator.OnTabClickListener() {
            @Override
            public void onClick(int position) {
                viewPager.setCurrentItem(position);
            }
        });
        // No offscreen limit is set, so ViewPager keeps its default of one page on each side of
        // the current one.
        viewPager.setCurrentItem(setCurrentPosition());

    }
    /**
     * The adapter keeps its pages and its titles in lists of its own.
     */
    protected class PageAdapter extends FragmentStatePagerAdapter {
        /**
         * Filled in parallel by addFragment, so index i holds page i and its title.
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
            // Returns the stored fragment instance for the position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count equals the number of addFragment calls.
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
