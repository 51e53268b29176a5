/*
 * Reads a per-program signal processing control availability table from connected devices, keeps
 * the last non-empty table in memory, and answers whether comfort, clarity or DNN noise reduction
 * controls are available for a program. read() checks the feature state, then the cached table,
 * and only then posts a composite read of the table to the connected devices. parseObjectResponse
 * deserializes the table and stores it, and read's completion looks the program up in that stored
 * copy. The connection callbacks move featureStates between NOT_SUPPORTED, AVAILABLE and
 * NOT_AVAILABLE, and the is...Available queries check that state before consulting the cached
 * table.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.SignalProcessingControlAvailabilityConfigTableDeviceObject
import com.galvemex.communicationtypes.generated.SignalProcessingControlAvailabilityType
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.getConnectedDevices
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.SignalProcessingControlAvailabilityFeature
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamReadable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeReadOperation
import com.galvemex.logandevicesupport.utilities.toPrivate
import com.galvemex.logandevicesupport.utilities.toPublic

class SignalProcessingControlAvailabilityFeatureImpl(
    devices: Set<LDSDevice>
) : SideIndependentFeatureImpl<LDSResult<SignalProcessingControlAvailabilityConfigTableDeviceObject>>(devices),
    SignalProcessingControlAvailabilityFeature,
    SamReadable<LDSResult<SignalProcessingControlAvailabilityConfigTableDeviceObject>> {

    /**
     * Cached table, null until parseObjectResponse sees a non-empty table and replaced by each
     * later one; nothing in this class sets it back to null, so it survives disconnects.
     */
    private var signalProcessingControlAvailabilityConfigTable: SignalProcessingControlAvailabilityConfigTableDeviceObject? = null
    /**
     * Declares the single object this feature reads; filterAndCreateReadSamRequests builds
     * requests from it, and onDeviceConnected passes it to supportsFeature to decide support.
     */
    override val samObjectIds = mutableMapOf(
        SamObjectType.READ to setOf(
            setOf(
                DeviceObjectId.SIGNAL_PROCESSING_CONTROL_AVAILABILITY_CONFIG_TABLE
            )
        )
    )

    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> = filterAndCreateReadSamRequests(device)
    /**
     * With no failureReason, every response is scanned but only the config table id is
     * deserialized, so if several responses carry the table the last one wins; a missing or empty
     * table yields Failure and leaves the cache unchanged.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<SignalProcessingControlAvailabilityConfigTableDeviceObject> {
        return if (response.failureReason == null) {
            var deviceObject: DeviceObject? = null

            response.responses.forEach { samObjectResponse ->
                val data = samObjectResponse.payload.toTypedArray()
                // Responses without an objectContext are deserialized with a null selector;
                // otherwise the selector carries the context's element count.
                val selector = samObjectResponse.objectContext?.let { context ->
                    ElementSelector(
                        context.count
                    )
                }

                when (DeviceObjectId.createFrom(samObjectResponse.objectId)) {
                    DeviceObjectId.SIGNAL_PROCESSING_CONTROL_AVAILABILITY_CONFIG_TABLE -> {
                        deviceObject = DeviceObjectId.SIGNAL_PROCESSING_CONTROL_AVAILABILITY_CONFIG_TABLE.deserialize(
                            data,
                            selector
                        )
                    }
                    else -> Unit
                }
            }

            val table = (deviceObject as SignalProcessingControlAvailabilityConfigTableDeviceObject?)
            // Only a table that has content updates the cache, so a later empty read cannot wipe
            // an earlier good one.
            if (table == null || table.content.isEmpty()) {
                LDSResult.Failure(LDSError.GeneralError("SignalProcessingAvailabilityConfigTable is empty"))
            } else {
                signalProcessingControlAvailabilityConfigTable = table
                deviceIoInstance.privacyLogger.debug(TAG, "SignalProcessingControlAvailability: logging fullTable: $signalProcessingControlAvailabilityConfigTable".toPublic())
                LDSResult.Success(table)
            }
        } else {
            LDSResult.Failure(response.failureReason)
        }
    }

    override val featureStates: Observable<FeatureState>
        get() = super.featureStates

    /**
     * Uses the program identifier's value directly as an index into table.content, so value 2
     * reads the third entry; with three entries, value 5 throws, is caught, and null is returned.
     * A null program, an undefined identifier or no cached table also give null.
     */
    fun getAvailabilityTypeForProgram(programInstance: ProgramInstance?): SignalProcessingControlAvailabilityType? {
        var availabilityType: SignalProcessingControlAvailabilityType? = null
        if (programInstance != null && programInstance.identifier != ForeignKey.undefined) {
            signalProcessingControlAvailabilityConfigTable?.let { table ->
                try {
                    deviceIoInstance.privacyLogger.debug(TAG, "SignalProcessingControlAvailability: ProgramId: ${programInstance.identifier.value} ".toPublic())
                    availabilityType = table.content[programInstance.identifier.value].signalProcessingControlAvailabilityType
                } catch (exception: IndexOutOfBoundsException) {
                    deviceIoInstance.privacyLogger.debug(TAG, "SignalProcessingControlAvailability: Program index ${programInstance.identifier.value} out of bounds".toPublic())
                }
            }
        }
        return availabilityType
    }

    /**
     * Support is judged over every device in devices, not just the one that connected, so one
     * device lacking the object makes the whole feature NOT_SUPPORTED; AVAILABLE is set before any
     * table has been read.
     */
    override fun onDeviceConnected(device: LDSDevice) {
        deviceConnectionState[device] = DeviceConnectionState.CONNECTED

        if (devices.any { !deviceIoInstance.supportsFeature(it, samObjectIds) }) {
            featureStates.value = FeatureState.NOT_SUPPORTED
            deviceIoInstance.privacyLogger.debug(TAG, "SignalProcessingControlAvailabilityFeature: Config table not supported".toPublic())
        } else {
            featureStates.value = FeatureState.AVAILABLE
        }
    }

    /**
     * NOT_SUPPORTED is kept across disconnects; any other state becomes NOT_AVAILABLE on any
     * single disconnect, even if another device stays connected.
     */
    override fun onDeviceDisconnected(device: LDSDevice) {
        super.onDeviceDisconnected(device)
        if (featureStates.value != FeatureState.NOT_SUPPORTED) {
            featureStates.value = FeatureState.NOT_AVAILABLE
        }
    }

    /**
     * Completion runs synchronously on every early return and otherwise later from the composite
     * operation's callback; it is called once on each shown path.
     */
    internal fun read(
        activeProgramInstance: ProgramInstance?,
        completion: ((LDSResult<SignalProcessingControlAvailabilityType>) -> Unit)
    ) {
        deviceIoInstance.privacyLogger.debug(TAG, "Reading SignalProcessingControlAvailabilityConfigTable for program: ${activeProgramInstance?.identifier.toString()}".toPublic())

        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        }

        // Must come before the cache lookup, which would return null for these inputs and wrongly
        // fall through to a device read.
        if (activeProgramInstance == null || activeProgramInstance.identifier == ForeignKey.undefined) {
            completion(LDSResult.Failure(LDSError.GeneralError("Active program instance is null or undefined")))
            return
        }

        // Check if cached value exists for this program
        val cachedValue = getAvailabilityTypeForProgram(activeProgramInstance)
        // A cache hit skips device I/O entirely; a cached table too short for this program gives
        // null here and falls through to a fresh read.
        if (cachedValue != null) {
            deviceIoInstance.privacyLogger.debug(TAG, "SignalProcessingControlAvailability: Using cached value for program ${activeProgramInstance.identifier}: $cachedValue".toPublic())
            completion(LDSResult.Success(cachedValue))
            return
        }

        // With no connected device there is nothing to read from, so the call fails as not
        // available rather than posting an empty operation.
        val connectedDevices = deviceConnectionState.getConnectedDevices()
        if (connectedDevices.isEmpty()) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // Requests from each connected device are flattened and deduplicated, so identical
        // requests for two devices are sent only once.
        val requestsToRead = connectedDevices.map {
            filterAndCreateReadSamRequests(it)
        }.flatten().distinct()

        val compositeReadOperation = CompositeReadOperation(
            devices = connectedDevices,
            samFeature = this,
            samReadObjectRequests = requestsToRead
        ) { parsedResult, operationResult ->
            deviceIoInstance.privacyLogger.debug(TAG, """
                    SignalProcessingControlAvailability read operation result: $operationResult
                    requestsToRead: $requestsToRead
                """.trimIndent().toPublic(), connectedDevices.toString().toPrivate())

            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    // One successful device result is enough to mark the feature AVAILABLE, even
                    // if other devices failed to parse.
                    val hasSuccessfulResult = parsedResult.values.any { it is LDSResult.Success }

                    if (hasSuccessfulResult) {
                        featureStates.value = FeatureState.AVAILABLE
                        // Reads from the cache that a successful parse has just filled, not from
                        // parsedResult.
                        val availabilityType = getAvailabilityTypeForProgram(activeProgramInstance)
                        if (availabilityType != null) {
                            deviceIoInstance.privacyLogger.debug(TAG, "SignalProcessingControlAvailability for program ${activeProgramInstance.identifier}: $availabilityType".toPublic())
                            completion(LDSResult.Success(availabilityType))
                        } else {
                            // The table was read but has no entry at this program's index; the
                            // feature stays AVAILABLE.
                            completion(LDSResult.Failure(LDSError.GeneralError("Program index out of bounds")))
                        }
                    } else {
                        featureStates.value = FeatureState.NOT_AVAILABLE
                        completion(LDSResult.Failure(LDSError.GeneralError("No successful results")))
                    }
                }
                is OperationResult.FAILURE -> {
                    featureStates.value = FeatureState.NOT_AVAILABLE
                    deviceIoInstance.privacyLogger.error(TAG, "SignalProcessingControlAvailability read failed: ${operationResult.errors}".toPublic(), connectedDevices.toString().toPrivate())
                    // Only the first error in the map is passed on; the others appear in the log
                    // line above.
                    completion(LDSResult.Failure(operationResult.errors.values.first()))
                }
                is OperationResult.MISMATCH -> {
                    featureStates.value = FeatureState.NOT_AVAILABLE
                    deviceIoInstance.privacyLogger.error(TAG, "SignalProcessingControlAvailability read failed: Mismatch".toPublic(), connectedDevices.toString().toPrivate())
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }
        }
        taggedDispatchQueue.postCompositeReadAfterPreempting(compositeReadOperation)
    }

    /**
     * A program that cannot be looked up is treated the same as NONE.
     */
    private fun noneAvailable(programInstance: ProgramInstance?): Boolean {
        val availabilityType = getAvailabilityTypeForProgram(programInstance)
        return availabilityType == null || (availabilityType == SignalProcessingControlAvailabilityType.NONE)
    }

    /**
     * Unlike noneAvailable, a failed lookup counts as not ALL.
     */
    private fun allAvailable(programInstance: ProgramInstance?): Boolean {
        val availabilityType = getAvailabilityTypeForProgram(programInstance)
        return availabilityType != null && (availabilityType == SignalProcessingControlAvailabilityType.ALL)
    }

    /**
     * Checks run in a fixed order: feature state first, then the NONE and ALL shortcuts, then a
     * bitwise test of the program's type against the requested control. For example, if a type's
     * value had bits 0b011 and the control 0b010, the AND is nonzero and the control is available;
     * with a control of 0b100 it is not.
     */
    private fun isControlAvailable(programInstance: ProgramInstance?, controlType: SignalProcessingControlAvailabilityType): Boolean {
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            deviceIoInstance.privacyLogger.debug(TAG, "SignalProcessingControlAvailability: Feature Not Supported".toPublic())
            return false
        }

        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            deviceIoInstance.privacyLogger.debug(TAG, "SignalProcessingControlAvailability: Feature Not Available".toPublic())
            return false
        }

        if (noneAvailable(programInstance)) {
            deviceIoInstance.privacyLogger.debug(TAG, "SignalProcessingControlAvailability: SignalProcessing set to NONE".toPublic())
            return false
        }

        if (allAvailable(programInstance)) {
            deviceIoInstance.privacyLogger.debug(TAG, "SignalProcessingControlAvailability: SignalProcessing set to ALL".toPublic())
            return true
        }

        // Reaching here means the lookup was neither null nor NONE nor ALL, so the value is
        // treated as a bit mask of individual controls.
        getAvailabilityTypeForProgram(programInstance)?.let { availabilityType ->
            deviceIoInstance.privacyLogger.debug(TAG, "SignalProcessingControlAvailability: AVAILABILITY_TYPE set to $availabilityType".toPublic())
            return ((availabilityType.value and controlType.value) != 0).also { result ->
                deviceIoInstance.privacyLogger.debug(TAG, "SignalProcessingControlAvailability: ControlType $controlType set to $result".toPublic())
            }
        }

        //SignalProcessingControlAvailabilityType value is not readable -> we cannot enable it
        return false
    }

    /**
     * Comfort and clarity differ only in the control bit passed to isControlAvailable.
     */
    fun isComfortControlAvailable(programInstance: ProgramInstance?) = isControlAvailable(programInstance, SignalProcessingControlAvailabilityType.COMFORT)

    fun isClarityControlAvailable(programInstance: ProgramInstance?): Boolean = isControlAvailable(programInstance, SignalProcessingControlAvailabilityType.CLARITY)

    fun isDnnNoiseReductionAvailable(programInstance: ProgramInstance?): Boolean {
        // isControlAvailable makes this same check, so the early return gives the same false it
        // would.
        if (featureStates.value == FeatureState.NOT_SUPPORTED) return false

        return isControlAvailable(programInstance, SignalProcessingControlAvailabilityType.DNN_NOISE_REDUCTION)
    }
}
