/*
 * Shows a bottom sheet listing experts who match a search, pages through the results, and opens an
 * expert's detail screen on tap. onViewCreated reads the search text, tag id, level and user id
 * from the arguments. When there is search text and a non-zero tag, each page comes from the
 * name-and-level endpoint, otherwise from the name-only one, and load-more repeats the same
 * choice. Both requests share currentPage and totalPage: load-more raises currentPage before
 * asking, filldata records the page count and appends rows, and onPageFailed steps the page back.
 * The close icon hides the sheet through its behavior.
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
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.expert.Activity.ExpertDetailActivity;
import com.selrevo.expert.Bean.ExpertNewBottomListBean;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 底部弹出界面
 */
public class E_BottomSheetFragment extends BaseFullBottomSheetFragment {

    @BindView(R.id.Search_Keyword)
    TextView SearchKeyword;
    @BindView(R.id.dispopu)
    ImageView dispopu;
    @BindView(R.id.foot_question_rv) RecyclerView footQuestionRv;
    private Context context;
    Unbinder unbinder;
    private FootRvListAdapter footRvListAdapter;
    /**
     * 1-based page sent with the next request; totalPage starts at 1, so load-more ends at once
     * until a response reports more pages.
     */
    int currentPage = 1;
    private int totalPage=1;
    private String searchContent;
    private String userId;
    private int Level;
    /**
     * 0 means no tag, which sends requests to the name-only endpoint.
     */
    private int TagID=0;
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no context available, the dialog the base class builds is used instead of the
        // styled one.
        if (getContext() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new BottomSheetDialog(getContext(), R.style.TransBottomSheetDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for the toasts and startActivity calls made later from network callbacks and
        // clicks.
        context = getContext();
        View view = inflater.inflate(R.layout.footlistpopup, null);
        unbinder = ButterKnife.bind(this, view);
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        // Measures the content against the screen size with AT_MOST specs, so the measured height
        // is that of the content, capped at the screen, and passes it to setTopOffset.
        view.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels,
                        View.MeasureSpec.AT_MOST));
        view.getMeasuredWidth();
        int height = view.getMeasuredHeight();

        setTopOffset(height);
        footQuestionRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        footRvListAdapter = new FootRvListAdapter(R.layout.item_expert_newlist_02);
        footQuestionRv.setAdapter(footRvListAdapter);
        // Must run after the adapter exists, because it registers listeners on it.
        initEvent();

