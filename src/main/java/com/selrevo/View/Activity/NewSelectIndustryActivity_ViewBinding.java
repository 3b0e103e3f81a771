/*
 * Connects NewSelectIndustryActivity's view fields to the views in its layout by resource id
 * through ButterKnife's helper, and clears those fields again on unbind.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

public class NewSelectIndustryActivity_ViewBinding implements Unbinder {
    private NewSelectIndustryActivity target;

    /**
     * Uses the window's decor view as the root, so every id is looked up in the activity's whole
     * view tree.
     */
    @UiThread
    public NewSelectIndustryActivity_ViewBinding(NewSelectIndustryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewSelectIndustryActivity_ViewBinding(NewSelectIndustryActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the given class. The
        // quoted field name appears in the exception raised when the view is missing.
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.iv_finish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'iv_finish'", ImageView.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.tv_current_position = Utils.findRequiredViewAsType(source, R.id.tv_current_position, "field 'tv_current_position'", TextView.class);
        target.ll_switching_area = Utils.findRequiredViewAsType(source, R.id.ll_switching_area, "field 'll_switching_area'", LinearLayout.class);
        target.gridLayout = Utils.findRequiredViewAsType(source, R.id.gridLayout, "field 'gridLayout'", GridLayout.class);
        target.skipBtn = Utils.findRequiredViewAsType(source, R.id.btn_skip, "field 'skipBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewSelectIndustryActivity target = this.target;
        // Unbinding works only once, because target is set to null below and a second call throws
        // here. Subclasses that override unbind must call this method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_back = null;
        target.iv_finish = null;
        target.rl_no_data = null;
        target.et_search = null;
        target.tv_current_position = null;
        target.ll_switching_area = null;
        target.gridLayout = null;
        target.skipBtn = null;
    }
}
