/*
 * Exposes a DNN noise-reduction strength from 0.0 to 1.0 across a set of devices, tied to the
 * active program. Availability is worked out in stages: onDeviceConnected sets NOT_SUPPORTED or
 * NOT_AVAILABLE from the SAM object IDs the devices support. updateActiveProgram then asks the
 * signal-processing-control feature whether the current program allows noise reduction, and on a
 * yes sets AVAILABLE and starts a read. read, preview and set all return a failure while the state
 * is NOT_SUPPORTED or NOT_AVAILABLE, and otherwise post composite operations to the tagged
 * dispatch queue. Results land in noiseValues, a per-program cache of current and persistent
 * strengths, and in the value observable.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.AbsoluteStrength
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DnnNoiseReductionControlStrengthTableDeviceObject
import com.galvemex.communicationtypes.generated.SetDnnNoiseReductionControlStrengthActionDeviceObject
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.Q0_7
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.getConnectedDevices
import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.round
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.DnnNoiseReductionFeature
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
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateManager
import com.galvemex.logandevicesupport.utilities.provider.ProgramStateProvider
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeReadOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeWriteOperation

/**
 * Acts as both the reader and the SAM writer for the feature, so the composite operations call
 * back into parseObjectResponse and setResult on this instance.
 */
class DnnNoiseReductionFeatureImpl(devices: Set<LDSDevice>) : SideIndependentFeatureImpl<LDSResult<Double>>(devices), DnnNoiseReductionFeature, SamWriteable<LDSResult<Double>> {

    /**
     * Starts as NOT_SUPPORTED, so every read or write fails until onDeviceConnected has checked
     * the devices.
     */
    override val featureStates: Observable<FeatureState> = Observable(FeatureState.NOT_SUPPORTED)
    override val dependentOnActiveProgram: Boolean = true
    /**
     * Kept separately from programStateManager's value so that reads, writes and cache entries all
     * use the program this feature last evaluated.
     */
    override var activeProgramInstance: ProgramInstance? = null
    private val programStateManager: ProgramStateManager

    /**
     * Keyed by program instance; current tracks the last previewed or read strength, and
     * persistent tracks the last read or persisted strength. The whole map is replaced, never
     * changed in place, by updateDnnNoiseReductionObject.
     */
    private var noiseValues: Map<ProgramInstance, SliderValuesObject<Double>> = emptyMap()
    private var activeProgramToken: ObserverToken? = null

    /**
     * Together with maximum, this forms the inclusive range that preview and set check before
     * writing.
     */
    override var minimum: Double = 0.0
        private set
    override val maximum: Double = 1.0
    /**
     * Holds null until a read, a write or setResult supplies a strength.
     */
    override val value: Observable<Double?> = Observable(initialValue = null)

    /**
     * When this is null, updateActiveProgram keeps the program but skips the availability check,
     * so the state stays as onDeviceConnected left it.
     */
    internal var spcFeature: SignalProcessingControlAvailabilityFeatureImpl? = null

