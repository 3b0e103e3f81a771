/*
 * Shows an invoice explanation text in a popup that is 80% of the screen wide and 30% high and
 * closes on an outside touch. The constructor must compute the size first, then configure the
 * window, which inflates the content view, and then look up the views, because each step reads
 * fields the step before sets.
 */
package com.selrevo.shoppingMall.custom;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrevo.R;

/**
 * 功能：开具发票说明
 */

public class Invoice_Explain_Pop extends PopupWindow{
    Context context;
    /**
     * Text placed in the Content view once, at construction.
     */
    String datas;
    private int mWidth ;
    private int mHeight;
    private View mConvertView;
    private TextView Content;
    private View mView;

    //构造函数
    public Invoice_Explain_Pop(Context context, String datas) {
        this.context=context;
        this.datas=datas;
        calWidthAndHeight(context);
        popu_config( context );
        initViews(mConvertView);
        initEvent();
    }

    /**
     * popu 基础配置
     * */
    private void popu_config(Context activity) {
        mConvertView =  LayoutInflater.from(activity).inflate( R.layout.invoice_explain,  null);
        setContentView(mConvertView);
        // Reads mWidth and mHeight, so calWidthAndHeight must already have run.
        setWidth(mWidth);
        setHeight(mHeight);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction()==MotionEvent.ACTION_OUTSIDE){
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 初始化View控件
     * */
    private void initViews( View mConvertView) {
        Content =mConvertView.findViewById( R.id.Content );
        mView=mConvertView.findViewById( R.id.view );
        // A null string is shown as empty text, because TextView treats null as "".
        Content.setText( datas );
    }

    /**
     * 初始化事件
     * */
    private void initEvent() {

    }
    //计算宽高
    private void calWidthAndHeight(Context activity) {
        WindowManager wm = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Example: a 1080x2340 screen gives a popup of 864 by 702 pixels.
        mWidth = (int) (outMetrics.widthPixels*0.80);
        mHeight = (int) (outMetrics.heightPixels * 0.30);
    }
}
