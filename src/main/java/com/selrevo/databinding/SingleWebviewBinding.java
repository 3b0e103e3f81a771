/*
 * Abstract binding for the single_webview layout, holding its one CourseIntroduceWebView in
 * singleWb and a bindable ShopInfoViewModle in mData. The static inflate and bind overloads
 * resolve R.layout.single_webview through DataBindingUtil or ViewDataBinding.bind and cast to this
 * class. They use DataBindingUtil.getDefaultComponent() when no component is given, and a subclass
 * supplies setData.
 */
package com.selrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrevo.R;
import com.selrevo.customView.CourseIntroduceWebView;
import com.selrevo.local.viewModel.ShopInfoViewModle;

public abstract class SingleWebviewBinding extends ViewDataBinding {
  @NonNull
  public final CourseIntroduceWebView singleWb;

  /**
   * Set by the subclass's setData and read back by getData; it stays null until set.
   */
  @Bindable
  protected ShopInfoViewModle mData;

  protected SingleWebviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CourseIntroduceWebView singleWb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.singleWb = singleWb;
  }

  /**
   * Abstract here; the implementing class decides whether setting a value also schedules a rebind.
   */
  public abstract void setData(@Nullable ShopInfoViewModle Data);

  @Nullable
  public ShopInfoViewModle getData() {
    return mData;
  }

  @NonNull
  public static SingleWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SingleWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters. A binding of another class for single_webview would fail the cast with
    // ClassCastException.
    return (SingleWebviewBinding) DataBindingUtil.inflate(inflater, R.layout.single_webview, root, attachToRoot, component);
  }

  @NonNull
  public static SingleWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SingleWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (SingleWebviewBinding) DataBindingUtil.inflate(inflater, R.layout.single_webview, null, false, component);
  }

  public static SingleWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SingleWebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (SingleWebviewBinding)bind(component, view, R.layout.single_webview);
  }
}
