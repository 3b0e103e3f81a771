/*
 * Displays a dialog whose single control is an image. builder() inflates
 * message_recall_500_dialog, creates the dialog and sizes its background to 90% of the display
 * width and 65% of its height. setPositiveButton makes a tap on that image call the optional
 * listener and then dismiss the dialog. builder() must run before any other call.
 */
package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrevo.R;

/**
 * 撤回消息之后的500小辫
 */

public class MessageRecall500Dialog {

    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayoutBg;
    private ImageView integral_500;
    /**
     * Set once in the constructor from the default display. builder() reads its width and height.
     */
    private final Display display;

    public MessageRecall500Dialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public MessageRecall500Dialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.message_recall_500_dialog, null);

        initView(view);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The background size comes from the display next. A 720×1280 display gives 648×832 after
        // the int casts.
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.9), (int) (display.getHeight() * 0.65)));
        return this;
    }

    public MessageRecall500Dialog setMsg(CharSequence msg) {
        return this;
    }

    public MessageRecall500Dialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public MessageRecall500Dialog setPositiveButton(String text, final OnClickListener listener) {
        // The handler is attached to the integral_500 image. The text parameter is not used here.
        integral_500.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is skipped, and the tap still closes the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 显示Dialog
     */
    public void show() {
        dialog.show();
    }

    private void initView(View view) {
        lLayoutBg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        integral_500 = (ImageView) view.findViewById(R.id.integral_500);

    }


    /**
     * Mirrors Dialog.isShowing() for the dialog built in builder().
     */
    public boolean getVisiblity() {
        return dialog.isShowing();
    }

}
