/*
 * Looks up the activity's views by id and stores them in its fields. It wires the back button, the
 * clear-text icon and the mask image to the one onViewClicked method. It must be built after the
 * layout is set, because each lookup is required and fails if the id is missing or the view has
 * another type. unbind reverses the binding once, and a second call throws.
 */
package com.selrevo.IM;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.IM.IndexAddressBookUI.SideBar;

/**
 * Binds the @BindView fields and @OnClick methods of Address_Book_Activity; unbind clears them.
 */
public class Address_Book_Activity_ViewBinding implements Unbinder {
  private Address_Book_Activity target;

  private View viewIvBack;

  private View viewClearText;

  private View viewMaskImg;

  @UiThread
  public Address_Book_Activity_ViewBinding(Address_Book_Activity target) {
    // Searches from the window's decor view, so any view in the whole window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Address_Book_Activity_ViewBinding(final Address_Book_Activity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message when the view is missing or has the
    // wrong type.
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    // Kept so that unbind can later remove the listener from this exact view.
    viewIvBack = view;
    // DebouncingOnClickListener drops clicks until its reset runs on the main thread, so a fast
    // double tap reaches onViewClicked only once. All three views pass themselves as p0, so that
    // method must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.searchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'searchRv'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_text, "field 'clearText' and method 'onViewClicked'");
    target.clearText = Utils.castView(view, R.id.clear_text, "field 'clearText'", ImageView.class);
    viewClearText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maskImg, "field 'maskImgView' and method 'onViewClicked'");
    target.maskImgView = Utils.castView(view, R.id.maskImg, "field 'maskImgView'", ImageView.class);
    viewMaskImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Address_Book_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a repeated unbind hits the check above instead of
    // running again.
    this.target = null;

    target.modularTitle = null;
    target.ivBack = null;
    target.sideBar = null;
    target.listView = null;
    target.searchRv = null;
    target.etSearch = null;
    target.clearText = null;
    target.maskImgView = null;

    // Removing the listeners drops the anonymous callbacks that hold the activity, so views that
    // outlive it no longer keep it reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewClearText.setOnClickListener(null);
    viewClearText = null;
    viewMaskImg.setOnClickListener(null);
    viewMaskImg = null;
  }
}
