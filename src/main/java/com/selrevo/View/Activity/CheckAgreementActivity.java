/*
 * Shows the online agreement layout with its title set and closes when the back control is tapped.
 */
package com.selrevo.View.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;

/**
 * Description:线上协议的页面
 */
@SuppressWarnings("ALL")
public class CheckAgreementActivity extends BaseActivity {

    /**
     * These views are looked up by id in onCreate rather than bound by annotation, so they stay
     * null until then.
     */
    LinearLayout iv_back;
    TextView modular_title;
    @Override
    protected String getPageName() {
        return "商品服务协议";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_agreement;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are found only after super.onCreate returns.
        modular_title = (TextView) findViewById(R.id.modular_title);
        modular_title.setText("线上协议");
        iv_back = (LinearLayout) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen with no result set.
                CheckAgreementActivity.this.finish();
            }
        });
    }
}
