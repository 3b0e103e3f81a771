/*
 * Binds the three annotated views of DrawBillEditSaleCompanyMsgFragment: the constructor looks
 * them up in the inflated view and assigns the fields, and unbind clears them.
 */
package com.selrevo.drawBill.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class DrawBillEditSaleCompanyMsgFragment_ViewBinding implements Unbinder {
  private DrawBillEditSaleCompanyMsgFragment target;

  @UiThread
  public DrawBillEditSaleCompanyMsgFragment_ViewBinding(DrawBillEditSaleCompanyMsgFragment target,
      View source) {
    this.target = target;

    // Required lookups fail at bind time when the id is missing or the view has another type,
    // instead of leaving the field null.
    target.rl_fu = Utils.findRequiredViewAsType(source, R.id.rl_fu, "field 'rl_fu'", RelativeLayout.class);
    target.sl_zi = Utils.findRequiredViewAsType(source, R.id.sl_zi, "field 'sl_zi'", ScrollView.class);
    target.v_foot = Utils.findRequiredView(source, R.id.v_foot, "field 'v_foot'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawBillEditSaleCompanyMsgFragment target = this.target;
    // target is nulled next, so a second unbind throws here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_fu = null;
    target.sl_zi = null;
    target.v_foot = null;
  }
}
