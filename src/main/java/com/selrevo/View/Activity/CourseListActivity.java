/*
 * Activity that shows a paged course list in a CustomRefreshView and lets the user narrow it
 * through one slide-in panel with three tabs: major subject, a filter area (label grid plus the
 * feiyong and teacher choices), and sort order. onCreate reads the stored user id and the intent
 * extras, starts a VIP lookup, then init wires the adapters, requests the label tree and triggers
 * the first refresh. Each refresh or load-more passes the current subjectId, feiyongbaocun mode,
 * sort, teacherIdbaocun, isSequence, cvideotype and the static selectLableMap to
 * CourseListPresenter, which reports back through getCourseListResult. The first successful result
 * builds the subject radio buttons, sort list and panel button handlers. popupShowSign records
 * which tab is open, with 0 meaning the panel is hidden.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrevo.Adapter.CourseLableRvAdapter;
import com.selrevo.Adapter.CourseListAdapter;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.CourseListEntity;
import com.selrevo.Entity.TwoLevelLabelRvItemEntity;
import com.selrevo.Entity.treeData.CourseLableTreeBean;
import com.selrevo.Entity.treeData.Node;
import com.selrevo.Presenter.CourseListPresenter;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ScreenUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.customView.CustomRefreshView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 类描述：课程列表
 */
public class CourseListActivity extends BaseActivity {

