/*
 * Binds the views of DrawBillSpecialtyBillFragment with ButterKnife. The constructor looks up
 * eleven views in the source layout by id and writes them into the fragment's fields. unbind
 * clears those fields and the stored target.
 */
package com.selrevo.drawBill.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class DrawBillSpecialtyBillFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses it to detect a second unbind.
     */
    private DrawBillSpecialtyBillFragment target;

    @UiThread
    public DrawBillSpecialtyBillFragment_ViewBinding(DrawBillSpecialtyBillFragment target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws when the id is missing or has another type,
        // and the quoted field text appears in that error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", LinearLayout.class);
        target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
        target.submit_new = Utils.findRequiredViewAsType(source, R.id.submit_new, "field 'submit_new'", Button.class);
        target.rl_fu = Utils.findRequiredViewAsType(source, R.id.rl_fu, "field 'rl_fu'", RelativeLayout.class);
        target.sl_zi = Utils.findRequiredViewAsType(source, R.id.sl_zi, "field 'sl_zi'", ScrollView.class);
        // This view is bound as a plain View, with no type check.
        target.v_foot = Utils.findRequiredView(source, R.id.v_foot, "field 'v_foot'");
        // The field messsage is bound to the layout id message.
        target.messsage = Utils.findRequiredViewAsType(source, R.id.message, "field 'messsage'", TextView.class);
        target.ll_button = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
        target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
        target.btn_modify = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'btn_modify'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DrawBillSpecialtyBillFragment target = this.target;
        // Calling unbind twice throws instead of silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field releases the fragment's references to the destroyed view hierarchy.
        target.ivBack = null;
        target.modularTitle = null;
        target.submit = null;
        target.submit_new = null;
        target.rl_fu = null;
        target.sl_zi = null;
        target.v_foot = null;
        target.messsage = null;
        target.ll_button = null;
        target.btn_back = null;
        target.btn_modify = null;
    }
}
