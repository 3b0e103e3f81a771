/*
 * Searches posts by keyword within one circle and shows the matches in a paged list, with a
 * search-history fragment standing in when nothing is found. onCreate wires the views, adapter and
 * listeners and loads the history. A search from the keyboard or from a tapped history word goes
 * through EditorAction, which resets paging and calls netWorking; the response goes through
 * parsingData into the adapter. Scrolling to the end requests the next page through the same path.
 * Tapping a result opens the post, and on return with result 303 getSinglePostViewNum refreshes
 * that row's counts. The steps share currentPage, REQUEST_TYPE, searchText and
 * STATE_NORMAL_SEARCH.
 */
package com.selrevo.View.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.PressDialog;
import com.selrevo.Entity.PostSearchListBean;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.View.Fragment.SearchHistoryFragment;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.activity.BrowsePostActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PostSearchActivity extends BaseActivity implements View.OnClickListener, SearchHistoryFragment.SearchWordClickListener {

    /**
     * Created anew by each keyword search. Load-more requests don't create one, so their callbacks
     * dismiss the last search's dialog.
     */
    private PressDialog pressDialog;
    private SearchHistoryFragment historyFragment;
    private SharedPreferences sharedPreferences;
    private RelativeLayout rl_no_data;
    private RecyclerView lvSearch;
    private LinearLayout ivbackLL;
    private TextView cancelTV;
    private EditText etSearch;
    private BaseQuickAdapter searchAdpater;
    /**
     * The active keyword: reused by load-more requests and by the adapter to highlight matches in
     * titles.
     */
    private String searchText = "";
    /**
     * Running total of posts received for the current search. parsingData uses it only to decide
     * whether the search found anything at all. The adapter holds its own data list.
     */
    private List<PostSearchListBean.EntityBean.PostListBean> allPostListBeans = new ArrayList<>();
    /**
     * Read from the "CircleId" intent extra, 0 when absent, and sent with every search request.
     */
    private int circleId = 0;
    /**
     * Stored user id, "0" when none is saved. Passed to the view-count refresh.
     */
    private String currentuserid;

    @Override
    protected String getPageName() {
        return "帖子搜索";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before event and titleBar, because both use the adapter and the search
        // field it creates.
        circleId = getIntent().getIntExtra("CircleId", 0);
        initView();
        event();
        titleBar();
        // 查询历史搜索记录
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        currentuserid = sharedPreferences.getString("userid", "0");
        historyFragment = (SearchHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.frag_search_history);
        // Reads the user id again, here defaulting to null rather than "0", and asks the fragment
        // for the history stored under this page's key.
        historyFragment.showSearchHistory(new LocalStore(context).LocalShared().getString("userid", null), "SEARCH_PAGE_2");
    }

    @Override
    public void onClickSearchWord(String searchWord) {
        // Searching from history doesn't add the word again: it bypasses searchInput, which is
        // where new history entries are saved.
        etSearch.setText(searchWord);
        EditorAction(searchWord);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the empty placeholder when the fragment reports zero history words. This runs on
        // every resume, so it reflects history saved while the page was away.
        if (historyFragment.searchWordList() == 0) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }
    }

    /**
     * 点击搜索按钮执行方法
     */
    private boolean searchInput() {
        // Empty input shows a toast and returns false, so the keyboard action isn't consumed.
        // Non-empty input is saved to history before searching.
        String searchStr = etSearch.getText().toString();
        if (!searchStr.equals("")) {
            historyFragment.newSearchHistory(searchStr);
            EditorAction(searchStr);
            return true;
        } else {
            ToastUtil.show(context, "请输入搜索内容");
        }
        return false;
    }

    private void initPressDialog() {
        pressDialog = new PressDialog(this);
        pressDialog.setDialogText("小马正在全力加载");
        pressDialog.setCanceledOnTouchOutside(false);
        // The listener always returns false, so back-key events are not consumed here. Together
        // with setCanceledOnTouchOutside(false), only the back key can cancel the dialog while a
        // request runs.
        pressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.getRepeatCount() == 0) {

                        }
                    }
                }
                return false;
            }
        });
        pressDialog.show();
    }

    /**
     * 执行搜索
     */
    private void EditorAction(String searchText) {
        // Hides the keyboard so the results are visible once they arrive.
        InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        this.searchText = searchText;
        initPressDialog();
        // Clears the running total so a new keyword starts counting from zero, then marks this as
        // a fresh first-page request. parsingData will replace the adapter's data rather than
        // append to it.
        if (allPostListBeans != null) {
            allPostListBeans.clear();
            searchAdpater.notifyDataSetChanged();
        }
        REQUEST_TYPE = NORMAL;
        currentPage = 1;
        netWorking(searchText);
    }

    /**
     * 联网数据
     */
    private void netWorking(String postText) {
        // Posts the keyword, the current page and the circle id. Both callbacks dismiss the
        // dialog, so it closes whether the request succeeds or fails.
        OkHttpUtils.post()
                .url(URLConstant.getPostListSearchKeyWord(postText, currentPage, circleId))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the dialog is closed and the list stays as it was. A failed
                        // load-more steps the page back and lets the adapter offer a retry.
                        pressDialog.dismiss();
                        // Load-more has already advanced currentPage before calling here. Stepping
                        // it back means a retry asks for the same page again; for example, a
                        // failed page 3 leaves currentPage at 2.
                        if (REQUEST_TYPE == MORE) {
                            currentPage--;
                            searchAdpater.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        pressDialog.dismiss();
                        parsingData(response);
                    }
                });
    }

    /**
     * 解析数据
     */
    private void parsingData(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The JSON "success" flag is checked before Gson maps the whole body, so a failed
            // search never reaches the bean mapping.
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                Gson gson = new Gson();
                PostSearchListBean postSearchListBean = gson.fromJson(response, PostSearchListBean.class);
                List<PostSearchListBean.EntityBean.PostListBean> tempPostListBeans = postSearchListBean.getEntity().getPostList();
                allPostListBeans.addAll(tempPostListBeans);
                // Because the total only grows within one search, this branch is taken only when
                // the first page is empty. For example, an empty page 2 after 10 results goes to
                // the else branch, appends nothing and ends loading.
                if (allPostListBeans.size() <= 0) {
                    ToastUtil.show(context, "没有搜索到结果");
                    getSupportFragmentManager().beginTransaction().show(historyFragment).commitAllowingStateLoss();
                    lvSearch.setVisibility(View.GONE);
                } else {
                    getSupportFragmentManager().beginTransaction().hide(historyFragment).commitAllowingStateLoss();
                    lvSearch.setVisibility(View.VISIBLE);
                    // Marks the results as coming from the network. Item taps are ignored until
                    // this is set.
                    STATE_NORMAL_SEARCH = STATE_NET;
                    if (REQUEST_TYPE == MORE) {
                        searchAdpater.addData(tempPostListBeans);
                    } else if (REQUEST_TYPE == NORMAL) {
                        searchAdpater.setNewData(tempPostListBeans);
                    }
                    // An empty page ends paging, so the adapter stops requesting more. A non-empty
                    // page only completes this round, and a further page can still be requested.
                    if (tempPostListBeans.isEmpty()) {
                        searchAdpater.loadMoreEnd();
                    } else {
                        searchAdpater.loadMoreComplete();
                    }
                }
            } else {
                ToastUtil.show(context, "没有搜索到结果");
                getSupportFragmentManager().beginTransaction().show(historyFragment).commitAllowingStateLoss();
                lvSearch.setVisibility(View.GONE);
                // A failed search also ends loading, so the adapter doesn't keep firing load-more
                // for a keyword that returned nothing.
                searchAdpater.loadMoreEnd();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Unparsable JSON ends paging instead of leaving the load-more footer spinning.
            searchAdpater.loadMoreEnd();
        }
    }

    /**
     * 监听搜索文本框数据
     */
    private void titleBar() {
        etSearch.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Returning the result of
                // searchInput means the action is consumed only when there was text to search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return searchInput();
                }
                return false;
            }
        });
    }

    private int currentPage = 1;
    /**
     * Request kinds: NORMAL replaces the list with a fresh first page, and MORE appends the next
     * page to it.
     */
    private int NORMAL = 101;
    private int MORE = 102;
    private int REQUEST_TYPE = NORMAL;
    public static final int STATE_LOCAL = 66;
    public static final int STATE_NET = 77;
    /**
     * Holds 0 until a search returns at least one post, then STATE_NET.
     */
    public int STATE_NORMAL_SEARCH;

    private void event() {
        searchAdpater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request. onError undoes this if the load fails.
                currentPage++;
                REQUEST_TYPE = MORE;
                netWorking(searchText);
            }
        }, lvSearch);
        searchAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data so the position matches what is on screen.
                PostSearchListBean.EntityBean.PostListBean postListBean = (PostSearchListBean.EntityBean.PostListBean) adapter.getData().get(position);
                Intent intent = new Intent();
                // 从网络获取的数据
                if (STATE_NORMAL_SEARCH == STATE_NET) {
                    intent.setClass(PostSearchActivity.this, BrowsePostActivity.class);
                    intent.putExtra("postId", postListBean.getPostId());
                    intent.putExtra("comeStyle", true);
                    // Request code 101 is matched in onActivityResult to refresh this post's
                    // counts when the user comes back.
                    startActivityForResult(intent, 101);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_iv_back:
                finish();
                break;
            case R.id.tv_cancel:
                // Clears the search field before closing. The back button closes without touching
                // it.
                etSearch.setText("");
                finish();
                break;
        }
    }

    private void initView() {

        rl_no_data = findViewById(R.id.rl_no_data);
        lvSearch = findViewById(R.id.lv_search);
        ivbackLL = findViewById(R.id.ll_iv_back);
        cancelTV = findViewById(R.id.tv_cancel);
        etSearch = findViewById(R.id.et_search);

        lvSearch.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        ivbackLL.setOnClickListener(this);
        cancelTV.setOnClickListener(this);
        etSearch.setHint("请输入搜索的帖子标题");
        // Rows of this adapter are drawn by convert, which highlights searchText in each title.
        searchAdpater = new SearchAdpater(R.layout.item_type_post);
        lvSearch.setAdapter(searchAdpater);
    }

    //文字高度点亮效果
    private SpannableString PartTextColorHeightLight(String content, String searchContent) {
        // Matching ignores case: both strings are lowercased before the search, and only the first
        // occurrence is coloured. For example, content "Hello World" with search "world" gives
        // index 6 and colours characters 6 to 11.
        int index = content.toLowerCase().indexOf(searchContent.toLowerCase());
        // When there is no match, the text is returned as plain spannable text with no colour.
        if (index == -1) return new SpannableString(content);
        SpannableString spannableString06 = new SpannableString(content);
        ForegroundColorSpan colorSpan04 = new ForegroundColorSpan(
                Color.parseColor("#E64C3B"));
        spannableString06
                .setSpan(colorSpan04, index, index + searchContent.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString06;
    }


    class SearchAdpater extends BaseQuickAdapter<PostSearchListBean.EntityBean.PostListBean, BaseViewHolder> {

        public SearchAdpater(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, PostSearchListBean.EntityBean.PostListBean item) {

            LinearLayout supply_demand_dating_recruitment_ll = helper.getView(R.id.supply_demand_dating_recruitment_ll);
            ConstraintLayout industry_information_cl = helper.getView(R.id.industry_information_cl);

            // Type 1 posts use the information layout. Types 2 to 5 show the other container,
            // which this code leaves unfilled.
            if (item.getType() == 1) {
                supply_demand_dating_recruitment_ll.setVisibility(View.GONE);
                industry_information_cl.setVisibility(View.VISIBLE);

                SpannableString spannableRemarksName = PartTextColorHeightLight(item.getPostTitle(), searchText);//字符串变色
                CustomRoundAngleImageView customRoundAngleImageView = helper.getView(R.id.postImage);
                TextView information_content1 = helper.getView(R.id.information_content1);
                TextView information_time1 = helper.getView(R.id.information_time1);
                TextView information_content = helper.getView(R.id.information_content);
                TextView information_time = helper.getView(R.id.information_time);
                // Without a cover image, the text-only title and time views are shown and the
                // image is hidden. With one, the image variant is used and the cover path is
                // appended to a fixed media host.
                if (item.getCoverMap() == null) {

                    customRoundAngleImageView.setVisibility(View.GONE);
                    information_content1.setVisibility(View.VISIBLE);
                    helper.setText(R.id.information_content1, spannableRemarksName);
                    information_time1.setVisibility(View.VISIBLE);
                    information_time1.setText(item.getCreateTime());
                    information_content.setVisibility(View.GONE);
                    information_time.setVisibility(View.GONE);
                } else {
                    information_content1.setVisibility(View.GONE);
                    information_time1.setVisibility(View.GONE);
                    information_content.setVisibility(View.VISIBLE);
                    helper.setText(R.id.information_content, spannableRemarksName);
                    information_time.setVisibility(View.VISIBLE);
                    information_time.setText(item.getCreateTime());
                    customRoundAngleImageView.setVisibility(View.VISIBLE);
                    MyGlideImageLoader.getInstance().displayImage("https://media.example/" + item.getCoverMap(), R.drawable.placeholder, customRoundAngleImageView);
                }
                ImageView iv_selection = helper.getView(R.id.iv_selection);
                // 0 hides the selection badge and 1 shows it. Other values leave the badge as the
                // recycled row had it.
                if (item.getIsJing() == 0) {
                    iv_selection.setVisibility(View.GONE);
                } else if (item.getIsJing() == 1) {
                    iv_selection.setVisibility(View.VISIBLE);
                }
            } else if (item.getType() == 2 || item.getType() == 3 || item.getType() == 4 || item.getType() == 5) {
                supply_demand_dating_recruitment_ll.setVisibility(View.VISIBLE);
                industry_information_cl.setVisibility(View.GONE);

            }

        }
    }

    /**
     * Fetches fresh comment and view counts for one post and writes them into the matching adapter
     * row. Network errors are ignored, so the row just keeps its old counts.
     */
    private void getSinglePostViewNum(final String postId, String userId) {

        OkHttpUtils.get()
                .url(URLConstant.getSinglePostViewNum1(postId, userId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            // "entity" is read before success is checked, so a response without it
                            // throws. The catch below absorbs the error, and the update is
                            // skipped.
                            JSONObject entity = jsonObject.getJSONObject("entity");

                            if (success) {
                                for (int i = 0; i < searchAdpater.getData().size(); i++) {
                                    PostSearchListBean.EntityBean.PostListBean poBean = (PostSearchListBean.EntityBean.PostListBean) searchAdpater.getData().get(i);
                                    // Post ids are compared as strings because the id comes back
                                    // from the opened post as a string extra. Only the first
                                    // matching row is updated and redrawn.
                                    if (String.valueOf(poBean.getPostId()).equals(postId)) {
                                        int commentNum = entity.getInt("commentNum");
                                        int viewNum = entity.getInt("viewNum");
                                        poBean.setCommentNum(commentNum);
                                        poBean.setViewNum(viewNum);
                                        searchAdpater.notifyItemChanged(i);
                                        break;
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only a return from the post page with result 303 triggers a refresh. That result is
        // expected to carry the "postId" extra naming the post to update.
        if (requestCode == 101 && resultCode != 202) {
            if (resultCode == 303) {
                String postId = data.getStringExtra("postId");
                getSinglePostViewNum(postId, currentuserid);
            }
        }
    }

}
