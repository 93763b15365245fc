/*
 * Supplies a fixed list of already created Fragments to a ViewPager through FragmentPagerAdapter.
 * Page count and page content come straight from the list given to the constructor.
 */
package app.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public final class PagerFragmentAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments;

    public PagerFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for pages it has not added yet. Replacing an entry
        // in the list later does not replace a page already shown.
        return fragments.get(position);
    }
}
