/*
 * Binds UserInfoActivity's fields to the views in its layout and routes clicks on many of those
 * views to the activity's single onViewClicked(View) handler. The constructor looks up each
 * required view under a root view, stores it in the matching activity field, and attaches a
 * debouncing click listener where one is needed. Every view that gets a listener is also kept in a
 * private field of this binding. unbind() reverses the work: it clears the activity's fields,
 * detaches each stored listener and drops the stored views, and it may run only once per binding.
 */
package com.selrevo.View.Activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.CircleImageView;
import com.selrevo.customView.TimerButton;

/**
 * Holds the views it wired so their listeners can be removed later, and tracks the bound activity
 * so a second unbind can be detected.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind(), so a null value means the
     * bindings are already gone.
     */
    private UserInfoActivity target;

    /**
     * Each viewNNNN field is the view that received a click listener, 15 in all, kept only so
     * unbind() can detach that listener. Two of them are back buttons with no activity field, so
     * these fields are the binding's only reference to those views.
     */
    private View view2131624169;
    private View view2131624172;
    private View view2131624174;
    private View view2131624178;
    private View view2131624180;
    private View view2131624192;
    private View view2131624194;
    private View view2131624196;
    private View view2131624198;
    private View view2131624200;
    private View view2131624171;
    private View view2131624201;
    private View view2131624203;
    private View view2131624167;
    private View view2131624166;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Uses the window's decor view as the search root, so every lookup scans the whole window;
        // the activity's content view must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the raw View long enough to cast it into the
        // activity field, keep it for unbind(), and attach the listener.
        View view;
        target.ivUserInfoHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_userInfo_headimg, "field 'ivUserInfoHeadimg'", CircleImageView.class);
        // The description string is only used in the exception message when the id is absent,
        // naming both the field and the click method that depend on this view.
        view = Utils.findRequiredView(source, R.id.rl_userInfo_btn_collect, "field 'rlUserInfoBtnCollect' and method 'onViewClicked'");
        target.rlUserInfoBtnCollect = Utils.castView(view, R.id.rl_userInfo_btn_collect, "field 'rlUserInfoBtnCollect'", RelativeLayout.class);
        // Kept so unbind() can call setOnClickListener(null) on this exact view.
        view2131624169 = view;
        // All listeners in this constructor forward to the same onViewClicked, so the activity
        // must tell the source apart from the view passed in, for example by its id. The
        // debouncing base class ignores a further click until the main thread has handled a posted
        // reset, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUserInfoNickname = Utils.findRequiredViewAsType(source, R.id.tv_userInfo_nickname, "field 'tvUserInfoNickname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rel_userInfo_btn_nickname, "field 'relUserInfoBtnNickname' and method 'onViewClicked'");
        target.relUserInfoBtnNickname = Utils.castView(view, R.id.rel_userInfo_btn_nickname, "field 'relUserInfoBtnNickname'", RelativeLayout.class);
        view2131624172 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This row is bound both as a field and as a click source, with no text field of its own,
        // unlike the company, contact and phone rows around it.
        view = Utils.findRequiredView(source, R.id.rel_userInfo_btn_pw, "field 'relUserInfoBtnPw' and method 'onViewClicked'");
        target.relUserInfoBtnPw = Utils.castView(view, R.id.rel_userInfo_btn_pw, "field 'relUserInfoBtnPw'", RelativeLayout.class);
        view2131624174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edUserInfoCompany = Utils.findRequiredViewAsType(source, R.id.ed_userInfo_company, "field 'edUserInfoCompany'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rel_userInfo_btn_company, "field 'relUserInfoBtnCompany' and method 'onViewClicked'");
        target.relUserInfoBtnCompany = Utils.castView(view, R.id.rel_userInfo_btn_company, "field 'relUserInfoBtnCompany'", RelativeLayout.class);
        view2131624178 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edUserInfoLinkman = Utils.findRequiredViewAsType(source, R.id.ed_userInfo_linkman, "field 'edUserInfoLinkman'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rel_userInfo_btn_linkman, "field 'relUserInfoBtnLinkman' and method 'onViewClicked'");
        target.relUserInfoBtnLinkman = Utils.castView(view, R.id.rel_userInfo_btn_linkman, "field 'relUserInfoBtnLinkman'", RelativeLayout.class);
        view2131624180 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edUserInfoPhone = Utils.findRequiredViewAsType(source, R.id.ed_userInfo_phone, "field 'edUserInfoPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rel_userInfo_btn_phone, "field 'relUserInfoBtnPhone' and method 'onViewClicked'");
        target.relUserInfoBtnPhone = Utils.castView(view, R.id.rel_userInfo_btn_phone, "field 'relUserInfoBtnPhone'", RelativeLayout.class);
        view2131624192 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The verify-code text field is bound alone; the timer button and the verify-code row next
        // to it both send clicks to the shared handler.
        target.edUserInfoVerifycode = Utils.findRequiredViewAsType(source, R.id.ed_userInfo_verifycode, "field 'edUserInfoVerifycode'", EditText.class);
        // The timer button is cast to the custom TimerButton type, so castView fails if the layout
        // declares a different view class for this id.
        view = Utils.findRequiredView(source, R.id.tbn_userinfo_timer, "field 'tbnUserinfoTimer' and method 'onViewClicked'");
        target.tbnUserinfoTimer = Utils.castView(view, R.id.tbn_userinfo_timer, "field 'tbnUserinfoTimer'", TimerButton.class);
        view2131624194 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_userInfo_btn_verifycode, "field 'relUserInfoBtnVerifycode' and method 'onViewClicked'");
        target.relUserInfoBtnVerifycode = Utils.castView(view, R.id.rel_userInfo_btn_verifycode, "field 'relUserInfoBtnVerifycode'", RelativeLayout.class);
        view2131624196 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edUserInfoRecommend = Utils.findRequiredViewAsType(source, R.id.ed_userInfo_recommend, "field 'edUserInfoRecommend'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rel_userInfo_btn_recommend, "field 'relUserInfoBtnRecommend' and method 'onViewClicked'");
        target.relUserInfoBtnRecommend = Utils.castView(view, R.id.rel_userInfo_btn_recommend, "field 'relUserInfoBtnRecommend'", RelativeLayout.class);
        view2131624198 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title text view is stored in the activity field named title, not a field derived
        // from the id title_userInfo, so renaming either side must keep this mapping.
        target.title = Utils.findRequiredViewAsType(source, R.id.title_userInfo, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_userinfo_alter, "field 'btnUserinfoAlter' and method 'onViewClicked'");
        target.btnUserinfoAlter = Utils.castView(view, R.id.btn_userinfo_alter, "field 'btnUserinfoAlter'", Button.class);
        view2131624200 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_info_skip, "field 'tvInfoSkip' and method 'onViewClicked'");
        target.tvInfoSkip = Utils.castView(view, R.id.tv_info_skip, "field 'tvInfoSkip'", TextView.class);
        view2131624201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here through userInfo the views are bound as fields only, with no click listener,
        // so unbind() clears their fields but has no listener to detach for them.
        target.horseId = Utils.findRequiredViewAsType(source, R.id.horse_id, "field 'horseId'", TextView.class);
        target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
        target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", ImageView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
        target.iv8 = Utils.findRequiredViewAsType(source, R.id.iv8, "field 'iv8'", ImageView.class);
        target.userInfo = Utils.findRequiredViewAsType(source, R.id.userInfo, "field 'userInfo'", LinearLayout.class);
        // The two location text fields are plain fields; clicks come from getUserLocation and from
        // the locationRl1 container, not from locationRl, which has no listener.
        target.etLocationMsg = Utils.findRequiredViewAsType(source, R.id.et_location_msg, "field 'etLocationMsg'", EditText.class);
        view = Utils.findRequiredView(source, R.id.getUserLocation, "field 'getUserLocation' and method 'onViewClicked'");
        target.getUserLocation = Utils.castView(view, R.id.getUserLocation, "field 'getUserLocation'", TextView.class);
        view2131624203 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.locationRl = Utils.findRequiredViewAsType(source, R.id.location_rl, "field 'locationRl'", RelativeLayout.class);
        target.etLocationMsg1 = Utils.findRequiredViewAsType(source, R.id.et_location_msg1, "field 'etLocationMsg1'", EditText.class);
        view = Utils.findRequiredView(source, R.id.location_rl1, "field 'locationRl1' and method 'onViewClicked'");
        target.locationRl1 = Utils.castView(view, R.id.location_rl1, "field 'locationRl1'", RelativeLayout.class);
        view2131624167 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rl_weixin is found but given no listener, so any clicks it handles must be wired by the
        // activity itself.
        target.rl_weixin = Utils.findRequiredViewAsType(source, R.id.rl_weixin, "field 'rl_weixin'", RelativeLayout.class);
        target.tv_userInfo_phone_ = Utils.findRequiredViewAsType(source, R.id.tv_userInfo_phone_, "field 'tv_userInfo_phone_'", TextView.class);
        // Both back buttons are looked up only for their click, with no activity field, so the
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.ibtn_userinfo_back_1, "method 'onViewClicked'");
        view2131624171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtn_userinfo_back, "method 'onViewClicked'");
        view2131624166 = view;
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
        UserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work, so an exception later in this method still leaves the
        // binding marked as cleared.
        this.target = null;

        // Nulling these fields lets the activity stop holding its views. Every field the
        // constructor assigned appears here, 35 in all, so a field added to the constructor must
        // be added here as well.
        target.ivUserInfoHeadimg = null;
        target.rlUserInfoBtnCollect = null;
        target.tvUserInfoNickname = null;
        target.relUserInfoBtnNickname = null;
        target.relUserInfoBtnPw = null;
        target.edUserInfoCompany = null;
        target.relUserInfoBtnCompany = null;
        target.edUserInfoLinkman = null;
        target.relUserInfoBtnLinkman = null;
        target.edUserInfoPhone = null;
        target.relUserInfoBtnPhone = null;
        target.edUserInfoVerifycode = null;
        target.tbnUserinfoTimer = null;
        target.relUserInfoBtnVerifycode = null;
        target.edUserInfoRecommend = null;
        target.relUserInfoBtnRecommend = null;
        target.title = null;
        target.btnUserinfoAlter = null;
        target.tvInfoSkip = null;
        target.horseId = null;
        target.iv4 = null;
        target.tv2 = null;
        target.iv5 = null;
        target.tv3 = null;
        target.iv6 = null;
        target.tv4 = null;
        target.iv8 = null;
        target.userInfo = null;
        target.etLocationMsg = null;
        target.getUserLocation = null;
        target.locationRl = null;
        target.etLocationMsg1 = null;
        target.locationRl1 = null;
        target.rl_weixin = null;
        target.tv_userInfo_phone_ = null;

        // Each anonymous listener captured target, so while a view keeps its listener that view
        // still refers to the activity. Setting the listener to null breaks that link, and nulling
        // the field releases the view from this binding. All 15 stored views are handled, in an
        // order that differs from the constructor's without effect.
        view2131624169.setOnClickListener(null);
        view2131624169 = null;
        view2131624172.setOnClickListener(null);
        view2131624172 = null;
        view2131624174.setOnClickListener(null);
        view2131624174 = null;
        view2131624178.setOnClickListener(null);
        view2131624178 = null;
        view2131624180.setOnClickListener(null);
        view2131624180 = null;
        view2131624192.setOnClickListener(null);
        view2131624192 = null;
        view2131624194.setOnClickListener(null);
        view2131624194 = null;
        view2131624196.setOnClickListener(null);
        view2131624196 = null;
        view2131624198.setOnClickListener(null);
        view2131624198 = null;
        view2131624200.setOnClickListener(null);
        view2131624200 = null;
        view2131624201.setOnClickListener(null);
        view2131624201 = null;
        view2131624203.setOnClickListener(null);
        view2131624203 = null;
        view2131624167.setOnClickListener(null);
        view2131624167 = null;
        view2131624171.setOnClickListener(null);
        view2131624171 = null;
        view2131624166.setOnClickListener(null);
        view2131624166 = null;
    }
}
