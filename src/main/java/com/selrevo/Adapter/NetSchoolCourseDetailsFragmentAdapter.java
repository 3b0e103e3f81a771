/*
 * Supplies a ViewPager with a fixed list of fragments and a matching list of page titles, both
 * indexed by page position.
 */
package com.selrevo.Adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class NetSchoolCourseDetailsFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> arrayViewPageFragment;
    private List<String> titleList;

    public NetSchoolCourseDetailsFragmentAdapter(FragmentManager fm, List<Fragment> arrayViewPageFragment,
                                                 List<String> titleList) {
        super(fm);
        this.arrayViewPageFragment = arrayViewPageFragment;

        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int i) {
        return arrayViewPageFragment.get(i);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, so titleList must hold at least as
        // many entries, or getPageTitle fails with an index error.
        return arrayViewPageFragment == null ? 0 : arrayViewPageFragment.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
