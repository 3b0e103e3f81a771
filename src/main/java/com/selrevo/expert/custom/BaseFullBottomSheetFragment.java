/*
 * Bottom-sheet dialog fragment that, each time it starts, sizes its sheet to the screen height
 * minus topOffset, sets the peek height to that same value, and expands the sheet.
 */
package com.selrevo.expert.custom;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 底部弹窗：显示时面板高度为屏幕高度减去顶部偏移（setTopOffset，默认0即全屏），并直接完全展开。
 * getBehavior在显示之前为null。
 */
public class BaseFullBottomSheetFragment extends BottomSheetDialogFragment {

    private BottomSheetBehavior<View> behavior;
    /**
     * Must be set before the dialog starts, because a change only takes effect at the next
     * onStart.
     */
    private int topOffset;

    /**
     * 面板上方留出的高度，px
     */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Only a BottomSheetDialog has the design_bottom_sheet container; in any other case
        // nothing changes and behavior stays null.
        if (dialog instanceof BottomSheetDialog) {
            View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // Example: a 2000 px screen with topOffset 200 gives an 1800 px sheet, and the
                // peek height equals it, so even the collapsed state shows the whole sheet.
                int height = getResources().getDisplayMetrics().heightPixels - topOffset;
                ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                params.height = height;
                bottomSheet.setLayoutParams(params);
                behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setPeekHeight(height);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @Nullable
    public BottomSheetBehavior<View> getBehavior() {
        return behavior;
    }
}
