/*
 * Finds the editText, ivBack and sendApply views of a FriendApplyActivity inside a source view,
 * stores them in the activity's fields and sends taps on ivBack and sendApply to the activity's
 * onViewClicked. All binding happens in the constructor. unbind undoes it and may run only once,
 * because it throws when target is already null.
 */
package com.selrevo.IM;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of FriendApplyActivity; unbind clears them.
 */
public class FriendApplyActivity_ViewBinding implements Unbinder {
  private FriendApplyActivity target;

  private View viewIvBack;

  private View viewSendApply;

  @UiThread
  public FriendApplyActivity_ViewBinding(FriendApplyActivity target) {
    // With no source view given, the ids are searched under the window's decor view, so the
    // activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendApplyActivity_ViewBinding(final FriendApplyActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    viewIvBack = view;
    // After a handled click, the debouncing listener ignores further clicks until the main thread
    // has run its posted re-enable, so a fast double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendApply, "field 'sendApply' and method 'onViewClicked'");
    target.sendApply = Utils.castView(view, R.id.sendApply, "field 'sendApply'", Button.class);
    viewSendApply = view;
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
    FriendApplyActivity target = this.target;
    // Because target is cleared first, a second unbind stops here rather than failing on the
    // nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.ivBack = null;
    target.sendApply = null;

    // Removing the listeners drops their reference to the activity in case these views outlive it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewSendApply.setOnClickListener(null);
    viewSendApply = null;
  }
}
