/*
 * Builds a self-fitting service from five features and seeds three of their values by reading the
 * devices when the service starts. When the object is built, each feature is created for the
 * inherited `devices` set and registered through `addFeature`. `start` registers the equalizer's
 * active-program token. For each device it then combines the read requests of the mute, equalizer
 * and OTC config features into one read on an IO coroutine. `parseAndSetReadResult` splits that
 * result back out to each feature. `stop` unregisters the tokens before calling the base `stop`,
 * and the on-connect update hook does nothing.
 */
package com.galvemex.logandevicesupport.services.internal

import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.AasSignalLevelFeature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.internal.AcousticMuteFeatureImpl
import com.galvemex.logandevicesupport.features.internal.EqualizerFeatureImpl
import com.galvemex.logandevicesupport.features.internal.FeatureImpl
import com.galvemex.logandevicesupport.features.internal.FeatureProvider
import com.galvemex.logandevicesupport.features.internal.FittingIdFeatureImpl
import com.galvemex.logandevicesupport.features.internal.OtcDeviceConfigFeatureImpl
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateProvider
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.services.SelfFittingService
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.logandevicesupport.utilities.coroutines.ioDispatchers
import com.galvemex.logandevicesupport.utilities.toPublic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Implementation of [SelfFittingService] interface.
 *
 * @property serviceIdentifier Service identifier.
 * @property acousticMuteFeature [FeatureImpl] reference to [AcousticMuteFeatureImpl].
 * @property equalizerFeature [FeatureImpl] reference to [EqualizerFeatureImpl].
 * @property fittingIdFeature [FeatureImpl] reference to [FittingIdFeatureImpl].
 * @property otcDeviceConfigFeature [FeatureImpl] reference to [OtcDeviceConfigFeatureImpl].
 * @property aasSignalLevelFeature [FeatureImpl] reference to [AasSignalLevelFeature].
 * @property observerTokens List of [ObserverToken] holding list of registered observer tokens.
 */
@Suppress("UNCHECKED_CAST")
internal class SelfFittingServiceImpl(
    deviceConnectionStateProvider: DeviceConnectionStateProvider
) : LDSServiceImpl(deviceConnectionStateProvider), SelfFittingService {
    /**
     * Property initializers run in declaration order, so this must stay above `equalizerFeature`,
     * which receives it when it is built.
     */
    val serviceIdentifier = "selfFittingService"

    /**
     * The value `addFeature` returns becomes the property, so each feature is both registered with
     * the base service and reachable here.
     */
    override val acousticMuteFeature: AcousticMuteFeatureImpl =
        addFeature(FeatureProvider.getAcousticMuteFeature(devices))

    override val fittingIdFeature: FittingIdFeatureImpl =
        addFeature(FeatureProvider.getFittingIdFeature(devices))

    override val equalizerFeature =
        addFeature(FeatureProvider.getEqualizerFeature(devices, serviceIdentifier))

    /**
     * This feature is registered but gives no read requests to the start-up read below.
     */
    override val aasSignalLevelFeature: AasSignalLevelFeature =
        addFeature(FeatureProvider.getAasSignalFeature(devices))

    override val otcDeviceConfigFeature: OtcDeviceConfigFeatureImpl =
        addFeature(FeatureProvider.getOtcDeviceConfigFeature(devices))

    /**
     * `stop` unregisters and clears every token in this list.
     */
    private val observerTokens = mutableListOf<ObserverToken>()

    override fun start() {
        super.start()

        deviceIoInstance.privacyLogger.debug(TAG, "Starting the Self Fitting Service".toPublic())

        deviceIoInstance.privacyLogger.debug(TAG, "Active program token - Adding Token".toPublic())
        // The token is registered before the per-device reads are launched.
        equalizerFeature.registerActiveProgramToken()
        for (device in devices) {
            // The read is asynchronous, so `start` returns before any results are parsed; the
            // completion runs on the IO dispatcher.
            createReadRequestsAndReadFrom(device) {
                parseAndSetReadResult(device, it)
                deviceIoInstance.privacyLogger.debug(
                    TAG,
                    "Control Service - Checking features based on active program".toPublic()
                )
            }
        }
    }

    override fun stop() {
        // Unregister all tokens.
        observerTokens.forEach { it.unregister() }
        observerTokens.clear()
        // Tokens are removed before the base `stop`, so no callbacks arrive while the base service
        // shuts down.
        equalizerFeature.unregisterActiveProgramToken()

        super.stop()
    }

    override fun updateFeatureValuesOnConnected(device: LDSDevice) {
        // supposed to be executed on LDSService start(), please check start() method here.
    }

    private fun createReadRequestsAndReadFrom(
        device: LDSDevice,
        completion: (ReadSamObjectResult) -> Unit,
    ) {
        // All three features' requests go into one list, so each device gets a single read. The
        // combined result is then parsed by each feature in `parseAndSetReadResult`.
        val requestList = mutableListOf<SamReadObjectRequest>()
        requestList.addAll(acousticMuteFeature.createReadObjectRequest(device))
        requestList.addAll(equalizerFeature.createReadObjectRequest(device))
        requestList.addAll(otcDeviceConfigFeature.createReadObjectRequest(device))

        deviceIoInstance.privacyLogger.logMessage(
            MessageSeverity.DEBUG,
            "$TAG - Self Fitting Service - CreateReadRequest",
            requestList.toString().toPublic()
        )
        // A new scope on `ioDispatchers` is created for each call.
        CoroutineScope(ioDispatchers).launch {
            deviceIoInstance.read(device, requestList).let {
                deviceIoInstance.privacyLogger.debug(
                    TAG,
                    " - Read Results - $it".toPublic()
                )
                // The completion receives the whole read result for this device, covering every
                // request in the list.
                completion(it)
            }
        }
    }

    private fun parseAndSetReadResult(
        device: LDSDevice,
        readResult: ReadSamObjectResult,
    ) {
        // Parsing Acoustic Mute Feature
        if (acousticMuteFeature.featureStates.value[device] == FeatureState.AVAILABLE)
            // The mute result is parsed and stored only if the feature is `AVAILABLE` for this
            // device; otherwise its stored value is left unchanged.
            acousticMuteFeature.parseObjectResponse(readResult)
                .let {
                    acousticMuteFeature.setResult(device, it)
                }

        // Parsing OTC Device Config Feature
        otcDeviceConfigFeature.parseObjectResponse(readResult)
            .apply {
                // The factory state is always overwritten. It holds the parsed value only for an
                // `AVAILABLE` feature with a `Success` result; any other case sets it to null.
                otcDeviceConfigFeature.factoryState.value =
                    if (otcDeviceConfigFeature.featureStates.value == FeatureState.AVAILABLE && this is LDSResult.Success) this.result
                    else null
            }

        // Parsing Equalizer Features
        if (equalizerFeature.featureStates.value == FeatureState.AVAILABLE)
            // The equalizer result is stored only in the `AVAILABLE` case; otherwise nothing is
            // set.
            equalizerFeature.parseObjectResponse(readResult)
                .let {
                    equalizerFeature.setResult(device, it)
                }
    }
}
