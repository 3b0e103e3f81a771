/*
 * Binds the views of a fragment layout to fields of SameCityFragment, and later releases them. The
 * constructor looks up each view once by resource id in the inflated root and writes it straight
 * into a fragment field. Because of that, those fields must be reachable from this package and
 * cannot be private. unbind() reverses every assignment and drops the fragment, so the calls must
 * come in order: build once after inflation, then unbind once when the view is torn down.
 */
package com.selrevo.local.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.NoScrollGridView;
import com.selrevo.customView.OrderLayout;
import com.selrevo.customView.ViewPagerForScrollView;
import com.selrevo.customView.mz_Banner.MZBannerView;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.custom.StickyScrollView;
import com.flyco.tablayout.CommonTabLayout;

/**
 * Implements ButterKnife's Unbinder, so the owner can keep this object and call unbind() without
 * knowing which fields it set.
 */
public class SameCityFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null here as the "already cleared"
   * marker.
   */
  private SameCityFragment target;

  /**
   * Must run on the UI thread because it walks the view hierarchy; source is the root of the
   * fragment's inflated layout.
   */
  @UiThread
  public SameCityFragment_ViewBinding(SameCityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has another class, and puts the quoted field description in the message. A layout
    // change that drops or retypes any of these ids therefore fails here, at bind time, rather
    // than later as a null field.
    target.ll_industry = Utils.findRequiredViewAsType(source, R.id.ll_industry, "field 'll_industry'", LinearLayout.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.rl_srarch_edittext = Utils.findRequiredViewAsType(source, R.id.rl_srarch_edittext, "field 'rl_srarch_edittext'", RelativeLayout.class);
    target.myscrollview = Utils.findRequiredViewAsType(source, R.id.myscrollview, "field 'myscrollview'", StickyScrollView.class);
    // The resource id and the field name differ here (tab_hot feeds hotTabLayout). The same is
    // true for gv_gridview, sendPostMsg_new, tablayout_holder, rg_tabs_info, tab_video_4 and
    // vp_fragment, so renaming either the id or the field means updating both.
    target.hotTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_hot, "field 'hotTabLayout'", OrderLayout.class);
    target.ll_business_college = Utils.findRequiredViewAsType(source, R.id.ll_business_college, "field 'll_business_college'", LinearLayout.class);
    target.ll_electricity_live = Utils.findRequiredViewAsType(source, R.id.ll_electricity_live, "field 'll_electricity_live'", LinearLayout.class);
    target.ll_net_school_video = Utils.findRequiredViewAsType(source, R.id.ll_net_school_video, "field 'll_net_school_video'", LinearLayout.class);
    target.customRoundAngleImageView = Utils.findRequiredViewAsType(source, R.id.customRoundAngleImageView, "field 'customRoundAngleImageView'", CustomRoundAngleImageView.class);
    target.ll_industry_business_circle = Utils.findRequiredViewAsType(source, R.id.ll_industry_business_circle, "field 'll_industry_business_circle'", LinearLayout.class);
    target.ll_recruitment_column = Utils.findRequiredViewAsType(source, R.id.ll_recruitment_column, "field 'll_recruitment_column'", LinearLayout.class);
    target.gvGridview = Utils.findRequiredViewAsType(source, R.id.gv_gridview, "field 'gvGridview'", NoScrollGridView.class);
    target.shopServiceBanner = Utils.findRequiredViewAsType(source, R.id.shopServiceBanner, "field 'shopServiceBanner'", MZBannerView.class);
    target.informationLL = Utils.findRequiredViewAsType(source, R.id.informationLL, "field 'informationLL'", LinearLayout.class);
    target.tv_view_more = Utils.findRequiredViewAsType(source, R.id.tv_view_more, "field 'tv_view_more'", TextView.class);
    target.service_pic = Utils.findRequiredViewAsType(source, R.id.service_pic, "field 'service_pic'", CustomRoundAngleImageView.class);
    target.column_name = Utils.findRequiredViewAsType(source, R.id.column_name, "field 'column_name'", TextView.class);
    target.column_date = Utils.findRequiredViewAsType(source, R.id.column_date, "field 'column_date'", TextView.class);
    target.column_title = Utils.findRequiredViewAsType(source, R.id.column_title, "field 'column_title'", TextView.class);
    target.interview_title = Utils.findRequiredViewAsType(source, R.id.interview_title, "field 'interview_title'", TextView.class);
    target.interview_company = Utils.findRequiredViewAsType(source, R.id.interview_company, "field 'interview_company'", TextView.class);
    target.interview_name = Utils.findRequiredViewAsType(source, R.id.interview_name, "field 'interview_name'", TextView.class);
    target.interview_video = Utils.findRequiredViewAsType(source, R.id.interview_video, "field 'interview_video'", ImageView.class);
    target.interview_graphic = Utils.findRequiredViewAsType(source, R.id.interview_graphic, "field 'interview_graphic'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.sendPostMsgNew = Utils.findRequiredViewAsType(source, R.id.sendPostMsg_new, "field 'sendPostMsgNew'", TextView.class);
    target.commonTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout_holder, "field 'commonTabLayout'", CommonTabLayout.class);
    target.infoTabsRG = Utils.findRequiredViewAsType(source, R.id.rg_tabs_info, "field 'infoTabsRG'", RadioGroup.class);
    target.videoTabsRG = Utils.findRequiredViewAsType(source, R.id.rg_tabs_video, "field 'videoTabsRG'", RadioGroup.class);
    target.moreVideoTV = Utils.findRequiredViewAsType(source, R.id.tab_video_4, "field 'moreVideoTV'", TextView.class);
    target.viewpagerFrag = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'viewpagerFrag'", ViewPagerForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SameCityFragment target = this.target;
    // A second call finds target already null and throws, so unbind() works exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so for the rest of the method only the local copy
    // refers to the fragment.
    this.target = null;

    // Nulling each field drops the fragment's references to the destroyed view tree, so a fragment
    // that outlives its view does not keep those views in memory.
    target.ll_industry = null;
    target.tv_city = null;
    target.tv_industry = null;
    target.tv_select = null;
    target.rl_srarch_edittext = null;
    target.myscrollview = null;
    target.hotTabLayout = null;
    target.ll_business_college = null;
    target.ll_electricity_live = null;
    target.ll_net_school_video = null;
    target.customRoundAngleImageView = null;
    target.ll_industry_business_circle = null;
    target.ll_recruitment_column = null;
    target.gvGridview = null;
    target.shopServiceBanner = null;
    target.informationLL = null;
    target.tv_view_more = null;
    target.service_pic = null;
    target.column_name = null;
    target.column_date = null;
    target.column_title = null;
    target.interview_title = null;
    target.interview_company = null;
    target.interview_name = null;
    target.interview_video = null;
    target.interview_graphic = null;
    target.recycleview = null;
    target.sendPostMsgNew = null;
    target.commonTabLayout = null;
    target.infoTabsRG = null;
    target.videoTabsRG = null;
    target.moreVideoTV = null;
    target.viewpagerFrag = null;
  }
}
