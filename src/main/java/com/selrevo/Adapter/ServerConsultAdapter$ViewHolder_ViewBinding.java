/*
 * Connects a ServerConsultAdapter.ViewHolder to the views of one inflated row. The constructor
 * looks up each widget by its id in the row and stores it in the matching holder field. unbind
 * later clears those fields and drops the holder. The holder's own constructor starts this through
 * ButterKnife.bind, so the fields are filled before onBindViewHolder reads them.
 */
package com.selrevo.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CircleImageView;

public class ServerConsultAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value afterwards marks the binding as
     * already released.
     */
    private ServerConsultAdapter.ViewHolder target;

    @UiThread
    public ServerConsultAdapter$ViewHolder_ViewBinding(ServerConsultAdapter.ViewHolder target, View source) {
        this.target = target;

        // Every lookup is required: if an id is missing from the row, ButterKnife throws and uses
        // the quoted text to name the field, rather than leaving the field null.
        target.vPadd = Utils.findRequiredView(source, R.id.v_padd, "field 'vPadd'");
        target.cvImg = Utils.findRequiredViewAsType(source, R.id.cv_img, "field 'cvImg'", CircleImageView.class);
        target.vMess = Utils.findRequiredView(source, R.id.v_mess, "field 'vMess'");
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvMesscount = Utils.findRequiredViewAsType(source, R.id.tv_messcount, "field 'tvMesscount'", TextView.class);
        target.llyMesscount = Utils.findRequiredViewAsType(source, R.id.lly_messcount, "field 'llyMesscount'", LinearLayout.class);
        target.tvMattercontent = Utils.findRequiredViewAsType(source, R.id.tv_mattercontent, "field 'tvMattercontent'", TextView.class);
        target.newMessageLL = Utils.findRequiredViewAsType(source, R.id.newMessageLL, "field 'newMessageLL'", LinearLayout.class);
        target.llyMyConsult = Utils.findRequiredViewAsType(source, R.id.lly_my_consult, "field 'llyMyConsult'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServerConsultAdapter.ViewHolder target = this.target;
        // A second unbind finds the target already null and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vPadd = null;
        target.cvImg = null;
        target.vMess = null;
        target.tvTeacherName = null;
        target.tvTime = null;
        target.tvMesscount = null;
        target.llyMesscount = null;
        target.tvMattercontent = null;
        target.newMessageLL = null;
        target.llyMyConsult = null;
    }
}
