/*
 * Drives the hearing-aid finder screen: it reports whether the finder and global location are both
 * enabled, and it builds map pin state from paired hearing aids, their connection states, stored
 * locations and the addresses of disconnected ones. That pin state is split into separate left and
 * right streams. Init starts location tracking once the enabled state has produced its first
 * value, and it keeps saving locations for connected aids. Pins appear only after setMapReadyToUse
 * is called, and each connectivity update restarts the address lookup. onCleared unsubscribes from
 * location updates and stops RSSI observation.
 */
package app.ixsaria.android.ui.devices.hifinder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.ixsaria.android.ui.devices.hifinder.map.models.MapHiInformation
import app.ixsaria.android.ui.devices.hifinder.map.models.MapPinsState
import app.ixsaria.data.extensions.sendHiFinderEnableTrackLocationEvent
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.HiConnectionState
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.RssiValue
import app.ixsaria.domain.models.deviceloaction.LocationInfo
import app.ixsaria.domain.usecases.common.GetAdvancedHiStateUseCase
import app.ixsaria.domain.usecases.hifinder.ChangeFindMyHearingAidsStateUseCase
import app.ixsaria.domain.usecases.hifinder.GetLatLngToAddressMapForDisconnectedHisUseCase
import app.ixsaria.domain.usecases.hifinder.replaceToConnectedOrDisconnectedState
import app.ixsaria.domain.usecases.location.GetDeviceCurrentLocationUseCase
import app.ixsaria.domain.usecases.location.GetHisLocationUseCase
import app.ixsaria.domain.usecases.location.RemoveStoredHisLocationUseCase
import app.ixsaria.domain.usecases.location.SaveLocationForConnectedHisUseCase
import app.ixsaria.domain.usecases.location.TrackLocationStateUseCase
import app.ixsaria.domain.usecases.location.UnsubscribeFromLocationUpdatesUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase
import app.ixsaria.domain.usecases.rssi.GetRssiValueUseCase
import app.ixsaria.domain.usecases.rssi.StartObservingRssiForSelectedHiUseCase
import app.ixsaria.domain.usecases.rssi.StopObservingActiveRssiUseCase
import app.ixsaria.ui.common.utils.ClickLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * ViewModel for the HiFinder screen.
 *
 * Delegates location tracking to [TrackLocationStateUseCase] and combines paired HIs,
 * their connection states, stored locations and addresses into map pin information.
 */
