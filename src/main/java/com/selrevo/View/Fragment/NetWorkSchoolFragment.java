/*
 * Builds a scrolling course home screen: a banner carousel, a subject grid, a weekly short-course
 * grid, hot and special course grids, a star-teacher grid, recommended new courses and grouped
 * course lists. onCreateView binds the views, registers with EventBus and creates the presenter
 * and preferences; init then attaches the adapters and calls onRefresh, which starts three
 * presenter requests and three direct OkHttp posts. The public get…Result methods take a success
 * flag and a parsed entity and fill their adapters, while the OkHttp callbacks fill theirs
 * directly. Four shared status fields are read by isOver to decide whether the failure panel
 * shows, and banner taps and the daily recommendation dialog both navigate through
 * IntentFuncation.
 */
package com.selrevo.View.Fragment;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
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
import com.selrevo.Presenter.NetSchoolFragmentPresenter;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.EventBus.NetStateEvent;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.View.Activity.CourseListActivity;
import com.selrevo.View.Activity.JiangshiActivity;
import com.selrevo.View.Activity.MoreJiangshiActivity;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;
import com.selrevo.View.Activity.NewPostSearchActivity1;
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
import java.util.List;

import okhttp3.Call;

/**
 * Implementing OnRefreshListener lets the swipe layout call onRefresh directly; the reload button,
 * multi-window changes and network events reuse the same method.
 */
