// Stand-in for VerticalTabLayout (q.rorbin.verticaltablayout): the plain tab: its title text in
// the title's checked or normal colour over the background drawable (whose state follows the
// checked state).
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class QTabView extends TabView {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};

    private final TextView titleView;
    private TabTitle title = new TabTitle.Builder().build();
    private boolean checked;

    public QTabView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        titleView.setPadding(padding, padding, padding, padding);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
        applyTitle();
    }

    @Override
    public QTabView setTitle(TabTitle title) {
        if (title != null) {
            this.title = title;
        }
        applyTitle();
        return this;
    }

    /** Badges without a number show nothing. */
    @Override
    public QTabView setBadge(TabBadge badge) {
        return this;
    }

    /** The app's tabs have no icon. */
    @Override
    public QTabView setIcon(TabIcon icon) {
        // The icon is ignored in this stub. The library's QTabView draws a TabIcon's drawables
        // beside the title.
        return this;
    }

    @Override
    public QTabView setBackground(int resId) {
        if (resId != 0) {
            setBackgroundResource(resId);
        }
        return this;
    }

    private void applyTitle() {
        titleView.setText(title.getContent());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, title.getTextSize());
        titleView.setTextColor(checked ? title.getColorSelected() : title.getColorNormal());
    }

    @Override
    public void setChecked(boolean checked) {
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            applyTitle();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }
}
