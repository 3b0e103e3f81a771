/*
 * Hand-written ButterKnife binding for QrCodeTestActivity: the constructor looks up qrImg in the
 * window's decor view and assigns it to the activity, and unbind clears it so the view is not held
 * after teardown.
 */
package com.selrevo.qrCode;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class QrCodeTestActivity_ViewBinding implements Unbinder {
  private QrCodeTestActivity target;

  @UiThread
  public QrCodeTestActivity_ViewBinding(QrCodeTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QrCodeTestActivity_ViewBinding(QrCodeTestActivity target, View source) {
    this.target = target;

    // Throws if the layout has no qrImg view or it is not an ImageView.
    target.qrImg = Utils.findRequiredViewAsType(source, R.id.qrImg, "field 'qrImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrCodeTestActivity target = this.target;
    // A second unbind call fails loudly instead of silently clearing a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrImg = null;
  }
}
