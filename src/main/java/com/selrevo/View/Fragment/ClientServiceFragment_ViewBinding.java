/*
 * Binds the customer-service fragment's views from its root. Two views serve as both fields and
 * debounced click targets that forward to onViewClicked(View), and four more (a counter text, the
 * list, the top bar and the pull-to-refresh layout) are only stored. There is no activity
 * constructor, so the caller supplies the inflated root. unbind clears all fields and listeners,
 * and it throws if called twice.
 */
package com.selrevo.View.Fragment;

import android.view.View;
import android.widget.ImageView;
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

/**
 * Binds the @BindView fields and @OnClick methods of ClientServiceFragment; unbind clears them.
 */
public class ClientServiceFragment_ViewBinding implements Unbinder {
  private ClientServiceFragment target;

  /**
   * Held so unbind can remove the listener even after the fragment's own field has been nulled.
   */
  private View viewAddFriend;

  private View viewAddressBook;

  @UiThread
  public ClientServiceFragment_ViewBinding(final ClientServiceFragment target, View source) {
    this.target = target;

    View view;
    // Fails with IllegalStateException if add_friend is not in the root; castView then requires an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.add_friend, "field 'addFriend' and method 'onViewClicked'");
    target.addFriend = Utils.castView(view, R.id.add_friend, "field 'addFriend'", ImageView.class);
    viewAddFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_book, "field 'addressBook' and method 'onViewClicked'");
    target.addressBook = Utils.castView(view, R.id.address_book, "field 'addressBook'", RelativeLayout.class);
    viewAddressBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four have no listener, so unbind only nulls them.
    target.addTitCount = Utils.findRequiredViewAsType(source, R.id.add_tit_count, "field 'addTitCount'", TextView.class);
    target.crvSer = Utils.findRequiredViewAsType(source, R.id.crv_ser, "field 'crvSer'", RecyclerView.class);
    target.rlTopBar = Utils.findRequiredViewAsType(source, R.id.rlTopBar, "field 'rlTopBar'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClientServiceFragment target = this.target;
    // target is null after the first call, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addFriend = null;
    target.addressBook = null;
    target.addTitCount = null;
    target.crvSer = null;
    target.rlTopBar = null;
    target.swipeRefreshLayout = null;

    // Dropping the listeners releases the fragment that each anonymous listener captured.
    viewAddFriend.setOnClickListener(null);
    viewAddFriend = null;
    viewAddressBook.setOnClickListener(null);
    viewAddressBook = null;
  }
}
