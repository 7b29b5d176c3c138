/*
 * Maps drawable names to int IDs, one public static final field per drawable, so other code can
 * refer to a drawable by field name and pass the int to whatever looks it up. The class holds
 * values and nothing else: no method reads or changes them, and it can be neither instantiated nor
 * subclassed. Most fields get a literal value and so are compile-time constants that the Java
 * compiler copies into each class that uses them. Eight fields are blank finals that the static
 * initializer assigns when the class loads, so users read those from this class at run time.
 * Values increase down the list and no two fields share one.
 */
package com.google.android.material;

/**
 * Declared final and given only a private constructor, so the fields are reached through the class
 * name, as in R$drawable.abc_vector_test.
 */
public final class R$drawable {
	/**
	 * A field with a literal initializer like this one is a constant expression. Code compiled
	 * against it keeps the number itself, so changing a value here reaches other classes only when
	 * they are recompiled. Such fields can also serve as switch case labels.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
	public static final int abc_action_bar_item_background_material = 0x7f080008;
	public static final int abc_btn_borderless_material = 0x7f080009;
	public static final int abc_btn_check_material = 0x7f08000a;
	public static final int abc_btn_check_material_anim = 0x7f08000b;
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
	public static final int abc_btn_colored_material = 0x7f08000e;
	public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
	public static final int abc_btn_radio_material = 0x7f080010;
	public static final int abc_btn_radio_material_anim = 0x7f080011;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
	public static final int abc_cab_background_internal_bg = 0x7f080016;
	public static final int abc_cab_background_top_material = 0x7f080017;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
	public static final int abc_control_background_material = 0x7f080019;
	public static final int abc_dialog_material_background = 0x7f08001a;
	public static final int abc_edit_text_material = 0x7f08001b;
	public static final int abc_ic_ab_back_material = 0x7f08001c;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
	public static final int abc_ic_clear_material = 0x7f08001e;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
	public static final int abc_ic_go_search_api_material = 0x7f080020;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
	public static final int abc_ic_menu_overflow_material = 0x7f080023;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
	public static final int abc_ic_search_api_material = 0x7f080027;
	public static final int abc_ic_voice_search_api_material = 0x7f080028;
	public static final int abc_item_background_holo_dark = 0x7f080029;
	public static final int abc_item_background_holo_light = 0x7f08002a;
	public static final int abc_list_divider_material = 0x7f08002b;
	public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
	public static final int abc_list_focused_holo = 0x7f08002d;
	public static final int abc_list_longpressed_holo = 0x7f08002e;
	public static final int abc_list_pressed_holo_dark = 0x7f08002f;
	public static final int abc_list_pressed_holo_light = 0x7f080030;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
	public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
	public static final int abc_list_selector_holo_dark = 0x7f080035;
	public static final int abc_list_selector_holo_light = 0x7f080036;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
	public static final int abc_popup_background_mtrl_mult = 0x7f080038;
	public static final int abc_ratingbar_indicator_material = 0x7f080039;
	public static final int abc_ratingbar_material = 0x7f08003a;
	public static final int abc_ratingbar_small_material = 0x7f08003b;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
	public static final int abc_seekbar_thumb_material = 0x7f080041;
	public static final int abc_seekbar_tick_mark_material = 0x7f080042;
	public static final int abc_seekbar_track_material = 0x7f080043;
	/**
	 * IDs are not contiguous. abc_spinner_textfield_background_material is 0x7f080045, but the
	 * field after it, abc_switch_thumb_material, is 0x7f080048, so no field here holds 0x7f080046
	 * or 0x7f080047. Look an ID up by name, never by adding an offset to a neighbor's value.
	 */
	public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
	public static final int abc_spinner_textfield_background_material = 0x7f080045;
	public static final int abc_switch_thumb_material = 0x7f080048;
	public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
	public static final int abc_tab_indicator_material = 0x7f08004a;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
	public static final int abc_text_cursor_material = 0x7f08004c;
	/**
	 * Another gap: abc_text_cursor_material is 0x7f08004c and this field is 0x7f080050, so three
	 * values in between belong to no field here.
	 */
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
	public static final int abc_textfield_search_material = 0x7f080054;
	public static final int abc_vector_test = 0x7f080055;
	public static final int avd_hide_password = 0x7f080057;
	public static final int avd_show_password = 0x7f080058;
	/**
	 * Values jump from 0x7f080058 for avd_show_password to 0x7f080093 here, so the lists of names
	 * and numbers don't line up one to one across the whole class.
	 */
	public static final int btn_checkbox_checked_mtrl = 0x7f080093;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080094;
	public static final int btn_checkbox_unchecked_mtrl = 0x7f080095;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080096;
	public static final int btn_radio_off_mtrl = 0x7f080099;
	public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08009a;
	public static final int btn_radio_on_mtrl = 0x7f08009b;
	public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08009c;
	public static final int design_fab_background = 0x7f0800a8;
	public static final int design_ic_visibility = 0x7f0800a9;
	public static final int design_ic_visibility_off = 0x7f0800aa;
	/**
	 * A blank final with no initializer. Its value, 0x7f0800ab, comes from the static block, and
	 * it sits between its neighbours 0x7f0800aa and 0x7f0800ac, so order by value still matches
	 * field order. Since it is not a constant expression, it can't be a switch case label. Callers
	 * read it from this class when their code runs, instead of keeping a copy.
	 */
	public static final int design_password_eye;
	public static final int design_snackbar_background = 0x7f0800ac;
	public static final int ic_clock_black_24dp = 0x7f0800b3;
	public static final int ic_keyboard_black_24dp = 0x7f0800b4;
	public static final int ic_m3_chip_check = 0x7f0800b7;
	public static final int ic_m3_chip_checked_circle = 0x7f0800b8;
	public static final int ic_m3_chip_close = 0x7f0800b9;
	public static final int ic_mtrl_checked_circle = 0x7f0800ba;
	public static final int ic_mtrl_chip_checked_black = 0x7f0800bb;
	public static final int ic_mtrl_chip_checked_circle = 0x7f0800bc;
	public static final int ic_mtrl_chip_close_circle = 0x7f0800bd;
	public static final int m3_appbar_background = 0x7f080167;
	public static final int m3_popupmenu_background_overlay = 0x7f080168;
	public static final int m3_radiobutton_ripple = 0x7f080169;
	public static final int m3_selection_control_ripple = 0x7f08016a;
	public static final int m3_tabs_background = 0x7f08016b;
	public static final int m3_tabs_line_indicator = 0x7f08016c;
	public static final int m3_tabs_rounded_line_indicator = 0x7f08016d;
	public static final int m3_tabs_transparent_background = 0x7f08016e;
	public static final int material_cursor_drawable = 0x7f08016f;
	/**
	 * Blank final like design_password_eye. The static block gives it 0x7f080170, between
	 * material_cursor_drawable at 0x7f08016f and material_ic_clear_black_24dp at 0x7f080171.
	 */
	public static final int material_ic_calendar_black_24dp;
	public static final int material_ic_clear_black_24dp = 0x7f080171;
	public static final int material_ic_edit_black_24dp;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080173;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080174;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080175;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080176;
	public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080177;
	public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080178;
	public static final int mtrl_dialog_background = 0x7f08017b;
	/**
	 * This field and mtrl_ic_arrow_drop_down are both blank finals, set in the static block to
	 * 0x7f08017c and 0x7f08017d. The literal field after them, mtrl_ic_arrow_drop_up, is
	 * 0x7f08017e.
	 */
	public static final int mtrl_dropdown_arrow;
	public static final int mtrl_ic_arrow_drop_down;
	public static final int mtrl_ic_arrow_drop_up = 0x7f08017e;
	public static final int mtrl_ic_cancel;
	public static final int mtrl_ic_error = 0x7f080180;
	/**
	 * Blank final set to 0x7f080181 in the static block, between mtrl_ic_error at 0x7f080180 and
	 * mtrl_popupmenu_background at 0x7f080182.
	 */
	public static final int mtrl_navigation_bar_item_background;
	public static final int mtrl_popupmenu_background = 0x7f080182;
	public static final int mtrl_popupmenu_background_overlay = 0x7f080183;
	public static final int mtrl_tabs_default_indicator = 0x7f080184;
	/**
	 * Last of the eight blank finals, set to 0x7f080186 in the static block. The value 0x7f080185,
	 * between mtrl_tabs_default_indicator and this one, belongs to no field here.
	 */
	public static final int navigation_empty_icon;
	public static final int notification_action_background = 0x7f080187;
	public static final int notification_bg = 0x7f080188;
	public static final int notification_bg_low = 0x7f080189;
	public static final int notification_bg_low_normal = 0x7f08018a;
	public static final int notification_bg_low_pressed = 0x7f08018b;
	public static final int notification_bg_normal = 0x7f08018c;
	public static final int notification_bg_normal_pressed = 0x7f08018d;
	public static final int notification_icon_background = 0x7f08018e;
	public static final int notification_template_icon_bg = 0x7f08018f;
	public static final int notification_template_icon_low_bg = 0x7f080190;
	public static final int notification_tile_bg = 0x7f080191;
	public static final int notify_panel_notification_icon_bg = 0x7f080192;
	/**
	 * Values jump again here, from 0x7f080192 to 0x7f0801e4, and the tail of the class skips
	 * 0x7f0801e5 and 0x7f0801e6 as well.
	 */
	public static final int test_custom_background = 0x7f0801e4;
	public static final int tooltip_frame_dark = 0x7f0801e7;
	public static final int tooltip_frame_light = 0x7f0801e8;

	// Assigned here so these are not compile-time constants
	static {
		// Java requires each blank final static field to be assigned exactly once, and only in a
		// static initializer. Removing one of these eight lines, or assigning a field twice, stops
		// the class from compiling. The assignments run once, when the class is first initialized,
		// before any other code can read these fields.
		design_password_eye = 0x7f0800ab;
		material_ic_calendar_black_24dp = 0x7f080170;
		material_ic_edit_black_24dp = 0x7f080172;
		mtrl_dropdown_arrow = 0x7f08017c;
		mtrl_ic_arrow_drop_down = 0x7f08017d;
		mtrl_ic_cancel = 0x7f08017f;
		mtrl_navigation_bar_item_background = 0x7f080181;
		navigation_empty_icon = 0x7f080186;
	}

	/**
	 * Has no body and no other constructor exists, so even code in this class never creates an
	 * instance. Every member is a static field reached through the class name.
	 */
	private R$drawable() {
	}
}
