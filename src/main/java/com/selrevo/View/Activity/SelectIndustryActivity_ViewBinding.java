/*
 * Wires the views of the industry-selection screen into the activity's fields and later releases
 * them. The constructor looks up each required view under a root view and assigns it to the
 * matching field on the activity. The one-argument form uses the window's decor view as that root.
 * unbind nulls the same fields and may be called only once per binding.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class SelectIndustryActivity_ViewBinding implements Unbinder {
    private SelectIndustryActivity target;

    @UiThread
    public SelectIndustryActivity_ViewBinding(SelectIndustryActivity target) {
        // The decor view is the lookup root, so the activity's content view must already be set
        // when this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectIndustryActivity_ViewBinding(SelectIndustryActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class; the quoted
        // string names the field in that error message.
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.iv_finish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'iv_finish'", ImageView.class);
        target.rl_industry = Utils.findRequiredViewAsType(source, R.id.rl_industry, "field 'rl_industry'", RelativeLayout.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.tv_current_position = Utils.findRequiredViewAsType(source, R.id.tv_current_position, "field 'tv_current_position'", TextView.class);
        target.ll_switching_area = Utils.findRequiredViewAsType(source, R.id.ll_switching_area, "field 'll_switching_area'", LinearLayout.class);
        target.recyclerView_near = Utils.findRequiredViewAsType(source, R.id.recyclerView_near, "field 'recyclerView_near'", RecyclerView.class);
        // Field names do not always match their ids: sidebarView comes from R.id.sidebar and
        // skipBtn from R.id.btn_skip.
        target.sidebarView = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebarView'", SideBarLayout.class);
        target.skipBtn = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'skipBtn'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectIndustryActivity target = this.target;
        // The target is cleared before the fields, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views, mirroring the
        // assignments in the constructor.
        target.ll_back = null;
        target.iv_finish = null;
        target.rl_industry = null;
        target.rl_no_data = null;
        target.et_search = null;
        target.tv_current_position = null;
        target.ll_switching_area = null;
        target.recyclerView_near = null;
        target.sidebarView = null;
        target.skipBtn = null;
    }
}
