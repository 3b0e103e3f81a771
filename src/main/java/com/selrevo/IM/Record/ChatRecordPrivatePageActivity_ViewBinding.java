/*
 * Looks up the private chat-record page's views under a root view, stores them in the activity's
 * fields and routes clicks to its onViewClicked. Three views are clickable: the back button, the
 * chat-record row and the complaints view. The complaints view gets a listener but is stored in no
 * activity field. The one-argument constructor roots the lookups at the window's decor view, so
 * the layout must already be set. unbind nulls the fields, detaches the listeners and may run only
 * once.
 */
package com.selrevo.IM.Record;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.expert.custom.CustomRoundAngleImageView;

public class ChatRecordPrivatePageActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; null after unbind, which makes a repeated unbind throw.
     */
    private ChatRecordPrivatePageActivity target;

    /**
     * Clickable views kept for unbind, assigned in order as the back button, the chat-record row
     * and the complaints view.
     */
    private View view2131297572;
    private View view2131296294;
    private View view2131296869;

    @UiThread
    public ChatRecordPrivatePageActivity_ViewBinding(ChatRecordPrivatePageActivity target) {
        // The decor view is the window's root, so every view in the activity's layout can be found
        // from it once the layout exists.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatRecordPrivatePageActivity_ViewBinding(final ChatRecordPrivatePageActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks the id; the description string goes into that error's
        // message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
        view2131297572 = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
        target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CustomRoundAngleImageView.class);
        target.showName = Utils.findRequiredViewAsType(source, R.id.showName, "field 'showName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ChatRecord, "field 'ChatRecord' and method 'onViewClicked'");
        target.ChatRecord = Utils.castView(view, R.id.ChatRecord, "field 'ChatRecord'", RelativeLayout.class);
        view2131296294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a listener is attached here, because the activity declares no field for the
        // complaints view.
        view = Utils.findRequiredView(source, R.id.complaints, "method 'onViewClicked'");
        view2131296869 = view;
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
        ChatRecordPrivatePageActivity target = this.target;
        // Guards against clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.modularTitle = null;
        target.topbar = null;
        target.headImg = null;
        target.showName = null;
        target.ChatRecord = null;

        // Detaches all three listeners, including the one on the complaints view, whose only
        // reference is held here.
        view2131297572.setOnClickListener(null);
        view2131297572 = null;
        view2131296294.setOnClickListener(null);
        view2131296294 = null;
        view2131296869.setOnClickListener(null);
        view2131296869 = null;
    }
}
