/*
 * Abstract binding for the shop_info_details layout. It holds final references to 23 views,
 * including a CustomScrollView, a CommonTabLayout with a MyViewPage, a RecyclerView and a
 * CustomRoundAngleImageView. It also holds one bindable ShopInfoViewModle variable named Data.
 * Callers get an instance through the inflate or bind overloads, which all go through
 * DataBindingUtil with shop_info_details and use the default DataBindingComponent when none is
 * given. They then pass the view model to setData, which the concrete subclass implements.
 */
package com.selrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.R;
import com.selrevo.customView.MyViewPage;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.viewModel.ShopInfoViewModle;
import com.selrevo.shoppingMall.custom.CustomScrollView;
import com.flyco.tablayout.CommonTabLayout;

public abstract class ShopInfoDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout SearchRl;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RelativeLayout bgRl;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView iconShopLocation;

  @NonNull
  public final LinearLayout ivBack;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final RelativeLayout rlService;

  /**
   * The concrete subclass maps this field to slot 0, so the scroll view is the layout's root view.
   */
  @NonNull
  public final CustomScrollView scrollView;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView serviceCount;

  @NonNull
  public final RecyclerView serviceRv;

  @NonNull
  public final ConstraintLayout shopCl;

  @NonNull
  public final CustomRoundAngleImageView shopHead;

  @NonNull
  public final TextView shopIntroduction;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final CommonTabLayout tablayoutHolder;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text02;

  @NonNull
  public final RelativeLayout textRl;

  @NonNull
  public final View view12;

  @NonNull
  public final MyViewPage vpFragment;

  /**
   * Holds the last value passed to setData, or null before any call. getData returns it unchanged.
   */
  @Bindable
  protected ShopInfoViewModle mData;

  /**
   * Views arrive already cast, in the order of the fields above. _localFieldCount is forwarded to
   * ViewDataBinding as the number of tracked observable fields, and the shown subclass passes 0.
   */
  protected ShopInfoDetailsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout SearchRl, ImageView backBtn, RelativeLayout bgRl,
      LinearLayout container, EditText etSearch, ImageView iconShopLocation, LinearLayout ivBack,
      TextView locationName, RelativeLayout rlService, CustomScrollView scrollView,
      ImageView searchIcon, TextView serviceCount, RecyclerView serviceRv, ConstraintLayout shopCl,
      CustomRoundAngleImageView shopHead, TextView shopIntroduction, TextView shopName,
      CommonTabLayout tablayoutHolder, TextView text, TextView text02, RelativeLayout textRl,
      View view12, MyViewPage vpFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.SearchRl = SearchRl;
    this.backBtn = backBtn;
    this.bgRl = bgRl;
    this.container = container;
    this.etSearch = etSearch;
    this.iconShopLocation = iconShopLocation;
    this.ivBack = ivBack;
    this.locationName = locationName;
    this.rlService = rlService;
    this.scrollView = scrollView;
    this.searchIcon = searchIcon;
    this.serviceCount = serviceCount;
    this.serviceRv = serviceRv;
    this.shopCl = shopCl;
    this.shopHead = shopHead;
    this.shopIntroduction = shopIntroduction;
    this.shopName = shopName;
    this.tablayoutHolder = tablayoutHolder;
    this.text = text;
    this.text02 = text02;
    this.textRl = textRl;
    this.view12 = view12;
    this.vpFragment = vpFragment;
  }

  /**
   * Implemented by the subclass. setVariable also delegates here when given the id of the Data
   * variable.
   */
  public abstract void setData(@Nullable ShopInfoViewModle Data);

  @Nullable
  public ShopInfoViewModle getData() {
    return mData;
  }

  @NonNull
  public static ShopInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so this overload behaves like the four-argument one with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShopInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot true, the inflated layout is added to root. With it false, a non-null root
    // only supplies layout params.
    return DataBindingUtil.<ShopInfoDetailsBinding>inflate(inflater, R.layout.shop_info_details, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ShopInfoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShopInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return DataBindingUtil.<ShopInfoDetailsBinding>inflate(inflater, R.layout.shop_info_details, null, false, bindingComponent);
  }

  public static ShopInfoDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ShopInfoDetailsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The layout id tells the base class which binding the view belongs to. The cast means the
    // view must come from shop_info_details.
    return (ShopInfoDetailsBinding)bind(bindingComponent, view, R.layout.shop_info_details);
  }
}
