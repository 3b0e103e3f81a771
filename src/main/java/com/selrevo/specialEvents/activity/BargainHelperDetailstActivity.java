/*
 * Shows the result after a user has helped someone else's bargain. It reads a BargainHelpBean from
 * the "BargainHelpBean" intent extra and closes at once if the extra is absent. Otherwise it shows
 * a success dialog built from the first allBargain entry and lists the help records. It fills
 * price, name, the remaining-amount text and the progress bar from the first initiator entry.
 * ButterKnife binds the views in onCreate before init uses them, and onDestroy releases them. Back
 * and share clicks go to onViewClicked.
 */
package com.selrevo.specialEvents.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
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
import com.selrevo.Utils.ToastUtil;
import com.selrevo.WX.WXShare;
import com.selrevo.customView.NoScrollRecyclerView;
import com.selrevo.specialEvents.adapter.BargainHelpUserRecordAdapter02;
import com.selrevo.specialEvents.beans.BargainHelpBean;
import com.selrevo.specialEvents.dialog.BargainHelpSuccessDialog;

/**
 * 特价商品-砍价详情
 */
public class BargainHelperDetailstActivity extends BaseActivity {
    /**
     * These view fields are assigned by ButterKnife.bind in onCreate and set to null on unbind, so
     * they are only usable between those two points.
     */
    @BindView(R.id.bargainSurplusText)
    TextView bargainSurplusText;
    @BindView(R.id.helpRecordRv)
    NoScrollRecyclerView helpRecordRv;
    @BindView(R.id.goodsName)
    TextView goodsName;
    @BindView(R.id.ivBack)
    LinearLayout ivBack;
    @BindView(R.id.topBar)
    RelativeLayout topBar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.CutOneKnife)
    TextView CutOneKnife;
    @BindView(R.id.CutOneKnifeFinish)
    TextView CutOneKnifeFinish;
    @BindView(R.id.goodsNameEN)
    TextView goodsNameEN;
    @BindView(R.id.goodsPrice)
    TextView goodsPrice;
    @BindView(R.id.progressTit)
    TextView progressTit;
    @BindView(R.id.shareBt)
    ImageView shareBt;
    private Context context;
    private String goodId;
    /**
     * Read in init from local shared preferences under "userid", with Constant.USER_DEFULT when
     * nothing is stored.
     */
    private String currentUserId;
    private SharedPreferences sharedPreferences;
    private WXShare wxShare;
    private BargainHelpUserRecordAdapter02 bargainHelpUserRecordAdapter02;
    //进度
    private float surplusPercentage;
    //当前商品的砍价状态
    private int productBargainStatus;
    private int bargainStatus;
    /**
     * Returned by ButterKnife.bind and released in onDestroy.
     */
    private Unbinder bind;
    //发起人口令
    private String initiatorPassword;
    private BargainHelpBean bargainHelpBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;


        if (Build.VERSION.SDK_INT >= 19) {

            Window window = getWindow();
            //Android 4.4 开启透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Must run before init, which uses helpRecordRv and the text views that this call assigns.
        bind = ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= 19) {
            // A top margin equal to the status bar height keeps the top bar from sitting under the
            // translucent status bar.
            int statusBarHeight = ScreenUtil.getStatusBarHeight(this);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBar.getLayoutParams();
            layoutParams.setMargins(0, statusBarHeight, 0, 0);
            topBar.setLayoutParams(layoutParams);
        }


        // If init finishes the activity early, onCreate still goes on to run event() and
        // getIntent(). finish() only schedules the close.
        init();
        event();
        getIntent();


    }

    @Override
    public int getLayoutId() {

        return R.layout.bargain_details;
    }


    private void init() {

        sharedPreferences = new LocalStore(this).LocalShared();
        currentUserId = sharedPreferences.getString("userid", Constant.USER_DEFULT);


        bargainHelpBean = (BargainHelpBean) getIntent().getSerializableExtra("BargainHelpBean");


        // Without the bean nothing else is set up: no dialog, no share registration, no adapter.
        if (bargainHelpBean == null) {
            finish();
            return;
        }
        showBargainDialog(bargainHelpBean);

        wxShare = new WXShare(context);
        wxShare.regToWx();

        bargainHelpUserRecordAdapter02 = new BargainHelpUserRecordAdapter02(R.layout.item_help_bargain_record, null);
        helpRecordRv.setLayoutManager(new LinearLayoutManager(this));
        helpRecordRv.setAdapter(bargainHelpUserRecordAdapter02);
        bargainHelpUserRecordAdapter02.setEmptyView(R.layout.help_record_empty, helpRecordRv);


        fillData(bargainHelpBean);

    }

    /**
     * Expects getAllBargain() to hold at least one entry, because get(0) on an empty list throws
     * IndexOutOfBoundsException.
     */
    private void showBargainDialog(BargainHelpBean bargainHelpBean) {
        float bargainMoney = bargainHelpBean.getEntity().getAllBargain().get(0).getBargainMoney();
        // The float is joined as text, so a user name U with a bargainMoney of 5 gives "你帮助 U
        // 成功砍掉了 5.0元感谢你的帮助！".
        String tit = "你帮助 " + bargainHelpBean.getEntity().getAllBargain().get(0).getUserName() + " 成功砍掉了 " + bargainMoney + "元感谢你的帮助！";
        BargainHelpSuccessDialog bargainHelpSuccessDialog = new BargainHelpSuccessDialog(context);
        // The dialog's button opens BargainPomotionListActivity, closes this screen and then
        // dismisses the dialog.
        bargainHelpSuccessDialog.builder().setTit(tit).setGoBargainListener(new BargainHelpSuccessDialog.GoBargainListener() {
            @Override
            public void goBargain() {


                Intent intent = new Intent(context, BargainPomotionListActivity.class);
                startActivity(intent);
                finish();
                bargainHelpSuccessDialog.dismiss();
            }
        }).show();
    }

    /**
     * Each empty list is skipped. No records leaves the empty view in place, and no initiator
     * entry leaves price, name, text and progress unchanged.
     */
    private void fillData(BargainHelpBean bargainHelpBean) {

        //填充数据
        if (!bargainHelpBean.getEntity().getBargainList().isEmpty()) {
            bargainHelpUserRecordAdapter02.setNewData(bargainHelpBean.getEntity().getBargainList());
        }
        if (!bargainHelpBean.getEntity().getInitiatorList().isEmpty()) {

            BargainHelpBean.EntityBean.InitiatorListBean initiatorListBean = bargainHelpBean.getEntity().getInitiatorList().get(0);
            goodsPrice.setText("￥ " + initiatorListBean.getCurrentPrice());
            goodsName.setText(initiatorListBean.getGoodName());
            // Both amounts get "元" appended here, and createBargainSurplusText finds them again by
            // searching for those exact strings.
            createBargainSurplusText(initiatorListBean.getGoodConsumptionMoney() + "元", initiatorListBean.getProductSurplusMoney() + "元");
            productBargainStatus = bargainHelpBean.getEntity().getInitiatorList().get(0).getProductBargainStatus();
            initiatorPassword = bargainHelpBean.getEntity().getInitiatorList().get(0).getInitiatorPassword();
            surplusPercentage = bargainHelpBean.getEntity().getInitiatorList().get(0).getPercentage();

            //判断当前砍价状态
            JudgeBargainStatus(productBargainStatus);
        }


    }

    /**
     * Only statuses 0, 1 and 2 change the views. Any other value leaves the bar, button and hint
     * as they are.
     */
    private void JudgeBargainStatus(int productBargainStatus) {
        switch (productBargainStatus) {

            case 0:

                progressBar.setProgress(0);
                CutOneKnife.setText("砍一刀");
                progressTit.setVisibility(View.INVISIBLE);

                break;

            case 1:
                // Example: surplusPercentage 12.5 gives 1000 - 125 = 875.
                progressBar.setProgress((int) (1000 - (surplusPercentage * 10)));
                CutOneKnife.setText("帮砍成功");

                progressTit.setVisibility(View.VISIBLE);
                // A whole number drops the decimal part: 20.0 shows "差20%即可砍成", while 12.5 shows
                // "差12.5%即可砍成".
                if (surplusPercentage - (int) surplusPercentage == 0) {

                    progressTit.setText("差" + (int) surplusPercentage + "%即可砍成");
                } else {
                    progressTit.setText("差" + surplusPercentage + "%即可砍成");
                }

                break;

            case 2:

                progressBar.setProgress(1000);


                // In the finished state the cut button is hidden and the finished label takes its
                // place.
                CutOneKnife.setVisibility(View.GONE);
                CutOneKnifeFinish.setVisibility(View.VISIBLE);
                CutOneKnifeFinish.setText("砍价成功");
                progressTit.setVisibility(View.VISIBLE);
                progressTit.setText("砍价成功");


                break;

        }

    }

    //显示进度
    private void createBargainSurplusText(String bargainMoneySurplusMoney, String discount) {


        String totalStr = "已砍" + bargainMoneySurplusMoney + "," + "仅差" + discount + "免费拿";
        //使用start index和end index设置文字颜色
        int startIndex = totalStr.indexOf(bargainMoneySurplusMoney);

        // The search for the second amount starts after the first one, so equal amounts still mark
        // both places. In "已砍10元,仅差10元免费拿" the first match is at 2, and the search from 5 finds 8.
        int startIndex02 = totalStr.indexOf(discount, startIndex + bargainMoneySurplusMoney.length());
        SpannableString spanString = new SpannableString(totalStr);


        //设置文字大小

        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(24, true);//true表示前面的字体大小单位为dip，false表示为px
        spanString.setSpan(absoluteSizeSpan, startIndex, bargainMoneySurplusMoney.length() + startIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        AbsoluteSizeSpan absoluteSizeSpan02 = new AbsoluteSizeSpan(24, true);//true表示前面的字体大小单位为dip，false表示为px
        spanString.setSpan(absoluteSizeSpan02, startIndex02, discount.length() + startIndex02, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#E21D04"));
        spanString.setSpan(fcs, startIndex, bargainMoneySurplusMoney.length() + startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan fcs02 = new ForegroundColorSpan(Color.parseColor("#E21D04"));
        spanString.setSpan(fcs02, startIndex02, discount.length() + startIndex02, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        bargainSurplusText.setText(spanString);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // bind is assigned in onCreate before init can finish early, so it is set here even when
        // the activity closes at once.
        bind.unbind();
    }

    /**
     * Only back and share are clickable here. Back closes the screen, and share only shows a
     * toast.
     */
    @OnClick({R.id.ivBack, R.id.shareBt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.shareBt:
                ToastUtil.show(context, "分享具体商品");

                break;
        }
    }

    private void event() {


    }
}
