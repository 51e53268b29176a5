/*
 * Reads a fixed group of program-related tables from a device and turns them into the device's
 * dynamic program instances. samObjectIds offers two alternative read sets, and
 * parseObjectResponse accepts either one. That method decodes each returned payload by its object
 * id and derives the dynamic toggle sequence from whichever HFP source arrived. It then joins the
 * tables through ProgramFactory or StreamingTypeTable and returns only the dynamic programs.
 */
package com.galvemex.logandevicesupport.features.internal.programFeatures

import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.AutomatesDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DynamicToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.HdScenarioContextTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationClusterTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationTableDeviceObject
import com.galvemex.communicationtypes.generated.HfpServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.ProgramInstanceKeyTableDeviceObject
import com.galvemex.communicationtypes.generated.StreamingTypeTableDeviceObject
import com.galvemex.communicationtypes.generated.ToggleSequence
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.programFeatures.HFPProgramFeature
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeatureImpl
import com.galvemex.logandevicesupport.features.model.programService.ProgramFactory
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.StreamingTypeTable
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamReadable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.toPublic

class HFPProgramFeatureImpl(devices: Set<LDSDevice>) : SideIndependentFeatureImpl<LDSResult<List<ProgramInstance>>>(devices), HFPProgramFeature, SamReadable<LDSResult<List<ProgramInstance>>> {

    /**
     * Feature state starts as NOT_SUPPORTED.
     */
    override val featureStates = Observable(FeatureState.NOT_SUPPORTED)

    /**
     * The two read sets share five tables and differ only in the last one: STREAMING_TYPE_TABLE in
     * the first and HFP_SERVICE_STATE_TABLE in the second. The parser below handles either set.
     */
    override val samObjectIds: MutableMap<SamObjectType, Set<Set<DeviceObjectId>>> = mutableMapOf(
            SamObjectType.READ to setOf(
                    setOf(
                            DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                            DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                            DeviceObjectId.HD_SITUATION_TABLE,
                            DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                            DeviceObjectId.AUTOMATES,
                            DeviceObjectId.STREAMING_TYPE_TABLE),
                    setOf(
                            DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                            DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                            DeviceObjectId.HD_SITUATION_TABLE,
                            DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                            DeviceObjectId.AUTOMATES,
                            DeviceObjectId.HFP_SERVICE_STATE_TABLE)

            )
    )

    /**
     * Request building for the given device is delegated to the shared SamReadable helper.
     */
    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> =
            filterAndCreateReadSamRequests(device)

