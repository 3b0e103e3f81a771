/*
 * Looks up each view the vote detail screen uses by its resource id, stores it straight into the
 * activity's fields, and later releases those fields. One constructor searches the activity's
 * window and the other searches any given root view. The activity is kept so that unbind can null
 * the same fields, and unbind may run only once per binding.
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
import com.selrevo.customView.CircleImageView;

public class OrganizationVoteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from binding until unbinding; null marks the binding as already cleared.
   */
  private OrganizationVoteDetailActivity target;

  @UiThread
  public OrganizationVoteDetailActivity_ViewBinding(OrganizationVoteDetailActivity target) {
    // Searches the window's whole decor view, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationVoteDetailActivity_ViewBinding(OrganizationVoteDetailActivity target,
      View source) {
    // Saved before the lookups so unbind can clear this same target later.
    this.target = target;

    // Each lookup is required: if source lacks the id, or the view is not of the given class, the
    // library throws and names the quoted field in the message. Fields after a failed lookup stay
    // unassigned.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.sendPostPic = Utils.findRequiredViewAsType(source, R.id.sendPostPic, "field 'sendPostPic'", CircleImageView.class);
    target.sendPostName = Utils.findRequiredViewAsType(source, R.id.sendPostName, "field 'sendPostName'", TextView.class);
    target.sendPostTime = Utils.findRequiredViewAsType(source, R.id.sendPostTime, "field 'sendPostTime'", TextView.class);
    target.iv_vote_delect = Utils.findRequiredViewAsType(source, R.id.iv_vote_delect, "field 'iv_vote_delect'", ImageView.class);
    target.tv_going = Utils.findRequiredViewAsType(source, R.id.tv_going, "field 'tv_going'", TextView.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.rv_options = Utils.findRequiredViewAsType(source, R.id.rv_options, "field 'rv_options'", RecyclerView.class);
    target.tv_vote = Utils.findRequiredViewAsType(source, R.id.tv_vote, "field 'tv_vote'", TextView.class);
    target.ll_vote_complete = Utils.findRequiredViewAsType(source, R.id.ll_vote_complete, "field 'll_vote_complete'", LinearLayout.class);
    target.rv_vote_head_portrait = Utils.findRequiredViewAsType(source, R.id.rv_vote_head_portrait, "field 'rv_vote_head_portrait'", RecyclerView.class);
    target.tv_participate_people = Utils.findRequiredViewAsType(source, R.id.tv_participate_people, "field 'tv_participate_people'", TextView.class);
    target.iv_vip_logo1 = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo1, "field 'iv_vip_logo1'", ImageView.class);
    target.iv_vip_logo2 = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo2, "field 'iv_vip_logo2'", ImageView.class);
  }

  /**
   * The CallSuper annotation means subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrganizationVoteDetailActivity target = this.target;
    // A second call finds the target already null and fails here, so each binding unbinds at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this the binding no longer keeps the activity reachable.
    this.target = null;

    // Nulling each view field drops the activity's references to the view tree, and code that
    // reads these fields afterwards gets null.
    target.ll = null;
    target.ivBack = null;
    target.modularTitle = null;
    target.iv_share = null;
    target.sendPostPic = null;
    target.sendPostName = null;
    target.sendPostTime = null;
    target.iv_vote_delect = null;
    target.tv_going = null;
    target.tv_complete = null;
    target.tv_content = null;
    target.tv_select = null;
    target.tv_date = null;
    target.rv_options = null;
    target.tv_vote = null;
    target.ll_vote_complete = null;
    target.rv_vote_head_portrait = null;
    target.tv_participate_people = null;
    target.iv_vip_logo1 = null;
    target.iv_vip_logo2 = null;
  }
}
