/*
 * Draws a vertical progress timeline in which each step takes one row of itemHeight pixels, with a
 * pair of dates on the left, a circle on a connecting line in the middle and a title on the right.
 * Steps up to currentStep are drawn in the done colours. setTitles supplies the ProcessItemBean
 * list that sets the step count, titles, dates and extra texts, and onDraw returns early until it
 * has been called. onMeasure takes the height from the step count. During onDraw the third step's
 * underlined extra text stores its bounds in lookInvoiceRect, and onTouchEvent tests a release
 * against that rectangle to notify OnItemSelectListener.
 */
package com.selrevo.drawBill.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.selrevo.R;
import com.selrevo.drawBill.beans.BillProcessBean;
import com.selrevo.drawBill.beans.ProcessItemBean;

import java.util.ArrayList;

public class VerticalStepView extends View {

    private BillProcessBean billProcessBean;

    /**
     * Set only while drawing a list of at least three steps, so it stays null until such a list
     * has been drawn once; touches are ignored while it is null.
     */
    private RectF lookInvoiceRect;
    /**
     * 画笔
     */
    private Paint circlePaint, linePaint, textPaint, circleFillPaint, dateTopPaint, dateBottomPaint, expressOrderPaint, lookInvoicePaint;

    /**
     * 已完成线的颜色
     */
    private int lineDoneColor;
    /**
     * 未完成线的颜色
     */
    private int lineDefaultColor;

    /**
     * 当前选中圆的颜色
     */
    private int circleSelectColor;
    /**
     * 未选中圆的颜色
     */
    private int circleDefaultColor;

    /**
     * 当前选中文字的颜色
     */
    private int textSelectColor;
    /**
     * 未选中文字的颜色
     */
    private int textDefaultColor;

    /**
     * 辅助文字颜色
     */
    private int assistTextColor;

    /**
     * 小圆中数字颜色
     */
    private int numColor;

    /**
     * 圆的半径
     */
    private int circleRadius = 25;
    /**
     * 圆心圆的倍数
     */
    private float circleMultiple = 1.2f ;

    /**
     * 步骤数量
     */
    private int stepNum = 0;

    /**
     * 当前步骤(从0开始)
     */
    private int currentStep = 0;
    /**
     * 边距
     */
    private int paddingTop,paddingBottom,paddingRight,paddingLeft;
    /**
     * 每项高度
     */
    private int itemHeight = 300;

    /**
     * 左侧文字宽度
     */
    private int leftTextWidth = 300;

    /**
     * 右侧文字宽度
     */
    private int rightTextWidth = 200;

    /**
     * 最小水平间距
     */
    private static final int minHorizontalSpace = 100;
    /**
     * 日期y轴间距
     */
    private int dateTopBottomBath = 80;

    private int mWidth;

    private int auditStatus = 1;

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    private OnItemSelectListener listener;

    /**
     * Called with no arguments when a finger is lifted over the third step's underlined extra
     * text; the receiver has to know which item that is.
     */
    public interface OnItemSelectListener {
        void onItemSelect();
    }

    public VerticalStepView(Context context) {
        this(context, null);
    }

    public VerticalStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes are read by index, so each index must match the position of the matching
        // attribute in the MyStepView styleable; the colour strings are used when an attribute is
        // absent.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MyStepView);
        lineDoneColor = mTypedArray.getColor(4, Color.parseColor("#FB6D51"));
        lineDefaultColor = mTypedArray.getColor(3, Color.parseColor("#CBCBCB"));
        circleSelectColor = mTypedArray.getColor(2, Color.parseColor("#FB6D51"));
        circleDefaultColor = mTypedArray.getColor(1, Color.parseColor("#CBCBCB"));
        textSelectColor = mTypedArray.getColor(7, Color.parseColor("#FB6D51"));
        textDefaultColor = mTypedArray.getColor(6, Color.parseColor("#999999"));
        assistTextColor  = mTypedArray.getColor(0, Color.parseColor("#333333"));
        numColor = mTypedArray.getColor(5,Color.parseColor("#FFFFFF"));
        mTypedArray.recycle();

