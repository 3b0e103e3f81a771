/*
 * Hosts two child pages, SameCityFragment and BusinessCircleFragment, in a swipeable pager with a
 * sliding tab strip. On a fresh start both children are created. After the fragment is re-created,
 * they are fetched back from the child fragment manager under the keys that onSaveInstanceState
 * wrote. mFragments and mTitles share positions, so the adapter serves page and title from the
 * same index. The fragment registers with EventBus while its view is made and unregisters in
 * onDestroy. It also gets the shared preferences and their editor from LocalStore.
 */
package com.selrevo.View.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrevo.R;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.LocalStore;
import com.selrevo.customView.MyViewPage;
import com.selrevo.local.fragment.SameCityFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

/**
 * 本地
 */
public class LocalFragment extends Fragment {


    @BindView(R.id.local_viewpager)
    MyViewPage localViewpager;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.top_bg_rl)
    RelativeLayout topBgRl;


    //Fragments 集合
    private ArrayList<Fragment> mFragments;

    //ViewPage适配器
    private MyPagerAdapter mAdapter;

    //同城重要字段
    private SameCityFragment sameCityFragment;

    //商圈重要字段
    private BusinessCircleFragment businessCircleFragment;

    private Context context;

    //缓存
    private SharedPreferences sharedPreferences;

    private SharedPreferences.Editor editor;

    private Unbinder unbinder;
    private FragmentManager manager;
    private FragmentTransaction ft;

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_local, null);
        //在fragment中需要将布局解析，不能用setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroy, not with onDestroyView, so a view made again
        // for the same fragment finds it registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        context = getContext();
        // The local LocalStore has the same name as the field, so this. is needed to reach the
        // field on the next two lines.
        LocalStore sharedPreferences = new LocalStore(getContext());
        this.sharedPreferences = sharedPreferences.LocalShared();
        this.editor = sharedPreferences.LocalEditor();
        mFragments = new ArrayList<>();
        if (savedInstanceState != null) {
            // The keys must match the ones used in onSaveInstanceState, and the casts assume that
            // those keys still hold these types.
            sameCityFragment = (SameCityFragment) getChildFragmentManager().getFragment(savedInstanceState, "sameCityFragment");
            businessCircleFragment = (BusinessCircleFragment) getChildFragmentManager().getFragment(savedInstanceState, "businessCircleFragment");
            // Both go into the pager list. The restored ones are added already, and the adapter
            // finds them by tag and attaches them again instead of asking getItem.
            mFragments.add(sameCityFragment);
            mFragments.add(businessCircleFragment);
            // Both branches fill mFragments before initOther, because the adapter and the
            // offscreen limit read its size.
            initOther();
        } else {
            initFragment();
            initOther();
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Each child that exists is stored under the key that onCreateView reads back; a child
        // that was never created is left out.
        if (sameCityFragment != null) {
            getChildFragmentManager().putFragment(outState, "sameCityFragment", sameCityFragment);
        }
        if (businessCircleFragment != null) {
            getChildFragmentManager().putFragment(outState, "businessCircleFragment", businessCircleFragment);
        }
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {

    }


    /**
     * getPageTitle indexes this array with the same position as mFragments, so both must keep the
     * same length and order: position 0 is SameCityFragment.
     */
    private String[] mTitles = {"同城供求", "本地商圈"};

    private void initOther() {
        // With two pages the limit is 2, so the pager keeps both pages alive while the user
        // switches between them.
        localViewpager.setOffscreenPageLimit(mFragments.size());
        // The child fragment manager is used because the pages are nested inside this fragment and
        // must be saved and restored with it.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        localViewpager.setAdapter(mAdapter);
        // setViewPager takes its tab titles from the adapter, so the adapter must be set on the
        // pager first.
        slidingTabLayout.setViewPager(localViewpager);


        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                localViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        localViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Each newly selected page position is handed to MyViewPage.reMeasureCurrentPage.
                localViewpager.reMeasureCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * The order of the adds fixes each child's tab position and its title in mTitles.
     */
    private void initFragment() {

        sameCityFragment = new SameCityFragment();
        businessCircleFragment = new BusinessCircleFragment();
        mFragments.add(sameCityFragment);
        mFragments.add(businessCircleFragment);


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the bound view fields to null. The EventBus registration stays until
        // onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void Event(MessageEvent event) {

    }


    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Follows the list, so a third fragment would also need a third title in mTitles.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }


    }
}
