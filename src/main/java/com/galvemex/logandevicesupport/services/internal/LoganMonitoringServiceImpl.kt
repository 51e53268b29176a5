/*
 * Collects monitoring data from every connected device by reading feature objects in one composite
 * bulk read and parsing the replies into per-device snapshots or a combined wearing-time payload.
 * Each capture method follows the same path. It gathers read requests from the relevant features
 * across all devices and removes duplicates. It wraps them in a CompositeBasicReadOperation posted
 * on the tagged queue, and on success parses each device's reply on Dispatchers.Default before
 * calling completion. Parsing writes per-device results into the shared feature objects, and the
 * hi-state snapshot is then built from those objects. start mirrors the e-monitoring and hi-usage
 * feature states into public observables, and stop removes those registrations.
 */
package com.galvemex.logandevicesupport.services.internal

import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.internal.FeatureProvider
import com.galvemex.logandevicesupport.features.model.eMonitoring.EMonitoringPayload
import com.galvemex.logandevicesupport.features.model.eMonitoring.WearingTimePayload
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateProvider
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.services.LoganMonitoringService
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.HiStateCapture
import com.galvemex.logandevicesupport.services.model.hiUsageService.HiUsage
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateProvider
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.TaggedDispatchQueue
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeBasicReadOperation
import com.galvemex.logandevicesupport.utilities.toPublic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The connection-state provider is only handed to LDSServiceImpl; devices and addFeature are
 * inherited and are used by every feature built below.
 */
