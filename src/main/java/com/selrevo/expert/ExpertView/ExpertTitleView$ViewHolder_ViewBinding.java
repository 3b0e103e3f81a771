/*
 * Binds and unbinds the three view fields of ExpertTitleView.ViewHolder through Butterknife.
 */
package com.selrevo.expert.ExpertView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class ExpertTitleView$ViewHolder_ViewBinding implements Unbinder {
  private ExpertTitleView.ViewHolder target;

  /**
   * Each lookup is required, so a view missing from source fails with the quoted field
   * description. The typed lookups also check the view's class.
   */
  @UiThread
  public ExpertTitleView$ViewHolder_ViewBinding(ExpertTitleView.ViewHolder target, View source) {
    this.target = target;

    target.colorView = Utils.findRequiredView(source, R.id.colorView, "field 'colorView'");
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.seeMore = Utils.findRequiredViewAsType(source, R.id.see_more, "field 'seeMore'", LinearLayout.class);
  }

  /**
   * Clears target first, so a second unbind throws IllegalStateException instead of running again;
   * then it nulls each bound field.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExpertTitleView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorView = null;
    target.titleText = null;
    target.seeMore = null;
  }
}