    /**
     * Turns one read result into either a Failure or a Success holding the dynamic program list.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<List<ProgramInstance>> {
        // A failure reason ends parsing at once, before any payload is decoded.
        response.failureReason?.let { return LDSResult.Failure(it) }

        // Each table stays null unless a response with its id arrives, and the join calls then
        // receive null for it.
        var programInstanceTable: ProgramInstanceKeyTableDeviceObject? = null
        var hdScenarioContextTable: HdScenarioContextTableDeviceObject? = null
        var hdSituationTable: HdSituationTableDeviceObject? = null
        var hdSituationClusterTable: HdSituationClusterTableDeviceObject? = null
        var automateDO: AutomatesDeviceObject? = null
        var streamingTypeTable: StreamingTypeTableDeviceObject? = null

        // Dynamic sequences
        var dynamicSequenceDeviceObject: DynamicToggleSequenceDeviceObject? = null

        // HFP
        var hfpServiceStateTableDeviceObject: HfpServiceStateTableDeviceObject? = null

        // If the same object id appears twice, the later response overwrites the earlier table.
        response.responses.forEach {
            // The payload is converted to a boxed array before it is passed to deserialize.
            val bytes = it.payload.toTypedArray()

            // An element selector is built only when the response carries object context, from
            // that context's count; otherwise null is passed.
            val elementSelector = it.objectContext?.let { context -> ElementSelector(context.count) }

            // Ids that are not listed fall to the else branch and are ignored.
            when (val id = DeviceObjectId.createFrom(it.objectId)) {
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE -> {
                    // The cast targets a nullable type, so a null from deserialize stays null
                    // instead of throwing.
                    programInstanceTable = id.deserialize(bytes, elementSelector) as ProgramInstanceKeyTableDeviceObject?
                }

                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE -> {
                    hdScenarioContextTable = id.deserialize(bytes, elementSelector) as HdScenarioContextTableDeviceObject?
                }

                DeviceObjectId.HD_SITUATION_TABLE -> {
                    hdSituationTable = id.deserialize(bytes, elementSelector) as HdSituationTableDeviceObject?
                }

                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE -> {
                    hdSituationClusterTable = id.deserialize(bytes, elementSelector) as HdSituationClusterTableDeviceObject?
                }

                DeviceObjectId.AUTOMATES -> {
                    automateDO = id.deserialize(bytes, elementSelector) as AutomatesDeviceObject?
                }

                DeviceObjectId.HFP_SERVICE_STATE_TABLE -> {
                    // The dynamic sequence is rebuilt from the HFP table; a null table yields an
                    // empty sequence rather than null.
                    hfpServiceStateTableDeviceObject = id.deserialize(bytes, elementSelector) as HfpServiceStateTableDeviceObject?
                    dynamicSequenceDeviceObject = getSupportedDynamicSequenceHFP(hfpServiceStateTableDeviceObject)
                }

                DeviceObjectId.STREAMING_TYPE_TABLE -> {
                    // A streaming type table replaces the dynamic sequence with its HFP sequence.
                    // If both tables arrive, whichever is processed last decides the sequence.
                    streamingTypeTable = id.deserialize(bytes, elementSelector) as StreamingTypeTableDeviceObject?
                    streamingTypeTable?.let { streamingTypeTableDeviceObject ->
                        val streamingTypeTableDO = StreamingTypeTable(streamingTypeTableDeviceObject.content.toList())
                        dynamicSequenceDeviceObject = streamingTypeTableDO.dynamicToggleSequenceDoForHFP
                    }
                }

                else -> {}
            }
        }

        // The join depends on the streaming table. Without it, ProgramFactory.joinTables gets the
        // HFP service state table as its last argument. With it, StreamingTypeTable.joinTables
        // gets the streaming table and never sees the HFP table.
        val joinedTables = if (streamingTypeTable == null) {
            ProgramFactory.joinTables(
                    programInstanceTable,
                    hdScenarioContextTable,
                    hdSituationTable,
                    hdSituationClusterTable,
                    null,
                    null,
                    dynamicSequenceDeviceObject,
                    automateDO,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    hfpServiceStateTableDeviceObject
            )
        } else {
            StreamingTypeTable.joinTables(
                    programInstanceTable,
                    hdScenarioContextTable,
                    hdSituationTable,
                    hdSituationClusterTable,
                    null,
                    null,
                    dynamicSequenceDeviceObject,
                    automateDO,
                    null,
                    null,
                    null,
                    streamingTypeTable)
        }.also {
            // Print only dynamic
            for (programInstance in it.dynamicPrograms) {
                // Each dynamic program is written to the debug log through the privacy logger.
                deviceIoInstance.privacyLogger.debug(TAG, "Dynamic ProgramInstance List: $programInstance".toPublic())
            }
        }

        // Only the dynamic programs from the join are returned, and any other joined results are
        // dropped.
        return LDSResult.Success(joinedTables.dynamicPrograms)
    }

    /**
     * Copies each HFP state row's scenarioContextForeignKey, in table order, into a toggle
     * sequence; for example, three rows give a three-key sequence. A null table gives an empty
     * sequence, so the result is never null.
     */
    private fun getSupportedDynamicSequenceHFP(hfpDeviceStateTableDeviceObject: HfpServiceStateTableDeviceObject?): DynamicToggleSequenceDeviceObject {
        if (hfpDeviceStateTableDeviceObject != null) {
            val dynamicToggleSequence = ArrayList<ForeignKey>()
            hfpDeviceStateTableDeviceObject.content.forEach {
                dynamicToggleSequence.add(it.scenarioContextForeignKey)
            }
            return DynamicToggleSequenceDeviceObject(ToggleSequence(dynamicToggleSequence.toTypedArray()))
        }
        return DynamicToggleSequenceDeviceObject(ToggleSequence(arrayOf()))
    }
}
