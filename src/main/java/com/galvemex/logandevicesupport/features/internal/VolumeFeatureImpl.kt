/*
 * Reads the volume, volume range, offset, reference, mic attenuation and active scenario context
 * objects from each device and parses them in parseObjectResponse. processSuccessRead then caches
 * the pieces per device and publishes three values: the current step in value, a
 * DiscreteVolumeRange per device in range, and a combined range in bothRange. Writes go through
 * write for one device or writeBoth for the connected devices. Both check feature availability,
 * mic attenuation, the adjustments passed to setAdjustments and the cached ranges before posting
 * to taggedDispatchQueue, so a read must have filled range before any write can pass. A disconnect
 * clears a device's value and range, and a reconnect starts a new read when no value is cached.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.Destination
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.MicAttenuationState
import com.galvemex.communicationtypes.generated.SetVolumeActionDeviceObject
import com.galvemex.communicationtypes.generated.SetVolumeActionV2DeviceObject
import com.galvemex.communicationtypes.generated.VolumeAction
import com.galvemex.communicationtypes.generated.VolumeActionV2
import com.galvemex.communicationtypes.generated.VolumeObject
import com.galvemex.communicationtypes.generated.VolumeRange
import com.galvemex.communicationtypes.generated.VolumeStepTableDeviceObject
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.getConnectedDevices
import com.galvemex.logandevicesupport.getTAG
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.LDSResult.Failure
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.VolumeFeature
import com.galvemex.logandevicesupport.features.model.DiscreteVolumeRange
import com.galvemex.logandevicesupport.features.model.SupportedFeatures
import com.galvemex.logandevicesupport.features.model.volume.VolumeFullRangeValue
import com.galvemex.logandevicesupport.features.model.volume.VolumeOffSet
import com.galvemex.logandevicesupport.features.model.volume.VolumeSet
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.samobjectutils.LDSArrayDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateTransactionalWriteSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.toPrivate
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.threading.ActionSide
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeMultiWriteOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeReadOperation
import com.galvemex.logandevicesupport.utilities.threading.opeartions.ReadOperation
import com.galvemex.logandevicesupport.utilities.threading.opeartions.WriteOperation
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

/**
 * All per-device state below is keyed by LDSDevice and is replaced with a modified copy rather
 * than changed in place, so each assignment to an Observable hands it a new map instance.
 */
