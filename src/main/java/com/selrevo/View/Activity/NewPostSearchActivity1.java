/*
 * Runs a combined teacher and course search screen. A query comes from the IME search key or the
 * search button through searchInput, or from a word picked in the embedded history fragment
 * through onClickSearchWord. Either way it reaches EditorAction, which stores it in searchText and
 * posts it to the search endpoint. The response is parsed with Gson into two lists, and each list
 * is cut to at most two rows for its RecyclerView adapter, with a "more" link when it holds more.
 * Both adapters read the shared searchText to highlight matches, and the course adapter reads the
 * vip flag fetched in onCreate to pick its price badge.
 */
package com.selrevo.View.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.View.Fragment.SearchHistoryFragment;
import com.selrevo.customView.CircleImageView;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.bean.SearchTeacherBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the history fragment's SearchWordClickListener, so words tapped in the history list
 * start a search here.
 */
public class NewPostSearchActivity1 extends BaseActivity implements SearchHistoryFragment.SearchWordClickListener {


    private RecyclerView rv_search1, rv_search2;
    private TextView tv_more1, tv_more2;
    private LinearLayout type1, type2;
    private View view1, view2;
    private EditText etSearch;
    private TextView tv_search;

    private SearchHistoryFragment historyFragment;
    /**
     * These two lists hold the complete teacher and course results of the latest successful
     * search. The adapters receive at most the first two entries of each list.
     */
    private List<SearchTeacherBean.EntityBean.CourseListBean> courseListBeans;
    private List<SearchTeacherBean.EntityBean.TeacherListBean> teacherListBeans;
    /**
     * Holds the last submitted query, or "" before any search. It is set before the request is
     * sent, so rows bound from the response are highlighted against the query that produced them.
     * It is also passed to the "more" screens.
     */
    private String searchText = "";
    private RvAdapter1 rvAdapter1;
    private RvAdapter2 rvAdapter2;
    private ProgressDialog progressDialog;
    private LinearLayout iv_back;
    private SharedPreferences sharedPreferences;
    private RelativeLayout rl_no_data;
    private String userid;
    /**
     * Stays false until getVip's response sets it. RvAdapter2 reads it each time a row is bound,
     * so rows bound before the response arrives use the non-VIP price layout.
     */
    private boolean vip;

    @Override
    protected String getPageName() {
        return "讲师/课程搜索";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_results1;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        // Falls back to Constant.USER_DEFULT when no id is stored. The result is sent as userId by
        // getVip, so getVip must run after this line.
        userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        getVip();
        initView();
        //显示搜索历史
        historyFragment = (SearchHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.frag_search_history);
        // Reads the stored user id a second time, here with null as the default instead of the
        // fallback above. The history is scoped by the key "SEARCH_PAGE_5".
        historyFragment.showSearchHistory(new LocalStore(context).LocalShared().getString("userid", null), "SEARCH_PAGE_5");

    }

    /**
     * Posts benefit=false and the current userid, and sets vip from entity.vip only when the
     * response has success=true. On a network error the failure is only logged. On a parse
     * exception, or when success is false, vip keeps its previous value.
     */
    public void getVip() {
        OkHttpUtils
                .post()
                .url(URLConstant.getVip())
                .addParams("benefit", "false")
                .addParams("userId", userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "我的账户联网成功==" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject entity = jsonObject.getJSONObject("entity");
                                vip = entity.getBoolean("vip");
                            }
                        } catch (Exception e) {

                        }

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including on return from detail screens. It shows the empty-state
        // layout whenever the history fragment reports zero saved search words.
        if (historyFragment.searchWordList() == 0) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickSearchWord(String searchWord) {
        // Goes straight to EditorAction instead of searchInput. The picked word is therefore not
        // added to history again, and the empty-input check is skipped.
        etSearch.setText(searchWord);
        EditorAction(searchWord);
    }

    /**
     * Binds one teacher row: avatar, highlighted name, course count and the text returned by
     * getShanchang.
     */
    class RvAdapter1 extends BaseQuickAdapter<SearchTeacherBean.EntityBean.TeacherListBean, BaseViewHolder> {

