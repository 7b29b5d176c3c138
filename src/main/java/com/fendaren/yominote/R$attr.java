/*
 * Declares int IDs of custom XML attributes; R$styleable repeats these exact numbers inside its
 * attribute arrays, so each ID here can also be reached by position through a matching index
 * constant.
 */
package com.fendaren.yominote;

public final class R$attr {
  /**
   * 2130969178 is entry 0 of R$styleable.SwipeMenuLayout, the slot that SwipeMenuLayout_ios = 0
   * selects.
   */
  public static final int ios = 2130969178;

  /**
   * 2130969295 is entry 1 of R$styleable.SwipeMenuLayout, read through SwipeMenuLayout_leftSwipe =
   * 1.
   */
  public static final int leftSwipe = 2130969295;

  /**
   * 2130969451 is entry 2 of R$styleable.SwipeMenuLayout, read through SwipeMenuLayout_overlay =
   * 2.
   */
  public static final int overlay = 2130969451;

  /**
   * 2130969610 is entry 0 of R$styleable.SettingView, matched by SettingView_setting_content = 0;
   * the next four IDs, 2130969611 to 2130969614, fill entries 1 to 4 in the same order.
   */
  public static final int setting_content = 2130969610;

  public static final int setting_content_color = 2130969611;

  public static final int setting_enter_tag = 2130969612;

  public static final int setting_title = 2130969613;

  public static final int setting_title_color = 2130969614;

  /**
   * 2130969629 is the last entry, index 5, of R$styleable.SettingView, matched by
   * SettingView_show_mode = 5.
   */
  public static final int show_mode = 2130969629;

  /**
   * 2130969748 is entry 3 of R$styleable.SwipeMenuLayout, read through SwipeMenuLayout_swipeEnable
   * = 3.
   */
  public static final int swipeEnable = 2130969748;

  /**
   * The private constructor keeps this a constant holder only.
   */
  private R$attr() {}
}
