/*
 * Binds BannedWordDetailActivity's views. The constructor finds the title text and the list by id,
 * stores them in the activity's fields, and sends clicks on the back view to the activity's
 * onClick. unbind clears those fields and the listener, and throws if called twice. Each lookup
 * fails at once, with a message naming the field or method, if the required view is missing.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

public class BannedWordDetailActivity_ViewBinding implements Unbinder {
  private BannedWordDetailActivity target;

  private View view7f090524;

  @UiThread
  public BannedWordDetailActivity_ViewBinding(BannedWordDetailActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannedWordDetailActivity_ViewBinding(final BannedWordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.modularTitleTV = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitleTV'", TextView.class);
    target.bannedRV = Utils.findRequiredViewAsType(source, R.id.rv_banned, "field 'bannedRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f090524 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing one on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BannedWordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modularTitleTV = null;
    target.bannedRV = null;

    view7f090524.setOnClickListener(null);
    view7f090524 = null;
  }
}