    init {
        // One manager per device set; its activeProgramInstance observable drives both
        // onDeviceConnected and the registered observer.
        programStateManager = ProgramStateProvider.getProgramStateManager(devices)

    }

    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return filterAndCreateReadSamRequests(device)
    }

    override fun createWriteObjectRequest(device: LDSDevice, objectArray: List<LDSDeviceObject>): List<SamWriteObjectRequest> {
        return filterAndCreateWriteSamRequests(device, objectArray)
    }

    /**
     * A transport failure is passed through unchanged. Otherwise the payload of the
     * DNN_NOISE_REDUCTION_CONTROL response is decoded as an AbsoluteStrength, and its strength
     * value is returned as a Double.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<Double> {
        if (response.failureReason != null) {
            return LDSResult.Failure(response.failureReason)
        }
        // A result that lacks the read object is reported as SamObjectNotFoundInReadResult rather
        // than decoded from some other object.
        val objectResult = response.responses.find { it.objectId == DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL.value }
            ?: return LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))
        val noiseReductionStrength: AbsoluteStrength = AbsoluteStrength.deserializeFrom(objectResult.payload.toTypedArray())
        return LDSResult.Success(noiseReductionStrength.strength.value)
    }

    /**
     * READ needs only the control object. WRITE groups the set action and the strength table in
     * one inner set, and supportsFeature checks the devices against this map.
     */
    override val samObjectIds: MutableMap<SamObjectType, Set<Set<DeviceObjectId>>> = mutableMapOf(SamObjectType.READ to setOf(setOf(DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL)),
            SamObjectType.WRITE to setOf(setOf(DeviceObjectId.SET_DNN_NOISE_REDUCTION_CONTROL_STRENGTH_ACTION, DeviceObjectId.DNN_NOISE_REDUCTION_CONTROL_STRENGTH_TABLE)))

    /**
     * Support is decided across all devices in the set, not only the one that just connected; a
     * single device that lacks the objects makes the whole feature NOT_SUPPORTED.
     */
    override fun onDeviceConnected(device: LDSDevice) {
        deviceConnectionState[device] = DeviceConnectionState.CONNECTED
        // The loop variable shadows the parameter, so this checks each member of this.devices.
        for (device in this.devices) {
            if (!getDeviceIoInstance().supportsFeature(device, this.samObjectIds)) {
                this.featureStates.value = FeatureState.NOT_SUPPORTED
                return
            }
        }
        // Support is only the first stage; the feature stays NOT_AVAILABLE until the program check
        // in updateActiveProgram promotes it.
        this.featureStates.value = FeatureState.NOT_AVAILABLE
        // Only a defined program triggers the SPC check; with no program or an undefined one, the
        // state stays NOT_AVAILABLE.
        programStateManager.activeProgramInstance.value?.let { prog ->
            if(prog.identifier != ForeignKey.undefined) {
                this.updateActiveProgram(programStateManager.activeProgramInstance.value)
            }
        }
    }

    override fun onDeviceDisconnected(device: LDSDevice) {
        super.onDeviceDisconnected(device)

        // NOT_SUPPORTED stays in place after a disconnect; any other state falls back to
        // NOT_AVAILABLE until the next connect or program change.
        if(featureStates.value != FeatureState.NOT_SUPPORTED) {
            featureStates.value = FeatureState.NOT_AVAILABLE
        }
    }

    /**
     * The activeProgram argument is not passed on; writePersistent resolves the program from
     * activeProgramInstance.
     */
    override fun set(activeProgram: Program?, value: Double, completion: (LDSResult<Double>) -> Unit) {
        writePersistent(value, completion)
    }

    /**
     * Preview sends only the set action, so the program's stored table entry and the cached
     * persistent value are left unchanged.
     */
    override fun preview(value: Double, completion: (LDSResult<Double>) -> Unit) {
        writeVolatile(value,completion)
    }

    /**
     * Only stores the reference; availability is not evaluated again until the next
     * updateActiveProgram.
     */
    fun updateSignalProcessingControlFeature(spcFeature: SignalProcessingControlAvailabilityFeatureImpl?){
        this.spcFeature = spcFeature
    }

    fun registerActiveProgramToken() {
        // Each program change with a defined identifier runs updateActiveProgram, which can change
        // featureStates and start a device read.
        activeProgramToken = programStateManager.activeProgramInstance.register(true) { program: ProgramInstance? ->
            getDeviceIoInstance().privacyLogger.debug(
                "DnnNoiseReductionFeature: ",
                "Received program change: ${program?.programType}".toPublic())
            
            // Ignore missing or undefined programs
            if (program == null || program.identifier == ForeignKey.undefined) return@register
            updateActiveProgram(program)
        }
    }

    fun unregisterActiveProgramToken() {
        // The token is cleared even when it was already null, so calling this twice is harmless.
        activeProgramToken?.unregister { programToken ->
            getDeviceIoInstance().privacyLogger.debug(
                TAG,
                "ACTIVE PROGRAM OBSERVER - TOKEN REMOVED".toPublic())
        }
        activeProgramToken = null
    }
    /**
     * Stores the program only while the feature is supported, then runs the SPC check only if an
     * SPC feature is attached and that feature is supported itself.
     */
    fun updateActiveProgram(program: ProgramInstance?) {
        if(featureStates.value == FeatureState.NOT_SUPPORTED){
            return
        }
        this.activeProgramInstance = program
        spcFeature?.let { spc ->
            if(spc.featureStates.value != FeatureState.NOT_SUPPORTED) {
                getFeatureSupportBasedOnSPCFeature()
            }
        }
    }

    /**
     * Decides between AVAILABLE and NOT_AVAILABLE from SPC data for the active program, and reads
     * the current strength once the feature becomes AVAILABLE.
     */
    private fun getFeatureSupportBasedOnSPCFeature() {
        val program = activeProgramInstance

        // This is checked again here because updateActiveProgram also stores null programs.
        if (program == null || program.identifier == ForeignKey.undefined) {
            this.featureStates.value = FeatureState.NOT_AVAILABLE
            return
        }

        val spcFeature = this.spcFeature

        if (spcFeature == null) {
            this.featureStates.value = FeatureState.NOT_AVAILABLE
            return
        }

        // A non-null availability type means SPC already holds data for this program, so the
        // answer comes back at once without device traffic.
        val availabilityType = spcFeature.getAvailabilityTypeForProgram(program)

        if (availabilityType != null) {
            val isAvailable = spcFeature.isDnnNoiseReductionAvailable(program)
            getDeviceIoInstance().privacyLogger.debug(
                TAG,
                "DnnNoiseReduction: Using cached SPC data, isAvailable: $isAvailable".toPublic()
            )
            this.featureStates.value = if (isAvailable) FeatureState.AVAILABLE else FeatureState.NOT_AVAILABLE
            if (isAvailable) {
                // The state has already been set to AVAILABLE, so read passes its gates and either
                // serves the cache or queries the devices; its result is dropped because read
                // stores it itself.
                this.read { }
            }
        } else {
            getDeviceIoInstance().privacyLogger.debug(
                TAG,
                "DnnNoiseReduction: No cached SPC data, triggering read".toPublic()
            )
            // With no SPC data, the SPC feature is read first, and the decision waits until that
            // callback fires; featureStates keeps its earlier value until then.
            spcFeature.read(program) { result ->
                when (result) {
                    is LDSResult.Success -> {
                        val isAvailable = spcFeature.isDnnNoiseReductionAvailable(program)
                        getDeviceIoInstance().privacyLogger.debug(
                            TAG,
                            "DnnNoiseReduction: SPC read succeeded, isAvailable: $isAvailable".toPublic()
                        )
                        this.featureStates.value = if (isAvailable) FeatureState.AVAILABLE else FeatureState.NOT_AVAILABLE
                        if (isAvailable) {
                            this.read { }
                        }
                    }
                    is LDSResult.Failure -> {
                        getDeviceIoInstance().privacyLogger.debug(
                            TAG,
                            "DnnNoiseReduction: SPC read failed, setting NOT_AVAILABLE".toPublic()
                        )
                        // An SPC read failure is treated like a negative answer rather than left
                        // in the previous state.
                        this.featureStates.value = FeatureState.NOT_AVAILABLE
                    }
                }
            }
        }
    }

    /**
     * Resolves in three steps: gate on featureStates, serve noiseValues for the active program if
     * present, otherwise read the control object from the connected devices.
     */
    internal fun read(completion: (LDSResult<Unit>) -> Unit) {
        getDeviceIoInstance().privacyLogger.debug(
            this.TAG,
            ("Reading DnnNoiseReduction - currentActiveProgram = $activeProgramInstance" +
                    "programStateManager's activeProgram = ${programStateManager.activeProgramInstance}").toPublic()
        )
        if(this.featureStates.value == FeatureState.NOT_SUPPORTED){
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        }

        if(this.featureStates.value == FeatureState.NOT_AVAILABLE){
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // Serve the cached value for the active program without touching the devices
        if (this.activeProgramInstance != null) {
            // A cache hit only copies current into the observable; no device is queried, so a
            // value changed on the device is not seen until this entry is replaced.
            this.noiseValues[this.activeProgramInstance]?.let { sliderValues ->
                getDeviceIoInstance().privacyLogger.debug(
                    this.TAG,
                    "noiseValues map - $noiseValues".toPublic()
                )
                this.value.value = sliderValues.current
                completion(LDSResult.Success(Unit))
                return
            }
        }

        // Only devices marked CONNECTED are read, unlike the writes, which target every device in
        // the set.
        val connectedDevices = deviceConnectionState.getConnectedDevices()
        // Requests that are equal across devices are collapsed by distinct.
        val writeRequests = connectedDevices.map { device -> filterAndCreateReadSamRequests(device) }.flatten().distinct()

        val read = CompositeReadOperation(connectedDevices, this, writeRequests) { payload, operationResult ->
            getDeviceIoInstance().privacyLogger.debug(this.TAG, """
                    Read operation operationResult: $operationResult 
                    writeRequests: $writeRequests
                    """.trimIndent().toPublic(), connectedDevices.toString().toPrivate())
            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    // A set collapses equal strengths from several devices, so matching devices
                    // give one entry; failed per-device results are skipped.
                    val responses: MutableSet<Any?> = mutableSetOf()
                    payload.values.forEach { rawResult ->
                        if (rawResult is LDSResult.Success<*>) responses.add(rawResult.result)
                    }
                    // The value read is stored as both current and persistent, because it reflects
                    // what the devices hold for this program.
                    updateDnnNoiseReductionObject((responses.first() as Double).round(2), true)
                    completion(LDSResult.Success(Unit))
                }
                is OperationResult.FAILURE -> {
                    getDeviceIoInstance().privacyLogger.error(this.TAG, "Read operation failed: ${operationResult.errors}".toPublic(), connectedDevices.toString().toPrivate())
                    // Only the first device error is reported; others appear only in the log.
                    val error: LDSError = operationResult.errors.values.first()
                    completion(LDSResult.Failure(error))
                }
                is OperationResult.MISMATCH -> {
                    getDeviceIoInstance().privacyLogger.error(this.TAG, "Read operation failed: Mismatch".toPublic(), connectedDevices.toString().toPrivate())
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }
        }

        // Posted rather than run inline, so the completion fires later from the dispatch queue.
        this.taggedDispatchQueue.postCompositeReadAfterPreempting(read)
    }

    /**
     * Writes only the set action, with no program table, through non-transactional requests to all
     * devices in the set.
     */
    private fun writeVolatile(value : Double, completion: (LDSResult<Double>) -> Unit){
        if(featureStates.value == FeatureState.NOT_SUPPORTED){
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        }

        if(featureStates.value == FeatureState.NOT_AVAILABLE){
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // The equality test comes before the bounds test, so a value equal to the current one
        // succeeds without any write.
        if(value == this.value.value) {
            completion(LDSResult.Success(value))
            return
        }

        // Bounds are inclusive: 0.0 and 1.0 are accepted, and 1.01 or -0.1 fail with
        // ValueOutOfBounds.
        if(value < this.minimum || value > this.maximum) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.ValueOutOfBounds)))
            return
        }

        val deviceObjectArray : MutableList<LDSDeviceObject> = mutableListOf()
        // The Double is wrapped in Q0_7 and AbsoluteStrength, the same type parseObjectResponse
        // decodes on read.
        val absoluteStrength = AbsoluteStrength(Q0_7(value))
        val dnnNoiseSetAction = SetDnnNoiseReductionControlStrengthActionDeviceObject(absoluteStrength)

        val setDnnNoiseReductionControlStrengthAction: LDSSingularDeviceObject =
            LDSSingularDeviceObject(dnnNoiseSetAction)

        deviceObjectArray.add(setDnnNoiseReductionControlStrengthAction)

        val writeRequests = devices.map { device -> filterAndCreateWriteSamRequests(device, deviceObjectArray) }.flatten().distinct()
        val writeOperation = CompositeWriteOperation(this.devices, writeRequests) { payload, operationResult ->
            getDeviceIoInstance().privacyLogger.debug(this.TAG, """
                    Write operation writeResult: $payload 
                    writeRequests: $writeRequests
                    """.trimIndent().toPublic(), devices.toString().toPrivate())
            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    // The observable is set here and again inside updateDnnNoiseReductionObject,
                    // so it is set even when no program is active and the cache is skipped.
                    this.value.value = value.round(2)
                    // A non-persistent update keeps the cached persistent value: with an entry of
                    // current 0.4 and persistent 0.4, previewing 0.7 leaves current 0.7 and
                    // persistent 0.4.
                    updateDnnNoiseReductionObject(value.round(2) , false)
                    completion(LDSResult.Success(value))
                }
                is OperationResult.FAILURE -> {
                    getDeviceIoInstance().privacyLogger.error(this.TAG, "Write operation failed: ${operationResult.errors}".toPublic(), devices.toString().toPrivate())
                    val error: LDSError = operationResult.errors.values.first()
                    completion(LDSResult.Failure(error))
                }
                is OperationResult.MISMATCH -> {
                    getDeviceIoInstance().privacyLogger.error(this.TAG, "Write operation failed: $operationResult".toPublic(), devices.toString().toPrivate())
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }
        }
        getDeviceIoInstance().privacyLogger.debug(this.TAG, "Noise_reduction - Posting write operation to dispatch queue".toPublic())
        this.taggedDispatchQueue.postCompositeWriteAfterPreempting(writeOperation)
    }

    /**
     * Sends the set action together with the active program's table entry as one transactional
     * write, so the strength is both applied and stored for the scenario.
     */
    private fun writePersistent(value : Double, completion: (LDSResult<Double>) -> Unit){
        if(featureStates.value == FeatureState.NOT_SUPPORTED){
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        }

        if(featureStates.value == FeatureState.NOT_AVAILABLE){
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // Skips only when the value matches both the observable and the program's persisted value.
        // After a preview to 0.7 over persisted 0.4, setting 0.7 still writes; with no cache entry
        // the right side is null, so a write always follows.
        if(value == this.value.value && value == activeProgramInstance?.let { noiseValues[it]?.persistent }) {
            completion(LDSResult.Success(value))
            return
        }

        // The same inclusive range as preview; the program checks below run only after this
        // passes.
        if(value < this.minimum || value > this.maximum) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.ValueOutOfBounds)))
            return
        }

        val deviceObjectArray : MutableList<LDSDeviceObject> = mutableListOf()
        val absoluteStrength = AbsoluteStrength(Q0_7(value))
        val dnnNoiseSetAction = SetDnnNoiseReductionControlStrengthActionDeviceObject(absoluteStrength)

        val setDnnNoiseReductionControlStrengthAction: LDSSingularDeviceObject =
            LDSSingularDeviceObject(dnnNoiseSetAction)

        deviceObjectArray.add(setDnnNoiseReductionControlStrengthAction)

        // Read once into a local, so a program change during this call cannot switch the target
        // between the checks and the table object.
        val activeProgram: ProgramInstance? = activeProgramInstance

        if (activeProgram == null) {
            completion(LDSResult.Failure(LDSError.GeneralError("Active program not found")))
            return
        }

        // The scenario key selects which entry of the strength table the write goes to; without
        // one, no table object can be built.
        val scenarioKey = activeProgram.scenarioKey

        if (scenarioKey == null) {
            completion(LDSResult.Failure(LDSError.GeneralError("Active program ScenarioKey not found")))
            return
        }

        getDeviceIoInstance().privacyLogger.debug(
            this.TAG+ " + writePersistent",
            "Active Program $activeProgramInstance - Scenario Key $scenarioKey".toPublic())

        // The table object holds one strength and carries the scenario key, alongside the array
        // wrapper below.
        val dnnNoiseStrengthTable = DnnNoiseReductionControlStrengthTableDeviceObject(arrayOf(absoluteStrength),  scenarioKey.value)

        val dnnNoiseStrengthArrayObject = LDSArrayDeviceObject(dnnNoiseStrengthTable, scenarioKey.value, 1)

        deviceObjectArray.add(dnnNoiseStrengthArrayObject)

        // The transactional variant is used here because the action and the table entry go out
        // together.
        val writeRequests = devices.map { device -> filterAndCreateTransactionalWriteSamRequests(device, deviceObjectArray) }.flatten().distinct()
        val writeOperation = CompositeWriteOperation(this.devices, writeRequests) { payload, operationResult ->
            getDeviceIoInstance().privacyLogger.debug(this.TAG, """
                    Write operation operationResult: $operationResult 
                    writeRequests: $writeRequests
                    """.trimIndent().toPublic(), devices.toString().toPrivate())
            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    // Marks the value as persistent: an entry with current 0.7 and persistent 0.4
                    // becomes current 0.7 and persistent 0.7.
                    updateDnnNoiseReductionObject(value.round(2), true)
                    completion(LDSResult.Success(value))
                }

                is OperationResult.FAILURE -> {
                    getDeviceIoInstance().privacyLogger.error(this.TAG, "Write operation failed: ${operationResult.errors}".toPublic(), devices.toString().toPrivate())
                    val error: LDSError = operationResult.errors.values.first()
                    completion(LDSResult.Failure(error))
                }

                is OperationResult.MISMATCH -> {
                    getDeviceIoInstance().privacyLogger.debug(this.TAG, "Noise_reduction - Write result - MISMATCH".toPublic())
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }
        }
        this.taggedDispatchQueue.postCompositeWriteAfterPreempting(writeOperation)
    }

    /**
     * Runs for each device's parsed read result; only successes reach the observable, so a failing
     * device leaves the last value shown.
     */
    override fun setResult(device: LDSDevice, result: LDSResult<Double>) {
        super.setResult(device,result)
        if (result is LDSResult.Success) {
            val returnValue = result.result
            this.value.value = returnValue.round(2)
        }
    }

    /**
     * Replaces the active program's cache entry and mirrors the value into the observable; it does
     * nothing, the observable included, when no program is active.
     */
    private fun updateDnnNoiseReductionObject(value: Double, isPersistent: Boolean) {
        getDeviceIoInstance().privacyLogger.debug(this.TAG + "  updateDnnNoiseReductionControlObject", "Current values: $".toPublic())
        if (activeProgramInstance == null) {
            getDeviceIoInstance().privacyLogger.debug(this.TAG, "activeProgramInstance is $activeProgramInstance. Not updating Dnn Noise Reduction".toPublic())
            return
        }

        // Works on a copy and assigns it back at the end, so noiseValues is only ever swapped as a
        // whole.
        val cachedValues = this.noiseValues.toMutableMap()
        var cachedItem: SliderValuesObject<Double>? = cachedValues[activeProgramInstance!!]

        if (cachedItem == null) {
            getDeviceIoInstance().privacyLogger.debug(this.TAG, "Cached Dnn Noise Reduction values does not contain program. Adding to cache".toPublic())
            // A new entry starts with current and persistent both equal to the value, whether or
            // not the write was persistent.
            cachedItem = SliderValuesObject(value, value)
            cachedValues.set(activeProgramInstance!!, cachedItem)
        } else {
            getDeviceIoInstance().privacyLogger.debug(this.TAG, "Cached Dnn Noise Reduction values contain program. Updating the cached values".toPublic())
            val currentVolumeLevel = cachedItem.current.toDouble()
            val previousVolumeLevel = cachedItem.persistent.toDouble()
            // Only a persistent write replaces the stored persistent value
            val cacheValueUpdate = if (isPersistent) value else previousVolumeLevel
            // The current value is always replaced; only persistent depends on the flag.
            cachedItem = SliderValuesObject(value, cacheValueUpdate)
            cachedValues.set(activeProgramInstance!!, cachedItem)
        }

        noiseValues = cachedValues

        // The observable is set even when the cached entry was already up to date.
        this.value.value = value

        // Rekeyed by program type for logging only; programs that share a type collapse into one
        // line, and the last entry in iteration order is the one logged.
        val map: MutableMap<ProgramType?, Any?> = mutableMapOf()
        noiseValues.forEach { (key, sliderValuesObject) ->
            map[key.programType] = sliderValuesObject
        }

        for ((key, value) in map) {
            getDeviceIoInstance().privacyLogger.debug(
                "DnnNoiseReductionFeature:",
                "${key} -> ${value}".toPublic()
            )
        }
    }
}
