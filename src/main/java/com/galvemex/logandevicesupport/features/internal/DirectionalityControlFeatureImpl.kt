/*
 * Exposes a directionality control strength between 0.0 and 1.0 for a set of devices. It reads the
 * strength through SAM objects and writes it either as a temporary preview or as a persistent
 * value stored per scenario. Availability lives in featureStates: device connection chooses
 * between NOT_SUPPORTED and NOT_AVAILABLE, and updateActiveProgram raises it to AVAILABLE only for
 * an enabled manual program while all tracked devices are connected. Reads and writes check that
 * state, post composite operations over the connected devices to the tagged dispatch queue, and
 * feed their results into updateDirectionalityObject, which caches values per program instance and
 * publishes the current one. The config table must be parsed before isEnabled can report true.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.AbsoluteStrength
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DirectionalityControlConfigTableDeviceObject
import com.galvemex.communicationtypes.generated.DirectionalityControlStrengthTableDeviceObject
import com.galvemex.communicationtypes.generated.DirectionalityControlType
import com.galvemex.communicationtypes.generated.DirectionalityControlTypeBox
import com.galvemex.communicationtypes.generated.SetDirectionalityControlStrengthActionDeviceObject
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
import com.galvemex.logandevicesupport.features.interfaces.DirectionalityControlFeature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.samobjectutils.LDSArrayDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.services.model.SliderValuesObject
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.createReadSamObjectRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateTransactionalWriteSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.simplesam.filterDeviceObjectIds
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.ObserverToken
import com.galvemex.logandevicesupport.utilities.toPrivate
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateManager
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateProvider
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeReadOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeWriteOperation

/**
 * Both the feature base class and SamWriteable are parameterised with LDSResult<Double>, the type
 * parseObjectResponse returns for each device's read.
 */