        public RvAdapter1(int layoutResId, @Nullable List<SearchTeacherBean.EntityBean.TeacherListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final SearchTeacherBean.EntityBean.TeacherListBean item) {
            CircleImageView headView = helper.getView(R.id.iv_head_teacher);
            // Uses the thumbnail when it is non-empty and falls back to picPath otherwise. Both
            // are appended to the same media base address.
            if (!TextUtils.isEmpty(item.getThumbnail())) {
                MyGlideImageLoader.getInstance().displayImage("https://media.example/" + item.getThumbnail(), headView);
            } else {
                MyGlideImageLoader.getInstance().displayImage("https://media.example/" + item.getPicPath(), headView);
            }
            SpannableString spannableRemarksName = PartTextColorHeightLight(item.getName(), searchText);

            helper.setText(R.id.tv_teacher_name, spannableRemarksName);
            helper.setText(R.id.tv_teacher_two, "负责课程数：" + item.getCourseCount());
            helper.setText(R.id.tv_introduce, item.getShanchang());

        }
    }

    /**
     * Binds one course row: cover, highlighted title, price badge, view count and special-topic
     * mark.
     */
    class RvAdapter2 extends BaseQuickAdapter<SearchTeacherBean.EntityBean.CourseListBean, BaseViewHolder> {

        public RvAdapter2(int layoutResId, @Nullable List<SearchTeacherBean.EntityBean.CourseListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchTeacherBean.EntityBean.CourseListBean item) {
            String courseName = item.getCourseName();
            float coursePrice = item.getCurrentPrice();
            int browseCount = item.getPageViewcount();
            // 课程封面
            CustomRoundAngleImageView view = helper.getView(R.id.courseImage);
            MyGlideImageLoader.getInstance().displayImage("https://media.example/" + item.getLogo(), view);
            helper.setVisible(R.id.timeLayout, false);
            SpannableString spannableRemarksName = PartTextColorHeightLight(courseName, searchText);
            // 课程标题
            helper.setText(R.id.titleText, spannableRemarksName);

             // Chooses one of three badges. For example, a price of 0 shows only freePrice. A
             // price of 99.0 with vip true shows only the VIP badge, while with vip false it shows
             // only currentPrice. The Money text is set for every paid course, even when its
             // container is hidden.
             if (coursePrice > 0.0) {//付费
                 if (vip) {
                     helper.setGone(R.id.iv_vip, true);
                     helper.setGone(R.id.currentPrice,false);
                     helper.setGone(R.id.freePrice, false);
                 }else{
                     helper.setGone(R.id.iv_vip, false);
                     helper.setGone(R.id.freePrice, false);
                     helper.setGone(R.id.currentPrice,true);
                 }
                // String concatenation of the float gives text such as "99.0" for 99.
                helper.setText(R.id.Money, "" + coursePrice);
            } else {
                 helper.setGone(R.id.iv_vip, false);
                 helper.setGone(R.id.currentPrice,false);
                 helper.setGone(R.id.freePrice, true);
            }
            helper.setVisible(R.id.courseNum, false);
            helper.setVisible(R.id.tv_course_num, false);
            helper.setText(R.id.playNum, browseCount + "人浏览");

            // Shows the special-topic mark for any isspecial value above zero.
            if (item.getIsspecial()>0){ //专题字样
                helper.setVisible(R.id.zhuanti, true);
            }else {
                helper.setVisible(R.id.zhuanti, false);
            }
        }
    }

