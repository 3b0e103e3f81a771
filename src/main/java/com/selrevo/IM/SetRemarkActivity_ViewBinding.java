/*
 * Finds the title, cancel, complete, inputRemark and clear views of a SetRemarkActivity, fills the
 * activity's fields with them and makes taps on cancel, complete and clear all call onViewClicked.
 * The constructor does the binding. unbind nulls the fields and detaches the three listeners, and
 * a second call throws. The clickable views are also kept here, so unbind can still reach them
 * after the activity's fields are cleared.
 */
package com.selrevo.IM;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.LimitEditText;

/**
 * Binds the @BindView fields and @OnClick methods of SetRemarkActivity; unbind clears them.
 */
public class SetRemarkActivity_ViewBinding implements Unbinder {
  private SetRemarkActivity target;

  private View viewCancel;

  private View viewComplete;

  private View viewClearText;

  @UiThread
  public SetRemarkActivity_ViewBinding(SetRemarkActivity target) {
    // The ids are searched under the decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetRemarkActivity_ViewBinding(final SetRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // If the cancel id is missing, this call throws with the quoted description in its message.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share onViewClicked, which receives the tapped view so it can
        // tell them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'onViewClicked'");
    target.complete = Utils.castView(view, R.id.complete, "field 'complete'", TextView.class);
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // inputRemark is only looked up and gets no listener, so unbind has nothing to detach for it.
    target.inputRemark = Utils.findRequiredViewAsType(source, R.id.input_remark, "field 'inputRemark'", LimitEditText.class);
    // The clear_text id fills the field named clear.
    view = Utils.findRequiredView(source, R.id.clear_text, "field 'clear' and method 'onViewClicked'");
    target.clear = Utils.castView(view, R.id.clear_text, "field 'clear'", ImageView.class);
    viewClearText = view;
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
    SetRemarkActivity target = this.target;
    // target is cleared before anything else, so a repeated unbind fails here with a plain
    // message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.cancel = null;
    target.complete = null;
    target.inputRemark = null;
    target.clear = null;

    // Each listener refers to the activity, and removing it keeps the views from holding on to the
    // activity.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewClearText.setOnClickListener(null);
    viewClearText = null;
  }
}
