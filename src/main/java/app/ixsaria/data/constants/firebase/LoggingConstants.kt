/*
 * Holds the fixed strings used for analytics logging: event names, the parameter keys that carry
 * details (mostly named …_KEY), and the small sets of values those keys may take (…_VALUE). Every
 * entry is a top-level const val, so the compiler inlines the literal at each use site, and there
 * is no state or call order to respect. Constants are grouped loosely by feature, usually with an
 * event name first, then its keys, then its values. Some different constants hold the same string,
 * and changing a value changes what is recorded, so data already logged under the old string no
 * longer matches the new one.
 */
package app.ixsaria.data.constants.firebase

/** Frequently used literal strings related to Firebase analytics */

// Define Firebase event categories.
const val SELECT_CONNECTION_MANAGEMENT_ALWAYS_CONNECT_YES_EVENT = "select_alwaysConnectedYes"
const val SELECT_CONNECTION_MANAGEMENT_ALWAYS_CONNECT_NO_EVENT = "select_alwaysConnectedNo"
/**
 * Start and stop are separate event names, and no key or value constants belong to them here.
 */
const val STOP_FITTING_EVENT = "StopFitting"
const val START_FITTING_EVENT = "StartFitting"
const val HI_CONNECTION_FAILURE_DISPLAYED = "HIConnectionFailureDisplayed"
/**
 * The strings "forget_device", DEVICE_FORGOTTEN_EVENT ("device_forgotten") and
 * DEVICE_FORGOTTEN_DAP_EVENT ("Dap") all differ, so each one records under its own name.
 */
const val FORGET_DEVICE_EVENT = "forget_device"
const val APP_RATING_TRIGGERED_EVENT = "AppRatingTriggered"
/**
 * The WIDGET_NOTIFICATION_ key and value constants further down have names that match these widget
 * events.
 */
const val WIDGET_OPEN_APP_EVENT = "WidgetOpenApp"
const val WIDGET_PROGRAM_CHANGE_EVENT = "WidgetProgram"
const val WIDGET_VOLUME_EVENT = "WidgetVolume"
const val WIDGET_MUTE_EVENT = "WidgetMute"
/**
 * The name and the value differ here: the string recorded is "FirmwareUpdateNotTriggered", so
 * search the data for that and not for the constant's name.
 */
const val OTA_FIRMWARE_UPDATE_AVAILABLE_BACK_FROM_PRODUCT_INFO_SCREEN = "FirmwareUpdateNotTriggered"
const val OTA_FIRMWARE_UPDATE_AVAILABLE_WHEN_DEVICE_TAB_DISPLAYED = "FirmwareUpdateAvailable"
/**
 * This event's key and its single dismiss value are defined much later, under
 * DISCOVERY_WORKFLOW_INCOMPATIBLE_HI_. The string sent says pairing even though the name says
 * discovery.
 */
const val DISCOVERY_WORKFLOW_INCOMPATIBLE_HI_EVENT = "pairing_error_dialog"
const val DISCOVERY_WORKFLOW_SINGLE_HI_EVENT = "discovery_dialog_action"
const val DISCOVERY_WORKFLOW_HELP_LINK_EVENT = "pairing_help_link_click"
/**
 * The key "action" is the same string used by many pairing and discovery keys below. The value
 * starts with a capital D, so "discovery" would count as a different value.
 */
const val DISCOVERY_WORKFLOW_HELP_LINK_EVENT_KEY = "action"
const val DISCOVERY_WORKFLOW_HELP_LINK_EVENT_VALUE = "Discovery"
const val PERMISSIONS_CHANGED_EVENT = "permissions_changed"
const val ANALYTICS_UNDEFINED_VALUE = "undefined"
/**
 * Font-weight values are nine named weights from thin to black plus "min" and "max", eleven
 * strings in all. "light" is the same string as ANALYTICS_THEME_MODE_LIGHT_VALUE, so only the key
 * it is sent under tells weight from theme.
 */
