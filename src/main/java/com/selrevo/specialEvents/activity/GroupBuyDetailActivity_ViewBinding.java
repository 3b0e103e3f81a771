/*
 * Connects GroupBuyDetailActivity's annotated fields to its views. The constructor looks up each
 * id in a source view, casts the view to the field's type and assigns it. It also gives
 * inviteFriendJoin and joinGroup click listeners that call onViewClicked. References to those two
 * views are kept so unbind can remove their listeners after setting every field to null. unbind
 * may run only once; a second call throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

public class GroupBuyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it at the start to reject a second call.
   */
  private GroupBuyDetailActivity target;

  /**
   * Kept only so unbind can detach the listener; the matching field on the activity is cleared
   * separately.
   */
  private View inviteFriendJoinView;

  private View joinGroupView;

  @UiThread
  public GroupBuyDetailActivity_ViewBinding(GroupBuyDetailActivity target) {
    // With no explicit source view, lookups run against the activity window's decor view, so an id
    // anywhere in the window is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupBuyDetailActivity_ViewBinding(final GroupBuyDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is not in source, so
    // the layout must contain every bound id.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", LinearLayout.class);
    target.headPic = Utils.findRequiredViewAsType(source, R.id.headPic, "field 'headPic'", ImageView.class);
    target.groupTitle = Utils.findRequiredViewAsType(source, R.id.groupTitle, "field 'groupTitle'", TextView.class);
    target.textDeposit = Utils.findRequiredViewAsType(source, R.id.textDeposit, "field 'textDeposit'", TextView.class);
    target.depositNum = Utils.findRequiredViewAsType(source, R.id.depositNum, "field 'depositNum'", TextView.class);
    target.unitPrice = Utils.findRequiredViewAsType(source, R.id.unitPrice, "field 'unitPrice'", TextView.class);
    target.joinRv = Utils.findRequiredViewAsType(source, R.id.joinRv, "field 'joinRv'", RecyclerView.class);
    target.groupInformation = Utils.findRequiredViewAsType(source, R.id.groupInformation, "field 'groupInformation'", TextView.class);
    target.groupInformationTime = Utils.findRequiredViewAsType(source, R.id.groupInformationTime, "field 'groupInformationTime'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Looked up as a plain View first so the same instance can take the listener and also be cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.inviteFriendJoin, "field 'inviteFriendJoin' and method 'onViewClicked'");
    target.inviteFriendJoin = Utils.castView(view, R.id.inviteFriendJoin, "field 'inviteFriendJoin'", TextView.class);
    inviteFriendJoinView = view;
    // The debouncing listener drops extra clicks that arrive before the first one is handled, so
    // one tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.joinGroup, "field 'joinGroup' and method 'onViewClicked'");
    target.joinGroup = Utils.castView(view, R.id.joinGroup, "field 'joinGroup'", TextView.class);
    joinGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupBuyDetailActivity target = this.target;
    // target is cleared right after this check, so any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.headPic = null;
    target.groupTitle = null;
    target.textDeposit = null;
    target.depositNum = null;
    target.unitPrice = null;
    target.joinRv = null;
    target.groupInformation = null;
    target.groupInformationTime = null;
    target.imageView1 = null;
    target.inviteFriendJoin = null;
    target.joinGroup = null;
    target.topBar = null;

    // Removing the listeners means the retained views no longer hold the activity through the
    // anonymous listener classes, which capture target.
    inviteFriendJoinView.setOnClickListener(null);
    inviteFriendJoinView = null;
    joinGroupView.setOnClickListener(null);
    joinGroupView = null;
  }
}
