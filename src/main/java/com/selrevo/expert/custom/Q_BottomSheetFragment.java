/*
 * Shows a bottom-sheet dialog that searches questions by title and lists the results page by page.
 * onViewCreated reads the "SearchContent" argument and, if it is non-empty, initData fetches page
 * currentPage; filldata appends the parsed rows to FootRvListAdapter and stores the total page
 * count. The adapter's load-more listener raises currentPage until it reaches totalPage and calls
 * initData again. A failed request lowers currentPage again, so the same page is retried. Tapping
 * a row opens a details activity chosen by the item's isover value and dismisses the sheet, while
 * the close icon only hides it.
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

public class Q_BottomSheetFragment extends BaseFullBottomSheetFragment {
    /**
     * Set in onCreateView and released in onDestroyView; it holds the bindings for the three
     * annotated view fields.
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
     * Set only in onCreateDialog and used by QuestionFenFa to start detail activities; it stays
     * null when getContext() was null at dialog creation.
     */
    private Context context;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
//碰到了一个坑，如果getContext()返回为null
        if (getContext() == null) {
            // Falls back to the base class's dialog without the transparent style and leaves the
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
        // Inflated without a parent, so the root's layout params are ignored and the view is
        // measured on its own below.
        View view=inflater.inflate(R.layout.footlistpopup, null);
        unbinder = ButterKnife.bind(this, view);

        //        测量弹出窗口并按高度设置顶部偏移
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        // AT_MOST with the display size lets the layout choose its own size, capped at the screen.
        // The adapter is attached only afterwards, so the measured height reflects the layout
        // without list rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
        view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        setTopOffset(measuredHeight);

        footQuestionRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Rows use item_unover_q; convert fills in the title and a status label.
        footRvListAdapter = new FootRvListAdapter(R.layout.item_unover_q);
        footQuestionRv.setAdapter(footRvListAdapter);

        initEvent();
        return view;
    }

    /**
     * 1-based number of the last page requested, shared by the load-more listener and both request
     * callbacks.
     */
    int currentPage = 1;

    /**
     * Page count from the latest successful response. Starting at 1 means load-more ends at once
     * until a response reports more pages.
     */
    private int totalPage = 1;

    private void initEvent() {
        footRvListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: if page 1 reports totalPageSize 3, pages 2 and 3 are requested in turn;
                // at currentPage 3 the footer switches to its end state and no request is sent.
                if (currentPage >= totalPage) {
                    footRvListAdapter.loadMoreEnd();
                } else {
                    // Incremented before the request so that initData sends the next page number;
                    // the callbacks undo this on failure.
                    currentPage++;
                    // Passes the field set in onViewCreated, not a new search term.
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
                // Runs after QuestionFenFa, so the sheet closes even for isover 2, where no
                // activity is started.
                dismiss();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expects arguments holding "SearchContent". If the value is null or empty, no request is
        // made and the list stays empty.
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
                        // Rolls back the load-more increment so a retry asks for the same page.
                        // Example: a failed page 2 puts currentPage back to 1, and the next
                        // load-more requests 2 again; page 1 is never lowered.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        footRvListAdapter.loadMoreFail();
                        // The fragment may have lost its context by the time the callback runs, so
                        // the toast is shown only when one exists.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("onResponse", "onResponse: " + response);
                        Gson gson = new Gson();
                        try {
                            // org.json reads only the success flag; Gson maps the whole body to
                            // Expert_Q_List only when that flag is true.
                            JSONObject jsonobject = new JSONObject(response);
                            boolean success = jsonobject.getBoolean("success");
                            if (success) {
                                Expert_Q_List expert_q_list = gson.fromJson(response, Expert_Q_List.class);
                                // Rows are appended before the footer is reset, so they are
                                // already in place when loading is marked complete.
                                filldata(expert_q_list);
                                footRvListAdapter.loadMoreComplete();
                            } else {
                                // A false success puts the footer in its end state and shows a "no
                                // results" toast, without changing currentPage.
                                footRvListAdapter.loadMoreEnd();
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), "没有相关结果", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON or lacks a boolean "success" is logged and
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
        // Overwritten on each success, so the latest count from the server bounds further
        // load-more requests.
        totalPage = expert_q_list.getEntity().getTotalPageSize();
        List<Expert_Q_List.EntityBean.HjquestionListBean> hjquestionList = expert_q_list.getEntity().getHjquestionList();
        // addData appends, so pages accumulate in request order instead of replacing the list.
        footRvListAdapter.addData(hjquestionList);
    }

    /**
     * Binds each question row: its title, a hidden time field and a status label driven by isover.
     */
    private class FootRvListAdapter extends BaseQuickAdapter<Expert_Q_List.EntityBean.HjquestionListBean, BaseViewHolder> {

        public FootRvListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Expert_Q_List.EntityBean.HjquestionListBean item) {
            helper.setText(R.id.answer_title, item.getQtitile());

            TextView state_img = helper.getView(R.id.state_img);
            // Visibility is reset on every bind because a recycled row may still have the label
            // hidden from an earlier isover 2 item.
            helper.getView(R.id.answer_time).setVisibility(View.GONE);
            helper.setVisible(R.id.state_img, true);
            int isOVER = Integer.parseInt(item.getIsover());
            // 0 or 1 show as unanswered, 3 and above as answered; 2 hides the label.
            if (isOVER <= 1) {
                helper.setText(R.id.state_img, "未解答");
                state_img.setBackgroundResource(R.drawable.solid_pinkgreen_8dp);
            } else if (isOVER >= 3) {
                helper.setText(R.id.state_img, "已解答");
                state_img.setBackgroundResource(R.drawable.solid_pinkred_8dp);
            } else {
                helper.setVisible(R.id.state_img, false);
            }

        }
    }

    /**
     * Picks the details screen using the same isover ranges as the row label. Values of 1 or less
     * open ExpertUnOverQDetailsActivity, 3 or more open ExpertOverQDetailsActivity with the sender
     * id as well, and 2 starts nothing. Ids and isover are passed as strings.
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
     * Does nothing when the base class's getBehavior() returns null.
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
        // Clears the bound fields and the close icon's listener; a second unbind call throws
        // IllegalStateException.
        unbinder.unbind();
    }

    /**
     * Connected to the close icon by the view binding; dispopu is the only id handled.
     */
    @OnClick(R.id.dispopu)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dispopu:
                // Hides the sheet through its behavior instead of dismissing the fragment.
                setHIDDEN();
                break;
            default:
                break;
        }
    }
}
