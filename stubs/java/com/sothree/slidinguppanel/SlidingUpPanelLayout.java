/*
 * Stand-in for SlidingUpPanelLayout (com.sothree.slidinguppanel:library); the served 3.4.0 is built on the old
 * support library and can't run beside AndroidX. First child: the main content; second child: the panel, of which
 * 68 dp show at the bottom when collapsed. Dragging the panel moves it, a tap on the collapsed panel expands it;
 * listeners hear the slide offset (0 collapsed .. 1 expanded) and state changes.
 */
package com.sothree.slidinguppanel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps a slide offset from 0 (collapsed) to 1 (expanded) and places the second child's top from
 * it, collapsedTop minus offset times slideRange. A vertical drag that starts on the panel moves
 * it, and on release a 300 ms animation settles it at either end, chosen by release velocity or by
 * the offset's side of 0.5. Listeners hear every offset and state change.
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * This stub has only three states; the library's PanelState also has ANCHORED and HIDDEN.
     */
    public enum PanelState {
        EXPANDED, COLLAPSED, DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> panelSlideListeners = new CopyOnWriteArrayList<>();
    private final int touchSlop;
    private final int panelHeight;
    private PanelState slideState = PanelState.COLLAPSED;
    /** 0 collapsed, 1 expanded. */
    private float slideOffset;
    private ValueAnimator animator;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private float downOffset;
    private boolean dragging;

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The collapsed height is fixed at 68 dp and the attributes are ignored. The library also
        // defaults to 68 dp, but it reads umanoPanelHeight from the layout attributes.
        panelHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 68,
                context.getResources().getDisplayMetrics());
    }

    // ------------------------------------------------------------------ public API

    public void addPanelSlideListener(PanelSlideListener listener) {
        panelSlideListeners.add(listener);
    }

    // ------------------------------------------------------------------ layout

    private View getMainView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View getSlideableView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        View main = getMainView();
        if (main != null) {
            main.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - panelHeight), MeasureSpec.EXACTLY));
        }
        View panel = getSlideableView();
        if (panel != null) {
            LayoutParams lp = panel.getLayoutParams();
            int spec;
            if (lp.height == LayoutParams.WRAP_CONTENT) {
                spec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST);
            } else if (lp.height == LayoutParams.MATCH_PARENT) {
                spec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
            } else {
                spec = MeasureSpec.makeMeasureSpec(Math.min(lp.height, innerHeight), MeasureSpec.EXACTLY);
            }
            panel.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), spec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View main = getMainView();
        if (main != null) {
            main.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + main.getMeasuredWidth(),
                    getPaddingTop() + main.getMeasuredHeight());
        }
        View panel = getSlideableView();
        if (panel != null) {
            int top = panelTopFor(slideOffset);
            panel.layout(getPaddingLeft(), top, getPaddingLeft() + panel.getMeasuredWidth(),
                    top + panel.getMeasuredHeight());
        }
    }

    private int collapsedTop() {
        return getMeasuredHeight() - getPaddingBottom() - panelHeight;
    }

    private int slideRange() {
        View panel = getSlideableView();
        return panel == null ? 0 : Math.max(0, panel.getMeasuredHeight() - panelHeight);
    }

    private int panelTopFor(float offset) {
        return collapsedTop() - (int) (offset * slideRange());
    }

    /**
     * This only moves the panel. The library also dims the main content with its fade colour as
     * the panel rises, which this stub never draws.
     */
    private void applyOffset(float offset) {
        slideOffset = offset;
        View panel = getSlideableView();
        if (panel != null) {
            panel.offsetTopAndBottom(panelTopFor(offset) - panel.getTop());
            for (PanelSlideListener listener : panelSlideListeners) {
                listener.onPanelSlide(panel, offset);
            }
        }
        invalidate();
    }

    private void setPanelStateInternal(PanelState state) {
        if (slideState == state) {
            return;
        }
        PanelState previous = slideState;
        slideState = state;
        requestLayout();
        for (PanelSlideListener listener : panelSlideListeners) {
            listener.onPanelStateChanged(getSlideableView(), previous, state);
        }
    }

    private void animateTo(float target, PanelState finalState) {
        if (animator != null) {
            animator.cancel();
        }
        setPanelStateInternal(PanelState.DRAGGING);
        animator = ValueAnimator.ofFloat(slideOffset, target);
        animator.setDuration(300);
        animator.addUpdateListener(a -> applyOffset((Float) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled) {
                    applyOffset(target);
                    setPanelStateInternal(finalState);
                }
            }
        });
        animator.start();
    }

    // ------------------------------------------------------------------ touch

    /** Whether the point (in this layout's coordinates) lies on the view, a visible descendant of this layout. */
    private boolean isUnder(View view, float x, float y) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        offsetDescendantRectToMyCoords(view, rect);
        return rect.contains((int) x, (int) y);
    }

    private boolean touchStartsOnHandle(float x, float y) {
        return isUnder(getSlideableView(), x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downX = ev.getX();
                downY = ev.getY();
                downOffset = slideOffset;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx) && touchStartsOnHandle(downX, downY)) {
                    View scrollable = findScrollable(getSlideableView(), downX, downY);
                    // When expanded, content that can still scroll up keeps the downward drag.
                    if (slideState == PanelState.EXPANDED && scrollable != null
                            && (dy < 0 || scrollable.canScrollVertically(-1))) {
                        return false;
                    }
                    startDrag(ev);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    private View findScrollable(View view, float x, float y) {
        if (view == null || !isUnder(view, x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findScrollable(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.canScrollVertically(1) || view.canScrollVertically(-1) ? view : null;
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        downY = ev.getY();
        downOffset = slideOffset;
        if (animator != null) {
            animator.cancel();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.clear();
        setPanelStateInternal(PanelState.DRAGGING);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downOffset = slideOffset;
                dragging = false;
                return touchStartsOnHandle(downX, downY);
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (Math.abs(ev.getY() - downY) > touchSlop && touchStartsOnHandle(downX, downY)) {
                        startDrag(ev);
                    } else {
                        return true;
                    }
                }
                velocityTracker.addMovement(ev);
                int range = slideRange();
                float offset = range == 0 ? downOffset : downOffset + (downY - ev.getY()) / range;
                applyOffset(Math.max(0f, Math.min(1f, offset)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    boolean expand = velocity < -1000 || (velocity <= 1000 && slideOffset >= 0.5f);
                    animateTo(expand ? 1f : 0f, expand ? PanelState.EXPANDED : PanelState.COLLAPSED);
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && touchStartsOnHandle(downX, downY)) {
                    // A tap expands the collapsed panel.
                    if (slideState != PanelState.EXPANDED) {
                        animateTo(1f, PanelState.EXPANDED);
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
