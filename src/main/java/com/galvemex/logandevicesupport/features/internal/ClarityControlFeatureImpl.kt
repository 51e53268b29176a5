/*
 * Manages one strength value in the range 0.0 to 1.0 for a set of devices, gated by an observable
 * feature state. Device connects, disconnects and active program changes from programStateManager
 * feed updateActiveProgram, which decides the state either from the manual-program rule or from
 * spcFeature when that is set and supported. read answers from the per-program speechValues cache,
 * or posts a composite device read whose result is rounded and cached. preview sends only the
 * action object, while set also sends a one-entry strength table keyed by the program's scenario
 * key. Every successful read or write goes through updateClarityControlObject, which refreshes the
 * cache and publishes value; reads and writes fail unless featureStates is AVAILABLE.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.AbsoluteStrength
import com.galvemex.communicationtypes.generated.ClarityControlStrengthTableDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.SetClarityControlStrengthActionDeviceObject
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.Q0_7
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.ClarityControlFeature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.samobjectutils.LDSArrayDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectResponse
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
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateProvider
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeReadOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeWriteOperation
import com.galvemex.logandevicesupport.utilities.toPrivate
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.getConnectedDevices
import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.getTAG
import com.galvemex.logandevicesupport.round

/** Clarity Control feature
 *  AKA Speech Enhancement
 */
