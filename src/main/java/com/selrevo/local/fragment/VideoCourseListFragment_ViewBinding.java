/*
 * Binds the fragment's allPostListRv field to the RecyclerView with that id inside the given view,
 * and clears the field on unbind. The lookup is required, so a layout without that view makes the
 * constructor fail. unbind drops the target reference, so a second call throws.
 */
package com.selrevo.local.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class VideoCourseListFragment_ViewBinding implements Unbinder {
  private VideoCourseListFragment target;

  @UiThread
  public VideoCourseListFragment_ViewBinding(VideoCourseListFragment target, View source) {
    this.target = target;

    target.allPostListRv = Utils.findRequiredViewAsType(source, R.id.allPostListRv, "field 'allPostListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCourseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.allPostListRv = null;
  }
}
