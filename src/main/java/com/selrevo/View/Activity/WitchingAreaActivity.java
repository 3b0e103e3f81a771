/*
 * Hosts a city picker with two tabs, "all cities" and "my nearby", each backed by a fragment in a
 * pager that cannot be swiped, so only tab taps change pages. Every edit to the search box
 * switches back to the all-cities tab when the nearby tab is showing, then sends the whole current
 * text as a local broadcast. The incoming "AdCode" extra goes only to the nearby fragment.
 * position_select is written by the tab listener and read by the text watcher, so the two stay in
 * step.
 */
package com.selrevo.View.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.View.Fragment.AllCityFragment;
import com.selrevo.View.Fragment.MyNearFragment;
import com.selrevo.customView.ViewPagerForScrollView;
import com.selrevo.shoppingMall.Adapter.FragmentViewPageAdapder;
import com.selrevo.shoppingMall.Bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class WitchingAreaActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.iv_finish)
    ImageView iv_finish;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Fixed title for this page, "city selection page", returned as an override of BaseActivity.
     */
    @Override
    protected String getPageName() {
        return "城市选择页";
    }


    @BindView(R.id.vp_fragment)
    ViewPagerForScrollView viewpagerFrag;
    @BindView(R.id.tablayout_holder)
    CommonTabLayout commonTabLayout;

    /**
     * Tabs are built in onCreate by walking mTitles, so the title count sets the tab count. The
     * icon arrays are read with the same index, so only their first two entries are ever used.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"全部城市", "我的附近"};
    private int[] mIconUnselectIds = {
            R.mipmap.icon_xiangqing2, R.mipmap.icon_pingjia2,
            R.mipmap.icon_pingjia2, R.mipmap.icon_pingjia2};
    private int[] mIconSelectIds = {
            R.mipmap.icon_xiangqing1, R.mipmap.icon_pingjia1,
            R.mipmap.icon_pingjia1, R.mipmap.icon_pingjia1};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private AllCityFragment allCityFragment;
    private MyNearFragment myNearFragment;
    /**
     * Read from the launching intent. It is null when the extra is absent, and is forwarded only
     * to MyNearFragment.
     */
    private String AdCode;


    @Override
    public int getLayoutId() {
        return R.layout.activity_witching_area;
    }

    Unbinder unbinder;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks the annotated views up in this activity's window, so it has to run after
        // super.onCreate, once the layout exists.
        unbinder = ButterKnife.bind(this);

        setStatusBarColor(this , R.color.windows_state_bg);

        Intent intent = getIntent();
        AdCode = intent.getStringExtra("AdCode");

        iv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             //点击返回
                finish();
            }
        });
        //添加监听事件
        et_search.addTextChangedListener(this);

        // This bundle is attached to MyNearFragment only. AllCityFragment is created with no
        // arguments.
        Bundle bundle = new Bundle();
        bundle.putString("AdCode", AdCode);
//不可以侧滑
        viewpagerFrag.setScrollble(false);
        // Two titles give two TabEntity objects, index 0 and index 1, matching the order in which
        // the fragments are added below.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        commonTabLayout.setTabData(mTabEntities);

        allCityFragment = new AllCityFragment();
        mFragments.add(allCityFragment);
        myNearFragment = new MyNearFragment();
        myNearFragment.setArguments(bundle);
        mFragments.add(myNearFragment);

        // A limit equal to the fragment count (2) keeps both pages alive. Switching tabs therefore
        // does not destroy the fragment that is not shown.
        viewpagerFrag.setOffscreenPageLimit(mFragments.size());
        viewpagerFrag.setAdapter(new FragmentViewPageAdapder(getSupportFragmentManager(), mFragments, new ArrayList<String>() {
        }));

        //设置数据
        commonTabLayout.setTabData(mTabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only positions 0 and 1 exist. The chosen tab index is recorded so
                // afterTextChanged can tell whether the nearby tab is showing.
                if (position == 0) {
                    position_select = 0;
                    viewpagerFrag.setCurrentItem(0);
                } else if (position == 1) {
                    position_select = 1;
                    viewpagerFrag.setCurrentItem(1);

                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * 透明状态栏代码
     * @param activity
     * @param statusColor
     */
    static void setStatusBarColor(Activity activity, int statusColor) {
        //透明状态栏
        Window window = activity.getWindow();
        // Translucent status must be cleared and system-bar background drawing enabled. Without
        // both, setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(activity.getResources().getColor(statusColor));
        //状态栏里的字体和图标颜色, 0为白色可见
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        // The first child of the content frame is the inflated layout root. Turning off
        // fitsSystemWindows and requesting fresh insets lets that root lay out without the
        // status-bar padding.
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);

        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Typing while the nearby tab is showing moves both the tab strip and the pager back to
        // tab 0, so search results appear on the all-cities page.
        if (position_select ==1) {
            commonTabLayout.setCurrentTab(0);
            viewpagerFrag.setCurrentItem(0);
        }
        String keyWord = s.toString();
        // The full current text is sent on every change, including an empty string after the box
        // is cleared. Only receivers registered with LocalBroadcastManager for this action see it.
        Intent intent = new Intent("android.intent.action.BROADCAST_SEARCH");
        intent.putExtra("keyWord",keyWord);
        LocalBroadcastManager.getInstance(WitchingAreaActivity.this).sendBroadcast(intent);
    }
    /**
     * Index of the current tab, 0 or 1. It starts at 0 to match the first page shown.
     */
    private int position_select=0;

}
