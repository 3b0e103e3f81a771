/*
 * Hosts two fragments in a ViewPager under a CommonTabLayout. onCreate reads storeUserId, userId
 * and the starting tab from the launching intent, gives both fragments the same argument bundle,
 * and keeps the tab bar and the pager in step both ways through a tab-select listener and a
 * page-change listener. The binding made in onCreate is released in onDestroy.
 */
package com.selrevo.local.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.local.fragment.AskbuyFragment;
import com.selrevo.local.fragment.SupplyFragment;
import com.selrevo.shoppingMall.Adapter.FragmentViewPageAdapder;
import com.selrevo.shoppingMall.Bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class MoreSupplyDemandActivity extends BaseActivity {
    private int storeUserId;
    private String userId;
    private Unbinder bind;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.tablayout_holder)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.vp_fragment)
    ViewPager viewpagerFrag;

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * mTitles, mIconSelectIds and mIconUnselectIds are read at the same index when the tabs are
     * built, so they must stay the same length, and tab i selects page i of mFragments.
     */
    private String[] mTitles = {"供货信息", "求购信息"};
    private int[] mIconUnselectIds = {
            R.mipmap.icon_xiangqing2, R.mipmap.icon_pingjia2
    };
    private int[] mIconSelectIds = {
            R.mipmap.icon_xiangqing1, R.mipmap.icon_pingjia1
    };
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private SupplyFragment supplyFragment;
    private AskbuyFragment askbuyFragment;


    @Override
    protected String getPageName() {
        return "企业供求信息查看更多";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_supply_demand;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bind = ButterKnife.bind(this);
        Intent intent = getIntent();
        // Missing extras fall back to 0 for storeUserId and the start tab, and to null for userId,
        // which is passed on to the fragments.
        storeUserId = intent.getIntExtra("storeUserId", 0);
        userId = intent.getStringExtra("userId");
        int show_position = intent.getIntExtra("show_position", 0);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        modularTitle.setText("供求信息");

        // Both fragments receive this same Bundle object as their arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("storeUserId", storeUserId);
        bundle.putString("userId", userId);

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        commonTabLayout.setTabData(mTabEntities);
        supplyFragment = new SupplyFragment();
        supplyFragment.setArguments(bundle);
        mFragments.add(supplyFragment);
        askbuyFragment = new AskbuyFragment();
        askbuyFragment.setArguments(bundle);
        mFragments.add(askbuyFragment);
        // A limit equal to the page count keeps both fragments alive while switching tabs instead
        // of rebuilding their views.
        viewpagerFrag.setOffscreenPageLimit(mFragments.size());
        viewpagerFrag.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(), mFragments, new ArrayList<String>() {

        }));

        // Both widgets are set to show_position before the listeners are attached, so this first
        // selection triggers neither callback.
        commonTabLayout.setCurrentTab(show_position);
        viewpagerFrag.setCurrentItem(show_position);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                commonTabLayout.setCurrentTab(position);
                viewpagerFrag.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Swipes move the tab bar and tab taps move the pager; onPageSelected fires only when the
        // page actually changes, so the two listeners don't loop.
        viewpagerFrag.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }
}
