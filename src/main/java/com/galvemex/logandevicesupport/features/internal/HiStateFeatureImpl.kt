/*
 * Reads a fixed group of device objects from each device, decodes them, and builds a
 * HiStateObject, keeping the latest successful result per device. read checks the device's entry
 * in featureStates, builds requests through filterAndCreateReadSamRequests, and posts a
 * ReadOperation to taggedDispatchQueue with this object as its SamReadable. The operation's
 * callback passes the result to setResult, then to the caller's completion. parseObjectResponse
 * turns a ReadSamObjectResult into a result: a transport failure passes straight through.
 * Otherwise each payload is deserialized by object ID, the fitting ID is required, and the pieces
 * go into HiState and HIStateFactory.createState. Shared state is the base class's featureStates
 * plus the hiStateObject map, which is replaced on every success.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.A2dpServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.ActiveScenarioContextDeviceObject
import com.galvemex.communicationtypes.generated.AutomatClassToSituationMappingDeviceObject
import com.galvemex.communicationtypes.generated.AutomatesDeviceObject
import com.galvemex.communicationtypes.generated.AvailableOptionalScenarioContextsDeviceObject
import com.galvemex.communicationtypes.generated.BtClassicDeviceTableDeviceObject
import com.galvemex.communicationtypes.generated.ConversationalClassifierAverageProportionStateDeviceObject
import com.galvemex.communicationtypes.generated.ConversationalClassifierRemappedAverageProportionStateDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingAcclimatizationDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.Dm30DeviceTableDeviceObject
import com.galvemex.communicationtypes.generated.Dm30ServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.DmDeviceTableDeviceObject
import com.galvemex.communicationtypes.generated.DmServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.DynamicToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.FittingIdDeviceObject
import com.galvemex.communicationtypes.generated.GhostAutomatClassToProgramTypeMappingDeviceObject
import com.galvemex.communicationtypes.generated.HdScenarioContextTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationClusterTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationTableDeviceObject
import com.galvemex.communicationtypes.generated.ProgramInstanceKeyTableDeviceObject
import com.galvemex.communicationtypes.generated.StaticToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.StaticToggleSequenceV2DeviceObject
import com.galvemex.communicationtypes.generated.StreamingTypeTableDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingAcclimatizationV2DeviceObject
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.HiStateFeature
import com.galvemex.logandevicesupport.features.model.hiStateCapture.HIStateFactory
import com.galvemex.logandevicesupport.features.model.hiStateCapture.HiState
import com.galvemex.logandevicesupport.features.model.hiStateCapture.HiStateObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamReadable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.threading.opeartions.ReadOperation

/**
 * Feature bound to a set of devices handed to SideDependentFeatureImpl; it is both the public
 * HiStateFeature and the SamReadable that turns read responses into results.
 */
