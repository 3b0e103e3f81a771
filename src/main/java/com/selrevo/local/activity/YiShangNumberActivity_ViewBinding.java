/*
 * Looks up each view the YiShangNumberActivity screen needs by resource id and stores it in the
 * matching activity field, then clears those fields again on unbind. The one-argument constructor
 * uses the window's decor view as the search root and hands off to the two-argument constructor,
 * which does every lookup. The activity fields are the shared state: they are set between
 * construction and unbind. Any missing id or wrong view type makes construction fail with an
 * exception.
 */
package com.selrevo.local.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrevo.R;

/**
 * Implements Unbinder so the owner can keep this object and release the views later through
 * unbind(); it keeps only the activity reference, not the views.
 */
public class YiShangNumberActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind; a null value marks the bindings as
     * already cleared, which unbind uses to reject a second call.
     */
    private YiShangNumberActivity target;

    /**
     * Entry point for an activity: the decor view is the root of the whole window, so ids are
     * searched across all of its content. It must run on the main thread after the activity's
     * layout is set, or the required lookups find nothing and throw.
     */
    @UiThread
    public YiShangNumberActivity_ViewBinding(YiShangNumberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view, so a caller can pass a narrower view than the window. Each
     * lookup searches source for the id, casts the result to the given class and writes it
     * straight into the activity's field, so those fields must be visible from this package.
     */
    @UiThread
    public YiShangNumberActivity_ViewBinding(YiShangNumberActivity target, View source) {
        // If a later lookup throws, this object is never returned, and the activity fields
        // assigned before the failing one stay set.
        this.target = target;

        // Every lookup is required: a missing id or a view of another type throws
        // IllegalStateException, with the quoted field text in its message, instead of returning
        // null. For example, if the iv_back view were not a LinearLayout, construction would stop
        // here and no later field would be bound.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", LinearLayout.class);
        target.modular_title = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modular_title'", TextView.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
        target.sv3 = Utils.findRequiredViewAsType(source, R.id.sv3, "field 'sv3'", ScrollView.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        target.ll5 = Utils.findRequiredViewAsType(source, R.id.ll5, "field 'll5'", LinearLayout.class);
        target.ll111 = Utils.findRequiredViewAsType(source, R.id.ll111, "field 'll111'", LinearLayout.class);
        target.ll222 = Utils.findRequiredViewAsType(source, R.id.ll222, "field 'll222'", LinearLayout.class);
        target.tv_all_people = Utils.findRequiredViewAsType(source, R.id.tv_all_people, "field 'tv_all_people'", TextView.class);
        target.iv_jiaru = Utils.findRequiredViewAsType(source, R.id.iv_jiaru, "field 'iv_jiaru'", ImageView.class);
        target.iv_kaitonghuiyuan = Utils.findRequiredViewAsType(source, R.id.iv_kaitonghuiyuan, "field 'iv_kaitonghuiyuan'", ImageView.class);
        target.iv_kaitong = Utils.findRequiredViewAsType(source, R.id.iv_kaitong, "field 'iv_kaitong'", ImageView.class);
        target.rl1111 = Utils.findRequiredViewAsType(source, R.id.rl1111, "field 'rl1111'", RelativeLayout.class);
        target.ll2222 = Utils.findRequiredViewAsType(source, R.id.ll2222, "field 'll2222'", LinearLayout.class);
        target.tv_first = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tv_first'", TextView.class);
        target.iv_YSH_quit_first = Utils.findRequiredViewAsType(source, R.id.iv_YSH_quit_first, "field 'iv_YSH_quit_first'", ImageView.class);
        target.btn_enter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'btn_enter'", Button.class);
        target.ll_organization_vote = Utils.findRequiredViewAsType(source, R.id.ll_organization_vote, "field 'll_organization_vote'", LinearLayout.class);
        target.ll_organization_vote_ongoing = Utils.findRequiredViewAsType(source, R.id.ll_organization_vote_ongoing, "field 'll_organization_vote_ongoing'", LinearLayout.class);
        target.ll_organization_vote_complete = Utils.findRequiredViewAsType(source, R.id.ll_organization_vote_complete, "field 'll_organization_vote_complete'", LinearLayout.class);
        target.tv_more_vote_ongoing = Utils.findRequiredViewAsType(source, R.id.tv_more_vote_ongoing, "field 'tv_more_vote_ongoing'", TextView.class);
        target.tv_more_vote_complete = Utils.findRequiredViewAsType(source, R.id.tv_more_vote_complete, "field 'tv_more_vote_complete'", TextView.class);
        // Only the RecyclerViews themselves are found here; this binding sets no adapter or layout
        // manager on them.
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
        target.ll_organization_announcement = Utils.findRequiredViewAsType(source, R.id.ll_organization_announcement, "field 'll_organization_announcement'", LinearLayout.class);
        target.ll_organization_announcement1 = Utils.findRequiredViewAsType(source, R.id.ll_organization_announcement1, "field 'll_organization_announcement1'", LinearLayout.class);
        target.rv_organization_announcement = Utils.findRequiredViewAsType(source, R.id.rv_organization_announcement, "field 'rv_organization_announcement'", RecyclerView.class);
        target.tv_more_announcement = Utils.findRequiredViewAsType(source, R.id.tv_more_announcement, "field 'tv_more_announcement'", TextView.class);
        target.ll_organization_announcement_publish = Utils.findRequiredViewAsType(source, R.id.ll_organization_announcement_publish, "field 'll_organization_announcement_publish'", LinearLayout.class);
        target.ll_organization_announcement_publish1 = Utils.findRequiredViewAsType(source, R.id.ll_organization_announcement_publish1, "field 'll_organization_announcement_publish1'", LinearLayout.class);
        target.rl_webview = Utils.findRequiredViewAsType(source, R.id.rl_webview, "field 'rl_webview'", RelativeLayout.class);
        // This is the one field whose name differs from its id: webView is filled from
        // R.id.wv_data, so renaming that id means editing this line.
        target.webView = Utils.findRequiredViewAsType(source, R.id.wv_data, "field 'webView'", WebView.class);
        target.ll_organization_people = Utils.findRequiredViewAsType(source, R.id.ll_organization_people, "field 'll_organization_people'", LinearLayout.class);
        target.iv_YSH_quit = Utils.findRequiredViewAsType(source, R.id.iv_YSH_quit, "field 'iv_YSH_quit'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        YiShangNumberActivity target = this.target;
        // A second unbind finds target already null and throws, so a double release surfaces as an
        // error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this binding drops its activity reference; the resets below go through
        // the local copy.
        this.target = null;

        // Each reset releases the activity's hold on a view; activity code that reads one of these
        // fields after unbind gets null.
        target.iv_back = null;
        target.modular_title = null;
        target.ll1 = null;
        target.ll2 = null;
        target.sv3 = null;
        target.rl_no_data = null;
        target.ll5 = null;
        target.ll111 = null;
        target.ll222 = null;
        target.tv_all_people = null;
        target.iv_jiaru = null;
        target.iv_kaitonghuiyuan = null;
        target.iv_kaitong = null;
        target.rl1111 = null;
        target.ll2222 = null;
        target.tv_first = null;
        target.iv_YSH_quit_first = null;
        target.btn_enter = null;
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
        target.ll_organization_announcement = null;
        target.ll_organization_announcement1 = null;
        target.rv_organization_announcement = null;
        target.tv_more_announcement = null;
        target.ll_organization_announcement_publish = null;
        target.ll_organization_announcement_publish1 = null;
        target.rl_webview = null;
        // This list mirrors the constructor's lookups field for field, so a field added there
        // needs a reset here too.
        target.webView = null;
        target.ll_organization_people = null;
        target.iv_YSH_quit = null;
    }
}
