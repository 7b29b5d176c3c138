/*
 * Paints an indicator item as a plain rectangle, using the bounds and paint supplied by
 * ItemDrawer.
 */
package app.indicator;

import android.graphics.Canvas;

import app.options.IndicatorOptions;

public final class RectDrawer extends ItemDrawer {

  public RectDrawer(IndicatorOptions indicatorOptions) {
    super(indicatorOptions);
  }

  @Override
  protected void drawItem(Canvas canvas) {
    canvas.drawRect(getRectF(), getPaint());
  }
}
