/*
 * Exposes hearing-device configuration as state flows and forwards setting changes to the SDK's
 * ConfigurationService. getServiceProvider wraps whatever the provider yields, and startObserving,
 * run with that service as receiver, pairs each SDK feature's state or value with one of the flows
 * and a mapping function through the private observeNotNullOn and observeOn helpers. Each setter
 * goes through the inherited executeChange, whose lambda calls enable, disable, update, activate
 * or write on a service feature with a callback; per-device calls first find a paired device
 * through pairingService. Broadcast and boot-timestamp writes run once per device and reduce the
 * responses to one HiActionResponse, keeping the first non-success.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.data.mappers.isSupported
import app.ixsaria.data.mappers.toAcceptEndCallOrAcceptStreamStatus
import app.ixsaria.data.mappers.toAutoOnStatus
import app.ixsaria.data.mappers.toBluetoothClassicPairingConfigurationStatus
import app.ixsaria.data.mappers.toBluetoothConfigurationStatus
import app.ixsaria.data.mappers.toBroadcastAudioInfo
import app.ixsaria.data.mappers.toDeviceFeatureStatusForFeatureStatePerSide
import app.ixsaria.data.mappers.toDoubleTapAction
import app.ixsaria.data.mappers.toDoubleTapActionStatuses
import app.ixsaria.data.mappers.toHiSide
import app.ixsaria.data.mappers.toRendezvous
import app.ixsaria.data.mappers.toTapSensitivity
import app.ixsaria.data.mappers.toTapSensitivityStatuses
import app.ixsaria.data.mappers.toValueOrNull
import app.ixsaria.domain.componentmanager.HiComponent
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.models.broadcast.BroadcastInfo
import app.ixsaria.domain.models.broadcast.BroadcastJoinInformation
import app.ixsaria.domain.models.configuration.DeviceFeatureValue
import app.ixsaria.domain.models.configuration.DoubleTapActionStatus
import app.ixsaria.domain.models.configuration.TapSensitivityStatus
import app.ixsaria.domain.models.rendezvous.RendezvousIdsAvailability
import app.ixsaria.domain.models.rendezvous.RendezvousIdsData
import app.ixsaria.domain.repositories.HiAcceptEndCallOrStreamConfigurationRepository
import app.ixsaria.domain.repositories.HiAdaptiveBandwidthBluetoothConfigurationRepository
import app.ixsaria.domain.repositories.HiAutoOnConfigurationRepository
import app.ixsaria.domain.repositories.HiBluetoothStreamingFeaturesConfigurationRepository
import app.ixsaria.domain.repositories.HiConfigurationRepository
import app.ixsaria.domain.repositories.HiDoubleTapActionConfigurationRepository
import app.ixsaria.domain.repositories.HiRemoteSupportConfigurationRepository
import app.ixsaria.domain.repositories.HiTapSensitivityConfigurationRepository
import app.ixsaria.domain.usecases.configuration.SetDoubleTapStatusUseCase
import app.ixsaria.domain.usecases.configuration.SetTapSensitivityStatusUseCase

import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.MonitoringSideIndependentFeature
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.services.configuration.ConfigurationService
import com.galvemex.mobilesdk.services.configuration.bluetoothclassicpairingavailability.BluetoothClassicPairingState
import com.galvemex.mobilesdk.services.configuration.hfpavailability.HfpAvailabilityState
import com.galvemex.mobilesdk.services.pairing.PairingService

import javax.inject.Provider

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The default scope pairs a SupervisorJob with the given dispatcher, so one failing child
 * coroutine does not cancel the others; it is handed to the base class as componentStateScope.
 */
