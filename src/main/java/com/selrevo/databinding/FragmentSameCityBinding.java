/*
 * Declares the binding type for the fragment_same_city layout: it keeps a final reference to each
 * of fifteen views in that layout plus a bindable view-model slot. A concrete subclass fills the
 * view fields through the constructor and supplies setData. Every inflate and bind overload ends
 * up passing R.layout.fragment_same_city to DataBindingUtil or ViewDataBinding and casting the
 * result back to this type. Overloads without a component argument fall back to DataBindingUtil's
 * default component.
 */
package com.selrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrevo.R;
import com.selrevo.customView.MySpinnerView;
import com.selrevo.customView.NoScrollGridView;
import com.selrevo.customView.NoScrollRecyclerView;
import com.selrevo.local.viewModel.SameCityViewModle;

/**
 * Callers hold this abstract type; the instance they get back from the factories below is the
 * subclass that the data binding library maps to this layout id.
 */
public abstract class FragmentSameCityBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout SearchRl;

  @NonNull
  public final NoScrollGridView gvGridview;

  @NonNull
  public final NoScrollRecyclerView hotServiceRv;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final LinearLayout informationLL;

  @NonNull
  public final LinearLayout ll01;

  @NonNull
  public final ImageButton searchBt;

  @NonNull
  public final MySpinnerView sortTypeIndustry;

  @NonNull
  public final MySpinnerView sortTypeKeyWord;

  @NonNull
  public final TextView text0;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final View view11;

  /**
   * Backing field for the "data" variable; getData reads it directly and only a subclass's setData
   * writes it.
   */
  @Bindable
  protected SameCityViewModle mData;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; each view argument
   * is stored as given, in the same order as the fields.
   */
  protected FragmentSameCityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout SearchRl, NoScrollGridView gvGridview, NoScrollRecyclerView hotServiceRv,
      ImageView icon1, LinearLayout informationLL, LinearLayout ll01, ImageButton searchBt,
      MySpinnerView sortTypeIndustry, MySpinnerView sortTypeKeyWord, TextView text0, TextView text2,
      TextView textView3, TextView textView4, TextView textView6, View view11) {
    super(_bindingComponent, _root, _localFieldCount);
    this.SearchRl = SearchRl;
    this.gvGridview = gvGridview;
    this.hotServiceRv = hotServiceRv;
    this.icon1 = icon1;
    this.informationLL = informationLL;
    this.ll01 = ll01;
    this.searchBt = searchBt;
    this.sortTypeIndustry = sortTypeIndustry;
    this.sortTypeKeyWord = sortTypeKeyWord;
    this.text0 = text0;
    this.text2 = text2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.view11 = view11;
  }

  /**
   * Declared abstract so the subclass decides what storing the view model does beyond setting
   * mData.
   */
  public abstract void setData(@Nullable SameCityViewModle data);

  @Nullable
  public SameCityViewModle getData() {
    return mData;
  }

  @NonNull
  public static FragmentSameCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shorthand for the four-argument overload using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSameCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the new view is added to root; when false, root only supplies
    // layout parameters. The cast holds only because this layout id maps to a binding of this
    // type.
    return (FragmentSameCityBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_same_city, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSameCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSameCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passing a null parent and false means the view is not attached, and LayoutInflater ignores
    // the layout parameters of the XML root.
    return (FragmentSameCityBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_same_city, null, false, component);
  }

  public static FragmentSameCityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSameCityBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Looks up the binding for a view already inflated from fragment_same_city; the cast assumes
    // the view came from that layout.
    return (FragmentSameCityBinding)bind(component, view, R.layout.fragment_same_city);
  }
}
