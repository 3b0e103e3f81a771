/*
 * Runs a checkout screen that sells either a course or a physical good, paid through WeChat or
 * with points. onCreate reads the intent to choose course (courseOrgoods 1) or good (2), and first
 * purchase (pay 1) or repaying an existing order (pay 2). It then fills the price views and, for
 * courses only, asks the presenter for the points conversion rate. The pay button sends the
 * request that matches payWay through MyCourseBuyPresenter, which calls back submitIndentResult or
 * balancePayResult. A WeChat order opens the WeChat client, and its outcome returns as an EventBus
 * MessageEvent; a successful purchase finishes with result code 3 and an isBuySuccess extra.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.MyIndentEntity;
import com.selrevo.Entity.NetSchoolCourseDetailsEntity;
import com.selrevo.Presenter.MyCourseBuyPresenter;
import com.selrevo.R;
import com.selrevo.Utils.AppUtils;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.NumUtils;
import com.selrevo.Utils.SmallTipDialogUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.shoppingMall.Bean.GoodsDetailsBean;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCourseBuyActivity extends BaseActivity {

    @BindView(R.id.tv_balance_renminbi)
    TextView tvBalanceRenminbi;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.Money)
    TextView Money;
    @BindView(R.id.courseImage)
    ImageView courseImage;
    @BindView(R.id.courseName)
    TextView courseName;
    @BindView(R.id.tv_course_teacher)
    TextView tvCourseTeacher;
    @BindView(R.id.virtualMoney)
    TextView virtualMoney;
    @BindView(R.id.btn_pay_yes)
    Button btnPayYes;
    @BindView(R.id.ll_course)
    LinearLayout llCourse;
    @BindView(R.id.iv_weixin_select)
    ImageView ivWeixinSelect;
    @BindView(R.id.rl_weixin_select)
    LinearLayout rlWeixinSelect;
    @BindView(R.id.iv_zhifubao_select)
    ImageView ivZhifubaoSelect;
    @BindView(R.id.rl_zhifubao_select)
    RelativeLayout rlZhifubaoSelect;
    @BindView(R.id.iv_balance_select)
    ImageView ivBalanceSelect;
    @BindView(R.id.rl_balance_select)
    LinearLayout rlBalanceSelect;
    /**
     * Unit label beside virtualMoney; putPaySelect switches it between 积分 and 元 so the number and
     * its unit change together.
     */
    @BindView(R.id.virtualMoney_fangshi)
    TextView virtualMoneyFangshi;
    /**
     * Receives the notice text when the intent marks the course as not purchasable with points.
     */
    @BindView(R.id.jifenzhifu)
    TextView jifenzhifu;
    @BindView(R.id.currentPrice)
    LinearLayout currentPrice;
    /**
     * Shown only when the item's rate is below 1, and then it holds the struck-through original
     * price and the discount figure.
     */
    @BindView(R.id.DiscountLL)
    LinearLayout DiscountLL;
    @BindView(R.id.discountNum)
    TextView discountNum;
    @BindView(R.id.originalPrice)
    TextView originalPrice;
    @BindView(R.id.lly_teacher)
    LinearLayout llyTeacher;
    private SharedPreferences sharedPreferences;
    /**
     * Used only to write the MyIntegralChange flag after a successful points purchase.
     */
    private SharedPreferences.Editor editor;
    /**
     * init fills at most one of entityBean, orderListBean and goodBean: entityBean for a first
     * course purchase, goodBean for a first goods purchase, and orderListBean for any repay.
     */
    private NetSchoolCourseDetailsEntity.EntityBean entityBean;
    private MyIndentEntity.EntityBean.OrderListBean orderListBean;
    private GoodsDetailsBean.EntityBean.GoodBean goodBean;
    private MyCourseBuyPresenter presenter;
    private String tcourseTeacher;
    /**
     * Yuan price of the item, set by whichever UI method init runs; every price text and the
     * points figure are derived from it.
     */
    private float tcourseCost;
    /**
     * Created only when a pay request is sent; both result callbacks dismiss it, so they depend on
     * the pay button having created it first.
     */
    private KProgressHUD hud_dialog;
    boolean isBuySuccess = false;
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI api;
    /**
     * One of WEIXIN, ALIPAY or JIFEN, and it chooses the branch the pay button takes; init always
     * overwrites this initial value through putPaySelect.
     */
    private String payWay = "WEIXIN";
    /**
     * Points-per-yuan multiplier from exchangeRateLimit. It stays 0 until getBalanceResult
     * arrives, and goods never request it.
     */
    private float balance;
    private boolean ishaveWeixin;
    /**
     * Intent extra; only the exact string "false" disables points, while null or any other value
     * leaves points available and preselected.
     */
    private String integral;

    @Override
    protected String getPageName() {
        return "课程支付";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycoursepay;
    }

    private boolean isBalance = false;
    /**
     * Also set to 2 after a server creates an order, so pressing pay again reuses the stored
     * orderId instead of creating a second order.
     */
    private int payNum = -1;             //判断是第一次 还是 第二次支付
    /**
     * Stays -1 when the extra is missing, and then no UI or pay branch runs.
     */
    private int courseOrgoods = -1;              //判断是 课程支付或者商品支付
    /**
     * Comes from the intent on repay, or from the server response once a new order exists;
     * secondPay and balancePay send it.
     */
    private int orderId = 0;             //第二次支付中的orderId

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before init and the integral check below, because both of them touch bound
        // views.
        ButterKnife.bind(this);
        // 获取integral 判断课程能否用积分购买
        integral = getIntent().getStringExtra("integral");
        // Registered so Event can receive the WeChat payment outcome; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, null);
        // Registers the app with the WeChat API object before weixinPay uses it.
        api.registerApp("YOUR_WECHAT_APP_ID");
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();
        editor = sharedPreferences.edit();
        presenter = new MyCourseBuyPresenter(this);
        // Runs after sharedPreferences and presenter are set, because init reads the userid and
        // calls presenter.getBalance.
        init();
        // 课程能否钱积分购买
        if (integral != null && integral.equals("false")) {
            rlBalanceSelect.setClickable(false);
            ivBalanceSelect.setVisibility(View.INVISIBLE);
            jifenzhifu.setText("（该课程暂不支持积分购买）");
            tvBalance.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        }
    }

    private void init() {
        Intent intent = getIntent();
        courseOrgoods = intent.getIntExtra("courseOrgoods", -1);
        // For example, pay 2 with courseOrgoods 1 reads order_entity and calls twoCourseUI.
        payNum = intent.getIntExtra("pay", -1);
        String userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // Falls back to "0" when the stored or default userid is null, so getBalance never
        // receives null.
        if (userId == null) {
            userId = "0";
        }
        if (courseOrgoods == 1) {
            if (payNum == 1) {
                entityBean = (NetSchoolCourseDetailsEntity.EntityBean) intent.getSerializableExtra("course_entity");
                courseUI(entityBean);
            } else if (payNum == 2) {
                orderListBean = (MyIndentEntity.EntityBean.OrderListBean) intent.getSerializableExtra("order_entity");
                // Keeps the existing order's id so secondPay or balancePay target that order
                // rather than creating a new one.
                orderId = orderListBean.getOrderId();
                twoCourseUI(orderListBean);
            }
            // 获取积分余额转换数据
            presenter.getBalance(userId);
        } else if (courseOrgoods == 2) {
            // The goods branches request no conversion rate, because the points row is hidden for
            // goods.
            if (payNum == 1) {
                goodBean = (GoodsDetailsBean.EntityBean.GoodBean) intent.getSerializableExtra("goods_entity");
                goodsUI(goodBean);
            } else if (payNum == 2) {
                orderListBean = (MyIndentEntity.EntityBean.OrderListBean) intent.getSerializableExtra("order_entity");
                orderId = orderListBean.getOrderId();
                twoGoodsUI(orderListBean);
            }
        }
        // Preselects the method: integral "false" selects WeChat (2), while null or any other
        // value selects points (0).
        if (integral != null) {
            if (integral.equals("false")) {
                putPaySelect(2);
            } else {
                putPaySelect(0);
            }
        } else {
            putPaySelect(0);
        }

    }

    //检测手机微信客户端是否安装
    @Override
    protected void onResume() {
        super.onResume();
        AppUtils appUtils = new AppUtils(this);
        // Checked again on every resume, so WeChat installed while this screen was paused counts
        // once the user returns.
        this.ishaveWeixin = appUtils.isWeixinAvilible();
    }

    // 课程第一次支付ui
    private void courseUI(NetSchoolCourseDetailsEntity.EntityBean entityBean) {
        // The image path is the logo field appended to a fixed server prefix.
        String timageUrl = "https://app.coursemall.example/" + entityBean.getCourse().getLogo();
        String tcourseName = entityBean.getCourse().getCourseName();
        tcourseCost = entityBean.getCourse().getCurrentPrice();

        Glide.with(this).load(timageUrl).into(courseImage);

        // Only the first teacher in the list is shown.
        if ((entityBean.getTeacherList() != null) && (entityBean.getTeacherList().size() > 0)) {
            tcourseTeacher = entityBean.getTeacherList().get(0).getName();
        }
        courseName.setText(tcourseName);
        // A missing or blank teacher name shows the default lecturer text.
        if ((tcourseTeacher == null) || (tcourseTeacher.trim().isEmpty())) {
            tvCourseTeacher.setText("默认讲师");
        } else {
            tvCourseTeacher.setText(tcourseTeacher);
        }
        // All three price views start with the yuan price; putPaySelect and getBalanceResult later
        // replace virtualMoney as needed.
        Money.setText(String.valueOf(tcourseCost));
        tvBalanceRenminbi.setText(String.valueOf(tcourseCost));
        virtualMoney.setText(String.valueOf(tcourseCost));
    }

    // 课程第二次次支付ui
    private void twoCourseUI(MyIndentEntity.EntityBean.OrderListBean orderListBean) {
        // Reads only the first order detail, so an order with an empty detail list throws
        // IndexOutOfBoundsException.
        String timageUrl = "https://app.coursemall.example/"
                + orderListBean.getTrxorderDetailList().get(0).getCourseImgUrl();
        String tcourseName = orderListBean.getTrxorderDetailList().get(0).getCourseName();
        // The price arrives as a string, so a non-numeric value throws NumberFormatException and
        // null throws NullPointerException.
        tcourseCost = Float.parseFloat(orderListBean.getTrxorderDetailList().get(0).getCurrentPirce());
        Glide.with(this).load(timageUrl).into(courseImage);
        if ((orderListBean.getTeacherList() != null) && (orderListBean.getTeacherList().size() > 0)) {
            tcourseTeacher = orderListBean.getTeacherList().get(0).getName();
        }
        courseName.setText(tcourseName);
        if ((tcourseTeacher == null) || (tcourseTeacher.trim().isEmpty())) {
            tvCourseTeacher.setText("默认讲师");
        } else {
            tvCourseTeacher.setText(tcourseTeacher);
        }
        Money.setText(String.valueOf(tcourseCost));
        tvBalanceRenminbi.setText(String.valueOf(tcourseCost));
        virtualMoney.setText(String.valueOf(tcourseCost));
    }


    // 实物第一次支付ui
    private void goodsUI(GoodsDetailsBean.EntityBean.GoodBean goodBean) {
        String timageUrl = "https://app.coursemall.example/" + goodBean.getLogo();
        String tcourseName = goodBean.getGoodName();
        tcourseCost = goodBean.getCurrentPrice();

        Glide.with(this).load(timageUrl).into(courseImage);
        courseName.setText(tcourseName);

        // Goods hide the points row entirely; INVISIBLE on the teacher row keeps its space in the
        // layout.
        rlBalanceSelect.setVisibility(View.GONE);
        llyTeacher.setVisibility(View.INVISIBLE);

        Money.setText(String.valueOf(tcourseCost));
        tvBalanceRenminbi.setText(String.valueOf(tcourseCost));
        virtualMoney.setText(String.valueOf(tcourseCost));


        // Example: a rate of 0.75 shows "7.5折" beside the struck-through ¥ source price; a rate of
        // 1 or more hides the discount row.
        if (goodBean.getRate() < 1) {
            DiscountLL.setVisibility(View.VISIBLE);
            originalPrice.setText("¥" + goodBean.getSourcePrice());
            originalPrice.getPaint().setAntiAlias(true);
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // String.format uses the default locale, so the decimal separator follows the device
            // settings.
            String disCount = String.format("%.1f", goodBean.getRate() * 10);
            discountNum.setText(disCount + "折");

        } else {
            DiscountLL.setVisibility(View.GONE);
        }
    }

    // 实物第二次次支付ui
    private void twoGoodsUI(MyIndentEntity.EntityBean.OrderListBean orderListBean) {
        // Goods orders are read through the same course-named detail fields as course orders.
        String timageUrl = "https://app.coursemall.example/"
                + orderListBean.getTrxorderDetailList().get(0).getCourseImgUrl();
        String tcourseName = orderListBean.getTrxorderDetailList().get(0).getCourseName();
        tcourseCost = Float.parseFloat(orderListBean.getTrxorderDetailList().get(0).getCurrentPirce());
        Glide.with(this).load(timageUrl).into(courseImage);
        courseName.setText(tcourseName);

        rlBalanceSelect.setVisibility(View.GONE);
        llyTeacher.setVisibility(View.INVISIBLE);

        Money.setText(String.valueOf(tcourseCost));
        tvBalanceRenminbi.setText(String.valueOf(tcourseCost));
        virtualMoney.setText(String.valueOf(tcourseCost));

        // 获取课程价格折扣信息
        MyIndentEntity.EntityBean.OrderListBean.TrxorderDetailListBean trxorderDetailListBean = orderListBean.getTrxorderDetailList().get(0);
        // Same discount rule as goodsUI, and originalPrice is also forced visible here.
        if (trxorderDetailListBean.getRate() < 1) {
            DiscountLL.setVisibility(View.VISIBLE);
            originalPrice.setVisibility(View.VISIBLE);
            originalPrice.setText("¥" + trxorderDetailListBean.getSourcePrice());
            originalPrice.getPaint().setAntiAlias(true);
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            String disCount = String.format("%.1f", trxorderDetailListBean.getRate() * 10);
            discountNum.setText(disCount + "折");
        } else {
            DiscountLL.setVisibility(View.GONE);
        }
    }


    // 请求积分支付，接口返回数据
    public void balancePayResult(boolean isConnent, String response) {
        // Dismisses before parsing, so the spinner closes even when the response is bad.
        hud_dialog.dismiss();
        if (isConnent) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A missing success key throws JSONException, which is only printed below, so the
                // user sees no message.
                boolean isSuccess = jsonObject.getBoolean("success");
                if (isSuccess) {
                    // Passing the entity through String.valueOf and parsing it again works whether
                    // it arrived as a nested object or as JSON text.
                    JSONObject entityObejct = new JSONObject(String.valueOf(jsonObject.get("entity")));
                    orderId = entityObejct.getInt("orderId");
                    // Switches to the repay state with the new order id, so a later press of pay
                    // refers to this order.
                    payNum = 2;
                    SmallTipDialogUtil.setSuccessTip(context, "购买成功", 1);
                    isBuySuccess = true;
                    // commit writes MyIntegralChange synchronously before the event tells other
                    // screens that points changed.
                    editor.putInt("MyIntegralChange", 1);
                    editor.commit();
                    EventBus.getDefault().post(new MessageEvent("HomeMy_CP_Change", "1"));
                    // The 1500 ms delay leaves the success tip visible before the screen returns
                    // result code 3.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.putExtra("isBuySuccess", isBuySuccess);
                            setResult(3, intent);
                            finish();
                        }
                    }, 1500);
                } else {
                    // Any success false is reported as insufficient points; the server message is
                    // not shown.
                    ToastUtil.show(this, "积分余额不足！");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(this, "网络连接错误，请稍后再试");
        }
    }

    /**
     * 获取积分余额转换数据，接口返回数据
     */
    public void getBalanceResult(boolean isConnent, String response) {
        // Only course checkouts call this, through init.
        if (isConnent) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean isSuccess = jsonObject.getBoolean("success");
                if (isSuccess) {
                    String entity = jsonObject.getString("entity");
                    JSONObject entityObejct = new JSONObject(entity);
                    // Example: a rate of "10" with a course price of 19.9 gives tvBalance about
                    // 199积分 after NumUtils.format2.
                    balance = Float.parseFloat(entityObejct.getString("exchangeRateLimit"));
                    tvBalance.setText(NumUtils.format2(balance * tcourseCost) + "积分");
                    // When points are disabled or not the selected method, the yuan price is kept.
                    if (integral != null) {
                        // When integral is "false" or WeChat is selected, virtualMoney keeps the
                        // yuan price; otherwise it shows the points figure.
                        if (integral.equals("false") || !payWay.equals("JIFEN")) {
                            virtualMoney.setText(String.valueOf(tcourseCost));
                        } else {
                            virtualMoney.setText("" + NumUtils.format2(balance * tcourseCost));
                        }
                    } else if (payWay.equals("JIFEN")) {
                        // With integral null, virtualMoney changes only when points are selected;
                        // otherwise it is left as putPaySelect set it.
                        virtualMoney.setText("" + NumUtils.format2(balance * tcourseCost));
                    }
                } else {
                    ToastUtil.show(this, jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(this, "网络连接错误，请稍后再试");
        }
    }

    //点击事件   返回
    @OnClick({R.id.btn_pay_yes, R.id.rl_weixin_select, R.id.rl_zhifubao_select, R.id.rl_balance_select, R.id.ibtn_coursepay_back_1, R.id.ibtn_coursepay_back})
    public void onViewClicked(View view) {
        // The pay button dispatches on payWay, then on course or goods, then on first purchase or
        // repay.
        switch (view.getId()) {
            // 结算
            case R.id.btn_pay_yes:
                String userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
                switch (payWay) {
                    case "WEIXIN":
                        //检测手机微信客户端是否安装
                        if (this.ishaveWeixin) {
                            if (courseOrgoods == 1) {
                                if (payNum == 1) {
                                    // A first purchase creates a new order; the server's reply
                                    // reaches submitIndentResult.
                                    presenter.submitIndent(userId, String.valueOf(entityBean.getCourse().getCourseId()),
                                            payWay, "COURSE", "1", "0");
                                } else if (payNum == 2) {
                                    // Repay reuses the stored order id and the course of that
                                    // order.
                                    presenter.secondPay(orderId, userId,
                                            String.valueOf(entityBean != null ? entityBean.getCourse().getCourseId()
                                                    : orderListBean.getTrxorderDetailList().get(0).getCourseId()),
                                            payWay, "COURSE", "1", "0");
                                }
                            } else if (courseOrgoods == 2) {
                                if (payNum == 1) {
                                    presenter.submitIndent(userId, String.valueOf(goodBean.getGoodId()),
                                            payWay, "GOOD", "3", "1");
                                } else if (payNum == 2) {
                                    // goodBean is null when the screen opened from an order, and
                                    // then the first detail's id field is sent as the good id.
                                    presenter.secondPay(orderId, userId,
                                            String.valueOf(goodBean != null ? goodBean.getGoodId()
                                                    : orderListBean.getTrxorderDetailList().get(0).getCourseId()),
                                            payWay, "GOOD", "3", "1");
                                }
                            }
                            // The spinner is shown after the request goes out and closes in
                            // submitIndentResult.
                            hud_dialog = KProgressHUD.create(this)
                                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                    .show();
                        } else {
                            ToastUtil.show(this, "请安装微信客户端后再试");
                        }
                        break;
                    case "ALIPAY":
                        break;
                    case "JIFEN":
                        // Points payment runs only for courses; a first purchase sends "0" as the
                        // order id, and a repay sends the stored orderId.
                        if (courseOrgoods == 1) {
                            if (payNum == 1) {
                                // 课程第一次使用余额支付
                                presenter.balancePay(userId, String.valueOf(entityBean.getCourse().getCourseId()),
                                        String.valueOf(0));
                            } else if (payNum == 2) {
                                presenter.balancePay(userId, String.valueOf(entityBean != null ? entityBean.getCourse().getCourseId()
                                                : orderListBean.getTrxorderDetailList().get(0).getCourseId()),
                                        String.valueOf(orderId));
                            }
                            hud_dialog = KProgressHUD.create(this)
                                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                    .show();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.ibtn_coursepay_back:
            // Both back buttons leave without setting a result.
            case R.id.ibtn_coursepay_back_1:
                finish();
                break;
            case R.id.rl_weixin_select:
                // Row clicks map to putPaySelect codes: WeChat 2, the other provider 1, points 0.
                putPaySelect(2);
                break;
            case R.id.rl_zhifubao_select:
                putPaySelect(1);
                break;
            case R.id.rl_balance_select:
                putPaySelect(0);
                break;
        }
    }

    // 微信支付  返回结果 （跳转到微信）
    public void submitIndentResult(String response) {
        hud_dialog.dismiss();
        // A null response stands for a network failure here.
        if (response == null) {
            ToastUtil.show(this, "网络连接错误，请稍后再试");
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            boolean isSuccess = jsonObject.getBoolean("success");

            if (isSuccess) {
                JSONObject entityObejct = new JSONObject(String.valueOf(jsonObject.get("entity")));
                orderId = entityObejct.getInt("orderId");
                // Stores the order before launching WeChat, so a cancelled or failed payment can
                // be retried as a repay.
                payNum = 2;
                weixinPay(entityObejct.getString("appid"), entityObejct.getString("partnerid"),
                        entityObejct.getString("prepayid"), entityObejct.getString("noncestr"),
                        entityObejct.getString("timestamp"), entityObejct.getString("sign"));
            } else {
                ToastUtil.show(this, jsonObject.getString("message"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Any parse failure, including a missing payment field, ends with this toast and no
            // WeChat launch.
            ToastUtil.show(this, "支付订单创建失败");
        }
    }

    /**
     * Copies the server-supplied payment fields into a PayReq unchanged, adds the fixed package
     * value, and hands the request to the WeChat client; the outcome later arrives in Event.
     */
    private void weixinPay(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String sign) {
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
     * Resets all three indicators to unselected, so putPaySelect leaves exactly one marked for
     * codes 0 to 2.
     */
    private void initSelectPay() {
        ivWeixinSelect.setImageResource(R.mipmap.fukuanfangshiweixuanze);
        ivZhifubaoSelect.setImageResource(R.mipmap.fukuanfangshiweixuanze);
        ivBalanceSelect.setImageResource(R.mipmap.fukuanfangshiweixuanze);
    }

    private void putPaySelect(int paySelect) {
        initSelectPay();
        switch (paySelect) {
            case 0:
                payWay = "JIFEN";
                ivBalanceSelect.setImageResource(R.mipmap.fukuanfanghsixuanze);
                // Uses balance, so before the rate arrives this shows the formatted product with
                // 0.
                virtualMoney.setText("" + NumUtils.format2(balance * tcourseCost));
                virtualMoneyFangshi.setText("积分");
                break;
            case 1:
                payWay = "ALIPAY";
                ivZhifubaoSelect.setImageResource(R.mipmap.fukuanfanghsixuanze);
                break;
            case 2:
                payWay = "WEIXIN";
                ivWeixinSelect.setImageResource(R.mipmap.fukuanfanghsixuanze);
                // Switches the displayed total back to yuan for WeChat.
                virtualMoney.setText(String.valueOf(tcourseCost));
                virtualMoneyFangshi.setText("元");
                break;
        }
    }


    // 接收微信支付结果事件
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void Event(MessageEvent messageEvent) {
        // Only the three WeChat outcome messages are handled; any other message is ignored.
        if (messageEvent.getMessage().equals("WXPaySuccess")) {

            isBuySuccess = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("isBuySuccess", isBuySuccess);
                    // Success returns result code 3 with isBuySuccess true after a 100 ms delay.
                    setResult(3, intent);
                    finish();
                }
            }, 100);
        } else if (messageEvent.getMessage().equals("WXPayFailed")) {
            // Failure and cancel finish without setResult, so the caller receives Android's
            // default cancelled result.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);
        } else if (messageEvent.getMessage().equals("WXPayCancel")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 100);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit, including the delayed ones, passes through here and plays the slide-out
        // animation.
        overridePendingTransition(0, R.anim.activity_x_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus no longer delivers events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
