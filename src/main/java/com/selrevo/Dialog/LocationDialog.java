/*
 * Builds a location prompt as a Dialog with a confirm button and a close image. The constructor
 * captures the default Display, and builder() inflates location_diglog and sizes its background
 * from that display. Both click handlers run the given listener and then dismiss the dialog.
 * hide() and getVisiblity() let the caller close the dialog or check it from outside. All other
 * methods need builder() to have run first.
 */
package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selrevo.R;

/**
 * 定位Dialog
 */

public class LocationDialog {

    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayoutBg;
    private Button btnPos;
    private ImageView guanbi;

    /**
     * Read once in the constructor and used only in builder() to turn screen size into the dialog
     * size.
     */
    private final Display display;

    public LocationDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public LocationDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.location_diglog, null);

        initView(view);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The background RelativeLayout is then given FrameLayout params of 90% of the display
        // width and 60% of its height, cast to int. On a 1080×1920 display that is 972×1152.
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.9), (int) (display.getHeight() * 0.6)));
        return this;
    }

    public LocationDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    /**
     * Uses dismiss() rather than Dialog.hide(), which is the same thing the button handlers do
     * after their listener.
     */
    public LocationDialog hide() {
        dialog.dismiss();
        return this;
    }

    /**
     * 设置确认按钮
     */
    public LocationDialog setPositiveButton(final OnClickListener listener) {
        btnPos.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the dismissal, so it sees the dialog still on screen.
                listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }


    public LocationDialog setNegativeButton(final OnClickListener listener) {
        guanbi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close image follows the same order: first the listener, then the dismissal.
                listener.onClick(v);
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
        btnPos = (Button) view.findViewById(R.id.btn_pos);
        guanbi = (ImageView) view.findViewById(R.id.guanbi);
    }


    /**
     * Reports Dialog.isShowing(). It relies on builder() having created the dialog.
     */
    public boolean getVisiblity() {
        return dialog.isShowing();
    }
}
