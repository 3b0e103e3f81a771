/*
 * Builds a two-page screen where a ViewPager holds a LiveListFragment at index 0 and a
 * PlayBackListFragment at index 1, with a CommonTabLayout kept in step with it. onCreate binds the
 * views with ButterKnife, fills the pager in initFrag, adds two tab entries and then calls
 * even_Tab2Vp. even_Tab2Vp hands the entries to the tab bar and links the tab bar and the pager in
 * both directions. The stored user id is read from shared preferences with a default. A permission
 * result for request code 789 sets a flag in Constant, and onDestroy releases the bindings.
 */
package com.selrevo.LiveShow.Activity;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrevo.Base.BaseActivity;
import com.selrevo.LiveShow.Fragment.LiveListFragment;
import com.selrevo.LiveShow.Fragment.PlayBackListFragment;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.shoppingMall.Adapter.FragmentViewPageAdapder;
import com.selrevo.shoppingMall.Bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class LiveShowListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.tablayout_holder)
    CommonTabLayout tablayoutHolder;
    @BindView(R.id.vp_fragment)
    ViewPager vpFragment;
    @BindView(R.id.modularTitle)
    TextView modularTitle;

    /**
     * Page order here fixes the pager index, and it must match the order of mTabEntities so that
     * tab n and page n refer to the same content.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private Unbinder bind;
    private SharedPreferences sharedPreferences;
    private String userId;


    @Override
    protected String getPageName() {
        return "电商直播";
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_show_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come before initFrag and even_Tab2Vp, because both use the bound vpFragment
        // and tablayoutHolder fields, which are null until this call.
        bind = ButterKnife.bind(this);

        initFrag();
        modularTitle.setText("直播列表");
        // The two entries are added in the same order as the fragments in initFrag, so tab
        // position 0 selects the live list and position 1 selects the playback list.
        mTabEntities.add(new TabEntity("直播列表", R.mipmap.icon_8class_08, R.mipmap.icon_8class_08));
        mTabEntities.add(new TabEntity("直播回顾", R.mipmap.icon_8class_08, R.mipmap.icon_8class_08));
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        even_Tab2Vp();

        sharedPreferences = localStore.LocalShared();
        // Falls back to Constant.USER_DEFULT when the "userid" key has never been stored.
        userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);


    }


    private void initFrag() {
        LiveListFragment liveFragment = new LiveListFragment();
        mFragments.add(liveFragment);
        PlayBackListFragment playBackFragment = new PlayBackListFragment();
        mFragments.add(playBackFragment);

        // With two fragments the limit is 2, so neither page is torn down when the user switches,
        // and each keeps its state.
        vpFragment.setOffscreenPageLimit(mFragments.size());//预加载全部页面
        // The adapter gets the fragment list and an empty title list; the visible labels come from
        // the tab bar entries.
        vpFragment.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(), mFragments, new ArrayList<String>() {
        }));

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "111111";
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    private void even_Tab2Vp() {

        // This must run after both entries are added in onCreate, or the tab bar shows fewer tabs
        // than there are pages.
        tablayoutHolder.setTabData(mTabEntities);

        tablayoutHolder.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab tap moves the pager. The reverse link is onPageSelected below, so a swipe
                // also moves the tab highlight.
                vpFragment.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        vpFragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i("FanJava", "position:" + position + "====" + "onPageScrolled:" + positionOffset + "=====" + "positionOffsetPixels" + positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                tablayoutHolder.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The values 0, 1 and 2 are ViewPager's SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING
                // and SCROLL_STATE_SETTLING.
                switch (state) {
                    case 0:
                        Log.i("FanJava", "---->onPageScrollStateChanged无动作");
                        break;
                    case 1:
                        Log.i("FanJava", "---->onPageScrollStateChanged点击、滑屏");
                        break;
                    case 2:
                        Log.i("FanJava", "---->onPageScrollStateChanged释放");
                        break;
                }
            }
        });

        // Starts on the live list page.
        vpFragment.setCurrentItem(0);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 789) {
            // Only the first result is checked. An empty grantResults array, as happens when the
            // request is cancelled, is treated as a denial and sets the flag to 2.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Constant.LOGIN_W_H_TAG = 1;
            } else {
                ToastUtil.show(context, "请开启手机读写权限");
                Constant.LOGIN_W_H_TAG = 2;
            }
        }
        // Every result, whatever its request code, is still passed on to the superclass.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind clears the bound view fields and the back-button listener. A second call throws
        // IllegalStateException, as the binding class shows.
        bind.unbind();
    }
}
