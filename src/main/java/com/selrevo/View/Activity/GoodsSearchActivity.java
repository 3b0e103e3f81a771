/*
 * Lets the user search goods by keyword, shows the results in a list, and opens a product's detail
 * page when a result is tapped. Typed text, a keyboard search action or a tapped history word all
 * funnel into EditorAction. It hides the keyboard, shows a progress dialog and posts the keyword
 * to the server. parsingData then fills the adapter or falls back to the history fragment. The
 * shared list goodslistBeans and the flag STATE_NORMAL_SEARCH connect the response handling to the
 * item-click handler, so clicks act only after a non-empty network result.
 */
package com.selrevo.View.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.GoodsSearchEntity;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.Utils;
import com.selrevo.View.Fragment.SearchHistoryFragment;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.shoppingMall.Activity.GoodsDetailsActivity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives history-word clicks from SearchHistoryFragment through the SearchWordClickListener
 * callback.
 */
public class GoodsSearchActivity extends BaseActivity implements View.OnClickListener, SearchHistoryFragment.SearchWordClickListener {


    /**
     * Values for STATE_NORMAL_SEARCH; the item-click handler acts only when the flag equals
     * STATE_NET.
     */
    final public static int STATE_LOCAL = 66;
    final public static int STATE_NET = 77;

    /**
     * Starts at 0, matching neither constant, and is set to STATE_NET only when a search returns
     * at least one item.
     */
    public int STATE_NORMAL_SEARCH;
    private LinearLayout ivbackLL;
    private EditText etSearch;

    private RecyclerView lvSearch;
    private TextView cancelTV;
    private SearchHistoryFragment historyFragment;
    //商品
    private BaseQuickAdapter searchAdpater;
    private List<GoodsSearchEntity.EntityBean.GoodslistBean> goodslistBeans;
    private ProgressDialog progressDialog;
    /**
     * Last keyword passed to EditorAction; it is overwritten on every search.
     */
    private String searchText = "";//搜索内容

    @Override
    protected String getPageName() {
        return "购买模块顶部搜索";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        // Order matters: initView creates searchAdpater and etSearch, which event() and titleBar()
        // then attach listeners to.
        initView();
        event();
        titleBar();
        // The fragment is looked up after the listeners are set, but searchInput only uses it on a
        // later user action, so it is in place by then.
        historyFragment = (SearchHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.frag_search_history);

        //显示历史记录，传递用户id，会显示当前用户的历史记录，无需登录则为null
        historyFragment.showSearchHistory(new LocalStore(context).LocalShared().getString("userid", null), "SEARCH_PAGE_7");
    }

    /**
     * A tapped history word is searched directly without calling newSearchHistory, unlike typed
     * input.
     */
    @Override
    public void onClickSearchWord(String searchWord) {
        //点击词条直接添加到文本框内
        etSearch.setText(searchWord);
        //然后直接搜索
        EditorAction(searchWord);
    }

    /**
     * Returns true only when a search was started, which tells the IME listener the action was
     * consumed. Empty text shows a prompt and returns false.
     */
    private boolean searchInput() {
        String searchStr = etSearch.getText().toString();
        //非空判断
        if (!searchStr.equals("")) {
//            历史记录存储，根据业务需要
            historyFragment.newSearchHistory(searchStr);
            EditorAction(searchStr);
            return true;
        }
        ToastUtil.show(context, "请输入搜索内容");
        return false;
    }

