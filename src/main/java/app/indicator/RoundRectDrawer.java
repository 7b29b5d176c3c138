/*
 * Paints an indicator item as a rounded rectangle. The corner radii come from the caller, and the
 * bounds and paint from ItemDrawer.
 */
package app.indicator;

import android.graphics.Canvas;

import app.options.IndicatorOptions;

public final class RoundRectDrawer extends ItemDrawer {

  public RoundRectDrawer(IndicatorOptions indicatorOptions) {
    super(indicatorOptions);
  }

  @Override
  protected void drawRoundItem(Canvas canvas, float roundX, float roundY) {
    canvas.drawRoundRect(getRectF(), roundX, roundY, getPaint());
  }
}
