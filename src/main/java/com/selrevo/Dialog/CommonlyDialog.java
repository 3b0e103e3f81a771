/*
 * Builds a custom modal dialog from an inflated layout and sets it up through chained setters that
 * each return this. The constructor only records the default display. builder() must run before
 * any setter, show() or getVisiblity(), because it inflates the view, looks up every widget,
 * creates the Dialog and sizes the background panel from the display. Both buttons start hidden
 * and appear only when their setter is called. Each button's click runs the caller's listener and
 * then dismisses the dialog.
 */
package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrevo.R;

public class CommonlyDialog {
    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayoutBg;
    private ImageView logo;
    private Button btnPos,btnNeg;
    private TextView title,content;
    /**
     * Read by builder() to size the background panel as fractions of the screen.
     */
    private final Display display;

    public CommonlyDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CommonlyDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.commonly_diglog, null);

        // Widgets are looked up before the Dialog exists, so the setters can change them whether
        // or not the dialog is showing.
        initView(view);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // The panel is 90% of the display width and 60% of its height, truncated to int; on a
        // 1080x1920 display that is 972x1152.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.9), (int) (display.getHeight()*0.6));
        lLayoutBg.setLayoutParams(params);
        return this;
    }
    /**
     * 设置图标
     */
    public CommonlyDialog setIcon(int resId) {
        logo.setImageResource(resId);
        return this;
    }
    /**
     * 设置标题
     */
    public CommonlyDialog setTitle(String title) {
        // An empty title clears the text and collapses the view to zero height so it takes no
        // space; null is not equal to "" and goes to the else branch.
        if ("".equals(title)) {
            this.title.setText("");
            this.title.setHeight(0);
        } else {
            this.title.setText(title);
        }
        return this;
    }
    /**
     * 设置内容
     */
    public CommonlyDialog setMsg(CharSequence msg) {
        // Only a String equal to "" matches here; an empty non-String CharSequence is shown as is,
        // and an empty String is replaced by a placeholder text.
        if ("".equals(msg)) {
            content.setText("内容");
        } else {
            content.setText(msg);
        }
        return this;
    }
    /**
     * 设置内容和对齐方式 (a Gravity value). Links (ClickableSpan) in the text can be tapped.
     */
    public CommonlyDialog setMsg(CharSequence msg, int gravity) {
        // Goes through the one-argument setMsg, so an empty String gets the same placeholder.
        setMsg(msg);
        content.setGravity(gravity);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }
    /**
     * 设置是否可以按返回键取消
     */
    public CommonlyDialog setCancelable(boolean cancel) {
        // Uses the Dialog created in builder(), so this must be called after it.
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * 正按钮文字
     */
    public CommonlyDialog setPositiveButton(String text, final View.OnClickListener listener) {
        // Made visible because initView hides it by default.
        btnPos.setVisibility(View.VISIBLE);
        if ("".equals(text)) {
            btnPos.setText("确定");
        } else {
            btnPos.setText(text);
        }
        // Each call replaces the previous click listener; a null listener just dismisses the
        // dialog.
        btnPos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 副按钮文字
     */
    public CommonlyDialog setNegativeButton(String text, final View.OnClickListener listener) {
        btnNeg.setVisibility(View.VISIBLE);
        if ("".equals(text)) {
            btnNeg.setText("取消");
        } else {
            btnNeg.setText(text);
        }


        // Same as the positive button: the caller's listener runs first, then the dialog is
        // dismissed.
        btnNeg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }
    public void show() {
        dialog.show();
    }
    /**
     * 初始化界面控件
     */
    private void initView(View view) {
        lLayoutBg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);

        logo=(ImageView)view.findViewById(R.id.logo);
        title = (TextView) view.findViewById(R.id.title);

        content=(TextView)view.findViewById(R.id.content) ;

        btnNeg = (Button) view.findViewById(R.id.btn_neg);
        btnPos = (Button) view.findViewById(R.id.btn_pos);
        // Hidden until setNegativeButton or setPositiveButton is called, so a dialog with neither
        // setter shows no buttons.
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
    }

    /**
     * 获取当前Dialog是否显示
     */
    public boolean  getVisiblity(){
        // Returns false again once a button click has dismissed the dialog.
        return dialog.isShowing();
    }
}
