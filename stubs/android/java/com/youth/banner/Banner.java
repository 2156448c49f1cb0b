/*
 * On start() it builds one full-size ImageView per list entry and shows only the current one. A
 * horizontal swipe moves to the next or previous image, and so does a repeating main-looper task.
 * The indicator dims every dot but the current one.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Small working replacement for Banner 1.x (served by no registry; the served 2.x has another API),
 * written from how this app calls it. {@link #start()} makes one ImageView per entry of
 * {@link #setImages(List)} (via the loader's {@code createImageView}, filled by its
 * {@code displayImage}), each described {@code "banner_image_<index>"} (its content description:
 * the tag belongs to the image loader); the current one is VISIBLE,
 * the others GONE. Clicking an image calls {@link OnBannerListener#OnBannerClick(int)} with its
 * index. A horizontal swipe shows the next / previous image; with {@code isAutoPlay(true)} and more
 * than one image, the next image comes every {@code setDelayTime} ms (default 2000) while the banner
 * is attached to a window (tests: idle the looper for a time, don't run it "to the end").
 * Style {@code 1} (circle indicator) adds a row of dots (tag {@code "banner_indicator"}) placed by
 * {@code setIndicatorGravity} (a {@link Gravity} horizontal value; 6 and the default mean center).
 */
public class Banner extends FrameLayout {
    private static final int CIRCLE_INDICATOR = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> imageViews = new ArrayList<>();
    private final List<View> dots = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private int bannerStyle = CIRCLE_INDICATOR;
    private int indicatorGravity = Gravity.CENTER_HORIZONTAL;
    private int current;
    private boolean started;
    private float downX;
    private boolean swiping;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (imageViews.size() > 1) {
                show(current + 1);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.images = imageUrls != null ? imageUrls : new ArrayList<>();
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.autoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        this.indicatorGravity = type;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** (Re)builds the images from the list and starts auto play. */
    public Banner start() {
        handler.removeCallbacks(autoPlayTask);
        removeAllViews();
        imageViews.clear();
        dots.clear();
        Context context = getContext();
        for (int i = 0; i < images.size(); i++) {
            ImageView imageView = imageLoader != null ? imageLoader.createImageView(context) : null;
            if (imageView == null) {
                imageView = new ImageView(context);
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setContentDescription("banner_image_" + i);
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(context, images.get(i), imageView);
            }
            imageViews.add(imageView);
        }
        // Only style 1 gets an indicator; any other style, including the library's number and
        // title styles, adds nothing here.
        if (bannerStyle == CIRCLE_INDICATOR && imageViews.size() > 1) {
            addIndicator(context);
        }
        current = 0;
        show(0);
        started = true;
        if (isAttachedToWindow()) {
            startAutoPlay();
        }
        return this;
    }

    private void addIndicator(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (6 * density);
        LinearLayout row = new LinearLayout(context);
        row.setTag("banner_indicator");
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < imageViews.size(); i++) {
            View dot = new View(context);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.WHITE);
            dot.setBackground(circle);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            row.addView(dot, lp);
            dots.add(dot);
        }
        int horizontal = indicatorGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal != Gravity.LEFT && horizontal != Gravity.RIGHT) {
            horizontal = Gravity.CENTER_HORIZONTAL;
        }
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | horizontal);
        lp.setMargins(0, 0, 0, (int) (10 * density));
        addView(row, lp);
    }

    private void show(int index) {
        int count = imageViews.size();
        if (count == 0) {
            return;
        }
        current = ((index % count) + count) % count;
        for (int i = 0; i < count; i++) {
            // Only the current image is visible and the switch is instant, whereas the library
            // pages its images with a sliding ViewPager.
            imageViews.get(i).setVisibility(i == current ? VISIBLE : GONE);
        }
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setAlpha(i == current ? 1f : 0.4f);
        }
    }

    private void startAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
        if (autoPlay && imageViews.size() > 1) {
            handler.postDelayed(autoPlayTask, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                swiping = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                swiping = Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                return swiping;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                // The image changes only when the finger lifts, and by exactly one step, instead
                // of following the finger as the library's pager does.
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    show(dx < 0 ? current + 1 : current - 1);
                    startAutoPlay();
                }
                swiping = false;
                return true;
            default:
                return true;
        }
    }
}
