/*
 * Reads a group of program-related device objects, turns them into a ProgramInstanceSet, and
 * writes a direct activation action to make a chosen ProgramInstance the active one. samObjectIds
 * lists the alternative groups of object ids to read and write, and the two request-building
 * overrides hand them to the shared simplesam helpers. parseObjectResponse deserializes each
 * returned payload into a typed table and joins the tables through ProgramFactory or
 * StreamingTypeTable, depending on whether a streaming type table came back. write is gated by
 * featureStates, picks the V2 or V1 action from what every device in devices supports, and posts a
 * composite write to the connected devices only. getActiveInstance takes per-side read results and
 * returns the active program for the first device whose side has an entry.
 */
package com.galvemex.logandevicesupport.features.internal.programFeatures

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.A2dpServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.ActiveScenarioContextDeviceObject
import com.galvemex.communicationtypes.generated.ActiveSituationDeviceObject
import com.galvemex.communicationtypes.generated.AutomatesDeviceObject
import com.galvemex.communicationtypes.generated.AvailableOptionalScenarioContextsDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DeviceObjectId.ACTIVE_SCENARIO_CONTEXT
import com.galvemex.communicationtypes.generated.DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE
import com.galvemex.communicationtypes.generated.DeviceObjectId.HD_SITUATION_CLUSTER_TABLE
import com.galvemex.communicationtypes.generated.DeviceObjectId.HD_SITUATION_TABLE
import com.galvemex.communicationtypes.generated.DeviceObjectId.STATIC_TOGGLE_SEQUENCE_V2
import com.galvemex.communicationtypes.generated.DirectActivationAction
import com.galvemex.communicationtypes.generated.DirectActivationActionDeviceObject
import com.galvemex.communicationtypes.generated.DirectActivationActionV2
import com.galvemex.communicationtypes.generated.DirectActivationActionV2DeviceObject
import com.galvemex.communicationtypes.generated.Dm30ServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.DmDeviceTableDeviceObject
import com.galvemex.communicationtypes.generated.DmServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.DynamicToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.HdScenarioContextTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationClusterTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationTableDeviceObject
import com.galvemex.communicationtypes.generated.HfpServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.ProgramInstanceKeyTableDeviceObject
import com.galvemex.communicationtypes.generated.StaticToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.StaticToggleSequenceV2DeviceObject
import com.galvemex.communicationtypes.generated.StreamingTypeTableDeviceObject
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.programFeatures.ProgramSequenceFeature
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeatureImpl
import com.galvemex.logandevicesupport.features.model.programService.ProgramFactory
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstanceSet
import com.galvemex.logandevicesupport.features.model.programService.StreamingTypeTable
import com.galvemex.logandevicesupport.getConnectedDevices
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType.READ
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType.WRITE
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.toPrivate
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.threading.OperationResult
import com.galvemex.logandevicesupport.utilities.threading.compositeOperations.CompositeWriteOperation

import kotlin.random.Random

/**
 * An implementation of [ProgramSequenceFeature]
 *
 * @param devices A set of fitted objects on which the feature should be observed
 */
