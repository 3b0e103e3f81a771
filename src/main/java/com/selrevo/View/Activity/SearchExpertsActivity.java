/*
 * Searches experts by name and shows them in a paged list, using the same flow as the post search.
 * A query comes from the search button, the keyboard's search action or a history word, and goes
 * through EditorAction. EditorAction installs a new adapter and requests page 1, and later pages
 * are requested by the adapter's load-more callback. Each reply is parsed into AllExpertsEntity,
 * whose nested data list fillData either swaps in or appends. The fields currentPage, requestType,
 * searchText and rvAdapter tie these steps together.
 */
package com.selrevo.View.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.AllExpertsEntity;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.View.Fragment.SearchHistoryFragment;
import com.selrevo.customView.CircleImageView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * The history fragment's word-click contract is met by onClickSearchWord, which searches without
 * recording the word again.
 */
public class SearchExpertsActivity extends BaseActivity implements SearchHistoryFragment.SearchWordClickListener {


    private LinearLayout iv_back;
    private EditText etSearch;
    private TextView tv_search;
    private RecyclerView recyclerView;

    /**
     * Holds the last submitted name, which load-more requests send again. It stays empty until a
     * search runs.
     */
    private String searchText = "";


    /**
     * Values for requestType: normal (101) means the reply replaces the rows, and more (102) means
     * the reply is appended.
     */
    private final int normal = 101;
    private final int more = 102;

    int requestType = normal;
    /**
     * Page number of the last request, starting at 1. It is raised before each load-more request
     * and lowered again by onPageFailed after a failure.
     */
    private int currentPage = 1;

    /**
     * A new instance is created for each search, and replies are matched against it by identity.
     */
    private ColumnListAdapter rvAdapter;

    private ProgressDialog progressDialog;

    /**
     * Assumed present in the layout. It reappears when a first page is empty and is hidden when
     * rows arrive.
     */
    private SearchHistoryFragment historyFragment;

    protected String getPageName() {
        return "专家搜索";
    }


