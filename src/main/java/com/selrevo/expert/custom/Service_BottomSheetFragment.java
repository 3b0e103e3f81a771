/*
 * Shows a bottom-sheet dialog that searches questions by title and pages through the results from
 * the same endpoint as Q_BottomSheetFragment. onViewCreated reads "SearchContent" and starts the
 * first request; each success appends rows through filldata and updates totalPage. The load-more
 * listener raises currentPage up to totalPage, and failures lower it so the page is retried. Rows
 * use item_service_list and show only the title. A tap still routes to a details activity by
 * isover and then dismisses the sheet.
 */
package com.selrevo.expert.custom;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.R;
import com.selrevo.expert.Activity.ExpertOverQDetailsActivity;
import com.selrevo.expert.Activity.ExpertUnOverQDetailsActivity;
import com.selrevo.expert.Bean.Expert_Q_List;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Service_BottomSheetFragment extends BaseFullBottomSheetFragment {
    /**
     * Assigned in onCreateView and released in onDestroyView; it holds the bindings for the
     * annotated views.
     */
    Unbinder unbinder;
    @BindView(R.id.Search_Keyword)
    TextView SearchKeyword;
    @BindView(R.id.dispopu)
    ImageView dispopu;
    @BindView(R.id.foot_question_rv)
    RecyclerView footQuestionRv;
    private FootRvListAdapter footRvListAdapter;
    private String searchContent;
    /**
     * Set only in onCreateDialog and used by QuestionFenFa to start activities; it stays null if
     * no context was available then.
     */
    private Context context;


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
//碰到了一个坑，如果getContext()返回为null
        if (getContext() == null) {
            // Falls back to the base class's dialog without the transparent style, leaving the
            // context field unset.
            return super.onCreateDialog(savedInstanceState);
        }
        context = getContext();
        Dialog bottomSheetDialog = new BottomSheetDialog(getContext(), R.style.TransBottomSheetDialogStyle);

        return bottomSheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent so it can be measured on its own before the dialog attaches
        // it.
        View view=inflater.inflate(R.layout.footlistpopup, null);
        unbinder = ButterKnife.bind(this, view);

        //        测量弹出窗口并按高度设置顶部偏移
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        // Measured against the display size with AT_MOST, before any adapter is attached, so the
        // height reflects only the layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
        view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        setTopOffset(measuredHeight);

        footQuestionRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Rows use item_service_list; convert below sets only the title.
        footRvListAdapter = new FootRvListAdapter(R.layout.item_service_list);
        footQuestionRv.setAdapter(footRvListAdapter);

        initEvent();
        return view;
    }

    /**
     * 1-based number of the last page requested, read and changed by the load-more listener and
     * both callbacks.
     */
    int currentPage = 1;

    /**
     * Starts at 1, so load-more ends at once until a response reports more pages.
     */
    private int totalPage = 1;

    private void initEvent() {
        footRvListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with totalPageSize 2 from page 1, one more request goes out for page 2;
                // after that the footer shows its end state.
                if (currentPage >= totalPage) {
                    footRvListAdapter.loadMoreEnd();
                } else {
                    // Raised before the request so that initData sends the next page; the
                    // callbacks lower it again on failure.
                    currentPage++;
                    initData(searchContent);
                }
            }
        }, footQuestionRv);
        footRvListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //隐藏
                final Expert_Q_List.EntityBean.HjquestionListBean hjquestionListBean = (Expert_Q_List.EntityBean.HjquestionListBean) adapter.getData().get(position);
                QuestionFenFa(hjquestionListBean);
                // Runs after QuestionFenFa, so the sheet closes even when isover 2 starts no
                // activity.
                dismiss();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expects arguments holding "SearchContent"; a null or empty value sends no request.
        searchContent = (String) getArguments().get("SearchContent");
        if (!TextUtils.isEmpty(searchContent)) {
            initData(searchContent);
        }

    }

    private void initData(String searchContent) {
        OkHttpUtils.get()
                .url("https://app.shop-host.example/webapp/getQuestionsListByqtitile")
                .addParams("currentPage", currentPage + "")
                .addParams("qtitile", searchContent)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Example: a failed page 3 returns currentPage to 2, so the next load-more
                        // requests 3 again; page 1 is never lowered.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        footRvListAdapter.loadMoreFail();
                        // The callback may run after the fragment lost its context, so the toast
                        // is guarded.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("onResponse", "onResponse: " + response);
                        Gson gson = new Gson();
                        try {
                            // Only the success flag is read here; Gson maps the body to
                            // Expert_Q_List only when it is true.
                            JSONObject jsonobject = new JSONObject(response);
                            boolean success = jsonobject.getBoolean("success");
                            if (success) {
                                Expert_Q_List expert_q_list = gson.fromJson(response, Expert_Q_List.class);
                                filldata(expert_q_list);
                                footRvListAdapter.loadMoreComplete();
                            } else {
                                // A false success puts the footer in its end state without
                                // changing currentPage.
                                footRvListAdapter.loadMoreEnd();
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), "没有相关结果", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            // A non-JSON body or one without a boolean "success" is logged and
                            // the page load is marked as failed.
                            e.printStackTrace();
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            footRvListAdapter.loadMoreFail();
                        }
                    }
                });
    }


    private void filldata(Expert_Q_List expert_q_list) {
        // Replaced on every success, so the latest count bounds the load-more listener.
        totalPage = expert_q_list.getEntity().getTotalPageSize();
        List<Expert_Q_List.EntityBean.HjquestionListBean> hjquestionList = expert_q_list.getEntity().getHjquestionList();
        // Appends, so rows from each page accumulate in request order.
        footRvListAdapter.addData(hjquestionList);
    }

    private class FootRvListAdapter extends BaseQuickAdapter<Expert_Q_List.EntityBean.HjquestionListBean, BaseViewHolder> {

        public FootRvListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Expert_Q_List.EntityBean.HjquestionListBean item) {
            // Rows here carry no status label, though a tap still branches on isover.
            helper.setText(R.id.answer_title, item.getQtitile());

        }
    }



    /**
     * Uses the same isover ranges as Q_BottomSheetFragment. Values of 1 or less open
     * ExpertUnOverQDetailsActivity, 3 or more open ExpertOverQDetailsActivity with the sender id,
     * and 2 starts nothing.
     */
    private void QuestionFenFa(Expert_Q_List.EntityBean.HjquestionListBean hjquestionListBean) {
        String i = hjquestionListBean.getIsover();
        int isover = Integer.parseInt(i);
        Intent intent = new Intent();
        if (isover <= 1) {
            intent.setClass(context, ExpertUnOverQDetailsActivity.class);
            intent.putExtra("Qid", hjquestionListBean.getId() + "");
            intent.putExtra("isOver", isover + "");

            context.startActivity(intent);
        } else if (isover >= 3) {
            intent.setClass(context, ExpertOverQDetailsActivity.class);
            intent.putExtra("Qid", hjquestionListBean.getId() + "");
            intent.putExtra("isOver", isover + "");
            intent.putExtra("sendUserID", hjquestionListBean.getSenduserid() + "");

            context.startActivity(intent);

        }

    }

    /**
     * Skipped when getBehavior() from the base class returns null.
     */
    public void setHIDDEN() {
        if (getBehavior() != null) {
            getBehavior().setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    public void setEXPANDED() {
        if (getBehavior() != null) {
            getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and the click listener; unbinding twice throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @OnClick(R.id.dispopu)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dispopu:
                // Hides the sheet instead of dismissing the fragment.
                setHIDDEN();
                break;
            default:
                break;
        }
    }
}
