/*
 * Binds the views of a DrawBillCommonBillFragment to its fields by resource id, and clears those
 * fields again. The constructor looks up eleven ids in source, and each lookup must find a view of
 * the stated type. unbind nulls the same eleven fields and works once; a second call throws
 * IllegalStateException.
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

public class DrawBillCommonBillFragment_ViewBinding implements Unbinder {
    private DrawBillCommonBillFragment target;

    @UiThread
    public DrawBillCommonBillFragment_ViewBinding(DrawBillCommonBillFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or the view has another type. The
        // quoted text names the field in that error message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
        target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
        target.submit_new = Utils.findRequiredViewAsType(source, R.id.submit_new, "field 'submit_new'", Button.class);
        target.rl_fu = Utils.findRequiredViewAsType(source, R.id.rl_fu, "field 'rl_fu'", RelativeLayout.class);
        target.sl_zi = Utils.findRequiredViewAsType(source, R.id.sl_zi, "field 'sl_zi'", ScrollView.class);
        // v_foot is bound as a plain View, so no type check or cast applies.
        target.v_foot = Utils.findRequiredView(source, R.id.v_foot, "field 'v_foot'");
        // The field spelled messsage is bound to the id message.
        target.messsage = Utils.findRequiredViewAsType(source, R.id.message, "field 'messsage'", TextView.class);
        target.ll_button = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'll_button'", LinearLayout.class);
        target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
        target.btn_modify = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'btn_modify'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DrawBillCommonBillFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any later unbind call hits
        // the null check above.
        this.target = null;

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
