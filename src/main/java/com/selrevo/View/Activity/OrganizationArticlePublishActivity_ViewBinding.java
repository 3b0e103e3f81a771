/*
 * Copies seven views of OrganizationArticlePublishActivity, looked up by id, into its fields and
 * sets them back to null on unbind. The one-argument constructor searches the window's decor view,
 * so the layout must be inflated before binding. Each lookup requires that the id exists and that
 * the view has the declared type, and the field name string is used to report a failure.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class OrganizationArticlePublishActivity_ViewBinding implements Unbinder {
  private OrganizationArticlePublishActivity target;

  @UiThread
  public OrganizationArticlePublishActivity_ViewBinding(OrganizationArticlePublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationArticlePublishActivity_ViewBinding(OrganizationArticlePublishActivity target,
      View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", LinearLayout.class);
    target.bus_name = Utils.findRequiredViewAsType(source, R.id.bus_name, "field 'bus_name'", TextView.class);
    target.sendApply = Utils.findRequiredViewAsType(source, R.id.sendApply, "field 'sendApply'", Button.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    // richEditText is bound as a plain EditText, so a view of any EditText subclass with this id
    // satisfies the lookup.
    target.richEditText = Utils.findRequiredViewAsType(source, R.id.richEditText, "field 'richEditText'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.cb_protocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cb_protocol'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationArticlePublishActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail with IllegalStateException
    // rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.bus_name = null;
    target.sendApply = null;
    target.et_title = null;
    target.richEditText = null;
    target.recycler = null;
    target.cb_protocol = null;
  }
}