public class NetWorkSchoolFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.btn_failed)
    Button btnFailed;
    @BindView(R.id.failed)
    RelativeLayout failed;
    @BindView(R.id.course_search_img)
    ImageView courseSearchImg;
    @BindView(R.id.gv_gridview)
    NoScrollGridView gvGridview;
    @BindView(R.id.threeMinuesRv)
    NoScrollGridView threeMinuesRv;
    @BindView(R.id.gv_home_hot)
    NoScrollGridView gvHomeHot;
    @BindView(R.id.rlTopBar)
    RelativeLayout rlTopBar;
    @BindView(R.id.school_imgslid)
    CycleViewPager schoolImgslid;
    @BindView(R.id.iv_failed)
    ImageView ivFailed;
    @BindView(R.id.smallClassroom)
    ImageView smallClassroom;
    @BindView(R.id.gv_special_course)
    NoScrollGridView gvSpecialCourse;
    @BindView(R.id.star_expert_rv)
    RecyclerView starExpertRv;
    @BindView(R.id.ibtn_live)
    ImageView ibtnLive;
    /**
     * Holds the ButterKnife binding created in onCreateView; after onDestroyView releases it, the
     * bound view fields are null, which the early returns in the result methods check for.
     */
    Unbinder unbinder;
    @BindView(R.id.more)
    TextView more;
    @BindView(R.id.threeMinute)
    TextView threeMinute;
    @BindView(R.id.tv_vertical)
    ImageView tvVertical;
    /**
     * One status per section whose outcome isOver weighs: they start at 0, onRefresh sets all four
     * to 1, and each result path moves its own flag to 0 or 2.
     */
    private int gridbtn=0,freeCourse=0,hotCourse=0,newCourse=0;
    /**
     * Raw banner entries from the last successful banner result, kept so a carousel tap can be
     * mapped back to the entry that IntentFuncation needs.
     */
    private List<SchoolBannerEntity.EntityBean.WebsiteImagesListBean>listBeanList;
    private GridViewAdapter gridViewAdapter;
    private NetSchoolModuleAdapter  threeMinuesAdapter; /*免费课程 限时限量 3 钟听*/
    private NetSchoolModuleAdapter  hotCourseAdapter;/*首页热门*/
    private NetSchoolSpecialAdapter specialAdapter;
    private SchoolRecommendTeacherAdapter schoolRecommendTeacherAdapter;
    private NetSchoolFragmentPresenter netSchoolPresenter;
    /**
     * Both preference handles are used only by sendTipsDialog, to remember the day the
     * recommendation dialog was last scheduled.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    /**
     * Created in sendTipsDialog; kept as a field so onDestroyView can cancel a dialog that is
     * still waiting to be shown.
     */
    private Handler handler;

    /*推荐课程*/
    @BindView(R.id.courseNewRv)
    RecyclerView courseNewRv;
    private CourseRecommendNewAdapter courseRecommendNewAdapter;

    @BindView(R.id.GroupRv)
    NoScrollRecyclerView GroupRv;
    private NetSchoolGroupRvAdapter groupCourseAdapter;
    /**
     * A flat list in which each subject header row is followed by that subject's course rows;
     * built in getGroupCourseResult.
     */
    List<LearnGroupItemEntity> groupItemEntityList;
    @BindView(R.id.check_more)
    TextView check_more;

    @BindView(R.id.srl_listview)
    SwipeRefreshLayout srlListview;
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        // Changing the multi-window mode shows the spinner and starts a reload, which clears it.
        srlListview.setRefreshing(true);
        onRefresh();
    }
    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                                          @Nullable Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.fragment_networkschool, null);
        unbinder = ButterKnife.bind(this, inflate);

        // Registered here and unregistered in onDestroy. If the view is recreated without the
        // fragment being destroyed, the existing registration is kept.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册EventBus
        }
        // The presenter is built with this fragment and must exist before init, because init ends
        // by calling onRefresh, which uses it.
        netSchoolPresenter =new NetSchoolFragmentPresenter(this);
        LocalStore localStore=new LocalStore(getContext());
        // The preference handles are set before any banner result can reach sendTipsDialog, which
        // reads and writes through them.
        sharedPreferences = localStore.LocalShared();
        editor=localStore.LocalEditor();

        // init creates the adapters that event attaches click listeners to, so this order is
        // required; reversing it would call methods on null adapters.
        init();
        event();

        return inflate;

    }

    /**
     * 改变状态栏背景色
     * @param activity
     * @param color
     */
    static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(color));

        // SYSTEM_UI_FLAG_VISIBLE is zero, so this replaces any earlier system UI flags, such as a
        // light status bar or fullscreen, with none.
        window.getDecorView().setSystemUiVisibility(  View.SYSTEM_UI_FLAG_VISIBLE);

        // The first child of the content frame is the activity's own root layout; it is null if no
        // content view has been set yet.
        View childAt = ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
        if (childAt != null) {
            ViewCompat.setFitsSystemWindows(childAt, false);
            ViewCompat.requestApplyInsets(childAt);
        }
    }


    /**
     * Runs on every view creation: sets the status bar color, wires the reload button, gives each
     * grid its column count and adapter, gives the two RecyclerViews their layout managers, and
     * starts the first load.
     */
    private void init() {
        setStatusBarColor(getActivity(), R.color.windows_state_bg);
        /*点击重新加载按钮*/
        btnFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reload button hides the failure panel, shows the list with its spinner and
                // runs the same refresh as a swipe.
                failed.setVisibility(View.GONE);
                srlListview.setVisibility(View.VISIBLE);
                srlListview.setRefreshing(true);
                onRefresh();
            }
        });
        // Setting a listener makes the panel clickable, so touches on it are consumed and do not
        // reach the views underneath.
        failed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });



        // This adapter lives in a fragment field and is reused when the view is recreated, whereas
        // the other adapters below are replaced each time.
        if(gridViewAdapter==null){
            gridViewAdapter=new GridViewAdapter(getContext());
        }
        gvGridview.setAdapter(gridViewAdapter);

        //每周3钟听
        threeMinuesAdapter = new NetSchoolModuleAdapter(getContext(), 1);
        threeMinuesRv.setNumColumns(2);
        threeMinuesRv.setAdapter(threeMinuesAdapter);
        hotCourseAdapter = new NetSchoolModuleAdapter(getContext(), 2);
        gvHomeHot.setNumColumns(2);
        gvHomeHot.setAdapter(hotCourseAdapter);
        specialAdapter = new NetSchoolSpecialAdapter(getContext(), 2);
        gvSpecialCourse.setNumColumns(2);
        gvSpecialCourse.setAdapter(specialAdapter);




        // The teacher grid shows two columns and starts with no data; GetStarTeacherList fills it
        // with setNewData.
        starExpertRv.setLayoutManager(new GridLayoutManager(requireActivity(), 2, RecyclerView.VERTICAL, false));
        schoolRecommendTeacherAdapter = new SchoolRecommendTeacherAdapter(R.layout.item_star_expert, null);
        starExpertRv.setAdapter(schoolRecommendTeacherAdapter);

        courseNewRv.setLayoutManager(new LinearLayoutManager(requireActivity()));
        courseRecommendNewAdapter = new CourseRecommendNewAdapter(R.layout.item_recommend_course_new, null);
        courseNewRv.setAdapter(courseRecommendNewAdapter);


        // The listener is set before the first load so that later swipes go through the same
        // onRefresh.
        srlListview.setOnRefreshListener(this);
        onRefresh();





    }
    /**
     * Each item listener reads the tapped entity from the adapter's current data at the given
     * position, so it always matches what was last passed to setNewData.
     */
    private void event() {
        schoolRecommendTeacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StarTeacherListBeanNew1.EntityBean entityBean = (StarTeacherListBeanNew1.EntityBean) adapter.getData().get(position);
                Intent intent = new Intent(requireContext(), JiangshiActivity.class);
                intent.putExtra("teacherId", entityBean.getId());
                requireContext().startActivity(intent);
            }
        });
        courseRecommendNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseRecommendNewBean.EntityBean entityBean = (CourseRecommendNewBean.EntityBean) adapter.getData().get(position);
                Intent intent = new Intent(requireContext(), NetSchoolCourseDetailsActivity.class);
                // The course id is turned into a string and sent under the same "linkAddress" key
                // that IntentFuncation uses when it opens NetSchoolCourseDetailsActivity.
                intent.putExtra("linkAddress", entityBean.getCourseId() + "");
                requireActivity().startActivity(intent);
            }
        });
        check_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireContext(), MoreJiangshiActivity.class);
                requireActivity().startActivity(intent);
            }
        });
    }



    /*轮播图数据获取*/
    public void getBannerResult(boolean status, SchoolBannerEntity entity) {
        if(srlListview==null){
            return;
        }
        srlListview.setRefreshing(false);
        if (!status) {
            gridbtn = 2;
            isOver();
        } else {
            List<Info> list = new ArrayList<>();
            list.clear();
            //轮播图
            if (entity != null) {
                SchoolBannerEntity.EntityBean bean = entity.getEntity();
                listBeanList = bean.getWebsiteImagesList();
                // A null banner list counts as empty, so the loop makes no Info items and the
                // carousel setup below is skipped.
                for (int i = 0; i < (listBeanList == null ? 0 : listBeanList.size()); i++) {
                    SchoolBannerEntity.EntityBean.WebsiteImagesListBean websiteImagesListBean = listBeanList.get(i);
                    // Each Info carries the title, the image path prefixed with the host URL, and
                    // the link address; for example, three banner entries give three Info items.
                    list.add(new Info(listBeanList.get(i).getTitle(), "http://app.netschool.example/" + websiteImagesListBean.getImagesUrl(), listBeanList.get(i).getLinkAddress()));
                }

                // The carousel is configured only when there is at least one image: dot
                // indicators, a 4000 ms switch delay, and the tap listener.
                if (list.size() > 0) {
                    schoolImgslid.setIndicators(R.drawable.dot_unselected, R.drawable.dot_selected);
                    schoolImgslid.setDelay(4000);
                    schoolImgslid.setData(list, mAdCycleViewListener);
                    // The first banner entry becomes the subject of the daily recommendation
                    // dialog.
                    sendTipsDialog(listBeanList.get(0));
                }

                //九宫格
                if (bean.getSubjectRecommendList() != null&&bean.getSubjectRecommendList().size()>=4) {
                    gvGridview.setNumColumns(4);
                }else if(bean.getSubjectRecommendList()!=null){
                    gvGridview.setNumColumns(bean.getSubjectRecommendList().size());
                }
                gridViewAdapter.setArrayList(bean.getSubjectRecommendList());
                gridViewAdapter.notifyDataSetChanged();
                gridbtn = 0;
            }
            isOver();
        }
    }


    /*根据轮播项类型跳转*/
    private void IntentFuncation(SchoolBannerEntity.EntityBean.WebsiteImagesListBean info) {

        Intent intent = new Intent();
        int subtype =info.getSubtype();
        String linkAddress = String.valueOf(info.getLinkAddress());
        Bundle bundle1 = new Bundle();
        bundle1.putString("linkAddress", linkAddress);
        switch (subtype) {
            case 1:
                intent.setClass(getContext(), NetSchoolCourseDetailsActivity.class);
                break;
            case 2:
                intent.setClass(getContext(), CourseListActivity.class);
                bundle1.putString("subjectId", linkAddress);
                bundle1.putInt("cvideotype", 0);
                break;
            case 3:
                if (linkAddress.equals("0")) {

                } else if (linkAddress.equals("1")) {

                }
                break;
        }
        // The "/" check comes first, so a subtype 1 or 2 banner whose link is "/" shows the toast
        // and opens nothing.
        if (linkAddress.equals("/")) {
            ToastUtil.show(getContext(), "课程已下架或删除");
        } else if (intent.getComponent() != null) {
            intent.putExtras(bundle1);
            startActivity(intent);
        }

    }

    /*每周3钟听接口数据获取*/
    public void getFreeCourseResult(boolean status, NetSchoolThreeCourseEntity body) {
        if (smallClassroom == null) {
            return;
        }
        if (!status) {
            freeCourse=2;
        } else {
            if (body != null) {
                if (body.isSuccess()) {
                    if (body.getEntity().getImageList() != null && !body.getEntity().getImageList().isEmpty()) {
                        MyGlideImageLoader.getInstance().displayImage(getContext(), "http://app.netschool.example/" +
                                body.getEntity().getImageList().get(0).getImagesUrl(), smallClassroom);
                    }
                    List<NetSchoolCourseEntity.EntityBean> EntityBean=body.getEntity().getArrayList();
                    if (EntityBean!= null&&EntityBean.size()>0) {
                        threeMinuesAdapter.setArrayList(EntityBean);
                        threeMinuesAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.show(getContext(), body.getMessage());
                }
            }
        }
        isOver();

    }

    // 热门课程
    public void getHotCourseResult(boolean b, NetSchoolCourseEntity body) {
        if (!b) {
            hotCourse=2;
        } else {
            if (body != null) {
                if (body.isSuccess()) {
                    hotCourseAdapter.setArrayList(body.getEntity());
                    hotCourseAdapter.notifyDataSetChanged();
                    hotCourse=0;
                } else {
                    ToastUtil.show(getContext(), body.getMessage());
                }
            }
        }
        isOver();
    }

    /**
     * Flattens subjects into rows: each subject becomes a header row (flag true, name, id as a
     * string) followed by one row per course. For example, subjects with 3 and 1 courses give 6
     * rows. A new adapter is built each time. A failure is only logged and changes no status flag.
     */
    public void getGroupCourseResult(boolean b, LearnGroupAllEntity body) {
        if (GroupRv == null) {
            return;
        }
        if (b) {
            groupItemEntityList = new ArrayList<>();
            for (LearnGroupAllEntity.EntityBean EntityBean : body.getEntity()) {
                LearnGroupItemEntity learnGroupItemEntity = new LearnGroupItemEntity(true, EntityBean.getSubjectname(), EntityBean.getSubjectId() + "");
                groupItemEntityList.add(learnGroupItemEntity);
                for (LearnGroupAllEntity.EntityBean.CourseListBean CourseListBean : EntityBean.getCourseList()) {
                    groupItemEntityList.add(new LearnGroupItemEntity(CourseListBean));
                }
            }
            groupCourseAdapter = new NetSchoolGroupRvAdapter(getContext(), R.layout.item_learngroup, R.layout.item_learnhead, groupItemEntityList);
            // Turning off nested scrolling makes flings move the enclosing scrolling page rather
            // than the list.
            GroupRv.setNestedScrollingEnabled(false);
            GroupRv.setLayoutManager(new LinearLayoutManager(getContext()));
            GroupRv.setAdapter(groupCourseAdapter);


        } else {
            Log.i("isConnent", "请求未成功");
        }
    }

    //刷新数据
    @Override
    public void onRefresh() {
        // All four flags are set to loading before the requests start. This keeps isOver from
        // reading results left over from an earlier refresh. The special-course and teacher
        // requests below do not touch these flags.
        gridbtn=1;
        freeCourse=1;
        hotCourse=1;
        newCourse=1;
        netSchoolPresenter.getBanner();//轮播图
        netSchoolPresenter.getFreeCourse();//免费课程 限时限量 3 钟听
        netSchoolPresenter.getHotCourse();//首页热门
        GetSpecialCourse(4);
        GetStarTeacherList();
        GetRecommendNewCourse();
    }

    /**
     * Posts the requested count as a form field; onRefresh asks for 4. A successful non-empty list
     * replaces the grid, a successful empty list keeps the old items, and an unsuccessful response
     * clears the adapter. Errors only show a toast and set no status flag, so this section never
     * affects isOver.
     */
    public void GetSpecialCourse(int count) {
        OkHttpUtils.post()
                .url("http://app.netschool.example/webapp/front/specialCourse?")
                .addParams("count", count + "")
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
                            List<SpecialCourseBean.EntityBean> specialCourseList = specialCourseBean.getEntity();
                            if (specialCourseList != null && specialCourseList.size() > 0) {
                                specialAdapter.setArrayList(specialCourseList);
                                specialAdapter.notifyDataSetChanged();

                            }
                        } else {
                            specialAdapter.setArrayList(null);
                            specialAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }


    /* 明星专家*/
    public void GetStarTeacherList() {
        OkHttpUtils.post()
                .url("http://app.netschool.example//webapp/teacher/all")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getContext(), e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        StarTeacherListBeanNew1 starTeacherBean = gson.fromJson(response, StarTeacherListBeanNew1.class);
                        if (starTeacherBean.isSuccess()) {
                            List<StarTeacherListBeanNew1.EntityBean> recommendTeachers = starTeacherBean.getEntity();
                            List<StarTeacherListBeanNew1.EntityBean> starExpertList = new ArrayList<>();
                            // A list of exactly four takes the else branch, which shows the same
                            // four teachers without copying them.
                            if (recommendTeachers.size() > 4) {

                                for (int i = 0; i < 4; i++) {
                                    starExpertList.add(recommendTeachers.get(i));
                                }
                                schoolRecommendTeacherAdapter.setNewData(starExpertList);
                            } else {
                                schoolRecommendTeacherAdapter.setNewData(recommendTeachers);
                            }

                        } else {
                            schoolRecommendTeacherAdapter.setNewData(null);
                        }
                    }
                });
    }

    /*推荐课程*/
    public void GetRecommendNewCourse() {
        OkHttpUtils.post()
                .url("http://app.netschool.example//webapp/front/coursesNew")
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
                            List<CourseRecommendNewBean.EntityBean> arrayList = courseRecommendNewBean.getEntity();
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
     * Delivered on the main thread. Reloads only when the event reports a state other than "NONE"
     * while the shared Constant.NetState still reads "NONE".
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void NetStateEventBus(NetStateEvent msg) {
        if (!msg.getNetState().equals("NONE") && Constant.NetState.equals("NONE")) onRefresh();
    }

    // 状态: 0 成功, 1 加载中, 2 失败
    private void isOver(){
        if (failed == null) {
            return;
        }
        if(gridbtn!=0&&freeCourse!=0&&hotCourse!=0&&newCourse!=0){
            if(gridbtn==2&&freeCourse==2&&hotCourse==2&&newCourse==2){
                failed.setVisibility(View.VISIBLE);
            }
            return;
        }
        failed.setVisibility(View.GONE);
        srlListview.setVisibility(View.VISIBLE);

    }



    /*广告位*/
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(Info info, int position, View imageView) {
            //轮播图点击
            int i = schoolImgslid.isCycle() ? position - 1 : position;
            IntentFuncation(listBeanList.get(i));
        }

    };



    /**
     * Compares the stored day-of-month with today's; the default of 0 never matches a real date,
     * so the first call schedules the dialog. When they differ, for example stored 14 and today
     * 15, it stores 15 and shows the dialog after 2000 ms; a second banner result on the same day
     * returns early.
     */
    private void sendTipsDialog(SchoolBannerEntity.EntityBean.WebsiteImagesListBean info) {
        int sp_indexDay = sharedPreferences.getInt("indexDay", 0);
        Date date = new Date();
        int nowDay = 0;
        try {
            Calendar cal = Calendar.getInstance();
            nowDay = cal.get(Calendar.DATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sp_indexDay == nowDay) {
            return;
        }
        // The day is saved synchronously before the dialog is scheduled, so further banner results
        // that day schedule nothing, even if this dialog is cancelled by onDestroyView before it
        // shows.
        editor.putInt("indexDay", nowDay);
        editor.commit();
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // The dialog can be cancelled and shows the banner title. The positive button
                // routes through IntentFuncation exactly as a banner tap does; the negative button
                // adds no action of its own.
                new DailyRecommendDiglog(getContext()).builder()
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
                                IntentFuncation(info);
                            }
                        })
                        .show();
            }
        }, 2000);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound before pending callbacks are removed. Result callbacks that
        // arrive later find the view fields null and return early.
        unbinder.unbind();
        // The handler exists only if sendTipsDialog has scheduled a dialog; passing null removes
        // every pending callback and message.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the guarded register in onCreateView, so the fragment stops receiving network
        // events once destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * more and more_0 share one branch that opens the course list with subjectId "57".
     * smallClassroom opens it with subjectId "9" and cvideotype 1, and more_1, more_2 and more_4
     * each send their own fixed subjectId.
     */
    @OnClick({R.id.course_search_img, R.id.more_1, R.id.more_2, R.id.more_0, R.id.more_4,R.id.smallClassroom ,R.id.more})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.course_search_img:
                Intent intent2search = new Intent();
                intent2search.setClass(getContext(), NewPostSearchActivity1.class);
                getContext().startActivity(intent2search);
                break;
            case R.id.more:
            case R.id.more_0:
                Intent intent1more = new Intent(getContext(), CourseListActivity.class);
                intent1more.putExtra("subjectId", "57");
                startActivity(intent1more);
                break;
            case R.id.smallClassroom:
                Intent intent2 = new Intent();
                intent2.setClass(getContext(), CourseListActivity.class);
                intent2.putExtra("subjectId","9");
                intent2.putExtra("cvideotype", 1);
                getContext().startActivity(intent2);
                break;
            case R.id.more_1:
                Intent intent1 = new Intent(getContext(), CourseListActivity.class);
                intent1.putExtra("subjectId", "58");
                startActivity(intent1);
                break;
            case R.id.more_2:
                Intent intentMore2 = new Intent(getContext(), CourseListActivity.class);
                intentMore2.putExtra("subjectId", "59");
                startActivity(intentMore2);
                break;
            case R.id.more_4:
                Intent intent4 = new Intent(getContext(), CourseListActivity.class);
                intent4.putExtra("subjectId", "60");
                startActivity(intent4);
                break;
        }


    }


}