const val ANALYTICS_FONT_WEIGHT_THIN_VALUE = "thin"
const val ANALYTICS_FONT_WEIGHT_EXTRA_LIGHT_VALUE = "extraLight"
const val ANALYTICS_FONT_WEIGHT_LIGHT_VALUE = "light"
const val ANALYTICS_FONT_WEIGHT_NORMAL_VALUE = "normal"
const val ANALYTICS_FONT_WEIGHT_MEDIUM_VALUE = "medium"
const val ANALYTICS_FONT_WEIGHT_SEMI_BOLD_VALUE = "semiBold"
const val ANALYTICS_FONT_WEIGHT_BOLD_VALUE = "bold"
const val ANALYTICS_FONT_WEIGHT_EXTRA_BOLD_VALUE = "extraBold"
const val ANALYTICS_FONT_WEIGHT_BLACK_VALUE = "black"
const val ANALYTICS_FONT_WEIGHT_MIN_VALUE = "min"
const val ANALYTICS_FONT_WEIGHT_MAX_VALUE = "max"
/**
 * There are seven scaling values: default, small and big carry SIZE in their names, while large,
 * huge, enormous and gigantic do not.
 */
const val ANALYTICS_SCALING_SIZE_DEFAULT_VALUE = "default"
const val ANALYTICS_SCALING_LARGE_VALUE = "large"
const val ANALYTICS_SCALING_HUGE_VALUE = "huge"
const val ANALYTICS_SCALING_ENORMOUS_VALUE = "enormous"
const val ANALYTICS_SCALING_GIGANTIC_VALUE = "gigantic"
const val ANALYTICS_SCALING_SIZE_SMALL_VALUE = "small"
const val ANALYTICS_SCALING_SIZE_BIG_VALUE = "big"
const val ANALYTICS_THEME_MODE_DARK_VALUE = "dark"
const val ANALYTICS_THEME_MODE_LIGHT_VALUE = "light"
/**
 * Help and support selections mostly use "select_" plus a camelCase word. The latest-updates entry
 * breaks that pattern and is sent as "Latest_Updates_Tap".
 */
const val SELECT_FAQS_EVENT = "select_faqs"
const val SELECT_APP_FEATURES_EVENT = "select_appFeatures"
const val SELECT_USER_GUIDE_EVENT = "select_userGuide"
const val SELECT_CONTACT_US_EVENT = "select_contactUs"
const val SELECT_REMOTE_SUPPORT_FEEDBACK_EVENT = "select_remoteSupportFeedback"
const val SELECT_FDA_INFORMATION_EVENT = "select_fdaInformation"
const val SELECT_FDA_COMPLETE_EVENT = "select_fdaComplete"
const val SELECT_LATEST_UPDATE_EVENT = "Latest_Updates_Tap"
const val SELECT_APP_FEEDBACK_EVENT = "select_appFeedback"
/**
 * Account deletion and logout log start, confirmed and canceled as separate event names, not as
 * one event with a step parameter.
 */
const val PROFILE_COUNTRY_CHANGE_EVENT = "profile_country_change"
const val PROFILE_ACCOUNT_DELETION_START_EVENT = "profile_account_deletion_start"
const val PROFILE_ACCOUNT_DELETION_CONFIRMED_EVENT = "profile_account_deletion_confirmed"
const val PROFILE_ACCOUNT_DELETION_CANCELED_EVENT = "profile_account_deletion_canceled"
const val PROFILE_LOGOUT_START_EVENT = "profile_logout_start"
const val PROFILE_LOGOUT_CONFIRMED_EVENT = "profile_logout_confirmed"
const val PROFILE_LOGOUT_CANCELED_EVENT = "profile_logout_canceled"
const val PROFILE_PASSWORD_CHANGE_START_EVENT = "profile_password_change_start"
const val PROFILE_DATA_PRIVACY_EVENT = "profile_dataPrivacy"
const val PROFILE_PERSONAL_DETAILS_EVENT = "profile_personalDetails"
const val PROFILE_CHANGE_USERNAME_START_EVENT = "profile_change_username_start"
const val PROFILE_SURNAME_CHANGE_EVENT = "profile_surname_change"
const val PROFILE_NAME_CHANGE_EVENT = "profile_name_change"
const val PROFILE_HEALTH_ACTIVATE_EVENT = "profile_health_activate"
const val PROFILE_HEALTH_DEACTIVATE_EVENT = "profile_health_deactivate"
/**
 * Health data deletion has five outcome events. The two retry choices after an error are defined
 * at the end of the file and lack the "profile_" prefix.
 */
