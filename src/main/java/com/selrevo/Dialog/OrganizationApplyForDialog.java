/*
 * Shows a trial-class application dialog with a message and two text buttons. builder() inflates
 * organization_apply_for_diglog, creates the dialog and sizes its background to 90% of the display
 * width and 50% of its height. setMsg fills in the message, and each button runs its optional
 * listener before it dismisses the dialog. builder() must come before every other call, because
 * they all use the views and the dialog it creates.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrevo.R;

/**
 * 申请提交试听
 */

public class OrganizationApplyForDialog {

    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayoutBg;
    private TextView content;
    private TextView btnPos;
    private TextView btnNeg;
    /**
     * Taken from the WindowManager when the object is constructed, and used only for the size
     * computed in builder().
     */
    private final Display display;

    public OrganizationApplyForDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public OrganizationApplyForDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.organization_apply_for_diglog, null);

        initView(view);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // The background then gets 90%×50% of the display. On a 1080×1920 display that is 972×960.
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.9), (int) (display.getHeight() * 0.5)));
        return this;
    }

    public OrganizationApplyForDialog setMsg(CharSequence msg) {
        // Accepts a CharSequence, so styled text such as a SpannableString keeps its spans in the
        // content view.
        content.setText(msg);
        return this;
    }

    public OrganizationApplyForDialog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public OrganizationApplyForDialog setPositiveButton(final OnClickListener listener) {
        btnPos.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive listener is optional. Without one, the tap only dismisses the
                // dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public OrganizationApplyForDialog setNegativeButton(final OnClickListener listener) {

        btnNeg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button uses the same order: the optional listener first, then the
                // dismissal.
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
        content = (TextView) view.findViewById(R.id.content);
        btnNeg = (TextView) view.findViewById(R.id.btn_neg);
        btnPos = (TextView) view.findViewById(R.id.btn_pos);
    }


    /**
     * Returns Dialog.isShowing(), which turns false after either button has been tapped.
     */
    public boolean getVisiblity() {
        return dialog.isShowing();
    }

}
