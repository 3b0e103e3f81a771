/*
 * Shows a menu of four publishing options for a company: it reads a company id, company name and
 * YSH_id from the launching Intent, then wires one tappable row per option. Each row starts a
 * publishing screen with its own extras and then calls finish(), so pressing Back on the next
 * screen skips this menu. The quotation and purchase rows open the same
 * EnterpriseDynamicQuotationActivity and differ only in title and contentType, while the
 * enterprise-dynamic row builds its Intent through the static getParamIntent. The status bar is
 * made transparent before any view lookup.
 */
package com.selrevo.View.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.local.activity.ReleasePostActivity;

/**
 * 企业发布群动态选择界面
 */

public class CompanyReleaseActivity extends BaseActivity {


    /**
     * Same key for the incoming extra, the outgoing extras and getParamIntent, so every screen on
     * this path reads the company id under one name.
     */
    public static final String EXTRA_COMPANY_ID = "shopInfoId";

    private RelativeLayout rl_enterprise_dynamic;
    private RelativeLayout rl_quotation;    //报价单
    private RelativeLayout rl_purchase_order;   //采购单
    private RelativeLayout rl_recruitment;
    private LinearLayout ll_back;
    private int shopInfoId;
    private int YSH_id;
    private String companyName;


    @Override
    protected String getPageName() {
        return "企业发布信息";
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_company_release;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFullTransparent();
        Intent intent = getIntent();
        // A missing extra yields 0, and that 0 is forwarded unchanged to whichever screen is
        // opened next.
        shopInfoId = intent.getIntExtra(EXTRA_COMPANY_ID, 0);
        companyName = intent.getStringExtra("companyName");
        // Defaults to 0 like the company id, and is forwarded only by the enterprise-dynamic and
        // quotation rows.
        YSH_id = intent.getIntExtra("YSH_id", 0);

        ll_back = ((LinearLayout) findViewById(R.id.ll_back));
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();   //关闭当前页面
            }
        });

        //企业动态
        rl_enterprise_dynamic = ((RelativeLayout) findViewById(R.id.rl_enterprise_dynamic));
        rl_enterprise_dynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the static builder so other callers can produce exactly the same
                // Intent without an instance of this activity.
                startActivity(getParamIntent(CompanyReleaseActivity.this, shopInfoId, YSH_id));

                finish();
            }
        });


        //报价单
        rl_quotation = ((RelativeLayout) findViewById(R.id.rl_quotation));
        rl_quotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CompanyReleaseActivity.this, EnterpriseDynamicQuotationActivity.class);
                intent.putExtra("title", "报价单发布");
                intent.putExtra("companyName", companyName);
                intent.putExtra(EXTRA_COMPANY_ID, shopInfoId);
                // contentType together with title is what separates this launch from the
                // purchase-order row, which opens the same activity with "PURCHASE".
                intent.putExtra("contentType", "QUOTATION");
                intent.putExtra("YSH_id", YSH_id);

                startActivity(intent);



                finish();
            }
        });

        //采购单
        rl_purchase_order = ((RelativeLayout) findViewById(R.id.rl_purchase_order));
        rl_purchase_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CompanyReleaseActivity.this, EnterpriseDynamicQuotationActivity.class);
                intent.putExtra("title", "采购单发布");
                intent.putExtra("companyName", companyName);
                intent.putExtra(EXTRA_COMPANY_ID, shopInfoId);
                // Same target and extras as the quotation row except title and contentType, and no
                // YSH_id is put here.
                intent.putExtra("contentType", "PURCHASE");

                startActivity(intent);
                finish();
            }
        });

        //招聘
        rl_recruitment = ((RelativeLayout) findViewById(R.id.rl_recruitment));
        rl_recruitment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CompanyReleaseActivity.this, ReleasePostActivity.class);
                // circleId is sent as the String "0", not an int, so the receiver must read it
                // with getStringExtra.
                intent.putExtra("circleId", "0");
                intent.putExtra("type", "JOB");
                startActivity(intent);
                finish();
            }
        });



    }


    /**
     * 获取模块intent
     */
    public static Intent getParamIntent(Context context, int companyId, int YSH_id) {
        // Puts both ids under the keys read in onCreate, so a caller passing (context, 5, 0) gets
        // extras shopInfoId=5 and YSH_id=0.
        Intent intent = new Intent(context, CompanyDynamicReleaseActivity.class);
        intent.putExtra(EXTRA_COMPANY_ID, companyId);
        intent.putExtra("YSH_id", YSH_id);
        return intent;
    }




    @Override
    protected void setStatusBarFullTransparent() {
        // The local starts as null, so the branch below always runs and picks the first child of
        // the content frame, the root of this activity's inflated layout.
        View mTransparentView = null;
        if (mTransparentView == null) {
            mTransparentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        // Makes the layout root inset itself by the system bars, so content does not sit
        // underneath the transparent status bar.
        mTransparentView.setFitsSystemWindows(true);
        // API 21+ can set the bar colour directly; 19–20 only offer the translucent flag; below 19
        // nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // LAYOUT_FULLSCREEN lets the window draw under the status bar, and LAYOUT_STABLE keeps
            // the insets fixed when bars are shown or hidden.
            window.getDecorView().setSystemUiVisibility(

                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // setStatusBarColor only takes effect while the window draws system bar backgrounds,
            // so this flag must be set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);


        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
