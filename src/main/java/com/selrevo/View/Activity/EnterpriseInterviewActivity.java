/*
 * Shows the expert column page: a header with back, an "all" link and a search bar, above a tab
 * strip and a ViewPager with two pages, video and text. onCreate wires the header clicks, builds
 * one tab entry per title from three parallel arrays, and then calls initFrag. initFrag creates
 * the two fragments, gives the pager its adapter, turns off swiping and links the tab strip and
 * pager in both directions. Because swiping is off, a tab tap is the user's way to change page.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.View.Fragment.ColumnTextFragment1;
import com.selrevo.View.Fragment.ColumnVideoFragment1;
import com.selrevo.customView.ViewPagerForScrollView;
import com.selrevo.shoppingMall.Adapter.FragmentViewPageAdapder;
import com.selrevo.shoppingMall.Bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * 功能: 专家专栏title
 */

public class EnterpriseInterviewActivity extends BaseActivity {

    private LinearLayout iv_back;
    private TextView modular_title;
    private TextView all_column;
    private TextView etSearch;
    private RelativeLayout rl_srarch_edittext;
    private ColumnVideoFragment1 columnVideoFragment;
    private ColumnTextFragment1 columnTextFragment;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * mTitles, mIconSelectIds and mIconUnselectIds are parallel arrays: index 0 is the video tab
     * and index 1 is the text tab. The tab loop reads all three at the same index, so the icon
     * arrays must be at least as long as mTitles.
     */
    private String[] mTitles = {"视频", "图文"};
    private int[] mIconUnselectIds = {
            R.mipmap.icon_xiangqing2, R.mipmap.icon_pingjia2};
    private int[] mIconSelectIds = {
            R.mipmap.icon_xiangqing1, R.mipmap.icon_pingjia1};
    private CommonTabLayout commonTabLayout;
    /**
     * The order of the fragments must match the tab order, because tab position n selects pager
     * page n.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ViewPagerForScrollView viewpagerFrag;

    @Override
    protected String getPageName() {
        return "专家专栏列表";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_enterprise_interview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        iv_back = (LinearLayout) findViewById(R.id.iv_back);
        modular_title = (TextView) findViewById(R.id.modular_title);
        modular_title.setText("专家专栏");
        all_column = (TextView) findViewById(R.id.all_column);
        all_column.setVisibility(View.VISIBLE);
        all_column.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EnterpriseInterviewActivity.this, AllExpertsActivity.class);
                startActivity(intent);
            }
        });
        etSearch = (TextView) findViewById(R.id.et_search);
        rl_srarch_edittext = (RelativeLayout) findViewById(R.id.rl_srarch_edittext);
        // Back only finishes this screen and returns to whatever was below it.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EnterpriseInterviewActivity.this, SearchEnterpriseInterviewActivity.class);
                startActivity(intent);
            }
        });
        // The search text and its surrounding container open the same search screen, so a tap
        // anywhere on the search bar navigates.
        rl_srarch_edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EnterpriseInterviewActivity.this, SearchEnterpriseInterviewActivity.class);
                startActivity(intent);
            }
        });


        //初始化tablayout
        commonTabLayout = (CommonTabLayout) findViewById(R.id.tablayout_holder);
        viewpagerFrag = (ViewPagerForScrollView) findViewById(R.id.vp_fragment);
        // With two titles this adds two entries, for example ("视频", icon_xiangqing1,
        // icon_xiangqing2), passing the title, then the selected icon, then the unselected icon.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        commonTabLayout.setTabData(mTabEntities);
        // initFrag uses commonTabLayout and viewpagerFrag, so it must run after both have been
        // found above.
        initFrag();
    }

    //初始化fragment切换
    private void initFrag() {

        Bundle bundle = new Bundle();
        // Both fragments get this same Bundle instance, each with userId 0.
        bundle.putInt("userId", 0);
        columnVideoFragment = new ColumnVideoFragment1();
        columnVideoFragment.setArguments(bundle);

        // Added first, so the video fragment is pager page 0 and lines up with tab 0, "视频".
        mFragments.add(columnVideoFragment);

        columnTextFragment = new ColumnTextFragment1();
        columnTextFragment.setArguments(bundle);

        mFragments.add(columnTextFragment);


        //初始化ViewPager
        viewpagerFrag.setOffscreenPageLimit(2);
        //给ViewPager添加适配器
        viewpagerFrag.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(), mFragments, new ArrayList<String>() {
        }));
        //禁止ViewPager左右滑动
        viewpagerFrag.setScrollble(false);

        // A tab tap moves the pager to the same position. With swiping disabled, this listener is
        // what changes pages.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            //点击Tab选择
            @Override
            public void onTabSelect(int position) {
                viewpagerFrag.setCurrentItem(position);
            }

            // Tapping the tab that is already selected does nothing.
            @Override
            public void onTabReselect(int position) {

            }
        });
        // When the pager's page changes by any route, the highlighted tab follows it, keeping the
        // two in sync.
        viewpagerFrag.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            //滑动Viewpager时切换Tab
            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


}
