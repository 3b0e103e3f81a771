/*
 * Shows one option of an organization vote and the users who chose it. onCreate binds the views,
 * reads the option id from the launching intent, sets up a list with an empty adapter and then
 * requests the option's voters. The response fills the option label, the vote count and the
 * adapter. Each list row shows a user's avatar, name and trimmed creation time.
 */
package com.selrevo.View.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.selrevo.Entity.VoteUserEntity;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.URLConstant;
import com.selrevo.customView.CircleImageView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class OrganizationVoteOptionsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.tv_options)
    TextView tv_options;
    @BindView(R.id.tv_options1)
    TextView tv_options1;
    @BindView(R.id.rv_organization_list)
    RecyclerView rv_organization_list;

    /**
     * Created in onCreate with no data and refilled through setNewData when getVoteUser's response
     * arrives.
     */
    private RvOrganizationAdapter rvOrganizationAdapter;


    @Override
    protected String getPageName() {
        return "查看选项页";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_organization_vote_options;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A missing extra gives 0, which is still sent to the server as the option id.
        int optionId = getIntent().getIntExtra("optionId", 0);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        modularTitle.setText("查看选项");
        rv_organization_list.setLayoutManager(new LinearLayoutManager(this));
        // Null data gives the adapter an empty list until the response arrives.
        rvOrganizationAdapter = new RvOrganizationAdapter(R.layout.item_organization_vote_user, null);
        rv_organization_list.setAdapter(rvOrganizationAdapter);
        getVoteUser(optionId);
    }

    private void getVoteUser(int optionId) {
        // Posts optionId as a form parameter; on failure only a log line is written and the page
        // stays empty.
        OkHttpUtils.post().url(URLConstant.getVoteUser())
                .addParams("optionId", String.valueOf(optionId))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "搜索页面联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                VoteUserEntity voteUserEntity = gson.fromJson(response, VoteUserEntity.class);
                // Gson returns null for an empty body, so both a null result and a missing entity
                // end here without touching the views.
                if (voteUserEntity == null || voteUserEntity.getEntity() == null) {
                    Log.e("TAG", "搜索页面数据为空==" + response);
                    return;
                }
                // The label joins option key and content with a dot, e.g. key A and content Yes
                // give 选项：A.Yes.
                tv_options.setText("选项："+voteUserEntity.getEntity().getOptionKey()+"."+voteUserEntity.getEntity().getContent());
                tv_options1.setText("共有"+voteUserEntity.getEntity().getVoteCount()+"人选此项");
                // setNewData replaces the adapter's rows with the user list and refreshes the
                // list.
                rvOrganizationAdapter.setNewData(voteUserEntity.getEntity().getUserList());
            }
        });
    }


    /**
     * Binds each VoteUserEntity user entry to one item_organization_vote_user row.
     */
    class RvOrganizationAdapter extends BaseQuickAdapter<VoteUserEntity.EntityBean.UserListBean, BaseViewHolder> {
        public RvOrganizationAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VoteUserEntity.EntityBean.UserListBean item) {
            CircleImageView sendPostPic = helper.getView(R.id.sendPostPic);
            TextView sendPostName = helper.getView(R.id.sendPostName);
            TextView sendPostTime = helper.getView(R.id.sendPostTime);
            // An empty profile shows the placeholder. A value containing "https" is
            // loaded as is, and any other value is treated as a path under the media host.
            if (!TextUtils.isEmpty(item.getProfile())) {
                if (item.getProfile().contains("https")) {
                    MyGlideImageLoader.getInstance().displayImage(item.getProfile(), sendPostPic);
                } else {
                    MyGlideImageLoader.getInstance()
                            .displayImage("https://media.example/" + item.getProfile(), sendPostPic);
                }
            } else {
                MyGlideImageLoader.getInstance().displayImage(R.drawable.placeholder, sendPostPic);
            }
            // An empty user name clears the previous text in a recycled row.
            if (!TextUtils.isEmpty(item.getUserName())) {
                sendPostName.setText(item.getUserName());
            } else {
                sendPostName.setText("");
            }
            // Drops the last three characters of the creation time; for a value ending in HH:mm:ss
            // this removes the seconds, e.g. 12:30:45 becomes 12:30.
            sendPostTime.setText(item.getCreateTime().substring(0, item.getCreateTime().length() - 3));
        }
    }

}
