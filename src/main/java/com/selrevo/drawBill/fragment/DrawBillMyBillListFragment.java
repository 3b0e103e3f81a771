/*
 * Shows three invoice list pages in a swipeable pager kept in step with a tab bar. onCreateView
 * runs init, which binds the views, builds the tab entries and reads a one-shot flag from the
 * "kaipiaojindu" preferences. It then runs initFrag, which works out a list height and creates the
 * child pages, and then event, which links the tabs, the pager and the back control. When the flag
 * is set, the page opens on the second tab and empties that preference file, so the jump happens
 * once for each time the flag is written. Choosing a tab moves the pager, and swiping the pager
 * moves the tab.
 */
package com.selrevo.drawBill.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.ViewPager;

import com.selrevo.Base.BaseFragment;
import com.selrevo.R;
import com.selrevo.Utils.Utils;
import com.selrevo.customView.MyViewPage;
import com.selrevo.shoppingMall.Adapter.FragmentViewPageAdapder;
import com.selrevo.shoppingMall.Bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的发票
 */
public class DrawBillMyBillListFragment extends BaseFragment {
    private LinearLayout ivBack;
    private TextView modularTitle;
    private RelativeLayout topbar;   //    顶部视图
    private CommonTabLayout tabLayout;
    private ArrayList<CustomTabEntity> mTabEntities;
    private MyViewPage viewPager;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor1;

    /**
     * Loaded by init from preferences and read in onCreateView right after; defaults to false.
     */
    private boolean isShowTabWant = false;
    /**
     * mTitles and the two icon arrays are parallel by index, and init reads entry i of each, so
     * all three must keep the same length.
     */
    private String[] mTitles = {"待开票", "已开票", "全部"};
    private int[] mIconUnselectIds = {R.mipmap.icon_xiangqing2, R.mipmap.icon_pingjia2, R.mipmap.icon_gouwuche2};
    private int[] mIconSelectIds = {R.mipmap.icon_xiangqing1, R.mipmap.icon_pingjia1, R.mipmap.icon_gouwuche1};

    @Override
    protected String getPageName() {
        return "我的发票";
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drawbill_mybill_list_fragment, container, false);
        init(view);
        initFrag();
        event();
        // This check relies on init having loaded the flag and on initFrag having already given
        // the pager its pages.
        if (isShowTabWant){
            tabLayout.setCurrentTab(1);
            viewPager.setCurrentItem(1);
            // clear() removes every key in "kaipiaojindu", not just isShowTabWant. commit writes
            // synchronously, so the next visit reads false and opens on the first tab.
            editor1 = pref.edit();
            editor1.clear();
            editor1.commit();
        }
        return view;
    }

    private void event() {
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab to pager direction; onPageSelected below handles pager to tab.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                // Fires on every frame of a swipe, so this logs heavily while dragging.
                Log.i("FanJava", "position:" + i + "====onPageScrolled:" + v + "=====positionOffsetPixels" + i2);
            }

            @Override
            public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // 0, 1 and 2 are ViewPager's SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING and
                // SCROLL_STATE_SETTLING.
                switch (i){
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

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavController navController = Navigation.findNavController(v);
                Bundle bundle = new Bundle();
                // Back navigates forward to a named destination with an empty bundle rather than
                // popping, so the resulting back stack depends on that destination's navigation
                // graph settings.
                navController.navigate(R.id.drawBillDistributeFragment, bundle);
            }
        });
    }

    private void init(View view) {
        ivBack = view.findViewById(R.id.iv_back);
        modularTitle = view.findViewById(R.id.modular_title);
        tabLayout = view.findViewById(R.id.tablayout_holder);
        topbar = view.findViewById(R.id.include);
        viewPager = view.findViewById(R.id.vp_fragment);
        modularTitle.setText("我的发票");

        //        填充标签数据
        mTabEntities = new ArrayList<>();
        // Builds one tab per title, pairing it with its selected and unselected icon.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        // The same preference file is cleared in onCreateView after the flag triggers.
        pref = getContext().getSharedPreferences("kaipiaojindu", Context.MODE_PRIVATE);
        isShowTabWant = pref.getBoolean("isShowTabWant", false);
    }

    private void initFrag() {
        // Heights of the bottom tab bar (52dp) and the top bar (46dp), converted to pixels.
        int bottomTabLayoutHeight = Utils.dp2px(getContext(), 52);
        int topbarHeight = Utils.dp2px(getContext(), 46);
        //        statusbar高度
        int statusbarHeight = getStatusBarHeight(requireContext());
        int screenHeight = getScreenHeight(requireContext());

        // Example at density 3 with a 1920 px screen and a 72 px status bar: if the two
        // conversions give 156 and 138 px, then rvHeight = 1920 − 138 − 72 − 156 = 1554.
        int rvHeight = screenHeight - topbarHeight - statusbarHeight - bottomTabLayoutHeight;

        List<Fragment> fragmentList = new ArrayList<>();
        Bundle bundle = new Bundle();
        // One Bundle object is given to all three children, so each reads the same childRvHeight.
        bundle.putInt("childRvHeight", rvHeight);

        MyBillWaitFragment myBillWaitFragment = new MyBillWaitFragment();
        myBillWaitFragment.setArguments(bundle);
        fragmentList.add(myBillWaitFragment);

        MyBillAlreadyFragment myBillAlreadyFragment = new MyBillAlreadyFragment();
        myBillAlreadyFragment.setArguments(bundle);
        fragmentList.add(myBillAlreadyFragment);

        MyBillAllFragment myBillAllFragment = new MyBillAllFragment();
        myBillAllFragment.setArguments(bundle);
        fragmentList.add(myBillAllFragment);

        // A limit of 3 covers more than the two other pages, so no child page is destroyed while
        // switching between them.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Child pages are nested fragments, so they use the child fragment manager. The titles
        // list follows the same order as fragmentList.
        viewPager.setAdapter(new FragmentViewPageAdapder(getChildFragmentManager(), fragmentList, Arrays.asList(mTitles)));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the system status-bar dimension by name. If the id is 0 (not found), the result
        // stays 0 and nothing is subtracted for the status bar.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Returns DisplayMetrics.heightPixels for the given context's resources.
     */
    public static int getScreenHeight(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }
}
