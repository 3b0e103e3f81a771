/*
 * Wires the post release screen. It finds thirteen required views under the source root, assigns
 * them to the activity's fields, and sends clicks on the back and send views to the activity's
 * onViewClicked. Each lookup throws if an id is absent or the view has another type, so the layout
 * must contain all of them. unbind nulls the fields, removes both click listeners and throws if it
 * is called again.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of CompanyDynamicReleaseActivity; unbind clears them.
 */
public class CompanyDynamicReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call then throws.
   */
  private CompanyDynamicReleaseActivity target;

  /**
   * The back and send views are not activity fields. They are kept here only so unbind can detach
   * their listeners.
   */
  private View viewLeftBack;

  private View viewSendApply;

  @UiThread
  public CompanyDynamicReleaseActivity_ViewBinding(CompanyDynamicReleaseActivity target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyDynamicReleaseActivity_ViewBinding(final CompanyDynamicReleaseActivity target, View source) {
    this.target = target;

    View view;
    target.busName = Utils.findRequiredViewAsType(source, R.id.bus_name, "field 'busName'", TextView.class);
    target.cb_protocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cb_protocol'", CheckBox.class);
    target.cb_protocol1 = Utils.findRequiredViewAsType(source, R.id.cb_protocol1, "field 'cb_protocol1'", CheckBox.class);
    target.cb_protocol2 = Utils.findRequiredViewAsType(source, R.id.cb_protocol2, "field 'cb_protocol2'", CheckBox.class);
    target.cb_protocol3 = Utils.findRequiredViewAsType(source, R.id.cb_protocol3, "field 'cb_protocol3'", CheckBox.class);
    target.titleET = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'titleET'", EditText.class);
    // richEditText is cast to EditText, so the activity field must accept an EditText.
    target.richEditText = Utils.findRequiredViewAsType(source, R.id.richEditText, "field 'richEditText'", EditText.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.iv_yijiantongzhi_huiyuan = Utils.findRequiredViewAsType(source, R.id.iv_yijiantongzhi_huiyuan, "field 'iv_yijiantongzhi_huiyuan'", ImageView.class);
    target.tv_kaitong_vip = Utils.findRequiredViewAsType(source, R.id.tv_kaitong_vip, "field 'tv_kaitong_vip'", TextView.class);
    target.tv_kaitong_ysh = Utils.findRequiredViewAsType(source, R.id.tv_kaitong_ysh, "field 'tv_kaitong_ysh'", TextView.class);
    target.tv_tongzhi = Utils.findRequiredViewAsType(source, R.id.tv_tongzhi, "field 'tv_tongzhi'", TextView.class);
    target.tv_tongzhiyonghu = Utils.findRequiredViewAsType(source, R.id.tv_tongzhiyonghu, "field 'tv_tongzhiyonghu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "method 'onViewClicked'");
    viewLeftBack = view;
    // The debouncing listener lets only the first of two rapid taps through, so the send action is
    // not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendApply, "method 'onViewClicked'");
    viewSendApply = view;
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
    // Copies the target to a local before clearing it, so the fields below can still be nulled
    // while a repeated call throws.
    CompanyDynamicReleaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.busName = null;
    target.cb_protocol = null;
    target.cb_protocol1 = null;
    target.cb_protocol2 = null;
    target.cb_protocol3 = null;
    target.titleET = null;
    target.richEditText = null;
    target.ll2 = null;
    target.iv_yijiantongzhi_huiyuan = null;
    target.tv_kaitong_vip = null;
    target.tv_kaitong_ysh = null;
    target.tv_tongzhi = null;
    target.tv_tongzhiyonghu = null;

    // Detaching the listeners drops the views' references to the activity captured by the
    // anonymous listeners.
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewSendApply.setOnClickListener(null);
    viewSendApply = null;
  }
}
