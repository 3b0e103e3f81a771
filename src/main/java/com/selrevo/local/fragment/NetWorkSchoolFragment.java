/*
 * Builds the business-school home screen: a banner carousel, subject shortcuts, several course
 * grids, star teachers, new recommended courses, an expert column and a live-show entry, each
 * filled by its own network request. onCreateView binds the views and creates the presenter, then
 * init wires the adapters and calls onRefresh, which resets four load flags and fires the
 * requests. Presenter results come back through the public get...Result methods, while the other
 * requests handle their own callbacks. The flags gridbtn, freeCourse, hotCourse and newCourse are
 * shared state that isOver reads to choose between the content and the failure view. onResume
 * separately polls the live status each time the screen returns.
 */
package com.selrevo.local.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrevo.Adapter.CourseRecommendNewAdapter;
import com.selrevo.Adapter.GridViewAdapter;
import com.selrevo.Adapter.NetSchoolGroupRvAdapter;
import com.selrevo.Adapter.NetSchoolModuleAdapter;
import com.selrevo.Adapter.NetSchoolSpecialAdapter;
import com.selrevo.Adapter.SchoolRecommendTeacherAdapter;
import com.selrevo.Base.BaseFragment;
import com.selrevo.Dialog.DailyRecommendDiglog;
import com.selrevo.Entity.CourseRecommendNewBean;
import com.selrevo.Entity.Info;
import com.selrevo.Entity.LearnGroupAllEntity;
import com.selrevo.Entity.LearnGroupItemEntity;
import com.selrevo.Entity.NetSchoolCourseEntity;
import com.selrevo.Entity.NetSchoolThreeCourseEntity;
import com.selrevo.Entity.SchoolBannerEntity;
import com.selrevo.Entity.SpecialCourseBean;
import com.selrevo.Entity.StarTeacherListBeanNew1;
import com.selrevo.LiveShow.Activity.LiveShowListActivity;
import com.selrevo.LiveShow.DataBean.LivingListBean;
import com.selrevo.Presenter.NetSchoolFragmentPresenter;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.EventBus.NetStateEvent;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Activity.CourseListActivity;
import com.selrevo.View.Activity.EnterpriseInterviewActivity;
import com.selrevo.View.Activity.EveryEnterpriseInterviewVideoActivity;
import com.selrevo.View.Activity.JiangshiActivity;
import com.selrevo.View.Activity.MoreJiangshiActivity;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;
import com.selrevo.customView.CycleViewPager;
import com.selrevo.customView.NoScrollGridView;
import com.selrevo.customView.NoScrollRecyclerView;
import com.selrevo.customView.mz_Banner.MZBannerView;
import com.selrevo.customView.mz_Banner.holder.MZHolderCreator;
import com.selrevo.customView.mz_Banner.holder.MZViewHolder;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own SwipeRefreshLayout listener, so a pull gesture calls onRefresh directly.
 * That is the same entry point used by init, the retry button, window-mode changes and
 * network-return events.
 */
