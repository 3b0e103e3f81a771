/*
 * Confirms and pays for a consultation order with an expert, in one of two modes chosen by the
 * orderId extra. With an existing order, init fetches its details through getOrderInfo and
 * filldata shows them. Without one (orderId -1), the submit button first creates the order through
 * SubmitOrder, which then fetches the same details. Once orderInfoBean is loaded, submit opens
 * PayPopWindow with a payment deadline 30 minutes after the order's creation time. A
 * "WXPaySuccess" MessageEvent received over EventBus moves the step bar to step 3 and swaps the
 * submit button for startZiXun, which opens the chat screen.
 */
package com.selrevo.expert.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.OrderInfoBean;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.View.Activity.ExpertChatActivity;
import com.selrevo.expert.Bean.ExpertDetailBean;
import com.selrevo.expert.ExpertView.PayPopuView;
import com.selrevo.expert.custom.StepView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下单
 */
public class DownOrderActivity extends BaseActivity {
    @BindView(R.id.StepView)
    StepView StepView;
    @BindView(R.id.downOrderTime)
    TextView downOrderTime;
    @BindView(R.id.goods_head)
    ImageView goodsHead;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.orderNum)
    TextView orderNum;
    @BindView(R.id.orderPrice)
    TextView orderPrice;
    @BindView(R.id.relPrice)
    TextView relPrice;
    @BindView(R.id.startZiXun)
    TextView startZiXun;
    @BindView(R.id.submitOrder)
    TextView submitOrder;
    /**
     * Released in onDestroy; unbinding nulls every bound view field.
     */
    private Unbinder bind;
    private SharedPreferences sharedPreferences;
    private String userId;
    private PayPopuView payPopuView;
    private String gname;
    private ExpertDetailBean expertDetailBean;
    /**
     * -1 means no order exists yet, which makes the submit button create one; it is later
     * overwritten by the intent extra, the addOrder response, the fetched details and the payment
     * popup.
     */
    private int orderId = -1;
    /**
     * Sent as payType with every addOrder request; nothing in this class changes it.
     */
    private String payType = "WEIXIN";
    /**
     * Null until getOrderInfo succeeds; while it is null, tapping submit with an existing orderId
     * does nothing.
     */
    private OrderInfoBean orderInfoBean;
    /**
     * Sent as otherId when creating the order and as the expert id to the payment popup; -1 when
     * the intent carries none.
     */
    private int expertId = -1;
    /**
     * Forwarded unchanged to the chat screen, as is gname.
     */
    private String targetId;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.topbar)
    RelativeLayout topbar;

    @Override
    public int getLayoutId() {
        return R.layout.down_order_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before init, which writes to modularTitle and StepView.
        bind = ButterKnife.bind(this);
        // Registration lets Event receive the payment result; onDestroy undoes it.
        EventBus.getDefault().register(this);
        init();
    }

    public void init() {
        modularTitle.setText("确认订单");
        String[] titles = {"选择行家", "确认订单", "完成支付", "进行咨询"};
        StepView.setTitles(titles);
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        // Falls back to Constant.USER_DEFULT when no user id is stored.
        userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        Intent intent = getIntent();
        orderId = intent.getIntExtra("orderId", -1);
        expertId = intent.getIntExtra("expertId", -1);
        targetId = intent.getStringExtra("targetId");
        gname = intent.getStringExtra("name");
        expertDetailBean = (ExpertDetailBean) intent.getSerializableExtra("expertInfo");
        // An order handed in (from the consult list) is shown and paid from its details.
        if (orderId != -1) {
            getOrderInfo();
        }
    }

    //获取订单详情
    private void getOrderInfo() {
        // Posts to the details URL built from the current orderId; a network error is only logged,
        // leaving orderInfoBean as it was.
        OkHttpUtils.post()//
                .url(URLConstant.getOrderInfo(orderId + ""))//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("onResponse", "onResponse: " + e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("onResponse", "onResponse: " + response);
                        Gson gson = new Gson();
                        OrderInfoBean bean = gson.fromJson(response, OrderInfoBean.class);

                        // goodsName is nulled by unbind in onDestroy, so a response arriving after
                        // the screen is destroyed is dropped instead of writing to released views.
                        if (bean.isSuccess() == true && goodsName != null) {
                            orderInfoBean = bean;
                            filldata(orderInfoBean);
                        }
                    }
                });
    }

    //填充订单信息
    private void filldata(OrderInfoBean orderInfoBean) {
        // The stored picture path is appended to a fixed host prefix.
        MyGlideImageLoader.getInstance().displayImage("https://shop.example/" + orderInfoBean.getEntity().getPic(), R.mipmap.my_user, goodsHead);
        goodsPrice.setText("¥" + orderInfoBean.getEntity().getPrice());
        goodsName.setText(orderInfoBean.getEntity().getName());
        orderPrice.setText("¥" + orderInfoBean.getEntity().getPrice());
        orderNum.setText(orderInfoBean.getEntity().getOrder().getOrderNo() + "");
        downOrderTime.setText(orderInfoBean.getEntity().getOrder().getCreateTime() + "");
        // Adopts the server's order id so later payment and chat use it.
        orderId = orderInfoBean.getEntity().getOrder().getOrderId();
    }

    @OnClick({R.id.iv_back, R.id.startZiXun, R.id.submitOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.startZiXun:
                goChatPage();
                break;
            case R.id.submitOrder:
                // No order yet: create one for this expert, passing the literal order type and
                // flag values shown.
                if (orderId == -1) {
                    SubmitOrder(userId, expertId + "", payType, "ZIXUN", "6", "5");
                } else {
                    if (orderInfoBean != null) {
                        // Payment deadline is createTime parsed with the given pattern plus
                        // 1,800,000 ms, which is 30 minutes: an order created at time T must be
                        // paid by T + 30 min.
                        long longPayTime = Utils.DateToMillisecond("yyyy-MM-dd HH:mm:ss", orderInfoBean.getEntity().getOrder().getCreateTime()) + 1800000;
                        PayPopWindow(expertId + "", orderInfoBean.getEntity().getPrice(), longPayTime, orderId);
                    }
                }

                break;
        }
    }

    /**
     * Creates the order on the server. courseId travels as otherId and bargainPublishId is always
     * "0"; a token and its time from URLConstant accompany the request.
     */
    public void SubmitOrder(String userId, String courseId, String payType, String orderType, String type, String isshangcheng) {
        String token = URLConstant.getToken();
        String tokentime = URLConstant.getTime();
        OkHttpUtils.post()//
                .url("https://shop.example/webapp/addOrder?")//
                .addParams("token", token)//
                .addParams("tokenTime", tokentime)//
                .addParams("userId", userId)//
                .addParams("bargainPublishId", "0")//
                .addParams("payType", payType)//
                .addParams("orderType", orderType)//
                .addParams("otherId", courseId)//
                .addParams("type", type)//
                .addParams("isshangcheng", isshangcheng)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "提交订单联网失败==" + e);
                        Toast.makeText(context, "提交订单联网失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject = null;
                        JSONObject entity = null;
                        try {
                            jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            // On success the new orderId is stored and getOrderInfo reloads
                            // details asynchronously. The relabelled button therefore opens the
                            // payment popup only after orderInfoBean arrives; until then a tap
                            // does nothing.
                            if (success == true) {
                                entity = jsonObject.getJSONObject("entity");
                                orderId = entity.getInt("orderId");
                                getOrderInfo();
                                submitOrder.setText("确认支付");
                                ToastUtil.show(context, "订单创建成功");
                                StepView.setCurrentStep(2);
                            } else {
                                ToastUtil.show(context, "订单创建失败，请稍后重试");
                            }
                        } catch (JSONException e) {
                            // A response that is not JSON, or lacks success, entity or orderId,
                            // lands here: it is printed, no toast is shown, and orderId keeps its
                            // earlier value.
                            e.printStackTrace();
                        }

                        Log.e("onResponse", "onResponse: " + response);
                    }
                });
    }

    //跳转聊天
    private void goChatPage() {
        // Passes the chat target, the current orderId (possibly -1) and the name, then finishes so
        // that back does not return to this screen.
        Intent intent = new Intent(getBaseContext(), ExpertChatActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("name", gname);
        startActivity(intent);
        finish();
    }

    //支付弹窗
    private void PayPopWindow(String eid, float price, long payTime, int orderId) {
        // The popup receives the orderId, expert id, price and deadline, and is shown at the
        // bottom of the view with id rl.
        payPopuView = new PayPopuView(context, orderId, eid, price, payTime, PayPopuView.SECOND_EXPERT);
        payPopuView.setAnimationStyle(R.style.popup_slide);
        payPopuView.showAtLocation((View) findViewById(R.id.rl), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 支付结果处理
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void Event(MessageEvent messageEvent) {
        // Any other message, or a success event arriving before a popup was ever shown here, is
        // ignored.
        if (messageEvent.getMessage().equals("WXPaySuccess") && payPopuView != null) {
            // Takes the order id from the popup that handled the payment.
            orderId = payPopuView.getOrderId();
            // After a 500 ms delay, dismisses the popup, advances the step bar to step 3 and swaps
            // submit for the start-consultation button.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    payPopuView.dismiss();
                    StepView.getCurrentStep();
                    StepView.setCurrentStep(3);
                    startZiXun.setVisibility(View.VISIBLE);
                    submitOrder.setVisibility(View.GONE);
                }
            }, 500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields; unregistering stops further payment events from
        // reaching this instance.
        bind.unbind();
        EventBus.getDefault().unregister(this);
    }
}
