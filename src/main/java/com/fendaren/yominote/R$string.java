/*
 * Declares int IDs of string resources, which getString or the int overloads of setText and
 * Toast.makeText resolve to text. Each value is a lookup key only; the text lives in the
 * resources.
 */
package com.fendaren.yominote;

public final class R$string {
  public static final int add = 2131820577;

  public static final int app_name = 2131820606;

  public static final int cancel = 2131820614;

  public static final int confirm = 2131820620;

  /**
   * The six customize_xpopup_ext_ fields, from 2131820621 to 2131820626, are separate IDs for day,
   * hours, minutes, month, seconds and year.
   */
  public static final int customize_xpopup_ext_day = 2131820621;

  public static final int customize_xpopup_ext_hours = 2131820622;

  public static final int customize_xpopup_ext_minutes = 2131820623;

  public static final int customize_xpopup_ext_month = 2131820624;

  public static final int customize_xpopup_ext_seconds = 2131820625;

  public static final int customize_xpopup_ext_year = 2131820626;

  public static final int detailed_hint1 = 2131820628;

  public static final int detailed_hint2 = 2131820629;

  public static final int detailed_hint3 = 2131820630;

  public static final int detailed_hint4 = 2131820631;

  public static final int detailed_list_label1 = 2131820632;

  public static final int detailed_list_label2 = 2131820633;

  public static final int detailed_list_title = 2131820634;

  public static final int detailed_list_title1 = 2131820635;

  public static final int home_bottom_home = 2131820642;

  public static final int home_bottom_mine = 2131820643;

  public static final int home_dialog_cjbj = 2131820644;

  public static final int home_dialog_mbqd = 2131820645;

  public static final int home_dialog_qingdan = 2131820646;

  public static final int home_dialog_znsxbj = 2131820647;

  public static final int home_menu1 = 2131820648;

  public static final int home_menu2 = 2131820649;

  public static final int home_notify = 2131820650;

  public static final int home_title = 2131820651;

  /**
   * The http_ fields from 2131820652 to 2131820662 are separate IDs; each error case selects text
   * through its own constant.
   */
  public static final int http_data_explain_error = 2131820652;

  public static final int http_loading = 2131820653;

  public static final int http_network_error = 2131820654;

  public static final int http_request_cancel = 2131820655;

  public static final int http_response_error = 2131820656;

  public static final int http_response_md5_error = 2131820657;

  public static final int http_response_null_body = 2131820658;

  public static final int http_server_error = 2131820659;

  public static final int http_server_out_time = 2131820660;

  public static final int http_token_error = 2131820661;

  public static final int http_unknown_error = 2131820662;

  /**
   * login_btn0 through login_btn8 hold 2131820669 to 2131820677, but each is an independent
   * constant; choosing one by adding an index to login_btn0 depends on this exact numbering.
   */
  public static final int login_btn0 = 2131820669;

  public static final int login_btn1 = 2131820670;

  public static final int login_btn2 = 2131820671;

  public static final int login_btn3 = 2131820672;

  public static final int login_btn4 = 2131820673;

  public static final int login_btn5 = 2131820674;

  public static final int login_btn6 = 2131820675;

  public static final int login_btn7 = 2131820676;

  public static final int login_btn8 = 2131820677;

  /**
   * login_error0 to login_error4 are five separate IDs, 2131820678 to 2131820682.
   */
  public static final int login_error0 = 2131820678;

  public static final int login_error1 = 2131820679;

  public static final int login_error2 = 2131820680;

  public static final int login_error3 = 2131820681;

  public static final int login_error4 = 2131820682;

  public static final int login_input_account = 2131820683;

  public static final int login_input_code1 = 2131820684;

  public static final int login_input_code2 = 2131820685;

  public static final int login_input_phone = 2131820686;

  public static final int login_input_pwd1 = 2131820687;

  public static final int login_input_pwd2 = 2131820688;

  public static final int login_input_pwd3 = 2131820689;

  public static final int login_qq_btn1 = 2131820690;

  public static final int login_qq_btn2 = 2131820691;

  public static final int login_qq_tip0 = 2131820692;

  public static final int login_qq_tip1 = 2131820693;

  public static final int login_qq_tip2 = 2131820694;

  public static final int login_qq_tip3 = 2131820695;

  public static final int login_register = 2131820696;

  public static final int login_tip1 = 2131820697;

  public static final int login_tip2 = 2131820698;

  public static final int login_tip3 = 2131820699;

  public static final int login_title1 = 2131820700;

  public static final int login_title2 = 2131820701;

  public static final int login_title3 = 2131820702;

  public static final int login_title4 = 2131820703;

  public static final int login_title5 = 2131820704;

  public static final int login_wechat_btn1 = 2131820705;

  public static final int login_wechat_btn2 = 2131820706;

