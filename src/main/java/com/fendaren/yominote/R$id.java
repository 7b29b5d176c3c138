/*
 * Declares the int IDs that layouts and code share to point at the same item. As compile-time
 * constants they can serve as case labels, for instance in a switch on View.getId(), and many
 * near-identical names here stand for different IDs.
 */
package com.fendaren.yominote;

public final class R$id {
  public static final int _order_change_number_bg = 2131296281;

  public static final int about_describe_tv = 2131296282;

  /**
   * action_fileDirectoryFragment_self (2131296330) and fileDirectoryFragment (2131296621) are
   * separate IDs; keep the mixed case exactly as written when referring to them.
   */
  public static final int action_fileDirectoryFragment_self = 2131296330;

  public static final int actions_layout = 2131296340;

  public static final int address_form_save_btn = 2131296343;

  public static final int agreement_privacy = 2131296345;

  public static final int agreement_service = 2131296346;

  public static final int app_name_tv = 2131296360;

  public static final int app_version_tv = 2131296361;

  public static final int back_btn = 2131296370;

  public static final int back_home_btn = 2131296371;

  public static final int banner_image = 2131296376;

  public static final int banner_indicator = 2131296378;

  public static final int banner_view = 2131296382;

  /**
   * blur_view (2131296390) and blur_view2 (2131296391) are two IDs; a lookup finds only the view
   * that declares the matching one.
   */
  public static final int blur_view = 2131296390;

  public static final int blur_view2 = 2131296391;

  public static final int book_add_btn = 2131296392;

  public static final int book_search_btn = 2131296393;

  public static final int bottom_buy_layout = 2131296397;

  public static final int bottom_layout = 2131296398;

  public static final int bottom_line = 2131296399;

  public static final int bottom_menu_layout = 2131296400;

  public static final int bottom_nav_bar = 2131296402;

  /**
   * btnCancel (2131296407), btn_cancel (2131296413), cancel_btn (2131296435) and tv_cancel
   * (2131297362) are four distinct IDs, so code must use the one the layout actually declares.
   */
  public static final int btnCancel = 2131296407;

  /**
   * btnConfirm (2131296409), btn_ok (2131296421), ok_btn (2131297033) and tv_confirm (2131297368)
   * likewise differ; mixing them up makes a view lookup return nothing.
   */
  public static final int btnConfirm = 2131296409;

  public static final int btn_add = 2131296411;

  public static final int btn_bottom = 2131296412;

  public static final int btn_cancel = 2131296413;

  public static final int btn_change = 2131296414;

  public static final int btn_empty_notebook_add = 2131296417;

  public static final int btn_fab = 2131296418;

  /**
   * R$drawable.btn_login has the same name but holds 2131230872; this field, 2131296419, is an ID,
   * not an image.
   */
  public static final int btn_login = 2131296419;

  public static final int btn_next_page = 2131296420;

  public static final int btn_ok = 2131296421;

  public static final int btn_previous_page = 2131296424;

  public static final int btn_register = 2131296425;

  public static final int btn_scan = 2131296426;

  public static final int btn_unbind_pen = 2131296428;

  public static final int calendar_view = 2131296433;

  public static final int cancel_btn = 2131296435;

  public static final int cb_new_pwd1 = 2131296438;

  public static final int cb_new_pwd2 = 2131296439;

  public static final int cb_old_pwd = 2131296440;

  public static final int cb_pwd = 2131296442;

  public static final int cb_pwd2 = 2131296443;

  public static final int cb_xieyi = 2131296444;

  public static final int center_line = 2131296448;

  public static final int center_line_gl = 2131296449;

  public static final int center_scroll = 2131296450;

  public static final int change_name_iv = 2131296455;

  public static final int checkbox = 2131296457;

  public static final int cl_about = 2131296468;

  public static final int cl_about_us = 2131296469;

  public static final int cl_account = 2131296470;

  public static final int cl_book = 2131296471;

  public static final int cl_bottom = 2131296472;

  public static final int cl_bottom_time = 2131296473;

  public static final int cl_calendar_view = 2131296474;

  public static final int cl_center = 2131296475;

  public static final int cl_clear = 2131296476;

  public static final int cl_cloud = 2131296477;

  public static final int cl_common = 2131296478;

  public static final int cl_gift = 2131296479;

  public static final int cl_help = 2131296480;

  public static final int cl_hide = 2131296481;

  public static final int cl_logout = 2131296482;

  public static final int cl_main = 2131296483;

