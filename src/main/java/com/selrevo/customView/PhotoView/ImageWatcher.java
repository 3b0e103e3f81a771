/*
 * A full-screen viewer. show fills a fresh pager adapter with the URIs, opens at the clicked
 * thumbnail's key, makes itself visible and runs the enter animation. A tap on any page runs the
 * exit animation, which hides the view and drops the adapter when it ends. One ValueAnimator at a
 * time drives both directions: it scales and moves the pager between the thumbnail's bounds and
 * full size while fading the black background, and reports each frame and the end to the state
 * listeners. Pages are PinchImageViews filled through the Loader's callback.
 */
package com.selrevo.customView.PhotoView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selrevo.local.activity.PinchImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看大图：show时从被点的缩略图位置放大进入，左右滑动切换，双指或双击缩放，单击退出（缩回缩略图位置），
 * 长按回调OnPictureLongPressListener。图片由setLoader设置的Loader加载，失败时显示setErrorImageRes的图。
 * 放在页面布局的最上层，平时不可见。
 */
public class ImageWatcher extends FrameLayout {

    /** 进入动画结束，大图正在显示 */
    public static final int STATE_ENTER_DISPLAYING = 3;
    /** 退出动画结束，大图已隐藏 */
    public static final int STATE_EXIT_HIDING = 4;

    /**
     * Length in ms of both the enter and the exit animation.
     */
    private static final long ANIM_DURATION = 250;

