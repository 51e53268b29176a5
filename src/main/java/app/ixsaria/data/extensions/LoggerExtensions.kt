/*
 * Extension functions on EventLogger that turn user actions and screen states into analytics
 * events. Each function makes exactly one logEvent call, either directly or through a private
 * helper. That call carries a fixed event name and, optionally, string key/value parameters passed
 * as vararg pairs or as a map. Private helpers build the shared shapes: slider keys prefixed by
 * the event name, widget volume, mute and program events, notification toggles and pairing-failure
 * actions. No state is kept, so calls are independent and may come in any order. The event and key
 * strings are the only contract with the analytics side, so renaming one changes what is recorded.
 */
package app.ixsaria.data.extensions

import android.content.res.Configuration
import app.ixsaria.data.models.AccessibilityInformation
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.HiSide

import com.galvemex.mobilesdk.common.SMError

/**
 * The suppression applies only to this first declaration, even though the functions below it also
 * differ only in the event name they log.
 */
@Suppress("DuplicateMethods")
fun EventLogger.sendProfileNameChangeEvent() {
    // Profile screen events carry no parameters; only the event name tells them apart.
    logEvent("profile_name_change")
}
fun EventLogger.sendProfileSurnameChangeEvent() {
    logEvent("profile_surname_change")
}

fun EventLogger.sendProfileCountryChangeEvent() {
    logEvent("profile_country_change")
}
fun EventLogger.sendProfilePasswordChangeStartEvent() {
    logEvent("profile_password_change_start")
}
fun EventLogger.sendProfileChangeUsernameStartEvent() {
    logEvent("profile_change_username_start")
}
fun EventLogger.sendProfileConfigureMfaStartEvent() {
    logEvent("profile_configure_mfa_start")
}
fun EventLogger.sendProfileAccountDeletionStartChangeEvent() {
    logEvent("profile_account_deletion_start")
}
fun EventLogger.sendProfileAccountDeletionConfirmedEvent() {
    logEvent("profile_account_deletion_confirmed")
}
fun EventLogger.sendProfileAccountDeletionCanceledEvent() {
    logEvent("profile_account_deletion_canceled")
}
fun EventLogger.sendProfileHealthActivateEvent() {
    logEvent("profile_health_activate")
}
fun EventLogger.sendProfileHealthDeactivateEvent() {
    logEvent("profile_health_deactivate")
}
fun EventLogger.sendProfileHealthDataDeletionStartEvent() {
    logEvent("profile_health_data_deletion_start")
}
fun EventLogger.sendProfileHealthDataDeletionConfirmedEvent() {
    logEvent("profile_health_data_deletion_confirmed")
}
fun EventLogger.sendProfileHealthDataDeletionCanceledEvent() {
    logEvent("profile_health_data_deletion_canceled")
}
fun EventLogger.sendProfileHealthDataDeletionErrorEvent() {
    logEvent("profile_health_data_deletion_error")
}
/**
 * These two names have no "profile_" prefix, unlike the other health-data deletion events, so a
 * query filtering on that prefix leaves them out.
 */
fun EventLogger.sendProfileHealthDataDeletionTryAgainIfErrorEvent() {
    logEvent("health_data_deletion_tryagain_if_error")
}
fun EventLogger.sendProfileHealthDataDeletionCanceledIfErrorEvent() {
    logEvent("health_data_deletion_cancel_if_error")
}
fun EventLogger.sendProfileHealthDataDeletionSuccessEvent() {
    logEvent("profile_health_data_deletion_success")
}
fun EventLogger.sendProfileLogoutStartEvent() {
    logEvent("profile_logout_start")
}
fun EventLogger.sendProfileLogoutConfirmedEvent() {
    logEvent("profile_logout_confirmed")
}
fun EventLogger.sendProfileLogoutCanceledEvent() {
    logEvent("profile_logout_canceled")
}
fun EventLogger.sendProfilePersonalDetailsEvent() {
    logEvent("profile_personalDetails")
}
fun EventLogger.sendProfileHealthPrefEvent() {
    logEvent("profile_healthpref")
}
fun EventLogger.sendProfileDataPrivacyEvent() {
    logEvent("profile_dataPrivacy")
}

/**
 * The OTA events from here on use PascalCase names, unlike the snake_case profile events above.
 * The logged name is ProductInformationUpdate.
 */
