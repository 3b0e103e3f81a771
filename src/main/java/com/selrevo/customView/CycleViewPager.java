/*
 * Shows a list of Info images in a ViewPager with a row of dots along the bottom, and turns pages
 * on a timer. setData copies the list, sets cycle when there are two or more images, builds a new
 * adapter and new dots, and restarts the timer. The adapter, the dots and the click positions all
 * map pages to list indexes through realIndex. A page-change listener redraws the dots on each
 * selection and, once scrolling settles on an end copy, jumps to the matching real page. The timer
 * stops on touch, on detach, and whenever cycle is false.
 */
package com.selrevo.customView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.selrevo.Entity.Info;

import java.util.ArrayList;
import java.util.List;

/**
 * 无限循环的图片轮播：多于一张时页面为[最后一张, 全部图片..., 第一张]，滑到两端的副本时无动画跳回对应的真实页，
 * 所以isCycle()为true时点击回调的position比数据下标大1。每setDelay毫秒自动翻一页，手指按住时暂停。
 */
public class CycleViewPager extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> indicators = new ArrayList<>();
    /**
     * Uses the main looper, so the timer's page changes run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<Info> infos = new ArrayList<>();
    private ImageCycleViewListener listener;
    private int unselectedRes;
    private int selectedRes;
    private int delay = 3000;
    private boolean cycle;

    /**
     * Moves one page forward and posts itself again while cycle is true. From the last real page
     * it slides onto the end copy, and the jump on idle then brings it back to page 1.
     */
    private final Runnable wheel = new Runnable() {
        @Override
        public void run() {
            if (cycle) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                handler.postDelayed(this, delay);
            }
        }
    };

    public CycleViewPager(Context context) {
        this(context, null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setGravity(Gravity.CENTER);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        indicatorLayout.setPadding(0, 0, 0, padding);
        addView(indicatorLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Waiting for idle lets the slide onto a copy finish before the silent jump. For
                // example, with 3 images, page 4 jumps to 1 and page 0 jumps to 3.
                if (state != ViewPager.SCROLL_STATE_IDLE || !cycle) {
                    return;
                }
                int position = viewPager.getCurrentItem();
                if (position == 0) {
                    viewPager.setCurrentItem(infos.size(), false);
                } else if (position == infos.size() + 1) {
                    viewPager.setCurrentItem(1, false);
                }
            }
        });
    }

    /**
     * 指示点图片：未选中、选中
     */
    public void setIndicators(int unselectedRes, int selectedRes) {
        this.unselectedRes = unselectedRes;
        this.selectedRes = selectedRes;
        updateIndicators();
    }

    /**
     * 自动翻页间隔，毫秒
     */
    public void setDelay(int delay) {
        this.delay = delay;
    }

    public boolean isCycle() {
        return cycle;
    }

    public void setData(List<Info> list, ImageCycleViewListener listener) {
        // Copies the list, so later changes to the caller's list do not change the pages; null
        // counts as an empty list.
        this.infos = list == null ? new ArrayList<Info>() : new ArrayList<>(list);
        this.listener = listener;
        // A single image is shown alone, with no copies, dots or timer; zero images give an empty
        // pager.
        cycle = infos.size() > 1;
        viewPager.setAdapter(new CyclePagerAdapter());
        // When cycling, starts on page 1, the first real image.
        viewPager.setCurrentItem(cycle ? 1 : 0, false);

        indicatorLayout.removeAllViews();
        indicators.clear();
        if (cycle) {
            int margin = (int) (3 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < infos.size(); i++) {
                ImageView dot = new ImageView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(margin, 0, margin, 0);
                indicatorLayout.addView(dot, params);
                indicators.add(dot);
            }
        }
        updateIndicators();
        restartWheel();
    }

    private void restartWheel() {
        // Removing first keeps only one pending wheel, so repeated calls do not speed up the
        // paging.
        handler.removeCallbacks(wheel);
        if (cycle) {
            handler.postDelayed(wheel, delay);
        }
    }

    /** Index in infos of the page shown. */
    private int realIndex(int pagePosition) {
        if (!cycle) {
            return pagePosition;
        }
        int n = infos.size();
        // Shifts the page down by one and wraps it into 0..n-1. With n = 3, page 0 gives 2, pages
        // 1 to 3 give 0 to 2, and page 4 gives 0; adding n keeps page 0 from going negative.
        return ((pagePosition - 1) % n + n) % n;
    }

    private void updateIndicators() {
        int current = realIndex(viewPager.getCurrentItem());
        for (int i = 0; i < indicators.size(); i++) {
            int res = i == current ? selectedRes : unselectedRes;
            // A resource of 0 means setIndicators has not been called yet, so the dot is left
            // without an image.
            if (res != 0) {
                indicators.get(i).setImageResource(res);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pauses on touch down and restarts on release or cancel; the event is still passed on, so
        // swiping keeps working.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(wheel);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            restartWheel();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(wheel);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the timer that the detach stopped.
        restartWheel();
    }

    public interface ImageCycleViewListener {
        /**
         * @param position 页面下标，isCycle()为true时为数据下标加1
         */
        void onImageClick(Info info, int position, View imageView);
    }

    private class CyclePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Two extra pages hold the last image before the first and the first image after the
            // last.
            return cycle ? infos.size() + 2 : infos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Copy pages map to their real item, so a copy and its real page show the same image.
            final Info info = infos.get(realIndex(position));
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(container.getContext()).load(info.getUrl()).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // position is the pager position; for example, with 3 images the first
                        // image reports 1 from its real page and 4 from its end copy.
                        listener.onImageClick(info, position, v);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
