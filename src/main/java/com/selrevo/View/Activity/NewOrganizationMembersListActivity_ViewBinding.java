/*
 * Binds twelve views of the organization member list screen (header titles, search box, list, side
 * bar, bottom action bar and empty-state layout) into fields of
 * NewOrganizationMembersListActivity. No click listeners are attached here, so the only state
 * besides the activity's fields is the target reference, which unbind clears.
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

public class NewOrganizationMembersListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as released.
     */
    private NewOrganizationMembersListActivity target;


    /**
     * Looks views up under the window's decor view, so the layout must already be set on the
     * activity.
     */
    @UiThread
    public NewOrganizationMembersListActivity_ViewBinding(NewOrganizationMembersListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: a missing id or a view of a different class throws, and the binding
     * stops at that field.
     */
    @UiThread
    public NewOrganizationMembersListActivity_ViewBinding(NewOrganizationMembersListActivity target, View source) {
        this.target = target;


        // ivBack is bound as a LinearLayout, not an image view, so the layout must declare iv_back
        // as a LinearLayout or a subclass of it.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
        target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
        target.modularTitle1 = Utils.findRequiredViewAsType(source, R.id.modular_title1, "field 'modularTitle1'", TextView.class);
        target.tv_administrator_edit = Utils.findRequiredViewAsType(source, R.id.tv_administrator_edit, "field 'tv_administrator_edit'", TextView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.sidebarView = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebarView'", SideBarLayout.class);
        target.layBottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'layBottom'", LinearLayout.class);
        target.tv_select_number = Utils.findRequiredViewAsType(source, R.id.tv_select_number, "field 'tv_select_number'", TextView.class);
        target.tv_delete_member = Utils.findRequiredViewAsType(source, R.id.tv_delete_member, "field 'tv_delete_member'", TextView.class);
        target.tv_set_master = Utils.findRequiredViewAsType(source, R.id.tv_set_master, "field 'tv_set_master'", TextView.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewOrganizationMembersListActivity target = this.target;
        // A second call throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Clears every field the constructor filled, in the same order; with no listeners
        // attached, nothing else needs detaching.
        target.ivBack = null;
        target.modularTitle = null;
        target.modularTitle1 = null;
        target.tv_administrator_edit = null;
        target.et_search = null;
        target.recyclerView = null;
        target.sidebarView = null;
        target.layBottom = null;
        target.tv_select_number = null;
        target.tv_delete_member = null;
        target.tv_set_master = null;
        target.rl_no_data = null;
    }
}