fun EventLogger.sendOtaProductionInformationUpdateEvent() {
    logEvent("ProductInformationUpdate")
}
fun EventLogger.sendOtaProductInformationContinueEvent() {
    logEvent("ProductInformationContinueUpdate")
}
fun EventLogger.sendOtaProductInformationStartUpdateEvent() {
    logEvent("ProductInformationStartUpdate")
}
fun EventLogger.sendOtaWearingHIContinueEvent() {
    logEvent("WearingHIContinue")
}
fun EventLogger.sendOtaWearingCancelEvent() {
    logEvent("WearingHICancel")
}
fun EventLogger.sendOtaFirmwareUpdateProceedEvent() {
    logEvent("FirmwareUpdateProceed")
}

fun EventLogger.sendOtaFirmwareUpdateCancelEvent() {
    logEvent("FirmwareUpdateCancel")
}
/**
 * Logs SuccessfullyUpdatedDone rather than a name built from the function name.
 */
fun EventLogger.sendOtaFirmwareUpdateDoneEvent() {
    logEvent("SuccessfullyUpdatedDone")
}
fun EventLogger.sendOtaUnsuccessfullyUpdatedTryAgainEvent() {
    logEvent("UnsuccessfullyUpdatedTryAgain")
}
fun EventLogger.sendOtaUnsuccessfullyUpdatedTryCancelEvent() {
    logEvent("UnsuccessfullyUpdatedTryCancel")
}
/**
 * Logged when the device tab shows an available update; the companion event below uses a different
 * name, FirmwareUpdateNotTriggered.
 */
fun EventLogger.sendOtaFirmwareUpdateAvailableWhenDeviceTabDisplayed() {
    logEvent("FirmwareUpdateAvailable")
}
fun EventLogger.sendOtaFirmwareUpdateAvailableBackFromProductInfoScreen() {
    logEvent("FirmwareUpdateNotTriggered")
}

/**
 * "Dap" is shared with the failure and removal events. The DapStatusKey value tells them apart:
 * DapPairingSuccess here, DapError on failure, DapPairingRemoved after forgetting.
 */
fun EventLogger.sendPairingDapSucceedEvent() {
    logEvent("Dap",
        "DapStatusKey" to "DapPairingSuccess"
    )
}

/**
 * Only the error variant adds DapErrorKey, which holds the caller's status text unchanged.
 */
fun EventLogger.sendPairingDapFailedEvent(pairingStatus: String) {
    logEvent("Dap",
        "DapStatusKey" to "DapError",
        "DapErrorKey" to pairingStatus
    )
}

fun EventLogger.sendAdjustProgramSaveEvent(value: String) {
    logEvent("ProgramNameSaved",
        "ProgramNameSavedProgramNameKey" to value
    )
}

/**
 * A null preset name is recorded as "Custom", so the parameter is never missing from the event.
 */
fun EventLogger.sendAdjustProgramPresetSelectedEvent(value: String?) {
    logEvent("Preset",
        "PresetNameKey" to (value ?: "Custom")
    )
}

fun EventLogger.sendAdjustProgramUpdateEvent(value: String) {
    logEvent("ModifierUpdate",
        "ModifierUpdateProgramNameKey" to value
    )
}

fun EventLogger.sendProgramSelectedEvent(value: String) {
    logEvent("home_program",
        "ProgramNameKey" to value
    )
}

/**
 * This public three-argument overload is separate from the private two-argument sendMuteEvent
 * below. This one logs "Mute" with MuteMute/MuteUnmute and adds program and side; the widget one
 * takes a custom event name and uses Mute/Unmute.
 */
fun EventLogger.sendMuteEvent(
    isMuted: Boolean,
    programName: String,
    sideValue: String,
) {
    logEvent("Mute",
        "MuteKey" to (if (isMuted) "MuteMute" else "MuteUnmute"),
        "MuteProgramNameKey" to programName,
        "MuteSideKey" to sideValue,
    )
}

fun EventLogger.sendSplitEvent(
    isSplit: Boolean,
    programName: String,
) {
    // The mapping as written: isSplit true records SliderUnsplit, false records SliderSplit.
    logEvent("Slider",
        "SliderKey" to (if (isSplit) "SliderUnsplit" else "SliderSplit"),
        "SliderProgramNameKey" to programName,
    )
}

fun EventLogger.sendPairingWorkflowStartedEvent() {
    logEvent("select_PairingStartWorkflow")
}

