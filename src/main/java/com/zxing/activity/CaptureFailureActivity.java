/*
 * Screen shown after a failed capture. It binds its views with ButterKnife and sets its title.
 * Back closes it, and tapping the replay image opens CaptureActivity and finishes this screen.
 */
package com.zxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;

public class CaptureFailureActivity extends BaseActivity{

    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.modular_title)
    TextView modularTitle;
    @BindView(R.id.iv_capture_failure_replay)
    ImageView iv_capture_failure_replay;

    @Override
    protected String getPageName() {
        return "企业信息";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture_failure;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the listeners below, because the annotated view fields stay null until
        // bound.
        ButterKnife.bind(this);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        modularTitle.setText("企业信息");

        iv_capture_failure_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CaptureFailureActivity.this,CaptureActivity.class);
                startActivity(intent);
                // Finishing here drops this failure screen from the back stack, so going back from
                // the new capture skips it.
                finish();
            }
        });
    }
}
