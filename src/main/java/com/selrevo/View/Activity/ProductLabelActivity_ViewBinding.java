/*
 * Binds ProductLabelActivity's view fields to the views with matching ids in its layout and clears
 * them again on unbind.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.lzj.sidebar.SideBarLayout;

public class ProductLabelActivity_ViewBinding implements Unbinder {
  private ProductLabelActivity target;

  @UiThread
  public ProductLabelActivity_ViewBinding(ProductLabelActivity target) {
    // Uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductLabelActivity_ViewBinding(ProductLabelActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.rl_industry = Utils.findRequiredViewAsType(source, R.id.rl_industry, "field 'rl_industry'", RelativeLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.recyclerView_near = Utils.findRequiredViewAsType(source, R.id.recyclerView_near, "field 'recyclerView_near'", RecyclerView.class);
    target.sidebarView = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebarView'", SideBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductLabelActivity target = this.target;
    // unbind may succeed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity stops holding its views after unbinding.
    target.ll_back = null;
    target.rl_industry = null;
    target.rl_no_data = null;
    target.et_search = null;
    target.recyclerView_near = null;
    target.sidebarView = null;
  }
}
