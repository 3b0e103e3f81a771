/*
 * Displays a dialog whose only control is a tappable image. builder() inflates
 * message_recall_1000_dialog, creates the dialog and sizes its background to 90% of the display
 * width and 65% of its height. setPositiveButton attaches the tap handler, which calls the
 * optional listener and then dismisses the dialog. show() and getVisiblity() both need builder()
 * to have run first.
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
 * 撤回消息之后的1000小辫
 */

public class MessageRecall1000Dialog {

    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayoutBg;
    private ImageView integral_500;
    /**
     * Captured from the WindowManager in the constructor so builder() can size the dialog.
     */
    private final Display display;

    public MessageRecall1000Dialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public MessageRecall1000Dialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.message_recall_1000_dialog, null);

        initView(view);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The background then gets FrameLayout params of 90%×65% of the display. On a 1080×1920
        // display that is 972×1248.
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.9), (int) (display.getHeight() * 0.65)));
        return this;
    }

    public MessageRecall1000Dialog setMsg(CharSequence msg) {
        return this;
    }

    public MessageRecall1000Dialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public MessageRecall1000Dialog setPositiveButton(String text, final OnClickListener listener) {
        // The click handler goes on the image held in integral_500. The text argument is not
        // applied to any view.
        integral_500.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null. The tap still dismisses the dialog either way.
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
     * Returns Dialog.isShowing(). It is false after the image tap has dismissed the dialog.
     */
    public boolean getVisiblity() {
        return dialog.isShowing();
    }

}
