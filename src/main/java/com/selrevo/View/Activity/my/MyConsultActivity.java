/*
 * Shows the user's consultations in three tabs, each a ConsultFragment whose arguments carry an
 * int type of 1, 2 or 3. The fragments are paged by a ViewPager that is linked to a TabLayout.
 * Titles and fragments are built in the same order, so index 0 is 待付款 with type 1, index 1 is 进行时
 * with type 2, and index 2 is 已完结 with type 3. The intent's tag extra picks the starting tab; a
 * string matching none of the cases leaves the pager on its first page.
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
import com.selrevo.View.Fragment.ConsultFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyConsultActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.tb_consult)
    TabLayout tbConsult;
    @BindView(R.id.vp_consult)
    ViewPager vpConsult;
    /**
     * Read from the launching intent; chooses which tab is shown first.
     */
    private String tag;

    private List<String> tabList;
    private List<Fragment> fragmentList;


    @Override
    public int getLayoutId() {
        return R.layout.activity_myconsult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        init();
    }

    private void init() {
        modularTitle.setText("我的咨询");
        tag = getIntent().getStringExtra("tag");
        tabList = new ArrayList<>();
        tabList.add("待付款");
        tabList.add("进行时");
        tabList.add("已完结");
        //把TabLayout和viewpager结合起来
        tbConsult.setupWithViewPager(vpConsult);
        //设置分割线
        LinearLayout linearLayout = (LinearLayout) tbConsult.getChildAt(0);
        //设置分割线样式为中间分割
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        //设置分割线的内边距
        linearLayout.setDividerPadding(30);
        //设置分割线样式
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(MyConsultActivity.this, R.drawable.shape_coursedetails_line));

        // Keeps all three fragments alive off screen, so switching tabs does not recreate them.
        vpConsult.setOffscreenPageLimit(tabList.size());
        //创建各咨询状态页面的 fragment
        ConsultFragment daifukuanConsultFragment = new ConsultFragment();
        Bundle bundle1 = new Bundle();
        // Type 1 goes with the first title, just as types 2 and 3 below go with the second and
        // third.
        bundle1.putInt("type",1);
        daifukuanConsultFragment.setArguments(bundle1);

        ConsultFragment jinxingzhongConsultFragment = new ConsultFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type",2);
        jinxingzhongConsultFragment.setArguments(bundle2);

        ConsultFragment yiwanjieConsultFragment = new ConsultFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type",3);
        yiwanjieConsultFragment.setArguments(bundle3);

        //使用有参的构造方法,参数有 FragmentManager、List<Fragment> 和标题列表
        fragmentList = new ArrayList<>();
        fragmentList.add(daifukuanConsultFragment);
        fragmentList.add(jinxingzhongConsultFragment);
        fragmentList.add(yiwanjieConsultFragment);

        // Receives the titles along with the fragments, both lists in the same tab order.
        NetSchoolCourseDetailsFragmentAdapter fragmentAdapter = new NetSchoolCourseDetailsFragmentAdapter(getSupportFragmentManager(), fragmentList, tabList);
        //给Viewpager添加adapter
        vpConsult.setAdapter(fragmentAdapter);
        // Runs after the adapter is set, so setCurrentItem has pages to select; the three tag
        // values follow the tab order.
        switch (tag){

            case "daifukuan":
                vpConsult.setCurrentItem( 0);
                break;
            case "jinxingzhong":
                vpConsult.setCurrentItem( 1);
                break;
            case "yiwanjie":
                vpConsult.setCurrentItem( 2);
                break;
        }
    }


    /**
     * Only the back view is bound here, and it closes the screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }
}