  public static final int cl_name = 2131296484;

  public static final int cl_news_setting = 2131296485;

  public static final int cl_note_number = 2131296486;

  public static final int cl_organization = 2131296487;

  public static final int cl_phone = 2131296488;

  public static final int cl_pwd = 2131296489;

  public static final int cl_setting = 2131296490;

  public static final int cl_sex = 2131296491;

  public static final int cl_share = 2131296492;

  public static final int cl_store = 2131296493;

  public static final int cl_style1 = 2131296494;

  public static final int cl_style2 = 2131296495;

  public static final int cl_tips = 2131296496;

  public static final int cl_top = 2131296497;

  public static final int cl_used_days = 2131296498;

  public static final int cl_user = 2131296499;

  public static final int cl_vip = 2131296500;

  public static final int cl_wechat = 2131296501;

  public static final int close_img = 2131296508;

  public static final int color_rv = 2131296512;

  public static final int connect_btn = 2131296517;

  /**
   * container_frame_layout (2131296520) and container_framelayout (2131296521) differ only by an
   * underscore but are separate IDs.
   */
  public static final int container_frame_layout = 2131296520;

  public static final int container_framelayout = 2131296521;

  public static final int coverName = 2131296531;

  public static final int create_btn = 2131296532;

  public static final int create_orders_btn = 2131296533;

  /**
   * day, hour, min, month, second and year are separate IDs (for example day 2131296543, year
   * 2131297491), unrelated to the line_ and ll_ fields with the same words.
   */
  public static final int day = 2131296543;

  public static final int details_vp = 2131296556;

  public static final int dir_move_btn = 2131296559;

  public static final int dir_new_iv = 2131296560;

  public static final int dir_new_tv = 2131296561;

  public static final int download_btn = 2131296570;

  public static final int draw_view = 2131296580;

  public static final int edit_label_tv = 2131296588;

  public static final int edit_label_tv2 = 2131296589;

  public static final int empty_msg = 2131296592;

  public static final int empty_view = 2131296593;

  /**
   * end (2131296594) and start (2131297267) are short generic names; because they are compile-time
   * constants they can't share a case label with any other field of equal value in one switch.
   */
  public static final int end = 2131296594;

  public static final int et_account = 2131296598;

  public static final int et_code1 = 2131296599;

  public static final int et_code2 = 2131296600;

  public static final int et_content = 2131296601;

  public static final int et_input = 2131296602;

  public static final int et_name = 2131296603;

  public static final int et_new_pwd1 = 2131296604;

  public static final int et_new_pwd2 = 2131296605;

  public static final int et_old_pwd = 2131296606;

  public static final int et_phone = 2131296607;

  public static final int et_pwd = 2131296608;

  public static final int et_pwd2 = 2131296609;

  public static final int et_search = 2131296610;

  public static final int et_title = 2131296611;

  public static final int fenshu_today_layout = 2131296619;

  public static final int fenshu_yesterday_layout = 2131296620;

  /**
   * fileDirectoryFragment is an R$id value; R$navigation.nav_directory (2131623936) is a different
   * resource class with its own number.
   */
  public static final int fileDirectoryFragment = 2131296621;

  public static final int group_page = 2131296655;

  public static final int history_group = 2131296661;

  public static final int hour = 2131296667;

  public static final int icon_iv = 2131296670;

  public static final int image_card = 2131296675;

  public static final int img_about_us = 2131296681;

  public static final int img_account = 2131296682;

  public static final int img_add = 2131296683;

  public static final int img_alarm_clock = 2131296684;

  public static final int img_ben = 2131296685;

  public static final int img_bg = 2131296686;

  public static final int img_bg2 = 2131296687;

  public static final int img_biao = 2131296688;

  public static final int img_bjfl1 = 2131296689;

  public static final int img_bjfl2 = 2131296690;

  public static final int img_book = 2131296691;

  public static final int img_book_cover = 2131296692;

  public static final int img_bottom_add = 2131296693;

  public static final int img_bottom_note1 = 2131296695;

  public static final int img_close = 2131296696;

  public static final int img_content = 2131296697;

  public static final int img_cv_left = 2131296698;

  public static final int img_cv_right = 2131296699;

  public static final int img_dot1 = 2131296700;

  public static final int img_dot2 = 2131296701;

  public static final int img_download = 2131296702;

  public static final int img_duihao = 2131296703;

  public static final int img_et = 2131296704;

  public static final int img_ewm = 2131296705;

