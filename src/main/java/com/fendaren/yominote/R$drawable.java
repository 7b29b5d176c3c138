/*
 * Declares int IDs of drawable resources, which ContextCompat.getDrawable, setImageResource or
 * setBackgroundResource turn into images. Several names here also appear in R$id with other
 * values, so the class a constant comes from decides what it refers to.
 */
package com.fendaren.yominote;

/**
 * Numbered names such as bg_note (2131230849) and bg_note1 (2131230850) are separate constants;
 * the digit is part of the name, so each image is chosen by naming its own field.
 */
public final class R$drawable {
  public static final int arrow_right_black = 2131230806;

  public static final int ben = 2131230809;

  public static final int bg_banner_indicator = 2131230810;

  public static final int bg_box_connect = 2131230811;

  public static final int bg_box_dialog_edt = 2131230812;

  public static final int bg_box_notebook_cancel_btn = 2131230813;

  public static final int bg_box_radius_10_alpha = 2131230814;

  public static final int bg_box_radius_10_bottom_white = 2131230815;

  public static final int bg_box_radius_10_gray = 2131230816;

  public static final int bg_box_radius_10_stroke = 2131230817;

  public static final int bg_box_radius_10_theme = 2131230818;

  public static final int bg_box_radius_10_top_white = 2131230819;

  public static final int bg_box_radius_10_white = 2131230820;

  public static final int bg_box_radius_14_5 = 2131230821;

  public static final int bg_box_radius_15 = 2131230822;

  public static final int bg_box_radius_15_top_white_stroke = 2131230823;

  public static final int bg_box_radius_17_top_white = 2131230824;

  public static final int bg_box_radius_20_bottom_white = 2131230825;

  public static final int bg_box_radius_20_top_white = 2131230826;

  public static final int bg_box_radius_20_white = 2131230827;

  public static final int bg_box_radius_21_5 = 2131230828;

  public static final int bg_box_radius_28 = 2131230829;

  public static final int bg_box_radius_5 = 2131230830;

  public static final int bg_box_radius_5_f9f9f9f9 = 2131230831;

  public static final int bg_box_write_menu = 2131230832;

  public static final int bg_free_top = 2131230833;

  public static final int bg_home_bjfl1 = 2131230834;

  public static final int bg_home_bjfl2 = 2131230835;

  public static final int bg_home_box = 2131230836;

  public static final int bg_home_box2 = 2131230837;

  public static final int bg_home_item_style1 = 2131230838;

  public static final int bg_home_item_style2 = 2131230839;

  public static final int bg_home_rcqd1 = 2131230840;

  public static final int bg_home_rcqd2 = 2131230841;

  public static final int bg_home_whole = 2131230842;

  public static final int bg_input_box = 2131230843;

  public static final int bg_login_input = 2131230844;

  public static final int bg_mine = 2131230845;

  public static final int bg_mine_top = 2131230846;

  public static final int bg_mine_top1 = 2131230847;

  public static final int bg_no_img = 2131230848;

  public static final int bg_note = 2131230849;

  public static final int bg_note1 = 2131230850;

  public static final int bg_note_lianjie = 2131230851;

  public static final int bg_notebook_cover_create_bt = 2131230852;

  public static final int bg_pen_stroke = 2131230853;

  public static final int bg_share = 2131230854;

  public static final int bg_share2 = 2131230855;

  public static final int bg_share3 = 2131230856;

  public static final int bg_share4 = 2131230857;

  public static final int bg_splash_top = 2131230858;

  public static final int bg_store_order_number = 2131230859;

  public static final int bg_thumb_process = 2131230860;

  public static final int bg_top_gradient_bottom_gay = 2131230861;

  public static final int bg_top_gradient_bottom_white = 2131230862;

  public static final int bg_type_1 = 2131230863;

  public static final int bg_type_2 = 2131230864;

  public static final int bg_type_3 = 2131230865;

  public static final int bg_vip_top = 2131230866;

