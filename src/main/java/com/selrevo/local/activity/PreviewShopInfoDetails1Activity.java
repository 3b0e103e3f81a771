/*
 * Read-only preview of a company's details, filled from strings passed in the launching intent.
 * The status bar is recoloured first, then each field is written into its view, with an empty
 * staff count replaced by a red prompt. Once laid out, the page scrolls to its end. Back, by
 * button or key, closes the screen.
 */
package com.selrevo.local.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;

public class PreviewShopInfoDetails1Activity extends BaseActivity {


    private String address;
    private String date;
    private String phone;
    private String ed_credit_code;
    private String number;
    private TextView tv_setup_time;
    private TextView tv_oganization_code;
    private TextView tv_business_registration_number;
    private TextView tv_unified_social_credit_code;
    private TextView tv_taxpayer_identification_number;
    private TextView tv_staff_size;
    private TextView tv_phone111;
    private TextView tv_company_address;
    private ScrollView stickyscrollview;
    private LinearLayout ll111;
    private LinearLayout ll_back;

    @Override
    protected String getPageName() {
        return "企业详情预览";
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_shop_info_details1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Only changes window flags and the first content child, which the layout set up in the
        // base class's onCreate has already created.
        setStatusBarColor(this, R.color.windows_state_bg_new);


        Intent intent = getIntent();
        address = intent.getStringExtra("address");
        date = intent.getStringExtra("date");
        phone = intent.getStringExtra("phone");
        ed_credit_code = intent.getStringExtra("ed_credit_code");
        number = intent.getStringExtra("number");



        stickyscrollview = (ScrollView) findViewById(R.id.stickyscrollview);

        ll111 = (LinearLayout) findViewById(R.id.ll111);


        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        //企业成立时间
        tv_setup_time = (TextView) findViewById(R.id.tv_setup_time);
        tv_setup_time.setText(date);

        //组织机构代码
        tv_oganization_code = (TextView) findViewById(R.id.tv_oganization_code);

        //工商注册号
        tv_business_registration_number = (TextView) findViewById(R.id.tv_business_registration_number);

        //统一社会信用代码
        tv_unified_social_credit_code = (TextView) findViewById(R.id.tv_unified_social_credit_code);
        tv_unified_social_credit_code.setText(ed_credit_code);

        //纳税人识别号码
        tv_taxpayer_identification_number = (TextView) findViewById(R.id.tv_taxpayer_identification_number);
        // The taxpayer number shows the same credit code string as the field above it.
        tv_taxpayer_identification_number.setText(ed_credit_code);


        //企业人数
        tv_staff_size = (TextView) findViewById(R.id.tv_staff_size);
        // TextUtils.isEmpty covers both a missing extra and an empty string.
        if (!TextUtils.isEmpty(number)){
            tv_staff_size.setText(number);
        }else {
            tv_staff_size.setText("请继续完善信息！");
            tv_staff_size.setTextColor(Color.parseColor("#FF2222"));
        }


        tv_phone111 = (TextView) findViewById(R.id.tv_phone111);
        tv_phone111.setText("企业电话："+phone);

        tv_company_address = (TextView) findViewById(R.id.tv_company_address);
        tv_company_address.setText(address);


        // Posted so it runs after layout, when the content height is known. ScrollView clamps the
        // 10000-pixel target to its maximum scroll, so the view lands at the bottom unless the
        // content overflows by more than that.
        stickyscrollview.post(new Runnable() {
            @Override
            public void run() {
                stickyscrollview.scrollTo(0, 10000);
            }
        });
    }

    /**
     * Gives the window an opaque status bar in the given colour resource. setStatusBarColor only
     * takes effect once the translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
     * added. Resetting system UI visibility to 0 drops earlier flags such as a light status bar.
     * Turning off fitsSystemWindows on the content's first child and requesting insets again stops
     * that child from padding itself for the status bar.
     */
    static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        // 取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置状态栏颜色
        window.setStatusBarColor(activity.getResources().getColor(statusColor));
        window.getDecorView().setSystemUiVisibility(0);
        // 让 view 不根据系统窗口来调整自己的布局
        ViewGroup mContentView = (ViewGroup) window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key-up, so the default back handling does not also run.
            this.finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
