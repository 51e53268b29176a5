/*
 * Drives the running firmware update screen by exposing the update status as UI state and starting
 * the update as soon as the view model is built. Each status from GetFirmwareUpdateStatusUseCase
 * is mapped to OtaUpdateProcessStateUI. A SUCCESS status also refreshes the paired group info and
 * cancels the update-available reminder. Starting the update mutes notifications and schedules the
 * cleaning reminder, and clearing the view model unmutes them.
 */
package app.ixsaria.android.ui.devices.ota

import app.ixsaria.android.di.Alarms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.notifications.AlarmManager
import app.ixsaria.android.notifications.NotificationManager
import app.ixsaria.domain.models.ota.OtaAppUpdateStatus
import app.ixsaria.domain.usecases.ota.GetFirmwareUpdateStatusUseCase
import app.ixsaria.domain.usecases.ota.RunFirmwareUpdateUseCase
import app.ixsaria.domain.usecases.pairing.TriggerReadPairedHiGroupCurrentInfoUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class OtaRunningUpdateViewModel @Inject constructor(
    private val ioDispatcher: CoroutineDispatcher,
    getFirmwareUpdateStatusUseCase: GetFirmwareUpdateStatusUseCase,
    private val runFirmwareUpdateUseCase: RunFirmwareUpdateUseCase,
    private val triggerReadPairedHiGroupCurrentInfoUseCase: TriggerReadPairedHiGroupCurrentInfoUseCase,
    private val notificationManager: NotificationManager,
    @Alarms.CleaningReminder private val cleaningReminderAlarmManager: AlarmManager,
    @Alarms.OtaFirmwareUpdateIsAvailableReminder private val otaFirmwareUpdateReminderAlarmManager: AlarmManager,
) : ViewModel() {

    val firmwareUpdateFlow: Flow<OtaUpdateProcessStateUI>

    init {
        // Because map runs its body for each emission a collector receives, every collector and
        // every repeated SUCCESS status triggers another refresh and alarm cancel.
        firmwareUpdateFlow = getFirmwareUpdateStatusUseCase().map {
            // On success, refresh the paired hearing instruments and drop the update reminder
            if (it.status == OtaAppUpdateStatus.SUCCESS) {
                triggerReadPairedHiGroupCurrentInfoUseCase.invoke()
                otaFirmwareUpdateReminderAlarmManager.cancelAlarm()
            }
            it.toStateUI()
        }

        restartUpdate()
    }

    /**
     * Each call, including the first one from init, mutes notifications again and launches a new
     * update coroutine in viewModelScope on ioDispatcher. That coroutine is cancelled when the
     * view model is cleared.
     */
    fun restartUpdate() {
        cleaningReminderAlarmManager.scheduleAlarm()
        // Mute notifications during OTA update
        notificationManager.muteNotifications(true)

        viewModelScope.launch(ioDispatcher) {
            runFirmwareUpdateUseCase()
        }
    }

    override fun onCleared() {
        // Restore the notifications muted for the update
        notificationManager.muteNotifications(false)
        super.onCleared()
    }
}
