/*
 * Shows one bargain ("cut the price") campaign for a product and lets the current user act on it.
 * onCreate reads the user id and the incoming bargain status and goodId, then loads the page once
 * with flushFlag 0. It also prepares the share image and sets up a TimerUtil whose callback
 * reloads the page with flushFlag 1. Every reload goes through fillData, which fills the helper
 * list, price, name and progress text. It also stores the server's status, password and remaining
 * percentage, which JudgeBargainStatus and the click handler read later. A finished bargain opens
 * a prize form, and submitting it sends the contact details and closes the page when the server
 * accepts them.
 */
package com.selrevo.specialEvents.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.ScreenUtil;
import com.selrevo.Utils.TimerUtil;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.Utils.Utils;
import com.selrevo.Utils.mBitmapUtils;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.NoScrollRecyclerView;
import com.selrevo.customView.PopupShare;
import com.selrevo.specialEvents.adapter.BargainHelpUserRecordAdapter;
import com.selrevo.specialEvents.beans.BargainInfoBean;
import com.selrevo.specialEvents.dialog.BargainFinishGongXiNiDialog;
import com.selrevo.specialEvents.dialog.BargainGongXiNiDialog;
import com.selrevo.specialEvents.dialog.BargainWxTokenDialog;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

public class BargainDetailstActivity extends BaseActivity {

    @BindView(R.id.topBar)
    RelativeLayout topBar;
    @BindView(R.id.ivBack)
    LinearLayout ivBack;
    @BindView(R.id.goodsNameEN)
    TextView goodsNameEN;
    @BindView(R.id.shareBt)
    ImageView shareBt;
    @BindView(R.id.goodsName)
    TextView goodsName;
    @BindView(R.id.goodsPrice)
    TextView goodsPrice;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progressTit)
    TextView progressTit;
    @BindView(R.id.bargainSurplusText)
    TextView bargainSurplusText;
    @BindView(R.id.CutOneKnife)
    TextView CutOneKnife;
    @BindView(R.id.CutOneKnifeFinish)
    TextView CutOneKnifeFinish;
    @BindView(R.id.helpRecordRv)
    NoScrollRecyclerView helpRecordRv;
    //    后台需求变量
    private SharedPreferences sharedPreferences;
    private String currentUserId;
    private String goodId;
    //    砍价状态
    private int bargainStatus;
    private BargainHelpUserRecordAdapter bargainHelpUserRecordAdapter;
    private Context context;
    /**
     * Built once in onCreate and reused for every WeChat share, so the share popup never
     * compresses the resource again.
     */
    private Bitmap shareBitMap;
    private PopupShare sharePop;
    private WXShare wxShare;
    /**
     * Created by startPollBargainRecordStates, which runs last in onCreate. FillInTheForm and
     * onDestroy both clear it.
     */
    private TimerUtil timerUtil;
    /**
     * Last status from the server, where 0 means not cut yet, 1 cutting and 2 succeeded. It
     * decides what the main button does; until the first answer arrives it is 0.
     */
    private int productBargainStatus;
    /**
     * Percent still left to cut, in the range 0 to 100. JudgeBargainStatus turns it into progress
     * and the "差…%即可砍成" hint.
     */
    private float surplusPercentage;
    /**
     * Copied to the clipboard when the button is pressed while the bargain is in progress.
     */
    private String initiatorPassword;
    private Unbinder bind;

    @Override
    public int getLayoutId() {
        return R.layout.bargain_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The translucent status bar lets the layout draw under it. The top bar is then pushed
        // down by the status bar height below, so it does not sit under the system icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        bind = ButterKnife.bind(BargainDetailstActivity.this);
//        设置状态栏全透明 高度为 状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = ScreenUtil.getStatusBarHeight(BargainDetailstActivity.this);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
            layoutParams.setMargins(0, statusBarHeight, 0, 0);
            topBar.setLayoutParams(layoutParams);
        }
        // init must run before initData because the request URL is built from the user id,
        // bargainStatus and goodId that init reads.
        init();
//      请求页面数据
        initData(0);
//      生成分享bitMap
        makeShareBitMap();
        event();
