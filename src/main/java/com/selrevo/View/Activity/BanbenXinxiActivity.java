/*
 * Shows version information. onCreate binds the two text views and sends one GET request, and the
 * response's Android remarks and update info fill those views. A network error shows a toast.
 * Either of two back controls closes the screen.
 */
package com.selrevo.View.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.BanbenEntity;
import com.selrevo.R;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class BanbenXinxiActivity extends BaseActivity {

    @BindView(R.id.banbenhao)
    TextView banbenhao;
    @BindView(R.id.content)
    TextView content;

    @Override
    protected String getPageName() {
        return "版本说明";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_banben;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens before the request is sent, so the views the callback writes to are
        // already assigned when the response arrives.
        ButterKnife.bind(this);

        OkHttpUtils.get().url("https://app.shop-portal.example/webapp/websiteProfile/info?type=appAboutUs").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(BanbenXinxiActivity.this, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                BanbenEntity banbenEntity = gson.fromJson(response, BanbenEntity.class);
                // A null body or a missing entity leaves both views as laid out, rather than
                // calling getters on null.
                if (banbenEntity == null || banbenEntity.getEntity() == null) {
                    return;
                }
                banbenhao.setText(banbenEntity.getEntity().getAndroid_remarks());
                content.setText(banbenEntity.getEntity().getAndroid_upInfo());
            }
        });


    }

    @OnClick({R.id.ibtn_banben_back, R.id.ibtn_banben_back_1})
    public void onViewClicked(View view) {
        // Both ids do the same thing, so tapping either back element closes the screen.
        switch (view.getId()) {
            case R.id.ibtn_banben_back:
                finish();
                break;
            case R.id.ibtn_banben_back_1:
                finish();
                break;
        }
    }

}