const val PROFILE_HEALTH_DATA_DELETION_START_EVENT = "profile_health_data_deletion_start"
const val PROFILE_HEALTH_DATA_DELETION_CONFIRMED_EVENT = "profile_health_data_deletion_confirmed"
const val PROFILE_HEALTH_DATA_DELETION_CANCELED_EVENT = "profile_health_data_deletion_canceled"
const val PROFILE_HEALTH_DATA_DELETION_SUCCESS_EVENT = "profile_health_data_deletion_success"
const val PROFILE_HEALTH_DATA_DELETION_ERROR_EVENT = "profile_health_data_deletion_error"
const val PROFILE_HEALTH_PREF_EVENT = "profile_healthpref"
const val PROFILE_CONFIGURE_MFA_START_EVENT= "profile_configure_mfa_start"
const val TEMPORARY_HEALTH_OUR_DEVICES_EVENT = "temporaryhealth_ourDevices"
/**
 * This is a parameter key, not an event name, and no event here has a name that pairs with it.
 */
const val IS_USER_LOGGED_IN_EVENT_KEY = "isUserLoggedInKey"
/**
 * One error event has five detail keys, so the error's name, description and severity, and the
 * reason's name and description, each go in a separate parameter.
 */
const val REMOTE_CONTROL_ERROR_EVENT = "RemoteControlServiceError"
const val REMOTE_CONTROL_ERROR_NAME_KEY = "ErrorNameKey"
const val REMOTE_CONTROL_ERROR_DESCRIPTION_KEY = "ErrorDescriptionKey"
const val REMOTE_CONTROL_ERROR_SEVERITY_KEY = "ErrorSeverityKey"
const val REMOTE_CONTROL_ERROR_REASON_NAME_KEY = "ErrorReasonNameKey"
const val REMOTE_CONTROL_ERROR_REASON_DESCRIPTION_KEY = "ErrorReasonDescriptionKey"
const val INCONSISTENT_FITTING_ID_ERROR_EVENT = "inconsistentFittingIdError"
/**
 * No OTA event string contains "OTA". The values begin with FirmwareUpdate, SuccessfullyUpdated,
 * UnsuccessfullyUpdated, ProductInformation or WearingHI instead.
 */
const val OTA_FIRMWARE_UPDATE_PROCEED_EVENT ="FirmwareUpdateProceed"
const val OTA_FIRMWARE_UPDATE_DONE_EVENT = "SuccessfullyUpdatedDone"
const val OTA_FIRMWARE_UPDATE_CANCEL_EVENT = "FirmwareUpdateCancel"
const val OTA_UNSUCCESSFULLY_UPDATED_TRY_AGAIN_EVENT = "UnsuccessfullyUpdatedTryAgain"
const val OTA_UNSUCCESSFULLY_UPDATED_TRY_CANCEL_EVENT = "UnsuccessfullyUpdatedTryCancel"
const val OTA_PRODUCTION_INFORMATION_CONTINUE_EVENT = "ProductInformationContinueUpdate"
const val OTA_PRODUCTION_INFORMATION_START_UPDATE_EVENT = "ProductInformationStartUpdate"
const val OTA_PRODUCTION_INFORMATION_UPDATE_EVENT = "ProductInformationUpdate"
const val OTA_WEARING_HI_CONTINUE_EVENT = "WearingHIContinue"
const val OTA_WEARING_CANCEL_EVENT = "WearingHICancel"
const val EXPAND_REST_HEART_RATE_INFO_EVENT = "expand_restheartrateinfo"

/**
 * "ProgramNameKey" is also the value of WIDGET_NOTIFICATION_PROGRAM_CHANGE_EVENT_KEY and
 * SLIDER_TRACKER_PROGRAM_NAME_EVENT_KEY_SUFFIX. Changing only one of them splits a parameter name
 * that now lines up across all three.
 */
const val PROGRAM_SELECTED_EVENT = "home_program"
const val PROGRAM_SELECTED_EVENT_KEY = "ProgramNameKey"

