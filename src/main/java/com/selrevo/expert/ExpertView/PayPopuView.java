/*
 * Presents a payment popup over an activity: it dims the activity window while shown and turns a
 * submit tap into an order request whose successful reply launches a WeChat SDK pay request. Each
 * constructor stores Dialogtype plus either Eid, or Qid_or_Eid with price, optionally an existing
 * Orderid and a payment deadline, and then calls init to build and wire the views. onClick reads
 * the user id from local preferences and dispatches on Dialogtype to SubmitPayWenti,
 * SubmitPayDashang, secondPay or CheckUnOverOrder; the resulting POST reply goes to
 * submitIndentResult, which stores orderId and calls weixinPay. When a deadline is given, a
 * Handler ticks a countdown every second and dismisses the popup once it runs out, and dismiss
 * restores the window alpha and stops the ticks.
 */
package com.selrevo.expert.ExpertView;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The popup is its own click listener for the two payment rows, the submit button and the close
 * area.
 */
public class PayPopuView extends PopupWindow implements View.OnClickListener {


    /**
     * Returns the id parsed from the last successful order response, not the Orderid passed to a
     * constructor; it is 0 until such a response arrives.
     */
    public int getOrderId() {
        return orderId;
    }

    /**
     * Written only by submitIndentResult.
     */
    private int orderId = 0;
    /**
     * Created and registered in init; weixinPay sends the pay request through it.
     */
    private IWXAPI api;

    private RelativeLayout rlWeixinSelect;
    private RelativeLayout rlZhifubaoSelect;
    private ImageView ivWeixinSelect;
    private ImageView ivZhifubaoSelect;
    private int mWidth;// 宽
    private int mHeight;// 高度
    private View mConvertView;
    private String Eid;
    private EditText payMoney;
    private Context context;
    private SharedPreferences sharedPreferences;
    private Button submitPay;
    private ProgressDialog progressDialog;
    private WindowManager.LayoutParams layoutParams;
    private Activity activity;

    /**
     * Dialogtype values; onClick picks a request and its orderType, type and isshangcheng
     * parameters from these, and WENTI alone first checks for an unfinished order.
     */
    public static final int DASHANG = 1, WENTI = 0, FIND_EXPERT = 2, FIND_QUESTION = 3, SECOND_WENTI = 4, SECOND_EXPERT = 5;
    private LinearLayout closelayout;
    private int Dialogtype;
    private Handler handler;
    private Runnable update_thread;
    /**
     * -1 means no countdown. Otherwise a constructor stores an absolute deadline in epoch
     * milliseconds, which startCountDown replaces with the remaining milliseconds and then
     * decrements.
     */
    private long cutoffTime = -1;
    private TextView timeShow;
    private TextView text;
    private RelativeLayout timeRL;
    private float price;
    /**
     * Defaults to "WEIXIN"; changed by the payment rows in onClick and sent as the payType
     * parameter on submit.
     */
    private String payType = "WEIXIN";
    /**
     * Sent as otherId by SubmitPayWenti and secondPay.
     */
    private String Qid_or_Eid;
    /**
     * Existing order id re-paid by the SECOND_WENTI and SECOND_EXPERT paths; distinct from
     * orderId.
     */
    private int Orderid;

    /**
     * 打赏用的
     */
    public PayPopuView(Context context, String Eid, int Dialogtype) {
        // Qid_or_Eid stays null, price 0 and cutoffTime -1, so no countdown is shown; only the
        // DASHANG submit path reads Eid.
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException; its window is
        // the one dimmed while the popup shows.
        this.activity = (Activity) context;
        this.Eid = Eid;
        this.Dialogtype = Dialogtype;
        // init has to run last in every constructor, because initViews reads Dialogtype, price and
        // cutoffTime.
        init(context);
    }

    public PayPopuView(Context context, int Orderid, String Qid_or_Eid, float price, int Dialogtype) {
        this.context = context;
        // cutoffTime keeps -1 here, so the timer row is hidden.
        this.Orderid = Orderid;
        this.activity = (Activity) context;
        this.Qid_or_Eid = Qid_or_Eid;
        this.price = price;
        this.Dialogtype =Dialogtype;
        init(context);
    }

    /**
     * 第一次购买
     */
    public PayPopuView(Context context, String Qid_or_Eid, float price, int Dialogtype) {
        this.context = context;
        this.activity = (Activity) context;
        this.Qid_or_Eid = Qid_or_Eid;
        this.price = price;
        this.Dialogtype =Dialogtype;
        init(context);
    }

