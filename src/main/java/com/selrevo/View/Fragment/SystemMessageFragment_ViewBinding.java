/*
 * Fills the fragment's crvSer field with the CustomRefreshView from its layout and nulls it on
 * unbind; a second unbind throws because target is already cleared.
 */
package com.selrevo.View.Fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CustomRefreshView;

/**
 * Binds the @BindView fields and @OnClick methods of SystemMessageFragment; unbind clears them.
 */
public class SystemMessageFragment_ViewBinding implements Unbinder {
  private SystemMessageFragment target;

  @UiThread
  public SystemMessageFragment_ViewBinding(final SystemMessageFragment target, View source) {
    this.target = target;

    // Here crvSer is the refresh and load-more list wrapper, not a bare RecyclerView.
    target.crvSer = Utils.findRequiredViewAsType(source, R.id.crv_ser, "field 'crvSer'", CustomRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crvSer = null;
  }
}