  public static final int img_gift = 2131296706;

  public static final int img_help = 2131296707;

  public static final int img_home = 2131296708;

  /**
   * img_label here is 2131296709, while R$drawable.img_label is the image 2131230996.
   */
  public static final int img_label = 2131296709;

  /**
   * img_left and img_left_left (2131296710, 2131296711) share names with drawables 2131230997 and
   * 2131230998, but these values are IDs only.
   */
  public static final int img_left = 2131296710;

  public static final int img_left_left = 2131296711;

  public static final int img_level = 2131296712;

  public static final int img_logo = 2131296713;

  public static final int img_mine = 2131296714;

  /**
   * img_more here is 2131296715; R$drawable.img_more is 2131231002.
   */
  public static final int img_more = 2131296715;

  public static final int img_note = 2131296716;

  public static final int img_note_bg = 2131296717;

  public static final int img_note_down = 2131296718;

  public static final int img_pen = 2131296719;

  public static final int img_pen1 = 2131296720;

  public static final int img_pen_stroke_bg = 2131296721;

  public static final int img_pen_stroke_describe_bg = 2131296722;

  public static final int img_phone = 2131296723;

  public static final int img_rcqd1 = 2131296724;

  public static final int img_rcqd2 = 2131296725;

  /**
   * img_right (2131296726) through img_right9 (2131296735) happen to run one apart, and
   * img_right_right follows at 2131296736, yet each is its own constant; picking one by adding an
   * offset to img_right ties the code to this exact numbering.
   */
  public static final int img_right = 2131296726;

  public static final int img_right1 = 2131296727;

  public static final int img_right2 = 2131296728;

  public static final int img_right3 = 2131296729;

  public static final int img_right4 = 2131296730;

  public static final int img_right5 = 2131296731;

  public static final int img_right6 = 2131296732;

  public static final int img_right7 = 2131296733;

  public static final int img_right8 = 2131296734;

  public static final int img_right9 = 2131296735;

  public static final int img_right_right = 2131296736;

  public static final int img_sb = 2131296737;

  /**
   * img_search here is 2131296738; the drawable of the same name is 2131231039.
   */
  public static final int img_search = 2131296738;

  public static final int img_setting = 2131296739;

  public static final int img_snb_search = 2131296740;

  public static final int img_status = 2131296741;

  public static final int img_store = 2131296742;

  public static final int img_thumbnail = 2131296743;

  public static final int img_user = 2131296745;

  public static final int img_vip = 2131296746;

  public static final int img_weixin = 2131296747;

  public static final int img_xia = 2131296748;

  /**
   * R$layout.include_title holds 2131493019 and names a layout; this 2131296750 names an ID, so
   * the two can't stand in for each other.
   */
  public static final int include_title = 2131296750;

  public static final int indicator = 2131296752;

  public static final int input_edt = 2131296755;

  public static final int item_book_bind_btn = 2131296760;

  public static final int item_book_cover = 2131296761;

  public static final int item_book_create_time = 2131296762;

  public static final int item_book_header_cover = 2131296763;

  public static final int item_book_name = 2131296764;

  public static final int item_collect_iv = 2131296765;

  public static final int item_collect_view = 2131296766;

  public static final int item_color = 2131296767;

  public static final int item_color_check = 2131296768;

  public static final int item_content = 2131296769;

  public static final int item_del_view = 2131296770;

  public static final int item_dir_open_img = 2131296771;

  public static final int item_dir_root_iv = 2131296772;

  public static final int item_dir_root_title = 2131296773;

  public static final int item_dir_tag_iv = 2131296774;

  public static final int item_dir_title = 2131296775;

  public static final int item_empty_tv = 2131296776;

  public static final int item_file_type_img = 2131296777;

  public static final int item_file_type_menu = 2131296778;

  public static final int item_file_type_name = 2131296779;

  public static final int item_folder_iv = 2131296780;

  public static final int item_folder_view = 2131296781;

  public static final int item_img = 2131296782;

  public static final int item_label_book_count_tv = 2131296783;

  public static final int item_label_iv = 2131296784;

  public static final int item_label_name_tv = 2131296785;

  public static final int item_label_tv = 2131296786;

  public static final int item_list_dialog_content = 2131296787;

  public static final int item_list_dialog_title = 2131296788;

  public static final int item_menu_btn = 2131296789;

  public static final int item_money_unit = 2131296790;

