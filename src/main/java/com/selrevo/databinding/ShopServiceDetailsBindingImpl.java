/*
 * Concrete binding for shop_service_details that locates its views, hands them to
 * ShopServiceDetailsBinding and keeps a dirty-flag word guarded by synchronized(this).
 * sViewsWithIds maps view ids to slots of the array that mapBindings fills, and the constructor
 * casts those slots into the superclass fields. The constructor then calls invalidateAll, which
 * marks work pending and schedules executeBindings. executeBindings only takes and clears the
 * flags and writes nothing from mData to the views.
 */
package com.selrevo.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrevo.R;

public class ShopServiceDetailsBindingImpl extends ShopServiceDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // The ids listed here take slots 2 to 31, and slots 0 and 1 become mboundView0 and
        // mboundView1. With 32 slots in all (0 to 31), the constructor asks mapBindings for 32.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.banner_rl, 4);
        sViewsWithIds.put(R.id.local_banner, 5);
        sViewsWithIds.put(R.id.priceText, 6);
        sViewsWithIds.put(R.id.view2, 7);
        sViewsWithIds.put(R.id.introduction, 8);
        sViewsWithIds.put(R.id.view3, 9);
        sViewsWithIds.put(R.id.service_name, 10);
        sViewsWithIds.put(R.id.rl0, 11);
        sViewsWithIds.put(R.id.icon_location, 12);
        sViewsWithIds.put(R.id.location_name, 13);
        sViewsWithIds.put(R.id.call_phone_ll, 14);
        sViewsWithIds.put(R.id.view0, 15);
        sViewsWithIds.put(R.id.shop_cl, 16);
        sViewsWithIds.put(R.id.shop_head, 17);
        sViewsWithIds.put(R.id.shopName, 18);
        sViewsWithIds.put(R.id.shopLv, 19);
        sViewsWithIds.put(R.id.mratingbar, 20);
        sViewsWithIds.put(R.id.service_count, 21);
        sViewsWithIds.put(R.id.in_shop_bt, 22);
        sViewsWithIds.put(R.id.view1, 23);
        sViewsWithIds.put(R.id.tabLayoutRel, 24);
        sViewsWithIds.put(R.id.productMsg, 25);
        sViewsWithIds.put(R.id.wb_service_detail, 26);
        sViewsWithIds.put(R.id.bottomRl, 27);
        sViewsWithIds.put(R.id.come_shop_ll, 28);
        sViewsWithIds.put(R.id.come_zixun_ll, 29);
        sViewsWithIds.put(R.id.call_phone_bt, 30);
        sViewsWithIds.put(R.id.tabLayoutCll, 31);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ShopServiceDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ShopServiceDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pairs a slot with the superclass parameter at the same position. For example,
        // slot 4 (R.id.banner_rl) becomes bannerRl and slot 31 (R.id.tabLayoutCll) becomes
        // tabLayoutCll. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[8]
            , (com.selrevo.customView.mz_Banner.MZBannerView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (com.selrevo.expert.custom.MRatingBar) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.selrevo.expert.custom.CustomRoundAngleImageView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (com.selrevo.local.custom.MySwipeRefreshLayout) bindings[2]
            , (com.flyco.tablayout.CommonTabLayout) bindings[31]
            , (com.flyco.tablayout.CommonTabLayout) bindings[24]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (com.selrevo.customView.CourseIntroduceWebView) bindings[26]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on root so it can be retrieved from the view later.
        setRootTag(root);
        // Leaves a rebind pending right after construction, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1 in the mapping at the bottom of the class. Any non-zero value
                // makes hasPendingBindings return true.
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
        if (1 == variableId) {
            setData((com.selrevo.local.viewModel.ShopServiceInfoViewModle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.selrevo.local.viewModel.ShopServiceInfoViewModle Data) {
        // Stores the value for getData only; it sets no dirty flag and requests no rebind.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the same lock as invalidateAll means a concurrent
        // invalidateAll lands either before the read or after it, leaving its flag for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
