package com.selrevo.View.Activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.BanbenEntity;
import com.selrevo.Presenter.AboutPresenter;
import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_about_name)
    TextView tvAboutName;
    @BindView(R.id.tv_about_content)
    TextView tvAboutContent;
    @BindView(R.id.about_name)
    TextView aboutName;
    @BindView(R.id.tv_about_copyright)
    TextView tvAboutCopyright;

    AboutPresenter presenter;

    @Override
    protected String getPageName() {
        return "关于我们";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before init() and before the request below, because both lead to
        // code that writes into the bound views.
        ButterKnife.bind(this);
        // The presenter is created before init(), which calls it straight away.
        presenter = new AboutPresenter(this);
        init();

        //获取版本信息更新
        OkHttpUtils.get().url("https://app.portal.example/webapp/websiteProfile/info?type=appAboutUs").build().execute(new
                StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Gson gson = new Gson();
                        // Gson can give null for an empty body, and the entity object may be
                        // absent; in either case the method returns and the content view keeps
                        // whatever text it already had.
                        BanbenEntity entity = gson.fromJson(response, BanbenEntity.class);
                        if (entity == null || entity.getEntity() == null) {
                            return;
                        }
                        content.setText(entity.getEntity().getAndroid_upInfo());
                    }
                });

    }


    /**
     * 初始化数据
     */
    private void init() {
        presenter.getAboutInfo();
    }

    /**
     * 获取关于我们的信息
     *
     * @param response
     */
    public void getAboutInfoResult(String response) {
        try {
            // If "success" is missing or is not a boolean, a JSONException is thrown and caught
            // below, and no view changes.
            JSONObject jsonObject = new JSONObject(response);
            boolean isSuccess = jsonObject.getBoolean("success");
            if (isSuccess) {
                //获取信息成功
                String entity = jsonObject.getString("entity");
                // The entity is read with getString and parsed again, which accepts either a
                // nested object or JSON-encoded text.
                JSONObject aboutEntity = new JSONObject(entity);
                // Each getString throws if its key is missing, and all four setText calls come
                // after the four reads, so one absent key, for example "IcpFiling", leaves all
                // four views unchanged.
                String version = aboutEntity.getString("android_remarks");
                String description = aboutEntity.getString("description");
                String IcpFiling = aboutEntity.getString("IcpFiling");
                String copyright = aboutEntity.getString("copyright");
                tvVersion.setText(version);
                tvAboutContent.setText(description);
                tvAboutName.setText(IcpFiling);
                tvAboutCopyright.setText(copyright);

            } else {
                //获取信息失败
                ToastUtil.show(AboutActivity.this, jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @OnClick({R.id.ibtn_about_back, R.id.fuwuxieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_about_back:
                finish();
                break;
            case R.id.fuwuxieyi:
                startActivity(new Intent(AboutActivity.this, FuWuXieYiActivity.class));
                break;
        }
    }
}
