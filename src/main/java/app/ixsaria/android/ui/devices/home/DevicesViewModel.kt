/*
 * Builds the state for the devices home screen. Several use-case flows and two connection flags
 * are first combined into one configuration per card, and those are then merged into a single
 * DeviceCardsConfigurations state flow. The screen pushes connection status through the two
 * setters, and each change re-runs every combine that reads the flag it changed. On creation the
 * view model starts a collection of the paired-type wait use case that is not tied to the view
 * model scope. onUpdateWarningShown launches the firmware-availability check at most once per
 * instance.
 */
package app.ixsaria.android.ui.devices.home

import androidx.lifecycle.viewModelScope
import app.ixsaria.android.ui.common.HiProgramNameViewModel
import app.ixsaria.data.extensions.sendOtaFirmwareUpdateAvailableWhenDeviceTabDisplayed
import app.ixsaria.domain.logger.EventLogger
import app.ixsaria.domain.usecases.aggregates.DevicesConfigurationAggregateUseCase
import app.ixsaria.domain.usecases.basicremotecontrol.programname.GetProgramNameUseCase
import app.ixsaria.domain.usecases.configuration.IsBroadcastAudioFeaturesSupportedUseCase
import app.ixsaria.domain.usecases.hifinder.IsFindMyHearingAidsSupportedUseCase
import app.ixsaria.domain.usecases.monitoring.WaitUntilPairedHisTypeResultIsSetUseCase
import app.ixsaria.domain.usecases.ota.GetIsNewOtaFirmwareAvailableUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedDevicesPictureInformationUseCase
import app.ixsaria.domain.usecases.pairing.GetPairedHiGroupUseCase
import app.ixsaria.domain.usecases.pairing.HasPairedDevicesUseCase
import app.ixsaria.domain.usecases.remove.RemoveDeviceUseCase
import app.ixsaria.ui.common.extensions.isTrue
import app.ixsaria.ui.common.ui.common.HiRemovalHandler
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class DevicesViewModel @Inject constructor(
    devicesConfigurationAggregateUseCase: DevicesConfigurationAggregateUseCase,
    getPairedHiGroupUseCase: GetPairedHiGroupUseCase,
    getProgramNameUseCase: GetProgramNameUseCase,
    private val getIsNewOtaFirmwareAvailableUseCase: GetIsNewOtaFirmwareAvailableUseCase,
    getHiPictureInformationUseCase: GetPairedDevicesPictureInformationUseCase,
    isFindMyHearingAidsSupportedUseCase: IsFindMyHearingAidsSupportedUseCase,
    hasPairedDevicesUseCase: HasPairedDevicesUseCase,
    override val removeDeviceUseCase: RemoveDeviceUseCase,
    waitUntilPairedHisTypeResultIsSetUseCase: WaitUntilPairedHisTypeResultIsSetUseCase,
    isBroadcastAudioFeaturesSupportedUseCase: IsBroadcastAudioFeaturesSupportedUseCase,
    ioDispatcher: CoroutineDispatcher,
    private val eventLogger: EventLogger,
) : HiProgramNameViewModel(getProgramNameUseCase),
    HiRemovalHandler {

    init {
        // Collected on the IO dispatcher and not cancelled together with the view model scope
        viewModelScope.launch(ioDispatcher + NonCancellable) {
            // The terminal collect has no action, so the flow runs only for its side effects, and
            // the coroutine ends only when the flow completes.
            waitUntilPairedHisTypeResultIsSetUseCase().collect()
        }
    }

    /**
     * Guards onUpdateWarningShown so that its check-and-log coroutine is launched only on the
     * first call for this instance.
     */
    private val isUpdateWarningShown = AtomicBoolean(false)

    /**
     * Both connection flags start false, so the cards derived from them are disabled until the
     * screen reports a connection.
     */
    private val areAnyPairedDevicesConnectedFlow = MutableStateFlow(false)
    private val areAllDevicesInAGroupPairedAndConnectedFlow = MutableStateFlow(false)
    /**
     * Read by both the Bluetooth streaming card and the hands-free call card.
     */
    private val bluetoothStreamingFeaturesStatusFlow =
        devicesConfigurationAggregateUseCase.getBluetoothClassicFeaturesStatusUseCase()

    val hiPictureInformationFlow = getHiPictureInformationUseCase()
    val hideTemporaryDeviceLandingScreenState = hasPairedDevicesUseCase()

    /**
     * The card is disabled while a removal is in progress; for example, if areHisBeingRemovedFlow
     * emits true, isEnabled becomes false regardless of the firmware flag.
     */
    private val productInformationCardConfigurationFlow = combine(
        getPairedHiGroupUseCase(),
        areHisBeingRemovedFlow,
        getIsNewOtaFirmwareAvailableUseCase()
    ) { group, areHisBeingRemoved, isNewOtaFirmwareAvailable ->
        ProductInformationCardConfiguration(
            leftHiName = group.getLefHiName(),
            rightHiName = group.getRightHiName(),
            isEnabled = !areHisBeingRemoved,
            isFwdUpdateAvailable = isNewOtaFirmwareAvailable
        )
    }

    private val findMyHearingAidsCardConfigurationFlow =
        isFindMyHearingAidsSupportedUseCase().map { FindMyHearingAidsCardConfiguration(it) }

    private val autoOnCardConfigurationFlow = combine(
        devicesConfigurationAggregateUseCase.isAutoOnSupportedUseCase(),
        areAllDevicesInAGroupPairedAndConnectedFlow
    ) { isSupported, areAllPaired ->
        AutoOnCardConfiguration(isSupported, areAllPaired)
    }

    private val hiProgramsCardConfigurationFlow =
        areAnyPairedDevicesConnectedFlow.map { HearingAidsProgramsCardConfiguration(it) }

    private val tapControlCardConfigurationFlow = combine(
        devicesConfigurationAggregateUseCase.isAcceptEndCallOrStreamFeatureSupportedUseCase(),
        areAllDevicesInAGroupPairedAndConnectedFlow
    ) { isSupported, areAllPaired ->
        TapControlCardConfiguration(isSupported, areAllPaired)
    }

    /**
     * A null status turns off both the CTKD and SCIF flags, while isEnabled still follows the
     * all-paired-and-connected flag.
     */
    private val bluetoothStreamingCardConfigurationFlow = combine(
        bluetoothStreamingFeaturesStatusFlow,
        areAllDevicesInAGroupPairedAndConnectedFlow
    ) { status, areAllPaired ->
        BluetoothStreamingCardConfiguration(
            isEnabled = areAllPaired,
            isCtkdEnabled = status?.isBluetoothClassicPairingSupported ?: false,
            isScifEnabled = status?.isScifEnabled ?: false
        )
    }

    private val auracastBroadcastCardConfigurationFlow = combine(
        isBroadcastAudioFeaturesSupportedUseCase(),
        areAnyPairedDevicesConnectedFlow
    ) { isSupported, areAnyPaired ->
        AuracastBroadcastCardConfiguration(isSupported, areAnyPaired)
    }

    private val bluetoothConfigurationCardConfigurationFlow = combine(
        devicesConfigurationAggregateUseCase.isBluetoothConfigurationSupportedUseCase(),
        bluetoothStreamingFeaturesStatusFlow,
        areAllDevicesInAGroupPairedAndConnectedFlow
    ) { isSupported, status, areAllPaired ->
        val isScifEnabled = status?.isScifEnabled ?: false
        // When SCIF is enabled, the card is disabled even if all devices are paired and connected;
        // for example, areAllPaired = true and isScifEnabled = true give isEnabled = false.
        HandsFreeCallCardConfiguration(isSupported, isEnabled = areAllPaired && !isScifEnabled, isScifEnabled)
    }

    /**
     * The array form of combine delivers values in argument order, so the indices in the cast list
     * must match the order of the flows above. Reordering either list makes a cast fail at
     * runtime. Nothing is emitted until every source has emitted once, and until then subscribers
     * see the default DeviceCardsConfigurations(). distinctUntilChanged drops results equal to the
     * previous one. WhileSubscribed(5_000L) keeps the upstream running for 5 seconds after the
     * last subscriber leaves.
     */
    val cardsConfigurationFlow = combine(
        productInformationCardConfigurationFlow,
        findMyHearingAidsCardConfigurationFlow,
        autoOnCardConfigurationFlow,
        hiProgramsCardConfigurationFlow,
        tapControlCardConfigurationFlow,
        bluetoothStreamingCardConfigurationFlow,
        bluetoothConfigurationCardConfigurationFlow,
        auracastBroadcastCardConfigurationFlow
    ) { configurations ->
        DeviceCardsConfigurations(
            productInformation = configurations[0] as ProductInformationCardConfiguration,
            isFindMyHearingAidsAvailable = configurations[1] as FindMyHearingAidsCardConfiguration,
            autoOn = configurations[2] as AutoOnCardConfiguration,
            hearingAidsPrograms = configurations[3] as HearingAidsProgramsCardConfiguration,
            tapControl = configurations[4] as TapControlCardConfiguration,
            bluetoothStreaming = configurations[5] as BluetoothStreamingCardConfiguration,
            handsFreeCall = configurations[6] as HandsFreeCallCardConfiguration,
            auracastBroadcastCardConfiguration = configurations[7] as AuracastBroadcastCardConfiguration
        )
    }
        .distinctUntilChanged()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000L),
            initialValue = DeviceCardsConfigurations()
        )

    /**
     * A full group connection implies that at least one device is connected, so true also raises
     * the "any" flag. false leaves that flag as it was; for example, passing false after true
     * keeps areAnyPairedDevicesConnectedFlow at true.
     */
    fun setAreAllDevicesInAGroupPairedAndConnected(areAllPairedDevicesConnected: Boolean) {
        areAllDevicesInAGroupPairedAndConnectedFlow.value = areAllPairedDevicesConnected
        if (areAllPairedDevicesConnected) {
            setAreAnyPairedDevicesConnected(true)
        }
    }

    fun setAreAnyPairedDevicesConnected(areAnyPairedDevicesConnected: Boolean) {
        areAnyPairedDevicesConnectedFlow.value = areAnyPairedDevicesConnected
    }

    fun onUpdateWarningShown() {
        // getAndSet returns the previous value, so only the first caller sees false and launches
        // the coroutine, even when calls happen concurrently.
        if (!isUpdateWarningShown.getAndSet(true)) {
            viewModelScope.launch {
                // NonCancellable lets the check and the logging finish even if viewModelScope is
                // cancelled while they run.
                withContext(NonCancellable) {
                    // Only the first emission is read. The result is null if the flow completes
                    // without emitting, and the event is logged only when isTrue holds for the
                    // result.
                    val isOtaAvailable = getIsNewOtaFirmwareAvailableUseCase().firstOrNull()
                    if (isOtaAvailable.isTrue()) {
                        eventLogger.sendOtaFirmwareUpdateAvailableWhenDeviceTabDisplayed()
                    }
                }
            }
        }
    }
}
