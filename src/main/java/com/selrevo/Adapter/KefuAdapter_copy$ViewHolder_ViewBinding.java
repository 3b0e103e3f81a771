/*
 * Binds the seven views of a KefuAdapter_copy.ViewHolder to views found by id under a given root,
 * and clears them again on unbind. The constructor fills the holder's fields, and unbind nulls the
 * same fields and can run only once per binding.
 */
package com.selrevo.Adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CircleImageView;

public class KefuAdapter_copy$ViewHolder_ViewBinding implements Unbinder {
  private KefuAdapter_copy.ViewHolder target;

  @UiThread
  public KefuAdapter_copy$ViewHolder_ViewBinding(KefuAdapter_copy.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails if the id is absent under source, and the description string
    // names the field in that error.
    target.cvHead = Utils.findRequiredViewAsType(source, R.id.cv_head, "field 'cvHead'", CircleImageView.class);
    target.ivMess = Utils.findRequiredViewAsType(source, R.id.iv_mess, "field 'ivMess'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // vLin is a plain View field, so it is looked up without a type check.
    target.vLin = Utils.findRequiredView(source, R.id.v_lin, "field 'vLin'");
    target.llyItemKefu = Utils.findRequiredViewAsType(source, R.id.lly_item_kefu, "field 'llyItemKefu'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KefuAdapter_copy.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvHead = null;
    target.ivMess = null;
    target.name = null;
    target.content = null;
    target.time = null;
    target.vLin = null;
    target.llyItemKefu = null;
  }
}
