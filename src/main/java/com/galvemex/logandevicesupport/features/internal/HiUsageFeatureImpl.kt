/*
 * Reads usage-logging objects from a device and turns them into per-category usage percentages. A
 * read call checks the device's feature state, queues a read operation for the objects listed in
 * samObjectIds, and passes the parsed result to the caller after storing it with setResult.
 * Parsing deserializes each returned object and picks whichever usage-log layout is present. For
 * each classifier class it computes the share of total operation time, resolves the program type
 * and checks whether the main automat supports the class. The resulting ProgramUsage list is
 * grouped into the six categories of HiUsageObject, and successful results are merged into the
 * per-device hiUsageObject observable.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.Automat
import com.galvemex.communicationtypes.generated.AutomatClassToSituationMappingDeviceObject
import com.galvemex.communicationtypes.generated.AutomatType
import com.galvemex.communicationtypes.generated.AutomatesDeviceObject
import com.galvemex.communicationtypes.generated.ClassifierClass
import com.galvemex.communicationtypes.generated.ClassifierClassToProgramTypeMapping
import com.galvemex.communicationtypes.generated.ClassifierClassToSituationMapping
import com.galvemex.communicationtypes.generated.DataLoggingGhostAutomatUsage
import com.galvemex.communicationtypes.generated.DataLoggingGhostAutomatUsageDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.GhostAutomatClassToProgramTypeMappingDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomat
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatDeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatV2
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatV2DeviceObject
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatV3
import com.galvemex.communicationtypes.generated.UsageLoggingGhostAutomatV3DeviceObject
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.FeatureErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.round
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.common.ReadSamObjectResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.interfaces.HiUsageFeature
import com.galvemex.logandevicesupport.features.model.hiUsage.ConversationInNoiseProgramTypes
import com.galvemex.logandevicesupport.features.model.hiUsage.ConversationInQuietProgramTypes
import com.galvemex.logandevicesupport.features.model.hiUsage.ConversationProgramTypes
import com.galvemex.logandevicesupport.features.model.hiUsage.HiUsageObject
import com.galvemex.logandevicesupport.features.model.hiUsage.MusicProgramTypes
import com.galvemex.logandevicesupport.features.model.hiUsage.NoConversationProgramTypes
import com.galvemex.logandevicesupport.features.model.hiUsage.OtherSituationsProgramTypes
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.samobjectutils.SamObjectType
import com.galvemex.logandevicesupport.samobjectutils.SamReadObjectRequest
import com.galvemex.logandevicesupport.services.model.hiUsageService.CategoryUsage
import com.galvemex.logandevicesupport.services.model.hiUsageService.ProgramUsage
import com.galvemex.logandevicesupport.simplesam.SamReadable
import com.galvemex.logandevicesupport.simplesam.filterAndCreateReadSamRequests
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.threading.opeartions.ReadOperation
import com.galvemex.logandevicesupport.utilities.toPublic

/**
 * The devices set goes straight to the base class. featureStates and taggedDispatchQueue are not
 * declared here and come from the inherited types.
 */