  /**
   * The capital V in item_note_content_View is part of the field name.
   */
  public static final int item_note_content_View = 2131296791;

  public static final int item_note_icon_iv = 2131296792;

  public static final int item_note_title = 2131296793;

  public static final int item_notebook_cover_iv = 2131296794;

  public static final int item_orders_state = 2131296795;

  public static final int item_page_draw_photo = 2131296796;

  public static final int item_page_draw_view = 2131296797;

  public static final int item_page_empty_bg = 2131296798;

  public static final int item_page_id_tv = 2131296799;

  public static final int item_page_shadow_view = 2131296800;

  public static final int item_pen_name = 2131296801;

  public static final int item_product_detail_img = 2131296802;

  public static final int item_product_img = 2131296803;

  public static final int item_product_mail_type = 2131296804;

  public static final int item_product_name = 2131296805;

  public static final int item_product_number = 2131296806;

  public static final int item_product_orders_number = 2131296807;

  public static final int item_product_price = 2131296808;

  public static final int item_root_separate_bg = 2131296809;

  public static final int item_root_view = 2131296810;

  public static final int item_shadow_card = 2131296811;

  public static final int item_sub_title = 2131296812;

  public static final int item_super_note_collect = 2131296813;

  public static final int item_super_note_collect_size = 2131296814;

  public static final int item_super_note_dustbin = 2131296815;

  public static final int item_super_note_dustbin_size = 2131296816;

  public static final int item_super_note_list_parent = 2131296817;

  public static final int item_super_note_menu = 2131296818;

  public static final int item_super_note_size = 2131296819;

  public static final int item_super_note_title = 2131296820;

  public static final int item_swipe_menu = 2131296821;

  public static final int item_title = 2131296822;

  public static final int layout_title = 2131296848;

  public static final int leader_btn_1 = 2131296850;

  public static final int line = 2131296854;

  public static final int line_account = 2131296857;

  public static final int line_day = 2131296858;

  public static final int line_gift = 2131296859;

  public static final int line_help = 2131296860;

  public static final int line_heng = 2131296861;

  public static final int line_month = 2131296862;

  public static final int line_phone = 2131296863;

  public static final int line_store = 2131296864;

  public static final int line_vip = 2131296865;

  public static final int line_year = 2131296866;

  public static final int ling_setting = 2131296868;

  public static final int list_group = 2131296870;

  public static final int list_horizontal_scroll_btn = 2131296871;

  public static final int list_horizontal_scroll_img = 2131296872;

  public static final int list_vertical_multiple_scroll_btn = 2131296874;

  public static final int list_vertical_multiple_scroll_img = 2131296875;

  public static final int list_vertical_single_scroll_btn = 2131296876;

  public static final int list_vertical_single_scroll_img = 2131296877;

  public static final int ll_alarm_clock = 2131296878;

  public static final int ll_bottom_home = 2131296879;

  public static final int ll_bottom_mine = 2131296880;

  public static final int ll_cjbj = 2131296881;

  public static final int ll_day = 2131296882;

  public static final int ll_detailed = 2131296883;

  public static final int ll_edit = 2131296884;

  public static final int ll_et = 2131296885;

  public static final int ll_input_account = 2131296886;

  public static final int ll_input_code1 = 2131296887;

  public static final int ll_input_code2 = 2131296888;

  public static final int ll_input_phone = 2131296889;

  public static final int ll_input_pwd = 2131296890;

  public static final int ll_month = 2131296891;

  public static final int ll_pyq = 2131296893;

  public static final int ll_select = 2131296894;

  public static final int ll_wx = 2131296896;

  public static final int ll_year = 2131296897;

  public static final int ll_znsxbj = 2131296898;

  public static final int loading_view = 2131296907;

  public static final int mail_local_content = 2131296912;

  public static final int mail_local_detailed_edt = 2131296913;

  public static final int mail_people_name_edt = 2131296914;

  public static final int mail_phone_edt = 2131296915;

  public static final int min = 2131296943;

  public static final int mode_switch = 2131296948;

  public static final int mode_text = 2131296949;

  public static final int month = 2131296951;

  public static final int more_dir_iv = 2131296958;

  public static final int more_dir_tv = 2131296959;

  public static final int more_fenshu_iv = 2131296960;

  public static final int more_fenshu_tv = 2131296961;

  public static final int more_reminder_iv = 2131296962;

  public static final int more_reminder_tv = 2131296963;

  public static final int more_tag_iv = 2131296964;

  public static final int more_tag_tv = 2131296965;

