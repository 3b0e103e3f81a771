/*
 * Shows, for one option of one questionnaire question, which users are listed and the answer text
 * each one gave. onCreate reads the stored user id from LocalStore, and the question id, option id
 * and isShow flag from the intent. It installs an initially empty adapter and then posts a
 * request. The response callback parses the JSON with Gson and, depending on isShow, fills or
 * hides the option header. It then either hands the user list to the adapter or swaps to the
 * no-data placeholder. The inner adapter shows its header row only on the first item and a
 * trailing divider only on the last.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.selrevo.Utils.URLConstant;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class OrganizationQuestionnaireOptionsDetailActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private RvOrganizationAdapter rvOrganizationAdapter;
    private SharedPreferences sharedPreferences;
    private String userId;

    /**
     * This is set from the intent extra with a default of true, and is read only once the response
     * arrives, to show or hide tv_name.
     */
    private boolean isShow;

    @Override
    protected String getPageName() {
        return "查看选项页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_questionnaire_options_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
//获取用户的userId
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        // When no "userid" is stored, Constant.USER_DEFULT is used, and that value is sent as the
        // userId form parameter.
        userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);

        Intent intent = getIntent();
        // Missing extras come back as 0 and are sent to the server as they are.
        int questionId = intent.getIntExtra("questionId", 0);
        int optionId = intent.getIntExtra("optionId", 0);
        isShow = intent.getBooleanExtra("isShow", true);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        modularTitle.setText("统计");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data, so the list shows no rows until setNewData supplies
        // the response's users.
        rvOrganizationAdapter = new RvOrganizationAdapter(R.layout.item_organization_questionnaire_options_detail, null);
        recyclerView.setAdapter(rvOrganizationAdapter);
        // The request starts only after the adapter is attached, because the response callback
        // writes into rvOrganizationAdapter.
        getQuestionnaireAnswerDetail(questionId, optionId);
    }

    private void getQuestionnaireAnswerDetail(int questionId, int optionId) {
        // questionId is placed into the URL, while userId and optionId travel as form parameters,
        // with optionId converted to a string.
        OkHttpUtils.post().url(URLConstant.getQuestionnaireAnswerDetail(questionId))
                .addParams("userId", userId)
                .addParams("optionId", String.valueOf(optionId))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is only logged, and no view is changed.
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {

                Gson gson = new Gson();
                QuestionnaireUserEntity questionnaireUserEntity = gson.fromJson(response, QuestionnaireUserEntity.class);
                // Gson returns null for an empty body, so this guard stops both an empty reply and
                // a reply without an entity before any view is touched.
                if (questionnaireUserEntity == null || questionnaireUserEntity.getEntity() == null) {
                    Log.e("TAG", "搜索页面数据为空==" + response);
                    return;
                }

                if (isShow) {
                    tv_name.setVisibility(View.VISIBLE);
                    // For example, optionKey "A" and content "Yes" produce the text
                    // "选项：A.Yes【详情】".
                    tv_name.setText("选项：" + questionnaireUserEntity.getEntity().getOption().getOptionKey() + "." + questionnaireUserEntity.getEntity().getOption().getContent() + "【详情】");
                } else {
                    tv_name.setVisibility(View.GONE);
                }

                // A non-empty list shows the list container and replaces the adapter's data. An
                // empty list hides the container and shows rl_no_data instead.
                if (questionnaireUserEntity.getEntity().getUserList().size() != 0) {
                    rl.setVisibility(View.VISIBLE);
                    rl_no_data.setVisibility(View.GONE);
                    rvOrganizationAdapter.setNewData(questionnaireUserEntity.getEntity().getUserList());
                } else {
                    rl.setVisibility(View.GONE);
                    rl_no_data.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    class RvOrganizationAdapter extends BaseQuickAdapter<QuestionnaireUserEntity.EntityBean.UserListBean, BaseViewHolder> {

        public RvOrganizationAdapter(int layoutResId, @Nullable List<QuestionnaireUserEntity.EntityBean.UserListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionnaireUserEntity.EntityBean.UserListBean item) {
            LinearLayout ll = helper.getView(R.id.ll);
            View view1 = helper.getView(R.id.view1);
            View view3 = helper.getView(R.id.view3);
            TextView tv_options = helper.getView(R.id.tv_options);
            TextView tv_statistical = helper.getView(R.id.tv_statistical);

            // Rows are recycled, so every branch sets visibility explicitly. Only position 0 shows
            // the header ll and the top divider view1.
            if (helper.getLayoutPosition() == 0) {
                ll.setVisibility(View.VISIBLE);
                view1.setVisibility(View.VISIBLE);
            } else {
                view1.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
            }
            // The last-row test reads the activity's adapter data size. With 3 users, only
            // position 2 shows view3. With 1 user, position 0 shows ll, view1 and view3 together.
            if (helper.getLayoutPosition() == (rvOrganizationAdapter.getData().size() - 1)) {
                view3.setVisibility(View.VISIBLE);
            } else {
                view3.setVisibility(View.GONE);
            }
            tv_options.setText(item.getUserName());
            // An empty or null answer shows a dash placeholder centred in the cell. Real answer
            // text is left-aligned instead.
            if (!TextUtils.isEmpty(item.getAnswer())) {
                tv_statistical.setText(item.getAnswer());
                tv_statistical.setGravity(Gravity.LEFT);
            } else {
                tv_statistical.setText("—— ——");
                tv_statistical.setGravity(Gravity.CENTER);
            }
        }
    }
}
