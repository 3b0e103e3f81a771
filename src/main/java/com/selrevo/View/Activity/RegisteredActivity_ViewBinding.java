/*
 * Binds the registration screen's views into fields of a RegisteredActivity and routes clicks on
 * five of those views to its single onViewClicked method, which tells them apart by the View it
 * receives. The constructor looks up every view once and keeps the clickable views in its own
 * fields, because unbind needs them to remove the listeners after the activity's fields are
 * nulled. A binding can be released only once.
 */
package com.selrevo.View.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrevo.R;
import com.selrevo.customView.TimerButton;

public class RegisteredActivity_ViewBinding implements Unbinder {

    /**
     * Cleared in unbind; null marks a binding that has already been released.
     */
    private RegisteredActivity target;

    /**
     * Kept only so unbind can detach their listeners; three of these views (protocol, statement,
     * back) get no field on the activity at all.
     */
    private View tbRegisterBtnGetverifyView;
    private View btnRegisterYesView;
    private View tvProtocolView;
    private View tvStatementView;
    private View tvRegisteredBackView;

    @UiThread
    public RegisteredActivity_ViewBinding(RegisteredActivity registeredActivity) {
        // Uses the window's decor view as the search root, so any id in the activity's whole
        // window hierarchy can be found.
        this(registeredActivity, registeredActivity.getWindow().getDecorView());

    }

    @UiThread
    public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the field when the id is absent
        // or the view has another type, so a layout change shows up here at bind time rather than
        // as a later null.
        target.edRegisterInputPw = Utils.findRequiredViewAsType(source, R.id.ed_register_input_pw, "field 'edRegisterInputPw'", EditText.class);

        target.edRegisterInputPhone = Utils.findRequiredViewAsType(source, R.id.ed_register_input_phone, "field 'edRegisterInputPhone'", EditText.class);

        target.edRegisterInputVerify = Utils.findRequiredViewAsType(source, R.id.ed_register_input_verify, "field 'edRegisterInputVerify'", EditText.class);

        // One lookup serves both the field and the click listener, and the description names both
        // so a failure message points at each use.
        View view = Utils.findRequiredView(source, R.id.tb_register_btn_getverify, "field 'tbRegisterBtnGetverify' and method 'onViewClicked'");
        target.tbRegisterBtnGetverify = Utils.castView(view, R.id.tb_register_btn_getverify, "field 'tbRegisterBtnGetverify'", TimerButton.class);
        tbRegisterBtnGetverifyView = view;
        // A debouncing listener keeps rapid repeated taps from reaching onViewClicked more than
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_register_yes, "field 'btnRegisterYes' and method 'onViewClicked'");
        target.btnRegisterYes = Utils.castView(view, R.id.btn_register_yes, "field 'btnRegisterYes'", Button.class);
        btnRegisterYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);

        // This view is bound only for its click; the activity gets no field for it.
        view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
        tvProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_statement, "method 'onViewClicked'");
        tvStatementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_registered_back, "method 'onViewClicked'");
        tvRegisteredBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // target is nulled before the fields are cleared, so a second call throws instead of
        // touching released views.
        RegisteredActivity registeredActivity = target;
        if (registeredActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        registeredActivity.edRegisterInputPw = null;
        registeredActivity.edRegisterInputPhone = null;
        registeredActivity.edRegisterInputVerify = null;
        registeredActivity.tbRegisterBtnGetverify = null;
        registeredActivity.btnRegisterYes = null;
        registeredActivity.cbProtocol = null;

        // Listeners are removed because each one captures target; leaving them would keep the
        // activity reachable from its views.
        tbRegisterBtnGetverifyView.setOnClickListener(null);
        tbRegisterBtnGetverifyView = null;
        btnRegisterYesView.setOnClickListener(null);
        btnRegisterYesView = null;
        tvProtocolView.setOnClickListener(null);
        tvProtocolView = null;
        tvStatementView.setOnClickListener(null);
        tvStatementView = null;
        tvRegisteredBackView.setOnClickListener(null);
        tvRegisteredBackView = null;
    }
}
