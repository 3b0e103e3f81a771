/*
 * Shows the add-shop screen, driven by an integer channel code instead of a string. onCreate reads
 * EXTRA_CHANNEL, which defaults to CHANNEL_ALL. Code 0 shows all five platform panels with the
 * add-shop text; codes 1 to 5 show a single panel with the expiry text. Only the back button has
 * an action in onClick. authShop posts the user id and channel to an address that ends in the
 * channel, and shows the server message as a toast if the reply reports failure.
 */
package com.selrevo.View.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class ShopAuthorizeActivity extends BaseActivity {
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

    /*
        所有平台，或0表示尚未添加店铺
     */
    public static final int CHANNEL_ALL = 0;
    /*
        阿里巴巴
     */
    public static final int CHANNEL_1688 = 1;
    /*
        淘宝
     */
    public static final int CHANNEL_TAO = 2;
    /*
        京东
     */
    public static final int CHANNEL_JD = 3;
    /*
        拼多多
     */
    public static final int CHANNEL_PDD = 4;
    /*
        天猫
     */
    public static final int CHANNEL_TMALL = 5;

    /**
     * The same key is used by getParamIntent to write the code and by onCreate to read it.
     */
    public static final String EXTRA_CHANNEL = "channel";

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

        // 店铺类型
        Intent intent = getIntent();
        // A missing extra falls back to CHANNEL_ALL, so the screen shows its add-shop form.
        int channel = intent.getIntExtra(EXTRA_CHANNEL, CHANNEL_ALL);

        switch (channel) {
            case CHANNEL_ALL:
                one688Layout.setVisibility(View.VISIBLE);
                taoLayout.setVisibility(View.VISIBLE);
                jdLayout.setVisibility(View.VISIBLE);
                pddLayout.setVisibility(View.VISIBLE);
                tmallLayout.setVisibility(View.VISIBLE);
                break;
            case CHANNEL_1688:
                one688Layout.setVisibility(View.VISIBLE);
                break;
            case CHANNEL_TAO:
                taoLayout.setVisibility(View.VISIBLE);
                break;
            case CHANNEL_JD:
                jdLayout.setVisibility(View.VISIBLE);
                break;
            case CHANNEL_PDD:
                pddLayout.setVisibility(View.VISIBLE);
                break;
            case CHANNEL_TMALL:
                tmallLayout.setVisibility(View.VISIBLE);
                break;
            // Codes outside 0 to 5 show no panel, but because they are not 0 they still get the
            // expiry text below. For example, code 9 gives an empty screen with the expiry
            // message.
            default:
                break;
        }

        // Example: code 0 shows the add-shop text with the bottom hint visible; code 3 shows the
        // expiry text with the hint hidden.
        if (channel == CHANNEL_ALL) {
            // 未添加店铺
            topTV.setText("添加店铺，免费查看店铺运营数据");
            bottomTV.setVisibility(View.VISIBLE);
        }
        else {
            // 管理平台授权到期
            topTV.setText("授权已过期，请重新登录账户");
            bottomTV.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_back, R.id.btn_1688, R.id.btn_tao, R.id.btn_jd, R.id.btn_pdd, R.id.btn_tmall})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // 返回
                finish();
                break;
            case R.id.btn_1688:
                // 1688
                break;
            case R.id.btn_tao:
                // 淘宝
                break;
            case R.id.btn_jd:
                // 京东
                break;
            case R.id.btn_pdd:
                // 拼多多
                break;
            case R.id.btn_tmall:
                // 天猫
                break;
            default:
                break;
        }
    }

    /*
        店铺授权
     */
    private void authShop(String userId, String channel) {
        // The channel is appended to the path and is also sent again as a form parameter.
        OkHttpUtils.post().url("https://app.shopdata.example/webapp/operation/auth/url/" + channel)
                .addParams("userId", userId)
                .addParams("channel", channel)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(context, "网络异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optBoolean yields false when the key is missing, so a reply without
                    // "success" is treated as a failure and its message is toasted.
                    boolean success = jsonObject.optBoolean("success");
                    String message = jsonObject.optString("message");

                    // A successful reply produces no visible change on this screen.
                    if (!success) {
                        ToastUtil.show(context, message);
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, "解析错误");
                }
            }
        });
    }

    /**
     * Stores the integer channel code under EXTRA_CHANNEL, where onCreate reads it.
     */
    public static Intent getParamIntent(Context context, int channel) {
        Intent intent = new Intent(context, ShopAuthorizeActivity.class);
        intent.putExtra(EXTRA_CHANNEL, channel);
        return intent;
    }
}
