/*
 * Binds the activity's header, add button, two containers, two RecyclerViews and navigation
 * buttons to its fields, and nulls them on unbind. A binder is meant to be unbound once; a second
 * call throws.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class EnterpriseCardFourthActivity_ViewBinding implements Unbinder {
  private EnterpriseCardFourthActivity target;

  @UiThread
  public EnterpriseCardFourthActivity_ViewBinding(EnterpriseCardFourthActivity target) {
    // Uses the decor view, the top of the window's view hierarchy, as the search root.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns target first, then finds eleven ids in order. The first missing or wrongly typed view
   * throws IllegalStateException naming its field.
   */
  @UiThread
  public EnterpriseCardFourthActivity_ViewBinding(EnterpriseCardFourthActivity target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.all_column1 = Utils.findRequiredViewAsType(source, R.id.all_column1, "field 'all_column1'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    // Both lists must be androidx RecyclerView instances. Only the views are bound here; no
    // adapter or layout manager is set.
    target.recycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recycler1'", RecyclerView.class);
    target.recycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recycler2'", RecyclerView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_pre = Utils.findRequiredViewAsType(source, R.id.tv_pre, "field 'tv_pre'", TextView.class);
    target.tv_preview = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'tv_preview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local copy so that clearing this.target does not lose the activity whose fields are
    // nulled next.
    EnterpriseCardFourthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eleven fields set in the constructor, in the same order.
    target.ivBack = null;
    target.modularTitle = null;
    target.all_column1 = null;
    target.tv_add = null;
    target.ll1 = null;
    target.ll2 = null;
    target.recycler1 = null;
    target.recycler2 = null;
    target.tv_next = null;
    target.tv_pre = null;
    target.tv_preview = null;
  }
}