    /**
     * Uses the raw box text, so only an exactly empty string is rejected. Input of spaces alone is
     * recorded and searched. It returns true after starting a search so the IME listener consumes
     * the search action, and false after the toast.
     */
    private boolean searchInput() {
        String searchStr = etSearch.getText().toString();
        if (!searchStr.equals("")) {
            historyFragment.newSearchHistory(searchStr);
            EditorAction(searchStr);
            return true;
        } else {
            ToastUtil.show(context, "请输入搜索内容");
            return false;
        }
    }
    //强制弹出键盘
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        // Makes the field focusable in both modes and requests focus. It then sets the window's
        // soft-input mode to always visible, so the keyboard opens with the window rather than
        // needing a tap.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        //弹出软键盘
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Binds every view, wires the search, back and "more" controls, and creates both adapters.
     * onCreate calls it before the history fragment is used, and the network callbacks rely on the
     * views it assigns.
     */
    private void initView() {
        rl_no_data = findViewById(R.id.rl_no_data);
        iv_back = findViewById(R.id.ll_back);
        etSearch = findViewById(R.id.et_search);
        tv_search = findViewById(R.id.tv_search);

        type1 = findViewById(R.id.type1);
        type2 = findViewById(R.id.type2);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        tv_more1 = findViewById(R.id.tv_more1);
        tv_more2 = findViewById(R.id.tv_more2);

        rv_search1 = findViewById(R.id.rv_search1);
        rv_search2 = findViewById(R.id.rv_search2);
        etSearch.setHint("搜索想要查询的信息");
        etSearch.addTextChangedListener(new MyaddTextChangedListener());
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a query. Any other editor action returns false
                // so the default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return searchInput();
                }
                return false;
            }
        });
        showSoftInputFromWindow(this, etSearch);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 确定搜索
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput();
            }
        });

        //初始化列表
        rv_search1.setLayoutManager(new LinearLayoutManager(context));
        // Both adapters start without data and are filled only by setNewData in the search
        // response.
        rvAdapter1 = new RvAdapter1(R.layout.item_star_expert_new, null);
        rv_search1.setAdapter(rvAdapter1);

        rv_search2.setLayoutManager(new LinearLayoutManager(context));
        rvAdapter2 = new RvAdapter2(R.layout.item_coursedeatil, null);
        rv_search2.setAdapter(rvAdapter2);

        rvAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter data holds only the truncated rows, so the position indexes the
                // displayed list rather than teacherListBeans.
                SearchTeacherBean.EntityBean.TeacherListBean listBean = (SearchTeacherBean.EntityBean.TeacherListBean) adapter.getData().get(position);
                Intent intent = new Intent(NewPostSearchActivity1.this, JiangshiActivity.class);
                intent.putExtra("teacherId", listBean.getId());
                startActivity(intent);
            }
        });
        rvAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchTeacherBean.EntityBean.CourseListBean listBean = (SearchTeacherBean.EntityBean.CourseListBean) adapter.getData().get(position);
                Intent intent = new Intent(NewPostSearchActivity1.this, NetSchoolCourseDetailsActivity.class);
                // The course id is sent as a string under the key "linkAddress".
                intent.putExtra("linkAddress", String.valueOf(listBean.getCourseId()));
                startActivity(intent);
            }
        });

        //更多讲师
        tv_more1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MoreJiangshiActivity1.class);
                // Passes the last submitted query, so the full list repeats that search even if
                // the box text has since changed.
                intent.putExtra("search", searchText);
                context.startActivity(intent);
            }
        });
        //更多课程
        tv_more2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseMoreActivity.class);
                intent.putExtra("search", searchText);
                context.startActivity(intent);
            }
        });
    }

    /**
     * All three callbacks are empty, so typing alone never triggers a search.
     */
    private class MyaddTextChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Hides the keyboard, then records the query before the request so highlighting matches the
     * response. It shows the progress dialog, which each network callback dismisses first.
     */
    private void EditorAction(String editorText) {
        InputMethodManager imm = (InputMethodManager) etSearch.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        searchText = editorText;
        Utils.showProgressDialog(progressDialog);
        netWorkingLabel_text_Service(editorText);
    }

    private void netWorkingLabel_text_Service(String text) {
        // The query is built into the URL by URLConstant.SearchTeacher, and the POST carries no
        // form parameters.
        OkHttpUtils.post().url(URLConstant.SearchTeacher(text)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure the dialog is dismissed and the toast is shown. The lists
                // and adapters are not touched.
                Utils.exitProgressDialog(progressDialog);
                ToastUtil.show(context, "没有搜索到结果");
            }

            @Override
            public void onResponse(String response, int id) {
                Utils.exitProgressDialog(progressDialog);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {

                        // Hides the empty-state layout as soon as the server reports success,
                        // before the result counts are checked.
                        rl_no_data.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        SearchTeacherBean searchTeacherBean = gson.fromJson(response, SearchTeacherBean.class);
                        courseListBeans = searchTeacherBean.getEntity().getCourseList();// 所有课程
                        teacherListBeans = searchTeacherBean.getEntity().getTeacherList();// 所有讲师

                        if (courseListBeans.size() == 0 && teacherListBeans.size() == 0) {
                            ToastUtil.show(context, "没有搜索到结果");
                            getSupportFragmentManager().beginTransaction().show(historyFragment).commitAllowingStateLoss();
                        } else {
                            // Hides the history so the result sections show in its place.
                            // commitAllowingStateLoss lets the transaction run even when the
                            // response arrives after the activity saved its state.
                            getSupportFragmentManager().beginTransaction().hide(historyFragment).commitAllowingStateLoss();

                            // 设置列表

                            if (courseListBeans.size() == 0 && teacherListBeans.size() == 0) {// 两个都没有搜索到
                                view1.setVisibility(View.GONE);
                                view2.setVisibility(View.GONE);
                            } else if (courseListBeans.size() != 0 && teacherListBeans.size() == 0) {// 有课程，没用讲师
                                view1.setVisibility(View.GONE);
                                view2.setVisibility(View.GONE);
                            } else if (courseListBeans.size() == 0 && teacherListBeans.size() != 0) {// 有讲师，没有课程
                                view1.setVisibility(View.GONE);
                                view2.setVisibility(View.GONE);
                            } else if (courseListBeans.size() != 0 && teacherListBeans.size() != 0) {// 有讲师，有课程
                                // The divider view2 appears only when both sections have rows.
                                // view1 is hidden in every branch.
                                view1.setVisibility(View.GONE);
                                view2.setVisibility(View.VISIBLE);
                            }

                            // 显示讲师还是课程，再把数据分成2个部分显示
                            if (teacherListBeans.size() == 0) {
                                type1.setVisibility(View.GONE);// 没有讲师
                            } else if (teacherListBeans.size() > 0 && teacherListBeans.size() > 2) {
                                // Example: 5 teachers shows the section and its "more" link, 2
                                // shows the section without the link, and 0 hides the section. The
                                // course block below uses the same thresholds.
                                type1.setVisibility(View.VISIBLE);
                                tv_more1.setVisibility(View.VISIBLE);
                            } else if (teacherListBeans.size() <= 2) {
                                type1.setVisibility(View.VISIBLE);
                                tv_more1.setVisibility(View.GONE);
                            }
                            if (courseListBeans.size() == 0) {
                                type2.setVisibility(View.GONE);
                            } else if (courseListBeans.size() > 0 && courseListBeans.size() > 2) {
                                type2.setVisibility(View.VISIBLE);
                                tv_more2.setVisibility(View.VISIBLE);
                            } else if (courseListBeans.size() <= 2) {
                                type2.setVisibility(View.VISIBLE);
                                tv_more2.setVisibility(View.GONE);
                            }


                            // 加入讲师数据

                            if (teacherListBeans.size() > 2) {
                                // For example, with 5 teachers only indices 0 and 1 are copied,
                                // while teacherListBeans keeps all 5 for later use.
                                List<SearchTeacherBean.EntityBean.TeacherListBean> new_teacherListBeans = new ArrayList<>();
                                for (int i = 0; i < 2; i++) {
                                    new_teacherListBeans.add(teacherListBeans.get(i));
                                }
                                rvAdapter1.setNewData(new_teacherListBeans);
                            } else {
                                rvAdapter1.setNewData(teacherListBeans);
                            }

                            // 加入课程数据
                            if (courseListBeans.size() > 2) {
                                // Keeps the first two courses in a new list, leaving
                                // courseListBeans intact.
                                List<SearchTeacherBean.EntityBean.CourseListBean> new_courseListBeans = new ArrayList<>();
                                for (int i = 0; i < 2; i++) {
                                    new_courseListBeans.add(courseListBeans.get(i));
                                }
                                rvAdapter2.setNewData(new_courseListBeans);
                            } else {
                                rvAdapter2.setNewData(courseListBeans);
                            }
                        }
                    } else {
                        // When the server reports failure, the history is shown again and the
                        // empty-state layout is hidden.
                        ToastUtil.show(context, "没有搜索到结果");
                        getSupportFragmentManager().beginTransaction().show(historyFragment).commitAllowingStateLoss();
                        rl_no_data.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // The dialog was already dismissed at the top of onResponse, so a JSON error
                    // leaves only the stack trace and no UI change.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Finds the first case-insensitive match of the query in content and colors that range. For
     * example, content "Java Basics" with query "java" gives index 0 and a span over 0 to 4. A
     * query that is not found returns uncolored text. An empty query matches at index 0 with a
     * zero-length span, so nothing visible changes.
     */
    private SpannableString PartTextColorHeightLight(String content, String searchContent) {
        int index = content.toLowerCase().indexOf(searchContent.toLowerCase());
        if (index == -1) {
            return new SpannableString(content);
        }
        SpannableString spannableString04 = new SpannableString(content);
        // A fixed blue is used for every highlight.
        ForegroundColorSpan colorSpan04 = new ForegroundColorSpan(Color.parseColor("#0080cb"));
        spannableString04.setSpan(colorSpan04, index, index + searchContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString04;
    }
}
