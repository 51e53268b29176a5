/*
 * Reads optional-app program data from every device in the set, joins the fetched tables into
 * program instances, and writes the list of added scenario contexts back to one device. read()
 * starts one concurrent read per device, passes each result through parseObjectResponse, and
 * builds a per-side map that separates added programs from available ones. parseObjectResponse
 * also stores its results in the two mutable list fields, and read() builds its maps from those
 * fields, so parsing must finish before the maps are built. The four get... helpers turn that
 * per-side map into lists sorted by priority, taking the left side's map when present and the
 * right's otherwise. write() pads the given keys to sixteen entries and sends them as one
 * transactional write.
 */
package com.galvemex.logandevicesupport.features.internal.programFeatures

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.AddedOptionalScenarioContextsDeviceObject
import com.galvemex.communicationtypes.generated.AvailableOptionalScenarioContextsDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.HdScenarioContextTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationClusterTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationTableDeviceObject
import com.galvemex.communicationtypes.generated.OptionalScenarioContexts
import com.galvemex.communicationtypes.generated.ProgramInstanceKeyTableDeviceObject
import com.galvemex.communicationtypes.generated.StreamingTypeTableDeviceObject
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.DeviceIoState
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.common.WriteSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.programFeatures.OptionalAppProgramFeature
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeatureImpl
import com.galvemex.logandevicesupport.features.model.programService.OptionalAppProgram
import com.galvemex.logandevicesupport.features.model.programService.OptionalAppProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.OptionalAppProgramPriority
import com.galvemex.logandevicesupport.features.model.programService.ProgramFactory
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstanceSet
import com.galvemex.logandevicesupport.samobjectutils.LDSDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.LDSSingularDeviceObject
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.samobjectutils.SamWriteObjectRequest
import com.galvemex.logandevicesupport.services.internal.programService.CustomProgramNameRepository
import com.galvemex.logandevicesupport.services.internal.programService.ProgramInstancePriority
import com.galvemex.logandevicesupport.simplesam.SamWriteable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.simplesam.filterAndCreateTransactionalWriteSamRequests
import com.galvemex.logandevicesupport.utilities.Observable

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * The result type for the base class and SamWriteable is LDSResult<ProgramInstanceSet>, which is
 * what parseObjectResponse returns for each device. read() then repackages those per-device
 * results into maps keyed by side.
 */