/**
 * Skip and troubleshooting-link share the event name "pairing_flow_action" and differ only in the
 * action value.
 */
fun EventLogger.sendPairingFlowSkip() {
    logEvent("pairing_flow_action", "action" to "skip")
}

fun EventLogger.sendPairingFlowTroubleShootLink() {
    logEvent("pairing_flow_action", "action" to "open_troubleshooting_link")
}

fun EventLogger.sendDiscoveryFlowTroubleShootLink() {
    logEvent("pairing_help_link_click",
        "action" to "Discovery"
    )
}

fun EventLogger.sendDiscoveryFlowIncompatibleHiDismissed() {
    logEvent("pairing_error_dialog",
        "error_type" to "incompatible_hearing_device",
        "action" to "dismiss"
    )
}

/**
 * Discovery dialogs log "discovery_dialog_action", while the pairing dialogs further down log
 * "pairing_dialog_action". The two use different dialog_type values, so the same user choice lands
 * in two separate events.
 */
fun EventLogger.sendDiscoveryFlowSingleHiCancel() {
    logEvent("discovery_dialog_action",
        "dialog_type" to "discover_single_hd_binaural",
        "action" to "cancel"
    )
}

fun EventLogger.sendDiscoveryFlowSingleHiConfirm() {
    logEvent("discovery_dialog_action",
        "dialog_type" to "discover_single_hd_binaural",
        "action" to "confirm"
    )
}

// pairing flow events

fun EventLogger.sendPairingFlowSingleHiCancel() {
    logEvent("pairing_dialog_action",
        "dialog_type" to "pair_single_hd_binaural",
        "action" to "cancel"
    )
}

fun EventLogger.sendPairingFlowSingleHiConfirm() {
    logEvent("pairing_dialog_action",
        "dialog_type" to "pair_single_hd_binaural",
        "action" to "confirm"
    )
}

fun EventLogger.sendPairingFlowExitDialogLeave() {
    logEvent( "pairing_exit_dialog",
        "action" to "leave"
    )
}

fun EventLogger.sendPairingFlowExitDialogStay() {
    logEvent("pairing_exit_dialog",
        "action" to "stay"
    )
}

/**
 * Both failure actions go through the private helper, which fixes the event name and lets each
 * caller supply only the action value.
 */
fun EventLogger.sendPairingFlowPairingFailureHelp() {
    sendPairingFlowPairingFailureAction("help_link")
}

fun EventLogger.sendPairingFlowPairingFailureTryAgain() {
    sendPairingFlowPairingFailureAction("try_again")
}

/**
 * Failure actions all share "pairing_failure_action"; the value passed becomes the single "action"
 * parameter.
 */
private fun EventLogger.sendPairingFlowPairingFailureAction(actionValue: String) {
    logEvent("pairing_failure_action",
        "action" to actionValue
    )
}

fun EventLogger.sendPairingFlowNotificationPermissionsAllowed() {
    logEvent("notification_permission_action",
        "action" to "allowed"
    )
}

fun EventLogger.sendPairingFlowNotificationPermissionsSkip() {
    logEvent("notification_permission_action",
        "action" to "skip"
    )
}

fun EventLogger.sendPairingFlowOpenSettings() {
    logEvent("BT_open_settings",
        "action" to "open_settings"
    )
}

fun EventLogger.sendPairingFlowCtkdLearnMore() {
    logEvent("CTKD_pairing_info",
        "action" to "learn_more"
    )
}

fun EventLogger.sendPairingFlowCtkdScifLearnMore() {
    logEvent("CTKD_SCIF_pairing_info",
        "action" to "learn_more"
    )
}

fun EventLogger.sendForgetDeviceEvent() {
    logEvent("forget_device")
}

fun EventLogger.sendDeviceForgottenEvent() {
    logEvent("device_forgotten")
}

/**
 * Same "Dap" event as the pairing outcomes, marked as a removal through DapStatusKey.
 */
fun EventLogger.sendDeviceForgottenDapEventEvent() {
    logEvent("Dap",
        "DapStatusKey" to "DapPairingRemoved"
    )
}

/**
 * Builds every parameter key by prefixing the event name. For example, event "Volume", increased
 * true, value "5", program "P1" gives VolumeProgramNameKey=P1, VolumeKey=VolumeIncrease and
 * VolumeValueKey=5. Extra parameters are added after these three.
 */
