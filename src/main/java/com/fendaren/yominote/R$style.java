/*
 * Declares int IDs of style and theme resources, passed to setTheme or dialog constructors.
 */
package com.fendaren.yominote;

public final class R$style {
  /**
   * BottomSheetDialog (2131886356) and bottomSheetStyleWrapper (2131887117) are different styles.
   */
  public static final int BottomSheetDialog = 2131886356;

  public static final int Theme_Transparent = 2131886668;

  public static final int Theme_YomiNote = 2131886669;

  public static final int bottomSheetStyleWrapper = 2131887117;

  /**
   * The private constructor keeps this class a namespace.
   */
  private R$style() {}
}
