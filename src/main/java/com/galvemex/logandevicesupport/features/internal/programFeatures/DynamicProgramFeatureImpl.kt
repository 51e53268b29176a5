/*
 * Reads program tables from a set of devices, decodes the returned device objects and joins them
 * into the dynamic program instances of each device side. read() checks the feature state and
 * starts one coroutine per device. Each coroutine builds read requests, marks the device BUSY
 * while the read runs and sets it back to READY, then hands the response to parseObjectResponse.
 * parseObjectResponse picks one of two join paths, depending on whether a streaming type table
 * arrived, and takes the toggle sequence from the DM, DM30 or streaming table. The per-device
 * outcomes are gathered into one map keyed by side, and any failure turns the whole read into a
 * failure.
 */
package com.galvemex.logandevicesupport.features.internal.programFeatures

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.AutomatesDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.Dm30ServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.DmDeviceTableDeviceObject
import com.galvemex.communicationtypes.generated.DmServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.DynamicToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.HdScenarioContextTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationClusterTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationTableDeviceObject
import com.galvemex.communicationtypes.generated.ProgramInstanceKeyTableDeviceObject
import com.galvemex.communicationtypes.generated.StreamingTypeTableDeviceObject
import com.galvemex.communicationtypes.generated.ToggleSequence
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.device.DeviceIoState
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.programFeatures.DynamicProgramFeature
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

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Acts both as the feature that answers read() for every device in the set and as the SamReadable
 * that builds and parses SAM requests for one device, whose parsed result is a list of program
 * instances.
 */
