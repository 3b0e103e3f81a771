/*
 * Abstract binding for the shop_service_list layout that exposes shopServiceRv, a
 * MaxHeightRecyclerView, and the tvMore TextView as public final fields; it declares no bindable
 * variable. Instances come from the static inflate and bind factories, which pass
 * R.layout.shop_service_list to DataBindingUtil or ViewDataBinding.bind and cast the result to
 * this class. Overloads without a DataBindingComponent use DataBindingUtil.getDefaultComponent().
 */
package com.selrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrevo.R;
import com.selrevo.customView.MaxHeightRecyclerView;

public abstract class ShopServiceListBinding extends ViewDataBinding {
  @NonNull
  public final MaxHeightRecyclerView shopServiceRv;

  @NonNull
  public final TextView tvMore;

  /**
   * The arguments are positional and must come in the order shopServiceRv then tvMore.
   * _localFieldCount is passed unchanged to ViewDataBinding.
   */
  protected ShopServiceListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      MaxHeightRecyclerView shopServiceRv, TextView tvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopServiceRv = shopServiceRv;
    this.tvMore = tvMore;
  }

  @NonNull
  public static ShopServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShopServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast throws ClassCastException if the binding made for shop_service_list is not a
    // ShopServiceListBinding.
    return (ShopServiceListBinding) DataBindingUtil.inflate(inflater, R.layout.shop_service_list, root, attachToRoot, component);
  }

  @NonNull
  public static ShopServiceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShopServiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null root and attachToRoot false, the layout is inflated on its own and the caller
    // must add it to a parent.
    return (ShopServiceListBinding) DataBindingUtil.inflate(inflater, R.layout.shop_service_list, null, false, component);
  }

  public static ShopServiceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ShopServiceListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ShopServiceListBinding)bind(component, view, R.layout.shop_service_list);
  }
}
