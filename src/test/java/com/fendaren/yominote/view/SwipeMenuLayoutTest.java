/*
 * Tests SwipeMenuLayout's rule that one menu is open at a time, using two inflated home-note rows
 * driven by synthetic left swipes. getViewCache holds the layout whose menu is open. A touch on a
 * different item closes that menu and clears the cache instead of opening, so the second swipe on
 * it is the one that opens. closeMenu scrolls the row back and clears the cache too.
 */
package com.fendaren.yominote.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.fendaren.yominote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipeMenuLayoutTest {
    /** One menu open at a time: a touch on another item only closes the open one; a swipe then opens it. Home's row opens by its four 64dp buttons. */
    @Test
    public void onlyOneMenuIsOpen() {
        SwipeMenuLayout first = item(), second = item();
        swipe(first);
        assertEquals(first, SwipeMenuLayout.getViewCache());
        // 64dp is converted to pixels with the display density; for example, density 1.5 gives
        // 96px.
        int px = Math.round(64 * first.getResources().getDisplayMetrics().density);
        // Children 1 to 4 are the menu buttons, and child 0 is the row's content.
        for (int i = 1; i < 5; i++) assertEquals(px, first.getChildAt(i).getWidth());
        // Fully open, the row is scrolled left by the four buttons' total width.
        assertEquals(4 * px, first.getScrollX());
        swipe(second);
        assertEquals(0, first.getScrollX());
        assertNull(SwipeMenuLayout.getViewCache());
        swipe(second);
        assertEquals(second, SwipeMenuLayout.getViewCache());
        SwipeMenuLayout.getViewCache().closeMenu();
        assertEquals(0, second.getScrollX());
        assertNull(SwipeMenuLayout.getViewCache());
    }

    private static SwipeMenuLayout item() {
        SwipeMenuLayout layout = (SwipeMenuLayout) LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_home_note, null);
        // Measuring at exactly 400px wide, then laying out, gives the children real widths;
        // otherwise they read 0.
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        layout.layout(0, 0, 400, layout.getMeasuredHeight());
        return layout;
    }

    private static void swipe(SwipeMenuLayout layout) {
        long t = SystemClock.uptimeMillis();
        // A 150px leftward drag at y 10: down at 300, moves to 250 and 150, then up at 150.
        float[] xs = {300, 250, 150, 150};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            // All events share down time t, and each is stamped 1ms after the previous one.
            MotionEvent event = MotionEvent.obtain(t, t + i, actions[i], xs[i], 10, 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
