/*
 * Measures the menu children to the content's height and sums their widths into menuWidth. It lays
 * them just past the content's right edge, or left of it when leftSwipe is false, so scrolling by
 * menuWidth reveals them. onInterceptTouchEvent takes over a gesture once it moves horizontally
 * past the touch slop; onTouchEvent then drags within the menu range and snaps on release.
 * viewCache is static, shared by all instances, and cleared in closeMenu and onDetachedFromWindow.
 */
package com.fendaren.yominote.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.fendaren.yominote.R;

/**
 * List item whose first child is the content and whose other children are menu buttons, shown by
 * swiping the content aside. Only one menu is open at a time: the open one is kept in a static
 * cache, and opening or touching another item closes it.
 */
public class SwipeMenuLayout extends ViewGroup {
    private static SwipeMenuLayout viewCache;

    /**
     * These are only defaults; the constructor overwrites all four flags from the layout
     * attributes.
     */
    private boolean ios = true;
    private boolean leftSwipe = true;
    private boolean overlay;
    private boolean swipeEnable = true;

    private final int touchSlop;
    private int menuWidth;
    private float downX, lastX;
    private boolean swiping;
    // in ios mode the touch that closes another item's menu does nothing else
    private boolean blocked;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout);
        ios = typedArray.getBoolean(R.styleable.SwipeMenuLayout_ios, true);
        leftSwipe = typedArray.getBoolean(R.styleable.SwipeMenuLayout_leftSwipe, true);
        overlay = typedArray.getBoolean(R.styleable.SwipeMenuLayout_overlay, false);
        swipeEnable = typedArray.getBoolean(R.styleable.SwipeMenuLayout_swipeEnable, true);
        typedArray.recycle();
    }

    public static SwipeMenuLayout getViewCache() {
        return viewCache;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public void closeMenu() {
        moveTo(0);
        if (viewCache == this) {
            viewCache = null;
        }
    }

    private void openMenu() {
        if (viewCache != null && viewCache != this) {
            viewCache.closeMenu();
        }
        moveTo(leftSwipe ? menuWidth : -menuWidth);
        viewCache = this;
    }

    private void moveTo(int x) {
        // scrollTo moves every child; in overlay mode a translationX of the same amount cancels
        // that move for the content alone.
        scrollTo(x, 0);
        if (overlay && getChildCount() > 0) {
            // the content stays in place and the menu slides over it
            getChildAt(0).setTranslationX(x);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        menuWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (i == 0) {
                // The content's measured height becomes the exact height of every menu button, so
                // if the content is GONE the buttons get height 0.
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                height = child.getMeasuredHeight();
            } else {
                // Buttons take their own layout width with no limit from the parent; buttons of 80
                // and 120 px give a menuWidth of 200.
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, child.getLayoutParams().width),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                menuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(resolveSize(getChildCount() > 0 ? getChildAt(0).getMeasuredWidth() : 0, widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // With leftSwipe the buttons start at the content's right edge. Otherwise they run from
        // -menuWidth up to 0.
        int left = leftSwipe ? getMeasuredWidth() : -menuWidth;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (i == 0) {
                child.layout(0, 0, getMeasuredWidth(), child.getMeasuredHeight());
            } else {
                child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // lastX is updated only in onTouchEvent, so the first move handled there covers
                // the whole distance since the down event.
                downX = lastX = ev.getX();
                swiping = false;
                blocked = false;
                // In ios mode, returning true claims the whole gesture, and onTouchEvent swallows
                // it because blocked is set.
                if (viewCache != null && viewCache != this) {
                    viewCache.closeMenu();
                    blocked = ios;
                }
                return blocked;
            case MotionEvent.ACTION_MOVE:
                swiping = swipeEnable && Math.abs(ev.getX() - downX) > touchSlop;
                return swiping;
            case MotionEvent.ACTION_UP:
                // a tap on the content of the open item closes its menu
                if (viewCache == this && (leftSwipe ? ev.getX() < getWidth() - Math.abs(getScrollX()) : ev.getX() > Math.abs(getScrollX()))) {
                    // With leftSwipe, a width of 400 and the menu open at scroll 200, the content
                    // is visible for x below 200; a tap there closes the menu, while a tap on a
                    // button passes through to it.
                    closeMenu();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (blocked) return true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (swipeEnable) {
                    // Moving the finger left raises the scroll, clamped to [0, menuWidth], or to
                    // [-menuWidth, 0] for right swipes. With menuWidth 200 at scroll 150, an 80 px
                    // move left gives 230, which is kept at 200.
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    moveTo(leftSwipe ? Math.max(0, Math.min(menuWidth, x)) : Math.min(0, Math.max(-menuWidth, x)));
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Uses integer half of menuWidth: with 200, a release past 100 opens and anything
                // up to 100 closes. A cancel is treated like a release.
                if (Math.abs(getScrollX()) > menuWidth / 2) {
                    openMenu();
                } else {
                    closeMenu();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the static reference so the cache never holds a detached view.
        if (viewCache == this) {
            viewCache = null;
        }
        super.onDetachedFromWindow();
    }
}
