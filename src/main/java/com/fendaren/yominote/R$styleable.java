/*
 * Groups custom attribute IDs into arrays, with index constants giving each attribute's position.
 * Passing an array to obtainStyledAttributes returns a TypedArray whose index i holds the value of
 * the attribute at array position i, so the index constants read the values back. The array order
 * and the index constants must stay in step.
 */
package com.fendaren.yominote;

public final class R$styleable {
  /**
   * Entries are the R$attr IDs from setting_content (2130969610) to show_mode (2130969629) in
   * ascending order; the SettingView_ index constants below point into this order.
   */
  public static final int[] SettingView = new int[] {
    2130969610, 2130969611, 2130969612, 2130969613, 2130969614, 
    2130969629
  };

  /**
   * Index 0 reads the attribute whose ID is 2130969610, the same number as R$attr.setting_content.
   */
  public static final int SettingView_setting_content = 0;

  public static final int SettingView_setting_content_color = 1;

  public static final int SettingView_setting_enter_tag = 2;

  public static final int SettingView_setting_title = 3;

  public static final int SettingView_setting_title_color = 4;

  /**
   * Index 5 is the last slot, 2130969629, which equals R$attr.show_mode; an index of 6 or more
   * would be past the end of the array.
   */
  public static final int SettingView_show_mode = 5;

  /**
   * The four IDs equal R$attr.ios, leftSwipe, overlay and swipeEnable, in that ascending order,
   * matching indices 0 to 3 below.
   */
  public static final int[] SwipeMenuLayout = new int[] { 2130969178, 2130969295, 2130969451, 2130969748 };

  /**
   * Index 0 reads 2130969178, R$attr.ios.
   */
  public static final int SwipeMenuLayout_ios = 0;

  public static final int SwipeMenuLayout_leftSwipe = 1;

  public static final int SwipeMenuLayout_overlay = 2;

  /**
   * Index 3 reads 2130969748, R$attr.swipeEnable, the last valid slot of SwipeMenuLayout.
   */
  public static final int SwipeMenuLayout_swipeEnable = 3;

  /**
   * The private constructor keeps this class a constant holder only.
   */
  private R$styleable() {}
}
