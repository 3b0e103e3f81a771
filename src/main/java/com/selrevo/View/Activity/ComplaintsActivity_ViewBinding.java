/*
 * Finds five required views of the complaints screen under the source root and stores them in the
 * activity's fields; no click handlers are bound. A lookup throws if an id is missing or the view
 * has another type. unbind nulls the same five fields and throws if it is called a second time.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of ComplaintsActivity; unbind clears them.
 */
public class ComplaintsActivity_ViewBinding implements Unbinder {
  private ComplaintsActivity target;

  @UiThread
  public ComplaintsActivity_ViewBinding(ComplaintsActivity target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintsActivity_ViewBinding(final ComplaintsActivity target, View source) {
    this.target = target;

    // The iv_back view is bound as a LinearLayout, so the activity field must accept that type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields below be nulled after the target field is cleared, which
    // makes a repeated call throw.
    ComplaintsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
  }
}