    @BindView(R.id.tv_course_major)
    TextView tvCourseMajor;
    @BindView(R.id.ll_course_major)
    LinearLayout llCourseMajor;
    @BindView(R.id.tv_select_condition)
    TextView tvSelectCondition;
    @BindView(R.id.ll_select_condition)
    LinearLayout llSelectCondition;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    @BindView(R.id.ll_course)
    LinearLayout llCourse;
    @BindView(R.id.lv_courselist)
    CustomRefreshView lvCourselist;
    @BindView(R.id.rl_popup_select_bg)
    RelativeLayout rlPopupSelectBg;
    @BindView(R.id.rl_nodata)
    LinearLayout rlNodata;
    @BindView(R.id.rg_major_course)
    RadioGroup rgMajorCourse;
    @BindView(R.id.tv_course_major_select_all)
    TextView tvCourseMajorSelectAll;
    @BindView(R.id.ll_major_course)
    LinearLayout llMajorCourse;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.courseLableRv)
    RecyclerView courseLableRv;
    @BindView(R.id.bt_course_comment_sumbit)
    TextView btCourseCommentSumbit;
    @BindView(R.id.sl_course_select)
    ScrollView slCourseSelect;
    @BindView(R.id.lly_select_course_select)
    LinearLayout llySelectCourseSelect;
    @BindView(R.id.lv_course_sort)
    ListView lvCourseSort;
    @BindView(R.id.rl_popup_select)
    RelativeLayout rlPopupSelect;
    @BindView(R.id.course_search_img)
    ImageView courseSearchImg;

    /**
     * Stays true until the first successful result has built the panel content, so initPopupData
     * runs once and the subject from the intent is preselected only then.
     */
    boolean isFirst = true;
    private CourseListAdapter adapter;

    /**
     * "0" means all subjects: select-all writes "0", and the preselect step is skipped for it. The
     * intent extra replaces it when present.
     */
    private String subjectId = "0";
    /**
     * Empty until a sort row is tapped, then one of the five keys set in the sort list handler.
     */
    private String sort = "";
    private CourseListPresenter presenter;
    /**
     * 0 when the panel is hidden, otherwise 1, 2 or 3 for the open tab (subject, filter, sort),
     * matching the querySelect arguments.
     */
    private int popupShowSign = 0;
    /**
     * Set by the load listener just before each request and read in getCourseListResult to choose
     * between appending and replacing rows.
     */
    boolean isAddMore = false;
    private Animation translate_in;
    private Animation translate_out;
    private Animation alap_in;
    private Animation alap_out;
    /**
     * Reset to "1" when a subject or "all" is chosen and set to "0" after a sort row is picked;
     * sent to the presenter as a string.
     */
    private String isSequence = "1";
    private SharedPreferences sharedPreferences;
    private String currentuserid;
    private String cvideotype = "0";
    /**
     * False until getVip succeeds. The lookup is asynchronous, so rows delivered before its reply
     * are given false.
     */
    private boolean vip;

    @Override
    protected String getPageName() {
        return "课程列表";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_courselist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        // "0" is used when no user id has been stored.
        currentuserid = sharedPreferences.getString("userid", "0");
        //获取VIP信息
        getVip();

        Intent intent = getIntent();
        String extraSubjectId = intent.getStringExtra("subjectId");
        // Without the extra, the default "0" (all subjects) is kept.
        if (extraSubjectId != null) subjectId = extraSubjectId;
        // String concatenation turns the int extra into text; a missing extra gives "0".
        cvideotype = "" + intent.getIntExtra("cvideotype", 0);

        init();
    }

    /**
     * Posts the user id and reads entity.vip from the JSON reply. A "success" of false, any parse
     * error or a network error leaves vip unchanged; the error path only logs.
     */
    public void getVip() {

        OkHttpUtils
                .post()
                .url(URLConstant.getVip())
                .addParams("benefit", "false")
                .addParams("userId", currentuserid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("AppLog", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("AppLog", "我的账户联网成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject entity = jsonObject.getJSONObject("entity");
                                // Only later adapter calls see this value; rows already bound keep
                                // the flag they were given.
                                vip = entity.getBoolean("vip");
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Order matters: event() needs courseLableRvAdapter created first, and initCustomRefreshView
     * registers the load listener before the first refresh is requested.
     */
    private void init() {
        presenter = new CourseListPresenter(this);
        adapter = new CourseListAdapter(this);
        lvCourselist.setAdapter(adapter);

        // Created with no data; fillLableView supplies the rows once the label request returns.
        courseLableRvAdapter = new CourseLableRvAdapter(context, R.layout.item_lable_content, R.layout.item_lable_head, null);
        courseLableRv.setLayoutManager(new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false));
        courseLableRv.setAdapter(courseLableRvAdapter);

        initCustomRefreshView();
        initCourseLableTree();
        event();
        // Comes after initCustomRefreshView so that the load listener is already registered for
        // this first refresh.
        lvCourselist.onRefresh();

        /**
         * 获取动画
         */
        alap_in = AnimationUtils.loadAnimation(this, R.anim.dd_mask_in);
        alap_out = AnimationUtils.loadAnimation(this, R.anim.dd_mask_out);
        translate_in = AnimationUtils.loadAnimation(this, R.anim.dd_menu_in);
        translate_out = AnimationUtils.loadAnimation(this, R.anim.dd_menu_out);
    }

    private CourseLableRvAdapter courseLableRvAdapter;
    /**
     * Flattened header and child rows. Its indexes match adapter positions, which the click
     * handler uses to find the tapped node.
     */
    private ArrayList<TwoLevelLabelRvItemEntity> courseLableRvItemEntities;
    /**
     * Maps a parent label id to its selected child id, or -1 for none. It is static, so all
     * instances share it, and it is passed by reference on every list request; onDestroy clears
     * it.
     */
    public static HashMap<Integer, Integer> selectLableMap = new HashMap<>();

    /**
     * Allows at most one selected child per parent. Example: with {5:-1}, tapping child 12 of
     * parent 5 gives {5:12}, tapping 12 again gives {5:-1}, and tapping 13 gives {5:13}, replacing
     * any sibling.
     */
    private void event() {
        courseLableRvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TwoLevelLabelRvItemEntity twoLevelLabelRvItemEntity = courseLableRvItemEntities.get(position);
                Node node = twoLevelLabelRvItemEntity.getNode();
                int selectIndex = selectLableMap.get(node.getPid());
                if (selectIndex == node.getId()) {
                    selectLableMap.put(node.getPid(), -1);
                } else {
                    selectLableMap.put(node.getPid(), node.getId());
                }
                // Only redraws the grid. The list uses the new selection on its next refresh, for
                // example from the filter submit button.
                courseLableRvAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Fetches the label list from a fixed address. Network failure shows a toast; a parse failure
     * only prints the stack trace and leaves the grid empty.
     */
    private void initCourseLableTree() {
        OkHttpUtils.get().url("https://api.example/webapp/cou/labelByName").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.show(context, "网络连接失败");
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        Gson gson = new Gson();
                        try {
                            CourseLableTreeBean courseLableTreeBean = gson.fromJson(s, CourseLableTreeBean.class);
                            fillLableView(courseLableTreeBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Turns the flat label list into Nodes, links parents and children by id, then flattens every
     * node that has children into a header row followed by one row per child.
     */
    private void fillLableView(CourseLableTreeBean courseLableTreeBean) {
        ArrayList<Node> nodes = new ArrayList<Node>();
        List<CourseLableTreeBean.EntityBean.QueryLabelListBean> queryLabelList = courseLableTreeBean.getEntity().getQueryLabelList();
        if (queryLabelList != null && queryLabelList.size() > 0) {
            for (int i = 0; i < queryLabelList.size(); i++) {
                CourseLableTreeBean.EntityBean.QueryLabelListBean queryLabelListBean = queryLabelList.get(i);
                Node node = new Node(queryLabelListBean.getLableId(), queryLabelListBean.getParentId(),
                        queryLabelListBean.getLableName(), queryLabelListBean);
                nodes.add(node);
            }
        }

        /** 设置Node间，父子节点的关联关系 **/
        for (int i = 0; i < nodes.size(); i++) {
            Node n = nodes.get(i);

            for (int j = i + 1; j < nodes.size(); j++) {
                Node m = nodes.get(j);
                if (n.getId() == m.getPid()) {
                    n.getChildren().add(m);
                    m.setParent(n);
                } else if (m.getId() == n.getPid()) {
                    m.getChildren().add(n);
                    n.setParent(m);
                }

            }
        }
        courseLableRvItemEntities = new ArrayList<>();
        for (Node node : nodes) {
            // Only nodes with children become headers. A label that has both a parent and children
            // therefore appears twice: as a child row and as its own header.
            if (!node.isLeaf() && node.getChildren().size() > 0) {
                TwoLevelLabelRvItemEntity twoLevelLabelRvItemEntity = new TwoLevelLabelRvItemEntity(true, node.getName());
                courseLableRvItemEntities.add(twoLevelLabelRvItemEntity);
                // Seeds each header id with -1 so the click handler's lookup finds an entry; a
                // reload also clears earlier picks for these parents.
                selectLableMap.put(node.getId(), -1);
                for (Node nodeChilde : node.getChildren()) {
                    courseLableRvItemEntities.add(new TwoLevelLabelRvItemEntity(nodeChilde));
                }
            }
        }
        courseLableRvAdapter.setNewData(courseLableRvItemEntities);
    }

    /**
     * Refresh always asks for page 1. feiyongbaocun 0, 1 and 2 map to "false", "true" and
     * "charge"; any other value sends no request.
     */
    private void initCustomRefreshView() {
        lvCourselist.setOnLoadListener(new CustomRefreshView.OnLoadListener() {
            @Override
            public void onRefresh() {

                //刷新
                isAddMore = false;
                switch (feiyongbaocun) {
                    case 0:
                        presenter.getCourseList(1, subjectId, "false", sort, String.valueOf(teacherIdbaocun), isSequence, cvideotype, selectLableMap);
                        break;
                    case 1:
                        presenter.getCourseList(1, subjectId, "true", sort, String.valueOf(teacherIdbaocun), isSequence, cvideotype, selectLableMap);
                        break;
                    case 2:
                        presenter.getCourseList(1, subjectId, "charge", sort, String.valueOf(teacherIdbaocun), isSequence, cvideotype, selectLableMap);
                        break;
                }
            }

            @Override
            public void onLoadMore() {
                // The next page number is currentPage + 1 of the last successful result. Nothing
                // is requested once that page is marked last.
                if (entity.isSuccess() && !entity.getEntity().getPage().isLast()) {
                    isAddMore = true;
                    switch (feiyongbaocun) {
                        case 0:
                            presenter.getCourseList(entity.getEntity().getPage().getCurrentPage() + 1, subjectId, "false", sort, String.valueOf(teacherIdbaocun), isSequence, cvideotype, selectLableMap);
                            break;
                        case 1:
                            presenter.getCourseList(entity.getEntity().getPage().getCurrentPage() + 1, subjectId, "true", sort, String.valueOf(teacherIdbaocun), isSequence, cvideotype, selectLableMap);
                            break;
                        case 2:
                            presenter.getCourseList(entity.getEntity().getPage().getCurrentPage() + 1, subjectId, "charge", sort, String.valueOf(teacherIdbaocun), isSequence, cvideotype, selectLableMap);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Last successful response, kept so onLoadMore can read the page data.
     */
    CourseListEntity entity;

    /**
     * Presenter callback. A false isConnent shows a toast. A response whose success is false only
     * stops the refresh spinner, and an empty course list swaps in the no-data view.
     */
    public void getCourseListResult(boolean isConnent, CourseListEntity entity) {
        lvCourselist.complete();
        if (isConnent) {
            if (entity.isSuccess()) {
                if (entity.getEntity().getCourseList().size() == 0) {
                    rlNodata.setVisibility(View.VISIBLE);
                    lvCourselist.setVisibility(View.GONE);
                } else {
                    rlNodata.setVisibility(View.GONE);
                    lvCourselist.setVisibility(View.VISIBLE);
                }
                // Saved before the rows are applied so that the next onLoadMore works from this
                // page.
                this.entity = entity;
                List<CourseListEntity.EntityBean.CourseListBean> courseListBeanList = entity.getEntity().getCourseList();
                if (entity.getEntity().getPage().isLast())
                    lvCourselist.onNoMore();

                // isAddMore tells which listener method issued the request: load-more appends,
                // refresh replaces.
                if (isAddMore) {
                    if (entity.isSuccess()) {
                        adapter.addArrayCollect(courseListBeanList, vip);
                    } else lvCourselist.onError();
                } else {
                    if (entity.isSuccess()) {
                        adapter.setArrayCollect(courseListBeanList, vip);
                    } else {
                        ToastUtil.show(this, entity.getMessage());
                    }
                }
                adapter.notifyDataSetChanged();
                // Panel content comes from the first successful response only. Later results do
                // not rebuild the subject or teacher lists.
                if (isFirst) {
                    initPopupData(entity);
                    isFirst = false;
                }
            } else lvCourselist.setRefreshing(false);
        } else ToastUtil.show(this, "网络连接失败，请稍后再试");
    }

    /**
     * 专业课程选择
     *
     * @param entity
     */
    private void initPopupData(CourseListEntity entity) {

        // A no-op listener on the panel itself, so taps inside it are taken by the panel instead
        // of passing to the background, whose listener closes it.
        rlPopupSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        rlPopupSelectBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePopup();
            }
        });
        //RadioButton设置数据
        List<CourseListEntity.EntityBean.ParentSubjectListBean> parentSubjectListBeans = entity.getEntity().getParentSubjectList();
        List<String> majorCourses = new ArrayList<>();
        // Finds the index of the intent subject. If no subject matches, subjectIndex keeps its
        // default 0.
        for (int i = 0; i < parentSubjectListBeans.size(); i++) {
            if (subjectId.equals(String.valueOf(parentSubjectListBeans.get(i).getSubjectId()))) {
                subjectIndex = i;
            }
            majorCourses.add(parentSubjectListBeans.get(i).getSubjectName());
        }
        // "All" clears the radio check, returns subjectId to "0" and isSequence to "1", then
        // reloads.
        tvCourseMajorSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rgMajorCourse.clearCheck();
                closePopup();
                subjectId = "0";
                isSequence = "1";
                tvCourseMajor.setText("全部");
                lvCourselist.setRefreshing(true);
                lvCourselist.onRefresh();
            }
        });
        for (int j = 0; j < majorCourses.size(); j++) {
            int paddingLeft = ScreenUtil.dip2px(this, 14);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            //创建一个RadioButton对象
            RadioButton radioButton = new RadioButton(this);
            // Button j gets id j. rgMajorCourse.check(subjectIndex) below relies on this, because
            // the divider views get no explicit id.
            radioButton.setId(j);
            radioButton.setButtonDrawable(null);
            radioButton.setText(majorCourses.get(j));
            radioButton.setTextColor(getResources().getColorStateList(R.color.selecter_courselist_one_class_1));
            radioButton.setGravity(Gravity.CENTER_VERTICAL);
            radioButton.setPadding(paddingLeft, 0, 0, 0);
            radioButton.setMinHeight(getResources().getDimensionPixelOffset(R.dimen.courselist_minh));
            radioButton.setLayoutParams(layoutParams);
            final int finalJ = j;
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CourseListEntity.EntityBean.ParentSubjectListBean parentSubjectListBean = parentSubjectListBeans.get(finalJ);
                    // Only the subject and isSequence change here; sort and the filter values stay
                    // as they are.
                    subjectId = String.valueOf(parentSubjectListBean.getSubjectId());
                    tvCourseMajor.setText(parentSubjectListBeans.get(finalJ).getSubjectName());
                    isSequence = "1";
                    closePopup();
                    lvCourselist.setRefreshing(true);
                    lvCourselist.onRefresh();
                }
            });
            rgMajorCourse.addView(radioButton);

            //创建一个View对象
            View view = new View(this);
            // A 1-pixel divider is added after every subject button, inset by 15 dp on the left.
            RadioGroup.LayoutParams layoutParam = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, 1);
            layoutParam.leftMargin = dpToPixel(15);
            view.setLayoutParams(layoutParam);
            view.setBackgroundColor(getResources().getColor(R.color.line));
            rgMajorCourse.addView(view);
        }
        // Only runs when the activity was opened for a specific subject. It checks the matching
        // button and shows that subject's name.
        if (isFirst && !subjectId.equals("0")) {
            rgMajorCourse.check(subjectIndex);
            tvCourseMajor.setText(parentSubjectListBeans.get(subjectIndex).getSubjectName());
        }

        teacherList = entity.getEntity().getTeacherList();
        List<String> teachers = new ArrayList<>();

        for (int j = 0; j < teacherList.size(); j++) {
            CourseListEntity.EntityBean.TeacherListBean teacher = teacherList.get(j);
            teachers.add(teacher.getName());
        }


        // Cancel copies the saved (baocun) values back into the working fields, discarding changes
        // not yet submitted.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teacherId = teacherIdbaocun;
                feiyong = feiyongbaocun;
                teacherIndex = teacherIndexbaocun;
                closePopup();
            }
        });
        // Submit copies the working values into the saved fields that the load listener reads,
        // then reloads.
        btCourseCommentSumbit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                teacherIdbaocun = teacherId;
                feiyongbaocun = feiyong;
                teacherIndexbaocun = teacherIndex;
                closePopup();
                lvCourselist.onRefresh();
            }
        });

        //排序方式选择lv
        String[] sorts = {"综合排序", "最新课程", "热门课程", "价格从低到高", "价格从高到低"};
        lvCourseSort.setAdapter(new ArrayAdapter<>(this, R.layout.item_course_sort, sorts));
        lvCourseSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (position) {
                    case 0:
                        sort = "BYGONE";
                        break;
                    case 1:
                        sort = "NEW";
                        break;
                    case 2:
                        sort = "FOLLOW";
                        break;
                    case 3:
                        sort = "ASCENDING";
                        break;
                    case 4:
                        sort = "DESCENDING";
                        break;
                }
                // Picking a sort sets isSequence to "0"; choosing a subject sets it back to "1".
                isSequence = "0";
                closePopup();
                lvCourselist.setRefreshing(true);
                lvCourselist.onRefresh();
            }
        });
    }

    /**
     * Hides the mask and panel with the out animations, marks the panel hidden and returns all
     * three tab labels to white.
     */
    private void closePopup() {

        rlPopupSelectBg.setVisibility(View.GONE);
        rlPopupSelect.setVisibility(View.GONE);
        rlPopupSelectBg.startAnimation(alap_out);
        rlPopupSelect.startAnimation(translate_out);
        popupShowSign = 0;
        initSelectBtn();
    }

    private void initSelectBtn() {
        tvCourseMajor.setTextColor(getResources().getColor(R.color.Whiwte));
        tvSelectCondition.setTextColor(getResources().getColor(R.color.Whiwte));
        tvSort.setTextColor(getResources().getColor(R.color.Whiwte));
    }


    /**
     * Example: tapping tab 1 while tab 1 is open makes showPopup close the panel, so popupShowSign
     * is 0 and every tab label stays white. Tapping tab 2 instead leaves the panel open on tab 2
     * and highlights its label.
     */
    private void querySelect(int i) {

        initSelectBtn();
        showPopup(i);
        //隐藏时不改变颜色
        if (popupShowSign == 0) return;

        switch (i) {
            case 1:
                tvCourseMajor.setTextColor(getResources().getColor(R.color.logo));
                break;
            case 2:
                tvSelectCondition.setTextColor(getResources().getColor(R.color.logo));
                break;
            case 3:
                tvSort.setTextColor(getResources().getColor(R.color.logo));
                break;
        }
    }

    /**
     * Three cases: hidden, so show with the in animations; same tab, so close; different tab, so
     * switch sections with no animation. After the switch only the chosen section is visible.
     */
    private void showPopup(int i) {
        if (popupShowSign == 0) {
            rlPopupSelectBg.setVisibility(View.VISIBLE);
            rlPopupSelect.setVisibility(View.VISIBLE);
            rlPopupSelectBg.startAnimation(alap_in);
            rlPopupSelect.startAnimation(translate_in);
        } else if (popupShowSign == i) {
            closePopup();
            return;
        }

        initPopup();
        switch (i) {
            case 1:
                llMajorCourse.setVisibility(View.VISIBLE);
                break;
            case 2:
                llySelectCourseSelect.setVisibility(View.VISIBLE);
                break;
            case 3:
                lvCourseSort.setVisibility(View.VISIBLE);
                break;
        }
        popupShowSign = i;
    }

    /**
     * Hides all three sections so showPopup can reveal just one.
     */
    private void initPopup() {
        llMajorCourse.setVisibility(View.GONE);
        llySelectCourseSelect.setVisibility(View.GONE);
        lvCourseSort.setVisibility(View.GONE);
    }


    @OnClick({R.id.ibtn_courselist_back, R.id.ibtn_courselist_back_1, R.id.ll_course_major, R.id.ll_select_condition,
            R.id.ll_sort, R.id.rl_popup_select_bg, R.id.course_search_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.ibtn_courselist_back:
            case R.id.ibtn_courselist_back_1:
                finish();
                break;
            //专业课程
            case R.id.ll_course_major:
                querySelect(1);
                break;
            //筛选
            case R.id.ll_select_condition:
                querySelect(2);
                break;
            //排序
            case R.id.ll_sort:
                querySelect(3);
                break;
            // Hides the panel without animation. initPopupData later sets its own click listener
            // on the background, which replaces this one and closes with animation.
            case R.id.rl_popup_select_bg:
                rlPopupSelect.setVisibility(View.GONE);
                rlPopupSelectBg.setVisibility(View.GONE);
                popupShowSign = 0;
                initSelectBtn();
                break;
            case R.id.course_search_img:
                Intent intent3 = new Intent();
                intent3.setClass(context, CourseSearchActivity.class);
                startActivity(intent3);
                break;
        }
    }

    /**
     * feiyong, teacherId and teacherIndex are working values edited in the panel. The *baocun
     * fields hold the submitted values that requests use, and -1 means no teacher index.
     */
    int feiyong = 0;
    int teacherId = 0;
    int teacherIndex = -1;
    int feiyongbaocun = 0;
    int teacherIdbaocun = 0;
    int teacherIndexbaocun = -1;
    private List<CourseListEntity.EntityBean.TeacherListBean> teacherList;
    private int subjectIndex;
    private float scale;

    /**
     * The density is read once and cached, and the result is truncated toward zero. Example: at
     * density 2.625, 15 dp gives 39.375, so 39 px.
     */
    public int dpToPixel(float dp) {
        if (scale == 0) {
            scale = getResources().getDisplayMetrics().density;
        }

        return (int) ((scale * dp));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The map is static, so it is cleared here to start the next instance with no label
        // selections.
        selectLableMap.clear();
    }
}
