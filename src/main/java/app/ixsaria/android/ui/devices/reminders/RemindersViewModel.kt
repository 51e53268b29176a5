/*
 * Backs the reminders settings screen by joining each notification type's stored on/off flag with
 * the current notification permission and channel state, so a type shows as on only while the user
 * enabled it and the requirements hold. A toggle first checks those requirements; if they fail, it
 * remembers the type in selectedNotificationTypeToToggleOn and emits a missing-permission event
 * for the view. A later permission result either retries that toggle or drops it. Calling
 * triggerNotificationRequirementStatusCheck makes all four flag flows re-read the requirement
 * state.
 */
package app.ixsaria.android.ui.devices.reminders

import app.ixsaria.android.di.Alarms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.ixsaria.android.notifications.AlarmManager
import app.ixsaria.android.notifications.NotificationManager
import app.ixsaria.android.permissions.PermissionGrantStatusCallback
import app.ixsaria.android.permissions.PermissionRequester.PermissionGrantStatus
import app.ixsaria.android.ui.devices.reminders.NotificationRequirementStatus.RequirementsMet
import app.ixsaria.android.ui.devices.reminders.NotificationRequirementStatus.RequirementsNotMet
import app.ixsaria.android.ui.devices.reminders.NotificationType.BATTERY_ALERTS
import app.ixsaria.android.ui.devices.reminders.NotificationType.CLEANING_REMINDER
import app.ixsaria.android.ui.devices.reminders.NotificationType.HEARING_AID_UPDATE
import app.ixsaria.android.ui.devices.reminders.NotificationType.REMOTE_SUPPORT
import app.ixsaria.android.ui.devices.reminders.ReminderMissingPermissionEvent.DisabledChannelNotifications
import app.ixsaria.android.ui.devices.reminders.ReminderMissingPermissionEvent.MissingPostNotification
import app.ixsaria.data.extensions.sendPushNotificationToggledEventBatteryAlert
import app.ixsaria.data.extensions.sendPushNotificationToggledEventCleaningReminder
import app.ixsaria.data.extensions.sendPushNotificationToggledEventHiUpdate
import app.ixsaria.data.extensions.sendPushNotificationToggledEventRemoteSupport
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.usecases.aggregates.ReminderAggregateUseCase
import app.ixsaria.domain.usecases.notification.DeregisterRemoteNotificationTokenUseCase
import app.ixsaria.domain.usecases.notification.RegisterRemoteNotificationTokenUseCase
import app.ixsaria.domain.usecases.rut.IsBatteryRemainingUsageTimeSupportedUseCase
import app.ixsaria.ui.common.ui.common.Constants
import app.ixsaria.ui.common.utils.LiveEvent
import app.ixsaria.ui.common.utils.asLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class RemindersViewModel @Inject constructor(
    private val reminderAggregateUseCase: ReminderAggregateUseCase,
    isBatteryRemainingUsageTimeSupportedUseCase: IsBatteryRemainingUsageTimeSupportedUseCase,
    private val registerRemoteNotificationTokenUseCase: RegisterRemoteNotificationTokenUseCase,
    private val deregisterRemoteNotificationTokenUseCase: DeregisterRemoteNotificationTokenUseCase,
    @Alarms.CleaningReminder private val cleaningAlarmManager: AlarmManager,
    @Alarms.OtaFirmwareUpdateIsAvailableReminder private val otaAlarmManager: AlarmManager,
    private val notificationManager: NotificationManager,
    private val ioDispatcher: CoroutineDispatcher,
    private val eventLogger: EventLogger,
) : ViewModel() {

    /**
     * Type whose switch-on was blocked by a missing permission or disabled channel; a later
     * permission result reads it to retry. It is cleared by a met toggle, by a cancel, or when the
     * retry finds the type already on.
     */
    private var selectedNotificationTypeToToggleOn: NotificationType? = null
    /**
     * Holds a timestamp only so that each trigger emits a new value; MutableStateFlow skips equal
     * values, so a fresh millisecond makes every isNotificationEnabled combine run again.
     */
    private val triggerNotificationRequirementStatusCheckFlow = MutableStateFlow(System.currentTimeMillis())
    /**
     * Each of these four flows is true only when the stored flag is true and
     * getNotificationRequirementStatus returns RequirementsMet for that type.
     */
    private val cleaningReminderEnabledFlow = reminderAggregateUseCase.getCleaningReminderEnabledUseCase.invoke()
        .isNotificationEnabled(NotificationType.CLEANING_REMINDER)
    private val hearingAidUpdateNotificationFlow = reminderAggregateUseCase.getHearingAidUpdateNotificationEnabledUseCase.invoke()
        .isNotificationEnabled(NotificationType.HEARING_AID_UPDATE)
    private val remoteSupportNotificationFlow = reminderAggregateUseCase.getRemoteSupportNotificationEnabledUseCase.invoke()
        .isNotificationEnabled(NotificationType.REMOTE_SUPPORT)
    private val batteryAlertNotificationFlow = reminderAggregateUseCase.getBatteryAlertNotificationEnabledUseCase.invoke()
        .isNotificationEnabled(NotificationType.BATTERY_ALERTS)
    /**
     * Latest blocked-toggle event; null is emitted first in toggleNotification to reset it so a
     * repeated event still counts as a change.
     */
    private val missingPermissionEventFlow = MutableStateFlow<ReminderMissingPermissionEvent?>(null)

    /**
     * Emits the channel id only for DisabledChannelNotifications; null and MissingPostNotification
     * are filtered out, so the cast cannot fail.
     */
    val missingChannelPermissionEventFlow =
        missingPermissionEventFlow.filter { it is DisabledChannelNotifications }.map { (it as DisabledChannelNotifications).channelId }
    /**
     * Emits true only for MissingPostNotification; the banner click also posts true to it
     * directly.
     */
    val missingNotificationPermissionLE =
        missingPermissionEventFlow.map { it is MissingPostNotification }.filter { it }
            .asLiveEvent(viewModelScope.coroutineContext)
    /**
     * True when any capability entry is true; an empty map gives false.
     */
    val hasBatteryAlertsFlow = isBatteryRemainingUsageTimeSupportedUseCase.invoke()
        .map { hasBatteryAlertsByCapabilityMap -> hasBatteryAlertsByCapabilityMap.values.any { it } }
    val navigationDirectionLE = LiveEvent<NavDirections>()
    /**
     * Emits only after all five flows have emitted once. The frequency is hidden when the cleaning
     * reminder shows as off, for example enabled false with frequency 2 gives null.
     */
    val uiStateFlow = combine(
        cleaningReminderEnabledFlow,
        hearingAidUpdateNotificationFlow,
        remoteSupportNotificationFlow,
        batteryAlertNotificationFlow,
        reminderAggregateUseCase.getCleaningReminderFrequencyInWeeksUseCase.invoke()
    ) { cleaningReminderEnabled, hearingAidUpdateEnabled, remoteSupportEnabled, batteryAlertEnabled, cleaningReminderFrequency ->
        RemindersUiState(
            cleaningReminderEnabled,
            hearingAidUpdateEnabled,
            remoteSupportEnabled,
            batteryAlertEnabled,
            if (cleaningReminderEnabled) cleaningReminderFrequency else null
        )
    }
    /**
     * Only ALL_GRANTED counts as granted; any other status cancels the pending toggle.
     */
    val permissionStatusCallback = PermissionGrantStatusCallback {
        onPermissionResultReceived {
            it == PermissionGrantStatus.ALL_GRANTED
        }
    }

    /**
     * The notification manager is re-queried each time the stored flag or the trigger emits.
     * distinctUntilChanged drops trigger ticks that leave the result unchanged.
     */
    private fun Flow<Boolean>.isNotificationEnabled(notificationType: NotificationType) =
        combine(triggerNotificationRequirementStatusCheckFlow) { isNotificationEnabledByUser, _ ->
            isNotificationEnabledByUser && getNotificationRequirementStatus(notificationType) == NotificationRequirementStatus.RequirementsMet
        }.distinctUntilChanged()

    /**
     * Reads the stored user flag once through first(), without the permission check applied by the
     * UI flows.
     */
    private suspend fun isEnabled(notificationType: NotificationType) = when (notificationType) {
        HEARING_AID_UPDATE -> reminderAggregateUseCase.getHearingAidUpdateNotificationEnabledUseCase.invoke()
        BATTERY_ALERTS -> reminderAggregateUseCase.getBatteryAlertNotificationEnabledUseCase.invoke()
        REMOTE_SUPPORT -> reminderAggregateUseCase.getRemoteSupportNotificationEnabledUseCase.invoke()
        CLEANING_REMINDER -> reminderAggregateUseCase.getCleaningReminderEnabledUseCase.invoke()
    }.first()

    /**
     * Logs the analytics event with the new value, then passes the same value to the selected
     * setter use case.
     */
    private suspend fun setEnabled(notificationType: NotificationType, enabled: Boolean) {
        when (notificationType) {
            HEARING_AID_UPDATE -> {
                eventLogger.sendPushNotificationToggledEventHiUpdate(enabled)
                reminderAggregateUseCase.setHearingAidUpdateNotificationEnabledUseCase
            }
            BATTERY_ALERTS -> {
                eventLogger.sendPushNotificationToggledEventBatteryAlert(enabled)
                reminderAggregateUseCase.setBatteryAlertNotificationEnabledUseCase
            }
            REMOTE_SUPPORT -> {
                eventLogger.sendPushNotificationToggledEventRemoteSupport(enabled)
                reminderAggregateUseCase.setRemoteSupportNotificationEnabledUseCase
            }
            CLEANING_REMINDER -> {
                eventLogger.sendPushNotificationToggledEventCleaningReminder(enabled)
                reminderAggregateUseCase.setCleaningReminderEnabledUseCase
            }
        }.invoke(enabled)
    }

    /**
     * Undoes the side effects after a type is switched off; battery alerts have none here.
     * Deregistering runs in its own coroutine and is not awaited.
     */
    private fun disableNotification(notificationType: NotificationType) {
        when (notificationType) {
            HEARING_AID_UPDATE -> otaAlarmManager.cancelAlarm()
            REMOTE_SUPPORT -> viewModelScope.launch(ioDispatcher) {
                deregisterRemoteNotificationTokenUseCase.invoke()
            }
            CLEANING_REMINDER -> cleaningAlarmManager.cancelAlarm()
            else -> {}
        }
    }

    /**
     * Adds side effects after a type is switched on; hearing-aid update and battery alerts have
     * none here.
     */
    private fun enableNotification(notificationType: NotificationType) {
        when (notificationType) {
            REMOTE_SUPPORT -> viewModelScope.launch(ioDispatcher) {
                registerRemoteNotificationTokenUseCase.invoke(true)
            }
            CLEANING_REMINDER -> cleaningAlarmManager.scheduleAlarm()
            else -> {}
        }
    }

    /**
     * Runs on ioDispatcher and returns the launched Job.
     */
    fun toggleNotification(notificationType: NotificationType) = viewModelScope.launch(ioDispatcher) {
        when (val notificationRequirementStatus = getNotificationRequirementStatus(notificationType)) {
            is RequirementsNotMet -> {
                selectedNotificationTypeToToggleOn = notificationType
                // Reset value to allow to have one-off events and the toggle it on again if value is received even if it was the same one as before
                missingPermissionEventFlow.emit(null)
                // Short delay to allow the view to flush the value to UI.
                delay(Constants.shortDebounceDelay)
                // The preceding null emit is what lets an identical event reach collectors again.
                missingPermissionEventFlow.emit(notificationRequirementStatus.missingPermissionEvent)
            }
            RequirementsMet -> {
                selectedNotificationTypeToToggleOn = null
                // also stores the inverse of the old flag first, then the branch uses the old
                // value: stored true becomes false and the alarm or token is removed, stored false
                // becomes true and it is set up.
                if (isEnabled(notificationType).also { setEnabled(notificationType, !it) }) {
                    disableNotification(notificationType)
                } else {
                    enableNotification(notificationType)
                }
            }
        }
    }

    /**
     * tryEmit on a MutableStateFlow does not suspend and succeeds.
     */
    fun triggerNotificationRequirementStatusCheck() = triggerNotificationRequirementStatusCheckFlow.tryEmit(System.currentTimeMillis())

    /**
     * The app-wide post-notification permission is checked before the type's channel, so when both
     * are missing, MissingPostNotification is reported.
     */
    private fun getNotificationRequirementStatus(notificationType: NotificationType): NotificationRequirementStatus = with(notificationManager) {
        when {
            needsPostNotificationPermission() -> {
                NotificationRequirementStatus.RequirementsNotMet(MissingPostNotification)
            }
            !areNotificationsEnabledInSettings(notificationType.channelId) -> {
                NotificationRequirementStatus.RequirementsNotMet(DisabledChannelNotifications(notificationType.channelId))
            }
            else -> RequirementsMet
        }
    }

    /**
     * Counts as granted when the pending type's channel is now enabled in system settings.
     */
    fun onChannelNotificationPermissionResultReceived() = onPermissionResultReceived { isTargetedChannelNotificationPermissionGranted() }

    private fun onPermissionResultReceived(isPermissionGranted: () -> Boolean) {
        if (isPermissionGranted()) retryToggleOnNotification() else cancelToggleOnNotification()
    }

    /**
     * Does nothing when no type is pending. If the requirements now hold and the type is already
     * on, it only clears the pending type. Otherwise it toggles again: with requirements met that
     * turns the type on; still unmet, it emits the missing-permission event once more.
     */
    private fun retryToggleOnNotification() {
        selectedNotificationTypeToToggleOn?.let { notificationType ->
            viewModelScope.launch {
                val notificationRequirementStatus = getNotificationRequirementStatus(notificationType)
                val isNotificationEnabled = isEnabled(notificationType)
                if (notificationRequirementStatus is RequirementsMet && isNotificationEnabled) {
                    cancelToggleOnNotification()
                } else {
                    toggleNotification(notificationType)
                }
            }
        }
    }

    private fun cancelToggleOnNotification() {
        selectedNotificationTypeToToggleOn = null
    }

    /**
     * False when no type is pending, because null never equals true.
     */
    private fun isTargetedChannelNotificationPermissionGranted() =
        selectedNotificationTypeToToggleOn?.channelId?.let { notificationManager.areNotificationsEnabledInSettings(it) } == true

    fun canOpenChannelNotificationsSettings(channelId: String) = notificationManager.canOpenChannelNotificationsSettings(channelId)

    /**
     * Posting true here shows the same one-off event as a MissingPostNotification emission.
     */
    fun onMissingNotificationPermissionBannerClick() {
        missingNotificationPermissionLE.postValue(true)
    }

    /**
     * navigationDirectionLE carries one-off navigation targets for the fragment to follow.
     */
    fun selectFrequencyOnClick() {
        navigationDirectionLE.postValue(RemindersFragmentDirections.actionOpenFrequencyPickerFragment())
    }

    fun cleaningReminderLearnMoreOnClick() {
        navigationDirectionLE.postValue(RemindersFragmentDirections.actionOpenCleaningReminderInfoFragment())
    }
}