internal class ProgramSequenceFeatureImpl(
    devices: Set<LDSDevice>,
) : SideIndependentFeatureImpl<LDSResult<ProgramInstanceSet>>(devices), ProgramSequenceFeature,
    SamWriteable<LDSResult<ProgramInstanceSet>> {

    /**
     * write fails at once while this holds NOT_SUPPORTED or NOT_AVAILABLE, so with its initial
     * value nothing can be written until the state is changed to something else.
     */
    override val featureStates: Observable<FeatureState> = Observable(FeatureState.NOT_SUPPORTED)

    /**
     * Each inner set is one alternative combination of ids. All seven READ sets share the program
     * instance key, scenario context, situation, situation cluster, active scenario context,
     * dynamic toggle sequence and automates ids. They differ in whether STATIC_TOGGLE_SEQUENCE_V2
     * or STATIC_TOGGLE_SEQUENCE is read and in which service state tables are added. Only the
     * first set has STREAMING_TYPE_TABLE, which is what sends parseObjectResponse down the
     * StreamingTypeTable branch. WRITE offers the V2 and the V1 direct activation action. The map
     * is mutable, so its entries can be replaced at runtime.
     */
    override val samObjectIds: MutableMap<SamObjectType, Set<Set<DeviceObjectId>>> = mutableMapOf(
        READ to setOf(
            setOf(
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                HD_SCENARIO_CONTEXT_TABLE,
                HD_SITUATION_TABLE,
                HD_SITUATION_CLUSTER_TABLE,
                ACTIVE_SCENARIO_CONTEXT,
                STATIC_TOGGLE_SEQUENCE_V2,
                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.STREAMING_TYPE_TABLE,
                DeviceObjectId.AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS,
            ),
            setOf(
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                HD_SCENARIO_CONTEXT_TABLE,
                HD_SITUATION_TABLE,
                HD_SITUATION_CLUSTER_TABLE,
                ACTIVE_SCENARIO_CONTEXT,
                STATIC_TOGGLE_SEQUENCE_V2,
                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.A2DP_SERVICE_STATE_TABLE,
                DeviceObjectId.DM_DEVICE_TABLE,
                DeviceObjectId.DM_SERVICE_STATE_TABLE,
                DeviceObjectId.ACTIVE_SITUATION,
                DeviceObjectId.HFP_SERVICE_STATE_TABLE,
            ),
            setOf(
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                HD_SCENARIO_CONTEXT_TABLE,
                HD_SITUATION_TABLE,
                HD_SITUATION_CLUSTER_TABLE,
                ACTIVE_SCENARIO_CONTEXT,
                STATIC_TOGGLE_SEQUENCE_V2,
                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.A2DP_SERVICE_STATE_TABLE,
                DeviceObjectId.DM_DEVICE_TABLE,
                DeviceObjectId.DM_SERVICE_STATE_TABLE,
                DeviceObjectId.AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS,
                DeviceObjectId.HFP_SERVICE_STATE_TABLE,
            ),
            setOf(
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                HD_SCENARIO_CONTEXT_TABLE,
                HD_SITUATION_TABLE,
                HD_SITUATION_CLUSTER_TABLE,
                ACTIVE_SCENARIO_CONTEXT,
                DeviceObjectId.STATIC_TOGGLE_SEQUENCE,
                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.A2DP_SERVICE_STATE_TABLE,
                DeviceObjectId.DM_DEVICE_TABLE,
                DeviceObjectId.DM_SERVICE_STATE_TABLE,
            ),
            setOf(
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                HD_SCENARIO_CONTEXT_TABLE,
                HD_SITUATION_TABLE,
                HD_SITUATION_CLUSTER_TABLE,
                ACTIVE_SCENARIO_CONTEXT,
                DeviceObjectId.STATIC_TOGGLE_SEQUENCE,
                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.A2DP_SERVICE_STATE_TABLE,
                DeviceObjectId.DM30_SERVICE_STATE_TABLE,
                DeviceObjectId.HFP_SERVICE_STATE_TABLE,
            ),
            setOf(
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                HD_SCENARIO_CONTEXT_TABLE,
                HD_SITUATION_TABLE,
                HD_SITUATION_CLUSTER_TABLE,
                ACTIVE_SCENARIO_CONTEXT,
                DeviceObjectId.STATIC_TOGGLE_SEQUENCE,
                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.DM30_SERVICE_STATE_TABLE,
                DeviceObjectId.HFP_SERVICE_STATE_TABLE,
            ),
            setOf(
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                HD_SCENARIO_CONTEXT_TABLE,
                HD_SITUATION_TABLE,
                HD_SITUATION_CLUSTER_TABLE,
                ACTIVE_SCENARIO_CONTEXT,
                DeviceObjectId.STATIC_TOGGLE_SEQUENCE,
                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE,
                DeviceObjectId.AUTOMATES,
            ),
        ),
        WRITE to setOf(
            setOf(DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2),
            setOf(DeviceObjectId.DIRECT_ACTIVATION_ACTION),
        ),
    )

    /**
     * Request building goes to the shared simplesam helper, with this feature as the receiver.
     */
    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> = this.filterAndCreateReadSamRequests(device)

    /**
     * In this class objectArray comes from write and holds a single V2 or V1 direct activation
     * action object.
     */
    override fun createWriteObjectRequest(
        device: LDSDevice,
        objectArray: List<LDSDeviceObject>,
    ): List<SamWriteObjectRequest> = this.filterAndCreateWriteSamRequests(device, objectArray)

    /**
     * A failure reason on the response short-circuits the method. Otherwise every known object id
     * in the response is deserialized into its own local. Ids that are not listed below are
     * skipped, and tables that were not returned stay null.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<ProgramInstanceSet> {
        if (response.failureReason != null) return LDSResult.Failure(response.failureReason)

        // These locals start as null so the join functions can tell a table that was not read from
        // one that was. Each local is assigned at most once per matching response, and a repeated
        // id overwrites the earlier value.
        var streamingTypeTable: DeviceObject? = null
        var programInstanceKeyTable: DeviceObject? = null
        var hdScenarioContextTable: DeviceObject? = null
        var hdSituationTable: DeviceObject? = null
        var hdSituationClusterTable: DeviceObject? = null
        var activeScenarioContext: DeviceObject? = null
        var staticToggleSequenceV2: DeviceObject? = null
        var dynamicToggleSequence: DeviceObject? = null
        var automates: DeviceObject? = null
        var a2dpServiceStateTable: DeviceObject? = null
        var dmDeviceTable: DeviceObject? = null
        var dmServiceStateTable: DeviceObject? = null
        var activeSituation: DeviceObject? = null
        var availableOptionalScenarioContexts: DeviceObject? = null
        var staticToggleSequence: DeviceObject? = null
        var dm30ServiceStateTable: DeviceObject? = null
        var hfpServiceStateTable: DeviceObject? = null

        response.responses.forEach { samObjectResponse ->
            val payload = samObjectResponse.payload.toTypedArray()

            // This is null when the response carries no object context. When a context is present,
            // only its count is passed on as the selector.
            val elementSelector = samObjectResponse.objectContext?.let { ElementSelector(it.count) }

            // The raw id is mapped back to a DeviceObjectId, and that same id is used to
            // deserialize its own payload, so each branch only decides which local receives the
            // result.
            when (val deviceObjectId = DeviceObjectId.createFrom(samObjectResponse.objectId)) {
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE -> {
                    programInstanceKeyTable = deviceObjectId.deserialize(payload, elementSelector)
                }
                HD_SCENARIO_CONTEXT_TABLE -> {
                    hdScenarioContextTable = deviceObjectId.deserialize(payload, elementSelector)
                }
                HD_SITUATION_TABLE -> {
                    hdSituationTable = deviceObjectId.deserialize(payload, elementSelector)
                }
                HD_SITUATION_CLUSTER_TABLE -> {
                    hdSituationClusterTable = deviceObjectId.deserialize(payload, elementSelector)
                }
                ACTIVE_SCENARIO_CONTEXT -> {
                    activeScenarioContext = deviceObjectId.deserialize(payload, elementSelector)
                }
                STATIC_TOGGLE_SEQUENCE_V2 -> {
                    staticToggleSequenceV2 = deviceObjectId.deserialize(payload, elementSelector)
                }
                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE -> {
                    dynamicToggleSequence = deviceObjectId.deserialize(payload, elementSelector)
                }
                DeviceObjectId.AUTOMATES -> {
                    automates = deviceObjectId.deserialize(payload, elementSelector)
                }
                DeviceObjectId.A2DP_SERVICE_STATE_TABLE -> {
                    a2dpServiceStateTable = deviceObjectId.deserialize(payload, elementSelector)
                }
                DeviceObjectId.DM_DEVICE_TABLE -> {
                    dmDeviceTable = deviceObjectId.deserialize(payload, elementSelector)
                }
                DeviceObjectId.DM_SERVICE_STATE_TABLE -> {
                    dmServiceStateTable = deviceObjectId.deserialize(payload, elementSelector)
                }
                DeviceObjectId.ACTIVE_SITUATION -> {
                    activeSituation = deviceObjectId.deserialize(payload, elementSelector)
                }
                DeviceObjectId.AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS -> {
                    availableOptionalScenarioContexts = deviceObjectId.deserialize(payload, elementSelector)
                }
                DeviceObjectId.STATIC_TOGGLE_SEQUENCE -> {
                    staticToggleSequence = deviceObjectId.deserialize(payload, elementSelector)
                }
                DeviceObjectId.DM30_SERVICE_STATE_TABLE -> {
                    dm30ServiceStateTable = deviceObjectId.deserialize(payload, elementSelector)
                }
                DeviceObjectId.STREAMING_TYPE_TABLE -> {
                    streamingTypeTable = deviceObjectId.deserialize(payload, elementSelector)
                }
                DeviceObjectId.HFP_SERVICE_STATE_TABLE -> {
                    hfpServiceStateTable = deviceObjectId.deserialize(payload, elementSelector)
                }
                else -> {
                    // Do nothing for other Object Id's
                }
            }
        }

        // The branch depends only on whether a streaming type table was returned. For example, if
        // a response contains STREAMING_TYPE_TABLE together with DM_DEVICE_TABLE and
        // HFP_SERVICE_STATE_TABLE, the StreamingTypeTable path is taken and those two tables are
        // not passed on. The `as X?` casts let null through, but they throw ClassCastException if
        // deserialize produced a different subtype for that id.
        val allSequences: ProgramInstanceSet = if (streamingTypeTable == null) {
            ProgramFactory.joinTables(
                programInstanceKeyTable as ProgramInstanceKeyTableDeviceObject?,
                hdScenarioContextTable as HdScenarioContextTableDeviceObject?,
                hdSituationTable as HdSituationTableDeviceObject?,
                hdSituationClusterTable as HdSituationClusterTableDeviceObject?,
                activeScenarioContext as ActiveScenarioContextDeviceObject?,
                staticToggleSequenceV2 as StaticToggleSequenceV2DeviceObject?,
                dynamicToggleSequence as DynamicToggleSequenceDeviceObject?,
                automates as AutomatesDeviceObject?,
                a2dpServiceStateTable as A2dpServiceStateTableDeviceObject?,
                dmDeviceTable as DmDeviceTableDeviceObject?,
                dmServiceStateTable as DmServiceStateTableDeviceObject?,
                activeSituation as ActiveSituationDeviceObject?,
                availableOptionalScenarioContexts as AvailableOptionalScenarioContextsDeviceObject?,
                staticToggleSequence as StaticToggleSequenceDeviceObject?,
                dm30ServiceStateTable as Dm30ServiceStateTableDeviceObject?,
                hfpServiceStateTable as HfpServiceStateTableDeviceObject?,
            )
        } else {
            // This path receives none of the A2DP, DM, DM30 or HFP service state tables, and
            // ProgramFactory receives no streaming type table.
            StreamingTypeTable.joinTables(
                programInstanceKeyTable as ProgramInstanceKeyTableDeviceObject?,
                hdScenarioContextTable as HdScenarioContextTableDeviceObject?,
                hdSituationTable as HdSituationTableDeviceObject?,
                hdSituationClusterTable as HdSituationClusterTableDeviceObject?,
                activeScenarioContext as ActiveScenarioContextDeviceObject?,
                staticToggleSequenceV2 as StaticToggleSequenceV2DeviceObject?,
                dynamicToggleSequence as DynamicToggleSequenceDeviceObject?,
                automates as AutomatesDeviceObject?,
                activeSituation as ActiveSituationDeviceObject?,
                availableOptionalScenarioContexts as AvailableOptionalScenarioContextsDeviceObject?,
                staticToggleSequence as StaticToggleSequenceDeviceObject?,
                streamingTypeTable as StreamingTypeTableDeviceObject?,
            )
        }

        // Once the failure check has passed, the result is always Success, even if some or all of
        // the tables were missing from the response.
        return LDSResult.Success(allSequences)
    }

    /**
     * The checks run in this order: feature state, then version support across all devices in
     * devices, then building the write requests for connected devices. completion is called
     * exactly once on every path: directly for the early failures, otherwise from the composite
     * operation callback.
     */
    internal fun write(
        instance: ProgramInstance,
        completion: (LDSResult<Unit>) -> Unit,
    ) {
        // NOT_SUPPORTED is checked before NOT_AVAILABLE. If the state matches neither, the write
        // goes ahead.
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        }
        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // V2 is chosen only when every device in devices supports it. all() returns true on an
        // empty set, so with no devices V2 is chosen.
        val shouldUseV2 = devices.all { device ->
            // check support for V2
            deviceIoInstance.isDeviceObjectSupported(device, DeviceObjectId.DIRECT_ACTIVATION_ACTION_V2)
        }

        // Despite its name, this is true when every device in devices supports the V1 action. It
        // is only consulted when V2 is not supported everywhere.
        val isNotRequestedProgram = devices.all { device ->
            // check support for V1
            deviceIoInstance.isDeviceObjectSupported(device, DeviceObjectId.DIRECT_ACTIVATION_ACTION)
        }

        val directActivationActionArray = mutableListOf<LDSDeviceObject>()

        if (shouldUseV2) {
            // The V2 action carries only a false flag and the instance identifier.
            val directActivationActionV2 = DirectActivationActionV2(false, instance.identifier)
            directActivationActionArray.add(LDSSingularDeviceObject(DirectActivationActionV2DeviceObject(directActivationActionV2)))
        } else if (isNotRequestedProgram) {
            // The first argument is a fresh random value from 1 to 65534 inclusive, because until
            // is exclusive. A new value is drawn on every call.
            val directActivationAction = DirectActivationAction(
                Random.nextInt(from = 1, until = 65535),
                false,
                instance.identifier)
            directActivationActionArray.add(LDSSingularDeviceObject(DirectActivationActionDeviceObject(directActivationAction)))
        } else {
            // This branch is reached when neither version is supported by all devices. For
            // example, if one device supports only V2 and the other supports only V1, both checks
            // are false and the write is refused.
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        }

        // create write request for each connected device
        val connectedDevices = deviceConnectionState.getConnectedDevices()
        // The connection-state summary is logged as public, while the connected device list below
        // is marked private.
        deviceIoInstance.privacyLogger.debug(TAG, "Device Connection states - $deviceConnectionState)".toPublic())
        deviceIoInstance.privacyLogger.debug(TAG, "------------".toPublic())
        deviceIoInstance.privacyLogger.debug(TAG, "Connected Devices - $connectedDevices)".toPrivate())
        // The version check above uses devices, but requests are built only for connected devices,
        // so a disconnected device can still block V2 without being written to. distinct() drops
        // equal requests produced for different devices.
        val writeFeatureTaskRequests = connectedDevices.map {
            createWriteObjectRequest(it, directActivationActionArray)
        }.flatten().distinct()

        // The first callback parameter is ignored. Only the overall OperationResult decides what
        // completion receives.
        val compositeWriteOperation = CompositeWriteOperation(connectedDevices, writeFeatureTaskRequests, false) { _, operationResult ->
            when (operationResult) {
                is OperationResult.SUCCESS -> {
                    // Success carries Unit. No data is read back from the devices after the write.
                    deviceIoInstance.privacyLogger.debug(TAG, "Set Active Program - $instance - written to devices)".toPublic())
                    completion(LDSResult.Success(Unit))
                }
                is OperationResult.FAILURE -> {
                    deviceIoInstance.privacyLogger.error(TAG, "Set Active Program - $instance - Failure".toPublic())
                    // Only the first error in the map is reported. This assumes `errors` has at
                    // least one entry; an empty map throws NoSuchElementException.
                    completion(LDSResult.Failure(operationResult.errors.values.first()))
                }
                is OperationResult.MISMATCH -> {
                    // A mismatch is reported as a FeatureError with reason Mismatch, not as a
                    // success.
                    deviceIoInstance.privacyLogger.info(TAG, "Set Active Program - $instance - Mismatch".toPublic())
                    completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                }
            }
        }

        // On this path completion is reached only through the callback of the posted composite
        // operation.
        taggedDispatchQueue.postCompositeWriteAfterPreempting(compositeWriteOperation)
    }

    /**
     * Returns null on a read failure, on a missing value, or when no device side has an entry.
     * Otherwise the result comes from the first matching device in the iteration order of devices.
     */
    internal fun getActiveInstance(readResult: LDSResult<Map<Side, ProgramInstanceSet>>): ProgramInstance? {
        if (readResult is LDSResult.Failure) {
            deviceIoInstance.privacyLogger.debug(
                "$TAG -ProgramFactory - ProgramSequence Feature - Active Instance - READ ERROR",
                readResult.error.message.toPublic(),
            )
            return null
        }

        // return inside run exits getActiveInstance itself, not just the lambda.
        val allSequences: Map<Side, ProgramInstanceSet> = readResult.ldsValue ?: run {
            deviceIoInstance.privacyLogger.debug(
                "$TAG -ProgramFactory - ProgramSequence Feature - Active Instance",
                "All Sequences are NULL".toPublic(),
            )
            return null
        }
        // Every per-side set is logged as public text before the lookup.
        allSequences.values.forEach { sequence ->
            deviceIoInstance.privacyLogger.debug("$TAG -ProgramFactory - ProgramSequence Feature - allSequences = ", sequence.toString().toPublic())
        }
        // This variable is only used for logging. The loop returns as soon as a device's side is
        // found in the map.
        var activeInstance: ProgramInstance? = null
        // Only the first device whose side is a key is used. If that entry's activeProgram is
        // null, null is returned without checking later devices. For example, if the map holds
        // only the second device's side, that entry's activeProgram is returned.
        devices.forEach { device ->
            if (allSequences.containsKey(device.side)) {
                activeInstance = allSequences[device.side]?.activeProgram
                deviceIoInstance.privacyLogger.debug(
                    "$TAG -ProgramFactory - ProgramSequence Feature - Active Instance - FOUND",
                    activeInstance.toString().toPublic(),
                )
                return activeInstance
            }
        }
        // This is also reached when devices is empty or when none of the device sides is a key in
        // the map.
        deviceIoInstance.privacyLogger.debug("$TAG -ProgramFactory - ProgramSequence Feature - Active Instance", "Active Program Not found".toPublic())
        return null
    }
}
