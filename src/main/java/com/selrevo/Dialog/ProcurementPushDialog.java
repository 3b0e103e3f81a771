/*
 * Builds a popup card, 85% of the screen wide, that shows either one procurement entry (six text
 * fields with detail and next buttons) or a panel with two publish buttons, switched by
 * setIsLayout. The constructor only stores the context and the default display. builder() must run
 * before anything else, because it inflates the layout, binds every view field and creates the
 * Dialog that every setter and show() uses. Callers chain setters, then show(). The close button
 * or hide() dismisses it.
 */
package com.selrevo.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrevo.R;

/**
 * 采购推送: shows the newest procurement entries one at a time (详情, 下一条); after the last one
 * it offers to publish a procurement or a quotation instead. Only the close button closes it.
 */
public class ProcurementPushDialog {
    private Context context;
    private Dialog dialog;
    private RelativeLayout lLayoutBg;
    /**
     * The two panels share the card; after setIsLayout exactly one of them is visible, and before
     * it both keep their layout defaults.
     */
    private LinearLayout llProcurement, llRelease;
    private TextView tvName, tvSpecification, tvQuantity, tvMobile, tvTime, tvCity;
    private TextView tvCancel, tvDetail, tvNext, tvReleaseProcurement, tvReleaseOffer;
    /**
     * Read once in the constructor; builder() uses its width to size the card.
     */
    private final Display display;

    public ProcurementPushDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inflates with no parent and wraps the view in a new Dialog. Calling it a second time
     * replaces the dialog and all view fields, so listeners and text set before are lost.
     */
    public ProcurementPushDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.procurement_push_dialog, null);
        initView(view);
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // The width is 85% of the display width, truncated to int: a 1080 px screen gives 918 px,
        // and a 720 px screen gives 612 px. The height wraps the content.
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * With false, the back key no longer closes the dialog, which leaves the close button and
     * hide() as the ways out.
     */
    public ProcurementPushDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * true shows the procurement entry, false the publish buttons (no entry left).
     */
    public ProcurementPushDialog setIsLayout(boolean isLayout) {
        // The panels toggle in opposite directions, so one shown dialog can move from the last
        // entry to the publish panel without being rebuilt.
        llProcurement.setVisibility(isLayout ? View.VISIBLE : View.GONE);
        llRelease.setVisibility(isLayout ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Each value goes into its own format string resource, so the labels come from resources.
     * Resources format their arguments with String.format, so a null argument shows as the text
     * null.
     */
    public ProcurementPushDialog setContent(String name, String specification, String quantity, String mobile,
                                            String time, String city) {
        tvName.setText(context.getString(R.string.base_procurement_name, name));
        tvSpecification.setText(context.getString(R.string.base_procurement_specification, specification));
        tvQuantity.setText(context.getString(R.string.base_procurement_quantity, quantity));
        tvMobile.setText(context.getString(R.string.base_procurement_mobile, mobile));
        tvTime.setText(context.getString(R.string.base_procurement_time, time));
        tvCity.setText(context.getString(R.string.base_procurement_city, city));
        return this;
    }

    /**
     * The close button: the listener runs, then the dialog closes.
     */
    public ProcurementPushDialog setCancel(final View.OnClickListener listener) {
        // The wrapper dismisses even when listener is null; the listener runs first, while the
        // dialog is still showing.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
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
     * This and the three setters below attach the listener directly, so a click leaves the dialog
     * open. The caller then has to refill it with setContent or setIsLayout, or call hide().
     */
    public ProcurementPushDialog setNext(View.OnClickListener listener) {
        tvNext.setOnClickListener(listener);
        return this;
    }

    public ProcurementPushDialog setDetail(View.OnClickListener listener) {
        tvDetail.setOnClickListener(listener);
        return this;
    }

    public ProcurementPushDialog setRelease_procurement(View.OnClickListener listener) {
        tvReleaseProcurement.setOnClickListener(listener);
        return this;
    }

    public ProcurementPushDialog setRelease_offer(View.OnClickListener listener) {
        tvReleaseOffer.setOnClickListener(listener);
        return this;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Calls dismiss(), not Dialog.hide(), so the window is removed; show() can display it again.
     */
    public void hide() {
        dialog.dismiss();
    }

    /**
     * Every cast assumes the view type in the layout; a mismatch throws ClassCastException here.
     */
    private void initView(View view) {
        lLayoutBg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        llProcurement = (LinearLayout) view.findViewById(R.id.ll_procurement);
        llRelease = (LinearLayout) view.findViewById(R.id.ll_release);
        tvName = (TextView) view.findViewById(R.id.tv_procurement_name);
        tvSpecification = (TextView) view.findViewById(R.id.tv_procurement_specification);
        tvQuantity = (TextView) view.findViewById(R.id.tv_procurement_quantity);
        tvMobile = (TextView) view.findViewById(R.id.tv_procurement_mobile);
        tvTime = (TextView) view.findViewById(R.id.tv_procurement_time);
        tvCity = (TextView) view.findViewById(R.id.tv_procurement_city);
        tvCancel = (TextView) view.findViewById(R.id.tv_procurement_cancel);
        tvDetail = (TextView) view.findViewById(R.id.tv_procurement_detail);
        tvNext = (TextView) view.findViewById(R.id.tv_procurement_next);
        tvReleaseProcurement = (TextView) view.findViewById(R.id.tv_release_procurement);
        tvReleaseOffer = (TextView) view.findViewById(R.id.tv_release_offer);
    }
}
