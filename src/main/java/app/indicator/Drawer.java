/*
 * Contract for indicator renderers: measure returns the size to lay out, and draw paints onto a
 * canvas.
 */
package app.indicator;

import android.graphics.Canvas;

public interface Drawer {
  void draw(Canvas canvas);
  BaseIndicatorDrawer.ItemSize measure(int widthMeasureSpec, int heightMeasureSpec);
}
