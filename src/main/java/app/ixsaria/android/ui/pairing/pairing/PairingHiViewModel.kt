/*
 * Tracks the pairing of the selected discovered devices and turns each group pairing response into
 * a status per side, which is stored in the SavedStateHandle so it survives recreation. Once the
 * statuses allow continuing, it runs the post-pairing setup and loads the Bluetooth Classic
 * feature status, which picks the later navigation target. The manager mode is set to Pairing when
 * the view model is created and back to Common when it is cleared. Navigation goes out through a
 * nullable state flow that is reset after delivery. continueWithPairedDevices relies on the
 * feature status having been loaded first, or it falls back to the restored or Skip choice.
 */
package app.ixsaria.android.ui.pairing.pairing

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.ixsaria.android.compose.ui.pairing.bluetoothclassicpairing.BluetoothClassicPairingNavigation
import app.ixsaria.android.compose.ui.pairing.pairing.IndividualHiPairingStatus
import app.ixsaria.android.extensions.filterNotNullValues
import app.ixsaria.data.extensions.sendPairingDapFailedEvent
import app.ixsaria.data.extensions.sendPairingDapSucceedEvent
import app.ixsaria.domain.componentmanager.HiManagerMode
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.models.DiscoveredHi
import app.ixsaria.domain.models.HiGroupPairingResponse
import app.ixsaria.domain.models.HiPairingResponse
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.configuration.BluetoothClassicFeaturesStatus
import app.ixsaria.domain.usecases.background.SetupBackgroundOperationsUseCase
import app.ixsaria.domain.usecases.componentManager.SetHiManagerModeUseCase
import app.ixsaria.domain.usecases.configuration.GetBluetoothClassicFeaturesStatusUseCase
import app.ixsaria.domain.usecases.configuration.SyncHiInformationUseCase
import app.ixsaria.domain.usecases.discovery.GetSelectedDiscoveredHiGroupUseCase
import app.ixsaria.domain.usecases.health.sync.SetupUploadHealthRecordsUseCase
import app.ixsaria.domain.usecases.monitoring.ScheduleMonitoringDataLoggingNotTriggeredEventUseCase
import app.ixsaria.domain.usecases.pairing.GetHiGroupPairingResponseUseCase
import app.ixsaria.domain.usecases.pairing.SetNewPairingFlagUseCase
import app.ixsaria.domain.usecases.remove.RemoveDeviceUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.WhileSubscribed
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * The group pairing response and selected group use cases are only used during construction, so
 * they are plain constructor parameters and are not stored as fields.
 */