    public int getLayoutId() {
        return R.layout.activity_search_experts;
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
        rvAdapter = new SearchExpertsActivity.ColumnListAdapter(R.layout.item_all_experts_list, null);
        recyclerView.setAdapter(rvAdapter);
        // Each row opens ExpertsDetailActivity with the expert's id under the key Id.
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<AllExpertsEntity.EntityBean.DataBean> data = adapter.getData();
                AllExpertsEntity.EntityBean.DataBean entityBean = data.get(position);

                Intent intent = new Intent(SearchExpertsActivity.this, ExpertsDetailActivity.class);
                intent.putExtra("Id", entityBean.getId());

                startActivity(intent);
            }
        });
        // Example: after page 2 has loaded, scrolling sends page 3. If page 3 fails, the counter
        // returns to 2, so the retry asks for page 3 again.
        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                requestType = more;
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
                    // true consumes the keyboard action only when a non-empty query was started.
                    return searchInput();
                }
                return false;
            }
        });

        // Requests focus and sets the window so that the soft keyboard is kept visible on entry.
        showSoftInputFromWindow(this, etSearch);


        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput();
            }
        });

        historyFragment =
                (SearchHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.frag_search_history);

        // The stored user id, or null when none is stored, selects whose history is listed under
        // the key SEARCH_PAGE_4.
        historyFragment.showSearchHistory(new LocalStore(context).LocalShared().getString("userid", null), "SEARCH_PAGE_4");
    }

    /**
     * Goes straight to EditorAction, so the picked word skips both the empty check and a second
     * history entry.
     */
    @Override
    public void onClickSearchWord(String searchWord) {
        etSearch.setText(searchWord);
        EditorAction(searchWord);
    }


    /**
     * Adds non-empty text to history and then searches. Empty text shows a toast and sends
     * nothing.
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
     * Resets the screen for a new query. It stores the name and installs a fresh layout manager
     * and adapter so that earlier rows and paging state disappear. It attaches the listeners again
     * on the new adapter, sets page 1 in normal mode and sends the request.
     */
    private void EditorAction(String searchText) {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        this.searchText = searchText;

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        rvAdapter = new SearchExpertsActivity.ColumnListAdapter(R.layout.item_all_experts_list, null);
        recyclerView.setAdapter(rvAdapter);
        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<AllExpertsEntity.EntityBean.DataBean> data = adapter.getData();
                AllExpertsEntity.EntityBean.DataBean entityBean = data.get(position);

                Intent intent = new Intent(SearchExpertsActivity.this, ExpertsDetailActivity.class);
                intent.putExtra("Id", entityBean.getId());

                startActivity(intent);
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

        // Only first-page searches show the dialog, and the reply callbacks dismiss it.
        Utils.showProgressDialog(progressDialog);
        // Must precede the request, because fillData reads requestType to choose between replacing
        // and appending.
        requestType = normal;
        currentPage = 1;
        SearchInterView(currentPage, searchText);

    }

    /**
     * Binds one expert row: the profile image in a circular view, the name, the post time and a
     * status line.
     */
    class ColumnListAdapter extends BaseQuickAdapter<AllExpertsEntity.EntityBean.DataBean, BaseViewHolder> {

        public ColumnListAdapter(int layoutResId, @Nullable List data) {
            // The row layout is always item_all_experts_list, whatever layoutResId argument is
            // given.
            super(R.layout.item_all_experts_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AllExpertsEntity.EntityBean.DataBean item) {

            CircleImageView sendPostPic = helper.getView(R.id.sendPostPic);

            MyGlideImageLoader.getInstance().displayImage(item.getProfile(), sendPostPic);

            helper.setText(R.id.column_name, item.getName());
            helper.setText(R.id.column_date, item.getPostTime());
            // A null or empty post title falls back to a fixed label, so the status line is never
            // blank.
            if (!TextUtils.isEmpty(item.getPostTitle())) {
                helper.setText(R.id.column_state, item.getPostTitle());
            } else {
                helper.setText(R.id.column_state, "专家已入驻");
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
     * The page parameter shadows the field, so the callbacks report on the page this request used.
     */
    private void SearchInterView(final int currentPage, String keyword) {
        // Identity check target: if a later search has replaced rvAdapter, both callbacks return
        // without touching the list or the dialog.
        final ColumnListAdapter requestAdapter = rvAdapter;
        OkHttpUtils
                .post()
                .url(URLConstant.getAllExperts(currentPage))
                .addParams("name", keyword)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (requestAdapter != rvAdapter) return;
                        Utils.exitProgressDialog(progressDialog);
                        // Page 1 errors only close the dialog, while later pages roll the counter
                        // back and show the retry footer.
                        onPageFailed(currentPage);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (requestAdapter != rvAdapter) return;
                        Utils.exitProgressDialog(progressDialog);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply without a boolean success field, or one that is not JSON,
                            // throws and ends in the catch below.
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                Gson gson = new Gson();
                                AllExpertsEntity allExpertsEntity = gson.fromJson(response, AllExpertsEntity.class);


                                // Rows sit one level down, in entity.data. An empty list ends
                                // paging, and on page 1 it also brings back history and the
                                // no-result toast.
                                if (allExpertsEntity == null || allExpertsEntity.getEntity().getData().size() <= 0) {
                                    rvAdapter.loadMoreEnd();

                                    if (currentPage == 1) {
                                        ToastUtil.show(context, "没有搜索到结果");
                                        // commitAllowingStateLoss avoids the exception commit
                                        // would throw if the reply comes after the state was
                                        // saved.
                                        getSupportFragmentManager().beginTransaction().show(historyFragment).commitAllowingStateLoss();
                                    }

                                } else {
                                    // Hides history, adds the rows and then marks load-more
                                    // complete so that the next scroll can fetch another page.
                                    getSupportFragmentManager().beginTransaction().hide(historyFragment).commitAllowingStateLoss();
                                    fillData(allExpertsEntity);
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
     * Steps the counter back so that the failed page is asked for again, and puts the footer into
     * its retry state. Page 1 is left unchanged.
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
    private void fillData(AllExpertsEntity allExpertsEntity) {
        // Reads the nested data list. normal replaces the rows and more appends them, while an
        // empty list leaves the adapter as it is.
        List<AllExpertsEntity.EntityBean.DataBean> dataBeanList = allExpertsEntity.getEntity().getData();
        if (dataBeanList.size() == 0) {

        } else {
            if (requestType == normal) {
                rvAdapter.setNewData(dataBeanList);
            } else if (requestType == more) {
                rvAdapter.addData(dataBeanList);
            }
        }


    }
}
