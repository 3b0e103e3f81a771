/*
 * Connects the activity's annotated view fields to the views in its layout, and clears them again
 * later. The one-argument constructor searches the window's decor view, while the two-argument
 * constructor looks up each id in the given source view. unbind sets every field back to null and
 * may be called only once.
 */
package com.selrevo.specialEvents.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.specialEvents.custom.AutoPollRecyclerView;
import com.selrevo.specialEvents.custom.InterceptChildViewRelativeLayout;

public class BargainPomotionListActivity_ViewBinding implements Unbinder {
  private BargainPomotionListActivity target;

  @UiThread
  public BargainPomotionListActivity_ViewBinding(BargainPomotionListActivity target) {
    // Searches the whole window, so the activity's layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainPomotionListActivity_ViewBinding(BargainPomotionListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the stated class; the string
    // names the field in that error.
    target.autoPollRv = Utils.findRequiredViewAsType(source, R.id.autoPollRv, "field 'autoPollRv'", AutoPollRecyclerView.class);
    target.bargainGoodsRv = Utils.findRequiredViewAsType(source, R.id.bargainGoodsRv, "field 'bargainGoodsRv'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.autoPollLayout = Utils.findRequiredViewAsType(source, R.id.autoPollLayout, "field 'autoPollLayout'", InterceptChildViewRelativeLayout.class);
    target.ruleBt = Utils.findRequiredViewAsType(source, R.id.ruleBt, "field 'ruleBt'", TextView.class);
    target.shareBt = Utils.findRequiredViewAsType(source, R.id.shareBt, "field 'shareBt'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainPomotionListActivity target = this.target;
    // A second call to unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding no longer holds a
    // reference to the activity.
    this.target = null;

    target.autoPollRv = null;
    target.bargainGoodsRv = null;
    target.ivBack = null;
    target.autoPollLayout = null;
    target.ruleBt = null;
    target.shareBt = null;
    target.text1 = null;
    target.topBar = null;
  }
}
