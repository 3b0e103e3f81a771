/*
 * Binds ClientServiceActivity's view fields by id and wires the address_book and add_friend views
 * to its onViewClicked method. Clicks go through DebouncingOnClickListener, which drops further
 * clicks until a reset posted to the main thread has run. The two clickable views are also kept in
 * their own fields, so unbind can remove their listeners after clearing the activity's fields; a
 * second unbind throws IllegalStateException.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

public class ClientServiceActivity_ViewBinding implements Unbinder {
  private ClientServiceActivity target;

  /**
   * Kept only so unbind can detach the address_book listener.
   */
  private View view7f0900f2;

  private View view7f0900ed;

  @UiThread
  public ClientServiceActivity_ViewBinding(ClientServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientServiceActivity_ViewBinding(final ClientServiceActivity target, View source) {
    this.target = target;

    View view;
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", LinearLayout.class);
    target.addTitCount = Utils.findRequiredViewAsType(source, R.id.add_tit_count, "field 'addTitCount'", TextView.class);
    // One findRequiredView call serves both the field and the listener; its message names both, so
    // a missing id reports which method depended on it.
    view = Utils.findRequiredView(source, R.id.address_book, "field 'addressBook' and method 'onViewClicked'");
    target.addressBook = Utils.castView(view, R.id.address_book, "field 'addressBook'", RelativeLayout.class);
    view7f0900f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so one handler serves both controls.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_friend, "field 'addFriend' and method 'onViewClicked'");
    target.addFriend = Utils.castView(view, R.id.add_friend, "field 'addFriend'", ImageView.class);
    view7f0900ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling use the combined find-and-cast lookup.
    target.crvSer = Utils.findRequiredViewAsType(source, R.id.crv_ser, "field 'crvSer'", RecyclerView.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rlTopBar, "field 'rlTopBar'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.addTitCount = null;
    target.addressBook = null;
    target.addFriend = null;
    target.crvSer = null;
    target.rlTopBar = null;
    target.swipeRefreshLayout = null;

    // The listeners are removed through the held references after the activity's fields are
    // already null, and then those references are dropped too.
    view7f0900f2.setOnClickListener(null);
    view7f0900f2 = null;
    view7f0900ed.setOnClickListener(null);
    view7f0900ed = null;
  }
}