        init();
    }
    /**
     * Returns true for every event, so the view keeps receiving the gesture after ACTION_DOWN;
     * without that it would never see the ACTION_UP that triggers the listener.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();

        int action = event.getAction();


        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.d("FanJava", "x: " + x +"y:"+ y + "!!");
                break;

            case MotionEvent.ACTION_MOVE:
                break;

            case MotionEvent.ACTION_UP:
                if(lookInvoiceRect != null){
                    Log.d("FanJava", "left: " + lookInvoiceRect.left);
                    // The hit area is lookInvoiceRect widened by 20 pixels above and below,
                    // because the rectangle is only the text height measured down from the
                    // baseline.
                    if(x>lookInvoiceRect.left&&x<lookInvoiceRect.right&&y>(lookInvoiceRect.top-20)&&y<(lookInvoiceRect.bottom+20)){
                        Log.d("FanJava", "x: " + x +"y:"+ y);
                        if (listener != null) {
                            listener.onItemSelect();
                        }
                    }
                }
                break;
        }
        return true;
    }

    private void init() {
        // The paints are created once here and recoloured per step in onDraw, so the colours set
        // here only last until the first draw.
        circlePaint = new Paint();
        circlePaint.setColor(circleDefaultColor);
        circlePaint.setAntiAlias(true);// 消除锯齿
        circlePaint.setStrokeWidth(3);
        circlePaint.setStyle(Paint.Style.STROKE);


        circleFillPaint = new Paint();
        circleFillPaint.setColor(circleDefaultColor);
        circleFillPaint.setAntiAlias(true);
        circleFillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(textDefaultColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(50f);
        textPaint.setTextAlign(Paint.Align.LEFT);

        linePaint = new Paint();
        linePaint.setColor(lineDefaultColor);
        linePaint.setAntiAlias(true);// 消除锯齿
        linePaint.setStyle(Paint.Style.FILL);
        /**
         * TOP
         */
         dateTopPaint =  new Paint();
        dateTopPaint.setColor(lineDefaultColor);
        dateTopPaint.setAntiAlias(true);
        dateTopPaint.setTextSize(50f);
        dateTopPaint.setTextAlign(Paint.Align.RIGHT);
        /**
         * BOTTOM
         */
        dateBottomPaint = new Paint();
        dateBottomPaint.setColor(lineDefaultColor);
        dateBottomPaint.setAntiAlias(true);// 消除锯齿
        dateBottomPaint.setTextSize(40f);
        dateBottomPaint.setTextAlign(Paint.Align.RIGHT);

        /**
         * 辅助文字
         */
        expressOrderPaint = new Paint();
        expressOrderPaint.setColor(assistTextColor);
        expressOrderPaint.setAntiAlias(true);// 消除锯齿
        expressOrderPaint.setTextSize(40f);
        expressOrderPaint.setTextAlign(Paint.Align.LEFT);

        /**
         * 辅助文字
         */
        lookInvoicePaint = new Paint();
        lookInvoicePaint.setColor(assistTextColor);
        lookInvoicePaint.setAntiAlias(true);// 消除锯齿
        lookInvoicePaint.setTextSize(38f);
        lookInvoicePaint.setUnderlineText(true);//加下划线
        lookInvoicePaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Width is taken as offered, but the height is always forced to itemHeight times stepNum, e.g.
     * 4 steps give 1200 pixels; with no list set yet the height is 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widhtSize = MeasureSpec.getSize(widthMeasureSpec);

        // Left and right padding are raised to at least minHorizontalSpace (100), so a smaller XML
        // padding has no effect.
        paddingLeft = Math.max(getPaddingLeft(),minHorizontalSpace);
        paddingRight = Math.max(getPaddingRight(),minHorizontalSpace);
        paddingBottom = getPaddingBottom();
        paddingTop = getPaddingTop();
        mWidth = widhtSize;
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * stepNum, MeasureSpec.EXACTLY));
    }

    private String[] titles;
    private String[] dateStr;
    private ArrayList<ProcessItemBean> prList;

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles == null || titles.length == 0) {
            return;
        }

        // space is the gap between one circle's bottom edge and the next circle's top edge: 300 -
        // 2 * 25 = 250.
        int space = itemHeight - circleRadius * 2;
        // The horizontal axis of the timeline is mX + leftTextWidth, e.g. 1.2 * 25 + paddingTop +
        // 300 = 330 + paddingTop.
        float mX = (circleMultiple * circleRadius) + paddingTop;
        // 画线
        for (int i = 0; i < stepNum; i++) {
            // A line counts as done when the step it leads into is done, i.e. its index is at most
            // currentStep.
            linePaint.setColor(i <= currentStep ? lineDoneColor : lineDefaultColor);
            // 开始y轴
            float lineTop = Math.max(i, 1) * 2 * circleRadius + Math.max(i - 1, 0) * space + paddingLeft;
            float lineBottom = Math.max(i, 1) * 2 * circleRadius + i * space + paddingLeft;

            if (i == 0) {

                RectF rectf = new RectF(mX - 1+leftTextWidth, lineTop - 8, mX + 1+leftTextWidth, lineBottom - 8);
                canvas.drawRect(rectf, linePaint);
            } else {
                RectF rectf = new RectF(mX - 1+leftTextWidth, lineTop + 8, mX + 1+leftTextWidth, lineBottom - 8);
                canvas.drawRect(rectf, linePaint);
            }




        }

        // 画圆
        for (int i = 0; i < stepNum; i++) {
            // Done steps get a stroked ring plus a filled disc 8 pixels smaller, while later steps
            // get only the ring.
            if(i<=currentStep) {
                /**画大圆**/
                circlePaint.setColor(i <= currentStep ? circleSelectColor : circleDefaultColor);
                // Circle centre y is (2i + 1) * radius + i * space + paddingLeft, e.g. 25, 325,
                // 625 (plus paddingLeft) for steps 0, 1, 2, one itemHeight apart.
                float x = (float) (((i << 1) + 1) * circleRadius + i * space) + paddingLeft;

                canvas.drawCircle(mX+leftTextWidth, x, circleRadius, circlePaint);
                /**画小圆**/
                circleFillPaint.setColor(i <= currentStep ? circleSelectColor : circleDefaultColor);
                canvas.drawCircle(mX+leftTextWidth, x, circleRadius-8, circleFillPaint);

            }else{
                circlePaint.setColor(i <= currentStep ? circleSelectColor : circleDefaultColor);
                float x = (float) (((i << 1) + 1) * circleRadius + i * space) + paddingLeft;
                canvas.drawCircle( mX+leftTextWidth, x, circleRadius, circlePaint);
            }


        }

        /**画日期**/
        for (int i = 0; i < stepNum; i++) {
            dateTopPaint.setColor(i <= currentStep ? textSelectColor : textDefaultColor);
            // The dates are right-aligned to end 20 pixels before the line's x; the top date sits
            // on the circle's centre line and the bottom date sits dateTopBottomBath (80) pixels
            // lower. prList must hold stepNum items, which setTitles guarantees.
            canvas.drawText(prList.get(i).getTimeUp(), leftTextWidth-20,
                    (i * 2 + 1) * circleRadius + i * space + paddingLeft, dateTopPaint);
            dateBottomPaint.setColor(i <= currentStep ? textSelectColor : textDefaultColor);
            canvas.drawText(prList.get(i).getTimeDown(), leftTextWidth-20,
                    (i * 2 + 1) * circleRadius + i * space + paddingLeft+dateTopBottomBath, dateBottomPaint);
        }

        // 画文字
        for (int i = 0; i < stepNum; i++) {
            textPaint.setColor(i <= currentStep ? textSelectColor : textDefaultColor);
            // Titles start at 300 + 50 + 100 = 450 pixels from the left, with the baseline on the
            // circle centre.
            canvas.drawText(titles[i], leftTextWidth+circleRadius * 2 + minHorizontalSpace,
                    (i * 2 + 1) * circleRadius + i * space + paddingLeft, textPaint);
            // The third step's extra text goes on the same baseline, 50 pixels after the title.
            // Its rectangle is rebuilt on every draw so that the touch target follows the current
            // text.
            if(i ==2){
                lookInvoiceRect = new RectF();
                float textWidth = textPaint.measureText(titles[2]);
                canvas.drawText(prList.get(2).getExtra(), leftTextWidth+circleRadius * 2 + minHorizontalSpace +textWidth+50,
                        (i * 2 + 1) * circleRadius + i * space + paddingLeft, lookInvoicePaint);
                Rect rect = new Rect();
                lookInvoicePaint.getTextBounds(prList.get(2).getExtra(),0,prList.get(2).getExtra().length(),rect);
                float x = leftTextWidth+circleRadius*2+minHorizontalSpace+textWidth+50;
                float y = (i * 2 + 1) * circleRadius + i * space + paddingLeft;
                // The box runs from the baseline down by the measured text height, rather than up
                // over the glyphs, which the 20-pixel margin in onTouchEvent allows for.
                lookInvoiceRect.set(x,y,x+rect.width(),y+rect.height());
            }else if(i == 3){
                // For the second and fourth steps the extra text goes on a line below the title,
                // lowered by the title's measured height plus 50 pixels.
                Rect rect = new Rect();
                textPaint.getTextBounds(titles[3],0,titles[3].length(),rect);
                int distence = rect.height()+50;
                canvas.drawText(prList.get(3).getExtra(), leftTextWidth+circleRadius * 2 + minHorizontalSpace,
                        (i * 2 + 1) * circleRadius + i * space + paddingLeft+distence, expressOrderPaint);
            }else if(i == 1 ){
                Rect rect = new Rect();
                textPaint.getTextBounds(titles[1],0,titles[1].length(),rect);
                int distence = rect.height()+50;
                canvas.drawText(prList.get(1).getExtra(), leftTextWidth+circleRadius * 2 + minHorizontalSpace,
                        (i * 2 + 1) * circleRadius + i * space + paddingLeft+distence, expressOrderPaint);
            }
        }



    }


    public void setTitles(ArrayList<ProcessItemBean> prList) {
        // The array has at least 4 slots and any beyond the list size stay null; onDraw reads only
        // indexes below stepNum. An empty list still leaves the array non-empty, so onDraw draws
        // nothing because stepNum is 0.
        String tempTitle[] = new String[Math.max(4, prList.size())];

        for (int i = 0 ; i < prList.size(); i++ ){
            tempTitle[i] = prList.get(i).getTitle();
        }
        this.titles = tempTitle;
        // stepNum comes from the list size, so every per-step loop in onDraw can index prList
        // safely.
        this.stepNum = prList.size();
        this.prList = prList;
        // The height from onMeasure follows stepNum, so a list given after the first layout asks
        // for a new one as well as a redraw.
        requestLayout();
        postInvalidate();
    }

    public int getStepNum() {
        return stepNum;
    }

    /**
     * No range check: a negative value draws every step in the default colours, and a value of
     * stepNum - 1 or more marks every step done. Only a redraw is needed because the height does
     * not depend on it.
     */
    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
        postInvalidate();
    }

    public int getCurrentStep() {
        return currentStep;
    }

}
