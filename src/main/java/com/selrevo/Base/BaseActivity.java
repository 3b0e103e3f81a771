package com.selrevo.Base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.selrevo.IM.Bean.ImgVideoBean;
import com.selrevo.Utils.StatisticUtil;

import java.util.ArrayList;

/**
 * Base of the app's screens: sets the layout that getLayoutId() names and keeps the activity as
 * context. Like BaseFragment it reports the dwell time of pages that return a getPageName().
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Pictures and videos of the open chat, in message order: the chat screens fill it and
     * ImageAndVideoActivity pages through it.
     */
    public static ArrayList<ImgVideoBean> browseDataList = new ArrayList<>();

    protected Context context;

    private long startTime;

    /**
     * 获取加载布局
     */
    public abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The layout is set before the subclass's onCreate goes on, so its ButterKnife.bind and
        // findViewById calls find the views.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
    }

    /**
     * 页面停留时长统计
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (getPageName() == null)
            return;
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        String pageName = getPageName();
        if (pageName == null)
            return;
        // Whole seconds, at least one, as BaseFragment reports them.
        int time = Math.round((System.currentTimeMillis() - startTime) / 1000f);
        time = Math.max(1, time);
        StatisticUtil.getInstance().accessPage(pageName, time);
    }

    /**
     * Return null to turn off dwell-time reporting for this page.
     */
    protected String getPageName() {
        return null;
    }

    /**
     * 设置全透明状态栏: the content reaches up under a transparent status bar.
     */
    protected void setStatusBarFullTransparent() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
