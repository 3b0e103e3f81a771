/*
 * Connects SimpleVideoPlay's three view fields to views found by id, either in the window's decor
 * view or in a given root. The lookup fails with a message naming the field if a view is missing
 * or has the wrong type. unbind clears the fields and the target reference, and a second call
 * throws because the target is already null.
 */
package com.selrevo.Video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.playview.SampleControlVideo;

public class SimpleVideoPlay_ViewBinding implements Unbinder {
  private SimpleVideoPlay target;

  @UiThread
  public SimpleVideoPlay_ViewBinding(SimpleVideoPlay target) {
    // Uses the whole window as the search root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleVideoPlay_ViewBinding(SimpleVideoPlay target, View source) {
    this.target = target;

    target.simplePlayer = Utils.findRequiredViewAsType(source, R.id.simple_player, "field 'simplePlayer'", SampleControlVideo.class);
    target.windowLL = Utils.findRequiredViewAsType(source, R.id.ll, "field 'windowLL'", LinearLayout.class);
    target.Rl = Utils.findRequiredViewAsType(source, R.id.Rl, "field 'Rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleVideoPlay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes any later unbind call hit the exception above.
    this.target = null;

    target.simplePlayer = null;
    target.windowLL = null;
    target.Rl = null;
  }
}