//        启动砍价记录轮询
        startPollBargainRecordStates();
    }

    private void init() {
//        获取当前用户userID
        sharedPreferences = new LocalStore(BargainDetailstActivity.this).LocalShared();
        // Without a stored user, Constant.USER_DEFULT is sent as the user id in every request and
        // in the share address.
        currentUserId = sharedPreferences.getString("userid", Constant.USER_DEFULT);
//      获取上一页传过来的砍价状态值
        Intent intent = getIntent();
        // This status only seeds the first request; fillData overwrites it with the server's value
        // so that later polls send the current status.
        bargainStatus = intent.getIntExtra("bargainStatus", 0);
        goodId = intent.getStringExtra("goodId");

        wxShare = new WXShare(context);
        wxShare.regToWx();

//        砍价记录列表初始化
        bargainHelpUserRecordAdapter = new BargainHelpUserRecordAdapter(R.layout.item_help_bargain_record, null);
        helpRecordRv.setLayoutManager(new LinearLayoutManager(this));
        helpRecordRv.setAdapter(bargainHelpUserRecordAdapter);
        bargainHelpUserRecordAdapter.setEmptyView(R.layout.help_record_empty, helpRecordRv);
    }

    private void initData(int flushFlag) {
        /**
         *     flushFlag  默认0  轮询请求数据使用1值
         *     接口传参
         *     bargainStatus   砍价状态
         *     currentUserId  当前用户ID
         *     goodId        商品ID
         */
        String url = URLConstant.BargainDetailsData(bargainStatus, currentUserId, goodId, flushFlag);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("FanJava", "我的账户联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("FanJava", "我的账户联网成功==" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    boolean success = jsonObject.getBoolean("success");
                    // With success false, or a response that fails to parse, the page is left as
                    // it was and nothing is shown to the user.
                    if (success) {
                        BargainInfoBean bargainInfoBean = new Gson().fromJson(response, BargainInfoBean.class);

                        fillData(bargainInfoBean);
                    }
                } catch (Exception e) {
                    // 返回Json数据解析失败
                }
            }
        });
    }

    private void event() {


    }

    private void makeShareBitMap() {
        shareBitMap = mBitmapUtils.resourceBitmapCompress(context, R.mipmap.img_bargain_logo_share, 9.5f);
    }

    //    页面数据填充
    private void fillData(BargainInfoBean bargainInfoBean) {
        // An empty record list leaves the rows shown before in place rather than clearing them.
        if (!bargainInfoBean.getEntity().getBargainList().isEmpty()) {
            bargainHelpUserRecordAdapter.setNewData(bargainInfoBean.getEntity().getBargainList());
        }
        // Only the first initiator entry is used; without one, no field, status or button changes.
        if (!bargainInfoBean.getEntity().getInitiatorList().isEmpty()) {
            BargainInfoBean.EntityBean.InitiatorListBean initiatorListBean = bargainInfoBean.getEntity().getInitiatorList().get(0);
            //            总价
            goodsPrice.setText("￥ " + initiatorListBean.getCurrentPrice());
//            商品名称
            goodsName.setText(initiatorListBean.getGoodName());
//            进度条数据
            createBargainSurplusText(initiatorListBean.getGoodConsumptionMoney() + "元", initiatorListBean.getProductSurplusMoney() + "元");

            BargainInfoBean.EntityBean.InitiatorListBean bargainDetailsBean = bargainInfoBean.getEntity().getInitiatorList().get(0);
//            记录过程中状态
            productBargainStatus = bargainDetailsBean.getProductBargainStatus();
//            口令密码
            initiatorPassword = bargainDetailsBean.getInitiatorPassword();
//            剩余砍价百分比
            surplusPercentage = bargainDetailsBean.getPercentage();
            // From here on, each poll request carries the status the server last returned rather
            // than the one passed in by the previous screen.
            bargainStatus = productBargainStatus;
            JudgeBargainStatus(bargainDetailsBean);
        }

    }

    //  砍价状态 进度条状态变化
    private void JudgeBargainStatus(BargainInfoBean.EntityBean.InitiatorListBean bargainDetailsBean) {
        // Status values other than 0, 1 and 2 change nothing on screen.
        switch (bargainDetailsBean.getProductBargainStatus()) {
//                 未砍价
            case 0:
                progressBar.setProgress(0);// 进度条
                CutOneKnife.setText("砍一刀");// 按钮
                progressTit.setVisibility(View.INVISIBLE);// 题尾文字
                break;
//                 砍价中
            case 1:
                // Progress counts cut percent in tenths, with 1000 as full, the value the success
                // case sets. For example, 35.5% remaining gives 1000 − 355 = 645, and 100%
                // remaining gives 0.
                progressBar.setProgress((int) (1000.0f - surplusPercentage * 10.0f));// 进度条
                CutOneKnife.setText("喊好友砍一刀");// 按钮
                progressTit.setVisibility(View.VISIBLE);// 题尾文字
                // Whole percentages are printed without decimals: 20.0 shows as "差20%即可砍成", while
                // 12.5 shows as "差12.5%即可砍成".
                if ((((surplusPercentage) - ((int) surplusPercentage)) == 0.0f)) {
                    progressTit.setText("差" + (int) surplusPercentage + "%即可砍成");// 题尾文字
                } else {
                    progressTit.setText("差" + surplusPercentage + "%即可砍成");// 题尾文字
                }
                break;
//                 砍价成功
            case 2:
//               砍价成功后 领取奖励1/0
                if (bargainDetailsBean.getInitiatorStatus() == 0) {
                    progressBar.setProgress(1000);// 进度条
                    CutOneKnife.setVisibility(View.GONE);
                    CutOneKnifeFinish.setVisibility(View.VISIBLE);
                    CutOneKnifeFinish.setText("砍价成功");//按钮
                    progressTit.setVisibility(View.VISIBLE);// 题尾文字
                    progressTit.setText("砍价成功");// 题尾文字
                    //                    弹出弹窗开始填表
                    FillInTheForm(bargainDetailsBean);
                } else if (bargainDetailsBean.getInitiatorStatus() == 1) {
                    progressBar.setProgress(1000);// 进度条
                    CutOneKnife.setVisibility(View.GONE);
                    CutOneKnifeFinish.setVisibility(View.VISIBLE);
                    CutOneKnifeFinish.setText("请耐心等待，客服会尽快联系你");
                    progressTit.setVisibility(View.VISIBLE);// 题尾文字
                    progressTit.setText("砍价成功");// 题尾文字
                }
//                砍价成功 提示文字显示砍价成功
                bargainSurplusText.setText("砍价成功");
                // The size is in sp because TextView.setTextSize with one argument uses scaled
                // pixels.
                bargainSurplusText.setTextSize(24.0f);
                bargainSurplusText.setTextColor(Color.parseColor("#E21D04"));
                break;
        }
    }

    //    弹出表单
    private void FillInTheForm(BargainInfoBean.EntityBean.InitiatorListBean bargainDetailsBean) {
        // Polling is cleared before the form opens. Otherwise a later poll that still sees status
        // 2 with initiatorStatus 0 would reach FillInTheForm again and stack a second form.
        timerUtil.clearTimer();
        BargainFinishGongXiNiDialog bargainFinishGongXiNiDialog = new BargainFinishGongXiNiDialog(context);
        // The dialog's title shows the current price with "元" and the product name. The submit
        // listener passes the three typed values, together with this initiator's id, to
        // fillInFromGetThePrize.
        bargainFinishGongXiNiDialog.builder().setTit(bargainDetailsBean.getCurrentPrice() + "元", bargainDetailsBean.getGoodName())
                .setSubmitListener(new BargainFinishGongXiNiDialog.SubmitTableListener() {
                    @Override
                    public void submitTable(String userName, String userCompany, String userPhoneNum) {
                        ToastUtil.show(context, "userName:" + userName + "userCompany:" + userCompany + "userPhoneNum" + userPhoneNum);
//                        填写表单联网
                        fillInFromGetThePrize(userName, userCompany, userPhoneNum, bargainDetailsBean.getInitiatorId(), bargainFinishGongXiNiDialog);
                    }
                }).show();
    }

    /**
     * Builds "已砍{left},仅差{right}免费拿" and marks both amounts 24 dp and red; the two amounts arrive
     * already suffixed with "元" from fillData.
     */
    private void createBargainSurplusText(String left, String right) {
        String text = "已砍" + left + ",仅差" + right + "免费拿";
        // The right value is searched only after the left one, so a right value that also occurs
        // inside the left one still lands on its own span. With left "120元" and right "80元", the
        // spans cover 2..6 and 9..12.
        int leftNumindex = text.indexOf(left);
        int rightNumindex = text.indexOf(right, leftNumindex + left.length());
        SpannableString spannableString = new SpannableString(text);
        // The true argument makes AbsoluteSizeSpan read 24 as density-independent pixels, not raw
        // pixels.
        spannableString.setSpan(new AbsoluteSizeSpan(24, true), leftNumindex, leftNumindex + (left).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(24, true), rightNumindex, rightNumindex + (right).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //ForegroundColorSpan为字体前景色，即字体颜色
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E21D04")), leftNumindex, leftNumindex + (left).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E21D04")), rightNumindex, rightNumindex + (right).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        bargainSurplusText.setText(spannableString);

    }

    //  填写表单联网
    private void fillInFromGetThePrize(String userName, String userCompany, String userPhoneNum, int initiatorId, BargainFinishGongXiNiDialog bargainFinishGongXiNiDialog) {
        // The user's name, company and phone are placed in the query string of a GET request
        // together with the initiator id.
        String url = URLConstant.finishBarginAddTable(userName, userCompany, userPhoneNum, initiatorId);

        // On a network error the dialog closes and the page finishes. With success false or an
        // unreadable answer the reason is shown and the dialog, which closed on submit, opens again.
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                bargainFinishGongXiNiDialog.dismiss();
                finish();
                Log.e("FanJava", "我的账户联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("FanJava", "我的账户联网成功==" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        ToastUtil.show(context, "填表成功,稍后客服会联系你");
                        finish();
                        bargainFinishGongXiNiDialog.dismiss();
                    } else {
                        ToastUtil.show(context, message);
                        bargainFinishGongXiNiDialog.show();
                    }
                } catch (Exception e) {
                    // 返回Json数据解析失败
                    ToastUtil.show(context, "提交失败,请重试");
                    bargainFinishGongXiNiDialog.show();
                }
            }
        });
    }

    //  轮询砍价记录
    private void startPollBargainRecordStates() {
        // The timer is only configured here with a 10-second setting and a listener; each
        // TimerOver reloads the page with flushFlag 1.
        timerUtil = new TimerUtil.Builder().setSecond(10).build();
        timerUtil.setTimerLisenter(new TimerUtil.TimerLisenter() {
            @Override
            public void TimerOver(boolean myTimerOver) {
                // The listener is posted to the UI thread because initData's results end up
                // updating views.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
//                        请求页面数据
                        initData(1);
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the timer stops poll callbacks from calling into views that bind.unbind has
        // just released.
        timerUtil.clearTimer();
        bind.unbind();
    }

    @OnClick({R.id.ivBack, R.id.CutOneKnife, R.id.shareBt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.shareBt:
//                分享
                shareBargainFun();
                break;
            case R.id.CutOneKnife:
//                砍一刀状态
                switch (productBargainStatus) {
                    case 0:
//                        砍一刀
                        goCutOneKnife();
                        break;
                    case 1:
//                分享口令
                        if (Utils.copyDataToClip(initiatorPassword, context)) {
                            new BargainWxTokenDialog(context).builder().show();
                        }
                        break;
                }
                break;
        }
    }

    //    分享
    private void shareBargainFun() {
        //            获取活动分享地址
        final String shareApkUrl = URLConstant.getHuoDongShareUrl(currentUserId);
        // A new popup is created on every tap, and each item handler dismisses it; the QQ and
        // zqone items do nothing else.
        sharePop = new PopupShare(context);
        sharePop.setAnimationStyle(R.style.popup_slide);
//        显示位置
        sharePop.showAtLocation(shareBt, Gravity.BOTTOM, 0, 0);
        sharePop.setPopItemClickListener(new PopupShare.SharePopupOnClickListener() {
            @Override
            public void onPopItemClick(View view) {
                switch (view.getId()) {
                    case R.id.lly_share_wx:
                        // The WeChat session and friends-circle items send the same link, title,
                        // image and text, and differ only in the last argument of wx_share, 0 or
                        // 1.
                        wxShare.wx_share(shareApkUrl, "快来薅羊毛啦，示例小店免费送价值2380元的店铺装修", shareBitMap, "点击参与活动，错过等一年，手慢无", 0);
                        sharePop.dismiss();
                        break;
                    case R.id.lly_share_friend:
                        wxShare.wx_share(shareApkUrl, "快来薅羊毛啦，示例小店免费送价值2380元的店铺装修", shareBitMap, "点击参与活动，错过等一年，手慢无", 1);
                        sharePop.dismiss();
                        break;
                    case R.id.lly_share_qq:
                        sharePop.dismiss();
                        break;
                    case R.id.lly_share_zqone:
                        sharePop.dismiss();
                        break;
                    case R.id.lly_share_link:
                        // The link option copies the same user-specific campaign address that the
                        // WeChat items share.
                        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setPrimaryClip(ClipData.newPlainText("Label", shareApkUrl));
                        ToastUtil.show(context, "链接复制成功");
                        sharePop.dismiss();
                        break;
                    case R.id.tv_share_btn_cancel:
                        sharePop.dismiss();
                        break;
                }
            }
        });
    }

    //  砍一刀
    private void goCutOneKnife() {
        // This runs only from status 0, so productBargainStatus is always 0 in the URL.
        String url = URLConstant.cutOneKnifeForMySelf(productBargainStatus, currentUserId, goodId);

        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("FanJava", "我的账户联网失败==" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("FanJava", "我的账户联网成功==" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {

                        BargainInfoBean bargainInfoBean = new Gson().fromJson(response, BargainInfoBean.class);

                        fillData(bargainInfoBean);
                        //                                恭喜你砍掉一刀
                        new BargainGongXiNiDialog(context).builder().setTit(bargainInfoBean.getEntity().getInitiatorList().get(0).getGoodConsumptionMoney() + "元", "10%").show();
                    } else {
                        ToastUtil.show(context, message);
                    }
                } catch (Exception e) {
                    // 返回Json数据解析失败
                }
            }
        });
    }
}