class PairingHiViewModel @Inject constructor(
    private val setHiManagerModeUseCase: SetHiManagerModeUseCase,
    getHiGroupPairingResponseUseCase: GetHiGroupPairingResponseUseCase,
    private val removeDeviceUseCase: RemoveDeviceUseCase,
    private val setupBackgroundOperationsUseCase: SetupBackgroundOperationsUseCase,
    private val setupUploadHealthRecordsUseCase: SetupUploadHealthRecordsUseCase,
    private val setNewPairingFlagUseCase: SetNewPairingFlagUseCase,
    private val syncHiInformationUseCase: SyncHiInformationUseCase,
    private val scheduleMonitoringDataLoggingNotTriggeredEventUseCase: ScheduleMonitoringDataLoggingNotTriggeredEventUseCase,
    private val getBluetoothClassicFeaturesStatusUseCase: GetBluetoothClassicFeaturesStatusUseCase,
    getSelectedDiscoveredHiGroupUseCase: GetSelectedDiscoveredHiGroupUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val externalScope: CoroutineScope,
    private val eventLogger: EventLogger,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * StateFlow keeps the direction until it is collected. It is then cleared, so a new collector
     * does not receive it again and an equal direction emitted later is delivered.
     */
    private val _navigateToScreenFlow: MutableStateFlow<NavDirections?> = MutableStateFlow(null)
    /**
     * filterNotNull hides the null that the reset writes back, so collectors only ever see real
     * directions.
     */
    val navigateToScreenFlow = _navigateToScreenFlow.asStateFlow().filterNotNull()
        .onEach { _navigateToScreenFlow.value = null }

    /**
     * Restored from saved state so the choice survives process death, and Skip until
     * loadBluetoothClassicPairingStatus replaces it.
     */
    private var bluetoothClassicPairingNavigation: BluetoothClassicPairingNavigation =
        savedStateHandle.get<BluetoothClassicPairingNavigation>(BLUETOOTH_CLASSIC_PAIRING_NAVIGATION_KEY)
            ?: BluetoothClassicPairingNavigation.Skip

    /**
     * Read once at construction. With no selected group the list is empty, so no side starts as
     * PAIRING and no cross side is found.
     */
    private val discoveredHis: List<DiscoveredHi> =
        getSelectedDiscoveredHiGroupUseCase()?.discoveredHis ?: emptyList()
    /**
     * Stays false until setPairingFinished writes the same key.
     */
    val isPairingFinished = savedStateHandle.getStateFlow(PAIRING_FINISHED_KEY, false)

    /**
     * Saved statuses win over fresh ones. Otherwise each discovered side starts as PAIRING; if two
     * devices share a side, associateWith keeps a single entry.
     */
    private val initialMap: Map<HiSide, IndividualHiPairingStatus> =
        savedStateHandle.get<Map<HiSide, IndividualHiPairingStatus>>(PAIRING_STATUS_KEY)
            ?: discoveredHis.map { it.side }.associateWith { IndividualHiPairingStatus.PAIRING }

    /**
     * Shared while there are subscribers and for 5 seconds after the last one leaves, then
     * restarted with initialMap on the next subscription.
     */
    val hiPairingStatusMapFlow = getHiGroupPairingResponseUseCase()
        .onEach { pairingResponse ->
            if (pairingResponse?.isPairingComplete() == true) {
                // Logs one event per side present on every complete response, so a repeated
                // complete response is logged again.
                trackWhenComPairingComplete(pairingResponse)
            }
        }
        .map { pairingResponse ->
            val crossRxSide = discoveredHis.firstOrNull { it.isCrosRx }?.side

            // The cross side only changes how a failure is mapped.
            val leftHi = pairingResponse?.leftHiPairingResponse?.let {
                it.toIndividualHiPairingStatus(crossRxSide == HiSide.LEFT)
            }
            val rightHi = pairingResponse?.rightHiPairingResponse?.let {
                it.toIndividualHiPairingStatus(crossRxSide == HiSide.RIGHT)
            }
            // Sides without a response are dropped, so the map can hold two, one or no entries.
            mapOf(
                HiSide.LEFT to leftHi,
                HiSide.RIGHT to rightHi
            ).filterNotNullValues()
        }.flatMapLatest { devicePairingStatuses ->
            if (devicePairingStatuses.canProceedWithPairedDevices()) {
                // Runs again for each new map that allows continuing, not only the first one.
                onPairingCompleted()
                // The same statuses are re-emitted once per feature status. Until the first status
                // or the 10-second timeout, nothing is emitted for this map, so the state keeps
                // its previous value.
                loadBluetoothClassicPairingStatus().map { devicePairingStatuses }
            } else {
                flowOf(devicePairingStatuses)
            }
        }.filterNotNull()
        .onStart {
            // Emitted first so the screen shows restored or initial statuses at once. Like every
            // later map, it is then written back to saved state as a HashMap.
            emit(initialMap)
        }.onEach { map ->
            savedStateHandle[PAIRING_STATUS_KEY] = HashMap(map)
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5.seconds), initialMap)

    init {
        // Paired with the reset to Common in onCleared.
        setHiManagerMode(HiManagerMode.Pairing)
    }

    override fun onCleared() {
        setHiManagerMode(HiManagerMode.Common)
        super.onCleared()
    }

    private fun setHiManagerMode(hiManagerMode: HiManagerMode) {
        // Uses externalScope so the mode change still runs after onCleared has cancelled
        // viewModelScope.
        externalScope.launch(ioDispatcher) {
            setHiManagerModeUseCase(hiManagerMode)
        }
    }

    private fun trackWhenComPairingComplete(pairingResponse: HiGroupPairingResponse) {
        pairingResponse.leftHiPairingResponse?.let { trackPairingStatus(it) }
        pairingResponse.rightHiPairingResponse?.let { trackPairingStatus(it) }
    }

    private fun trackPairingStatus(hiPairingResponse: HiPairingResponse) {
        // The failed event carries the name of the status.
        if (hiPairingResponse.isFailed) {
            eventLogger.sendPairingDapFailedEvent(
                hiPairingResponse.hiPairingStatus.name
            )
        } else {
            eventLogger.sendPairingDapSucceedEvent()
        }
    }

    /**
     * Paired is checked before failure, and any status that is neither counts as still PAIRING.
     */
    private fun HiPairingResponse.toIndividualHiPairingStatus(isCrosRx: Boolean): IndividualHiPairingStatus {
        return if (hiPairingStatus.isPaired) {
            IndividualHiPairingStatus.PAIRED
        } else if (hiPairingStatus.isFailure) {
            if (isCrosRx) {
                IndividualHiPairingStatus.CROS_RX_FAILED
            } else {
                IndividualHiPairingStatus.FAILED
            }
        } else {
            IndividualHiPairingStatus.PAIRING
        }
    }

    /**
     * CROS_RX_FAILED is not FAILED, so left PAIRED with right CROS_RX_FAILED does not proceed,
     * while left PAIRED with right FAILED does. An empty map satisfies all and proceeds.
     */
    private fun Map<HiSide, IndividualHiPairingStatus>.canProceedWithPairedDevices(): Boolean {
        // Proceed when every device is paired, or when at least one is paired and another one failed
        return all { it.value == IndividualHiPairingStatus.PAIRED } ||
                (any { it.value == IndividualHiPairingStatus.PAIRED } &&
                        any { it.value == IndividualHiPairingStatus.FAILED })
    }

    private fun onPairingCompleted() {
        // The steps run one after another in this order, on externalScope, so they keep running if
        // the screen is closed.
        externalScope.launch(ioDispatcher) {
            setupBackgroundOperationsUseCase()
            scheduleMonitoringDataLoggingNotTriggeredEventUseCase.default()
            setupUploadHealthRecordsUseCase()
            setNewPairingFlagUseCase(true)
            syncHiInformationUseCase()
        }
    }

    /**
     * Writes saved state before the field, so a restored view model gets the same choice.
     */
    private fun setBluetoothClassicPairingNavigation(bluetoothClassicPairingNavigation: BluetoothClassicPairingNavigation) {
        savedStateHandle[BLUETOOTH_CLASSIC_PAIRING_NAVIGATION_KEY] = bluetoothClassicPairingNavigation
        this.bluetoothClassicPairingNavigation = bluetoothClassicPairingNavigation
    }

    /**
     * If no non-null status arrives within 10 seconds, or the source throws before one arrives,
     * an all-false status is emitted instead. That status leads to ShowNonCtkd.
     */
    private fun loadBluetoothClassicPairingStatus(): Flow<BluetoothClassicFeaturesStatus> {
        // Captured by the returned flow, so it marks whether that flow has delivered any status
        // yet.
        var isStatusReceived = false
        return getBluetoothClassicFeaturesStatusUseCase().filterNotNull()
            .onEach { isStatusReceived = true }
            .timeout(10.seconds)
            .catch {
                // After a status has been received, any exception, including a later timeout, ends
                // the flow without a fallback value.
                if (!isStatusReceived) {
                    emit(
                        BluetoothClassicFeaturesStatus(
                            isBluetoothClassicPairingSupported = false,
                            isBluetoothClassicStreamingSetUp = false,
                            isScifEnabled = false
                        )
                    )
                }
            }
            .onEach {
                // Supported with streaming set up gives ShowCtkd with the SCIF flag, supported
                // without streaming gives Skip, and unsupported gives ShowNonCtkd.
                setBluetoothClassicPairingNavigation(
                    if (it.isBluetoothClassicPairingSupported) {
                        if (it.isBluetoothClassicStreamingSetUp) {
                            BluetoothClassicPairingNavigation.ShowCtkd(it.isScifEnabled)
                        } else {
                            BluetoothClassicPairingNavigation.Skip
                        }
                    } else {
                        BluetoothClassicPairingNavigation.ShowNonCtkd()
                    }
                )
            }
    }

    /**
     * Reads the field at call time. If no feature status has been loaded yet, the restored value
     * or Skip decides the target.
     */
    fun continueWithPairedDevices() = viewModelScope.launch(ioDispatcher) {
        if (bluetoothClassicPairingNavigation == BluetoothClassicPairingNavigation.Skip) {
            _navigateToScreenFlow.emit(
                PairingHiFragmentDirections.actionOpenStartRequisite(
                    true
                )
            )
        } else {
            _navigateToScreenFlow.emit(
                PairingHiFragmentDirections.actionOpenBluetoothClassicFlowFragment(
                    bluetoothClassicPairingNavigation
                )
            )
        }
    }

    fun unpairAllDevices(navDirections: NavDirections) = viewModelScope.launch(ioDispatcher) {
            // The removal finishes before the navigation is emitted, because both run in order in
            // the same coroutine.
            removeDeviceUseCase(Unit)
        _navigateToScreenFlow.emit(navDirections)
    }

    fun setPairingFinished() {
        // Stored in saved state, so isPairingFinished stays true after recreation.
        savedStateHandle[PAIRING_FINISHED_KEY] = true
    }

    companion object {
        /**
         * The keys for saved state. Renaming one loses any value saved under the old name.
         */
        private const val PAIRING_STATUS_KEY = "pairing_status"
        private const val PAIRING_FINISHED_KEY = "pairing_finished"
        private const val BLUETOOTH_CLASSIC_PAIRING_NAVIGATION_KEY = "bluetooth_pairing_navigation"
    }
}
