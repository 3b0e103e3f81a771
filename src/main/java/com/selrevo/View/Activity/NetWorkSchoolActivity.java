/*
 * Builds the online-school home page: onRefresh starts loads for the banner and subject grid, the
 * free and hot course grids, special courses, recommended teachers and new courses, and each
 * result fills its own adapter. The banner, free and hot loads are started through the presenter,
 * and getBannerResult, getFreeCourseResult and getHotCourseResult apply their outcomes; the other
 * three are posted here with OkHttpUtils and parsed with Gson. Those callbacks share four status
 * flags that isOver reads to choose between the content list and the full-page failure view. A
 * separate throttled request picks the live or not-live entry, and the first banner schedules a
 * once-a-day recommendation dialog.
 */
package com.selrevo.View.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.selrevo.Base.BaseActivity;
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
import com.selrevo.Presenter.NetSchoolActivityPresenter;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.EventBus.NetStateEvent;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.customView.CycleViewPager;
import com.selrevo.customView.NoScrollGridView;
import com.selrevo.customView.NoScrollRecyclerView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import zhy.com.highlight.HighLight;

/**
 * Registers as its own SwipeRefreshLayout listener, so a pull gesture, the retry button, a
 * multi-window change and a network event all end up in onRefresh.
 */
public class NetWorkSchoolActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.back_btn)
    ImageView back_btn;
    @BindView(R.id.course_search_img)
    ImageView courseSearchImg;
    @BindView(R.id.srl_listview)
    SwipeRefreshLayout srlListview;
    @BindView(R.id.school_imgslid)
    CycleViewPager schoolImgslid;
    /**
     * Banner entries from the latest banner result; the pager's Info list is built from it in the
     * same order, so the click handler and the daily dialog index into it directly.
     */
    private List<SchoolBannerEntity.EntityBean.WebsiteImagesListBean> listBeanList;
    @BindView(R.id.gv_gridview)
    NoScrollGridView gvGridview;
    private GridViewAdapter gridViewAdapter;
    @BindView(R.id.threeMinuesRv)
    NoScrollGridView threeMinuesRv;
    @BindView(R.id.threeMinute)
    TextView threeMinute;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.check_more)
    TextView check_more;
    @BindView(R.id.tv_vertical)
    ImageView tvVertical;
    @BindView(R.id.gv_home_hot)
    NoScrollGridView gvHomeHot;
    @BindView(R.id.gv_special_course)
    NoScrollGridView gvSpecialCourse;
    @BindView(R.id.GroupRv)
    NoScrollRecyclerView GroupRv;
    @BindView(R.id.smallClassroom)
    ImageView smallClassroom;
    @BindView(R.id.btn_failed)
    Button btnFailed;
    @BindView(R.id.failed)
    RelativeLayout failed;
    @BindView(R.id.iv_failed)
    ImageView ivFailed;
    @BindView(R.id.star_expert_rv)
    RecyclerView starExpertRv;
    @BindView(R.id.courseNewRv)
    RecyclerView courseNewRv;
    @BindView(R.id.ibtn_live)
    ImageView ibtnLive;
    @BindView(R.id.living_img)
    RelativeLayout livingImg;

    @BindView(R.id.not_live_img)
    RelativeLayout notLiveImg;
    @BindView(R.id.rlTopBar)
    RelativeLayout rlTopBar;

    /**
     * Per-section load state read by isOver: 1 while loading, 0 once data arrived, 2 on failure.
     * gridbtn covers the banner and subject grid, freeCourse the block filled by
     * getFreeCourseResult, hotCourse the hot grid and newCourse the new-course list.
     */
    private int gridbtn = 0;
    private int freeCourse = 0;
    private int hotCourse = 0;
    private int newCourse = 0;

    /**
     * Created for each daily dialog so onDestroy can drop a dialog post that has not run yet.
     */
    private Handler handler;


    private NetSchoolModuleAdapter threeMinuesAdapter;
    private NetSchoolModuleAdapter hotCourseAdapter;
    private NetSchoolSpecialAdapter specialAdapter;
    private NetSchoolGroupRvAdapter groupCourseAdapter;
    private CourseRecommendNewAdapter courseRecommendNewAdapter;
    Unbinder unbinder;
    List<LearnGroupItemEntity> groupItemEntityList;

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private NetSchoolActivityPresenter netSchoolPresenter;
    private SchoolRecommendTeacherAdapter schoolRecommendTeacherAdapter;

    /**
     * Status code from the latest live-status response; only 200 and 10019 change the entry views.
     */
    private int code;
    /**
     * Time of the last live-status request in epoch millis; it starts at 0, so the first call
     * always goes out.
     */
    private long lastTime;

    private boolean isLiveing = false;//默认为不直播

    /**
     * Guide overlay shared with HighlightClickListener, which advances it on each click; jump
     * removes it.
     */
    HighLight mHightLight;

    public void showNextTipView() {
        sharedPreferences.getBoolean("Home_isGuide", false);
    }

    /**
     * Returns the id of the live entry meant to be visible: living_img when the last status said
     * live, otherwise not_live_img, which is also the answer before any response.
     */
    public int checkViewId() {
        return isLiveing ? R.id.living_img:R.id.not_live_img;
    }

    public void jump(View view) {
        mHightLight.remove();
    }

    /**
     沉浸式状态栏
     */
    // 一个参数：在该状态栏中不需要绘制任何内容，只是改变状态栏的颜色
    static void setStatusBarColor(Activity activity, int statusColor) {

        // The status bar color only shows once translucent status is cleared and the window draws
        // system bar backgrounds, so both flag changes come before setStatusBarColor; statusColor
        // is a color resource id resolved through getResources.
        Window window = activity.getWindow();
        // 设置状态栏的背景色
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//取消半透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(statusColor));
        // Setting the flags to 0 also resets any earlier light-status-bar or fullscreen request on
        // the decor view.
        window.getDecorView().setSystemUiVisibility(0);

        // The first child of the content frame is the activity's layout root; getChildAt returns
        // null when no layout has been set, hence the check below.
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        View childView = mContentView.getChildAt(0);
        //让根布局不为系统窗口预留空间，即平铺满屏幕
        if (childView != null) {
            ViewCompat.setFitsSystemWindows(childView, false);
            ViewCompat.requestApplyInsets(childView);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Turns the spinner on and reloads every section.
        srlListview.setRefreshing(true);
        onRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before init touches them, and onDestroy unbinds this same Unbinder.
        unbinder = ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy and lets NetStateEventBus receive network
        // changes.
        EventBus.getDefault().register(this);

        LocalStore store = new LocalStore(NetWorkSchoolActivity.this);
        sharedPreferences = store.LocalShared();
        editor = store.LocalEditor();
        // The presenter and preferences must exist before init, since init ends with onRefresh,
        // which calls the presenter; event runs last because it attaches listeners to adapters
        // that init creates.
        netSchoolPresenter = new NetSchoolActivityPresenter(this);
        // This first live check passes the two-second throttle because lastTime starts at 0; the
        // onResume call that follows shortly after is then skipped if it lands within those two
        // seconds.
        get_isLiving();

        init();
        event();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_network_school;
    }

    /**
     * Sets the status bar, the retry button and every section's adapter, then starts the first
     * load; it runs once, from onCreate.
     */
    private void init() {
        setStatusBarColor(NetWorkSchoolActivity.this, R.color.windows_state_bg);
        btnFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry swaps the failure view for the list and turns on the spinner before
                // reloading, so the page is visible while the requests run.
                failed.setVisibility(View.GONE);
                srlListview.setVisibility(View.VISIBLE);
                srlListview.setRefreshing(true);
                onRefresh();
            }
        });

        // 拦截失败页面的点击
        failed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
            }
        });

        if (gridViewAdapter == null) {
            gridViewAdapter = new GridViewAdapter(NetWorkSchoolActivity.this);
        }
        gvGridview.setAdapter(gridViewAdapter);

        // The three two-column grids start empty; the result callbacks fill them through
        // setArrayList.
        threeMinuesAdapter = new NetSchoolModuleAdapter(this, 1);
        threeMinuesRv.setNumColumns(2);
        threeMinuesRv.setAdapter(threeMinuesAdapter);

        hotCourseAdapter = new NetSchoolModuleAdapter(this, 2);
        gvHomeHot.setNumColumns(2);
        gvHomeHot.setAdapter(hotCourseAdapter);

        specialAdapter = new NetSchoolSpecialAdapter(this, 2);
        gvSpecialCourse.setNumColumns(2);
        gvSpecialCourse.setAdapter(specialAdapter);

        starExpertRv.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        // Quick adapters start with null data and receive their lists later through setNewData.
        schoolRecommendTeacherAdapter = new SchoolRecommendTeacherAdapter(R.layout.item_star_expert, null);
        starExpertRv.setAdapter(schoolRecommendTeacherAdapter);

        courseNewRv.setLayoutManager(new LinearLayoutManager(this));
        courseRecommendNewAdapter = new CourseRecommendNewAdapter(R.layout.item_recommend_course_new, null);
        courseNewRv.setAdapter(courseRecommendNewAdapter);

        srlListview.setOnRefreshListener(this);
        // Initial load; unlike the retry and multi-window paths, the spinner is not turned on
        // here.
        this.onRefresh();
    }

    private void event() {

        // The clicked item is read back from the adapter's data at the tapped position, so the
        // cast must match what GetStarTeacherList stored.
        schoolRecommendTeacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StarTeacherListBeanNew1.EntityBean starTeacherListBeanEntity = (StarTeacherListBeanNew1.EntityBean) adapter.getData().get(position);
                Intent intent = new Intent(NetWorkSchoolActivity.this, JiangshiActivity.class);
                intent.putExtra("teacherId", starTeacherListBeanEntity.getId());
                NetWorkSchoolActivity.this.startActivity(intent);
            }
        });

        courseRecommendNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseRecommendNewBean.EntityBean courseRecommendNewBean = (CourseRecommendNewBean.EntityBean) adapter.getData().get(position);
                Intent intent = new Intent(NetWorkSchoolActivity.this, NetSchoolCourseDetailsActivity.class);
                // The course id travels under the linkAddress key as a String, the same extra
                // IntentFuncation gives NetSchoolCourseDetailsActivity for banner subtype 1.
                intent.putExtra("linkAddress", String.valueOf(courseRecommendNewBean.getCourseId()));
                NetWorkSchoolActivity.this.startActivity(intent);
            }
        });

        check_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NetWorkSchoolActivity.this, MoreJiangshiActivity.class);
                startActivity(intent);
            }
        });

        //直播入口的点击事件 判断是否登录了  如果没有登录则提示
        livingImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getString returns Constant.USER_DEFULT when no userid is stored, so the toast
                // shows only when that lookup yields null; any other value opens the live list.
                if (sharedPreferences.getString("userid", Constant.USER_DEFULT) == null) {
                    ToastUtil.show(NetWorkSchoolActivity.this, "请登录后进入直播间");
                } else {
                    Intent intent = new Intent(NetWorkSchoolActivity.this,
                            LiveShowListActivity.class);
                    startActivity(intent);
                }
            }
        });

        // The not-live entry opens the same screen as the live one; only their visibility differs,
        // set by get_isLiving.
        notLiveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sharedPreferences.getString("userid", Constant.USER_DEFULT) == null) {
                    ToastUtil.show(NetWorkSchoolActivity.this, "请登录后进入直播间");
                } else {
                    Intent intent = new Intent(NetWorkSchoolActivity.this,
                            LiveShowListActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Posts a status query to the live service and shows either the live or the not-live entry
     * from the response; calls closer than two seconds apart are dropped.
     */
    public void get_isLiving() {
        long currentTime = System.currentTimeMillis();
        // 两秒内不重复请求
        if (currentTime - lastTime < 2 * 1000) {
            return;
        }
        lastTime = currentTime;

        HashMap<Object, Object> map = new HashMap<>();
        map.put("status", "1");
        String json = new Gson().toJson(map);


        OkHttpUtils.post()
                .url("http://im.school-app.example:8001/imweb/usualAgent")
                .addParams("uriParam", "/webinar/list")
                .addParams("jsonStr", json)
                .addParams("className", "111")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        Log.e("LiveCheck", "我的账户联网失败==" + e);

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.e("LiveCheck", "我的账户联网成功==" + response);
                        // ButterKnife nulls bound fields on unbind, so a response that arrives
                        // after onDestroy stops here instead of touching dead views.
                        if (notLiveImg == null) {
                            return;
                        }
                        try {
                            // Expects an entity object holding an int code; a missing key throws
                            // JSONException, which is only printed, leaving the entries as they
                            // were.
                            JSONObject entity = new JSONObject(response).getJSONObject("entity");
                            // Any code other than 200 or 10019 leaves both entries and isLiveing
                            // unchanged.
                            code = entity.getInt("code");

                            if (code == 200) {//主机正在直播
                                isLiveing = true;
                                notLiveImg.setVisibility(View.GONE);
                                livingImg.setVisibility(View.VISIBLE);
                                showNextTipView();
                            } else if (code == 10019) {//主机未开启直播
                                isLiveing = false;
                                notLiveImg.setVisibility(View.VISIBLE);
                                // The live entry is made INVISIBLE rather than GONE, so it keeps
                                // its layout space while hidden.
                                livingImg.setVisibility(View.INVISIBLE);
                                showNextTipView();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * 轮播图数据请求结果
     *
     * @param isSuccess
     * @param bannerBean
     */
    public void getBannerResult(boolean isSuccess, SchoolBannerEntity bannerBean) {
        // After onDestroy the bound views are null; returning here keeps a late result from
        // touching them.
        if (failed == null) {
            return;
        }

        if (srlListview != null) {
            // The spinner stops on the banner result alone, even if other sections are still
            // loading.
            srlListview.setRefreshing(false);
        }

        if (!isSuccess) {
            // Failure marks only the banner section; the failure page appears only if isOver finds
            // all four sections failed.
            gridbtn = 2;
            isOver();
        } else {
            List<Info> list = new ArrayList<>();
            list.clear();
            if (bannerBean != null) {
                SchoolBannerEntity.EntityBean entity = bannerBean.getEntity();
                listBeanList = entity.getWebsiteImagesList();
                // A null image list counts as empty, so no banners are set and no daily dialog is
                // scheduled.
                int size = listBeanList == null ? 0 : listBeanList.size();
                for (int i = 0; i < size; i++) {
                    SchoolBannerEntity.EntityBean.WebsiteImagesListBean banner = listBeanList.get(i);

                    // Image paths from the server are relative and get the site host prepended
                    // here.
                    list.add(new Info(listBeanList.get(i).getTitle(), "http://app.school-app.example/" + banner.getImagesUrl(), listBeanList.get(i).getLinkAddress()));
                }
                if (list.size() > 0) {
                    schoolImgslid.setIndicators(R.drawable.dot_unselected, R.drawable.dot_selected);
                    // The pager advances every 4000 ms, that is every 4 seconds.
                    schoolImgslid.setDelay(4000);
                    schoolImgslid.setData(list, mAdCycleViewListener);

                    // The daily recommendation always uses the first banner.
                    sendTipsDialog(listBeanList.get(0));
                }

                // Column count follows the item count, capped at 4: 6 items give 4 columns and 3
                // give 3; a null list leaves the columns as they were but is still passed to the
                // adapter below.
                if ((entity.getSubjectRecommendList()) == null) {

                } else if ((entity.getSubjectRecommendList().size()) >= 4) {
                    gvGridview.setNumColumns(4);
                } else if (entity.getSubjectRecommendList() != null) {
                    gvGridview.setNumColumns(entity.getSubjectRecommendList().size());
                }
                gridViewAdapter.setArrayList(entity.getSubjectRecommendList());
                gridViewAdapter.notifyDataSetChanged();
                // Only a non-null banner bean marks the section loaded; a successful call with a
                // null bean leaves gridbtn at 1.
                gridbtn = 0;
            }
            isOver();
        }

    }

    /**
     * 轮播图的监听方法
     */
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(Info info, int position, View imageView) {
            //点击Head跳转
            int realPosition = position;
            // When the pager cycles, its positions run one ahead of listBeanList, so position 1
            // maps to banner 0.
            if (schoolImgslid.isCycle()) {
                realPosition = position - 1;
            }

            IntentFuncation(listBeanList.get(realPosition));
        }
    };

    /**
     * 轮播图点击 跳转界面
     *
     * @param bannerListBean
     */
    private void IntentFuncation(SchoolBannerEntity.EntityBean.WebsiteImagesListBean bannerListBean) {
        // Picks the target from the banner subtype: 1 opens course details, 2 opens the course
        // list with the link as subjectId and cvideotype 0, and 3 or any other subtype sets no
        // class, so nothing starts.
        Intent intent = new Intent();
        int subType = bannerListBean.getSubtype();
        // linkAddress is put in the bundle for every subtype; subtype 2 also repeats it as
        // subjectId.
        String linkAddress = String.valueOf(bannerListBean.getLinkAddress());
        Bundle bundle = new Bundle();
        bundle.putString("linkAddress", linkAddress);
        switch (subType) {
            case 1://点击单节课程
                intent.setClass(NetWorkSchoolActivity.this, NetSchoolCourseDetailsActivity.class);
                break;
            case 2://系列课点击
                intent.setClass(NetWorkSchoolActivity.this, CourseListActivity.class);
                bundle.putString("subjectId", linkAddress);
                bundle.putInt("cvideotype", 0);
                break;
            case 3:
                if (linkAddress.equals("0")) {

                } else if (linkAddress.equals("1")) {

                }

                break;
        }
        // A link of "/" means the course was removed and only shows a toast, even when a target
        // was chosen; getComponent is null when no case set a class.
        if (linkAddress.equals("/")) {
            ToastUtil.show(NetWorkSchoolActivity.this, "课程已下架或删除");
        } else if (intent.getComponent() != null) {
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * A failed call marks freeCourse as 2; a successful call with a successful body loads the
     * first image into smallClassroom, hands the list to the grid and marks it 0.
     */
    public void getFreeCourseResult(boolean isSuccess, NetSchoolThreeCourseEntity entity) {
        if (failed == null) {
            return;
        }
        if (!isSuccess) {
            freeCourse = 2;
        } else if (entity != null) {
            if (entity.isSuccess()) {
                final NetSchoolThreeCourseEntity.EntityBean entityBean = entity.getEntity();
                if (entityBean.getImageList() != null && !entityBean.getImageList().isEmpty()) {
                    MyGlideImageLoader.getInstance().displayImage(this, "http://app.school-app.example/" + entityBean.getImageList().get(0).getImagesUrl(), smallClassroom);
                }
                List<NetSchoolCourseEntity.EntityBean> arrayList = entityBean.getArrayList();
                // A null or empty list keeps the grid's previous items.
                if (!(arrayList == null) && arrayList.size() > 0) {
                    threeMinuesAdapter.setArrayList(arrayList);
                    threeMinuesAdapter.notifyDataSetChanged();
                }
                freeCourse = 0;
            } else {
                // A body with isSuccess false only shows its message, and freeCourse stays 1, as
                // it also does for a null entity.
                ToastUtil.show(this, entity.getMessage());
            }
        }
        isOver();
    }

    /**
     * Same pattern for the hot grid, except that the body's entity list is handed to the adapter
     * even when it is empty.
     */
    public void getHotCourseResult(boolean isSuccess, NetSchoolCourseEntity entity) {
        if (!isSuccess) {
            hotCourse = 2;
        } else if (entity != null) {
            if (entity.isSuccess()) {
                hotCourseAdapter.setArrayList(entity.getEntity());
                hotCourseAdapter.notifyDataSetChanged();
                hotCourse = 0;
            } else {
                ToastUtil.show(this, entity.getMessage());
            }
        }
        isOver();
    }

    /**
     * Flattens the groups into one list for a sectioned adapter: each group adds a header item
     * built from its name and its id as text, then one item per course. Example: groups with 3 and
     * 1 courses give 6 items, header, 3 courses, header, 1 course.
     */
    public void getGroupCourseResult(boolean isSuccess, LearnGroupAllEntity entity) {
        if (isSuccess) {
            groupItemEntityList = new ArrayList<>();
            for (LearnGroupAllEntity.EntityBean entityBean : entity.getEntity()) {

                LearnGroupItemEntity itemEntity = new LearnGroupItemEntity(true, entityBean.getSubjectname(), entityBean.getSubjectId() + "");
                groupItemEntityList.add(itemEntity);

                for (LearnGroupAllEntity.EntityBean.CourseListBean courseListBean : entityBean.getCourseList()) {
                    groupItemEntityList.add(new LearnGroupItemEntity(courseListBean));
                }
            }
            // Each successful call builds a new adapter and layout manager, replacing the previous
            // ones.
            groupCourseAdapter = new NetSchoolGroupRvAdapter(this,
                    R.layout.item_learngroup, R.layout.item_learnhead, groupItemEntityList);
            // Nested scrolling is off so the list scrolls with the page rather than on its own.
            GroupRv.setNestedScrollingEnabled(false);
            GroupRv.setLayoutManager(new LinearLayoutManager(NetWorkSchoolActivity.this));
            GroupRv.setAdapter(groupCourseAdapter);
        } else {
            Log.i("isConnent", "请求未成功");
        }
    }

    @Override
    public void onRefresh() {
        // All four flags go to 1 before the requests start, so isOver keeps the current page until
        // some section reports back. The special-course and teacher requests below never touch
        // these flags; the new-course request only marks newCourse as failed.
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
     * Requests count special courses, 4 when called from onRefresh, and fills the two-column
     * special grid; network errors only show the exception text in a toast.
     */
    public void GetSpecialCourse(int count) {
        //数据请求
        OkHttpUtils
                .post()
                .url("http://app.school-app.example/webapp/front/specialCourse?")
                .addParams("count", count + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        ToastUtil.show(NetWorkSchoolActivity.this, e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // Gson parses the whole body; a non-empty list replaces the grid items, an
                        // empty one keeps them, and an unsuccessful body clears the grid with
                        // null.
                        SpecialCourseBean specialCourseBean = new Gson().fromJson(response,SpecialCourseBean.class);
                        if (specialCourseBean.isSuccess()){
                            List<SpecialCourseBean.EntityBean> arrayList = specialCourseBean.getEntity();

                            if (!(arrayList == null) && arrayList.size() > 0) {
                                specialAdapter.setArrayList(arrayList);
                                specialAdapter.notifyDataSetChanged();
                            }

                        }else {
                            specialAdapter.setArrayList(null);
                            specialAdapter.notifyDataSetChanged();

                        }


                    }
                });


    }

    /**
     * Loads all teachers and shows at most the first four in the two-column grid.
     */
    public void GetStarTeacherList() {
        //推荐讲师数据
        OkHttpUtils
                .post()
                .url("http://app.school-app.example//webapp/teacher/all")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(NetWorkSchoolActivity.this, e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        StarTeacherListBeanNew1 stlbn = new Gson().fromJson(response, StarTeacherListBeanNew1.class);
                        if (stlbn.isSuccess()) {
                            final List<StarTeacherListBeanNew1.EntityBean> starTeacherLoadedList = stlbn.getEntity();
                            List<StarTeacherListBeanNew1.EntityBean> starTeacherList = new ArrayList<>();
                            //只显示4个推荐讲师
                            if (starTeacherLoadedList.size() > 4) {
                                for (int i = 0; i < 4; i++) {
                                    starTeacherList.add(starTeacherLoadedList.get(i));
                                }
                                schoolRecommendTeacherAdapter.setNewData(starTeacherList);
                            } else {
                                schoolRecommendTeacherAdapter.setNewData(starTeacherLoadedList);
                            }

                        } else {
                            // An unsuccessful body clears the grid.
                            schoolRecommendTeacherAdapter.setNewData(null);
                        }
                    }
                });

    }

    /**
     * Fills the new-course list; only a network error touches the page state, setting newCourse to
     * 2 and rechecking isOver.
     */
    public void GetRecommendNewCourse() {
        //新课推荐数据
        OkHttpUtils
                .post()
                .url("http://app.school-app.example//webapp/front/coursesNew")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(NetWorkSchoolActivity.this, e.toString());
                        newCourse = 2;
                        isOver();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CourseRecommendNewBean courseRecommendNewBean = new Gson().fromJson(response, CourseRecommendNewBean.class);

                        if (courseRecommendNewBean.isSuccess()) {
                            List<CourseRecommendNewBean.EntityBean> arrayList = courseRecommendNewBean.getEntity();

                            // An empty list keeps the items already shown; an unsuccessful body
                            // clears them.
                            if (!arrayList.isEmpty()) {
                                courseRecommendNewAdapter.setNewData(arrayList);
                                courseRecommendNewAdapter.notifyDataSetChanged();
                            }
                        } else {
                            courseRecommendNewAdapter.setNewData(null);
                        }
                    }
                });

    }

    /**
     * Delivered on the main thread, so onRefresh may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)

    public void NetStateEventBus(NetStateEvent event) {

        // Reloads only when the event reports a state other than "NONE" while Constant.NetState
        // still reads "NONE"; events while a connection is already recorded do nothing.
        if (!event.getNetState().equals("NONE") && Constant.NetState.equals("NONE")) {
            onRefresh();
        }
    }

    /**
     * Decides between content and failure page from the four flags: while every flag is nonzero
     * the page stays as it is, and the failure view shows only when all are 2; a single 0 hides
     * the failure view and shows the list. Example: 2, 2, 2, 1 changes nothing, while 2, 0, 2, 2
     * shows the content.
     */
    private void isOver() {
        if (failed == null) {
            return;
        }
        if (gridbtn != 0 && freeCourse != 0 && hotCourse != 0 && newCourse != 0) {
            if (gridbtn == 2 && freeCourse == 2 && hotCourse == 2 && newCourse == 2) {
                failed.setVisibility(View.VISIBLE);
            }
            return;
        }
        failed.setVisibility(View.GONE);
        srlListview.setVisibility(View.VISIBLE);
    }

    private void sendTipsDialog(final SchoolBannerEntity.EntityBean.WebsiteImagesListBean info) {
        // indexDay holds the day of the month of the last dialog, and the same Calendar.DATE today
        // skips it. Example: stored 12 and today 12 returns; today 13 stores 13 and schedules the
        // dialog.
        int indexDay = sharedPreferences.getInt("indexDay", 0);
        Date date = new Date();
        int day = 0;
        try {
            day = Calendar.getInstance().get(Calendar.DATE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 每天只弹一次
        if (indexDay == day) return;
        // The day is stored before the dialog shows, so leaving within the delay still counts as
        // shown for that day.
        editor.putInt("indexDay", day);
        editor.commit();
        // The handler is kept so onDestroy can cancel the pending dialog, which appears 2000 ms
        // after the banner result.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new DailyRecommendDiglog(NetWorkSchoolActivity.this).builder()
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
                                // The watch-now button opens the banner exactly as a banner click
                                // would.
                                IntentFuncation(info);
                            }
                        }).show();
            }
        }, 2000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks live status on each return to the screen; the two-second throttle drops a call
        // right after another.
        get_isLiving();
    }

    @Override
    public void onDestroy() {
        // Unbinding first nulls the bound views, which the null checks in the async callbacks rely
        // on.
        unbinder.unbind();
        if (handler != null) {
            // Dropping all handler posts cancels a daily dialog still waiting, so it never shows
            // on a finished activity.
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Each more button opens the course list for a fixed subjectId, and more and more_0 share one;
     * smallClassroom also passes cvideotype 1, where banner subtype 2 passes 0.
     */
    @OnClick({R.id.more, R.id.more_0, R.id.more_1, R.id.more_2, R.id.more_4, R.id.smallClassroom, R.id.course_search_img, R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.course_search_img:
                Intent intent = new Intent();
                intent.setClass(NetWorkSchoolActivity.this, NewPostSearchActivity1.class);
                startActivity(intent);
                break;
            case R.id.smallClassroom:
                Intent intent1 = new Intent();
                intent1.setClass(this, CourseListActivity.class);
                intent1.putExtra("subjectId", "9");
                intent1.putExtra("cvideotype", 1);
                startActivity(intent1);
                break;
            case R.id.more:
            case R.id.more_0:
                Intent intent2 = new Intent(this, CourseListActivity.class);
                intent2.putExtra("subjectId", "57");
                startActivity(intent2);
                break;
            case R.id.more_1:
                Intent intent6 = new Intent(this, CourseListActivity.class);
                intent6.putExtra("subjectId", "58");
                startActivity(intent6);
                break;
            case R.id.more_2:
                Intent intent3 = new Intent(this, CourseListActivity.class);
                intent3.putExtra("subjectId", "59");
                startActivity(intent3);
                break;
            case R.id.more_4:
                Intent intent7 = new Intent(this, CourseListActivity.class);

                intent7.putExtra("subjectId", "60");
                startActivity(intent7);
                break;
        }
    }

}
