/*
 * Shows two tabs, each backed by a fragment in a ViewPager, and keeps the tab strip and the pager
 * on the same index in both directions. onCreate finds the views and builds one tab entity per
 * title from parallel arrays. initFrag then creates the fragments, attaches them through an
 * adapter and wires both listeners.
 */
package com.selrevo.local.activity.myAbout;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.shoppingMall.Adapter.FragmentViewPageAdapder;
import com.selrevo.shoppingMall.Bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 我的发布
 */
public class MyReleaseActivity extends BaseActivity {

    private LinearLayout iv_back;
    private TextView modular_title;
    private CommonTabLayout commonTabLayout;
    private ViewPager viewpagerFrag;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * mTitles, mIconSelectIds and mIconUnselectIds are read by the same index, so they must keep
     * the same length; a shorter icon array would throw ArrayIndexOutOfBoundsException in the
     * loop.
     */
    private String[] mTitles = {"帖子消息", "专家专栏"};
    private int[] mIconUnselectIds = {
            R.mipmap.icon_xiangqing2, R.mipmap.icon_pingjia2};
    private int[] mIconSelectIds = {
            R.mipmap.icon_xiangqing1, R.mipmap.icon_pingjia1};

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ReleasePostFragment releasePostFragment;
    private ReleaseColumnFragment releaseColumnFragment;

    @Override
    protected String getPageName() {
        return "我的发布";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_release;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        iv_back = (LinearLayout) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        modular_title = (TextView) findViewById(R.id.modular_title);
        modular_title.setText("我的发布");


        //tablayout 样式
        commonTabLayout = (CommonTabLayout) findViewById(R.id.tablayout_holder);
        viewpagerFrag = (ViewPager) findViewById(R.id.vp_fragment);

        //添加tab选项卡
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        commonTabLayout.setTabData(mTabEntities);


        initFrag();
    }


    private void initFrag() {

        //第一个Fragment
        releasePostFragment = new ReleasePostFragment();
        mFragments.add(releasePostFragment);

        //第二个Fragment
        releaseColumnFragment = new ReleaseColumnFragment();
        mFragments.add(releaseColumnFragment);


        // With only two pages, a limit of 2 keeps both fragments' views retained while switching
        // tabs.
        viewpagerFrag.setOffscreenPageLimit(2);
        // The adapter receives an empty titles list; the visible labels come from mTabEntities.
        // Page i must match tab i.
        viewpagerFrag.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(),
                mFragments, new ArrayList<String>() {
        }));

        // Tab and page indexes match because mFragments was filled in the same order as mTitles,
        // so tab 1 shows ReleaseColumnFragment.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpagerFrag.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // This mirrors the tab listener in the other direction, so swiping to page 0 highlights
        // tab 0; only onPageSelected does anything.
        viewpagerFrag.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


    }

}
