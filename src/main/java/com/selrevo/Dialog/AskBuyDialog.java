/*
 * Shows a modal form for entering a requested quantity and an order note, then hands both strings
 * to the OnOKListener given at construction. Callers must run builder() first, since it inflates
 * the layout, wires the views in initView and creates the Dialog that every setter and show()
 * reach through fields. The amount field accepts typed decimals, while the minus and plus buttons
 * step only whole numbers, parsing the current text into the shared amount field on each click.
 * The positive button accepts only a nonzero amount, and the dialog closes only when it does.
 */
package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrevo.R;
import com.selrevo.Utils.DecimalDigitsInputFilter;
import com.selrevo.Utils.MaxTextLengthFilter;
import com.selrevo.Utils.ToastUtil;

/**
 * 用户求购对话框
 */

public class AskBuyDialog {

    private TextView title;
    private EditText etAmount;
    private EditText editText;
    private Button btnNeg;
    private Button btnPos;
    private RelativeLayout lLayoutBg;
    private Button btnDecrease;
    private Button btnIncrease;
    private Dialog dialog;
    /**
     * Scratch copy of the last whole number parsed by a step button; each click re-reads the text
     * first, so this value never drives the display on its own.
     */
    private int amount = 0;
    /**
     * Upper bound for the plus button only; text typed into the field is not checked against it.
     */
    private int goods_storage = 1000000000;


    private Context context;
    private OnOKListener mOKListener;
    /**
     * Captured once in the constructor and used by builder() to size the panel from the screen.
     */
    private final Display display;


    public AskBuyDialog(Context context, OnOKListener listener) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        mOKListener = listener;

    }

    /**
     * Must run before any other method, because the view and dialog fields start null. The panel
     * is sized to 90% of the display width and 60% of its height; on a 1080 by 1920 screen that is
     * 972 by 1152 pixels.
     */
    public AskBuyDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.ask_buy_diglog,
                null);
        // 初始化
        initView(view);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);


        // 调整dialog背景大小
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.9), (int) (display.getHeight() * 0.6)));

        return this;

    }

    public AskBuyDialog setTitle(String titleStr) {

        // An empty string blanks the title and sets its height to zero so it takes no room; any
        // other value, null included, goes straight to setText.
        if ("".equals(titleStr)) {
            title.setText("");
            title.setHeight(0);
        } else {
            title.setText(titleStr);
        }
        return this;
    }

    public AskBuyDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }


    /**
     * The caller's listener runs on every click, before validation, even when the dialog stays
     * open. Empty text and text that reads as zero, such as "0" or "0.00", are rejected here; any
     * other text goes to mOKListener and the dialog closes.
     */
    public AskBuyDialog setPositiveButton(final View.OnClickListener listener) {

        btnPos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //监听事件
                listener.onClick(v);

                //求购数量
                String etAmontStr = etAmount.getText().toString();
                String orderNoteStr = editText.getText().toString();
                if (etAmontStr.matches("0*\\.?0*")) {
                    ToastUtil.show(context, "求购数量不能为0");
                } else {
                    // The raw text is passed on, so a decimal such as "2.5" reaches the listener
                    // unchanged, together with the note.
                    mOKListener.getDialogValue(etAmontStr, orderNoteStr);
                    dialog.dismiss();
                }
            }
        });
        return this;
    }

    /**
     * A null listener is allowed; the dialog closes on every click either way.
     */
    public AskBuyDialog setNegativeButton(final View.OnClickListener listener) {

        btnNeg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    //监听事件
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    /*
    弹出Diaolog
     */
    public void show() {
        dialog.show();
    }

    /*
   初始化View
    */
    private void initView(View view) {

        lLayoutBg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        title = (TextView) view.findViewById(R.id.content);
        etAmount = (EditText) view.findViewById(R.id.etAmount);
        btnDecrease = (Button) view.findViewById(R.id.btnDecrease);
        btnIncrease = (Button) view.findViewById(R.id.btnIncrease);


        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the exact text "00" is reset. Setting "1" fires this watcher again, but "1"
                // does not match, so it does not loop.
                if (etAmount.getText().toString().equals("00")) {
                    etAmount.setText("1");
                    ToastUtil.show(context, "输入格式错误");
                }
            }
        });


        etAmount.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(2)});
        // Decimal typing is enabled here, so both step buttons must cope with fractional text.
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        btnDecrease.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (etAmount.getText().toString().equals("")) {
                    ToastUtil.show(context, "购买数量大于0");
                } else {

                    // Fractional text such as "2.5" is refused rather than rounded, leaving the
                    // user to edit it by hand.
                    if (isDouble(etAmount.getText().toString())) {
                        ToastUtil.show(context, "请手动更改小数个数");
                        return;
                    }

                    // Integer.valueOf fails on text such as "." or a number beyond int range, and
                    // the click then ends with a toast.
                    try {
                        amount = Integer.valueOf(etAmount.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtil.show(context, "输入格式错误");
                        return;
                    }

                    // The floor is 1: "2" becomes "1", while "1" or "0" stays as it is and shows a
                    // toast.
                    if (amount > 1) {
                        amount = amount - 1;
                        etAmount.setText(amount + "");
                        etAmount.clearFocus();
                    } else {
                        etAmount.clearFocus();
                        ToastUtil.show(context, "购买数量大于0");
                    }
                }
            }
        });

        // Repeats the minus button's empty, fractional and parse checks before stepping up.
        btnIncrease.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (etAmount.getText().toString().equals("")) {
                    ToastUtil.show(context, "购买数量大于0");
                } else {

                    if (isDouble(etAmount.getText().toString())) {
                        ToastUtil.show(context, "请手动更改小数个数");
                        return;
                    }

                    try {
                        amount = Integer.valueOf(etAmount.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtil.show(context, "输入格式错误");
                        return;
                    }

                    // Increments only while the entered amount is below goods_storage.
                    if (amount < goods_storage) {

                        amount = amount + 1;
                        etAmount.setText(amount + "");
                        etAmount.clearFocus();
                    }
                }


            }

        });

        editText = (EditText) view.findViewById(R.id.order_note);
        editText.setFilters(new InputFilter[]{new MaxTextLengthFilter(context, 100)});

        btnNeg = (Button) view.findViewById(R.id.btn_neg);
        btnPos = (Button) view.findViewById(R.id.btn_pos);
    }

    /**
     * double 判单是否有小数位
     */
    public static boolean isDouble(String str) {
        try {
            Double.parseDouble(str);
            if (str.contains(".")) {
                return true;
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return false;
    }

    /**
     * Reports whether the dialog is on screen now; builder() must have run.
     */
    public boolean getVisiblity() {
        return dialog.isShowing();
    }

    /**
     * Receives the amount text and the note text exactly as typed, once the positive button
     * accepts them.
     */
    public interface OnOKListener {
        void getDialogValue(String amount, String note);
    }

}
