/*
 * Connects a LiveDetailsIntroduceFragment to its layout: the constructor finds four TextViews
 * under the given root view and stores them in the fragment's fields, and unbind later clears
 * those fields and the stored target.
 */
package com.selrevo.LiveShow.Fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class LiveDetailsIntroduceFragment_ViewBinding implements Unbinder {
  private LiveDetailsIntroduceFragment target;

  @UiThread
  public LiveDetailsIntroduceFragment_ViewBinding(LiveDetailsIntroduceFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not a TextView, and the
    // quoted field name appears in that error message.
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.liveTitle, "field 'liveTitle'", TextView.class);
    target.liveStartTime = Utils.findRequiredViewAsType(source, R.id.liveStartTime, "field 'liveStartTime'", TextView.class);
    target.linePersonNum = Utils.findRequiredViewAsType(source, R.id.linePersonNum, "field 'linePersonNum'", TextView.class);
    target.liveIntroduction = Utils.findRequiredViewAsType(source, R.id.live_Introduction, "field 'liveIntroduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDetailsIntroduceFragment target = this.target;
    // A second call finds target already null and throws, so a binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveTitle = null;
    target.liveStartTime = null;
    target.linePersonNum = null;
    target.liveIntroduction = null;
  }
}
