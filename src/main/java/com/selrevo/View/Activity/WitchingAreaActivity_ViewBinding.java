/*
 * Links the four @BindView fields of WitchingAreaActivity to views looked up by resource id, and
 * sets them back to null on unbind. Lookup fails with an exception when a view is missing or has
 * the wrong type.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.ViewPagerForScrollView;
import com.flyco.tablayout.CommonTabLayout;

public class WitchingAreaActivity_ViewBinding implements Unbinder {
  private WitchingAreaActivity target;

  @UiThread
  public WitchingAreaActivity_ViewBinding(WitchingAreaActivity target) {
    // With no explicit root, views are searched from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WitchingAreaActivity_ViewBinding(WitchingAreaActivity target, View source) {
    this.target = target;

    // Each field is filled from the view with its resource id. The quoted field name is used in
    // the error raised when the view is absent.
    target.iv_finish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'iv_finish'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_holder, "field 'commonTabLayout'", CommonTabLayout.class);
    target.viewpagerFrag = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'viewpagerFrag'", ViewPagerForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WitchingAreaActivity target = this.target;
    // Unbind can run only once. A second call finds target already null and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_finish = null;
    target.et_search = null;
    target.commonTabLayout = null;
    target.viewpagerFrag = null;
  }
}
