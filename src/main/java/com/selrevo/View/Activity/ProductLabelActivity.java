/*
 * Shows a list of labels fetched over HTTP, lets the user filter it by typing, and lets them pick
 * one. onCreate wires the side bar and the scroll listener, then requests all labels. The response
 * fills and sorts mList, which the adapter, the side bar and the search filter all read. Typing
 * runs matcherSearch over mList and swaps the adapter's data, and clearing the field restores
 * mList. Tapping a row sends a local broadcast with the label's name and id and closes the screen.
 */
package com.selrevo.View.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.LabelEntity;
import com.selrevo.Entity.SortBean;
import com.selrevo.R;
import com.selrevo.Utils.SortComparator;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.google.gson.Gson;
import com.lzj.sidebar.SideBarLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 产品标签选择页
 */
public class ProductLabelActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.sidebar)
    SideBarLayout sidebarView;

    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.recyclerView_near)
    RecyclerView recyclerView_near;
    @BindView(R.id.rl_industry)
    RelativeLayout rl_industry;

    /**
     * Stays null until the label request succeeds, because it is only created in the response
     * callback.
     */
    SortAdaper mSortAdaper;

    // -1: 非用户滚动，侧边栏不随列表更新
    int mScrollState = -1;
    private ProgressDialog progressDialog;

    @Override
    protected String getPageName() {
        return "产品标签页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_label;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any bound field is touched, which is why the listeners and connectData
        // come after it.
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_search.addTextChangedListener(this);
        sidebarView.isShow("不显示");


        mScrollState = -1;
        connectData();

        // The dialog is closed by the 3-second timer below or by the request's error callback,
        // whichever runs.
        Utils.showProgressDialog(progressDialog);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                Utils.exitProgressDialog(progressDialog);
            }
        }, 3000);

        //搜索页面获取标签
        getAlllabel();
    }

    /**
     * 搜索页面获取标签
     */
    private void getAlllabel() {
        OkHttpUtils.get()
                .url(URLConstant.getAlllabel())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Utils.exitProgressDialog(progressDialog);
                        Log.e("TAG", "搜索页面联网失败==" + e);

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Gson gson = new Gson();
                        LabelEntity labelEntity = gson.fromJson(response, LabelEntity.class);


                        // Cleared before refilling so a repeated response does not duplicate
                        // entries.
                        mList.clear();

                        for (int i = 0; i < labelEntity.getEntity().size(); i++) {
                            // The numeric id is stored in its string form alongside the name.
                            mList.add(new SortBean("" + labelEntity.getEntity().get(i).getId(), labelEntity.getEntity().get(i).getName()));
                        }
                        // Sorting is what lets convert place group headers by comparing each row's
                        // word with the row above. It also lets the side bar jump to the first row
                        // with a given word.
                        Collections.sort(mList, new SortComparator());

                        // The adapter is given mList itself, so the later setNewData(mList) in
                        // afterTextChanged returns to this same full list.
                        mSortAdaper = new SortAdaper(R.layout.itemview_sort_label, mList);
                        recyclerView_near.setLayoutManager(new LinearLayoutManager(ProductLabelActivity.this));
                        recyclerView_near.setAdapter(mSortAdaper);

                        recyclerView_near.setNestedScrollingEnabled(false);
                    }
                });

    }

    List<SortBean> mList = new ArrayList<>();

    private void connectData() {
        sidebarView.setSideBarLayout(new SideBarLayout.OnSideBarLayoutListener() {
            @Override
            public void onSideBarScrollUpdateItem(String word) {
                // Linear scan for the first row whose word equals the touched side-bar letter;
                // because mList is sorted, that row starts its group. If nothing matches, the list
                // does not move.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getWord().equals(word)) {
                        LinearLayoutManager llm = (LinearLayoutManager) recyclerView_near.getLayoutManager();
                        // An offset of 0 puts that row at the top edge of the list.
                        llm.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });

        recyclerView_near.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any real scroll state replaces the -1 marker, which enables side-bar updates in
                // onScrolled.
                mScrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Callbacks that arrive while the marker is -1 are skipped, so jumps made from the
                // side bar do not update the side bar again.
                if (mScrollState == -1) return;
                int first = 0;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;

                    first = linearManager.findFirstVisibleItemPosition();
                }
                // Shows the letter of the top visible row; first stays 0 if the layout manager is
                // not linear.
                sidebarView.OnItemScrollUpdateText(mList.get(first).getWord());
                if (mScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Once scrolling settles, the marker goes back to -1 so the next side-bar jump
                    // stays silent.
                    mScrollState = -1;
                }
            }
        });

    }

    /**
     * Current search text. convert reads it for highlighting and header visibility, so it must be
     * set before the adapter is refreshed.
     */
    private String keyWord = "";

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        keyWord = s.toString();

        // Non-empty text filters the list. For example, typing "ab" keeps rows whose word or name
        // contains "ab" in any case, hides the side bar, and shows the first match's letter.
        if (!keyWord.equals("")) {
            // Each matcherSearch call scans all of mList and builds a fresh list.
            if (matcherSearch(keyWord, mList).size() <= 0) {
                rl_industry.setVisibility(View.GONE);
                sidebarView.setVisibility(View.GONE);
                rl_no_data.setVisibility(View.VISIBLE);
            } else {
                rl_industry.setVisibility(View.VISIBLE);
                sidebarView.setVisibility(View.GONE);
                rl_no_data.setVisibility(View.GONE);
                sidebarView.OnItemScrollUpdateText(matcherSearch(keyWord, mList).get(0).getWord());
                // The adapter now holds a filtered list while mList stays complete, so clearing
                // the search can restore it.
                mSortAdaper.setNewData(matcherSearch(keyWord, mList));
                mSortAdaper.notifyDataSetChanged();
            }
        } else {
            rl_industry.setVisibility(View.VISIBLE);
            sidebarView.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
            // Guards against the field being cleared before any labels have loaded.
            if (!mList.isEmpty()) {
                sidebarView.OnItemScrollUpdateText(mList.get(0).getWord());
            }
            if (mSortAdaper != null) {
                mSortAdaper.setNewData(mList);
                mSortAdaper.notifyDataSetChanged();
            }
        }

    }

    /**
     * Binds each SortBean to a row with a letter header and the name, and highlights the matched
     * part of the name during a search.
     */
    public class SortAdaper extends BaseQuickAdapter<SortBean, BaseViewHolder> {


        /**
         * Keeps the list given to the constructor. convert reads it only when the search text is
         * empty, and then the adapter is showing that same list.
         */
        List<SortBean> mData;

        public SortAdaper(int layoutResId, List<SortBean> data) {
            super(layoutResId, data);
            mData = data;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        protected void convert(BaseViewHolder viewHolder, SortBean item) {
            viewHolder.setText(R.id.tv_key, item.getWord());
            // Highlighting applies only while a search is active.
            if (!"".equals(keyWord)) {
                viewHolder.setText(R.id.tv_name, PartTextColorHeightLight(item.getName(), keyWord));
            } else {
                viewHolder.setText(R.id.tv_name, item.getName());
            }

            // While searching, a header shows only on rows whose word equals the search text
            // exactly and with the same case. For example, typing "B" shows headers only on rows
            // with word "B".
            if (!TextUtils.isEmpty(keyWord)) {
                if (!item.getWord().equals(keyWord)) {
                    if (viewHolder.getLayoutPosition() == 0) {
                        viewHolder.getView(R.id.ll_key).setVisibility(View.GONE);
                    } else {
                        viewHolder.getView(R.id.ll_key).setVisibility(View.GONE);


                    }
                } else {
                    viewHolder.getView(R.id.ll_key).setVisibility(View.VISIBLE);
                }
            } else {
                // Without a search, a header appears on row 0 and wherever the word differs from
                // the row above. For example, words A, A, B show headers on rows 0 and 2.
                if (viewHolder.getLayoutPosition() == 0) {
                    viewHolder.getView(R.id.ll_key).setVisibility(View.VISIBLE);
                } else {
                    if (mData.get(viewHolder.getLayoutPosition()).getWord().equals(mData.get(viewHolder.getLayoutPosition() - 1).getWord())) {
                        viewHolder.getView(R.id.ll_key).setVisibility(View.GONE);
                    } else {
                        viewHolder.getView(R.id.ll_key).setVisibility(View.VISIBLE);
                    }


                }
            }

            // Publishes the choice through LocalBroadcastManager under action
            // android.intent.action.LABEL_SELECT with the extras labelName and labelId, then
            // closes. Any receiver registered for that action gets the result.
            viewHolder.getView(R.id.ll_).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent("android.intent.action.LABEL_SELECT");
                    intent.putExtra("labelName", item.getName());
                    intent.putExtra("labelId", item.getId());
                    LocalBroadcastManager.getInstance(ProductLabelActivity.this).sendBroadcast(intent);

                    finish();
                }
            });


        }
    }

    /**
     * Returns a new list of rows whose word or name contains key anywhere, ignoring case, in the
     * input order. Quoting the key makes characters such as '.' or '(' match literally.
     */
    public List<SortBean> matcherSearch(String key, List<SortBean> list) {
        List<SortBean> newValues = new ArrayList<>();
        // 关键字模式匹配
        Pattern pattern = Pattern.compile(Pattern.quote(key), Pattern.CASE_INSENSITIVE);
        for (int i = 0; i < list.size(); i++) {
            // 匹配首字母和名称
            Matcher matcherWord = pattern.matcher(list.get(i).getWord());
            Matcher matcherName = pattern.matcher(list.get(i).getName());
            if (matcherWord.find() || matcherName.find()) {
                newValues.add(list.get(i));
            }

        }
        return newValues;
    }

    /**
     * Colours the first case-insensitive occurrence of traget in text and returns the text
     * uncoloured when there is none. For example, text "Blue Shirt" with traget "shirt" gives
     * indexOf 5 and colours characters 5 up to 10.
     */
    private SpannableString PartTextColorHeightLight(String text, String traget) {
        int indexOf = text.toLowerCase().indexOf(traget.toLowerCase());
        if (indexOf == -1) {
            return new SpannableString(text);
        }
        SpannableString spannableString06 = new SpannableString(text);
        ForegroundColorSpan colorSpan04 = new ForegroundColorSpan(Color.parseColor("#FF2E2E"));
        spannableString06.setSpan(colorSpan04, indexOf, indexOf + traget.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString06;
    }


}