internal class DirectionalityControlFeatureImpl(devices: Set<LDSDevice>) :
    SideIndependentFeatureImpl<LDSResult<Double>>(devices), DirectionalityControlFeature,
    SamWriteable<LDSResult<Double>> {

    /**
     * Source of the active program instance, read in onDeviceConnected and
     * parseConfigTableResponse and observed through registerActiveProgramToken.
     */
    private val programStateManager: ProgramStateManager = ProgramStateProvider.getProgramStateManager(devices)
    /**
     * Starts as NOT_SUPPORTED, so every read and write fails until a device connects and passes
     * the support check in onDeviceConnected.
     */
    override val featureStates: Observable<FeatureState> = Observable(FeatureState.NOT_SUPPORTED)
    override val dependentOnActiveProgram: Boolean = true
    /**
     * Cache per program instance of the latest value and the last persistently written value.
     * updateDirectionalityObject replaces it as a whole instead of mutating it, and read() answers
     * from it without any device traffic when the active program has an entry.
     */
    private var directionalityValues: Map<ProgramInstance, SliderValuesObject<Double>> = mapOf()
    /**
     * READ groups the strength object with the config table so one read returns both, which
     * parseObjectResponse depends on; WRITE groups the action with the per-scenario strength
     * table. onDeviceConnected passes this whole map to supportsFeature, so any device that check
     * rejects makes the feature NOT_SUPPORTED.
     */
    override val samObjectIds: MutableMap<SamObjectType, Set<Set<DeviceObjectId>>> = mutableMapOf(
        SamObjectType.READ to setOf(setOf(DeviceObjectId.DIRECTIONALITY_CONTROL, DeviceObjectId.DIRECTIONALITY_CONTROL_CONFIG_TABLE)),
        SamObjectType.WRITE to setOf(setOf(DeviceObjectId.SET_DIRECTIONALITY_CONTROL_STRENGTH_ACTION, DeviceObjectId.DIRECTIONALITY_CONTROL_STRENGTH_TABLE))
    )
    /**
     * Inclusive bounds checked by both writes: 0.0 and 1.0 pass, while 1.01 fails with
     * ValueOutOfBounds.
     */
    override val maximum: Double = 1.0
    override val minimum: Double = 0.0
    /**
     * Published strength. Starts as null, and every assignment in this class stores a value
     * already rounded to two decimals.
     */
    override val value = Observable(initialValue = null as Double?)
    /**
     * Indexed by isEnabled. While it is null, isEnabled returns false, so the feature cannot
     * become AVAILABLE.
     */
    private var directionalityControlConfigTable: DirectionalityControlConfigTableDeviceObject? = null
    /**
     * Kept so unregisterActiveProgramToken can remove the observer; null when none is registered.
     */
    private var activeProgramToken: ObserverToken? = null

    override fun createReadObjectRequest(device: LDSDevice) = this.filterAndCreateReadSamRequests(device)
    override fun createWriteObjectRequest(device: LDSDevice, objectArray: List<LDSDeviceObject>) = filterAndCreateWriteSamRequests(device, objectArray)

    /**
     * Builds read requests for the config table alone, filtered through the same device info
     * provider as the other requests.
     */
    internal fun createDirectionalityConfigTableReadRequest(device: LDSDevice): List<SamReadObjectRequest> {
        val requestedSamObjects = filterDeviceObjectIds(device, setOf(setOf(DeviceObjectId.DIRECTIONALITY_CONTROL_CONFIG_TABLE)), deviceIoInstance.infoProvider)
        return createReadSamObjectRequests(requestedSamObjects, device, deviceIoInstance.infoProvider)
    }

    /**
     * A failure reason returns before the stored table is touched. A response without the config
     * table is treated as an empty payload, and whatever deserializes from it replaces the stored
     * table. The active program is then re-evaluated, because availability depends on the table
     * and may now switch to AVAILABLE and trigger a read.
     */
    internal fun parseConfigTableResponse(response: ReadSamObjectResult): LDSResult<Unit> {
        response.failureReason?.let {
            return LDSResult.Failure(it)
        }
        val payload = response.responses.firstOrNull {
            it.objectId == DeviceObjectId.DIRECTIONALITY_CONTROL_CONFIG_TABLE.value
        }?.payload?.toTypedArray() ?: arrayOf()
        val directionalityControlConfig = DirectionalityControlTypeBox.deserializeArrayFrom(payload, payload.size)
        directionalityControlConfigTable = DirectionalityControlConfigTableDeviceObject(directionalityControlConfig)
        updateActiveProgram(programStateManager.activeProgramInstance.value)
        return LDSResult.Success(Unit)
    }

    /**
     * The config table is refreshed first, even when the strength object later turns out to be
     * missing, but availability is not re-evaluated here as it is in parseConfigTableResponse. The
     * strength object is required, and without it the result is SamObjectNotFoundInReadResult. The
     * returned Double is strength.value as deserialized; rounding happens later in setResult and
     * read.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<Double> {
        response.failureReason?.let {
            return LDSResult.Failure(it)
        }

        // Match config table and update directionalityControlConfigTable
        val configTablePayload = response.responses.firstOrNull {
            it.objectId == DeviceObjectId.DIRECTIONALITY_CONTROL_CONFIG_TABLE.value
        }?.payload?.toTypedArray() ?: arrayOf()
        val directionalityControlConfig = DirectionalityControlTypeBox.deserializeArrayFrom(configTablePayload, configTablePayload.size)
        directionalityControlConfigTable = DirectionalityControlConfigTableDeviceObject(directionalityControlConfig)

        // Match DIRECTIONALITY_CONTROL object
        val payload = response.responses.firstOrNull {
            it.objectId == DeviceObjectId.DIRECTIONALITY_CONTROL.value
        }?.payload?.toTypedArray()
            ?: return LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))

        val directionalityStrength = AbsoluteStrength.deserializeFrom(payload)
        return LDSResult.Success(result = directionalityStrength.strength.value)
    }

    /**
     * Records the connection, then checks every device of the feature, not only the one that
     * connected, and a single unsupported device makes the whole feature NOT_SUPPORTED. Otherwise
     * the state drops to NOT_AVAILABLE, and an active program with a defined identifier lets
     * updateActiveProgram raise it again.
     */
    override fun onDeviceConnected(device: LDSDevice) {
        deviceConnectionState[device] = DeviceConnectionState.CONNECTED
        // The loop variable shadows the parameter, so the check covers all devices.
        for (device in devices) {
            if (!deviceIoInstance.supportsFeature(device, samObjectIds)) {
                featureStates.value = FeatureState.NOT_SUPPORTED
                return
            }
        }
        featureStates.value = FeatureState.NOT_AVAILABLE

        programStateManager.activeProgramInstance.value?.identifier?.let {
            if (it != ForeignKey.undefined) updateActiveProgram(programStateManager.activeProgramInstance.value)
        }
    }

    /**
     * NOT_SUPPORTED is kept so a disconnect cannot turn an unsupported feature into an unavailable
     * one; any other state becomes NOT_AVAILABLE.
     */
    override fun onDeviceDisconnected(device: LDSDevice) {
        super.onDeviceDisconnected(device)
        if (featureStates.value != FeatureState.NOT_SUPPORTED) featureStates.value = FeatureState.NOT_AVAILABLE
    }

    /**
     * Uses the key's value as an index into the config table content and reports true only when
     * that entry's type is not NONE. An undefined key, a table that is not yet loaded, or an index
     * past the end all give false.
     */
    fun isEnabled(activeScenarioContextForeignKey: ForeignKey): Boolean {
        if (activeScenarioContextForeignKey == ForeignKey.undefined) return false

        return try {
            directionalityControlConfigTable?.let {
                deviceIoInstance.privacyLogger.debug(TAG, "Directionality Config Table - ${it.content}".toPublic())
                val directionalityConfig = it.content[activeScenarioContextForeignKey.value]
                // This return leaves isEnabled directly, not only the let block.
                return directionalityConfig.directionalityControlType != DirectionalityControlType.NONE
            } ?: false
        } catch (exception: IndexOutOfBoundsException) {
            false
        }

    }

    /**
     * Persistent write: the value is applied and also stored in the strength table for the active
     * program's scenario.
     */
    override fun set(activeProgram: Program?, value: Double, completion: (LDSResult<Double>) -> Unit) =
            this.writePersistent(value, completion)

    /**
     * Temporary write of the action object only; the cached persistent value is left unchanged.
     */
    override fun preview(value: Double, completion: (LDSResult<Double>) -> Unit) =
            writeVolatile(value, completion)

    /**
     * Each non-null instance with a defined identifier re-runs updateActiveProgram. Null or
     * undefined instances are only logged, so the state and the active program stay as they were.
     * Registering again without unregistering first overwrites the reference to the earlier token.
     */
    fun registerActiveProgramToken() {
        activeProgramToken = programStateManager.activeProgramInstance.register(true) {
            deviceIoInstance.privacyLogger.debug("DirectionalityControlFeature: ", "Received program change: ${it?.programType}".toPublic())
            it?.let { instance ->
                if (instance.identifier != ForeignKey.undefined) updateActiveProgram(it)
            }
        }
    }

    /**
     * Does nothing to the observer when no token is held, and clears the field in both cases.
     */
    fun unregisterActiveProgramToken() {
        activeProgramToken?.unregister {
            deviceIoInstance.privacyLogger.debug(TAG, "ACTIVE PROGRAM OBSERVER - TOKEN REMOVED".toPublic())
        }
        activeProgramToken = null
    }

    /**
     * Fails at once unless the state is AVAILABLE. A cached entry for the active program answers
     * the read: its current value is published and completion succeeds with no device traffic.
     * Otherwise the strength and config table are read from every connected device, and the result
     * is stored as both the current and the persistent value for the program.
     */
    internal fun read(completion: (LDSResult<Unit>) -> Unit) {
        deviceIoInstance.privacyLogger.debug(TAG, ("Reading DirectionControl - currentActiveProgram = $activeProgramInstance" +
                "programStateManager's activeProgram = ${programStateManager.activeProgramInstance}").toPublic())

        when (featureStates.value) {
            FeatureState.NOT_SUPPORTED -> {
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
                return
            }
            FeatureState.NOT_AVAILABLE -> {
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
                return
            }
            FeatureState.AVAILABLE -> {
                //NOOP
            }
        }

        activeProgramInstance?.let { program ->
            directionalityValues[program]?.let { programValues ->
                deviceIoInstance.privacyLogger.debug(TAG, "DIRECTIONALITY VALUES MAP - $directionalityValues".toPublic())
                value.value = programValues.current
                completion(LDSResult.Success(Unit))
                return
            }
        }

        val connectedDevices = deviceConnectionState.getConnectedDevices()
        // distinct() removes duplicate requests from the flattened per-device lists.
        val readRequests : List<SamReadObjectRequest> = connectedDevices.map { this.filterAndCreateReadSamRequests(it) }.flatten().distinct()
        val compositeReadOperation = CompositeReadOperation(
                connectedDevices,
                this,
                readRequests
        ) { result: Map<LDSDevice, LDSResult<Double>>, operationResult: OperationResult ->
            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    // Collecting into a set merges equal values from several devices. Two devices
                    // reporting 0.503 give {0.503}, which is stored as 0.5.
                    val resultList = result.values.filterIsInstance<LDSResult.Success<Double>>().map { it.result }.toSet()
                    updateDirectionalityObject(value = resultList.first().round(2), isPersistent = true)
                    completion(LDSResult.Success(Unit))
                }
                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.debug(TAG, "DIRECTIONALITY - READ FAILURE - ERRORS LIST - ${operationResult.errors} ".toPublic())
                    // Only the first error in the errors map is passed to completion.
                    completion(LDSResult.Failure(operationResult.errors.values.first()))
                }
                is OperationResult.MISMATCH -> {
                    deviceIoInstance.privacyLogger.debug(TAG, "DIRECTIONALITY - READ FAILURE - MISMATCH".toPublic())
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }
        }
        taggedDispatchQueue.postCompositeReadAfterPreempting(compositeReadOperation)
    }

    /**
     * The range is checked only in the AVAILABLE branch because the other states return earlier. A
     * value that rounds to the published one completes without writing: with 0.5 published, 0.504
     * rounds to 0.5 and succeeds at once, although completion reports the unrounded 0.504. Only
     * the action object is sent, through plain write requests, and success stores the rounded
     * value as current while keeping the cached persistent one.
     */
    @Suppress("ComplexCondition")
    private fun writeVolatile(newValue: Double, completion: (LDSResult<Double>) -> Unit) {
        when (featureStates.value) {
            FeatureState.NOT_SUPPORTED -> {
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
                return
            }
            FeatureState.NOT_AVAILABLE -> {
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
                return
            }
            FeatureState.AVAILABLE -> {
                if (newValue < minimum || newValue > maximum) {
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.ValueOutOfBounds)))
                    return
                }
            }
        }

        if (newValue.round(2) == this.value.value) {
            completion(LDSResult.Success(newValue))
            return
        }

        val objects = mutableListOf<LDSDeviceObject>()
        val directionalityControlStrength = SetDirectionalityControlStrengthActionDeviceObject(
                AbsoluteStrength(
                        strength = Q0_7(newValue))
        )
        objects.add(LDSSingularDeviceObject(directionalityControlStrength))

        val connectedDevices = deviceConnectionState.getConnectedDevices()
        val writeRequests = connectedDevices.map { filterAndCreateWriteSamRequests(it, objects) }.flatten().distinct()
        val compositeWriteOperation = CompositeWriteOperation(
                connectedDevices,
                writeRequests
        ) { result: Map<LDSDevice, LDSResult<Unit>>, operationResult: OperationResult ->
            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    deviceIoInstance.privacyLogger.debug(TAG, "DIRECTIONALITY WRITE RESULT SUCCESS - ${newValue.round(2)})".toPublic())
                    updateDirectionalityObject(value = newValue.round(2), isPersistent = false)
                    completion(LDSResult.Success(newValue))
                }
                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.debug(TAG, "DIRECTIONALITY WRITE RESULT FAILURE".toPublic())
                    completion(LDSResult.Failure(operationResult.errors.values.first()))
                }
                is OperationResult.MISMATCH -> {
                    deviceIoInstance.privacyLogger.debug(TAG, "DIRECTIONALITY WRITE RESULT MISMATCH".toPublic())
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }
        }

        deviceIoInstance.privacyLogger.debug(TAG, "POSTING WRITE OPERATION TO DISPATCH QUEUE".toPublic())
        taggedDispatchQueue.postCompositeWriteAfterPreempting(compositeWriteOperation)
    }

    /**
     * Skips the write only when the value equals both the published value and the cached
     * persistent value for the active program. With no cache entry, the persistent side is null,
     * so the write goes ahead. Unlike writeVolatile, this comparison uses the unrounded value, so
     * 0.504 against a published 0.5 is written. An active program and its scenarioKey are
     * required, or the call fails with a GeneralError.
     */
    @Suppress("ComplexCondition")
    private fun writePersistent(value: Double, completion: (LDSResult<Double>) -> Unit) {
        when (featureStates.value) {
            FeatureState.NOT_SUPPORTED -> {
                deviceIoInstance.privacyLogger.debug(TAG + " + writePersistent", "FeatureState.NOT_SUPPORTED".toPublic())
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
                return
            }
            FeatureState.NOT_AVAILABLE -> {
                deviceIoInstance.privacyLogger.debug(TAG + " + writePersistent", "FeatureState.NOT_AVAILABLE".toPublic())
                completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
                return
            }
            FeatureState.AVAILABLE -> {
                if (value == this.value.value && value == directionalityValues[activeProgramInstance]?.persistent) {
                    completion(LDSResult.Success(value))
                    return
                }
                if (value < minimum || value > maximum) {
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.ValueOutOfBounds)))
                    return
                }
            }
        }

        // The action object and the strength table entry built below go into one list and are sent
        // together through transactional write requests.
        val objects = mutableListOf<LDSDeviceObject>()
        val directionalityControlStrength = AbsoluteStrength(strength = Q0_7(value))
        objects.add(LDSSingularDeviceObject(SetDirectionalityControlStrengthActionDeviceObject(directionalityControlStrength)))

        val activeProgram = activeProgramInstance
        if (activeProgram == null) {
            completion(LDSResult.Failure(error = LDSError.GeneralError("Active program not found")))
            return
        }

        val scenarioKey = activeProgram.scenarioKey
        if (scenarioKey == null) {
            completion(LDSResult.Failure(error = LDSError.GeneralError("Active program ScenarioKey not found")))
            return
        }

        deviceIoInstance.privacyLogger.debug(TAG + " + writePersistent", "Active Program - $activeProgramInstance - Scenario Key $scenarioKey".toPublic())

        // The one-element strength table gets the scenario key's value both in the table and in
        // its array wrapper. The write is therefore tied to the program's scenarioKey, not to the
        // identifier isEnabled uses.
        val directionalityStrengthTable = DirectionalityControlStrengthTableDeviceObject(arrayOf(directionalityControlStrength), scenarioKey.value)
        objects.add(LDSArrayDeviceObject(directionalityStrengthTable, scenarioKey.value, 1))

        val connectedDevices = deviceConnectionState.getConnectedDevices()
        val transactionalWriteRequests = connectedDevices.map {
            filterAndCreateTransactionalWriteSamRequests(it, objects)
        }.flatten().distinct()

        val compositeWriteOperation = CompositeWriteOperation(
                connectedDevices,
                transactionalWriteRequests
        ) { _: Map<LDSDevice, LDSResult<Unit>>, operationResult: OperationResult ->
            deviceIoInstance.privacyLogger.debug(TAG, """
                    Write operation operationResult: $operationResult 
                    writeRequests: $transactionalWriteRequests
                """.trimIndent().toPublic(), connectedDevices.toString().toPrivate())
            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    // Stores the rounded value as both current and persistent, so set(0.5)
                    // followed by set(0.5) writes only once.
                    updateDirectionalityObject(value = value.round(2), isPersistent = true)
                    completion(LDSResult.Success(value))
                }
                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.error(TAG, "Write operation failed: ${operationResult.errors}".toPublic(),
                            connectedDevices.toString().toPrivate())
                    completion(LDSResult.Failure(operationResult.errors.values.first()))
                }
                is OperationResult.MISMATCH -> {
                    deviceIoInstance.privacyLogger.error(TAG, "Write operation failed: $operationResult".toPublic(), connectedDevices.toString().toPrivate())
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }
        }
        taggedDispatchQueue.postCompositeWriteAfterPreempting(compositeWriteOperation)
    }

    /**
     * After the base class records the result, a success also publishes the value rounded to two
     * decimals; failures leave the published value unchanged.
     */
    override fun setResult(device: LDSDevice, result: LDSResult<Double>) {
        super.setResult(device, result)
        if (result is LDSResult.Success) this.value.value = result.result.round(2)
    }

    /**
     * Returns early while NOT_SUPPORTED, so the instance is not even recorded in that state.
     * Otherwise the instance is stored and the new state is computed. AVAILABLE needs a manual
     * program, every tracked device CONNECTED and isEnabled true for the program's identifier;
     * anything else, including a null instance, gives NOT_AVAILABLE.
     */
    fun updateActiveProgram(programInstance: ProgramInstance?) {
        if (featureStates.value == FeatureState.NOT_SUPPORTED) return

        activeProgramInstance = programInstance

        val isManualProgramInstance = activeProgramInstance?.isManualProgram ?: false
        // all() on an empty map is true, so this check passes when no connections are tracked.
        val isConnected = deviceConnectionState.values.all { it == DeviceConnectionState.CONNECTED }
        val state = if (isManualProgramInstance && isConnected) {
            if (isEnabled(activeProgramInstance?.identifier ?: ForeignKey.undefined)) {
                FeatureState.AVAILABLE
            } else {
                FeatureState.NOT_AVAILABLE
            }
        } else {
            FeatureState.NOT_AVAILABLE
        }

        if (state == FeatureState.AVAILABLE) {
            // The state is set to AVAILABLE before the read so read() passes its state check. The
            // completion ignores the read's result, so the state stays AVAILABLE even when the
            // read fails.
            featureStates.value = state
            read { } // Read here so the strength is loaded for the newly available program.
        } else {
            featureStates.value = state
        }
    }

    /**
     * Ignored when there is no active program. The cache is copied, changed and assigned back as a
     * new map. A new entry is built as SliderValuesObject(value, value); an existing one gets
     * value first and keeps its old persistent value unless isPersistent is true. For example,
     * cached (0.3, 0.3) becomes (0.6, 0.3) after a preview of 0.6, then (0.6, 0.6) after a
     * persistent write of 0.6. The value is then published.
     */
    private fun updateDirectionalityObject(value: Double, isPersistent: Boolean) {
        deviceIoInstance.privacyLogger.debug("$TAG updateDirectionalityObject", "Current values: $".toPublic())
        if (activeProgramInstance == null) {
            deviceIoInstance.privacyLogger.debug(TAG, "activeProgramInstance is $activeProgramInstance. Not updating directionality".toPublic())
            return
        }
        val newMap = directionalityValues.toMutableMap()
        var valuesObject = newMap[activeProgramInstance]
        if(valuesObject == null) {
            deviceIoInstance.privacyLogger.debug(TAG, "Cached directionality values does not contain program. Adding to cache".toPublic())
            valuesObject = SliderValuesObject(value, value)
            newMap[activeProgramInstance!!] = valuesObject

        } else {
            deviceIoInstance.privacyLogger.debug(TAG, "Cached directionality values contain program. Updating the cached values".toPublic())
            valuesObject = SliderValuesObject(value, if (isPersistent) value else valuesObject.persistent)
            newMap[activeProgramInstance!!] = valuesObject
        }
        directionalityValues = newMap
        this.value.value = value

        // Re-keys the cache by program type for logging only. Instances that share a type collapse
        // into one line, and the later entry wins.
        val mappedMap = mutableMapOf<ProgramType, SliderValuesObject<Double>>()
        directionalityValues.forEach {
            mappedMap[it.key.programType] = it.value
        }

        mappedMap.forEach {
            deviceIoInstance.privacyLogger.debug("DirectionalityFeature:", "${it.key} -> ${it.value}".toPublic())
        }
    }
}