internal class ClarityControlFeatureImpl(
    devices: Set<LDSDevice>
) : SideIndependentFeatureImpl<LDSResult<Double>>(
    devices
),
    ClarityControlFeature,
    SamWriteable<LDSResult<Double>> {

    /**
     * Source of the active program: it is read once in onDeviceConnected and observed through
     * registerActiveProgramToken.
     */
    private val programStateManager = ProgramStateProvider.getProgramStateManager(devices)
    /**
     * Starts as NOT_SUPPORTED, moves to NOT_AVAILABLE in onDeviceConnected once every device
     * supports samObjectIds, and becomes AVAILABLE only in updateActiveProgram or
     * getFeatureSupportBasedOnSPCFeature.
     */
    override val featureStates: Observable<FeatureState> = Observable(FeatureState.NOT_SUPPORTED)
    override val dependentOnActiveProgram: Boolean = true
    override val minimum : Double = 0.0
    override val maximum : Double = 1.0
    /**
     * Stays null until the first successful read, write or setResult; each of those paths stores a
     * value that has passed through round(2).
     */
    override val value: Observable<Double?> = Observable(initialValue = null)
    /**
     * Per-program cache: current is the last value shown or previewed, and persistent is the last
     * value read or persistently written. updateClarityControlObject replaces it with a new map
     * instead of changing it in place.
     */
    private var speechValues : Map<ProgramInstance, SliderValuesObject<Double>> = mapOf()
    /**
     * Holds one read group and one write group; supportsFeature checks these groups per device,
     * and the write group needs both the action object and the strength table.
     */
    override val samObjectIds: Map<SamObjectType, Set<Set<DeviceObjectId>>> = mutableMapOf(
        Pair(SamObjectType.READ, setOf(setOf(DeviceObjectId.CLARITY_CONTROL))),
        Pair(SamObjectType.WRITE, setOf(setOf(DeviceObjectId.SET_CLARITY_CONTROL_STRENGTH_ACTION,
            DeviceObjectId.CLARITY_CONTROL_STRENGTH_TABLE)))
    )
    /**
     * Set only by updateActiveProgram; while it is null, writePersistent fails with a GeneralError
     * and updateClarityControlObject neither caches nor publishes.
     */
    override var activeProgramInstance: ProgramInstance? = null
    private var activeProgramToken : ObserverToken? = null

    /**
     * When this is set and not NOT_SUPPORTED, availability is taken from it instead of from the
     * manual-program rule.
     */
    internal var spcFeature: SignalProcessingControlAvailabilityFeatureImpl? = null

    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return this.filterAndCreateReadSamRequests(device)
    }

    override fun createWriteObjectRequest(device: LDSDevice, objectArray: List<LDSDeviceObject>): List<SamWriteObjectRequest> {
        return this.filterAndCreateWriteSamRequests(device, objectArray)
    }

    /**
     * Checks every device in this.devices, not only the one that just connected, before the state
     * may leave NOT_SUPPORTED. It then re-evaluates the state only if the program manager already
     * knows a defined active program.
     */
    override fun onDeviceConnected(device: LDSDevice) {
        this.deviceConnectionState[device] = DeviceConnectionState.CONNECTED

        // A single device without the required objects leaves the whole feature NOT_SUPPORTED, and
        // updateActiveProgram, read and both writes then return early.
        val anyRelevantObjectIsMissing = this.devices.any { !getDeviceIoInstance().supportsFeature(it, this.samObjectIds) }
        if (anyRelevantObjectIsMissing) {
            featureStates.value = FeatureState.NOT_SUPPORTED
            return
        }
        // Published before the program check, so without a known program the feature counts as
        // supported but unusable.
        featureStates.value = FeatureState.NOT_AVAILABLE
        val activeProgramIdentifier = this.programStateManager.activeProgramInstance.value?.identifier
        if (activeProgramIdentifier == null || activeProgramIdentifier == ForeignKey.undefined) {
            return // there is no active program known yet
        }

        this.updateActiveProgram(this.programStateManager.activeProgramInstance.value)
    }

    /**
     * NOT_SUPPORTED is kept; any other state drops to NOT_AVAILABLE even if other devices stay
     * connected, while speechValues is kept.
     */
    override fun onDeviceDisconnected(device: LDSDevice) {
        super.onDeviceDisconnected(device)
        if (featureStates.value != FeatureState.NOT_SUPPORTED) {
            this.featureStates.value = FeatureState.NOT_AVAILABLE
        }
    }

    /**
     * A failureReason on the whole result wins over any payload. Otherwise the CLARITY_CONTROL
     * response is matched by its raw id value and decoded as AbsoluteStrength, and the value is
     * left unrounded here because read and setResult round it.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<Double> {
        if (response.failureReason != null) {
            return LDSResult.Failure(error = response.failureReason)
        }
        val response: SamObjectResponse = response.responses.find { objectResponse: SamObjectResponse -> objectResponse.objectId == DeviceObjectId.CLARITY_CONTROL.value }
            ?: return LDSResult.Failure(error = LDSError.DeviceIOError(reason = DeviceIOErrorReason.SamObjectNotFoundInReadResult))
        val clarityControlStrengthLevel: Double = AbsoluteStrength.deserializeFrom(
            response.payload.toTypedArray()
        ).strength.value
        return LDSResult.Success(result = clarityControlStrengthLevel)
    }

    /**
     * The activeProgram argument is not used; writePersistent works on the stored
     * activeProgramInstance.
     */
    override fun set(activeProgram: Program?, value: Double, completion: (result: LDSResult<Double>) -> Unit) {
        writePersistent(value = value, completion = completion)
    }
    /**
     * Sends only the action object, so the program's stored table and the cached persistent value
     * stay as they are.
     */
    override fun preview(value: Double, completion: (result: LDSResult<Double>) -> Unit) {
        writeVolatile(value, completion)
    }

    /**
     * Because notifyOnRegistration is true, the callback runs at once with the current program, so
     * the state is evaluated right after registering. A null or undefined program is ignored and
     * leaves the previous state in place.
     */
    fun registerActiveProgramToken() {
        this.activeProgramToken = this.programStateManager.activeProgramInstance.register(notifyOnRegistration = true) {
            getDeviceIoInstance().privacyLogger.debug("ClarityControlFeature: ", ("Received program change: " + it?.programType).toPublic())
            if (it == null || it.identifier == ForeignKey.undefined) {
                return@register
            }
            this.updateActiveProgram(program = it)
        }
    }

    /**
     * The closure passed to unregister only logs; clearing the field makes a second call do
     * nothing.
     */
    fun unregisterActiveProgramToken() {
        this.activeProgramToken?.unregister {
            getDeviceIoInstance().privacyLogger.debug(
                getTAG(clazz = this),
                "ACTIVE PROGRAM OBSERVER - TOKEN REMOVED".toPublic()
            )
        }
        this.activeProgramToken = null
    }

    /**
     * Does not re-evaluate the state; the new feature only takes effect on the next
     * updateActiveProgram.
     */
    fun updateSignalProcessingControlFeature(spcFeature: SignalProcessingControlAvailabilityFeatureImpl?) {
        this.spcFeature = spcFeature
    }

    /**
     * Example: a manual program with two devices that are both CONNECTED gives AVAILABLE and then
     * a read, while one DISCONNECTED device gives NOT_AVAILABLE. An empty deviceConnectionState
     * also counts as all connected.
     */
    fun updateActiveProgram(program: ProgramInstance?) {
        if (this.featureStates.value == FeatureState.NOT_SUPPORTED) {
            return
        }
        // Stored before the spcFeature branch because getFeatureSupportBasedOnSPCFeature reads the
        // program from this field.
        this.activeProgramInstance = program
        spcFeature?.let {
            if (it.featureStates.value != FeatureState.NOT_SUPPORTED) {
                // Checking availability via SPC Feature
                this.getFeatureSupportBasedOnSPCFeature()
                return
            }
        }
        getDeviceIoInstance().privacyLogger.debug(getTAG(clazz = this), ("Active program set to : " + activeProgramInstance + " - isManualProgram - " + (activeProgramInstance?.isManualProgram == true) + ")").toPublic())
        // Defaults to NOT_AVAILABLE, so a null or non-manual program leaves the feature unusable.
        var updateFeatureState: FeatureState = FeatureState.NOT_AVAILABLE
        if (activeProgramInstance?.isManualProgram == true &&
            (this.deviceConnectionState.isEmpty() || this.deviceConnectionState.values.all {
                it == DeviceConnectionState.CONNECTED
            })) {
            updateFeatureState = FeatureState.AVAILABLE
        }

        // read() rejects while featureStates is NOT_AVAILABLE, so AVAILABLE is published before
        // read() is called. The read result is ignored.
        if (updateFeatureState == FeatureState.AVAILABLE) {
            this.featureStates.value = updateFeatureState
            this.read {
            }
        } else {
            this.featureStates.value = updateFeatureState
        }
    }

    /**
     * Handles three cases: spcFeature already has data for the program (synchronous), spcFeature
     * must first read it (asynchronous), or there is no spcFeature. In each case a positive answer
     * is followed by a read, whose result is dropped.
     */
    private fun getFeatureSupportBasedOnSPCFeature() {
        val program = activeProgramInstance
        if (program == null || program.identifier == ForeignKey.undefined) {
            this.featureStates.value = FeatureState.NOT_AVAILABLE
            return
        }

        // Copied into a local so that the callback uses the same instance even if
        // updateSignalProcessingControlFeature replaces the field meanwhile.
        val spc = spcFeature
        // Check if SPC data is already available for the program
        if (spc != null && spc.getAvailabilityTypeForProgram(program) != null) {
            // SPC data already cached, use it directly
            val isAvailable = spc.isClarityControlAvailable(program)

            getDeviceIoInstance().privacyLogger.debug(
                getTAG(clazz = this),
                "ClarityControl: Using cached SPC data, isAvailable: $isAvailable".toPublic()
            )

            this.featureStates.value = if (isAvailable) FeatureState.AVAILABLE else FeatureState.NOT_AVAILABLE

            // Trigger actual read operation if available
            if (isAvailable) {
                this.read { result ->
                }
            }
        } else if (spc != null) {
            // SPC data not available, trigger read
            getDeviceIoInstance().privacyLogger.debug(
                getTAG(clazz = this),
                "ClarityControl: No cached SPC data, triggering read".toPublic()
            )

            // featureStates stays as it was until this callback runs; only a successful SPC read
            // can make the feature AVAILABLE.
            spc.read(program) { spcResult ->
                when (spcResult) {
                    is LDSResult.Success -> {
                        val isAvailable = spc.isClarityControlAvailable(program)
                        getDeviceIoInstance().privacyLogger.debug(
                            getTAG(clazz = this),
                            "ClarityControl: SPC read succeeded, isAvailable: $isAvailable".toPublic()
                        )
                        this.featureStates.value = if (isAvailable) FeatureState.AVAILABLE else FeatureState.NOT_AVAILABLE
                        if (isAvailable) {
                            this.read { result ->
                            }
                        }
                    }
                    is LDSResult.Failure -> {
                        getDeviceIoInstance().privacyLogger.debug(
                            getTAG(clazz = this),
                            "ClarityControl: SPC read failed, setting NOT_AVAILABLE".toPublic()
                        )
                        this.featureStates.value = FeatureState.NOT_AVAILABLE
                    }
                }
            }
        } else {
            // SPC feature not available
            this.featureStates.value = FeatureState.NOT_AVAILABLE
        }
    }

    /**
     * Runs four steps in order: the state gate, then the cache for the active program, then a
     * composite read over the devices connected right now. On SUCCESS, the parsed values are
     * collected into a set and its first element is cached as both current and persistent.
     */
    internal fun read(completion: (result: LDSResult<Unit>) -> Unit) {
        getDeviceIoInstance().privacyLogger.debug(getTAG(clazz = this), ("Reading ClarityControl - currentActiveProgram = " + activeProgramInstance + "programStateManager's activeProgram = " + programStateManager.activeProgramInstance).toPublic())
        if (this.featureStates.value == FeatureState.NOT_SUPPORTED) {
            completion(LDSResult.Failure(error = LDSError.FeatureError(reason = FeatureErrorReason.FeatureNotSupported)))
            return
        }
        if (this.featureStates.value == FeatureState.NOT_AVAILABLE) {
            completion(LDSResult.Failure(error = LDSError.FeatureError(reason = FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // A cache hit reports current, which may be a preview value, and does no device I/O, so a
        // read after preview(0.7) publishes 0.7.
        activeProgramInstance?.let { program ->
            speechValues[program]?.let {
                getDeviceIoInstance().privacyLogger.debug(getTAG(clazz = this), "speechValues map - $speechValues".toPublic())
                this.value.value = it.current
                completion(LDSResult.Success(result = Unit))
                return
            }
        }

        val connectedDevices: Set<LDSDevice> = this.deviceConnectionState.getConnectedDevices()
        // distinct() drops identical requests that the per-device filtering produces more than
        // once.
        val requestsToRead = connectedDevices.flatMap { device -> this.filterAndCreateReadSamRequests(device) }.distinct()
        val operation = CompositeReadOperation(
            devices = connectedDevices,
            samFeature = this,
            samReadObjectRequests = requestsToRead
        ) { parsedValueMap, operationResult ->
            getDeviceIoInstance().privacyLogger.debug(
                getTAG(clazz = this),
                """
                    Read operation operationResult: $operationResult 
                    requestsToRead: $requestsToRead
                """.trimIndent().toPublic(),
                connectedDevices.toString().toPrivate()
            )
            // Example: values 0.25 and 0.25 collapse to {0.25}; with 0.25 and 0.5, toSet keeps
            // insertion order, so the value seen first in parsedValueMap is used.
            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    // TODO: if devices have different values, only take first result
                    val uniqueValues: Set<Double> = parsedValueMap.values.mapNotNull { result ->
                        (result as? LDSResult.Success)?.result
                    }.toSet()
                    this.updateClarityControlObject(value = uniqueValues.first().round(2), isPersistent = true)
                    completion(LDSResult.Success(result = Unit))
                }
                is OperationResult.FAILURE -> {
                    getDeviceIoInstance().privacyLogger.error(
                        getTAG(clazz = this),
                        ("Read operation failed: " + operationResult.errors).toPublic(),
                        connectedDevices.toString().toPrivate()
                    )
                    completion(LDSResult.Failure(error = operationResult.errors.values.first()))
                }
                is OperationResult.MISMATCH -> {
                    getDeviceIoInstance().privacyLogger.error(
                        getTAG(clazz = this),
                        "Read operation failed: Mismatch".toPublic(),
                        connectedDevices.toString().toPrivate()
                    )
                    completion(LDSResult.Failure(error = LDSError.FeatureError(reason = FeatureErrorReason.Mismatch)))
                }
            }
        }
        // The completion is called from the operation's callback once the queue runs it, not
        // before this method returns.
        this.taggedDispatchQueue.postCompositeReadAfterPreempting(operation)
    }

    /**
     * Writes the strength as a preview action only; the active program's strength table is not updated.
     */
    private fun writeVolatile(value: Double, completion: (LDSResult<Double>) -> Unit) {
        if (this.featureStates.value == FeatureState.NOT_SUPPORTED) {
            completion(LDSResult.Failure(error = LDSError.FeatureError(reason = FeatureErrorReason.FeatureNotSupported)))
            return
        }
        if (this.featureStates.value == FeatureState.NOT_AVAILABLE) {
            completion(LDSResult.Failure(error = LDSError.FeatureError(reason = FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // The shortcut runs before the bounds check: if 0.5 is shown, preview(0.5) succeeds
        // without a write.
        if (value == this.value.value) {
            completion(LDSResult.Success(result = value))
            return
        }

        if (value < minimum || value > maximum) {
            completion(LDSResult.Failure(error = LDSError.FeatureError(reason = FeatureErrorReason.ValueOutOfBounds)))
            return
        }

        val objectsToWrite: MutableList<LDSDeviceObject> = mutableListOf()

        val clarityControlStrength = AbsoluteStrength(strength = Q0_7(value))
        val speechEnhanceActionObject = SetClarityControlStrengthActionDeviceObject(clarityControlStrength)
        val asLDSObject = LDSSingularDeviceObject(deviceObject = speechEnhanceActionObject)
        objectsToWrite.add(asLDSObject)

        val connectedDevices: Set<LDSDevice> = this.deviceConnectionState.getConnectedDevices()
        // Uses the non-transactional request builder, unlike writePersistent.
        val requestsToWrite = connectedDevices.flatMap { device -> this.filterAndCreateWriteSamRequests(device, objectsToWrite) }.distinct()
        val operation = CompositeWriteOperation(
            devices = connectedDevices,
            samWriteObjectRequests = requestsToWrite
        ) { booleanMap, operationResult ->
            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    getDeviceIoInstance().privacyLogger.debug(getTAG(clazz = this), ("SPEECH_ENHANCEMENT WRITE RESULT SUCCESS - " + value.round(2) + ")").toPublic())
                    // With isPersistent false only current changes, unless the program is not
                    // cached yet; then both fields start at this value.
                    this.updateClarityControlObject(value.round(2), false)
                    completion(LDSResult.Success(result = value))
                }
                is OperationResult.FAILURE -> {
                    getDeviceIoInstance().privacyLogger.debug(getTAG(clazz = this), "SPEECH_ENHANCEMENT WRITE RESULT FAILURE".toPublic())
                    completion(LDSResult.Failure(error = operationResult.errors.values.first()))
                }
                is OperationResult.MISMATCH -> {
                    getDeviceIoInstance().privacyLogger.debug(getTAG(clazz = this), "SPEECH_ENHANCEMENT WRITE RESULT MISMATCH".toPublic())
                    completion(LDSResult.Failure(error = LDSError.FeatureError(reason = FeatureErrorReason.Mismatch)))
                }
            }
        }
        getDeviceIoInstance().privacyLogger.debug(getTAG(clazz = this), "SPEECH_ENHANCEMENT - POSTING WRITE OPERATION TO DISPATCH QUEUE".toPublic())
        this.taggedDispatchQueue.postCompositeWriteAfterPreempting(operation)
    }

    /**
     * Runs the same gates as writeVolatile, then needs an active program with a scenarioKey. It
     * writes the action object and the program's strength table together, and on SUCCESS caches
     * the value as both current and persistent.
     */
    private fun writePersistent(value: Double, completion: (LDSResult<Double>) -> Unit) {
        if (this.featureStates.value == FeatureState.NOT_SUPPORTED) {
            getDeviceIoInstance().privacyLogger.debug(getTAG(clazz = this) + " + " + "writePersistent", FeatureState.NOT_SUPPORTED.toString().toPublic())
            completion(LDSResult.Failure(error = LDSError.FeatureError(reason = FeatureErrorReason.FeatureNotSupported)))
            return
        }
        if (this.featureStates.value == FeatureState.NOT_AVAILABLE) {
            getDeviceIoInstance().privacyLogger.logMessage(MessageSeverity.DEBUG, getTAG(clazz = this) + " + " + "writePersistent", FeatureState.NOT_AVAILABLE.toString().toPublic())
            completion(LDSResult.Failure(error = LDSError.FeatureError(reason = FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // A value equal to the shown one and to the cached persistent one for the active program
        // succeeds without writing. This check runs before the bounds check, and the cached values
        // have already passed through round(2).
        if (value == this.value.value && value == this.activeProgramInstance?.let { this.speechValues[it]?.persistent }) {
            completion(LDSResult.Success(result = value))
            return
        }

        if (value < minimum || value > maximum) {
            completion(LDSResult.Failure(error = LDSError.FeatureError(reason = FeatureErrorReason.ValueOutOfBounds)))
            return
        }

        val objectsToWrite: MutableList<LDSDeviceObject> = mutableListOf()

        val clarityControlStrength = AbsoluteStrength(Q0_7(value))
        val clarityControlObject = SetClarityControlStrengthActionDeviceObject(clarityControlStrength)
        val clarityControlDeviceObjectLDSObject = LDSSingularDeviceObject(clarityControlObject)
        objectsToWrite.add(clarityControlDeviceObjectLDSObject)

        // The program check comes after the bounds check, so an out-of-range value fails with
        // ValueOutOfBounds even when there is no active program.
        val currentActiveProgramInstance = this.activeProgramInstance
        if (currentActiveProgramInstance == null) {
            val errorStr = "Active program not found"
            completion(LDSResult.Failure(error = LDSError.GeneralError(reason = errorStr)))
            return
        }
        // The scenario key selects which table entry is written, and a null key fails with a
        // GeneralError before any request is built.
        val scenarioKey = currentActiveProgramInstance.scenarioKey
        if (scenarioKey == null) {
            val errorStr = "Active program ScenarioKey not found"
            completion(LDSResult.Failure(error = LDSError.GeneralError(reason = errorStr)))
            return
        }
        getDeviceIoInstance().privacyLogger.logMessage(MessageSeverity.DEBUG, getTAG(clazz = this) + " + " + "writePersistent", ("Active Program " + currentActiveProgramInstance + " - Scenario Key " + scenarioKey).toPublic())

        // The table carries the same AbsoluteStrength that is sent in the action object, indexed
        // by scenarioKey.value.
        val clarityStrengthTable = ClarityControlStrengthTableDeviceObject(arrayOf(clarityControlStrength), scenarioKey.value)
        val clarityStrengthDOArray = LDSArrayDeviceObject(clarityStrengthTable, scenarioKey.value, 1)
        objectsToWrite.add(clarityStrengthDOArray)

        val connectedDevices: Set<LDSDevice> = this.deviceConnectionState.getConnectedDevices()
        // Built with the transactional request builder, so both objects travel in the same
        // requests for each device.
        val requestsToWrite = connectedDevices.flatMap { device -> this.filterAndCreateTransactionalWriteSamRequests(device, objectsToWrite) }.distinct()
        val operation = CompositeWriteOperation(
            devices = connectedDevices,
            samWriteObjectRequests = requestsToWrite
        ) { booleanMap, operationResult ->
            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    getDeviceIoInstance().privacyLogger.debug(getTAG(clazz = this), ("SPEECH_ENHANCEMENT WRITE RESULT SUCCESS - " + value.round(2) + ")").toPublic())
                    // Example: with cache (0.6, 0.3) after a preview, set(0.6) fails the early
                    // check because persistent is 0.3, so it writes and the cache becomes (0.6,
                    // 0.6).
                    this.updateClarityControlObject(value.round(2), true)
                    completion(LDSResult.Success(result = value))
                }
                is OperationResult.FAILURE -> {
                    getDeviceIoInstance().privacyLogger.debug(getTAG(clazz = this), "SPEECH_ENHANCEMENT WRITE RESULT FAILURE".toPublic())
                    completion(LDSResult.Failure(error = operationResult.errors.values.first()))
                }
                is OperationResult.MISMATCH -> {
                    getDeviceIoInstance().privacyLogger.debug(getTAG(clazz = this), "SPEECH_ENHANCEMENT WRITE RESULT MISMATCH".toPublic())
                    completion(LDSResult.Failure(error = LDSError.FeatureError(reason = FeatureErrorReason.Mismatch)))
                }
            }
        }
        getDeviceIoInstance().privacyLogger.debug(getTAG(clazz = this), "SPEECH_ENHANCEMENT - POSTING WRITE OPERATION TO DISPATCH QUEUE".toPublic())
        this.taggedDispatchQueue.postCompositeWriteAfterPreempting(operation)
    }

    /**
     * Runs for each device's parsed result; on a Failure, value keeps its previous content, and
     * speechValues is not touched here.
     */
    override fun setResult(device: LDSDevice, result: LDSResult<Double>) {
        super.setResult(device, result)
        if (result is LDSResult.Success) {
            this.value.value = result.result.round(2)
        }
    }

    /**
     * Merges one value into the speechValues entry of the active program, then publishes it to
     * value. With isPersistent false the stored persistent is kept; with true both fields take the
     * new value.
     */
    private fun updateClarityControlObject(value: Double, isPersistent: Boolean) {

        getDeviceIoInstance().privacyLogger.debug(getTAG(clazz = this) + " " + "updateClarityControlObject", "Current values: $".toPublic())

        val program = this.activeProgramInstance

        // Without an active program it returns before value is set, so a successful read or write
        // then changes neither the cache nor the shown value.
        if (program == null) {
            return
        }

        val mutableMap = this.speechValues.toMutableMap()
        val valuesObject =  mutableMap[program]
        if (valuesObject == null) {
            getDeviceIoInstance().privacyLogger.debug(getTAG(clazz = this), "Speech values does not contain program. adding to cache".toPublic())
            mutableMap[program] = SliderValuesObject(value, value)
        } else {
            getDeviceIoInstance().privacyLogger.debug(getTAG(clazz = this), "Speech values contain program. updating the values accordingly".toPublic())
            val newCurrent = value
            val newPersistent = if (isPersistent) value else valuesObject.persistent
            mutableMap[program] = SliderValuesObject(newCurrent, newPersistent)
        }

        // Assigned as a new read-only map, so code holding the previous map does not see this
        // change.
        this.speechValues = mutableMap.toMap()
        this.value.value = value

        // Re-keyed by programType for logging only; two instances with the same programType
        // collapse into one log line.
        val uiFriendlySpeechValues = speechValues.mapKeys { it.key.programType }
        for ((programInstance, sliderValuesObject) in uiFriendlySpeechValues) {
            getDeviceIoInstance().privacyLogger.debug("ClarityControlFeature:", "$programInstance -> $sliderValuesObject".toPublic())
        }
    }

}