internal class OptionalAppProgramFeatureImpl(devices: Set<LDSDevice>) :
    SideIndependentFeatureImpl<LDSResult<ProgramInstanceSet>>(devices), OptionalAppProgramFeature,
    SamWriteable<LDSResult<ProgramInstanceSet>> {

    /**
     * Starts at NOT_SUPPORTED and is never assigned in this class, so read() returns
     * FeatureNotSupported while it stays there. write() checks only NOT_AVAILABLE and instead asks
     * the device whether the added-contexts object is supported.
     */
    override val featureStates = Observable(FeatureState.NOT_SUPPORTED)

    /**
     * Replaced on every successful parseObjectResponse call with the static programs from the
     * joined tables. read() copies it into each successful side's Available entry.
     */
    internal var optionalAvailablePrograms: MutableList<ProgramInstance> = mutableListOf()
    /**
     * Rebuilt on every successful parseObjectResponse call. It holds the entries of
     * optionalAvailablePrograms whose identifier matches an added-context key, and an added key
     * with no matching available program is dropped.
     */
    internal var optionalAddedPrograms: MutableList<ProgramInstance> = mutableListOf()

    /**
     * Two alternative READ sets that differ only in STREAMING_TYPE_TABLE. parseObjectResponse
     * handles either one, because a missing streaming table is passed to joinTables as null.
     */
    override val samObjectIds: Map<SamObjectType, Set<Set<DeviceObjectId>>> =
        mutableMapOf(
            SamObjectType.READ to setOf(
                setOf(
                    DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                    DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                    DeviceObjectId.HD_SITUATION_TABLE,
                    DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                    DeviceObjectId.ADDED_OPTIONAL_SCENARIO_CONTEXTS,
                    DeviceObjectId.AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS,
                    DeviceObjectId.STREAMING_TYPE_TABLE
                ),
                setOf(
                    DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE,
                    DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE,
                    DeviceObjectId.HD_SITUATION_TABLE,
                    DeviceObjectId.HD_SITUATION_CLUSTER_TABLE,
                    DeviceObjectId.ADDED_OPTIONAL_SCENARIO_CONTEXTS,
                    DeviceObjectId.AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS
                )
            )
        )

    /**
     * Delegates to filterAndCreateReadSamRequests. read() calls that helper directly rather than
     * going through this override.
     */
    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> {
        return filterAndCreateReadSamRequests(device)
    }

    /**
     * Builds transactional write requests for the given objects; write() uses it for the single
     * added-contexts object.
     */
    override fun createWriteObjectRequest(
        device: LDSDevice,
        objectArray: List<LDSDeviceObject>
    ): List<SamWriteObjectRequest> {
        return filterAndCreateTransactionalWriteSamRequests(device, objectArray)
    }

    /**
     * Turns one device's read result into a ProgramInstanceSet and, as a side effect, refreshes
     * optionalAvailablePrograms and optionalAddedPrograms. A non-null failureReason returns before
     * either field is touched, so both keep the values from the previous successful parse.
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<ProgramInstanceSet> {

        // Erratic behavior
        if (response.failureReason != null) {
            return LDSResult.Failure(response.failureReason)
        }

        // Retrieve Deserialized Data
        var programInstanceKeyTable: DeviceObject? = null
        // Each slot stays null unless its object id appears in the responses. If the same id
        // appears twice, the later payload overwrites the earlier one.
        var hdScenarioContextTable: DeviceObject? = null
        var hdSituationTable: DeviceObject? = null
        var hdSituationClusterTable: DeviceObject? = null
        var availableOptionalScenarioContexts: DeviceObject? = null
        var streamingTypeTable: DeviceObject? = null
        var addedOptionalScenarioContexts: DeviceObject? = null

        for (deviceObjectResponse in response.responses) {
            // The generated deserialize functions are called with Array<Byte>, so the payload is
            // converted to that type first.
            val payload: Array<Byte> = deviceObjectResponse.payload.toTypedArray()
            // When the response carries an object context with a count, that count becomes an
            // ElementSelector; otherwise deserialize receives null.
            val elementSelector: ElementSelector? = deviceObjectResponse.objectContext?.count
                ?.let { ElementSelector(it) }
            // Ids other than the seven handled here fall into the else branch and are ignored.
            when (DeviceObjectId.createFrom(deviceObjectResponse.objectId)) {
                DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE -> programInstanceKeyTable =
                    DeviceObjectId.PROGRAM_INSTANCE_KEY_TABLE.deserialize(payload, elementSelector)
                DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE -> hdScenarioContextTable =
                    DeviceObjectId.HD_SCENARIO_CONTEXT_TABLE.deserialize(payload, elementSelector)
                DeviceObjectId.HD_SITUATION_TABLE -> hdSituationTable =
                    DeviceObjectId.HD_SITUATION_TABLE.deserialize(payload, elementSelector)
                DeviceObjectId.HD_SITUATION_CLUSTER_TABLE -> hdSituationClusterTable =
                    DeviceObjectId.HD_SITUATION_CLUSTER_TABLE.deserialize(payload, elementSelector)
                DeviceObjectId.AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS -> availableOptionalScenarioContexts =
                    DeviceObjectId.AVAILABLE_OPTIONAL_SCENARIO_CONTEXTS.deserialize(
                        payload,
                        elementSelector
                    )
                DeviceObjectId.ADDED_OPTIONAL_SCENARIO_CONTEXTS -> addedOptionalScenarioContexts =
                    DeviceObjectId.ADDED_OPTIONAL_SCENARIO_CONTEXTS.deserialize(
                        payload,
                        elementSelector
                    )
                DeviceObjectId.STREAMING_TYPE_TABLE -> streamingTypeTable =
                    DeviceObjectId.STREAMING_TYPE_TABLE.deserialize(payload, elementSelector)
                else -> null
            }
        }

        // Join the tables into the program instances
        val programInstanceSet = ProgramFactory.joinTables(
            programInstanceKeyTable as ProgramInstanceKeyTableDeviceObject?,
            hdScenarioContextTable as HdScenarioContextTableDeviceObject?,
            hdSituationTable as HdSituationTableDeviceObject?,
            hdSituationClusterTable as HdSituationClusterTableDeviceObject?,
            availableOptionalScenarioContexts as AvailableOptionalScenarioContextsDeviceObject?,
            streamingTypeTable as StreamingTypeTableDeviceObject?
        )

        // Available Programs
        optionalAvailablePrograms = programInstanceSet.staticPrograms.toMutableList()

        // Added Programs
        optionalAddedPrograms = mutableListOf()
        // The added-contexts table is not part of the join above, which receives the six other
        // tables through nullable casts. This table is read only here, and when it is absent
        // optionalAddedPrograms stays empty.
        val addedOptionalAppProgramInstances: OptionalScenarioContexts? =
            (addedOptionalScenarioContexts as AddedOptionalScenarioContextsDeviceObject?)?.content

        if (addedOptionalAppProgramInstances != null) {
            // Keys are walked in the order stored on the device, so optionalAddedPrograms follows
            // that order rather than the available list's order. For example, keys [B, A] with
            // available programs [A, B, C] give [B, A]. A repeated key adds the same program
            // twice.
            for (foreignKey in addedOptionalAppProgramInstances.scenarioContextForeignKeys) {
                val addedProgram =
                    optionalAvailablePrograms.firstOrNull { it.identifier == foreignKey }
                if (addedProgram != null) {
                    optionalAddedPrograms.add(addedProgram)
                }
            }
        }

        // read() checks only whether this result is a Success; it then builds its maps from the
        // list fields rather than from this set.
        return LDSResult.Success(programInstanceSet)
    }

    /**
     * Reads every device concurrently and returns, for each side, its added and available
     * programs. Feature state is checked before any device IO. If any device fails, the first
     * error in devices iteration order is returned.
     */
    internal suspend fun read(): LDSResult<Map<Side, Map<OptionalAppProgramType, List<ProgramInstance>>>> {

        // Both state checks run before any IO, so an unsupported or unavailable feature never
        // marks a device BUSY.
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

        // Read On All Devices
        val responses = coroutineScope {
            // There is one async per device inside coroutineScope, so the function suspends until
            // every read finishes. An exception in one child cancels the others and is rethrown
            // here.
            devices.map { device ->
                async {

                    val samRequests: List<SamReadObjectRequest> = filterAndCreateReadSamRequests(
                        device
                    )
                    // The device is marked BUSY only around the IO call. It is set back to READY
                    // as soon as the read returns, before parsing starts.
                    deviceIoStates[device] = DeviceIoState.BUSY

                    val response: ReadSamObjectResult =
                        deviceIoInstance.read(
                            device,
                            samRequests
                        )
                    deviceIoStates[device] = DeviceIoState.READY

                    // parseObjectResponse runs inside each async block, so the shared list fields
                    // end up holding the result of whichever device was parsed last.
                    Pair(device, parseObjectResponse(response))
                }
            }.awaitAll().toMap()
        }

        // Validation
        val errors = mutableListOf<LDSError>()
        // The map is keyed by device.side, so if two devices report the same side, only the later
        // one in devices iteration order is kept.
        val programInstancesList: MutableMap<Side, Map<OptionalAppProgramType, List<ProgramInstance>>> =
            mutableMapOf()
        devices.forEach { device: LDSDevice ->
            when (val response = responses[device]) {
                is LDSResult.Success -> {
                    val programInstances = mutableMapOf<OptionalAppProgramType, List<ProgramInstance>>()
                    // Both sides' entries are built from the current list fields rather than from
                    // that device's own response. Each entry is rewrapped with the optional-app
                    // flag and the added flag set to true.
                    programInstances[OptionalAppProgramType.Added] = optionalAddedPrograms.map { ProgramInstance(it, true, true) }
                    // Available entries are rewrapped the same way, but with the added flag set to
                    // false.
                    programInstances[OptionalAppProgramType.Available] = optionalAvailablePrograms.map { ProgramInstance(it, true, false) }
                    programInstancesList[device.side] = programInstances
                }
                is LDSResult.Failure -> {
                    // Errors are collected for all devices, but only the first is returned. A
                    // failing device also leaves its side out of the map.
                    errors.add(response.error)
                }
                else -> {}
            }
        }

        // A single failure makes the whole read fail, discarding the sides that succeeded.
        return if (errors.isEmpty()) {
            LDSResult.Success(programInstancesList.toMap())
        } else {
            LDSResult.Failure(errors.first())
        }
    }

    /**
     * Replaces one device's added optional scenario contexts with the given keys. Unlike read(),
     * it does not check for NOT_SUPPORTED state and does not update deviceIoStates.
     */
    internal suspend fun write(device: LDSDevice, scenarioContexts: List<ForeignKey>): LDSResult<Unit> {

        // Support is checked per device by object id, so a device lacking
        // ADDED_OPTIONAL_SCENARIO_CONTEXTS fails before any padding or IO.
        if (!deviceIoInstance.isDeviceObjectSupported(
                device,
                DeviceObjectId.ADDED_OPTIONAL_SCENARIO_CONTEXTS
            )
        ) {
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

        // Pad the contexts with undefined keys up to 16 entries
        val paddLength = Math.max(16 - scenarioContexts.size, 0)
        // For example, 3 keys give a paddLength of 13, so 16 keys are sent. 20 keys give max(-4,
        // 0) = 0, so all 20 are sent unchanged.
        val undefinedContexts: List<ForeignKey> =
            MutableList(paddLength) { ForeignKey.undefined }
        // The caller's keys come first, so their order is preserved and the undefined keys fill
        // the tail.
        val contextsFilledWithUndef: List<ForeignKey> =
            scenarioContexts + undefinedContexts

        // Wraps the padded key array as a singular device object, which becomes the only object in
        // the transactional write.
        val optionalScenarioContextsDeviceObject =
            LDSSingularDeviceObject(
                AddedOptionalScenarioContextsDeviceObject(
                    OptionalScenarioContexts(
                        contextsFilledWithUndef.toTypedArray()
                    )
                )
            )

        val writeRequests: List<SamWriteObjectRequest> =
            createWriteObjectRequest(
                device, listOf(optionalScenarioContextsDeviceObject)
            )

        val response: WriteSamObjectResult =
            deviceIoInstance.write(device, writeRequests)

        // The write outcome is converted directly and nothing is read back, so
        // optionalAddedPrograms keeps its old value until the next read().
        return response.toLDSResult()
    }

    /**
     * Extracts the added programs from a read() result and orders them by optional-app priority.
     * The left side's map is used when present, otherwise the right's. A missing Added entry
     * yields an empty Success list.
     */
    internal fun getAddedOptionalProgramInstances(readResult: com.galvemex.logandevicesupport.features.common.LDSResult<Map<Side, Map<OptionalAppProgramType, List<ProgramInstance>>>>):
            com.galvemex.logandevicesupport.features.common.LDSResult<List<ProgramInstance>> {

        if (readResult is LDSResult.Failure) {
            // The failure is rebuilt with the new result type, keeping the original error.
            return LDSResult.Failure<List<ProgramInstance>>(readResult.error)
        } else {

            val data: Map<Side, Map<OptionalAppProgramType, List<ProgramInstance>>>? =
                readResult.ldsValue

            // A null value becomes a GeneralError rather than an empty list.
            if (data == null) {
                return LDSResult.Failure<List<ProgramInstance>>(
                    LDSError.GeneralError("Unknown error. Read result is null.")
                )
            } else {
                // Left wins whenever it has a map, and right is consulted only when left is
                // absent. If both are absent, the elvis returns a GeneralError.
                val programInstances: Map<OptionalAppProgramType, List<ProgramInstance>> =
                    if (data[Side.LEFT] != null) {
                        data[Side.LEFT]
                    } else {
                        data[Side.RIGHT]
                    }
                        ?: return LDSResult.Failure<List<ProgramInstance>>(
                            LDSError.GeneralError(
                                "Unknown error. Read result is null"
                            )
                        )

                val programInstancePriorityList = mutableListOf<ProgramInstancePriority>()
                programInstances[OptionalAppProgramType.Added]?.forEach {
                    // Priority depends only on programType, so instances of the same type share a
                    // priority.
                    val priority =
                        OptionalAppProgramPriority.getPriority(it.programType)
                    programInstancePriorityList.add(
                        ProgramInstancePriority(
                            it,
                            priority
                        )
                    )
                }

                // sortedBy is stable, so programs with equal priority keep the order read()
                // produced. Each is rewrapped with both flags set to true.
                val optionalAppProgramInstances: List<ProgramInstance> =
                    programInstancePriorityList.sortedBy { it.priority }.map {
                        ProgramInstance(
                            it.programInstance,
                            isOptionalAppProgramInstance = true,
                            isAdded = true
                        )
                    }
                return LDSResult.Success(optionalAppProgramInstances)
            }
        }
    }

    /**
     * Follows the same flow as getAddedOptionalProgramInstances, but works over the Available
     * entry and sets isAdded to false on every result.
     */
    internal fun getSupportedOptionalProgramInstances(readResult: com.galvemex.logandevicesupport.features.common.LDSResult<Map<Side, Map<OptionalAppProgramType, List<ProgramInstance>>>>):
            com.galvemex.logandevicesupport.features.common.LDSResult<List<ProgramInstance>> {

        if (readResult is LDSResult.Failure) {
            return LDSResult.Failure<List<ProgramInstance>>(readResult.error)
        } else {

            val data: Map<Side, Map<OptionalAppProgramType, List<ProgramInstance>>>? =
                readResult.ldsValue

            if (data == null) {
                return LDSResult.Failure<List<ProgramInstance>>(
                    LDSError.GeneralError("Unknown error. Read result is null.")
                )
            } else {
                val programInstances: Map<OptionalAppProgramType, List<ProgramInstance>> =
                    if (data[Side.LEFT] != null) {
                        data[Side.LEFT]
                    } else {
                        data[Side.RIGHT]
                    }
                        ?: return LDSResult.Failure<List<ProgramInstance>>(
                            LDSError.GeneralError(
                                "Unknown error. Read result is null"
                            )
                        )

                val programInstancePriorityList =
                    mutableListOf<ProgramInstancePriority>()
                // A missing Available entry yields an empty Success list.
                programInstances[OptionalAppProgramType.Available]?.forEach {
                    val priority =
                        OptionalAppProgramPriority.getPriority(it.programType)
                    programInstancePriorityList.add(
                        ProgramInstancePriority(
                            it,
                            priority
                        )
                    )
                }

                val optionalAppPrograms: List<ProgramInstance> =
                    programInstancePriorityList.sortedBy { it.priority }.map {
                        ProgramInstance(
                            it.programInstance,
                            isOptionalAppProgramInstance = true,
                            isAdded = false
                        )
                    }
                return LDSResult.Success(optionalAppPrograms)
            }
        }
    }

    /**
     * Builds one list of the available programs, each carrying its priority and an added flag,
     * sorted by priority. Programs present only in the Added entry never appear.
     */
    internal fun getAllOptionalAppProgramInstances(readResult: com.galvemex.logandevicesupport.features.common.LDSResult<Map<Side, Map<OptionalAppProgramType, List<ProgramInstance>>>>):
            com.galvemex.logandevicesupport.features.common.LDSResult<List<OptionalAppProgramInstance>> {

        if (readResult is LDSResult.Failure) {
            return LDSResult.Failure<List<OptionalAppProgramInstance>>(readResult.error)
        } else {

            val data: Map<Side, Map<OptionalAppProgramType, List<ProgramInstance>>>? =
                readResult.ldsValue

            if (data == null) {
                return LDSResult.Failure<List<OptionalAppProgramInstance>>(
                    LDSError.GeneralError("Unknown error. Read result is null.")
                )
            } else {
                val programInstances: Map<OptionalAppProgramType, List<ProgramInstance>> =
                    if (data[Side.LEFT] != null) {
                        data[Side.LEFT]
                    } else {
                        data[Side.RIGHT]
                    }
                        ?: return LDSResult.Failure<List<OptionalAppProgramInstance>>(
                            LDSError.GeneralError(
                                "Unknown error. Read result is null"
                            )
                        )

                val optionalAppProgramInstances: MutableList<OptionalAppProgramInstance> =
                    mutableListOf()

                programInstances[OptionalAppProgramType.Available]?.forEach {
                    val priority =
                        OptionalAppProgramPriority.getPriority(it.programType)
                    optionalAppProgramInstances.add(
                        OptionalAppProgramInstance(
                            it,
                            isAdded = false,
                            priority = priority
                        )
                    )
                }
                // Matching is by programType, not identifier, so one added program flags every
                // available instance of the same type. For example, two available instances of one
                // type plus one added instance of that type give two entries with isAdded true.
                programInstances[OptionalAppProgramType.Added]?.forEach {
                    optionalAppProgramInstances.filter { item ->
                        item.programInstance.programType == it.programType
                    }.forEach { item ->
                        item.isAdded = true
                    }
                }

                // Sorting happens after flagging. Because the sort is stable, ties keep the
                // Available order.
                return LDSResult.Success(optionalAppProgramInstances.sortedBy { it.priority })
            }
        }
    }

    /**
     * Public counterpart that produces OptionalAppProgram models. Each available program gets its
     * priority, a custom name looked up by keyName, and isActive when it equals activeProgram.
     * Added flags use the same programType matching as getAllOptionalAppProgramInstances.
     */
    fun getAllOptionalAppPrograms(
        readResult: com.galvemex.logandevicesupport.features.common.LDSResult<Map<Side, Map<OptionalAppProgramType, List<ProgramInstance>>>>,
        activeProgram: ProgramInstance?,
        customProgramNameRepository: CustomProgramNameRepository
    ):
            com.galvemex.logandevicesupport.features.common.LDSResult<List<OptionalAppProgram>> {

        if (readResult is LDSResult.Failure) {
            return LDSResult.Failure<List<OptionalAppProgram>>(readResult.error)
        } else {

            val data: Map<Side, Map<OptionalAppProgramType, List<ProgramInstance>>>? =
                readResult.ldsValue

            if (data == null) {
                return LDSResult.Failure<List<OptionalAppProgram>>(
                    LDSError.GeneralError("Unknown error. Read result is null.")
                )
            } else {
                val programInstances: Map<OptionalAppProgramType, List<ProgramInstance>> =
                    if (data[Side.LEFT] != null) {
                        data[Side.LEFT]
                    } else {
                        data[Side.RIGHT]
                    }
                        ?: return LDSResult.Failure<List<OptionalAppProgram>>(
                            LDSError.GeneralError(
                                "Unknown error. Read result is null"
                            )
                        )

                val optionalAppPrograms: MutableList<OptionalAppProgram> = mutableListOf()

                programInstances[OptionalAppProgramType.Available]?.forEach {
                    val priority =
                        OptionalAppProgramPriority.getPriority(it.programType)
                    val isCurrent = isActiveProgramInstance(it, activeProgram)

                    optionalAppPrograms.add(
                        OptionalAppProgram(
                            isActive = isCurrent,
                            programType = it.programType,
                            instanceNumber = it.instance,
                            customName = customProgramNameRepository.getCustomName(it.keyName),
                            identifier = it.identifier,
                            scenarioKey = it.scenarioKey,
                            priority = priority,
                            isAdded = false
                        )
                    )
                }
                // Only isAdded is changed on existing entries, so an added program with no
                // matching available program adds nothing to the list.
                programInstances[OptionalAppProgramType.Added]?.forEach {
                    optionalAppPrograms.filter { item ->
                        item.programType == it.programType
                    }.forEach { item ->
                        item.isAdded = true
                    }
                }

                return LDSResult.Success(optionalAppPrograms.sortedBy { it.priority })
            }
        }
    }

    /**
     * Compares with equals rather than identity, so activeProgram need not be the same object as
     * the listed instance.
     */
    private fun isActiveProgramInstance(
        programInstance: ProgramInstance,
        activeProgram: ProgramInstance?
    ): Boolean {
        return programInstance == activeProgram
    }

    /**
     * Collects, in list order, the identifiers of entries flagged isAdded, producing the
     * List<ForeignKey> shape that write() accepts. Input with no added entries gives an empty
     * list.
     */
    private fun toAddedScenarioContexts(optionalAppPrograms: List<OptionalAppProgramInstance>): List<ForeignKey> {
        val addedScenarioContexts = mutableListOf<ForeignKey>()
        optionalAppPrograms.forEach {
            if (it.isAdded) {
                addedScenarioContexts.add(it.programInstance.identifier)
            }
        }

        return addedScenarioContexts.toList()
    }

    /**
     * Keys of the inner map that read() builds for each side, separating programs the device lists
     * as added from all available ones.
     */
    internal enum class OptionalAppProgramType {
        Added,
        Available
    }


}