class FindMyHearingAidsViewModel @Inject internal constructor(
        private val changeFindMyHearingAidsStateUseCase: ChangeFindMyHearingAidsStateUseCase,
        private val trackLocationStateUseCase: TrackLocationStateUseCase,
        private val removeStoredHisLocationUseCase: RemoveStoredHisLocationUseCase,
        private val unsubscribeFromLocationUpdatesUseCase: UnsubscribeFromLocationUpdatesUseCase,
        private val startObservingRssiForSelectedHiUseCase: StartObservingRssiForSelectedHiUseCase,
        private val stopObservingActiveRssiUseCase:StopObservingActiveRssiUseCase,
        private val eventLogger: EventLogger,
        getHisLocationUseCase: GetHisLocationUseCase,
        getLatLngToAddressMapForDisconnectedHisUseCase: GetLatLngToAddressMapForDisconnectedHisUseCase,
        getPairedHiGroupUseCase: GetPairedHiGroupUseCase,
        getDeviceCurrentLocationUseCase: GetDeviceCurrentLocationUseCase,
        saveLocationForConnectedHisUseCase: SaveLocationForConnectedHisUseCase,
        getRssiValueUseCase: GetRssiValueUseCase,
        advancedHiStateUseCase: GetAdvancedHiStateUseCase,
        private val ioDispatcher: CoroutineDispatcher,
        private val logger: AppLogger
) : ViewModel() {
    /**
     * Set to true after enableFindMyHearingAids finishes a state change, and never reset within
     * this class.
     */
    private var wasFindMyHearingAidsStateChanged: Boolean = false
    /**
     * The init block waits on this raw flow's first value, so startup does not trigger the removal
     * side effect in the public flow.
     */
    private val _isFindMyHearingAidsEnabledFlow: Flow<Boolean> = trackLocationStateUseCase.isFindMyHearingAidsAndGlobalLocationEnabledUseCase.invoke()
    /**
     * distinctUntilChanged runs before map, so stored locations are removed once per change to
     * false, not on every repeated false. For example, true, false, false removes them once. The
     * removal happens only while something collects this flow.
     */
    val isFindMyHearingAidsEnabledFlow: Flow<Boolean> = _isFindMyHearingAidsEnabledFlow
            .distinctUntilChanged().map { enabled ->
                if (!enabled) {
                    // Drop stored HI locations when the feature is disabled
                    removeStoredHisLocationUseCase.invoke()
                }
                enabled
            }
    /**
     * Starts false, so hisInformationFlow produces nothing until setMapReadyToUse sets it to true.
     */
    private val isMapReadyToUseFlow = MutableStateFlow(false)

    /**
     * Assumes connectivity until updateInternetConnectivity reports otherwise.
     */
    val internetConnectivityLD = MutableLiveData(true)

    /**
     * combine emits again whenever any of the five sources emits, but only after each source has
     * emitted at least once.
     */
    private val hisInformationFlow = combine(
            getPairedHiGroupUseCase.invoke().map {
                it.pairedHis
            },
            advancedHiStateUseCase.invoke().replaceToConnectedOrDisconnectedState().distinctUntilChanged(),
            getHisLocationUseCase.invoke(),
            isMapReadyToUseFlow,
            internetConnectivityLD.asFlow().flatMapLatest {
                getLatLngToAddressMapForDisconnectedHisUseCase.invoke()
            }
    ) { pairedDevices, deviceStates, mapInformationMap, isMapReady, disconnectedDevicesWithAddresses ->
        if (isMapReady && pairedDevices.isNotEmpty()) {
            logger.d(FunctionalArea.HI_FINDER, "map is ready and pairedDevices = $pairedDevices")

            // A side counts as disconnected only when its state equals Disconnected; a side with
            // no state entry is neither connected nor disconnected.
            val disconnectedHis = pairedDevices.filter {
                deviceStates[it.hiSide] == HiConnectionState.Disconnected
            }

            val disconnectedHiSides = disconnectedHis.map { it.hiSide }

            logger.d(FunctionalArea.HI_FINDER, "disconnectedHiSides = $disconnectedHiSides")

            MapPinsState(
                    pairedDevices.associate {
                        logger.d(FunctionalArea.HI_FINDER, "map info for side ${it.hiSide}")
                        // Only Connected.Normal counts as connected. Any other connected variant
                        // gives false here, and such a side also gets no address.
                        val connected = deviceStates[it.hiSide] == HiConnectionState.Connected.Normal
                        // For example, left Disconnected with address A and right Connected.Normal
                        // gives left address A and right null.
                        val address = if (disconnectedHiSides.contains(it.hiSide)) {
                            disconnectedDevicesWithAddresses[it.hiSide]
                        } else {
                            null
                        }
                        // The address goes in the sensitive-value list; when it is null, that list
                        // is empty.
                        logger.pii(FunctionalArea.HI_FINDER, "address for side ${it.hiSide} is $address", listOfNotNull(address))

                        // A paired side with no stored location still gets a pin entry, with null
                        // info and its connected flag.
                        val info = mapInformationMap[it.hiSide]?.withAddress(address)

                        it.hiSide to MapHiInformation(
                                info,
                                connected
                        )
                    },
                    mapInformationMap.isNotEmpty()
            )
        } else {
            null
        }
    }.filterNotNull().distinctUntilChanged()

    /**
     * Null when the left side is not paired. distinctUntilChanged keeps a change on the right side
     * from re-emitting the left value.
     */
    val leftMapHiInformationFlow: Flow<MapHiInformation?> = hisInformationFlow.map {
        it.hisInfo[HiSide.LEFT]
    }.distinctUntilChanged()

    val rightMapHiInformationFlow: Flow<MapHiInformation?> = hisInformationFlow.map {
        it.hisInfo[HiSide.RIGHT]
    }.distinctUntilChanged()

    val tryToEnableHiFinderLE = ClickLiveEvent()

    val deviceCurrentLocationFlow: Flow<LocationInfo> = getDeviceCurrentLocationUseCase.invoke().filterNotNull()

    /**
     * Takes the first value in the map's iteration order, or null when the map is empty.
     */
    val rssiValueFlow: Flow<RssiValue?> = getRssiValueUseCase.invoke().map { it.values.firstOrNull() }

    init {
        viewModelScope.launch {
            // Awaiting the async suspends this coroutine until the enabled flow emits once, so
            // tracking cannot start before that.
            async { _isFindMyHearingAidsEnabledFlow.first() }.await()
            // An empty collect keeps the tracking flow running for the lifetime of viewModelScope.
            trackLocationStateUseCase.invoke().collect()
        }
        viewModelScope.launch {
            // Runs in its own coroutine so that saving locations does not wait on the tracking
            // collection above.
            saveLocationForConnectedHisUseCase.invoke().collect()
        }
    }


    /**
     * Switching on changes no state here and only fires tryToEnableHiFinderLE. Switching off is
     * applied straight away.
     */
    fun enableFindMyHearingAidsSwitchChanged(enable: Boolean) {
        if (enable) {
            tryToEnableHiFinderLE.fireEvent()
        } else {
            enableFindMyHearingAids(false)
        }
    }

    fun enableFindMyHearingAids(enable: Boolean) {
        // NonCancellable lets the state change, the flag and the analytics event finish even if
        // viewModelScope is cancelled partway, for example when the screen closes right after the
        // toggle.
        viewModelScope.launch(ioDispatcher + NonCancellable) {
            logger.d(FunctionalArea.HI_FINDER, "Enable Find My Hearing Aids functionality: $enable")
            changeFindMyHearingAidsStateUseCase.invoke(enable)
            wasFindMyHearingAidsStateChanged = true
            eventLogger.sendHiFinderEnableTrackLocationEvent(enable)
        }
    }

    fun setMapReadyToUse() {
        // There is no path back to false, so the pins, once enabled, stay enabled for this view
        // model.
        isMapReadyToUseFlow.value = true
    }

    fun startObservingRssi(hiSide: HiSide) {
        logger.d(FunctionalArea.HI_FINDER, "Start observing RSSI for $hiSide HI")
        // Nothing here stops a previous observation first; stopObservingRssi handles stopping.
        startObservingRssiForSelectedHiUseCase.invoke(hiSide)
    }

    fun stopObservingRssi() {
        logger.d(FunctionalArea.HI_FINDER, "Stop observing active RSSI")
        stopObservingActiveRssiUseCase.invoke()
    }

    override fun onCleared() {
        // Both stops run before super.onCleared, and each calls its use case directly rather than
        // launching in the view model scope.
        stopLocationTracking()
        stopObservingRssi()
        super.onCleared()
    }

    private fun stopLocationTracking() {
        logger.d(FunctionalArea.HI_FINDER, "Stop location tracking")
        unsubscribeFromLocationUpdatesUseCase.invoke()
    }

    fun updateInternetConnectivity(isInternetOn: Boolean) {
        // This uses LiveData's setValue, so it must be called on the main thread.
        internetConnectivityLD.value = isInternetOn
    }
}