internal class HiUsageFeatureImpl(devices: Set<LDSDevice>) :
    SideDependentFeatureImpl<LDSResult<HiUsageObject>>(devices),
    HiUsageFeature,
    SamReadable<LDSResult<HiUsageObject>> {

    /**
     * Four alternative request sets under READ. Each pairs one usage-log object with the same
     * three mapping objects: the program-type mapping, the situation mapping and the automat
     * table. parseObjectResponse uses those three to fill in program types and support flags, and
     * falls back to Undefined or false for any that are absent.
     */
    override val samObjectIds = mapOf(
        SamObjectType.READ to setOf(
            setOf(
                DeviceObjectId.DATA_LOGGING_GHOST_AUTOMAT_USAGE,
                DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING,
                DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING,
                DeviceObjectId.AUTOMATES,
            ),
            setOf(
                DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT,
                DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING,
                DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING,
                DeviceObjectId.AUTOMATES,
            ),
            setOf(
                DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V2,
                DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING,
                DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING,
                DeviceObjectId.AUTOMATES,
            ),
            setOf(
                DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V3,
                DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING,
                DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING,
                DeviceObjectId.AUTOMATES,
            ),
        ),
    )

    /**
     * Holds the last successful HiUsageObject per device and starts empty. Only setResult writes
     * it, so a device stays absent until its first successful read.
     */
    val hiUsageObject: Observable<Map<LDSDevice, HiUsageObject>> = Observable(emptyMap())

    override fun read(device: LDSDevice, completion: (LDSResult<HiUsageObject>) -> Unit) {
        // A device missing from featureStates gives a null state, which falls into the else
        // branch, so the read is still attempted.
        when (val state = featureStates.value[device]) {
            // The not-supported and not-available states complete at once with a failure and never
            // queue a device read.
            FeatureState.NOT_SUPPORTED -> completion(
                LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotSupported)),
            )
            FeatureState.NOT_AVAILABLE -> completion(
                LDSResult.Failure(LDSError.FeatureError(FeatureErrorReason.FeatureNotAvailable)),
            )
            else -> {
                // The request list comes from createReadObjectRequest and may be empty when the
                // device supports none of the objects. The callback receives the parsed result for
                // this device.
                val operation = ReadOperation(
                    device = device,
                    samFeature = this,
                    requests = createReadObjectRequest(device)) { parsedResult ->
                    setResult(device, result = parsedResult)
                    // setResult runs before completion, so observers of hiUsageObject already see
                    // a successful value when the caller's callback fires.
                    completion(parsedResult)
                }
                // The operation is only queued here, so read returns before completion is called.
                taggedDispatchQueue.postRead(operation)
            }
        }
    }

    internal
    /**
     * Overrides the base result handling so the observable map also stays in step with successful
     * reads.
     */
    override fun setResult(device: LDSDevice, result: LDSResult<HiUsageObject>) {
        // The base class is updated first for every result, whether it is a failure or a success.
        super.setResult(device, result)
        if (result is LDSResult.Success) {
            // Adding a pair replaces any existing entry for that device, so a new success
            // overwrites the previous one. A failure leaves the old value in place.
            hiUsageObject.value = hiUsageObject.value + (device to result.result)
        }
    }

    /**
     * Creates a sam read request containing the device objects required by this implementation.
     * The request assures that only supported objects are requested which means that the request
     * might be empty.
     *
     * @param device device to create the request for
     * @return the sam read request
     */
    override fun createReadObjectRequest(device: LDSDevice): List<SamReadObjectRequest> =
        filterAndCreateReadSamRequests(device)

    /**
     * Parses the data of the provided response
     *
     * @param response the response from the device
     * @return the parsed result
     */
    override fun parseObjectResponse(response: ReadSamObjectResult): LDSResult<HiUsageObject> {
        // A failed read returns before any deserialization happens.
        if (response.failureReason != null) return LDSResult.Failure(response.failureReason)

        // Each holder stays null unless a response with the matching object id arrives. The later
        // safe casts then yield null, and the step that needs the holder is skipped or falls back.
        var dataLoggingGhostAutomatUsageObject: DeviceObject? = null
        var ghostAutomatClassToProgramTypeMappingObject: DeviceObject? = null
        var automatClassToSituationMappingObject: DeviceObject? = null
        var automatesObject: DeviceObject? = null
        var usageLoggingGhostAutomatObject: DeviceObject? = null
        var usageLoggingGhostAutomatV2Object: DeviceObject? = null
        var usageLoggingGhostAutomatV3Object: DeviceObject? = null

        response.responses.forEach {
            // deserialize takes a typed array, so the payload is converted once per response.
            val payloadArray = it.payload.toTypedArray()
            // Without an object context the selector is null. With a context, the selector is
            // built from the context's element count.
            val elementSelector = it.objectContext?.let { context ->
                ElementSelector(context.count)
            }
            // Unknown ids reach the empty else branch and are ignored. If the same id arrives
            // twice, the later response overwrites the earlier holder.
            when (val category = DeviceObjectId.createFrom(rawValue = it.objectId)) {
                DeviceObjectId.DATA_LOGGING_GHOST_AUTOMAT_USAGE -> {
                    dataLoggingGhostAutomatUsageObject = category.deserialize(
                        payloadArray,
                        elementSelector)
                }
                DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT -> {
                    usageLoggingGhostAutomatObject = category.deserialize(
                        payloadArray,
                        elementSelector)
                }
                DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V2 -> {
                    usageLoggingGhostAutomatV2Object = category.deserialize(
                        payloadArray,
                        elementSelector)
                }
                DeviceObjectId.USAGE_LOGGING_GHOST_AUTOMAT_V3 -> {
                    usageLoggingGhostAutomatV3Object = category.deserialize(
                        payloadArray,
                        elementSelector)
                }
                DeviceObjectId.GHOST_AUTOMAT_CLASS_TO_PROGRAM_TYPE_MAPPING -> {
                    ghostAutomatClassToProgramTypeMappingObject = category.deserialize(
                        payloadArray,
                        elementSelector)
                }
                DeviceObjectId.AUTOMAT_CLASS_TO_SITUATION_MAPPING -> {
                    automatClassToSituationMappingObject = category.deserialize(
                        payloadArray,
                        elementSelector)
                }
                DeviceObjectId.AUTOMATES -> {
                    automatesObject = category.deserialize(
                        payloadArray,
                        elementSelector)
                }
                else -> {}
            }
        }

        // Each available usage object overwrites the previous result; the newest version wins.
        var programUsageList: List<ProgramUsage> = emptyList()

        (dataLoggingGhostAutomatUsageObject as DataLoggingGhostAutomatUsageDeviceObject?)
            ?.content?.let { content: DataLoggingGhostAutomatUsage ->
                val totalOperationTime = sumOperationTimes(
                    content,
                ) { it.secondsOfOperationSinceLastLoggingReset }

                // This layout carries its own class list, so content.classes decides which classes
                // appear and in what order, instead of the shared classifierClassList.
                programUsageList = toProgramUsages(
                    usage = content,
                    classifierClassToProgramTypeMapping =
                    (ghostAutomatClassToProgramTypeMappingObject as GhostAutomatClassToProgramTypeMappingDeviceObject?)?.content,
                    automatClassToSituationMapping =
                    (automatClassToSituationMappingObject as AutomatClassToSituationMappingDeviceObject?)?.content,
                    automatTable =
                    (automatesObject as AutomatesDeviceObject?)?.content,
                    totalOperationTime = totalOperationTime,
                    classifierClassList = content.classes,
                ) { usage, classifierClass ->
                    val index = usage.classes.indexOf(classifierClass)
                    // Counters are matched to classes by position, and a class missing from
                    // content.classes counts as zero. Example: classes [MUSIC, QUIET] with
                    // counters [600, 1800] give a total of 2400, so QUIET takes 1800 and ends as
                    // 75.0 percent.
                    return@toProgramUsages if (index != -1) usage.secondsOfOperationSinceLastLoggingReset[index] else 0
                }
            }

        (usageLoggingGhostAutomatObject as UsageLoggingGhostAutomatDeviceObject?)
            ?.content?.let { content: UsageLoggingGhostAutomat ->
                val totalOperationTime = sumOperationTimes(
                    content,
                ) {
                    // The total is the sum of these seven counters only. Example: counters 300,
                    // 100, 100, 200, 200, 100 and 200 sum to 1200, so conversationOneOnOne comes
                    // out as 25.0 percent.
                    arrayOf(
                        it.conversationOneOnOne,
                        it.conversationSmallGroup,
                        it.conversationLargeGroup,
                        it.conversationNoise,
                        it.noise,
                        it.music,
                        it.quiet,
                    )
                }

                // This uses the nine-entry classifierClassList, so the result has nine entries
                // even though this layout has only seven counters.
                programUsageList = toProgramUsages(
                    usage = content,
                    automatClassToSituationMapping =
                    (automatClassToSituationMappingObject as AutomatClassToSituationMappingDeviceObject?)?.content,
                    classifierClassToProgramTypeMapping =
                    (ghostAutomatClassToProgramTypeMappingObject as GhostAutomatClassToProgramTypeMappingDeviceObject?)?.content,
                    automatTable =
                    (automatesObject as AutomatesDeviceObject?)?.content,
                    totalOperationTime = totalOperationTime,
                    classifierClassList = classifierClassList,
                ) { usage, classifierClass ->
                    when (classifierClass) {
                        // Each class reads its own counter. AUTO_STEREO_ZOOM and
                        // SPEECH_IN_LOUD_NOISE_DNN_NR have no counter in this layout, so they fall
                        // to else and report zero percent.
                        ClassifierClass.CONVERSATION_ONE_ON_ONE -> usage.conversationOneOnOne
                        ClassifierClass.CONVERSATION_SMALL_GROUP -> usage.conversationSmallGroup
                        ClassifierClass.CONVERSATION_LARGE_GROUP -> usage.conversationLargeGroup
                        ClassifierClass.CONVERSATION_NOISE -> usage.conversationNoise
                        ClassifierClass.NOISE_NO_SPEECH -> usage.noise
                        ClassifierClass.MUSIC -> usage.music
                        ClassifierClass.QUIET -> usage.quiet
                        else -> 0
                    }
                }
            }

        (usageLoggingGhostAutomatV2Object as UsageLoggingGhostAutomatV2DeviceObject?)
            ?.content?.let { content: UsageLoggingGhostAutomatV2 ->
                val totalOperationTime = sumOperationTimes(
                    content,
                ) {
                    // Same counters as the previous layout plus autoStereoZoom, so the total now
                    // includes that counter too.
                    arrayOf(
                        it.conversationOneOnOne,
                        it.conversationSmallGroup,
                        it.conversationLargeGroup,
                        it.conversationNoise,
                        it.noise,
                        it.music,
                        it.quiet,
                        it.autoStereoZoom,
                    )
                }

                // When this object is present, its list replaces any list built from the layouts
                // handled above.
                programUsageList = toProgramUsages(
                    usage = content,
                    automatClassToSituationMapping =
                    (automatClassToSituationMappingObject as AutomatClassToSituationMappingDeviceObject?)?.content,
                    classifierClassToProgramTypeMapping =
                    (ghostAutomatClassToProgramTypeMappingObject as GhostAutomatClassToProgramTypeMappingDeviceObject?)?.content,
                    automatTable =
                    (automatesObject as AutomatesDeviceObject?)?.content,
                    totalOperationTime = totalOperationTime,
                    classifierClassList = classifierClassList,
                ) { usage, classifierClass ->
                    when (classifierClass) {
                        ClassifierClass.CONVERSATION_ONE_ON_ONE -> usage.conversationOneOnOne
                        ClassifierClass.CONVERSATION_SMALL_GROUP -> usage.conversationSmallGroup
                        ClassifierClass.CONVERSATION_LARGE_GROUP -> usage.conversationLargeGroup
                        ClassifierClass.CONVERSATION_NOISE -> usage.conversationNoise
                        ClassifierClass.NOISE_NO_SPEECH -> usage.noise
                        ClassifierClass.MUSIC -> usage.music
                        ClassifierClass.QUIET -> usage.quiet
                        // Here only SPEECH_IN_LOUD_NOISE_DNN_NR is left to the else branch, so it
                        // is reported as zero percent.
                        ClassifierClass.AUTO_STEREO_ZOOM -> usage.autoStereoZoom
                        else -> 0
                    }
                }
            }

        (usageLoggingGhostAutomatV3Object as UsageLoggingGhostAutomatV3DeviceObject?)
            ?.content?.let { content: UsageLoggingGhostAutomatV3 ->
                val totalOperationTime = sumOperationTimes(
                    content,
                ) {
                    // Adds speechInLoudNoiseDnnNr, so all nine counters are summed.
                    arrayOf(
                        it.conversationOneOnOne,
                        it.conversationSmallGroup,
                        it.conversationLargeGroup,
                        it.conversationNoise,
                        it.noise,
                        it.music,
                        it.quiet,
                        it.autoStereoZoom,
                        it.speechInLoudNoiseDnnNr,
                    )
                }

                programUsageList = toProgramUsages(
                    usage = content,
                    automatClassToSituationMapping =
                    (automatClassToSituationMappingObject as AutomatClassToSituationMappingDeviceObject?)?.content,
                    classifierClassToProgramTypeMapping =
                    (ghostAutomatClassToProgramTypeMappingObject as GhostAutomatClassToProgramTypeMappingDeviceObject?)?.content,
                    automatTable =
                    (automatesObject as AutomatesDeviceObject?)?.content,
                    totalOperationTime = totalOperationTime,
                    classifierClassList = classifierClassList,
                ) { usage, classifierClass ->
                    when (classifierClass) {
                        ClassifierClass.CONVERSATION_ONE_ON_ONE -> usage.conversationOneOnOne
                        ClassifierClass.CONVERSATION_SMALL_GROUP -> usage.conversationSmallGroup
                        ClassifierClass.CONVERSATION_LARGE_GROUP -> usage.conversationLargeGroup
                        ClassifierClass.CONVERSATION_NOISE -> usage.conversationNoise
                        ClassifierClass.NOISE_NO_SPEECH -> usage.noise
                        ClassifierClass.MUSIC -> usage.music
                        ClassifierClass.QUIET -> usage.quiet
                        ClassifierClass.AUTO_STEREO_ZOOM -> usage.autoStereoZoom
                        // With this layout every entry of classifierClassList has its own counter,
                        // so the else branch is reached only by classes outside that list.
                        ClassifierClass.SPEECH_IN_LOUD_NOISE_DNN_NR -> usage.speechInLoudNoiseDnnNr
                        else -> 0
                    }
                }
            }

        // Each category filters the same program usage list by its program types. An entry whose
        // type appears in several category lists shows up in each of them. If no usage object was
        // parsed, every category is empty but Success is still returned.
        val hiUsageObject = HiUsageObject(
            conversationInQuiet = programUsageList.toCategoryUsage(
                ConversationInQuietProgramTypes.programTypes,
            ),

            conversationInNoise = programUsageList.toCategoryUsage(
                ConversationInNoiseProgramTypes.programTypes,
            ),

            otherSituations = programUsageList.toCategoryUsage(
                OtherSituationsProgramTypes.programTypes,
            ),

            conversation = programUsageList.toCategoryUsage(
                ConversationProgramTypes.programTypes,
            ),

            noConversation = programUsageList.toCategoryUsage(
                NoConversationProgramTypes.programTypes,
            ),

            music = programUsageList.toCategoryUsage(
                MusicProgramTypes.programTypes,
            ))

        return LDSResult.Success(hiUsageObject)
    }

    /**
     * Sums up the elements of an array
     * @param usage DeviceObject
     * @param extractor Array
     * @return sum of Array
     */
    private fun <T> sumOperationTimes(
        usage: T,
        extractor: (T) -> Array<Long>,
    ): Long = extractor(usage).sum()

    /**
     * Converts a usage object to a list of ProgramUsage
     * @param usage DeviceObject
     * @param classifierClassToProgramTypeMapping Nullable mapping from device
     * @param automatTable Nullable mapping from device
     * @param automatClassToSituationMapping Mapping from device
     * @param totalOperationTime total operation time of automat
     * @param classifierClassList Array to map from ClassifierClass to ProgramType
     * @param usageExtractor extract Value from Array
     * @return List of ProgramUsage
     */
    private fun <T> toProgramUsages(
        usage: T,
        classifierClassToProgramTypeMapping: ClassifierClassToProgramTypeMapping?,
        automatClassToSituationMapping: Array<ClassifierClassToSituationMapping>?,
        automatTable: Array<Automat>?,
        totalOperationTime: Long,
        classifierClassList: Array<ClassifierClass>,
        usageExtractor: (T, ClassifierClass) -> Long,
    ): List<ProgramUsage> = classifierClassList.map { classifierClass ->
        val usageTime = usageExtractor(usage, classifierClass)
        // One ProgramUsage is produced per class, in class-list order. The support flag, program
        // type and percentage are derived independently, so a missing mapping affects only its own
        // field.
        ProgramUsage(
            isSupported = isEnvironmentSupported(
                automatClassToSituationMapping = automatClassToSituationMapping,
                classifierClass = classifierClass,
                automatTable = automatTable,
            ),
            programType = toProgramType(
                classifierClass = classifierClass,
                classifierClassToProgramTypeMapping = classifierClassToProgramTypeMapping,
            ),
            percentage = calculatePercentage(usageTime, totalOperationTime))
    }

    /**
     * Calculates the percentage i.e. the ratio of the usage time to the total operation time.
     * The result is rounded to one decimal place.
     *
     * @param usageTime The usage time of the automat (e.g. conversation one on one).
     * @param totalOperationTime The total operation time of the automat (e.g. the usage time for all automates).
     * @return usage percentage
     */
    private fun calculatePercentage(usageTime: Long, totalOperationTime: Long): Double {
        // A total of zero or less yields 0.0 for every class and avoids a division by zero.
        // Example: a usage of 1234 out of a total of 5000 is 24.68, which round(1) brings to 24.7.
        return if (totalOperationTime > 0) {
            ((usageTime * 100.0) / totalOperationTime).round(1)
        } else {
            0.0
        }
    }

    /**
     * Resolves a class's program type through two parallel arrays in the device mapping. The
     * class's position in classes selects a value in programTypes, and that value is then used as
     * a position in ProgramType.entries. Each failed step logs a debug message and returns
     * ProgramType.Undefined.
     */
    private fun toProgramType(
        classifierClass: ClassifierClass,
        classifierClassToProgramTypeMapping: ClassifierClassToProgramTypeMapping?,
    ): ProgramType {
        val classes = classifierClassToProgramTypeMapping?.classes
        // A missing mapping object and a missing class array both give Undefined.
        return if (classifierClassToProgramTypeMapping == null || classes == null) {
            getDeviceIoInstance().privacyLogger.debug(
                "HiUsageFeatureImpl:",
                "ClassifierClass Mapping is null or incomplete".toPublic(),
            )
            ProgramType.Undefined
        } else {
            // indexOf returns the first match, so a class listed twice always takes the program
            // type at its first position.
            val arrayIndex = classes.indexOf(classifierClass)
            when {
                arrayIndex == -1 -> {
                    getDeviceIoInstance().privacyLogger.debug(
                        "HiUsageFeatureImpl:",
                        "ClassifierClass not found in mapping".toPublic(),
                    )
                    ProgramType.Undefined
                }
                // Handles a programTypes array that is shorter than classes.
                arrayIndex >= classifierClassToProgramTypeMapping.programTypes.size -> {
                    getDeviceIoInstance().privacyLogger.debug(
                        "HiUsageFeatureImpl:",
                        "ProgramType index $arrayIndex out of range (size: ${classifierClassToProgramTypeMapping.programTypes.size})".toPublic(),
                    )
                    ProgramType.Undefined
                }
                else -> {
                    val programTypeIndex = classifierClassToProgramTypeMapping.programTypes[arrayIndex]
                    // getOrNull rejects values outside the enum, including values that are
                    // negative after toInt. Example: classes [NOISE_NO_SPEECH, MUSIC] with
                    // programTypes [4, 9] give MUSIC the value 9, which resolves only if
                    // ProgramType has at least ten entries.
                    ProgramType.entries.getOrNull(programTypeIndex.toInt()) ?: run {
                        getDeviceIoInstance().privacyLogger.debug(
                            "HiUsageFeatureImpl:",
                            "Invalid ProgramType index: $programTypeIndex".toPublic(),
                        )
                        ProgramType.Undefined
                    }
                }
            }
        }
    }

    /**
     * A class counts as supported when the situation-mapping row matching the main automat lists
     * that class with a defined situation key.
     */
    private fun isEnvironmentSupported(
        automatClassToSituationMapping: Array<ClassifierClassToSituationMapping>?,
        classifierClass: ClassifierClass,
        automatTable: Array<Automat>?,
    ): Boolean {
        // Without the automat table there is no main automat to look up, so every class is
        // reported as unsupported.
        if (automatTable == null) return false
        // The main automat's position in the automat table selects the row in the situation
        // mapping, so the two arrays are treated as parallel. With no main automat the index is
        // -1, and getOrNull then yields null.
        var arrayIndex = automatTable.indexOfFirst { it.automatType == AutomatType.MAIN_AUTOMAT }
        return automatClassToSituationMapping?.getOrNull(arrayIndex)?.let {
            val classArrayIndex = it.classes.indexOf(classifierClass)
            // The class must appear in the row's classes, and the foreign key at the same position
            // must differ from ForeignKey.undefined.value. Any other case, or a missing mapping,
            // returns false.
            classArrayIndex != -1 &&
                it.situationForeignKeys[classArrayIndex].toInt() != ForeignKey.undefined.value
        } ?: false
    }

    /**
     * Extension function for [ProgramUsage] to group program types according to the following:
     * - Conversation in quiet
     * - Conversation in noise
     * - Conversation in other situations
     * - In conversation total
     * - Without conversation total
     *  - Music total
     *
     *@param programTypes to categorise the [ProgramUsage] model
     *@return [CategoryUsage] with the [ProgramUsage] entries of the given program types
     */
    private fun List<ProgramUsage>.toCategoryUsage(programTypes: List<ProgramType>): CategoryUsage {
        // filter keeps the original order of the usage list inside each category.
        return CategoryUsage(
            filter { programUsage ->
                programUsage.programType in programTypes
            },
        )
    }

    /**
     * Built once on first use. Its order sets the entry order for the three layouts with fixed
     * counters. It has one more entry than the V2 layout and two more than the first fixed-counter
     * layout.
     */
    private val classifierClassList: Array<ClassifierClass> by lazy {
        arrayOf(
            ClassifierClass.CONVERSATION_ONE_ON_ONE,
            ClassifierClass.CONVERSATION_SMALL_GROUP,
            ClassifierClass.CONVERSATION_LARGE_GROUP,
            ClassifierClass.CONVERSATION_NOISE,
            ClassifierClass.NOISE_NO_SPEECH,
            ClassifierClass.MUSIC,
            ClassifierClass.QUIET,
            ClassifierClass.AUTO_STEREO_ZOOM,
            ClassifierClass.SPEECH_IN_LOUD_NOISE_DNN_NR,
        )
    }
}
