/*
 * A GridLayoutManager that only forwards its constructor arguments; PhotoFragment uses it for a
 * four-column vertical grid.
 */
package com.selrevo.local.activity.addimages;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 放在滚动布局里的网格：RecyclerView 设为 wrap_content 时按全部条目的高度测量，条目全部显示。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
