/*
 * Exposes read-only debug data and one token action for an app-information debug screen. Stored
 * hearing-instrument information, transferred rendezvous ids and reminder state are each offered
 * as a cold Flow for the UI to collect. The reminder flow joins two stored display timestamps with
 * a lookup of whether each reminder's alarm intent exists. registerTokens re-registers remote
 * notification tokens and toggles a Compose state flag while it runs.
 */
package app.ixsaria.android.ui.support.debugmenu.appinfo

import app.ixsaria.android.di.Alarms

import android.app.PendingIntent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.notifications.AlarmManager
import app.ixsaria.domain.models.auth.HiInformationRequestData
import app.ixsaria.domain.usecases.configuration.GetCleaningReminderDisplayTimestampUseCase
import app.ixsaria.domain.usecases.configuration.GetOtaFirmwareUpdateIsAvailableReminderDisplayTimestampUseCase
import app.ixsaria.domain.usecases.notification.DeregisterRemoteNotificationTokenUseCase
import app.ixsaria.domain.usecases.notification.RegisterRemoteNotificationTokenUseCase
import app.ixsaria.domain.usecases.remoteSupportConfiguration.GetStoredHiInformationUseCase
import app.ixsaria.domain.usecases.remoteSupportConfiguration.GetTransferredRendezvousIdsUseCase
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AppInformationDebugMenuViewModel @Inject constructor(
    getHiInformationUseCase: GetStoredHiInformationUseCase,
    getTransferredRendezvousIdsUseCase: GetTransferredRendezvousIdsUseCase,
    getCleaningReminderDisplayTimestampUseCase: GetCleaningReminderDisplayTimestampUseCase,
    getOtaFirmwareUpdateIsAvailableReminderDisplayTimestampUseCase: GetOtaFirmwareUpdateIsAvailableReminderDisplayTimestampUseCase,
    @Alarms.CleaningReminder private val cleaningAlarmManager: AlarmManager,
    @Alarms.OtaFirmwareUpdateIsAvailableReminder private val otaAlarmManager: AlarmManager,
    private val registerTokensUseCase: RegisterRemoteNotificationTokenUseCase,
    private val deregisterTokensUseCase: DeregisterRemoteNotificationTokenUseCase,
) : ViewModel() {

    /**
     * Two-digit year pattern shared by formatTimestamp; instances are rendered in UTC, not the
     * device zone.
     */
    private val formatter = DateTimeFormatter.ofPattern("dd.MM.yy HH:mm:ss")

    /**
     * Compose state that the screen reads; it is false only while registerTokens is between its
     * two use-case calls.
     */
    var registerButtonEnabled by mutableStateOf(true)
        private set

    /**
     * Each emitted list is re-sorted by side before reaching the UI.
     */
    val hiInformationFlow: Flow<List<HiInformationRequestData>> = getHiInformationUseCase()
        .map { tempList -> tempList.sortedBy { it.side } }

    val transferredIdsFlow: Flow<List<String>> = getTransferredRendezvousIdsUseCase()

    /**
     * Recomputes on every emission of either timestamp flow, so the alarm lookups inside run only
     * then and the active flags do not refresh on their own.
     */
    val notificationInformationFlow: Flow<NotificationInformation> = combine(
        getCleaningReminderDisplayTimestampUseCase(),
        getOtaFirmwareUpdateIsAvailableReminderDisplayTimestampUseCase()
    ) { cleaningDisplayNotification, otaFirmwareUpdateNotification ->
        // FLAG_NO_CREATE only looks up an existing alarm intent without creating one
        val otaReminderNotCreated = otaAlarmManager.createPendingIntent(
            flag = PendingIntent.FLAG_NO_CREATE
        ) == null
        // A null result is taken to mean that no alarm intent exists, so each active flag is the
        // inverse of its null check.
        val cleaningReminderNotCreated = cleaningAlarmManager.createPendingIntent(
            flag = PendingIntent.FLAG_NO_CREATE
        ) == null

        NotificationInformation(
            cleaningReminderDisplayTimestamp = cleaningDisplayNotification.formatTimestamp(),
            otaFirmwareUpdateIsAvailableReminderDisplayTimestamp = otaFirmwareUpdateNotification.formatTimestamp(),
            otaReminderActive = !otaReminderNotCreated,
            cleaningReminderActive = !cleaningReminderNotCreated
        )
    }

    /**
     * Null, zero, one or negative values give "Not set"; for example 86400000 becomes "02.01.70
     * 00:00:00".
     */
    private fun Long?.formatTimestamp(): String =
        if (this != null && this > 1) {
            val time = Instant.ofEpochMilli(this)
                .atZone(ZoneId.of("UTC"))
                .toLocalDateTime()

            formatter.format(time)
        } else {
            "Not set"
        }

    /**
     * Deregisters first, then registers with true, in that order within one coroutine; the button
     * stays disabled across both suspending calls.
     */
    fun registerTokens() = viewModelScope.launch {
        registerButtonEnabled = false
        deregisterTokensUseCase()
        registerTokensUseCase(true)
        registerButtonEnabled = true
    }

    /**
     * Defaults are empty strings and false, not the "Not set" text that formatTimestamp produces.
     */
    data class NotificationInformation(
        val cleaningReminderDisplayTimestamp: String = "",
        val otaFirmwareUpdateIsAvailableReminderDisplayTimestamp: String = "",
        val otaReminderActive: Boolean = false,
        val cleaningReminderActive: Boolean = false,
    )
}
