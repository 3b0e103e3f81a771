/*
 * Binds the comment list, comment input, send button and comment bar of a
 * LiveDetailsCommentListFragment from its root view, and sends taps on the send button to
 * onViewClicked. unbind nulls the four fields and detaches that one listener, and it throws if it
 * has already run.
 */
package com.selrevo.LiveShow.Fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of LiveDetailsCommentListFragment; unbind clears them.
 */
public class LiveDetailsCommentListFragment_ViewBinding implements Unbinder {
  private LiveDetailsCommentListFragment target;

  private View viewBtComments;

  /**
   * This is the only constructor, and it takes the inflated root view, which the fragment must
   * pass because a fragment has no window to search.
   */
  @UiThread
  public LiveDetailsCommentListFragment_ViewBinding(final LiveDetailsCommentListFragment target, View source) {
    this.target = target;

    View view;
    target.liveCommentListLv = Utils.findRequiredViewAsType(source, R.id.live_comment_list, "field 'liveCommentListLv'", RecyclerView.class);
    target.etComments = Utils.findRequiredViewAsType(source, R.id.et_comments, "field 'etComments'", EditText.class);
    // If bt_comments is missing from source, this throws with the quoted field and method named.
    view = Utils.findRequiredView(source, R.id.bt_comments, "field 'btComments' and method 'onViewClicked'");
    target.btComments = Utils.castView(view, R.id.bt_comments, "field 'btComments'", Button.class);
    viewBtComments = view;
    // The listener is debounced, so a quick double tap on send gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlLiveComment is bound for the fragment's own use and gets no listener.
    target.rlLiveComment = Utils.findRequiredViewAsType(source, R.id.rl_live_comment, "field 'rlLiveComment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveDetailsCommentListFragment target = this.target;
    // A second unbind stops here, before the nulled viewBtComments could cause a
    // NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveCommentListLv = null;
    target.etComments = null;
    target.btComments = null;
    target.rlLiveComment = null;

    // Removing the listener means the button no longer refers to the fragment.
    viewBtComments.setOnClickListener(null);
    viewBtComments = null;
  }
}
