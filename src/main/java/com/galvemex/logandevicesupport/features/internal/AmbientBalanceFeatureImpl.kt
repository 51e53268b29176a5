/*
 * Exposes an ambient balance value, its allowed range and an availability state as observables
 * that device reads fill and device writes change. programChanged and onDeviceDisconnected
 * recompute availability from the map passed to setAdjustments. Once the feature is available,
 * read() fetches range and current value from the devices and merges them into one common range.
 * set() checks a request against that state and range, builds one write action per connected
 * device, and commits the new value only when the composite write reports SUCCESS.
 * parseObjectResponse turns raw payloads into AmbientBalanceRange, and setResult copies one
 * device's success into the observables.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.Destination
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.SetAmbientBalanceActionDeviceObject
import com.galvemex.communicationtypes.generated.SetAmbientBalanceActionV2DeviceObject
import com.galvemex.communicationtypes.generated.VolumeAction
import com.galvemex.communicationtypes.generated.VolumeActionV2
import com.galvemex.communicationtypes.generated.VolumeObject
import com.galvemex.communicationtypes.generated.VolumeRange
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.AmbientBalanceFeature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.DiscreteRange
import com.galvemex.logandevicesupport.features.model.SupportedFeatures
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeReadOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeWriteOperation
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.getConnectedDevices
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.toPrivate
import kotlin.random.Random
import kotlin.text.trimIndent

/**
 * Side-independent feature whose per-device results are LDSResult<AmbientBalanceRange>; the same
 * instance is also the SamWriteable that turns device objects into write requests.
 */
