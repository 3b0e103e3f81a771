/*
 * Shows the user's questions as four tabs over a ViewPager. Each page is an AllMatterFragment,
 * told which list to show by an int "type" argument. init reads the "tag" extra, then builds
 * titles and fragments in matching order and adds dividers to the tab strip. It then sets the
 * adapter and finally jumps to the page the tag names. The jump comes after setAdapter because the
 * current item is chosen from the adapter's pages.
 */
package com.selrevo.View.Activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrevo.Adapter.NetSchoolCourseDetailsFragmentAdapter;
import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.View.Fragment.AllMatterFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的问题
 */

public class MyMatterActivity extends BaseActivity {


    @BindView(R.id.tb_matter)
    TabLayout tbMatter;
    @BindView(R.id.vp_matter)
    ViewPager vpMatter;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    private List<String> tabList;
    /**
     * Start-page key from the launching intent; it must be present, because switching on a null
     * string throws NullPointerException.
     */
    private String tag;
    private List<Fragment> fragmentList;


    @Override
    public int getLayoutId() {
        return R.layout.activity_mymatter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        modularTitle.setText("我的问题");
        init();
    }

    private void init() {
        tag = getIntent().getStringExtra("tag");
        tabList = new ArrayList<>();
        tabList.add("全部");
        tabList.add("待付费");
        tabList.add("进行时");
        tabList.add("待评价");

        tbMatter.setupWithViewPager(vpMatter);
        // The tab strip's first child is the LinearLayout holding the tab views; dividers are
        // drawn only between tabs, inset 30 pixels at each end.
        LinearLayout linearLayout = (LinearLayout) tbMatter.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(30);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_coursedetails_line));

        // A limit of 4 with 4 pages keeps every fragment alive, so switching tabs never recreates
        // a page.
        vpMatter.setOffscreenPageLimit(tabList.size());
        // Each page's "type" equals its index: 0 to 3, in the order the fragments are added to
        // fragmentList.
        AllMatterFragment allMatterFragment = new AllMatterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        allMatterFragment.setArguments(bundle);
        AllMatterFragment tobeEavlauteFragment = new AllMatterFragment();
        Bundle tobeEavlauteBundle = new Bundle();
        tobeEavlauteBundle.putInt("type", 1);
        tobeEavlauteFragment.setArguments(tobeEavlauteBundle);
        AllMatterFragment tobePaidMatterFragment = new AllMatterFragment();
        Bundle tobePaidBundle = new Bundle();
        tobePaidBundle.putInt("type", 2);
        tobePaidMatterFragment.setArguments(tobePaidBundle);
        AllMatterFragment underwayMatterFragment = new AllMatterFragment();
        Bundle underwayBundle = new Bundle();
        underwayBundle.putInt("type", 3);
        underwayMatterFragment.setArguments(underwayBundle);
        fragmentList = new ArrayList<>();
        fragmentList.add(allMatterFragment);
        fragmentList.add(tobeEavlauteFragment);
        fragmentList.add(tobePaidMatterFragment);
        fragmentList.add(underwayMatterFragment);
        NetSchoolCourseDetailsFragmentAdapter fragmentAdapter = new NetSchoolCourseDetailsFragmentAdapter(getSupportFragmentManager(), fragmentList, tabList);
        vpMatter.setAdapter(fragmentAdapter);

        // Maps the tag to a page index: "tobeeavluate" gives 3, "tobepai" 1, "underway" 2 and
        // "all" 0; any other value leaves the pager on page 0.
        switch (tag) {
            case "tobeeavluate":
                vpMatter.setCurrentItem(3);
                break;
            case "tobepai":
                vpMatter.setCurrentItem(1);
                break;
            case "underway":
                vpMatter.setCurrentItem(2);
                break;
            case "all":
                vpMatter.setCurrentItem(0);
                break;
            default:
                break;

        }

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

    }

}
