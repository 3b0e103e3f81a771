/*
 * Concrete binding for shop_info_details. A static table maps 22 view ids to slots 1 through 22,
 * and mapBindings gathers them, with the root in slot 0, into a 23-slot array in one pass over the
 * view tree. The private constructor then casts each slot into the parent's fields. The single
 * variable, Data, can be set through setVariable or setData and is only stored. executeBindings
 * clears the dirty flags without writing to any view, so assigning a view model does not change
 * any view by itself.
 */
package com.selrevo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selrevo.R;
import com.selrevo.customView.MyViewPage;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.viewModel.ShopInfoViewModle;
import com.selrevo.shoppingMall.custom.CustomScrollView;
import com.flyco.tablayout.CommonTabLayout;

public class ShopInfoDetailsBindingImpl extends ShopInfoDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow this table. For example, back_btn at 3 becomes backBtn and shop_head
        // at 8 becomes shopHead in the constructor. Slot 0, the root, has no entry here because it
        // is addressed by position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.selrevo.R.id.bgRl, 1);
        sViewsWithIds.put(com.selrevo.R.id.iv_back, 2);
        sViewsWithIds.put(com.selrevo.R.id.back_btn, 3);
        sViewsWithIds.put(com.selrevo.R.id.SearchRl, 4);
        sViewsWithIds.put(com.selrevo.R.id.search_icon, 5);
        sViewsWithIds.put(com.selrevo.R.id.et_search, 6);
        sViewsWithIds.put(com.selrevo.R.id.shop_cl, 7);
        sViewsWithIds.put(com.selrevo.R.id.shop_head, 8);
        sViewsWithIds.put(com.selrevo.R.id.shopName, 9);
        sViewsWithIds.put(com.selrevo.R.id.icon_shop_location, 10);
        sViewsWithIds.put(com.selrevo.R.id.location_name, 11);
        sViewsWithIds.put(com.selrevo.R.id.service_count, 12);
        sViewsWithIds.put(com.selrevo.R.id.textRl, 13);
        sViewsWithIds.put(com.selrevo.R.id.text02, 14);
        sViewsWithIds.put(com.selrevo.R.id.shop_introduction, 15);
        sViewsWithIds.put(com.selrevo.R.id.container, 16);
        sViewsWithIds.put(com.selrevo.R.id.tablayout_holder, 17);
        sViewsWithIds.put(com.selrevo.R.id.vp_fragment, 18);
        sViewsWithIds.put(com.selrevo.R.id.rl_service, 19);
        sViewsWithIds.put(com.selrevo.R.id.text, 20);
        sViewsWithIds.put(com.selrevo.R.id.view12, 21);
        sViewsWithIds.put(com.selrevo.R.id.service_rv, 22);
    }

    public ShopInfoDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots: the root in slot 0 plus the 22 views in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ShopInfoDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's parameter order, not slot order.
        // scrollView receives slot 0, so the root must be a CustomScrollView or this cast throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.selrevo.shoppingMall.custom.CustomScrollView) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.selrevo.expert.custom.CustomRoundAngleImageView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (com.flyco.tablayout.CommonTabLayout) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.view.View) bindings[21]
            , (com.selrevo.customView.MyViewPage) bindings[18]
            );
        // Clearing the root's tag, then storing this binding on root through setRootTag, lets a
        // later bind on the same view return this instance.
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1, the layout-wide flag in the mapping below. A full invalidation
                // therefore marks the binding dirty without setting the Data flag 0x1.
                mDirtyFlags = 0x2L;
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
        // variable id of Data
        if (1 == variableId) {
            setData((com.selrevo.local.viewModel.ShopInfoViewModle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.selrevo.local.viewModel.ShopInfoViewModle Data) {
        // Only stores the value. It sets no dirty flag and requests no rebind, so
        // hasPendingBindings is unaffected.
        this.mData = Data;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock that invalidateAll also takes. A
        // concurrent invalidation either lands before the copy or stays pending for the next pass.
        // The copy is not read afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes 0, so field changes
        // never trigger a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Data
        flag 1 (0x2L): null
    flag mapping end*/
}
