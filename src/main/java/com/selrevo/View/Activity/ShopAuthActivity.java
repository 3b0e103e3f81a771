/*
 * Shows the add-shop or re-authorize screen for one of five selling platforms. onCreate reads the
 * stored user id and the required shop_channel extra. A recognised channel shows only its panel
 * with an expiry message. Any other value asks the server for the channel list and reveals a panel
 * for each listed channel. A platform button calls shopAuth, which posts the user id and opens the
 * returned address through an ACTION_VIEW intent. When a later intent carrying shopId reaches
 * onNewIntent, the screen returns RESULT_OK and closes.
 */
package com.selrevo.View.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.ObjectBean;
import com.selrevo.Entity.ObjectListBean;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Objects;

import okhttp3.Call;

public class ShopAuthActivity extends BaseActivity {
    /**
     * Within this file, the platform panels are only ever set to VISIBLE, either in onCreate or by
     * the channel-list response.
     */
    @BindView(R.id.fl_1688)
    ViewGroup one688Layout;
    @BindView(R.id.fl_tao)
    ViewGroup taoLayout;
    @BindView(R.id.fl_jd)
    ViewGroup jdLayout;
    @BindView(R.id.fl_pdd)
    ViewGroup pddLayout;
    @BindView(R.id.fl_tmall)
    ViewGroup tmallLayout;
    @BindView(R.id.tv_top)
    TextView topTV;
    @BindView(R.id.tv_bottom)
    TextView bottomTV;
    @BindView(R.id.modular_Title)
    TextView modularTitleTV;

    /**
     * Read once in onCreate; null means no stored login, which shopAuth checks before sending any
     * request.
     */
    private String currentUserId;

    @Override
    protected String getPageName() {
        return "添加店铺";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_authorize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // 标题栏
        modularTitleTV.setText("添加店铺");

        //  读取当前用户的id
        LocalStore localStore = new LocalStore(context);
        // Looks up the "userid" key in the local store's shared preferences, with null as the
        // default when the key is absent.
        currentUserId = localStore.LocalShared().getString("userid", null);

        // 店铺类型
        Intent intent = getIntent();
        String channel = intent.getStringExtra("shop_channel");

        // requireNonNull throws if the shop_channel extra is missing, so callers should build the
        // intent with getParamIntent.
        switch (Objects.requireNonNull(channel)) {
            case "ALIBABA":
                // 阿里
                one688Layout.setVisibility(View.VISIBLE);
                // Re-authorization case: one platform panel is shown, the expiry text goes on top,
                // and the bottom hint is hidden. The next four cases repeat this for their own
                // panel.
                topTV.setText("授权已过期，请重新登录账户");
                bottomTV.setVisibility(View.GONE);
                break;
            case "TAO_BAO":
                // 淘宝
                taoLayout.setVisibility(View.VISIBLE);
                topTV.setText("授权已过期，请重新登录账户");
                bottomTV.setVisibility(View.GONE);
                break;
            case "JING_DONG":
                // 京东
                jdLayout.setVisibility(View.VISIBLE);
                topTV.setText("授权已过期，请重新登录账户");
                bottomTV.setVisibility(View.GONE);
                break;
            case "PIN_DUO_DUO":
                // 拼多多
                pddLayout.setVisibility(View.VISIBLE);
                topTV.setText("授权已过期，请重新登录账户");
                bottomTV.setVisibility(View.GONE);
                break;
            case "TIAN_MAO":
                // 天猫
                tmallLayout.setVisibility(View.VISIBLE);
                topTV.setText("授权已过期，请重新登录账户");
                bottomTV.setVisibility(View.GONE);
                break;
            default:
                // 其他类型
                getChannelList();

                topTV.setText("添加店铺，免费查看店铺运营数据");
                bottomTV.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only an intent carrying a shopId extra counts as the authorization result; without one,
        // nothing changes and the screen stays open.
        String shopId = intent.getStringExtra("shopId");

        if (shopId != null) {
            // 授权成功，返回结果
            ToastUtil.show(context, "授权成功");
            // The result intent is built from the received intent, so the caller gets its extras,
            // including shopId.
            setResult(RESULT_OK, new Intent(intent));
            finish();
        }
    }

    @OnClick({R.id.rl_back, R.id.btn_1688, R.id.btn_tao, R.id.btn_jd, R.id.btn_pdd, R.id.btn_tmall})
    public void onClick(View view) {
        // Each platform button passes the same channel string that onCreate's switch recognises.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_1688:
                // 阿里
                shopAuth("ALIBABA");
                break;
            case R.id.btn_tao:
                // 淘宝
                shopAuth("TAO_BAO");
                break;
            case R.id.btn_jd:
                // 京东
                shopAuth("JING_DONG");
                break;
            case R.id.btn_pdd:
                // 拼多多
                shopAuth("PIN_DUO_DUO");
                break;
            case R.id.btn_tmall:
                // 天猫
                shopAuth("TIAN_MAO");
                break;
            default:
                break;
        }
    }

    /*
        获取管理平台列表
     */
    private void getChannelList() {
        // A network failure only shows a toast, and panel visibility stays as it was.
        OkHttpUtils.get().url("https://app.shopdata.example/webapp/operation/channel/list").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(context, "网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Any exception while parsing or reading the entity list, including a null
                    // list, ends in the parse-error toast below.
                    ObjectListBean bean = new Gson().fromJson(response, ObjectListBean.class);

                    if (bean.success) {
                        // 成功，显示管理平台列表
                        if (bean.entity.contains("ALIBABA")) {
                            one688Layout.setVisibility(View.VISIBLE);
                        }
                        if (bean.entity.contains("TAO_BAO")) {
                            taoLayout.setVisibility(View.VISIBLE);
                        }
                        if (bean.entity.contains("JING_DONG")) {
                            jdLayout.setVisibility(View.VISIBLE);
                        }
                        if (bean.entity.contains("PIN_DUO_DUO")) {
                            pddLayout.setVisibility(View.VISIBLE);
                        }
                        if (bean.entity.contains("TIAN_MAO")) {
                            tmallLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ToastUtil.show(context, bean.message);
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "解析错误");
                }
            }
        });
    }

    /*
        获取授权地址
     */
    private void shopAuth(String channel) {
        // Without a stored user id, no request is sent.
        if (currentUserId == null) {
            ToastUtil.show(context, "请先登录");
            return;
        }
        // The request address depends on the channel and comes from URLConstant; the user id is
        // sent as a form parameter.
        OkHttpUtils.post().url(URLConstant.getShopAuthUrl(channel)).addParams("userId", currentUserId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(context, "网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ObjectBean bean = new Gson().fromJson(response, ObjectBean.class);

                    if (bean.success) {
                        // 成功，跳到授权地址
                        Uri uri = Uri.parse((String) bean.entity);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                    else {
                        ToastUtil.show(context, bean.message);
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "解析错误");
                }
            }
        });
    }

    /**
     * Builds the launching intent with the shop_channel extra that onCreate requires.
     */
    public static Intent getParamIntent(Context context, String channel) {
        Intent intent = new Intent(context, ShopAuthActivity.class);
        intent.putExtra("shop_channel", channel);
        return intent;
    }
}