    private final ViewPager viewPager;
    private final TextView indexText;
    /**
     * Listeners are only ever added, so adding the same listener twice makes it get every callback
     * twice.
     */
    private final List<OnStateChangedListener> stateChangedListeners = new ArrayList<>();
    private Loader loader;
    private int errorImageRes;
    private OnPictureLongPressListener onPictureLongPressListener;
    /**
     * Thumbnails keyed by pager index. It may be null, and then the animations use the centered
     * fallback from thumbTransform.
     */
    private SparseArray<ImageView> imageGroupList;
    /**
     * Starts empty so the counter and adapter count work before the first show.
     */
    private List<Uri> urlList = new ArrayList<>();
    /**
     * True from show until the exit starts; it stops a second exit from running.
     */
    private boolean showing;
    /**
     * The running animation, kept so that a new one can cancel it.
     */
    private ValueAnimator animator;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        // Hidden until show; the black background is faded in and out later by the animation.
        setVisibility(GONE);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexText = new TextView(context);
        indexText.setTextColor(Color.WHITE);
        indexText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(indexText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndexText();
            }
        });
        // Touches must not reach the page under the watcher while it shows.
        setClickable(true);
    }

    /**
     * 状态栏高度：页码显示在它下面（状态栏不透明时传0）
     */
    public void setTranslucentStatus(int statusBarHeight) {
        LayoutParams params = (LayoutParams) indexText.getLayoutParams();
        // Example: a 24px status bar at density 3 gives a top margin of 24 + 30 = 54px.
        params.topMargin = statusBarHeight + (int) (10 * getResources().getDisplayMetrics().density);
        indexText.setLayoutParams(params);
    }

    public void setErrorImageRes(int errorImageRes) {
        this.errorImageRes = errorImageRes;
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        this.onPictureLongPressListener = listener;
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void addOnStateChangedListener(OnStateChangedListener listener) {
        stateChangedListeners.add(listener);
    }

    /**
     * 显示大图
     *
     * @param clicked        被点击的缩略图
     * @param imageGroupList 同一组的缩略图，key为下标
     * @param urlList        大图地址，与下标对应
     */
    public void show(ImageView clicked, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        // With a null or empty URL list, nothing is shown and no state changes.
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        this.imageGroupList = imageGroupList;
        // Copied, so later changes to the caller's list do not reach the open adapter.
        this.urlList = new ArrayList<>(urlList);
        int position = 0;
        if (imageGroupList != null) {
            // The clicked thumbnail's key is its pager index; if the thumbnail is not in the
            // group, the viewer opens at 0.
            int index = imageGroupList.indexOfValue(clicked);
            if (index >= 0) {
                position = imageGroupList.keyAt(index);
            }
        }
        viewPager.setAdapter(new WatcherAdapter());
        // Clamped to the last URL in case the key lies beyond the list.
        viewPager.setCurrentItem(Math.min(position, this.urlList.size() - 1), false);
        // Sets the counter for the opening page directly; the page-change listener then follows
        // later swipes.
        updateIndexText();
        showing = true;
        setVisibility(VISIBLE);
        // Runs from the thumbnail's bounds (0) to full screen (1).
        animate(0f, 1f, STATE_ENTER_DISPLAYING);
    }

    /**
     * 退出大图（缩回当前缩略图的位置）
     */
    public void handleExitTouchResult() {
        if (!showing) {
            return;
        }
        showing = false;
        // Shrinks back to the thumbnail of the page now showing, which may not be the one that was
        // clicked.
        animate(1f, 0f, STATE_EXIT_HIDING);
    }

    private void updateIndexText() {
        int size = urlList.size();
        // A single image shows no counter; otherwise the counter is 1-based, such as 3/5.
        indexText.setVisibility(size > 1 ? VISIBLE : GONE);
        indexText.setText((viewPager.getCurrentItem() + 1) + "/" + size);
    }

    /**
     * Fades the black background and scales the pager between the current thumbnail's bounds
     * (value 0) and full screen (value 1).
     */
    private void animate(float from, float to, final int state) {
        // Listeners are removed before cancel because cancel still ends the animator, and the old
        // end handler would otherwise hide the view or notify listeners in the middle of the new
        // transition.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        // Page, URI and thumbnail are fixed when the animation starts, so every frame and the end
        // callback report the same ones even if the page changes.
        final int position = viewPager.getCurrentItem();
        final Uri uri = urlList.get(position);
        final ImageView thumb = imageGroupList == null ? null : imageGroupList.get(position);
        final float[] start = thumbTransform(thumb);
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The background is the ColorDrawable from setBackgroundColor, and its alpha runs
                // from 0 to 255 with the value.
                getBackground().setAlpha((int) (255 * value));
                indexText.setAlpha(value);
                // A linear mix: at value 0 the pager has the thumbnail's scale and offset, and at
                // 1 its own size and position. Scaling uses the default pivot, which is the view's
                // center.
                viewPager.setScaleX(start[0] + (1 - start[0]) * value);
                viewPager.setScaleY(start[1] + (1 - start[1]) * value);
                viewPager.setTranslationX(start[2] * (1 - value));
                viewPager.setTranslationY(start[3] * (1 - value));
                // Iterates over a copy, so a listener added from inside a callback does not change
                // the list being looped.
                for (OnStateChangedListener l : new ArrayList<>(stateChangedListeners)) {
                    l.onStateChangeUpdate(ImageWatcher.this, thumb, position, uri, value, state);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the exit hides the view and drops the adapter; dropping the adapter removes
                // the pages through destroyItem.
                if (state == STATE_EXIT_HIDING) {
                    setVisibility(GONE);
                    viewPager.setAdapter(null);
                }
                for (OnStateChangedListener l : new ArrayList<>(stateChangedListeners)) {
                    l.onStateChanged(ImageWatcher.this, position, uri, state);
                }
            }
        });
        animator.start();
    }

    /** {scaleX, scaleY, translationX, translationY} that shrink the pager onto the thumbnail. */
    private float[] thumbTransform(ImageView thumb) {
        // With no thumbnail, or before this view or the thumbnail has a size, the pager animates
        // from half size at the center.
        if (thumb == null || getWidth() == 0 || getHeight() == 0 || thumb.getWidth() == 0) {
            return new float[]{0.5f, 0.5f, 0f, 0f};
        }
        int[] thumbLocation = new int[2];
        int[] ownLocation = new int[2];
        thumb.getLocationInWindow(thumbLocation);
        getLocationInWindow(ownLocation);
        // Thumbnail center relative to this view, worked out from the two window positions.
        float cx = thumbLocation[0] - ownLocation[0] + thumb.getWidth() / 2f;
        float cy = thumbLocation[1] - ownLocation[1] + thumb.getHeight() / 2f;
        // Example: this view is 1080x1920 at window 0,0 and a 270x480 thumbnail sits at 100,200.
        // That gives a center of 235,440, a scale of 0.25 both ways, and offsets of 235 - 540 =
        // -305 and 440 - 960 = -520.
        return new float[]{thumb.getWidth() / (float) getWidth(), thumb.getHeight() / (float) getHeight(),
                cx - getWidth() / 2f, cy - getHeight() / 2f};
    }

    /**
     * 图片加载器
     */
    public interface Loader {
        /**
         * Reports the drawables through lc; the viewer calls it once for each page it creates.
         */
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    public interface OnStateChangedListener {
        /**
         * 进入/退出动画的每一帧，animatedValue从0到1（进入）或从1到0（退出）
         */
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri,
                                 float animatedValue, int actionTag);

        /**
         * 动画结束，actionTag为STATE_ENTER_DISPLAYING或STATE_EXIT_HIDING
         */
        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag);
    }

    private class WatcherAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Read on every call, but show installs a new adapter whenever the list is replaced.
            return urlList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is its own view, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // A new zoomable image view is created for each page and is not reused after
            // destroyItem.
            final PinchImageView imageView = new PinchImageView(container.getContext());
            final Uri uri = urlList.get(position);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A single tap anywhere on the image exits the viewer.
                    handleExitTouchResult();
                }
            });
            imageView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onPictureLongPressListener != null) {
                        onPictureLongPressListener.onPictureLongPress(imageView, uri, position);
                    }
                    // Returns true even when no listener is set, so the long press is consumed and
                    // no click follows it.
                    return true;
                }
            });
            container.addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // With no loader set, the page stays empty.
            if (loader != null) {
                loader.load(container.getContext(), uri, new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        imageView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // setErrorImageRes takes priority over the loader's error drawable; 0
                        // means no error image was set.
                        if (errorImageRes != 0) {
                            imageView.setImageResource(errorImageRes);
                        } else {
                            imageView.setImageDrawable(errorDrawable);
                        }
                    }
                });
            }
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
