/*
 * Shows a company's name, address text and coordinates read from intent extras. The screen has a
 * fixed title and a back button that finishes it.
 */
package com.selrevo.local.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;

/**
 * 公司位置：地图区域，下方是公司名、地址和经纬度（longitude、latitude、positionName、shopInfoName 由公司主页传入）。
 */
public class CompanyMapActivity extends BaseActivity {

    @Override
    protected String getPageName() {
        return "公司位置";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing coordinates default to 0, and the location line shows latitude first, then
        // longitude, separated by a comma; for example "0.0, 0.0".
        double longitude = getIntent().getDoubleExtra("longitude", 0);
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        ((TextView) findViewById(R.id.modular_title)).setText("公司位置");
        // The back button only finishes the screen.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_shop_name)).setText(getIntent().getStringExtra("shopInfoName"));
        ((TextView) findViewById(R.id.tv_position_name)).setText(getIntent().getStringExtra("positionName"));
        ((TextView) findViewById(R.id.tv_location)).setText(latitude + ", " + longitude);
    }
}
