package app.ixsaria.android;

/** @noinspection ALL*/
public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static int com_google_firebase_crashlytics_build_ids_arch = 0x7f030000;

    public static int com_google_firebase_crashlytics_build_ids_build_id = 0x7f030001;

    public static int com_google_firebase_crashlytics_build_ids_lib = 0x7f030002;
  }

  public static final class attr {
    private attr() {}

    public static int batteryLevel = 0x7f040070;

    public static int headerText = 0x7f040255;

    public static int valueText = 0x7f040565;
  }

  public static final class color {
    private color() {}

    public static int selector_background_button_chart4_color = 0x7f060348;

    public static int selector_background_button_debug_clear_color = 0x7f060349;

    public static int selector_background_button_debug_secondary_color = 0x7f06034a;

    public static int selector_background_button_debug_send_to_cloud_color = 0x7f06034b;

    public static int selector_background_button_legend1_color = 0x7f06034c;

    public static int selector_devices_icon_background_color = 0x7f060350;

    public static int selector_devices_icon_color = 0x7f060351;

    public static int selector_stroke_button_secondary_color = 0x7f060352;

    public static int selector_stroke_button_secondary_color_navigation = 0x7f060353;

    public static int selector_text_button_toggle_primary_color = 0x7f060358;
  }

  public static final class dimen {
    private dimen() {}

    public static int notification_program_change_margin_top = 0x7f07035c;

    public static int widget_button_height = 0x7f0703a6;

    public static int widget_center_view_width = 0x7f0703a7;

    public static int widget_height = 0x7f0703a8;

    public static int widget_margin_horizontal = 0x7f0703a9;

    public static int widget_margin_vertical = 0x7f0703aa;

    public static int widget_program_change_margin_top = 0x7f0703ab;

    public static int widget_program_name_margin_horizontal = 0x7f0703ac;

    public static int widget_provider_height = 0x7f0703ad;

    public static int widget_provider_width = 0x7f0703ae;

    public static int widget_reduced_height = 0x7f0703af;

    public static int widget_reduced_provider_height = 0x7f0703b0;

    public static int widget_translation_above = 0x7f0703b1;

    public static int widget_translation_below = 0x7f0703b2;

    public static int widget_volume_control_margin_top = 0x7f0703b3;

    public static int widget_volume_layout = 0x7f0703b4;

    public static int widget_volume_margin_horizontal = 0x7f0703b5;

    public static int widget_volume_margin_top = 0x7f0703b6;

    public static int widget_volume_track_height = 0x7f0703b7;

    public static int widget_width = 0x7f0703b8;
  }

  public static final class drawable {
    private drawable() {}

    public static int ce = 0x7f080085;

    public static int copy = 0x7f08009c;

    public static int createaccount_background = 0x7f08009d;

    public static int device = 0x7f0800a3;

    public static int ic_apple = 0x7f0800c4;

    public static int ic_auracast = 0x7f0800c7;

    public static int ic_background_app_tour = 0x7f0800c8;

    public static int ic_background_oval = 0x7f0800d0;

    public static int ic_background_program = 0x7f0800d2;

    public static int ic_background_rounded_border = 0x7f0800d3;

    public static int ic_background_text_grey_rounded = 0x7f0800d8;

    public static int ic_battery_placeholder = 0x7f0800dc;

    public static int ic_blue_man_reading = 0x7f0800dd;

    public static int ic_bullet_point = 0x7f0800de;

    public static int ic_camera_off = 0x7f0800e5;

    public static int ic_camera_on = 0x7f0800e6;

    public static int ic_change_camera = 0x7f0800e7;

    public static int ic_connection_management_widget_remote_control = 0x7f0800ee;

    public static int ic_content_copy_24 = 0x7f0800ef;

    public static int ic_device_location = 0x7f0800f0;

    public static int ic_dot_circle = 0x7f0800f1;

    public static int ic_download = 0x7f0800f4;

    public static int ic_dropdown_indicator = 0x7f0800f5;

    public static int ic_edit_end_icon = 0x7f0800f6;

    public static int ic_end_call = 0x7f0800f7;

    public static int ic_graphics_manufacturer = 0x7f0800f9;

    public static int ic_hi_state_compatible = 0x7f080106;

    public static int ic_hi_state_incompatible = 0x7f080107;

    public static int ic_holding_phone = 0x7f080108;

    public static int ic_icon_attention = 0x7f08010c;

    public static int ic_icon_attention_error = 0x7f08010d;

    public static int ic_icon_bluetooth_function = 0x7f08010f;

    public static int ic_icon_checkmark = 0x7f080111;

    public static int ic_icon_device = 0x7f080116;

    public static int ic_icon_device_landing_feedback = 0x7f080117;

    public static int ic_icon_device_landing_personal_details = 0x7f080118;

    public static int ic_icon_devices = 0x7f080119;

    public static int ic_icon_devices_active = 0x7f08011a;

    public static int ic_icon_devices_auto_on = 0x7f08011b;

    public static int ic_icon_devices_bluetooth_calls = 0x7f08011c;

    public static int ic_icon_devices_bluetooth_streaming = 0x7f08011d;

    public static int ic_icon_devices_cleaning_reminder = 0x7f08011e;

    public static int ic_icon_devices_connection_management = 0x7f08011f;

    public static int ic_icon_devices_device_info = 0x7f080120;

    public static int ic_icon_devices_find_my_hearing_aids = 0x7f080121;

    public static int ic_icon_devices_program_management = 0x7f080122;

    public static int ic_icon_devices_tap_control = 0x7f080123;

    public static int ic_icon_disconnected = 0x7f080124;

    public static int ic_icon_edit_disabled = 0x7f080125;

    public static int ic_icon_edit_enabled = 0x7f080126;

    public static int ic_icon_equalizer = 0x7f080127;

    public static int ic_icon_health = 0x7f080129;

    public static int ic_icon_health_active = 0x7f08012a;

    public static int ic_icon_home = 0x7f080131;

    public static int ic_icon_home_active = 0x7f080132;

    public static int ic_icon_info_alert = 0x7f080134;

    public static int ic_icon_join = 0x7f080135;

    public static int ic_icon_mute = 0x7f080136;

    public static int ic_icon_password_not_visible = 0x7f080137;

    public static int ic_icon_password_visible = 0x7f080138;

    public static int ic_icon_phone_call = 0x7f080139;

    public static int ic_icon_profile = 0x7f08013a;

    public static int ic_icon_profile_active = 0x7f08013b;

    public static int ic_icon_program_management = 0x7f08013c;

    public static int ic_icon_push_button = 0x7f08013d;

    public static int ic_icon_split = 0x7f08013f;

    public static int ic_icon_support = 0x7f080140;

    public static int ic_icon_support_active = 0x7f080141;

    public static int ic_icon_tab_automatic = 0x7f080142;

    public static int ic_icon_tab_custom = 0x7f080143;

    public static int ic_icon_tab_custon_black = 0x7f080144;

    public static int ic_icon_tab_hcp_black = 0x7f080145;

    public static int ic_icon_tap_control_actions_bluetooth = 0x7f080146;

    public static int ic_icon_tap_control_ha = 0x7f080147;

    public static int ic_icon_unmute = 0x7f080148;

    public static int ic_illustration_account_created = 0x7f080149;

    public static int ic_illustration_account_deleted = 0x7f08014a;

    public static int ic_illustration_app_features = 0x7f08014b;

    public static int ic_illustration_app_tour = 0x7f08014c;

    public static int ic_illustration_auracast = 0x7f08014d;

    public static int ic_illustration_auto_on = 0x7f08014e;

    public static int ic_illustration_auto_on_info = 0x7f08014f;

    public static int ic_illustration_bluetooth_phonecall = 0x7f080150;

    public static int ic_illustration_bte_hi_left = 0x7f080151;

    public static int ic_illustration_bte_hi_right = 0x7f080152;

    public static int ic_illustration_control_ha = 0x7f080155;

    public static int ic_illustration_ctkd_is_supported = 0x7f080156;

    public static int ic_illustration_device_programs = 0x7f080157;

    public static int ic_illustration_hi_finder_left_hi = 0x7f080161;

    public static int ic_illustration_hi_finder_magnifying_glass = 0x7f080162;

    public static int ic_illustration_hi_finder_right_hi = 0x7f080163;

    public static int ic_illustration_hi_in_ears = 0x7f080164;

    public static int ic_illustration_highlight_hi = 0x7f080165;

    public static int ic_illustration_his_connection_not_restablished = 0x7f080166;

    public static int ic_illustration_his_connection_restablished = 0x7f080167;

    public static int ic_illustration_holding_phone_alerts = 0x7f080168;

    public static int ic_illustration_latest_update = 0x7f080169;

    public static int ic_illustration_non_ctkd = 0x7f08016a;

    public static int ic_illustration_pair_device = 0x7f08016b;

    public static int ic_illustration_pair_ha = 0x7f08016c;

    public static int ic_illustration_pairing_hi = 0x7f08016d;

    public static int ic_illustration_phone_circle = 0x7f08016e;

    public static int ic_illustration_phone_star = 0x7f08016f;

    public static int ic_illustration_remote_support_data_only_conf = 0x7f080170;

    public static int ic_illustration_remote_support_finish = 0x7f080171;

    public static int ic_illustration_safety_info = 0x7f080172;

    public static int ic_illustration_success_background = 0x7f080174;

    public static int ic_illustration_support_remote_support = 0x7f080175;

    public static int ic_illustration_tap_control = 0x7f080176;

    public static int ic_illustration_tips_faq = 0x7f080177;

    public static int ic_illustration_update_program = 0x7f080178;

    public static int ic_illustration_user_guide = 0x7f080179;

    public static int ic_insights_black_24dp = 0x7f08017b;

    public static int ic_line = 0x7f080181;

    public static int ic_local_video_camera_off = 0x7f080182;

    public static int ic_log_entry = 0x7f080183;

    public static int ic_map_pin_left_and_right_hi_nearby = 0x7f080187;

    public static int ic_map_pin_left_hi_is_connected = 0x7f080188;

    public static int ic_map_pin_left_hi_is_disconnected = 0x7f080189;

    public static int ic_map_pin_right_hi_is_connected = 0x7f08018a;

    public static int ic_map_pin_right_hi_is_disconnected = 0x7f08018b;

    public static int ic_md = 0x7f08018c;

    public static int ic_microphone_off = 0x7f080191;

    public static int ic_microphone_on = 0x7f080192;

    public static int ic_notification_permissions = 0x7f080197;

    public static int ic_notification_small = 0x7f080198;

    public static int ic_pairing_battery_driven = 0x7f080199;

    public static int ic_pairing_charger_out = 0x7f08019a;

    public static int ic_pairing_charger_plug_in = 0x7f08019b;

    public static int ic_pairing_charger_wait = 0x7f08019c;

    public static int ic_pairing_close_battery_drawer = 0x7f08019d;

    public static int ic_pairing_open_battery_drawer = 0x7f08019e;

    public static int ic_pairing_rechargeable = 0x7f08019f;

    public static int ic_pairing_rocker_switch = 0x7f0801a0;

    public static int ic_pairing_rocker_switch_turn_off = 0x7f0801a1;

    public static int ic_pairing_rocker_switch_turn_on = 0x7f0801a2;

    public static int ic_pairing_simple_button = 0x7f0801a3;

    public static int ic_pairing_simple_button_turn_off = 0x7f0801a4;

    public static int ic_pairing_simple_button_turn_on = 0x7f0801a5;

    public static int ic_program_icon_placeholder = 0x7f0801a6;

    public static int ic_qr_code = 0x7f0801a7;

    public static int ic_ref = 0x7f0801a8;

    public static int ic_reminder_notification = 0x7f0801a9;

    public static int ic_remote_support_bullet_point_1 = 0x7f0801aa;

    public static int ic_remote_support_bullet_point_2 = 0x7f0801ab;

    public static int ic_remote_support_bullet_point_3 = 0x7f0801ac;

    public static int ic_share = 0x7f0801ae;

    public static int ic_small_star = 0x7f0801af;

    public static int ic_symbol_international_eu_rep = 0x7f0801b0;

    public static int ic_symbol_international_important_user_information_for_electronic = 0x7f0801b1;

    public static int ic_tap_control_actions_media = 0x7f0801b2;

    public static int ic_tap_control_actions_off = 0x7f0801b3;

    public static int ic_tap_control_actions_voice_assistant = 0x7f0801b4;

    public static int ic_whats_new_bullet_point = 0x7f0801b7;

    public static int ic_widget_minus = 0x7f0801b9;

    public static int ic_widget_mute = 0x7f0801ba;

    public static int ic_widget_next = 0x7f0801bb;

    public static int ic_widget_plus = 0x7f0801bc;

    public static int ic_widget_previous = 0x7f0801bd;

    public static int ic_widget_unmute = 0x7f0801bf;

    public static int ic_widget_volume_progress = 0x7f0801c0;

    public static int ic_widget_volume_progress_muted = 0x7f0801c1;

    public static int icon_json_file = 0x7f0801c3;

    public static int registration_country_item_divider = 0x7f08021a;

    public static int selector_remote_support_intro_tab = 0x7f08021e;

    public static int shape_horizontal_divider = 0x7f080220;

    public static int shape_onboarding_data_text = 0x7f080222;

    public static int shape_remote_support_conference_search_help = 0x7f080223;

    public static int shape_remote_support_intro_default_dot = 0x7f080224;

    public static int shape_remote_support_intro_selected_dot = 0x7f080225;

    public static int widget_background = 0x7f08022d;

    public static int widget_preview = 0x7f08022e;

    public static int widget_reduced_preview = 0x7f08022f;
  }

  public static final class id {
    private id() {}

    public static int accountCreatedFragment = 0x7f0a0032;

    public static int action_accountCreated_to_dataLoggingConsentAfterAuth = 0x7f0a0036;

    public static int action_adjustProgramFragment_to_deletableProgramsFragment = 0x7f0a0037;

    public static int action_adjustProgramFragment_to_saveProgramContentFragment = 0x7f0a0038;

    public static int action_back_to_programDetailsFragment = 0x7f0a0039;

    public static int action_changePasswordRequestFragment = 0x7f0a0041;

    public static int action_changePasswordRequestFragment_to_profileFragment = 0x7f0a0042;

    public static int action_changeUsernameRequestFragment = 0x7f0a0043;

    public static int action_changeUsernameRequestFragment_to_profileFragment = 0x7f0a0044;

    public static int action_configureMfaRequestFragment = 0x7f0a0045;

    public static int action_configureMfaRequestFragment_to_profileFragment = 0x7f0a0046;

    public static int action_confirmationRemovingHi_to_otaRunningUpdate = 0x7f0a0047;

    public static int action_create_account = 0x7f0a004a;

    public static int action_dataLoggingConsentAfterAuth_to_readMorePage = 0x7f0a004b;

    public static int action_debugMenuFragment = 0x7f0a004c;

    public static int action_deletableProgramsFragment_to_saveProgramContentFragment = 0x7f0a004d;

    public static int action_devicesFragment_to_fixConnectionIssuesBottomSheet = 0x7f0a004e;

    public static int action_fdaInformation = 0x7f0a0050;

    public static int action_fdaUsaResidentFragment_to_fdaInformationFragment = 0x7f0a0051;

    public static int action_global_logoutRequestFragment = 0x7f0a0052;

    public static int action_go_to_temporary_screen = 0x7f0a0053;

    public static int action_hd_finder_is_not_available_anymore = 0x7f0a0054;

    public static int action_health = 0x7f0a0055;

    public static int action_healthPreferencesFragment = 0x7f0a0068;

    public static int action_home = 0x7f0a006a;

    public static int action_homeFragment_to_adjustProgramFragment = 0x7f0a006b;

    public static int action_homeFragment_to_auracastAssistantFragment = 0x7f0a006c;

    public static int action_homeFragment_to_lowVolumeWarningFragment = 0x7f0a006d;

    public static int action_legal = 0x7f0a0070;

    public static int action_legalConsentDataSharingFragment_to_localWebPageBottomSheet = 0x7f0a0071;

    public static int action_legalDataLogging = 0x7f0a0072;

    public static int action_legalTermsAndPrivacy = 0x7f0a0073;

    public static int action_login = 0x7f0a0074;

    public static int action_loginRequest_to_dataLoggingConsentAfterAuthFromProfile = 0x7f0a0075;

    public static int action_loginRequest_to_dataLoggingConsentAfterAuth_FromCreateAccount = 0x7f0a0076;

    public static int action_login_show_account_created = 0x7f0a0077;

    public static int action_logoutRequestFragment = 0x7f0a0078;

    public static int action_lowVolumeWarningFragment_to_homeFragment = 0x7f0a0079;

    public static int action_open_HomeFragment = 0x7f0a007f;

    public static int action_open_auracastAssistantFragment = 0x7f0a0080;

    public static int action_open_autoOnFragment = 0x7f0a0081;

    public static int action_open_backToBeginning = 0x7f0a0082;

    public static int action_open_bluetoothClassicFlowFragment = 0x7f0a0083;

    public static int action_open_bluetoothConfigurationFragment = 0x7f0a0084;

    public static int action_open_bluetoothStreamingConfigurationFragment = 0x7f0a0085;

    public static int action_open_cleaningReminderInfoFragment = 0x7f0a0087;

    public static int action_open_connectionManagementFragment = 0x7f0a0088;

    public static int action_open_dataPrivacyFragment = 0x7f0a0089;

    public static int action_open_devicesFragment = 0x7f0a008a;

    public static int action_open_discovery = 0x7f0a008b;

    public static int action_open_discoveryFragment = 0x7f0a008c;

    public static int action_open_editProgramNameFragment = 0x7f0a008d;

    public static int action_open_findMyHearingAidsFragment = 0x7f0a008e;

    public static int action_open_fitting_session = 0x7f0a008f;

    public static int action_open_frequencyPickerFragment = 0x7f0a0090;

    public static int action_open_home = 0x7f0a0092;

    public static int action_open_homeFragment = 0x7f0a0093;

    public static int action_open_interruptedOta = 0x7f0a0094;

    public static int action_open_legal = 0x7f0a0095;

    public static int action_open_licensesBottomSheet = 0x7f0a0096;

    public static int action_open_otaPreconditionsCheckFragment = 0x7f0a0097;

    public static int action_open_otaPreconditionsCheckResultsFragment = 0x7f0a0098;

    public static int action_open_otaRunningUpdateFragment = 0x7f0a0099;

    public static int action_open_pairIntroFragment = 0x7f0a009a;

    public static int action_open_pairingFlow = 0x7f0a009b;

    public static int action_open_pairingHiFragment = 0x7f0a009c;

    public static int action_open_privacyNoticeBottomSheet = 0x7f0a009d;

    public static int action_open_productInformationFragment = 0x7f0a009e;

    public static int action_open_programDetailsFragment = 0x7f0a009f;

    public static int action_open_programListFragment = 0x7f0a00a0;

    public static int action_open_remindersFragment = 0x7f0a00a1;

    public static int action_open_remoteSupportConferenceFragment = 0x7f0a00a2;

    public static int action_open_remoteSupportFinishFragment = 0x7f0a00a3;

    public static int action_open_remoteSupportHomeFragment = 0x7f0a00a4;

    public static int action_open_start_requisite = 0x7f0a00a5;

    public static int action_open_systemCheckBeforeUpdateFragment = 0x7f0a00a7;

    public static int action_open_tapControlFragment = 0x7f0a00a8;

    public static int action_open_termsAndConditionsBottomSheet = 0x7f0a00a9;

    public static int action_otaPreconditionsCheckFragment_to_confirmationRemovingHiFragment = 0x7f0a00ab;

    public static int action_otaUpdateInterrupted_to_confirmationRemovingHi = 0x7f0a00ac;

    public static int action_personalDetailsFragment = 0x7f0a00ad;

    public static int action_personalDetailsFragment_to_healthPersonalDetailsFragment = 0x7f0a00ae;

    public static int action_personalDetailsFragment_to_personalDetailsCountryFragment = 0x7f0a00af;

    public static int action_profile = 0x7f0a00b0;

    public static int action_registration = 0x7f0a00b1;

    public static int action_saveProgramContentFragment_to_editProgramNameFragment = 0x7f0a00b2;

    public static int action_saveProgramContentFragment_to_operationSuccessfulFragment = 0x7f0a00b3;

    public static int action_start_requisite = 0x7f0a00b4;

    public static int action_supportFragment_to_latestUpdateFragment = 0x7f0a00b6;

    public static int action_supportFragment_to_osVersionRequirementsFragment = 0x7f0a00b7;

    public static int action_supportFragment_to_supportSendLogFileFragment = 0x7f0a00b8;

    public static int action_terminateAccountRequestFragment = 0x7f0a00b9;

    public static int action_terminateAccountRequestFragment_to_profileFragment = 0x7f0a00ba;

    public static int action_update_interrupted = 0x7f0a00bc;

    public static int adjustProgramFragment = 0x7f0a00c1;

    public static int adjustProgramInformationBottomSheet = 0x7f0a00c2;

    public static int appTour = 0x7f0a00d0;

    public static int apptour_carousel_vp = 0x7f0a00d1;

    public static int apptour_finish_btn = 0x7f0a00d2;

    public static int apptour_page_description_tv = 0x7f0a00d3;

    public static int apptour_pager_indicator_tl = 0x7f0a00d4;

    public static int apptour_welcomepage_description_tv = 0x7f0a00d5;

    public static int apptour_welcomepage_swipelabel_tv = 0x7f0a00d6;

    public static int auraCastFragment = 0x7f0a00da;

    public static int auracastAssistantFragment = 0x7f0a00db;

    public static int autoOnFragment = 0x7f0a00e0;

    public static int backgroundOperationsLoggingFragment = 0x7f0a00e3;

    public static int bluetoothClassicFlowFragment = 0x7f0a00ed;

    public static int bluetoothConfigurationFragment = 0x7f0a00ee;

    public static int bluetoothStreamingConfigurationFragment = 0x7f0a00ef;

    public static int bottom_navigation = 0x7f0a00f2;

    public static int card_option_arrow_iv = 0x7f0a010c;

    public static int card_option_content_csl = 0x7f0a010d;

    public static int card_option_description_tv = 0x7f0a010e;

    public static int card_option_start_image_iv = 0x7f0a010f;

    public static int card_option_title_tv = 0x7f0a0110;

    public static int changePasswordRequestFragment = 0x7f0a011b;

    public static int changeUsernameRequestFragment = 0x7f0a011c;

    public static int cleaningReminderInfoFragment = 0x7f0a017e;

    public static int configureMfaRequestFragment = 0x7f0a018e;

    public static int confirmationRemovingHiFragment = 0x7f0a0190;

    public static int connectionManagementFragment = 0x7f0a0191;

    public static int connectivityDataLoggingInfoSettingsFragment = 0x7f0a0192;

    public static int connectivityPayloadDebugMenuFragment = 0x7f0a0193;

    public static int container_layout = 0x7f0a0197;

    public static int country_item_rb = 0x7f0a01a8;

    public static int createAccountFragment = 0x7f0a01aa;

    public static int createaccount_background_iv = 0x7f0a01ab;

    public static int createaccount_create_btn = 0x7f0a01ac;

    public static int createaccount_feature1_layout = 0x7f0a01ad;

    public static int createaccount_feature2_layout = 0x7f0a01ae;

    public static int createaccount_login_btn = 0x7f0a01af;

    public static int dataLoggingConsentAfterAuthFragment = 0x7f0a01ba;

    public static int dataPrivacyFragment = 0x7f0a01bb;

    public static int data_privacy_general_consent_section = 0x7f0a01bc;

    public static int data_privacy_logging_health_data_consent_section = 0x7f0a01bd;

    public static int data_privacy_subtitle_tv = 0x7f0a01be;

    public static int data_privacy_title_tv = 0x7f0a01bf;

    public static int data_privacy_toolbar = 0x7f0a01c0;

    public static int dataloggingConsentFragment = 0x7f0a01c1;

    public static int debugEventLoggerFragment = 0x7f0a01cb;

    public static int debugHealthDataPayloadDetailsFragment = 0x7f0a01cc;

    public static int debugHealthDataPayloadsFragment = 0x7f0a01cd;

    public static int debugHealthDataUploadFragment = 0x7f0a01ce;

    public static int debugLogcatFragment = 0x7f0a01cf;

    public static int debugMenuFragment = 0x7f0a01d0;

    public static int deletableProgramsFragment = 0x7f0a01d5;

    public static int devicesFragment = 0x7f0a01de;

    public static int discoveryFragment = 0x7f0a01e9;

    public static int e2eTestsDebugMenuFragment = 0x7f0a01f4;

    public static int editProgramNameFragment = 0x7f0a01fa;

    public static int editProgramNameFragment_to_operationSuccessfulFragment = 0x7f0a01fb;

    public static int fdaInformationFragment = 0x7f0a020c;

    public static int fdaUsaResidentFragment = 0x7f0a020d;

    public static int findMyHearingAidsDebugMenuFragment = 0x7f0a0215;

    public static int findMyHearingAidsFragment = 0x7f0a0216;

    public static int fittingSessionFragment = 0x7f0a021f;

    public static int fixConnectionIssuesBottomSheet = 0x7f0a0220;

    public static int fragment_container = 0x7f0a0225;

    public static int frequencyPickerFragment = 0x7f0a0227;

    public static int header_subtitle_tv = 0x7f0a023a;

    public static int header_title_tv = 0x7f0a023c;

    public static int homeFragment = 0x7f0a02d2;

    public static int informationDebugMenuFragment = 0x7f0a02e2;

    public static int latestUpdateFragment = 0x7f0a02ee;

    public static int legalConsentTermsFragment = 0x7f0a02f5;

    public static int legalStartEntryFragment = 0x7f0a02f6;

    public static int legalconsent_data_sharing_back_btn = 0x7f0a02f7;

    public static int legalconsent_data_sharing_continue_btn = 0x7f0a02f8;

    public static int legalconsent_data_sharing_note_tv = 0x7f0a02f9;

    public static int legalconsent_data_sharing_swt = 0x7f0a02fa;

    public static int legalconsent_data_sharing_title_tv = 0x7f0a02fb;

    public static int legalconsent_data_sharing_tv = 0x7f0a02fc;

    public static int legalconsent_healthdata_sharing_section = 0x7f0a02fd;

    public static int legalconsent_terms_privacynoticeaction_tv = 0x7f0a02fe;

    public static int legalconsent_usagedata_sharing_section = 0x7f0a02ff;

    public static int license_list_rcv = 0x7f0a0300;

    public static int licensesBottomSheet = 0x7f0a0301;

    public static int licenses_close_ib = 0x7f0a0302;

    public static int localWebPageBottomSheet = 0x7f0a0309;

    public static int local_web_page_close_ib = 0x7f0a030a;

    public static int loginRequestFragment = 0x7f0a030c;

    public static int logoutRequestFragment = 0x7f0a030d;

    public static int lowVolumeWarningFragment = 0x7f0a030f;

    public static int main = 0x7f0a0312;

    public static int map = 0x7f0a0313;

    public static int nav_graph = 0x7f0a0350;

    public static int nav_graph_app_tour = 0x7f0a0351;

    public static int nav_graph_create_account = 0x7f0a0352;

    public static int nav_graph_datalogging_after_auth = 0x7f0a0353;

    public static int nav_graph_debug_menu = 0x7f0a0354;

    public static int nav_graph_devices = 0x7f0a0355;

    public static int nav_graph_equalization = 0x7f0a0356;

    public static int nav_graph_fitting_session = 0x7f0a0357;

    public static int nav_graph_global = 0x7f0a0358;

    public static int nav_graph_home = 0x7f0a035d;

    public static int nav_graph_legal = 0x7f0a035e;

    public static int nav_graph_login = 0x7f0a035f;

    public static int nav_graph_logout = 0x7f0a0360;

    public static int nav_graph_ota_interrupted = 0x7f0a0361;

    public static int nav_graph_pairing = 0x7f0a0362;

    public static int nav_graph_profile = 0x7f0a0363;

    public static int nav_graph_profile_personal_details = 0x7f0a0365;

    public static int nav_graph_registration = 0x7f0a0366;

    public static int nav_graph_start_requisite = 0x7f0a0367;

    public static int nav_graph_support = 0x7f0a0369;

    public static int nav_graph_support_section = 0x7f0a036a;

    public static int nav_graph_tap_control = 0x7f0a036b;

    public static int navigateToDebugHealthDataPayloadDetailsFragment = 0x7f0a036d;

    public static int navigateToDebugHealthDataPayloads = 0x7f0a036e;

    public static int open_auracast = 0x7f0a0388;

    public static int open_backgroundOperationsLogging = 0x7f0a0389;

    public static int open_connectivityDataLoggingInfoSettingsFragment = 0x7f0a038a;

    public static int open_connectivityPayloadDebugMenuFragment = 0x7f0a038b;

    public static int open_debugEventLogger = 0x7f0a038c;

    public static int open_debugLogcat = 0x7f0a038d;

    public static int open_e2eTestsDebugMenuFragment = 0x7f0a038e;

    public static int open_findMyHearingAidsSwitcher = 0x7f0a038f;

    public static int open_healthDataUploadDebugMenu = 0x7f0a0390;

    public static int open_informationDebugMenuFragment = 0x7f0a0391;

    public static int open_otaDebugMenu = 0x7f0a0392;

    public static int open_payloadDebugMenu = 0x7f0a0393;

    public static int operationSuccessfulFragment = 0x7f0a03a2;

    public static int osVersionRequirementsFragment = 0x7f0a03a3;

    public static int otaDebugMenuFragment = 0x7f0a03a4;

    public static int otaPreconditionsCheckFragment = 0x7f0a03a5;

    public static int otaPreconditionsCheckResultsFragment = 0x7f0a03a6;

    public static int otaRunningUpdateFragment = 0x7f0a03a7;

    public static int otaUpdateInterruptedFragment = 0x7f0a03a8;

    public static int pairingHiFragment = 0x7f0a03ad;

    public static int pairingHiInstructionsFragment = 0x7f0a03ae;

    public static int payloadDebugMenuFragment = 0x7f0a03b7;

    public static int personalDetailsCountryFragment = 0x7f0a03bb;

    public static int personalDetailsFragment = 0x7f0a03bc;

    public static int productInformationFragment = 0x7f0a03c6;

    public static int profileFragment = 0x7f0a03c7;

    public static int profile_landing_complex_header_layout = 0x7f0a03c8;

    public static int profile_landing_header_tv = 0x7f0a03c9;

    public static int programDetailsFragment = 0x7f0a03ca;

    public static int programListFragment = 0x7f0a03cb;

    public static int readMorePageBottomSheet = 0x7f0a03d5;

    public static int registration_password_instructions_close_ib = 0x7f0a03d8;

    public static int remainingUsageTimeExplanationBottomSheet = 0x7f0a03da;

    public static int remindersFragment = 0x7f0a03db;

    public static int remoteSupportConferenceFragment = 0x7f0a03dc;

    public static int remoteSupportFinishFragment = 0x7f0a03dd;

    public static int remoteSupportHomeFragment = 0x7f0a03de;

    public static int remote_support_conference_connected_local_video_overlay_camera_off_icon = 0x7f0a03df;

    public static int remote_support_conference_connected_local_video_overlay_layout = 0x7f0a03e0;

    public static int remote_support_conference_connected_local_video_overlay_microphone_off_icon = 0x7f0a03e1;

    public static int remote_support_preview = 0x7f0a03e2;

    public static int rounded_background_view = 0x7f0a03f0;

    public static int saveProgramContentFragment = 0x7f0a03f3;

    public static int scrollable_part = 0x7f0a03fe;

    public static int showPrivacyNotice = 0x7f0a042d;

    public static int showTermsAndConditions = 0x7f0a042e;

    public static int startRequisiteFragment = 0x7f0a044f;

    public static int stepsGoalsFragment = 0x7f0a0457;

    public static int sticky_buttons_fl = 0x7f0a0467;

    public static int sticky_part = 0x7f0a0468;

    public static int supportFragment = 0x7f0a0476;

    public static int supportSendLogFileFragment = 0x7f0a0478;

    public static int systemCheckBeforeUpdateFragment = 0x7f0a0481;

    public static int tapControlFragment = 0x7f0a0490;

    public static int terminateAccountRequestFragment = 0x7f0a0493;

    public static int toolbar_back_ib = 0x7f0a04ac;

    public static int toolbar_info_ib = 0x7f0a04ad;

    public static int toolbar_subtitle_tv = 0x7f0a04ae;

    public static int toolbar_title_tv = 0x7f0a04af;

    public static int toolbar_top_gl = 0x7f0a04b0;

    public static int webview = 0x7f0a04df;

    public static int widget_center_horizontal_view = 0x7f0a04e3;

    public static int widget_left_battery_iv = 0x7f0a04e4;

    public static int widget_left_battery_tv = 0x7f0a04e5;

    public static int widget_left_volume_tv = 0x7f0a04e6;

    public static int widget_program_name_tv = 0x7f0a04e7;

    public static int widget_program_next_btn = 0x7f0a04e8;

    public static int widget_program_previous_btn = 0x7f0a04e9;

    public static int widget_right_battery_iv = 0x7f0a04ea;

    public static int widget_right_battery_tv = 0x7f0a04eb;

    public static int widget_single_volume_pb = 0x7f0a04ec;

    public static int widget_volume_container = 0x7f0a04ed;

    public static int widget_volume_minus_btn = 0x7f0a04ee;

    public static int widget_volume_mute_btn = 0x7f0a04ef;

    public static int widget_volume_mute_iv = 0x7f0a04f0;

    public static int widget_volume_plus_btn = 0x7f0a04f1;
  }

  public static final class layout {
    private layout() {}

    public static int app_tour_fragment = 0x7f0d001c;

    public static int app_tour_page_fragment = 0x7f0d001d;

    public static int app_tour_welcome_fragment = 0x7f0d001e;

    public static int basic_remote_control_widget_preview = 0x7f0d001f;

    public static int basic_remote_control_widget_reduced_preview = 0x7f0d0020;

    public static int card_option_description_layout = 0x7f0d00ed;

    public static int card_option_layout = 0x7f0d00ee;

    public static int country_item = 0x7f0d014a;

    public static int create_account_fragment = 0x7f0d014b;

    public static int find_my_hearing_aids_fragment = 0x7f0d0160;

    public static int fragment_data_privacy = 0x7f0d0162;

    public static int fragment_header = 0x7f0d0163;

    public static int legal_consent_data_sharing_switch_with_title = 0x7f0d02bd;

    public static int legal_data_logging_fragment = 0x7f0d02be;

    public static int licenses_fragment_title_layout = 0x7f0d02bf;

    public static int licenses_layout = 0x7f0d02c0;

    public static int local_web_page_bottom_sheet = 0x7f0d02c1;

    public static int main_activity = 0x7f0d02c7;

    public static int profile_landing_ftu = 0x7f0d030e;

    public static int registration_password_instructions_layout = 0x7f0d0367;

    public static int remote_support_video_conference = 0x7f0d0368;

    public static int support_license_card_layout = 0x7f0d0557;

    public static int toolbar_layout = 0x7f0d0559;

    public static int toolbar_without_title_layout = 0x7f0d055a;
  }

  public static final class navigation {
    private navigation() {}

    public static int nav_graph_app_tour = 0x7f100000;

    public static int nav_graph_create_account = 0x7f100001;

    public static int nav_graph_datalogging_after_auth = 0x7f100002;

    public static int nav_graph_debug_menu = 0x7f100003;

    public static int nav_graph_devices = 0x7f100004;

    public static int nav_graph_fitting_session = 0x7f100005;

    public static int nav_graph_global = 0x7f100006;

    public static int nav_graph_home = 0x7f10000a;

    public static int nav_graph_legal = 0x7f10000b;

    public static int nav_graph_login = 0x7f10000c;

    public static int nav_graph_logout = 0x7f10000d;

    public static int nav_graph_ota_interrupted = 0x7f10000e;

    public static int nav_graph_pairing = 0x7f10000f;

    public static int nav_graph_profile = 0x7f100010;

    public static int nav_graph_profile_personal_details = 0x7f100013;

    public static int nav_graph_registration = 0x7f100014;

    public static int nav_graph_start_requisite = 0x7f100015;

    public static int nav_graph_support = 0x7f100017;

    public static int nav_graph_support_section = 0x7f100018;
  }

  public static final class plurals {
    private plurals() {}

    public static int log_entry_datalake_uploading_succeeded_state = 0x7f110000;

    public static int log_entry_sdk_sync_succeeded_state = 0x7f110001;
  }

  public static final class raw {
    private raw() {}

    public static int aboutlibraries = 0x7f120000;

    public static int apptour01 = 0x7f120001;

    public static int apptour02 = 0x7f120002;

    public static int apptour03 = 0x7f120003;

    public static int apptour04 = 0x7f120004;

    public static int apptour05 = 0x7f120005;

    public static int heartbeat = 0x7f120009;

    public static int privacy_notice_long = 0x7f12000b;

    public static int terms_and_conditions = 0x7f12000d;

    public static int three_dots = 0x7f12000e;
  }

  public static final class string {
    private string() {}

    public static int about_app_copyright_year = 0x7f13001c;

    public static int about_app_gtin = 0x7f13001d;

    public static int about_app_icp_number = 0x7f13001e;

    public static int about_app_metadata = 0x7f13001f;

    public static int about_app_ref = 0x7f130020;

    public static int about_app_release_date = 0x7f130021;

    public static int about_app_url = 0x7f130022;

    public static int api_key = 0x7f130045;

    public static int app_in_play_store = 0x7f130046;

    public static int base_url = 0x7f130093;

    public static int client_id = 0x7f130125;

    public static int client_id_m2m = 0x7f130126;

    public static int client_secret = 0x7f130127;

    public static int client_secret_m2m = 0x7f130128;

    public static int com_google_firebase_crashlytics_mapping_file_id = 0x7f13012f;

    public static int configure_mfa_url_suffix = 0x7f130155;

    public static int data_logging_file_info_item_context_id = 0x7f1301a9;

    public static int data_logging_file_info_item_json_length = 0x7f1301aa;

    public static int data_logging_file_info_item_number = 0x7f1301ab;

    public static int data_logging_file_info_item_title = 0x7f1301ac;

    public static int data_logging_file_info_item_type = 0x7f1301ad;

    public static int debug_menu_search_hint = 0x7f1301c5;

    public static int debug_menu_tab_events = 0x7f1301c6;

    public static int debug_menu_tab_screen_view = 0x7f1301c7;

    public static int debugmenu_all_payload_list_tab_description = 0x7f1301c8;

    public static int debugmenu_all_payload_list_tab_title = 0x7f1301c9;

    public static int debugmenu_app_information = 0x7f1301ca;

    public static int debugmenu_auracast = 0x7f1301cb;

    public static int debugmenu_auracast_scanagain = 0x7f1301cc;

    public static int debugmenu_background_operations = 0x7f1301cd;

    public static int debugmenu_background_operations_enable = 0x7f1301ce;

    public static int debugmenu_button_crash = 0x7f1301cf;

    public static int debugmenu_clear_payloads_history_button_title = 0x7f1301d0;

    public static int debugmenu_clear_pending_payloads_button_title = 0x7f1301d1;

    public static int debugmenu_connectivity_datalogging = 0x7f1301d2;

    public static int debugmenu_connectivity_settings_card_app_process_title = 0x7f1301d3;

    public static int debugmenu_connectivity_settings_card_debug_feature_flag_descr = 0x7f1301d4;

    public static int debugmenu_connectivity_settings_card_debug_feature_flag_title = 0x7f1301d5;

    public static int debugmenu_connectivity_settings_card_device_pairing_title = 0x7f1301d6;

    public static int debugmenu_connectivity_settings_card_feature_flag_descr = 0x7f1301d7;

    public static int debugmenu_connectivity_settings_card_feature_flag_title = 0x7f1301d8;

    public static int debugmenu_connectivity_settings_card_keep_connection_descr = 0x7f1301d9;

    public static int debugmenu_connectivity_settings_card_keep_connection_title = 0x7f1301da;

    public static int debugmenu_connectivity_settings_card_use_debug_feature_flag_descr = 0x7f1301db;

    public static int debugmenu_connectivity_settings_card_use_debug_feature_flag_title = 0x7f1301dc;

    public static int debugmenu_connectivity_settings_title = 0x7f1301dd;

    public static int debugmenu_datalogging_info_sheet_button_share = 0x7f1301de;

    public static int debugmenu_datalogging_info_sheet_clip_entry_label = 0x7f1301df;

    public static int debugmenu_datalogging_info_sheet_context_id = 0x7f1301e0;

    public static int debugmenu_datalogging_info_sheet_copy_done = 0x7f1301e1;

    public static int debugmenu_datalogging_info_sheet_product_type = 0x7f1301e2;

    public static int debugmenu_datalogging_info_sheet_side = 0x7f1301e3;

    public static int debugmenu_datalogging_payloads = 0x7f1301e4;

    public static int debugmenu_deactivate_whitelist = 0x7f1301e5;

    public static int debugmenu_dialog_cancel = 0x7f1301e6;

    public static int debugmenu_dialog_confirm = 0x7f1301e7;

    public static int debugmenu_dialog_message = 0x7f1301e8;

    public static int debugmenu_e2e_tests = 0x7f1301e9;

    public static int debugmenu_event_logger = 0x7f1301ea;

    public static int debugmenu_findmyhearingaids = 0x7f1301eb;

    public static int debugmenu_findmyhearingaids_coordinates_placeholder = 0x7f1301ec;

    public static int debugmenu_findmyhearingaids_deactivate_whitelist = 0x7f1301ed;

    public static int debugmenu_findmyhearingaids_left_latitude = 0x7f1301ee;

    public static int debugmenu_findmyhearingaids_left_longitude = 0x7f1301ef;

    public static int debugmenu_findmyhearingaids_location_dms_template = 0x7f1301f0;

    public static int debugmenu_findmyhearingaids_location_history_description = 0x7f1301f1;

    public static int debugmenu_findmyhearingaids_location_history_left_title = 0x7f1301f2;

    public static int debugmenu_findmyhearingaids_location_history_right_title = 0x7f1301f3;

    public static int debugmenu_findmyhearingaids_location_history_title = 0x7f1301f4;

    public static int debugmenu_findmyhearingaids_mock_his_location = 0x7f1301f5;

    public static int debugmenu_findmyhearingaids_mock_his_text = 0x7f1301f6;

    public static int debugmenu_findmyhearingaids_right_latitude = 0x7f1301f7;

    public static int debugmenu_findmyhearingaids_right_longitude = 0x7f1301f8;

    public static int debugmenu_health_data_action_upload = 0x7f1301f9;

    public static int debugmenu_health_data_clear_all_data = 0x7f1301fa;

    public static int debugmenu_health_data_dialog_clear_logs_cancel_btn = 0x7f1301fb;

    public static int debugmenu_health_data_dialog_clear_logs_confirm_btn = 0x7f1301fc;

    public static int debugmenu_health_data_dialog_clear_logs_message = 0x7f1301fd;

    public static int debugmenu_health_data_dialog_clear_logs_title = 0x7f1301fe;

    public static int debugmenu_health_data_dialog_save_to_file_success = 0x7f1301ff;

    public static int debugmenu_health_data_event_empty_file = 0x7f130200;

    public static int debugmenu_health_data_event_number_of_items = 0x7f130201;

    public static int debugmenu_health_data_payload_details = 0x7f130202;

    public static int debugmenu_health_data_upload = 0x7f130203;

    public static int debugmenu_health_data_upload_events = 0x7f130204;

    public static int debugmenu_health_data_uploading_is_migrated = 0x7f130205;

    public static int debugmenu_health_data_uploading_to_payloads = 0x7f130206;

    public static int debugmenu_health_data_write_to_files = 0x7f130207;

    public static int debugmenu_hearing_aid_programs = 0x7f130208;

    public static int debugmenu_logcat = 0x7f130209;

    public static int debugmenu_logcat_already_exists_in_downloads_toast = 0x7f13020a;

    public static int debugmenu_logcat_enable = 0x7f13020b;

    public static int debugmenu_logcat_error_toast = 0x7f13020c;

    public static int debugmenu_logcat_logs_files = 0x7f13020d;

    public static int debugmenu_logcat_save_files_button_title = 0x7f13020e;

    public static int debugmenu_logcat_saved_to_downloads_toast = 0x7f13020f;

    public static int debugmenu_new_pairing_flow = 0x7f130210;

    public static int debugmenu_ota = 0x7f130211;

    public static int debugmenu_ota_app_update_status = 0x7f130212;

    public static int debugmenu_ota_hi_battery_ok = 0x7f130213;

    public static int debugmenu_ota_hi_connected = 0x7f130214;

    public static int debugmenu_ota_mobile_battery_ok = 0x7f130215;

    public static int debugmenu_ota_preconditions = 0x7f130216;

    public static int debugmenu_ota_reset_availability_check = 0x7f130217;

    public static int debugmenu_ota_testing_key = 0x7f130218;

    public static int debugmenu_ota_testing_key_saving = 0x7f130219;

    public static int debugmenu_ota_update_interrupted = 0x7f13021a;

    public static int debugmenu_ota_use_testing_repository = 0x7f13021b;

    public static int debugmenu_pending_payload_list_tab_description = 0x7f13021c;

    public static int debugmenu_pending_payload_list_tab_title = 0x7f13021d;

    public static int debugmenu_programs_delete_custom_programs_btn = 0x7f13021e;

    public static int debugmenu_programs_rename_fitted_programs_to_default_btn = 0x7f13021f;

    public static int debugmenu_pwd = 0x7f130220;

    public static int debugmenu_restart_app_dialog_body = 0x7f130221;

    public static int debugmenu_restart_app_dialog_ok_button = 0x7f130222;

    public static int debugmenu_restart_app_dialog_title = 0x7f130223;

    public static int debugmenu_show_pairing_information = 0x7f130224;

    public static int debugmenu_supported_his = 0x7f130225;

    public static int debugmenu_synchonization_tab_description = 0x7f130226;

    public static int debugmenu_synchonization_tab_title = 0x7f130227;

    public static int debugmenu_title = 0x7f130228;

    public static int debugmenu_trigger_connectivity_data_logging_button_title = 0x7f130229;

    public static int debugmenu_trigger_health_data_logging_button_title = 0x7f13022a;

    public static int debugmenu_trigger_monitoring_data_logging_button_title = 0x7f13022b;

    public static int debugmenu_ui_easter_eggs = 0x7f13022c;

    public static int debugmenu_upload_to_data_lake_button_title = 0x7f13022d;

    public static int debugmenu_use_chinook_latest = 0x7f13022e;

    public static int debugmenu_widgets = 0x7f13022f;

    public static int debugmenu_widgets_add_full_btn = 0x7f130230;

    public static int debugmenu_widgets_add_reduced_btn = 0x7f130231;

    public static int debugmenu_widgets_trigger_update = 0x7f130232;

    public static int default_web_client_id = 0x7f130236;

    public static int dispatcher_endpoint_url = 0x7f1302a7;

    public static int elr_in_play_store = 0x7f1302cc;

    public static int firebase_database_url = 0x7f130307;

    public static int gcm_defaultSenderId = 0x7f13031d;

    public static int google_api_key = 0x7f13032a;

    public static int google_app_id = 0x7f13032b;

    public static int google_crash_reporting_api_key = 0x7f13032c;

    public static int google_storage_bucket = 0x7f13032d;

    public static int identity_endpoint_url = 0x7f130415;

    public static int log_entry_datalake_uploading_failed_state = 0x7f13044e;

    public static int log_entry_sdk_sync_failed_state = 0x7f13044f;

    public static int log_entry_sdk_sync_succeeded_empty_state = 0x7f130450;

    public static int log_entry_sdk_sync_succeeded_item_title = 0x7f130451;

    public static int oauth_client_id = 0x7f130524;

    public static int oauth_client_secret = 0x7f130525;

    public static int oauth_issuer_url = 0x7f130526;

    public static int oauth_redirect_uri = 0x7f130527;

    public static int project_id = 0x7f130679;

    public static int signaling_url = 0x7f13087e;

    public static int static_assets_brand = 0x7f13088c;

    public static int static_assets_client = 0x7f13088d;
  }

  public static final class style {
    private style() {}

    public static int AppTourAnimation = 0x7f140010;

    public static int Button_Chart4 = 0x7f140130;

    public static int Button_Debug_Clear = 0x7f140131;

    public static int Button_Debug_Secondary = 0x7f140132;

    public static int Button_Debug_SendToCloud = 0x7f140133;

    public static int Button_Legend1 = 0x7f140134;

    public static int CardLayoutIcon = 0x7f14013a;

    public static int ImageView_Icon = 0x7f14016b;

    public static int ProgressBar = 0x7f1401af;

    public static int ProgressBar_Volume = 0x7f1401b0;

    public static int ProgressBar_Volume_Muted = 0x7f1401b1;

    public static int Widget_App_List_TextView = 0x7f1403a3;

    public static int circleImageView = 0x7f14053f;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] AverageHeaderView = { 0x7f040255, 0x7f040565 };

    public static int AverageHeaderView_headerText = 0;

    public static int AverageHeaderView_valueText = 1;

    public static int[] BatteryView = { 0x7f040070 };

    public static int BatteryView_batteryLevel = 0;
  }

  public static final class xml {
    private xml() {}

    public static int basic_remote_control_widget_info = 0x7f160000;

    public static int basic_remote_control_widget_reduced_info = 0x7f160001;

    public static int data_extraction_rules = 0x7f160003;

    public static int log_entries_paths = 0x7f160005;

    public static int network_security_config = 0x7f160006;
  }
}
