/*
 * Builds a simpler message dialog with an icon, a message, a close icon and one tappable area,
 * sized like CommonlyNewDialog. builder() must run before any setter or show(), because it
 * inflates the layout, finds the views and creates the Dialog. Setters return this so calls can be
 * chained.
 */
package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrevo.R;
import com.selrevo.Utils.LocalStore;

public class CommonlyNewDialog111 {

    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayoutBg;
    private ImageView icon;
    private TextView content;
    private ImageView iv_quit;
    private LinearLayout ll;

    /**
     * Default display captured at construction; builder() uses its size for the background layout.
     */
    private final Display display;
    private OnOKListener mOKListener;

    // 获取设备默认的参数
    public CommonlyNewDialog111(Context context, OnOKListener OKListener) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.mOKListener = OKListener;
    }


    public CommonlyNewDialog111 builder() {
        new LocalStore(context);
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.commonly_diglog_new111, null);
        // 初始化控件
        initView(view);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The background takes 90% of the display width and 60% of its height, so a 720x1280
        // display gives 648x768 pixels.
        FrameLayout.LayoutParams llParams = new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.9), (int) (display.getHeight() * 0.6));
        lLayoutBg.setLayoutParams(llParams);

        return this;
    }

    private void initView(View view) {
        lLayoutBg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        iv_quit = (ImageView) view.findViewById(R.id.iv_quit);
        icon = (ImageView) view.findViewById(R.id.icon);
        content = (TextView) view.findViewById(R.id.content);
        // Lets links in the message be tapped.
        content.setMovementMethod(new LinkMovementMethod());
        ll = (LinearLayout) view.findViewById(R.id.ll);
    }

    public CommonlyNewDialog111 setIcon(int resId) {
        icon.setImageResource(resId);
        return this;
    }

    /**
     * Without this call the close icon has no click handler.
     */
    public CommonlyNewDialog111 setQuit() {
        iv_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return this;
    }

    public CommonlyNewDialog111 setMsg(CharSequence msg) {
        // Empty text of any CharSequence type is replaced with placeholder text; unlike
        // CommonlyNewDialog, there is no gravity argument and no layout switching.
        if ("".contentEquals(msg)) {
            content.setText("内容");
        } else {
            content.setText(msg);
        }
        return this;
    }

    /**
     * The click target is the ll layout rather than a button; any tap dismisses the dialog, and a
     * non-null listener runs first.
     */
    public CommonlyNewDialog111 setPositiveButton(final View.OnClickListener listener) {

        // 设置按钮响应事件
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                    dialog.dismiss();
                }
                dialog.dismiss();
            }
        });
        return this;
    }


    /**
     * Must follow builder(), which creates the dialog.
     */
    public CommonlyNewDialog111 setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    //添加接口回调传值
    public interface OnOKListener {
        void getDialogValue(String phone, String wx);
    }

}
