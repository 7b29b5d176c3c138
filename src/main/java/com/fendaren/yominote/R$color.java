/*
 * Declares int IDs of colour resources. Each value names a colour entry but isn't a colour itself:
 * Resources.getColor or ContextCompat.getColor turns the ID into the ARGB int that painting
 * methods expect.
 */
package com.fendaren.yominote;

public final class R$color {
  public static final int app_ripple_theme_color = 2131099684;

  public static final int app_theme_accent_color = 2131099685;

  public static final int app_theme_color = 2131099686;

  /**
   * black holds 2131099691, not Color.BLACK; a method that takes an ARGB int would read this ID's
   * bits as a colour, so resolve it first.
   */
  public static final int black = 2131099691;

  /**
   * For example color_000000 holds 2131099710, and that number is what a setTextColor(int) call
   * would paint with unless the ID is resolved through the resources first; the hex text in the
   * name plays no part in the value.
   */
  public static final int color_000000 = 2131099710;

  public static final int color_007703 = 2131099711;

  public static final int color_008E0D = 2131099712;

  public static final int color_00BAFF = 2131099713;

  public static final int color_00D005 = 2131099714;

  public static final int color_07000C = 2131099715;

  public static final int color_078CE0 = 2131099716;

  public static final int color_1042E5 = 2131099717;

  public static final int color_111111 = 2131099718;

  public static final int color_1C1324 = 2131099719;

  public static final int color_222222 = 2131099720;

  public static final int color_231815 = 2131099721;

  public static final int color_333333 = 2131099722;

  /**
   * Names are matched exactly, case included, so color_33aaff and an upper-case spelling would be
   * different fields.
   */
  public static final int color_33aaff = 2131099723;

  public static final int color_423936 = 2131099724;

  public static final int color_424142 = 2131099725;

  public static final int color_444444 = 2131099726;

  public static final int color_555555 = 2131099727;

  public static final int color_666666 = 2131099728;

  public static final int color_6959A2 = 2131099729;

  public static final int color_6FC097 = 2131099730;

  public static final int color_708AEC = 2131099731;

  public static final int color_74239E = 2131099732;

  public static final int color_777777 = 2131099733;

  public static final int color_7C7C7C = 2131099734;

  public static final int color_7E5808 = 2131099735;

  /**
   * color_7e7e7e (2131099736) and color_7C7C7C (2131099734) are separate constants whose names
   * differ in more than case; each one is picked only by its own field.
   */
  public static final int color_7e7e7e = 2131099736;

  public static final int color_84609E = 2131099737;

  public static final int color_888888 = 2131099738;

  public static final int color_8A8A8A = 2131099739;

  public static final int color_999999 = 2131099740;

  public static final int color_9E61BE = 2131099741;

  public static final int color_A37700 = 2131099742;

  public static final int color_A92C00 = 2131099743;

  public static final int color_AB86C5 = 2131099744;

  public static final int color_B1B1B1 = 2131099745;

  public static final int color_B454E7 = 2131099746;

  public static final int color_BABABA = 2131099747;

  public static final int color_C9C9C9 = 2131099748;

  public static final int color_C9E6D8 = 2131099749;

  public static final int color_CFCFD7 = 2131099750;

  public static final int color_D7C2EC = 2131099751;

  public static final int color_DBDBDB = 2131099752;

  public static final int color_DCDCDC = 2131099753;

  public static final int color_E1E1E1 = 2131099754;

  public static final int color_E2E2E2 = 2131099755;

  public static final int color_E4EEF7 = 2131099756;

  public static final int color_EAE2F0 = 2131099757;

  public static final int color_EBEBEB = 2131099758;

  public static final int color_EDE8F2 = 2131099759;

  public static final int color_EDECF0 = 2131099760;

  public static final int color_EE2011 = 2131099761;

  public static final int color_EEEBF3 = 2131099762;

  public static final int color_F5F5F5 = 2131099763;

  public static final int color_F9FAFB = 2131099764;

  public static final int color_FAFAFC = 2131099765;

  public static final int color_FF4200 = 2131099766;

  public static final int color_FF562F = 2131099767;

  public static final int color_FFD800 = 2131099768;

  /**
   * color_FFEDE8F2 (2131099769) and color_EDE8F2 (2131099759) are two distinct IDs; the extra
   * leading pair in the name doesn't link them.
   */
  public static final int color_FFEDE8F2 = 2131099769;

  public static final int color_dddddd = 2131099770;

  public static final int color_ios_blur = 2131099771;

  public static final int color_ios_blur_accent = 2131099772;

  /**
   * The off and on shadow colours are separate IDs, 2131099773 and 2131099774, so a caller
   * toggling between them picks one field or the other.
   */
  public static final int color_notebook_card_shadow_off = 2131099773;

  public static final int color_notebook_card_shadow_on = 2131099774;

  public static final int purple_100 = 2131100354;

  public static final int purple_200 = 2131100355;

  public static final int purple_500 = 2131100356;

  public static final int purple_700 = 2131100357;

  public static final int teal_200 = 2131100376;

  public static final int teal_700 = 2131100377;

  /**
   * transparent holds 2131100383, not the 0 of Color.TRANSPARENT, so it must be resolved before it
   * is used as a colour value.
   */
  public static final int transparent = 2131100383;

  /**
   * white holds 2131100391; like every field here it is an ID for lookup, not a colour.
   */
  public static final int white = 2131100391;

  /**
   * The private constructor keeps this class a namespace for constants.
   */
  private R$color() {}
}
