/*
 * Shows a group-buy token in a dialog with a close action and an action that launches the app
 * named by WECHAT_PACKAGE. Call builder first: it inflates the layout, wires both actions and
 * creates a Dialog at 85% of the screen width. Then call setGroupBuyTokenStr to fill in the token
 * text, then show.
 */
package com.selrevo.specialEvents.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;

/**
 * 团购口令已复制: shows the group-buy token that is on the clipboard and opens WeChat to paste it.
 */
public class GroupWxTokenDialog {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayoutBg;
    private TextView tokenText;
    private final Display display;

    public GroupWxTokenDialog(@NonNull Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before show(), since it creates the views and the Dialog.
     */
    public GroupWxTokenDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.wx_token_dialog, null);
        initView(view);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // On a 720px-wide display the background gets (int)(720*0.85) = 612px.
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public GroupWxTokenDialog setGroupBuyTokenStr(String token) {
        // tokenText is only set by initView inside builder, so calling this first throws a
        // NullPointerException. A null token leaves the text empty.
        tokenText.setText(token);
        return this;
    }

    public void show() {
        // Null until builder runs, in which case nothing is shown.
        if (dialog != null) {
            dialog.show();
        }
    }

    private void initView(View view) {
        lLayoutBg = (RelativeLayout) view.findViewById(R.id.lLayoutBg);
        tokenText = (TextView) view.findViewById(R.id.tv_wx_token);
        view.findViewById(R.id.tv_wx_token_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // 去微信粘贴: opens WeChat, where the copied token is pasted to friends.
        view.findViewById(R.id.tv_go_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null when the package is not installed or lacks a launcher entry; in that case
                // the toast replaces the launch.
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
                if (intent == null) {
                    ToastUtil.show(context, context.getString(R.string.base_install_wechat));
                } else {
                    context.startActivity(intent);
                }
                // Runs after either branch, so the dialog always closes on this tap.
                dialog.dismiss();
            }
        });
    }
}
