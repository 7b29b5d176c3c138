/*
 * Declares the int ID of one navigation graph resource.
 */
package com.fendaren.yominote;

public final class R$navigation {
  /**
   * 2131623936 is a navigation resource ID, distinct from R$id.nav_directory_xml (2131296999).
   */
  public static final int nav_directory = 2131623936;

  private R$navigation() {}
}
