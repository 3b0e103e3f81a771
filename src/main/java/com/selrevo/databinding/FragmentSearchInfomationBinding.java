/*
 * Typed view holder for the fragment_search_infomation layout. It exposes two MySpinnerView
 * fields, an ImageButton, an ImageView and two TextViews, and holds a bindable
 * BuyInformationViewModle. The static methods inflate or bind through DataBindingUtil with this
 * layout id. Callers pass the view model to the abstract setData, which the generated subclass
 * implements, and read it back through getData.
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

public abstract class FragmentSearchInfomationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageButton searchBt;

  @NonNull
  public final MySpinnerView sortTypeIndustry;

  @NonNull
  public final MySpinnerView sortTypeKeyWord;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  /**
   * Bindable so the library can notify observers of this property; only the subclass's setData
   * writes it, and it stays null until then.
   */
  @Bindable
  protected BuyInformationViewModle mData;

  /**
   * Views arrive pre-located from the subclass; the base class takes the count of observable
   * fields the subclass tracks.
   */
  protected FragmentSearchInfomationBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView3, ImageButton searchBt,
      MySpinnerView sortTypeIndustry, MySpinnerView sortTypeKeyWord, TextView textView3,
      TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView3 = imageView3;
    this.searchBt = searchBt;
    this.sortTypeIndustry = sortTypeIndustry;
    this.sortTypeKeyWord = sortTypeKeyWord;
    this.textView3 = textView3;
    this.textView4 = textView4;
  }

  /**
   * Accepts null; how the value is applied to the views is left to the generated subclass.
   */
  public abstract void setData(@Nullable BuyInformationViewModle data);

  @Nullable
  public BuyInformationViewModle getData() {
    return mData;
  }

  @NonNull
  public static FragmentSearchInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // If attachToRoot is true the inflated tree joins root; otherwise root only shapes its layout
    // parameters.
    return (FragmentSearchInfomationBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_search_infomation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchInfomationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return (FragmentSearchInfomationBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_search_infomation, null, false, component);
  }

  public static FragmentSearchInfomationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSearchInfomationBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an inflated fragment_search_infomation for the library to
    // resolve this binding type.
    return (FragmentSearchInfomationBinding)bind(component, view, R.layout.fragment_search_infomation);
  }
}
