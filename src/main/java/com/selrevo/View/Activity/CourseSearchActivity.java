/*
 * Runs the course search screen: the user enters a term or taps a history word, results are
 * fetched and listed, and the history fragment is shown when nothing is found. onCreate reads the
 * user id, starts a VIP lookup, builds views, attaches the item-click handler, then has the
 * history fragment load this user's history under the key "SEARCH_PAGE_6". A search runs from the
 * keyboard's search action through searchInput, EditorAction and netWorking to parsingData.
 * EditorAction shows a progress dialog, and parsingData dismisses it and switches between the
 * result list and the history. Item clicks do anything only after a non-empty search has set
 * STATE_NORMAL_SEARCH to STATE_NET.
 */
package com.selrevo.View.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.CourseSearchBean;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.View.Fragment.SearchHistoryFragment;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseSearchActivity extends BaseActivity implements SearchHistoryFragment.SearchWordClickListener {

    /**
     * Holds the ButterKnife binding made in onCreate; the views below are looked up with
     * findViewById.
     */
    Unbinder unbinder;
    private RecyclerView lvSearch;
    private LinearLayout ivbackLL;
    private EditText etSearch;
    private TextView cancelTV;
    private RelativeLayout rl_no_data;

    /**
     * Latest result list. After setNewData the adapter holds this same list, so parsingData clears
     * it to empty the visible rows, and item clicks index into it.
     */
    private List<CourseSearchBean.EntityBean.QueryCourseListBean> courselistBeans;
    private BaseQuickAdapter searchAdpater;

    /**
     * Records the term of the most recent search started through EditorAction.
     */
    private String searchText = "";
    /**
     * Starts at 0, so item clicks are ignored until parsingData sets it to STATE_NET after a
     * search that returns rows.
     */
    public int STATE_NORMAL_SEARCH;
    public static final int STATE_LOCAL = 66; //本地浏览 STATE_LOCAL，网络浏览STATE_NET
    public static final int STATE_NET = 77; //本地浏览 STATE_LOCAL，网络浏览STATE_NET
    private SearchHistoryFragment historyFragment;
    private ProgressDialog progressDialog;
    private SharedPreferences sharedPreferences;
    private String userid;
    private boolean vip;

    @Override
    protected String getPageName() {
        return "课程搜索";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens before any view lookups, as the first step after super.onCreate.
        unbinder = ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared(); /* 获取本地存储的数据 */
        userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // Called only after userid is read, since the request sends it as userId.
        getVip();
        // initView must run before event, because event attaches its click listener to the adapter
        // that initView creates.
        initView();
        event();
        // The history fragment is declared in the layout. Its history is keyed by the stored user
        // id, with a null default rather than Constant.USER_DEFULT, plus the page key.
        historyFragment = (SearchHistoryFragment) getSupportFragmentManager()
                .findFragmentById(R.id.frag_search_history);
        historyFragment.showSearchHistory(new LocalStore(context)
                .LocalShared().getString("userid",null),"SEARCH_PAGE_6");
    }

    /**
     * Sets vip from the server's reply. Rows read vip only when they are bound, and this callback
     * does not rebind them, so a new value shows up only on rows bound afterwards.
     */
    public void getVip() {
        OkHttpUtils
                .post()
                .url(URLConstant.getVip())
                .addParams("benefit","false")
                .addParams("userId",userid)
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
        // Runs each time the screen comes back, showing the empty-state layout when the fragment
        // reports zero history words.
        if (historyFragment.searchWordList() == 0) {
            rl_no_data.setVisibility(View.VISIBLE);

        } else {
            rl_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickSearchWord(String searchWord) {
        etSearch.setText(searchWord);
        EditorAction(searchWord);
    }

    /**
     * 确认搜索
     */
    private boolean searchInput() {
        String searchStr = etSearch.getText().toString();
        if (!searchStr.equals("")) {
            // The term is recorded in history before the request, so it is kept even if the
            // request fails.
            historyFragment.newSearchHistory(searchStr);
            EditorAction(searchStr);
            return true;
        } else {
            ToastUtil.show(context, "请输入搜索内容");
        }
        return false;
    }

    /* EditText输入法监听 */
    private void EditorAction(String searchText) {
        /* 点击输入法搜索以后，隐藏输入法 */
        InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // HIDE_NOT_ALWAYS closes the keyboard unless it was opened explicitly.
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        /* 搜索课程 */
        this.searchText = searchText;    /* 搜索词 */
        // The dialog is dismissed in both outcomes: in onError on failure and in parsingData on a
        // response.
        Utils.showProgressDialog(progressDialog);
        netWorking(searchText);
    }

    private void netWorking(String courseText) {
        // The term is built into the URL by getCourseSearchList; on failure the dialog closes, a
        // toast appears, and the list and history stay as they were.
        OkHttpUtils.post().url(URLConstant.getCourseSearchList(courseText)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Utils.exitProgressDialog(progressDialog);
                ToastUtil.show(context, "网络连接失败");
            }

            @Override
            public void onResponse(String response, int id) {
                parsingData(response);
            }
        });
    }

    private void parsingData(String response) {

        /* 先清空数据集 */
        if (courselistBeans != null) {
            // Clears the previous rows first, so an old result never stays visible under a new
            // search, even when parsing then fails.
            courselistBeans.clear();
            searchAdpater.notifyDataSetChanged();
        }

        // Dismissed before parsing begins, so the dialog closes even when the JSON turns out
        // invalid.
        Utils.exitProgressDialog(progressDialog);
        try {
            JSONObject jsonObj = new JSONObject(response);
            boolean success = jsonObj.getBoolean("success");
            if (success) {
                // The empty-state layout is hidden whether or not the search succeeds.
                rl_no_data.setVisibility(View.GONE);
                Gson gson = new Gson();
                CourseSearchBean courseSearchBean = gson.fromJson(response, CourseSearchBean.class);
                courselistBeans = courseSearchBean.getEntity().getQueryCourseList();
                // With no rows, the history comes back and the list is hidden; STATE_NORMAL_SEARCH
                // is left as it was.
                if (!(courselistBeans.size() > 0)) {
                    ToastUtil.show(context, "没有搜索到结果");
                    /* 显示搜索历史 */
                    getSupportFragmentManager().beginTransaction().show(historyFragment).commitAllowingStateLoss();
                    lvSearch.setVisibility(View.GONE);
                } else {
                    getSupportFragmentManager().beginTransaction().hide(historyFragment).commitAllowingStateLoss();
                    lvSearch.setVisibility(View.VISIBLE);
                    // Only this path sets the state that lets item clicks open a course.
                    STATE_NORMAL_SEARCH = STATE_NET;
                    searchAdpater.setNewData(courselistBeans);
                }
            } else {
                rl_no_data.setVisibility(View.GONE);
                ToastUtil.show(context, "没有搜索到结果");
                /* 显示搜索历史 */
                getSupportFragmentManager().beginTransaction().show(historyFragment).commitAllowingStateLoss();
                lvSearch.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            // On malformed JSON the old rows are already cleared and the dialog already closed,
            // while the visibility of the list and history is left unchanged.
            e.printStackTrace();
        }
    }

    /* 事件处理 */
    private void event() {

        searchAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();

                // Clicks act only in the STATE_NET state. The row's courseId goes as a string
                // under "linkAddress", so 45 becomes "45".
                if (STATE_NORMAL_SEARCH == STATE_NET) {
                    Bundle bunle = new Bundle();
                    bunle.putString("linkAddress", String.valueOf(courselistBeans.get(position).getCourseId()));
                    intent.setClass(CourseSearchActivity.this, NetSchoolCourseDetailsActivity.class);
                    intent.putExtras(bunle);
                    startActivity(intent);
                }
            }

        });

    }

    private void initView() {
        rl_no_data = (RelativeLayout) findViewById(R.id.rl_shoppingcart_no_data);
        lvSearch = (RecyclerView) findViewById(R.id.lv_search);
        ivbackLL = (LinearLayout) findViewById(R.id.iv_back);
        etSearch = (EditText) findViewById(R.id.et_search);
        etSearch.setHint("请输入搜索的课程");
        ivbackLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the keyboard's search action starts a search. For empty input searchInput returns
        // false, which leaves the action to the default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                /* 判断是否是搜索键 */
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return searchInput();
                }
                return false;
            }
        });

        lvSearch.setLayoutManager(new LinearLayoutManager(context));
        // Created without data; rows arrive through setNewData in parsingData.
        searchAdpater = new SearchAdpater(R.layout.item_coursedeatil);
        lvSearch.setAdapter(searchAdpater);

        // Focuses the search box and asks for the keyboard as soon as the screen opens.
        showSoftInputFromWindow(this, etSearch);
    }


    /**
     * Makes the field focusable, requests focus, and sets the window's soft-input mode to always
     * visible, so the keyboard shows once the window has focus.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /*
     *课程适配器
     * */
    class SearchAdpater extends BaseQuickAdapter<CourseSearchBean.EntityBean.QueryCourseListBean, BaseViewHolder> {

        public SearchAdpater(int layoutResId) {
            super(layoutResId);

        }

        @Override
        protected void convert(BaseViewHolder helper, CourseSearchBean.EntityBean.QueryCourseListBean item) {

            //显示的内容
            String imagePath = "https://app.course-portal.example/" + item.getLogo();
            String title = item.getCourseName();
            float Money = item.getCurrentPrice();
            int playNumInt = item.getPageViewcount();
            item.getCourseId();
            //封面
            ImageView courseImage = helper.getView(R.id.courseImage);
            //非空检测
            if (TextUtils.isEmpty(item.getThumbnailimg())) {
                if (item.getLogo().contains("https")) {
                    MyGlideImageLoader.getInstance().displayImage(
                            item.getLogo(),
                            courseImage);
                } else {
                    MyGlideImageLoader.getInstance().displayImage(
                            "https://app.course-portal.example/" + item.getLogo(), courseImage);
                }

            } else {
                if (item.getThumbnailimg().contains("https")) {
                    MyGlideImageLoader.getInstance().displayImage(
                            item.getThumbnailimg(),
                            courseImage);
                } else {
                    MyGlideImageLoader.getInstance().displayImage(
                            "https://app.course-portal.example/" + item.getThumbnailimg(), courseImage);
                }

            }

            // setVisible(false) keeps the view's space, while setGone(false) removes it from
            // layout.
            helper.setVisible(R.id.timeLayout, false);
            helper.setText(R.id.titleText, title);
            // Paid with vip shows only iv_vip, paid without vip shows only currentPrice, and free
            // (price 0 or less) shows only freePrice. The price text itself is set for every paid
            // row.
            if (Money > 0) {
                if (vip) {
                    helper.setGone(R.id.iv_vip, true);
                    helper.setGone(R.id.currentPrice, false);
                    helper.setGone(R.id.freePrice, false);
                } else {
                    helper.setGone(R.id.iv_vip, false);
                    helper.setGone(R.id.freePrice, false);
                    helper.setGone(R.id.currentPrice, true);
                }

                helper.setText(R.id.Money, Money + "");
            } else {
                helper.setGone(R.id.iv_vip, false);
                helper.setGone(R.id.currentPrice, false);
                helper.setGone(R.id.freePrice, true);
            }
            helper.setVisible(R.id.courseNum, false);
            helper.setVisible(R.id.tv_course_num, false);
            // Shows the view count with a suffix, so 320 becomes "320人浏览".
            helper.setText(R.id.playNum, playNumInt + "人浏览");
            // Both branches set the badge, so recycled rows never carry over the previous item's
            // badge.
            if (item.getIsspecial()>0){
                helper.setVisible(R.id.zhuanti, true);
            }else {
                helper.setVisible(R.id.zhuanti, false);
            }
        }
    }
}
