/*
 * Binds the views of OrganizationHomeActivity by resource id into the activity's fields, and
 * clears them again on unbind. The constructor fills every listed field through
 * Utils.findRequiredViewAsType, which throws if a view is absent from the source tree or is not of
 * the requested class, so the layout must hold all of these ids. The target reference is the only
 * state kept. unbind reads it, nulls it, then nulls each field, so a second unbind call fails.
 * Construction therefore has to come after the layout is in place, and unbind is meant to be
 * called once.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds the returned instance can release the
 * bindings through it.
 */
public class OrganizationHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is null after unbind, which is how a repeated unbind
   * is detected.
   */
  private OrganizationHomeActivity target;

  /**
   * Searches the whole window with its decor view as the root, so the activity's content view must
   * already be set before this runs.
   */
  @UiThread
  public OrganizationHomeActivity_ViewBinding(OrganizationHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up each view under source, which may be any view tree that holds all the required ids;
   * it runs on the UI thread, as Android view access requires.
   */
  @UiThread
  public OrganizationHomeActivity_ViewBinding(OrganizationHomeActivity target, View source) {
    // Stored first so that unbind can later reach the same activity.
    this.target = target;

    // Each call finds the id under source and casts the view to the given class. The quoted text
    // names the field in the exception raised if the id is missing or of another type, so changing
    // any of these ids in the layout stops construction.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // The iv_back id must be a LinearLayout here, not an image view; changing that view's class in
    // the layout makes this call throw.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
    target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
    target.all_column = Utils.findRequiredViewAsType(source, R.id.all_column, "field 'all_column'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    // RecyclerView fields only receive the view here; their layout managers and adapters are not
    // set by this class.
    target.rv_organization_member = Utils.findRequiredViewAsType(source, R.id.rv_organization_member, "field 'rv_organization_member'", RecyclerView.class);
    target.btn_enter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'btn_enter'", Button.class);
    target.ll_invitation_code = Utils.findRequiredViewAsType(source, R.id.ll_invitation_code, "field 'll_invitation_code'", LinearLayout.class);
    target.ll_copy_code = Utils.findRequiredViewAsType(source, R.id.ll_copy_code, "field 'll_copy_code'", LinearLayout.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.ll_organization_announcement = Utils.findRequiredViewAsType(source, R.id.ll_organization_announcement, "field 'll_organization_announcement'", LinearLayout.class);
    target.ll_organization_announcement1 = Utils.findRequiredViewAsType(source, R.id.ll_organization_announcement1, "field 'll_organization_announcement1'", LinearLayout.class);
    target.rv_organization_announcement = Utils.findRequiredViewAsType(source, R.id.rv_organization_announcement, "field 'rv_organization_announcement'", RecyclerView.class);
    target.tv_more_announcement = Utils.findRequiredViewAsType(source, R.id.tv_more_announcement, "field 'tv_more_announcement'", TextView.class);
    target.ll_organization_announcement_publish = Utils.findRequiredViewAsType(source, R.id.ll_organization_announcement_publish, "field 'll_organization_announcement_publish'", LinearLayout.class);
    target.ll_organization_announcement_publish1 = Utils.findRequiredViewAsType(source, R.id.ll_organization_announcement_publish1, "field 'll_organization_announcement_publish1'", LinearLayout.class);
    target.ll_organization_news = Utils.findRequiredViewAsType(source, R.id.ll_organization_news, "field 'll_organization_news'", LinearLayout.class);
    target.ll_organization_news1 = Utils.findRequiredViewAsType(source, R.id.ll_organization_news1, "field 'll_organization_news1'", LinearLayout.class);
    target.rv_organization_news = Utils.findRequiredViewAsType(source, R.id.rv_organization_news, "field 'rv_organization_news'", RecyclerView.class);
    target.tv_more_news = Utils.findRequiredViewAsType(source, R.id.tv_more_news, "field 'tv_more_news'", TextView.class);
    target.ll_organization_news_publish = Utils.findRequiredViewAsType(source, R.id.ll_organization_news_publish, "field 'll_organization_news_publish'", LinearLayout.class);
    target.ll_organization_news_publish1 = Utils.findRequiredViewAsType(source, R.id.ll_organization_news_publish1, "field 'll_organization_news_publish1'", LinearLayout.class);
    target.rl_webview = Utils.findRequiredViewAsType(source, R.id.rl_webview, "field 'rl_webview'", RelativeLayout.class);
    // The field name differs from the id: webView is filled from wv_data, so renaming that id in
    // the layout must be matched here.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_data, "field 'webView'", WebView.class);
    target.ll_organization_vote = Utils.findRequiredViewAsType(source, R.id.ll_organization_vote, "field 'll_organization_vote'", LinearLayout.class);
    target.ll_organization_vote_ongoing = Utils.findRequiredViewAsType(source, R.id.ll_organization_vote_ongoing, "field 'll_organization_vote_ongoing'", LinearLayout.class);
    target.ll_organization_vote_complete = Utils.findRequiredViewAsType(source, R.id.ll_organization_vote_complete, "field 'll_organization_vote_complete'", LinearLayout.class);
    target.tv_more_vote_ongoing = Utils.findRequiredViewAsType(source, R.id.tv_more_vote_ongoing, "field 'tv_more_vote_ongoing'", TextView.class);
    target.tv_more_vote_complete = Utils.findRequiredViewAsType(source, R.id.tv_more_vote_complete, "field 'tv_more_vote_complete'", TextView.class);
    target.rv_organization_vote_ongoing = Utils.findRequiredViewAsType(source, R.id.rv_organization_vote_ongoing, "field 'rv_organization_vote_ongoing'", RecyclerView.class);
    target.rv_organization_vote_complete = Utils.findRequiredViewAsType(source, R.id.rv_organization_vote_complete, "field 'rv_organization_vote_complete'", RecyclerView.class);
    target.ll_organization_vote_publish = Utils.findRequiredViewAsType(source, R.id.ll_organization_vote_publish, "field 'll_organization_vote_publish'", LinearLayout.class);
    target.ll_organization_vote_publish_ongoing = Utils.findRequiredViewAsType(source, R.id.ll_organization_vote_publish_ongoing, "field 'll_organization_vote_publish_ongoing'", LinearLayout.class);
    target.ll_organization_vote_publish_complete = Utils.findRequiredViewAsType(source, R.id.ll_organization_vote_publish_complete, "field 'll_organization_vote_publish_complete'", LinearLayout.class);
    target.ll_organization_questionnaire = Utils.findRequiredViewAsType(source, R.id.ll_organization_questionnaire, "field 'll_organization_questionnaire'", LinearLayout.class);
    target.ll_organization_questionnaire_ongoing = Utils.findRequiredViewAsType(source, R.id.ll_organization_questionnaire_ongoing, "field 'll_organization_questionnaire_ongoing'", LinearLayout.class);
    target.ll_organization_questionnaire_complete = Utils.findRequiredViewAsType(source, R.id.ll_organization_questionnaire_complete, "field 'll_organization_questionnaire_complete'", LinearLayout.class);
    target.tv_more_questionnaire_ongoing = Utils.findRequiredViewAsType(source, R.id.tv_more_questionnaire_ongoing, "field 'tv_more_questionnaire_ongoing'", TextView.class);
    target.tv_more_questionnaire_complete = Utils.findRequiredViewAsType(source, R.id.tv_more_questionnaire_complete, "field 'tv_more_questionnaire_complete'", TextView.class);
    target.rv_organization_questionnaire_ongoing = Utils.findRequiredViewAsType(source, R.id.rv_organization_questionnaire_ongoing, "field 'rv_organization_questionnaire_ongoing'", RecyclerView.class);
    target.rv_organization_questionnaire_complete = Utils.findRequiredViewAsType(source, R.id.rv_organization_questionnaire_complete, "field 'rv_organization_questionnaire_complete'", RecyclerView.class);
    target.ll_organization_questionnaire_publish = Utils.findRequiredViewAsType(source, R.id.ll_organization_questionnaire_publish, "field 'll_organization_questionnaire_publish'", LinearLayout.class);
    target.ll_organization_questionnaire_publish_ongoing = Utils.findRequiredViewAsType(source, R.id.ll_organization_questionnaire_publish_ongoing, "field 'll_organization_questionnaire_publish_ongoing'", LinearLayout.class);
    target.ll_organization_questionnaire_publish_complete = Utils.findRequiredViewAsType(source, R.id.ll_organization_questionnaire_publish_complete, "field 'll_organization_questionnaire_publish_complete'", LinearLayout.class);
    // Last lookup. The fields are assigned in order, so a throw at any step leaves the later
    // fields unassigned.
    target.iv_YSH_quit = Utils.findRequiredViewAsType(source, R.id.iv_YSH_quit, "field 'iv_YSH_quit'", ImageView.class);
  }

  /**
   * Subclasses that override this must call super so that these fields are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the instance field can be cleared before the activity's fields are.
    OrganizationHomeActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so these fields no longer
    // keep the view tree alive after unbind; any later use of them sees null.
    target.ll = null;
    target.ivBack = null;
    target.modularTitle = null;
    target.all_column = null;
    target.iv_share = null;
    target.rv_organization_member = null;
    target.btn_enter = null;
    target.ll_invitation_code = null;
    target.ll_copy_code = null;
    target.tv_code = null;
    target.ll_organization_announcement = null;
    target.ll_organization_announcement1 = null;
    target.rv_organization_announcement = null;
    target.tv_more_announcement = null;
    target.ll_organization_announcement_publish = null;
    target.ll_organization_announcement_publish1 = null;
    target.ll_organization_news = null;
    target.ll_organization_news1 = null;
    target.rv_organization_news = null;
    target.tv_more_news = null;
    target.ll_organization_news_publish = null;
    target.ll_organization_news_publish1 = null;
    target.rl_webview = null;
    target.webView = null;
    target.ll_organization_vote = null;
    target.ll_organization_vote_ongoing = null;
    target.ll_organization_vote_complete = null;
    target.tv_more_vote_ongoing = null;
    target.tv_more_vote_complete = null;
    target.rv_organization_vote_ongoing = null;
    target.rv_organization_vote_complete = null;
    target.ll_organization_vote_publish = null;
    target.ll_organization_vote_publish_ongoing = null;
    target.ll_organization_vote_publish_complete = null;
    target.ll_organization_questionnaire = null;
    target.ll_organization_questionnaire_ongoing = null;
    target.ll_organization_questionnaire_complete = null;
    target.tv_more_questionnaire_ongoing = null;
    target.tv_more_questionnaire_complete = null;
    target.rv_organization_questionnaire_ongoing = null;
    target.rv_organization_questionnaire_complete = null;
    target.ll_organization_questionnaire_publish = null;
    target.ll_organization_questionnaire_publish_ongoing = null;
    target.ll_organization_questionnaire_publish_complete = null;
    // Clears the same set of fields the constructor assigned, so a field added above must also be
    // cleared here.
    target.iv_YSH_quit = null;
  }
}
