/*
 * A RecyclerView that, when a drag is mostly vertical, tells its parent to stop intercepting the
 * gesture, so a horizontally swiping parent does not take vertical scrolls. On ACTION_DOWN it
 * records the touch point, and each ACTION_MOVE compares the travel since that point on both axes.
 * ACTION_UP and ACTION_CANCEL hand interception back to the parent. Every event then goes on to
 * the normal RecyclerView dispatch.
 */
package com.selrevo.LiveShow.Custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MyVpRecyclerView extends RecyclerView {

    public MyVpRecyclerView(Context context) {
        super(context);
    }

    public MyVpRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVpRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * The pixel position of the last down or up event, truncated to int. Every move in a gesture
     * is measured against it.
     */
    private int xLast, yLast;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // These logs run before the overwrite, so they show the point recorded at the
                // previous gesture's end.
                Log.d("MyVpRv","xLastDown:"+xLast);
                Log.d("MyVpRv","yLastDown:"+yLast);
                xLast = (int) ev.getX();
                yLast = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int curXMove = (int) ev.getX();
                int curYMove = (int) ev.getY();
                Log.d("MyVpRv","curXMove:"+curXMove);
                Log.d("MyVpRv","curYMove:"+curYMove);

                // Travel is measured from the down point rather than from the previous move. For
                // example, a down at (100,200) followed by moves at (130,210) and then (105,260)
                // gives dx 30, dy 10 first and dx 5, dy 60 second.
                int xDiffMove = curXMove-xLast;
                int yDiffMove = curYMove-yLast;

                int xAbsDiffMove = Math.abs(xDiffMove);
                int yAbsDiffMove = Math.abs(yDiffMove);
                Log.d("MyVpRv","xDiffMove:"+xDiffMove);
                Log.d("MyVpRv","yDiffMove:"+yDiffMove);
                // The parent may still intercept only when horizontal travel is at least the
                // vertical travel.
                // Example: dx 20, dy 5 or dx 20, dy -5 leaves the parent free; dx 5, dy 20 blocks
                // it until the gesture ends.
                if (yAbsDiffMove <= xAbsDiffMove) {
                    // 水平方向
                } else {
                    // 禁止父容器拦截触摸事件
                    Log.d("MyVpRv","requestDisallowInterceptTouchEvent");
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting on both up and cancel means the next gesture starts with the parent
                // allowed to intercept again.
                getParent().requestDisallowInterceptTouchEvent(false);
                xLast = (int) ev.getX();
                yLast = (int) ev.getY();
                Log.d("MyVpRv","xLastUp:"+xLast);
                Log.d("MyVpRv","yLastUp:"+yLast);
                break;
        }
        // The event always reaches the RecyclerView, so its own scrolling still happens, and its
        // result is returned.
        return super.dispatchTouchEvent(ev);
    }

}
