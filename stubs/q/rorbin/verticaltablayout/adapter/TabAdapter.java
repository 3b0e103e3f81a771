// Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout): supplies a vertical tab layout's
// tabs: how many, and each tab's badge, icon, title and background drawable.
package q.rorbin.verticaltablayout.adapter;

import q.rorbin.verticaltablayout.widget.ITabView;

public interface TabAdapter {
    int getCount();

    ITabView.TabBadge getBadge(int position);

    ITabView.TabIcon getIcon(int position);

    ITabView.TabTitle getTitle(int position);

    /** A drawable resource (a selector reacting to the checked state), or 0. */
    int getBackground(int position);
}
