/*
 * Looks up the chat-record search screen's views under a root view and fills the activity's
 * fields. Six of those views send clicks to the activity's onViewClicked: back, clear text,
 * cancel, picture/video, file and the search echo row. The one-argument constructor roots lookups
 * at the window's decor view, so the activity's layout must be set first. unbind nulls all fields
 * and detaches the six listeners, and throws if called a second time.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;

public class ChatRecordSearchActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the views; null after unbind.
     */
    private ChatRecordSearchActivity target;

    /**
     * The six clickable views, kept so unbind can remove their listeners; assigned in order as
     * back, clear text, cancel, picture/video, file and the search echo row.
     */
    private View view2131297572;
    private View view2131296796;
    private View view2131296714;
    private View view2131296305;
    private View view2131296304;
    private View view2131298893;

    @UiThread
    public ChatRecordSearchActivity_ViewBinding(ChatRecordSearchActivity target) {
        // Delegates with the decor view as root, so the required lookups succeed only once the
        // layout is inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatRecordSearchActivity_ViewBinding(final ChatRecordSearchActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the layout lacks the id, and the description string appears in that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", LinearLayout.class);
        view2131297572 = view;
        // Debouncing drops rapid repeat taps; onViewClicked tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modular_title, "field 'modularTitle'", TextView.class);
        target.seachIcon = Utils.findRequiredViewAsType(source, R.id.seach_icon, "field 'seachIcon'", ImageView.class);
        // The search box is bound without a click listener; the activity attaches its text watcher
        // and keyboard action listener itself.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.clear_text, "field 'clearText' and method 'onViewClicked'");
        target.clearText = Utils.castView(view, R.id.clear_text, "field 'clearText'", ImageView.class);
        view2131296796 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        // The text field is bound to the view whose id is text.
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.FindPicAndVideo, "field 'FindPicAndVideo' and method 'onViewClicked'");
        target.FindPicAndVideo = Utils.castView(view, R.id.FindPicAndVideo, "field 'FindPicAndVideo'", TextView.class);
        view2131296305 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.FindFile, "field 'FindFile' and method 'onViewClicked'");
        target.FindFile = Utils.castView(view, R.id.FindFile, "field 'FindFile'", TextView.class);
        view2131296304 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        target.tvSearchClick = Utils.findRequiredViewAsType(source, R.id.tv_Search_click, "field 'tvSearchClick'", TextView.class);
        // The echo row is bound both as a field, so the watcher can show and hide it, and as a
        // click source that starts a search.
        view = Utils.findRequiredView(source, R.id.rl_search_click, "field 'rlSearchClick' and method 'onViewClicked'");
        target.rlSearchClick = Utils.castView(view, R.id.rl_search_click, "field 'rlSearchClick'", RelativeLayout.class);
        view2131298893 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // headRl is the block the watcher hides while text is present.
        target.headRl = Utils.findRequiredViewAsType(source, R.id.headRl, "field 'headRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatRecordSearchActivity target = this.target;
        // Second unbind calls are rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set in the constructor, fifteen in all.
        target.ivBack = null;
        target.modularTitle = null;
        target.seachIcon = null;
        target.etSearch = null;
        target.clearText = null;
        target.rlSrarchEdittext = null;
        target.cancel = null;
        target.searchRl = null;
        target.text = null;
        target.FindPicAndVideo = null;
        target.FindFile = null;
        target.iv1 = null;
        target.tvSearchClick = null;
        target.rlSearchClick = null;
        target.headRl = null;

        // Clears the listeners on all six kept views before dropping the references.
        view2131297572.setOnClickListener(null);
        view2131297572 = null;
        view2131296796.setOnClickListener(null);
        view2131296796 = null;
        view2131296714.setOnClickListener(null);
        view2131296714 = null;
        view2131296305.setOnClickListener(null);
        view2131296305 = null;
        view2131296304.setOnClickListener(null);
        view2131296304 = null;
        view2131298893.setOnClickListener(null);
        view2131298893 = null;
    }
}