internal class LoganMonitoringServiceImpl(deviceConnectionStateProvider: DeviceConnectionStateProvider) :
    LDSServiceImpl(deviceConnectionStateProvider), LoganMonitoringService {

    /**
     * Passed to six of the feature factories below; the hi-state, hi-usage and e-monitoring
     * features are built without it.
     */
    private val serviceIdentifier: String = "monitoringService"

    /**
     * Stays an empty map until start registers on the e-monitoring feature, which pushes the
     * current states right away because notifyOnRegistration is true.
     */
    override val eMonitoringFeatureState: Observable<Map<LDSDevice, FeatureState>> =
        Observable(emptyMap())
    /**
     * Filled the same way from the hi-usage feature's states once start has run.
     */
    override val hiUsageFeatureState: Observable<Map<LDSDevice, FeatureState>> =
        Observable(emptyMap())


    // Features
    private val hiStateFeature =
        addFeature(FeatureProvider.getHiStateFeature(devices))
    /**
     * Only captureHiUsage reads this feature; it is not part of createReadRequests.
     */
    private val hiUsageFeature =
        addFeature(FeatureProvider.getHiUsageFeature(devices))
    /**
     * Used by the wearing-time capture methods, both for bulk reads and for the single-device
     * read.
     */
    private val eMonitoringFeatureImpl =
    addFeature(FeatureProvider.getEMonitoringFeature(devices))
    /**
     * Each feature below is registered through addFeature and also kept here, so the capture
     * methods can build its requests, parse its replies and store results directly.
     */
    private val ambientBalanceFeature =
        addFeature(FeatureProvider.getAmbientBalanceFeature(devices, serviceIdentifier))
    private val micAttenuationFeature =
        addFeature(FeatureProvider.getMicAttenuationFeature(devices,  serviceIdentifier))
    private val volumeFeature =
        addFeature(FeatureProvider.getVolumeFeature(devices, serviceIdentifier))
    private val batteryFeature =
        addFeature(FeatureProvider.getBatteryFeature(devices, serviceIdentifier))
    private val supportedAdjustmentsFeature =
        addFeature(FeatureProvider.getSupportedAdjustmentsFeature(devices, serviceIdentifier))
    private val equalizerFeature =
        addFeature(FeatureProvider.getEqualizerFeature(devices, serviceIdentifier))

    /**
     * Supplies the active program instance, read once per device inside parseAndSetReadResult.
     */
    private val programStateManager =
        ProgramStateProvider.getProgramStateManager(devices)

    /**
     * Wraps FeatureProvider's shared dispatch queue; all four bulk capture methods post through it
     * with postCompositeBulkReadAfterPreempting.
     */
    private val taggedDispatchQueue = TaggedDispatchQueue(FeatureProvider.getDispatchQueue())

    /**
     * Holds the two registrations made in start so stop can remove them.
     */
    private val observerTokens: MutableList<ObserverToken> = mutableListOf()

    /**
     * Builds one device's requests for the seven features whose parsed values feed the hi-state
     * snapshot. Hi-usage and e-monitoring requests are excluded because they have their own
     * capture methods. The list can contain duplicates across devices, which captureHiState
     * removes.
     */
    private fun createReadRequests(device: LDSDevice): List<SamReadObjectRequest> {
        val requests: MutableList<SamReadObjectRequest> = mutableListOf()

        // Add from all the other features
        requests.addAll(batteryFeature.createReadObjectRequest(device))
        requests.addAll(supportedAdjustmentsFeature.createReadObjectRequest(device))
        requests.addAll(micAttenuationFeature.createReadObjectRequest(device))
        requests.addAll(ambientBalanceFeature.createReadObjectRequest(device))
        requests.addAll(volumeFeature.createReadObjectRequest(device))
        requests.addAll(equalizerFeature.createReadObjectRequest(device))
        requests.addAll(hiStateFeature.createReadObjectRequest(device))

        return requests
    }

    /**
     * The base start runs first, then both feature-state observers are registered.
     */
    override fun start() {
        super.start()
        deviceIoInstance.privacyLogger.debug(TAG, "Starting the LoganMonitoringService".toPublic())

        val eMonitoringToken = eMonitoringFeatureImpl.featureStates.register(
            notifyOnRegistration = true
        ) {
            // Copies the whole per-device state map into the public observable on every
            // notification.
            eMonitoringFeatureState.value = it
            deviceIoInstance.privacyLogger.debug(TAG, "EMonitoring FeatureStates - $it".toPublic())
        }
        val hiUsageToken = hiUsageFeature.featureStates.register(
            notifyOnRegistration = true
        ) {
            hiUsageFeatureState.value = it
            deviceIoInstance.privacyLogger.debug(TAG, "HiUsage FeatureStates - $it".toPublic())
        }

        // Both tokens are stored only after registration, so stop can unregister exactly these
        // two.
        observerTokens.add(eMonitoringToken)
        observerTokens.add(hiUsageToken)
    }

    /**
     * Observers are removed before super.stop, so no feature-state change reaches the public
     * observables while the base class shuts down.
     */
    override fun stop() {
        observerTokens.forEach { it.unregister() }
        // Clearing the list lets a later start begin with only its own fresh tokens.
        observerTokens.clear()
        deviceIoInstance.privacyLogger.debug(TAG, "Active program observer - Token removed".toPublic())
        super.stop()
    }

    /**
     * Empty body: connecting a device triggers no feature reads from this service beyond what the
     * base class does.
     */
    override fun updateFeatureValuesOnConnected(device: LDSDevice) {
    }

    override fun onConnected(device: LDSDevice) {
        deviceIoInstance.privacyLogger.debug(TAG, "LDS - LOGAN MONITORING SERVICE - CONNECT DEVICE - ${device.serialNumber}".toPublic())
        // Logging happens before the base class handles the connection.
        super.onConnected(device)
    }

    override fun onDisconnected(device: LDSDevice) {
        deviceIoInstance.privacyLogger.debug(TAG, "LDS - LOGAN MONITORING SERVICE - DISCONNECT DEVICE - ${device.serialNumber}".toPublic())
        super.onDisconnected(device)
    }

    /**
     * Reads all hi-state-related objects from every device in one bulk read and completes with a
     * per-device HiStateCapture map. A device's entry is null when toHiStateCapture returns null
     * for it.
     */
    override fun captureHiState(completion: (LDSResult<Map<LDSDevice, HiStateCapture?>>) -> Unit) {
        // Step 1: Read data from device

        // Build read requests
        val readRequests: List<SamReadObjectRequest> =
            devices.map { createReadRequests(it) }.flatten().distinct()

        deviceIoInstance.privacyLogger.debug(TAG, "Read requests $readRequests".toPublic())

        // checkForMismatch is false. The callback receives resultMap, keyed by device with that
        // device's ReadSamObjectResult, plus the overall OperationResult.
        val readOperation = CompositeBasicReadOperation(
            devices = devices,
            samReadObjectRequests = readRequests.toList(),
            checkForMismatch = false
        ) { resultMap, result ->

            when (result) {
                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.debug(
                        TAG,
                        "HIDataCapture read operation failed".lowercase().toPublic()
                    )
                    // Only one error reaches the caller: the first value in the errors map, cast
                    // to LDSError.
                    val error = result.errors.values.first()
                    completion(LDSResult.Failure(error as LDSError))
                }

                // In this branch only a log entry is written; completion is not called here.
                OperationResult.MISMATCH -> {
                    deviceIoInstance.privacyLogger.debug(
                        TAG,
                        "HIDataCapture Read Operation Failed - Mismatch".lowercase().toPublic()
                    )
                }

                OperationResult.SUCCESS -> {
                    deviceIoInstance.privacyLogger.debug(
                        TAG,
                        "Read Operation - Success".lowercase().toPublic()
                    )
                    deviceIoInstance.privacyLogger.debug(
                        TAG,
                        "Starting parse operations".lowercase().toPublic()
                    )

                    // Parsing leaves the read callback and runs on Dispatchers.Default, so
                    // completion is invoked from a Default worker thread rather than from the
                    // dispatch queue.
                    val dispatchScope = CoroutineScope(Dispatchers.Default)

                    dispatchScope.launch {
                        // One async per device lets the per-device parses run in parallel.
                        // awaitAll waits for every one, and toMap then keys the snapshots by
                        // device.
                        val deferredResults = resultMap.entries.map {
                            async {
                                it.key to parseAndSetReadResult(it.key, it.value)
                            }
                        }
                        val results = deferredResults.awaitAll().toMap()

                        completion(LDSResult.Success(results))
                    }
                }
            }
        }

        deviceIoInstance.privacyLogger.debug(TAG, "Posting BULK READ OPERATION for HIDataCapture".toPublic())
        taggedDispatchQueue.postCompositeBulkReadAfterPreempting(readOperation)
    }

    /**
     * Parses one device's reply into every hi-state feature, stores each result for that device,
     * and then builds the snapshot from the features' stored state. Order matters. Supported
     * adjustments must be set before volume and ambient balance receive them. The
     * program-dependent features must learn the active program before they parse.
     */
    private fun parseAndSetReadResult(
        device: LDSDevice,
        readResult: ReadSamObjectResult
    ): HiStateCapture? {

        // Step 2: Parse the captured data

        // Step 2.1 : Parse SupportedFeatures
        val activeProgramInstance: ProgramInstance? = programStateManager.activeProgramInstance.value
        // With no active program, the scenario context is built from ForeignKey.undefined instead
        // of a program identifier.
        val activeScenarioContext: ActiveScenarioContext = activeProgramInstance?.let {
            ActiveScenarioContext(it.identifier)
        } ?: ActiveScenarioContext(ForeignKey.undefined)

        val supportedAdjustmentsResult =
            supportedAdjustmentsFeature.parseObjectResponse(readResult)

        supportedAdjustmentsFeature.setResult(device, supportedAdjustmentsResult)
        supportedAdjustmentsFeature.activeScenarioContextChanged(device, activeScenarioContext)

        // Read right after setResult for this device, so volume and ambient balance receive the
        // adjustments that include this reply.
        volumeFeature.setAdjustments(supportedAdjustmentsFeature.supportedAdjustments.value)
        ambientBalanceFeature.setAdjustments(supportedAdjustmentsFeature.supportedAdjustments.value)

        // Ambient balance is told the current program before parsing, so its parse uses that
        // program.
        ambientBalanceFeature.programChanged(activeProgramInstance)
        val ambientBalanceResult = ambientBalanceFeature.parseObjectResponse(readResult)
        ambientBalanceFeature.setResult(device, ambientBalanceResult)

        val micAttenuationResult =
            micAttenuationFeature.parseObjectResponse(readResult)


        // The parsed mic-attenuation result is stored only when this device's feature state is
        // AVAILABLE; otherwise it is discarded.
        if (micAttenuationFeature.featureStates.value[device] == FeatureState.AVAILABLE) {
            micAttenuationFeature.setResult(device, micAttenuationResult)
        }

        val volumeRangeResultObject = volumeFeature.parseObjectResponse(readResult)

        volumeFeature.setResult(device, volumeRangeResultObject)

        // The equalizer receives the active program without a device read, before its reply is
        // parsed.
        equalizerFeature.updateActiveProgramInstanceWithoutRead(activeProgramInstance)

        val equalizerSetResultObject =
            equalizerFeature.parseObjectResponse(readResult)

        equalizerFeature.setResult(device, equalizerSetResultObject)

        val hiStateObjectResObject =
            hiStateFeature.parseObjectResponse(readResult)

        hiStateFeature.setResult(device, hiStateObjectResObject)
        val batteryResultObject = batteryFeature.parseObjectResponse(readResult)

        batteryFeature.setResult(device, batteryResultObject)

        // Step 2.2 : Create a model for Hi State
        return HiDataCaptureServiceUtils.toHiStateCapture(
            side = device.side,
            devices = devices,
            ambientBalance = ambientBalanceFeature,
            volumeFeatureImpl = volumeFeature,
            batteryFeature = batteryFeature,
            micAttenuationFeatureImpl = micAttenuationFeature,
            equalizerFeatureImpl = equalizerFeature,
            supportedAdjustments = supportedAdjustmentsFeature,
            hiStateFeatureImpl = hiStateFeature
        )
    }

    /**
     * Same read, queue and callback path as captureHiState, but it requests only hi-usage objects
     * and completes with a per-device HiUsage map.
     */
    override fun captureHiUsage(completion: (LDSResult<Map<LDSDevice, HiUsage?>>) -> Unit) {

        // Step 1: Read data from device

        // Build read requests
        val readRequests: List<SamReadObjectRequest> = devices.flatMap {
            hiUsageFeature.createReadObjectRequest(it)
        }.distinct()

        deviceIoInstance.privacyLogger.debug(TAG, "Read requests $readRequests".toPublic())

        val readOperation = CompositeBasicReadOperation(
            devices,
            readRequests,
            false
        ) { resultMap, result ->
            when (result) {
                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.debug(TAG, "hiusage read operation failed".toPublic())
                    // Passes the first error from the errors map to completion as it is, without a
                    // cast.
                    completion(LDSResult.Failure(result.errors.values.first()))
                }

                OperationResult.MISMATCH -> {
                    // As in captureHiState, this branch only logs and does not call completion.
                    deviceIoInstance.privacyLogger.debug(TAG, "hiusage read operation failed - mismatch".toPublic())
                }

                OperationResult.SUCCESS -> {

                    deviceIoInstance.privacyLogger.debug(TAG, "read operation - success".toPublic())
                    deviceIoInstance.privacyLogger.debug(TAG, "starting parse operations".toPublic())

                    val dispatchScope = CoroutineScope(Dispatchers.Default)
                    dispatchScope.launch {
                        // associate parses one device after another inside the single launched
                        // coroutine, with no async per device.
                        val hiUsageResultValues = resultMap.entries.associate {

                            it.key to parseAndSetReadHiUsageResult(it.key, it.value)
                        }
                        completion(LDSResult.Success(hiUsageResultValues))
                    }



                }
            }
        }

        deviceIoInstance.privacyLogger.debug(TAG, "posting bulk read operation for hiusage".toPublic())
        taggedDispatchQueue.postCompositeBulkReadAfterPreempting(readOperation)
    }

    /**
     * Stores the parsed hi-usage result for the device, then converts the feature's stored object
     * for that device. It returns null when the feature holds no object for that device.
     */
    private fun parseAndSetReadHiUsageResult(
        device: LDSDevice,
        readResult: ReadSamObjectResult
    ): HiUsage? {

        // Step 2: Parse the captured data

        // Step 2.1 : Parse HiUsage
        val hiUsageResultObject =
            hiUsageFeature.parseObjectResponse(readResult)

        hiUsageFeature.setResult(device, hiUsageResultObject)

        // Step 2.2 : Create a model for Hi Usage
        return hiUsageFeature.hiUsageObject.value[device]?.toHiUsage()
    }

    /**
     * Reads e-monitoring objects from every device and completes with one encoded wearing-time
     * payload string. It fails with a GeneralError when encoding returns null.
     */
    override fun captureWearingTimeFullJson(completion: (LDSResult<String>) -> Unit) {

        // Step 1: Read data from device

        // Build read requests
        val readRequests: List<SamReadObjectRequest> =
            devices.map { eMonitoringFeatureImpl.createReadObjectRequest(it) }.flatten().distinct()

        deviceIoInstance.privacyLogger.debug(TAG, "Wearing Time - Read requests $readRequests".toPublic())

        val readOperation = CompositeBasicReadOperation(
            devices = devices,
            samReadObjectRequests = readRequests.toList(),
            checkForMismatch = false
        ) { resultMap, result ->

            when (result) {
                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.debug(
                        TAG,
                        "WearingTime read operation failed".lowercase().toPublic()
                    )
                    val error = result.errors.values.first()
                    completion(LDSResult.Failure(error as LDSError))
                }

                OperationResult.MISMATCH -> {
                    deviceIoInstance.privacyLogger.debug(
                        TAG,
                        "WearingTime Read Operation Failed - Mismatch".lowercase().toPublic()
                    )
                }

                OperationResult.SUCCESS -> {
                    deviceIoInstance.privacyLogger.debug(
                        TAG,
                        "WearingTime - Read Operation - Success".lowercase().toPublic()
                    )
                    deviceIoInstance.privacyLogger.debug(
                        TAG,
                        "WearingTime - Starting parse operations".lowercase().toPublic()
                    )
                    val dispatchScope = CoroutineScope(Dispatchers.Default)

                    dispatchScope.launch {
                        // Each device's e-monitoring reply is parsed in its own async; only
                        // parseObjectResponse is called, and nothing is stored back through
                        // setResult.
                        val deferredResults = resultMap.entries.map { entry ->
                            async {
                                entry.key to eMonitoringFeatureImpl.parseObjectResponse(entry.value)
                            }
                        }
                        val results = deferredResults.awaitAll().toMap()
                        // Every parsed ldsValue is cast to WearingTimePayload; mapValues keeps the
                        // device keys for the combining step.
                        val wearingTimeValues : Map<LDSDevice, WearingTimePayload> = results.mapValues {it.value.ldsValue as WearingTimePayload}

                        val wearingTimePayload = EMonitoringPayload.createFinalWearingTimePayload(wearingTimeValues)

                        // A null payload from createFinalWearingTimePayload becomes a Failure;
                        // otherwise the string is wrapped in Success.
                        completion(wearingTimePayload?.let { LDSResult.Success(it) }
                            ?: LDSResult.Failure(LDSError.GeneralError("Unable to encode the wearing time payload")))
                    }
                }
            }
        }
        deviceIoInstance.privacyLogger.debug(TAG, "Wearing Time - Posting Read Operation".toPublic())

        taggedDispatchQueue.postCompositeBulkReadAfterPreempting(readOperation)
    }

    /**
     * Uses the same read and parse path as captureWearingTimeFullJson. It completes with the
     * combined EMonitoringPayload object instead of a string, and every finished parse ends in
     * Success.
     */
    override fun captureWearingTimeFinalPayload(completion: (LDSResult<EMonitoringPayload>) -> Unit) {

        // Step 1: Read data from device

        // Build read requests
        val readRequests: List<SamReadObjectRequest> =
            devices.map { eMonitoringFeatureImpl.createReadObjectRequest(it) }.flatten().distinct()
        deviceIoInstance.privacyLogger.debug(TAG, "Wearing Time - Read requests $readRequests".toPublic())

        val readOperation = CompositeBasicReadOperation(
            devices = devices,
            samReadObjectRequests = readRequests.toList(),
            checkForMismatch = false
        ) { resultMap, result ->

            when (result) {
                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.debug(
                        TAG,
                        "WearingTime read operation failed".lowercase().toPublic()
                    )
                    val error = result.errors.values.first()
                    completion(LDSResult.Failure(error as LDSError))
                }

                OperationResult.MISMATCH -> {
                    deviceIoInstance.privacyLogger.debug(
                        TAG,
                        "WearingTime Read Operation Failed - Mismatch".lowercase().toPublic()
                    )
                }

                OperationResult.SUCCESS -> {
                    deviceIoInstance.privacyLogger.debug(
                        TAG,
                        "WearingTime - Read Operation - Success".lowercase().toPublic()
                    )
                    deviceIoInstance.privacyLogger.debug(
                        TAG,
                        "WearingTime - Starting parse operations".lowercase().toPublic()
                    )
                    val dispatchScope = CoroutineScope(Dispatchers.Default)

                    dispatchScope.launch {
                        val deferredResults = resultMap.entries.map { entry ->
                            async {
                                entry.key to eMonitoringFeatureImpl.parseObjectResponse(entry.value)
                            }
                        }
                        val results = deferredResults.awaitAll().toMap()
                        val wearingTimeValues : Map<LDSDevice, WearingTimePayload> = results.mapValues {it.value.ldsValue as WearingTimePayload}

                        // The ...ReturnsObject variant returns the object itself, so no null check
                        // wraps this completion.
                        val wearingTimePayload = EMonitoringPayload.createFinalWearingTimePayloadReturnsObject(wearingTimeValues)

                        completion(LDSResult.Success(wearingTimePayload))
                    }
                }
            }
        }
        deviceIoInstance.privacyLogger.debug(TAG, "Wearing Time - Posting Read Operation".toPublic())

        // Posting is the last step; the callback above runs only once the queued operation reports
        // its result.
        taggedDispatchQueue.postCompositeBulkReadAfterPreempting(readOperation)
    }

    /**
     * Reads a single device through the e-monitoring feature's own read, without building a bulk
     * operation or using the tagged queue.
     */
    override fun captureWearingTimeWearingTimePayload(
        device: LDSDevice,
        completion: (LDSResult<WearingTimePayload>) -> Unit
    ) {
        eMonitoringFeatureImpl.read(device) {
            // The feature's result is forwarded unchanged, whether it is a success or a failure.
            completion(it)
        }
    }


}