  public static final int btn_free = 2131230871;

  /**
   * R$id.btn_login shares this name but holds 2131296419; only this field, 2131230872, names a
   * drawable.
   */
  public static final int btn_login = 2131230872;

  public static final int btn_splash = 2131230877;

  public static final int btn_vip = 2131230878;

  public static final int checkbox_login = 2131230882;

  public static final int checkbox_pwd = 2131230883;

  public static final int cjbj = 2131230884;

  public static final int degnji = 2131230887;

  public static final int di = 2131230893;

  public static final int divider_create_orders = 2131230894;

  public static final int example_pager = 2131230895;

  public static final int fenshu = 2131230898;

  /**
   * These two launcher drawables are distinct from R$mipmap.ic_launcher (2131558401), which lives
   * in another resource class.
   */
  public static final int ic_launcher_background = 2131230901;

  public static final int ic_launcher_foreground = 2131230902;

  public static final int icon_about = 2131230910;

  public static final int icon_account = 2131230911;

  public static final int icon_add = 2131230912;

  public static final int icon_add_shadow = 2131230913;

  public static final int icon_arrow_down = 2131230914;

  public static final int icon_back_home = 2131230915;

  public static final int icon_calendar = 2131230916;

  public static final int icon_close = 2131230917;

  public static final int icon_detailed = 2131230918;

  public static final int icon_dir = 2131230919;

  public static final int icon_dir_child = 2131230920;

  public static final int icon_dir_parent = 2131230921;

  public static final int icon_dir_type_note = 2131230922;

  public static final int icon_download = 2131230923;

  public static final int icon_earphone = 2131230924;

  public static final int icon_folder = 2131230925;

  public static final int icon_gift = 2131230926;

  /**
   * Plain and _dark variants, such as icon_grid (2131230927) and icon_grid_dark (2131230928), are
   * independent IDs; switching look means choosing the other field.
   */
  public static final int icon_grid = 2131230927;

  public static final int icon_grid_dark = 2131230928;

  public static final int icon_help = 2131230929;

  /**
   * The _nor and _pre pairs, here 2131230930 and 2131230931, are two separate images, so a
   * selected state swaps one constant for the other.
   */
  public static final int icon_home_nor = 2131230930;

  public static final int icon_home_pre = 2131230931;

  public static final int icon_horizontal = 2131230932;

  public static final int icon_horizontal_dark = 2131230933;

  public static final int icon_list = 2131230934;

  public static final int icon_list_dark = 2131230935;

  public static final int icon_menu = 2131230936;

  public static final int icon_menu_grey = 2131230937;

  public static final int icon_mine_nor = 2131230938;

  public static final int icon_mine_phone = 2131230939;

  public static final int icon_mine_pre = 2131230940;

  public static final int icon_new_dir = 2131230941;

  public static final int icon_news = 2131230942;

  /**
   * icon_note_collect and icon_note_collect_on hold 2131230943 and 2131230944; each state has its
   * own ID.
   */
  public static final int icon_note_collect = 2131230943;

  public static final int icon_note_collect_on = 2131230944;

  public static final int icon_note_delete = 2131230945;

  public static final int icon_open = 2131230946;

  public static final int icon_order_number_add = 2131230947;

  public static final int icon_order_number_red = 2131230948;

  public static final int icon_pen = 2131230949;

  public static final int icon_phone = 2131230950;

  public static final int icon_pull_down_arrow = 2131230951;

  public static final int icon_round_add = 2131230952;

  public static final int icon_search = 2131230953;

  public static final int icon_search_shadow = 2131230954;

  public static final int icon_setting = 2131230955;

  public static final int icon_shopping_cart = 2131230956;

  public static final int icon_sort = 2131230957;

  public static final int icon_spinner_arrow = 2131230958;

  public static final int icon_store = 2131230959;

  /**
   * Each store navigation icon has a separate _on ID, for example 2131230960 and 2131230961 for
   * history.
   */
  public static final int icon_store_nav_history = 2131230960;

