/*
 * Declares one int ID for an integer resource, read through Resources.getInteger.
 */
package com.fendaren.yominote;

public final class R$integer {
  /**
   * 2131361794 is the lookup key; the integer itself comes only from the resource lookup.
   */
  public static final int anim_detention = 2131361794;

  private R$integer() {}
}
