/*
 * A banner that holds a pager and a bottom-centred row of indicator dots. setPages installs an
 * adapter that, when looping, reports the item count times 500 pages and jumps to the middle, so
 * the user can swipe either way for a long time. Every raw pager position is reduced modulo the
 * item count before it reaches the dots, the page holders, the click callback or outside
 * listeners. Autoplay works through loopTask on a main-thread handler, which advances one page and
 * reposts itself while playing. Touch, attach and detach only cancel or repost that task. start
 * does nothing until setPages has supplied more than one item.
 */
package com.selrevo.customView.mz_Banner;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selrevo.customView.mz_Banner.holder.MZHolderCreator;
import com.selrevo.customView.mz_Banner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：setPages设置数据和页面，start开始自动轮播（默认3秒一页，可循环时首尾相接），
 * 手指按住时暂停。底部居中显示页码指示点。
 * 点击回调和addPageChangeListener收到的位置都是数据里的真实下标。
 */
public class MZBannerView<T> extends RelativeLayout {

    /** How many rounds of the data the looping pager holds. */
    private static final int LOOP_ROUNDS = 500;

    private final CustomViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final List<ImageView> indicators = new ArrayList<>();
    private final List<ViewPager.OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Never null: setPages swaps a null argument for an empty list. The item count used everywhere
     * is read live from this list.
     */
    private List<T> datas = new ArrayList<>();
    private MZHolderCreator holderCreator;
    private BannerPageClickListener bannerPageClickListener;
    private int unselectedRes;
    private int selectedRes;
    private boolean indicatorVisible = true;
    private boolean canLoop = true;
    /**
     * Milliseconds between automatic page turns. It is read at each post, so a new value applies
     * from the next scheduled step.
     */
    private int delayedTime = 3000;
    /**
     * Set only in start and cleared only in stop. Touch release and reattach repost the task only
     * while it is true.
     */
    private boolean playing;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            // Stops the chain when stop has run or the data has dropped to one item or none, since
            // the task is then not reposted.
            if (playing && getRealCount() > 1) {
                // When looping, this walks forward through the repeated pages. Without looping,
                // ViewPager clamps the index, so the last page stays shown.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                handler.postDelayed(this, delayedTime);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new CustomViewPager(context);
        // Added before the indicator row, so RelativeLayout draws the dots on top of the pages.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(indicatorContainer, params);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Iterates over a copy so a listener can add another listener during the callback
                // without a ConcurrentModificationException.
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(pageChangeListeners)) {
                    l.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = toRealPosition(position);
                // The dots are updated before outside listeners run, so they already see the new
                // selection.
                updateIndicators(real);
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(pageChangeListeners)) {
                    l.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener l : new ArrayList<>(pageChangeListeners)) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * 设置数据和页面创建器，回到第一页
     */
    public void setPages(List<T> datas, MZHolderCreator mzHolderCreator) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
        this.holderCreator = mzHolderCreator;
        // A fresh adapter makes the pager rebuild its page count and all pages for the new data.
        viewPager.setAdapter(new BannerPagerAdapter());
        int start = 0;
        if (isLooping()) {
            // Example: with 4 items the adapter has 2000 pages and the start is 4 × 250 = 1000.
            // Because 1000 % 4 is 0, the first item shows with about 1000 pages on each side.
            start = getRealCount() * (LOOP_ROUNDS / 2);
        }
        viewPager.setCurrentItem(start, false);
        // Built after the jump, so the selected dot matches the page now shown.
        buildIndicators();
    }

    public void start() {
        // Clearing first keeps at most one loopTask pending when start is called again.
        stop();
        if (getRealCount() > 1) {
            playing = true;
            handler.postDelayed(loopTask, delayedTime);
        }
    }

    private void stop() {
        playing = false;
        handler.removeCallbacks(loopTask);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        // Before any setPages call this only stores the flag. Afterwards it rebuilds the pager and
        // returns to the first item.
        if (holderCreator != null) {
            setPages(datas, holderCreator);
        }
    }

    /**
     * 自动翻页的间隔，毫秒
     */
    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        // Applies at once, whatever the item count. The next setPages re-applies the rule that
        // hides the row for one item or none.
        indicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 指示点图片：未选中、选中
     */
    public void setIndicatorRes(int unselectedRes, int selectedRes) {
        this.unselectedRes = unselectedRes;
        this.selectedRes = selectedRes;
        // Refreshes the dots right away, so this can be called before or after setPages.
        updateIndicators(toRealPosition(viewPager.getCurrentItem()));
    }

    /**
     * 指示点区域的内边距，单位dp
     */
    public void setIndicatorPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        indicatorContainer.setPadding(dpToPx(paddingLeft), dpToPx(paddingTop), dpToPx(paddingRight), dpToPx(paddingBottom));
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListeners.add(listener);
    }

    public void setBannerPageClickListener(BannerPageClickListener bannerPageClickListener) {
        this.bannerPageClickListener = bannerPageClickListener;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public static int dpToPx(int dp) {
        // Uses system display metrics, not the view's context. For example, 3dp at density 3 gives
        // 9.5, which truncates to 9.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Holding a finger on the banner pauses it; lifting the finger resumes it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the pending step is cancelled. playing stays true, so lifting the finger
                // resumes.
                handler.removeCallbacks(loopTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (playing) {
                    // Removing before posting keeps a single pending task and restarts the full
                    // delay from the release.
                    handler.removeCallbacks(loopTask);
                    handler.postDelayed(loopTask, delayedTime);
                }
                break;
        }
        // The event still reaches the pager, so swiping works while autoplay is paused.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops pending steps while off screen. playing is kept, so onAttachedToWindow can resume
        // them.
        handler.removeCallbacks(loopTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            handler.removeCallbacks(loopTask);
            handler.postDelayed(loopTask, delayedTime);
        }
    }

    private int getRealCount() {
        return datas.size();
    }

    private boolean isLooping() {
        return canLoop && getRealCount() > 1;
    }

    private int toRealPosition(int position) {
        int count = getRealCount();
        // Example: raw position 1002 with 4 items maps to item 2. With no items it returns 0
        // instead of dividing by zero.
        return count == 0 ? 0 : position % count;
    }

    private void buildIndicators() {
        indicatorContainer.removeAllViews();
        indicators.clear();
        int margin = dpToPx(3);
        for (int i = 0; i < getRealCount(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            indicatorContainer.addView(dot, params);
            indicators.add(dot);
        }
        // The row is hidden when indicatorVisible is false or there is at most one item.
        indicatorContainer.setVisibility(indicatorVisible && getRealCount() > 1 ? VISIBLE : GONE);
        updateIndicators(toRealPosition(viewPager.getCurrentItem()));
    }

    private void updateIndicators(int realPosition) {
        for (int i = 0; i < indicators.size(); i++) {
            // A real position outside the list marks no dot as selected.
            int res = i == realPosition ? selectedRes : unselectedRes;
            // A resource id of 0 means none has been set, so the dot is left unchanged rather than
            // given an image.
            if (res != 0) {
                indicators.get(i).setImageResource(res);
            }
        }
    }

    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Without looping, or with one item or none, there is exactly one page per item.
            return isLooping() ? getRealCount() * LOOP_ROUNDS : getRealCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int real = toRealPosition(position);
            // A new holder and view are made every time a page is instantiated. Views are not
            // reused after destroyItem removes them.
            MZViewHolder<T> holder = holderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), real, datas.get(real));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerPageClickListener != null) {
                        // Reports the real item index captured when the page was created, not the
                        // raw pager position.
                        bannerPageClickListener.onPageClick(v, real);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
