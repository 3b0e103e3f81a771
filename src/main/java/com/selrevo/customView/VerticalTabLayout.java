/*
 * Builds a scrollable vertical column of QTabView tabs from a TabAdapter and tracks one selected
 * index. Tab clicks and outside setTabSelected calls go through one path. That path unchecks the
 * old tab, checks the new one, scrolls it into view and notifies every listener. Selecting the
 * current tab again sends onTabReselected instead. setTabAdapter replaces all tabs and checks the
 * first one without any callback.
 */
package com.selrevo.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.QTabView;
import q.rorbin.verticaltablayout.widget.TabView;

/**
 * 竖向标签栏：setTabAdapter按适配器建立一列标签（可上下滚动），第一个标签默认选中（不回调）。
 * 点击标签或调用setTabSelected时，选中新标签回调onTabSelected，再次选中当前标签回调onTabReselected。
 */
public class VerticalTabLayout extends ScrollView {

    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * -1 means no tab is selected, as after setting an empty or null adapter.
     */
    private int selectedPosition = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the strip stretch to the scroll view's height when the tabs are fewer than fit.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        // Reset before rebuilding, so an old index cannot point at a new tab.
        selectedPosition = -1;
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final QTabView tab = new QTabView(getContext());
            tab.setTitle(adapter.getTitle(i));
            tab.setIcon(adapter.getIcon(i));
            tab.setBadge(adapter.getBadge(i));
            tab.setBackground(adapter.getBackground(i));
            // A per-tab copy of the index, captured by this tab's click listener.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        if (count > 0) {
            selectedPosition = 0;
            // Checked directly rather than through setTabSelected, so listeners are not told about
            // the initial selection.
            getTabAt(0).setChecked(true);
        }
    }

    public void setTabSelected(int position) {
        // Out-of-range positions are ignored without any callback.
        if (position < 0 || position >= tabStrip.getChildCount()) {
            return;
        }
        TabView tab = getTabAt(position);
        if (position == selectedPosition) {
            // Listeners are iterated over a copy, so a callback can add listeners without breaking
            // the loop.
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabReselected(tab, position);
            }
            return;
        }
        if (selectedPosition >= 0) {
            getTabAt(selectedPosition).setChecked(false);
        }
        selectedPosition = position;
        tab.setChecked(true);
        // Keeps the selected tab on screen.
        requestChildRectangleOnScreen(tabStrip,
                new android.graphics.Rect(0, tab.getTop(), tab.getWidth(), tab.getBottom()), false);
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            l.onTabSelected(tab, position);
        }
    }

    private TabView getTabAt(int position) {
        // The index equals the adapter position because setTabAdapter adds the tabs in order.
        return (TabView) tabStrip.getChildAt(position);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        // No duplicate check: a listener added twice is called twice, and there is no way to
        // remove one.
        listeners.add(listener);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
