/*
 * Typed view holder for the buy_information_layout layout. The static inflate and bind methods
 * pass the layout id to the data-binding library, which builds the concrete subclass and hands the
 * located views to the protected constructor. Callers then read the seven public view fields. They
 * supply a BuyInformationViewModle through the abstract setData, and getData returns whatever the
 * subclass last stored in mData.
 */
package com.selrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrevo.R;
import com.selrevo.customView.MySpinnerView;
import com.selrevo.local.viewModel.BuyInformationViewModle;

public abstract class BuyInformationLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final MySpinnerView sortTypeIndustry;

  @NonNull
  public final MySpinnerView sortTypeKeyWord;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final View topbar;

  /**
   * Marked bindable so the library can raise a change notification for this property; it is read
   * by getData and written only by the subclass.
   */
  @Bindable
  protected BuyInformationViewModle mData;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass watches; every
   * view argument is already resolved from the inflated tree.
   */
  protected BuyInformationLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageButton imageButton, ImageView imageView3, MySpinnerView sortTypeIndustry,
      MySpinnerView sortTypeKeyWord, TextView textView3, TextView textView4, View topbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageButton = imageButton;
    this.imageView3 = imageView3;
    this.sortTypeIndustry = sortTypeIndustry;
    this.sortTypeKeyWord = sortTypeKeyWord;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.topbar = topbar;
  }

  /**
   * Null is accepted here, and the subclass decides how the value reaches the views.
   */
  public abstract void setData(@Nullable BuyInformationViewModle data);

  @Nullable
  public BuyInformationViewModle getData() {
    return mData;
  }

  @NonNull
  public static BuyInformationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BuyInformationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return (BuyInformationLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.buy_information_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BuyInformationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BuyInformationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the caller must attach the root view itself.
    return (BuyInformationLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.buy_information_layout, null, false, component);
  }

  public static BuyInformationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BuyInformationLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated buy_information_layout for the library to return
    // this binding type.
    return (BuyInformationLayoutBinding)bind(component, view, R.layout.buy_information_layout);
  }
}
