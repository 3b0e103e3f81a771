/*
 * Binds thirteen views of OrganizationArticleDetailActivity into its fields, among them two sets
 * of title, date and content text views whose names differ by a "1" suffix. No clicks are bound
 * here. unbind nulls every field and throws if it is called twice.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Binds the @BindView fields and @OnClick methods of OrganizationArticleDetailActivity; unbind clears them.
 */
public class OrganizationArticleDetailActivity_ViewBinding implements Unbinder {
  private OrganizationArticleDetailActivity target;

  @UiThread
  public OrganizationArticleDetailActivity_ViewBinding(OrganizationArticleDetailActivity target) {
    // Binding from the decor view requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationArticleDetailActivity_ViewBinding(final OrganizationArticleDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws naming the field, so every one of these thirteen ids must exist
    // in the layout with a matching class.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.date1 = Utils.findRequiredViewAsType(source, R.id.date1, "field 'date1'", TextView.class);
    target.content1 = Utils.findRequiredViewAsType(source, R.id.content1, "field 'content1'", TextView.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modularTitle, "field 'modularTitle'", TextView.class);
    // This layout's back view is looked up by R.id.ivBack and must be a LinearLayout.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", LinearLayout.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks the binding as used up, so repeating unbind throws.
    this.target = null;

    target.ll = null;
    target.title = null;
    target.date = null;
    target.content = null;
    target.recycleview = null;
    target.ll_1 = null;
    target.title1 = null;
    target.date1 = null;
    target.content1 = null;
    target.ll_2 = null;
    target.modularTitle = null;
    target.ivBack = null;
    target.iv_share = null;
  }
}
