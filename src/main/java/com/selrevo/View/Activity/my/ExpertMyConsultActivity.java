/*
 * Shows a three-tab pager of consultation lists. onCreate binds the views and calls init, which
 * builds the tab titles and three fragments, styles the tab strip and attaches an adapter to the
 * ViewPager linked with the TabLayout. The adapter is kept in a field because onResume notifies it
 * again each time the screen comes back to the foreground. The back control only finishes the
 * activity.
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
import com.selrevo.View.Fragment.ExpertConsultFragment;
import com.selrevo.View.Fragment.ExpertConsultWanchengFragment;
import com.selrevo.View.Fragment.ExpertConsultYiChangFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家我的咨询页面
 * **/
public class ExpertMyConsultActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.tb_consult)
    TabLayout tbConsult;
    @BindView(R.id.vp_consult)
    ViewPager vpConsult;


    /**
     * Set once in init during onCreate, and onResume always follows onCreate, so it is non-null
     * when notified.
     */
    private NetSchoolCourseDetailsFragmentAdapter adapter;
    private List<Fragment> fragmentList;
    private List<String> tabList;
    private String tag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_expertmyconsult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to follow super.onCreate, because the required lookups search the window and
        // throw if the layout is not in it yet.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.notifyDataSetChanged();
    }

    private void init() {

        modularTitle.setText("我收到的咨询");
        tabList = new ArrayList<>();
        tabList.add("进行时");
        tabList.add("已完结");
        tabList.add("异常订单");

        // Linking before setAdapter works because TabLayout listens for the pager's adapter being
        // set and builds its tabs from that adapter at that point.
        tbConsult.setupWithViewPager(vpConsult);
        //设置滑动tab中线
        LinearLayout linearLayout = (LinearLayout) tbConsult.getChildAt(0);
        // The cast relies on TabLayout's first child being the strip that holds the tab views.
        // SHOW_DIVIDER_MIDDLE draws dividers only between tabs, and the padding insets each
        // divider by 30 px at top and bottom.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(30);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.shape_coursedetails_line));

        // With three tabs the limit is 3, which is more than the largest distance between pages
        // (2), so no tab's fragment is torn down while swiping.
        vpConsult.setOffscreenPageLimit(tabList.size());

        ExpertConsultFragment jinxingzhongConsultFragment = new ExpertConsultFragment();
        ExpertConsultWanchengFragment yiwanjieConsultFragment = new ExpertConsultWanchengFragment();
        ExpertConsultYiChangFragment expertConsultYiChangFragment = new ExpertConsultYiChangFragment();

        // Order must match tabList: index 0 pairs the first title with ExpertConsultFragment,
        // index 1 with ExpertConsultWanchengFragment, and index 2 with
        // ExpertConsultYiChangFragment.
        fragmentList = new ArrayList<>();
        fragmentList.add(jinxingzhongConsultFragment);
        fragmentList.add(yiwanjieConsultFragment);
        fragmentList.add(expertConsultYiChangFragment);


        adapter = new NetSchoolCourseDetailsFragmentAdapter(getSupportFragmentManager(), fragmentList, tabList);

        vpConsult.setAdapter(adapter);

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
