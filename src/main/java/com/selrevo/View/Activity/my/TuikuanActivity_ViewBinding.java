/*
 * Binds TuikuanActivity's views by id into its fields, routes clicks on its two back controls to
 * its onViewClicked method, and releases all of it in unbind. The single-argument constructor
 * binds against the window's decor view. The two-argument form does the lookups, and each lookup
 * fails if the id is missing or the view has another type. The views that carry click listeners
 * are also kept in this class's own fields so unbind can detach their listeners.
 */
package com.selrevo.View.Activity.my;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

public class TuikuanActivity_ViewBinding implements Unbinder {
  private TuikuanActivity target;

  private View ibtnBackView;

  private View ibtnBack1View;

  @UiThread
  public TuikuanActivity_ViewBinding(TuikuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TuikuanActivity_ViewBinding(final TuikuanActivity target, View source) {
    this.target = target;

    target.llyTuikuanzhong = Utils.findRequiredViewAsType(source, R.id.lly_tuikuanzhong, "field 'llyTuikuanzhong'", LinearLayout.class);
    target.llyTuikuanwancheng = Utils.findRequiredViewAsType(source, R.id.lly_tuikuanwancheng, "field 'llyTuikuanwancheng'", LinearLayout.class);
    target.dingdanbianhao = Utils.findRequiredViewAsType(source, R.id.dingdanbianhao, "field 'dingdanbianhao'", TextView.class);
    target.jine = Utils.findRequiredViewAsType(source, R.id.jine, "field 'jine'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ibtn_back, "field 'ibtnBack' and method 'onViewClicked'");
    target.ibtnBack = Utils.castView(view, R.id.ibtn_back, "field 'ibtnBack'", ImageButton.class);
    ibtnBackView = view;
    // DebouncingOnClickListener ignores a repeated click that arrives in quick succession, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_back_1, "field 'ibtnBack1' and method 'onViewClicked'");
    // The view with id ibtn_back_1 is cast to RelativeLayout, so the layout must declare that id
    // on a RelativeLayout or the cast check fails.
    target.ibtnBack1 = Utils.castView(view, R.id.ibtn_back_1, "field 'ibtnBack1'", RelativeLayout.class);
    ibtnBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleUserInfo = Utils.findRequiredViewAsType(source, R.id.title_userInfo, "field 'titleUserInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuikuanActivity target = this.target;
    // A second unbind throws because the first one cleared target, which marks the binding as
    // spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyTuikuanzhong = null;
    target.llyTuikuanwancheng = null;
    target.dingdanbianhao = null;
    target.jine = null;
    target.ibtnBack = null;
    target.ibtnBack1 = null;
    target.titleUserInfo = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the anonymous listeners that point back at the activity.
    ibtnBackView.setOnClickListener(null);
    ibtnBackView = null;
    ibtnBack1View.setOnClickListener(null);
    ibtnBack1View = null;
  }
}
