/*
 * Connects FriendInfoMessage to its layout. The constructor looks up each bound view by id, casts
 * it and stores it in the activity's field. It attaches a debounced click listener to the back,
 * remark, send and add views, and each listener forwards to onViewClicked. unbind clears those
 * fields and listeners and may run only once.
 */
package com.selrevo.IM;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

public class FriendInfoMessage_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; setting it to null marks the binding as cleared.
   */
  private FriendInfoMessage target;

  /**
   * The four clickable views are kept so that unbind can detach their listeners.
   */
  private View ivBackView;

  private View remarkView;

  private View sendMessageView;

  private View addAddressView;

  @UiThread
  public FriendInfoMessage_ViewBinding(FriendInfoMessage target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendInfoMessage_ViewBinding(final FriendInfoMessage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and method for
    // the error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", LinearLayout.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, which keeps requests and screens from being started twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modularTitle, "field 'modularTitle'", TextView.class);
    target.showNameTextViev = Utils.findRequiredViewAsType(source, R.id.showName, "field 'showNameTextViev'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.horseId = Utils.findRequiredViewAsType(source, R.id.horse_id, "field 'horseId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.Remark, "field 'Remark' and method 'onViewClicked'");
    target.Remark = Utils.castView(view, R.id.Remark, "field 'Remark'", RelativeLayout.class);
    remarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendMessage, "field 'sendMessage' and method 'onViewClicked'");
    target.sendMessage = Utils.castView(view, R.id.sendMessage, "field 'sendMessage'", TextView.class);
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_address, "field 'addAddress' and method 'onViewClicked'");
    target.addAddress = Utils.castView(view, R.id.add_address, "field 'addAddress'", TextView.class);
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.appleText = Utils.findRequiredViewAsType(source, R.id.appleText, "field 'appleText'", TextView.class);
    target.appleLL = Utils.findRequiredViewAsType(source, R.id.appleLL, "field 'appleLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendInfoMessage target = this.target;
    // A second call throws instead of failing later on the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.modularTitle = null;
    target.showNameTextViev = null;
    target.nickName = null;
    target.horseId = null;
    target.Remark = null;
    target.sendMessage = null;
    target.addAddress = null;
    target.phoneNum = null;
    target.headImg = null;
    target.appleText = null;
    target.appleLL = null;

    // Removing the listeners drops the anonymous classes that reference the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    remarkView.setOnClickListener(null);
    remarkView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}