    /**
     * Shared entry point for typed and history searches: dismisses the soft keyboard, records the
     * keyword and shows the dialog before the request so the user sees progress.
     */
    private void EditorAction(String searchText) {
        //隐藏输入法，并执行搜索操作
        ((InputMethodManager) etSearch.getContext().getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(etSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        this.searchText = searchText;

        Utils.showProgressDialog(progressDialog);
        netWorking(searchText);
    }

    /**
     * Sends the keyword as the searchtext form parameter; the callback runs later and is the only
     * place the progress dialog is dismissed.
     */
    private void netWorking(String text) {
        OkHttpUtils
                .post()
                .url("https://app.example//goods/search?")
                .addParams("searchtext", text)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Utils.exitProgressDialog(progressDialog);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        parsingData(response);
                    }
                });
    }


    /**
     * Clears the old result list and refreshes the adapter before parsing, so stale items never
     * stay on screen beneath a new result.
     */
    private void parsingData(String response) {
        if (goodslistBeans != null) {
            goodslistBeans.clear();
            searchAdpater.notifyDataSetChanged();
        }

        // Dismissed before parsing so a malformed response that throws below still leaves the
        // dialog closed.
        Utils.exitProgressDialog(progressDialog);
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(response);
            // A missing success key throws JSONException and falls to the catch, leaving the list
            // empty and the history visibility unchanged.
            boolean success = jsonObject.getBoolean("success");
            if (success) {
                GoodsSearchEntity goodsSearchEntity = new Gson().fromJson(response, GoodsSearchEntity.class);
                // Replaces the list reference with the freshly parsed one, which the click handler
                // indexes by adapter position.
                goodslistBeans = goodsSearchEntity.getEntity().getGoodslist();
                // Zero items is treated like a failed search: the history fragment is shown again
                // and the result list hidden.
                if (goodslistBeans.size() <= 0) {
                    ToastUtil.show(context, "没有搜索到结果");
                    //没有数据就显示历史记录
                    getSupportFragmentManager().beginTransaction().show(historyFragment).commitAllowingStateLoss();
                    lvSearch.setVisibility(View.GONE);
                } else {
                    //有数据就讲历史记录隐藏
                    getSupportFragmentManager().beginTransaction().hide(historyFragment).commitAllowingStateLoss();
                    lvSearch.setVisibility(View.VISIBLE);
                    // Enables item clicks only once real results are displayed.
                    STATE_NORMAL_SEARCH = STATE_NET;
                    searchAdpater.setNewData(goodslistBeans);
                }
            } else {
                ToastUtil.show(context, "没有搜索到结果");
                //没有数据就显示历史记录
                getSupportFragmentManager().beginTransaction().show(historyFragment).commitAllowingStateLoss();
                lvSearch.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void titleBar() {

        etSearch.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Only the IME search action triggers a search; other actions return false so the
            // framework handles them normally.
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return searchInput();
                }
                return false;
            }
        });
    }

    private void event() {
        // Positions come from the adapter, whose data was set from goodslistBeans, so
        // get(position) addresses the tapped item.
        searchAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                if (STATE_NORMAL_SEARCH == STATE_NET) {
                    Bundle bunle = new Bundle();
                    // The goods id is passed as a String extra under key goodId to
                    // GoodsDetailsActivity.
                    bunle.putString("goodId", String.valueOf(goodslistBeans.get(position).getGoodId()));
                    intent.setClass(GoodsSearchActivity.this, GoodsDetailsActivity.class);
                    intent.putExtras(bunle);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel clears the field before finishing; back just finishes.
            case R.id.cancel:
                etSearch.setText("");
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initView() {
        lvSearch = (RecyclerView) findViewById(R.id.lv_search);
        ivbackLL = (LinearLayout) findViewById(R.id.iv_back);
        cancelTV = (TextView) findViewById(R.id.cancel);
        etSearch = (EditText) findViewById(R.id.et_search);

        // Vertical, non-reversed layout so results stack top to bottom.
        lvSearch.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        ivbackLL.setOnClickListener(this);
        cancelTV.setOnClickListener(this);
        etSearch.setHint("请输入搜索的商品关键字");
        // The adapter starts empty; data arrives only through setNewData in parsingData.
        searchAdpater = new SearchAdpater(R.layout.item_goods_search_list);
        lvSearch.setAdapter(searchAdpater);
    }

    /**
     * Renders one goods row per item: image, name and a price label.
     */
    class SearchAdpater extends BaseQuickAdapter<GoodsSearchEntity.EntityBean.GoodslistBean, BaseViewHolder> {

        public SearchAdpater(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsSearchEntity.EntityBean.GoodslistBean item) {

            TextView tvPrice = (TextView) helper.getView(R.id.goods_price);
            CustomRoundAngleImageView cvLogo = (CustomRoundAngleImageView) helper.getView(R.id.goodsImage);


            // Prefers the thumbnail and falls back to the logo when the thumbnail path is empty;
            // either path is appended to the same base address.
            if (TextUtils.isEmpty(item.getThumbnailimg())) {
                MyGlideImageLoader.getInstance().displayImage("https://app.example/" + item.getLogo(), cvLogo);
            } else {
                MyGlideImageLoader.getInstance().displayImage("https://app.example/" + item.getThumbnailimg(), cvLogo);
            }
            helper.setText(R.id.titleText, item.getGoodName());
            // A positive price is shown with a yuan sign in the main red, for example 12.5 becomes
            // ¥12.5. A price of 0 or less shows the free label in green instead.
            if (item.getCurrentPrice() > 0) {
                tvPrice.setText("¥" + item.getCurrentPrice());
                tvPrice.setTextColor(GoodsSearchActivity.this.context.getResources().getColor(R.color.red_main));
            } else {
                tvPrice.setText("免费");
                tvPrice.setTextColor(GoodsSearchActivity.this.context.getResources().getColor(R.color.wechat_green));

            }
        }
    }

}
