/*
 * Binds FileOpenAndDownLoadActivity's views and routes taps on the progress ring, the open button
 * and the back control to onViewClicked through debouncing listeners. Lookups start from the decor
 * view when only the activity is given, and they fail at bind time if a required id is missing.
 * unbind nulls the six view fields, detaches the three listeners and throws if it is called a
 * second time.
 */
package com.selrevo.IM;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.MyRoundProgressBa;

public class FileOpenAndDownLoadActivity_ViewBinding implements Unbinder {
  private FileOpenAndDownLoadActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View RoundProgressbarView;

  private View openFileView;

  private View backView;

  @UiThread
  public FileOpenAndDownLoadActivity_ViewBinding(FileOpenAndDownLoadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileOpenAndDownLoadActivity_ViewBinding(FileOpenAndDownLoadActivity target, View source) {
    this.target = target;

    View view;
    target.fileTypeImg = Utils.findRequiredViewAsType(source, R.id.fileTypeImg, "field 'fileTypeImg'", ImageView.class);
    target.fileNameView = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'fileNameView'", TextView.class);
    target.fileSizeView = Utils.findRequiredViewAsType(source, R.id.fileSize, "field 'fileSizeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.RoundProgressbar, "field 'RoundProgressbar' and method 'onViewClicked'");
    target.RoundProgressbar = Utils.castView(view, R.id.RoundProgressbar, "field 'RoundProgressbar'", MyRoundProgressBa.class);
    RoundProgressbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.actionDown = Utils.findRequiredViewAsType(source, R.id.action_down, "field 'actionDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.openFile, "field 'openFile' and method 'onViewClicked'");
    target.openFile = Utils.castView(view, R.id.openFile, "field 'openFile'", TextView.class);
    openFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back control has only a click binding and no activity field, so it is looked up but not
    // cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FileOpenAndDownLoadActivity target = this.target;
    // target is cleared first, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fileTypeImg = null;
    target.fileNameView = null;
    target.fileSizeView = null;
    target.RoundProgressbar = null;
    target.actionDown = null;
    target.openFile = null;

    // Detaching the listeners keeps a late tap from calling onViewClicked on an activity whose
    // views are now null.
    RoundProgressbarView.setOnClickListener(null);
    RoundProgressbarView = null;
    openFileView.setOnClickListener(null);
    openFileView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
