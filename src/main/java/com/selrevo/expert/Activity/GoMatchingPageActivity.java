/*
 * Shows a titled screen that, shortly after opening, offers a dialog whose positive button opens
 * GoMatchingSelectActivity. onCreate binds views with ButterKnife before init, since init writes
 * to modularTitle, and onDestroy releases that binding. Once the dialog is dismissed, the screen
 * finishes half a second later.
 */
package com.selrevo.expert.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.GoMatchingDialog;
import com.selrevo.R;

public class GoMatchingPageActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    LinearLayout ivBack;
    @BindView(R.id.modularTitle)
    TextView modularTitle;
    @BindView(R.id.topbar)
    RelativeLayout topbar;

    private Unbinder bind;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gomatching;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before init, which writes to the bound modularTitle; the returned Unbinder is
        // kept for onDestroy.
        bind = ButterKnife.bind(this);
        init();
    }

    public void init() {
        modularTitle.setText("为您只能推荐专属行家");
        // The dialog appears 1000 ms after creation. The posted runnable holds the activity until
        // it runs; a screen closed by then shows none.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) showTipsDialog();
            }
        }, 1000);

    }


    private void showTipsDialog() {
        GoMatchingDialog goMatchingDialog = new GoMatchingDialog(context);
        goMatchingDialog.builder();
        goMatchingDialog.setCancelable(true);
        goMatchingDialog.setPositiveButton("开始匹配", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the matching flow on top; this screen closes by itself later, through the
                // dismiss listener below.
                startActivity(new Intent(context, GoMatchingSelectActivity.class));
            }
        });
        goMatchingDialog.show();
        // Registered right after show; the listener posts finish 500 ms later, so the screen
        // closes shortly after the dialog goes away, whether or not a match was started.
        goMatchingDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the fields bound in onCreate; a second call would throw, so it belongs only here.
        bind.unbind();
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        // Only ivBack is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
