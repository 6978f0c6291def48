/*
 * Maps each color resource name to the integer ID that the platform's resource lookups take, for
 * example a call that resolves a color or a color state list for a view. Every field is a public
 * static final int with a literal value, so the Java compiler copies each value into the code that
 * reads it instead of reading this class at run time. All IDs share the high half 0x7f0c and
 * differ only in the low half, which runs from 0x0000 to 0x0098. The class holds no other state,
 * and no call order applies.
 */
package org.velvelin.melody.apps.emoji.photo.editor;

/**
 * The class only groups constants. Because each field is a compile-time constant, any class
 * compiled against it keeps the old number if a value here changes. Callers must be recompiled
 * together with this file, or they will ask the platform for a resource by a stale ID.
 */
public final class R$color {
    /**
     * The field's name and its number are tied only by this line. For example, 0x7f0c0087 splits
     * into the shared high half 0x7f0c and the low half 0x0087, and only that low half tells this
     * color apart from its neighbours. Two fields with the same value would make both names
     * resolve to the same resource.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0c0087;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0c0088;
    public static final int abc_color_highlight_material = 0x7f0c0089;
    /**
     * This is the lowest value in the class, yet it sits fourth in field order. Fields are listed
     * by name, not by number, so a numeric range can't be read off the layout.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0c0000;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0c008a;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0c008b;
    public static final int abc_primary_text_material_dark = 0x7f0c008c;
    public static final int abc_primary_text_material_light = 0x7f0c008d;
    /**
     * This field is 0x008e, while its three siblings with the same prefix just below are 0x0001 to
     * 0x0003. Related names don't get related numbers, so no code should derive one ID from
     * another by adding an offset.
     */
    public static final int abc_search_url_text = 0x7f0c008e;
    public static final int abc_search_url_text_normal = 0x7f0c0001;
    public static final int abc_search_url_text_pressed = 0x7f0c0002;
    public static final int abc_search_url_text_selected = 0x7f0c0003;
    public static final int abc_secondary_text_material_dark = 0x7f0c008f;
    public static final int abc_secondary_text_material_light = 0x7f0c0090;
    public static final int accent_material_dark = 0x7f0c0004;
    public static final int accent_material_light = 0x7f0c0005;
    public static final int background_floating_material_dark = 0x7f0c0006;
    public static final int background_floating_material_light = 0x7f0c0007;
    public static final int background_material_dark = 0x7f0c0008;
    public static final int background_material_light = 0x7f0c0009;
    /**
     * The app's own colors are interleaved with the library-prefixed ones because of the name
     * ordering. Adding a color here means placing the field by name and giving it a value not used
     * elsewhere in the class.
     */
    public static final int bg_color = 0x7f0c000a;
    public static final int bg_griditem_fragment_images_pressed = 0x7f0c000b;
    public static final int bg_griditem_image_dir_text = 0x7f0c000c;
    public static final int bright_foreground_disabled_material_dark = 0x7f0c000d;
    public static final int bright_foreground_disabled_material_light = 0x7f0c000e;
    public static final int bright_foreground_inverse_material_dark = 0x7f0c000f;
    public static final int bright_foreground_inverse_material_light = 0x7f0c0010;
    public static final int bright_foreground_material_dark = 0x7f0c0011;
    public static final int bright_foreground_material_light = 0x7f0c0012;
    public static final int btn_fragment_image_selected_confirm_background_normal = 0x7f0c0013;
    public static final int btn_fragment_image_selected_confirm_background_pressed = 0x7f0c0014;
    public static final int button_material_dark = 0x7f0c0015;
    public static final int button_material_light = 0x7f0c0016;
    /**
     * These prefixed entries run in consecutive steps from 0x0017 to 0x001e. That follows the
     * alphabetical run of their names and holds for this block only.
     */
    public static final int cast_expanded_controller_background_color = 0x7f0c0017;
    public static final int cast_expanded_controller_progress_text_color = 0x7f0c0018;
    public static final int cast_expanded_controller_text_color = 0x7f0c0019;
    public static final int cast_intro_overlay_background_color = 0x7f0c001a;
    public static final int cast_intro_overlay_button_background_color = 0x7f0c001b;
    public static final int cast_libraries_material_featurehighlight_outer_highlight_default_color = 0x7f0c001c;
    public static final int cast_libraries_material_featurehighlight_text_body_color = 0x7f0c001d;
    public static final int cast_libraries_material_featurehighlight_text_header_color = 0x7f0c001e;
    public static final int color_pressed_common = 0x7f0c001f;
    public static final int com_nordetix_ad_sdk_ad_choices_bg = 0x7f0c0020;
    public static final int com_nordetix_sdk_android_app_list_bg = 0x7f0c0021;
    public static final int com_nordetix_sdk_app_desc = 0x7f0c0022;
    public static final int com_nordetix_sdk_app_item_bg = 0x7f0c0023;
    public static final int com_nordetix_sdk_app_name_default = 0x7f0c0024;
    public static final int comment_dialog_title_color = 0x7f0c0025;
    public static final int comment_dialog_title_desc_color = 0x7f0c0026;
    public static final int comment_rate_button_normal = 0x7f0c0027;
    public static final int comment_rate_button_press = 0x7f0c0028;
    public static final int comment_rate_later_button_normal = 0x7f0c0029;
    public static final int comment_rate_later_button_press = 0x7f0c002a;
    /**
     * The unsuffixed name here is 0x0091, while its _default, _disabled, _focused and _pressed
     * variants below are consecutive from 0x002b. The same split occurs in the next three groups
     * (0x0092, 0x0093, 0x0094), so the base ID and the variant IDs come from separate number
     * ranges.
     */
    public static final int common_google_signin_btn_text_dark = 0x7f0c0091;
    public static final int common_google_signin_btn_text_dark_default = 0x7f0c002b;
    public static final int common_google_signin_btn_text_dark_disabled = 0x7f0c002c;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f0c002d;
    public static final int common_google_signin_btn_text_dark_pressed = 0x7f0c002e;
    public static final int common_google_signin_btn_text_light = 0x7f0c0092;
    public static final int common_google_signin_btn_text_light_default = 0x7f0c002f;
    public static final int common_google_signin_btn_text_light_disabled = 0x7f0c0030;
    public static final int common_google_signin_btn_text_light_focused = 0x7f0c0031;
    public static final int common_google_signin_btn_text_light_pressed = 0x7f0c0032;
    public static final int common_plus_signin_btn_text_dark = 0x7f0c0093;
    public static final int common_plus_signin_btn_text_dark_default = 0x7f0c0033;
    public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0c0034;
    public static final int common_plus_signin_btn_text_dark_focused = 0x7f0c0035;
    public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0c0036;
    public static final int common_plus_signin_btn_text_light = 0x7f0c0094;
    public static final int common_plus_signin_btn_text_light_default = 0x7f0c0037;
    public static final int common_plus_signin_btn_text_light_disabled = 0x7f0c0038;
    public static final int common_plus_signin_btn_text_light_focused = 0x7f0c0039;
    public static final int common_plus_signin_btn_text_light_pressed = 0x7f0c003a;
    /**
     * These six app colors take consecutive values 0x003b to 0x0040. Editing code refers to them
     * by field name, so renaming one here means updating every reference.
     */
    public static final int crazy_emoji_actionbar_color = 0x7f0c003b;
    public static final int crazy_emoji_edit_background = 0x7f0c003c;
    public static final int crazy_emoji_edit_filter_selectbar_bg = 0x7f0c003d;
    public static final int crazy_emoji_edit_sticker_preview_bg = 0x7f0c003e;
    public static final int crazy_emoji_edit_sticker_selecbar_bg = 0x7f0c003f;
    public static final int crazy_emoji_statusbar_color = 0x7f0c0040;
    public static final int dim_foreground_disabled_material_dark = 0x7f0c0041;
    public static final int dim_foreground_disabled_material_light = 0x7f0c0042;
    public static final int dim_foreground_material_dark = 0x7f0c0043;
    public static final int dim_foreground_material_light = 0x7f0c0044;
    public static final int filter_name = 0x7f0c0045;
    public static final int filter_name_selected = 0x7f0c0046;
    public static final int foreground_material_dark = 0x7f0c0047;
    public static final int foreground_material_light = 0x7f0c0048;
    public static final int fragment_image_selected_background = 0x7f0c0049;
    public static final int highlighted_text_material_dark = 0x7f0c004a;
    public static final int highlighted_text_material_light = 0x7f0c004b;
    public static final int hint_foreground_material_dark = 0x7f0c004c;
    public static final int hint_foreground_material_light = 0x7f0c004d;
    public static final int line_color = 0x7f0c004e;
    /**
     * The numeric suffixes in these names are part of the names only. The IDs still count up by
     * one per field in name order (0x004f, 0x0050, 0x0051), so the suffix tells nothing about the
     * value.
     */
    public static final int material_blue_grey_800 = 0x7f0c004f;
    public static final int material_blue_grey_900 = 0x7f0c0050;
    public static final int material_blue_grey_950 = 0x7f0c0051;
    public static final int material_deep_teal_200 = 0x7f0c0052;
    public static final int material_deep_teal_500 = 0x7f0c0053;
    public static final int material_grey_100 = 0x7f0c0054;
    public static final int material_grey_300 = 0x7f0c0055;
    public static final int material_grey_50 = 0x7f0c0056;
    public static final int material_grey_600 = 0x7f0c0057;
    public static final int material_grey_800 = 0x7f0c0058;
    public static final int material_grey_850 = 0x7f0c0059;
    public static final int material_grey_900 = 0x7f0c005a;
    public static final int moretitle_color = 0x7f0c005b;
    public static final int place_autocomplete_prediction_primary_text = 0x7f0c005c;
    public static final int place_autocomplete_prediction_primary_text_highlight = 0x7f0c005d;
    public static final int place_autocomplete_prediction_secondary_text = 0x7f0c005e;
    public static final int place_autocomplete_search_hint = 0x7f0c005f;
    public static final int place_autocomplete_search_text = 0x7f0c0060;
    public static final int place_autocomplete_separator = 0x7f0c0061;
    public static final int primary_dark_material_dark = 0x7f0c0062;
    public static final int primary_dark_material_light = 0x7f0c0063;
    public static final int primary_material_dark = 0x7f0c0064;
    public static final int primary_material_light = 0x7f0c0065;
    public static final int primary_text_default_material_dark = 0x7f0c0066;
    public static final int primary_text_default_material_light = 0x7f0c0067;
    public static final int primary_text_disabled_material_dark = 0x7f0c0068;
    public static final int primary_text_disabled_material_light = 0x7f0c0069;
    public static final int ripple_material_dark = 0x7f0c006a;
    public static final int ripple_material_light = 0x7f0c006b;
    public static final int secondary_text_default_material_dark = 0x7f0c006c;
    public static final int secondary_text_default_material_light = 0x7f0c006d;
    public static final int secondary_text_disabled_material_dark = 0x7f0c006e;
    public static final int secondary_text_disabled_material_light = 0x7f0c006f;
    public static final int sticker_boarder = 0x7f0c0070;
    public static final int switch_thumb_disabled_material_dark = 0x7f0c0071;
    public static final int switch_thumb_disabled_material_light = 0x7f0c0072;
    /**
     * This pair jumps to 0x0095 and 0x0096 between neighbours at 0x0072 and 0x0073. It is another
     * case where entries with the same prefix land in separate number ranges.
     */
    public static final int switch_thumb_material_dark = 0x7f0c0095;
    public static final int switch_thumb_material_light = 0x7f0c0096;
    public static final int switch_thumb_normal_material_dark = 0x7f0c0073;
    public static final int switch_thumb_normal_material_light = 0x7f0c0074;
    public static final int text_color = 0x7f0c0075;
    public static final int textcolor_black = 0x7f0c0076;
    public static final int textcolor_griditem_image_dir = 0x7f0c0077;
    public static final int textcolor_white = 0x7f0c0078;
    public static final int textopen_color = 0x7f0c0079;
    /**
     * The entries with this prefix run consecutively from 0x007a to 0x0086. The last two fields of
     * the class break that run with 0x0097 and 0x0098.
     */
    public static final int wallet_bright_foreground_disabled_holo_light = 0x7f0c007a;
    public static final int wallet_bright_foreground_holo_dark = 0x7f0c007b;
    public static final int wallet_bright_foreground_holo_light = 0x7f0c007c;
    public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f0c007d;
    public static final int wallet_dim_foreground_holo_dark = 0x7f0c007e;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 0x7f0c007f;
    public static final int wallet_dim_foreground_inverse_holo_dark = 0x7f0c0080;
    public static final int wallet_highlighted_text_holo_dark = 0x7f0c0081;
    public static final int wallet_highlighted_text_holo_light = 0x7f0c0082;
    public static final int wallet_hint_foreground_holo_dark = 0x7f0c0083;
    public static final int wallet_hint_foreground_holo_light = 0x7f0c0084;
    public static final int wallet_holo_blue_light = 0x7f0c0085;
    public static final int wallet_link_text_light = 0x7f0c0086;
    /**
     * Together with the next field, these are the two highest values in the class, 0x0097 and
     * 0x0098. Any new value must not collide with them or with any other value in the
     * 0x0000–0x0098 range.
     */
    public static final int wallet_primary_text_holo_light = 0x7f0c0097;
    public static final int wallet_secondary_text_holo_dark = 0x7f0c0098;

    /**
     * The constructor is public and sets nothing. Every member is static, so an instance carries
     * no data, and the constants are read through the class name.
     */
    public R$color() {
    }
}
