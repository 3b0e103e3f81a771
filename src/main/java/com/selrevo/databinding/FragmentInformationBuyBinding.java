/*
 * Abstract typed view holder for the fragment_information_buy layout. It declares eleven public
 * views: two selectable rows, each with an icon and a selection image, several TextViews and a
 * submit Button. FragmentInformationBuyBindingImpl supplies the concrete constructor call and the
 * rebind logic. The static methods route inflation and binding through DataBindingUtil with this
 * layout id, so callers get this type without naming the subclass.
 */
package com.selrevo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selrevo.R;

public abstract class FragmentInformationBuyBinding extends ViewDataBinding {
  @NonNull
  public final TextView informationTitle;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivWeixinSelect;

  @NonNull
  public final ImageView ivZhifubaoSelect;

  @NonNull
  public final LinearLayout rlWeixinSelect;

  @NonNull
  public final RelativeLayout rlZhifubaoSelect;

  @NonNull
  public final Button submitPay;

  @NonNull
  public final TextView tit;

  @NonNull
  public final TextView virtualMoney;

  @NonNull
  public final TextView wxVirtualMoney;

  /**
   * The parameter order is fixed, and the subclass must pass views in exactly this order; it takes
   * them from different array slots, so reordering these parameters silently assigns the wrong
   * views to fields.
   */
  protected FragmentInformationBuyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView informationTitle, ImageView iv1, ImageView iv2,
      ImageView ivWeixinSelect, ImageView ivZhifubaoSelect, LinearLayout rlWeixinSelect,
      RelativeLayout rlZhifubaoSelect, Button submitPay, TextView tit, TextView virtualMoney,
      TextView wxVirtualMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.informationTitle = informationTitle;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivWeixinSelect = ivWeixinSelect;
    this.ivZhifubaoSelect = ivZhifubaoSelect;
    this.rlWeixinSelect = rlWeixinSelect;
    this.rlZhifubaoSelect = rlZhifubaoSelect;
    this.submitPay = submitPay;
    this.tit = tit;
    this.virtualMoney = virtualMoney;
    this.wxVirtualMoney = wxVirtualMoney;
  }

  @NonNull
  public static FragmentInformationBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInformationBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Delegates to the library, which creates FragmentInformationBuyBindingImpl for this layout
    // id; the cast to the abstract type always matches that subclass.
    return (FragmentInformationBuyBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_information_buy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInformationBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInformationBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached with no parent, so the caller is responsible for adding the returned root
    // to a container.
    return (FragmentInformationBuyBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_information_buy, null, false, component);
  }

  public static FragmentInformationBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentInformationBuyBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds an existing view tree from fragment_information_buy and reuses its views instead of
    // inflating new ones.
    return (FragmentInformationBuyBinding)bind(component, view, R.layout.fragment_information_buy);
  }
}
