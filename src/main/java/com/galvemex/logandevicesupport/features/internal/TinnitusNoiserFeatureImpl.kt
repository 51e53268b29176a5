/*
 * Keeps one tinnitus noiser level, its allowed range and an availability state as observables, and
 * syncs them with the connected devices. A read posts one composite read over all connected
 * devices. Each device reply is parsed by parseObjectResponse into a TinnitusNoiseSet, and on
 * success the per-device ranges are merged into one shared range. A write goes through set, which
 * checks state, range and the current value, then builds one volume action per device in whichever
 * action format that device supports. programChanged and onDeviceDisconnected derive the state
 * from the adjustments map, so that map must be filled before they run for the feature to become
 * AVAILABLE.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.Destination
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.SetTNoiserVolumeActionDeviceObject
import com.galvemex.communicationtypes.generated.SetTNoiserVolumeActionV2DeviceObject
import com.galvemex.communicationtypes.generated.VolumeAction
import com.galvemex.communicationtypes.generated.VolumeActionV2
import com.galvemex.communicationtypes.generated.VolumeObject
import com.galvemex.communicationtypes.generated.VolumeRange
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.getConnectedDevices
import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.getTAG
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.TinnitusNoiserFeature
import com.galvemex.logandevicesupport.features.model.DiscreteRange
import com.galvemex.logandevicesupport.features.model.SupportedFeatures
import com.galvemex.logandevicesupport.features.model.TinnitusNoiseSet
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
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeReadOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeWriteOperation
import kotlin.random.Random

/**
 * Acts both as the public feature and as the SamWriteable that builds this feature's device object
 * requests and parses each device's reply into an LDSResult of TinnitusNoiseSet.
 */
