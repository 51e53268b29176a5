/*
 * Turns the fail reasons that components report into UI state: a deduplicated connection error
 * event, a flag for a missing Bluetooth permission, and a compatibility check based on the latest
 * error. It also unpairs devices, skipping a request while a removal is already in progress and
 * reporting failure through a one-shot event. It can also reset the errors of the basic remote
 * control. The LiveData values come from flows collected in viewModelScope, and asLiveData
 * collects only while observed, so the checks that read `.value` see null until then.
 */
package app.ixsaria.ui.common.ui.common.hierrorhandling

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.usecases.componentManager.GetComponentActionEventUseCase
import app.ixsaria.domain.usecases.componentManager.ResetErrorsForComponentUseCase
import app.ixsaria.domain.usecases.remove.RemoveDeviceUseCase
import app.ixsaria.ui.common.utils.LiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class HiConnectionErrorEventViewModel @Inject constructor(
    getComponentActionEventUseCase: GetComponentActionEventUseCase,
    private val removeDeviceUseCase: RemoveDeviceUseCase,
    private val resetErrorsForComponentUseCase: ResetErrorsForComponentUseCase,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Removal progress from the use case; removeDeviceInProgressLD exposes it and unpairDevices
     * reads it as a guard.
     */
    private val removeStateFlow = removeDeviceUseCase.listenToDeviceRemoval()

    val removeDeviceInProgressLD = removeStateFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * Posted only with true, and only when a removal returns Fail.
     */
    val removeDevicesFailedLE = LiveEvent<Boolean>()

    // Emits the first known connection error among the component fail reasons, or null if there is none
    val connectionErrorEventFlow: Flow<ConnectionErrorEvent?> = getComponentActionEventUseCase().map { componentEventMap ->
        componentEventMap.values.firstNotNullOfOrNull { failReason ->
            when (failReason) {
                // The first mapped reason in the map's iteration order wins: a map holding
                // NO_NETWORK_ERROR, then INCOMPATIBLE_FIRMWARE, emits FITTING_BLOB_DOWNLOAD_ERROR.
                HiFailReason.BIMODAL_SETUP -> {
                    ConnectionErrorEvent.BIMODAL_SETUP
                }
                // A network failure is shown as a fitting blob download error, not under its own
                // name.
                HiFailReason.NO_NETWORK_ERROR -> {
                    ConnectionErrorEvent.FITTING_BLOB_DOWNLOAD_ERROR
                }
                HiFailReason.INCONSISTENT_FITTING_ID -> {
                    ConnectionErrorEvent.INCONSISTENT_FITTING_ID
                }
                HiFailReason.PROGRAMS_PERSISTENCY_SCHEMA_UNKNOWN -> {
                    ConnectionErrorEvent.PROGRAMS_PERSISTENCE_SCHEMA_UNKNOWN
                }
                HiFailReason.INCOMPATIBLE_FIRMWARE -> {
                    ConnectionErrorEvent.INCOMPATIBLE_FIRMWARE
                }
                HiFailReason.INCOMPATIBLE_DEVICES -> {
                    ConnectionErrorEvent.INCOMPATIBLE_DEVICES
                }
                else -> null
            }
        }
    }.distinctUntilChanged()

    /**
     * Subscribes to the use case separately from connectionErrorEventFlow and is true when any
     * component reports the missing permission.
     */
    private val missingBluetoothPermissionErrorLD = getComponentActionEventUseCase().map { map ->
        map.values.any { it == HiFailReason.BLUETOOTH_PERMISSION_MISSING }
    }.asLiveData(viewModelScope.coroutineContext)

    fun getMissingBluetoothPermissionErrorLD() = missingBluetoothPermissionErrorLD

    // A single LiveData instance, shared by every access
    val connectionErrorEventLD: LiveData<ConnectionErrorEvent?> =
        connectionErrorEventFlow.asLiveData(viewModelScope.coroutineContext)

    /**
     * Returns false only for these three events, and true for null, whether no error exists or the
     * LiveData is not observed yet.
     */
    fun isSetupCompatible(): Boolean = when (connectionErrorEventLD.value) {
        ConnectionErrorEvent.BIMODAL_SETUP,
        ConnectionErrorEvent.INCOMPATIBLE_FIRMWARE,
        ConnectionErrorEvent.INCOMPATIBLE_DEVICES -> false
        else -> true
    }

    fun unpairDevices(): Job = viewModelScope.launch(ioDispatcher) {
        // A null value, as before observation, is not true, so the removal goes ahead.
        if (removeDeviceInProgressLD.value == true) {
            return@launch
        }
        val response = removeDeviceUseCase(Unit)
        if (response is HiActionResponse.Fail) {
            // Uses postValue because this coroutine runs on ioDispatcher rather than the main
            // thread.
            removeDevicesFailedLE.postValue(true)
        }
    }

    /**
     * Runs on viewModelScope's default dispatcher, unlike unpairDevices.
     */
    fun resetAllBasicRemoteControlErrors(): Job = viewModelScope.launch {
        resetErrorsForComponentUseCase(HiComponent.BASIC_REMOTE_CONTROL)
    }

    enum class ConnectionErrorEvent {
        BIMODAL_SETUP,
        FITTING_BLOB_DOWNLOAD_ERROR,
        INCONSISTENT_FITTING_ID,
        PROGRAMS_PERSISTENCE_SCHEMA_UNKNOWN,
        INCOMPATIBLE_FIRMWARE,
        INCOMPATIBLE_DEVICES,
    }
}
