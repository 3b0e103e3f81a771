/*
 * Shows which users chose one option of a questionnaire question, with the option's key, text and
 * vote count in two header lines and the voters in a list. onCreate reads questionId and optionId
 * from the launching Intent, sets up an empty adapter and makes a single request. The response
 * fills both the header and the list, and nothing is reloaded after that.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.QuestionnaireUserEntity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.URLConstant;
import com.selrevo.customView.CircleImageView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 组织问卷的选项详情
 */
public class OrganizationQuestionnaireOptionsActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.rv_organization_list)
    RecyclerView rv_organization_list;
    private RvOrganizationAdapter rvOrganizationAdapter;
    @BindView(R.id.tv_options)
    TextView tv_options;
    @BindView(R.id.tv_options1)
    TextView tv_options1;
    private SharedPreferences sharedPreferences;
    private String userId;

    @Override
    protected String getPageName() {
        return "查看选项页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_questionnaire_options;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // Falls back to Constant.USER_DEFULT when no user id is stored; the value is posted as
        // userId.
        userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);

        Intent intent = getIntent();
        // Both ids default to 0 when the extras are missing, and the request is still made with
        // those values.
        int questionId = intent.getIntExtra("questionId", 0);
        int optionId = intent.getIntExtra("optionId", 0);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        modularTitle.setText("选项详情");

        rv_organization_list.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows; the single response replaces them through setNewData.
        rvOrganizationAdapter = new RvOrganizationAdapter(R.layout.item_organization_vote_user, null);
        rv_organization_list.setAdapter(rvOrganizationAdapter);

        /**
         * 根据问题的id和选项的id，查看选项的投票用户
         */
        getQuestionnaireAnswerDetail(questionId, optionId);

    }

    /**
     * questionId becomes part of the URL, while optionId and userId are posted. A failed request
     * is only logged, so the headers and list stay empty.
     */
    private void getQuestionnaireAnswerDetail(int questionId, int optionId) {
        OkHttpUtils.post().url(URLConstant.getQuestionnaireAnswerDetail(questionId))
                .addParams("userId", userId)
                .addParams("optionId", String.valueOf(optionId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        QuestionnaireUserEntity questionnaireUserEntity = gson.fromJson(response, QuestionnaireUserEntity.class);
                        // A reply that parses to null or carries no entity is logged and stops
                        // here, leaving the screen unfilled.
                        if (questionnaireUserEntity == null || questionnaireUserEntity.getEntity() == null) {
                            Log.e("TAG", "搜索页面数据为空==" + response);
                            return;
                        }
                        // The first header line shows the option key, a dot, and then its content;
                        // key B with content Yes shows as B.Yes after the label. The second line
                        // shows the vote count.
                        tv_options.setText("选项：" + questionnaireUserEntity.getEntity().getOption().getOptionKey() + "."
                                + questionnaireUserEntity.getEntity().getOption().getContent());
                        tv_options1.setText("共有" + questionnaireUserEntity.getEntity().getOption().getVoteCount() + "人选此项");
                        // The list is replaced with this option's voters.
                        rvOrganizationAdapter.setNewData(questionnaireUserEntity.getEntity().getUserList());
                    }
                });
    }

    /**
     * Binds one voter per row: the VIP badges, avatar, name and time.
     */
    class RvOrganizationAdapter extends BaseQuickAdapter<QuestionnaireUserEntity.EntityBean.UserListBean, BaseViewHolder> {

        public RvOrganizationAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final QuestionnaireUserEntity.EntityBean.UserListBean item) {
            ImageView iv_vip_logo1 = helper.getView(R.id.iv_vip_logo1);
            ImageView iv_vip_logo2 = helper.getView(R.id.iv_vip_logo2);
            // Both badges are shown or hidden together. Setting visibility in both branches keeps
            // a recycled row from showing badges for a non-VIP user.
            if (item.isVip()) {
                iv_vip_logo1.setVisibility(View.VISIBLE);
                iv_vip_logo2.setVisibility(View.VISIBLE);
            } else {
                iv_vip_logo1.setVisibility(View.GONE);
                iv_vip_logo2.setVisibility(View.GONE);
            }
            CircleImageView sendPostPic = (CircleImageView) helper.getView(R.id.sendPostPic);
            TextView sendPostName = (TextView) helper.getView(R.id.sendPostName);
            TextView sendPostTime = (TextView) helper.getView(R.id.sendPostTime);
            if (!TextUtils.isEmpty(item.getProfile())) {
                // A profile containing "https" anywhere is loaded as it is. Any other value is
                // treated as a path on the app host. An empty profile shows the placeholder, so a
                // recycled row does not keep its old picture.
                if (item.getProfile().contains("https")) {
                    MyGlideImageLoader.getInstance().displayImage(item.getProfile(), sendPostPic);
                } else {
                    MyGlideImageLoader.getInstance().displayImage("https://app.example/" + item.getProfile(), sendPostPic);
                }

            } else {
                MyGlideImageLoader.getInstance().displayImage(R.drawable.placeholder, sendPostPic);
            }

            // An empty name clears the previous text in a recycled row.
            if (!TextUtils.isEmpty(item.getUserName())) {
                sendPostName.setText(item.getUserName());
            } else {
                sendPostName.setText("");
            }

            // The last three characters of the create time are cut before display; a 19-character
            // value keeps its first 16.
            sendPostTime.setText(item.getCreateTime().substring(0, item.getCreateTime().length() - 3));
        }
    }
}
