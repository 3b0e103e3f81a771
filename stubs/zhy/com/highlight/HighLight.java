// Stand-in for HighLight (zhy.com.highlight): a first-visit guide. Over the anchor view it lays a
// dark mask with a hole around a highlighted view and a tip layout placed by an OnPosCallback;
// highlights show one at a time (next() goes on to the following one, then closes the guide).
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;

public class HighLight {

    /** Where a tip layout goes: margins from the anchor's edges (a non-zero right/bottom wins). */
    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    /**
     * Places a tip layout. rectF is the highlighted view in the anchor's coordinates; rightMargin
     * and bottomMargin are the distances from its right and bottom edges to the anchor's.
     */
    public interface OnPosCallback {
        void getPos(float rightMargin, float bottomMargin, RectF rectF, MarginInfo marginInfo);
    }

    /** Draws the hole of a highlight into the mask (the paint clears). */
    public interface LightShape {
        void draw(Canvas canvas, RectF viewRect, Paint paint);
    }

    private static class Item {
        int viewId;
        int decorLayoutId;
        OnPosCallback onPosCallback;
        LightShape lightShape;
    }

    private final Context context;
    private View anchor;
    private boolean autoRemove = true;
    private HighLightInterface.OnLayoutCallback onLayoutCallback;
    private HighLightInterface.OnClickCallback clickCallback;
    private final List<Item> items = new ArrayList<>();
    private int current;
    private GuideView guideView;

    public HighLight(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            anchor = ((Activity) context).getWindow().getDecorView();
        }
    }

    /** The view the guide covers (a ViewGroup; else the window's decor view). */
    public HighLight anchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    /** true: a tap on the guide closes it (after the click callback). */
    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    /** Called once the anchor has been laid out. */
    public HighLight setOnLayoutCallback(HighLightInterface.OnLayoutCallback callback) {
        this.onLayoutCallback = callback;
        final View view = anchor;
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    onLayoutCallback.onLayouted();
                }
            });
        } else {
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    onLayoutCallback.onLayouted();
                }
            });
        }
        return this;
    }

    public HighLight setClickCallback(HighLightInterface.OnClickCallback callback) {
        this.clickCallback = callback;
        return this;
    }

    /** Adds a highlight of the anchor's view viewId, with the tip layout decorLayoutId. */
    public HighLight addHighLight(int viewId, int decorLayoutId, OnPosCallback onPosCallback, LightShape lightShape) {
        Item item = new Item();
        item.viewId = viewId;
        item.decorLayoutId = decorLayoutId;
        item.onPosCallback = onPosCallback;
        item.lightShape = lightShape;
        items.add(item);
        return this;
    }

    /** Shows the guide with its first highlight. */
    public HighLight show() {
        if (guideView != null || items.isEmpty()) {
            return this;
        }
        current = 0;
        guideView = new GuideView(context);
        container().addView(guideView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        guideView.showItem(items.get(current));
        return this;
    }

    /** Goes on to the next highlight, or closes the guide after the last. */
    public HighLight next() {
        if (guideView == null) {
            return this;
        }
        current++;
        if (current < items.size()) {
            guideView.showItem(items.get(current));
        } else {
            remove();
        }
        return this;
    }

    public HighLight remove() {
        if (guideView != null && guideView.getParent() instanceof ViewGroup) {
            ((ViewGroup) guideView.getParent()).removeView(guideView);
        }
        guideView = null;
        return this;
    }

    private ViewGroup container() {
        if (anchor instanceof ViewGroup) {
            return (ViewGroup) anchor;
        }
        return (ViewGroup) ((Activity) context).getWindow().getDecorView();
    }

    /** The dark mask with the hole and the tip layout. */
    private class GuideView extends FrameLayout {
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF viewRect = new RectF();
        private Item item;

        GuideView(Context context) {
            super(context);
            setWillNotDraw(false);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickCallback != null) {
                        clickCallback.onClick();
                    }
                    if (autoRemove) {
                        remove();
                    }
                }
            });
        }

        void showItem(Item item) {
            this.item = item;
            removeAllViews();
            ViewGroup parent = container();
            View target = parent.findViewById(item.viewId);
            viewRect.setEmpty();
            if (target != null) {
                int[] targetLocation = new int[2];
                int[] parentLocation = new int[2];
                target.getLocationInWindow(targetLocation);
                parent.getLocationInWindow(parentLocation);
                float left = targetLocation[0] - parentLocation[0];
                float top = targetLocation[1] - parentLocation[1];
                viewRect.set(left, top, left + target.getWidth(), top + target.getHeight());
            }
            View decor = LayoutInflater.from(getContext()).inflate(item.decorLayoutId, this, false);
            MarginInfo marginInfo = new MarginInfo();
            if (item.onPosCallback != null) {
                item.onPosCallback.getPos(parent.getWidth() - viewRect.right,
                        parent.getHeight() - viewRect.bottom, new RectF(viewRect), marginInfo);
            }
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            int horizontal = marginInfo.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT;
            int vertical = marginInfo.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP;
            lp.gravity = horizontal | vertical;
            lp.leftMargin = (int) marginInfo.leftMargin;
            lp.topMargin = (int) marginInfo.topMargin;
            lp.rightMargin = (int) marginInfo.rightMargin;
            lp.bottomMargin = (int) marginInfo.bottomMargin;
            addView(decor, lp);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(0xCC000000);
            if (item != null && item.lightShape != null && !viewRect.isEmpty()) {
                item.lightShape.draw(canvas, viewRect, clearPaint);
            }
            canvas.restoreToCount(layer);
        }
    }
}
