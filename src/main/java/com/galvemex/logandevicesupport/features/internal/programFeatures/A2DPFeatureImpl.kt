/*
 * Reads program tables from each device, turns each device's answer into its dynamic program
 * instances keyed by side, and writes one automat working point action to all devices. A read
 * builds SAM requests per device, sends them concurrently and passes each result through
 * parseObjectResponse. That method deserializes the known objects and joins them into program
 * tables through either StreamingTypeTable or ProgramFactory. The dynamic toggle sequence used in
 * that join is derived from the streaming type table or the A2DP service state table, whichever
 * came back. Both the read and the write mark each device BUSY in deviceIoStates for its I/O and
 * READY afterwards, and both check featureStates before touching any device.
 */
package com.galvemex.logandevicesupport.features.internal.programFeatures

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.A2dpServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.ActiveScenarioContextDeviceObject
import com.galvemex.communicationtypes.generated.AutomatesDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DynamicToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.HdScenarioContextTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationClusterTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationTableDeviceObject
import com.galvemex.communicationtypes.generated.ProgramInstanceKeyTableDeviceObject
import com.galvemex.communicationtypes.generated.SetAutomatWorkingPointAction
import com.galvemex.communicationtypes.generated.SetAutomatWorkingPointActionDeviceObject
import com.galvemex.communicationtypes.generated.StaticToggleSequenceV2DeviceObject
import com.galvemex.communicationtypes.generated.StreamingTypeTableDeviceObject
import com.galvemex.communicationtypes.generated.ToggleSequence
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.Percent
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.DeviceIoState
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.LDSResult.Failure
import com.galvemex.logandevicesupport.features.common.LDSResult.Success
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.programFeatures.A2DPFeature
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeatureImpl
import com.galvemex.logandevicesupport.features.model.programService.ProgramFactory
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.features.model.programService.StreamingTypeTable
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateWriteSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.coroutines.ioDispatchers
import com.galvemex.logandevicesupport.utilities.toPublic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Each parse, read and write builds its results in local variables. The fields here hold request
 * configuration, two empty objects for the joins, and the feature state that read and the write
 * method check first.
 */