        return view;
    }

    private void initEvent() {
        footRvListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Example: with totalPage 2, page 2 ends paging, while page 1 moves to 2 and
                // requests it.
                if(currentPage>=totalPage){
                    footRvListAdapter.loadMoreEnd();
                }else {
                    currentPage++;
                    // Same endpoint choice as the first load, so later pages continue the same
                    // search.
                    if(!TextUtils.isEmpty(searchContent)&&TagID!=0){
                        initDataByNameAndID(searchContent,TagID);

                    }else {
                        initDataByName(searchContent);
                    }
                }
            }
        },footQuestionRv);

        footRvListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Cast needed because the listener receives the untyped adapter.
                ExpertNewBottomListBean.EntityBean.HjuserListBean hjuserListBean = (ExpertNewBottomListBean.EntityBean.HjuserListBean) adapter.getData().get(position);
                ExpertFenFa(hjuserListBean);
            }
        });

        footRvListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    // Registered in convert through addOnClickListener; the consult button acts
                    // the same as tapping the row.
                    case R.id.IWentConsultation:
                        ExpertNewBottomListBean.EntityBean.HjuserListBean hjuserListBean = (ExpertNewBottomListBean.EntityBean.HjuserListBean) adapter.getData().get(position);
                        ExpertFenFa(hjuserListBean);
                        break;
                }
            }
        });
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments bundle must be non-null; the search text may be absent, since
        // TextUtils.isEmpty accepts null.
        Bundle arguments = getArguments();
        searchContent = (String) arguments.get("SearchContent");
        try {
            // Unboxing a missing Integer throws, and the catch swallows it. A missing TagID
            // therefore leaves TagID 0, Level 0 and userId null, while a missing Level leaves
            // TagID set, Level 0 and userId null.
            TagID = (int) arguments.get("TagID");
            Level = (int) arguments.get("Level");
            userId = (String) arguments.get("UserId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(!TextUtils.isEmpty(searchContent)&&TagID!=0){
            initDataByNameAndID(searchContent,TagID);

        }else {
            initDataByName(searchContent);
        }
    }

    /**
     * Sends a GET with the page and the name; the result goes through filldata, and failures go
     * through onPageFailed.
     */
    private void initDataByName(String searchContent) {
        OkHttpUtils
                .get()
                .url("https://app.shopserver.example/webapp/getHJuserByName")
                .addParams("currentPage", "" + currentPage)
                .addParams("name", searchContent)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onPageFailed();
                        Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("onResponse", "onResponse: " + response);
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonobject = new JSONObject(response);
                            // A missing or non-boolean "success" throws JSONException, which is
                            // caught below and treated as a failed page.
                            Boolean success = jsonobject.getBoolean("success");
                            if (success) {


                                ExpertNewBottomListBean expertNewListBean = gson.fromJson(response, ExpertNewBottomListBean.class);
                                filldata(expertNewListBean);
                                footRvListAdapter.loadMoreComplete();
                            } else {
                                // A response without success ends paging and tells the user
                                // nothing matched.
                                footRvListAdapter.loadMoreEnd();
                                Toast.makeText(context, "没有相关结果", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onPageFailed();
                        }
                    }
                });
    }

    /**
     * Same flow as initDataByName, but it also sends the user id, the tag id and the level.
     */
    private void initDataByNameAndID(String searchContent, int TagID) {
        OkHttpUtils
                .get()
                .url("https://app.shopserver.example/webapp/getHJuserByNameAndLevel")
                .addParams("currentPage", "" + currentPage)
                .addParams("userid", userId)
                .addParams("id", "" + TagID)
                .addParams("level", "" + Level)
                .addParams("name", searchContent)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onPageFailed();
                        Toast.makeText(context, "请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("onResponse", "onResponse: " + response);
                        Gson gson = new Gson();
                        try {
                            JSONObject jsonobject = new JSONObject(response);
                            Boolean success = jsonobject.getBoolean("success");
                            if (success) {
                                ExpertNewBottomListBean expertNewListBean = gson.fromJson(response, ExpertNewBottomListBean.class);
                                filldata(expertNewListBean);
                                footRvListAdapter.loadMoreComplete();
                            } else {
                                footRvListAdapter.loadMoreEnd();
                                Toast.makeText(context, "没有相关结果", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onPageFailed();
                        }

                    }
                });
    }

    /**
     * Always appends, even for page 1, so the list only grows while the sheet exists; the page
     * count from each response drives the load-more check.
     */
    private void filldata(ExpertNewBottomListBean expertNewBottomListBean) {
        totalPage = expertNewBottomListBean.getEntity().getTotalPageSize();
        List<ExpertNewBottomListBean.EntityBean.HjuserListBean> hjquestionList = expertNewBottomListBean.getEntity().getHjuserList();

        footRvListAdapter.addData(hjquestionList);
    }

    /**
     * Undoes the increment from load-more, never going below 1. Example: a failed page 3 sets
     * currentPage back to 2, so a retry asks for 3 again. A failed first page stays at 1.
     */
    private void onPageFailed() {
        if (currentPage > 1) {
            currentPage--;
        }
        footRvListAdapter.loadMoreFail();
    }

    /**
     * 专家列表适配器
     */
    private class FootRvListAdapter extends BaseQuickAdapter<ExpertNewBottomListBean.EntityBean.HjuserListBean, BaseViewHolder> {
        public FootRvListAdapter(int layoutResId) {
            super(R.layout.item_expert_newlist_02);
        }

        @Override
        protected void convert(BaseViewHolder helper, ExpertNewBottomListBean.EntityBean.HjuserListBean item) {
            // Binds the avatar, name, career, and the follow and consult counts, each count after
            // its label.
            ImageView imageView = helper.getView(R.id.ism_expert_teacher_img);
            MyGlideImageLoader.getInstance().displayImage("https://app.shopserver.example/" + item.getPicpath(), imageView);
            helper.setText(R.id.tv_expert_teacher_name, item.getName());
            helper.setText(R.id.tv_expert_teacher_introduce, item.getCareer());
            helper.setText(R.id.Follow_Num, "关注量："+item.getGuanzhucount());
            helper.setText(R.id.Answer_Num, "咨询量："+item.getJiedacishu());
            helper.addOnClickListener(R.id.IWentConsultation);
        }
    }

    private void ExpertFenFa(ExpertNewBottomListBean.EntityBean.HjuserListBean hjuserListBean) {
        // Uses the context captured in onCreateView, so this must run after the view has been
        // created.
        Intent intent = new Intent(context, ExpertDetailActivity.class);
        intent.putExtra("Eid", ""+hjuserListBean.getId());
        context.startActivity(intent);
    }

    public void setHIDDEN() {
        // The behavior comes from the base class and can be null, so both state setters check it
        // first.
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
        // Clears the ButterKnife bindings, including the close icon's click listener.
        unbinder.unbind();
    }
    /**
     * Bound to the close icon by ButterKnife; hides the sheet.
     */
    @OnClick(R.id.dispopu)
    public void onViewClicked(View view ) {
        switch (view.getId()) {
            case R.id.dispopu:
                setHIDDEN();
                break;
        }

    }


}
