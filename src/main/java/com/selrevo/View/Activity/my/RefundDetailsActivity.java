/*
 * Shows refund details for one order and offers two actions: withdrawing the refund request and
 * urging it along. init copies the order data from the launching intent and shows the urge button
 * only when pressMoney is non-zero. Each button sends a POST to a URL built from orderId and
 * reports the JSON reply in a toast; a successful withdrawal also closes the screen. The Unbinder
 * kept from onCreate releases the views in onDestroy.
 */
package com.selrevo.View.Activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.HurryUpDiglog;
import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.hurryUp)
    TextView hurryUp;
    @BindView(R.id.cancelApply)
    TextView cancelApply;

    /**
     * Kept from ButterKnife.bind so onDestroy can clear the bindings.
     */
    private Unbinder bind;
    private int tuikuanStatus;
    private int pressMoney;
    private int orderId;
    private int courseId;
    private String sellType;

    @Override
    protected String getPageName() {
        return "退款详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ButterKnife.bind(this);
        modularTitle.setText("退款详情");
        init();
    }

    private void init() {
        Intent intent = getIntent();
        // Missing extras fall back to these defaults; an orderId of 0 is then sent to the server
        // as it is.
        tuikuanStatus = intent.getIntExtra("tuikuanStatus", 1);
        pressMoney = intent.getIntExtra("pressMoney", 0);
        orderId = intent.getIntExtra("orderId", 0);
        courseId = intent.getIntExtra("courseId", 0);
        sellType = intent.getStringExtra("sellType");

        // INVISIBLE hides the button but keeps its space in the layout, so the other views do not
        // shift.
        if (pressMoney == 0) {
            hurryUp.setVisibility(View.INVISIBLE);
        } else {
            hurryUp.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @OnClick({R.id.iv_back, R.id.cancelApply, R.id.hurryUp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cancelApply:
                revokeApply();
                break;
            case R.id.hurryUp:
                hurryUpApply(orderId);
                break;
        }
    }

    /**
     * Withdraws the refund request for orderId. On success the screen closes and the server
     * message is shown; on failure only the message is shown. A body that is not JSON, or that
     * lacks "success" or "message", is only logged.
     */
    private void revokeApply() {
        OkHttpUtils.post()
                .url(URLConstant.revokeTuiKuanApply(orderId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(context, "网络连接失败，请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean isSuccess = jsonObject.getBoolean("success");

                            if (isSuccess) {
                                finish();
                                ToastUtil.show(context, jsonObject.getString("message"));
                            } else {
                                ToastUtil.show(context, jsonObject.getString("message"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Asks the server to hurry the refund; the parameter shadows the field but carries the same
     * value, passed from onViewClicked.
     */
    private void hurryUpApply(int orderId) {
        OkHttpUtils.post()
                .url(URLConstant.hurryUpApply(String.valueOf(orderId)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(context, "网络连接失败，请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean isSuccess = jsonObject.getBoolean("success");
                            // entity is read only on success. A failure shows the server message.
                            if (isSuccess) {
                                JSONObject entity = jsonObject.getJSONObject("entity");
                                // A collectionMoney of 0 shows a dialog, 1 shows a toast, and any
                                // other value shows nothing.
                                int collInt = entity.getInt("collectionMoney");
                                if (collInt == 0) {
                                    final HurryUpDiglog diglog = new HurryUpDiglog(context).builder();
                                    // Made non-cancelable before it is shown; the delayed task
                                    // below is what closes it.
                                    diglog.setCancelable(false).builder().show();
                                    // 两秒后自动关闭提示框
                                    new Handler().postDelayed(new Runnable() {
                                        // Runs on the looper of the thread that created the
                                        // Handler, 2000 ms after it is posted.
                                        public void run() {
                                            diglog.dismiss();

                                        }
                                    }, 2000);

                                } else if (collInt == 1) {

                                    ToastUtil.show(context, "催单成功");
                                }
                            } else {
                                ToastUtil.show(context, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

}
