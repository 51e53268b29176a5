/*
 * Groups a set of device adjustment features into one service and keeps them in step with the
 * active program and with device notifications. On start it observes the active program instance,
 * hands the signal-processing availability feature to three features, and issues one batched read
 * per device. Each read result is split among the features that asked for it and followed by a
 * re-check against the active program. A program change sets the scenario context on each device,
 * then feeds the supported adjustments to volume, and once volume has read, to ambient balance and
 * tinnitus noise. Connecting a device subscribes this service to one object's notifications, each
 * of which re-reads every device, and stop undoes the registrations that start made.
 */
package com.galvemex.logandevicesupport.services.internal

import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.getTAG
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LoganObjectNotification
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.internal.FeatureProvider
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateProvider
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.requiredInterface.ObjectNotificationObserver
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.services.ControlService
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.logandevicesupport.utilities.coroutines.ioDispatchers
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateManager
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ControlServiceImpl(deviceConnectionStateProvider: DeviceConnectionStateProvider) :
    LDSServiceImpl(deviceConnectionStateProvider),
    ControlService,
    ObjectNotificationObserver {

    /**
     * Passed only to the feature factories that take an identifier: supported adjustments, ambient
     * balance, mic attenuation, volume and signal-processing availability.
     */
    private val serviceIdentifier: String = "controlService"

    /**
     * Built from the same device set as the features; it supplies both the public active program
     * and the instance that drives the feature re-checks.
     */
    private val programStateManager: ProgramStateManager =
        ProgramStateProvider.getProgramStateManager(devices)

    override val activeProgram: Observable<Program?>
        get() = programStateManager.activeProgram

    override val supportedAdjustmentsFeature = addFeature(
        FeatureProvider.getSupportedAdjustmentsFeature(devices, serviceIdentifier)
    )

    override val tinnitusNoiseFeature = addFeature(
        FeatureProvider.getTinnitusNoiseFeature(devices)
    )

    override val windNoiseCancellerFeature = addFeature(
        FeatureProvider.getWncFeature(devices)
    )

    override val steeringOverrideFeature = addFeature(
        FeatureProvider.getSteeringOverrideFeature(devices)
    )

    override val comfortControlFeature = addFeature(
        FeatureProvider.getComfortControlFeature(devices)
    )

    override val dnnNoiseReductionFeature = addFeature(
        FeatureProvider.getDnnNoiseReductionFeature(devices)
    )

    override val clarityControlFeature = addFeature(
        FeatureProvider.getClarityControlFeature(devices)
    )

    override val directionalityFeature = addFeature(
        FeatureProvider.getDirectionalityFeature(devices)
    )

    override val ambientBalanceFeature = addFeature(
        FeatureProvider.getAmbientBalanceFeature(devices, serviceIdentifier)
    )

    override val micAttenuationFeature = addFeature(
        FeatureProvider.getMicAttenuationFeature(devices, serviceIdentifier)
    )

    override val volumeFeature = addFeature(
        FeatureProvider.getVolumeFeature(devices, serviceIdentifier)
    )

    /**
     * Not part of the ControlService contract; start passes it to the comfort, noise-reduction and
     * clarity features, and its read request and parse share the batched read.
     */
    internal val signalProcessingControlFeature = addFeature(
        FeatureProvider.getSignalProcessingControlAvailabilityFeature(devices, serviceIdentifier)
    )

    private val observerTokens: MutableList<ObserverToken> = mutableListOf()
    /**
     * Kept so that stop can unregister the program observer; it is reset to null afterwards so a
     * second stop does nothing.
     */
    private var activeProgramToken: ObserverToken? = null

    override fun start() {
        super.start()
        getDeviceIoInstance().privacyLogger.debug(getTAG(), "Starting the Control Service".toPublic())
        getDeviceIoInstance().privacyLogger.debug(getTAG(), "Control Service - Starting to read the programs from instanceFactory".toPublic())

        // Each active program instance change re-runs the feature check with the new instance,
        // which may be null.
        activeProgramToken = programStateManager.activeProgramInstance.register(true) {
            getDeviceIoInstance().privacyLogger.debug(getTAG(), "ControlService received program change: ${it}".toPublic())
            checkFeatureStatesBasedOnActiveProgram(it)
        }

        // Each of these four registrations is matched by an unregister call in stop.
        comfortControlFeature.registerActiveProgramToken()
        comfortControlFeature.updateSignalProcessingControlFeature(signalProcessingControlFeature)

        dnnNoiseReductionFeature.registerActiveProgramToken()
        dnnNoiseReductionFeature.updateSignalProcessingControlFeature(signalProcessingControlFeature)

        clarityControlFeature.registerActiveProgramToken()
        clarityControlFeature.updateSignalProcessingControlFeature(signalProcessingControlFeature)

        directionalityFeature.registerActiveProgramToken()

        // Each device gets two independent reads: the batched read for five features, and a
        // separate read owned by the wind noise canceller.
        devices.forEach {
            // Initial Read Request on all the Connected devices
            createReadRequestsAndReadFrom(it) { readResult ->
                parseAndSetReadResult(it, readResult)
                // Uses the manager's current value rather than a captured one, so the re-check
                // sees whatever program is active when the read finishes and passes on the
                // supported adjustments just parsed.
                checkFeatureStatesBasedOnActiveProgram(programStateManager.activeProgramInstance.value)
            }

            windNoiseCancellerFeature.read(it) {
                // Do nothing after the read has been done
            }
        }
    }

    /**
     * Observers and feature tokens are released before super.stop runs.
     */
    override fun stop() {
        for (observerToken in observerTokens) {
            observerToken.unregister()
        }
        observerTokens.clear()

        activeProgramToken?.unregister()
        activeProgramToken = null

        comfortControlFeature.unregisterActiveProgramToken()
        clarityControlFeature.unregisterActiveProgramToken()
        directionalityFeature.unregisterActiveProgramToken()
        dnnNoiseReductionFeature.unregisterActiveProgramToken()

        getDeviceIoInstance().privacyLogger.debug(getTAG(), "ACTIVE PROGRAM OBSERVER - TOKEN REMOVED".toPublic())
        super.stop()
    }

    /**
     * A null instance maps to an undefined context, so no device gets a context change, but
     * volume, ambient balance and tinnitus noise are still updated and told about the null
     * program.
     */
    private fun checkFeatureStatesBasedOnActiveProgram(activeProgramInstance: ProgramInstance?) {
        getDeviceIoInstance().privacyLogger.debug(getTAG(), "Active program changed to - $activeProgramInstance - checking all the programs dependent on it".toPublic())

        val context = if (activeProgramInstance != null) {
            ActiveScenarioContext(activeProgramInstance.identifier)
        } else {
            ActiveScenarioContext(ForeignKey.undefined)
        }

        devices.forEach {
            // The condition does not depend on the device, so for a given context either every
            // device is updated or none is.
            if (context.scenarioContextForeignKey != ForeignKey.undefined) {
                supportedAdjustmentsFeature.activeScenarioContextChanged(it, context)
            }
        }

        // Volume gets its adjustments before reading; ambient balance and tinnitus noise are only
        // updated inside volume's read callback, so they always follow the volume read.
        volumeFeature.setAdjustments(supportedAdjustmentsFeature.supportedAdjustments.value)
        volumeFeature.read {
            ambientBalanceFeature.setAdjustments(supportedAdjustmentsFeature.supportedAdjustments.value)
            ambientBalanceFeature.programChanged(activeProgramInstance)

            tinnitusNoiseFeature.adjustments = supportedAdjustmentsFeature.supportedAdjustments.value
            tinnitusNoiseFeature.programChanged(activeProgramInstance)
        }
    }

    /**
     * Collects the requests of five features into one list so each device gets a single read call.
     * The read runs in a new coroutine on ioDispatchers, so the callback runs there rather than on
     * the caller's thread.
     */
    private fun createReadRequestsAndReadFrom(device: LDSDevice, readResult: (ReadSamObjectResult) -> Unit) {
        val requestsToBeRead = mutableListOf<SamReadObjectRequest>()
        requestsToBeRead.addAll(supportedAdjustmentsFeature.createReadObjectRequest(device))
        requestsToBeRead.addAll(steeringOverrideFeature.createReadObjectRequest(device))
        requestsToBeRead.addAll(micAttenuationFeature.createReadObjectRequest(device))
        requestsToBeRead.addAll(directionalityFeature.createDirectionalityConfigTableReadRequest(device))
        requestsToBeRead.addAll(signalProcessingControlFeature.createReadObjectRequest(device))
        getDeviceIoInstance().privacyLogger.logMessage(MessageSeverity.DEBUG, "${getTAG()} -Control Service - CreateReadRequest", requestsToBeRead.toString().toPublic())

        CoroutineScope(ioDispatchers).launch {
            val readResults = getDeviceIoInstance().read(device, requestsToBeRead)
            getDeviceIoInstance().privacyLogger.debug(getTAG(), " - Read Results - $readResults".toPublic())
            readResult(readResults)
        }
    }

    /**
     * Every feature parses the same combined result and picks out its own part. Mic attenuation is
     * only stored when that device's feature state is AVAILABLE; with any other state, or with no
     * entry for the device, the parsed value is dropped.
     */
    private fun parseAndSetReadResult(device: LDSDevice, readResult: ReadSamObjectResult) {
        val supportedAdjustments = supportedAdjustmentsFeature.parseObjectResponse(readResult)
        supportedAdjustmentsFeature.setResult(device, supportedAdjustments)

        val steeringOverride = steeringOverrideFeature.parseObjectResponse(readResult)
        steeringOverrideFeature.setResult(device, steeringOverride)

        val micAttenuation = micAttenuationFeature.parseObjectResponse(readResult)
        if (micAttenuationFeature.featureStates.value[device] == FeatureState.AVAILABLE) {
            micAttenuationFeature.setResult(device, micAttenuation)
        }

        // The response to the directionality feature request is a table so it needs to be parsed in the feature itself.
        directionalityFeature.parseConfigTableResponse(readResult)

        signalProcessingControlFeature.parseObjectResponse(readResult)
    }

    override fun hash(): Int {
        return hashCode()
    }

    override fun onConnected(device: LDSDevice) {
        super.onConnected(device)

        getDeviceIoInstance().privacyLogger.debug(getTAG(), "LDS - CONTROL SERVICE - CONNECT DEVICE - ${device.serialNumber}".toPublic())
        // Registers after the base connect handling; changes to this one object then arrive in
        // notify.
        getDeviceIoInstance().registerObjectNotifications(device, setOf(DeviceObjectId.VOLATILE_ACCESS_ID_STATE), this)
    }

    override fun updateFeatureValuesOnConnected(device: LDSDevice) {
        // Nothing here
    }

    override fun onDisconnected(device: LDSDevice) {
        // Notifications are unregistered before the base disconnect handling, the reverse of the
        // order in onConnected.
        getDeviceIoInstance().unregisterObjectNotifications(device, this)

        getDeviceIoInstance().privacyLogger.debug(getTAG(), "LDS - CONTROL SERVICE - DISCONNECT DEVICE - ${device.serialNumber}".toPublic())

        super.onDisconnected(device)
    }

    /**
     * A notification from any one device triggers a fresh read of every device in the set, not
     * just the sender. Unlike start, the program check is not re-run afterwards.
     */
    override fun notify(device: LDSDevice, notifications: List<LoganObjectNotification>) {
        getDeviceIoInstance().privacyLogger.verbose(getTAG(), "ObjectNotification Received: - $device - Notifications: ${notifications.toString()} ".toPublic())
        devices.forEach {
            // Read again from all the devices after a notification
            createReadRequestsAndReadFrom(it) { readResult ->
                parseAndSetReadResult(it, readResult)

                // Ambient balance and tinnitus noise are re-read only after the volume read
                // completes, the same ordering the program check uses.
                volumeFeature.read {

                    ambientBalanceFeature.read {

                    }

                    tinnitusNoiseFeature.read {

                    }

                }
            }

            // As in start, the wind noise canceller reads on its own, outside the batched request.
            windNoiseCancellerFeature.read(it) {
                // Do nothing after the read has been done
            }
        }
    }
}
