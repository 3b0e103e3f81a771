/*
 * Snaps a RecyclerView to whole pages by passing every SnapHelper query to PagerGridLayoutManager.
 * That covers which view to settle on, how far to scroll to bring its page start to the left, and
 * which page a fling should end on.
 */
package com.selrevo.customView.RvPageViewHelper;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * 配合PagerGridLayoutManager使用：拖动或快速滑动结束后停在整页的位置。
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Other layout managers get zero distance, no snap view and NO_POSITION, so they never
        // snap.
        if (layoutManager instanceof PagerGridLayoutManager) {
            // The distance depends only on the view's page, so any view on a page gives the same
            // distance.
            return ((PagerGridLayoutManager) layoutManager).getSnapOffset(layoutManager.getPosition(targetView));
        }
        return new int[]{0, 0};
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            return ((PagerGridLayoutManager) layoutManager).findSnapView();
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (layoutManager instanceof PagerGridLayoutManager) {
            return ((PagerGridLayoutManager) layoutManager).findTargetPagePosition(velocityX);
        }
        return RecyclerView.NO_POSITION;
    }
}
