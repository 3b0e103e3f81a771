/*
 * Shows a short-lived points notice that closes by itself. builder() inflates
 * login_give_integral_diglog, creates the dialog and sizes its background to 90% of the display
 * width and 60% of its height. show() displays the dialog and schedules its dismissal two seconds
 * later. There are no buttons, so the timer (or cancelling, if setCancelable allows it) ends the
 * dialog.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrevo.R;

/**
 * 登录注册送积分dialog
 */

public class LoginGiveIntegralDiglog {

    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayoutBg;
    private TextView giveNumTV;

    private final Display display;

    public LoginGiveIntegralDiglog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public LoginGiveIntegralDiglog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.login_give_integral_diglog, null);

        initView(view);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // After the content is set, the background is resized. A 720×1280 display gives 648×768.
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.9), (int) (display.getHeight() * 0.6)));
        return this;
    }

    public LoginGiveIntegralDiglog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    /**
     * 显示Dialog
     */
    public void show() {
        dialog.show();
        //两秒后自动关闭
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // Runs 2000 ms after show(). It dismisses the dialog, then
                // removeCallbacksAndMessages(null) clears anything still queued on this show()'s
                // own Handler.
                if (dialog != null) {
                    dialog.dismiss();
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }, 2000);
    }

    private void initView(View view) {
        lLayoutBg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        giveNumTV = (TextView) view.findViewById(R.id.giveNum);
    }


    /**
     * Reflects Dialog.isShowing(), so it turns false once the two-second timer has dismissed the
     * dialog.
     */
    public boolean getVisiblity() {
        return dialog.isShowing();
    }

}