internal class DynamicProgramFeatureImpl(devices: Set<LDSDevice>) :
        SideIndependentFeatureImpl<LDSResult<List<ProgramInstance>>>(devices),
        DynamicProgramFeature, SamReadable<LDSResult<List<ProgramInstance>>> {

    /**
     * Starts as NOT_SUPPORTED, so read() returns FeatureNotSupported until this observable is
     * changed elsewhere.
     */
    override val featureStates: Observable<FeatureState> = Observable(FeatureState.NOT_SUPPORTED)

    /**
     * Three alternative table sets for READ. Each shares the key, scenario context, situation,
     * cluster and automates tables. The first adds the streaming type table, the second the DM30
     * device and service state tables, and the third the DM device and service state tables.
     */
    override val samObjectIds: MutableMap<SamObjectType, Set<Set<DeviceObjectId>>> =
            mutableMapOf(
                    SamObjectType.READ to setOf(
                            setOf(
                                    DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                                    DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                                    DeviceObjectId.HD_SITUATION_TABLE,
                                    DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                                    DeviceObjectId.AUTOMATES,
                                    DeviceObjectId.STREAMING_TYPE_TABLE
                            ),
                            setOf(
                                    DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                                    DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                                    DeviceObjectId.HD_SITUATION_TABLE,
                                    DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                                    DeviceObjectId.AUTOMATES,
                                    DeviceObjectId.DM30_DEVICE_TABLE,
                                    DeviceObjectId.DM30_SERVICE_STATE_TABLE
                            ),
                            setOf(
                                    DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                                    DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                                    DeviceObjectId.HD_SITUATION_TABLE,
                                    DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                                    DeviceObjectId.AUTOMATES,
                                    DeviceObjectId.DM_DEVICE_TABLE,
                                    DeviceObjectId.DM_SERVICE_STATE_TABLE
                            )
                    )
            )

    /**
     * Delegates to filterAndCreateReadSamRequests for this device; read() calls that helper
     * directly rather than going through this method.
     */
    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return filterAndCreateReadSamRequests(device)
    }

    /**
     * Decodes each object in the response into a typed table, derives the dynamic toggle sequence
     * and joins the tables into programs; only the dynamicPrograms list of the join result is
     * returned.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<List<ProgramInstance>> {
        // A failure reason short-circuits parsing, so no payload is decoded and the reason is
        // passed on unchanged.
        if (response.failureReason != null) {
            return LDSResult.Failure(response.failureReason)
        }

        // Each slot keeps the table decoded for its object id; if two responses carry the same id,
        // the later one overwrites the earlier. Tables that never arrive stay null and are passed
        // to the join as null.
        var streamingTypeTable: DeviceObject? = null
        var programInstanceKeyTable: DeviceObject? = null
        var hdScenarioContextTable: DeviceObject? = null
        var hdSituationTable: DeviceObject? = null
        var hdSituationClusterTable: DeviceObject? = null
        var simpleConfigAutomatesTable: DeviceObject? = null
        var dmDeviceTable: DeviceObject? = null
        var dmServiceStateTable: DeviceObject? = null
        var dm30ServiceStateTable: DeviceObject? = null
        // Set by the DM, DM30 or streaming branch, so when more than one of those tables is
        // present, the one that appears last in the responses decides the sequence. If none
        // arrives, it stays null.
        var dynamicToggleSequence: DynamicToggleSequenceDeviceObject? = null

        response.responses.forEach { samObjectResponse ->
            val payload = samObjectResponse.payload.toTypedArray()

            // A count in the object context becomes an ElementSelector for deserialize; without a
            // context or count the selector is null.
            val elementSelector =
                    samObjectResponse.objectContext?.count?.let {
                        ElementSelector(it)
                    }

            val deviceObjectId = DeviceObjectId.createFrom(samObjectResponse.objectId)

            // Ids with no branch here, including DM30_DEVICE_TABLE from the second READ set, fall
            // into the empty else and are not used.
            when (deviceObjectId) {
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE ->
                    programInstanceKeyTable = deviceObjectId.deserialize(payload, elementSelector)

                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE ->
                    hdScenarioContextTable = deviceObjectId.deserialize(payload, elementSelector)

                DeviceObjectId.HD_SITUATION_TABLE ->
                    hdSituationTable = deviceObjectId.deserialize(payload, elementSelector)

                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE ->
                    hdSituationClusterTable = deviceObjectId.deserialize(payload, elementSelector)

                DeviceObjectId.AUTOMATES ->
                    simpleConfigAutomatesTable = deviceObjectId.deserialize(payload, elementSelector)

                DeviceObjectId.DM_DEVICE_TABLE ->
                    dmDeviceTable = deviceObjectId.deserialize(payload, elementSelector)

                // Besides keeping the DM service state table, derives the toggle sequence from the
                // scenario context keys of its rows.
                DeviceObjectId.DM_SERVICE_STATE_TABLE -> {
                    dmServiceStateTable = deviceObjectId.deserialize(payload, elementSelector)
                    dynamicToggleSequence =
                            getSupportedDynamicSequenceDM(
                                    dmServiceStateTable as DmServiceStateTableDeviceObject?
                            )
                }
                // Same as the DM branch, but it reads the rows of the DM30 service state table.
                DeviceObjectId.DM30_SERVICE_STATE_TABLE -> {
                    dm30ServiceStateTable = deviceObjectId.deserialize(payload, elementSelector)
                    dynamicToggleSequence =
                            getSupportedDynamicSequenceDM30(
                                    dm30ServiceStateTable as Dm30ServiceStateTableDeviceObject?
                            )
                }
                // The streaming table supplies its own sequence through StreamingTypeTable; if
                // deserialization yields null, the let is skipped and any earlier sequence is
                // kept.
                DeviceObjectId.STREAMING_TYPE_TABLE -> {
                    streamingTypeTable = deviceObjectId.deserialize(payload, elementSelector)
                    (streamingTypeTable as StreamingTypeTableDeviceObject?)?.let {
                        dynamicToggleSequence =
                                StreamingTypeTable(it.content.toList())
                                        .dynamicToggleSequenceDoForDM
                    }
                }
                else -> {}
            }
        }

        // A decoded streaming type table selects StreamingTypeTable.joinTables, which receives no
        // DM or DM30 tables. Otherwise ProgramFactory.joinTables receives the DM and DM30 tables.
        // Both calls take positional arguments, and the literal nulls fill slots this feature does
        // not read.
        val programTable =
                if (streamingTypeTable == null)
                        ProgramFactory.joinTables(
                                programInstanceKeyTable as ProgramInstanceKeyTableDeviceObject?,
                                hdScenarioContextTable as HdScenarioContextTableDeviceObject?,
                                hdSituationTable as HdSituationTableDeviceObject?,
                                hdSituationClusterTable as HdSituationClusterTableDeviceObject?,
                                null,
                                null,
                                dynamicToggleSequence,
                                simpleConfigAutomatesTable as AutomatesDeviceObject?,
                                null,
                                dmDeviceTable as DmDeviceTableDeviceObject?,
                                dmServiceStateTable as DmServiceStateTableDeviceObject?,
                                null,
                                null,
                                null,
                                dm30ServiceStateTable as Dm30ServiceStateTableDeviceObject?,
                                null
                        )
                else
                        StreamingTypeTable.joinTables(
                                programInstanceKeyTable as ProgramInstanceKeyTableDeviceObject?,
                                hdScenarioContextTable as HdScenarioContextTableDeviceObject?,
                                hdSituationTable as HdSituationTableDeviceObject?,
                                hdSituationClusterTable as HdSituationClusterTableDeviceObject?,
                                null,
                                null,
                                dynamicToggleSequence,
                                simpleConfigAutomatesTable as AutomatesDeviceObject?,
                                null,
                                null,
                                null,
                                streamingTypeTable as StreamingTypeTableDeviceObject?
                        )

        // Logs every dynamic program at debug level through the privacy logger, with the text
        // marked public by toPublic.
        programTable.dynamicPrograms.forEach {
            deviceIoInstance.privacyLogger.debug(TAG, "Dynamic ProgramInstance List: $it".toPublic())
        }

        return LDSResult.Success(programTable.dynamicPrograms)
    }

    /**
     * Copies scenarioContextForeignKey from each row, in table order, into a toggle sequence; for
     * example, rows with keys K1 and K2 give the sequence [K1, K2]. A null table gives an empty
     * sequence rather than null.
     */
    private fun getSupportedDynamicSequenceDM30(
            dm30DeviceStateTableDeviceObject: Dm30ServiceStateTableDeviceObject?
    ): DynamicToggleSequenceDeviceObject {
        if (dm30DeviceStateTableDeviceObject == null) {
            return DynamicToggleSequenceDeviceObject(ToggleSequence(emptyArray()))
        }
        val foreignkeysForDecisionMaker = mutableListOf<ForeignKey>()

        dm30DeviceStateTableDeviceObject.content.forEach {
            foreignkeysForDecisionMaker.add(it.scenarioContextForeignKey)
        }

        return DynamicToggleSequenceDeviceObject(
                ToggleSequence(foreignkeysForDecisionMaker.toTypedArray())
        )
    }

    /**
     * Same derivation as the DM30 variant, but it reads the rows of the DM service state table; a
     * null table also gives an empty sequence.
     */
    private fun getSupportedDynamicSequenceDM(
            dmDeviceStateTableDeviceObject: DmServiceStateTableDeviceObject?
    ): DynamicToggleSequenceDeviceObject {
        if (dmDeviceStateTableDeviceObject == null) {
            return DynamicToggleSequenceDeviceObject(ToggleSequence(emptyArray()))
        }
        val foreignkeysForDecisionMaker = mutableListOf<ForeignKey>()

        dmDeviceStateTableDeviceObject.content.forEach {
            foreignkeysForDecisionMaker.add(it.scenarioContextForeignKey)
        }

        return DynamicToggleSequenceDeviceObject(
                ToggleSequence(foreignkeysForDecisionMaker.toTypedArray())
        )
    }

    /**
     * Reads every device in parallel and returns each side's dynamic programs, or a single failure
     * if any device failed.
     */
    internal suspend fun read(): LDSResult<Map<Side, List<ProgramInstance>>> {
        // NOT_SUPPORTED is checked before NOT_AVAILABLE; any other state goes on to the device
        // reads.
        if (featureStates.value == FeatureState.NOT_SUPPORTED) {
            return LDSResult.Failure(
                    LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported),
            )
        }

        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            return LDSResult.Failure(
                    LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable),
            )
        }

        // These collections are filled from inside the per-device coroutines and read only after
        // coroutineScope has returned, that is, after every coroutine has finished.
        val errorFound = mutableListOf<LDSError>()
        val returnMap = mutableMapOf<Side, List<ProgramInstance>>()

        // ensures: If coroutinescope fails, it fails with one exception.
        coroutineScope {
            // Starts one async per device and awaits them all. coroutineScope returns only when
            // all children are done, and an exception in any child cancels the others and is
            // rethrown here.
            devices
                    .map { device ->
                        async {
                            val samRequests = filterAndCreateReadSamRequests(device)
                            // The device is marked BUSY only around the SAM read and is set back
                            // to READY only after read returns; parsing runs after the state is
                            // READY again.
                            deviceIoStates[device] = DeviceIoState.BUSY
                            val response = deviceIoInstance.read(device, samRequests)
                            deviceIoStates[device] = DeviceIoState.READY
                            val result = parseObjectResponse(response)

                            if (result is LDSResult.Success<List<ProgramInstance>>) {
                                // Results are keyed by side, so if two devices report the same
                                // side, the result stored last replaces the earlier list.
                                returnMap[device.side] = result.result
                            } else if (result is LDSResult.Failure<*>) {
                                errorFound.add(result.error)
                            }
                        }
                    }
                    .awaitAll()
        }

        // With no errors, returns a read-only copy of the collected map.
        if (errorFound.isEmpty()) {
            return LDSResult.Success(returnMap.toMap())
        } else {
            // The first error is returned only when every device failed. For example, with two
            // devices and both failing, the error collected first is returned, and it depends on
            // which coroutine finished first. With one of the two failing, the result is Mismatch.
            if (errorFound.size == devices.size) {
                return LDSResult.Failure(errorFound.first())
            } else {
                return LDSResult.Failure(
                        LDSError.FeatureError(FeatureErrorReason.Mismatch),
                )
            }
        }
    }
}
