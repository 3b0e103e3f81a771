/*
 * Typed view holder for the fragment_business_circle layout, exposing a RecyclerView and two
 * TextViews as public fields. Every inflate overload ends in DataBindingUtil.inflate with this
 * layout id, and the bind overloads wrap a view that is already inflated. The overloads without a
 * component fall back to the library's default binding component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.R;

public abstract class FragmentBusinessCircleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView busunessRv;

  @NonNull
  public final TextView text01;

  @NonNull
  public final TextView text02;

  /**
   * The base class receives the local observable-field count; the three views arrive already found
   * by the generated subclass.
   */
  protected FragmentBusinessCircleBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView busunessRv, TextView text01, TextView text02) {
    super(_bindingComponent, _root, _localFieldCount);
    this.busunessRv = busunessRv;
    this.text01 = text01;
    this.text02 = text02;
  }

  @NonNull
  public static FragmentBusinessCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBusinessCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on the library mapping fragment_business_circle to this binding class.
    return (FragmentBusinessCircleBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_business_circle, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBusinessCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBusinessCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so no container layout parameters apply and the caller
    // attaches the returned root.
    return (FragmentBusinessCircleBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_business_circle, null, false, component);
  }

  public static FragmentBusinessCircleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBusinessCircleBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps a view that is already inflated instead of inflating a new one; the view must come
    // from fragment_business_circle.
    return (FragmentBusinessCircleBinding)bind(component, view, R.layout.fragment_business_circle);
  }
}
