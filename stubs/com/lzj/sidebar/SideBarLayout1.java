// Stand-in for SideBar (com.lzj.sidebar): the same letter index as SideBarLayout, under the name
// and listener type that the city list uses.
package com.lzj.sidebar;

import android.content.Context;
import android.util.AttributeSet;

public class SideBarLayout1 extends SideBarLayout {

    public interface OnSideBarLayoutListener extends SideBarLayout.OnSideBarLayoutListener {
    }

    public SideBarLayout1(Context context) {
        super(context);
    }

    public SideBarLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBarLayout1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