  public static final int icon_store_nav_history_on = 2131230961;

  public static final int icon_store_nav_product = 2131230962;

  public static final int icon_store_nav_product_on = 2131230963;

  public static final int icon_super_note_all = 2131230964;

  public static final int icon_super_note_collect = 2131230965;

  public static final int icon_super_note_dustbin = 2131230966;

  public static final int icon_super_note_item = 2131230967;

  public static final int icon_template = 2131230968;

  public static final int icon_user = 2131230969;

  public static final int icon_vip = 2131230970;

  public static final int img_alarm_clock1 = 2131230971;

  public static final int img_alarm_clock2 = 2131230972;

  public static final int img_ben1 = 2131230973;

  public static final int img_ben2 = 2131230974;

  public static final int img_ben3 = 2131230975;

  public static final int img_book_add = 2131230976;

  public static final int img_close_eye = 2131230977;

  public static final int img_close_x = 2131230978;

  public static final int img_detailed = 2131230979;

  public static final int img_detailed_add = 2131230980;

  public static final int img_detailed_dui = 2131230981;

  public static final int img_detailed_dui1 = 2131230982;

  public static final int img_detailed_dui2 = 2131230983;

  public static final int img_detailed_et1 = 2131230984;

  public static final int img_detailed_et2 = 2131230985;

  public static final int img_dir_more_fun_bg = 2131230986;

  public static final int img_font1 = 2131230987;

  public static final int img_font2 = 2131230988;

  public static final int img_free_dui = 2131230989;

  public static final int img_free_help = 2131230990;

  public static final int img_free_maozi = 2131230991;

  public static final int img_free_tip = 2131230992;

  public static final int img_home_item = 2131230993;

  public static final int img_home_round1 = 2131230994;

  public static final int img_home_round2 = 2131230995;

  /**
   * R$id.img_label has the same name but holds 2131296709; this drawable is 2131230996.
   */
  public static final int img_label = 2131230996;

  /**
   * img_left and img_left_left (2131230997, 2131230998) also exist in R$id as 2131296710 and
   * 2131296711, and only these values name images.
   */
  public static final int img_left = 2131230997;

  public static final int img_left_left = 2131230998;

  public static final int img_login_line = 2131230999;

  public static final int img_login_logo = 2131231000;

  public static final int img_mine_right = 2131231001;

  /**
   * R$id.img_more holds 2131296715; this drawable field holds 2131231002.
   */
  public static final int img_more = 2131231002;

  public static final int img_more1 = 2131231003;

  public static final int img_more2 = 2131231004;

  public static final int img_more_dir = 2131231005;

  public static final int img_more_fenshu = 2131231006;

  public static final int img_more_reminder = 2131231007;

  public static final int img_more_tag = 2131231008;

  public static final int img_next_page = 2131231009;

  public static final int img_no_page = 2131231010;

  public static final int img_none_book = 2131231011;

  public static final int img_note_back = 2131231012;

  public static final int img_note_download = 2131231013;

  public static final int img_note_green_dot = 2131231014;

  public static final int img_note_page_thumb = 2131231015;

  public static final int img_note_pen = 2131231016;

  public static final int img_note_pen1 = 2131231017;

  public static final int img_note_pen2 = 2131231018;

  public static final int img_note_pen_attr = 2131231019;

  public static final int img_note_playback = 2131231020;

  public static final int img_note_status1 = 2131231021;

  public static final int img_note_status2 = 2131231022;

  public static final int img_notebook_cover_example = 2131231023;

  public static final int img_notebook_detail_empty = 2131231024;

  public static final int img_open_eye = 2131231025;

  /**
   * The off and on caliber images are separate IDs, 2131231026 and 2131231027.
   */
  public static final int img_pen_caliber_off = 2131231026;

  public static final int img_pen_caliber_on = 2131231027;

  /**
   * img_play_off (2131231028) and img_play_on (2131231029) are two images, one field per state.
   */
  public static final int img_play_off = 2131231028;

