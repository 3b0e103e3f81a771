/*
 * Shows a bottom popup menu that spans the full screen width and 60% of its height, with two
 * button groups that the caller picks between through getViewLayout. The delete and edit buttons
 * pass the tapped view to the listeners given to the constructor, then close the popup; the cancel
 * buttons only close it. Showing through showAtLocation dims the host activity's window, and every
 * close path goes through dismiss, which restores full opacity. The constructors cast the context
 * to Activity, so it must be one.
 */
package com.selrevo.local.custom;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrevo.R;
import com.selrevo.Utils.LocalStore;

public class MoreFunctionBottomPopuView extends PopupWindow {
    private int mWidth;
    private int mHeight;
    private View mConvertView;
    private Context context;
    private SharedPreferences sharedPreferences;
    private ProgressDialog progressDialog;
    /**
     * The host window's own attribute object, fetched once in init and changed in place by
     * setbackground and cancelbackground, so both dimming and restoring act on the same instance.
     */
    private WindowManager.LayoutParams layoutParams;
    private View.OnClickListener editListener;
    private View.OnClickListener delListener;
    private Activity activity;
    /**
     * ll1 holds the post delete and cancel buttons and ll2 the column edit, delete and cancel
     * buttons; getViewLayout keeps exactly one of them visible.
     */
    private LinearLayout ll1;
    private LinearLayout ll2;
    private TextView post_delect;
    private TextView post_cancel;
    private TextView column_edit;
    private TextView column_delect;
    private TextView column_cancel;

    /**
     * Leaves editListener null, so with this constructor the column edit button only closes the
     * popup.
     */
    public MoreFunctionBottomPopuView(Context context, View.OnClickListener delListener) {
        this.context = context;
        this.activity = ((Activity) context);
        this.delListener = delListener;
        init(context);
    }

    public MoreFunctionBottomPopuView(Context context, View.OnClickListener delListener, View.OnClickListener editListener) {
        this.context = context;
        this.activity = ((Activity) context);
        this.delListener = delListener;
        this.editListener = editListener;
        init(context);
    }

    /**
     * Runs after the constructors have set activity, which the window attributes lookup below
     * needs; the size must also be computed before setWidth and setHeight read it.
     */
    private void init(Context context) {
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
        Log.e("CombatantInfo12", "CombatantInfoPopupWindow: ");

        calWidthAndHeight(context);

        mConvertView = LayoutInflater.from(context).inflate(R.layout.more_function_bottom_popu, null);

        layoutParams = activity.getWindow().getAttributes();

        setContentView(mConvertView);
        setWidth(mWidth);
        setHeight(mHeight);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());//这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        // A touch outside the popup's bounds is consumed and closes it; every other touch is
        // passed on to the normal handling.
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

        initViews(mConvertView);
        initData();
        initEvent();

    }

    private void initData() {

    }


    private void initViews(final View ConvertView) {
        ll1 = ConvertView.findViewById(R.id.ll1);
        ll2 = ConvertView.findViewById(R.id.ll2);
        post_delect = (TextView) ConvertView.findViewById(R.id.post_delect);
        post_cancel = (TextView) ConvertView.findViewById(R.id.post_cancel);

        // A null delListener is skipped, so the button still closes the popup.
        post_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delListener != null) {
                    delListener.onClick(v);
                }
                dismiss();
            }
        });

        post_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        column_edit = ConvertView.findViewById(R.id.column_edit);
        column_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editListener != null) {
                    editListener.onClick(v);
                }
                dismiss();
            }
        });
        column_delect = ConvertView.findViewById(R.id.column_delect);
        column_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delListener != null) {
                    delListener.onClick(v);
                }
                dismiss();
            }
        });
        column_cancel = ConvertView.findViewById(R.id.column_cancel);
        column_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initEvent() {

    }

    /**
     * Passing true shows the column group (edit, delete, cancel); passing false shows the post
     * group (delete, cancel). It only toggles visibility, so it works before or after the popup is
     * shown.
     */
    public void getViewLayout(boolean isColumn) {
        if (isColumn) {
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.VISIBLE);
        } else {
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
        }
    }

    /**
     * The height is truncated to an int. For example, a 1080×2340 display gives mWidth 1080 and
     * mHeight (int)(2340 × 0.6) = 1404.
     */
    private void calWidthAndHeight(Context context) {
//获取WindowManager
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
//获取屏幕的分辨率
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mWidth = outMetrics.widthPixels;
        mHeight = (int) (outMetrics.heightPixels * 0.6);
    }


    /**
     * The window is restored before the superclass closes the popup, and the button handlers and
     * the outside-touch handler all call this method, so each of those closes undims the activity.
     */
    @Override
    public void dismiss() {
        cancelbackground();
        super.dismiss();
    }

    /**
     * Only this show method dims the background; other inherited show methods leave the activity
     * at full opacity.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setbackground();
        super.showAtLocation(parent, gravity, x, y);
    }

    private void setbackground() {
        // Setting the window alpha to 0.6 makes the activity behind the popup translucent;
        // cancelbackground sets it back to 1.0.
        layoutParams.alpha = 0.6f;
        activity.getWindow().setAttributes(layoutParams);
    }

    private void cancelbackground() {
        layoutParams.alpha = 1.0f;
        activity.getWindow().setAttributes(layoutParams);
    }

}
