/*
 * Binds BrowseFileRecordActivity's view fields and click handlers to a view tree in the
 * ButterKnife style, and undoes that in unbind. The constructor looks up each id under the root
 * view, casts it to the field's type and stores it on the activity. Three of those views also get
 * a debouncing click listener that forwards to onViewClicked. Those three views are kept in fields
 * here, so unbind can detach their listeners after clearing the activity's fields.
 */
package com.selrevo.IM.Record;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

public class BrowseFileRecordActivity_ViewBinding implements Unbinder {
  private BrowseFileRecordActivity target;

  private View view2131297572;

  private View view2131296714;

  private View view2131298893;

  @UiThread
  public BrowseFileRecordActivity_ViewBinding(BrowseFileRecordActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowseFileRecordActivity_ViewBinding(final BrowseFileRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not found under source; the description string names the
    // field and the method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    view2131297572 = view;
    // Forwards debounced clicks to onViewClicked, which tells the three views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are looked up and cast in one step.
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.seachIcon = Utils.findRequiredViewAsType(source, R.id.seach_icon, "field 'seachIcon'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.clearText = Utils.findRequiredViewAsType(source, R.id.clear_text, "field 'clearText'", ImageView.class);
    target.rlSrarchEdittext = Utils.findRequiredViewAsType(source, R.id.rl_srarch_edittext, "field 'rlSrarchEdittext'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.searchRl, "field 'searchRl'", RelativeLayout.class);
    target.recordFileRv = Utils.findRequiredViewAsType(source, R.id.recordFileRv, "field 'recordFileRv'", RecyclerView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tvSearchClick = Utils.findRequiredViewAsType(source, R.id.tv_Search_click, "field 'tvSearchClick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_search_click, "field 'rlSearchClick' and method 'onViewClicked'");
    target.rlSearchClick = Utils.castView(view, R.id.rl_search_click, "field 'rlSearchClick'", RelativeLayout.class);
    view2131298893 = view;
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
    BrowseFileRecordActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views.
    target.ivBack = null;
    target.modularTitle = null;
    target.seachIcon = null;
    target.etSearch = null;
    target.clearText = null;
    target.rlSrarchEdittext = null;
    target.cancel = null;
    target.searchRl = null;
    target.recordFileRv = null;
    target.iv1 = null;
    target.tvSearchClick = null;
    target.rlSearchClick = null;

    // Removes the listeners, whose anonymous classes hold the activity, before dropping each view
    // reference.
    view2131297572.setOnClickListener(null);
    view2131297572 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131298893.setOnClickListener(null);
    view2131298893 = null;
  }
}
