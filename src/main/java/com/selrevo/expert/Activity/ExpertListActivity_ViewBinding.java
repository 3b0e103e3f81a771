/*
 * Looks up ExpertListActivity's four bound views under a root view, casts each to its field type,
 * and sends clicks on expertType to onViewClicked through a debouncing listener. unbind nulls
 * those fields and removes that listener. It may be called only once, because the cleared target
 * makes a second call throw.
 */
package com.selrevo.expert.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.flyco.tablayout.CommonTabLayout;

public class ExpertListActivity_ViewBinding implements Unbinder {
  private ExpertListActivity target;

  /**
   * Kept only so unbind can remove the click listener from the expertType view.
   */
  private View view2131297161;

  @UiThread
  public ExpertListActivity_ViewBinding(ExpertListActivity target) {
    // Searches from the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertListActivity_ViewBinding(final ExpertListActivity target, View source) {
    this.target = target;

    View view;
    target.tablayoutHolder = Utils.findRequiredViewAsType(source, R.id.tablayout_holder, "field 'tablayoutHolder'", CommonTabLayout.class);
    target.expertRv = Utils.findRequiredViewAsType(source, R.id.expert_rv, "field 'expertRv'", RecyclerView.class);
    // The lookup and the cast are split so the same view fills expertType and receives the
    // listener. A missing id or a wrong class fails here with the quoted field text.
    view = Utils.findRequiredView(source, R.id.expert_type, "field 'expertType' and method 'onViewClicked'");
    target.expertType = Utils.castView(view, R.id.expert_type, "field 'expertType'", TextView.class);
    view2131297161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutHolder = null;
    target.expertRv = null;
    target.expertType = null;
    target.arrow = null;

    // Removing the listener drops its hold on the activity through the captured target.
    view2131297161.setOnClickListener(null);
    view2131297161 = null;
  }
}
