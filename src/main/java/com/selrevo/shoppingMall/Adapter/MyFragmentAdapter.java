/*
 * Serves a caller-built fragment list to ViewPager2 through FragmentStateAdapter, which attaches
 * the fragments to the given manager and lifecycle.
 */
package com.selrevo.shoppingMall.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2的Fragment适配器：第position页就是列表里的第position个Fragment。
 */
public class MyFragmentAdapter extends FragmentStateAdapter {

    private final List<Fragment> fragments;

    public MyFragmentAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // position runs from 0 to getItemCount() - 1, and the stored instance is returned, not a
        // new one.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero pages. The list is kept by reference, so changes to it need a
        // notify call.
        return fragments == null ? 0 : fragments.size();
    }
}