private fun EventLogger.sendSliderTrackerEvent(
    event: String,
    programName: String,
    isActionValueIncreased: Boolean,
    actionValue: String,
    additionalParams: Map<String, String> = emptyMap(),
) {
    val direction = if (isActionValueIncreased) "${event}Increase" else "${event}Decrease"
    val pairs = listOf(
        "${event}ProgramNameKey" to programName,
        "${event}Key" to direction,
        "${event}ValueKey" to actionValue
    ) + additionalParams.toList()
    // The list is spread into logEvent's vararg, so the number of parameters depends on how many
    // additional entries were passed.
    logEvent(event, *pairs.toTypedArray())
}

fun EventLogger.sendSliderTrackerVolumeEvent(
    programName: String,
    isActionValueIncreased: Boolean,
    actionValue: String,
    sideValue: String,
) {
    // Volume is the only slider event with an extra parameter, VolumeSideKey, added through
    // additionalParams.
    sendSliderTrackerEvent(
        "Volume", programName, isActionValueIncreased, actionValue,
        mapOf("VolumeSideKey" to sideValue)
    )
}

fun EventLogger.sendSliderTrackerProgramVolumeEvent(
    programName: String,
    isActionValueIncreased: Boolean,
    actionValue: String,
) = sendSliderTrackerEvent("ProgramVolume", programName, isActionValueIncreased, actionValue)

fun EventLogger.sendSliderTrackerNoiseReductionEvent(
    programName: String,
    isActionValueIncreased: Boolean,
    actionValue: String,
) = sendSliderTrackerEvent("NoiseReduction", programName, isActionValueIncreased, actionValue)

fun EventLogger.sendSliderTrackerSpeechFocusEvent(
    programName: String,
    isActionValueIncreased: Boolean,
    actionValue: String,
) = sendSliderTrackerEvent("SpeechFocus", programName, isActionValueIncreased, actionValue)

fun EventLogger.sendSliderTrackerDynamicEvent(
    programName: String,
    isActionValueIncreased: Boolean,
    actionValue: String,
) = sendSliderTrackerEvent("Dynamic", programName, isActionValueIncreased, actionValue)

fun EventLogger.sendSliderTrackerFrequencyBassEvent(
    programName: String,
    isActionValueIncreased: Boolean,
    actionValue: String,
) = sendSliderTrackerEvent("FrequencyBass", programName, isActionValueIncreased, actionValue)

fun EventLogger.sendSliderTrackerFrequencyMiddleEvent(
    programName: String,
    isActionValueIncreased: Boolean,
    actionValue: String,
) = sendSliderTrackerEvent("FrequencyMiddle", programName, isActionValueIncreased, actionValue)

fun EventLogger.sendSliderTrackerFrequencyTrebleEvent(
    programName: String,
    isActionValueIncreased: Boolean,
    actionValue: String,
) = sendSliderTrackerEvent("FrequencyTreble", programName, isActionValueIncreased, actionValue)

/**
 * The prefix is "Tinnitus", not "TinnitusBalance", so this event's keys are TinnitusKey,
 * TinnitusValueKey and TinnitusProgramNameKey.
 */
fun EventLogger.sendSliderTrackerTinnitusBalanceEvent(
    programName: String,
    isActionValueIncreased: Boolean,
    actionValue: String,
) = sendSliderTrackerEvent("Tinnitus", programName, isActionValueIncreased, actionValue)

fun EventLogger.sendSliderTrackerAmbientBalanceEvent(
    programName: String,
    isActionValueIncreased: Boolean,
    actionValue: String,
) = sendSliderTrackerEvent("AmbientBalance", programName, isActionValueIncreased, actionValue)

fun EventLogger.sendInconsistentFittingIdErrorEvent() {
    logEvent("inconsistentFittingIdError")
}

fun EventLogger.sendPermissionsChangedEvent(eventData: Map<String, String>) {
    // Uses the logEvent form that takes a whole map, so the caller decides every key and value.
    logEvent("permissions_changed", eventData)
}

/**
 * Time-period events for steps, calories, wearing time and heart rate follow the pattern
 * select_<metric>_<period> and carry no parameters.
 */
fun EventLogger.sendStepCountTimePeriodYearlySelectedEvent() {
    logEvent("select_steps_yearly")
}

fun EventLogger.sendStepCountTimePeriodMonthlySelectedEvent() {
    logEvent("select_steps_monthly")
}

