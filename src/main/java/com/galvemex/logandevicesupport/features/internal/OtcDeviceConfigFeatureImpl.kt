/*
 * Exposes two over-the-air settings on the connected devices: a factory-state flag it can read and
 * switch on, and a switch that disables all or no gesture action categories. Each public operation
 * builds read or write requests per connected device, removes duplicates and posts one composite
 * operation on taggedDispatchQueue, which preempts earlier work. The composite operation's
 * callback maps SUCCESS, FAILURE and MISMATCH onto an LDSResult for the caller. Reads decode each
 * device's payload through parseObjectResponse. They then require all devices that answered to
 * agree before they publish the value in factoryState. enableFactoryState reads that cached value
 * to skip redundant writes.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DisabledGestureActionCategoriesDeviceObject
import com.galvemex.communicationtypes.generated.FactoryState
import com.galvemex.communicationtypes.generated.GestureActionCategory
import com.galvemex.communicationtypes.generated.GestureActionCategoryBox
import com.galvemex.communicationtypes.generated.OtcFactoryStateDeviceObject
import com.galvemex.logandevicesupport.DeviceIOErrorReason
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.getConnectedDevices
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.OtcDeviceConfigFeature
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
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeReadOperation
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeWriteOperation

internal class OtcDeviceConfigFeatureImpl(
    devices: Set<LDSDevice>
) : SideIndependentFeatureImpl<LDSResult<Boolean>>(devices), OtcDeviceConfigFeature,
    SamWriteable<LDSResult<Boolean>> {

    /**
     * Holds the last factory state agreed on by a read: true or false after a consistent read,
     * null after a failed or mismatched read, and false before any read has run.
     * enableFactoryState treats only true as already enabled.
     */
    override val factoryState = Observable<Boolean?>(false)

    /**
     * Lists the object ids per operation type: reads use only the factory-state object, while
     * writes group the factory-state and disabled-gesture-categories objects in one inner set.
     */
    override val samObjectIds: MutableMap<SamObjectType, Set<Set<DeviceObjectId>>> =
        mutableMapOf(
            SamObjectType.READ to setOf(setOf(DeviceObjectId.OTC_FACTORY_STATE)),
            SamObjectType.WRITE to setOf(setOf(DeviceObjectId.OTC_FACTORY_STATE, DeviceObjectId.DISABLED_GESTURE_ACTION_CATEGORIES))
        )

    /**
     * Delegates to the shared helper, passing the objects through unchanged for the given device.
     */
    override fun createWriteObjectRequest(
        device: LDSDevice,
        objectArray: List<LDSDeviceObject>
    ): List<SamWriteObjectRequest> {
        return filterAndCreateWriteSamRequests(device = device, objectArray = objectArray)
    }

    /**
     * Delegates to the shared read helper for the given device.
     */
    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return filterAndCreateReadSamRequests(device = device)
    }

    /**
     * Turns one device's raw read result into its factory-state flag; the read callback in
     * readOTCFactoryState receives per-device values of exactly this LDSResult<Boolean> type. An
     * IO failure reported by the read is passed through untouched.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<Boolean> {
        // Device IO error during read
        if (response.failureReason != null) {
            return LDSResult.Failure(response.failureReason)
        }

        // Only the first response carrying the factory-state object id is used; its payload bytes
        // are deserialized into FactoryState and only the isFactoryState flag is returned.
        response.responses
            .firstOrNull { it.objectId == DeviceObjectId.OTC_FACTORY_STATE.value }
            ?.let {
                return LDSResult.Success(
                    FactoryState.deserializeFrom(it.payload.toTypedArray<Byte>())
                        .isFactoryState
                )
            }

        // Reached when the read succeeded at the IO level but no response carried the
        // factory-state object.
        return LDSResult.Failure(LDSError.DeviceIOError(DeviceIOErrorReason.SamObjectNotFoundInReadResult))
    }

    /**
     * Enabling means writing NONE as the disabled categories, so every gesture category becomes
     * active again.
     */
    override fun enableGestures(completion: (LDSResult<Unit>) -> Unit) {
        setGestures(isDisabled = false, completion = completion)
    }

    /**
     * Disabling writes ALL as the disabled categories.
     */
    override fun disableGestures(completion: (LDSResult<Unit>) -> Unit) {
        setGestures(isDisabled = true, completion = completion)
    }

    /**
     * Unlike the read and factory-state paths, this path does not check featureStates first, so
     * the write is posted whatever the feature state. It also does not touch factoryState.
     */
    private fun setGestures(
        isDisabled: Boolean,
        completion: (result: LDSResult<Unit>) -> Unit
    ) {
        // The category value names what is disabled: isDisabled = true gives ALL (everything off),
        // false gives NONE (nothing off).
        val gestureActionCategory = if (isDisabled) {
            GestureActionCategory.ALL
        } else {
            GestureActionCategory.NONE
        }

        // A single object is written; it is the same instance for every device, so only the
        // request list differs per device.
        val samObjects = listOf(
            LDSSingularDeviceObject(
                DisabledGestureActionCategoriesDeviceObject(
                    GestureActionCategoryBox(gestureActionCategory)
                )
            )
        )

        // Devices are sampled once here; the same snapshot is used both to build requests and to
        // construct the composite operation, so they stay in step.
        val connectedDevices = deviceConnectionState.getConnectedDevices()
        // distinct() collapses requests that compare equal, so a request produced for more than
        // one device is sent once.
        val requestsToWrite =
            connectedDevices
                .flatMap { device ->
                    filterAndCreateWriteSamRequests(device = device, objectArray = samObjects
                    )
                }
                .distinct()

        // The request list is logged through toPublic while the device list is wrapped with
        // toPrivate, so device details stay in the private part of the log entry.
        deviceIoInstance.privacyLogger.debug(
            this.TAG,
            """
                    requestsToWrite: $requestsToWrite
                    """.trimIndent().toPublic(),
            connectedDevices.toString().toPrivate()
        )

        // The per-request write results in the map are ignored; only the overall operation result
        // decides the completion.
        val onComplete: (
            writeResult: Map<*, *>,
            operationResult: OperationResult
        ) -> Unit = { _, operationResult ->
            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    deviceIoInstance.privacyLogger.debug(
                        this.TAG,
                        "${if (isDisabled) "Disable" else "Enable"} Gestures - WRITE RESULT SUCCESS".toPublic()
                    )
                    completion(LDSResult.Success(Unit))
                }
                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.debug(
                        this.TAG,
                        "${if (isDisabled) "Disable" else "Enable"} Gestures - Write Result - FAILURE ${operationResult.errors}".toPublic()
                    )
                    // Only the first entry's error reaches the caller; any other errors appear
                    // only in the log line above.
                    val error = operationResult.errors.values.first()

                    completion(LDSResult.Failure(error))
                }
                is OperationResult.MISMATCH -> {
                    deviceIoInstance.privacyLogger.debug(
                        this.TAG,
                        "${if (isDisabled) "Disable" else "Enable"} Gestures - Write Result Failure - MISMATCH".toPublic()
                    )

                    // A MISMATCH from the composite operation is reported as the feature-level
                    // Mismatch error, not as an IO error.
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }
        }

        // Unlike the read path, no samFeature is passed, since write results are not parsed.
        val compositeOperation = CompositeWriteOperation(
            devices = connectedDevices,
            samWriteObjectRequests = requestsToWrite,
            onComplete = onComplete
        )

        if (isDisabled) {
            deviceIoInstance.privacyLogger.debug(
                this.TAG,
                "Disabling Gestures - Posting WriteRequest on TaggedDispatchQueue".toPublic()
            )
        } else {
            deviceIoInstance.privacyLogger.debug(
                this.TAG,
                "Enabling Gestures - Posting WriteRequest on TaggedDispatchQueue".toPublic()
            )
        }

        // Posting after preempting lets this write take priority over pending work on the queue;
        // completion is then invoked from the operation's callback, not from this method.
        taggedDispatchQueue.postCompositeWriteAfterPreempting(operation = compositeOperation)
    }

    /**
     * Reports the factory state agreed on by all connected devices and caches it in factoryState.
     * NOT_SUPPORTED is checked before NOT_AVAILABLE, so a feature in neither state proceeds to the
     * read.
     */
    override fun readOTCFactoryState(completion: (LDSResult<Boolean?>) -> Unit) {
        // Early exit if feature not supported
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        }

        // Early exit if feature not available
        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // Get the connected devices
        val connectedDevices = deviceConnectionState.getConnectedDevices()

        // Find the sam read requests
        val requestsToRead =
            connectedDevices
                .flatMap { device ->
                    filterAndCreateReadSamRequests(
                        device = device
                    )
                }
                .distinct()

        /**
         * This a a callback which will be called when read completes
         */
        val onComplete: (
            operationResults: Map<*, LDSResult<Boolean>>,
            operationResult: OperationResult
        ) -> Unit =
            onComplete@{ readResponses, operationResult ->
                deviceIoInstance.privacyLogger.debug(
                    this.TAG,
                    """
                    Read operation operationResult: $operationResult 
                    requestsToRead: $requestsToRead
                """.trimIndent().toPublic(),
                    devices.toString().toPrivate()
                )

                // Every branch ends in exactly one completion call and, except when the
                // consistency check passes, sets factoryState to null.
                when (operationResult) {
                    is OperationResult.SUCCESS -> {
                        //parsed read responses from all the connected devices
                        val parsedSamRead = readResponses.filter {
                            // Devices whose parse failed (IO failure or missing object) are
                            // dropped here and do not block a result from the others.
                            it.value is LDSResult.Success
                        }
                        // The keys are kept only so the map can be built; the check below looks at
                        // the values alone.
                        val normalizedReadResponses: MutableMap<Any?, Boolean> =
                            parsedSamRead
                                .mapValues { (_, value) -> (value as LDSResult.Success).result }
                                .toMutableMap()

                        //fail if there are no successful read responses or if the connected devices report different values
                        val computedValue = if (normalizedReadResponses.isNotEmpty() && normalizedReadResponses.values.toMutableSet().size == 1) {
                            // Putting the values into a set removes duplicates, so size 1 means
                            // agreement. Example: [true, true] gives {true} and yields true.
                            // [true, false] gives {true, false} and leads to Mismatch. [true] plus
                            // one failed device yields true. All devices failing leaves the map
                            // empty, which also leads to Mismatch.
                            normalizedReadResponses.values.first()
                        } else {
                            deviceIoInstance.privacyLogger.debug(
                                this.TAG,
                                "Read operation failed: Values different, may be a corner case - mismatch".toPublic()
                            )
                            // Clearing the cache here means a later enableFactoryState will write
                            // instead of skipping.
                            factoryState.value = null
                            completion(
                                LDSResult.Failure(
                                    LDSError.FeatureError(FeatureErrorReason.Mismatch)
                                )
                            )
                            // Returns from the lambda only, so the success update and completion
                            // below are skipped.
                            return@onComplete
                        }

                        //update otcFactoryState observable variable
                        factoryState.value = computedValue

                        //notify the caller of the otc factory state value
                        completion(LDSResult.Success(computedValue))
                    }
                    is OperationResult.FAILURE -> {
                        deviceIoInstance.privacyLogger.error(
                            this.TAG,
                            "Read operation failed: ${operationResult.errors}".toPublic(),
                            devices.toString().toPrivate()
                        )

                        // As with writes, only the first error in the map is forwarded to the
                        // caller.
                        val error = operationResult.errors.values.first()

                        //setting otcFactoryState observable variable to null
                        factoryState.value = null

                        //notify the caller of the error state
                        completion(LDSResult.Failure(error))
                    }
                    is OperationResult.MISMATCH -> {
                        deviceIoInstance.privacyLogger.error(
                            this.TAG,
                            "Read operation failed: Mismatch".toPublic(),
                            devices.toString().toPrivate()
                        )
                        //setting otcFactoryState observable variable to null
                        factoryState.value = null
                        //notify the caller of the error state
                        completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                    }
                }
            }

        // Passing this as samFeature supplies the parser used to turn each device's read response
        // into the Boolean values seen in the callback.
        val compositeOperation = CompositeReadOperation(
            devices = connectedDevices,
            samFeature = this,
            samReadObjectRequests = requestsToRead,
            onComplete = onComplete
        )

        //Post the CompositeRead on dispatch-queue
        taggedDispatchQueue.postCompositeReadAfterPreempting(operation = compositeOperation)
    }

    /**
     * Switches the factory-state flag on for all connected devices; there is no path here that
     * writes false.
     */
    override fun enableFactoryState(completion: (LDSResult<Unit>) -> Unit) {
        // Early exit if feature not supported
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        }

        // Early exit if feature not available
        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // If we know the factory state is set to enabled. No need to write the same value again to factory state object
        if (factoryState.value == true) {
            // The skip relies only on the cached value from the last successful read; a null or
            // false cache always leads to a write.
            deviceIoInstance.privacyLogger.debug(
                this.TAG,
                "Factory state is already enabled. No need to write it again".toPublic()
            )
            completion(LDSResult.Success(Unit))
            return
        }

        // The object carries isFactoryState = true and is shared across all per-device requests.
        val samObjects = arrayListOf(
            LDSSingularDeviceObject(
                OtcFactoryStateDeviceObject(
                    FactoryState(
                        isFactoryState = true
                    )
                )
            )
        )
        val connectedDevices = deviceConnectionState.getConnectedDevices()
        // Uses the transactional request variant, unlike setGestures, which uses the plain write
        // variant.
        val requestsToWrite = connectedDevices.flatMap { device ->
            filterAndCreateTransactionalWriteSamRequests(device = device, objectArray = samObjects
            )
        }.distinct()

        deviceIoInstance.privacyLogger.debug(
            this.TAG,
            """
                    requestsToWrite: $requestsToWrite
                    """.trimIndent().toPublic(),
            connectedDevices.toString().toPrivate()
        )

        // On success factoryState is not updated here, so it keeps its previous value until the
        // next read.
        val onComplete: (
            writeResult: Map<*, *>,
            operationResult: OperationResult
        ) -> Unit = { _, operationResult ->
            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    deviceIoInstance.privacyLogger.debug(
                        this.TAG,
                        "EnableFactoryState - WRITE RESULT SUCCESS".toPublic()
                    )
                    completion(LDSResult.Success(Unit))
                }
                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.debug(
                        this.TAG,
                        "EnableFactoryState - Write Result - FAILURE ${operationResult.errors}".toPublic()
                    )
                    // Only the first error is forwarded; others remain visible in the preceding
                    // log entry.
                    val error = operationResult.errors.values.first()

                    completion(LDSResult.Failure(error))
                }
                is OperationResult.MISMATCH -> {
                    deviceIoInstance.privacyLogger.debug(
                        this.TAG,
                        "EnableFactoryState - Write Result Failure - MISMATCH".toPublic()
                    )

                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }
        }

        // Uses the same device snapshot the requests were built from.
        val compositeOperation = CompositeWriteOperation(
            devices = connectedDevices,
            samWriteObjectRequests = requestsToWrite,
            onComplete = onComplete
        )

        deviceIoInstance.privacyLogger.debug(
            this.TAG,
            "EnableFactoryState - Posting WriteRequest on TaggedDispatchQueue".toPublic()
        )
        // The write runs asynchronously with preemption; the caller learns the outcome only
        // through completion.
        taggedDispatchQueue.postCompositeWriteAfterPreempting(operation = compositeOperation)
    }
}
