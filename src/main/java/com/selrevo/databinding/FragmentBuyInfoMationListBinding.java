/*
 * Typed view holder for the fragment_buy_info_mation_list layout. It exposes an ImageView, a
 * RecyclerView and a RelativeLayout to the code that inflates it. The inflate overloads differ
 * only in the parent, the attach flag and the binding component they pass to
 * DataBindingUtil.inflate. The bind overloads attach this holder to a view that is already
 * inflated.
 */
package com.selrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.R;

public abstract class FragmentBuyInfoMationListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView img;

  @NonNull
  public final RecyclerView informationRv;

  @NonNull
  public final RelativeLayout searchFailRl;

  /**
   * The generated subclass locates the three views and passes them here; _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected FragmentBuyInfoMationListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView img, RecyclerView informationRv, RelativeLayout searchFailRl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.informationRv = informationRv;
    this.searchFailRl = searchFailRl;
  }

  @NonNull
  public static FragmentBuyInfoMationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBuyInfoMationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only provides layout parameters and the caller adds the
    // view later.
    return (FragmentBuyInfoMationListBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_buy_info_mation_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBuyInfoMationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBuyInfoMationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Uses no parent at all, so the root view gets default layout parameters until it is attached.
    return (FragmentBuyInfoMationListBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_buy_info_mation_list, null, false, component);
  }

  public static FragmentBuyInfoMationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBuyInfoMationListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Succeeds only for a view inflated from fragment_buy_info_mation_list, because the library
    // looks up the binding class by that layout id.
    return (FragmentBuyInfoMationListBinding)bind(component, view, R.layout.fragment_buy_info_mation_list);
  }
}
