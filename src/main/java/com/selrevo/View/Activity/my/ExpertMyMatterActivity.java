/*
 * Shows the expert's replied questions in three tabs that all use the same fragment class.
 * onCreate binds the views, sets the title and calls init. init builds the titles, styles the tab
 * strip, creates three ExpertMatterFragment instances that differ only in an int "type" argument,
 * and attaches them to the ViewPager linked with the TabLayout. The adapter is only a local
 * variable and is never notified again after creation. Back finishes the activity.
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
import com.selrevo.View.Fragment.ExpertMatterFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ExpertMyMatterActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.tb_matter)
    TabLayout tbMatter;
    @BindView(R.id.vp_matter)
    ViewPager vpMatter;


    private List<Fragment> fragmentList;
    private List<String> tabList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mymatter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Works only because ButterKnife.bind has just filled modularTitle; placed above bind, it
        // would hit a null field.
        modularTitle.setText("我回复的问题");

        init();
    }

    private void init() {

        tabList = new ArrayList<>();
        tabList.add("全部");
        tabList.add("进行时");
        tabList.add("已完结");


        tbMatter.setupWithViewPager(vpMatter);
        //设置滑动tab中线
        LinearLayout linearLayout = (LinearLayout) tbMatter.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(30);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_coursedetails_line));
        // A limit of 3 with three pages keeps every tab's fragment alive, so the two sibling lists
        // are not rebuilt while swiping.
        vpMatter.setOffscreenPageLimit(tabList.size());

        ExpertMatterFragment allMatterFragment = new ExpertMatterFragment();
        // Arguments are attached before the adapter adds the fragment, which is when setArguments
        // has to be called.
        Bundle bundle = new Bundle();
        // Each type value equals the fragment's tab index, so the fragment at position 1 gets type
        // 1 and sits under the second title.
        bundle.putInt("type",0);//全部问题
        allMatterFragment.setArguments(bundle);

        ExpertMatterFragment tobeEavlauteFragment = new ExpertMatterFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type",1);//进行时
        tobeEavlauteFragment.setArguments(bundle1);

        ExpertMatterFragment overMatterFragment = new ExpertMatterFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type",2);//已完结
        overMatterFragment.setArguments(bundle3);

        fragmentList = new ArrayList<>();
        fragmentList.add(allMatterFragment);
        fragmentList.add(tobeEavlauteFragment);
        fragmentList.add(overMatterFragment);

        NetSchoolCourseDetailsFragmentAdapter adapter = new NetSchoolCourseDetailsFragmentAdapter(getSupportFragmentManager(), fragmentList, tabList);
        vpMatter.setAdapter(adapter);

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
