/*
 * Declares int IDs of layout resources, the values passed to setContentView or
 * LayoutInflater.inflate to build a view tree. Several names recur in other R classes with
 * different numbers.
 */
package com.fendaren.yominote;

public final class R$layout {
  public static final int activitry_comm_web_layout = 2131492912;

  public static final int activity_about = 2131492913;

  public static final int activity_account = 2131492914;

  public static final int activity_add_detailed = 2131492915;

  public static final int activity_add_schedule = 2131492916;

  public static final int activity_agreement = 2131492917;

  public static final int activity_bind_phone = 2131492918;

  public static final int activity_change_password = 2131492919;

  public static final int activity_detailed = 2131492920;

  public static final int activity_detailed_list = 2131492921;

  public static final int activity_file_classification = 2131492922;

  public static final int activity_main = 2131492923;

  public static final int activity_main_store = 2131492924;

  public static final int activity_note_add_book = 2131492925;

  public static final int activity_note_book_cover_choice = 2131492926;

  public static final int activity_note_first = 2131492927;

  public static final int activity_note_pen = 2131492928;

  public static final int activity_note_pen_info = 2131492929;

  public static final int activity_note_scan = 2131492930;

  public static final int activity_note_sort = 2131492931;

  public static final int activity_notebook_details = 2131492932;

  public static final int activity_notebook_search = 2131492933;

  public static final int activity_notebook_write = 2131492934;

  public static final int activity_notify_preview = 2131492935;

  public static final int activity_password_login = 2131492936;

  public static final int activity_pdf_reader = 2131492937;

  public static final int activity_qqlogin = 2131492938;

  public static final int activity_register = 2131492939;

  public static final int activity_retrieve_password = 2131492940;

  public static final int activity_schedule = 2131492941;

  public static final int activity_schedule_day_review = 2131492942;

  public static final int activity_schedule_info = 2131492943;

  public static final int activity_schedule_month_review = 2131492944;

  public static final int activity_search_schedule = 2131492945;

  public static final int activity_setting = 2131492946;

  public static final int activity_setting_notification = 2131492947;

  public static final int activity_share_wx = 2131492948;

  public static final int activity_splash = 2131492949;

  public static final int activity_store_orders_detail = 2131492950;

  public static final int activity_store_product_detail = 2131492951;

  public static final int activity_super_note = 2131492952;

  public static final int activity_super_note_choice_book = 2131492953;

  public static final int activity_super_note_label_search = 2131492954;

  public static final int activity_super_note_search = 2131492955;

  public static final int activity_tel_login = 2131492956;

  public static final int activity_tempate_list = 2131492957;

  public static final int activity_user_agreement = 2131492958;

  public static final int activity_vip = 2131492959;

  public static final int activity_we_chat = 2131492960;

  public static final int activity_welcome = 2131492961;

  public static final int banner_product_detail = 2131492963;

  public static final int comm_item_list_empty = 2131492968;

  public static final int custom_xpopup_center_impl_confirm_warning = 2131492970;

  public static final int custume_xpopup_ext_time_picker = 2131492971;

  public static final int dialog_add_detailed = 2131492989;

  public static final int dialog_add_dir = 2131492990;

  public static final int dialog_address_form = 2131492991;

  public static final int dialog_comm_input_confirm_ios = 2131492992;

  public static final int dialog_comm_list_ios = 2131492993;

  public static final int dialog_file_dir_move = 2131492994;

  public static final int dialog_image_review = 2131492995;

  public static final int dialog_main_bottom = 2131492996;

  public static final int dialog_more_fenshu = 2131492997;

  public static final int dialog_more_study_dir = 2131492998;

  public static final int dialog_more_tag = 2131492999;

  public static final int dialog_node_sort_more = 2131493000;

  public static final int dialog_note_playback = 2131493001;

  public static final int dialog_pen_attr = 2131493002;

  public static final int dialog_privacy = 2131493003;

  public static final int dialog_schedule_choice_notify_type = 2131493004;

  public static final int dialog_share_note = 2131493005;

  public static final int dialog_store_create_orders = 2131493006;

  public static final int dialog_super_note_dustbin = 2131493007;

  public static final int dialog_super_note_label_review = 2131493008;

  public static final int dialog_user_name = 2131493009;

  public static final int fragment_directory = 2131493010;

  public static final int fragment_home = 2131493011;

  /**
   * fragment_home_motion (2131493012) and fragment_home_motion_end_editor (2131493013) are two
   * layouts, and R$xml.fragment_home_motion_scene (2132017156) is a separate XML resource.
   */
  public static final int fragment_home_motion = 2131493012;

  public static final int fragment_home_motion_end_editor = 2131493013;

  public static final int fragment_mine = 2131493014;

  public static final int fragment_store_home = 2131493015;

  public static final int fragment_store_orders_history = 2131493016;

  public static final int fragment_store_product_type_list = 2131493017;

  public static final int fragment_template_list = 2131493018;

  /**
   * include_title here (2131493019) is a layout to inflate; R$id.include_title (2131296750) is an
   * ID, so the two aren't interchangeable.
   */
  public static final int include_title = 2131493019;

  /**
   * item_detailed_list (2131493020) and item_detailed_list1 (2131493021) are separate layouts; the
   * trailing digit is part of the name.
   */
  public static final int item_detailed_list = 2131493020;

  public static final int item_detailed_list1 = 2131493021;

  public static final int item_dialog_list_ios = 2131493022;

  public static final int item_file_dir_type = 2131493023;

  public static final int item_home_nav = 2131493024;

  public static final int item_home_note = 2131493025;

  public static final int item_label = 2131493026;

  public static final int item_no_data = 2131493027;

  public static final int item_note = 2131493028;

  public static final int item_note_choice_info = 2131493029;

  public static final int item_note_dir_child = 2131493030;

  public static final int item_note_dir_parent = 2131493031;

  public static final int item_note_sb = 2131493032;

  public static final int item_notebook_cover = 2131493033;

  public static final int item_notebook_empty_view = 2131493034;

  /**
   * The page review layout and its _empty variant are two IDs, 2131493035 and 2131493036, so code
   * picks one by naming that field.
   */
  public static final int item_notebook_page_review = 2131493035;

  public static final int item_notebook_page_review_empty = 2131493036;

  public static final int item_notebook_type = 2131493037;

  public static final int item_notebooks_horizontal_single = 2131493038;

  public static final int item_notebooks_vertical_multiple = 2131493039;

  public static final int item_notebooks_vertical_single = 2131493040;

  public static final int item_pen_attr_color = 2131493041;

  public static final int item_pen_attr_stroke = 2131493042;

  public static final int item_product_detail_img = 2131493043;

  public static final int item_product_detail_info = 2131493044;

  public static final int item_schedule_choice_type = 2131493045;

  public static final int item_schedule_detailed_list = 2131493046;

  public static final int item_search_label_info = 2131493047;

  public static final int item_store_orders_history = 2131493048;

  public static final int item_store_product = 2131493049;

  public static final int item_super_note_book_collect = 2131493050;

  public static final int item_super_note_book_dustbin = 2131493051;

  public static final int item_super_note_book_list = 2131493052;

  public static final int item_super_note_empty = 2131493053;

  public static final int item_temp_list = 2131493054;

  public static final int view_dialog_edit = 2131493164;

  public static final int view_empty_ble_pen_scan = 2131493165;

  public static final int view_empty_loading = 2131493166;

  public static final int view_setting_item = 2131493167;

  /**
   * The private constructor keeps this class a constant holder only.
   */
  private R$layout() {}
}
