/*
 * Runs the checkout screen for either a course or a shop item, paid either as a new order or as a
 * repeat payment of an existing order. init() reads the intent flags courseOrgoods (1 course, 2
 * goods) and pay (1 new, 2 existing order) and fills the header from the matching entity. For
 * goods it also wires the quantity box and the +/- buttons so the total is recomputed with
 * BigDecimal. The pay button hands the order to CourseBuyPresenter, which calls back into
 * submitIndentResult, balancePayResult or getBalanceResult; a WeChat Pay outcome arrives
 * separately through EventBus in Event(). On success the screen returns result code 3 with
 * isBuySuccess. For items whose name matches an expert tier, it first sends a booking text to
 * customer service over Rong IM and records that conversation in LitePal.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Base.MyConfig;
import com.selrevo.Data.DBdata.DBConversationBean15;
import com.selrevo.Entity.MyIndentEntity;
import com.selrevo.Entity.NetSchoolCourseDetailsEntity;
import com.selrevo.Presenter.CourseBuyPresenter;
import com.selrevo.R;
import com.selrevo.Utils.AppUtils;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.EventBus.MessageEvent;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MaxTextLengthFilter;
import com.selrevo.Utils.SmallTipDialogUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.Utils;
import com.selrevo.shoppingMall.Bean.GoodsDetailsBean;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

public class CourseBuyActivity extends BaseActivity {

    //支付成功与否标识
    boolean isBuySuccess = false;

    //微信支付
    private IWXAPI api;
    /**
     * Id of the logged-in user. It is the sender id put into the IM booking message and the
     * currentUserId key of the local conversation rows written after that message is sent.
     */
    private String currentUserid;
    private String showname;
    @BindView(R.id.ll_course)
    LinearLayout llCourse;
    @BindView(R.id.courseImage)
    ImageView courseImage;
    @BindView(R.id.courseName)
    TextView courseName;
    @BindView(R.id.currentPrice)
    LinearLayout currentPrice;

    @BindView(R.id.iv_weixin_select)
    ImageView ivWeixinSelect;
    @BindView(R.id.iv_zhifubao_select)
    ImageView ivZhifubaoSelect;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.lly_teacher)
    LinearLayout llyTeacher;
    @BindView(R.id.tv_course_teacher)
    TextView tvCourseTeacher;
    @BindView(R.id.tv_balance_renminbi)
    TextView tvBalanceRenminbi;
    @BindView(R.id.btn_pay_yes)
    Button btnPayYes;

    @BindView(R.id.rl_zhifubao_select)
    RelativeLayout rlZhifubaoSelect;
    @BindView(R.id.Money)
    TextView Money;
    @BindView(R.id.virtualMoney)
    TextView virtualMoney;
    @BindView(R.id.order_note)
    EditText order_note;
    @BindView(R.id.tv_order_note)
    TextView tv_order_note;

    @BindView(R.id.DiscountLL)
    LinearLayout DiscountLL;
    @BindView(R.id.discountNum)
    TextView discountNum;
    @BindView(R.id.originalPrice)
    TextView originalPrice;

    private SharedPreferences sharedPreferences; // 本地登录用户信息sharedPreferences
    /**
     * Payment channel passed to the presenter and switched on by the pay button. putPaySelect sets
     * it to "WEIXIN" or "ALIPAY", and it starts as "WEIXIN".
     */
    private String payWay = "WEIXIN";
    /**
     * Set by getBalanceResult only when the account balance is strictly greater than the course
     * price.
     */
    private boolean isBalance = false;
    private String tcourseTeacher;
    private CourseBuyPresenter presenter;
    private NetSchoolCourseDetailsEntity.EntityBean entityBean;
    private MyIndentEntity.EntityBean.OrderListBean orderListBean;
    private GoodsDetailsBean.EntityBean.GoodBean goodBean;
    /**
     * 1 means pay from a detail entity (first purchase), 2 means pay an existing order from
     * order_entity. It stays -1 when the intent lacks the extra, and then no UI branch in init
     * runs.
     */
    private int pay = -1;
    /**
     * 1 selects the course branches and 2 the goods branches throughout init and onViewClicked. It
     * stays -1 when the extra is missing.
     */
    private int courseOrgoods = -1;
    /**
     * Gate on the pay button: presses are handled only while it is 0. Any branch that sets it to 1
     * blocks further presses until the activity is recreated.
     */
    int tag = 0;
    /**
     * Refreshed in every onResume, so installing WeChat while the screen is in the background is
     * noticed before the next pay press.
     */
    private boolean ishaveWeixin;
    /**
     * Runs the delayed finish/setResult steps. onDestroy clears whatever callbacks this field
     * holds at that moment.
     */
    private Handler handler;
    /**
     * Spinner shown during balance payment. It is created only in the BALANCE branch of
     * onViewClicked and dismissed in balancePayResult.
     */
    private KProgressHUD hud_dialog;
    private EditText etAmount;
    private Button btnDecrease;
    private Button btnIncrease;
    /**
     * Quantity most recently applied by a +/- button press. Typing in the box does not update it.
     */
    private int amount = 0;
    /**
     * Upper bound for the increase button. The 8-digit text limit is reached long before it.
     */
    private int goods_storage = 1000000000;
    /**
     * Despite its name, weixinPay stores the server's orderId here. remindBookExpert then sends it
     * in the IM message extra.
     */
    private String prepayId;
    /**
     * Item names that trigger the customer-service booking message after a WeChat payment, matched
     * exactly against the displayed courseName text.
     */
    private String[] expertGoodsName = {"普通行家", "资深行家"};


    @Override
    protected String getPageName() {
        return "商品支付";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coursepay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @BindView fields and the @OnClick handler. init() below reads those fields, so
        // it must run after this call.
        ButterKnife.bind(this);

        // 注册EventBus
        EventBus.getDefault().register(this);

        //获得数量控件
        etAmount = (EditText) findViewById(R.id.etAmount);
        btnDecrease = (Button) findViewById(R.id.btnDecrease);
        btnIncrease = (Button) findViewById(R.id.btnIncrease);
        //订单备注输入字符数控制
        int maxLength = 140;
        order_note.setFilters(new InputFilter[]{new MaxTextLengthFilter(this, maxLength)});
        // 实例化支付的api
        api = WXAPIFactory.createWXAPI(this, null);

        // Registration has to happen before weixinPay calls api.sendReq, which is why it is done
        // at creation rather than per payment.
        api.registerApp("YOUR_WECHAT_APP_ID");
        LocalStore localStore = new LocalStore(this);
        sharedPreferences = localStore.LocalShared();

        // The presenter must exist before init(), because the course branches of init call
        // presenter.getBalance immediately.
        presenter = new CourseBuyPresenter(this);
        init();
        // Created after init(). Event() and onDestroy rely on this instance, and balancePayResult
        // later replaces it with a fresh one.
        handler = new Handler();

    }

    // 上次点击的时间
    private static long lastClickTime;
    /**
     * 两次点击按钮之间的点击间隔不能少于1000毫秒
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * Returns true only when at least 1000 ms have passed since the previous call, and every call
     * records its own time. Calls at 0 ms (lastClickTime starts at 0) give true, at 500 false, and
     * at 1200 also false, because 1200 - 500 = 700. A steady series of quick taps therefore keeps
     * returning false. The time is static, so it is shared by all instances.
     */
    public static boolean isFastClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }

    /**
     * Decides the screen variant from the intent flags and fills the UI for it. For goods it
     * attaches quantity listeners whose behaviour depends on whether the price comes from the
     * goods entity or from an existing order. It ends by selecting WeChat as the default channel.
     */
    private void init() {
        Intent intent = getIntent();
        courseOrgoods = intent.getIntExtra("courseOrgoods", -1);
        pay = intent.getIntExtra("pay", -1);
        String userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        currentUserid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        showname = sharedPreferences.getString("RuserName", "RuserName");
        // Falls back to "0" only when the stored value and its default are both null, so
        // getBalance always receives a non-null id.
        if (userId == null) {
            userId = "0";
        }

        if (-1 != courseOrgoods && 1 == courseOrgoods) {
            if (-1 != pay && 1 == pay) {
                entityBean = (NetSchoolCourseDetailsEntity.EntityBean) intent.getSerializableExtra("course_entity");
                courseUI(entityBean);
            }
            if (-1 != pay && 2 == pay) {
                orderListBean = (MyIndentEntity.EntityBean.OrderListBean) intent.getSerializableExtra("order_entity");
                twoCourseUI(orderListBean);
            }
            // The balance query runs only for courses; goods never fill isBalance.
            presenter.getBalance(userId);
        }

        if (-1 != courseOrgoods && 2 == courseOrgoods) {
            if (-1 != pay && 1 == pay) {
                goodBean = (GoodsDetailsBean.EntityBean.GoodBean) intent.getSerializableExtra("goods_entity");
                goodsUI(goodBean);


                // Recomputes the total as currentPrice × typed quantity. It reacts both to typing
                // and to the setText calls made by the +/- buttons.
                etAmount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        //获得输入框中的值
                        if (etAmount.getText().toString().equals("0")) {
                            // Replacing "0" with "1" re-enters this watcher with "1", so the total
                            // is computed for one item and never for zero.
                            etAmount.setText("1");
                            ToastUtil.show(CourseBuyActivity.this, "购买数量不能低于1");
                        } else if (etAmount.getText().toString().length() > 8) {
                            // Returning here leaves both totals at their last values. A quantity
                            // of 9 or more digits is never priced.
                            ToastUtil.show(CourseBuyActivity.this, "购买数量不能高于99999999");
                            return;
                        }
                        // An empty box also leaves the totals unchanged; the pay button rejects
                        // that case separately.
                        if (!etAmount.getText().toString().equals("")) {
                            BigDecimal b1 = BigDecimal.ZERO;
                            BigDecimal b2 = BigDecimal.ZERO;
                            // getCurrentPrice is a float, so the BigDecimal holds its exact binary
                            // value and setScale(2, HALF_UP) rounds the product. For example,
                            // 19.9f is about 19.8999996185; times 2 gives about 39.7999992371,
                            // which rounds to 39.80.
                            BigDecimal price = new BigDecimal(goodBean.getCurrentPrice());
                            BigDecimal amount22= new BigDecimal(etAmount.getText().toString());
                            virtualMoney.setText("¥ " + price.multiply(amount22).setScale(2, RoundingMode.HALF_UP).toString());
                            tvBalanceRenminbi.setText(price.multiply(amount22).setScale(2, RoundingMode.HALF_UP).toString());
                        }
                    }
                });
                // Decrements only while the quantity is above 1, so the smallest value a button
                // can produce is 1.
                btnDecrease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (etAmount.getText().toString().equals("")) {
                            ToastUtil.show(CourseBuyActivity.this, "购买数量不能低于1");
                            return;
                        }
                        // Limiting the text to 8 digits (at most 99999999) keeps Integer.valueOf
                        // below the int maximum of 2147483647, so it cannot overflow.
                        if (etAmount.getText().toString().length() > 8) {
                            ToastUtil.show(CourseBuyActivity.this, "购买数量不能高于99999999");
                            return;
                        }
                        //获得输入框中的值
                        amount = Integer.valueOf(etAmount.getText().toString());
                        //根据减少的状态
                        if (amount > 1) {
                            //降低输入框中的数量
                            amount--;
                            // setText also fires the watcher above, which computes the same total
                            // before the lines below set it again.
                            etAmount.setText("" + amount);
                            BigDecimal b1 = BigDecimal.ZERO;
                            BigDecimal b2 = BigDecimal.ZERO;
                            BigDecimal price = new BigDecimal(goodBean.getCurrentPrice());
                            BigDecimal amount22= new BigDecimal(amount);
                            virtualMoney.setText("¥ " + price.multiply(amount22).setScale(2, RoundingMode.HALF_UP).toString());
                            tvBalanceRenminbi.setText(price.multiply(amount22).setScale(2, RoundingMode.HALF_UP).toString());
                            etAmount.clearFocus();

                        } else {
                            etAmount.clearFocus();
                            ToastUtil.show(CourseBuyActivity.this, "购买数量不能低于1");
                        }
                    }
                });

                // The storage check compares the amount stored by the previous button press (0
                // before any press). Only after that check is the current text read, incremented
                // and written back, which again triggers the watcher.
                btnIncrease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (etAmount.getText().toString().equals("")) {
                            ToastUtil.show(CourseBuyActivity.this, "购买数量不能低于1");
                            return;
                        }
                        if (etAmount.getText().toString().length() > 8) {
                            ToastUtil.show(CourseBuyActivity.this, "购买数量不能高于99999999");
                            return;
                        }
                        //低于商品存储量时增加数量
                        if (amount < goods_storage) {
                            //获得输入框中的值
                            amount = Integer.valueOf(etAmount.getText().toString());
                            //增加输入框中的数量
                            amount++;
                            etAmount.setText("" + amount);
                            BigDecimal b1 = BigDecimal.ZERO;
                            BigDecimal b2 = BigDecimal.ZERO;
                            BigDecimal price = new BigDecimal(goodBean.getCurrentPrice());
                            BigDecimal amount22= new BigDecimal(amount);
                            virtualMoney.setText("¥ " + price.multiply(amount22).setScale(2, RoundingMode.HALF_UP).toString());
                            tvBalanceRenminbi.setText(price.multiply(amount22).setScale(2, RoundingMode.HALF_UP).toString());
                            etAmount.clearFocus();
                        }
                    }
                });


            }
            // Repeat payment of a goods order. The unit price is derived from the stored order,
            // not from a goods entity.
            if (-1 != pay && 2 == pay) {
                orderListBean = (MyIndentEntity.EntityBean.OrderListBean) intent.getSerializableExtra("order_entity");
                twoGoodsUI(orderListBean);
                BigDecimal b1 = BigDecimal.ZERO;
                BigDecimal b2 = BigDecimal.ZERO;
                BigDecimal b3 = BigDecimal.ZERO;
                BigDecimal sumMoney = new BigDecimal(orderListBean.getSumMoney());
                BigDecimal quantity = new BigDecimal(orderListBean.getQuantity());
                // Unit price is sumMoney / quantity, rounded to 2 decimals HALF_UP; a sum of 100
                // over 3 items gives 33.33. A zero quantity makes divide throw
                // ArithmeticException.
                BigDecimal unitPrice = sumMoney.divide(quantity, 2, RoundingMode.HALF_UP);

                // unitPrice is captured by these listeners, so every total here is a multiple of
                // the already rounded unit price. For example, 33.33 × 3 = 99.99.
                etAmount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        //获得输入框中的值
                        if (etAmount.getText().toString().equals("0")) {
                            etAmount.setText("1");
                            ToastUtil.show(CourseBuyActivity.this, "购买数量不能低于1");
                        } else if (etAmount.getText().toString().length() > 8) {
                            ToastUtil.show(CourseBuyActivity.this, "购买数量不能高于99999999");
                            return;

                        }
                        if (!etAmount.getText().toString().equals("")) {
                            BigDecimal b1 = BigDecimal.ZERO;
                            BigDecimal amount22= new BigDecimal(etAmount.getText().toString());
                            virtualMoney.setText("¥ " + unitPrice.multiply(amount22).setScale(2, RoundingMode.HALF_UP).toString());
                            tvBalanceRenminbi.setText(unitPrice.multiply(amount22).setScale(2, RoundingMode.HALF_UP).toString());
                        }
                    }
                });
                // twoGoodsUI has already disabled both buttons and filled the quantity before
                // these listeners are attached, so that initial setText does not trigger the
                // watcher.
                btnDecrease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (etAmount.getText().toString().length() > 8) {
                            ToastUtil.show(CourseBuyActivity.this, "购买数量不能高于99999999");
                            return;
                        }
                        //获得输入框中的值
                        amount = Integer.valueOf(etAmount.getText().toString());
                        //根据减少的状态
                        if (amount > 1) {
                            //降低输入框中的数量
                            amount--;
                            etAmount.setText("" + amount);
                            BigDecimal b1 = BigDecimal.ZERO;
                            BigDecimal amount22= new BigDecimal(etAmount.getText().toString());
                            virtualMoney.setText("¥ " + unitPrice.multiply(amount22).setScale(2, RoundingMode.HALF_UP).toString());
                            tvBalanceRenminbi.setText(unitPrice.multiply(amount22).setScale(2, RoundingMode.HALF_UP).toString());
                            etAmount.clearFocus();

                        } else {
                            etAmount.clearFocus();
                            ToastUtil.show(CourseBuyActivity.this, "购买数量不能低于1");
                        }
                    }
                });

                btnIncrease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (etAmount.getText().toString().length() > 8) {
                            ToastUtil.show(CourseBuyActivity.this, "购买数量不能高于99999999");
                            return;
                        }
                        //低于商品存储量时增加数量
                        if (amount < goods_storage) {
                            //获得输入框中的值
                            amount = Integer.valueOf(etAmount.getText().toString());
                            //增加输入框中的数量
                            amount++;
                            etAmount.setText("" + amount);
                            BigDecimal b1 = BigDecimal.ZERO;
                            BigDecimal amount22= new BigDecimal(etAmount.getText().toString());
                            virtualMoney.setText("¥ " + unitPrice.multiply(amount22).setScale(2, RoundingMode.HALF_UP).toString());
                            tvBalanceRenminbi.setText(unitPrice.multiply(amount22).setScale(2, RoundingMode.HALF_UP).toString());
                            etAmount.clearFocus();
                        }
                    }
                });
            }

        }


        // Marks WeChat as selected and sets payWay to "WEIXIN" on every variant, including one
        // where no branch above matched.
        putPaySelect(0);


    }

    @Override
    protected void onResume() {
        super.onResume();

        //查看微信是否安装
        AppUtils appUtils = new AppUtils(this);
        // isWeixinAvilible decides in onViewClicked whether a WeChat order is submitted or an
        // install prompt is shown.
        ishaveWeixin = appUtils.isWeixinAvilible();
    }

    /**
     * 根据获取的数据渲染页面
     *
     * @param entityBean
     */
    private void courseUI(NetSchoolCourseDetailsEntity.EntityBean entityBean) {
        // Builds the image address by appending the course's logo path to a fixed host prefix. The
        // first teacher in the list becomes the displayed lecturer.
        String timageUrl = "https://app.example-mall.example/" + entityBean.getCourse().getLogo();
        String tcourseName = entityBean.getCourse().getCourseName();
        float tcourseCost = entityBean.getCourse().getCurrentPrice();
        Glide.with(this).load(timageUrl).into(courseImage);


        // An empty teacher list leaves tcourseTeacher null, and the fixed default lecturer label
        // is shown instead.
        if (entityBean.getTeacherList().size() > 0) {
            tcourseTeacher = entityBean.getTeacherList().get(0).getName();
        }

        courseName.setText(tcourseName);
        if (null != tcourseTeacher && !tcourseTeacher.trim().isEmpty()) {
            tvCourseTeacher.setText(tcourseTeacher);
        } else {
            tvCourseTeacher.setText("驰业讲师");
        }
        // The price is shown with Float's own toString, so 99.0 appears as "99.0" and is not
        // padded to two decimals.
        Money.setText("¥ " + String.valueOf(tcourseCost));
        virtualMoney.setText("¥ " + String.valueOf(tcourseCost));
        tvBalanceRenminbi.setText(String.valueOf(tcourseCost));
    }

    /**
     * 根据获取的数据渲染页面
     *
     * @param orderList
     */
    private void twoCourseUI(MyIndentEntity.EntityBean.OrderListBean orderList) {
        // Reads everything from the first entry of the order's detail list, so that list must be
        // non-empty. The price arrives as a string and is parsed with Float.parseFloat.
        String timageUrl = "https://app.example-mall.example/" + orderList.getTrxorderDetailList().get(0).getCourseImgUrl();
        String tcourseName = orderList.getTrxorderDetailList().get(0).getCourseName();
        float tcourseCost = Float.parseFloat(orderList.getTrxorderDetailList().get(0).getCurrentPirce());
        Glide.with(this).load(timageUrl).into(courseImage);
        courseName.setText(tcourseName);
        // tcourseTeacher is only set in courseUI, which does not run on this path, so the default
        // lecturer label is what appears here.
        if (null != tcourseTeacher && !tcourseTeacher.trim().isEmpty()) {
            tvCourseTeacher.setText(tcourseTeacher);
        } else {
            tvCourseTeacher.setText("驰业讲师");
        }
        Money.setText("¥ " + String.valueOf(tcourseCost));
        virtualMoney.setText("¥ " + String.valueOf(tcourseCost));
        tvBalanceRenminbi.setText(String.valueOf(tcourseCost));
    }

    /**
     * 根据获取的数据渲染页面
     *
     * @param goodBean
     */
    private void goodsUI(GoodsDetailsBean.EntityBean.GoodBean goodBean) {
        String timageUrl = "https://app.example-mall.example/" + goodBean.getLogo();
        String tcourseName = goodBean.getGoodName();
        float tcourseCost = goodBean.getCurrentPrice();

        // A rate below 1 means a discount: the source price is shown struck through, and the rate
        // × 10 is shown with one decimal plus "折". A rate of 0.85 gives "8.5折".
        if (goodBean.getRate() < 1) {
            DiscountLL.setVisibility(View.VISIBLE);
            originalPrice.setText("¥" + goodBean.getSourcePrice());
            originalPrice.getPaint().setAntiAlias(true);//抗锯齿
            // setFlags replaces all paint flags with exactly strike-through plus anti-alias.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
            String disCount = String.format("%.1f", goodBean.getRate() * 10);
            discountNum.setText(disCount + "折");

        } else {
            DiscountLL.setVisibility(View.GONE);

        }


        Glide.with(this).load(timageUrl).into(courseImage);
        courseName.setText(tcourseName);
        // INVISIBLE keeps the teacher row's space in the layout, unlike GONE.
        llyTeacher.setVisibility(View.INVISIBLE);
        Money.setText("¥ " + String.valueOf(tcourseCost));
        virtualMoney.setText("¥ " + String.valueOf(tcourseCost));
        tvBalanceRenminbi.setText(String.valueOf(tcourseCost));
    }

    /**
     * 根据获取的数据渲染页面
     *
     * @param orderList
     */
    private void twoGoodsUI(MyIndentEntity.EntityBean.OrderListBean orderList) {
        // Locks the screen to the stored order. The quantity and its buttons are disabled, and the
        // editable note is swapped for the order's remark shown read-only.
        String timageUrl = "https://app.example-mall.example/" + orderList.getTrxorderDetailList().get(0).getCourseImgUrl();
        String tcourseName = orderList.getTrxorderDetailList().get(0).getCourseName();
        float tcourseCost = Float.parseFloat(orderList.getTrxorderDetailList().get(0).getCurrentPirce());
        Glide.with(this).load(timageUrl).into(courseImage);
        courseName.setText(tcourseName);
        // Filled before init attaches the watcher, so this value does not trigger a total
        // recomputation.
        etAmount.setText(orderList.getQuantity());
        etAmount.setEnabled(false);
        btnDecrease.setEnabled(false);
        btnIncrease.setEnabled(false);
        order_note.setVisibility(View.GONE);
        tv_order_note.setVisibility(View.VISIBLE);

        llyTeacher.setVisibility(View.INVISIBLE);
        Money.setText("¥ " + String.valueOf(tcourseCost));
        // The total shows the stored sumMoney as-is rather than a product computed on the device.
        virtualMoney.setText("¥ " + orderList.getSumMoney());
        tv_order_note.setText(orderList.getRemark());

        tvBalanceRenminbi.setText(orderList.getSumMoney() + "");
        MyIndentEntity.EntityBean.OrderListBean.TrxorderDetailListBean trxorderDetailListBean = orderList.getTrxorderDetailList().get(0);
        // Same discount display as goodsUI, but driven by the first order detail's rate and source
        // price. The price view is also made visible explicitly.
        if (trxorderDetailListBean.getRate() < 1) {
            DiscountLL.setVisibility(View.VISIBLE);
            originalPrice.setVisibility(View.VISIBLE);
            originalPrice.setText("¥" + trxorderDetailListBean.getSourcePrice());
            originalPrice.getPaint().setAntiAlias(true);//抗锯齿
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
            String disCount = String.format("%.1f", trxorderDetailListBean.getRate() * 10);
            discountNum.setText(disCount + "折");

        } else {
            DiscountLL.setVisibility(View.GONE);

        }
    }

    /**
     * 课程余额支付结果
     *
     * @param isConnent
     * @param response
     */
    public void balancePayResult(boolean isConnent, String response) {
        // Expects hud_dialog to exist; it is created in the BALANCE branch of onViewClicked right
        // after balancePay is requested.
        hud_dialog.dismiss();
        if (isConnent) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean isSuccess = jsonObject.getBoolean("success");
                if (isSuccess) {
                    SmallTipDialogUtil.setSuccessTip(context, "购买成功", 1);
                    isBuySuccess = true;
                    // A new Handler replaces the field. onDestroy then clears callbacks on this
                    // one, including the delayed finish below.
                    handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent();
                            intent.putExtra("isBuySuccess", isBuySuccess);
                            // Result code 3 with isBuySuccess is how the caller learns of a
                            // purchase. The 1500 ms delay leaves the success tip on screen before
                            // finish().
                            setResult(3, intent);
                            finish();

                        }
                    }, 1500);
                } else {
                    String message = jsonObject.getString("message");
                    ToastUtil.show(this, message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(this, "网络连接错误，请稍后再试");
        }

    }

    /**
     * 查询余额返回结果
     *
     * @param isConnent
     * @param response
     */
    public void getBalanceResult(boolean isConnent, String response) {
        // Expects entity.userAccount.balance, where entity and userAccount are each read as
        // strings and parsed again as JSON objects. Any missing key or malformed value lands in
        // the JSONException catch and leaves isBalance unchanged.
        if (isConnent) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                boolean isSuccess = jsonObject.getBoolean("success");
                if (isSuccess) {
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("entity"));
                    JSONObject jsonObject2 = new JSONObject(jsonObject1.getString("userAccount"));
                    float balance = Float.parseFloat(jsonObject2.getString("balance"));
                    // The price is taken from the course entity if present, otherwise from the
                    // first order detail. If neither is set the price stays 0.
                    float tcourseCost = 0;
                    if (null != entityBean) {
                        tcourseCost = entityBean.getCourse().getCurrentPrice();
                    } else if (null != orderListBean) {
                        tcourseCost = Float.parseFloat(orderListBean.getTrxorderDetailList().get(0).getCurrentPirce());
                    }
                    // The comparison is strict: a balance of 50 against a price of 50 gives false.
                    if (balance > tcourseCost) {
                        isBalance = true;
                    } else {
                        isBalance = false;
                    }
                } else {
                    String message = jsonObject.getString("message");
                    ToastUtil.show(this, message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(this, "网络连接错误，请稍后再试");
        }


    }

    @OnClick({R.id.ibtn_coursepay_back, R.id.ibtn_coursepay_back_1, R.id.rl_weixin_select, R.id.rl_zhifubao_select, R.id.btn_pay_yes})
    public void onViewClicked(View view) {
        // Back buttons close the screen, the two rows switch the channel, and the pay button
        // submits according to payWay, courseOrgoods and pay.
        switch (view.getId()) {
            case R.id.ibtn_coursepay_back:
            case R.id.ibtn_coursepay_back_1:
                finish();
                break;
            case R.id.rl_weixin_select:
                putPaySelect(0);
                break;
            case R.id.rl_zhifubao_select:
                putPaySelect(1);
                break;
            case R.id.btn_pay_yes:
                // Both Utils.isFastClick() and tag == 0 must hold, so a rapid double tap or a
                // press after a blocking branch does nothing.
                if (Utils.isFastClick() && tag == 0) {
                    String userId = sharedPreferences.getString("userid", Constant.USER_DEFULT);

                    switch (payWay) {
                        case "WEIXIN":
                            if (etAmount.getText().toString().equals("")) {
                                ToastUtil.show(this, "购买数量不能低于1");
                                return;
                            }
                            if (etAmount.getText().toString().length() > 8) {
                                ToastUtil.show(this, "购买数量不能高于99999999");
                                return;
                            }
                            // The total is parsed from the displayed text. A total of 10000000.00
                            // or more is refused; 9999999.99 passes.
                            if (Double.valueOf(tvBalanceRenminbi.getText().toString())>=10000000.0){
                                ToastUtil.show(this, "单笔订单不能高于1000万元");
                                return;
                            }
                            // Course and goods orders send different type constants to the
                            // presenter. A repeat payment (pay 2) also sends the existing order id
                            // through secondPay. The quantity and note text go with every request.
                            if (ishaveWeixin) {
                                // Course orders go as COURSE and goods orders as GOOD.
                                if (-1 != courseOrgoods && 1 == courseOrgoods) {
                                    if (-1 != pay && 1 == pay) {
                                        presenter.submitIndent(userId, String.valueOf(entityBean.getCourse().getCourseId()), payWay, "COURSE", "1", "0", etAmount.getText().toString(), order_note.getText().toString());
                                    }
                                    if (-1 != pay && 2 == pay) {
                                        //二次支付
                                        presenter.secondPay(orderListBean.getOrderId(), userId, String.valueOf(orderListBean.getTrxorderDetailList().get(0).getCourseId()), payWay, "COURSE", "1", "0", etAmount.getText().toString(), order_note.getText().toString());
                                    }
                                }
                                if (-1 != courseOrgoods && 2 == courseOrgoods) {
                                    if (-1 != pay && 1 == pay) {
                                        Log.d("dfbhrdjfrefgrefger", "" + etAmount.getText().toString());
                                        presenter.submitIndent(userId, String.valueOf(goodBean.getGoodId()), payWay, "GOOD", "3", "1", etAmount.getText().toString(), order_note.getText().toString());
                                    }
                                    if (-1 != pay && 2 == pay) {
                                        //二次支付
                                        presenter.secondPay(orderListBean.getOrderId(), userId, String.valueOf(orderListBean.getTrxorderDetailList().get(0).getCourseId()), payWay, "GOOD", "3", "1", etAmount.getText().toString(), order_note.getText().toString());
                                    }

                                }
                                // tag stays 0 after a WeChat submission, so the button can be
                                // pressed again until Event() sets it to 1.
                                tag = 0;
                            } else {
                                ToastUtil.show(this, "请安装微信客户端后再试");
                            }
                            break;
                        case "ALIPAY":
                            // Sets tag to 1, which blocks every later pay press on this screen.
                            tag = 1;

                            break;
                        case "BALANCE":
                            // Balance payment is requested only for courses. The spinner is shown
                            // after the request and is dismissed in balancePayResult.
                            tag = 1;
                            //余额支付接口
                            if (-1 != courseOrgoods && 1 == courseOrgoods) {
                                if (-1 != pay && 1 == pay) {
                                    presenter.balancePay(userId, String.valueOf(entityBean.getCourse().getCourseId()), String.valueOf(0));

                                }
                                if (-1 != pay && 2 == pay) {
                                    //二次支付
                                    presenter.balancePay(userId, String.valueOf(orderListBean.getTrxorderDetailList().get(0).getCourseId()), String.valueOf(orderListBean.getOrderId()));
                                }
                                hud_dialog = KProgressHUD.create(this)
                                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                        .show();
                            }
                            break;
                    }
                }

                break;
        }
    }


    /**
     * 提交订单 微信支付 接口返回结果
     *
     * @param response
     */
    public void submitIndentResult(String response) {
        // A null response is treated as a network failure. On success the "entity" object must
        // carry all seven WeChat fields, and a missing one is reported through the JSONException
        // branch.
        if (response == null) {
            ToastUtil.show(this, "网络连接错误，请稍后再试");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            boolean isSuccess = jsonObject.getBoolean("success");

            if (isSuccess) {
                // String.valueOf then re-parsing lets "entity" be read the same way whether the
                // server sent an object or a JSON string.
                JSONObject jsonObject1 = new JSONObject(String.valueOf(jsonObject.get("entity")));
                weixinPay(jsonObject1.getString("appid"), jsonObject1.getString("partnerid"), jsonObject1.getString("prepayid"), jsonObject1.getString("noncestr"), jsonObject1.getString("timestamp"), jsonObject1.getString("sign"), jsonObject1.getString("orderId"));

            } else {
                ToastUtil.show(this, jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.show(this, "网络连接错误，请稍后再试");
        }
    }

    /**
     * 微信支付
     *
     * @param appid
     * @param partnerid
     * @param prepayid
     * @param noncestr
     * @param timestamp
     * @param sign
     */
    private void weixinPay(String appid, String partnerid, String prepayid, String noncestr, String timestamp, String sign, String orderId) {
        // Copies the server-signed fields into a PayReq and hands it to the WeChat SDK. The
        // outcome comes back later as an EventBus message handled in Event().
        PayReq req = new PayReq();
        req.appId = appid;
        req.partnerId = partnerid;
        req.prepayId = prepayid;
        // The orderId is kept for remindBookExpert, which puts it in the IM message extra.
        prepayId = orderId;
        req.nonceStr = noncestr;
        req.timeStamp = timestamp;
        // "Sign=WXPay" is the fixed package value WeChat's app payment expects.
        req.packageValue = "Sign=WXPay";
        req.sign = sign;
        api.sendReq(req);
    }


    /**
     * 初始化选择支付方式
     */
    private void initSelectPay() {

        // Resets both channel icons to the unselected image so that exactly one can be marked
        // afterwards.
        ivWeixinSelect.setImageResource(R.mipmap.fukuanfangshiweixuanze);
        ivZhifubaoSelect.setImageResource(R.mipmap.fukuanfangshiweixuanze);
    }

    /**
     * 支付方式选择
     *
     * @param paySelect
     */
    private void putPaySelect(int paySelect) {
        // 0 selects WeChat and 1 Alipay. Any other value leaves both icons unselected and payWay
        // unchanged.
        initSelectPay();

        switch (paySelect) {
            case 0://微信
                payWay = "WEIXIN";
                ivWeixinSelect.setImageResource(R.mipmap.fukuanfanghsixuanze);
                break;
            case 1://支付宝
                payWay = "ALIPAY";
                ivZhifubaoSelect.setImageResource(R.mipmap.fukuanfanghsixuanze);
                break;
            default:
                break;
        }
    }

    //微信支付结果回调
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void Event(MessageEvent event) {
        // Handles only the three WeChat result messages on the main thread and ignores any other
        // message. Each of the three sets tag to 1 so the pay button stays blocked.
        String message = event.getMessage();
        if (message.equals("WXPaySuccess")) {
            tag = 1;
            isBuySuccess = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("isBuySuccess", isBuySuccess);
                    setResult(3, intent);
                    // Instead of finishing directly, success goes through remindBookExpert. That
                    // method finishes the screen itself, except when it gives up retrying.
                    remindBookExpert(0);

                }
            }, 100);


        } else if (message.equals("WXPayFailed")) {
            tag = 1;
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Failure and cancel both just close the screen after 100 ms and set no
                    // result.
                    finish();
                }
            }, 100);
        } else if (message.equals("WXPayCancel")) {
            tag = 1;
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    finish();
                }
            }, 100);
        }

    }


    @Override
    public void finish() {
        // Every way of closing the screen plays the same exit animation.
        super.finish();
        overridePendingTransition(0, R.anim.activity_x_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending callbacks stops a delayed setResult/finish from running after
        // destruction. The unregister pairs with the register in onCreate.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }


    /**
     * 购买的是行家商品时向客服发送预约消息，失败时重试，最多重试3次
     *
     * @param sendCount
     */
    private void remindBookExpert(int sendCount) {
        // Retries after each send error. Counts 0, 1, 2 and 3 are attempted, so four sends happen
        // at most; count 4 shows the toast and returns without finishing.
        if (sendCount > 3) {
            ToastUtil.show(context, "咨询订单异常,请联系客服");
            return;
        }
        // A matching entry sends its message and returns; a name matching neither entry calls
        // finish() once after the loop.
        for (int i = 0; i <= expertGoodsName.length - 1; i++) {
            // Only an exact match of the displayed item name with an expert tier name sends a
            // message. A non-match falls through to finish() after the loop.
            if (expertGoodsName[i].equals(courseName.getText().toString())) {

                Gson gson = new Gson();
                TextMessage richContentMessage = TextMessage.obtain("【预约行家】");

                UserInfo userInfo = new UserInfo(currentUserid, showname, Uri.parse("https://app.example-mall.example//static/app/imlogo.png"));
                richContentMessage.setUserInfo(userInfo);
                HashMap<String, String> objectObjectHashMap = new HashMap<>();
                // Gson turns this map into a JSON object string that travels as the text message's
                // extra, carrying the stored orderId under "prepayId".
                objectObjectHashMap.put("orderid", "0");
                objectObjectHashMap.put("ZiXunState", "3");
                objectObjectHashMap.put("prepayId", prepayId);
                String extrajson = gson.toJson(objectObjectHashMap);
                richContentMessage.setExtra(extrajson);

                // The private message goes to the customer-service account from MyConfig. Success
                // records the conversation locally and then finishes the screen.
                RongIMClient.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, MyConfig.IM_KEFU_USERNAME, richContentMessage,
                        null, null, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {
                                Log.i("Message", "onAttached: " + message);
                            }

                            @Override
                            public void onSuccess(Message message) {
                                Log.i("Message", "onAttached: " + message);
                                upDataLoaclConversation(message);
                                finish();
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                // Each failure re-enters with the next count, so a run of failures
                                // ends in the sendCount > 3 branch.
                                remindBookExpert(sendCount + 1);
                                Log.i("Message", "onAttached: " + errorCode);
                            }
                        });
                return;
            }
        }
        finish();
    }


    private void upDataLoaclConversation(Message message) {
        // Makes sure a conversation row exists, then overwrites it with this message. Both steps
        // key on the target id and the current user.
        sendMessageCallBackSaveConversation(message);
        DBConversationBean15 dbCon = new DBConversationBean15();
        dbCon.setConversationType(Conversation.ConversationType.PRIVATE.ordinal());
        dbCon.setCurrentUserId(currentUserid);
        MessageContent latestMessage = message.getContent();
        dbCon.setExtra(DecideType_Extra_to_DB(latestMessage, message.getObjectName()));
        dbCon.setLatestMessageId(message.getMessageId());
        dbCon.setFileType(getLastImgMessage_fileType(latestMessage, message.getObjectName()));
        dbCon.setSenderUserId(message.getSenderUserId());
        // The sent message is recorded with an unread count of 1, a fixed sender label and the
        // current device time.
        dbCon.setUnreadMessageCount(1);
        dbCon.setSenderUserName("专属客服");
        dbCon.setTargetId(message.getTargetId());
        dbCon.setLatestMessageTime(System.currentTimeMillis());
        dbCon.setLatestMessage(DecideType_Content_to_DB(message.getContent(), message.getObjectName()));
        dbCon.setObjectName(message.getObjectName());
        dbCon.setVisibleState("0");
        // LitePal's saveOrUpdate updates the rows matching both conditions, or saves a new row
        // when none match.
        dbCon.saveOrUpdate("targetId =? and currentUserId =?", message.getTargetId(), currentUserid);
    }

    private void sendMessageCallBackSaveConversation(Message message) {
        // Inserts a row only when no conversation exists yet for the customer-service id and this
        // user, and only for a private conversation. An existing row is left for the caller to
        // update.
        List<DBConversationBean15> localallBean = LitePal.where("targetId =? and currentUserId =?",
                            MyConfig.IM_KEFU_USERNAME, currentUserid).find(DBConversationBean15.class);
        if (null == localallBean || localallBean.size() <= 0) {
            if (message.getConversationType().ordinal() == Conversation.ConversationType.PRIVATE.ordinal()) {
                //插入个人聊天数据库
                DBConversationBean15 dbConversationBean = new DBConversationBean15();
                dbConversationBean.setConversationType(Conversation.ConversationType.PRIVATE.ordinal());
                dbConversationBean.setCurrentUserId(currentUserid);

                MessageContent latestMessage = message.getContent();
                dbConversationBean.setLatestMessage(DecideType_Content_to_DB(latestMessage, message.getObjectName()));
                dbConversationBean.setExtra(DecideType_Extra_to_DB(latestMessage, message.getObjectName()));
                // Time 0 is written here; the following saveOrUpdate in upDataLoaclConversation
                // overwrites it with the current time.
                dbConversationBean.setLatestMessageTime(0);
                dbConversationBean.setLatestMessageId(message.getMessageId());
                dbConversationBean.setSenderUserId(message.getSenderUserId());
                dbConversationBean.setObjectName(message.getObjectName());
                dbConversationBean.setUnreadMessageCount(1);
                dbConversationBean.setTargetId(message.getTargetId());
                dbConversationBean.save();
            }
        }
    }


    /**
     * 会话界面 解析Content数据
     *
     * @param messageContent
     * @return
     */
    public String DecideType_Content_to_DB(MessageContent messageContent, String objectName) {
        // Turns a message into its list preview text. An empty or null type gives "无最新消息", and a
        // type not listed below gives an empty string.
        String content = "";
        //1.判断
        if (TextUtils.isEmpty(objectName)) {
            return "无最新消息";
        }
        switch (objectName) {
            // 文本消息类型
            case "RC:TxtMsg":
                TextMessage textMessage = (TextMessage) messageContent;
                String typeq = null;
                try {
                    // A text message whose extra is JSON with a "type" key is shown as a link
                    // message. A missing key or non-JSON extra throws, leaves typeq null, and the
                    // plain text is shown instead.
                    typeq = new JSONObject(textMessage.getExtra()).getString("type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (null != typeq) {
                    content = "[链接消息]";
                } else {
                    content = textMessage.getContent();
                }
                break;
            // 文件消息类型
            case "RC:FileMsg":
                content = "[文件消息]";
                break;
            // 图片消息类型
            case "RC:ImgMsg":
                content = "[图片消息]";
                break;

            case "RC:VcMsg":
                content = "[语音消息]";
                break;

            default:
                break;
        }
        return content;
    }

    /**
     * 存储Extra数据
     *
     * @param latestMessage
     * @param objectName
     * @return
     */
    public String DecideType_Extra_to_DB(MessageContent latestMessage, String objectName) {
        String extra = "";

        // objectName must not be null, because switching on a null String throws
        // NullPointerException. Types not listed give an empty string.
        switch (objectName) {
            case "RC:ImgMsg":
                ImageMessage imageMessage = (ImageMessage) latestMessage;
                extra = imageMessage.getExtra();
                break;
            case "RC:FileMsg":
                FileMessage fileMessage = (FileMessage) latestMessage;
                extra = fileMessage.getExtra();
                break;
            case "RC:TxtMsg":
                TextMessage textMessage = (TextMessage) latestMessage;
                extra = textMessage.getExtra();
                break;
            case "RC:VcMsg":
                VoiceMessage voiceMessage = (VoiceMessage) latestMessage;
                extra = voiceMessage.getExtra();
                break;

        }
        return extra;
    }

    /**
     * 获取图片消息的文件类型
     *
     * @param latestMessage
     * @return
     */
    public String getLastImgMessage_fileType(MessageContent latestMessage, String objectName) {
        //采用默认值 Image
        String fileType = "Image";
        // Defaults to "Image". For image messages it reads "fileType" from the extra JSON, and any
        // failure while doing so keeps the default. objectName must not be null because equals is
        // called on it.
        if (objectName.equals("RC:ImgMsg")) {
            ImageMessage imgMg = (ImageMessage) latestMessage;
            try {
                fileType = new JSONObject(imgMg.getExtra()).getString("fileType");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fileType;
    }
}
