/*
 * Shows a full-screen dialog that offers points to a new user. builder() inflates the layout,
 * stretches the background to the whole display and gets SharedPreferences through LocalStore.
 * setMsg builds the message with the number part colored. Tapping accept runs the caller's
 * listener, then flies the goldImg view up and down toward coordinates read from those
 * preferences, and dismisses the dialog when the animation ends. The cancel image is shown and
 * wired only by setNegativeButton, which dismisses the dialog right away.
 */
package com.selrevo.Dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrevo.Base.MyConfig;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;

/**
 * 检测到新用户获取积分dialog
 */

public class NewUserIntegralDiglog {

    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayoutBg;
    private TextView textChange2;

    private ImageView acceptBt;
    private ImageView cancleBt;
    private final Display display;

    private int ImgRes = R.mipmap.img_gold_coin;
    /**
     * Assigned in builder() and read by goldUpAndDownAnimation() for the animation target. The
     * animation therefore needs builder() to have run.
     */
    private SharedPreferences sharedPreferences;
    private ImageView goldImg;
    public NewUserIntegralDiglog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public NewUserIntegralDiglog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.new_user_intergra_diglog, null);

        initView(view);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        // Width and height times 1 means the background takes the full display size, for example
        // 1080×1920 on a 1080×1920 screen.
        dialog.setContentView(view);

        // 调整dialog背景大小
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(
                display.getWidth() * 1, display.getHeight() * 1));

        // Preferences come from LocalStore here, not in the constructor, so they exist only after
        // builder().
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        return this;
    }

    public NewUserIntegralDiglog setAnimationImgRes(int animationImgRes) {
        return this;
    }

    /**
     * 文字内容阐述，数字部分标红
     */
    public NewUserIntegralDiglog setMsg(String beforeText, String numStr, String nextText) {
        // The span runs from beforeText.length() to text.length() - nextText.length(), which
        // covers numStr exactly. For ("You got ", "100", " points") the lengths are 8, 3 and 7, so
        // the span is [8, 18-7) = [8, 11), the "100".
        String text = beforeText + numStr + nextText;
        SpannableString spannableString = new SpannableString(beforeText + numStr + nextText);
        // Color.parseColor turns the hex string into the color that is applied only to numStr.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#E92A46"));
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the number later does not
        // take on the color.
        spannableString.setSpan(colorSpan, beforeText.length(), text.length() - nextText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

         textChange2.setText(spannableString);
        return this;
    }

    public NewUserIntegralDiglog setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        return this;
    }

    public NewUserIntegralDiglog setPositiveButton(final OnClickListener listener) {
        acceptBt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //执行积分掉落动画
                listener.onClick(v);
                // The dialog is not dismissed here. The animation's end listener closes it after
                // the whole fly-out has played.
                goldUpAndDownAnimation();//调用向上向下的动画
            }
        });
        return this;
    }

    public NewUserIntegralDiglog setNegativeButton(final OnClickListener listener) {

        // The cancel image is set to VISIBLE whenever a negative handler is attached.
        cancleBt.setVisibility(View.VISIBLE);
        cancleBt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener is allowed. The tap still dismisses the dialog.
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
        textChange2 = (TextView) view.findViewById(R.id.textChange2);

        acceptBt = (ImageView) view.findViewById(R.id.acceptBt);
        cancleBt = (ImageView) view.findViewById(R.id.cancleBt);
        goldImg = (ImageView) view.findViewById(R.id.goldImg);
    }


    public boolean getVisiblity() {
        return dialog.isShowing();
    }



    /**
     * 积分上升下降动画
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void  goldUpAndDownAnimation() {
        // Makes the coin view visible before it is measured and animated.
        goldImg.setVisibility(View.VISIBLE);//显示动画图片
        // The target position is read from two preference keys, and each falls back to 0 when the
        // key is absent.
        int MyLay_X = sharedPreferences.getInt(MyConfig.HOME_MY_LAYOUT_X, 0);
        int MyLay_Y = sharedPreferences.getInt(MyConfig.HOME_MY_LAYOUT_Y, 0);
        // Gets the coin's current top-left corner in window coordinates. Translations are offsets
        // from this position, so the target minus this gives the needed shift.
        int [] btnPositionXY = initGoldImgPosition();
        goldImg.getWidth();
        int ImgX = btnPositionXY[0];//动画图片在窗口中的X坐标
        int ImgY = btnPositionXY[1];//动画图片在窗口中的Y坐标
        //2. 上升动画
        float rotationY = 720;//垂直翻转角度
        float rotationX = 0;//水平翻转角度
        float translationX_up = 150;//水平移动距离
        float translationY_up = -150;//垂直移动距离
        // Rise phase: translationX goes 0→150 with acceleration and translationY goes 0→-150 at a
        // steady rate (negative Y is up). rotationY goes 0→720, two full turns.
        ObjectAnimator translationUpX = ObjectAnimator.ofFloat(goldImg, "translationX", 0, translationX_up);
        //加速
        translationUpX.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator translationUpY = ObjectAnimator.ofFloat(goldImg, "translationY", 0, translationY_up);
        //匀速
        translationUpY.setInterpolator(new LinearInterpolator());
        //组合成一个完整动画
        ObjectAnimator objectAnimator_up = ObjectAnimator.ofFloat(goldImg, "rotationY", rotationX, rotationY);
        AnimatorSet animatorSet_Up = new AnimatorSet();
        // 500 ms is applied to every child of the rise set, so all three parts start and finish
        // together.
        animatorSet_Up.setDuration(200+300);
        animatorSet_Up.playTogether(translationUpX, translationUpY,objectAnimator_up);
        //3. 掉落动画
        ObjectAnimator translationDownX = ObjectAnimator.ofFloat(goldImg, "translationX", translationX_up, MyLay_X - ImgX);
        //匀速
        translationDownX.setInterpolator(new LinearInterpolator());
        // Fall phase: X ends at MyLay_X - ImgX, which puts the coin's left edge at the stored X. Y
        // ends 150 px above the stored Y. With stored (900,1700) and the coin at (500,800), X
        // moves 150→400 and Y moves -150→750.
        ObjectAnimator translationDownY = ObjectAnimator.ofFloat(goldImg, "translationY", translationY_up, MyLay_Y - ImgY - 150);
        //加速
        translationDownY.setInterpolator(new AccelerateInterpolator());
        // With a single value, each scale animator runs from the view's current scale down to 0.3.
        // The OvershootInterpolator on their set lets the scale pass 0.3 and then settle back.
        ObjectAnimator scaleX_reverse = ObjectAnimator.ofFloat(goldImg, "scaleX", 0.3f);
        ObjectAnimator scaleY__reverse = ObjectAnimator.ofFloat(goldImg, "scaleY", 0.3f);
        AnimatorSet animatorSetScale = new AnimatorSet();
        animatorSetScale.playTogether(scaleX_reverse, scaleY__reverse);
        animatorSetScale.setInterpolator(new OvershootInterpolator());
        AnimatorSet animatorSet_Down = new AnimatorSet();
        // The 1000 ms duration covers both translations and the nested scale set, so the coin
        // shrinks while it falls.
        animatorSet_Down.setDuration(500+500);
        animatorSet_Down.playTogether(translationDownX, translationDownY, animatorSetScale);
        //设置两个动画的联动
        AnimatorSet mergeAnimator = new AnimatorSet();
        // The fall starts only when the rise ends, so the whole sequence takes 500 + 1000 = 1500
        // ms.
        mergeAnimator.playSequentially(animatorSet_Up, animatorSet_Down);
        //开始执行动画
        mergeAnimator.start();
        //设置监听
        mergeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (dialog != null) {
                    // Dismissal comes when the full sequence ends, about 1.5 s after the tap. The
                    // null check guards against a dialog that was never built.
                    dialog.dismiss();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    //获取动画图片在窗口中的XY坐标

    /**
     * return int[x,y] axis point
     */
    private int[] initGoldImgPosition() {
        // getLocationInWindow fills index 0 with x and index 1 with y of the view's top-left
        // corner relative to its window.
        int[] InNavition = new int[2];
        goldImg.getLocationInWindow(InNavition);
        return InNavition;
    }
}