/**
 * The split slider records one of two values under SliderKey and records the program name under a
 * separate key. Both key strings begin with the event name "Slider".
 */
const val SPLIT_SLIDER_EVENT = "Slider"
const val SPLIT_SLIDER_PROGRAM_NAME_EVENT_KEY = "SliderProgramNameKey"
const val SPLIT_SLIDER_EVENT_KEY = "SliderKey"
const val SPLIT_SLIDER_SPLIT_EVENT_VALUE = "SliderSplit"
const val SPLIT_SLIDER_UNSPLIT_EVENT_VALUE = "SliderUnsplit"

/**
 * Slider event names are bare words such as "Volume". The Increase and Decrease values below
 * record the direction.
 */
const val SLIDER_TRACKER_VOLUME_EVENT = "Volume"
const val SLIDER_TRACKER_AMBIENT_BALANCE_EVENT = "AmbientBalance"
const val SLIDER_TRACKER_TINNITUS_BALANCE_EVENT = "Tinnitus"
const val SLIDER_TRACKER_PROGRAM_VOLUME_EVENT = "ProgramVolume"
const val SLIDER_TRACKER_DYNAMIC_EVENT = "Dynamic"
const val SLIDER_TRACKER_FREQUENCY_BASS_EVENT = "FrequencyBass"
const val SLIDER_TRACKER_FREQUENCY_MIDDLE_EVENT = "FrequencyMiddle"
const val SLIDER_TRACKER_FREQUENCY_TREBLE_EVENT = "FrequencyTreble"
const val SLIDER_TRACKER_NOISE_REDUCTION_EVENT = "NoiseReduction"
const val SLIDER_TRACKER_SPEECH_FOCUS_EVENT = "SpeechFocus"
const val SLIDER_TRACKER_INCREASE_EVENT_VALUE = "Increase"
const val SLIDER_TRACKER_DECREASE_EVENT_VALUE = "Decrease"
/**
 * VolumeSideKey is a complete key, while the three _SUFFIX constants are only endings. The fixed
 * keys elsewhere follow the same shape: "Slider" plus "ProgramNameKey" gives SliderProgramNameKey,
 * and "Mute" plus "Key" gives MuteKey. Likewise "Volume" plus "Key" would give "VolumeKey", the
 * same string as WIDGET_NOTIFICATION_VOLUME_EVENT_KEY.
 */
const val SLIDER_TRACKER_VOLUME_SIDE_EVENT_KEY = "VolumeSideKey"
const val SLIDER_TRACKER_PROGRAM_NAME_EVENT_KEY_SUFFIX = "ProgramNameKey"
const val SLIDER_TRACKER_VALUE_EVENT_KEY_SUFFIX = "ValueKey"
const val SLIDER_TRACKER_KEY_EVENT_KEY_SUFFIX = "Key"

/**
 * MUTE_EVENT_KEY and WIDGET_NOTIFICATION_MUTE_EVENT_KEY are both "MuteKey", but their values
 * differ: "MuteMute"/"MuteUnmute" here and "Mute"/"Unmute" for the widget. The same key therefore
 * carries two sets of values.
 */
const val MUTE_EVENT = "Mute"
const val MUTE_EVENT_KEY = "MuteKey"
const val MUTE_MUTE_EVENT_VALUE = "MuteMute"
const val MUTE_UNMUTE_EVENT_VALUE = "MuteUnmute"
const val MUTE_PROGRAM_NAME_EVENT_KEY = "MuteProgramNameKey"
const val MUTE_SIDE_EVENT_KEY = "MuteSideKey"

/**
 * Each adjust event has one key that holds a program or preset name. "Custom" is the only fixed
 * preset value, and no other preset names are constants in this file.
 */
const val ADJUST_PROGRAM_UPDATE_EVENT = "ModifierUpdate"
const val ADJUST_PROGRAM_UPDATE_EVENT_KEY = "ModifierUpdateProgramNameKey"
const val ADJUST_PROGRAM_SAVE_EVENT = "ProgramNameSaved"
const val ADJUST_PROGRAM_SAVE_EVENT_KEY = "ProgramNameSavedProgramNameKey"
const val ADJUST_PROGRAM_PRESET_SELECTED_EVENT = "Preset"
const val ADJUST_PROGRAM_PRESET_SELECTED_EVENT_KEY = "PresetNameKey"
const val ADJUST_PROGRAM_PRESET_SELECTED_CUSTOM_EVENT_VALUE = "Custom"

