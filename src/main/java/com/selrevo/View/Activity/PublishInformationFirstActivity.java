/*
 * Offers four post types as tappable rows. Supply, purchase and dating call selectType, which
 * opens PublishInformationSecondActivity with a type code and a back flag. The expert column opens
 * PublishExpertsColumnActivity with no extras. Every choice, and the close icon, finishes this
 * screen right after. In onCreate the status bar is made fully transparent before the listeners
 * are wired.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.local.activity.PublishExpertsColumnActivity;

/**
 * 发布：第一步，选择发布的类型（供货、求购、行业交友、专家专栏）。
 * The post types go on to PublishInformationSecondActivity, which lists the circles and whose back
 * button comes back here; the expert column opens PublishExpertsColumnActivity.
 */
public class PublishInformationFirstActivity extends BaseActivity {
    private RelativeLayout rl_supply;
    private RelativeLayout rl_purchase;
    private RelativeLayout rl_dating;
    private RelativeLayout rl_experts_column;
    private ImageView iv_delect;

    @Override
    protected String getPageName() {
        return "发布";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_information_first;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the first child of the content frame, so it must run after super.onCreate has set
        // the layout.
        setStatusBarFullTransparent();
        //供货
        rl_supply = findViewById(R.id.rl_supply);
        rl_supply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType("2");
            }
        });
        //求购
        rl_purchase = findViewById(R.id.rl_purchase);
        rl_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType("3");
            }
        });
        //行业交友
        rl_dating = findViewById(R.id.rl_dating);
        rl_dating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType("4");
            }
        });
        //专家专栏
        rl_experts_column = findViewById(R.id.rl_experts_column);
        rl_experts_column.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expert column skips selectType and the second step, and sends no type or
                // back extra.
                startActivity(new Intent(PublishInformationFirstActivity.this, PublishExpertsColumnActivity.class));
                finish();
            }
        });
        iv_delect = findViewById(R.id.iv_delect);
        iv_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without opening any other screen.
                finish();
            }
        });
    }

    /**
     * type: "2" 供货, "3" 求购, "4" 行业交友; the second step turns it into the post's area.
     */
    private void selectType(String type) {
        Intent intent = new Intent(this, PublishInformationSecondActivity.class);
        intent.putExtra("type", type);
        // back is always true on this path, whichever of the three types was chosen.
        intent.putExtra("back", true);
        startActivity(intent);
        // Finishing after startActivity takes this chooser off the stack; going back from the
        // second step reaches it only if that step starts it again.
        finish();
    }

    /**
     * 设置全透明状态栏
     */
    @Override
    protected void setStatusBarFullTransparent() {
        // The layout's root view. fitsSystemWindows on it keeps the content clear of the status
        // bar, while the window itself draws behind the bar.
        View contentViewGroup = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        contentViewGroup.setFitsSystemWindows(true);
        Window window = getWindow();
        // A translucent status bar would keep its system tint and ignore setStatusBarColor, so
        // that flag is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Lets the layout extend behind the status bar, with stable insets when bar visibility
        // changes.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
