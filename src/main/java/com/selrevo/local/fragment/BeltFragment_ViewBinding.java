/*
 * Looks up each required view by its resource id in the given root and stores it in the matching
 * field of a BeltFragment. On unbind it clears those same fields. The constructor needs a root
 * view that contains every listed id. Unbind may run once, and a second call fails because the
 * target reference is already null.
 */
package com.selrevo.local.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CircleImageView;
import com.selrevo.customView.MyRecyclerView;
import com.selrevo.customView.NoScrollGridView;
import com.selrevo.customView.mz_Banner.MZBannerView;

public class BeltFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value is how unbind detects a repeated call.
     */
    private BeltFragment target;

    /**
     * Each lookup throws if the id is absent from the source or the view is not of the stated
     * class, and the quoted text names the field in that error. Lookups stop at the first failure,
     * so later fields stay unset.
     */
    @UiThread
    public BeltFragment_ViewBinding(BeltFragment target, View source) {
        this.target = target;

        target.gv_service_industry = Utils.findRequiredViewAsType(source, R.id.gv_service_industry, "field 'gv_service_industry'", NoScrollGridView.class);
        target.bv_shuffling_figure = Utils.findRequiredViewAsType(source, R.id.bv_shuffling_figure, "field 'bv_shuffling_figure'", MZBannerView.class);
        target.rv_organization = Utils.findRequiredViewAsType(source, R.id.rv_organization, "field 'rv_organization'", RecyclerView.class);
        target.ll_org= Utils.findRequiredViewAsType(source, R.id.ll_org, "field 'll_org'", LinearLayout.class);
        target.iv_icon_logo = Utils.findRequiredViewAsType(source, R.id.iv_icon_logo, "field 'iv_icon_logo'", CircleImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.btn_enter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'btn_enter'", Button.class);
        target.ll_business_circle = Utils.findRequiredViewAsType(source, R.id.ll_business_circle, "field 'll_business_circle'", LinearLayout.class);
        // The stray space after the dot is legal Java and does not change the assignment.
        target. rv_business_circle= Utils.findRequiredViewAsType(source, R.id.rv_business_circle, "field 'rv_business_circle'", RecyclerView.class);
        target.ll_experts_column = Utils.findRequiredViewAsType(source, R.id.ll_experts_column, "field 'll_experts_column'", LinearLayout.class);
        target.rv_experts_column= Utils.findRequiredViewAsType(source, R.id.rv_experts_column, "field 'rv_experts_column'", RecyclerView.class);
        target.tv_check_more = Utils.findRequiredViewAsType(source, R.id.tv_check_more, "field 'tv_check_more'", TextView.class);
        target.tv_sendPostMsg = Utils.findRequiredViewAsType(source, R.id.tv_sendPostMsg, "field 'tv_sendPostMsg'", TextView.class);
        target.rv_information = Utils.findRequiredViewAsType(source, R.id.rv_information, "field 'rv_information'", RecyclerView.class);
        target.rv_video = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rv_video'", RecyclerView.class);
        target.tv_make_enterprise_card = Utils.findRequiredViewAsType(source, R.id.tv_make_enterprise_card, "field 'tv_make_enterprise_card'", TextView.class);
        target.ll_zhengfufasheng = Utils.findRequiredViewAsType(source, R.id.ll_zhengfufasheng, "field 'll_zhengfufasheng'", LinearLayout.class);
        target.rl_home_ysh = Utils.findRequiredViewAsType(source, R.id.rl_home_ysh, "field 'rl_home_ysh'", RelativeLayout.class);
        // This binding expects the MyRecyclerView class, not a plain RecyclerView, so the layout
        // must declare that type at this id.
        target.rv_home_ysh = Utils.findRequiredViewAsType(source, R.id.rv_home_ysh, "field 'rv_home_ysh'", MyRecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied into a local before the field is nulled, so the per-field clearing
        // below can still reach the fragment.
        BeltFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every view field drops the fragment's references to the old view tree. Any field
        // read after this point is null, so code using these fields must run only while bound.
        target.gv_service_industry = null;
        target.bv_shuffling_figure = null;
        target.rv_organization = null;
        target.ll_org = null;
        target.iv_icon_logo = null;
        target.tv_name = null;
        target.tv_number = null;
        target.btn_enter = null;
        target.ll_business_circle = null;
        target.rv_business_circle = null;
        target.ll_experts_column = null;
        target.rv_experts_column = null;
        target.tv_check_more = null;
        target.tv_sendPostMsg = null;
        target.rv_information = null;
        target.rv_video = null;
        target.tv_make_enterprise_card = null;
        target.ll_zhengfufasheng = null;
        target.rl_home_ysh = null;
        target.rv_home_ysh = null;
    }
}