/**
 * Of the three no-data events, the first is in snake_case and the other two are in PascalCase, so
 * they will not sort together by name.
 */
const val NO_DATA_LOGGING_TRIGGERED_EVENT = "no_data_logging_triggered"
const val NO_MONITORING_DATA_LOGGING_TRIGGERED_EVENT = "NoMonitoringDataLoggingTriggered"
const val NO_CONNECTIVITY_DATA_LOGGING_TRIGGERED_EVENT = "NoConnectivityDataLoggingTriggered"

const val PAIRING_WORKFLOW_STARTED_EVENT = "select_PairingStartWorkflow"

/**
 * Pairing and device-forgotten records share the event name "Dap" and the key "DapStatusKey". Only
 * the status value, DapPairingSuccess or DapPairingRemoved, tells them apart. Errors use a
 * separate key, DapErrorKey, with the value DapError.
 */
const val PAIRING_DAP_EVENT = "Dap"
const val DEVICE_FORGOTTEN_DAP_EVENT = "Dap"
const val PAIRING_DAP_STATUS_EVENT_KEY = "DapStatusKey"
const val DEVICE_FORGOTTEN_DAP_STATUS_EVENT_KEY = "DapStatusKey"
const val PAIRING_DAP_PAIRING_SUCCESS_EVENT_VALUE = "DapPairingSuccess"
const val DEVICE_FORGOTTEN_DAP_STATUS_EVENT_VALUE = "DapPairingRemoved"
const val PAIRING_DAP_ERROR_EVENT_KEY = "DapErrorKey"
const val PAIRING_DAP_ERROR_EVENT_VALUE = "DapError"

/**
 * The change event carries the previous frequency and the new one under two keys, so one record
 * holds the whole change.
 */
const val CLEANING_REMINDER_FREQUENCY_CHANGE_EVENT = "reminder_frequency_change"
const val CLEANING_REMINDER_FREQUENCY_CHANGE_EVENT_KEY_PREVIOUS = "previous_frequency"
const val CLEANING_REMINDER_FREQUENCY_CHANGE_EVENT_KEY_NEW_FREQUENCY = "new_frequency"

/**
 * One event covers every notification toggle: setting_name takes one of four setting values, and
 * new_value takes "on" or "off". Disabling all notifications has its own event at the end of this
 * group.
 */
const val PUSH_NOTIFICATION_NOTIFICATION_TOGGLED_EVENT = "settings_notification_change"
const val PUSH_NOTIFICATION_NOTIFICATION_TOGGLED_EVENT_KEY_SETTING = "setting_name"
const val PUSH_NOTIFICATION_NOTIFICATION_TOGGLED_EVENT_KEY_NEW_VALUE = "new_value"
const val PUSH_NOTIFICATION_NOTIFICATION_TOGGLED_EVENT_VALUE_OFF = "off"
const val PUSH_NOTIFICATION_NOTIFICATION_TOGGLED_EVENT_VALUE_ON = "on"
const val PUSH_NOTIFICATION_NOTIFICATION_TOGGLED_EVENT_VALUE_CLEANING_REMINDER = "cleaning_reminder"
const val PUSH_NOTIFICATION_NOTIFICATION_TOGGLED_EVENT_VALUE_BATTERY_ALERTS = "battery_alerts"
const val PUSH_NOTIFICATION_NOTIFICATION_TOGGLED_EVENT_VALUE_HI_UPDATE = "hearing_aid_update"
const val PUSH_NOTIFICATION_NOTIFICATION_TOGGLED_EVENT_VALUE_REMOTE_SUPPORT = "remote_support"
const val PUSH_NOTIFICATION_NOTIFICATIONS_DISABLED_EVENT = "settings_notifications_disabled"

/**
 * Unlike its snake_case events, this key is sent as "ConnectionStatus", and no value constants for
 * it are defined here.
 */
