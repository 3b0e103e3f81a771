/*
 * Turns a layout resource id and the root view's tag into a new binding object for nine layouts,
 * and maps tag strings and binding ids back to resource ids and names. A resource id first goes
 * through INTERNAL_LAYOUT_ID_LOOKUP to a local id from 1 to 9. The switch then requires the tag to
 * equal "layout/<layout name>_0" for that layout before it builds the binding. The lookup tables
 * are filled in static initializers and are only read afterwards.
 */
package com.selrevo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrevo.databinding.BuyInformationLayoutBindingImpl;
import com.selrevo.databinding.FragmentBusinessCircleBindingImpl;
import com.selrevo.databinding.FragmentBuyInfoMationListBindingImpl;
import com.selrevo.databinding.FragmentInformationBuyBindingImpl;
import com.selrevo.databinding.FragmentSearchInfomationBindingImpl;
import com.selrevo.databinding.ShopInfoDetailsBindingImpl;
import com.selrevo.databinding.ShopServiceDetailsBindingImpl;
import com.selrevo.databinding.ShopServiceListBindingImpl;
import com.selrevo.databinding.SingleWebviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids and view tags to the binding classes for nine layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * These local ids are used only as switch keys in getDataBinder and are distinct from resource
   * ids.
   */
  private static final int LAYOUT_BUYINFORMATIONLAYOUT = 1;

  private static final int LAYOUT_FRAGMENTBUSINESSCIRCLE = 2;

  private static final int LAYOUT_FRAGMENTBUYINFOMATIONLIST = 3;

  private static final int LAYOUT_FRAGMENTINFORMATIONBUY = 4;

  private static final int LAYOUT_FRAGMENTSEARCHINFOMATION = 5;

  private static final int LAYOUT_SHOPSERVICEDETAILS = 6;

  private static final int LAYOUT_SHOPSERVICELIST = 7;

  private static final int LAYOUT_SINGLEWEBVIEW = 8;

  private static final int LAYOUT_SHOPINFODETAILS = 9;

  /**
   * Maps a layout resource id to a local id from 1 to 9. SparseIntArray.get returns 0 for a
   * missing key, so 0 means the layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // Each resource id maps to exactly one local id, and each local id has one case in the switch
    // below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buy_information_layout, LAYOUT_BUYINFORMATIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_business_circle, LAYOUT_FRAGMENTBUSINESSCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_buy_info_mation_list, LAYOUT_FRAGMENTBUYINFOMATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_information_buy, LAYOUT_FRAGMENTINFORMATIONBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_infomation, LAYOUT_FRAGMENTSEARCHINFOMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_service_details, LAYOUT_SHOPSERVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_service_list, LAYOUT_SHOPSERVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_webview, LAYOUT_SINGLEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shop_info_details, LAYOUT_SHOPINFODETAILS);
  }

  /**
   * Returns null for a layoutId not listed here. For example, R.layout.single_webview gives local
   * id 8, and the tag "layout/single_webview_0" then yields a SingleWebviewBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so an untagged view whose layout is not
      // listed gets null and no exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the whole tag with equals, so a tag with another suffix, such as "_1",
      // or a tag that is not a String fails and throws IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_BUYINFORMATIONLAYOUT: {
          if ("layout/buy_information_layout_0".equals(tag)) {
            return new BuyInformationLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buy_information_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUSINESSCIRCLE: {
          if ("layout/fragment_business_circle_0".equals(tag)) {
            return new FragmentBusinessCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_business_circle is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUYINFOMATIONLIST: {
          if ("layout/fragment_buy_info_mation_list_0".equals(tag)) {
            return new FragmentBuyInfoMationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_buy_info_mation_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFORMATIONBUY: {
          if ("layout/fragment_information_buy_0".equals(tag)) {
            return new FragmentInformationBuyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_information_buy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHINFOMATION: {
          if ("layout/fragment_search_infomation_0".equals(tag)) {
            return new FragmentSearchInfomationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_infomation is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPSERVICEDETAILS: {
          if ("layout/shop_service_details_0".equals(tag)) {
            return new ShopServiceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_service_details is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPSERVICELIST: {
          if ("layout/shop_service_list_0".equals(tag)) {
            return new ShopServiceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_service_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLEWEBVIEW: {
          if ("layout/single_webview_0".equals(tag)) {
            return new SingleWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOPINFODETAILS: {
          if ("layout/shop_info_details_0".equals(tag)) {
            return new ShopInfoDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shop_info_details is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, because each of the nine cases either returns a
    // binding or throws.
    return null;
  }

  /**
   * A null or empty array gives null. For a known layout, only the first view's tag is checked for
   * null, and every path still returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Looks the tag up in InnerLayoutIdLookup. For example, "layout/shop_service_list_0" gives
   * R.layout.shop_service_list, and an unknown or null tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, so a missing key becomes 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns "_all" for 0 and "data" for 1. SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a one-element list holding a new instance of the base adapters library mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The nested holder class is initialized, and its static block run, only when sKeys is first
   * used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // The keys equal BR._all and BR.data.
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }
  }

  /**
   * The keys must match the tag strings that getDataBinder accepts character for character.
   * Otherwise getLayoutId would return a resource id whose tag getDataBinder rejects, or would
   * miss a tag that getDataBinder accepts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/buy_information_layout_0", com.selrevo.R.layout.buy_information_layout);
      sKeys.put("layout/fragment_business_circle_0", com.selrevo.R.layout.fragment_business_circle);
      sKeys.put("layout/fragment_buy_info_mation_list_0", com.selrevo.R.layout.fragment_buy_info_mation_list);
      sKeys.put("layout/fragment_information_buy_0", com.selrevo.R.layout.fragment_information_buy);
      sKeys.put("layout/fragment_search_infomation_0", com.selrevo.R.layout.fragment_search_infomation);
      sKeys.put("layout/shop_service_details_0", com.selrevo.R.layout.shop_service_details);
      sKeys.put("layout/shop_service_list_0", com.selrevo.R.layout.shop_service_list);
      sKeys.put("layout/single_webview_0", com.selrevo.R.layout.single_webview);
      sKeys.put("layout/shop_info_details_0", com.selrevo.R.layout.shop_info_details);
    }
  }
}
