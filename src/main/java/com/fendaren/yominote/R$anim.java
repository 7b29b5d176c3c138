/*
 * Declares int IDs for animation resources, one per constant, which callers hand to Android APIs
 * that load the animation; the class itself holds no state.
 */
package com.fendaren.yominote;

public final class R$anim {
  /**
   * A static final int with a literal value is a compile-time constant, so Java copies the number
   * into every class that reads it, and a changed value reaches a reader only once that reader is
   * recompiled.
   */
  public static final int act_switch_anim_end = 2130771980;

  public static final int act_switch_anim_start = 2130771981;

  public static final int bottom_sheet_slide_in = 2130771982;

  public static final int bottom_sheet_slide_out = 2130771983;

  public static final int fragment_translucent_enter = 2130772001;

  public static final int fragment_translucent_exit = 2130772002;

  public static final int fragment_translucent_pop_enter = 2130772003;

  public static final int fragment_translucent_pop_exit = 2130772004;

  /**
   * The private constructor and the final class mean the type only groups constants and can't be
   * created or subclassed elsewhere.
   */
  private R$anim() {}
}