const val CONNECTION_MANAGEMENT_CHANGE_EVENT = "connection_management_change"
const val CONNECTION_MANAGEMENT_CHANGE_KEY = "ConnectionStatus"
const val CONNECTION_MANAGEMENT_CONNECT_EVENT = "connection_management_connect"
const val CONNECTION_MANAGEMENT_DISCONNECT_EVENT = "connection_management_disconnect"


/**
 * This is one event with five keys. The theme, scaling and font-weight value strings near the top
 * have names that match the first three keys, and no value constants exist for the talkback
 * status.
 */
const val ACCESSIBILITY_DATA_EVENT = "AccessibilityData"
const val ACCESSIBILITY_DATA_THEME_EVENT_KEY = "ThemeKey"
const val ACCESSIBILITY_DATA_DISPLAY_SCALING_EVENT_KEY = "DisplayScalingKey"
const val ACCESSIBILITY_DATA_FONT_SCALING_EVENT_KEY = "FontScalingKey"
const val ACCESSIBILITY_DATA_FONT_WEIGHT_EVENT_KEY = "FontWeightKey"
const val ACCESSIBILITY_DATA_TALKBACK_STATUS_EVENT_KEY = "TalkbackStatusKey"

const val WIDGET_NOTIFICATION_PROGRAM_CHANGE_EVENT_KEY = "ProgramNameKey"
const val WIDGET_NOTIFICATION_VOLUME_INCREASE_EVENT_VALUE = "VolumeIncrease"
const val WIDGET_NOTIFICATION_VOLUME_DECREASE_EVENT_VALUE = "VolumeDecrease"
const val WIDGET_NOTIFICATION_VOLUME_EVENT_KEY = "VolumeKey"
const val WIDGET_NOTIFICATION_MUTE_EVENT_KEY = "MuteKey"
const val WIDGET_NOTIFICATION_MUTE_MUTE_EVENT_VALUE = "Mute"
const val WIDGET_NOTIFICATION_MUTE_UNMUTE_EVENT_VALUE = "Unmute"

/**
 * The discovery and pairing single-device dialogs use the same key strings ("dialog_type" and
 * "action") and the same action values ("confirm" and "cancel"). Only the event name and the
 * dialog_type value differ, for example "discovery_dialog_action" with
 * "discover_single_hd_binaural".
 */
const val DISCOVERY_WORKFLOW_SINGLE_HI_EVENT_KEY = "dialog_type"
const val DISCOVERY_WORKFLOW_SINGLE_HI_EVENT_VALUE = "discover_single_hd_binaural"
const val DISCOVERY_WORKFLOW_SINGLE_HI_ACTION_EVENT_KEY= "action"
const val DISCOVERY_WORKFLOW_SINGLE_HI_ACTION_EVENT_VALUE_CONFIRM = "confirm"
const val DISCOVERY_WORKFLOW_SINGLE_HI_ACTION_EVENT_VALUE_CANCEL = "cancel"

/**
 * These repeat the discovery strings above. Changing one set alone would make the two dialogs
 * record different words for the same choice.
 */
const val PAIRING_WORKFLOW_SINGLE_HI_ACTION_EVENT_VALUE_CONFIRM = "confirm"
const val PAIRING_WORKFLOW_SINGLE_HI_ACTION_EVENT_VALUE_CANCEL = "cancel"
const val PAIRING_WORKFLOW_SINGLE_HI_EVENT = "pairing_dialog_action"
const val PAIRING_WORKFLOW_SINGLE_HI_EVENT_KEY = "dialog_type"
const val PAIRING_WORKFLOW_SINGLE_HI_EVENT_VALUE = "pair_single_hd_binaural"
const val PAIRING_WORKFLOW_SINGLE_HI_ACTION_EVENT_KEY= "action"


/**
 * This key and value belong to DISCOVERY_WORKFLOW_INCOMPATIBLE_HI_EVENT near the top, which is
 * sent as "pairing_error_dialog". "dismiss" under "action" is the only choice it records.
 */
const val DISCOVERY_WORKFLOW_INCOMPATIBLE_HI_EVENT_KEY = "error_type"
const val DISCOVERY_WORKFLOW_INCOMPATIBLE_HI_EVENT_VALUE = "incompatible_hearing_device"

