/*
 * Serves pages and tab titles by index from two lists held by reference, so changes to those lists
 * show only after the pager is notified.
 */
package function.widget.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment pager adapter with one title per page.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments;
    private final List<String> titles;

    public BaseFragmentAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments, List<String> titles) {
        // Only the page in view is resumed; the others are held at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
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
        // titles needs an entry for every fragment position, or this lookup throws.
        return titles.get(position);
    }
}
