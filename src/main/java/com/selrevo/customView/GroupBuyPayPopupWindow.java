/*
 * Shows a purchase popup where the user picks a quantity and pays through WeChat Pay. Tapping
 * submit reads the stored user id and sends a join request with the count. If that succeeds, a
 * second request creates the order, and the payment fields in its reply are handed to the WeChat
 * SDK. The quantity counter and the host activity's window attributes are shared state. The window
 * is dimmed when the popup is shown and restored on every dismiss. The context passed in must be
 * an Activity.
 */
package com.selrevo.customView;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Unbinder;

import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupBuyPayPopupWindow extends PopupWindow implements View.OnClickListener {

    private TextView btnSave, btnCancel, buyCountV, submitPayV;
    private ImageView closeV, reduceV, plusV;
    private TextView depositV;
    private ImageView groupPicV;
    private Unbinder bind;
    private popupOnClickListener onClickListener;
    /**
     * Quantity the user chose. It starts at 1, the minus button never takes it below 1, and the
     * plus button has no upper check.
     */
    int buyNum = 1;

    private Activity activity;

    /**
     * Captured once from the activity window, and the same object is changed and written back on
     * each show and dismiss to switch the dim on and off.
     */
    private WindowManager.LayoutParams layoutParams;

    public GroupBuyPayPopupWindow(Context context) {
        this(context, null);
    }

    public GroupBuyPayPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupBuyPayPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast fails with ClassCastException if the popup is built from a context that is not
        // an Activity.
        activity = (Activity) context;
        layoutParams = activity.getWindow().getAttributes();
        init(context);

    }

    public void setonclick(popupOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.popup_group_pay, null);
        this.setContentView(view);
        initView(view);
        // Focus lets the popup receive touch and key events. Touches outside its bounds then
        // arrive as ACTION_OUTSIDE in the interceptor below.
        this.setFocusable(true);
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Outside touches close the popup through the overridden dismiss, so the window is
                // undimmed. Returning true consumes the event.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    GroupBuyPayPopupWindow.this.dismiss();
                    return true;
                }

                return false;
            }
        });
    }

    private void initView(View view) {
        groupPicV = (ImageView) view.findViewById(R.id.groupPic);
        buyCountV = (TextView) view.findViewById(R.id.buyCount);
        depositV = (TextView) view.findViewById(R.id.deposit);
        reduceV = (ImageView) view.findViewById(R.id.reduce);
        closeV = (ImageView) view.findViewById(R.id.close);
        plusV = (ImageView) view.findViewById(R.id.plus);
        submitPayV = (TextView) view.findViewById(R.id.submitPay);

        //四个控件添加点击监听
        closeV.setOnClickListener(this);
        reduceV.setOnClickListener(this);
        plusV.setOnClickListener(this);
        submitPayV.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.reduce:

                // At the minimum the button only shows a toast. For example, 2 becomes 1 on the
                // first tap, and a second tap leaves it at 1.
                if (buyNum <= 1) {
                    ToastUtil.show(view.getContext(), "订购数量不能少于1");
                    return;
                }
                buyNum--;
                buyCountV.setText(String.valueOf(buyNum));
                break;
            case R.id.plus:

                buyNum++;
                buyCountV.setText(String.valueOf(buyNum));
                break;
            case R.id.submitPay:

                // The user id is read at submit time and is "0" when nothing has been stored.
                LocalStore localStore = new LocalStore(activity);
                SharedPreferences localshare = localStore.LocalShared();
                String currentuserid = localshare.getString("userid", "0");

                groupDownOrder(currentuserid, buyNum);
                // This toast appears right away, before the request finishes, because the request
                // below runs asynchronously.
                ToastUtil.show(view.getContext(), "订购数量:" + buyNum);

                break;
            case R.id.close:
                dismiss();
                break;
        }

    }

    private void groupDownOrder(String userid, int groupNum) {

        // GET to the join endpoint built from the user id and quantity. Network errors are only
        // logged, and the user sees nothing.
        OkHttpUtils
                .get()
                .url(URLConstant.joinSpellGroup(userid, groupNum))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("FanJava", "" + e);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        Log.e("FanJava", "" + response);
                        try {
                            // The reply must contain both "message" and "success". A missing key
                            // or malformed JSON lands in the catch and shows the failure toast.
                            JSONObject jsonObject = new JSONObject(response);
                            String message = jsonObject.getString("message");
                            boolean success = jsonObject.getBoolean("success");
                            // Only a true flag moves on to order creation. The user id is read
                            // again from preferences rather than taken from the parameter. When
                            // the flag is false, nothing happens and the popup stays open.
                            if (success) {
                                LocalStore localStore = new LocalStore(activity);
                                SharedPreferences localshare = localStore.LocalShared();
                                String currentuserid = localshare.getString("userid", "0");
                                spellGroupPay(currentuserid);

                                // The popup closes as soon as the order request is sent, without
                                // waiting for its reply.
                                dismiss();
                            }

                        } catch (Exception e) {
                            Log.e("FanJava", "" + e);
                            ToastUtil.show(activity, "订购失败");
                        }

                    }
                });

    }

    /**
     * Creates the order with a token and time from URLConstant plus fixed payment, order-type and
     * item values. The raw reply is passed to submitIndentResult, and network errors are only
     * logged.
     */
    private void spellGroupPay(String userId) {
        String token = URLConstant.getToken();
        String time = URLConstant.getTime();
        OkHttpUtils
                .post()
                .url("https://app.example/webapp/addOrder?")
                .addParams("token", token)
                .addParams("tokenTime", time)
                .addParams("userId", userId)
                .addParams("payType", "WEIXIN")
                .addParams("orderType", "GOOD")
                .addParams("otherId", "20000000")
                .addParams("type", "3")
                .addParams("isshangcheng", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("TAG", "提交订单联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("TAG", "提交订单成功==" + response);
                        submitIndentResult(response);
                    }
                });

    }


    /**
     * 处理提交订单结果
     *
     * @param response
     */
    public void submitIndentResult(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean isSuccess = jsonObject.getBoolean("success");
            if (isSuccess) {
                // Wrapping the value in String.valueOf and reparsing it accepts "entity" whether
                // the server sends a nested object or a JSON string.
                JSONObject entity = new JSONObject(String.valueOf(jsonObject.get("entity")));
                String appid = entity.getString("appid");
                String partnerid = entity.getString("partnerid");
                String prepayid = entity.getString("prepayid");
                String noncestr = entity.getString("noncestr");
                String timestamp = entity.getString("timestamp");
                String sign = entity.getString("sign");
                // All six fields must be present, or JSONException triggers the failure toast. A
                // false "success" is ignored silently.
                weixinPay(appid, partnerid, prepayid, noncestr, timestamp, sign);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(activity, "支付订单创建失败");
        }
    }

    /**
     * 提交订单后，调用微信支付jar包中的方法 服务器端，通过相关的加密算法，返回到客户端，需要这么几个信息
     * 微信appid，商户id，预支付交易会话ID，随机字符串，时间戳，签名
     *
     * @param appid
     * @param partnerid
     * @param prepayid
     * @param noncestr
     * @param timestamp
     * @param sign
     */
    private void weixinPay(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String sign) {
        String weixin_appid = "YOUR_WECHAT_APP_ID";
        // The API is created without an app id and then registered with the constant below. The
        // pay request itself carries the appid returned by the server.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        // 将该app注册到微信
        api.registerApp(weixin_appid);

        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        // WeChat Pay's app SDK expects this fixed package value. The signature from the server is
        // computed over it together with the other fields.
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        api.sendReq(req);
    }

    @Override
    public void dismiss() {

        // Undims the window before closing. The close button, outside touches and a successful
        // join request all end up here.
        cancelbackground();

        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the activity only on this show path, before the popup becomes visible.
        setbackground();

        super.showAtLocation(parent, gravity, x, y);
    }

    private void setbackground() {
        // Setting alpha on the activity window's attributes fades the whole screen behind the
        // popup. cancelbackground sets it back to fully opaque.
        layoutParams.alpha = 0.6f;
        activity.getWindow().setAttributes(layoutParams);

    }

    private void cancelbackground() {
        layoutParams.alpha = 1.0f;
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * 接口,实现父类点击事件
     */
    public interface popupOnClickListener {
        /**
         * Callback that receives the clicked view. It is stored through setonclick.
         */
        void onPopItemClick(View v);
    }
}