fun EventLogger.sendStepCountTimePeriodWeeklySelectedEvent() {
    logEvent("select_steps_weekly")
}

fun EventLogger.sendStepCountTimePeriodDailySelectedEvent() {
    logEvent("select_steps_daily")
}

fun EventLogger.sendCaloriesTimePeriodYearlySelectedEvent() {
    logEvent("select_calories_yearly")
}

fun EventLogger.sendCaloriesTimePeriodMonthlySelectedEvent() {
    logEvent("select_calories_monthly")
}

fun EventLogger.sendCaloriesTimePeriodWeeklySelectedEvent() {
    logEvent("select_calories_weekly")
}

fun EventLogger.sendCaloriesTimePeriodDailySelectedEvent() {
    logEvent("select_calories_daily")
}

fun EventLogger.sendWearingTimePeriodYearlySelectedEvent() {
    logEvent("select_wearingtime_yearly")
}

fun EventLogger.sendWearingTimePeriodMonthlySelectedEvent() {
    logEvent("select_wearingtime_monthly")
}

fun EventLogger.sendWearingTimePeriodWeeklySelectedEvent() {
    logEvent("select_wearingtime_weekly")
}

fun EventLogger.sendWearingTimePeriodDailySelectedEvent() {
    logEvent("select_wearingtime_daily")
}

fun EventLogger.sendHeartRateTimePeriodYearlySelectedEvent() {
    logEvent("select_heartrate_yearly")
}

fun EventLogger.sendHeartRateTimePeriodMonthlySelectedEvent() {
    logEvent("select_heartrate_monthly")
}

fun EventLogger.sendHeartRateTimePeriodWeeklySelectedEvent() {
    logEvent("select_heartrate_weekly")
}

fun EventLogger.sendHeartRateTimePeriodDailySelectedEvent() {
    logEvent("select_heartrate_daily")
}

fun EventLogger.sendExpandRestHeartRateEvent() {
    logEvent("expand_restheartrateinfo")
}

fun EventLogger.sendTemporaryHealthOurDevicesEvent() {
    logEvent("temporaryhealth_ourDevices")
}

/**
 * Goal events pair set and remove for each metric; only the event name shows which one happened.
 */
fun EventLogger.sendGoalWearingTimeSetEvent() {
    logEvent("setup_goal_set_wearing_time")
}

fun EventLogger.sendGoalWearingTimeRemoveEvent() {
    logEvent("setup_goal_remove_wearing_time")
}

fun EventLogger.sendGoalStepsSetEvent() {
    logEvent("setup_goal_set_steps")
}

fun EventLogger.sendGoalStepsRemoveEvent() {
    logEvent("setup_goal_remove_steps")
}

fun EventLogger.sendStartFittingEvent() {
    logEvent("StartFitting")
}

fun EventLogger.sendStopFittingEvent() {
    logEvent("StopFitting")
}

fun EventLogger.sendSelectFaqsEvent() {
    logEvent("select_faqs")
}

fun EventLogger.sendSelectAppFeaturesEvent() {
    logEvent("select_appFeatures")
}

fun EventLogger.sendSelectUserGuideEvent() {
    logEvent("select_userGuide")
}

fun EventLogger.sendSelectAppFeedbackEvent() {
    logEvent("select_appFeedback")
}

fun EventLogger.sendSelectRemoteSupportFeedbackEvent() {
    logEvent("select_remoteSupportFeedback")
}

fun EventLogger.sendSelectContactUsEvent() {
    logEvent("select_contactUs")
}

fun EventLogger.sendSelectLatestUpdateEvent() {
    logEvent("Latest_Updates_Tap")
}

fun EventLogger.sendSelectFdaCompleteEvent() {
    logEvent("select_fdaComplete")
}

fun EventLogger.sendSelectFdaInformationEvent() {
    logEvent("select_fdaInformation")
}

fun EventLogger.sendHiConnectionFailureDisplayedEvent() {
    logEvent("HIConnectionFailureDisplayed")
}

/**
 * The widget functions pass their own event names, such as WidgetVolume, to private helpers, so
 * the parameter keys match the in-app events while the event names differ.
 */
fun EventLogger.sendWidgetVolumeEvent(isValueIncreased: Boolean) {
    sendVolumeEvent("WidgetVolume", isValueIncreased)
}

