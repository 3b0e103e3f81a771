/*
 * Shows an image in a dialog sized from the screen and closes itself two seconds after show().
 * builder() creates the dialog and finds the background and image views, so it must run before
 * setCancelable, setImageChange, show, dismiss or getVisiblity. setImageChange takes a drawable
 * resource id and can be chained before show.
 */
package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrevo.R;

public class HurryUpDiglog {
    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayoutBg;
    private ImageView imageChange;
    private final Display display;

    public HurryUpDiglog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public HurryUpDiglog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.hurry_up_diglog, null);

        // 初始化控件
        initView(view);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayoutBg
                .setLayoutParams(new FrameLayout.LayoutParams(
                        (int) (display.getWidth() * 0.9),
                        (int) (display.getHeight() * 0.6)));

        return this;
    }

    public HurryUpDiglog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public HurryUpDiglog setImageChange(int resImg) {
        imageChange.setImageResource(resImg);
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();

        // 两秒后自动关闭
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 2000 ms the dialog is dismissed even if it was already closed by hand, and
                // every pending message on this handler is then cleared.
                if (dialog != null) {
                    dialog.dismiss();
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }, 2000);
    }

    private void initView(View view) {
        lLayoutBg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        imageChange = (ImageView) view.findViewById(R.id.imageChange);
    }

    public boolean getVisiblity() {
        return dialog.isShowing();
    }

}
