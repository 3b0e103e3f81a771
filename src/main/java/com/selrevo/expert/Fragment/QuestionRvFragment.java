/*
 * Shows one paged list of expert questions in a RecyclerView, filtered by a status string passed
 * in the arguments under "IsOver", with pull-to-refresh and load-more. onActivityCreated picks the
 * adapter for that status, requests page 1 and then wires the listeners, and onResume requests
 * page 1 again. Every request goes through initdata, which sends currentPageNum and the status;
 * parseData then reads the shared state field to decide whether the rows are replaced or appended.
 * Tapping a row opens one of two detail screens chosen by the question's isover value, and the
 * consult button in finished-question rows opens the expert's page.
 */
package com.selrevo.expert.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.URLConstant;
import com.selrevo.expert.Activity.ExpertDetailActivity;
import com.selrevo.expert.Activity.ExpertOverQDetailsActivity;
import com.selrevo.expert.Activity.ExpertUnOverQDetailsActivity;
import com.selrevo.expert.Bean.Expert_Question_ListBean;
import com.selrevo.shoppingMall.custom.CircleImageView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionRvFragment extends Fragment {
    /**
     * Static; holds the application Context from the most recent newInstance call. Activities are
     * started through the fragment itself.
     */
    private static Context context;
    @BindView(R.id.singleRv)
    RecyclerView singleRv;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    Unbinder unbinder;
    private RecyclerView recyclerView;
    private RvAdapterIsOver rvAdapterIsOver;
    private RvAdapterUnOver rvAdapterUnOver;
    /**
     * The adapter actually attached to the list, created once in init as either RvAdapterUnOver or
     * RvAdapterIsOver; every paging and click call goes through this reference.
     */
    private BaseQuickAdapter rvAdapter;

    /**
     * currentPageNum is the 1-based page sent with the next request. totalPageSize comes from the
     * last successful response and starts at 1, so load-more ends at once until a response reports
     * more pages.
     */
    int currentPageNum = 1;
    int totalPageSize = 1;

    /**
     * Replaced in init by the "IsOver" argument and sent as the "status" parameter; "0" selects
     * the unanswered-question adapter, and any other value selects the answered one.
     */
    String isOver = "0";
    /**
     * Set just before each request and read later in the response callbacks, so it tells parseData
     * and onError what kind of load the response belongs to.
     */
    private int state;
    private List<Expert_Question_ListBean.EntityBean.HjquestionListBean> hjquestionList;
    /**
     * These values are only compared with == against state, so all they need is to be distinct
     * from each other.
     */
    public final int STATE_NORMAL = 0x4D;
    public final int STATE_REFRESH = 0x58;
    public final int STATE_MORE = 0x63;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_single_rv, null, false);
        unbinder = ButterKnife.bind(this, contentView);
        // Looks up the same view ButterKnife bound to singleRv; init, event and the empty view all
        // use this reference.
        recyclerView = (RecyclerView) contentView.findViewById(R.id.singleRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        return contentView;
    }

    public QuestionRvFragment() {

    }

    /**
     * The bundle must carry an "IsOver" string, because init reads it and calls equals on it.
     */
    public static QuestionRvFragment newInstance(Context ct, Bundle bundle) {
        context = ct.getApplicationContext();
        QuestionRvFragment newFragment = new QuestionRvFragment();
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: init creates rvAdapter and sets isOver, initdata sends isOver, and event
        // registers listeners on rvAdapter, so running event first would hit a null adapter.
        // onResume follows this, so the first showing sends two page-1 requests.
        init();
        initdata();
        event();
    }

    private void event() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                state = STATE_REFRESH;
                // Resetting the page and using STATE_REFRESH makes parseData replace the rows with
                // the new first page instead of appending it.
                currentPageNum = 1;
                initdata();
            }
        });

        rvAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with totalPageSize 3, page 1 or 2 moves on and requests the next page,
                // while at page 3 the adapter is told there is nothing more to load.
                if (currentPageNum < totalPageSize) {
                    state = STATE_MORE;
                    // The page is raised before the request is sent; onError lowers it again if
                    // the request fails.
                    currentPageNum++;
                    initdata();
                } else {
                    rvAdapter.loadMoreEnd(false);
                }

            }
        }, recyclerView);

        rvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<Expert_Question_ListBean.EntityBean.HjquestionListBean> data = adapter.getData();
                Expert_Question_ListBean.EntityBean.HjquestionListBean hjquestionListBean = data.get(position);
                // Opens a detail screen picked by the question's status; see QuestionFenFa.
                QuestionFenFa(hjquestionListBean);
            }
        });

        rvAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only RvAdapterIsOver registers IWentConsultation as a child click, so this
                // handler runs only for the answered-question list.
                List<Expert_Question_ListBean.EntityBean.HjquestionListBean> data = adapter.getData();
                Expert_Question_ListBean.EntityBean.HjquestionListBean hjquestionListBean = data.get(position);
                switch (view.getId()) {
                    case R.id.IWentConsultation://我要咨询专家按钮
                        // Rows with no expert info are skipped, since the expert id is needed for
                        // the Eid extra.
                        if (hjquestionListBean.getHjuserinfo() == null) break;
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), ExpertDetailActivity.class);
                        intent.putExtra("Eid", "" + hjquestionListBean.getHjuserinfo().getId());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void init() {
        state = STATE_NORMAL;
        // getArguments() and the "IsOver" string must both be non-null here, or the equals call
        // below throws.
        isOver = getArguments().getString("IsOver");
        if (isOver.equals("0")) {
            rvAdapter = new RvAdapterUnOver(getActivity(), R.layout.item_unover_q);
            // The empty view appears while the adapter holds no rows, including before the first
            // response arrives.
            rvAdapter.setEmptyView(R.layout.empty_zixun_layout, recyclerView);
            recyclerView.setAdapter(rvAdapter);
        } else {
            rvAdapter = new RvAdapterIsOver(getActivity(), R.layout.item_isover_q);
            rvAdapter.setEmptyView(R.layout.empty_zixun_layout, recyclerView);
            recyclerView.setAdapter(rvAdapter);
        }
    }


    /**
     * Sends a GET with the current page and status; both callbacks touch views and adapter state
     * and reset the refresh spinner.
     */
    private void initdata() {
        OkHttpUtils
                .get()
                .url(URLConstant.getExpertIsOver_Q)
                .addParams("currentPage", "" + currentPageNum)
                .addParams("status", isOver)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        swipeRefreshLayout.setRefreshing(false);
                        // Only a failed load-more is undone: the page goes back (say from 3 to 2)
                        // so a retry requests the same page again. A failed first load or refresh
                        // leaves the current rows in place.
                        if (state == STATE_MORE) {
                            currentPageNum--;
                            rvAdapter.loadMoreFail();
                        }
                        Log.e("QuestionLog", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        swipeRefreshLayout.setRefreshing(false);
                        Log.e("QuestionLog", "我的账户联网成功==" + response);

                        parseData(response);
                    }
                });
    }

    private void parseData(String response) {
        // Starts false, so a body that is not JSON or lacks a boolean "success" counts as failure
        // and ends paging in the else branch.
        boolean success=false;
        try {
            JSONObject jsonObject = new JSONObject(response);
             success = jsonObject.getBoolean("success");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (success) {
            Gson gson = new Gson();
            // The body is parsed a second time into the bean; a successful response must contain
            // an entity, or the calls below throw.
            Expert_Question_ListBean expert_question_listBean = gson.fromJson(response, Expert_Question_ListBean.class);
            // Updated from every successful response, so the load-more check always uses the
            // newest page count.
            totalPageSize = expert_question_listBean.getEntity().getTotalPageSize();
            hjquestionList = expert_question_listBean.getEntity().getHjquestionList();


            // Only STATE_NORMAL and STATE_REFRESH replace the data, and only with a non-empty list.
            // An empty page 1 leaves the current rows or empty view in place.
            if (state == STATE_NORMAL || state == STATE_REFRESH) {
                if (hjquestionList != null && hjquestionList.size() > 0) {
                    rvAdapter.setNewData(hjquestionList);
                    rvAdapter.loadMoreComplete();
                }
            } else if (state == STATE_MORE) {
                // Load-more appends the page after the rows already shown.
                rvAdapter.addData(hjquestionList);
                rvAdapter.loadMoreComplete();
            }
        } else {
            // A response without success ends paging for every state, including a refresh.
            rvAdapter.loadMoreEnd();
        }
    }


    /**
     * isover 0 or 1 opens the unanswered-question details, 3 or more opens the answered details
     * with the sender's id, and 2 matches neither branch, so no screen opens. Ids and status go as
     * strings.
     */
    private void QuestionFenFa(Expert_Question_ListBean.EntityBean.HjquestionListBean hjquestionListBean) {

        int isover = hjquestionListBean.getIsover();//判断问题状态
        Intent intent = new Intent();
        if (isover <= 1) {//未解决、未回复===》进入问题详情
            intent.setClass(getActivity(), ExpertUnOverQDetailsActivity.class);
            intent.putExtra("Qid", "" + hjquestionListBean.getId());
            intent.putExtra("isOver", "" + isover);
            startActivity(intent);
        } else if (isover >= 3) {//已结束===》进入已回答的问题详情
            intent.setClass(getActivity(), ExpertOverQDetailsActivity.class);
            intent.putExtra("Qid", "" + hjquestionListBean.getId());
            intent.putExtra("isOver", "" + isover);
            intent.putExtra("sendUserID", "" + hjquestionListBean.getSenduserid());
            startActivity(intent);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment reloads page 1 as a normal load, which replaces rows from
        // any deeper pages already loaded, provided the response list is not empty.
        state = STATE_NORMAL;
        currentPageNum = 1;
        initdata();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    //待回复回答
    public class RvAdapterUnOver extends BaseQuickAdapter<Expert_Question_ListBean.EntityBean.HjquestionListBean, BaseViewHolder> {
        Context context;

        public RvAdapterUnOver(Context context, int layoutResId) {
            super(layoutResId);
            this.context = context;
        }

        /**
         * Shows only the creation time and title, and registers no child click, so the consult
         * case in event never fires for this list.
         */
        @Override
        protected void convert(BaseViewHolder helper, Expert_Question_ListBean.EntityBean.HjquestionListBean item) {
            helper.setText(R.id.answer_time, item.getCreattime());
            helper.setText(R.id.answer_title, item.getQtitile());
        }
    }

    //已回复回答
    public class RvAdapterIsOver extends BaseQuickAdapter<Expert_Question_ListBean.EntityBean.HjquestionListBean, BaseViewHolder> {
        Context context;

        public RvAdapterIsOver(Context context, int layoutResId) {
            super(layoutResId);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, Expert_Question_ListBean.EntityBean.HjquestionListBean item) {
            // Fetched outside the try so the catch can clear the avatar.
            CircleImageView expertHead = helper.getView(R.id.expert_head);

            // Expert info may be missing; the exception from calling getHjuserinfo() on null lands
            // in the catch, which blanks the name and avatar so a recycled row does not keep the
            // previous expert's details.
            try {
                helper.setText(R.id.expert_name, item.getHjuserinfo().getName());
                // Loads the avatar from the server path stored in picpath.
                MyGlideImageLoader.getInstance().displayImage("https://app.shopserver.example/"+item.getHjuserinfo().getPicpath(), expertHead);

            } catch (Exception e) {
                helper.setText(R.id.expert_name, "");
                expertHead.setImageDrawable(null);
                e.printStackTrace();
            }
            Log.i(TAG, "convert: ");
            helper.setText(R.id.answer_title, item.getQtitile());
            // Makes clicks on the consult button reach the fragment's onItemChildClick.
            helper.addOnClickListener(R.id.IWentConsultation);
            // Shows the first answer's text, or clears the field so a recycled row does not keep
            // old text.
            if (item.getAnserList() != null && item.getAnserList().size() > 0) {
                helper.setText(R.id.new_Reply_content, item.getAnserList().get(0).getContent());
            } else {
                helper.setText(R.id.new_Reply_content, "");
            }

        }
    }

}