  public static final int msg_content_tv = 2131296967;

  public static final int msg_title_tv = 2131296968;

  /**
   * nav_directory_xml (2131296999) is an R$id value and is not the same as
   * R$navigation.nav_directory (2131623936).
   */
  public static final int nav_directory_xml = 2131296999;

  public static final int nav_host_fragment = 2131297000;

  public static final int nav_recyclerView = 2131297002;

  public static final int note_book_all_tv = 2131297018;

  public static final int note_book_size_tv = 2131297019;

  public static final int note_header = 2131297020;

  public static final int notebook_cover_rv = 2131297021;

  public static final int notebook_name_tv = 2131297022;

  public static final int notebook_rv = 2131297023;

  public static final int notebook_time_tv = 2131297024;

  public static final int notify_all_sw = 2131297028;

  public static final int notify_detailed_sw = 2131297029;

  public static final int notify_schedule_sw = 2131297030;

  public static final int ok_btn = 2131297033;

  public static final int option_layout = 2131297038;

  public static final int order_mail_tip = 2131297042;

  public static final int order_mail_title = 2131297043;

  public static final int order_number_tip = 2131297044;

  public static final int order_number_title = 2131297045;

  public static final int orders_address_layout = 2131297046;

  public static final int orders_address_tip = 2131297047;

  public static final int orders_address_title = 2131297048;

  public static final int orders_number_add = 2131297049;

  public static final int orders_number_red = 2131297050;

  public static final int orders_number_size_tv = 2131297051;

  public static final int page_index_tv = 2131297057;

  public static final int page_indicator = 2131297058;

  public static final int parent_view = 2131297065;

  public static final int pdf_loading = 2131297069;

  public static final int pdf_reader = 2131297070;

  public static final int pen_attr_menu_btn = 2131297072;

  public static final int pen_state_iv = 2131297073;

  public static final int play_btn = 2131297079;

  public static final int playback_btn = 2131297080;

  public static final int preview_cover_iv = 2131297089;

  public static final int privacy_content = 2131297091;

  /**
   * recyclerView (2131297150) and recycler_view (2131297151) are separate IDs; a layout that
   * declares one isn't found by the other.
   */
  public static final int recyclerView = 2131297150;

  public static final int recycler_view = 2131297151;

  public static final int refresh_layout = 2131297152;

  public static final int review_create_dir_btn = 2131297154;

  public static final int review_img = 2131297155;

  public static final int rl_input_pwd = 2131297162;

  public static final int rl_input_pwd2 = 2131297163;

  public static final int rl_pwd1 = 2131297164;

  public static final int rl_pwd2 = 2131297165;

  public static final int rl_pwd3 = 2131297166;

  public static final int rl_search = 2131297167;

  public static final int root_view = 2131297171;

  public static final int rv_book = 2131297177;

  public static final int rv_detailed = 2131297178;

  public static final int rv_kysb = 2131297179;

  public static final int rv_list = 2131297180;

  public static final int rv_note = 2131297181;

  public static final int rv_type = 2131297182;

  public static final int rv_ypdsb = 2131297183;

  public static final int save_note_btn = 2131297186;

  public static final int schedule_list_btn = 2131297190;

  public static final int search_container = 2131297202;

  public static final int search_edt = 2131297204;

  public static final int search_history_rv = 2131297206;

  public static final int search_layout = 2131297207;

  public static final int search_result_rv = 2131297210;

  public static final int search_title = 2131297212;

  public static final int second = 2131297214;

  public static final int seek_bar = 2131297215;

  public static final int setting_item_content = 2131297221;

  public static final int setting_item_go_img = 2131297222;

  public static final int setting_item_switch = 2131297223;

  public static final int setting_item_title = 2131297224;

  public static final int speed_btn = 2131297249;

  public static final int spinner_dir = 2131297250;

  public static final int start = 2131297267;

  public static final int status_bar_view = 2131297273;

  public static final int stroke_rv = 2131297278;

  public static final int super_note_add_tv = 2131297282;

  public static final int super_note_list_title_tv = 2131297283;

  public static final int super_note_rv = 2131297284;

  public static final int timepicker = 2131297324;

  /**
   * title (2131297325), title_tv (2131297332) and tv_title (2131297434) are three distinct IDs.
   */
  public static final int title = 2131297325;

  public static final int title_layout = 2131297330;

  public static final int title_tv = 2131297332;

  public static final int top_banner_img = 2131297336;

