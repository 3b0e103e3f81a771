/*
 * Builds a local home screen for a saved city and industry: the per-user selection is read from
 * preferences, home data is requested from the server, and the reply fills a banner, hot-industry
 * links, an interview card and a list of circles. A ViewPager holds seven child pages, four
 * information lists followed by three video course lists, and it is switched only by a two-entry
 * top tab bar and two radio groups, never by swiping. A new selection, made by tapping a hot link
 * or arriving as a local broadcast, updates the shared selection object, reloads home data and
 * resets the active radio group. After each home data load a prompt chain runs in order: a
 * one-time new-user points dialog, then a procurement push dialog, then a live-stream reminder
 * that is shown once per webinar per user.
 */
package com.selrevo.local.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.hutool.core.collection.CollectionUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseFragment;
import com.selrevo.Dialog.LiveRemindDialog;
import com.selrevo.Dialog.NewUserIntegralDiglog;
import com.selrevo.Dialog.ProcurementPushDialog;
import com.selrevo.Entity.CityAndIndustry;
import com.selrevo.Entity.HomeDataEntity;
import com.selrevo.Entity.ProcurementPushEntity;
import com.selrevo.LiveShow.Activity.LiveDetailsActivity;
import com.selrevo.LiveShow.Activity.LiveShowListActivity;
import com.selrevo.LiveShow.DataBean.LivingListBean;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.View.Activity.EnterpriseDynamicQuotationActivity;
import com.selrevo.View.Activity.EnterpriseInterviewActivity;
import com.selrevo.View.Activity.EnterprisesActivity;
import com.selrevo.View.Activity.EveryEnterpriseInterviewTextActivity;
import com.selrevo.View.Activity.EveryEnterpriseInterviewVideoActivity;
import com.selrevo.View.Activity.FoundActivity;
import com.selrevo.View.Activity.NetworkSchoolActivity;
import com.selrevo.View.Activity.NewPostSearchActivity;
import com.selrevo.View.Activity.QuotationDetailActivity;
import com.selrevo.View.Activity.RecruitmentColumnActivity;
import com.selrevo.View.Activity.SelectIndustryActivity;
import com.selrevo.customView.NoScrollGridView;
import com.selrevo.customView.OrderLayout;
import com.selrevo.customView.ViewPagerForScrollView;
import com.selrevo.customView.mz_Banner.MZBannerView;
import com.selrevo.customView.mz_Banner.holder.MZHolderCreator;
import com.selrevo.customView.mz_Banner.holder.MZViewHolder;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.activity.NewBrowsePostActivity;
import com.selrevo.local.activity.PostListActivity;
import com.selrevo.local.activity.ReleasePostActivity;
import com.selrevo.local.custom.StickyScrollView;
import com.selrevo.shoppingMall.Adapter.FragmentViewPageAdapder;
import com.selrevo.shoppingMall.Bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pelvador.uilibs.Param;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SameCityFragment extends BaseFragment {
    @BindView(R.id.myscrollview)
    StickyScrollView myscrollview;
    @BindView(R.id.shopServiceBanner)
    MZBannerView shopServiceBanner;
    @BindView(R.id.rg_tabs_info)
    RadioGroup infoTabsRG;
    @BindView(R.id.rg_tabs_video)
    RadioGroup videoTabsRG;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_industry)
    TextView tv_industry;
    @BindView(R.id.sendPostMsg_new)
    TextView sendPostMsgNew;
    @BindView(R.id.rl_srarch_edittext)
    RelativeLayout rl_srarch_edittext;
    @BindView(R.id.ll_industry)
    LinearLayout ll_industry;
    @BindView(R.id.ll_electricity_live)
    LinearLayout ll_electricity_live;
    @BindView(R.id.ll_business_college)
    LinearLayout ll_business_college;
    @BindView(R.id.ll_net_school_video)
    LinearLayout ll_net_school_video;
    @BindView(R.id.ll_industry_business_circle)
    LinearLayout ll_industry_business_circle;
    @BindView(R.id.ll_recruitment_column)
    LinearLayout ll_recruitment_column;
    @BindView(R.id.tab_video_4)
    TextView moreVideoTV;
    /**
     * Holds seven pages in a fixed order: indices 0–3 are the information lists and 4–6 are the
     * video lists. The tab listeners, the radio listeners and stopPlayingVideoPlayer all depend on
     * this order.
     */
    @BindView(R.id.vp_fragment)
    ViewPagerForScrollView viewpagerFrag;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.gv_gridview)
    NoScrollGridView gvGridview;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tablayout_holder)
    CommonTabLayout commonTabLayout;
    /**
     * Cleared and refilled on every home data load, with one underlined link for each hot
     * industry.
     */
    @BindView(R.id.tab_hot)
    OrderLayout hotTabLayout;
    /**
     * Live-stream entry icon. It gets one drawable when the live list request succeeds, and the
     * electricity_live drawable when that request fails or when the user comes back from a live
     * screen.
     */
    @BindView(R.id.customRoundAngleImageView)
    CustomRoundAngleImageView customRoundAngleImageView;

    //信息viewModel
    @BindView(R.id.interview_title)
    TextView interview_title;
    @BindView(R.id.informationLL)
    LinearLayout informationLL;
    @BindView(R.id.tv_view_more)
    TextView tv_view_more;

    @BindView(R.id.service_pic)
    CustomRoundAngleImageView service_pic;
    @BindView(R.id.interview_video)
    ImageView interview_video;
    @BindView(R.id.interview_graphic)
    TextView interview_graphic;
    @BindView(R.id.interview_name)
    TextView interview_name;
    @BindView(R.id.interview_company)
    TextView interview_company;
    @BindView(R.id.column_name)
    TextView column_name;
    @BindView(R.id.column_date)
    TextView column_date;
    @BindView(R.id.column_title)
    TextView column_title;

    /**
     * Key for every per-user preference in this class. It is "0" when no user id is stored.
     */
    private String currentuserId;
    /**
     * caiPreferences stores the city and industry selection as Gson JSON, one entry per user id.
     */
    private SharedPreferences sharedPreferences, caiPreferences;
    private SharedPreferences.Editor editor;

    public static final int sameCityRequestCode = 101;

    /**
     * These arrays are indexed by top tab position. mTitles.length sets how many tab entities are
     * built, so the two icon arrays must have at least that many entries.
     */
    private final ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private final String[] mTitles = {"信息", "视频"};
    private final int[] mIconUnselectIds = {0, 0};
    private final int[] mIconSelectIds = {0, 0};
    /**
     * Pages in ViewPager order. Adding them in any other order would break the position arithmetic
     * in the tab and radio listeners.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private Fragment11 fragment11;
    private Fragment22 fragment22;
    private Fragment33 fragment33;
    private Fragment44 fragment44;
    /**
     * Three instances of one list fragment, told apart only by the subjectId argument each one
     * receives.
     */
    private VideoCourseListFragment fragment55, fragment66, fragment77;
    private RvAdapter rvAdapter;
    /**
     * Latest circle list from the server. It is null until the first home response arrives, which
     * is why the first-circle shortcuts check it before reading index 0.
     */
    private List<HomeDataEntity.EntityBean.CircleListBean> circleListBeanList;
    private CityAndIndustry cityAndIndustry;
    /**
     * Request code for the post editor. That screen is started from the host activity, so the
     * result goes to the activity and not to this fragment.
     */
    private final int PostListActivity_RequestCode = 1001;
    /**
     * isData lets the banner be set up from the first home response only. isClickPost records that
     * the post editor was opened; once set, every later onResume reloads the checked info page.
     */
    private boolean isData = true, isClickPost = false;

    /**
     * Radio button ids in page order. The index of the checked id inside each array is the page
     * offset within that group.
     */
    private final int[] infoTabIds = {R.id.tab_info_1, R.id.tab_info_2, R.id.tab_info_3, R.id.tab_info_4};
    private final int[] videoTabIds = {R.id.tab_video_1, R.id.tab_video_2, R.id.tab_video_3};

    Unbinder unbinder;
    private LiveRemindDialog liveRemindDialog;
    /**
     * Webinar id of the first live list entry, or 100 when the live list request reports failure.
     * Joined with the user id, it forms the key that marks a reminder as already shown.
     */
    private int live_push_id;
    private ProcurementPushDialog procurementPushDialog;
    /**
     * is_flashing1 is set when the user goes to a live screen, and is_flashing2 after any pause.
     * When both are true, onResume restores the static live icon and clears is_flashing1.
     */
    private boolean is_flashing1 = false;
    private boolean is_flashing2 = false;
    private Handler handler = new Handler();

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

        // Inflated with no parent, so the container does not apply the root's XML layout_
        // parameters.
        View view = inflater.inflate(R.layout.fragment_same_city, null);

        unbinder = ButterKnife.bind(this, view);
        // Applied each time the view is created, so the status bar is reset whenever this screen
        // is rebuilt.
        setStatusBarColor(getActivity(), R.color.windows_state_bg);

        LocalStore localStore = new LocalStore(requireContext());

        sharedPreferences = localStore.LocalShared();
        editor = localStore.LocalEditor();
        currentuserId = sharedPreferences.getString("userid", "0");

        caiPreferences = getActivity().getSharedPreferences("CityAndIndustry", Activity.MODE_PRIVATE);
        // Gson returns null for a null JSON string, so a user with no saved selection gets a null
        // cityAndIndustry and takes the early return below.
        String json = caiPreferences.getString(currentuserId, null);
        cityAndIndustry = new Gson().fromJson(json, CityAndIndustry.class);

        // Returning here leaves the adapter, pager, tabs, child pages and receiver unset.
        // Everything after this point assumes that a selection exists.
        if (cityAndIndustry == null) {
            ToastUtil.show(getActivity(), "尚未选择行业");
            return view;
        }

        setCityIndustryTextView();

        // The request finishes asynchronously, after this method has created the adapter that
        // fillHomeData fills.
        HomeData(cityAndIndustry.industryId, cityAndIndustry.cityId);
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // BaseQuickAdapter starts with an empty list when given null, and fillHomeData supplies
        // the rows later.
        rvAdapter = new RvAdapter(R.layout.item_home_circle, null);
        recycleview.setAdapter(rvAdapter);
        init();
        event();

        // 信息 Fragment
        Bundle bundle = new Bundle();
        // All four information pages share this one Bundle, which holds the industry id as a
        // string.
        bundle.putString("select_industry_ID", String.valueOf(cityAndIndustry.industryId));

        fragment11 = new Fragment11();
        fragment11.setArguments(bundle);
        mFragments.add(fragment11);

        fragment22 = new Fragment22();
        fragment22.setArguments(bundle);
        mFragments.add(fragment22);

        fragment33 = new Fragment33();
        fragment33.setArguments(bundle);
        mFragments.add(fragment33);

        fragment44 = new Fragment44();
        fragment44.setArguments(bundle);
        mFragments.add(fragment44);

        // Each video page gets its own Bundle: pages 4, 5 and 6 receive subjectId 58, 57 and 7, in
        // that order.
        Bundle bundle5 = new Bundle();
        bundle5.putInt("subjectId", 58);
        Bundle bundle6 = new Bundle();
        bundle6.putInt("subjectId", 57);
        Bundle bundle7 = new Bundle();
        bundle7.putInt("subjectId", 7);

        fragment55 = new VideoCourseListFragment();
        fragment55.setArguments(bundle5);
        mFragments.add(fragment55);

        fragment66 = new VideoCourseListFragment();
        fragment66.setArguments(bundle6);
        mFragments.add(fragment66);

        fragment77 = new VideoCourseListFragment();
        fragment77.setArguments(bundle7);
        mFragments.add(fragment77);

        // With swiping turned off, the page changes only through setCurrentItem calls. An
        // offscreen limit of 1 keeps the pages on either side of the current one created, so more
        // distant pages may not be added yet.
        viewpagerFrag.setScrollble(false);
        viewpagerFrag.setOffscreenPageLimit(1);
        viewpagerFrag.setAdapter(new FragmentViewPageAdapder(getChildFragmentManager(), mFragments, new ArrayList<>()));

        viewpagerFrag.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Starts at 0 and then holds the page being left, so switching away from a video page
            // (4–6) stops its player.
            int oldSelection;

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                stopPlayingVideoPlayer(oldSelection);
                oldSelection = position;
            }
        });

        // Builds one TabEntity per title, so two top tabs are created: 0 for information and 1 for
        // video.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }

        commonTabLayout.setTabData(mTabEntities);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0: {
                        // Returns to the info page that the info radio group still has checked.
                        // When nothing is checked, getCheckedRadioButtonId returns -1 and the
                        // fallback is page 0.
                        int resId = findIn(infoTabsRG.getCheckedRadioButtonId(), infoTabIds, 0);

                        videoTabsRG.setVisibility(View.GONE);
                        infoTabsRG.setVisibility(View.VISIBLE);
                        // The post button is hidden only for the third info tab (index 2), which
                        // matches the rule in the info radio listener.
                        sendPostMsgNew.setVisibility(resId != 2 ? View.VISIBLE : View.GONE);
                        viewpagerFrag.setCurrentItem(resId);
                    }
                    break;
                    case 1: {
                        // Example: if tab_video_2 is checked, findIn gives 1 and the pager moves
                        // to infoTabIds.length + 1 = 5, because the video pages come after the
                        // four info pages.
                        int resId = findIn(videoTabsRG.getCheckedRadioButtonId(), videoTabIds, 0);

                        videoTabsRG.setVisibility(View.VISIBLE);
                        infoTabsRG.setVisibility(View.GONE);
                        // Posting applies only to info tabs, so the button is always hidden on the
                        // video tab.
                        sendPostMsgNew.setVisibility(View.GONE);
                        viewpagerFrag.setCurrentItem(infoTabIds.length + resId);
                    }
                    break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        // Carries selection changes from elsewhere in the app as string extras.
        intentFilter.addAction("android.intent.action.HOME_SELECT");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Integer.parseInt throws NumberFormatException when the cityId or industryId
                // extra is missing or not numeric.
                int cityId = Integer.parseInt(intent.getStringExtra("cityId"));
                String cityName = intent.getStringExtra("cityName");
                int industryId = Integer.parseInt(intent.getStringExtra("industryId"));
                String industryName = intent.getStringExtra("industryName");
                // Passing false shows and loads the new selection but does not write it to
                // preferences here.
                changeIndustry(cityId, cityName, industryId, industryName, false);
            }
        };
        // Registered on the local broadcast manager for each created view, and removed in
        // onDestroyView.
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);

        return view;
    }

    /**
     * When the fragment is hidden, for example because the host shows another tab, the current
     * video page stops playing. Showing the fragment again does not resume playback.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            stopPlayingVideoPlayer(viewpagerFrag.getCurrentItem());
        }
    }

    /**
     * Maps a pager index to its video page. Indices 0–3, and any other value, match no case and do
     * nothing.
     */
    private void stopPlayingVideoPlayer(int oldSelection) {
        switch (oldSelection) {
            case 4:
                fragment55.stopPlayingVideoPlayer();
                break;
            case 5:
                fragment66.stopPlayingVideoPlayer();
                break;
            case 6:
                fragment77.stopPlayingVideoPlayer();
                break;
        }
    }

    /**
     * Overwrites the shared selection in memory; only hot-link taps (isTabView true) also save it
     * as JSON under the user id. It then refreshes the labels, reloads home data and resets the
     * active radio group to its first button.
     */
    private void changeIndustry(int cityId, String cityName, int industryId, String industryName, boolean isTabView) {
        cityAndIndustry.cityId = cityId;
        cityAndIndustry.cityName = cityName;
        cityAndIndustry.industryId = industryId;
        cityAndIndustry.industryName = industryName;
        if (isTabView) {
            caiPreferences.edit().putString(currentuserId, new Gson().toJson(cityAndIndustry)).apply();
        }
        setCityIndustryTextView();
        HomeData(cityAndIndustry.industryId, cityAndIndustry.cityId);
        switch (commonTabLayout.getCurrentTab()) {
            case 0:
                // RadioGroup.check fires the info listener only if tab_info_1 was not already
                // checked. In that case fragment11 is asked to load from the listener and again on
                // the next line.
                infoTabsRG.check(R.id.tab_info_1);
                fragment11.initRequestData(String.valueOf(cityAndIndustry.industryId));
                break;
            case 1:
                // Only the radio button is reset here. If the check changes, the video listener
                // moves the pager to page 4.
                videoTabsRG.check(R.id.tab_video_1);
                break;
        }
    }

    /**
     * Makes the status bar opaque in the given color. Translucency is cleared and the window draws
     * system bar backgrounds, because Window.setStatusBarColor needs both. Setting
     * SYSTEM_UI_FLAG_VISIBLE (0) clears any other system UI flags, including a light status bar.
     */
    static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(statusColor));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        //注意了，这里使用了ViewCompat 这一个兼容的类
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);//根View
        // fitsSystemWindows is turned off on the content root's first child and insets are
        // requested again, so the layout is not padded for the now opaque bar. Without a child
        // view this step is skipped.
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    /**
     * Sets up all click and check listeners for the current view. It runs only when a selection
     * exists, because onCreateView returns before reaching it otherwise.
     */
    private void init() {

        ll_industry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tv_industry.setTextColor(getResources().getColor(R.color.white));

                Intent intent = new Intent(getActivity(), SelectIndustryActivity.class);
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
        ll_business_college.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FoundActivity.class);
                startActivity(intent);
            }
        });
        //电商直播
        ll_electricity_live.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userId is null only when the stored value is null, or when nothing is stored and
                // Constant.USER_DEFULT is null.
                String userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                if (userId == null) {
                    ToastUtil.show(getContext(), "请登录后进入直播间");
                } else {
                    // Set before leaving, so that onResume can restore the static live icon when
                    // the user comes back after a pause.
                    is_flashing1 = true;
                    startActivity(new Intent(getContext(), LiveShowListActivity.class));
                }
            }
        });
        //网商视频
        ll_net_school_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), NetworkSchoolActivity.class));
            }
        });
        //行业商圈
        ll_industry_business_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the first circle. Taps are ignored until home data has delivered at least
                // one circle.
                if (CollectionUtil.isEmpty(circleListBeanList)) {
                    return;
                }
                Intent intent = new Intent(requireContext(), PostListActivity.class);
                intent.putExtra("CircleId", circleListBeanList.get(0).getCircleId());
                requireContext().startActivity(intent);
            }
        });
        //招聘专栏
        ll_recruitment_column.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RecruitmentColumnActivity.class);
                getContext().startActivity(intent);
            }
        });
        sendPostMsgNew.setOnClickListener((v) -> {
            int circleId = 0;
            String type = "";
            // Chooses the circle and post type from the checked info tab. Tabs 1 and 2 post into
            // the first circle and return early if there is none; tab 4 posts with circle 0. Any
            // other checked id sends the defaults, 0 and an empty type.
            switch (infoTabsRG.getCheckedRadioButtonId()) {
                case R.id.tab_info_1:
                    if (CollectionUtil.isEmpty(circleListBeanList)) {
                        return;
                    }
                    circleId = circleListBeanList.get(0).getCircleId();
                    type = "SUPPLY_AREA";
                    break;
                case R.id.tab_info_2:
                    if (CollectionUtil.isEmpty(circleListBeanList)) {
                        return;
                    }
                    circleId = circleListBeanList.get(0).getCircleId();
                    type = "PURCHASE_AREA";
                    break;
                case R.id.tab_info_4:
                    circleId = 0;
                    type = "JOB";
                    break;
            }

            // Set before leaving so that onResume reloads the checked info list when the user
            // returns from the editor.
            isClickPost = true;
            Intent intent = new Intent(getContext(), ReleasePostActivity.class);
            intent.putExtra("circleId", circleId);
            intent.putExtra("type", type);
            getActivity().startActivityForResult(intent, PostListActivity_RequestCode);
        });
        // Each info tab shows its page and asks that page to reload for the current industry. The
        // reload happens only once the page is added, because with an offscreen limit of 1 the
        // pager may not have created it yet. The post button is shown for every tab except tab 3.
        infoTabsRG.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.tab_info_1:
                    sendPostMsgNew.setVisibility(View.VISIBLE);
                    viewpagerFrag.setCurrentItem(0);
                    if (fragment11.isAdded()) {
                        fragment11.initRequestData(String.valueOf(cityAndIndustry.industryId));
                    }
                    break;
                case R.id.tab_info_2:
                    sendPostMsgNew.setVisibility(View.VISIBLE);
                    viewpagerFrag.setCurrentItem(1);
                    if (fragment22.isAdded()) {
                        fragment22.initRequestData(String.valueOf(cityAndIndustry.industryId));
                    }
                    break;
                case R.id.tab_info_3:
                    sendPostMsgNew.setVisibility(View.GONE);
                    viewpagerFrag.setCurrentItem(2);
                    if (fragment33.isAdded()) {
                        fragment33.initRequestData(String.valueOf(cityAndIndustry.industryId));
                    }
                    break;
                case R.id.tab_info_4:
                    sendPostMsgNew.setVisibility(View.VISIBLE);
                    viewpagerFrag.setCurrentItem(3);
                    if (fragment44.isAdded()) {
                        fragment44.initRequestData(String.valueOf(cityAndIndustry.industryId));
                    }
                    break;
            }
        });

        // Video tabs only switch pages 4–6; they start no reload here.
        videoTabsRG.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.tab_video_1:
                    viewpagerFrag.setCurrentItem(4);
                    break;
                case R.id.tab_video_2:
                    viewpagerFrag.setCurrentItem(5);
                    break;
                case R.id.tab_video_3:
                    viewpagerFrag.setCurrentItem(6);
                    break;
            }
        });

        //查看更多==查看视频
        moreVideoTV.setOnClickListener((v) -> {
            startActivity(new Intent(getContext(), NetworkSchoolActivity.class));
        });

        //查看更多
        tv_view_more.setOnClickListener((v) -> {
            Intent intent = new Intent(getContext(), EnterpriseInterviewActivity.class);
            startActivity(intent);
        });

        //访谈跳转
        informationLL.setOnClickListener((v) -> {
            if (contentType.equals("VIDEO")) {
                Intent intent = new Intent(getActivity(), EveryEnterpriseInterviewVideoActivity.class);
                intent.putExtra("postId", Id);
                startActivity(intent);
            } else if (contentType.equals("RICH_TEXT")) {
                Intent intent = new Intent(getActivity(), EveryEnterpriseInterviewTextActivity.class);
                intent.putExtra("postId", Id);
                startActivity(intent);
            }
        });
    }

    /**
     * State for the interview card, overwritten on every home data load.
     */
    private String contentType;
    private int Id;


    /**
     * Sets up the circle row clicks and the scroll broadcasts. It must run after rvAdapter is
     * created.
     */
    private void event() {
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(requireContext(), PostListActivity.class);
                // position indexes circleListBeanList, which is the same list passed to the
                // adapter in fillHomeData, so rows and entries line up.
                intent.putExtra("CircleId", circleListBeanList.get(position).getCircleId());
                requireContext().startActivity(intent);
            }
        });
        rvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each of the four row areas opens the circle's post list at a fixed tab:
                // industry_information opens tab 1, supply_zone tab 2, looking_for_zone tab 3 and
                // industry_dating tab 4. Only the ids registered in RvAdapter.convert reach this
                // listener.
                switch (view.getId()) {
                    case R.id.industry_information:
                        Intent intent = new Intent(requireContext(), PostListActivity.class);
                        intent.putExtra("ShowTabPosition", 1);
                        intent.putExtra("CircleId", circleListBeanList.get(position).getCircleId());
                        requireContext().startActivity(intent);
                        break;
                    case R.id.supply_zone:
                        Intent intent1 = new Intent(requireContext(), PostListActivity.class);
                        intent1.putExtra("ShowTabPosition", 2);
                        intent1.putExtra("CircleId", circleListBeanList.get(position).getCircleId());
                        requireContext().startActivity(intent1);

                        break;
                    case R.id.looking_for_zone:
                        Intent intent2 = new Intent(requireContext(), PostListActivity.class);
                        intent2.putExtra("ShowTabPosition", 3);
                        intent2.putExtra("CircleId", circleListBeanList.get(position).getCircleId());
                        requireContext().startActivity(intent2);
                        break;
                    case R.id.industry_dating:
                        Intent intent3 = new Intent(requireContext(), PostListActivity.class);
                        intent3.putExtra("ShowTabPosition", 4);
                        intent3.putExtra("CircleId", circleListBeanList.get(position).getCircleId());
                        requireContext().startActivity(intent3);
                        break;
                    default:
                        break;
                }
            }
        });

        myscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The view is at the bottom when scrollY equals the content height minus the
                // viewport height. Example: content 2000 px tall in an 800 px viewport gives a
                // bottom at scrollY 1200. That position sends BROADCAST_huadong2, and every other
                // scroll event sends BROADCAST_huadong1.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    Intent intent = new Intent("android.intent.action.BROADCAST_huadong2");
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                } else {
                    Intent intent = new Intent("android.intent.action.BROADCAST_huadong1");
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                }
            }
        });
    }

    /**
     * Linear search that returns the first index holding target, or notFound. Example: tab_info_3
     * in infoTabIds gives 2, and -1 (nothing checked) gives notFound.
     */
    private int findIn(int target, int[] array, int notFound) {
        for (int i = 0; i < array.length; i++) {
            if (target == array[i]) {
                return i;
            }
        }
        return notFound;
    }

    /**
     * Set in onCreateView only when a saved selection exists.
     */
    BroadcastReceiver mItemViewListClickReceiver;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // Matches the registration in onCreateView, so an old view's receiver stops calling
        // changeIndustry.
        broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
    }


    /**
     * Posts industryId and cityId as form parameters. If the reply has success true, the whole
     * body is parsed again with Gson and rendered; otherwise the server's message is shown as a
     * toast. Every exception, including one thrown inside fillHomeData, is caught and logged, so
     * rendering that stops part-way leaves the screen partly updated.
     */
    private void HomeData(int industryId, int cityId) {
        OkHttpUtils.post().url(URLConstant.getHome())
                .addParams("industryId", String.valueOf(industryId))
                .addParams("cityId", String.valueOf(cityId))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) { //成功
                        Gson gson = new Gson();
                        HomeDataEntity homeDataEntity = gson.fromJson(response, HomeDataEntity.class);
                        fillHomeData(homeDataEntity);
                    } else {
                        ToastUtil.show(getActivity(), jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    Log.d("fgrfgr", e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    private void fillHomeData(HomeDataEntity homeDataEntity) {


        // Saved in a field because the click handlers read it later by index.
        circleListBeanList = homeDataEntity.getEntity().getCircleList();
        List<HomeDataEntity.EntityBean.ShopBannerListBean> topBannerlistdata = homeDataEntity.getEntity().getShopBannerList();
        homeDataEntity.getEntity().getServiceList();
        List<HomeDataEntity.EntityBean.IndustryListBean> hotBannerlistData = homeDataEntity.getEntity().getIndustryList();
        List<HomeDataEntity.EntityBean.ExpertList> expert_list = homeDataEntity.getEntity().getExpertList();

        // Only the first expert entry feeds the interview card, and an empty list hides the card.
        if (expert_list.size() == 0) {
            informationLL.setVisibility(View.GONE);
        } else {
            informationLL.setVisibility(View.VISIBLE);
            contentType = expert_list.get(0).getContentType();
            Id = expert_list.get(0).getPostId();
            MyGlideImageLoader.getInstance().displayImage(expert_list.get(0).getCoverMap(), service_pic);
            column_name.setText(expert_list.get(0).getUsername());
            column_date.setText(expert_list.get(0).getPostTime());
            column_title.setText(expert_list.get(0).getPostTitle());
        }

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Old links are removed first, so repeated loads do not stack duplicate links.
        hotTabLayout.removeAllViews();
        for (int i = 0; i < hotBannerlistData.size(); i++) {

            HomeDataEntity.EntityBean.IndustryListBean item = hotBannerlistData.get(i);

            View view = inflater.inflate(R.layout.item_hot_recommended, hotTabLayout, false);
            TextView textView = (TextView) view.findViewById(R.id.tv_hot_recommended_name);
            // Names arrive as "city,industry". The comma is dropped for display and split again on
            // tap; for example, "A,B" is shown as "AB" and a tap yields city "A" and industry "B".
            textView.setText(item.getName().replace(",", ""));

            textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            textView.getPaint().setAntiAlias(true);//抗锯齿

            view.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("LongLogTag")
                @Override
                public void onClick(View v) {
                    // The name must contain a comma, because split[1] is the industry name. The
                    // city id comes from the item's cityId and the industry id from the item's own
                    // id, and true saves this selection.
                    String[] split = item.getName().split(",");
                    int cityId = item.getCityId();
                    String cityName = split[0];
                    int industryId = item.getId();
                    String industryName = split[1];
                    changeIndustry(cityId, cityName, industryId, industryName, true);
                }
            });
            hotTabLayout.addView(view);
        }

        gvGridview.setNumColumns(5);

        // The banner is filled from the first response only. Later reloads after a selection
        // change keep the original banner.
        if (isData) {
            initTopBanner_new(topBannerlistdata);

            isData = false;
        }


        // Replaces the rows with the new circle list. BaseQuickAdapter uses an empty list if it
        // receives null.
        rvAdapter.setNewData(circleListBeanList);

        // Every successful home load starts the prompt chain, so a selection change runs the chain
        // again.
        newUserGift();
    }


    /**
     * An empty banner list skips setup. The caller clears isData anyway, so the banner stays empty
     * for this view.
     */
    private void initTopBanner_new(List<HomeDataEntity.EntityBean.ShopBannerListBean> topBannerlistdata) {
        if (topBannerlistdata.isEmpty()) {
            return;
        }
        shopServiceBanner.setIndicatorVisible(true);
        shopServiceBanner.setIndicatorRes(R.drawable.dot_selected, R.drawable.dot_unselected);
        shopServiceBanner.setIndicatorPadding(10, 125, 10, 0);
        shopServiceBanner.setPages(topBannerlistdata, new MZHolderCreator<BannerViewHolder_new>() {
            @Override
            public BannerViewHolder_new createViewHolder() {
                return new BannerViewHolder_new();
            }
        });
        //开始播放
        shopServiceBanner.start();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the checked info page at index 0, 1 or 3, the tabs whose post button can lead to
        // the editor. Index 2 has no post button and is skipped.
        if (isClickPost) {
            int index = findIn(infoTabsRG.getCheckedRadioButtonId(), infoTabIds, 0);
            if (index == 0) {
                fragment11.initRequestData(String.valueOf(cityAndIndustry.industryId));
            } else if (index == 1) {
                fragment22.initRequestData(String.valueOf(cityAndIndustry.industryId));
            } else if (index == 3) {
                fragment44.initRequestData(String.valueOf(cityAndIndustry.industryId));
            }
        }

        // Both flags must be true, meaning the user went to a live screen and the fragment has
        // since paused, before the static icon is restored.
        if (is_flashing1 && is_flashing2) {
            customRoundAngleImageView.setImageResource(R.drawable.electricity_live);
            is_flashing1 = false;
        }

        SharedPreferences procurement_push = getActivity().getSharedPreferences("procurement_push", Context.MODE_PRIVATE);
        boolean procurement_push_state = procurement_push.getBoolean("procurement_push", false);
        boolean procurement_push_path = procurement_push.getBoolean("procurement_push_path", false);
        // getQuery_enterprise sets procurement_push_path when it opens a follow-up screen. When
        // both flags are true, the procurement dialog is hidden and both flags are cleared with a
        // synchronous commit, so this happens once.
        if (procurement_push_state && procurement_push_path) {
            procurementPushDialog.hide();
            SharedPreferences.Editor edit = procurement_push.edit();
            edit.putBoolean("procurement_push", false);
            edit.putBoolean("procurement_push_path", false);
            edit.commit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Never cleared, so after the first pause only is_flashing1 controls the icon reset in
        // onResume.
        is_flashing2 = true;
    }

    /*请选择行业*/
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

    /**
     * Renders one circle row. The four registered child areas report taps to the listener set in
     * event().
     */
    class RvAdapter extends BaseQuickAdapter<HomeDataEntity.EntityBean.CircleListBean, BaseViewHolder> {
        public RvAdapter(int layoutResId, @Nullable List<HomeDataEntity.EntityBean.CircleListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeDataEntity.EntityBean.CircleListBean item) {

            ImageView beijingtu = helper.getView(R.id.beijingtu);

            String newPath = item.getBackgroundImg();
            // The background path is relative, so a fixed base address is prefixed.
            // position_picture is used as the placeholder.
            MyGlideImageLoader.getInstance().displayImage("https://app.portal.example/" + newPath, R.drawable.position_picture, beijingtu);

            helper.setText(R.id.communication_circle, item.getCircleName());
            // Color.parseColor expects a string such as "#FF8800", and a malformed value throws.
            // The same color is used for the circle name and the three label views.
            helper.setTextColor(R.id.communication_circle, Color.parseColor(item.getColor()));
            helper.setTextColor(R.id.color1, Color.parseColor(item.getColor()));
            helper.setTextColor(R.id.color2, Color.parseColor(item.getColor()));
            helper.setTextColor(R.id.color3, Color.parseColor(item.getColor()));

            helper.addOnClickListener(R.id.industry_information);
            helper.addOnClickListener(R.id.supply_zone);
            helper.addOnClickListener(R.id.looking_for_zone);
            helper.addOnClickListener(R.id.industry_dating);
        }
    }

    /**
     * Reads a one-time points grant stored per user under "FirstRegisterIntegral" plus the user
     * id. A positive value shows the points dialog and removes the key, so the dialog appears only
     * once. With no grant (default 0), the procurement prompt starts immediately.
     */
    private void newUserGift() {
        SharedPreferences new_user_register = getActivity().getSharedPreferences("new_user_register", Context.MODE_PRIVATE);
        int integral = new_user_register.getInt("FirstRegisterIntegral" + currentuserId, 0);
        if (integral > 0) {
            NewUserDialog(integral);
            new_user_register.edit().remove("FirstRegisterIntegral" + currentuserId).apply();
        } else {
            procurement_push();
        }
    }

    /**
     * Both buttons continue to procurement_push, so the prompt chain goes on whichever one is
     * tapped.
     */
    private void NewUserDialog(int integral) {
        NewUserIntegralDiglog newUserIntegralDiglog = new NewUserIntegralDiglog(context)
                .builder();

        newUserIntegralDiglog.setCancelable(true)
                .setMsg("小马送您", String.valueOf(integral), "专享积分")
                .setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        procurement_push();
                    }
                }).setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                procurement_push();
            }
        });
        newUserIntegralDiglog.show();
    }

    @SuppressLint("LongLogTag")
    private void live_push() {
        OkHttpUtils.get().url("http://im.portal.example:8001//imweb/newjiangyaoList?")
                .addParams("uid", currentuserId)
                .addParams("className", "111")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);

                    boolean success = object.getBoolean("success");

                    if (success) {

                        Glide.with(getActivity()).load(R.drawable.youzhibo).centerCrop().into(customRoundAngleImageView);
                        Gson gson = new Gson();

                        LivingListBean entity = gson.fromJson(response, LivingListBean.class);
                        // Only the first list entry is used. Saving its key before any dialog
                        // appears is what marks that webinar as shown for this user.
                        live_push_id = entity.getEntity().getData().getLists().get(0).getProwebinarId();
                        SharedPreferences live_push = getActivity().getSharedPreferences("live_push", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = live_push.edit();
                        // Key format: webinar 345 and user 12 are stored as "345_12", and fillData
                        // compares against this value.
                        edit.putString("live_push_id", live_push_id + "_" + currentuserId);
                        edit.commit();

                        if (entity.getEntity().getData().getLists().get(0).getProstatus() == 1) {

                            // Cannot be dismissed by cancel, and the cancel button has an empty
                            // handler.
                            liveRemindDialog = new LiveRemindDialog(getActivity()).builder()
                                    .setCancelable(false)
                                    .setCancel(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    })
                                    .setCheck(new View.OnClickListener() {
                                        @SuppressLint("LongLogTag")
                                        @Override
                                        public void onClick(View v) {
                                            // Set so that onResume can restore the static live
                                            // icon after returning from the live screen.
                                            is_flashing1 = true;
                                            Param param = new Param();
                                            param.watchId = String.valueOf(entity.getEntity().getData().getLists().get(0).getProwebinarId());
                                            HashMap<String, String> map = new HashMap<>();
                                            map.put("webinar_id", param.watchId);
                                            // fields lists the webinar attributes to request; the
                                            // reply handler reads only is_interact from them.
                                            map.put("fields", "id,alias_name,user_id,subject,introduction,img_url,category,is_open,layout,verify,password,type,topics,is_iframe,auto_record,is_chat,buffer,t_start,end_time,host,live_start_time,is_new_version,is_interact");
                                            Gson gson = new Gson();
                                            String s = gson.toJson(map);
                                            OkHttpUtils.post()
                                                    .url("http://im.portal.example:8001/imweb/usualAgent")
                                                    .addParams("uriParam", "/webinar/fetch")
                                                    .addParams("jsonStr", s)
                                                    .addParams("className", "111")
                                                    .build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {
                                                            Log.e("NetLog", "我的账户联网失败==" + e);
                                                        }

                                                        @SuppressLint("LongLogTag")
                                                        @Override
                                                        public void onResponse(String response, int id) {
                                                            // Drops the reply if the fragment has been detached
                                                            // while the request was running.
                                                            if (getContext() == null) {
                                                                return;
                                                            }
                                                            try {
                                                                Log.e("NetLog", "我的账户联网成功==" + response);
                                                                JSONObject jsonObject = new JSONObject(response);
                                                                JSONObject entityJson = jsonObject.getJSONObject("entity");
                                                                // The details screen opens only when the entity code
                                                                // is 200 and is_interact is "0". Every other reply
                                                                // does nothing.
                                                                if (entityJson.getInt("code") == 200) {
                                                                    JSONObject data = entityJson.getJSONObject("data");
                                                                    String isInteract = data.getString("is_interact");
                                                                    if (isInteract.equals("0")) { //非互动直播也就是普通直播
                                                                        Intent intent = new Intent(getContext(), LiveDetailsActivity.class);
                                                                        intent.putExtra("home", true);
                                                                        intent.putExtra("param", param);
                                                                        // These extras come from the cached first list
                                                                        // entry, not from the details reply.
                                                                        intent.putExtra("prostartTime", entity.getEntity().getData().getLists().get(0).getProstartTime().getTime());
                                                                        intent.putExtra("thumb", entity.getEntity().getData().getLists().get(0).getProthumb());
                                                                        intent.putExtra("book", entity.getEntity().getData().getLists().get(0).getHasyuyuecount());
                                                                        intent.putExtra("type", entity.getEntity().getData().getLists().get(0).getProstatus());
                                                                        intent.putExtra("reservationNumber", entity.getEntity().getData().getLists().get(0).getReservationNumber());
                                                                        SameCityFragment.this.startActivity(intent);

                                                                    }
                                                                }
                                                            } catch (JsonSyntaxException e) {
                                                                e.printStackTrace();
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                        }
                                    })
                                    .setTitleImage("正在直播")
                                    .setContent(entity.getEntity().getData().getLists().get(0).getProthumb(), entity.getEntity().getData().getLists().get(0).getProsubject(),
                                            Utils.timestampToDate(entity.getEntity().getData().getLists().get(0).getProstartTime().getTime(), "yyyy-MM-dd HH:mm"));
                            liveRemindDialog.show();

                        } else if (entity.getEntity().getData().getLists().get(0).getProstatus() == 2) {


                            // Same flow as status 1: checking fetches webinar details and opens
                            // the details screen for a non-interactive webinar. Only the title
                            // image and the status value passed as "type" differ.
                            liveRemindDialog = new LiveRemindDialog(getActivity()).builder()
                                    .setCancelable(false)
                                    .setCancel(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {

                                        }
                                    })
                                    .setCheck(new View.OnClickListener() {
                                        @SuppressLint("LongLogTag")
                                        @Override
                                        public void onClick(View v) {
                                            is_flashing1 = true;
                                            Param param = new Param();
                                            param.watchId = String.valueOf(entity.getEntity().getData().getLists().get(0).getProwebinarId());
                                            HashMap<String, String> map = new HashMap<>();
                                            map.put("webinar_id", param.watchId);
                                            map.put("fields", "id,alias_name,user_id,subject,introduction,img_url,category,is_open,layout,verify,password,type,topics,is_iframe,auto_record,is_chat,buffer,t_start,end_time,host,live_start_time,is_new_version,is_interact");
                                            Gson gson = new Gson();
                                            String s = gson.toJson(map);
                                            OkHttpUtils.post()
                                                    .url("http://im.portal.example:8001/imweb/usualAgent")
                                                    .addParams("uriParam", "/webinar/fetch")
                                                    .addParams("jsonStr", s)
                                                    .addParams("className", "111")
                                                    .build()
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onError(Call call, Exception e, int id) {
                                                            Log.e("NetLog", "我的账户联网失败==" + e);
                                                        }

                                                        @SuppressLint("LongLogTag")
                                                        @Override
                                                        public void onResponse(String response, int id) {
                                                            if (getContext() == null) {
                                                                return;
                                                            }
                                                            try {
                                                                Log.e("NetLog", "我的账户联网成功==" + response);
                                                                JSONObject jsonObject = new JSONObject(response);
                                                                JSONObject entityJson = jsonObject.getJSONObject("entity");
                                                                if (entityJson.getInt("code") == 200) {
                                                                    JSONObject data = entityJson.getJSONObject("data");
                                                                    String isInteract = data.getString("is_interact");
                                                                    if (isInteract.equals("0")) { //非互动直播也就是普通直播
                                                                        Intent intent = new Intent(getContext(), LiveDetailsActivity.class);
                                                                        intent.putExtra("home", true);
                                                                        intent.putExtra("param", param);
                                                                        intent.putExtra("prostartTime", entity.getEntity().getData().getLists().get(0).getProstartTime().getTime());
                                                                        intent.putExtra("thumb", entity.getEntity().getData().getLists().get(0).getProthumb());
                                                                        intent.putExtra("book", entity.getEntity().getData().getLists().get(0).getHasyuyuecount());
                                                                        intent.putExtra("type", entity.getEntity().getData().getLists().get(0).getProstatus());
                                                                        intent.putExtra("reservationNumber", entity.getEntity().getData().getLists().get(0).getReservationNumber());
                                                                        SameCityFragment.this.startActivity(intent);

                                                                    }
                                                                }
                                                            } catch (JsonSyntaxException e) {
                                                                e.printStackTrace();
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                        }
                                    })
                                    .setTitleImage("直播预告")
                                    .setContent(entity.getEntity().getData().getLists().get(0).getProthumb(), entity.getEntity().getData().getLists().get(0).getProsubject(),
                                            Utils.timestampToDate(entity.getEntity().getData().getLists().get(0).getProstartTime().getTime(), "yyyy-MM-dd HH:mm"));
                            liveRemindDialog.show();

                        }


                    } else {
                        // When the list request reports failure, the key stores 100 with the user
                        // id. This matches what fillData computes on failure, so live_push is not
                        // requested again until the result changes.
                        SharedPreferences live_push = getActivity().getSharedPreferences("live_push", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = live_push.edit();
                        edit.putString("live_push_id", "100" + "_" + currentuserId);
                        edit.commit();
                        customRoundAngleImageView.setImageResource(R.drawable.electricity_live);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * createView inflates one banner page and keeps its ImageView, and onBind uses that view for
     * the tap target and the image.
     */
    public class BannerViewHolder_new implements MZViewHolder<HomeDataEntity.EntityBean.ShopBannerListBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.hot_banner_item, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, HomeDataEntity.EntityBean.ShopBannerListBean data) {
            // 数据绑定
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewBrowsePostActivity.class);

                    intent.putExtra("postId", data.getPostId());
                    intent.putExtra("comeStyle", true);
                    context.startActivity(intent);

                }
            });
            // Banner paths are relative and get the same fixed base address as the circle
            // backgrounds.
            MyGlideImageLoader.getInstance().displayImage("https://app.portal.example/" + data.getShopBannerPath(), mImageView);

        }
    }

    //查询下单用户对应的企业店是否存在
    private void getQuery_enterprise(String currentuserid, final String title, final String contentType) {
        OkHttpUtils.post().url(URLConstant.query_enterprise(currentuserid))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("NetLog", "我的账户联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("NetLog", "我的账户联网成功==" + response);
                try {
                    Log.e("NetLog", "我的账户联网成功==" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    // Read before success is checked, so a reply without an entity object goes
                    // straight to the catch block.
                    JSONObject jsonObject1 = jsonObject.getJSONObject("entity");
                    if (success) {
                        SharedPreferences procurement_push = getActivity().getSharedPreferences("procurement_push", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = procurement_push.edit();
                        edit.putBoolean("procurement_push_path", true);
                        edit.commit();

                        int companyId = jsonObject1.getInt("companyId");
                        if (companyId == 0) {
                            ToastUtil.show(getActivity(), "请先完善企业名片~");
                            Intent intent = new Intent(getContext(), EnterprisesActivity.class);
                            startActivity(intent);
                        } else {
                            String companyName = jsonObject1.getString("companyName");
                            Intent intent = new Intent(getActivity(), EnterpriseDynamicQuotationActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("companyName", companyName);
                            intent.putExtra("shopInfoId", companyId);
                            intent.putExtra("contentType", contentType);
                            startActivity(intent);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "企业信息获取失败，请稍后重试");
                }

            }
        });
    }

    /**
     * Requests procurement pushes for the user with debug set to false, and passes the parsed
     * reply to fillData. A network error is only logged, which ends the prompt chain there.
     */
    private void procurement_push() {
        OkHttpUtils.get().url(URLConstant.getOfferProcurementPush())
                .addParams("userId", currentuserId)
                .addParams("debug", "false")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d("hgrfgrgrt", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                ProcurementPushEntity procurementPushEntity = gson.fromJson(response, ProcurementPushEntity.class);
                fillData(procurementPushEntity);
            }
        });
    }

    /**
     * With no procurement entries, the live list is checked directly. Otherwise the procurement
     * dialog is shown, and the live check runs only when that dialog is cancelled.
     */
    private void fillData(ProcurementPushEntity procurementPushEntity) {
        List<ProcurementPushEntity.EntityBean> entity = procurementPushEntity.getEntity();
        if (CollectionUtil.isEmpty(entity)) {
            OkHttpUtils.get().url("http://im.portal.example:8001//imweb/newjiangyaoList?")
                    .addParams("uid", currentuserId)
                    .addParams("className", "111")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @SuppressLint("LongLogTag")
                @Override
                public void onResponse(String response, int id) {
                    try {
                        JSONObject object = new JSONObject(response);

                        boolean success = object.getBoolean("success");

                        if (success) {

                            Gson gson = new Gson();

                            LivingListBean entity = gson.fromJson(response, LivingListBean.class);
                            live_push_id = entity.getEntity().getData().getLists().get(0).getProwebinarId();
                        } else {
                            live_push_id = 100;
                        }

                        SharedPreferences live_push = getActivity().getSharedPreferences("live_push", Context.MODE_PRIVATE);
                        String live_push_id_new = live_push.getString("live_push_id", "");
                        // live_push runs only when the stored key differs from the current id
                        // joined with the user id. Example: stored "345_12" with current webinar
                        // 345 for user 12 skips it, while a new webinar 346 triggers it.
                        if (!live_push_id_new.equals(live_push_id + "_" + currentuserId)) { //判断指定的userId直播弹框是否弹出过（直播没有开始----》直播结束）---》二次开始直播显示图标闪烁和弹框
                            live_push();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // A one-element array, so the anonymous listeners below can share and advance the same
            // position.
            final int[] index = {0};
            // Kept in a field so that onResume can hide it after a follow-up publish screen.
            procurementPushDialog = new ProcurementPushDialog(getActivity()).builder();
            procurementPushDialog.setCancelable(false);
            procurementPushDialog.setCancel(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling runs the same live check as the empty-list branch, so the live
                    // reminder can follow the procurement dialog.
                    OkHttpUtils.get().url("http://im.portal.example:8001//imweb/newjiangyaoList?")
                            .addParams("uid", currentuserId)
                            .addParams("className", "111")
                            .build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @SuppressLint("LongLogTag")
                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                JSONObject object = new JSONObject(response);

                                boolean success = object.getBoolean("success");

                                if (success) {

                                    Gson gson = new Gson();

                                    LivingListBean entity = gson.fromJson(response, LivingListBean.class);
                                    live_push_id = entity.getEntity().getData().getLists().get(0).getProwebinarId();
                                } else {
                                    live_push_id = 100;
                                }

                                SharedPreferences live_push = getActivity().getSharedPreferences("live_push", Context.MODE_PRIVATE);
                                String live_push_id_new = live_push.getString("live_push_id", "");
                                if (!live_push_id_new.equals(live_push_id + "_" + currentuserId)) { //判断指定的userId直播弹框是否弹出过（直播没有开始----》直播结束）---》二次开始直播显示图标闪烁和弹框
                                    live_push();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
            procurementPushDialog.setIsLayout(true);
            // The last three characters of createTime are cut off; for example, a time ending in
            // "10:20:30" is shown ending in "10:20".
            procurementPushDialog.setContent(entity.get(index[0]).getName(), entity.get(index[0]).getSpecification(),
                    entity.get(index[0]).getQuantity(), entity.get(index[0]).getMobile(),
                    entity.get(index[0]).getCreateTime().substring(0, entity.get(index[0]).getCreateTime().length() - 3), entity.get(index[0]).getCity());

            procurementPushDialog.setNext(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moves to the next entry. Once the index passes the last one (index + 1 >
                    // size, for example index 3 with 3 entries), the content layout is turned off
                    // instead of reading past the end.
                    index[0] = index[0] + 1;
                    if (index[0] + 1 > entity.size()) {
                        procurementPushDialog.setIsLayout(false);
                    } else {
                        procurementPushDialog
                                .setContent(entity.get(index[0]).getName(), entity.get(index[0]).getSpecification(),
                                        entity.get(index[0]).getQuantity(), entity.get(index[0]).getMobile(),
                                        entity.get(index[0]).getCreateTime().substring(0, entity.get(index[0]).getCreateTime().length() - 3),
                                        entity.get(index[0]).getCity());
                    }

                }
            });
            // Opens the quotation detail for whichever entry the shared index points to.
            procurementPushDialog.setDetail(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), QuotationDetailActivity.class);
                    intent.putExtra("contentType", entity.get(index[0]).getContentType());
                    intent.putExtra("id", entity.get(index[0]).getId());
                    intent.putExtra("userId", String.valueOf(entity.get(index[0]).getUserId()));
                    startActivity(intent);
                }
            });
            // Both publish buttons go through getQuery_enterprise, which checks the company card
            // and passes on a different title and content type: PURCHASE here and QUOTATION below.
            procurementPushDialog.setRelease_procurement(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getQuery_enterprise(currentuserId, "采购单发布", "PURCHASE");
                }
            });
            procurementPushDialog.setRelease_offer(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getQuery_enterprise(currentuserId, "报价单发布", "QUOTATION");
                }
            });
            // Shown after all handlers are set. The dialog cannot be cancelled, so it is left only
            // through its own buttons.
            procurementPushDialog.show();
        }
    }
}