private fun EventLogger.sendVolumeEvent(event: String, isValueIncreased: Boolean) {
    // Only the direction is recorded here, not the new volume value or the program, unlike the
    // slider volume event.
    logEvent(event, "VolumeKey" to if (isValueIncreased) "VolumeIncrease" else "VolumeDecrease")
}

fun EventLogger.sendWidgetMuteEvent(isMuted: Boolean) {
    sendMuteEvent("WidgetMute", isMuted)
}

private fun EventLogger.sendMuteEvent(event: String, isMuted: Boolean) {
    // Widget mute values are plain "Mute"/"Unmute", not the "MuteMute"/"MuteUnmute" used by the
    // three-argument overload.
    logEvent(event, "MuteKey" to if (isMuted) "Mute" else "Unmute")
}

fun EventLogger.sendWidgetProgramChangeEvent(programName: String) {
    sendProgramChangeEvent("WidgetProgram", programName)
}

private fun EventLogger.sendProgramChangeEvent(event: String, programName: String) {
    logEvent(event, "ProgramNameKey" to programName)
}

fun EventLogger.sendWidgetOpenAppEvent() {
    logEvent("WidgetOpenApp")
}

fun EventLogger.sendConnectionManagementConnectEvent() {
    logEvent("connection_management_connect")
}

fun EventLogger.sendConnectionManagementDisconnectEvent() {
    logEvent("connection_management_disconnect")
}

fun EventLogger.sendConnectionManagementChangeEvent(connectionStatus: String) {
    // The status text goes into the ConnectionStatus parameter as given, with no mapping.
    logEvent("connection_management_change", "ConnectionStatus" to connectionStatus)
}

fun EventLogger.sendConnectionManagementAlwaysConnectYesEvent() {
    logEvent("select_alwaysConnectedYes")
}

fun EventLogger.sendConnectionManagementAlwaysConnectNoEvent() {
    logEvent("select_alwaysConnectedNo")
}

fun EventLogger.sendHiFinderActivatedEvent() {
    logEvent("ActivateFindHearingAids")
}

fun EventLogger.sendHiFinderSkippedEvent() {
    logEvent("SkipFindHearingAids")
}

fun EventLogger.sendHiFinderLocateHearingAidsEvent() {
    logEvent("LocateHearingAids")
}

/**
 * A single boolean picks between two distinct event names rather than setting a parameter.
 */
fun EventLogger.sendHiFinderEnableTrackLocationEvent(enable: Boolean) {
    if (enable) {
        logEvent("TrackLocationEnable")
    } else {
        logEvent("TrackLocationDisable")
    }
}

fun EventLogger.sendHiFinderSelectHearingAidEvent(side: HiSide) {
    // Every side other than HiSide.LEFT, not only RIGHT, is logged as RightHearingAid.
    if (side == HiSide.LEFT) {
        logEvent("LeftHearingAid")
    } else {
        logEvent("RightHearingAid")
    }
}

fun EventLogger.sendHiFinderSelectHearingAidOnMapEvent(side: HiSide) {
    // Same left/other split as the list selection, but with a "Map" suffix so map taps stay
    // separate in the data.
    if (side == HiSide.LEFT) {
        logEvent("LeftHearingAidMap")
    } else {
        logEvent("RightHearingAidMap")
    }
}

fun EventLogger.sendHiFinderContinueTrackingEvent() {
    logEvent("ContinueTracking")
}

fun EventLogger.sendHiFinderStopTrackingEvent() {
    logEvent("StopTracking")
}

fun EventLogger.sendHiFinderCloseBottomSheetEvent() {
    logEvent("CloseBottomSheet")
}

fun EventLogger.sendHiFinderBackButtonPressedEvent() {
    logEvent("BackFindMyHearingAids")
}

fun EventLogger.sendPushNotificationDisabledEvent() {
    logEvent("settings_notifications_disabled")
}

/**
 * The four toggle functions differ only in the setting_name value passed to the shared helper.
 */
fun EventLogger.sendPushNotificationToggledEventHiUpdate(
    notificationOn: Boolean,
) = sendPushNotificationToggledEvent("hearing_aid_update", notificationOn)

fun EventLogger.sendPushNotificationToggledEventBatteryAlert(
    notificationOn: Boolean,
) = sendPushNotificationToggledEvent("battery_alerts", notificationOn)

fun EventLogger.sendPushNotificationToggledEventRemoteSupport(
    notificationOn: Boolean,
) = sendPushNotificationToggledEvent("remote_support", notificationOn)