class AmbientBalanceFeatureImpl(
    devices: Set<LDSDevice>
) :
    SideIndependentFeatureImpl<LDSResult<AmbientBalanceRange>>(devices),
    AmbientBalanceFeature,
    SamWriteable<LDSResult<AmbientBalanceRange>> {

    /**
     * Current balance step. It starts at 0 and changes only on a SUCCESS write, a SUCCESS read or
     * a successful setResult.
     */
    override val value = Observable(0)
    /**
     * Starts as 0..0, so before the first read any set() with a value other than 0 fails with
     * ValueOutOfBounds, and reset() targets 0.
     */
    override val range: Observable<DiscreteRange<Int>> = Observable(DiscreteRange(0, 0, 0, 0))
    /**
     * Starts NOT_AVAILABLE. set() rejects calls in NOT_SUPPORTED and NOT_AVAILABLE, and
     * programChanged never leaves NOT_SUPPORTED.
     */
    override val featureStates: Observable<FeatureState> = Observable(FeatureState.NOT_AVAILABLE)
    override val dependentOnActiveProgram = true
    override val dependsOnSupportedAdjustments = true
    /**
     * Supported adjustments per device, replaced whole by setAdjustments; while the map is empty
     * the feature cannot become AVAILABLE.
     */
    private var adjustments = mapOf<LDSDevice, SupportedFeatures>()
    /**
     * Both read objects share one inner set, so range and value are requested together. The two
     * write actions are separate sets, and set() decides for each device which one to send.
     */
    override val samObjectIds = mapOf(
        SamObjectType.READ to setOf(
            setOf(DeviceObjectId.AMBIENT_BALANCE_RANGE, DeviceObjectId.AMBIENT_BALANCE)
        ),
        SamObjectType.WRITE to setOf(
            setOf(DeviceObjectId.SET_AMBIENT_BALANCE_ACTION_V2),
            setOf(DeviceObjectId.SET_AMBIENT_BALANCE_ACTION)
        )
    )

    /**
     * Must run before programChanged or a disconnect for them to see current support. The given
     * map replaces the old one and is not merged with it.
     */
    fun setAdjustments(adjustments: Map<LDSDevice, SupportedFeatures>) {
        this.adjustments = adjustments
    }


    override fun onDeviceDisconnected(device: LDSDevice) {
        super.onDeviceDisconnected(device)

        // After the base class handles the disconnect, availability is recomputed whatever the
        // previous state was. AVAILABLE needs ambient balance support in the adjustments and at
        // least one device still CONNECTED, so the last disconnect gives NOT_AVAILABLE.
        featureStates.value =
            if (isFeatureSupportBasedOnSupportedAdjustments() && deviceConnectionState.any { it.value == DeviceConnectionState.CONNECTED }) {
                FeatureState.AVAILABLE
            } else {
                FeatureState.NOT_AVAILABLE
            }
    }


    /**
     * Guards run in order: state, then no-op, then range. Each failing guard calls completion at
     * once and returns without touching any device.
     */
    override fun set(newValue: Int, completion: (LDSResult<Int>) -> Unit) {

        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            completion(LDSResult.Failure(LDSError.FeatureError(reason = FeatureErrorReason.FeatureNotSupported)))
            return
        }

        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            completion(LDSResult.Failure(LDSError.FeatureError(reason = FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        if (newValue == value.value) {
            completion(LDSResult.Success(newValue))
            return
        }

        // coerceIn only detects out-of-range input here; a clamped value is never sent. Example:
        // with range -3..3, 5 coerces to 3, differs from 5 and fails with ValueOutOfBounds.
        val newValueInRange = newValue.coerceIn(range.value)
        if (newValueInRange != newValue) {
            completion(
                LDSResult.Failure(
                    LDSError.FeatureError(
                        FeatureErrorReason.ValueOutOfBounds
                    )
                )
            )
            return
        }

        // Random.nextInt excludes its upper bound, so this lies in 1..65534; only the V1 action
        // receives it.
        val random = Random.nextInt(1, 65535)

        val connectedDevices = deviceConnectionState.getConnectedDevices()

        // Each connected device gets the V1 action when it supports it, otherwise V2, otherwise no
        // request. The lists are flattened and duplicates dropped. newValue is narrowed with
        // toByte, so only values inside -128..127 reach the device unchanged.
        val writeRequests =
            connectedDevices.map { device ->

                val ldsDeviceObject: LDSSingularDeviceObject? =
                    if (deviceIoInstance.isDeviceObjectSupported(
                            device,
                            DeviceObjectId.SET_AMBIENT_BALANCE_ACTION
                        )
                    ) {
                        LDSSingularDeviceObject(
                            deviceObject = SetAmbientBalanceActionDeviceObject(
                                VolumeAction(
                                    random,
                                    true,
                                    Destination.BOTH,
                                    newValue.toByte(),
                                    true
                                )
                            )
                        )
                    } else if (deviceIoInstance.isDeviceObjectSupported(
                            device,
                            DeviceObjectId.SET_AMBIENT_BALANCE_ACTION_V2
                        )
                    ) {
                        LDSSingularDeviceObject(
                            deviceObject = SetAmbientBalanceActionV2DeviceObject(
                                VolumeActionV2(
                                    true,
                                    newValue.toByte(),
                                    true
                                )
                            )
                        )
                    } else {
                        null
                    }

                ldsDeviceObject?.let { filterAndCreateWriteSamRequests(device, listOf(it)) } ?: emptyList()

            }.flatten().distinct()

        // The write targets connected devices only. The callback logs first and then maps the
        // outcome onto completion.
        val request = CompositeWriteOperation(
            devices = connectedDevices,
            samWriteObjectRequests = writeRequests
        ) { writeResult, operationResult ->

            deviceIoInstance.privacyLogger.debug(
                TAG,
                toPublic(
                    """
                    Write operation operationResult: $operationResult 
                    writeRequests: $writeRequests
                """.trimIndent()
                ), toPrivate(connectedDevices.toString())
            )

            when (operationResult) {

                is OperationResult.SUCCESS -> {
                    // value changes only on SUCCESS, so a failed or mismatched write leaves the
                    // previous value in place for observers.
                    value.value = newValue
                    completion(LDSResult.Success(newValue))
                }

                is OperationResult.FAILURE -> {

                    deviceIoInstance.privacyLogger.error(
                        TAG,
                        toPublic(
                            "Write operation failed: ${operationResult.errors}"
                        ),
                        toPrivate(connectedDevices.toString())
                    )

                    // Only the first entry of the errors map reaches the caller; the others appear
                    // only in the log.
                    completion(LDSResult.Failure(operationResult.errors.values.first()))
                }

                is OperationResult.MISMATCH -> {

                    deviceIoInstance.privacyLogger.error(
                        TAG,
                        toPublic(
                            "Write operation failed: $operationResult"
                        ),
                        toPrivate(connectedDevices.toString())
                    )

                    // MISMATCH is reported as a FeatureError with reason Mismatch, not as a device
                    // error.
                    completion(
                        LDSResult.Failure(
                            LDSError.FeatureError(reason = FeatureErrorReason.Mismatch)
                        )
                    )
                }

            }
        }

        taggedDispatchQueue.postCompositeWriteAfterPreempting(request)
    }

    /**
     * Targets the range's nominal, which read() fills from the offset-adjusted step. It passes
     * through every guard of set(), so it fails while unavailable and succeeds without a write
     * when the value already equals nominal.
     */
    override fun reset(completion: (LDSResult<Int>) -> Unit) {
        set(range.value.nominal, completion)
    }

    /**
     * Builds read requests for every known device but runs the operation on connected ones only.
     * The completion carries no data; results land in range and value.
     */
    internal fun read(completion: (LDSResult<Unit>) -> Unit) {

        val requestsToRead = devices.flatMap { device ->
            filterAndCreateReadSamRequests(device)
        }.distinct()

        val connectedDevices = deviceConnectionState.getConnectedDevices()

        val request = CompositeReadOperation(
            samReadObjectRequests = requestsToRead,
            samFeature = this,
            devices = connectedDevices
        ) { response, operationResult ->

            deviceIoInstance.privacyLogger.debug(
                TAG,
                toPublic(
                    """
                    Read operation operationResult: $operationResult 
                    requestsToRead: $requestsToRead
                """.trimIndent()
                ), toPrivate(connectedDevices.toString())
            )

            when (operationResult) {

                is OperationResult.SUCCESS -> {

                    // The common range of all devices: highest lower limit, lowest upper limit
                    var aggregatedMinSupportedRange: Byte = Byte.MAX_VALUE
                    // The names are inverted against their use. aggregatedMaxSupportedRange
                    // collects the largest lower limit and becomes start, and
                    // aggregatedMinSupportedRange collects the smallest upper limit and becomes
                    // endInclusive.
                    var aggregatedMaxSupportedRange: Byte = Byte.MIN_VALUE

                    // Both start at Byte.MAX_VALUE, so the first device with a value always
                    // replaces them through minOf.
                    var aggregatedMinNominalValue: Byte = Byte.MAX_VALUE
                    var aggregatedMinStepSize: Byte = Byte.MAX_VALUE

                    // For each device, the ambientBalanceNominalOffset from getHdInfo is used, or
                    // 0 when the info or the offset is null. It is added to that device's nominal
                    // step before the minimum is taken.
                    response.forEach { (device, result) ->

                        val sideBasedRange: Byte =
                            deviceIoInstance.infoProvider.getHdInfo(device)?.ambientBalanceNominalOffset?.toByte()
                                ?: 0

                        // Devices whose result has no ldsValue are skipped. If none has one, the
                        // initial values remain and the range becomes -128..127 with 256 steps,
                        // value 127 and nominal 127.
                        result.ldsValue?.let {

                            aggregatedMaxSupportedRange = maxOf(
                                aggregatedMaxSupportedRange,
                                it.range.start.toByte()
                            )

                            aggregatedMinSupportedRange = minOf(
                                aggregatedMinSupportedRange,
                                it.range.endInclusive.toByte()
                            )

                            aggregatedMinNominalValue = minOf(
                                aggregatedMinNominalValue,
                                it.value.toByte()
                            )

                            // Byte plus Int gives Int, and toByte wraps any sum outside -128..127.
                            // Example: offset 2 with step 0 gives 2, offset 1 with step -1 gives
                            // 0, and the smallest across devices wins.
                            aggregatedMinStepSize = minOf(
                                aggregatedMinStepSize,
                                (sideBasedRange + it.nominalStep).toByte()
                            )

                        }

                    }


                    // Example: device A with -5..5 and device B with -3..4 give start -3,
                    // endInclusive 4 and steps 4 - (-3) + 1 = 8. nominal takes the adjusted step
                    // minimum, not the devices' current values.
                    val aggregateRange = DiscreteRange(
                        start = aggregatedMaxSupportedRange.toInt(),
                        endInclusive = aggregatedMinSupportedRange.toInt(),
                        steps = aggregatedMinSupportedRange.toInt() - aggregatedMaxSupportedRange.toInt() + 1,
                        nominal = aggregatedMinStepSize.toInt()
                    )

                    range.value = aggregateRange

                    // The shown value is the lowest current value among devices, so devices at
                    // different steps collapse to the smaller one.
                    value.value = aggregatedMinNominalValue.toInt()

                    completion(LDSResult.Success(Unit))

                }

                is OperationResult.FAILURE -> {

                    deviceIoInstance.privacyLogger.error(
                        TAG,
                        toPublic(
                            "Read operation failed: ${operationResult.errors}"
                        ),
                        toPrivate(connectedDevices.toString())
                    )

                    completion(LDSResult.Failure(operationResult.errors.values.first()))
                }

                is OperationResult.MISMATCH -> {

                    deviceIoInstance.privacyLogger.error(
                        TAG,
                        toPublic(
                            "Read operation failed: Mismatch"
                        ),
                        toPrivate(connectedDevices.toString())
                    )

                    completion(
                        LDSResult.Failure(
                            LDSError.FeatureError(reason = FeatureErrorReason.Mismatch)
                        )
                    )
                }

            }

        }

        taggedDispatchQueue.postCompositeReadAfterPreempting(request)
    }

    /**
     * A reported failure reason passes through unchanged. Otherwise the AMBIENT_BALANCE_RANGE and
     * AMBIENT_BALANCE payloads must both be present, and a missing one returns
     * SamObjectNotFoundInReadResult before any deserialization.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<AmbientBalanceRange> {


        return response.failureReason?.let {
            LDSResult.Failure(it)
        } ?: run {

            val noResponseResult: LDSResult<AmbientBalanceRange> = LDSResult.Failure(
                LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult)
            )

            val range =
                response.responses.find { it.objectId == DeviceObjectId.AMBIENT_BALANCE_RANGE.value }?.payload?.toTypedArray()
                    ?: return noResponseResult
            val value =
                response.responses.find { it.objectId == DeviceObjectId.AMBIENT_BALANCE.value }?.payload?.toTypedArray()
                    ?: return noResponseResult

            val ambientBalanceRange = VolumeRange.deserializeFrom(range)
            val volume = VolumeObject.deserializeFrom(value)

            // steps counts both limits: lowerLimit -6 and upperLimit 6 give 13.
            val value2PointRange = DiscreteRange(
                start = ambientBalanceRange.lowerLimit,
                endInclusive = ambientBalanceRange.upperLimit,
                steps = ambientBalanceRange.upperLimit - ambientBalanceRange.lowerLimit + 1,
                nominal = ambientBalanceRange.nominal
            )

            // The range nominal appears twice, as nominalStep and inside range; read() uses
            // nominalStep.
            LDSResult.Success(
                AmbientBalanceRange(
                    value = volume.currentStep,
                    nominalStep = ambientBalanceRange.nominal,
                    range = value2PointRange
                )
            )
        }
    }

    override fun createWriteObjectRequest(
        device: LDSDevice,
        objectArray: List<LDSDeviceObject>
    ): List<SamWriteObjectRequest> {
        // Uses the same helper as set(), so write requests from both paths are built the same way.
        return filterAndCreateWriteSamRequests(device, objectArray)
    }

    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return filterAndCreateReadSamRequests(device)
    }

    private fun isFeatureSupportBasedOnSupportedAdjustments(): Boolean {
        if (adjustments.isEmpty()) return false

        // supportsAmbientBalance is compared with true, so null counts as unsupported. One
        // supporting device is enough.
        return adjustments.any { it.value.supportsAmbientBalance == true }
    }

    internal fun programChanged(programInstance: ProgramInstance?) {
        // NOT_SUPPORTED stays untouched, a null program gives NOT_AVAILABLE, and otherwise
        // availability follows the adjustments.
        if (featureStates.value == FeatureState.NOT_SUPPORTED) return

        if (programInstance == null) {
            featureStates.value = FeatureState.NOT_AVAILABLE
            return
        }

        val featureSupportBasedOnSupportedAdjustments = isFeatureSupportBasedOnSupportedAdjustments()
        deviceIoInstance.privacyLogger.debug(
            TAG,
            toPublic("Ambient Balance - from Supported Adjustments - " + if (featureSupportBasedOnSupportedAdjustments) "Supported" else "Not Supported")
        )
        featureStates.value =
            if (featureSupportBasedOnSupportedAdjustments)
                FeatureState.AVAILABLE
            else
                FeatureState.NOT_AVAILABLE

        if (featureStates.value == FeatureState.AVAILABLE) {
            // A feature that has just become available refreshes range and value at once. The
            // outcome of this read is discarded, so a failed read keeps the previous range and
            // value.
            read { }
        }
    }

    override fun setResult(device: LDSDevice, result: LDSResult<AmbientBalanceRange>) {
        // Runs the base handling first. On success it then overwrites range and value from this
        // single device, unlike read(), which merges all devices.
        super.setResult(device, result)

        if (result is LDSResult.Success) {

            val success = result.result
            val value = success.value
            val range = success.range

            // toByte().toInt() reads each bound as a signed byte, so 250 becomes -6 while -6 stays
            // -6. steps is copied unchanged.
            this.range.value = DiscreteRange(
                start = range.start.toByte().toInt(),
                endInclusive = range.endInclusive.toByte().toInt(),
                steps = range.steps,
                nominal = range.nominal.toByte().toInt()
            )
            this.value.value = value.toInt()
        }


    }

}