    /**
     * 带支付截止时间，显示倒计时
     */
    public PayPopuView(Context context,int Orderid, String Qid_or_Eid, float price,long cutoffTime,int Dialogtype) {
        this.context = context;
        this.Orderid = Orderid;
        this.activity = (Activity) context;
        this.Qid_or_Eid = Qid_or_Eid;
        this.price = price;
        this.Dialogtype =Dialogtype;
        this.cutoffTime = cutoffTime;
        // cutoffTime must be set before init, since initViews decides from it whether to start the
        // countdown.
        init(context);
    }


    private void init(Context context) {
        api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WX_APP_ID");
        LocalStore localStore = new LocalStore(context);
        // onClick reads the "userid" entry from these preferences.
        sharedPreferences = localStore.LocalShared();
        Log.e("CombatantInfo12", "CombatantInfoPopupWindow: ");
        //计算PopupWindow的width与height
        calWidthAndHeight(context);
        //获取气泡的布局
        mConvertView = LayoutInflater.from(context).inflate(R.layout.pay_populayout, null);
        //获取布局参数对象
        layoutParams = activity.getWindow().getAttributes();
        //设置布局
        setContentView(mConvertView);
        //设置View的宽与高
        setWidth(mWidth);
        setHeight(mHeight);
        //获取焦点
        setFocusable(true);
        //可触摸
        setTouchable(true);
        //点击外部收起
        setOutsideTouchable(true);
        //设置背景
        setBackgroundDrawable(new BitmapDrawable());
        // Touches outside the popup dismiss it and are consumed; returning false for every other
        // event leaves normal handling in place.
        setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        // initViews later registers the popup itself for this same row, which replaces this
        // listener, so taps on it end up in onClick.
        mConvertView.findViewById(R.id.rl_weixin_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSelect();
                ivWeixinSelect.setBackgroundResource(R.mipmap.checkbox_press);
            }
        });
        // Runs after inflation, since it looks up children of mConvertView.
        initViews(mConvertView);
        initData();
        initEvent();
    }

    private void initData() {
        progressDialog = new ProgressDialog(context);
        Utils.showProgressDialog(progressDialog);
        Utils.exitProgressDialog(progressDialog);
    }

    private void initViews(View ConvertView) {
        closelayout = (LinearLayout) ConvertView.findViewById(R.id.closelayout);
        timeRL = (RelativeLayout) ConvertView.findViewById(R.id.timeRL);
        text = (TextView) ConvertView.findViewById(R.id.text);
        payMoney = (EditText) ConvertView.findViewById(R.id.payMoney);
        ivWeixinSelect = (ImageView) ConvertView.findViewById(R.id.iv_weixin_select);
        ivZhifubaoSelect = (ImageView) ConvertView.findViewById(R.id.iv_zhifubao_select);
        rlWeixinSelect = (RelativeLayout) ConvertView.findViewById(R.id.rl_weixin_select);
        rlZhifubaoSelect = (RelativeLayout) ConvertView.findViewById(R.id.rl_zhifubao_select);
        timeShow = (TextView) ConvertView.findViewById(R.id.timeShow);
        submitPay = (Button) ConvertView.findViewById(R.id.submit_pay);
        // For DASHANG the amount is typed by the user and later sent as dsprice.
        // Other types show the fixed price with a "¥ " prefix.
        if (Dialogtype == DASHANG) {
            text.setText("请输入金额");
            payMoney.setEnabled(true);
        } else {
            // price is a float, so a price of 10 shows as "¥ 10.0" and 9.9 as "¥ 9.9".
            payMoney.setText("¥ " + price);
        }
        rlWeixinSelect.setOnClickListener(this);
        rlZhifubaoSelect.setOnClickListener(this);
        submitPay.setOnClickListener(this);
        closelayout.setOnClickListener(this);
        // -1 is the no-deadline marker from the constructors that take no cutoffTime.
        if (cutoffTime == -1) {
            timeRL.setVisibility(View.GONE);
        } else {
            timeRL.setVisibility(View.VISIBLE);
            startCountDown(cutoffTime);
        }
    }

    private void initEvent() {
    }

    private void calWidthAndHeight(Context context) {
        //获取窗口的管理者
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        //记录设备信息
        DisplayMetrics displayMetrics = new DisplayMetrics();
        //记录
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Full screen width; the height is 60 percent of the screen, e.g. 1920 pixels tall gives
        // 1152.
        mWidth = displayMetrics.widthPixels;
        mHeight = (int) (displayMetrics.heightPixels * 0.6);
    }

    /**
     * 提交信息给后台，生成订单
     */
    public void SubmitPayWenti(String userId, final String courseId, String payType, String orderType, String type, String isshangcheng) {
        // Creates a new order: courseId goes out as otherId and bargainPublishId is always "0". A
        // reply is parsed by submitIndentResult, while a network error only logs and shows a
        // toast.
        String token = URLConstant.getToken();
        String time = URLConstant.getTime();
        OkHttpUtils.post().url("https://app.paydemo.example/webapp/addOrder?").addParams("token", token).addParams("tokenTime", time).addParams("userId", userId).addParams("bargainPublishId", "0").addParams("payType", payType).addParams("orderType", orderType).addParams("otherId", courseId).addParams("type", type).addParams("isshangcheng", isshangcheng).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "提交订单联网失败==" + e);
                Toast.makeText(context, "提交订单联网失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                submitIndentResult(response);
            }

        });
    }


    /**
     * 打赏提交生成订单
     */
    public void SubmitPayDashang(String userId, String Eid, String payType, String orderType, String type) {
        String token = URLConstant.getToken();
        String time = URLConstant.getTime();
        // dsprice is the raw text typed into payMoney, Eid is sent as saveuserid and the
        // description is a fixed string.
        OkHttpUtils.post().url("https://app.paydemo.example/webapp/adddashang").addParams("token", token).addParams("tokenTime", time).addParams("type", type).addParams("payType", payType)
                .addParams("orderType", orderType).addParams("senduserid", userId).addParams("saveuserid", Eid).addParams("descript", "非常感谢,老师").addParams("dsprice", payMoney.getText().toString()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "提交订单联网失败==" + e);
                Toast.makeText(context, "提交订单联网失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                submitIndentResult(response);
            }
        });
    }

    public void submitIndentResult(String response) {
        // Launches payment only when "success" is true; a false value does nothing. Invalid JSON
        // or any missing entity key raises JSONException, which shows the failure toast.
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean isSuccess = jsonObject.getBoolean("success");
            if (isSuccess == true) {
                // Going through String.valueOf lets "entity" arrive either as a nested object or
                // as a string holding JSON.
                JSONObject entity = new JSONObject(String.valueOf(jsonObject.get("entity")));

                // Stored before weixinPay so getOrderId already reflects this order when the pay
                // request goes out.
                orderId = entity.getInt("orderId");
                weixinPay(entity.getString("appid"), entity.getString("partnerid"), entity.getString("prepayid"), entity.getString("noncestr"), entity.getString("timestamp"), entity.getString("sign"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(context, "支付订单创建失败");
        }
    }

    /**
     * 对已有订单重新支付
     */
    public void secondPay(int orderId, String userId, final String courseId, String payType, String orderType, String type, String isshangcheng) {
        String token = URLConstant.getToken();
        String time = URLConstant.getTime();
        // Re-pays an existing order: same parameters as SubmitPayWenti plus orderId, sent to the
        // repay endpoint; on a network error it only logs.
        OkHttpUtils.post().url("https://app.paydemo.example/webapp/order/repay?").addParams("orderId", String.valueOf(orderId)).addParams("token", token).addParams("tokenTime", time).addParams("userId", userId).addParams("bargainPublishId", "0").addParams("payType", payType).addParams("orderType", orderType)
                .addParams("otherId", courseId).addParams("type", type).addParams("isshangcheng", isshangcheng).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("TAG", "提交订单联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                submitIndentResult(response);
            }
        });

    }

    /**
     * Source-retention annotation, so it is discarded at compile time; it declares no elements.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderType {
    }

    /**
     * 调起微信支付
     */
    private void weixinPay(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String sign) {
        // Every field except packageValue comes from the server's order entity; packageValue is
        // the constant "Sign=WXPay".
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        api.sendReq(req);
    }

    /**
     * Unchecks both boxes so that the row pressed next is the only one shown as checked.
     */
    private void clearSelect() {
        ivWeixinSelect.setBackgroundResource(R.mipmap.checkbox);
        ivZhifubaoSelect.setBackgroundResource(R.mipmap.checkbox);
    }

    /**
     * 界面消失的时候调用
     */
    @Override
    public void dismiss() {
        // Restores the window alpha before dismissing; callbacks are removed only when a countdown
        // created the handler, which stops further ticks.
        cancelbackground();
        super.dismiss();
        if (handler != null){
            handler.removeCallbacks(update_thread);
        }
    }

    /**
     * 显示弹窗并遮住背景
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims the activity window before the popup appears; dismiss reverses it.
        setbackground();
        super.showAtLocation(parent, gravity, x, y);
    }

    /**
     * 将父控件遮住
     */
    private void setbackground() {
        // Makes the whole activity window 60 percent opaque; cancelbackground sets it back to 1.0.
        layoutParams.alpha = 0.6f;

        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * 去掉遮住效果
     */
    private void cancelbackground() {
        layoutParams.alpha = 1.0f;
        activity.getWindow().setAttributes(layoutParams);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_weixin_select:
                // 微信
                payType = "WEIXIN";
                clearSelect();
                ivWeixinSelect.setBackgroundResource(R.mipmap.checkbox_press);
                break;
            case R.id.rl_zhifubao_select:
                // 支付宝
                payType = "ALIPAY";
                clearSelect();
                ivZhifubaoSelect.setBackgroundResource(R.mipmap.checkbox_press);
                break;
            case R.id.submit_pay:
                // Falls back to Constant.USER_DEFULT when no user id is stored.
                String userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                // Dialogtype holds one value, so at most one of these branches runs; any other
                // value sends nothing.
                if (Dialogtype == WENTI) {
                    CheckUnOverOrder(userId, Qid_or_Eid);
                }
                if (Dialogtype == FIND_QUESTION) {
                    // For example FIND_QUESTION sends orderType "FUFEI", type "7" and isshangcheng
                    // "4", while FIND_EXPERT sends "ZIXUN", "6" and "5".
                    SubmitPayWenti(userId, Qid_or_Eid, payType, "FUFEI", "7", "4");
                }
                if (Dialogtype == FIND_EXPERT) {
                    SubmitPayWenti(userId, Qid_or_Eid, payType, "ZIXUN", "6", "5");
                }
                if (Dialogtype == DASHANG) {
                    SubmitPayDashang(userId, Eid, payType, "DASHANG", "5");
                }
                if (Dialogtype == SECOND_WENTI) {
                    // Uses the same "QUESTION", "4", "2" parameters as the WENTI path, but against
                    // the stored Orderid.
                    secondPay(Orderid, userId, Qid_or_Eid, payType, "QUESTION", "4", "2");
                }
                if (Dialogtype == SECOND_EXPERT) {
                    secondPay(Orderid, userId, Qid_or_Eid, payType, "ZIXUN", "6", "5");
                }
                break;
            case R.id.closelayout:
                dismiss();
                break;
        }
    }

    /**
     * Asks the server whether this user already has an unfinished order for the item: if "flag" is
     * true the first id in orderNolist is re-paid via secondPay, otherwise a new order is created.
     * qid builds the URL, while both follow-up requests send the Qid_or_Eid field, which onClick
     * passes as qid anyway.
     */
    private void CheckUnOverOrder(final String userId, String qid) {
        Log.e("sdfsd", URLConstant.checkGoodsOrder(userId, qid));
        OkHttpUtils.get().url(URLConstant.checkUploadQuestionOrder(userId, qid)).build().execute(new StringCallback() {
            private boolean flag;

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(context, "订单验证失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject entity = jsonObject.getJSONObject("entity");
                    flag = entity.getBoolean("flag");
                    if (flag == true) {
                        JSONArray orderNolist = entity.getJSONArray("orderNolist");
                        // This local shadows the orderId field; an empty orderNolist makes
                        // getInt(0) throw JSONException, which is only printed and sends no
                        // request.
                        int orderId = orderNolist.getInt(0);
                        secondPay(orderId, userId, Qid_or_Eid, payType, "QUESTION", "4", "2");
                    } else {
                        SubmitPayWenti(userId, Qid_or_Eid, payType, "QUESTION", "4", "2");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 支付倒计时
     */

    private void startCountDown(final long longPayTime) {
        // Turns the absolute deadline into remaining milliseconds: a deadline 90,000 ms from now
        // gives 90,000, and the first tick one second later shows 89,000 as "0小时1分29秒".
        final long currentTime = System.currentTimeMillis();
        cutoffTime = longPayTime - currentTime;
        // The handler is created only once, so a second call cannot start a second ticking chain.
        if (handler == null) {
            handler = new Handler();
            update_thread = new Runnable() {
                public void run() {
                    // Each tick subtracts a fixed 1000 ms rather than reading the clock again.
                    cutoffTime = cutoffTime - 1000;
                    if (cutoffTime > 0) {
                        String formatLongToTimeStr = formatLongToTimeStr(cutoffTime);
                        timeShow.setText("请在" + formatLongToTimeStr + "内完成支付，超时订单自动取消");
                        handler.postDelayed(this, 1000);
                    } else {
                        ToastUtil.show(context, "订单已过有效期");
                        // dismiss also removes the pending callback, ending the chain.
                        dismiss();
                    }
                }
            };
            handler.postDelayed(update_thread, 1000);
        }
    }

    /**
     * Converts milliseconds to whole seconds and carries them into minutes and hours; 3,725,000 ms
     * gives 3725 s, then 62 min 5 s, then 1 h 2 min, so "1小时2分5秒". All three units are always
     * present, zeros included.
     */
    public String formatLongToTimeStr(Long timeMillis) {
        int hour = 0;
        int minute = 0;
        int second = timeMillis.intValue() / 1000;
        if (second >= 60) {
            minute = second / 60; //取整
            second = second % 60; //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        String strtime =
                hour + "小时" + minute + "分" + second + "秒";
        return strtime;
    }

}
