/*
 * Binds each annotated field of ExpertUnOverQDetailsActivity to the view with the matching id
 * under a source view. Clicks on ivBack and llfoot go to onViewClicked through debouncing
 * listeners. Both clickable views are also kept in their own fields, so unbind can detach their
 * listeners after setting every bound field to null; a second unbind throws.
 */
package com.selrevo.expert.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.FlowLayout;
import com.selrevo.customView.PhotoView.ImageWatcher;
import com.selrevo.customView.PhotoView.MessagePicturesLayout;

public class ExpertUnOverQDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ExpertUnOverQDetailsActivity target;

  /**
   * Kept apart from the target's fields so unbind can still reach the view after target.ivBack has
   * been set to null.
   */
  private View ivBackView;
  private View llfootView;

  @UiThread
  public ExpertUnOverQDetailsActivity_ViewBinding(ExpertUnOverQDetailsActivity target) {
    // Searches from the window's decor view, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpertUnOverQDetailsActivity_ViewBinding(final ExpertUnOverQDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent, naming both the field
    // and the click method.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat taps before calling doClick, so one tap on back
    // calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The type check makes a view of the wrong class fail here at bind time rather than at first
    // use.
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modularTitle, "field 'modularTitle'", TextView.class);
    target.QTitle = Utils.findRequiredViewAsType(source, R.id.Q_title, "field 'QTitle'", TextView.class);
    target.LV1Lable = Utils.findRequiredViewAsType(source, R.id.LV1_Lable, "field 'LV1Lable'", TextView.class);
    target.flowLayoutLV2 = Utils.findRequiredViewAsType(source, R.id.flowLayoutLV2, "field 'flowLayoutLV2'", FlowLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.contentLine = Utils.findRequiredViewAsType(source, R.id.content_line, "field 'contentLine'", RelativeLayout.class);
    target.QContent = Utils.findRequiredViewAsType(source, R.id.Q_content, "field 'QContent'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.photoLayout = Utils.findRequiredViewAsType(source, R.id.photo_layout, "field 'photoLayout'", MessagePicturesLayout.class);
    view = Utils.findRequiredView(source, R.id.llfoot, "field 'llfoot' and method 'onViewClicked'");
    target.llfoot = Utils.castView(view, R.id.llfoot, "field 'llfoot'", LinearLayout.class);
    llfootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vImageWatcher = Utils.findRequiredViewAsType(source, R.id.v_image_watcher, "field 'vImageWatcher'", ImageWatcher.class);
    target.footText = Utils.findRequiredViewAsType(source, R.id.footText, "field 'footText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpertUnOverQDetailsActivity target = this.target;
    // Guards against a second call, which would otherwise hit the already cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.modularTitle = null;
    target.QTitle = null;
    target.LV1Lable = null;
    target.flowLayoutLV2 = null;
    target.view = null;
    target.contentLine = null;
    target.QContent = null;
    target.view2 = null;
    target.photoLayout = null;
    target.llfoot = null;
    target.vImageWatcher = null;
    target.footText = null;

    // The saved references are used because the target's fields were set to null just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llfootView.setOnClickListener(null);
    llfootView = null;
  }
}
