/*
 * Concrete binding for acticity_register that finds the layout's views once and hands them to the
 * abstract parent. A static table maps the 13 view ids to array slots. mapBindings fills a 14-slot
 * array in one pass over the view tree, and the private constructor casts each slot to its field
 * type. The layout declares no variables or observed fields, so executeBindings only takes and
 * clears the dirty flags without writing to any view.
 */
package com.selrevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selrevo.R;
import com.selrevo.customView.TimerButton;

public class ActicityRegisterBindingImpl extends ActicityRegisterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is the root, which has no entry
        // here, so indexes run 1 to 13. For example, btn_register_yes at 12 becomes btnRegisterYes
        // in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selrevo.R.id.login_r, 1);
        sViewsWithIds.put(com.selrevo.R.id.imv_login_icon, 2);
        sViewsWithIds.put(com.selrevo.R.id.tv_login_appname, 3);
        sViewsWithIds.put(com.selrevo.R.id.login_l, 4);
        sViewsWithIds.put(com.selrevo.R.id.ed_register_input_phone, 5);
        sViewsWithIds.put(com.selrevo.R.id.ed_register_input_verify, 6);
        sViewsWithIds.put(com.selrevo.R.id.tb_register_btn_getverify, 7);
        sViewsWithIds.put(com.selrevo.R.id.ed_register_input_pw, 8);
        sViewsWithIds.put(com.selrevo.R.id.cb_protocol, 9);
        sViewsWithIds.put(com.selrevo.R.id.tv_protocol, 10);
        sViewsWithIds.put(com.selrevo.R.id.tv_statement, 11);
        sViewsWithIds.put(com.selrevo.R.id.btn_register_yes, 12);
        sViewsWithIds.put(com.selrevo.R.id.tv_registered_back, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActicityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root in slot 0 plus the 13 views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActicityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the parent that no observable fields are tracked, which matches
        // onFieldChange always returning false. The casts follow the parent constructor's
        // parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.selrevo.customView.TimerButton) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            );
        // Slot 0 is the root LinearLayout. Clearing its tag, then tagging root with this binding
        // through setRootTag, lets a later bind on the same view find this instance.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is flag 0, the only flag in the mapping below. Any nonzero value makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes 0, so no field change
        // ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the same lock that invalidateAll uses. A
        // concurrent invalidation is then either taken by this pass or left pending for the next
        // one. With nothing bound, the copy is not read afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
