/*
 * Wires the views of ExpertQusetionExchangeActivity's layout into that activity's fields with
 * ButterKnife helpers, and sends clicks on eleven of those views to the activity's single
 * onViewClicked(View) handler. The constructor does every lookup at once against one root view,
 * and each lookup fails fast if its id is absent or the view has another type. Views that got a
 * listener are also kept in this object's own fields, so that unbind() can detach those listeners
 * and null every bound field in the activity, after which the binding cannot be used again.
 */
package com.selrevo.expert.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.FlowLayout;

/**
 * Holds the link between one activity instance and its views from construction until unbind(); it
 * keeps no other state.
 */
public class ExpertQusetionExchangeActivity_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and reset to null by unbind(), so a null value also marks a
     * binding that was already cleared.
     */
    private ExpertQusetionExchangeActivity target;

    /**
     * Each of these eleven fields keeps a view that received a click listener, solely so unbind()
     * can remove that listener later; views bound without a listener are not kept here.
     */
    private View view7f090524;
    private View view7f0907db;
    private View view7f0901a9;
    private View view7f0901a8;
    private View view7f09036c;
    private View view7f09034e;
    private View view7f090197;
    private View view7f0901a7;
    private View view7f0906c7;
    private View view7f0906c9;
    private View view7f0906c8;

    /**
     * Searches the whole window through its decor view, so the activity must already have called
     * setContentView, or the first required lookup throws.
     */
    @UiThread
    public ExpertQusetionExchangeActivity_ViewBinding(ExpertQusetionExchangeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up each view under source, assigns it to the matching activity field and attaches
     * click listeners in one pass; the description strings only feed the error message if a lookup
     * or cast fails.
     */
    @UiThread
    public ExpertQusetionExchangeActivity_ViewBinding(final ExpertQusetionExchangeActivity target, View source) {
        this.target = target;

        // Scratch reference reused for every view that needs both a field assignment and a
        // listener.
        View view;
        // Finding and casting are split here because the uncast view is also stored and given a
        // listener; if R.id.iv_back is not under source, an IllegalStateException is thrown and
        // the later fields stay unassigned.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
        view7f090524 = view;
        // The debouncing listener drops a click that arrives before its re-enable step has run on
        // the main thread, so a fast double tap reaches onViewClicked once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through as p0, since the same handler serves all
                // eleven clickable views.
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler use the combined find-and-cast helper and are not stored in
        // this object.
        target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.over_text, "field 'overText' and method 'onViewClicked'");
        target.overText = Utils.castView(view, R.id.over_text, "field 'overText'", TextView.class);
        view7f0907db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.QTitle = Utils.findRequiredViewAsType(source, R.id.Q_title, "field 'QTitle'", TextView.class);
        target.flowLayoutLV2 = Utils.findRequiredViewAsType(source, R.id.flowLayoutLV2, "field 'flowLayoutLV2'", FlowLayout.class);
        target.contentLine = Utils.findRequiredViewAsType(source, R.id.content_line, "field 'contentLine'", RelativeLayout.class);
        target.QContent = Utils.findRequiredViewAsType(source, R.id.Q_content, "field 'QContent'", TextView.class);
        target.photoRv = Utils.findRequiredViewAsType(source, R.id.photo_rv, "field 'photoRv'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
        target.spinnerLl = Utils.findRequiredViewAsType(source, R.id.spinner_ll, "field 'spinnerLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_set_mode_voice, "field 'btnSetModeVoice' and method 'onViewClicked'");
        target.btnSetModeVoice = Utils.castView(view, R.id.btn_set_mode_voice, "field 'btnSetModeVoice'", Button.class);
        view7f0901a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard' and method 'onViewClicked'");
        target.btnSetModeKeyboard = Utils.castView(view, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard'", Button.class);
        view7f0901a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.btnPressToSpeak = Utils.findRequiredViewAsType(source, R.id.btn_press_to_speak, "field 'btnPressToSpeak'", TextView.class);
        // Even the text field gets a click listener, so taps on it also go to onViewClicked.
        view = Utils.findRequiredView(source, R.id.et_sendmessage, "field 'etSendmessage' and method 'onViewClicked'");
        target.etSendmessage = Utils.castView(view, R.id.et_sendmessage, "field 'etSendmessage'", EditText.class);
        view7f09036c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edittext_layout, "field 'edittextLayout' and method 'onViewClicked'");
        target.edittextLayout = Utils.castView(view, R.id.edittext_layout, "field 'edittextLayout'", RelativeLayout.class);
        view7f09034e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.btnFace = Utils.findRequiredViewAsType(source, R.id.btn_face, "field 'btnFace'", Button.class);
        view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onViewClicked'");
        target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", Button.class);
        view7f090197 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        view7f0901a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Though named like a relative layout, this view is cast to LinearLayout, so the layout
        // must declare it as one or the cast fails at bind time.
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lly_chat_btn_dcim, "field 'llyChatBtnDcim' and method 'onViewClicked'");
        target.llyChatBtnDcim = Utils.castView(view, R.id.lly_chat_btn_dcim, "field 'llyChatBtnDcim'", LinearLayout.class);
        view7f0906c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_chat_btn_img, "field 'llyChatBtnImg' and method 'onViewClicked'");
        target.llyChatBtnImg = Utils.castView(view, R.id.lly_chat_btn_img, "field 'llyChatBtnImg'", LinearLayout.class);
        view7f0906c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_chat_btn_file, "field 'llyChatBtnFile' and method 'onViewClicked'");
        target.llyChatBtnFile = Utils.castView(view, R.id.lly_chat_btn_file, "field 'llyChatBtnFile'", LinearLayout.class);
        view7f0906c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlyChatFile = Utils.findRequiredViewAsType(source, R.id.rly_chat_file, "field 'rlyChatFile'", LinearLayout.class);
        target.lyChatfragmentInputD = Utils.findRequiredViewAsType(source, R.id.ly_chatfragment_input_d, "field 'lyChatfragmentInputD'", LinearLayout.class);
        target.chatRv = Utils.findRequiredViewAsType(source, R.id.chat_rv, "field 'chatRv'", RecyclerView.class);
        // Last lookup; if any earlier lookup threw, this and every later field are still
        // unassigned and no listener after the failing view was attached.
        target.Rl = Utils.findRequiredViewAsType(source, R.id.Rl, "field 'Rl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpertQusetionExchangeActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so the binding counts as unbound even though the
        // activity is still reachable through the local copy.
        this.target = null;
        // Nulling every field bound in the constructor, twenty-eight in all, lets the activity
        // drop its references to the view tree.
        target.ivBack = null;
        target.modularTitle = null;
        target.topbar = null;
        target.overText = null;
        target.QTitle = null;
        target.flowLayoutLV2 = null;
        target.contentLine = null;
        target.QContent = null;
        target.photoRv = null;
        target.scrollView = null;
        target.arrow = null;
        target.spinnerLl = null;
        target.btnSetModeVoice = null;
        target.btnSetModeKeyboard = null;
        target.btnPressToSpeak = null;
        target.etSendmessage = null;
        target.edittextLayout = null;
        target.btnFace = null;
        target.btnMore = null;
        target.btnSend = null;
        target.rlBottom = null;
        target.llyChatBtnDcim = null;
        target.llyChatBtnImg = null;
        target.llyChatBtnFile = null;
        target.rlyChatFile = null;
        target.lyChatfragmentInputD = null;
        target.chatRv = null;
        target.Rl = null;
        // Removing each listener breaks the path from the view back to the activity, since every
        // anonymous listener captured target; this relies on all eleven view fields having been
        // set by a constructor that completed.
        view7f090524.setOnClickListener(null);
        view7f090524 = null;
        view7f0907db.setOnClickListener(null);
        view7f0907db = null;
        view7f0901a9.setOnClickListener(null);
        view7f0901a9 = null;
        view7f0901a8.setOnClickListener(null);
        view7f0901a8 = null;
        view7f09036c.setOnClickListener(null);
        view7f09036c = null;
        view7f09034e.setOnClickListener(null);
        view7f09034e = null;
        view7f090197.setOnClickListener(null);
        view7f090197 = null;
        view7f0901a7.setOnClickListener(null);
        view7f0901a7 = null;
        view7f0906c7.setOnClickListener(null);
        view7f0906c7 = null;
        view7f0906c9.setOnClickListener(null);
        view7f0906c9 = null;
        view7f0906c8.setOnClickListener(null);
        view7f0906c8 = null;
    }
}
