/*
 * Maps string resource names to int resource IDs, with package byte 0x7f, type byte 0x06 and the
 * entry number in the low 16 bits. The 218 fields reach entry 0xd9, which is 217. The fields are
 * listed by name, but their entry numbers come in separate runs, and each run is ordered by name
 * on its own. So two neighbouring names can be far apart in ID, and the class as a whole is not in
 * ID order. No field holds text; each holds only the ID that a string lookup takes.
 */
package org.velvelin.melody.apps.emoji.photo.editor;

public final class R$string {
  /**
   * The abc_ names fill entries 0x00 to 0x12 in name order, making up the first run. The cast_ run
   * follows at 0x13.
   */
  public static final int abc_action_bar_home_description = 0x7f060000;
  public static final int abc_action_bar_home_description_format = 0x7f060001;
  public static final int abc_action_bar_home_subtitle_description_format = 0x7f060002;
  public static final int abc_action_bar_up_description = 0x7f060003;
  public static final int abc_action_menu_overflow_description = 0x7f060004;
  public static final int abc_action_mode_done = 0x7f060005;
  public static final int abc_activity_chooser_view_see_all = 0x7f060006;
  public static final int abc_activitychooserview_choose_application = 0x7f060007;
  public static final int abc_capital_off = 0x7f060008;
  public static final int abc_capital_on = 0x7f060009;
  public static final int abc_search_hint = 0x7f06000a;
  public static final int abc_searchview_description_clear = 0x7f06000b;
  public static final int abc_searchview_description_query = 0x7f06000c;
  public static final int abc_searchview_description_search = 0x7f06000d;
  public static final int abc_searchview_description_submit = 0x7f06000e;
  public static final int abc_searchview_description_voice = 0x7f06000f;
  public static final int abc_shareactionprovider_share_with = 0x7f060010;
  public static final int abc_shareactionprovider_share_with_application = 0x7f060011;
  public static final int abc_toolbar_collapse_description = 0x7f060012;
  /**
   * accept starts the last run at entry 0x86, which goes up to 0xd9 and includes the filter
   * labels. So although accept is listed near the top, its ID is higher than every cast_ field
   * from 0x13 to 0x34.
   */
  public static final int accept = 0x7f060086;
  public static final int action_settings = 0x7f060087;
  public static final int add_image = 0x7f060088;
  public static final int album_banner_id = 0x7f060089;
  public static final int app_name = 0x7f06008a;
  /**
   * app_notinstall is 0x7c, which belongs to the rc_apps_ run at 0x79 to 0x7d rather than the run
   * around it. Its ID cannot be worked out from its neighbours.
   */
  public static final int app_notinstall = 0x7f06007c;
  public static final int applist_loaded = 0x7f06008b;
  /**
   * applist_loaded_failed is entry 0x58, while applist_loaded just above it is 0x8b. Names that
   * differ only by a suffix can fall in different runs, so no offset links their IDs.
   */
  public static final int applist_loaded_failed = 0x7f060058;
  public static final int attention_later = 0x7f060059;
  public static final int cancel = 0x7f06005a;
  /**
   * The cast_ run holds entries 0x13 to 0x34, except for the two cast_invalid_stream_ fields,
   * which sit in the last run at 0x8c and 0x8d.
   */
  public static final int cast_casting_to_device = 0x7f060013;
  public static final int cast_closed_captions = 0x7f060014;
  public static final int cast_closed_captions_unavailable = 0x7f060015;
  public static final int cast_disconnect = 0x7f060016;
  public static final int cast_expanded_controller_background_image = 0x7f060017;
  public static final int cast_expanded_controller_loading = 0x7f060018;
  public static final int cast_forward = 0x7f060019;
  public static final int cast_forward_10 = 0x7f06001a;
  public static final int cast_forward_30 = 0x7f06001b;
  public static final int cast_intro_overlay_button_text = 0x7f06001c;
  public static final int cast_invalid_stream_duration_text = 0x7f06008c;
  public static final int cast_invalid_stream_position_text = 0x7f06008d;
  public static final int cast_mute = 0x7f06001d;
  public static final int cast_notification_connected_message = 0x7f06001e;
  public static final int cast_notification_connecting_message = 0x7f06001f;
  public static final int cast_notification_disconnect = 0x7f060020;
  public static final int cast_pause = 0x7f060021;
  public static final int cast_play = 0x7f060022;
  public static final int cast_rewind = 0x7f060023;
  public static final int cast_rewind_10 = 0x7f060024;
  public static final int cast_rewind_30 = 0x7f060025;
  public static final int cast_seek_bar = 0x7f060026;
  public static final int cast_skip_next = 0x7f060027;
  public static final int cast_skip_prev = 0x7f060028;
  public static final int cast_stop = 0x7f060029;
  public static final int cast_stop_live_stream = 0x7f06002a;
  public static final int cast_tracks_chooser_dialog_audio = 0x7f06002b;
  public static final int cast_tracks_chooser_dialog_cancel = 0x7f06002c;
  public static final int cast_tracks_chooser_dialog_default_track_name = 0x7f06002d;
  public static final int cast_tracks_chooser_dialog_no_audio_tracks = 0x7f06002e;
  public static final int cast_tracks_chooser_dialog_no_text_tracks = 0x7f06002f;
  public static final int cast_tracks_chooser_dialog_no_tracks_available = 0x7f060030;
  public static final int cast_tracks_chooser_dialog_none = 0x7f060031;
  public static final int cast_tracks_chooser_dialog_ok = 0x7f060032;
  public static final int cast_tracks_chooser_dialog_subtitles = 0x7f060033;
  public static final int cast_unmute = 0x7f060034;
  /**
   * check_internet belongs to the run from 0x58 to 0x78, as do cancel and attention_later above
   * it.
   */
  public static final int check_internet = 0x7f06005b;
  /**
   * The three com_nordetix_ad_sdk_exit_ IDs are the consecutive entries 0x5c, 0x5d and 0x5e within
   * the 0x58 to 0x78 run.
   */
  public static final int com_nordetix_ad_sdk_exit_cancel = 0x7f06005c;
  public static final int com_nordetix_ad_sdk_exit_exit = 0x7f06005d;
  public static final int com_nordetix_ad_sdk_exit_install = 0x7f06005e;
  /**
   * This is entry 0x8e, directly before the first filter label at 0x8f.
   */
  public static final int com_nordetix_android_apps_title = 0x7f06008e;
  /**
   * The suffixes 0, 2, 6, 7 and the others from this point on match the raw
   * com_nordetix_filter_config fields one for one, and each also has a label here.
   */
  public static final int com_nordetix_filter_0 = 0x7f06008f;
  /**
   * The filter labels fill entries 0x8f to 0xb6, 40 in all, sorted with their suffixes as text.
   * For example, 10008 is 0x98, then 1001 is 0x99, and 128 only comes at 0xa2.
   */
  public static final int com_nordetix_filter_10000 = 0x7f060090;
  public static final int com_nordetix_filter_10001 = 0x7f060091;
  public static final int com_nordetix_filter_10002 = 0x7f060092;
  public static final int com_nordetix_filter_10003 = 0x7f060093;
  public static final int com_nordetix_filter_10004 = 0x7f060094;
  public static final int com_nordetix_filter_10005 = 0x7f060095;
  public static final int com_nordetix_filter_10006 = 0x7f060096;
  public static final int com_nordetix_filter_10007 = 0x7f060097;
  public static final int com_nordetix_filter_10008 = 0x7f060098;
  /**
   * Suffixes 1001 to 1014, and 2003 to 2010 below, have a filter string but no raw
   * com_nordetix_filter_config field with the same suffix. Pairing a label with its config by
   * suffix fails for these.
   */
  public static final int com_nordetix_filter_1001 = 0x7f060099;
  public static final int com_nordetix_filter_1002 = 0x7f06009a;
  public static final int com_nordetix_filter_1005 = 0x7f06009b;
  public static final int com_nordetix_filter_1006 = 0x7f06009c;
  public static final int com_nordetix_filter_1007 = 0x7f06009d;
  public static final int com_nordetix_filter_1008 = 0x7f06009e;
  public static final int com_nordetix_filter_1010 = 0x7f06009f;
  public static final int com_nordetix_filter_1012 = 0x7f0600a0;
  public static final int com_nordetix_filter_1014 = 0x7f0600a1;
  /**
   * The offset from a raw config ID to its label ID is not fixed. Raw 0 is entry 0x00 with its
   * label at 0x8f, a gap of 0x8f, but raw 128 is 0x0a with its label at 0xa2, a gap of 0x98,
   * because the label-only suffixes 1001 to 1014 sit between them. Pairing a config with its label
   * has to go by name, not by arithmetic on the IDs.
   */
  public static final int com_nordetix_filter_128 = 0x7f0600a2;
  public static final int com_nordetix_filter_133 = 0x7f0600a3;
  public static final int com_nordetix_filter_134 = 0x7f0600a4;
  public static final int com_nordetix_filter_136 = 0x7f0600a5;
  public static final int com_nordetix_filter_137 = 0x7f0600a6;
  public static final int com_nordetix_filter_147 = 0x7f0600a7;
  /**
   * Suffix 2 is raw entry 0x10 and label entry 0xa8. The five labels 2003 to 2010 that follow push
   * label 23 to 0xae, while raw 23 is 0x11.
   */
  public static final int com_nordetix_filter_2 = 0x7f0600a8;
  public static final int com_nordetix_filter_2003 = 0x7f0600a9;
  public static final int com_nordetix_filter_2004 = 0x7f0600aa;
  public static final int com_nordetix_filter_2005 = 0x7f0600ab;
  public static final int com_nordetix_filter_2009 = 0x7f0600ac;
  public static final int com_nordetix_filter_2010 = 0x7f0600ad;
  public static final int com_nordetix_filter_23 = 0x7f0600ae;
  public static final int com_nordetix_filter_50 = 0x7f0600af;
  public static final int com_nordetix_filter_59 = 0x7f0600b0;
  public static final int com_nordetix_filter_6 = 0x7f0600b1;
  public static final int com_nordetix_filter_7 = 0x7f0600b2;
  public static final int com_nordetix_filter_78 = 0x7f0600b3;
  public static final int com_nordetix_filter_81 = 0x7f0600b4;
  public static final int com_nordetix_filter_93 = 0x7f0600b5;
  /**
   * This is the last filter label, at 0xb6. Raw config 96, at 0x19, is likewise the last raw
   * config entry.
   */
  public static final int com_nordetix_filter_96 = 0x7f0600b6;
  /**
   * The two moreapp item strings come right after the filter labels, at 0xb7 and 0xb8.
   */
  public static final int com_nordetix_moreapp_app_item_free = 0x7f0600b7;
  public static final int com_nordetix_moreapp_app_item_open = 0x7f0600b8;
  /**
   * Most comment_ IDs sit in the middle run: the four comment_dialog_ fields at 0x5f to 0x62,
   * comment_later at 0x63, comment_message_default at 0x64 and comment_title at 0x65.
   * comment_message, by contrast, is 0xb9 in the last run.
   */
  public static final int comment_dialog_button_5_star = 0x7f06005f;
  public static final int comment_dialog_button_remind_later = 0x7f060060;
  public static final int comment_dialog_title = 0x7f060061;
  public static final int comment_dialog_title_desc = 0x7f060062;
  public static final int comment_later = 0x7f060063;
  public static final int comment_message = 0x7f0600b9;
  public static final int comment_message_default = 0x7f060064;
  public static final int comment_title = 0x7f060065;
  /**
   * common_cancle (0x7e) and cancel (0x5a) are distinct IDs, as are common_ok (0x7f) and ok
   * (0xc5). Code that checks for or loads one of them does not reach the other.
   */
  public static final int common_cancle = 0x7f06007e;
  /**
   * Entries 0x35 to 0x45 form the common_google_play_services_ run. common_open_on_phone and the
   * two common_signin_ fields continue the sequence to 0x48.
   */
  public static final int common_google_play_services_enable_button = 0x7f060035;
  public static final int common_google_play_services_enable_text = 0x7f060036;
  public static final int common_google_play_services_enable_title = 0x7f060037;
  public static final int common_google_play_services_install_button = 0x7f060038;
  public static final int common_google_play_services_install_text_phone = 0x7f060039;
  public static final int common_google_play_services_install_text_tablet = 0x7f06003a;
  public static final int common_google_play_services_install_title = 0x7f06003b;
  public static final int common_google_play_services_notification_ticker = 0x7f06003c;
  public static final int common_google_play_services_unknown_issue = 0x7f06003d;
  public static final int common_google_play_services_unsupported_text = 0x7f06003e;
  public static final int common_google_play_services_unsupported_title = 0x7f06003f;
  public static final int common_google_play_services_update_button = 0x7f060040;
  public static final int common_google_play_services_update_text = 0x7f060041;
  public static final int common_google_play_services_update_title = 0x7f060042;
  public static final int common_google_play_services_updating_text = 0x7f060043;
  public static final int common_google_play_services_updating_title = 0x7f060044;
  public static final int common_google_play_services_wear_update_text = 0x7f060045;
  public static final int common_ok = 0x7f06007f;
  public static final int common_open_on_phone = 0x7f060046;
  public static final int common_signin_button_text = 0x7f060047;
  public static final int common_signin_button_text_long = 0x7f060048;
  public static final int confirm_remove = 0x7f060066;
  public static final int create_calendar_message = 0x7f0600ba;
  public static final int create_calendar_title = 0x7f0600bb;
  public static final int decline = 0x7f0600bc;
  public static final int desc = 0x7f060067;
  public static final int download = 0x7f0600bd;
  public static final int download_msg = 0x7f0600be;
  /**
   * edit_banner_id is a string resource, like album_banner_id, home_fullscreen_id and
   * share_fullscreen_id. The field holds its resource ID only, and the id it names is its string
   * value, which has to be read through a string lookup.
   */
  public static final int edit_banner_id = 0x7f0600bf;
  public static final int exit_custom_negitive = 0x7f060068;
  public static final int exit_custom_positive = 0x7f060069;
  public static final int exit_watermark_hint = 0x7f06006a;
  public static final int feedback_string = 0x7f06006b;
  public static final int free_jigsaw_image_over_count = 0x7f0600c0;
  public static final int hello_world = 0x7f0600c1;
  public static final int home_fullscreen_id = 0x7f0600c2;
  public static final int image_selected = 0x7f0600c3;
  public static final int mark_string = 0x7f06006c;
  /**
   * moer_apps (0x6d) and more_apps (0x6e) are two separate resources sitting next to each other,
   * and each field loads only its own string.
   */
  public static final int moer_apps = 0x7f06006d;
  public static final int more_apps = 0x7f06006e;
  /**
   * The mr_ run takes entries 0x49 to 0x53, right after the common_ fields that end at 0x48 and
   * before place_autocomplete_ at 0x54.
   */
  public static final int mr_media_route_button_content_description = 0x7f060049;
  public static final int mr_media_route_chooser_searching = 0x7f06004a;
  public static final int mr_media_route_chooser_title = 0x7f06004b;
  public static final int mr_media_route_controller_disconnect = 0x7f06004c;
  public static final int mr_media_route_controller_no_info_available = 0x7f06004d;
  public static final int mr_media_route_controller_pause = 0x7f06004e;
  public static final int mr_media_route_controller_play = 0x7f06004f;
  public static final int mr_media_route_controller_settings_description = 0x7f060050;
  public static final int mr_media_route_controller_stop = 0x7f060051;
  public static final int mr_system_route_name = 0x7f060052;
  public static final int mr_user_route_category_name = 0x7f060053;
  public static final int must_selected_image = 0x7f0600c4;
  public static final int ok = 0x7f0600c5;
  public static final int operation_fail = 0x7f06006f;
  public static final int options_light_filter = 0x7f0600c6;
  public static final int page_image_dir_pick = 0x7f060080;
  public static final int pay_close_attention_to_us = 0x7f060070;
  public static final int permission_apply = 0x7f060081;
  public static final int permission_apply_content = 0x7f060082;
  public static final int photo_count = 0x7f0600c7;
  /**
   * These fields close the early part of the table before the 0x58 run: place_autocomplete_ (0x54,
   * 0x55), status_bar_notification_info_overflow (0x56) and wallet_buy_button_place_holder (0x57).
   */
  public static final int place_autocomplete_clear_button = 0x7f060054;
  public static final int place_autocomplete_search_hint = 0x7f060055;
  public static final int rate_now = 0x7f060071;
  public static final int rc_app_dialog_cancel = 0x7f0600c8;
  public static final int rc_app_dialog_confirm = 0x7f0600c9;
  /**
   * The rc_apps_ run fills 0x79 to 0x7d, with app_notinstall at 0x7c. The rc_app_dialog_ pair and
   * rc_apps_no_email_client instead belong to the last run, at 0xc8 to 0xca.
   */
  public static final int rc_apps_dialog_create_shortcut_cancel = 0x7f060079;
  public static final int rc_apps_dialog_create_shortcut_confirm = 0x7f06007a;
  public static final int rc_apps_dialog_create_shortcut_msg = 0x7f06007b;
  public static final int rc_apps_more_app_load_fail = 0x7f06007d;
  public static final int rc_apps_no_email_client = 0x7f0600ca;
  public static final int recommand_msg = 0x7f0600cb;
  public static final int save_photo_msg = 0x7f0600cc;
  public static final int saved_in_album = 0x7f060072;
  public static final int setting_share_msg_content = 0x7f0600cd;
  public static final int share = 0x7f060073;
  public static final int share_facebook_btn_str = 0x7f0600ce;
  public static final int share_fullscreen_id = 0x7f0600cf;
  public static final int share_instagram_btn_str = 0x7f0600d0;
  public static final int share_more_btn_str = 0x7f0600d1;
  public static final int share_save_btn_str = 0x7f0600d2;
  public static final int share_show_the_watermark_str = 0x7f0600d3;
  public static final int share_string = 0x7f060074;
  /**
   * share_weixin_btn_str is 0x83, in the 0x7e to 0x85 run. It sits apart from the other share_
   * button strings, which are at 0xce to 0xd4.
   */
  public static final int share_weixin_btn_str = 0x7f060083;
  public static final int share_whatsapp_btn_str = 0x7f0600d4;
  public static final int status_bar_notification_info_overflow = 0x7f060056;
  public static final int store_picture_message = 0x7f0600d5;
  public static final int store_picture_title = 0x7f0600d6;
  /**
   * The three tagmanager_preview_dialog_ fields hold entries 0xd7 to 0xd9 and end the last run.
   */
  public static final int tagmanager_preview_dialog_button = 0x7f0600d7;
  public static final int tagmanager_preview_dialog_message = 0x7f0600d8;
  public static final int tagmanager_preview_dialog_title = 0x7f0600d9;
  public static final int unsupport_image = 0x7f060075;
  public static final int update_dialog_title = 0x7f060076;
  public static final int update_now = 0x7f060077;
  public static final int update_string = 0x7f060078;
  /**
   * waiting_share_msg (0x84) and watermark_count_exceed (0x85) end the run that starts at
   * common_cancle, 0x7e.
   */
  public static final int waiting_share_msg = 0x7f060084;
  /**
   * This field is 0x57, so although it is listed second to last, its ID is lower than every field
   * from 0x58 up.
   */
  public static final int wallet_buy_button_place_holder = 0x7f060057;
  public static final int watermark_count_exceed = 0x7f060085;
}
