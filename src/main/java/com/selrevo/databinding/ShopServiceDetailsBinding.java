/*
 * Exposes the views of the shop_service_details layout as public final fields of an abstract
 * ViewDataBinding, together with a bindable ShopServiceInfoViewModle held in mData. Callers get an
 * instance from the static inflate or bind factories, which pass R.layout.shop_service_details to
 * DataBindingUtil or ViewDataBinding.bind and cast the result to this class. A concrete subclass
 * such as ShopServiceDetailsBindingImpl builds the view array, passes each view into the
 * constructor and implements setData. The overloads that take no DataBindingComponent use
 * DataBindingUtil.getDefaultComponent() instead.
 */
package com.selrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrevo.R;
import com.selrevo.customView.CourseIntroduceWebView;
import com.selrevo.customView.mz_Banner.MZBannerView;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.expert.custom.MRatingBar;
import com.selrevo.local.custom.MySwipeRefreshLayout;
import com.selrevo.local.viewModel.ShopServiceInfoViewModle;
import com.flyco.tablayout.CommonTabLayout;

public abstract class ShopServiceDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bannerRl;

  @NonNull
  public final RelativeLayout bottomRl;

  @NonNull
  public final TextView callPhoneBt;

  @NonNull
  public final LinearLayout callPhoneLl;

  @NonNull
  public final LinearLayout comeShopLl;

  @NonNull
  public final LinearLayout comeZixunLl;

  @NonNull
  public final ImageView iconLocation;

  @NonNull
  public final TextView inShopBt;

  @NonNull
  public final TextView introduction;

  @NonNull
  public final MZBannerView localBanner;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final MRatingBar mratingbar;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView productMsg;

  @NonNull
  public final RelativeLayout rl0;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView serviceCount;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final ConstraintLayout shopCl;

  @NonNull
  public final CustomRoundAngleImageView shopHead;

  @NonNull
  public final TextView shopLv;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final MySwipeRefreshLayout swipeRefreshLayout;

  /**
   * tabLayoutCll and tabLayoutRel share the type CommonTabLayout, view0 to view3 are all View, and
   * many fields are TextView. A swapped constructor argument would therefore still compile.
   * ShopServiceDetailsBindingImpl fills this field from slot 31 and tabLayoutRel from slot 24.
   */
  @NonNull
  public final CommonTabLayout tabLayoutCll;

  @NonNull
  public final CommonTabLayout tabLayoutRel;

  @NonNull
  public final View view0;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final CourseIntroduceWebView wbServiceDetail;

  /**
   * Written only by the subclass's setData and returned by getData, so it is null until setData is
   * given a value.
   */
  @Bindable
  protected ShopServiceInfoViewModle mData;

  /**
   * Assigns each view argument to the field of the same name in declaration order.
   * _localFieldCount tells the base class how many observable fields to track, and
   * ShopServiceDetailsBindingImpl passes 0.
   */
  protected ShopServiceDetailsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bannerRl, RelativeLayout bottomRl, TextView callPhoneBt,
      LinearLayout callPhoneLl, LinearLayout comeShopLl, LinearLayout comeZixunLl,
      ImageView iconLocation, TextView inShopBt, TextView introduction, MZBannerView localBanner,
      TextView locationName, MRatingBar mratingbar, TextView priceText, TextView productMsg,
      RelativeLayout rl0, ScrollView scrollView, TextView serviceCount, TextView serviceName,
      ConstraintLayout shopCl, CustomRoundAngleImageView shopHead, TextView shopLv,
      TextView shopName, MySwipeRefreshLayout swipeRefreshLayout, CommonTabLayout tabLayoutCll,
      CommonTabLayout tabLayoutRel, View view0, View view1, View view2, View view3,
      CourseIntroduceWebView wbServiceDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerRl = bannerRl;
    this.bottomRl = bottomRl;
    this.callPhoneBt = callPhoneBt;
    this.callPhoneLl = callPhoneLl;
    this.comeShopLl = comeShopLl;
    this.comeZixunLl = comeZixunLl;
    this.iconLocation = iconLocation;
    this.inShopBt = inShopBt;
    this.introduction = introduction;
    this.localBanner = localBanner;
    this.locationName = locationName;
    this.mratingbar = mratingbar;
    this.priceText = priceText;
    this.productMsg = productMsg;
    this.rl0 = rl0;
    this.scrollView = scrollView;
    this.serviceCount = serviceCount;
    this.serviceName = serviceName;
    this.shopCl = shopCl;
    this.shopHead = shopHead;
    this.shopLv = shopLv;
    this.shopName = shopName;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayoutCll = tabLayoutCll;
    this.tabLayoutRel = tabLayoutRel;
    this.view0 = view0;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.wbServiceDetail = wbServiceDetail;
  }

  /**
   * Implemented by ShopServiceDetailsBindingImpl, which also reaches it from setVariable when the
   * variable id is 1.
   */
  public abstract void setData(@Nullable ShopServiceInfoViewModle Data);

  @Nullable
  public ShopServiceInfoViewModle getData() {
    return mData;
  }

  /**
   * Same as the four-argument inflate with the default component. With attachToRoot true the
   * inflated layout is added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static ShopServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShopServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast assumes the binding created for shop_service_details is of this class; a binding of
    // any other type raises ClassCastException here.
    return (ShopServiceDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.shop_service_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container and is
   * not attached anywhere.
   */
  @NonNull
  public static ShopServiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShopServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ShopServiceDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.shop_service_details, null, false, component);
  }

  public static ShopServiceDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ShopServiceDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds a view that was already inflated from shop_service_details and casts the result in the
    // same way as inflate.
    return (ShopServiceDetailsBinding)bind(component, view, R.layout.shop_service_details);
  }
}
