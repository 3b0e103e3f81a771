// Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout): a tab of a vertical tab layout, a
// view that is checked while its tab is selected.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class TabView extends FrameLayout implements Checkable, ITabView {

    public TabView(Context context) {
        super(context);
    }
}
