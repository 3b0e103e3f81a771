/*
 * Hosts the local-area screen: a header showing the saved city and industry, a search entry, and
 * four swipeable child pages kept in step with a tab bar. onCreateView reads the user id and that
 * user's saved city/industry JSON. Only when that selection exists does it register a local
 * broadcast receiver for selection changes, build the tabs and pages, and wire the clicks.
 * Selecting the second page requests a banner list, whose first entry can open a recommendation
 * dialog after a delay; selecting the third page records that the live tab was seen, a flag that
 * onResume reads to decide between hiding the tab icon and asking the server. The delayed handler
 * and the receiver are released in onDestroyView.
 */
package com.selrevo.local.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrevo.Base.BaseFragment;
import com.selrevo.Dialog.DailyRecommendDiglog;
import com.selrevo.Entity.CityAndIndustry;
import com.selrevo.Entity.SchoolBannerEntity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Activity.CourseListActivity;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;
import com.selrevo.View.Activity.NewPostSearchActivity;
import com.selrevo.View.Activity.NewSelectIndustryActivity;
import com.selrevo.shoppingMall.Adapter.MyFragmentAdapter;
import com.selrevo.shoppingMall.Bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class SameCityFragment_redesign extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.ll_industry)
    LinearLayout ll_industry;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_industry)
    TextView tv_industry;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.rl_srarch_edittext)
    RelativeLayout rl_srarch_edittext;
    /**
     * Holds the four child pages; its page index matches tab positions 0 to 3 in commonTabLayout.
     */
    @BindView(R.id.viewpager)
    ViewPager2 viewpager;

    @BindView(R.id.commonTabLayout)
     CommonTabLayout commonTabLayout;

    /**
     * Editor for the LocalStore preferences; sendTipsDialog writes the last-shown day through it.
     */
    private SharedPreferences.Editor editor;

    /**
     * Created only in sendTipsDialog to delay the dialog, so it stays null when no dialog was
     * scheduled, which is why onDestroyView checks it.
     */
    private Handler handler;
    /**
     * The selected city and industry for currentuserId, parsed from caiPreferences; null means the
     * user has not chosen one, and then no tabs or pages are set up.
     */
    private CityAndIndustry cityAndIndustry;
    /**
     * Read from the "userid" preference with "0" as the fallback. It is also the key under which
     * caiPreferences stores the selection, and the owner recorded with the live-tab flag.
     */
    private String currentuserId;
    private SharedPreferences sharedPreferences;
    /**
     * Per-user store that maps a user id to the Gson JSON of CityAndIndustry; only changeIndustry
     * writes it, and only when isLocality is true.
     */
    private SharedPreferences caiPreferences;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Titles, icons and mFragments are matched by index, so all three must keep the same length
     * and order. The loop in onCreateView reads mIconUnselectIds with each title's index and would
     * throw ArrayIndexOutOfBoundsException if the icon array were shorter.
     */
    private String[] mTitles = {" 产业带", "商学院", "直播", "附近资源"};
    private int[] mIconUnselectIds = {
            R.mipmap.write,R.mipmap.write, R.mipmap.red,R.mipmap.write};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected String getPageName() {
        return "本地";
    }

    @Override
    protected boolean willShowHide() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind has to come after inflation and before any bound view is touched; with
        // a null root the layout is inflated without parent layout params.
        View view = inflater.inflate(R.layout.fragment_same_city_redesign, null);
        unbinder = ButterKnife.bind(this, view);
        setStatusBarColor(getActivity(), R.color.windows_state_bg);
        LocalStore localStore = new LocalStore(requireContext());
        sharedPreferences = localStore.LocalShared();
        editor = localStore.LocalEditor();
        // 获取userID
        currentuserId = sharedPreferences.getString("userid", "0");

        //获取行业
        String cityAndIndustryJson = (caiPreferences = getActivity().getSharedPreferences("CityAndIndustry", Context.MODE_PRIVATE)).getString(currentuserId, null);

        // Gson returns null for a null JSON string, so a user with no saved entry takes the else
        // branch and gets a toast, with no tabs, pages or click listeners set up.
        cityAndIndustry = new Gson().fromJson(cityAndIndustryJson, CityAndIndustry.class); //判断用户是否选择了行业
        if (cityAndIndustry != null) {
            setCityIndustryTextView();

            //注册广播
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.HOME_SELECT");
            mItemViewListClickReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Extras arrive as strings; a missing or non-numeric cityId or industryId
                    // makes parseInt throw NumberFormatException inside onReceive.
                    int cityId = Integer.parseInt(intent.getStringExtra("cityId"));
                    String cityName = intent.getStringExtra("cityName");
                    int industryId = Integer.parseInt(intent.getStringExtra("industryId"));
                    String industryName = intent.getStringExtra("industryName");
                    // Passes isLocality false, so the new choice updates the header and the
                    // in-memory object but is not written to caiPreferences.
                    changeIndustry(cityId, cityName, industryId, industryName, false); //切换行业
                }
            };
            // onDestroyView unregisters this receiver, so it stays active only while this view
            // exists.
            localBroadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);

            for (int i = 0; i < mTitles.length; i++) {
                mTabEntities.add(new TabEntity(mTitles[i],   mIconUnselectIds[i]));
            }
            commonTabLayout.setTabData(mTabEntities);

            Bundle bundle = new Bundle();  //使用bundle类用来存储数据
            // BeltFragment receives the industry id as a string under "select_industry_ID". A
            // later broadcast changes cityAndIndustry but not this argument, so the first page
            // keeps the id captured here.
            bundle.putString("select_industry_ID", String.valueOf(cityAndIndustry.industryId));
            BeltFragment beltFragment = new BeltFragment();
            beltFragment.setArguments(bundle);//将行业ID传递给BeltFragment
            mFragments.add(beltFragment);

            mFragments.add(new NetWorkSchoolFragment());
            mFragments.add(new LiveFragment());
            mFragments.add(new NearResourcesFragment());
            // A limit of 4 with four pages keeps every page alive on either side of the current
            // one, so swiping away never destroys a page.
            viewpager.setOffscreenPageLimit(4);
            viewpager.setAdapter(new MyFragmentAdapter(getChildFragmentManager(), getLifecycle(), mFragments));

            // Position 1 is the second tab, which fetches the banner. Position 2 is the third tab:
            // it hides the tab icon and records for currentuserId that the tab was seen, the flag
            // onResume checks.
            commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    viewpager.setCurrentItem(position);
                    if (position==1){
                        getBanner();
                    }else if (position==2){
                        commonTabLayout.setIconVisible(false);
                        SharedPreferences sharedPreferences= getActivity().getSharedPreferences("RECORD_LIVE", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("isRecord", true);
                        editor.putString("userId", currentuserId);//存入数据
                        // commit writes synchronously, so the flag is stored before onResume next
                        // reads it.
                        editor.commit();//调用commit()方法完成数据存储操作
                    }
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    //通过反射调大ViewPager2内部RecyclerView的滑动触发距离
                    try {
                        // Reads ViewPager2's private mRecyclerView and raises its private
                        // mTouchSlop to 200 pixels, so a drag must travel farther before the pager
                        // starts a horizontal swipe. Any reflection failure is swallowed, and the
                        // default slop stays.
                        Field mRecyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
                        mRecyclerViewField.setAccessible(true);
                        RecyclerView mRecyclerView = (RecyclerView) mRecyclerViewField.get(viewpager);

                        Field mTouchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
                        mTouchSlopField.setAccessible(true);
                        mTouchSlopField.set(mRecyclerView, 200);
                    } catch (Exception e) {
                    }
                    // Keeps the tab bar in step when the page changes by a swipe rather than by a
                    // tab click.
                    commonTabLayout.setCurrentTab(position);
                    if (position==1){
                        getBanner();
                    }else if (position==2){
                        commonTabLayout.setIconVisible(false);
                        SharedPreferences sharedPreferences= getActivity().getSharedPreferences("RECORD_LIVE", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("isRecord", true);
                        editor.putString("userId", currentuserId);//存入数据
                        editor.commit();//调用commit()方法完成数据存储操作
                    }
                }
            });

            // init runs only when a selection exists, so without one the industry and search areas
            // get no click listeners.
            init();
        } else {
            ToastUtil.show(getActivity(), "尚未选择行业");
        }

        return view;
    }

    /**
     * Static and applied to the host activity's window, so the colour change affects the whole
     * activity. The translucent-status flag is cleared and the system-bar-backgrounds flag added
     * because setStatusBarColor only takes effect with that flag combination.
     */
    static void setStatusBarColor(Activity ctx, int statusColor) {
        Window window = ctx.getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //取消透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ctx.getResources().getColor(statusColor)); //设置状态栏颜色

        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // Sets the first child of the content frame not to fit system windows and requests insets
        // again so the change is applied; if the frame has no child, nothing changes.
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    private void init() {
        ll_industry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes the industry text colour to white before opening the selector with
                // "isShow" true. In the code here, a new choice reaches this fragment only through
                // the HOME_SELECT receiver.
                tv_industry.setTextColor(getResources().getColor(R.color.white));
                Intent intent = new Intent(getActivity(), NewSelectIndustryActivity.class);
                intent.putExtra("isShow", true);
                startActivity(intent);
            }
        });

        rl_srarch_edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NewPostSearchActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * A null industryName hides both labels and shows only tv_select; otherwise both labels show
     * the city and industry names and tv_select is hidden.
     */
    private void setCityIndustryTextView() {
        if (cityAndIndustry.industryName == null) {
            tv_city.setVisibility(View.GONE);
            tv_industry.setVisibility(View.GONE);
            tv_select.setVisibility(View.VISIBLE);
        } else {
            tv_city.setVisibility(View.VISIBLE);
            tv_industry.setVisibility(View.VISIBLE);
            tv_select.setVisibility(View.GONE);
            tv_city.setText(cityAndIndustry.cityName);
            tv_industry.setText(cityAndIndustry.industryName);
        }
    }

    // 改变行业
    private void changeIndustry(int cityId, String cityName, int industryId, String industryName, boolean isLocality) {
        cityAndIndustry.cityId = cityId;
        cityAndIndustry.cityName = cityName;
        cityAndIndustry.industryId = industryId;
        cityAndIndustry.industryName = industryName;
        if (isLocality) {
            caiPreferences.edit().putString(currentuserId, new Gson().toJson(cityAndIndustry)).apply();
        }
        setCityIndustryTextView();
    }

    BroadcastReceiver mItemViewListClickReceiver;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        localBroadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        // Drops the pending two-second dialog runnable, so it does not run after the view is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void getBanner() {
        String userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // A null or whitespace-only stored id is sent as "0", the same fallback currentuserId
        // uses.
        if (userid == null || userid.trim().isEmpty()) {
            userid = "0";
        }
        OkHttpUtils.post().url("https://app.sample-host.example/webapp/websiteImages?")
                .addParams("userId", userid)
                .addParams("tokenTime", URLConstant.getTime())
                .addParams("token", URLConstant.getToken())
                .build()
                .connTimeOut(5000)
                .execute(new StringCallback() {
                    // Network failures are ignored, so no dialog appears and nothing is retried.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // Parses the whole body into SchoolBannerEntity and uses only the first
                        // image entry; an empty list means no dialog.
                        SchoolBannerEntity schoolBannerEntity = gson.fromJson(response, SchoolBannerEntity.class);
                        List<SchoolBannerEntity.EntityBean.WebsiteImagesListBean> listBeanList =
                                schoolBannerEntity.getEntity().getWebsiteImagesList();
                        if (!listBeanList.isEmpty()) {
                            sendTipsDialog(listBeanList.get(0));
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reads the flag written when the third page is selected. The icon stays hidden only if
        // the flag was recorded for the same user; a different currentuserId falls through to the
        // server check.
        SharedPreferences sharedPreferences= getActivity().getSharedPreferences("RECORD_LIVE",Context.MODE_PRIVATE);
        boolean isRecord=sharedPreferences.getBoolean("isRecord",false);
        String userId=sharedPreferences.getString("userId","0");
        Log.d("fgrrgrgv",isRecord+"---------"+userId);
        if (isRecord && userId.equals(currentuserId)) {
            commonTabLayout.setIconVisible(false);
        }else {
            // Asks the server again on every resume that finds no matching record.
            live_push();
        }
    }

    /**
     * 每天显示一次推荐
     */
    private void sendTipsDialog(SchoolBannerEntity.EntityBean.WebsiteImagesListBean info) {
        // Compares day-of-month values, not full dates. On a first run the stored value is 0, so
        // on the 15th the check 0 != 15 passes, 15 is saved and the dialog is scheduled; a second
        // call the same day reads 15 and returns.
        int indexDayBefore = sharedPreferences.getInt("indexDay", 0);
        Date date = new Date();
        int indexDayNow = 0;
        try {
            // 获取当前的日期
            Calendar cal = Calendar.getInstance();
            indexDayNow = cal.get(Calendar.DATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (indexDayBefore == indexDayNow) {
            return;
        }
        editor.putInt("indexDay", indexDayNow);
        editor.commit();

        // The runnable re-checks getContext() because the fragment may be detached during the
        // two-second delay.
        handler = new Handler();
        // 延迟两秒后显示今日推荐弹窗
        handler.postDelayed(new Runnable() {
            public void run() {
                if (getContext() == null) {
                    return;
                }
                DailyRecommendDiglog commonlyDiglog = new DailyRecommendDiglog(getContext()).builder()
                        .setCancelable(true)
                        .setTitle("今日推荐")
                        .setMsg(info.getTitle())
                        .setNegativeButton("取消", new View.OnClickListener() {
                            public void onClick(View v) {
                            }
                        }).setPositiveButton("立即观看", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentFuncation(info);
                            }
                        });
                commonlyDiglog.show();
            }
        }, 2000);

    }

    /**
     * Maps the banner subtype to a screen. Subtype 2 opens CourseListActivity with subjectId set
     * to the link and cvideotype 0; subtype 1 opens NetSchoolCourseDetailsActivity with only
     * linkAddress; 3 or any other value sets no component, so nothing starts. A link of "/" shows
     * the removed-course toast, whatever the subtype.
     */
    private void IntentFuncation(SchoolBannerEntity.EntityBean.WebsiteImagesListBean websiteImagesListBean) {
        Intent intent = new Intent();
        int subtype = websiteImagesListBean.getSubtype();
        // String.valueOf always gives a non-null string, so the equals calls below cannot throw.
        String  linkAddress = String.valueOf(websiteImagesListBean.getLinkAddress());
        Bundle bundle = new Bundle();
        bundle.putString("linkAddress", linkAddress);
        switch (subtype) {
            case 3:
                if (linkAddress.equals("0")) {
                } else if (linkAddress.equals("1")) {
                }
                break;
            case 2:
                intent.setClass(getContext(), CourseListActivity.class);
                bundle.putString("subjectId", linkAddress);
                bundle.putInt("cvideotype", 0);
                break;
            case 1://跳转到商学院课程详情
                intent.setClass(getContext(), NetSchoolCourseDetailsActivity.class);
                break;
        }

        if (linkAddress.equals("/")) {
            ToastUtil.show(getContext(), "课程已下架或删除");
        } else if (intent.getComponent() != null) {
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 查询直播推送状态，决定直播标签是否显示图标
     */
    private void live_push() {
        // Asks the server for currentuserId's live push state. A true "success" shows the tab icon
        // and false hides it; errors, non-JSON bodies or a missing field leave the icon unchanged.
        OkHttpUtils
                .get()
                .url("http://im.sample-host.example:8001//imweb/newjiangyaoList?")
                .addParams("uid", currentuserId)
                .addParams("className", "111")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            Boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                commonTabLayout.setIconVisible(true);
                            } else {
                                commonTabLayout.setIconVisible(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
}
