/*
 * Declares int IDs of mipmap resources, loaded as drawables by the platform or by code.
 */
package com.fendaren.yominote;

public final class R$mipmap {
  public static final int ewm = 2131558400;

  /**
   * ic_launcher (2131558401) and icon_launcher (2131558403) are separate resources despite the
   * similar names.
   */
  public static final int ic_launcher = 2131558401;

  public static final int ic_launcher_round = 2131558402;

  public static final int icon_launcher = 2131558403;

  /**
   * The private constructor keeps this class a namespace.
   */
  private R$mipmap() {}
}
