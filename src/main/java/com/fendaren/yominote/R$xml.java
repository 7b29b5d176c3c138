/*
 * Declares int IDs of XML resources, which Resources.getXml opens as a parser or which other
 * resources refer to by name.
 */
package com.fendaren.yominote;

public final class R$xml {
  public static final int backup_rules = 2132017152;

  public static final int data_extraction_rules = 2132017153;

  public static final int file_paths = 2132017154;

  /**
   * 2132017156 is an XML resource separate from the layout R$layout.fragment_home_motion
   * (2131493012).
   */
  public static final int fragment_home_motion_scene = 2132017156;

  public static final int network_security_config = 2132017158;

  /**
   * The private constructor keeps this class a namespace.
   */
  private R$xml() {}
}