class VolumeFeatureImpl(devices: Set<LDSDevice>) :
    SideIndependentFeatureImpl<LDSResult<VolumeRangeOffset>>(devices),
    VolumeFeature, SamWriteable<LDSResult<VolumeRangeOffset>> {

    /**
     * Current volume step per device. It is set by each successful read and by each successful
     * write, and it is set to null when the device disconnects.
     */
    override val value = Observable<Map<LDSDevice, Double?>>(emptyMap())
    /**
     * Per-device range built by toDiscreteVolumeRange after each read. It is null for a device
     * that is disconnected or was cleared by setNullResult.
     */
    override val range = Observable<Map<LDSDevice, DiscreteVolumeRange?>>(emptyMap())
    /**
     * Combined range for writeBoth, recomputed by updateBothRange. It is null when no device is
     * connected. It holds an empty DiscreteVolumeRange() when both sides are connected but one
     * range is missing or their step limits differ.
     */
    override val bothRange = Observable<DiscreteVolumeRange?>(null)

    /**
     * Scenario foreign key from the last read of each device. createPersistentWriteObjects uses it
     * to address the step table entry and falls back to ForeignKey.undefined when no entry exists.
     */
    private var activeScenarioContext: Map<LDSDevice, ForeignKey?> = emptyMap()
    /**
     * Byte-clamped current, nominal, max and min steps from the last read. toDiscreteVolumeRange
     * builds the step range from this entry.
     */
    private var volumeSetMap: Map<LDSDevice, VolumeSet?> = emptyMap()
    /**
     * Filled only when a read carried offset, full range and reference together. When a later read
     * lacks one of them, the earlier entry for that device stays in place.
     */
    private var volumeOffSetMap: Map<LDSDevice, VolumeOffSet?> = emptyMap()
    /**
     * Attenuation flag from the last read of each device. A true value blocks writes through
     * disabledByMicAttenuation and bothDisabled.
     */
    private var micAttenuation: Map<LDSDevice, Boolean?> = emptyMap()
    /**
     * Replaced as a whole by setAdjustments. A device with no entry, or with a null entry, counts
     * as not adjustable.
     */
    private var adjustments: Map<LDSDevice, SupportedFeatures?> = emptyMap()

    /**
     * Starts as NOT_SUPPORTED, so reads and writes fail with FeatureNotSupported until this value
     * is changed.
     */
    override val featureStates = Observable(FeatureState.NOT_SUPPORTED)

    /**
     * The READ key holds two groups of object ids; the second group adds full range, offset and
     * reference to the first. The WRITE key holds four groups, from the first action object alone
     * up to the V2 action with both step table objects.
     */
    override val samObjectIds = mutableMapOf(
        SamObjectType.READ to setOf(
            setOf(
                DeviceObjectId.ACTIVE_SCENARIO_CONTEXT,
                DeviceObjectId.VOLUME,
                DeviceObjectId.VOLUME_RANGE,
                DeviceObjectId.MIC_ATTENUATION,
            ),
            setOf(
                DeviceObjectId.ACTIVE_SCENARIO_CONTEXT,
                DeviceObjectId.VOLUME,
                DeviceObjectId.VOLUME_RANGE,
                DeviceObjectId.VOLUME_FULL_RANGE,
                DeviceObjectId.VOLUME_OFFSET,
                DeviceObjectId.VOLUME_REFERENCE,
                DeviceObjectId.MIC_ATTENUATION,
            )
        ),
        SamObjectType.WRITE to setOf(
            setOf(DeviceObjectId.SET_VOLUME_ACTION),
            setOf(DeviceObjectId.SET_VOLUME_ACTION_V2),
            setOf(DeviceObjectId.SET_VOLUME_ACTION_V2, DeviceObjectId.VOLUME_STEP_TABLE),
            setOf(
                DeviceObjectId.SET_VOLUME_ACTION_V2,
                DeviceObjectId.VOLUME_STEP_TABLE,
                DeviceObjectId.VOLUME_STEP_TABLE_V2,
            )
        )
    )

    /**
     * toInt truncates toward zero, so 3.7 is written as 3 and -2.5 as -2. The write is persistent
     * when the device isOTC and volatile otherwise.
     */
    override fun set(device: LDSDevice, step: Double, completion: (LDSResult<Unit>) -> Unit) {
        if (device.isOTC()) {
            write(device, step.toInt(), true, completion)
        } else {
            write(device, step.toInt(), false, completion)
        }
    }

    /**
     * Uses the Set extension at the end of the file, so the write is persistent only when every
     * device in devices isOTC.
     */
    override fun set(leftStep: Double, rightStep: Double, completion: (LDSResult<Unit>) -> Unit) {
        if (devices.isOTC()) {
            writeBoth(
                leftStep = leftStep.toInt(),
                rightStep = rightStep.toInt(),
                true,
                completion
            )
        } else {
            writeBoth(
                leftStep = leftStep.toInt(),
                rightStep = rightStep.toInt(),
                false,
                completion
            )
        }
    }

    /**
     * Writes the lowest cached step to both sides: left 4 and right 6 give 4 and 4. Null values
     * are skipped, and with none cached Int.MAX_VALUE is passed to writeBoth.
     */
    override fun syncToLowest(completion: (LDSResult<Unit>) -> Unit) {
        val lowestStep = getLowestStep()
        if (devices.isOTC()) {
            writeBoth(lowestStep, lowestStep, true, completion)
        } else {
            writeBoth(lowestStep, lowestStep, false, completion)
        }
    }

    override fun onDeviceDisconnected(device: LDSDevice) {
        // The base handler runs first, and then the cached value and range are nulled so that
        // bothRange is rebuilt from the remaining side.
        super.onDeviceDisconnected(device)
        setNullResult(device)
    }

    override fun onDeviceConnected(device: LDSDevice) {
        super.onDeviceConnected(device)
        val currentValue = value.value

        // Fetch the value if it is not present in the map.
        // This will be happening because the value is NULL when the device is disconnected.
        if (currentValue[device] == null) {
            // The completion ignores the outcome. A successful read still fills value and range
            // through processSuccessRead.
            read(device) {}
        }
    }

    /**
     * Writes a nominal step persistently to both sides. A device whose range is null counts with a
     * nominal of 0.0.
     */
    override fun resetStepTable(completion: (LDSResult<Unit>) -> Unit) {
        val currentValue = range.value.map {
            it.key to (it.value?.nominal ?: 0.0)
        }

        // Each nominal is compared with the first entry. For example, nominals 5 and 5 are equal,
        // so 5 is written to both sides.
        val isEqual = currentValue.all { it.second == currentValue[0].second }

        if (isEqual) {
            val nominal = currentValue[0].second.toInt()
            writeBoth(nominal, nominal, true, completion)
        } else {
            // When the nominals differ, the lower one is written to both sides: left 6 and right 4
            // give 4 and 4. Each first call needs an entry for that side in range.value.
            val rightNominal = currentValue.first { it.first.side == Side.RIGHT }
            val leftNominal = currentValue.first { it.first.side == Side.LEFT }
            val lowestNominal = if (leftNominal.second > rightNominal.second) {
                rightNominal.second
            } else {
                leftNominal.second
            }
            writeBoth(lowestNominal.toInt(), lowestNominal.toInt(), true, completion)
        }
    }

    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return filterAndCreateReadSamRequests(device)
    }

    override fun createWriteObjectRequest(device: LDSDevice, objectArray: List<LDSDeviceObject>): List<SamWriteObjectRequest> {
        return filterAndCreateWriteSamRequests(device, objectArray)
    }

    /**
     * A failure reason in the response is returned as is. VOLUME_RANGE and VOLUME must both be
     * present, and if either is missing the result is SamObjectNotFoundInReadResult. Offset, full
     * range, reference, attenuation and scenario context are optional and stay null or default
     * when absent.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<VolumeRangeOffset> {
        response.failureReason?.let {
            return LDSResult.Failure(it)
        }

        val volumeRangeData =
            response.responses
                .firstOrNull { it.objectId == DeviceObjectId.VOLUME_RANGE.value }
                ?.payload?.toTypedArray()
        volumeRangeData?.let {
            val volumeRange = VolumeRange.deserializeFrom(volumeRangeData)
            val volumeData =
                response.responses
                    .firstOrNull { it.objectId == DeviceObjectId.VOLUME.value }
                    ?.payload?.toTypedArray()

            volumeData?.let {
                val volume = VolumeObject.deserializeFrom(volumeData)

                val volumeOffsetData =
                    response.responses
                        .firstOrNull { it.objectId == DeviceObjectId.VOLUME_OFFSET.value }
                        ?.payload?.toTypedArray()
                // The offset payload is decoded with the same VolumeObject type as the current
                // volume.
                val volumeOffset = volumeOffsetData?.let { VolumeObject.deserializeFrom(it) }

                val volumeFullRangeData =
                    response.responses
                        .firstOrNull { it.objectId == DeviceObjectId.VOLUME_FULL_RANGE.value }
                        ?.payload?.toTypedArray()

                // The full range is only provided together with an offset; without its own data the volume range is used.
                val fullRange = volumeOffsetData?.let {
                    VolumeRange.deserializeFrom(volumeFullRangeData ?: volumeRangeData)
                }

                val volumeReferenceData =
                    response.responses
                        .firstOrNull { it.objectId == DeviceObjectId.VOLUME_REFERENCE.value }
                        ?.payload?.toTypedArray()
                val reference = volumeReferenceData?.let { VolumeObject.deserializeFrom(it) }


                // attenuationState and activeScenarioContext start as false and
                // ForeignKey.undefined. They are overwritten below only when their objects are in
                // the response.
                val volumeRangeOffset = VolumeRangeOffset(
                    volume = volume,
                    range = volumeRange,
                    volumeOffset = volumeOffset,
                    reference = reference,
                    fullRange = fullRange,
                    attenuationState = false,
                    activeScenarioContext = ActiveScenarioContext(ForeignKey.undefined)
                )

                val micAttenuationData =
                    response.responses
                        .firstOrNull { it.objectId == DeviceObjectId.MIC_ATTENUATION.value }
                        ?.payload?.toTypedArray()
                micAttenuationData?.let {
                    val micAttenuation = MicAttenuationState.deserializeFrom(it)
                    volumeRangeOffset.attenuationState = micAttenuation.isAttenuated
                }

                val activeScenarioContactData =
                    response.responses
                        .firstOrNull { it.objectId == DeviceObjectId.ACTIVE_SCENARIO_CONTEXT.value }
                        ?.payload?.toTypedArray()
                // An empty scenario context payload is treated the same as a missing one and
                // leaves the key undefined.
                if (activeScenarioContactData != null && activeScenarioContactData.isNotEmpty())
                    volumeRangeOffset.activeScenarioContext =
                        ActiveScenarioContext.deserializeFrom(activeScenarioContactData)
                else volumeRangeOffset.activeScenarioContext =
                    ActiveScenarioContext(ForeignKey.undefined)
                deviceIoInstance.privacyLogger.debug(
                    "${this.getTAG()} Volume Feature Read",
                    "Success $volumeRangeOffset".toPublic()
                )
                return LDSResult.Success(volumeRangeOffset)
            }
        }
        return LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))
    }

    /**
     * Reads one device. The completion fails when the operation fails or when it yields no parsed
     * value. Otherwise processSuccessRead updates the caches before the completion reports
     * success.
     */
    override fun read(
        device: LDSDevice,
        completion: (result: LDSResult<Unit>) -> Unit,
    ) {
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            completion(
                LDSResult.Failure(
                    LDSError.FeatureError(
                        FeatureErrorReason.FeatureNotSupported
                    )
                )
            )
            return
        }
        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            completion(
                LDSResult.Failure(
                    LDSError.FeatureError(
                        FeatureErrorReason.FeatureNotAvailable
                    )
                )
            )
            return
        }
        val requestsToRead = filterAndCreateReadSamRequests(device)
        val readOperation = ReadOperation(
            device = device,
            samFeature = this@VolumeFeatureImpl,
            requests = requestsToRead
        ) { result ->
            if (result is LDSResult.Failure) {
                completion(LDSResult.Failure(result.error))
                return@ReadOperation
            }
            val parsedResult = result.ldsValue
            if (parsedResult == null) {
                completion(LDSResult.Failure(LDSError.GeneralError("No Parsed Result")))
                return@ReadOperation
            }
            processSuccessRead(device, parsedResult)
            completion(LDSResult.Success(Unit))
        }
        // The device side selects the queue lane, so the read is posted for that side only.
        val actionSide = when (device.side) {
            Side.LEFT -> ActionSide.LEFT
            Side.RIGHT -> ActionSide.RIGHT
        }
        taggedDispatchQueue.postReadAfterPreempting(
            actionSide,
            readOperation
        )
    }

    /**
     * Reads every connected device in one composite operation. The request lists of the devices
     * are merged and deduplicated with distinct before posting.
     */
    internal fun read(
        completion: (result: LDSResult<Unit>) -> Unit,
    ) {
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            completion(
                LDSResult.Failure(
                    LDSError.FeatureError(
                        FeatureErrorReason.FeatureNotSupported
                    )
                )
            )
            return
        }
        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            completion(
                LDSResult.Failure(
                    LDSError.FeatureError(
                        FeatureErrorReason.FeatureNotAvailable
                    )
                )
            )
            return
        }
        val connectedDevices =
            deviceConnectionState.getConnectedDevices()

        val requestsToRead: List<SamReadObjectRequest> = connectedDevices.map { device ->
            filterAndCreateReadSamRequests(device)
        }.flatten().distinct()

        val compositeOperation = CompositeReadOperation(
            devices = connectedDevices,
            samFeature = this@VolumeFeatureImpl,
            samReadObjectRequests = requestsToRead
        ) { resultMap, operationResult ->
            deviceIoInstance.privacyLogger.debug(
                this.getTAG(), """
                    Read operation operationResult: $operationResult 
                    requestsToRead: $requestsToRead
                """.trimIndent().toPublic(),
                devices.toString().toPrivate()
            )
            // On SUCCESS each parsed result goes to processSuccessRead, which ignores null values.
            // On FAILURE only the first error in the error map is reported. Any other outcome is
            // reported as Mismatch.
            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    resultMap.forEach {
                        val parsedResult = it.value
                        processSuccessRead(it.key, parsedResult.ldsValue)
                    }
                    completion(LDSResult.Success(Unit))
                }

                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.error(
                        this.getTAG(),
                        "Read operation failed: ${operationResult.errors}".toPublic(),
                        devices.toString().toPrivate()
                    )
                    completion.invoke(
                        LDSResult.Failure(
                            operationResult.errors.values.first()
                        )
                    )
                }

                else -> {
                    deviceIoInstance.privacyLogger.error(
                        this.getTAG(),
                        "Read operation failed: Mismatch".toPublic(),
                        devices.toString().toPrivate()
                    )
                    completion.invoke(
                        LDSResult.Failure(
                            LDSError.FeatureError(
                                FeatureErrorReason.Mismatch
                            )
                        )
                    )
                }
            }
        }
        taggedDispatchQueue.postCompositeReadAfterPreempting(compositeOperation)
    }

    /**
     * After the base class handles the result, a parsed success value also updates the local
     * caches and the observables.
     */
    override fun setResult(device: LDSDevice, result: LDSResult<VolumeRangeOffset>) {
        super.setResult(device, result)
        result.ldsValue?.let { parsedResult ->
            processSuccessRead(device, parsedResult)
        }
    }

    private fun setNullResult(device: LDSDevice) {
        value.value = value.value.toMutableMap().also { it[device] = null }
        range.value = range.value.toMutableMap().also { it[device] = null }
        updateBothRange()
    }

    /**
     * Order matters here. volumeSetMap and volumeOffSetMap must be updated before
     * toDiscreteVolumeRange reads them, and range.value must be set before updateBothRange
     * combines it. A null result changes nothing.
     */
    private fun processSuccessRead(
        device: LDSDevice,
        result: VolumeRangeOffset?
    ) {
        result ?: return
        val range = result.range
        val volume = result.volume
        val volumeOffset = result.volumeOffset
        val fullRange = result.fullRange
        val reference = result.reference

        // The lower limit is raised to at least -128, and the upper limit, current step and
        // nominal step are cut to at most 127 before toByte. An upper limit of 200 becomes 127.
        val minValue = max(-128, range.lowerLimit.toInt()).toByte()
        val maxValue = min(127, range.upperLimit.toInt()).toByte()
        val currentStep = min(127, volume.currentStep.toInt()).toByte()
        val nominalStep = min(127, range.nominal.toInt()).toByte()

        activeScenarioContext = activeScenarioContext.toMutableMap().also {
            val foreignKey = result.activeScenarioContext?.scenarioContextForeignKey
                ?: ForeignKey.undefined
            it[device] = foreignKey
        }

        micAttenuation = micAttenuation.toMutableMap().also {
            it[device] = result.attenuationState
        }

        // An entry is added only when all three parts are present. Otherwise the copy keeps
        // whatever entry the device already had.
        volumeOffSetMap = volumeOffSetMap.toMutableMap().also {
            if (volumeOffset != null && fullRange != null && reference != null) {
                it[device] = VolumeOffSet(fullRange, reference, volumeOffset)
            }
        }

        volumeSetMap = volumeSetMap.toMutableMap().also {
            it[device] = VolumeSet(
                current = currentStep,
                nominal = nominalStep,
                max = maxValue,
                min = minValue
            )
        }

        this.range.value = this.range.value.toMutableMap().also {
            it[device] = device.toDiscreteVolumeRange()
        }

        value.value = value.value.toMutableMap().also { it[device] = currentStep.toDouble() }
        updateBothRange()
    }

    /**
     * Returns null for a disconnected device. Otherwise it maps each step from the cached minimum
     * to the cached maximum onto a VolumeFullRangeValue of fitting gain plus that step.
     */
    private fun LDSDevice.toDiscreteVolumeRange(): DiscreteVolumeRange? {
        if (deviceConnectionState[this] == DeviceConnectionState.DISCONNECTED) {
            return null
        }

        // Without a cached VolumeSet, every field is 0, so the range holds the single step 0.
        val volumeSet = volumeSetMap[this] ?: VolumeSet(0, 0, 0, 0)

        val rangeLower = volumeSet.minimum
        val rangeUpper = volumeSet.maximum

        var offsetRangeMin = volumeSet.minimum
        var offsetRangeMax = volumeSet.maximum

        var adjustableRange: MutableMap<Double, VolumeFullRangeValue> = mutableMapOf()

        var fittingGain = 0

        val offSet = volumeOffSetMap[this]

        // With an offset cached, its minimum and maximum replace the step limits used for write
        // bounds, and the fitting gain becomes reference plus offset. Without one, the gain is 0
        // and each value equals its step.
        if (offSet != null) {
            offsetRangeMin = offSet.minimum.toInt()
            offsetRangeMax = offSet.maximum.toInt()
            fittingGain = offSet.reference + offSet.offset
        }

        // Worked example: steps -2..2 with reference 10 and offset -3 give a fitting gain of 7, so
        // the keys -2.0..2.0 map to the values 5..9. If the minimum exceeds the maximum, the map
        // stays empty.
        for (step in rangeLower..rangeUpper) {
            adjustableRange[step.toDouble()] = VolumeFullRangeValue(
                value = fittingGain + step
            )
        }

        return DiscreteVolumeRange(
            current = volumeSet.value.toDouble(),
            nominal = volumeSet.nominalStep.toDouble(),
            offsetRangeMin = offsetRangeMin.toDouble(),
            offsetRangeMax = offsetRangeMax.toDouble(),
            adjustableRange = adjustableRange.toMap()
        )
    }

    /**
     * Builds the combined range from the per-device ranges and the connection states. The ranges
     * are merged only when every device is CONNECTED, and a single side is used when some device
     * is not.
     */
    private fun updateBothRange() {
        var newRange = DiscreteVolumeRange()
        if (deviceConnectionState.any {
                it.value != DeviceConnectionState.DISCONNECTED
            }) {
            val allConnected = deviceConnectionState.all {
                it.value == DeviceConnectionState.CONNECTED
            }
            val left = devices.find { it.side == Side.LEFT }
            val right = devices.find { it.side == Side.RIGHT }
            val leftRange = range.value[left]
            val rightRange = range.value[right]

            // Both ranges must exist and share the same lowest and highest steps. The combined
            // range then takes the lower current and the lower nominal, for example left current 5
            // and right 3 give 3. The offset limits and the adjustable map come from the left
            // range.
            if (allConnected &&
                leftRange != null && rightRange != null
            ) {
                if (leftRange.adjustableRange.areSameRanges(rightRange.adjustableRange)) {
                    val current =
                        if (leftRange.current > rightRange.current) rightRange.current else leftRange.current
                    val nominal =
                        if (leftRange.nominal > rightRange.nominal) rightRange.nominal else leftRange.nominal

                    newRange = DiscreteVolumeRange(
                        current = current,
                        nominal = nominal,
                        offsetRangeMin = leftRange.offsetRangeMin,
                        offsetRangeMax = leftRange.offsetRangeMax,
                        adjustableRange = leftRange.adjustableRange
                    )
                }
            } else if (!allConnected) {
                val remainingRange = leftRange ?: rightRange

                remainingRange?.let {
                    newRange = DiscreteVolumeRange(
                        current = it.current,
                        nominal = it.nominal,
                        offsetRangeMin = it.offsetRangeMin,
                        offsetRangeMax = it.offsetRangeMax,
                        adjustableRange = it.adjustableRange
                    )
                }
                deviceIoInstance.privacyLogger.logMessage(
                    MessageSeverity.DEBUG,
                    getTAG(),
                    "Getting the combined range from only connected side, $remainingRange".toPublic()
                )
            }
            // Reaching this line with all devices connected but a missing or mismatched range
            // publishes the default DiscreteVolumeRange().
            bothRange.value = newRange
            return
        }
        // Reached when every connection state is DISCONNECTED. It is also reached when
        // deviceConnectionState is empty, because any is false for an empty map.
        bothRange.value = null
    }

    /**
     * An empty map yields Int.MAX_VALUE, and getMaxStep yields Int.MIN_VALUE for an empty map.
     */
    private fun Map<Double, VolumeFullRangeValue?>.getMinStep() = this.map {
        it.key.toInt()
    }.minOrNull() ?: Int.MAX_VALUE

    private fun Map<Double, VolumeFullRangeValue?>.getMaxStep() = this.map {
        it.key.toInt()
    }.maxOrNull() ?: Int.MIN_VALUE

    /**
     * Only the lowest and highest step keys are compared, not the gain values. Two empty maps
     * compare equal because both sentinels match.
     */
    private fun Map<Double, VolumeFullRangeValue?>.areSameRanges(ranges: Map<Double, VolumeFullRangeValue?>): Boolean {
        return (this.getMinStep() == ranges.getMinStep()) && (this.getMaxStep() == ranges.getMaxStep())
    }

    /**
     * Truncates each non-null cached value and takes the minimum, falling back to Int.MAX_VALUE
     * when nothing is cached.
     */
    private fun getLowestStep(): Int {
        return value.value.values.mapNotNull { it?.toInt() }.minOrNull() ?: Int.MAX_VALUE
    }

    /**
     * A null or missing flag counts as not attenuated.
     */
    private fun disabledByMicAttenuation(device: LDSDevice): Boolean {
        return micAttenuation[device] == true
    }

    /**
     * Every device in devices is checked, including disconnected ones. A single unattenuated
     * device lets writeBoth continue, and an empty set counts as all attenuated.
     */
    private fun bothDisabled(): Boolean {
        return devices.all {
            micAttenuation[it] == true
        }
    }

    fun setAdjustments(adjustments: Map<LDSDevice, SupportedFeatures?>) {
        this.adjustments = adjustments
    }

    private fun isAdjustable(device: LDSDevice): Boolean {
        val supportedFeature = adjustments[device] ?: return false
        return supportedFeature.supportsVolume
    }

    private fun areBothAdjustable(): Boolean {
        // Every connected device (each one is written) is consulted. With none the check passes.
        return deviceConnectionState.getConnectedDevices().all { isAdjustable(it) }
    }

    /**
     * SET_VOLUME_ACTION is preferred when supported, then SET_VOLUME_ACTION_V2. Without either, an
     * empty list is returned and that device gets no request.
     */
    private fun createVolatileWriteObjects(
        device: LDSDevice,
        step: Int
    ): List<SamWriteObjectRequest> {
        val objectsToWrite: List<LDSDeviceObject>

        if (deviceIoInstance.isDeviceObjectSupported(device, DeviceObjectId.SET_VOLUME_ACTION)) {
            objectsToWrite = listOf(
                LDSSingularDeviceObject(
                    SetVolumeActionDeviceObject(
                        VolumeAction(
                            Random.nextInt(1, 0xFFFF),
                            true,
                            if (device.side == Side.LEFT) {
                                Destination.LEFT
                            } else {
                                Destination.RIGHT
                            },
                            step.toByte(),
                            true
                        )
                    )
                )
            )
        } else if (deviceIoInstance.isDeviceObjectSupported(device, DeviceObjectId.SET_VOLUME_ACTION_V2)) {
            objectsToWrite = listOf(
                LDSSingularDeviceObject(
                    SetVolumeActionV2DeviceObject(
                        VolumeActionV2(
                            true,
                            step.toByte(),
                            true
                        )
                    )
                )
            )
        } else return listOf()
        // Goes through filterAndCreateWriteSamRequests by way of createWriteObjectRequest, unlike
        // the persistent path, which builds transactional requests.
        return createWriteObjectRequest(device, objectsToWrite)
    }

    /**
     * Builds the V2 action plus a one-element step table entry keyed by the cached scenario
     * context, and sends both as a transactional request. Object support is not checked here; both
     * callers check SET_VOLUME_ACTION_V2 and VOLUME_STEP_TABLE before calling.
     */
    private fun createPersistentWriteObjects(
        device: LDSDevice,
        step: Int
    ): List<SamWriteObjectRequest> {
        val action = LDSSingularDeviceObject(
            SetVolumeActionV2DeviceObject(
                VolumeActionV2(
                    true,
                    step.toByte(),
                    true
                )
            )
        )
        val volume = VolumeObject(step.toByte())
        val scenarioContext = activeScenarioContext[device] ?: ForeignKey.undefined
        val array = LDSArrayDeviceObject(
            VolumeStepTableDeviceObject(
                arrayOf(volume),
                scenarioContext.value
            ),
            scenarioContext.value,
            1
        )

        val objectsToWrite = listOf(action, array)
        return filterAndCreateTransactionalWriteSamRequests(
            device,
            objectsToWrite
        )
    }

    /**
     * Checks run in this order: availability, all sides attenuated, adjustability of the connected
     * devices, presence of bothRange, both steps within its offset limits, and for persistent
     * writes object support. Only then is a composite write built and posted.
     */
    private fun writeBoth(
        leftStep: Int,
        rightStep: Int,
        isPersistent: Boolean,
        completion: (LDSResult<Unit>) -> Unit
    ) {
        val availability = getFeatureAvailability()
        if (availability is LDSResult.Failure) {
            completion(LDSResult.Failure(availability.error))
            return
        }

        if (bothDisabled()) {
            completion(Failure(LDSError.GeneralError("Volume cannot be updated. Disabled by MicAttenuation")))
            return
        }

        if (!areBothAdjustable()) {
            completion(Failure(LDSError.GeneralError("Volume feature is not Adjustable")))
            return
        }
        val bothRanges = bothRange.value
        var validRanges = true
        if (bothRanges != null) {
            val lower = bothRanges.offsetRangeMin
            val upper = bothRanges.offsetRangeMax
            // Both steps must lie within the inclusive offset limits of bothRange. With limits
            // -6..6, left 3 and right 8 fail with ValueOutOfBounds and nothing is written.
            if (!(leftStep.toDouble() in lower..upper && rightStep.toDouble() in lower..upper)) {
                validRanges = false
            }
        } else {
            completion(Failure(LDSError.GeneralError("Range is missing. please read before writing")))
            return
        }
        if (!validRanges) {
            completion(Failure(LDSError.FeatureError(FeatureErrorReason.ValueOutOfBounds)))
            return
        }

        if (isPersistent) {
            // The support check covers every device in devices, not only connected ones. The
            // return inside forEach leaves writeBoth after a single failure report.
            devices.forEach {
                if (!deviceIoInstance.isDeviceObjectSupported(
                        it,
                        DeviceObjectId.SET_VOLUME_ACTION_V2
                    ) ||
                    !deviceIoInstance.isDeviceObjectSupported(
                        it,
                        DeviceObjectId.VOLUME_STEP_TABLE
                    )
                ) {
                    completion(LDSResult.Failure(LDSError.GeneralError("No supported objects found")))
                    return
                }
            }
        }
        // Requests are built only for connected devices, with LEFT taking leftStep and RIGHT
        // taking rightStep. A device without a supported volatile action contributes an empty
        // list.
        val requestsToWrite: MutableMap<LDSDevice, List<SamWriteObjectRequest>> =
            deviceConnectionState.getConnectedDevices().map {
                val requests = if (isPersistent) {
                    when (it.side) {
                        Side.LEFT -> createPersistentWriteObjects(it, leftStep)
                        Side.RIGHT -> createPersistentWriteObjects(it, rightStep)
                    }
                } else {
                    when (it.side) {
                        Side.LEFT -> createVolatileWriteObjects(it, leftStep)
                        Side.RIGHT -> createVolatileWriteObjects(it, rightStep)
                    }
                }
                Pair(it, requests)
            }.toMap().toMutableMap()

        val compositeWriteOperation = CompositeMultiWriteOperation(
            samObjectWriteRequestMap = requestsToWrite
        ) { writeResult, operationResult ->
            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    deviceIoInstance.privacyLogger.debug(
                        this.getTAG(),
                        "VolumeFeature - Write result - Success - (Left: $leftStep, Right: $rightStep)".toPublic()
                    )
                    // On success the cached value is set only for devices that received a
                    // request. LEFT gets leftStep and any other side gets rightStep.
                    value.value = value.value.toMutableMap().also {
                        requestsToWrite.keys.forEach { device ->
                            if (device.side == Side.LEFT) it[device] = leftStep.toDouble()
                            else it[device] = rightStep.toDouble()
                        }
                    }
                    completion(LDSResult.Success(Unit))
                }

                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.debug(
                        this.getTAG(),
                        "Volume_Feature - Write result - Failure - ${operationResult.errors}".toPublic()
                    )
                    // Only the first error in the error map is passed on. Any outcome other than
                    // SUCCESS or FAILURE is reported as Mismatch.
                    completion(
                        LDSResult.Failure(
                            operationResult.errors.values.first()
                        )
                    )
                }

                else -> {
                    completion(
                        LDSResult.Failure(
                            LDSError.FeatureError(
                                FeatureErrorReason.Mismatch
                            )
                        )
                    )
                }
            }
        }
        deviceIoInstance.privacyLogger.debug(
            this.getTAG(),
            "POSTING WRITE OPERATION TO DISPATCH QUEUE".toPublic()
        )
        taggedDispatchQueue.postCompositeWriteAfterPreempting(compositeWriteOperation)
    }

    /**
     * Writes one device. A step equal to the cached value succeeds at once, before the attenuation
     * and adjustability checks, so a cached 4.0 and a step of 4 report success with no write.
     */
    private fun write(
        device: LDSDevice,
        step: Int,
        isPersistent: Boolean,
        completion: (LDSResult<Unit>) -> Unit,
    ) {
        val availability = getFeatureAvailability()
        if (availability is LDSResult.Failure) {
            completion(LDSResult.Failure(availability.error))
            return
        }

        if (step.toDouble() == value.value[device]) {
            deviceIoInstance.privacyLogger.debug(
                this.getTAG(),
                "No change required".toPublic()
            )
            completion(LDSResult.Success(Unit))
            return
        }
        if (disabledByMicAttenuation(device)) {
            completion(Failure(LDSError.GeneralError("Volume cannot be updated. Disabled by MicAttenuation")))
            return
        }
        if (!isAdjustable(device)) {
            completion(Failure(LDSError.GeneralError("Volume feature is not Adjustable")))
            return
        }
        val range = range.value[device]
        var validRange = true
        if (range != null) {
            val lower = range.offsetRangeMin
            val upper = range.offsetRangeMax
            // The bounds are inclusive. With offset limits -6..6, the steps -6 and 6 pass and 7
            // fails with ValueOutOfBounds.
            if ((step < lower || step > upper)) {
                validRange = false
            }
        } else {
            completion(Failure(LDSError.GeneralError("Range is missing. please read before writing")))
            return
        }
        if (!validRange) {
            completion(Failure(LDSError.FeatureError(FeatureErrorReason.ValueOutOfBounds)))
            return
        }
        if (isPersistent) {
            // A persistent write needs both SET_VOLUME_ACTION_V2 and VOLUME_STEP_TABLE on this
            // device, because createPersistentWriteObjects always sends both objects.
            if (!(deviceIoInstance.isDeviceObjectSupported(
                    device, DeviceObjectId.SET_VOLUME_ACTION_V2
                ) &&
                        deviceIoInstance.isDeviceObjectSupported(
                            device, DeviceObjectId.VOLUME_STEP_TABLE
                        ))
            ) {
                completion(LDSResult.Failure(LDSError.GeneralError("No supported objects found")))
                return
            }
        }

        val objectsToWrite = if (isPersistent) {
            createPersistentWriteObjects(device, step)
        } else {
            createVolatileWriteObjects(device, step)
        }

        // On success only value is updated. range and bothRange are not touched here and keep
        // their previous current until the next read.
        val writeOperation = WriteOperation(
            device = device,
            requests = objectsToWrite
        ) { opResult ->
            when (opResult) {
                is LDSResult.Failure -> {
                    deviceIoInstance.privacyLogger.debug(
                        this@VolumeFeatureImpl.getTAG(),
                        "Volume_Feature - Write result - Failure - ${opResult.error}".toPublic()
                    )
                    completion(LDSResult.Failure(opResult.error))
                }

                is LDSResult.Success -> {
                    deviceIoInstance.privacyLogger.debug(
                        this@VolumeFeatureImpl.getTAG(),
                        "Volume_Feature - Write result - Success".toPublic()
                    )
                    value.value = value.value.toMutableMap()
                        .also { it[device] = step.toDouble() }
                    completion(LDSResult.Success(Unit))
                }
            }
        }
        deviceIoInstance.privacyLogger.debug(
            this.getTAG(),
            "Posting write operation to Dispatch Queue".toPublic()
        )
        // As in read, the device side selects the queue lane that the write is posted to.
        val actionSide = when (device.side) {
            Side.LEFT -> ActionSide.LEFT
            Side.RIGHT -> ActionSide.RIGHT
        }
        taggedDispatchQueue.postWriteAfterPreempting(
            actionSide,
            writeOperation
        )
    }

    /**
     * Any state other than NOT_SUPPORTED or NOT_AVAILABLE counts as available and is reported as
     * AVAILABLE.
     */
    private fun getFeatureAvailability(): LDSResult<FeatureState> {
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            return LDSResult.Failure(
                LDSError.FeatureError(
                    FeatureErrorReason.FeatureNotSupported
                )
            )
        }

        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            return LDSResult.Failure(
                LDSError.FeatureError(
                    FeatureErrorReason.FeatureNotAvailable
                )
            )
        }

        return LDSResult.Success(FeatureState.AVAILABLE)
    }
}

/**
 * True only when every device isOTC. As with Kotlin's all, an empty set also returns true.
 */
internal fun Set<LDSDevice>.isOTC(): Boolean = this.all { it.isOTC() }
