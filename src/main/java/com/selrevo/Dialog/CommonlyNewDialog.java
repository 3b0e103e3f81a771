/*
 * Builds a custom dialog that collects a phone number and a second contact field and hands them to
 * an OnOKListener. Callers construct it and then must call builder() before any setter or show(),
 * because builder inflates the layout, finds the views and creates the Dialog they all use. setMsg
 * picks one of three layouts by comparing the message with two fixed prompt strings. The positive
 * button reads both fields, refuses an empty phone with a toast, and otherwise passes the values
 * to the listener.
 */
package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrevo.R;
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MaxTextLengthFilter;
import com.selrevo.Utils.ToastUtil;

public class CommonlyNewDialog {

    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayoutBg;
    private ImageView icon;
    private TextView title;
    private TextView content;
    private EditText ed_phone;
    private EditText ed_weixin;
    private ImageView iv_quit;
    private Button btnPos;
    private Button btnNeg;
    private LinearLayout ll;
    private LinearLayout llshouji;
    private SharedPreferences sharedPreferences;
    /**
     * Stored phone number read in builder() before initView runs, so initView can prefill
     * ed_phone; it falls back to Constant.USER_DEFULT when none is stored.
     */
    private String mobile;

    /**
     * Default display captured at construction; builder() sizes the background layout from its
     * width and height.
     */
    private final Display display;
    private OnOKListener mOKListener;

    // 获取设备默认的参数
    public CommonlyNewDialog(Context context, OnOKListener OKListener) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.mOKListener = OKListener;
    }


    public CommonlyNewDialog builder() {
        //获取手机号
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        mobile = sharedPreferences.getString("Mobile", Constant.USER_DEFULT);
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.commonly_diglog_new, null);
        // 初始化控件
        initView(view);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Sizes the background to 90% of the screen width and 60% of its height: on a 1080x1920
        // display that is 972x1152 pixels, with the int casts dropping any fraction.
        FrameLayout.LayoutParams llParams = new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.9), (int) (display.getHeight() * 0.6));
        lLayoutBg.setLayoutParams(llParams);

        return this;
    }

    private void initView(View view) {
        lLayoutBg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        icon = (ImageView) view.findViewById(R.id.icon);
        title = (TextView) view.findViewById(R.id.title);
        content = (TextView) view.findViewById(R.id.content);

        ed_phone = (EditText) view.findViewById(R.id.ed_phone);

        //限制输入的长度
        ed_phone.setFilters(new InputFilter[]{new MaxTextLengthFilter(context, 15)});
        // The key listener accepts only digits, '-', '+' and space, so letters cannot be typed;
        // the 15-character cap comes from the filter above.
        String digits = "1234567890-+ ";
        ed_phone.setKeyListener(DigitsKeyListener.getInstance(digits));

        // Prefills the number loaded in builder(), which is why builder() must read mobile before
        // calling initView.
        ed_phone.setText(mobile);
        //限制输入的长度
        ed_weixin = (EditText) view.findViewById(R.id.ed_weixin);

        ed_weixin.setFilters(new InputFilter[]{new MaxTextLengthFilter(context, 20)});

        btnNeg = (Button) view.findViewById(R.id.btn_neg);
        btnPos = (Button) view.findViewById(R.id.btn_pos);
        ll = (LinearLayout) view.findViewById(R.id.ll);
        llshouji = (LinearLayout) view.findViewById(R.id.llshouji);
        iv_quit = (ImageView) view.findViewById(R.id.iv_quit);

        // Both buttons start hidden; setPositiveButton and setNegativeButton each show their own
        // button again, and setMsg may also toggle btnNeg.
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);

        // Lets links inside the message text be tapped.
        content.setMovementMethod(new LinkMovementMethod());
    }

    public CommonlyNewDialog setIcon(int resId) {
        icon.setImageResource(resId);
        return this;
    }

    public CommonlyNewDialog setTitle(String tit) {
        if ("".equals(tit)) {
            title.setText("");
            title.setHeight(0);
        } else {
            title.setText(tit);
        }
        return this;
    }

    /**
     * Without this call the close icon has no click handler.
     */
    public CommonlyNewDialog setQuit() {
        iv_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * Chooses the layout before setting the text. The phone prompt hides ll and shows llshouji and
     * the close icon. The exit-confirmation prompt hides both rows. Any other message shows both
     * rows and the negative button, and makes the close icon invisible. The first two cases also
     * give the positive button another background.
     */
    public CommonlyNewDialog setMsg(CharSequence msg) {
        if (msg.equals("请填写联系电话")) {
            ll.setVisibility(View.GONE);
            llshouji.setVisibility(View.VISIBLE);
            iv_quit.setVisibility(View.VISIBLE);
            btnNeg.setVisibility(View.GONE);
            btnPos.setBackgroundResource(R.drawable.shape_btn_right_dialog111);
        } else if (msg.equals("退出后，将不再接收该益商号的重\n要消息，是否确认退出？")) {
            ll.setVisibility(View.GONE);
            llshouji.setVisibility(View.GONE);
            iv_quit.setVisibility(View.VISIBLE);
            btnNeg.setVisibility(View.GONE);
            btnPos.setBackgroundResource(R.drawable.shape_btn_right_dialog111);
        } else {
            ll.setVisibility(View.VISIBLE);
            llshouji.setVisibility(View.VISIBLE);
            iv_quit.setVisibility(View.INVISIBLE);
            btnNeg.setVisibility(View.VISIBLE);
            btnPos.setBackgroundResource(R.drawable.shape_btn_right_dialog);
        }
        return setMsg(msg, Gravity.CENTER);

    }

    public CommonlyNewDialog setMsg(CharSequence msg, int gravity) {
        // contentEquals compares characters, so an empty message of any CharSequence type is
        // replaced by placeholder text.
        if ("".contentEquals(msg)) {
            content.setText("内容");
        } else {
            content.setText(msg);
        }
        // 设置内容显示的对齐方式
        content.setGravity(gravity);
        return this;
    }

    public CommonlyNewDialog setPositiveButton(String text,
                                               final View.OnClickListener listener) {
        btnPos.setVisibility(View.VISIBLE);
        if ("".equals(text)) {
            btnPos.setText("确定");
        } else {
            btnPos.setText(text);
        }
        // 设置按钮响应事件
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read only when a listener was supplied; with a null listener a
                // click just dismisses. The caller's listener runs first. An empty phone then
                // shows a toast and returns before any dismiss, so the dialog stays open. A
                // non-empty phone is passed to mOKListener together with the second field.
                if (listener != null) {
                    listener.onClick(v);

                    String phoneNumber = ed_phone.getText().toString();
                    String weixin = ed_weixin.getText().toString();

                    if (TextUtils.isEmpty(phoneNumber)) {
                        ToastUtil.show(context, "请输入手机号");
                        return;
                    }
                    mOKListener.getDialogValue(phoneNumber, weixin);
                    dialog.dismiss();
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public CommonlyNewDialog setNegativeButton(String text,
                                               final View.OnClickListener listener) {
        // This re-shows the negative button even after setMsg hid it, so the order of calls
        // between setMsg and this method decides whether it is visible.
        btnNeg.setVisibility(View.VISIBLE);
        if ("".equals(text)) {
            btnNeg.setText("取消");
        } else {
            btnNeg.setText(text);
        }
        // 设置按钮响应事件
        btnNeg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public CommonlyNewDialog setCancelable(boolean cancel) {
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
