/*
 * Looks up the group chat-record page's views under a root view and stores them in the activity's
 * fields. It also routes clicks on the back button, the group-name row and the chat-record row to
 * the activity's single onViewClicked handler. The one-argument constructor uses the window's
 * decor view as the root, so the content view must already be set. The two-argument constructor
 * does the lookups. unbind undoes both steps and can run only once per binding.
 */
package com.selrevo.IM.Record;

import android.view.View;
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

public class ChatRecordGroupPageActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; set to null by unbind, which is how a second unbind
     * call is detected.
     */
    private ChatRecordGroupPageActivity target;

    /**
     * Kept only so unbind can detach their click listeners; assigned in order as the back button,
     * the group-name row and the chat-record row.
     */
    private View view2131297572;
    private View view2131296314;
    private View view2131296294;

    @UiThread
    public ChatRecordGroupPageActivity_ViewBinding(ChatRecordGroupPageActivity target) {
        // Using the decor view lets any view in the activity's window be found, but only after its
        // layout has been inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatRecordGroupPageActivity_ViewBinding(final ChatRecordGroupPageActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is absent from the layout, and the description
        // string is used in that error's message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
        view2131297572 = view;
        // A debouncing listener drops rapid repeat clicks, so one tap reaches onViewClicked once;
        // the handler tells the three views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
        target.groupname = Utils.findRequiredViewAsType(source, R.id.groupname, "field 'groupname'", TextView.class);
        view = Utils.findRequiredView(source, R.id.GroupNameRl, "field 'GroupNameRl' and method 'onViewClicked'");
        target.GroupNameRl = Utils.castView(view, R.id.GroupNameRl, "field 'GroupNameRl'", RelativeLayout.class);
        view2131296314 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The textCount field is bound to the view whose id is text, so the field name and the
        // layout id differ.
        target.textCount = Utils.findRequiredViewAsType(source, R.id.text, "field 'textCount'", TextView.class);
        target.groupMember = Utils.findRequiredViewAsType(source, R.id.groupMember, "field 'groupMember'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ChatRecord, "field 'ChatRecord' and method 'onViewClicked'");
        target.ChatRecord = Utils.castView(view, R.id.ChatRecord, "field 'ChatRecord'", RelativeLayout.class);
        view2131296294 = view;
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
        ChatRecordGroupPageActivity target = this.target;
        // Rejects a second unbind rather than silently running it again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.modularTitle = null;
        target.topbar = null;
        target.groupname = null;
        target.GroupNameRl = null;
        target.textCount = null;
        target.groupMember = null;
        target.ChatRecord = null;

        // The views were kept by this binding, so their listeners can still be cleared after the
        // activity's fields are nulled.
        view2131297572.setOnClickListener(null);
        view2131297572 = null;
        view2131296314.setOnClickListener(null);
        view2131296314 = null;
        view2131296294.setOnClickListener(null);
        view2131296294 = null;
    }
}