fun EventLogger.sendPushNotificationToggledEventCleaningReminder(
    notificationOn: Boolean,
) = sendPushNotificationToggledEvent("cleaning_reminder", notificationOn)

private fun EventLogger.sendPushNotificationToggledEvent(
    notificationType: String,
    notificationOn: Boolean,
) {
    // The boolean is turned into the strings "on"/"off" because every parameter value is a string.
    val newValue = if (notificationOn) {
        "on"
    } else {
        "off"
    }
    logEvent("settings_notification_change",
        "setting_name" to notificationType,
        "new_value" to newValue
    )
}

fun EventLogger.sendCleaningReminderFrequencyChanged(newFreq: String, previousFreq: String) {
    // Both frequencies are passed through unchanged, so their format is whatever the caller
    // supplies.
    logEvent("reminder_frequency_change",
        "new_frequency" to newFreq,
        "previous_frequency" to previousFreq
    )
}

@Suppress("MagicNumber")
fun EventLogger.sendAccessibilityDataEvent(accessibilityInformation: AccessibilityInformation) {
    // Masking with UI_MODE_NIGHT_MASK keeps only the night-mode bits of uiMode. Any result other
    // than YES or NO, such as UI_MODE_NIGHT_UNDEFINED, becomes "undefined".
    val theme = when (accessibilityInformation.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_YES -> "dark"
        Configuration.UI_MODE_NIGHT_NO -> "light"
        else -> "undefined"
    }
    // Float equality is exact, so only these seven scales get a name. For example, 1.1f or a value
    // carrying a rounding error falls to "undefined".
    val fontScale = when (accessibilityInformation.fontScaling) {
        0.85f -> "small"
        1f -> "default"
        1.15f -> "big"
        1.3f -> "large"
        1.5f -> "huge"
        1.8f -> "gigantic"
        2f -> "enormous"
        else -> "undefined"
    }
    // Branches are checked in order, so 1f is caught as "default" before the "big" range, which
    // also contains 1f. For example, 0.9 gives small, 1.05 big, 1.15 large and 1.3 huge. Zero,
    // negatives, NaN and values from Float.MAX_VALUE up give "undefined".
    val displayScale = when (accessibilityInformation.displayScaling) {
        in Float.MIN_VALUE..<1f -> "small"
        1f -> "default"
        in 1f..<1.1f -> "big"
        in 1.1f..<1.2f -> "large"
        in 1.2f..<Float.MAX_VALUE -> "huge"
        else -> "undefined"
    }
    // font weight values as in the 1..1000 font weight scale
    val fontWeight = when (accessibilityInformation.fontWeight) {
        // Only exact hundreds plus 1 and 1000 are named; a weight such as 450 is logged as
        // "undefined".
        100 -> "thin"
        200 -> "extraLight"
        300 -> "light"
        400 -> "normal"
        500 -> "medium"
        600 -> "semiBold"
        700 -> "bold"
        800 -> "extraBold"
        900 -> "black"
        1000 -> "max"
        1 -> "min"
        else -> "undefined"
    }
    // TalkBack status is the only value sent as its raw toString() instead of a mapped label.
    logEvent("AccessibilityData",
        "ThemeKey" to theme,
        "FontScalingKey" to fontScale,
        "DisplayScalingKey" to displayScale,
        "TalkbackStatusKey" to accessibilityInformation.talkBackStatus.toString(),
        "FontWeightKey" to fontWeight,
    )
}

/**
 * Sends error data of the given [SMError] to analytics.
 * The reason name and description are only added when present.
 */
fun EventLogger.sendRemoteControlErrorEvent(smError: SMError) {
    // The analytics data is read once, and the reason fields below are checked against this same
    // instance.
    val analyticsData = smError.getAnalyticsData()
    // mutableMapOf keeps insertion order, so the name, description and severity entries always
    // come before any reason entries.
    logEvent("RemoteControlServiceError",

        mutableMapOf(
            "ErrorNameKey" to analyticsData.name,
            "ErrorDescriptionKey" to analyticsData.description,
            "ErrorSeverityKey" to analyticsData.severity
        ).apply {
            // When reasonName is null, the key is left out entirely rather than sent with an empty
            // value.
            analyticsData.reasonName?.let {
                put("ErrorReasonNameKey", it)
            }
            analyticsData.reasonDescription?.let {
                put("ErrorReasonDescriptionKey", it)
            }
        }
    )
}
