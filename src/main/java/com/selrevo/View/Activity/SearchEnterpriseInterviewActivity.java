/*
 * Runs a keyword search over posts and shows the results in a paged RecyclerView. A query can
 * start from the search button, from the keyboard's search action or from a word picked in the
 * embedded history fragment. Each new query goes through EditorAction, which swaps in a fresh
 * adapter and asks SearchInterView for page 1, while the adapter's load-more callback asks for the
 * pages after it. Replies are parsed and passed to fillData, which replaces or appends rows
 * depending on requestType. The fields currentPage, requestType, searchText and rvAdapter are
 * shared by all of these paths, so each must be set before its request is sent.
 */
package com.selrevo.View.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.View.Fragment.SearchHistoryFragment;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.bean.postBean.MyReleaseColumnBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Implementing SearchWordClickListener gives this activity onClickSearchWord, which runs a search
 * for a history word without writing that word to history again.
 */
public class SearchEnterpriseInterviewActivity extends BaseActivity implements SearchHistoryFragment.SearchWordClickListener {

    private LinearLayout iv_back;
    private EditText etSearch;
    private TextView tv_search;
    private RecyclerView recyclerView;

    /**
     * Keyword of the current query. Load-more requests reuse it, so it must still hold the value
     * stored by the last EditorAction call; it stays empty until a search runs.
     */
    private String searchText = "";


    /**
     * Markers kept in requestType: normal (101) means the reply replaces the list, and more (102)
     * means the reply is appended to it.
     */
    private final int normal = 101;
    private final int more = 102;

    int requestType = normal;
    /**
     * Page number of the last request, starting at 1. It is incremented before each load-more
     * request and moved back by onPageFailed when that page fails.
     */
    private int currentPage = 1;

    /**
     * Replaced by every new search. SearchInterView compares its captured adapter with this field
     * to drop replies that belong to an earlier search.
     */
    private ColumnListAdapter rvAdapter;

    private ProgressDialog progressDialog;



    /**
     * Looked up by id in onCreate and used without a null check. It is shown when a first page
     * comes back empty and hidden once results arrive.
     */
    private SearchHistoryFragment historyFragment;

    protected String getPageName() {
        return "专家专栏搜索";
    }


