/*
 * Serves ViewPager pages from a fragment list and tab titles from a parallel string list, both
 * indexed by the same position. getCount reads only the fragment list, treating null as zero
 * pages. The title list therefore needs at least as many entries as the fragment list.
 */
package com.selrevo.shoppingMall.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentViewPageAdapder extends FragmentPagerAdapter {

	private final List<Fragment> arrayViewPageFragment;
	private final List<String> titleGathe;
	@Override
	public CharSequence getPageTitle(int position) {
		return titleGathe.get(position);
	}
	
	
	public FragmentViewPageAdapder(FragmentManager fm,List<Fragment> arrayViewPageFragment,List<String> titleGathe) {
		super(fm);
		this.arrayViewPageFragment = arrayViewPageFragment;
        this.titleGathe = titleGathe;
	}

	@Override
	public Fragment getItem(int position) {
		return arrayViewPageFragment.get(position);
	}
	@Override
	public int getCount() {
		return arrayViewPageFragment==null?0:arrayViewPageFragment.size();
	}
	
	

	
	
	
}