const val DISCOVERY_WORKFLOW_INCOMPATIBLE_HI_ACTION_EVENT_KEY= "action"
const val DISCOVERY_WORKFLOW_INCOMPATIBLE_HI_ACTION_EVENT_VALUE_DISMISS = "dismiss"

const val PAIRING_WORKFLOW_PAIRING_FAILURE_EVENT = "pairing_failure_action"
const val PAIRING_WORKFLOW_PAIRING_FAILURE_EVENT_ACTION_KEY = "action"
const val PAIRING_WORKFLOW_PAIRING_FAILURE_EVENT_ACTION_VALUE_TRY_AGAIN = "try_again"
const val PAIRING_WORKFLOW_PAIRING_FAILURE_EVENT_ACTION_VALUE_HELP = "help_link"

/**
 * The name says screen name, but the key sent is "action", the same as the other pairing keys.
 */
const val PAIRING_WORKFLOW_NOTIFICATION_PERMISSION_EVENT = "notification_permission_action"
const val PAIRING_WORKFLOW_NOTIFICATION_PERMISSION_EVENT_KEY_SCREEN_NAME = "action"
const val PAIRING_WORKFLOW_NOTIFICATION_PERMISSION_EVENT_VALUE_SKIP = "skip"
const val PAIRING_WORKFLOW_NOTIFICATION_PERMISSION_EVENT_VALUE_ALLOWED = "allowed"

const val PAIRING_WORKFLOW_EXIT_PAIRING_EVENT = "pairing_exit_dialog"
const val PAIRING_WORKFLOW_EXIT_PAIRING_EVENT_KEY="action"
const val PAIRING_WORKFLOW_EXIT_PAIRING_EVENT_VALUE_STAY="stay"
const val PAIRING_WORKFLOW_EXIT_PAIRING_EVENT_VALUE_LEAVE="leave"

/**
 * Both CTKD info events send the same key and value, "action" and "learn_more". Only the event
 * name, CTKD_pairing_info or CTKD_SCIF_pairing_info, tells them apart.
 */
const val PAIRING_WORKFLOW_OPEN_SETTINGS_EVENT = "BT_open_settings"
const val PAIRING_WORKFLOW_OPEN_SETTINGS_EVENT_KEY = "action"
const val PAIRING_WORKFLOW_OPEN_SETTINGS_EVENT_VALUE = "open_settings"
const val PAIRING_WORKFLOW_OPEN_CTKD_LEARN_MORE_EVENT = "CTKD_pairing_info"
const val PAIRING_WORKFLOW_OPEN_CTKD_LEARN_MORE_EVENT_KEY = "action"
const val PAIRING_WORKFLOW_OPEN_CTKD_LEARN_MORE_EVENT_VALUE = "learn_more"
const val PAIRING_WORKFLOW_OPEN_CTKD_SCIF_LEARN_MORE_EVENT = "CTKD_SCIF_pairing_info"
const val PAIRING_WORKFLOW_OPEN_CTKD_SCIF_LEARN_MORE_EVENT_KEY = "action"
const val PAIRING_WORKFLOW_OPEN_CTKD_SCIF_LEARN_MORE_EVENT_VALUE = "learn_more"

/**
 * "skip" is also the string of PAIRING_WORKFLOW_NOTIFICATION_PERMISSION_EVENT_VALUE_SKIP, so only
 * the event name separates the two skips.
 */
const val PAIRING_WORKFLOW_ACTION_EVENT = "pairing_flow_action"
const val PAIRING_WORKFLOW_ACTION_EVENT_KEY = "action"
const val PAIRING_WORKFLOW_ACTION_EVENT_VALUE_SKIP = "skip"
const val PAIRING_WORKFLOW_ACTION_OPEN_EVENT_VALUE_TROUBLESHOOT_LINK_= "open_troubleshooting_link"

/**
 * Finder events have no keys or values. Each action is its own event name, and left versus right
 * and list versus map selections each get a separate one.
 */