internal class A2DPFeatureImpl(
    devices: Set<LDSDevice>
) : SideIndependentFeatureImpl<LDSResult<List<ProgramInstance>>>(devices),
    A2DPFeature,
    SamWriteable<LDSResult<List<ProgramInstance>>> {

    /**
     * Starts as NOT_SUPPORTED, so read fails with FeatureNotSupported until something sets another
     * value. The write method checks only for NOT_AVAILABLE.
     */
    override val featureStates: Observable<FeatureState> = Observable(FeatureState.NOT_SUPPORTED)

    /**
     * Passed to both joins in the active-scenario-context slot, because neither read set requests
     * that object. Its key is ForeignKey.undefined.
     */
    private val emptyActiveScenarioContext = ActiveScenarioContextDeviceObject(ActiveScenarioContext(ForeignKey.undefined))
    /**
     * Passed as the static toggle sequence with zero entries, because no static sequence is read
     * here. Only the dynamic sequence carries content.
     */
    private val emptyToggleSequence = StaticToggleSequenceV2DeviceObject(ToggleSequence(arrayOf()))

    /**
     * The two read sets differ in one id only: one asks for STREAMING_TYPE_TABLE, the other for
     * A2DP_SERVICE_STATE_TABLE. parseObjectResponse picks its join by whether a streaming type
     * table came back, so either set yields program tables. The single write set holds the one
     * action object that the MediaSense write sends.
     */
    override val samObjectIds: MutableMap<SamObjectType, Set<Set<DeviceObjectId>>> = mutableMapOf(
        SamObjectType.READ to setOf(
            setOf(
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                DeviceObjectId.STREAMING_TYPE_TABLE,
                DeviceObjectId.AUTOMATES
            ),
            setOf(
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                DeviceObjectId.HD_SITUATION_TABLE,
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                DeviceObjectId.A2DP_SERVICE_STATE_TABLE,
                DeviceObjectId.AUTOMATES
            )
        ),
        SamObjectType.WRITE to setOf(
            setOf(
                DeviceObjectId.SET_AUTOMAT_WORKING_POINT_ACTION
            )
        )
    )

    /**
     * Delegates to the simplesam helper with this instance as receiver. read() calls that helper
     * directly rather than going through this override.
     */
    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> = filterAndCreateReadSamRequests(device)
    /**
     * The MediaSense write calls this for every device with the same object list, so each device
     * gets an identical request payload.
     */
    override fun createWriteObjectRequest(
        device: LDSDevice,
        objectArray: List<LDSDeviceObject>
    ): List<SamWriteObjectRequest> = filterAndCreateWriteSamRequests(device, objectArray)


    /**
     * A failure reason short-circuits. Otherwise each returned object is deserialized into its own
     * slot, the dynamic toggle sequence is derived, and the tables are joined. Objects may arrive
     * in any order, and a slot written twice keeps the later value.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<List<ProgramInstance>> {

        // check if an error was thrown
        response.failureReason?.let {
            // Returns before any payload is looked at, so a failed read yields no partial tables
            // even if some objects arrived.
            return Failure(it)
        }

        // One nullable slot per known object. A slot left null means that object was absent, and
        // it reaches the join as null.
        var streamingTypeTableResponse: DeviceObject? = null
        var programInstanceKeyTableResponse: DeviceObject? = null
        var hdScenarioContextTableResponse: DeviceObject? = null
        var hdSituationTableResponse: DeviceObject? = null
        var hdSituationClusterTableResponse: DeviceObject? = null
        var dynamicToggleSequenceResponse: DeviceObject? = null
        var automatesResponse: DeviceObject? = null
        var a2dpServiceStateResponse: DeviceObject? = null

        // check all responses for known sam objects
        response.responses.forEach { samObject ->

            val payload = samObject.payload.toTypedArray()
            // With an object context, its count becomes the element selector. Without one, null is
            // passed and deserialize gets no selection.
            val elementSelector = samObject.objectContext?.let { ElementSelector(it.count) }

            // Ids not matched below fall into else and are dropped, so extra objects in the
            // response do not change the result.
            when (DeviceObjectId.createFrom(samObject.objectId)) {
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE -> {
                    programInstanceKeyTableResponse =
                        DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE.deserialize(
                            payload,
                            elementSelector
                        )
                }

                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE -> {
                    hdScenarioContextTableResponse =
                        DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE.deserialize(
                            payload,
                            elementSelector
                        )
                }

                DeviceObjectId.HD_SITUATION_TABLE -> {
                    hdSituationTableResponse = DeviceObjectId.HD_SITUATION_TABLE.deserialize(
                        payload,
                        elementSelector
                    )
                }

                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE -> {
                    hdSituationClusterTableResponse =
                        DeviceObjectId.HD_SITUATION_CLUSTER_TABLE.deserialize(
                            payload,
                            elementSelector
                        )
                }

                DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE -> {
                    dynamicToggleSequenceResponse =
                        DeviceObjectId.DYNAMIC_TOGGLE_SEQUENCE.deserialize(
                            payload,
                            elementSelector
                        )
                }

                DeviceObjectId.AUTOMATES -> {
                    automatesResponse = DeviceObjectId.AUTOMATES.deserialize(payload, elementSelector)
                }

                DeviceObjectId.A2DP_SERVICE_STATE_TABLE -> {
                    a2dpServiceStateResponse =
                        DeviceObjectId.A2DP_SERVICE_STATE_TABLE.deserialize(
                            payload,
                            elementSelector
                        )
                    // Overwrites any dynamic sequence deserialized earlier, so the A2DP table's
                    // scenario context keys define the sequence. A DYNAMIC_TOGGLE_SEQUENCE
                    // arriving after this would replace it again.
                    dynamicToggleSequenceResponse =
                        getSupportedDynamicSequence(a2dpServiceStateResponse as A2dpServiceStateTableDeviceObject?)
                }

                DeviceObjectId.STREAMING_TYPE_TABLE -> {
                    streamingTypeTableResponse = DeviceObjectId.STREAMING_TYPE_TABLE.deserialize(
                        payload,
                        elementSelector
                    )
                    (streamingTypeTableResponse as StreamingTypeTableDeviceObject?)?.let {
                        // Does the same for the streaming variant: the sequence comes from the
                        // streaming type table's A2DP entry. It is set only when the cast gives a
                        // non-null table.
                        dynamicToggleSequenceResponse =
                            StreamingTypeTable(it.content.toList()).dynamicToggleSequenceDoForA2DP
                    }
                }

                else -> Unit
            }
        }

        // A returned streaming type table selects the StreamingTypeTable join. Otherwise
        // ProgramFactory joins with the A2DP service state table, and its seven trailing optional
        // inputs are left null.
        val programTables = if (streamingTypeTableResponse == null) {
            ProgramFactory.joinTables(
                programInstanceKeyTableResponse as ProgramInstanceKeyTableDeviceObject?,
                hdScenarioContextTableResponse as HdScenarioContextTableDeviceObject?,
                hdSituationTableResponse as HdSituationTableDeviceObject?,
                hdSituationClusterTableResponse as HdSituationClusterTableDeviceObject?,
                emptyActiveScenarioContext,
                emptyToggleSequence,
                dynamicToggleSequenceResponse as DynamicToggleSequenceDeviceObject?,
                automatesResponse as AutomatesDeviceObject?,
                a2dpServiceStateResponse as A2dpServiceStateTableDeviceObject?,
                null,
                null,
                null,
                null,
                null,
                null,
                null
            )
        } else {
            // This join takes no A2DP service state table. The A2DP-specific sequence already
            // reaches it through dynamicToggleSequenceResponse, set in the streaming branch above.
            StreamingTypeTable.joinTables(
                programInstanceKeyTableResponse as ProgramInstanceKeyTableDeviceObject?,
                hdScenarioContextTableResponse as HdScenarioContextTableDeviceObject?,
                hdSituationTableResponse as HdSituationTableDeviceObject?,
                hdSituationClusterTableResponse as HdSituationClusterTableDeviceObject?,
                emptyActiveScenarioContext,
                emptyToggleSequence,
                dynamicToggleSequenceResponse as DynamicToggleSequenceDeviceObject?,
                automatesResponse as AutomatesDeviceObject?,
                null,
                null,
                null,
                streamingTypeTableResponse as StreamingTypeTableDeviceObject?
            )
        }

        // replace the dynamic programs with copies of themselves
        programTables.dynamicPrograms = programTables.dynamicPrograms
            .map { ProgramInstance(it) }
        // Logs every dynamic program through the privacy logger, with the message marked public by
        // toPublic.
        programTables.dynamicPrograms.onEach {
            deviceIoInstance.privacyLogger.debug(TAG, "A2DP - Dynamic ProgramInstance List: $it".toPublic())
        }

        // Only the dynamic programs are returned, and any other lists on programTables are dropped
        // here.
        return Success(programTables.dynamicPrograms)
    }

    /**
     * Builds a dynamic toggle sequence holding each row's scenario context key in table order,
     * duplicates kept. Example: rows with keys 4, 9, 4 give the sequence [4, 9, 4]. A null table
     * or one with zero rows gives an empty sequence.
     */
    private fun getSupportedDynamicSequence(a2dpServiceStateDo: A2dpServiceStateTableDeviceObject?): DynamicToggleSequenceDeviceObject {
        a2dpServiceStateDo?.let {
            val supportedDynamicSequence = ArrayList<ForeignKey>()

            a2dpServiceStateDo.content.forEach {
                supportedDynamicSequence.add(it.scenarioContextForeignKey)
            }
            return DynamicToggleSequenceDeviceObject(
                ToggleSequence(supportedDynamicSequence.toTypedArray())
            )
        } ?: return DynamicToggleSequenceDeviceObject(ToggleSequence(arrayOf()))
    }

    /* read dynamic programs of all devices */
    internal suspend fun read(): LDSResult<Map<Side, List<ProgramInstance>>> {
        // Rejects before any I/O when the feature is NOT_SUPPORTED or NOT_AVAILABLE. Every other
        // state goes on to read all devices.
        when (featureStates.value) {
            FeatureState.NOT_SUPPORTED -> return Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported))
            FeatureState.NOT_AVAILABLE -> return Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable))
            else -> Unit
        }

        // Results are keyed by side, so if two devices report the same side, only the one that
        // finished last is kept.
        val programInstanceListFlow: MutableMap<Side, List<ProgramInstance>> = mutableMapOf()
        val errorFlow: MutableList<LDSError> = mutableListOf()

        // coroutineScope suspends until every per-device read has finished, so both collections
        // are complete when the result is built below.
        coroutineScope {
            devices.map { device ->
                async {
                    filterAndCreateReadSamRequests(device).let {
                        // The device is BUSY only while the read runs and is set back to READY
                        // before parsing starts.
                        deviceIoStates.put(device, DeviceIoState.BUSY)
                        val readResult = deviceIoInstance.read(device, it)
                        deviceIoStates.put(device, DeviceIoState.READY)

                        // Parsing touches no device state, so it runs after the device is already
                        // READY again.
                        when (val parsed = parseObjectResponse(readResult)) {
                            is Success -> programInstanceListFlow[device.side] = parsed.result
                            is Failure -> errorFlow.add(parsed.error)
                            else -> Unit
                        }
                    }
                }
            }.awaitAll()
        }

        // Any failure fails the whole read: the first error collected is returned and the other
        // devices' successes are dropped. Example: left succeeds and right fails, so the caller
        // sees only the right device's error.
        return if (errorFlow.isEmpty()) Success(programInstanceListFlow.toMap()) else Failure(
            errorFlow.first()
        )
    }

    /** Sets the automat working point fully to the speech program for MediaSense */
    override fun setMediaSenseAutomatWorkingPointToSpeechOnly(
        completion: (LDSResult<Unit>) -> Unit,
    ) {
        // Only NOT_AVAILABLE is rejected here, synchronously through completion. Other states,
        // NOT_SUPPORTED included, go on to the write.
        if (featureStates.value == FeatureState.NOT_AVAILABLE) {
            completion(Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)))
            return
        }

        // The key array and the percent array pair by position. The MediaSense speech program gets
        // 100 percent and the two undefined slots get 0, so the weights sum to 100 and all of it
        // lies on speech.
        val setAutomatWorkingPointAction =
            SetAutomatWorkingPointAction(
                true,
                true,
                listOf(
                    ForeignKey(
                        ProgramType.SpeechInMediaSenseOs.intValue
                    ),
                    ForeignKey.undefined,
                    ForeignKey.undefined
                ).toTypedArray(),
                listOf(
                    Percent(100),
                    Percent(0),
                    Percent(0)
                ).toTypedArray()
            )

        val setAutomatWorkingActionDo =
            SetAutomatWorkingPointActionDeviceObject(setAutomatWorkingPointAction)

        // Wrapped once and shared by every device's write request, so all devices receive the same
        // action.
        val deviceObjectsToWrite = listOf(
            LDSSingularDeviceObject(setAutomatWorkingActionDo)
        )

        // Both collections are filled from concurrent coroutines, and the lock on errorFlow guards
        // updates to both of them.
        val errorFlow: MutableList<LDSError> = mutableListOf()
        val returnFlow: MutableMap<Side, Unit> = mutableMapOf()

        // Runs in a new scope on the I/O dispatchers and returns at once. The caller learns the
        // outcome only through completion, which is called from that coroutine after all writes
        // finish.
        CoroutineScope(ioDispatchers).launch {
            devices.map { device ->
                async {
                    createWriteObjectRequest(device, deviceObjectsToWrite).let {
                        deviceIoStates.put(device, DeviceIoState.BUSY)
                        val writeResult = deviceIoInstance.write(device, it)
                        deviceIoStates.put(device, DeviceIoState.READY)

                        // The lock serializes the when-block across devices writing in parallel,
                        // so adding to errorFlow and returnFlow never overlaps.
                        synchronized(errorFlow) {
                            when (val parsed = writeResult.toLDSResult()) {
                                is Success -> returnFlow[device.side] = parsed.result
                                is Failure -> errorFlow.add(parsed.error)
                                else -> Unit
                            }
                        }
                    }
                }
            }.awaitAll()

            // error exit
            if (errorFlow.isNotEmpty()) {
                when {
                    // Every device failed, so the first error collected is passed on unchanged.
                    // Example: two devices with two failures give completion the first error.
                    errorFlow.count() == devices.count() -> {
                        completion(Failure(errorFlow.first()))
                    }
                    else -> {
                        // Only some devices failed, so the action reached some devices but not
                        // others. This is reported as Mismatch rather than as any one device's
                        // error. Example: two devices with one failure.
                        completion(Failure(LDSError.FeatureError(FeatureErrorReason.Mismatch)))
                    }
                }
                // Skips the success call below, so completion is called once on this path.
                return@launch
            }
            //NO Error
            completion(Success(Unit))
        }
    }
}
