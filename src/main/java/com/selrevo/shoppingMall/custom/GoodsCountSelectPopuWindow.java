/*
 * Shows a quantity-selection sheet for one goods item as a popup that spans the full screen width
 * and 35% of its height. The constructor inflates the layout, sizes and configures the window, and
 * looks up the image, name, price, stock, minus, plus, count, submit and close views. It then
 * routes close, submit, plus and minus taps to onClick. Close dismisses the popup and plus and
 * minus each show a short toast, while submit has no case in onClick. The goods bean passed in is
 * kept in a final field.
 */
package com.selrevo.shoppingMall.custom;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.selrevo.R;
import com.selrevo.shoppingMall.Bean.GoodsDetailsBean;

public class GoodsCountSelectPopuWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View mConvertView;
    private ImageView goodsImg;
    private TextView goodsName;
    private TextView goodsPrice;
    private View line;
    private TextView Stock;
    private TextView goodsStock;
    private ImageView less;
    private TextView selectCount;
    private ImageView plus;
    private Button submit;
    private ImageView close_pop;
    private int mWidth;
    private int mHeight;
    /**
     * Goods data handed in by the caller; it is set once in the constructor and never reassigned.
     */
    private final GoodsDetailsBean.EntityBean.GoodBean goodBean;
    private ListView recyclerView;

    public GoodsCountSelectPopuWindow(Context context, GoodsDetailsBean.EntityBean.GoodBean goodBean) {
        this.context = context;
        this.goodBean = goodBean;
        mConvertView = LayoutInflater.from(context).inflate(R.layout.goods_count_select_pop, null);
        // Order matters here: the width and height must be computed before setWidth and setHeight
        // read them.
        calWidthAndHeight(context);
        setContentView(mConvertView);
        setWidth(mWidth);
        setHeight(mHeight);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // A touch outside the window dismisses it and is consumed; all other events fall through
        // to the content views.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        initView(mConvertView);
        // Repeats initView's lookups on the same content view, so the fields end up holding the
        // same views. initEvent has to come after these lookups, or its setOnClickListener calls
        // would run on null fields.
        fillData();
        initEvent();
    }

    private void fillData() {
        goodsImg = mConvertView.findViewById(R.id.goods_img);
        goodsName = mConvertView.findViewById(R.id.goods_name);
        goodsPrice = mConvertView.findViewById(R.id.goods_price);
        line = mConvertView.findViewById(R.id.line);
        Stock = mConvertView.findViewById(R.id.Stock);
        goodsStock = mConvertView.findViewById(R.id.goods_Stock);
        less = mConvertView.findViewById(R.id.less);
        selectCount = mConvertView.findViewById(R.id.selectCount);
        plus = mConvertView.findViewById(R.id.plus);
        submit = mConvertView.findViewById(R.id.submit);
        close_pop = mConvertView.findViewById(R.id.close_pop);
    }


    private void initEvent() {
        close_pop.setOnClickListener(this);
        submit.setOnClickListener(this);
        plus.setOnClickListener(this);
        less.setOnClickListener(this);
    }

    private void calWidthAndHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mWidth = outMetrics.widthPixels;
        // Example: a 2340-pixel-tall screen gives (int)(2340*0.35) = 819 pixels of height.
        mHeight = (int) (outMetrics.heightPixels * 0.35);
    }

    private void initView(View mConvertView) {
        goodsImg = mConvertView.findViewById(R.id.goods_img);
        goodsName = mConvertView.findViewById(R.id.goods_name);
        goodsPrice = mConvertView.findViewById(R.id.goods_price);
        line = mConvertView.findViewById(R.id.line);
        Stock = mConvertView.findViewById(R.id.Stock);
        goodsStock = mConvertView.findViewById(R.id.goods_Stock);
        less = mConvertView.findViewById(R.id.less);
        selectCount = mConvertView.findViewById(R.id.selectCount);
        plus = mConvertView.findViewById(R.id.plus);
        submit = mConvertView.findViewById(R.id.submit);
        close_pop = mConvertView.findViewById(R.id.close_pop);
    }

    /**
     * Dispatches on the tapped view's id. The less and plus cases show a toast without touching
     * selectCount, and submit taps match no case.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_pop:
                dismiss();
                break;
            case R.id.less:
                Toast.makeText(context, "减", Toast.LENGTH_SHORT).show();
                break;
            case R.id.plus:
                Toast.makeText(context, "加", Toast.LENGTH_SHORT).show();
                break;
        }

    }
}