const val HI_FINDER_ACTIVATE_EVENT = "ActivateFindHearingAids"
const val HI_FINDER_SKIP_EVENT = "SkipFindHearingAids"
const val HI_FINDER_ENABLE_TRACK_LOCATION_EVENT = "TrackLocationEnable"
const val HI_FINDER_DISABLE_TRACK_LOCATION_EVENT = "TrackLocationDisable"
const val HI_FINDER_CONTINUE_TRACKING_EVENT = "ContinueTracking"
const val HI_FINDER_STOP_TRACKING_EVENT = "StopTracking"
const val HI_FINDER_BACK_BUTTON_PRESSED_EVENT = "BackFindMyHearingAids"
const val HI_FINDER_LOCATE_HEARING_AIDS_EVENT = "LocateHearingAids"
const val HI_FINDER_SELECT_LEFT_HEARING_AID_EVENT = "LeftHearingAid"
const val HI_FINDER_SELECT_RIGHT_HEARING_AID_EVENT = "RightHearingAid"
const val HI_FINDER_SELECT_LEFT_HEARING_AID_ON_MAP_EVENT = "LeftHearingAidMap"
const val HI_FINDER_SELECT_RIGHT_HEARING_AID_ON_MAP_EVENT = "RightHearingAidMap"
const val HI_FINDER_CLOSE_BOTTOM_SHEET_EVENT = "CloseBottomSheet"
/**
 * Statistics selections follow the pattern select_<metric>_<period> for four metrics and four
 * periods, sixteen names in all. Metrics are written without underscores, for example
 * "wearingtime" and "heartrate".
 */
const val SELECT_WEARING_TIME_DAILY_EVENT ="select_wearingtime_daily"
const val SELECT_WEARING_TIME_WEEKLY_EVENT ="select_wearingtime_weekly"
const val SELECT_WEARING_TIME_MONTHLY_EVENT ="select_wearingtime_monthly"
const val SELECT_WEARING_TIME_YEARLY_EVENT ="select_wearingtime_yearly"

const val SELECT_STEPS_DAILY_EVENT ="select_steps_daily"
const val SELECT_STEPS_WEEKLY_EVENT ="select_steps_weekly"
const val SELECT_STEPS_MONTHLY_EVENT ="select_steps_monthly"
const val SELECT_STEPS_YEARLY_EVENT ="select_steps_yearly"

const val SELECT_CALORIES_DAILY_EVENT ="select_calories_daily"
const val SELECT_CALORIES_WEEKLY_EVENT ="select_calories_weekly"
const val SELECT_CALORIES_MONTHLY_EVENT ="select_calories_monthly"
const val SELECT_CALORIES_YEARLY_EVENT ="select_calories_yearly"

const val SELECT_HEART_RATE_DAILY_EVENT ="select_heartrate_daily"
const val SELECT_HEART_RATE_WEEKLY_EVENT ="select_heartrate_weekly"
const val SELECT_HEART_RATE_MONTHLY_EVENT ="select_heartrate_monthly"
const val SELECT_HEART_RATE_YEARLY_EVENT ="select_heartrate_yearly"

/**
 * Goal events spell the metric "wearing_time" with an underscore, unlike "wearingtime" in the
 * select_ events, so a search for one spelling misses the other.
 */
const val SETUP_GOAL_SET_WEARING_TIME_EVENT ="setup_goal_set_wearing_time"
const val SETUP_GOAL_REMOVE_WEARING_TIME_EVENT ="setup_goal_remove_wearing_time"
const val SETUP_GOAL_SET_STEPS_EVENT ="setup_goal_set_steps"
const val SETUP_GOAL_REMOVE_STEPS_EVENT ="setup_goal_remove_steps"

/**
 * This string differs from FORGET_DEVICE_EVENT ("forget_device") and from the "Dap" removal
 * record.
 */
const val DEVICE_FORGOTTEN_EVENT = "device_forgotten"

/**
 * These are the retry and cancel choices after a failed health data deletion. They lack the
 * "profile_" prefix that PROFILE_HEALTH_DATA_DELETION_ERROR_EVENT uses.
 */
const val HEALTH_DATA_DELETION_CANCEL_IF_ERROR_EVENT="health_data_deletion_cancel_if_error"
const val HEALTH_DATA_DELETION_TRYAGAIN_IF_ERROR_EVENT="health_data_deletion_tryagain_if_error"