  public static final int login_wechat_tip0 = 2131820707;

  public static final int login_wechat_tip1 = 2131820708;

  public static final int login_wechat_tip2 = 2131820709;

  public static final int login_wechat_tip3 = 2131820710;

  public static final int mine_account_menu1 = 2131820756;

  public static final int mine_account_menu2 = 2131820757;

  public static final int mine_account_menu3 = 2131820758;

  public static final int mine_account_menu4 = 2131820759;

  public static final int mine_account_menu5 = 2131820760;

  public static final int mine_account_menu6 = 2131820761;

  public static final int mine_account_menu7 = 2131820762;

  public static final int mine_account_menu8 = 2131820763;

  public static final int mine_account_menu9 = 2131820764;

  public static final int mine_account_title = 2131820765;

  public static final int mine_menu_1 = 2131820766;

  public static final int mine_menu_2 = 2131820767;

  public static final int mine_menu_3 = 2131820768;

  public static final int mine_menu_4 = 2131820769;

  public static final int mine_menu_5 = 2131820770;

  public static final int mine_menu_6 = 2131820771;

  public static final int mine_menu_7 = 2131820772;

  public static final int mine_menu_8 = 2131820773;

  public static final int mine_pwd_new1 = 2131820774;

  public static final int mine_pwd_new2 = 2131820775;

  public static final int mine_pwd_old = 2131820776;

  public static final int mine_pwd_title = 2131820777;

  /**
   * Fields follow sorted name order, so mine_setting_menu10 (2131820779) sits right after menu1
   * (2131820778) and before menu2 (2131820782); ID order doesn't follow the numeric suffix.
   */
  public static final int mine_setting_menu1 = 2131820778;

  public static final int mine_setting_menu10 = 2131820779;

  public static final int mine_setting_menu11 = 2131820780;

  public static final int mine_setting_menu12 = 2131820781;

  public static final int mine_setting_menu2 = 2131820782;

  public static final int mine_setting_menu3 = 2131820783;

  public static final int mine_setting_menu4 = 2131820784;

  public static final int mine_setting_menu5 = 2131820785;

  public static final int mine_setting_menu6 = 2131820786;

  public static final int mine_setting_menu7 = 2131820787;

  public static final int mine_setting_menu8 = 2131820788;

  public static final int mine_setting_menu9 = 2131820789;

  public static final int mine_setting_title = 2131820790;

  public static final int mine_tip_1 = 2131820791;

  public static final int mine_tip_2 = 2131820792;

  public static final int mine_tip_3 = 2131820793;

  public static final int mine_title = 2131820794;

  /**
   * mine_vip_bnt2 and mine_vip_btn1 are both exact field names, 2131820795 and 2131820796.
   */
  public static final int mine_vip_bnt2 = 2131820795;

  public static final int mine_vip_btn1 = 2131820796;

  public static final int mine_vip_tip1 = 2131820797;

  public static final int mine_vip_tip2 = 2131820798;

  public static final int note_btn1 = 2131820838;

  public static final int note_btn2 = 2131820839;

  public static final int note_content1 = 2131820840;

  public static final int note_content2 = 2131820841;

  public static final int note_pen_connect_failed = 2131820842;

  public static final int note_pen_connect_success = 2131820843;

  public static final int note_pen_disconnected = 2131820844;

  public static final int note_pen_state_connect = 2131820845;

  public static final int note_pen_state_disconnect = 2131820846;

  public static final int note_tip1 = 2131820847;

  public static final int note_tip2 = 2131820848;

  public static final int note_tip3 = 2131820849;

  public static final int note_tip4 = 2131820850;

  public static final int note_tip5 = 2131820851;

  public static final int note_title1 = 2131820852;

  public static final int note_title2 = 2131820853;

  public static final int note_title3 = 2131820854;

  public static final int schedule_title1 = 2131820937;

  public static final int schedule_title2 = 2131820938;

  public static final int setting_item_mode_text = 2131820940;

  public static final int share_pengyouquan = 2131820941;

  public static final int share_weixin = 2131820942;

  public static final int splash_bottom = 2131820943;

  public static final int submit = 2131820962;

  public static final int test = 2131820964;

  /**
   * type_label1 to type_label5 are five separate IDs, 2131820967 to 2131820971.
   */
  public static final int type_label1 = 2131820967;

  public static final int type_label2 = 2131820968;

  public static final int type_label3 = 2131820969;

  public static final int type_label4 = 2131820970;

  public static final int type_label5 = 2131820971;

  public static final int warning_ble_service_error = 2131820972;

  public static final int warning_no_permission_ble = 2131820973;

  public static final int welcome_btn = 2131820975;

  /**
   * The private constructor keeps this class a constant holder only.
   */
  private R$string() {}
}
