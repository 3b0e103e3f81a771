/*
 * Presents a chooser screen for publishing a column. Tapping the graphic or video row opens the
 * matching release screen with a title extra; the back button opens
 * PublishInformationFirstActivity, and the close icon just finishes. Every navigation path calls
 * finish, so this chooser does not stay behind the screen it opens. The class also overrides
 * setStatusBarFullTransparent so the layout extends under a transparent status bar.
 */
package com.selrevo.local.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.View.Activity.PublishInformationFirstActivity;

public class PublishExpertsColumnActivity extends BaseActivity {
    private LinearLayout ll_back;
    private RelativeLayout rl_ghraphic_information;
    private RelativeLayout rl_video_information;
    private ImageView iv_delect;
    @Override
    protected String getPageName() {
        return "发布专栏";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_experts_column;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFullTransparent();
        ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back starts PublishInformationFirstActivity as a new activity rather than
                // returning to an earlier one, then finishes this screen.
                Intent intent = new Intent(PublishExpertsColumnActivity.this, PublishInformationFirstActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter,0);//较上个界面无动画效果
                finish();
            }
        });
        rl_ghraphic_information = findViewById(R.id.rl_ghraphic_information);
        rl_ghraphic_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PublishExpertsColumnActivity.this, ReleaseExpertsColumnTextActivity.class);
                // Both rows pass a title extra to the next screen; they differ only in the target
                // class and that title.
                intent.putExtra("title", "专家专栏—图文");
                startActivity(intent);
                finish();
            }
        });
        rl_video_information = findViewById(R.id.rl_video_information);
        rl_video_information.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PublishExpertsColumnActivity.this, ReleaseExpertsColumnVideoActivity.class);
                intent.putExtra("title", "专家专栏—视频");
                startActivity(intent);
                finish();
            }
        });
        iv_delect = findViewById(R.id.iv_delect);
        iv_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 设置全透明状态栏
     */
    @Override
    protected void setStatusBarFullTransparent() {
        View contentViewGroup = null;
        if (contentViewGroup == null) {
            // Takes the root view of the layout in the content frame; the content view must
            // already be set, since a null child would fail on the next line.
            contentViewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        // fitsSystemWindows keeps the root's content padded clear of the now-transparent status
        // bar.
        contentViewGroup.setFitsSystemWindows(true);
        if (Build.VERSION.SDK_INT >= 21) {
            //21表示5.0
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //获取DecorView
            final View decorView = window.getDecorView();
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the window draw behind the status bar
            // while keeping the insets stable; the transparent colour set below then shows the
            // layout underneath.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //19表示4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
