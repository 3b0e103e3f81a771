/*
 * Generated ButterKnife binding for OperatingFragment2. The constructor looks up each view by id
 * in the inflated layout, checks its type, and stores it in the matching fragment field. unbind
 * sets every one of those fields back to null and drops the fragment reference.
 */
package com.selrevo.View.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class OperatingFragment2_ViewBinding implements Unbinder {
  private OperatingFragment2 target;

  @UiThread
  public OperatingFragment2_ViewBinding(OperatingFragment2 target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, and the quoted field name is used
    // in that error message.
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.tv_jiance = Utils.findRequiredViewAsType(source, R.id.tv_jiance, "field 'tv_jiance'", TextView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_jiance1 = Utils.findRequiredViewAsType(source, R.id.tv_jiance1, "field 'tv_jiance1'", TextView.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.progesss = Utils.findRequiredViewAsType(source, R.id.progesss, "field 'progesss'", ProgressBar.class);
    target.progesss_value = Utils.findRequiredViewAsType(source, R.id.progesss_value, "field 'progesss_value'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperatingFragment2 target = this.target;
    // target is cleared below, so a second call to unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl1 = null;
    target.tv_jiance = null;
    target.rl2 = null;
    target.tv_date = null;
    target.tv_jiance1 = null;
    target.ll_progress = null;
    target.progesss = null;
    target.progesss_value = null;
    target.recycleview = null;
    target.rl = null;
    target.rl_no_data = null;
  }
}
