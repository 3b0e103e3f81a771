/*
 * Fills six TextView fields of AboutActivity from the given root. It sends clicks on the
 * ibtn_about_back and fuwuxieyi views to the single onViewClicked method, which tells them apart
 * by the clicked view. Only the two clickable views are kept here, because unbind needs them to
 * detach their listeners after it nulls the activity's fields.
 */
package com.selrevo.View.Activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of AboutActivity; unbind clears them.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Kept only so that unbind can remove the listener; the activity itself has no field for this
   * view.
   */
  private View viewIbtnAboutBack;

  private View viewFuwuxieyi;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvAboutName = Utils.findRequiredViewAsType(source, R.id.tv_about_name, "field 'tvAboutName'", TextView.class);
    target.tvAboutContent = Utils.findRequiredViewAsType(source, R.id.tv_about_content, "field 'tvAboutContent'", TextView.class);
    target.aboutName = Utils.findRequiredViewAsType(source, R.id.about_name, "field 'aboutName'", TextView.class);
    target.tvAboutCopyright = Utils.findRequiredViewAsType(source, R.id.tv_about_copyright, "field 'tvAboutCopyright'", TextView.class);
    // If the id is missing, the lookup fails here with an error that names this description.
    view = Utils.findRequiredView(source, R.id.ibtn_about_back, "method 'onViewClicked'");
    viewIbtnAboutBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fuwuxieyi, "method 'onViewClicked'");
    viewFuwuxieyi = view;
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
    AboutActivity target = this.target;
    // A second unbind is rejected instead of running the clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.tvVersion = null;
    target.tvAboutName = null;
    target.tvAboutContent = null;
    target.aboutName = null;
    target.tvAboutCopyright = null;

    // Removing the listeners drops the anonymous classes, which still hold the captured activity.
    viewIbtnAboutBack.setOnClickListener(null);
    viewIbtnAboutBack = null;
    viewFuwuxieyi.setOnClickListener(null);
    viewFuwuxieyi = null;
  }
}
