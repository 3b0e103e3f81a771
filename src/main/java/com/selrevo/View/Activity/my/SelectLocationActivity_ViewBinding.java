/*
 * Binds the location picker: two text inputs are only stored into the activity, three views are
 * both stored and clickable, and one back button is only clickable. All four clicks go through
 * debounced listeners to the activity's shared onViewClicked(View). The single-argument
 * constructor searches the window's decor view, and the two-argument one searches any root passed
 * in. unbind releases everything and may run once.
 */
package com.selrevo.View.Activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of SelectLocationActivity; unbind clears them.
 */
public class SelectLocationActivity_ViewBinding implements Unbinder {
  private SelectLocationActivity target;

  /**
   * Kept apart from the activity's own field, so unbind can still remove the listener after it has
   * nulled that field.
   */
  private View viewRlSelectLocation;

  private View viewBtnConfirm;

  private View viewBtnEmpty;

  private View viewIbtnUserinfoBack;

  @UiThread
  public SelectLocationActivity_ViewBinding(SelectLocationActivity target) {
    // The decor view contains the whole content view, so the lookups need setContentView to have
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLocationActivity_ViewBinding(final SelectLocationActivity target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, one lookup serves both: findRequiredView
    // fails if the id is missing, and castView then fails if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_select_location, "field 'rl_select_location' and method 'onViewClicked'");
    target.rl_select_location = Utils.castView(view, R.id.rl_select_location, "field 'rl_select_location'", RelativeLayout.class);
    viewRlSelectLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_select_location = Utils.findRequiredViewAsType(source, R.id.et_select_location, "field 'et_select_location'", EditText.class);
    target.et_particular_location = Utils.findRequiredViewAsType(source, R.id.et_particular_location, "field 'et_particular_location'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onViewClicked'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_empty, "field 'btn_empty' and method 'onViewClicked'");
    target.btn_empty = Utils.castView(view, R.id.btn_empty, "field 'btn_empty'", Button.class);
    viewBtnEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field in the activity, so only the listener holder references it.
    view = Utils.findRequiredView(source, R.id.ibtn_userinfo_back, "method 'onViewClicked'");
    viewIbtnUserinfoBack = view;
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
    SelectLocationActivity target = this.target;
    // Throws on a repeated call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_select_location = null;
    target.et_select_location = null;
    target.et_particular_location = null;
    target.btn_confirm = null;
    target.btn_empty = null;

    // Detaching the listeners releases the activity that each anonymous listener captured.
    viewRlSelectLocation.setOnClickListener(null);
    viewRlSelectLocation = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnEmpty.setOnClickListener(null);
    viewBtnEmpty = null;
    viewIbtnUserinfoBack.setOnClickListener(null);
    viewIbtnUserinfoBack = null;
  }
}