internal class TinnitusNoiserFeatureImpl (
    devices: Set<LDSDevice>
) : SideIndependentFeatureImpl<LDSResult<TinnitusNoiseSet>>(devices), TinnitusNoiserFeature, SamWriteable<LDSResult<TinnitusNoiseSet>>{

    /**
     * Stays 0 until a successful read, a per-device result or a successful write replaces it.
     */
    override val tinnitusNoiser: Observable<Int> = Observable(0)

    /**
     * Placeholder range 0..0 with zero steps until a read arrives; while it stands, set accepts
     * only 0, and since tinnitusNoiser is also 0 it completes at once without writing.
     */
    override val range: Observable<DiscreteRange<Int>> = Observable(DiscreteRange(
        0, 0, 0, 0))

    /**
     * While NOT_SUPPORTED, set rejects every call and programChanged returns early;
     * onDeviceDisconnected in this class assigns AVAILABLE or NOT_AVAILABLE whatever the current
     * state is.
     */
    override val featureStates: Observable<FeatureState> = Observable(FeatureState.NOT_SUPPORTED)

    /**
     * Matches programChanged, which marks the feature NOT_AVAILABLE when it is given no program.
     */
    override val dependentOnActiveProgram: Boolean = true

    /**
     * The check behind this is isFeatureSupportBasedOnSupportedAdjustments over the adjustments
     * map.
     */
    override val dependsOnSupportedAdjustments: Boolean = true

    /**
     * The feature counts as supported as soon as any single entry has supportsTinnitus, even if
     * the other devices lack it; an empty map means unsupported.
     */
    var adjustments: Map<LDSDevice, SupportedFeatures> = emptyMap()

    ////////////////////
    // Interface Implementations
    ///////////////////
    override val samObjectIds: MutableMap<SamObjectType, Set<Set<DeviceObjectId>>> =
        mutableMapOf(SamObjectType.READ to setOf(setOf(DeviceObjectId.T_NOISER_VOLUME, DeviceObjectId.T_NOISER_VOLUME_RANGE)), SamObjectType.WRITE to setOf(setOf(DeviceObjectId.SET_T_NOISER_VOLUME_ACTION_V2), setOf(DeviceObjectId.SET_T_NOISER_VOLUME_ACTION)))

    /**
     * Requests are filtered from the READ entry of samObjectIds, which asks for the volume and its
     * range as one group; parseObjectResponse needs both of them.
     */
    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> =
        this.filterAndCreateReadSamRequests(device)

    /**
     * The WRITE entry of samObjectIds lists the V2 and the original volume action as two separate
     * single-object sets.
     */
    override fun createWriteObjectRequest(
        device: LDSDevice,
        objectArray: List<LDSDeviceObject>
    ): List<SamWriteObjectRequest>  = this.filterAndCreateWriteSamRequests(device, objectArray)

    /**
     * Turns one device's read reply into a TinnitusNoiseSet, or into a Failure carrying the
     * reply's own error or a missing-object error.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<TinnitusNoiseSet> {
        val error = response.failureReason
        if (error != null) {
            return LDSResult.Failure(error)
        }
        // Objects are matched by their numeric id, and each payload is copied into an array for
        // the generated deserializers.
        val volumeRangeData = response.responses.firstOrNull { it.objectId == DeviceObjectId.T_NOISER_VOLUME_RANGE.value }?.payload?.toTypedArray()
        val audioData = response.responses.firstOrNull { it.objectId == DeviceObjectId.T_NOISER_VOLUME.value}?.payload?.toTypedArray()
        return if (volumeRangeData != null && audioData != null) {
            val deserializedVolumeRange = VolumeRange.deserializeFrom(volumeRangeData)
            val deserializedVolumeObject =  VolumeObject.deserializeFrom(audioData)
            // The step count includes both ends, so a lower limit of 0 and an upper limit of 10
            // give 11 steps.
            val tinnitusNoiserRange = DiscreteRange(deserializedVolumeRange.lowerLimit,deserializedVolumeRange.upperLimit,deserializedVolumeRange.upperLimit - deserializedVolumeRange.lowerLimit + 1, deserializedVolumeRange.nominal)
            // The device's current step becomes the value, and the range's nominal is passed again
            // as the nominal step.
            val tinnitusNoisePrograms = TinnitusNoiseSet(deserializedVolumeObject.currentStep, tinnitusNoiserRange.nominal, tinnitusNoiserRange)
            LDSResult.Success(tinnitusNoisePrograms)
        } else {
            // If either object is missing, the whole device fails, even when the other object was
            // returned.
            LDSResult.Failure(
                LDSError.DeviceIOError(
                    DeviceIOErrorReason.SamObjectNotFoundInReadResult
                )
            )
        }
    }

    ////////////////////
    // Utility methods
    ///////////////////
    override internal fun onDeviceDisconnected(device: LDSDevice) {
        super.onDeviceDisconnected(device)

        // Recomputes the state after the base class handles the disconnect. AVAILABLE needs
        // adjustment support and at least one device still CONNECTED. An empty connection map, or
        // one where every device is disconnected, gives NOT_AVAILABLE.
        if (isFeatureSupportBasedOnSupportedAdjustments() && deviceConnectionState.isNotEmpty() && deviceConnectionState.values.any { it == DeviceConnectionState.CONNECTED }) {
            featureStates.value = FeatureState.AVAILABLE
        } else {
            featureStates.value = FeatureState.NOT_AVAILABLE
        }
    }

    /**
     * Checks run in a fixed order: state, then range, then equality with the cached value. Only
     * after all of them pass are write requests built and posted; the completion is called either
     * at once or from the write operation's callback.
     */
    override fun set(newValue: Int, completion: (LDSResult<Int>) -> Unit) {
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            val error = LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)
            completion(LDSResult.Failure(error))
            return
        }

        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            val error = LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)
            completion(LDSResult.Failure(error))
            return
        }

        // coerceIn clamps to the range, so the value only matches itself when it lies inside it:
        // with range 2..8, a value of 12 becomes 8, which differs from 12 and fails with
        // ValueOutOfBounds.
        val isInAllowedRange = newValue.coerceIn(range.value) == newValue

        if (!isInAllowedRange) {
            val error = LDSError.FeatureError(FeatureErrorReason.ValueOutOfBounds)
            completion(LDSResult.Failure(error))
            return
        }

        // Nothing is written and tinnitusNoiser stays as it is.
        if (newValue == tinnitusNoiser.value) {
            ///Operation considered a success
            completion(LDSResult.Success(newValue))
            return
        }

        // The upper bound is exclusive, so the seed is in 1..65534. One seed is shared by every
        // device in this write, and only the original VolumeAction carries it.
        val newRandomSeed = Random.nextInt(1, 65535)

        val connectedDevices = deviceConnectionState.getConnectedDevices()

        val tinnitusWriteObjects = connectedDevices.map { device ->
            val setTinnitusAction = if (getDeviceIoInstance().isDeviceObjectSupported(device, DeviceObjectId.SET_T_NOISER_VOLUME_ACTION)) {
                val volumeAction = VolumeAction(newRandomSeed, true, Destination.BOTH, newValue.toByte(), true)

                LDSSingularDeviceObject(SetTNoiserVolumeActionDeviceObject(volumeAction))

            } else if (getDeviceIoInstance().isDeviceObjectSupported(device, DeviceObjectId.SET_T_NOISER_VOLUME_ACTION_V2)) {
                val volumeAction = VolumeActionV2(true, newValue.toByte(), true)

                LDSSingularDeviceObject(SetTNoiserVolumeActionV2DeviceObject(volumeAction))

            } else {
                // A device supporting neither action gets no request but is still passed in
                // connectedDevices to the write operation.
                null
            }

            if (setTinnitusAction != null) {
                this.filterAndCreateWriteSamRequests(device, listOf(setTinnitusAction))
            } else {
                emptyList()
            }
        }.flatten()

        // distinct drops identical requests built for different devices; the callback ignores its
        // first argument.
        val writeOperation = CompositeWriteOperation(
            devices = connectedDevices,
            samWriteObjectRequests = tinnitusWriteObjects.distinct()
        ) { _, result ->
            when (result) {
                is OperationResult.SUCCESS -> {
                    getDeviceIoInstance().privacyLogger.debug(
                        getTAG(),
                        toPublic("TINNITUS_NOISER WRITE RESULT SUCCESS - $newValue)")
                    )
                    // The cached value changes only on SUCCESS, so a failure or mismatch leaves
                    // the previous level in place.
                    tinnitusNoiser.value = newValue
                    completion(LDSResult.Success(newValue))
                }
                is OperationResult.FAILURE -> {
                    getDeviceIoInstance().privacyLogger.debug(
                        getTAG(),
                        toPublic("TINNITUS_NOISER WRITE RESULT FAILURE")
                    )
                    // Only the first of the per-device errors reaches the caller.
                    completion(LDSResult.Failure(result.errors.values.first()))
                }
                is OperationResult.MISMATCH -> {
                    getDeviceIoInstance().privacyLogger.debug(
                        getTAG(),
                        toPublic("TINNITUS_NOISER WRITE RESULT MISMATCH")
                    )
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }
        }

        getDeviceIoInstance().privacyLogger.debug(
            getTAG(),
            toPublic("POSTING WRITE OPERATION TO DISPATCH QUEUE")
        )

        // The write is posted with a preempting call rather than simply queued.
        taggedDispatchQueue.postCompositeWriteAfterPreempting(writeOperation)
    }

    /**
     * any returns false on an empty map, so the feature counts as unsupported until adjustments
     * are filled.
     */
    private fun isFeatureSupportBasedOnSupportedAdjustments() = adjustments.values.any { it.supportsTinnitus }

    internal fun programChanged(programInstance: ProgramInstance?) {

        // A NOT_SUPPORTED feature ignores program changes entirely.
        if (featureStates.value == FeatureState.NOT_SUPPORTED) return

        if (programInstance == null) {
            featureStates.value = FeatureState.NOT_AVAILABLE
            return
        }

        // Support is decided only from adjustments here; the connection state is not consulted.
        isFeatureSupportBasedOnSupportedAdjustments().let {
            val supportedAdjustmentsStr = if (it) "Supported" else "Not Supported"
            getDeviceIoInstance().privacyLogger.debug(
                getTAG(),
                toPublic("Tinnitus Noiser - from Supported Adjustments - $supportedAdjustmentsStr")
            )
            featureStates.value =
                if (it) FeatureState.AVAILABLE else FeatureState.NOT_AVAILABLE
        }

        // The read's result is discarded, but a successful read still updates range and
        // tinnitusNoiser through its own callback.
        if (featureStates.value == FeatureState.AVAILABLE) {
            read{  }
        }
    }

    /**
     * Builds read requests for every connected device, removes duplicates, and posts one composite
     * read that parses each reply with parseObjectResponse. On success the completion carries only
     * Unit, and the values arrive through the observables.
     */
    internal fun read(completion: (LDSResult<Unit>) -> Unit) {
        val connectedDevices = deviceConnectionState.getConnectedDevices()

        val readObjectRequestsForDevices = connectedDevices.map {
            this.filterAndCreateReadSamRequests(it)
        }.flatten().distinct()

        val tinnitusCompositeReadOperation = CompositeReadOperation(
            devices = connectedDevices,
            samReadObjectRequests = readObjectRequestsForDevices,
            samFeature = this,
            onComplete = { parsedResult, result ->
                when (result) {
                    is OperationResult.SUCCESS -> {

                        // The starting values are Byte extremes so that the first parsed device
                        // replaces each of them.
                        var minLowerLimit: Byte = 127
                        var maxUpperLimit: Byte = -128
                        var minSteps: Byte = 127
                        var minNominalStep: Byte = 127

                        // Merges the devices into the range they all share: the largest start, the
                        // smallest end, the lowest current value and the lowest nominal. For
                        // example, device ranges 0..10 and 2..8 with values 5 and 7 give range
                        // 2..8 with value 5. Devices whose ldsValue is null are skipped.
                        parsedResult.forEach {
                            val value = it.value.ldsValue
                            value?.also {tinnitusNoiseSet->
                                maxUpperLimit = maxUpperLimit.coerceAtLeast(tinnitusNoiseSet.range.start.toByte())
                                minLowerLimit = minLowerLimit.coerceAtMost(tinnitusNoiseSet.range.endInclusive.toByte())
                                minSteps = minSteps.coerceAtMost(tinnitusNoiseSet.value)
                                minNominalStep = minNominalStep.coerceAtMost(tinnitusNoiseSet.nominalStep)
                            }
                        }

                        // steps is recomputed from the merged ends, so 2..8 gives 7. If no device
                        // yielded a value, the seeds remain, giving start -128, end 127 and 256
                        // steps.
                        range.value = DiscreteRange(
                            start = maxUpperLimit.toInt(),
                            endInclusive = minLowerLimit.toInt(),
                            steps = minLowerLimit - maxUpperLimit + 1,
                            nominal = minNominalStep.toInt()
                        )

                        // The lowest current step among the devices becomes the shared level.
                        tinnitusNoiser.value = minSteps.toInt()

                        getDeviceIoInstance().privacyLogger.debug(
                            getTAG(),
                            toPublic("TINNITUS NOISER - READ SUCCESS")
                        )
                        completion(LDSResult.Success(Unit))

                    }
                    is OperationResult.FAILURE -> {

                        getDeviceIoInstance().privacyLogger.debug(
                            getTAG(),
                            toPublic("TINNITUS NOISER - READ FAILURE - ERRORS LIST - ${result.errors} ")
                        )
                        // Only the first of the per-device errors is reported.
                        completion(LDSResult.Failure(result.errors.values.first()))
                    }
                    is OperationResult.MISMATCH -> {
                        getDeviceIoInstance().privacyLogger.debug(
                            getTAG(),
                            toPublic("TINNITUS NOISER - READ FAILURE - MISMATCH")
                        )
                        completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                    }
                }
            })

        taggedDispatchQueue.postCompositeReadAfterPreempting(tinnitusCompositeReadOperation)
    }

    /**
     * After the base class records the result, each successful per-device result overwrites range
     * and tinnitusNoiser with that device's values; a Failure leaves both observables untouched.
     */
    override fun setResult(device: LDSDevice, result: LDSResult<TinnitusNoiseSet>) {
        super.setResult(device, result)
        if (result is LDSResult.Success) {
            // Despite its name, seconds holds the device's current step.
            val seconds = result.result.value.toInt()
            val newRange = result.result.range
            range.value = DiscreteRange(
                start = newRange.start.toInt(),
                endInclusive = newRange.endInclusive.toInt(),
                steps = newRange.steps,
                nominal = newRange.nominal.toInt()
            )
            tinnitusNoiser.value = seconds
        }
    }
}
