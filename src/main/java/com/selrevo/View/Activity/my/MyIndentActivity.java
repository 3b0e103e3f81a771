/*
 * Hosts the order screens as a tab bar over a ViewPager with four fragments: unpaid, unfinished,
 * finished and all. init builds a list of titles and a list of fragments in the same order and
 * hands both to one adapter, so entry i of each list belongs together. A shared static view pool
 * is sized in onCreate and emptied in onDestroy.
 */
package com.selrevo.View.Activity.my;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrevo.Adapter.NetSchoolCourseDetailsFragmentAdapter;
import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.View.Fragment.IndentAllFragment;
import com.selrevo.View.Fragment.IndentOverFragment;
import com.selrevo.View.Fragment.IndentUnOverFragment;
import com.selrevo.View.Fragment.IndentUnpaidFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */

public class MyIndentActivity extends BaseActivity {


    @BindView(R.id.indent_tablayout)
    TabLayout indentTablayout;
    @BindView(R.id.vp_indent)
    ViewPager vpIndent;
    private List<String> titleGathe;
    /**
     * Static, so one pool outlives each activity instance and can be reached from any class;
     * onDestroy clears it so the views it holds are dropped along with the screen.
     */
    public static RecyclerView.RecycledViewPool recycledViewPool =new RecyclerView.RecycledViewPool();

    @Override
    protected String getPageName() {
        return "我的订单";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_indent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Keeps at most 20 recycled views of view type 0 in the pool.
        recycledViewPool.setMaxRecycledViews(0,20);
        init();
    }

    private void init() {
        titleGathe = new ArrayList<>();
        titleGathe.add("待支付");
        titleGathe.add("未完成");
        titleGathe.add("已完成");
        titleGathe.add("全部");
        // Linked before the adapter is set; TabLayout picks up the adapter when it is set later
        // and builds its tabs from the adapter's page titles.
        indentTablayout.setupWithViewPager(vpIndent);
        List<Fragment> arrayViewPageFragment = new ArrayList<>();
        IndentAllFragment allFragment = new IndentAllFragment();
        IndentOverFragment overFragment = new IndentOverFragment();
        IndentUnOverFragment unOverFragment = new IndentUnOverFragment();
        IndentUnpaidFragment unpaidFragment = new IndentUnpaidFragment();
        // This order must match titleGathe: unpaid, unfinished, finished, all.
        arrayViewPageFragment.add(unpaidFragment);
        arrayViewPageFragment.add(unOverFragment);
        arrayViewPageFragment.add(overFragment);
        arrayViewPageFragment.add(allFragment);
        NetSchoolCourseDetailsFragmentAdapter courseDetailsAdapter = new NetSchoolCourseDetailsFragmentAdapter(getSupportFragmentManager(), arrayViewPageFragment, titleGathe);
        vpIndent.setAdapter(courseDetailsAdapter);
    }

    @OnClick({R.id.ibtn_myindent_back, R.id.ibtn_myindent_back_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_myindent_back:
            // Both back buttons close the screen.
            case R.id.ibtn_myindent_back_1:
                finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recycledViewPool.clear();
    }
}
