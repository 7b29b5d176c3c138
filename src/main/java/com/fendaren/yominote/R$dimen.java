/*
 * Declares int IDs of dimension resources, which Resources.getDimension or getDimensionPixelSize
 * converts into lengths.
 */
package com.fendaren.yominote;

public final class R$dimen {
  /**
   * 2131165266 is an ID, not a margin in pixels; the length comes only from the resource lookup.
   */
  public static final int activity_horizontal_margin = 2131165266;

  public static final int activity_vertical_margin = 2131165267;

  /**
   * Resolve through getDimensionPixelSize to get a pixel count for the current screen density.
   */
  public static final int statusbar_view_height = 2131165768;

  private R$dimen() {}
}