class ConfigurationRepository(
    private val configurationServiceProvider: Provider<ConfigurationService?>,
    private val pairingService: PairingService,
    coroutineDispatcher: CoroutineDispatcher,
    appLogger: AppLogger,
    exceptionLogger: ExceptionLogger,
    scope: CoroutineScope = CoroutineScope(SupervisorJob() + coroutineDispatcher)
) : MobileSdkComponent<ConfigurationService>(
    hiComponent = HiComponent.CONFIGURATION,
    ioDispatcher = coroutineDispatcher,
    logger = appLogger,
    exceptionLogger = exceptionLogger,
    componentStateScope = scope
), HiConfigurationRepository,
    HiAcceptEndCallOrStreamConfigurationRepository,
    HiAdaptiveBandwidthBluetoothConfigurationRepository,
    HiAutoOnConfigurationRepository,
    HiDoubleTapActionConfigurationRepository,
    HiTapSensitivityConfigurationRepository,
    HiRemoteSupportConfigurationRepository,
    HiBluetoothStreamingFeaturesConfigurationRepository {

    /**
     * Flows start at DISABLED or false and hold that until the matching observer set up in
     * startObserving writes a mapped SDK value.
     */
    override val autoOnStatusFlow = MutableStateFlow(DeviceFeatureValue.DISABLED)
    override val isAutoOnSupportedFlow = MutableStateFlow(false)

    /**
     * Per-side maps keyed by HiSide; they stay empty until the SDK reports values for at least one
     * side.
     */
    override val doubleTapActionStatusFlow =
        MutableStateFlow<Map<HiSide, DoubleTapActionStatus>>(emptyMap())
    override val tapSensitivityStatusFlow =
        MutableStateFlow<Map<HiSide, TapSensitivityStatus>>(emptyMap())
    override val acceptEndCallOrStreamStatusFlow =
        MutableStateFlow(DeviceFeatureValue.DISABLED)
    override val isDoubleTapActionFeatureSupportedMapFlow =
        MutableStateFlow<Map<HiSide, Boolean>>(emptyMap())
    override val isTapSensitivityFeatureSupportedMapFlow =
        MutableStateFlow<Map<HiSide, Boolean>>(emptyMap())
    override val isAcceptEndCallOrStreamFeatureSupportedFlow = MutableStateFlow(false)

    override val adaptiveBandwidthBluetoothConfigurationStatusFlow =
        MutableStateFlow(DeviceFeatureValue.DISABLED)
    override val isBluetoothConfigurationSupportedFlow = MutableStateFlow(false)

    override val devicesStatesFlow =
        MutableStateFlow<Map<HiSide, HiState>>(emptyMap())

    /**
     * Nullable so that null (nothing observed yet, or reset in onServiceStopped) differs from
     * false, which the transform in startObservingCtkdStatus writes when the state cannot be read.
     */
    override val isBluetoothClassicPairingSupportedFlow = MutableStateFlow<Boolean?>(null)
    override val isBluetoothClassicPairingStatusFlow =
        MutableStateFlow(DeviceFeatureValue.DISABLED)
    /**
     * Null until the observer in startObservingScifStatus first writes a value.
     */
    override val isScifEnabledFlow = MutableStateFlow<Boolean?>(null)

    /**
     * Side-to-ID map from the rendezvous feature; null before the first observation and again
     * after onServiceStopped.
     */
    override val ridFlow = MutableStateFlow<Map<HiSide, String>?>(null)

    override val isBroadcastAudioSupportedFlow = MutableStateFlow(false)

    /**
     * Records the outcome of the latest activateBroadcastAudio call; resetBroadcastJoinAttempt
     * sets it back to null.
     */
    override val broadcastJoinAttemptFlow =
        MutableStateFlow<BroadcastJoinInformation?>(null)

    /**
     * A null return means the provider currently has no service, so there is nothing to adapt or
     * observe.
     */
    override suspend fun getServiceProvider(): ServiceAdapter<ConfigurationService>? {
        val service = configurationServiceProvider.get() ?: return null
        return SdkServiceAdapter(service)
    }

    /**
     * Order only sets the order in which observers are registered. The final call takes the
     * service itself as its source, so it resolves to the inherited observeOn rather than to the
     * private overloads, which need a feature as their first argument.
     */
    override fun ConfigurationService.startObserving() {
        startObservingAutoOnStatus(this)
        startObservingTapControlStatus(this)
        startObservingBluetoothConfigurationStatus(this)
        startObservingCtkdStatus(this)
        startObservingScifStatus(this)
        startObservingRidStatus(this)
        startObservingBroadcastAudioFeatureStatus(this)
        observeOn(devicesStatesFlow)
    }

    /**
     * The flag selects enable or disable on the same feature whose value feeds autoOnStatusFlow;
     * the returned response is whatever executeChange yields.
     */
    override suspend fun setAutoOnStatus(isEnabled: Boolean) =
        executeChange { appCallback ->
            if (isEnabled) {
                autoOnFeature.enable(appCallback)
            } else {
                autoOnFeature.disable(appCallback)
            }
        }

    override suspend fun setAcceptEndCallOrStreamStatus(isEnabled: Boolean) =
        executeChange { appCallback ->
            if (isEnabled) {
                acceptEndCallOrAcceptStreamFeature.enable(appCallback)
            } else {
                acceptEndCallOrAcceptStreamFeature.disable(appCallback)
            }
        }

    /**
     * Picks the first paired device whose SDK side maps to params.side; if no paired device has
     * that side, the lambda makes no update call.
     */
    override suspend fun setDoubleTapActionStatus(
        params: SetDoubleTapStatusUseCase.Params
    ) = executeChange { appCallback ->
        val pairedDevice = pairingService.pairedDevices.value.firstOrNull {
            it.side.toHiSide() == params.side
        }
        if (pairedDevice != null) {
            doubleTapActionFeature.update(
                pairedDevice,
                params.actionStatus.toDoubleTapAction(),
                appCallback
            )
        }
    }

    /**
     * Same side lookup as setDoubleTapActionStatus, but the value goes through toTapSensitivity
     * and tapSensitivityFeature.
     */
    override suspend fun setTapSensitivityStatus(
        params: SetTapSensitivityStatusUseCase.Params
    ) = executeChange { appCallback ->
        val pairedDevice = pairingService.pairedDevices.value.firstOrNull {
            it.side.toHiSide() == params.side
        }
        if (pairedDevice != null) {
            tapSensitivityFeature.update(
                pairedDevice,
                params.tapSensitivity.toTapSensitivity(),
                appCallback
            )
        }
    }

    /**
     * Drives hfpWideBandFeature, the feature whose state and value
     * startObservingBluetoothConfigurationStatus maps into isBluetoothConfigurationSupportedFlow
     * and adaptiveBandwidthBluetoothConfigurationStatusFlow.
     */
    override suspend fun setAdaptiveBandwidthStatus(isEnabled: Boolean) =
        executeChange { appCallback ->
            if (isEnabled) {
                hfpWideBandFeature.enable(appCallback)
            } else {
                hfpWideBandFeature.disable(appCallback)
            }
        }

    /**
     * Each feature gets two observers: its state becomes a supported flag, and its value becomes
     * the status.
     */
    private fun startObservingAutoOnStatus(configurationService: ConfigurationService) {
        observeNotNullOn(
            observedStateFlow = configurationService.autoOnFeature.state,
            writeStateFlow = isAutoOnSupportedFlow,
            transform = { isSupported() }
        )
        observeNotNullOn(
            observedStateFlow = configurationService.autoOnFeature.value,
            writeStateFlow = autoOnStatusFlow,
            transform = { toAutoOnStatus() }
        )
    }

    /**
     * Double tap and tap sensitivity report per device, so their state and values become per-side
     * maps; accept end call or stream reports one value and one supported flag.
     */
    private fun startObservingTapControlStatus(configurationService: ConfigurationService) {
        observeNotNullOn(
            observedStateFlow = configurationService.doubleTapActionFeature.state,
            writeStateFlow = isDoubleTapActionFeatureSupportedMapFlow,
            transform = { toDeviceFeatureStatusForFeatureStatePerSide() }
        )
        observeNotNullOn(
            observedStateFlow = configurationService.doubleTapActionFeature.values,
            writeStateFlow = doubleTapActionStatusFlow,
            transform = { toDoubleTapActionStatuses() }
        )
        observeNotNullOn(
            observedStateFlow = configurationService.tapSensitivityFeature.state,
            writeStateFlow = isTapSensitivityFeatureSupportedMapFlow,
            transform = { toDeviceFeatureStatusForFeatureStatePerSide() }
        )
        observeNotNullOn(
            observedStateFlow = configurationService.tapSensitivityFeature.values,
            writeStateFlow = tapSensitivityStatusFlow,
            transform = { toTapSensitivityStatuses() }
        )
        observeNotNullOn(
            observedStateFlow = configurationService.acceptEndCallOrAcceptStreamFeature.state,
            writeStateFlow = isAcceptEndCallOrStreamFeatureSupportedFlow,
            transform = { isSupported() }
        )
        observeNotNullOn(
            observedStateFlow = configurationService.acceptEndCallOrAcceptStreamFeature.value,
            writeStateFlow = acceptEndCallOrStreamStatusFlow,
            transform = { toAcceptEndCallOrAcceptStreamStatus() }
        )
    }

    /**
     * hfpWideBandFeature feeds both Bluetooth configuration flows: its state becomes the supported
     * flag and its value the adaptive bandwidth status.
     */
    private fun startObservingBluetoothConfigurationStatus(configurationService: ConfigurationService) {
        observeNotNullOn(
            observedStateFlow = configurationService.hfpWideBandFeature.state,
            writeStateFlow = isBluetoothConfigurationSupportedFlow,
            transform = { isSupported() }
        )
        observeNotNullOn(
            observedStateFlow = configurationService.hfpWideBandFeature.value,
            writeStateFlow = adaptiveBandwidthBluetoothConfigurationStatusFlow,
            transform = { toBluetoothConfigurationStatus() }
        )
    }

    /**
     * The availability flag is read through readValue each time the feature reports, so a failed
     * read, a missing state or a device not paired over classic Bluetooth all give false rather
     * than null.
     */
    private fun startObservingCtkdStatus(configurationService: ConfigurationService) {
        observeOn(
            observedValue = configurationService.bluetoothClassicPairingAvailabilityFeature,
            writeStateFlow = isBluetoothClassicPairingSupportedFlow,
            transform = {
                readValue<BluetoothClassicPairingState> { this@observeOn.read(it) }
                    .toValueOrNull()?.isPairedWithBluetoothClassic
                    ?: false
            }
        )

        // The pairing configuration value, not the availability read above, drives the status flow
        // that changeBluetoothClassicPairingStatus changes.
        observeNotNullOn(
            observedStateFlow = configurationService.bluetoothClassicPairingConfigurationFeature.value,
            writeStateFlow = isBluetoothClassicPairingStatusFlow,
            transform = { toBluetoothClassicPairingConfigurationStatus() }
        )
    }

    /**
     * Worked cases: a state with isBluetoothClassicHfpAllowed true gives false, with it false
     * gives true, and a failed read gives null == false, which is false.
     */
    private fun startObservingScifStatus(configurationService: ConfigurationService) {
        observeOn(
            observedValue = configurationService.hfpAvailabilityFeature,
            writeStateFlow = isScifEnabledFlow,
            transform = {
                // Enabled only when a state was read and it does not allow classic HFP
                readValue<HfpAvailabilityState> { this@observeOn.read(it) }
                    .toValueOrNull()?.isBluetoothClassicHfpAllowed == false
            }
        )
    }

    /**
     * The transform receives the current device set, reads one ID per device, and toRendezvous
     * turns the per-device results into the side-keyed map.
     */
    private fun startObservingRidStatus(configurationService: ConfigurationService) {
        observeOn(
            observedValue = configurationService.rendezvousIdFeature,
            writeStateFlow = ridFlow,
            transform = { devices -> readRendezvousIds(devices).toRendezvous() }
        )
    }

    /**
     * True when at least one device reports support; for example left supported and right not
     * gives true, and an empty state map gives false.
     */
    private fun startObservingBroadcastAudioFeatureStatus(configurationService: ConfigurationService) {
        observeNotNullOn(
            observedStateFlow = configurationService.broadcastAudioFeature.state,
            writeStateFlow = isBroadcastAudioSupportedFlow,
            transform = { values.any { state -> state.isSupported() } }
        )
    }

    /**
     * Uses activate and deactivate instead of enable and disable; the resulting value comes back
     * through the observer on bluetoothClassicPairingConfigurationFeature.value.
     */
    override suspend fun changeBluetoothClassicPairingStatus(
        enabled: Boolean
    ) =
        executeChange { appCallback ->
            if (enabled) {
                bluetoothClassicPairingConfigurationFeature.activate(appCallback)
            } else {
                bluetoothClassicPairingConfigurationFeature.deactivate(
                    appCallback
                )
            }
        }

    /**
     * With no paired devices the map is empty, nothing is written and the result stays Success.
     */
    override suspend fun activateBroadcastAudio(
        broadcastInfo: BroadcastInfo
    ): HiActionResponse {
        // Each device gets its own executeChange, one after another inside map. distinct keeps the
        // first occurrence of each response, so the fold still sees them in device order; for
        // example Success, FailureA, FailureB gives FailureA.
        val result = pairingService.pairedDevices.value.map { device ->
            executeChange { appCallback ->
                broadcastAudioFeature.write(
                    device,
                    broadcastInfo.toBroadcastAudioInfo(),
                    appCallback
                )
            }
        }.distinct().fold<HiActionResponse, HiActionResponse>(HiActionResponse.Success) { acc, response ->
            // The first non-success response is kept
            if (acc is HiActionResponse.Success) {
                response
            } else {
                acc
            }
        }
        // Emitted after every write has been attempted, whether the combined result is a success
        // or not.
        broadcastJoinAttemptFlow.emit(BroadcastJoinInformation(broadcastInfo, result))
        return result
    }

    /**
     * Clears the recorded attempt so observers of broadcastJoinAttemptFlow see no pending join.
     */
    override suspend fun resetBroadcastJoinAttempt() {
        broadcastJoinAttemptFlow.emit(null)
    }

    /**
     * Returns Success without writing when there is no service or the boot timestamp feature or
     * its state is missing.
     */
    override suspend fun updateTimestamp(): HiActionResponse {
        val configurationService = service ?: return HiActionResponse.Success
        val featureValues = configurationService.bootTimestampFeature?.state?.value ?: return HiActionResponse.Success
        // Only devices whose state reports support are written; executeChange runs for each of
        // them before acc is checked, so a failure on one device does not stop the writes to later
        // ones.
        return featureValues.filterValues { it.isSupported() }.keys.fold<PairedDevice, HiActionResponse>(HiActionResponse.Success) { acc, device ->
            val response = executeChange { appCallback ->
                bootTimestampFeature.write(
                    device,
                    appCallback
                )
            }
            // Keeps the first non-success response; for example Success then Failure then Success
            // gives that Failure.
            if (acc is HiActionResponse.Success) {
                response
            } else {
                acc
            }
        }
    }

    /**
     * super runs first, then these three flows go back to their initial values; tryEmit on a
     * MutableStateFlow always succeeds, so no suspension is needed.
     */
    override suspend fun onServiceStopped() {
        super.onServiceStopped()
        isBluetoothClassicPairingSupportedFlow.tryEmit(null)
        ridFlow.tryEmit(null)
        isBluetoothClassicPairingStatusFlow.tryEmit(DeviceFeatureValue.DISABLED)
    }

    /**
     * Reads the IDs directly for all paired devices, without going through ridFlow.
     */
    override suspend fun getRendezvousIdsData(): RendezvousIdsData {
        val connectedDevices = pairingService.pairedDevices.value
        val rendezvousIds = readRendezvousIds(connectedDevices)
        val rendezvousHiIds = rendezvousIds.toRendezvous()
        val availability =
            when {
                // True when no read returned anything other than Failure, which also holds for an
                // empty device set, since any on an empty collection is false.
                !rendezvousIds.values.any { it !is AsyncResult.Failure } ->
                    RendezvousIdsAvailability.READING_FAILURE

                // With some reads succeeding, one non-empty ID is enough; for example left "" and
                // right failed gives NOT_AVAILABLE.
                rendezvousHiIds.values.any { it.isNotEmpty() } ->
                    RendezvousIdsAvailability.AVAILABLE

                else -> RendezvousIdsAvailability.NOT_AVAILABLE
            }
        return RendezvousIdsData(rendezvousHiIds, availability)
    }

    /**
     * Reads run one at a time in the set's order, and the map keeps every device with its
     * AsyncResult, failures included.
     */
    private suspend fun readRendezvousIds(
        connectedDevices: Set<PairedDevice>
    ) = connectedDevices.associateWith { device ->
        readValue<String> { appCallback ->
            rendezvousIdFeature.read(device, appCallback)
        }
    }

    /**
     * The named forms the observers above use: the transform reads the observed value as its
     * receiver.
     */
    private fun <T, R> observeNotNullOn(
        observedStateFlow: Observable<T>,
        writeStateFlow: MutableStateFlow<R>,
        transform: T.() -> R?,
    ) = observedStateFlow.observeNotNullOn(writeStateFlow) { it.transform() }

    /**
     * Side-independent features: the transform gets no device set and returns a non-null Boolean,
     * although the target flow is nullable.
     */
    @JvmName("observeIndependentOn")
    private fun <T : MonitoringSideIndependentFeature> observeOn(
        observedValue: T,
        writeStateFlow: MutableStateFlow<Boolean?>,
        transform: suspend T.() -> Boolean,
    ) = observedValue.observeOn(writeStateFlow, transform)

    /**
     * Side-dependent features: the transform is given the set of paired devices and may return
     * null.
     */
    @JvmName("observeDependentOn")
    private fun <T : MonitoringSideDependentFeature, R> observeOn(
        observedValue: T,
        writeStateFlow: MutableStateFlow<R>,
        transform: suspend T.(Set<PairedDevice>) -> R?,
    ) = observedValue.observeOn(writeStateFlow, transform)
}
