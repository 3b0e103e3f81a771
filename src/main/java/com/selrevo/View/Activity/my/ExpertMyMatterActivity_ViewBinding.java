/*
 * Binds the ExpertMyMatterActivity's pager, tab layout, title and back control from a root view,
 * which defaults to the window's decor view, and forwards back clicks to onViewClicked. unbind
 * undoes both the field assignments and the click listener.
 */
package com.selrevo.View.Activity.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.google.android.material.tabs.TabLayout;

public class ExpertMyMatterActivity_ViewBinding implements Unbinder {
  private ExpertMyMatterActivity target;

  private View ivBackView;

  @UiThread
  public ExpertMyMatterActivity_ViewBinding(ExpertMyMatterActivity target) {
    // The decor view root requires the content view to be set already; otherwise the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertMyMatterActivity_ViewBinding(final ExpertMyMatterActivity target, View source) {
    this.target = target;

    target.vpMatter = Utils.findRequiredViewAsType(source, R.id.vp_matter, "field 'vpMatter'", ViewPager.class);
    target.tbMatter = Utils.findRequiredViewAsType(source, R.id.tb_matter, "field 'tbMatter'", TabLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertMyMatterActivity target = this.target;
    // Calling unbind twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMatter = null;
    target.tbMatter = null;
    target.modularTitle = null;
    target.ivBack = null;

    // The listener is removed through the saved view because target.ivBack was just nulled;
    // without this step the view would keep a reference back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