  public static final int img_play_on = 2131231029;

  /**
   * img_right and img_right_right (2131231030, 2131231032) share names with R$id fields 2131296726
   * and 2131296736, which refer to something else.
   */
  public static final int img_right = 2131231030;

  public static final int img_right_jt = 2131231031;

  public static final int img_right_right = 2131231032;

  public static final int img_save_note = 2131231033;

  public static final int img_schedule_add = 2131231034;

  public static final int img_schedule_biao = 2131231035;

  public static final int img_schedule_label = 2131231036;

  public static final int img_schedule_search = 2131231037;

  public static final int img_schedule_search2 = 2131231038;

  /**
   * R$id.img_search holds 2131296738; this drawable is 2131231039.
   */
  public static final int img_search = 2131231039;

  public static final int img_search_label = 2131231040;

  public static final int img_shuxian = 2131231041;

  public static final int img_speed_bg = 2131231042;

  public static final int img_splash = 2131231043;

  public static final int img_square = 2131231044;

  public static final int img_store_banner1 = 2131231045;

  public static final int img_super_note_search = 2131231046;

  public static final int img_type_file = 2131231047;

  public static final int img_type_label = 2131231048;

  public static final int img_type_menu = 2131231049;

  public static final int img_type_select = 2131231050;

  public static final int img_type_window = 2131231051;

  public static final int img_type_yuan = 2131231052;

  public static final int img_vip_1 = 2131231053;

  public static final int img_vip_2 = 2131231054;

  public static final int img_vip_3 = 2131231055;

  public static final int img_vip_help = 2131231056;

  public static final int img_vip_maozi = 2131231057;

  public static final int img_vip_tip = 2131231058;

  public static final int img_women = 2131231059;

  /**
   * The pen state off and on images are separate IDs, 2131231060 and 2131231061.
   */
  public static final int img_write_pen_state_off = 2131231060;

  public static final int img_write_pen_state_on = 2131231061;

  public static final int img_xia_jt = 2131231062;

  public static final int kaoshitixing = 2131231077;

  public static final int lianjie = 2131231078;

  public static final int mbqd = 2131231097;

  public static final int mima = 2131231098;

  public static final int mubiao = 2131231109;

  public static final int pengyouquan = 2131231123;

  /**
   * ps_ic_placeholder (2131231158) and ps_image_placeholder (2131231168) are different drawables
   * despite the similar names.
   */
  public static final int ps_ic_placeholder = 2131231158;

  public static final int ps_image_placeholder = 2131231168;

  public static final int qq = 2131231186;

  public static final int ripple_back_arrow = 2131231187;

  public static final int ripple_comm = 2131231188;

  public static final int ripple_comm_round_13 = 2131231189;

  public static final int ripple_comm_round_40 = 2131231190;

  public static final int ripple_home_add_btn = 2131231191;

  public static final int selector_note_page = 2131231193;

  public static final int shape_bg_home_white = 2131231194;

  public static final int shape_buy_btn = 2131231195;

  public static final int shape_divider_setting = 2131231196;

  public static final int shape_home_scroll_bg = 2131231197;

  public static final int shape_note_pen_change_bg = 2131231198;

  public static final int shape_note_pen_change_on_bg = 2131231199;

  public static final int shape_notebook_bind_bg = 2131231200;

  public static final int shape_notebook_unbind_bg = 2131231201;

  public static final int shape_store_action_bar_bg = 2131231202;

  public static final int shouji = 2131231203;

  public static final int weixin = 2131231210;

  public static final int wenjiajia = 2131231211;

  public static final int yanzhengma = 2131231212;

  public static final int yaoqingmaguanli = 2131231213;

  public static final int yuedu = 2131231214;

  public static final int yuedua = 2131231215;

  public static final int zhanghao = 2131231216;

  public static final int znsxbj = 2131231217;

  /**
   * The private constructor keeps this class a constant holder only.
   */
  private R$drawable() {}
}