    public int getLayoutId() {
        return R.layout.activity_search_enterprise_interview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressDialog = new ProgressDialog(this);

        iv_back = findViewById(R.id.iv_back);
        etSearch = findViewById(R.id.et_search);
        tv_search = findViewById(R.id.tv_search);
        recyclerView = findViewById(R.id.recycleview);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts with no data and fills only after the first search returns.
        rvAdapter = new SearchEnterpriseInterviewActivity.ColumnListAdapter(R.layout.item_column_list, null);
        recyclerView.setAdapter(rvAdapter);
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MyReleaseColumnBean.EntityBean> data = adapter.getData();
                MyReleaseColumnBean.EntityBean entityBean = data.get(position);


                // Only VIDEO and RICH_TEXT rows open a detail screen, and any other content type
                // ignores the tap. The post id is the only extra passed on.
                if (entityBean.getContentType().equals("VIDEO")) {
                    Intent intent = new Intent(SearchEnterpriseInterviewActivity.this, EveryEnterpriseInterviewVideoActivity.class);

                    intent.putExtra("postId", entityBean.getPostId());

                    startActivity(intent);
                } else if (entityBean.getContentType().equals("RICH_TEXT")) {
                    Intent intent = new Intent(SearchEnterpriseInterviewActivity.this, EveryEnterpriseInterviewTextActivity.class);

                    intent.putExtra("postId", entityBean.getPostId());

                    startActivity(intent);
                }


            }
        });
        // Example: after page 1 has loaded, the first load-more sends page 2. If that page fails,
        // onPageFailed sets currentPage back to 1, so the next scroll asks for page 2 again.
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestType = SearchEnterpriseInterviewActivity.this.more;
                currentPage++;
                SearchInterView(currentPage, searchText);
            }
        }, recyclerView);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        etSearch.setHint("搜索想要查询的信息");

        etSearch.addTextChangedListener(new MyaddTextChangedListener());
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Returns true only for non-empty input, which tells the editor the action was
                    // consumed. Empty input returns false.
                    return searchInput();
                }
                return false;
            }
        });

        // Focuses the search box and asks the window to keep the soft keyboard visible when the
        // screen opens.
        showSoftInputFromWindow(this, etSearch);


        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput();
            }
        });

        historyFragment =
                (SearchHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.frag_search_history);

        // History is loaded for the stored user id, or for null when none is stored, under the key
        // SEARCH_PAGE_4.
        historyFragment.showSearchHistory(new LocalStore(context).LocalShared().getString("userid", null), "SEARCH_PAGE_4");
    }

    /**
     * Sends a picked history word straight to EditorAction, skipping searchInput. The word is
     * therefore not added to history again, and the empty-input check is not applied.
     */
    @Override
    public void onClickSearchWord(String searchWord) {
        etSearch.setText(searchWord);
        EditorAction(searchWord);
    }





    /**
     * Records non-empty text in history before searching. Empty text only shows a toast and sends
     * no request.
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

    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Starts a fresh search. It stores the keyword and replaces the layout manager and adapter,
     * which discards the old rows and their load-more state. It then attaches the click and
     * load-more listeners again, because they were bound to the previous adapter instance. Finally
     * it resets to page 1 in normal mode and sends the request.
     */
    private void EditorAction(String searchText) {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        this.searchText = searchText;

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        rvAdapter = new SearchEnterpriseInterviewActivity.ColumnListAdapter(R.layout.item_column_list, null);
        recyclerView.setAdapter(rvAdapter);
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<MyReleaseColumnBean.EntityBean> data = adapter.getData();
                MyReleaseColumnBean.EntityBean entityBean = data.get(position);


                if (entityBean.getContentType().equals("VIDEO")) {
                    Intent intent = new Intent(SearchEnterpriseInterviewActivity.this, EveryEnterpriseInterviewVideoActivity.class);

                    intent.putExtra("postId", entityBean.getPostId());

                    startActivity(intent);
                } else if (entityBean.getContentType().equals("RICH_TEXT")) {
                    Intent intent = new Intent(SearchEnterpriseInterviewActivity.this, EveryEnterpriseInterviewTextActivity.class);

                    intent.putExtra("postId", entityBean.getPostId());

                    startActivity(intent);
                }


            }
        });
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestType = more;
                currentPage++;
                SearchInterView(currentPage, searchText);
            }
        }, recyclerView);

        // The blocking dialog is shown only for page-1 searches, and the reply callbacks close it.
        // Load-more relies on the adapter's footer instead.
        Utils.showProgressDialog(progressDialog);
        // Both fields must be reset before the call, because fillData reads requestType to choose
        // between replacing and appending the rows.
        requestType = normal;
        currentPage = 1;
        SearchInterView(currentPage, searchText);

    }


    /**
     * Binds one post row: the cover image, user name, post time and title, plus a marker that
     * shows the post's content type.
     */
    class ColumnListAdapter extends BaseQuickAdapter<MyReleaseColumnBean.EntityBean, BaseViewHolder> {

        public ColumnListAdapter(int layoutResId, @Nullable List data) {
            // Rows always use item_column_list, whatever layoutResId argument is given.
            super(R.layout.item_column_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyReleaseColumnBean.EntityBean item) {

            CustomRoundAngleImageView sendPostPic = helper.getView(R.id.service_pic);

            MyGlideImageLoader.getInstance().displayImage(item.getCoverMap(), sendPostPic);

            helper.setText(R.id.column_name, item.getUsername());
            helper.setText(R.id.column_date, item.getPostTime());
            helper.setText(R.id.column_state, item.getPostTitle());

            ImageView column_video = helper.getView(R.id.column_video);
            TextView column_graphic = helper.getView(R.id.column_graphic);


            // VIDEO shows the video icon and hides the graphic label, and RICH_TEXT does the
            // reverse.
            if (item.getContentType().equals("VIDEO")) {
                column_video.setVisibility(View.VISIBLE);
                column_graphic.setVisibility(View.GONE);
            } else if (item.getContentType().equals("RICH_TEXT")) {
                column_video.setVisibility(View.GONE);
                column_graphic.setVisibility(View.VISIBLE);
            }
        }
    }


    private class MyaddTextChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * The page parameter shadows the field, so the callbacks see the page this request asked for
     * even if the field has changed since.
     */
    private void SearchInterView(final int currentPage, String keyword) {
        // Captured so each callback can tell whether a newer search has replaced the adapter. If
        // it has, the reply is ignored and touches neither the list nor the dialog.
        final ColumnListAdapter requestAdapter = rvAdapter;
        OkHttpUtils
                .post()
                .url(URLConstant.getMyReleaseColumn(currentPage))
                .addParams("keyword", keyword)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (requestAdapter != rvAdapter) return;
                        Utils.exitProgressDialog(progressDialog);
                        // A failure on page 1 only closes the dialog. A failure on a later page
                        // moves the page counter back.
                        onPageFailed(currentPage);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (requestAdapter != rvAdapter) return;
                        Utils.exitProgressDialog(progressDialog);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing success key or malformed JSON throws, and the catch below
                            // handles it like a network failure.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                MyReleaseColumnBean myReleaseColumnBean = gson.fromJson(response, MyReleaseColumnBean.class);


                                // An empty entity list ends load-more. Only page 1 also shows the
                                // no-result toast and brings the history back, so an empty later
                                // page just stops paging.
                                if (myReleaseColumnBean == null || myReleaseColumnBean.getEntity().size() <= 0) {
                                    rvAdapter.loadMoreEnd();
                                    if (currentPage == 1){
                                        ToastUtil.show(context, "没有搜索到结果");
                                        // commitAllowingStateLoss lets the transaction run even if
                                        // the reply arrives after the activity has saved its
                                        // state, where commit would throw.
                                        getSupportFragmentManager().beginTransaction().show(historyFragment).commitAllowingStateLoss();
                                    }
                                } else {
                                    // History is hidden before the rows are filled so that the
                                    // results take its place on screen. loadMoreComplete then lets
                                    // the next scroll trigger another page.
                                    getSupportFragmentManager().beginTransaction().hide(historyFragment).commitAllowingStateLoss();
                                    fillData(myReleaseColumnBean);
                                    rvAdapter.loadMoreComplete();


                                }
                            } else {
                                // A false success flag is handled like an empty result: load-more
                                // ends, and only the first page shows the toast and history.
                                rvAdapter.loadMoreEnd();
                                if (currentPage == 1) {
                                    ToastUtil.show(context, "没有搜索到结果");
                                    getSupportFragmentManager().beginTransaction().show(historyFragment).commitAllowingStateLoss();
                                }
                            }
                        } catch (Exception e) {
                            onPageFailed(currentPage);
                        }

                    }
                });
    }

    /**
     * Moves currentPage back by one so that the next load-more asks for the failed page again, and
     * switches the footer to its retry state. A failure on page 1 leaves the counter and the list
     * unchanged.
     */
    private void onPageFailed(int page) {
        if (page > 1) {
            currentPage = page - 1;
            rvAdapter.loadMoreFail();
        }
    }

    /**
     * 数据展示
     */
    private void fillData(MyReleaseColumnBean myReleaseColumnBean) {
        // requestType decides how rows are added: normal replaces them with setNewData, and more
        // appends them with addData. An empty list changes nothing.
        List<MyReleaseColumnBean.EntityBean> entityBeanList = myReleaseColumnBean.getEntity();
        if (entityBeanList.size() == 0) {

        } else {
            if (requestType == normal) {
                rvAdapter.setNewData(entityBeanList);
            } else if (requestType == more) {
                rvAdapter.addData(entityBeanList);
            }
        }

    }
}
