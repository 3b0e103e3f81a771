/*
 * Shows the refund details of one order. The state extra picks which of two status panels is
 * visible, and the orderId extra is sent to the order-info endpoint, whose JSON answer fills in
 * the order number and the amount. Both back controls close the screen.
 */
package com.selrevo.View.Activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.OrderInfoBean;
import com.selrevo.R;
import com.selrevo.Utils.URLConstant;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 退款详情 of a consultation order: "state" 2 is 退款中 and 3 is 退款完成; the order number and
 * the amount come from the order ("orderId").
 */
public class TuikuanActivity extends BaseActivity {

    @BindView(R.id.lly_tuikuanzhong)
    LinearLayout llyTuikuanzhong;
    @BindView(R.id.lly_tuikuanwancheng)
    LinearLayout llyTuikuanwancheng;
    @BindView(R.id.dingdanbianhao)
    TextView dingdanbianhao;
    @BindView(R.id.jine)
    TextView jine;
    @BindView(R.id.ibtn_back)
    ImageButton ibtnBack;
    @BindView(R.id.ibtn_back_1)
    RelativeLayout ibtnBack1;
    @BindView(R.id.title_userInfo)
    TextView titleUserInfo;

    @Override
    protected String getPageName() {
        return "退款详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tuikuan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, because binding searches the window and fails on any required
        // view that is not yet there.
        ButterKnife.bind(this);
        titleUserInfo.setText("退款详情");
        Intent intent = getIntent();
        // A missing extra counts as 2; any value other than 2 or 3 hides both panels.
        int state = intent.getIntExtra("state", 2);
        llyTuikuanzhong.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        llyTuikuanwancheng.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        // A missing orderId is still sent, as "-1".
        getOrderInfo(intent.getIntExtra("orderId", -1));
    }

    /**
     * The id is appended to the URL as text. The result arrives through the callback and fills the
     * views only when the answer parses and reports success.
     */
    private void getOrderInfo(int orderId) {
        OkHttpUtils.post()
                .url(URLConstant.getOrderInfo(orderId + ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request is only logged; the number and amount stay as the
                        // layout set them.
                        Log.e("TuikuanActivity", "getOrderInfo: " + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Gson returns null for an empty body, which the null check below handles.
                        OrderInfoBean orderInfoBean = new Gson().fromJson(response, OrderInfoBean.class);
                        if (orderInfoBean != null && orderInfoBean.isSuccess()) {
                            // Concatenating with "" turns the order number into text, whatever its
                            // type.
                            dingdanbianhao.setText(orderInfoBean.getEntity().getOrder().getOrderNo() + "");
                            // The currency sign is put in front of the price as returned, with no
                            // formatting.
                            jine.setText("¥" + orderInfoBean.getEntity().getPrice());
                        }
                    }
                });
    }

    @OnClick({R.id.ibtn_back, R.id.ibtn_back_1})
    public void onViewClicked(View view) {
        // Both the image button and the back bar only finish the activity.
        finish();
    }
}
