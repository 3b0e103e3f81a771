/*
 * Fills the six view fields of a LivePlayAdapter.LiveHolder by looking each one up by id in the
 * row's root view and casting it to its declared type, then sets them back to null on unbind. The
 * constructor must run first, and unbind works once per binding object; a second call throws
 * because the target reference is already gone.
 */
package com.selrevo.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class LivePlayAdapter$LiveHolder_ViewBinding implements Unbinder {
  private LivePlayAdapter.LiveHolder target;

  @UiThread
  public LivePlayAdapter$LiveHolder_ViewBinding(LivePlayAdapter.LiveHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type; the quoted text names the field in that error.
    target.liveThumb = Utils.findRequiredViewAsType(source, R.id.live_thumb, "field 'liveThumb'", ImageView.class);
    target.logoLiving = Utils.findRequiredViewAsType(source, R.id.logo_living, "field 'logoLiving'", ImageView.class);
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'liveTitle'", TextView.class);
    target.living = Utils.findRequiredViewAsType(source, R.id.living, "field 'living'", TextView.class);
    target.prepare = Utils.findRequiredViewAsType(source, R.id.prepare, "field 'prepare'", TextView.class);
    target.rlLiving = Utils.findRequiredViewAsType(source, R.id.rl_living, "field 'rlLiving'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayAdapter.LiveHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind hit the exception above.
    this.target = null;

    target.liveThumb = null;
    target.logoLiving = null;
    target.liveTitle = null;
    target.living = null;
    target.prepare = null;
    target.rlLiving = null;
  }
}