public class NetWorkSchoolFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.bv_shuffling_figure)
    MZBannerView bv_shuffling_figure;
    //轮播图
    @BindView(R.id.school_imgslid)
    CycleViewPager schoolImgslid;
    @BindView(R.id.gv_gridview)
    NoScrollGridView gvGridview;
    //限时免费
    @BindView(R.id.animHorse)
    ImageView animHorse;
    @BindView(R.id.animYuan)
    ImageView animYuan;
    @BindView(R.id.threeMinuesRv)
    NoScrollGridView threeMinuesRv;
    //重磅推荐
    @BindView(R.id.gv_home_hot)
    NoScrollGridView gvHomeHot;
    //学科分类
    @BindView(R.id.GroupRv)
    NoScrollRecyclerView GroupRv;
    @BindView(R.id.tv_vertical)
    ImageView tvVertical;

    @BindView(R.id.srl_listview)
    SwipeRefreshLayout srlListview;
    @BindView(R.id.failed)
    RelativeLayout failed;
    @BindView(R.id.iv_failed)
    ImageView ivFailed;
    @BindView(R.id.btn_failed)
    Button btnFailed;

    @BindView(R.id.star_expert_rv)
    RecyclerView starExpertRv;
    @BindView(R.id.gv_special_course)
    NoScrollGridView gvSpecialCourse;
    @BindView(R.id.check_more)
    TextView check_more;

    @BindView(R.id.threeMinute)
    TextView threeMinute;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.living_img)
    RelativeLayout livingImg;
    @BindView(R.id.not_live_img)
    RelativeLayout notLiveImg;
    @BindView(R.id.ibtn_live)
    ImageView ibtnLive;
    @Override
    protected String getPageName() {
        return "商学院界面";
    }

    Unbinder unbinder;
    private GridViewAdapter gridViewAdapter;
    private NetSchoolModuleAdapter threeMinuesAdapter;
    private NetSchoolModuleAdapter hotCourseAdapter;
    private NetSchoolGroupRvAdapter groupCourseAdapter;
    /**
     * Holds the most recent non-empty banner list. Banner clicks index into it by page position,
     * so it must hold the same items as the pages last given to the carousel.
     */
    private List<SchoolBannerEntity.EntityBean.WebsiteImagesListBean> listBeanList;
    /**
     * Load flags for the four tracked requests: 1 means pending (set by onRefresh), 0 means loaded
     * and 2 means the request failed. isOver reads all four together.
     */
    private int gridbtn = 0;
    private int freeCourse = 0;
    private int hotCourse = 0;
    /**
     * newCourse is set by GetRecommendNewCourse's own callback rather than by a presenter result
     * method.
     */
    private int newCourse = 0;
    List<LearnGroupItemEntity> groupItemEntityList;
    /**
     * Created only when sendTipsDialog schedules its dialog; onDestroyView clears its queued
     * callbacks.
     */
    private Handler handler;

    /**
     * Created in onCreateView before init, because init's first onRefresh calls into it.
     */
    private NetSchoolFragmentPresenter netSchoolPresenter;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    @BindView(R.id.column_title)
    TextView column_title;
    @BindView(R.id.column_date)
    TextView column_date;
    @BindView(R.id.column_name)
    TextView column_name;
    @BindView(R.id.service_pic)
    CustomRoundAngleImageView service_pic;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_view_more)
    TextView tv_view_more;
    private NetSchoolSpecialAdapter specialAdapter;
    private SchoolRecommendTeacherAdapter schoolRecommendTeacherAdapter;
    private CourseRecommendNewAdapter courseRecommendNewAdapter;
    @BindView(R.id.courseNewRv)
    RecyclerView courseNewRv;

    /**
     * Read once when the view is created and sent as the uid parameter by live_push. The
     * live-entry click handlers reread the preference instead, so they see a login made later.
     */
    private String userId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binding must come before init and event, which both use the bound views.
        View view = inflater.inflate(R.layout.fragment_networkschool, null);
        unbinder = ButterKnife.bind(this, view);

        netSchoolPresenter = new NetSchoolFragmentPresenter(this);

        // The preferences and editor are shared with sendTipsDialog and the live-entry click
        // handlers.
        LocalStore localStore = new LocalStore(getContext());
        sharedPreferences = localStore.LocalShared();
        editor = localStore.LocalEditor();
        userId = sharedPreferences.getString("userid",  Constant.USER_DEFULT);

        // Order matters: init creates the adapters and starts the first load through the
        // presenter, and event then attaches item listeners to those adapters. Swapping the two
        // calls would set listeners on null adapters.
        init();

        event();

        // The expert column request runs once per view creation and is not part of onRefresh.
        initdata();

        return view;
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // This shows the spinner and starts a reload, which clears it.
        srlListview.setRefreshing(true);
        onRefresh();
    }

    /**
     * Spins animYuan around its own centre from 0 to 359 degrees every 3000 ms. The linear
     * interpolator keeps the speed constant, and a repeat count of -1 is Animation.INFINITE, so
     * the icon keeps turning. live_push calls this only when a live show is running.
     */
    private void code() {
        Animation rotate = new RotateAnimation(0, 359, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotate.setInterpolator(lin);
        rotate.setDuration(3000);
        rotate.setRepeatCount(-1);
        rotate.setFillAfter(true);
        animYuan.setAnimation(rotate);
        animYuan.startAnimation(rotate);
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the activity's
     * resources; init passes R.color.windows_state_bg.
     */
    static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        // Clear the translucent status bar flag
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Draw the status bar background, and the activity content view
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Set the status bar to the given color.
        window.setStatusBarColor(activity.getResources().getColor(statusColor));
        // Reset the system UI visibility flags.
        window.getDecorView().setSystemUiVisibility(0);
        // Keep the content view from fitting the system windows.
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        // The content view may have no child yet, in which case only the window flags and the
        // color change.
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    /**
     * Hands the list to the carousel with dot indicators and starts it. An empty list returns at
     * once, so the carousel keeps its previous pages. This matches getBannerResult, which also
     * leaves listBeanList unchanged for an empty list.
     */
    private void initTopBanner_new(final List<SchoolBannerEntity.EntityBean.WebsiteImagesListBean> topBannerlistdata) {

        if (topBannerlistdata.isEmpty()) {
            return;
        }

        bv_shuffling_figure.setIndicatorVisible(true);
        bv_shuffling_figure.setIndicatorRes(R.drawable.dot_selected, R.drawable.dot_unselected);
        bv_shuffling_figure.setIndicatorPadding(10, 125, 10, 0);
        bv_shuffling_figure.setPages(topBannerlistdata, new MZHolderCreator<BannerViewHolder_new>() {
            @Override
            public BannerViewHolder_new createViewHolder() {
                return new BannerViewHolder_new();
            }
        });
        bv_shuffling_figure.start();

    }

    /**
     * Builds one carousel page: createView inflates an item layout holding a single image, and
     * onBind loads the thumbnail and makes the image clickable.
     */
    public class BannerViewHolder_new implements MZViewHolder<SchoolBannerEntity.EntityBean.WebsiteImagesListBean> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.hot_banner_item1, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, final int position, SchoolBannerEntity.EntityBean.WebsiteImagesListBean data) {

            // The click looks up listBeanList rather than the bound data, so it relies on the
            // carousel pages and listBeanList being the same list. position is final so that the
            // anonymous listener can capture it.
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentFuncation(listBeanList.get(position));
                }
            });
            // The thumbnail field is a path relative to the server, so the fixed base address is
            // prefixed before loading.
            MyGlideImageLoader.getInstance().displayImage("https://app.school-host.example/" + data.getThumbnailimg(), mImageView);

        }
    }

    /**
     * Sets the status bar color, wires the retry button, attaches an adapter to every list and
     * grid, and registers the refresh listener. It ends by calling onRefresh to start the first
     * load.
     */
    private void init() {

        setStatusBarColor(getActivity(), R.color.windows_state_bg);

        // Retry hides the failure view, shows the list with its spinner and reloads. Each result
        // that later reaches isOver can hide the failure view again or show it.
        btnFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                failed.setVisibility(View.GONE);
                srlListview.setVisibility(View.VISIBLE);
                srlListview.setRefreshing(true);
                onRefresh();
            }
        });

        // The empty click listener makes the failure view clickable, so taps on it are consumed
        // rather than passed to the views behind it.
        failed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The adapter is reused when the fragment instance survives a view recreation; only the
        // binding is redone.
        if (gridViewAdapter == null) {
            gridViewAdapter = new GridViewAdapter(getContext());
        }
        gvGridview.setAdapter(gridViewAdapter);
        // The two module adapters differ only in their second constructor argument, 1 and 2, and
        // both grids show two columns.
        threeMinuesAdapter = new NetSchoolModuleAdapter(getContext(), 1);
        threeMinuesRv.setNumColumns(2);
        threeMinuesRv.setAdapter(threeMinuesAdapter);
        hotCourseAdapter = new NetSchoolModuleAdapter(getContext(), 2);
        gvHomeHot.setNumColumns(2);
        gvHomeHot.setAdapter(hotCourseAdapter);

        specialAdapter = new NetSchoolSpecialAdapter(getContext(), 2);
        gvSpecialCourse.setNumColumns(2);
        gvSpecialCourse.setAdapter(specialAdapter);

        // Star teachers appear in a two-column vertical grid. GetStarTeacherList caps the list at
        // four, so the grid has at most two rows.
        starExpertRv.setLayoutManager(new GridLayoutManager(requireActivity(), 2, GridLayoutManager.VERTICAL, false));
        // The adapter starts with null data; setNewData fills it when the teacher request returns.
        schoolRecommendTeacherAdapter = new SchoolRecommendTeacherAdapter(R.layout.item_star_expert, null);
        starExpertRv.setAdapter(schoolRecommendTeacherAdapter);

        courseNewRv.setLayoutManager(new LinearLayoutManager(requireActivity()));
        courseRecommendNewAdapter = new CourseRecommendNewAdapter(R.layout.item_recommend_course_new, null);
        courseNewRv.setAdapter(courseRecommendNewAdapter);

        srlListview.setOnRefreshListener(this);

        // Starts the first load from here, so onCreateView does not trigger it separately; init
        // does not turn the spinner on for this load.
        onRefresh();

    }

    /**
     * Attaches click handlers that need the adapters built by init, so it must run after init.
     */
    private void event() {

        schoolRecommendTeacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is taken from the adapter's current data, so a click always matches
                // what was last passed to setNewData.
                StarTeacherListBeanNew1.EntityBean item = (StarTeacherListBeanNew1.EntityBean) adapter.getData().get(position);
                Intent intent = new Intent(requireContext(), JiangshiActivity.class);
                intent.putExtra("teacherId", item.getId());
                requireContext().startActivity(intent);
            }
        });

        courseRecommendNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseRecommendNewBean.EntityBean item = (CourseRecommendNewBean.EntityBean) adapter.getData().get(position);

                // A positive article id opens the interview video screen with that id as postId.
                // Otherwise the course id is sent as a string under linkAddress, the same key
                // IntentFuncation uses for course details. Example: article id 0 and course id 812
                // open course details with "812".
                if (item.getExpertArticleId() > 0) {
                    Intent intent = new Intent(getActivity(), EveryEnterpriseInterviewVideoActivity.class);
                    intent.putExtra("postId",item.getExpertArticleId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(requireContext(), NetSchoolCourseDetailsActivity.class);
                    intent.putExtra("linkAddress", String.valueOf(item.getCourseId()));
                    requireActivity().startActivity(intent);
                }
            }
        });

        check_more.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireContext(), MoreJiangshiActivity.class);
                requireActivity().startActivity(intent);
            }
        });

        livingImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is reread on every tap, so a login made after the view was created
                // is picked up. A null value shows a toast instead of opening the live list.
                String  userId = sharedPreferences.getString("userid",  Constant.USER_DEFULT);
                if (userId == null) {
                  ToastUtil.show(getActivity(),"请登录后进入直播间");
                }else {
                    startActivity(new Intent(getActivity(), LiveShowListActivity.class));
                }

            }
        });
        // Behaves the same as the living view's handler, for the not-live state.
        notLiveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                if (userId == null) {
                  ToastUtil.show(getActivity(),"请登录后进入直播间");
                }else {
                    startActivity(new Intent(getActivity(), LiveShowListActivity.class));
                }

            }
        });

    }

    /**
     * Presenter callback for the banner request. When not connected it marks gridbtn failed. When
     * connected with data it fills the carousel and the subject grid and marks gridbtn loaded. A
     * connected call with a null entity leaves gridbtn at its pending value.
     */
    public void getBannerResult(boolean isConnent, SchoolBannerEntity schoolBannerEntity) {
        // The spinner is stopped before the result is checked, so it also stops on a failed
        // request. A callback that arrives after the views were unbound is dropped.
        if (srlListview == null) {
            return;
        }
        srlListview.setRefreshing(false);
        if (!isConnent) {
            gridbtn = 2;
            isOver();
        } else {
            List<SchoolBannerEntity.EntityBean.WebsiteImagesListBean> list = new ArrayList<>();
            if (schoolBannerEntity != null) {
                SchoolBannerEntity.EntityBean entityBean = schoolBannerEntity.getEntity();
                // Only a non-empty list replaces listBeanList, which keeps it in step with
                // initTopBanner_new ignoring an empty list.
                if (!entityBean.getWebsiteImagesList().isEmpty())
                    listBeanList = entityBean.getWebsiteImagesList();

                initTopBanner_new(entityBean.getWebsiteImagesList());

                // Uses at most four columns: seven subjects give four columns in two rows, and
                // three subjects give three columns. A null list leaves the column count
                // unchanged.
                if (entityBean.getSubjectRecommendList() != null && entityBean.getSubjectRecommendList().size() >= 4)
                    gvGridview.setNumColumns(4);
                else if (entityBean.getSubjectRecommendList() != null)
                    gvGridview.setNumColumns(entityBean.getSubjectRecommendList().size());
                gridViewAdapter.setArrayList(entityBean.getSubjectRecommendList());
                gridViewAdapter.notifyDataSetChanged();
                gridbtn = 0;
            }
            isOver();
        }
    }

    /**
     * Click handler for the CycleViewPager banner. When the pager cycles, the reported position is
     * one above the list index, so position 3 maps to listBeanList index 2; otherwise the position
     * is used as is.
     */
    private final CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(Info info, int position, View imageView) {
            int i;
            if (schoolImgslid.isCycle()) i = position - 1;
            else i = position;
            IntentFuncation(listBeanList.get(i));
        }
    };

    /**
     * Turns a banner entry into navigation according to its subtype. Subtype 1 opens course
     * details, subtype 2 opens the course list with the link address also given as subjectId and
     * cvideotype 0, and any other subtype sets no target. Example: subtype 2 with link 57 sends
     * linkAddress "57", subjectId "57" and cvideotype 0.
     */
    private void IntentFuncation(SchoolBannerEntity.EntityBean.WebsiteImagesListBean websiteImagesListBean) {
        Intent intent = new Intent();
        int type = websiteImagesListBean.getSubtype();
        // Every navigation carries the link address as a string under linkAddress, whichever
        // screen is chosen.
        String id = String.valueOf(websiteImagesListBean.getLinkAddress());
        Bundle bundle = new Bundle();
        bundle.putString("linkAddress", id);
        switch (type) {
            case 1:
                intent.setClass(getContext(), NetSchoolCourseDetailsActivity.class);
                break;
            case 2:
                intent.setClass(getContext(), CourseListActivity.class);
                bundle.putString("subjectId", id);
                bundle.putInt("cvideotype", 0);
                break;
            // Subtype 3 sets no target class, so the component check below starts nothing for it.
            case 3:
                if (id.equals("0")) {

                } else if (id.equals("1")) {

                }
        }

        // A link of "/" is checked first, so it shows a toast even when a target was chosen.
        // Otherwise an activity starts only if a case above set its class.
        if (id.equals("/")) {
            ToastUtil.show(getContext(), "课程已下架或删除");
        } else if (intent.getComponent() != null) {
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Presenter callback for the free-course section. When not connected it marks freeCourse
     * failed. A successful response marks it loaded but replaces the grid only when the list is
     * non-empty, so an empty result keeps the previous items. An unsuccessful response shows the
     * server message and leaves the flag unchanged. isOver runs in every case.
     */
    public void getFreeCourseResult(boolean isConnent, NetSchoolThreeCourseEntity freeCourseEntity) {
        if (!isConnent)
            freeCourse = 2;
        else {
            if (freeCourseEntity != null) {
                if (freeCourseEntity.isSuccess()) {
                    List<NetSchoolCourseEntity.EntityBean> arrayList = freeCourseEntity.getEntity().getArrayList();
                    if (arrayList != null && arrayList.size() > 0) {
                        threeMinuesAdapter.setArrayList(arrayList);
                        threeMinuesAdapter.notifyDataSetChanged();
                    }
                    freeCourse = 0;
                } else {
                    ToastUtil.show(getContext(), freeCourseEntity.getMessage());
                }
            }
        }
        isOver();
    }

    /**
     * Works like getFreeCourseResult, except that a successful response replaces the hot grid's
     * data even when the entity list is empty.
     */
    public void getHotCourseResult(boolean isConnent, NetSchoolCourseEntity hotCourseEntity) {
        if (!isConnent)
            hotCourse = 2;
        else {
            if (hotCourseEntity != null) {
                if (hotCourseEntity.isSuccess()) {
                    hotCourseAdapter.setArrayList(hotCourseEntity.getEntity());
                    hotCourseAdapter.notifyDataSetChanged();
                    hotCourse = 0;
                } else {
                    ToastUtil.show(getContext(), hotCourseEntity.getMessage());
                }
            }
        }
        isOver();
    }

    /**
     * Flattens the grouped courses into one list for a sectioned adapter. Each subject adds a
     * header row (true, subject name, subject id as text), followed by one row per course.
     * Example: subjects with 3 and 2 courses give 2 headers plus 5 course rows, 7 rows in all.
     * This callback is not tracked by isOver and builds a new adapter on each call.
     */
    public void getGroupCourseResult(boolean isConnent, LearnGroupAllEntity hotCourseEntity) {
        if (!isConnent) {
            Log.i("isConnent", "请求未成功");
        } else {
            groupItemEntityList = new ArrayList<>();
            for (LearnGroupAllEntity.EntityBean entityBean : hotCourseEntity.getEntity()) {
                LearnGroupItemEntity learnGroupItemEntity = new LearnGroupItemEntity(true, entityBean.getSubjectname(), "" + entityBean.getSubjectId());
                groupItemEntityList.add(learnGroupItemEntity);
                for (LearnGroupAllEntity.EntityBean.CourseListBean courseListBean : entityBean.getCourseList()) {
                    groupItemEntityList.add(new LearnGroupItemEntity(courseListBean));
                }
            }
            groupCourseAdapter = new NetSchoolGroupRvAdapter(getContext(), R.layout.item_learngroup, R.layout.item_learnhead, groupItemEntityList);
            // Nested scrolling is off, so this list scrolls with the surrounding page rather than
            // on its own.
            GroupRv.setNestedScrollingEnabled(false);
            GroupRv.setLayoutManager(new LinearLayoutManager(getContext()));
            GroupRv.setAdapter(groupCourseAdapter);
        }
    }

    /**
     * Marks the four tracked sections pending, then fires all six requests at once. They can
     * return in any order, and each tracked callback calls isOver. The special-course and
     * star-teacher requests do not touch the flags.
     */
    @Override
    public void onRefresh() {
        gridbtn = 1;
        freeCourse = 1;
        hotCourse = 1;
        newCourse = 1;
        netSchoolPresenter.getBanner();
        netSchoolPresenter.getFreeCourse();
        netSchoolPresenter.getHotCourse();
        GetSpecialCourse(4);
        GetStarTeacherList();
        GetRecommendNewCourse();
    }

    /**
     * Posts count as a string form parameter; onRefresh asks for 4. On success a non-empty list
     * replaces the grid, and an empty list keeps the old items. An unsuccessful response clears
     * the grid with null, and a network error only shows the exception text.
     */
    public void GetSpecialCourse(int count) {
        String url = "https://app.school-host.example/webapp/front/specialCourse?";
        OkHttpUtils
                .post()
                .url(url)
                .addParams("count", "" + count)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getContext(), e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        SpecialCourseBean specialCourseBean = gson.fromJson(response, SpecialCourseBean.class);
                        if (specialCourseBean.isSuccess()) {
                            List<SpecialCourseBean.EntityBean> entity = specialCourseBean.getEntity();
                            if (entity != null && entity.size() > 0) {
                                specialAdapter.setArrayList(entity);
                                specialAdapter.notifyDataSetChanged();
                            }
                        } else {
                            specialAdapter.setArrayList(null);
                            specialAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Keeps at most the first four teachers. If seven are returned, indices 0 to 3 are kept; four
     * or fewer are passed on as received. An unsuccessful response clears the grid by passing
     * null.
     */
    public void GetStarTeacherList() {
        String url = "https://app.school-host.example//webapp/teacher/all";
        OkHttpUtils
                .post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getContext(), e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        StarTeacherListBeanNew1 starTeacherListBean = gson.fromJson(response, StarTeacherListBeanNew1.class);
                        if (starTeacherListBean.isSuccess()) {
                            List<StarTeacherListBeanNew1.EntityBean> starTeacherList = starTeacherListBean.getEntity();

                            List<StarTeacherListBeanNew1.EntityBean> newstarTeacherList = new ArrayList<>();

                            if (starTeacherList.size() > 4) {

                                for (int i = 0; i < 4; i++) {
                                    newstarTeacherList.add(starTeacherList.get(i));
                                }
                                schoolRecommendTeacherAdapter.setNewData(newstarTeacherList);
                            } else {

                                schoolRecommendTeacherAdapter.setNewData(starTeacherList);
                            }


                        } else {
                            schoolRecommendTeacherAdapter.setNewData(null);
                        }
                    }
                });
    }


    /**
     * This is the only direct request tracked by the load flags. An error marks newCourse failed
     * and runs isOver before the toast. Success marks it loaded and runs isOver before the list is
     * applied, and a non-empty list replaces the adapter data. An unsuccessful response clears the
     * list and leaves newCourse pending.
     */
    public void GetRecommendNewCourse() {
        String url = "https://app.school-host.example//webapp/front/coursesNew";
        OkHttpUtils
                .post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        newCourse = 2;
                        isOver();
                        ToastUtil.show(getContext(), e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        CourseRecommendNewBean courseRecommendNewBean = gson.fromJson(response, CourseRecommendNewBean.class);
                        if (courseRecommendNewBean.isSuccess()) {
                            newCourse = 0;
                            isOver();
                            List<CourseRecommendNewBean.EntityBean> entitys = courseRecommendNewBean.getEntity();
                            if (!entitys.isEmpty()) {
                                courseRecommendNewAdapter.setNewData(entitys);
                                courseRecommendNewAdapter.notifyDataSetChanged();
                            }


                        } else {
                            courseRecommendNewAdapter.setNewData(null);
                        }
                    }
                });
    }


    /**
     * The event is delivered on the main thread, so onRefresh can touch views. It reloads only
     * when the event reports a state other than "NONE" while Constant.NetState still reads "NONE";
     * any other combination is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void NetStateEventBus(NetStateEvent netStateEvent) {
        String onAvailable = netStateEvent.getNetState();
        if (!onAvailable.equals("NONE") && Constant.NetState.equals("NONE")) {
            onRefresh();
        }
    }

    /**
     * Chooses between the content and the failure view from the four flags. A single loaded
     * section is enough to show the list and hide the failure view. The failure view appears only
     * when all four requests failed, so a mix such as 2,1,2,2 changes nothing until the last
     * answer arrives. The null check drops calls made after the views were unbound.
     */
    private void isOver() {
        if (failed == null) {
            return;
        }
        if (gridbtn == 0 || freeCourse == 0 || hotCourse == 0 || newCourse == 0) {
            failed.setVisibility(View.GONE);
            srlListview.setVisibility(View.VISIBLE);
            return;
        }

        if (gridbtn == 2 && freeCourse == 2 && hotCourse == 2 && newCourse == 2) {
            failed.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the daily-recommendation dialog at most once per stored day value. The day of the
     * month (1 to 31) is compared with the one saved under indexDay, and equal values return at
     * once. Otherwise the new day is committed before the dialog is scheduled, so a second call on
     * the same day returns early.
     */
    private void sendTipsDialog(final SchoolBannerEntity.EntityBean.WebsiteImagesListBean info) {
        int LastIndexDay = sharedPreferences.getInt("indexDay", 0);
        int indexDay;
        Date date = new Date();
        try {
            indexDay = Calendar.getInstance().get(Calendar.DATE);
        } catch (Exception e) {
            indexDay = 0;
            e.printStackTrace();
        }
        if (LastIndexDay == indexDay) {
            return;
        }
        // commit writes synchronously, so the stored day is in place before the delayed dialog
        // appears.
        editor.putInt("indexDay", indexDay);
        editor.commit();

        // The dialog is posted 500 ms later on this handler. onDestroyView removes its pending
        // callbacks, so the dialog is not raised after the view is gone.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                final DailyRecommendDiglog commonlyDiglog = new DailyRecommendDiglog(getContext())
                        .builder()
                        .setCancelable(true)
                        .setTitle("今日推荐")
                        .setMsg(info.getTitle())
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .setPositiveButton("立即观看", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming runs the same navigation as a banner click on this
                                // entry.
                                IntentFuncation(info);
                            }
                        });
                commonlyDiglog.show();
            }
        }, 500);
    }

    /**
     * Asks the live server whether a show is running, sending userId as uid. When success is true,
     * the prostatus of the first list entry decides: 1 shows the living view and starts the
     * spinning icon, and any other value shows the not-live view. When success is false, the
     * not-live view is shown. Parse errors, missing fields and an empty list are caught and
     * printed, which leaves both views as they were; network errors are ignored.
     */
    private void live_push() {
        OkHttpUtils.get()
                .url("http://im.school-host.example:8001//imweb/newjiangyaoList?")
                .addParams("uid", userId)
                .addParams("className", "111")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        Gson gson=new Gson();
                        LivingListBean entity = gson.fromJson(response, LivingListBean.class);
                        int prostatus = entity.getEntity().getData().getLists().get(0).getProstatus();
                        if(prostatus==1) {
                            livingImg.setVisibility(View.VISIBLE);
                            code();
                            notLiveImg.setVisibility(View.GONE);
                        }else {
                            livingImg.setVisibility(View.GONE);
                            notLiveImg.setVisibility(View.VISIBLE);
                        }
                    } else {
                        livingImg.setVisibility(View.GONE);
                        notLiveImg.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Polls the live status each time the fragment resumes, so returning from another screen
     * updates the live entry.
     */
    @Override
    public void onResume() {
        super.onResume();
        live_push();
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the bound view fields to null, and the null checks in the late-arriving
        // callbacks rely on that.
        super.onDestroyView();
        unbinder.unbind();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        //注销eventbus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Each "more" link opens the course list with a fixed subjectId. more_0 and more share "57",
     * while more_1, more_2 and more_4 use "58", "59" and "60".
     */
    @OnClick({R.id.more_0, R.id.more_1, R.id.more_2, R.id.more, R.id.more_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.more_0:
            case R.id.more:
                Intent intent0 = new Intent(getContext(), CourseListActivity.class);
                intent0.putExtra("subjectId","57");
                startActivity(intent0);
                break;
            case R.id.more_1:
                Intent intent1 = new Intent(getContext(), CourseListActivity.class);
                intent1.putExtra("subjectId","58");
                startActivity(intent1);
                break;
            case R.id.more_2:
                Intent intent2 = new Intent(getContext(), CourseListActivity.class);
                intent2.putExtra("subjectId","59");
                startActivity(intent2);
                break;
            case R.id.more_4:
                Intent intent5 = new Intent(getContext(), CourseListActivity.class);
                intent5.putExtra("subjectId","60");
                startActivity(intent5);
                break;
        }
    }

    /**
     * Loads the expert column once per view creation, and the null check on ll drops a response
     * that arrives after unbinding. On success, the first entry's cover, author, time and title
     * fill the card, and the card and the view-more link get click handlers. The entity object is
     * read before success is checked, and any JSONException, including one from reading index 0 of
     * an empty array, is caught and printed.
     */
    private void initdata() {
        OkHttpUtils.post()
                .url(URLConstant.getSchoolExpertsColumn())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (ll == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            JSONObject jsonObject1 = jsonObject.getJSONObject("entity");

                            if (success) {
                                JSONArray jsonArray = jsonObject1.getJSONArray("data");
                                // An empty array hides the card. The read of index 0 below then
                                // throws, and the method ends in the catch.
                                if (jsonArray.length()==0) {

                                    ll.setVisibility(View.GONE);
                                }else {
                                    ll.setVisibility(View.VISIBLE);
                                }

                                String coverMap = jsonArray.getJSONObject(0).getString("coverMap");
                                String eviewName = jsonArray.getJSONObject(0).getString("username");
                                String eviewTime = jsonArray.getJSONObject(0).getString("postTime");
                                String eviewTitle = jsonArray.getJSONObject(0).getString("postTitle");
                                int postId = jsonArray.getJSONObject(0).getInt("postId");

                                MyGlideImageLoader.getInstance().displayImage(coverMap,service_pic);
                                column_name.setText(eviewName);
                                column_date.setText(eviewTime);
                                column_title.setText(eviewTitle);

                                //第一个专栏
                                ll.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getActivity(), EveryEnterpriseInterviewVideoActivity.class);
                                        // postId is captured when the listener is set, so each
                                        // response binds the card to its own first post.
                                        intent.putExtra("postId", postId);
                                        startActivity(intent);
                                    }
                                });

                                tv_view_more.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getContext(), EnterpriseInterviewActivity.class);
                                        startActivity(intent);
                                    }
                                });

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
