package com.smarteist.autoimageslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.IndicatorView.draw.controller.DrawController;

/**
 * Stand-in for autoimageslider's SliderView (not served here): a small slider that shows one slide
 * of its adapter at a time, with a row of indicator dots. Run on its handler o, it moves to the
 * next slide and posts itself again after s milliseconds, so the slides cycle. A touch on the dot
 * row is kept from the slides: clicking a dot shows that slide and tells the indicator click
 * listener.
 */
public class SliderView extends FrameLayout implements Runnable {
    public Handler o = new Handler(Looper.getMainLooper());
    public int s = 2000;

    private final List<View> slides = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int current;
    private IndicatorAnimationType indicatorAnimation = IndicatorAnimationType.WORM;
    private SliderAnimations transformAnimation;
    private DrawController.ClickListener indicatorClickListener;

    public SliderView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setSliderAdapter(SliderViewAdapter adapter) {
        removeAllViews();
        slides.clear();
        current = 0;
        int count = adapter.getCount();
        for (int position = 0; position < count; position++) {
            SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(this);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            slides.add(holder.itemView);
        }
        show(0, false);
    }

    public void setIndicatorAnimation(IndicatorAnimationType animation) {
        // The type is only stored. The dots are drawn the same way for any type, without the
        // library's worm movement between dots.
        this.indicatorAnimation = animation;
        invalidate();
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        this.transformAnimation = animation;
    }

    public void setOnIndicatorClickListener(DrawController.ClickListener listener) {
        this.indicatorClickListener = listener;
    }

    /** One auto-cycle step: the next slide (after the last, the first), then the next step. */
    @Override
    public void run() {
        if (!slides.isEmpty()) {
            show((current + 1) % slides.size(), true);
        }
        o.postDelayed(this, s);
    }

    @Override
    protected void onDetachedFromWindow() {
        o.removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    private void show(int position, boolean animate) {
        current = position;
        for (int i = 0; i < slides.size(); i++) {
            View slide = slides.get(i);
            slide.setVisibility(i == position ? VISIBLE : GONE);
        }
        if (animate && transformAnimation == SliderAnimations.DEPTHTRANSFORMATION && !slides.isEmpty()) {
            // The incoming slide comes up from behind: it fades in while growing to full size.
            View slide = slides.get(position);
            slide.setAlpha(0f);
            slide.setScaleX(0.75f);
            slide.setScaleY(0.75f);
            slide.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300).start();
        }
        invalidate();
    }

    private float dotRadius() {
        return 4 * getResources().getDisplayMetrics().density;
    }

    private float dotX(int index) {
        float spacing = dotRadius() * 4;
        float rowWidth = spacing * (slides.size() - 1);
        return getWidth() / 2f - rowWidth / 2f + index * spacing;
    }

    private float dotY() {
        return getHeight() - dotRadius() * 4;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (slides.size() < 2 || indicatorAnimation == null) {
            return;
        }
        float radius = dotRadius();
        for (int i = 0; i < slides.size(); i++) {
            dotPaint.setColor(i == current ? Color.WHITE : Color.argb(128, 255, 255, 255));
            canvas.drawCircle(dotX(i), dotY(), radius, dotPaint);
        }
    }

    private boolean onDotRow(MotionEvent event) {
        return slides.size() >= 2 && Math.abs(event.getY() - dotY()) <= dotRadius() * 3;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return onDotRow(event) || super.onInterceptTouchEvent(event);
    }

    /**
     * Swipes never change the slide here. In the library, a horizontal drag pages through the
     * slides.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!onDotRow(event)) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (int i = 0; i < slides.size(); i++) {
                if (Math.abs(event.getX() - dotX(i)) <= dotRadius() * 2) {
                    show(i, true);
                    if (indicatorClickListener != null) {
                        indicatorClickListener.onIndicatorClicked(i);
                    }
                    break;
                }
            }
        }
        return true;
    }
}
