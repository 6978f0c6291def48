/*
 * Maps each dimension resource name to the integer ID that the platform's resource lookups take,
 * for example a call that returns a size or offset in pixels. Each field is a public static final
 * int with a literal value, so the compiler copies it into calling code. The class is never read
 * at run time for these numbers. All IDs share the high half 0x7f08, and the low half runs from
 * 0x0000 to 0x0093. The class has no other state, and no call order applies.
 */
package org.velvelin.melody.apps.emoji.photo.editor;

/**
 * Because the values are copied into callers at compile time, changing a number here without
 * recompiling those callers leaves them holding the old ID. The type half 0x7f08 sets these apart
 * from the color IDs, which share 0x7f0c. A dimension and a color with the same name therefore
 * still have different IDs.
 */
public final class R$dimen {
    /**
     * Fields are listed by name, not by value. This one is 0x0010 and the next is 0x0001, so the
     * position of a field says nothing about its number.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f080010;
    public static final int abc_action_bar_default_height_material = 0x7f080001;
    public static final int abc_action_bar_default_padding_end_material = 0x7f080011;
    public static final int abc_action_bar_default_padding_start_material = 0x7f080012;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f080017;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f080018;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f080019;
    public static final int abc_action_bar_progress_bar_size = 0x7f080002;
    public static final int abc_action_bar_stacked_max_height = 0x7f08001a;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f08001b;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f08001c;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f08001d;
    public static final int abc_action_button_min_height_material = 0x7f08001e;
    public static final int abc_action_button_min_width_material = 0x7f08001f;
    public static final int abc_action_button_min_width_overflow_material = 0x7f080020;
    /**
     * This is the lowest value in the class, 0x7f080000, even though it appears well down the
     * list.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f080000;
    public static final int abc_button_inset_horizontal_material = 0x7f080021;
    public static final int abc_button_inset_vertical_material = 0x7f080022;
    public static final int abc_button_padding_horizontal_material = 0x7f080023;
    public static final int abc_button_padding_vertical_material = 0x7f080024;
    /**
     * The mixed-case name is kept exactly as written. References must use this spelling, because
     * Java field names are case-sensitive.
     */
    public static final int abc_config_prefDialogWidth = 0x7f080005;
    public static final int abc_control_corner_material = 0x7f080025;
    public static final int abc_control_inset_material = 0x7f080026;
    public static final int abc_control_padding_material = 0x7f080027;
    public static final int abc_dialog_fixed_height_major = 0x7f080006;
    public static final int abc_dialog_fixed_height_minor = 0x7f080007;
    public static final int abc_dialog_fixed_width_major = 0x7f080008;
    public static final int abc_dialog_fixed_width_minor = 0x7f080009;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f080028;
    public static final int abc_dialog_min_width_major = 0x7f08000a;
    public static final int abc_dialog_min_width_minor = 0x7f08000b;
    public static final int abc_dialog_padding_material = 0x7f080029;
    public static final int abc_dialog_padding_top_material = 0x7f08002a;
    /**
     * These two fields take consecutive values 0x002b and 0x002c. Like every field here, each one
     * is resolved through a dimension lookup by the code that reads it.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f08002b;
    public static final int abc_disabled_alpha_material_light = 0x7f08002c;
    public static final int abc_dropdownitem_icon_width = 0x7f08002d;
    public static final int abc_dropdownitem_text_padding_left = 0x7f08002e;
    public static final int abc_dropdownitem_text_padding_right = 0x7f08002f;
    public static final int abc_edit_text_inset_bottom_material = 0x7f080030;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f080031;
    public static final int abc_edit_text_inset_top_material = 0x7f080032;
    public static final int abc_floating_window_z = 0x7f080033;
    public static final int abc_list_item_padding_horizontal_material = 0x7f080034;
    public static final int abc_panel_menu_list_width = 0x7f080035;
    public static final int abc_search_view_preferred_width = 0x7f080036;
    public static final int abc_search_view_text_min_width = 0x7f08000c;
    public static final int abc_seekbar_track_background_height_material = 0x7f080037;
    public static final int abc_seekbar_track_progress_height_material = 0x7f080038;
    public static final int abc_select_dialog_padding_start_material = 0x7f080039;
    /**
     * At 0x0015, this value sits among the low indices while its neighbours are in the
     * 0x0039–0x0047 range. Code must use the field and must not compute an ID from nearby entries.
     */
    public static final int abc_switch_padding = 0x7f080015;
    public static final int abc_text_size_body_1_material = 0x7f08003a;
    public static final int abc_text_size_body_2_material = 0x7f08003b;
    public static final int abc_text_size_button_material = 0x7f08003c;
    public static final int abc_text_size_caption_material = 0x7f08003d;
    public static final int abc_text_size_display_1_material = 0x7f08003e;
    public static final int abc_text_size_display_2_material = 0x7f08003f;
    public static final int abc_text_size_display_3_material = 0x7f080040;
    public static final int abc_text_size_display_4_material = 0x7f080041;
    public static final int abc_text_size_headline_material = 0x7f080042;
    public static final int abc_text_size_large_material = 0x7f080043;
    public static final int abc_text_size_medium_material = 0x7f080044;
    public static final int abc_text_size_menu_material = 0x7f080045;
    public static final int abc_text_size_small_material = 0x7f080046;
    public static final int abc_text_size_subhead_material = 0x7f080047;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f080003;
    public static final int abc_text_size_title_material = 0x7f080048;
    public static final int abc_text_size_title_material_toolbar = 0x7f080004;
    /**
     * The horizontal margin is 0x0014 and the vertical margin is 0x0049. Paired names don't get
     * paired numbers.
     */
    public static final int activity_horizontal_margin = 0x7f080014;
    public static final int activity_vertical_margin = 0x7f080049;
    public static final int app_icon_width = 0x7f08000d;
    public static final int app_item_width = 0x7f08000e;
    public static final int app_list_margin = 0x7f08004a;
    public static final int app_list_vertical_spacing = 0x7f08004b;
    /**
     * This name is kept as it stands. Only its own number, 0x000f, links it to a resource of this
     * type, and a field with the same name in another resource class has a different ID.
     */
    public static final int app_name = 0x7f08000f;
    public static final int btn_fragment_image_selected_confirm_textsize = 0x7f08004c;
    public static final int btn_fragment_image_selected_confirm_width = 0x7f08004d;
    /**
     * This field is 0x0016, while the other entries with this prefix start at 0x004e. Entries with
     * the same prefix are not always contiguous.
     */
    public static final int cast_expanded_controller_control_button_margin = 0x7f080016;
    public static final int cast_intro_overlay_button_margin_bottom = 0x7f08004e;
    public static final int cast_intro_overlay_focus_radius = 0x7f08004f;
    public static final int cast_intro_overlay_title_margin_top = 0x7f080050;
    public static final int cast_libraries_material_featurehighlight_center_horizontal_offset = 0x7f080051;
    public static final int cast_libraries_material_featurehighlight_center_threshold = 0x7f080052;
    public static final int cast_libraries_material_featurehighlight_inner_margin = 0x7f080053;
    public static final int cast_libraries_material_featurehighlight_inner_radius = 0x7f080054;
    public static final int cast_libraries_material_featurehighlight_outer_padding = 0x7f080055;
    public static final int cast_libraries_material_featurehighlight_text_body_size = 0x7f080056;
    public static final int cast_libraries_material_featurehighlight_text_header_size = 0x7f080057;
    public static final int cast_libraries_material_featurehighlight_text_horizontal_margin = 0x7f080058;
    public static final int cast_libraries_material_featurehighlight_text_horizontal_offset = 0x7f080059;
    public static final int cast_libraries_material_featurehighlight_text_max_width = 0x7f08005a;
    public static final int cast_libraries_material_featurehighlight_text_vertical_space = 0x7f08005b;
    public static final int cast_mini_controller_control_button_margin = 0x7f08005c;
    public static final int cast_mini_controller_font_size_line1 = 0x7f08005d;
    public static final int cast_mini_controller_font_size_line2 = 0x7f08005e;
    public static final int cast_mini_controller_icon_height = 0x7f08005f;
    public static final int cast_mini_controller_icon_width = 0x7f080060;
    public static final int cast_notification_image_size = 0x7f080061;
    public static final int cast_tracks_chooser_dialog_no_message_text_size = 0x7f080062;
    public static final int cast_tracks_chooser_dialog_row_text_size = 0x7f080063;
    /**
     * The ten prefixed entries here run consecutively from 0x0064 to 0x006d in name order, so the
     * numbers of this block shift if a name is added inside it.
     */
    public static final int com_nordetix_sdk_android_app_list_divier_height = 0x7f080064;
    public static final int com_nordetix_sdk_app_desc = 0x7f080065;
    public static final int com_nordetix_sdk_app_detail_margin_title = 0x7f080066;
    public static final int com_nordetix_sdk_app_icon_height = 0x7f080067;
    public static final int com_nordetix_sdk_app_icon_width = 0x7f080068;
    public static final int com_nordetix_sdk_app_item_desc_margin_name = 0x7f080069;
    public static final int com_nordetix_sdk_app_item_padding = 0x7f08006a;
    public static final int com_nordetix_sdk_app_name = 0x7f08006b;
    public static final int com_nordetix_sdk_app_text_margin_icon = 0x7f08006c;
    public static final int com_nordetix_sdk_applist_padding = 0x7f08006d;
    public static final int disabled_alpha_material_dark = 0x7f08006e;
    public static final int disabled_alpha_material_light = 0x7f08006f;
    public static final int fragment_image_selected_height = 0x7f080070;
    public static final int grid_image_dir_spaceing = 0x7f080071;
    public static final int grid_images_spaceing = 0x7f080072;
    public static final int highlight_alpha_material_colored = 0x7f080073;
    public static final int highlight_alpha_material_dark = 0x7f080074;
    public static final int highlight_alpha_material_light = 0x7f080075;
    public static final int item_image_selected_height = 0x7f080076;
    public static final int item_image_selected_image_height = 0x7f080077;
    public static final int item_image_selected_image_width = 0x7f080078;
    public static final int item_image_selected_marginleft = 0x7f080079;
    public static final int item_image_selected_width = 0x7f08007a;
    public static final int list_operation_padding_ver = 0x7f08007b;
    public static final int listitem_name_icon_height = 0x7f08007c;
    public static final int listitem_name_icon_name_textsize = 0x7f08007d;
    public static final int listitem_name_icon_width = 0x7f08007e;
    /**
     * At 0x0013, this value is again out of step with its neighbours at 0x007e and 0x007f.
     */
    public static final int mr_media_route_controller_art_max_height = 0x7f080013;
    public static final int native_ad_padding = 0x7f08007f;
    public static final int notification_large_icon_height = 0x7f080080;
    public static final int notification_large_icon_width = 0x7f080081;
    public static final int notification_subtext_size = 0x7f080082;
    public static final int operation_area_margin_top = 0x7f080083;
    public static final int paddinglistitem_filter_hor = 0x7f080084;
    /**
     * The ten entries with this prefix are consecutive, from 0x0085 to 0x008e.
     */
    public static final int place_autocomplete_button_padding = 0x7f080085;
    public static final int place_autocomplete_powered_by_google_height = 0x7f080086;
    public static final int place_autocomplete_powered_by_google_start = 0x7f080087;
    public static final int place_autocomplete_prediction_height = 0x7f080088;
    public static final int place_autocomplete_prediction_horizontal_margin = 0x7f080089;
    public static final int place_autocomplete_prediction_primary_text = 0x7f08008a;
    public static final int place_autocomplete_prediction_secondary_text = 0x7f08008b;
    public static final int place_autocomplete_progress_horizontal_margin = 0x7f08008c;
    public static final int place_autocomplete_progress_size = 0x7f08008d;
    public static final int place_autocomplete_separator_start = 0x7f08008e;
    public static final int setting_menu_marginBottom = 0x7f08008f;
    public static final int setting_menu_marginTop = 0x7f080090;
    public static final int setting_menu_marginleft = 0x7f080091;
    public static final int slidingmenu_offset = 0x7f080092;
    /**
     * At 0x0093, this is the highest value in the class. A new dimension needs a value that no
     * other field uses.
     */
    public static final int textsize_griditem_image_dir = 0x7f080093;

    /**
     * The constructor is public and empty, and instances carry no data. The constants are reached
     * through the class name.
     */
    public R$dimen() {
    }
}
