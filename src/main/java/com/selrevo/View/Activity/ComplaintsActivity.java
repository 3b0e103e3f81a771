/*
 * Offers four complaint reasons as text rows; tapping any of them shows the same thank-you toast
 * and closes the screen, while the back row closes it without a toast. Views come from ButterKnife
 * in onCreate, and the returned Unbinder is released in onDestroy.
 */
package com.selrevo.View.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;

public class ComplaintsActivity extends BaseActivity {


    /**
     * Held from onCreate to onDestroy only to release the bound views.
     */
    private Unbinder bind;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaints;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields annotated with @BindView stay null until this call, so every listener below must
        // be attached after it.
        bind = ButterKnife.bind(this);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // All four rows run identical code; which reason was tapped is neither stored nor passed
        // anywhere.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(ComplaintsActivity.this,"星河团队会尽快核实，感谢你的支持。");
                finish();
            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(ComplaintsActivity.this,"星河团队会尽快核实，感谢你的支持。");
                finish();
            }
        });

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(ComplaintsActivity.this,"星河团队会尽快核实，感谢你的支持。");
                finish();
            }
        });

        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.show(ComplaintsActivity.this,"星河团队会尽快核实，感谢你的支持。");
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes onCreate ran and set bind; the bound fields are null after this.
        bind.unbind();
    }
}