class HiStateFeatureImpl(
    devices: Set<LDSDevice>,
) : SideDependentFeatureImpl<LDSResult<HiStateObject>>(devices),
    HiStateFeature, SamReadable<LDSResult<HiStateObject>> {
    /**
     * Latest successfully read HI state per device.
     */
    val hiStateObject: Observable<Map<LDSDevice, HiStateObject>> = Observable(mapOf())

    /**
     * A single READ entry holding four alternative ID sets. Twelve IDs are common to all four: the
     * automat, classifier, ghost mapping, fitting ID, active context, dynamic toggle, program key
     * and HD tables. Set one adds usage logging V2, static toggle V2 and the streaming type table.
     * Set two adds data logging, static toggle, BT classic and the DM30 tables. Set three adds
     * data logging, static toggle, A2DP, BT classic and the DM tables. Set four is set one without
     * the streaming table, plus A2DP, BT classic, DM and optional scenario contexts. Any ID added
     * here also needs a branch in parseObjectResponse, or its payload falls into the else branch
     * and is dropped.
     */
    override val samObjectIds = mapOf(
        SamObjectType.READ to setOf(
            setOf(
                DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING,
                DeviceObjectId.CONVERSATIONAL_CLASSIFIER_AVERAGE_PROPORTION_STATE,
                DeviceObjectId.CONVERSATIONAL_CLASSIFIER_REMAPPED_AVERAGE_PROPORTION_STATE,
                DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.FITTING_ID,
                DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2,
                DeviceObjectId.ACTIVE_SCENARIO_CONTEXT,
                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE,
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                DeviceObjectId.STATIC_TOGGLE_SEQUENCE_V2,
                DeviceObjectId.STREAMING_TYPE_TABLE
            ),
            setOf(
                DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING,
                DeviceObjectId.CONVERSATIONAL_CLASSIFIER_AVERAGE_PROPORTION_STATE,
                DeviceObjectId.CONVERSATIONAL_CLASSIFIER_REMAPPED_AVERAGE_PROPORTION_STATE,
                DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.FITTING_ID,
                DeviceObjectId.DATA_LOGGING_ACCLIMATIZATION,
                DeviceObjectId.ACTIVE_SCENARIO_CONTEXT,
                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE,
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                DeviceObjectId.STATIC_TOGGLE_SEQUENCE,
                DeviceObjectId.BT_CLASSIC_DEVICE_TABLE,
                DeviceObjectId.DM30_DEVICE_TABLE,
                DeviceObjectId.DM30_SERVICE_STATE_TABLE
            ),
            setOf(
                DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING,
                DeviceObjectId.CONVERSATIONAL_CLASSIFIER_AVERAGE_PROPORTION_STATE,
                DeviceObjectId.CONVERSATIONAL_CLASSIFIER_REMAPPED_AVERAGE_PROPORTION_STATE,
                DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.FITTING_ID,
                DeviceObjectId.DATA_LOGGING_ACCLIMATIZATION,
                DeviceObjectId.ACTIVE_SCENARIO_CONTEXT,
                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE,
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                DeviceObjectId.STATIC_TOGGLE_SEQUENCE,
                DeviceObjectId.A2DP_SERVICE_STATE_TABLE,
                DeviceObjectId.BT_CLASSIC_DEVICE_TABLE,
                DeviceObjectId.DM_DEVICE_TABLE,
                DeviceObjectId.DM_SERVICE_STATE_TABLE
            ),
            setOf(
                DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING,
                DeviceObjectId.CONVERSATIONAL_CLASSIFIER_AVERAGE_PROPORTION_STATE,
                DeviceObjectId.CONVERSATIONAL_CLASSIFIER_REMAPPED_AVERAGE_PROPORTION_STATE,
                DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING,
                DeviceObjectId.AUTOMATES,
                DeviceObjectId.FITTING_ID,
                DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2,
                DeviceObjectId.ACTIVE_SCENARIO_CONTEXT,
                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE,
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                DeviceObjectId.STATIC_TOGGLE_SEQUENCE_V2,
                DeviceObjectId.A2DP_SERVICE_STATE_TABLE,
                DeviceObjectId.BT_CLASSIC_DEVICE_TABLE,
                DeviceObjectId.DM_DEVICE_TABLE,
                DeviceObjectId.DM_SERVICE_STATE_TABLE,
                DeviceObjectId.AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS
            )
        )
    )

    /**
     * Delegates to the filterAndCreateReadSamRequests extension with this feature as receiver, so
     * the requests come from the same object that declares samObjectIds.
     */
    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> = this.filterAndCreateReadSamRequests(device)


    override fun parseObjectResponse(
        response: ReadSamObjectResult
    ): LDSResult<HiStateObject> {

        // A failure reason on the read result means no payloads are decoded at all; the reason is
        // returned unchanged as the feature's failure.
        val failureReason = response.failureReason

        if (failureReason != null) {
            return LDSResult.Failure(failureReason)
        }

        val responseMap = response.responses

        // Kept separate from the other slots because it is the only object whose absence fails the
        // parse; every other slot may stay null.
        var fittingId: DeviceObject? = null

        var activeScenarioContext: DeviceObject? = null
        var conversationalClassifierAverageProportionState: DeviceObject? = null
        var conversationalClassifierRemappedAverageProportionState: DeviceObject? = null
        var dynamicToggleSequence: DeviceObject? = null

        // These slots feed both HiState and the factory; the ones further down feed only the
        // factory.
        var a2dpServiceStateTable: DeviceObject? = null
        var btClassicDeviceTable: DeviceObject? = null
        // Despite its name, this slot holds the DM30 service state table, not the DM30 device
        // table, which has its own slot below.
        var dm30Table: DeviceObject? = null
        var dm30DeviceTable: DeviceObject? = null
        var dmDeviceTable: DeviceObject? = null
        var dmServiceStateTable: DeviceObject? = null
        var streamingTypeTable: DeviceObject? = null


        // These slots go only to HIStateFactory.createState, never into HiState.
        var automatClassToSituationMapping: DeviceObject? = null
        var ghostAutomatClassToProgramTypeMapping: DeviceObject? = null
        var automates: DeviceObject? = null
        var programInstanceKeyTable: DeviceObject? = null
        var hdScenarioContextTable: DeviceObject? = null
        var hdSituationTable: DeviceObject? = null
        var hdSituationClusterTable: DeviceObject? = null
        var staticToggleSequence: DeviceObject? = null
        var staticToggleSequenceV2: DeviceObject? = null
        var availableOptionalScenarioContexts: DeviceObject? = null

        var dataLoggingAcclimatization: DeviceObject? = null
        var usageLoggingAcclimatizationV2: DeviceObject? = null

        // Each response is decoded into the slot for its ID. If the same ID appears twice, the
        // later response overwrites the earlier one because each branch is a plain assignment.
        responseMap.forEach { objectResponse ->

            val payload: Array<Byte> = objectResponse.payload.toTypedArray()
            val objectContext = objectResponse.objectContext
            // An ElementSelector is built only when the response carries an object context, sized
            // by that context's count; without a context, deserialize receives a null selector.
            val selector = objectContext?.let { ElementSelector(objectContext.count) }
            // Maps the raw object ID from the response onto the generated DeviceObjectId, which
            // then selects both the branch and the deserializer.
            val deviceObjectId = DeviceObjectId.createFrom(objectResponse.objectId)

            // Used as a statement, so the else branch's null is discarded; IDs without a branch
            // are decoded nowhere and simply skipped.
            when (deviceObjectId) {
                DeviceObjectId.FITTING_ID -> {
                    fittingId = deviceObjectId.deserialize(payload, selector)
                }
                DeviceObjectId.ACTIVE_SCENARIO_CONTEXT -> {
                    activeScenarioContext = deviceObjectId.deserialize(payload, selector)
                }
                DeviceObjectId.CONVERSATIONAL_CLASSIFIER_AVERAGE_PROPORTION_STATE -> {
                    conversationalClassifierAverageProportionState =
                        deviceObjectId.deserialize(payload, selector)
                }
                DeviceObjectId.CONVERSATIONAL_CLASSIFIER_REMAPPED_AVERAGE_PROPORTION_STATE -> {
                    conversationalClassifierRemappedAverageProportionState =
                        deviceObjectId.deserialize(payload, selector)
                }
                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE -> {
                    dynamicToggleSequence = deviceObjectId.deserialize(payload, selector)
                }
                DeviceObjectId.A2DP_SERVICE_STATE_TABLE -> {
                    a2dpServiceStateTable = deviceObjectId.deserialize(payload, selector)
                }
                // The single-expression branches behave exactly like the braced ones; each stores
                // the deserialized object in its slot.
                DeviceObjectId.DM_DEVICE_TABLE -> dmDeviceTable = deviceObjectId.deserialize(payload, selector)
                DeviceObjectId.DM30_DEVICE_TABLE -> dm30DeviceTable = deviceObjectId.deserialize(payload, selector)
                DeviceObjectId.BT_CLASSIC_DEVICE_TABLE -> {
                    btClassicDeviceTable = deviceObjectId.deserialize(payload, selector)
                }
                DeviceObjectId.DM30_SERVICE_STATE_TABLE ->
                    dm30Table = deviceObjectId.deserialize(payload, selector)
                DeviceObjectId.DM_SERVICE_STATE_TABLE ->
                    dmServiceStateTable = deviceObjectId.deserialize(payload, selector)
                DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING -> {
                    automatClassToSituationMapping = deviceObjectId.deserialize(payload, selector)
                }
                DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING -> {
                    ghostAutomatClassToProgramTypeMapping =
                        deviceObjectId.deserialize(payload, selector)
                }
                DeviceObjectId.AUTOMATES -> {
                    automates = deviceObjectId.deserialize(payload, selector)
                }
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE -> {
                    programInstanceKeyTable = deviceObjectId.deserialize(payload, selector)
                }
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE -> {
                    hdScenarioContextTable = deviceObjectId.deserialize(payload, selector)
                }
                DeviceObjectId.HD_SITUATION_TABLE -> {
                    hdSituationTable = deviceObjectId.deserialize(payload, selector)
                }
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE -> {
                    hdSituationClusterTable = deviceObjectId.deserialize(payload, selector)
                }
                DeviceObjectId.STATIC_TOGGLE_SEQUENCE -> {
                    staticToggleSequence = deviceObjectId.deserialize(payload, selector)
                }
                DeviceObjectId.STATIC_TOGGLE_SEQUENCE_V2 -> {
                    staticToggleSequenceV2 = deviceObjectId.deserialize(payload, selector)
                }
                DeviceObjectId.AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS -> {
                    availableOptionalScenarioContexts = deviceObjectId.deserialize(payload, selector)
                }
                DeviceObjectId.DATA_LOGGING_ACCLIMATIZATION -> {
                    dataLoggingAcclimatization = deviceObjectId.deserialize(payload, selector)
                }
                DeviceObjectId.USAGE_LOGGING_ACCLIMATIZATION_V2 -> {
                    usageLoggingAcclimatizationV2 = deviceObjectId.deserialize(payload, selector)
                }
                DeviceObjectId.STREAMING_TYPE_TABLE -> {
                    streamingTypeTable = deviceObjectId.deserialize(payload, selector)
                }
                else -> null
            }
        }

        // The fitting ID is required; fail without it
        if(fittingId == null){
            // Returning here discards every other object already decoded in this response, so a
            // response lacking the fitting ID yields no partial state.
            return LDSResult.Failure(LDSError.GeneralError("HiState Info - Fitting ID - Missing"))
        }


        // Each nullable cast passes null through. A non-null value must be the generated type
        // matching its ID, otherwise the cast throws ClassCastException, so the cast target must
        // change together with the branch that fills the slot.
        val activeScenarioContextObject = activeScenarioContext as ActiveScenarioContextDeviceObject?
        val conversationalClassifierAverageProportionStateObject = conversationalClassifierAverageProportionState as ConversationalClassifierAverageProportionStateDeviceObject?
        val conversationalClassifierRemappedAverageProportionStateObject = conversationalClassifierRemappedAverageProportionState as ConversationalClassifierRemappedAverageProportionStateDeviceObject?
        val dynamicToggleSequenceObject = dynamicToggleSequence as DynamicToggleSequenceDeviceObject?

        val a2dpServiceStateTableObject = a2dpServiceStateTable as A2dpServiceStateTableDeviceObject?
        val dm30ServiceStateTableObject = dm30Table as Dm30ServiceStateTableDeviceObject?
        val dmDeviceTableObject = dmDeviceTable as DmDeviceTableDeviceObject?
        val dmServiceStateTableObject = dmServiceStateTable as DmServiceStateTableDeviceObject?
        val streamingTypeTableObject = streamingTypeTable as StreamingTypeTableDeviceObject?
        val btClassicDeviceTableObject = btClassicDeviceTable as BtClassicDeviceTableDeviceObject?

        val hiState = HiState(
            activeScenarioContext = activeScenarioContextObject?.content,
            conversationalClassifierAverageProportionState = conversationalClassifierAverageProportionStateObject,
            conversationalClassifierRemappedAverageProportionState = conversationalClassifierRemappedAverageProportionStateObject,
            dynamicToggleSequence = dynamicToggleSequenceObject,
            a2dpServiceStateTable = a2dpServiceStateTableObject,
            btClassicDeviceTable = btClassicDeviceTableObject,
            dm30ServiceStateTable = dm30ServiceStateTableObject,
            dm30DeviceTable = dm30DeviceTable as Dm30DeviceTableDeviceObject?,
            dmDeviceTable = dmDeviceTableObject,
            dmServiceTable = dmServiceStateTableObject,
            streamTypeTable = streamingTypeTableObject
        )

        // The factory receives the same decoded objects as HiState, plus HiState itself. The
        // non-null fittingId cast cannot fail because the null case returned above. It is still
        // written explicitly because the var is assigned inside the forEach lambda, which prevents
        // Kotlin from smart-casting it.
        val stateObject = HIStateFactory.createState(
            automatClassToSituationMapping = automatClassToSituationMapping as AutomatClassToSituationMappingDeviceObject?,
            conversationalClassifierAverageProportionState = conversationalClassifierAverageProportionStateObject,
            conversationalClassifierRemappedAverageProportionState = conversationalClassifierRemappedAverageProportionStateObject,
            ghostAutomatClassToProgramTypeMapping = ghostAutomatClassToProgramTypeMapping as GhostAutomatClassToProgramTypeMappingDeviceObject?,
            automats = automates as AutomatesDeviceObject?,
            fittingId = fittingId as FittingIdDeviceObject,
            activeContext = activeScenarioContextObject,
            dynamicToggleSequenceDeviceObject = dynamicToggleSequenceObject,
            programInstanceKeys = programInstanceKeyTable as ProgramInstanceKeyTableDeviceObject?,
            scenarioContexts = hdScenarioContextTable as HdScenarioContextTableDeviceObject?,
            situations = hdSituationTable as HdSituationTableDeviceObject?,
            situationClusters = hdSituationClusterTable as HdSituationClusterTableDeviceObject?,
            staticToggleSequence = staticToggleSequence as StaticToggleSequenceDeviceObject?,
            staticToggleSequenceV2 = staticToggleSequenceV2 as StaticToggleSequenceV2DeviceObject?,
            a2dpStates = a2dpServiceStateTableObject,
            dm30States = dm30ServiceStateTableObject,
            dmDevices = dmDeviceTableObject,
            dmStates = dmServiceStateTableObject,
            availableOptionalScenarioContexts = availableOptionalScenarioContexts as AvailableOptionalScenarioContextsDeviceObject?,
            dataLoggingAcclimatizationDeviceObject = dataLoggingAcclimatization as DataLoggingAcclimatizationDeviceObject?,
            usageLoggingAcclimatizationV2DeviceObject = usageLoggingAcclimatizationV2 as UsageLoggingAcclimatizationV2DeviceObject?,
            streamingTypeTableDeviceObject = streamingTypeTableObject,
            hiState = hiState
        )

        // Reached only when the read carried no failure reason and a fitting ID was decoded; all
        // other objects may be absent and arrive as nulls.
        return LDSResult.Success(stateObject)
    }

    override fun read(
        device: LDSDevice,
        completion: (LDSResult<HiStateObject>) -> Unit,
    ) {
        // featureStates comes from the base class. A device with no entry yields null, which
        // matches neither check below, so the read proceeds as if the feature were available.
        val currentState = featureStates.value[device]

        // Both unsupported and unavailable states answer synchronously on the caller's thread, and
        // no request is queued.
        if (currentState == FeatureState.NOT_SUPPORTED) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)))
            return
        } else if (currentState == FeatureState.NOT_AVAILABLE) {
            completion(LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // Built before posting, so the set of object IDs is fixed at call time rather than when
        // the operation runs.
        val requests = createReadObjectRequest(device)

        // The callback stores the result before calling completion, so hiStateObject already holds
        // a success by the time the caller hears about it.
        val operation = ReadOperation(device, this, requests) { result ->
            setResult(device, result)
            completion.invoke(result)
        }
        // read returns right after posting; the result only ever arrives through completion, never
        // as a return value.
        taggedDispatchQueue.postRead(operation)
    }

    /**
     * Failures change only what the base class does with them; the map keeps the device's last
     * successful state. For example, with {left: s1}, a success s2 for right gives {left: s1,
     * right: s2}, and a later failure for left still leaves s1.
     */
    override fun setResult(
        device: LDSDevice,
        result: LDSResult<HiStateObject>
    ) {
        // The base bookkeeping runs first, for every result, before the success-only map update.
        super.setResult(device, result)
        if (result is LDSResult.Success) {
            // A copy is edited and then assigned back, so the map previously held by the
            // observable is never changed in place and every update sets a new value.
            val list = hiStateObject.value.toMutableMap()
            list[device] = result.result
            hiStateObject.value = list
        }
    }
}
