/*
 * Binds the views of the question-posting screen's layout onto the activity's fields and wires
 * three clickable views to its onViewClicked. The constructor looks up each id under a root view,
 * casts the view to the field's type and assigns it. The three clickable views are also kept in
 * private fields so that unbind can later detach their listeners. unbind must run only once, after
 * which the activity's bound fields and this object's view references are all null.
 */
package com.selrevo.expert.Activity;

import android.view.View;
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

public class ExpertUserPutQuestionsActivity_ViewBinding implements Unbinder {
    /**
     * Set once by the constructor and cleared by unbind; a null value is how unbind detects a
     * second call.
     */
    private ExpertUserPutQuestionsActivity target;

    /**
     * Kept only so unbind can remove the click listener set on this view; view7f0905e3 and
     * view7f0906c3 play the same role for their views.
     */
    private View view7f090524;
    private View view7f0905e3;
    private View view7f0906c3;

    @UiThread
    public ExpertUserPutQuestionsActivity_ViewBinding(ExpertUserPutQuestionsActivity target) {
        // Binding from an Activity uses its window's decor view as the root, so every id is
        // searched in the whole window's view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExpertUserPutQuestionsActivity_ViewBinding(final ExpertUserPutQuestionsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time if the id is absent; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", LinearLayout.class);
        view7f090524 = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same method with the clicked view, so the activity
                // has to tell them apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        target.modularTitle = Utils.findRequiredViewAsType(source, R.id.modularTitle, "field 'modularTitle'", TextView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
        target.QTitle = Utils.findRequiredViewAsType(source, R.id.Q_title, "field 'QTitle'", EditText.class);
        target.QContent = Utils.findRequiredViewAsType(source, R.id.Q_content, "field 'QContent'", EditText.class);
        target.photoRv = Utils.findRequiredViewAsType(source, R.id.photo_rv, "field 'photoRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.lable_lv1, "field 'lableLv1' and method 'onViewClicked'");
        target.lableLv1 = Utils.castView(view, R.id.lable_lv1, "field 'lableLv1'", TextView.class);
        view7f0905e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
        target.LabelLv1 = Utils.findRequiredViewAsType(source, R.id.Label_Lv1, "field 'LabelLv1'", RelativeLayout.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
        target.LabelLv2 = Utils.findRequiredViewAsType(source, R.id.Label_Lv2, "field 'LabelLv2'", RelativeLayout.class);
        target.payPriceText = Utils.findRequiredViewAsType(source, R.id.payPriceText, "field 'payPriceText'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.MaskImage = Utils.findRequiredViewAsType(source, R.id.MaskImage, "field 'MaskImage'", ImageView.class);
        // llfoot has no field on the activity; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.llfoot, "method 'onViewClicked'");
        view7f0906c3 = view;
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
        ExpertUserPutQuestionsActivity target = this.target;
        // A second unbind fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the activity's references to its views lets them be released even if the
        // activity object is still reachable.
        target.ivBack = null;
        target.modularTitle = null;
        target.topbar = null;
        target.QTitle = null;
        target.QContent = null;
        target.photoRv = null;
        target.lableLv1 = null;
        target.arrow = null;
        target.LabelLv1 = null;
        target.flowLayout = null;
        target.LabelLv2 = null;
        target.payPriceText = null;
        target.scrollView = null;
        target.MaskImage = null;

        // Each anonymous listener captured target, so removing it breaks the view-to-activity
        // reference.
        view7f090524.setOnClickListener(null);
        view7f090524 = null;
        view7f0905e3.setOnClickListener(null);
        view7f0905e3 = null;
        view7f0906c3.setOnClickListener(null);
        view7f0906c3 = null;
    }
}
