/*
 * Stateless singleton that picks the indicator drawer class from the options' style value.
 */
package app.indicator;

import app.options.IndicatorOptions;

public final class DrawerFactory {

  public static final DrawerFactory INSTANCE = new DrawerFactory();

  private DrawerFactory() {}

  public final Drawer create(IndicatorOptions indicatorOptions) {
    // Style 2 gives rectangles, style 4 rounded rectangles, and any other value circles.
    return switch (indicatorOptions.getIndicatorStyle()) {
            case 2 -> new RectDrawer(indicatorOptions);
            case 4 -> new RoundRectDrawer(indicatorOptions);
            default -> new CircleDrawer(indicatorOptions);
        };
  }
}
