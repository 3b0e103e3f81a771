/*
 * Shows a read-only preview of a company card built entirely from Intent extras: avatar, contact
 * name, company name, phone and email. onCreate reads the extras, binds the views and fills them
 * in one pass, with no network or storage access. The company name is also drawn in one of six
 * alternative title blocks, chosen by its character count. The chosen block is made visible, the
 * other five are hidden, and longer names are split over two text views at a fixed index.
 * setStatusBarColor runs first to give the window an opaque status bar in the app colour.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.customView.CircleImageView;

public class PreviewShopInfoDetailsActivity extends BaseActivity {
    /**
     * All five strings come from Intent extras of the same names and are null when the caller
     * omits one.
     */
    private String profile_return_image;
    private String shopInfoName;
    private String name;
    private String phone;
    private String email;
    private LinearLayout ll_back;
    /**
     * Six alternative title containers; exactly one is VISIBLE after onCreate, decided by the
     * length of shopInfoName.
     */
    private FrameLayout fl_type1;
    private FrameLayout fl_type2;
    private FrameLayout fl_type3;
    private FrameLayout fl_type4;
    private LinearLayout ll_type5;
    private FrameLayout fl_type6;
    private TextView tv_type1;
    private TextView tv_type2_1, tv_type2_2;
    private TextView tv_type3_1, tv_type3_2;
    private TextView tv_type4_1, tv_type4_2;
    private TextView tv_type5_1, tv_type5_2;
    private TextView tv_type6_1, tv_type6_2;
    private CircleImageView iv_my_headimg;
    private TextView company_name;
    private TextView tv_phone;
    private TextView tv_email;
    private TextView tv_name;

    @Override
    protected String getPageName() {
        return "企业详情预览";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_shop_info_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(PreviewShopInfoDetailsActivity.this, R.color.windows_state_bg_new);
        Intent intent = getIntent();
        shopInfoName = intent.getStringExtra("shopInfoName");
        name = intent.getStringExtra("name");
        phone = intent.getStringExtra("phone");
        profile_return_image = intent.getStringExtra("profile_return_image");
        email = intent.getStringExtra("email");

        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fl_type1 = findViewById(R.id.fl_type1);
        fl_type2 = findViewById(R.id.fl_type2);
        fl_type3 = findViewById(R.id.fl_type3);
        fl_type4 = findViewById(R.id.fl_type4);
        ll_type5 = findViewById(R.id.ll_type5);
        fl_type6 = findViewById(R.id.fl_type6);
        tv_type1 = findViewById(R.id.tv_type1);
        tv_type2_1 = findViewById(R.id.tv_type2_1);
        tv_type2_2 = findViewById(R.id.tv_type2_2);
        tv_type3_1 = findViewById(R.id.tv_type3_1);
        tv_type3_2 = findViewById(R.id.tv_type3_2);
        tv_type4_1 = findViewById(R.id.tv_type4_1);
        tv_type4_2 = findViewById(R.id.tv_type4_2);
        tv_type5_1 = findViewById(R.id.tv_type5_1);
        tv_type5_2 = findViewById(R.id.tv_type5_2);
        tv_type6_1 = findViewById(R.id.tv_type6_1);
        tv_type6_2 = findViewById(R.id.tv_type6_2);

        iv_my_headimg = findViewById(R.id.iv_my_headimg);
        // Passes R.drawable.placeholder as the fallback image for the avatar URL, which may be
        // null if the extra was not sent.
        MyGlideImageLoader.getInstance().displayImage(profile_return_image,R.drawable.placeholder,iv_my_headimg);

        tv_name = findViewById(R.id.tv_name);
        tv_name.setText(name);
        company_name = findViewById(R.id.company_name);
        company_name.setText(shopInfoName);
        tv_phone = findViewById(R.id.tv_phone);
        tv_phone.setText(phone);
        tv_email = findViewById(R.id.tv_email);
        // A null or empty email is replaced by a fixed prompt text drawn in red (#ff2222) instead
        // of leaving the field blank.
        if (!TextUtils.isEmpty(email)) {
            tv_email.setText(email);
        }else {
            tv_email.setText("请继续完善信息!");
            tv_email.setTextColor(Color.parseColor("#ff2222"));
        }

        // shopInfoName must be non-null here, since length() is called on it. Bands by length: up
        // to 10 chars stay on one line; 11–14 and 15–17 split after 7 chars; 18–20 split after 8;
        // 21–24 and anything longer split after 12. Example: a 16-char name falls in the 15–17
        // band, so tv_type3_1 gets chars 0–6 and tv_type3_2 the remaining 9.
        if (shopInfoName.length() <= 10) {
            fl_type1.setVisibility(View.VISIBLE);
            fl_type2.setVisibility(View.GONE);
            fl_type3.setVisibility(View.GONE);
            fl_type4.setVisibility(View.GONE);
            ll_type5.setVisibility(View.GONE);
            fl_type6.setVisibility(View.GONE);
            tv_type1.setText(shopInfoName);
        } else if (shopInfoName.length() > 10 && shopInfoName.length() <= 14) {
            fl_type1.setVisibility(View.GONE);
            fl_type2.setVisibility(View.VISIBLE);
            fl_type3.setVisibility(View.GONE);
            fl_type4.setVisibility(View.GONE);
            ll_type5.setVisibility(View.GONE);
            fl_type6.setVisibility(View.GONE);
            // A length of at least 11 keeps substring(0, 7) in range; the second line takes every
            // char from index 7 on, here 4 to 7 chars.
            tv_type2_1.setText(shopInfoName.substring(0, 7));
            tv_type2_2.setText(shopInfoName.substring(7));
        } else if (shopInfoName.length() > 14 && shopInfoName.length() <= 17) {
            fl_type1.setVisibility(View.GONE);
            fl_type2.setVisibility(View.GONE);
            fl_type3.setVisibility(View.VISIBLE);
            fl_type4.setVisibility(View.GONE);
            ll_type5.setVisibility(View.GONE);
            fl_type6.setVisibility(View.GONE);
            tv_type3_1.setText(shopInfoName.substring(0, 7));
            tv_type3_2.setText(shopInfoName.substring(7));
        } else if (shopInfoName.length() > 17 && shopInfoName.length() <= 20) {
            fl_type1.setVisibility(View.GONE);
            fl_type2.setVisibility(View.GONE);
            fl_type3.setVisibility(View.GONE);
            fl_type4.setVisibility(View.VISIBLE);
            ll_type5.setVisibility(View.GONE);
            fl_type6.setVisibility(View.GONE);
            tv_type4_1.setText(shopInfoName.substring(0, 8));
            tv_type4_2.setText(shopInfoName.substring(8));
        } else if (shopInfoName.length() > 20 && shopInfoName.length() <= 24) {
            fl_type1.setVisibility(View.GONE);
            fl_type2.setVisibility(View.GONE);
            fl_type3.setVisibility(View.GONE);
            fl_type4.setVisibility(View.GONE);
            ll_type5.setVisibility(View.VISIBLE);
            fl_type6.setVisibility(View.GONE);
            // Lengths 21–24 use the LinearLayout variant; the first 12 chars go on line one,
            // leaving 9 to 12 for line two.
            tv_type5_1.setText(shopInfoName.substring(0, 12));
            tv_type5_2.setText(shopInfoName.substring(12));
        } else {
            fl_type1.setVisibility(View.GONE);
            fl_type2.setVisibility(View.GONE);
            fl_type3.setVisibility(View.GONE);
            fl_type4.setVisibility(View.GONE);
            ll_type5.setVisibility(View.GONE);
            fl_type6.setVisibility(View.VISIBLE);
            tv_type6_1.setText(shopInfoName.substring(0, 12));
            tv_type6_2.setText(shopInfoName.substring(12));
        }
    }

    /**
     * Makes the status bar opaque in the given colour resource. It clears the translucent flag and
     * adds FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which Window.setStatusBarColor needs in order to
     * take effect. It then resets system UI flags to SYSTEM_UI_FLAG_VISIBLE, so no earlier
     * fullscreen or layout flags remain.
     */
    static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(statusColor));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // Turns off fitsSystemWindows on the root of the activity content and re-dispatches insets
        // so the change applies at once; when the content frame has no child yet, this part is
        // skipped.
        ViewGroup mContentView = window.findViewById(Window.ID_ANDROID_CONTENT);
        View mChildView = mContentView.getChildAt(0);
        if (mChildView != null) {
            ViewCompat.setFitsSystemWindows(mChildView, false);
            ViewCompat.requestApplyInsets(mChildView);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Finishes when the back key is released and returns true so the event is consumed; all
        // other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