  public static final int tv_about_us = 2131297352;

  public static final int tv_account = 2131297353;

  public static final int tv_account_tip = 2131297354;

  public static final int tv_alarm_clock = 2131297355;

  public static final int tv_ben_name = 2131297357;

  public static final int tv_bind = 2131297358;

  public static final int tv_bjfl = 2131297359;

  public static final int tv_book = 2131297360;

  public static final int tv_bottom = 2131297361;

  public static final int tv_cancel = 2131297362;

  public static final int tv_cloud = 2131297363;

  public static final int tv_cloud_space = 2131297364;

  public static final int tv_cloud_space_tip = 2131297365;

  public static final int tv_cloud_tip = 2131297366;

  public static final int tv_code1 = 2131297367;

  public static final int tv_confirm = 2131297368;

  public static final int tv_content = 2131297369;

  public static final int tv_content1 = 2131297370;

  public static final int tv_content2 = 2131297371;

  public static final int tv_date = 2131297375;

  public static final int tv_date1 = 2131297376;

  public static final int tv_date2 = 2131297377;

  public static final int tv_end_hour = 2131297379;

  public static final int tv_end_minute = 2131297380;

  public static final int tv_error_code1 = 2131297381;

  public static final int tv_error_phone = 2131297382;

  public static final int tv_error_pwd = 2131297383;

  public static final int tv_et = 2131297384;

  public static final int tv_from1 = 2131297386;

  public static final int tv_from2 = 2131297387;

  public static final int tv_gift = 2131297388;

  public static final int tv_help = 2131297389;

  public static final int tv_home = 2131297390;

  public static final int tv_id = 2131297391;

  public static final int tv_invite_code = 2131297392;

  public static final int tv_label = 2131297393;

  public static final int tv_label2 = 2131297394;

  public static final int tv_mine = 2131297396;

  public static final int tv_month = 2131297397;

  public static final int tv_name = 2131297398;

  public static final int tv_name_layout = 2131297399;

  public static final int tv_name_tip = 2131297400;

  public static final int tv_none_book = 2131297401;

  public static final int tv_note = 2131297402;

  public static final int tv_note_name = 2131297403;

  public static final int tv_note_number = 2131297404;

  public static final int tv_note_number_tip = 2131297405;

  public static final int tv_organization = 2131297406;

  public static final int tv_organization_tip = 2131297407;

  public static final int tv_other = 2131297408;

  public static final int tv_pen_name = 2131297410;

  public static final int tv_percent = 2131297411;

  public static final int tv_phone = 2131297412;

  public static final int tv_power = 2131297413;

  public static final int tv_power_number = 2131297414;

  public static final int tv_pwd = 2131297415;

  public static final int tv_rcqd = 2131297416;

  public static final int tv_read = 2131297417;

  public static final int tv_right = 2131297418;

  public static final int tv_save = 2131297419;

  public static final int tv_save_number = 2131297420;

  public static final int tv_setting = 2131297422;

  public static final int tv_sex = 2131297423;

  public static final int tv_sex_tip = 2131297424;

  public static final int tv_start_hour = 2131297425;

  public static final int tv_start_minute = 2131297426;

  public static final int tv_status = 2131297427;

  public static final int tv_store = 2131297428;

  public static final int tv_time = 2131297430;

  public static final int tv_tip1 = 2131297431;

  public static final int tv_tip2 = 2131297432;

  public static final int tv_tips = 2131297433;

  public static final int tv_title = 2131297434;

  public static final int tv_title1 = 2131297435;

  public static final int tv_title2 = 2131297436;

  public static final int tv_used_days = 2131297438;

  public static final int tv_used_days_tip = 2131297439;

  public static final int tv_user = 2131297440;

  public static final int tv_user_xieyi = 2131297441;

  public static final int tv_vip = 2131297442;

  public static final int tv_vip_tip = 2131297443;

  public static final int unregister_cancel_item = 2131297447;

  public static final int unregister_item = 2131297448;

  /**
   * view_pager (2131297462) and view_pager2 (2131297463) are separate IDs; the digit is part of
   * the name.
   */
  public static final int view_pager = 2131297462;

  public static final int view_pager2 = 2131297463;

  public static final int view_top = 2131297464;

  public static final int xpopup_divider1 = 2131297489;

  public static final int xpopup_divider2 = 2131297490;

  public static final int year = 2131297491;

  /**
   * The private constructor keeps this class a namespace for constants.
   */
  private R$id() {}
}
