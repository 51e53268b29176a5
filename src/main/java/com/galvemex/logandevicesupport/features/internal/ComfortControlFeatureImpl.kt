package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.AbsoluteStrength
import com.galvemex.communicationtypes.generated.ComfortControlStrengthTableDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.SetComfortControlStrengthActionDeviceObject
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.Q0_7
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.getConnectedDevices
import com.galvemex.logandevicesupport.round
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.ComfortControlFeature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.samobjectutils.LDSArrayDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.services.model.SliderValuesObject
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateTransactionalWriteSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.logandevicesupport.utilities.toPrivate
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateProvider
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeReadOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeWriteOperation

/**
 * An internal [ComfortControlFeature]
 */
internal class ComfortControlFeatureImpl(
    devices: Set<LDSDevice>
) : SideIndependentFeatureImpl<LDSResult<Double>>(devices), ComfortControlFeature, SamWriteable<LDSResult<Double>> {

    /**
     * When true, availability follows the active program, which updateActiveProgram re-evaluates
     * on every program change.
     */
    override val dependentOnActiveProgram: Boolean = true

    private val programStateManager = ProgramStateProvider.getProgramStateManager(devices)

    override var activeProgramInstance: ProgramInstance? = null

    private var activeProgramToken: ObserverToken? = null

    // Signal processing control availability feature used to decide whether comfort control is available
    internal var spcFeature: SignalProcessingControlAvailabilityFeatureImpl? = null

    /**
     * Cached comfort control values (current and persistent) per program instance
     */
    private var noiseValues = emptyMap<ProgramInstance, SliderValuesObject<Double>>()

    /**
     * Both bounds are inclusive: writes reject only values below minimum or above maximum.
     */
    override val minimum: Double = 0.0

    override val maximum: Double = 1.0

    /**
     * The current comfort control value
     */
    override val value: Observable<Double?> = Observable(null)

    override val featureStates = Observable<FeatureState>(FeatureState.NOT_SUPPORTED)

    override val samObjectIds: MutableMap<SamObjectType, Set<Set<DeviceObjectId>>> = mutableMapOf(
        SamObjectType.READ to setOf(setOf(DeviceObjectId.COMFORT_CONTROL)),
        SamObjectType.WRITE to setOf(setOf(DeviceObjectId.SET_COMFORT_CONTROL_STRENGTH_ACTION,
            DeviceObjectId.COMFORT_CONTROL_STRENGTH_TABLE))
    )

    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return this.filterAndCreateReadSamRequests(device)
    }

    override fun createWriteObjectRequest(
        device: LDSDevice, objectArray: List<LDSDeviceObject>
    ): List<SamWriteObjectRequest> {
        return this.filterAndCreateWriteSamRequests(device, objectArray)
    }

    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<Double> {
        if (response.failureReason != null) {
            return LDSResult.Failure(response.failureReason!!)
        }

        val obj =
            response.responses.find { it.objectId == DeviceObjectId.COMFORT_CONTROL.value } ?: return LDSResult.Failure(
                LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult)
            )

        val level = AbsoluteStrength.deserializeFrom(obj.payload.toTypedArray())
        val newValue = level.strength.value

        return LDSResult.Success(newValue)
    }

    override fun onDeviceConnected(device: LDSDevice) {
        deviceConnectionState[device] = DeviceConnectionState.CONNECTED

        // Every device in the set must support all listed objects, not just the one that
        // connected. Otherwise the state becomes NOT_SUPPORTED and stays there, because
        // updateActiveProgram, read and both writes stop at that state.
        if (!devices.all { deviceIoInstance.supportsFeature(it, samObjectIds) }) {
            featureStates.value = FeatureState.NOT_SUPPORTED
            return
        }

        // Start as NOT_AVAILABLE. Only updateActiveProgram can raise the state to AVAILABLE.
        featureStates.value = FeatureState.NOT_AVAILABLE
        val identifier = programStateManager.activeProgramInstance.value?.identifier
        // A program whose identifier is ForeignKey.undefined is ignored, so the state stays
        // NOT_AVAILABLE until a defined program arrives.
        if (identifier != null && identifier != ForeignKey.undefined) {
            updateActiveProgram(programStateManager.activeProgramInstance.value)
        }
    }

    override fun onDeviceDisconnected(device: LDSDevice) {
        super.onDeviceDisconnected(device)

        // Keep NOT_SUPPORTED across disconnects so a device without the objects is never reported
        // as merely unavailable.
        if (featureStates.value != FeatureState.NOT_SUPPORTED) {
            featureStates.value = FeatureState.NOT_AVAILABLE
        }
    }

    /**
     * Set the comfort control to a given value
     *
     * @param activeProgram The program to update in
     * @param value The new comfort control value
     * @param completion Called once the comfort control level is updated
     * Success(value) on success
     * Failure[FEATURE_NOT_SUPPORTED] if relevant objects are not supported
     * Failure[FEATURE_NOT_AVAILABLE] if the feature is currently not available (eg not connected to a device)
     * Failure[VALUE_OUT_OF_BOUNDS] if value is outside of allowed bounds
     * Failure[Mismatch] if there was a mismatch of responses (eg in a composite write)
     */
    override fun set(activeProgram: Program?, value: Double, completion: (LDSResult<Double>) -> Unit) {
        // The activeProgram argument is not used. The write always targets activeProgramInstance.
        writePersistent(value, completion)
    }

    /**
     * Send an operation to set the comfort control value, but does not store it to the fitting
     *
     * @param value The new comfort control value
     * @param completion Called once the comfort control level is updated
     * Success(value) on success
     * Failure[FEATURE_NOT_SUPPORTED] if relevant objects are not supported
     * Failure[FEATURE_NOT_AVAILABLE] if the feature is currently not available (eg not connected to a device)
     * Failure[VALUE_OUT_OF_BOUNDS] if value is outside of allowed bounds
     */
    override fun preview(value: Double, completion: (LDSResult<Double>) -> Unit) {
        // Only the action object is written, so the cached persistent value for the program is
        // kept.
        writeVolatile(value, completion)
    }

    /**
     * Updates the comfort control feature link to the signal processing control feature
     *
     * @param spcFeature The new SPCFeature
     */
    fun updateSignalProcessingControlFeature(spcFeature: SignalProcessingControlAvailabilityFeatureImpl?) {
        this.spcFeature = spcFeature
    }

    /**
     * Registers token from [programStateManager] for the active program
     */
    fun registerActiveProgramToken() {
        activeProgramToken = programStateManager.activeProgramInstance.register(true) { program ->
            deviceIoInstance.privacyLogger.debug("ComfortControlFeature: ", toPublic("Received program change: ${program?.programType}"))

            // Programs with an undefined identifier are skipped, so the previous
            // activeProgramInstance and state remain.
            if (program != null && program.identifier != ForeignKey.undefined) {
                updateActiveProgram(program)
            }
        }
    }

    /**
     * Unregisters token from [programStateManager] for the active program
     */
    fun unregisterActiveProgramToken() {
        val programToken = activeProgramToken
        programToken?.unregister {
            deviceIoInstance.privacyLogger.debug(TAG, toPublic("ACTIVE PROGRAM OBSERVER - TOKEN REMOVED"))
        }
        // Cleared so a later registerActiveProgramToken starts with a fresh token. Calling this
        // twice does nothing the second time.
        activeProgramToken = null
    }

    /**
     * Updates the active program in the feature
     *
     * Based on the Signal Processing Control (SPC) feature availability, this feature is updated accordingly.
     * If the SPC feature has no data for the program yet, it is read first and this feature updates itself once data is available
     *
     * Members:
     *  Read Sam Object request: COMFORT_CONTROL
     *  Write Sam Object request: SET_COMFORT_CONTROL_STRENGTH_ACTION
     *
     * @param program The program to be updated with active program instance
     */
    fun updateActiveProgram(program: ProgramInstance?) {
        // If the feature is not supported, do not
        // continue with updating the active program
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            return
        }

        // Stored before the availability decision, so writePersistent and the cache use this
        // program even if the feature ends up NOT_AVAILABLE.
        activeProgramInstance = program

        // Base feature availability (binary state) on whether SPC feature is available
        // and whether the current active program is a manual program.
        if (spcFeature == null ||
            spcFeature?.featureStates?.value == FeatureState.NOT_SUPPORTED
        ) {
            // This is the fallback rule when there is no usable SPC feature: AVAILABLE needs a
            // manual program and every tracked device CONNECTED.
            val isManualProgram = activeProgramInstance?.isManualProgram ?: false
            deviceIoInstance.privacyLogger.debug(
                TAG,
                toPublic("Updating active program to: $activeProgramInstance where isManualProgram is $isManualProgram)")
            )
            // An empty deviceConnectionState leaves this true, so only the manual-program check
            // decides.
            var receivedAvailabilites = true

            for (connectionStateEntry in deviceConnectionState) {
                val value = connectionStateEntry.value
                if(value != DeviceConnectionState.CONNECTED){
                    receivedAvailabilites = false
                    break
                }
            }

            val newFeatureState = if (isManualProgram && receivedAvailabilites) FeatureState.AVAILABLE else FeatureState.NOT_AVAILABLE
            // The state is set before the read so read() passes its state check; the read result
            // is ignored.
            if (newFeatureState == FeatureState.AVAILABLE) {
                featureStates.value = newFeatureState
                // Read feature as soon as it changes to AVAILABLE
                read { }
            } else {
                featureStates.value = newFeatureState
            }

        } else {
            getFeatureSupportBasedOnSPCFeature()
        }
    }

    /**
     * Gets feature support based on the SPC feature support state
     */
    private fun getFeatureSupportBasedOnSPCFeature() {
        val currentProgram = activeProgramInstance
        // A program with an undefined identifier cannot be looked up in the SPC data.
        if (currentProgram == null ||
            currentProgram.identifier == ForeignKey.undefined
        ) {
            featureStates.value = FeatureState.NOT_AVAILABLE
            return
        }

        val spc = spcFeature
        if (spc == null) {
            featureStates.value = FeatureState.NOT_AVAILABLE
            return
        }

        // Check if we have data for this specific program
        val cachedSupportInfo = spc.getAvailabilityTypeForProgram(currentProgram)

        // The cached entry is only a presence check. Availability itself comes from
        // isComfortControlAvailable.
        if (cachedSupportInfo != null) {
            // We have cached data for this program
            val isAvailable = spc.isComfortControlAvailable(currentProgram)
            deviceIoInstance.privacyLogger.debug(
                TAG,
                toPublic("ComfortControl: Using cached SPC data, isAvailable: $isAvailable")
            )
            // As in the fallback path, the state is set before read, so read passes its
            // availability checks and can reach the devices.
            featureStates.value = if (isAvailable) FeatureState.AVAILABLE else FeatureState.NOT_AVAILABLE

            // Read the feature if available
            if (isAvailable) {
                read {
                }
            }
        } else {
            // No cached data, queue the SPC feature to read this program
            deviceIoInstance.privacyLogger.debug(
                TAG,
                toPublic("ComfortControl: No cached SPC data, triggering read")
            )
            // This is asynchronous. The callback uses the captured currentProgram, not
            // activeProgramInstance at callback time, so a later program change can be followed by
            // a state computed for the earlier program.
            spc.read(currentProgram) { result ->
                when (result) {
                    is LDSResult.Success -> {
                        val isAvailable = spc.isComfortControlAvailable(currentProgram)
                        deviceIoInstance.privacyLogger.debug(
                            TAG,
                            toPublic("ComfortControl: SPC read succeeded, isAvailable: $isAvailable")
                        )
                        featureStates.value = if (isAvailable) FeatureState.AVAILABLE else FeatureState.NOT_AVAILABLE
                        // Read the feature if available
                        if (isAvailable) {
                            read {
                            }
                        }
                    }
                    is LDSResult.Failure -> {
                        deviceIoInstance.privacyLogger.debug(
                            TAG,
                            toPublic("ComfortControl: SPC read failed, setting NOT_AVAILABLE")
                        )
                        featureStates.value = FeatureState.NOT_AVAILABLE
                    }
                }
            }
        }
    }

    /**
     * Reads the [COMFORT_CONTROL] object to keep the feature up to date
     *
     * @param completion Called once the read attempt is complete
     * Success(Unit) on success
     * Failure[FEATURE_NOT_SUPPORTED] if relevant objects are not supported
     * Failure[FEATURE_NOT_AVAILABLE] if the feature is currently not available (eg not connected to a device)
     * Failure[Mismatch] if there was a mismatch of responses (eg in a composite read)
     */
    internal fun read(completion: (LDSResult<Unit>) -> Unit) {

        deviceIoInstance.privacyLogger.debug(
            TAG,
            toPublic("Reading ComfortControl - currentActiveProgram = $activeProgramInstance" + "programStateManager's activeProgram = ${programStateManager.activeProgramInstance}")
        )

        // Both state checks come before the cache lookup, so a cached value is never served while
        // the feature is unsupported or unavailable.
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            return completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
        }

        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            return completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
        }

        // Check cache for current program data
        if (activeProgramInstance != null) {
            // On a cache hit, value is refreshed from the cached current value and no device is
            // read. A program that is already cached is never re-read here.
            val cachedValues = noiseValues[activeProgramInstance]
            if (cachedValues != null) {
                deviceIoInstance.privacyLogger.debug(TAG, toPublic("noiseValues map - $noiseValues"))
                value.value = cachedValues.current
                return completion(LDSResult.Success(Unit))
            }
        }

        // Only connected devices are read. distinct drops identical requests produced for several
        // devices.
        val connectedDevices = deviceConnectionState.getConnectedDevices()
        val readRequests = connectedDevices.flatMap { this.filterAndCreateReadSamRequests(it) }.distinct()

        val compositeOperation = CompositeReadOperation(connectedDevices, this, readRequests) { parsedResponses, result ->
            deviceIoInstance.privacyLogger.debug(
                TAG,
                toPublic("""
                    Read operation operationResult: $result 
                    writeRequests: $readRequests
                """.trimIndent()),
                toPrivate(connectedDevices.toString())
            )

            when (result) {
                is OperationResult.SUCCESS -> {
                    // Failed parses are skipped, equal values collapse into one, and the first
                    // remaining value is used. first() throws NoSuchElementException if no
                    // response parsed as Success.
                    val highestValue = parsedResponses.values
                        .filterIsInstance<LDSResult.Success<Double>>()
                        .map { it.result }
                        .toSet()
                        .first()

                    // The value is rounded to two decimals, as in setResult. true stores it as
                    // both the current and the persistent cache value.
                    updateComfortControlObject(highestValue.round(2), true)
                    completion(LDSResult.Success(Unit))
                }

                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.error(TAG, toPublic("Read operation failed: ${result.errors}"), toPrivate(connectedDevices.toString()))
                    // Only the first of possibly several device errors is reported. The rest
                    // appear only in the log above.
                    val error = result.errors.values.first()
                    completion(LDSResult.Failure(error))
                }

                is OperationResult.MISMATCH -> {
                    deviceIoInstance.privacyLogger.error(TAG, toPublic("Read operation failed: Mismatch"), toPrivate(connectedDevices.toString()))
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }
        }

        taggedDispatchQueue.postCompositeReadAfterPreempting(compositeOperation)
    }

    /**
     * Sets the [SET_COMFORT_CONTROL_STRENGTH_ACTION] to a new value.
     *
     * @param value The new comfort control value, between 0.0 and 1.0 inclusive.
     * @param completion Called once the comfort control strength is updated
     * Success(value) on success, where value is the current value of the comfort control object
     * Failure[FEATURE_NOT_SUPPORTED] if relevant objects are not supported
     * Failure[FEATURE_NOT_AVAILABLE] if the feature is currently not available (eg not connected to a device)
     * Failure[VALUE_OUT_OF_BOUNDS] if value is outside of allowed bounds
     * Failure[Mismatch] if there was a mismatch of responses (eg in a composite write)
     */
    private fun writeVolatile(value: Double, completion: (LDSResult<Double>) -> Unit) {
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            return completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
        }
        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            return completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
        }
        // This shortcut runs before the bounds check: a value equal to the current one returns
        // Success without any write. If value.value is null, the shortcut never matches.
        if (value == this.value.value) return completion(LDSResult.Success(value))
        if (value < minimum || value > maximum) {
            return completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.ValueOutOfBounds)))
        }

        // The preview sends only the action object, not the strength table.
        val deviceObjects = mutableListOf<LDSDeviceObject>()

        // Set comfort Control Strength
        val q07value = Q0_7(value)
        val absoluteStrength = AbsoluteStrength(q07value)
        val setComfortControlStrengthAction = SetComfortControlStrengthActionDeviceObject(absoluteStrength)
        deviceObjects.add(LDSSingularDeviceObject(setComfortControlStrengthAction))

        // Requests are built for every device in the set, not only the connected ones as in read.
        val writeRequests: List<SamWriteObjectRequest> = devices.flatMap { device ->
            this.filterAndCreateWriteSamRequests(device, deviceObjects)
        }.distinct()

        val compositeOperation = CompositeWriteOperation(devices, writeRequests) { result, operationResult ->
            deviceIoInstance.privacyLogger.debug(
                TAG,
                toPublic("""
                    Write operation writeResult: $result 
                    writeRequests: $writeRequests
                    """.trimIndent()),
                toPrivate(devices.toString())
            )

            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    // Set here as well because updateComfortControlObject returns early when there
                    // is no active program. A preview still updates value without an active
                    // program.
                    this.value.value = value.round(2)
                    // false keeps the cached persistent value. Example: cache {current 0.3,
                    // persistent 0.3}, preview 0.5 gives {0.5, 0.3}, and a later set 0.5 gives
                    // {0.5, 0.5}.
                    updateComfortControlObject(value.round(2), false)
                    completion(LDSResult.Success(value))
                }

                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.error(
                        TAG,
                        toPublic("Write operation failed: ${operationResult.errors}"),
                        toPrivate(devices.toString())
                    )
                    completion(LDSResult.Failure(operationResult.errors.values.first()))
                }

                is OperationResult.MISMATCH -> {
                    deviceIoInstance.privacyLogger.error(
                        TAG,
                        toPublic("Write operation failed: $operationResult"),
                        toPrivate(devices.toString())
                    )
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }
        }

        deviceIoInstance.privacyLogger.debug(TAG, toPublic("Noise_reduction - Posting write operation to dispatch queue"))
        taggedDispatchQueue.postCompositeWriteAfterPreempting(compositeOperation)
    }

    /**
     * Sets the [SET_COMFORT_CONTROL_STRENGTH_ACTION] and [COMFORT_CONTROL_STRENGTH_TABLE] to the same value.
     *
     * @param value The new comfort control value, between 0.0 and 1.0 inclusive.
     * @param completion Called once the comfort control strength is updated and persisted
     * Success(value) on success, where value is the current value of the comfort control object
     * Failure[FEATURE_NOT_SUPPORTED] if relevant objects are not supported
     * Failure[FEATURE_NOT_AVAILABLE] if the feature is currently not available (eg not connected to a device)
     * Failure[VALUE_OUT_OF_BOUNDS] if value is outside of allowed bounds
     * Failure[Mismatch] if there was a mismatch of responses (eg in a composite write)
     */
    private fun writePersistent(value: Double, completion: (LDSResult<Double>) -> Unit) {
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            return completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
        }
        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            return completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
        }
        // Same order as in writeVolatile: the equality shortcut comes before the bounds and
        // active-program checks.
        if (value == this.value.value &&
            value == activeProgramInstance?.let { noiseValues[it] }?.persistent
        ) return completion(LDSResult.Success(value))
        if (value < minimum || value > maximum) {
            return completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.ValueOutOfBounds)))
        }

        val deviceObjects = mutableListOf<LDSDeviceObject>()

        // Set comfort control level
        val q07value = Q0_7(value)
        val absoluteStrength = AbsoluteStrength(q07value)
        val setComfortControlStrengthDeviceObject = SetComfortControlStrengthActionDeviceObject(absoluteStrength)
        deviceObjects.add(LDSSingularDeviceObject(setComfortControlStrengthDeviceObject))

        // Set comfort level table
        val activeProgramInstance =
            activeProgramInstance ?: return completion(LDSResult.Failure(LDSError.GeneralError("Active program not found")))
        val activeProgramScenarioKey =
            activeProgramInstance.scenarioKey ?: return completion(LDSResult.Failure(LDSError.GeneralError("Active program ScenarioKey not found")))
        deviceIoInstance.privacyLogger.debug(
            TAG + " + writePersistent",
            toPublic("Active Program ${this.activeProgramInstance} - Scenario Key $activeProgramScenarioKey")
        )
        // A one-entry array at the scenario key index, reusing the same AbsoluteStrength so the
        // action and the table row always carry the same value.
        val absoluteStrengths = Array(1) { absoluteStrength }
        val comfortControlStrengthTableDeviceObject =
            ComfortControlStrengthTableDeviceObject(absoluteStrengths, activeProgramScenarioKey.value)
        deviceObjects.add(LDSArrayDeviceObject(comfortControlStrengthTableDeviceObject, activeProgramScenarioKey.value, 1))

        // The action and the table are written as one transaction per device, so the persisted row
        // and the live strength are sent together.
        val writeRequests: List<SamWriteObjectRequest> = devices.flatMap { device ->
            this.filterAndCreateTransactionalWriteSamRequests(device, deviceObjects)
        }.distinct()

        val compositeOperation = CompositeWriteOperation(devices, writeRequests) { result, operationResult ->
            deviceIoInstance.privacyLogger.debug(
                TAG,
                toPublic("""
                    Write operation operationResult: $operationResult 
                    writeRequests: $writeRequests
                """.trimIndent()),
                toPrivate(devices.toString())
            )

            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    // value is not set directly here. updateComfortControlObject sets it, but only
                    // when an active program exists.
                    updateComfortControlObject(value.round(2), true)
                    completion(LDSResult.Success(value))
                }

                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.error(
                        TAG,
                        toPublic("Write operation failed: ${operationResult.errors}"),
                        toPrivate(devices.toString())
                    )
                    completion(LDSResult.Failure(operationResult.errors.values.first()))
                }

                is OperationResult.MISMATCH -> {
                    deviceIoInstance.privacyLogger.debug(TAG, toPublic("Noise_reduction - Write result - MISMATCH"))

                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }
        }

        // Operation is posted to the device queue
        taggedDispatchQueue.postCompositeWriteAfterPreempting(compositeOperation)
    }

    /**
     * Update value for the given device
     *
     * @param device The device to update
     * @param result Result of operation with either Success with the comfort control level or Failure
     */
    override fun setResult(device: LDSDevice, result: LDSResult<Double>) {
        super.setResult(device, result)

        // A failure leaves value unchanged.
        if (result is LDSResult.Success) {
            // Store the comfort control level rounded to 2 digits
            value.value = result.result.round(2)
        }
    }

    /**
     * Helper function to update the cache of comfort control levels.
     *
     * @param newValue: The new value set, between 0.0 and 1.0 inclusive.
     * @param isPersistent: Whether the new value is persistent. If true the persistent value is updated as well.
     */
    private fun updateComfortControlObject(newValue: Double, isPersistent: Boolean) {
        deviceIoInstance.privacyLogger.debug("$TAG  updateComfortControlObject", toPublic("Current values: $"))

        // Without an active program there is no cache entry to update
        if (activeProgramInstance == null) {
            deviceIoInstance.privacyLogger.debug(TAG, toPublic("activeProgramInstance is $activeProgramInstance. Not updating comfort control"))

            return
        }

        // The map is copied and then replaced rather than mutated, because noiseValues holds a
        // read-only map and readers keep a consistent snapshot.
        val cachedValues = noiseValues.toMutableMap()

        // Update current value
        if (cachedValues[activeProgramInstance!!] == null) {
            deviceIoInstance.privacyLogger.debug(TAG, toPublic("Cached comfort control values does not contain program. Adding to cache"))
            // A new entry uses newValue for both fields, even for a volatile write. A first
            // preview on a program is therefore cached as persistent too.
            cachedValues[activeProgramInstance!!] = SliderValuesObject(newValue, newValue)
        } else {
            deviceIoInstance.privacyLogger.debug(TAG, toPublic("Cached comfort control values contain program. Updating the cached values"))
            val currentLevelPersist = cachedValues[activeProgramInstance!!]!!.persistent
            val newLevelValue = if (isPersistent) newValue else currentLevelPersist

            cachedValues[activeProgramInstance!!] = SliderValuesObject(newValue, newLevelValue)
        }

        noiseValues = cachedValues
        value.value = newValue

        noiseValues.mapKeys { it.key.programType }.forEach { (key, value) ->
            deviceIoInstance.privacyLogger.debug("ComfortControlFeature:", toPublic("$key -> $value"))
        }
    }
}
