/*
 * Binds twelve views of OrganizationMembersListActivity by id into its fields, among them a search
 * box, a member list, a SideBarLayout and a bottom LinearLayout, and nulls them on unbind. Each
 * lookup goes through Utils.findRequiredViewAsType, so a missing id or a wrong view class throws
 * during construction. The stored target lets unbind detect a second call and throw.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.lzj.sidebar.SideBarLayout;

public class OrganizationMembersListActivity_ViewBinding implements Unbinder {
  private OrganizationMembersListActivity target;

  @UiThread
  public OrganizationMembersListActivity_ViewBinding(OrganizationMembersListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationMembersListActivity_ViewBinding(OrganizationMembersListActivity target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.modularTitle1 = Utils.findRequiredViewAsType(source, R.id.modular_title1, "field 'modularTitle1'", TextView.class);
    target.tv_administrator_edit = Utils.findRequiredViewAsType(source, R.id.tv_administrator_edit, "field 'tv_administrator_edit'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recyclerView_member = Utils.findRequiredViewAsType(source, R.id.recyclerView_member, "field 'recyclerView_member'", RecyclerView.class);
    // sidebarView comes from the id sidebar and must be a SideBarLayout from the imported side-bar
    // library; any other view class there makes this call throw.
    target.sidebarView = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebarView'", SideBarLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", LinearLayout.class);
    target.tv_select_number = Utils.findRequiredViewAsType(source, R.id.tv_select_number, "field 'tv_select_number'", TextView.class);
    target.tv_delete_member = Utils.findRequiredViewAsType(source, R.id.tv_delete_member, "field 'tv_delete_member'", TextView.class);
    target.tv_set_master = Utils.findRequiredViewAsType(source, R.id.tv_set_master, "field 'tv_set_master'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationMembersListActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor, in the same order, so the activity holds no view
    // references after unbind.
    target.ivBack = null;
    target.modularTitle = null;
    target.modularTitle1 = null;
    target.tv_administrator_edit = null;
    target.et_search = null;
    target.recyclerView_member = null;
    target.sidebarView = null;
    target.rl_no_data = null;
    target.layBottom = null;
    target.tv_select_number = null;
    target.tv_delete_member = null;
    target.tv_set_master = null;
  }
}
