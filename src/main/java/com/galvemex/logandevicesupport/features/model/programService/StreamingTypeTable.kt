/*
 * Builds program instances from the device's scenario context, situation, program instance key and
 * toggle sequence tables, and keeps a per-position table of streaming types. A table instance
 * links each position of its box list to a ForeignKey and sorts those keys into DM, A2DP and HFP
 * dynamic toggle sequence objects. joinTables fills in an empty default for each missing device
 * object, then runs toggleSequenceToPrograms over the static, dynamic and optional toggle
 * sequences. Each run builds its own StreamingTypeTable and uses isAutomaticProgram, toRogerType
 * and the ProgramFactory lookups to turn each scenario context key into at most one
 * ProgramInstance. The active program and environment come from the optional run first, then the
 * dynamic run, then the static run.
 */
package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.ActiveScenarioContextDeviceObject
import com.galvemex.communicationtypes.generated.ActiveSituation
import com.galvemex.communicationtypes.generated.ActiveSituationDeviceObject
import com.galvemex.communicationtypes.generated.Automat
import com.galvemex.communicationtypes.generated.AutomatType
import com.galvemex.communicationtypes.generated.AutomatesDeviceObject
import com.galvemex.communicationtypes.generated.AvailableOptionalScenarioContextsDeviceObject
import com.galvemex.communicationtypes.generated.DynamicToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.HdScenarioContext
import com.galvemex.communicationtypes.generated.HdScenarioContextTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituation
import com.galvemex.communicationtypes.generated.HdSituationCluster
import com.galvemex.communicationtypes.generated.HdSituationClusterTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationTableDeviceObject
import com.galvemex.communicationtypes.generated.OptionalScenarioContexts
import com.galvemex.communicationtypes.generated.ProgramInstanceKey
import com.galvemex.communicationtypes.generated.ProgramInstanceKeyTableDeviceObject
import com.galvemex.communicationtypes.generated.StaticToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.StaticToggleSequenceV2DeviceObject
import com.galvemex.communicationtypes.generated.StreamingType
import com.galvemex.communicationtypes.generated.StreamingTypeBox
import com.galvemex.communicationtypes.generated.StreamingTypeTableDeviceObject
import com.galvemex.communicationtypes.generated.ToggleSequence
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.utilities.Quadruple
import com.galvemex.logandevicesupport.utilities.toPublic

/**
 * A scenario context key is the position of its box in streamingTypeBox. Lookups by context key
 * therefore only match when the box list is ordered like the scenario context table. Keys past the
 * end of the list give null rather than an exception.
 */
data class StreamingTypeTable(
    val streamingTypeBox: List<StreamingTypeBox>
) {
    /**
     * Maps ForeignKey(position) to that box's streaming type. It is filled once in init and read
     * by every lookup method.
     */
    private var scenarioKeysMap: Map<ForeignKey, StreamingType>
    /**
     * These three key sets are only read in init, to build the matching dynamic toggle sequence
     * objects below.
     */
    private var dmScenarioKeys: Set<ForeignKey>
    private var a2DpKeys: Set<ForeignKey>
    private var hfpKeys: Set<ForeignKey>
    /**
     * Built once in init from the box list. Changing streamingTypeBox afterwards is not possible,
     * so these only change if reassigned from outside.
     */
    var dynamicToggleSequenceDoForDM: DynamicToggleSequenceDeviceObject
    var dynamicToggleSequenceDoForA2DP: DynamicToggleSequenceDeviceObject
    var dynamicToggleSequenceDoForHFP: DynamicToggleSequenceDeviceObject

    init {
        // Positions are unique, so toMap drops no entry. An empty box list gives an empty map and
        // three empty toggle sequences.
        this.scenarioKeysMap = streamingTypeBox.mapIndexed { index, box ->
            ForeignKey(index) to box.streamingType
        }.toMap()

        // generate keys for dynamic toggle sequence retrieving
        dmScenarioKeys = scenarioKeysMap.filter { it.value.toStreamingSourceType().isDM() }.keys
        // Map.filter keeps insertion order, so each key set lists positions in ascending order.
        // For example, DM types at positions 0 and 2 give a DM toggle sequence of [0, 2].
        a2DpKeys = scenarioKeysMap.filter { it.value.toStreamingSourceType().isA2dp() }.keys
        hfpKeys = scenarioKeysMap.filter { it.value.toStreamingSourceType().isHFP() }.keys
        dynamicToggleSequenceDoForDM = DynamicToggleSequenceDeviceObject(ToggleSequence(dmScenarioKeys.toTypedArray()))
        dynamicToggleSequenceDoForA2DP =
            DynamicToggleSequenceDeviceObject(ToggleSequence(a2DpKeys.toTypedArray()))
        dynamicToggleSequenceDoForHFP =
            DynamicToggleSequenceDeviceObject(ToggleSequence(hfpKeys.toTypedArray()))
    }

    /**
     * Derived from the list size rather than the map, so three boxes give keys 0, 1 and 2 even if
     * some types fall into none of the source groups.
     */
    fun getScenarioContextKeys(): List<ForeignKey> {
        return streamingTypeBox.indices.map {
            ForeignKey(it)
        }
    }

    /**
     * Returns null for any key with no box at that position, including negative or out-of-range
     * keys.
     */
    private fun getStreamingType(scenarioKey: ForeignKey): StreamingType? {
        return scenarioKeysMap[scenarioKey]
    }

    /**
     * An unknown key returns null through the early return inside the when subject. Streaming
     * types other than the two Roger DM ones also give null. For example, with boxes [BT_A2DP,
     * DM_ROGER_ADULT], key 1 gives Adult and key 0 gives null.
     */
    fun toRogerType(scenarioContextKey: ForeignKey): RogerType? {
        return when (getStreamingType(scenarioContextKey) ?: return null) {
            StreamingType.DM_ROGER_ADULT -> RogerType.Adult
            StreamingType.DM_ROGER_SCHOOL -> RogerType.School
            else -> null
        }
    }

    /**
     * Uses the same early-return pattern as toRogerType. It is only called from isAutomaticProgram
     * when an automat of type MEDIA_SENSE_OS is matched.
     */
    private fun getMediaSenseOsType(scenarioContextKey: ForeignKey): MediaSenseOsType? {
        return when (getStreamingType(scenarioContextKey) ?: return null) {
            StreamingType.BT_A2DP -> MediaSenseOsType.A2dp
            StreamingType.DM_MEDIA_STREAMER -> MediaSenseOsType.Dm30
            else -> null
        }
    }

    /**
     * Decides whether a scenario is automatic and returns the adjusted program type, media type
     * and streaming box. When the scenario is not automatic, the input program type and media type
     * come back unchanged with isAuto false.
     */
    fun isAutomaticProgram(
        scenarioContextKey: ForeignKey,
        scenarioKey: ForeignKey,
        autoScenarioKeys: List<ForeignKey>,
        isStaticSequence: Boolean,
        automates: Array<Automat>,
        programTypeIn: ProgramType,
        mediaSenseOsTypeIn: MediaSenseOsType?,
    ): Quadruple<Boolean, ProgramType, MediaSenseOsType?, StreamingTypeBox?> {
        var isAuto = false
        var programType = programTypeIn
        var mediaSenseOsType = mediaSenseOsTypeIn
        var streamingTypeBox: StreamingTypeBox? = null
        // The returned box wraps the type found for the context key and is null for an unknown
        // key. It is returned on every path, automatic or not.
        if (getStreamingType(scenarioContextKey) != null) {
            streamingTypeBox = StreamingTypeBox(getStreamingType(scenarioContextKey)!!)
        }
        // Only the first automat whose scenario key equals scenarioKey counts; later duplicates
        // are ignored.
        val automat = automates.firstOrNull { it.scenarioForeignKey == scenarioKey }
        // The elvis chain continues if the key is listed in autoScenarioKeys or an automat
        // matched. Only when both are absent does it return early with isAuto false.
        autoScenarioKeys.firstOrNull { it == scenarioKey } ?: automat ?: return Quadruple(
            isAuto,
            programType,
            mediaSenseOsType,
            streamingTypeBox
        )
        isAuto = true
        // A matching automat takes precedence over membership in autoScenarioKeys. For
        // MEDIA_SENSE_OS, the media type may still become null if the streaming type is neither
        // BT_A2DP nor DM_MEDIA_STREAMER.
        if (automat != null) {
            when (automat.automatType) {
                AutomatType.MAIN_AUTOMAT -> {
                    programType = ProgramType.Auto
                }

                AutomatType.MEDIA_SENSE_OS -> {
                    programType = ProgramType.MediaSenseOs
                    mediaSenseOsType = getMediaSenseOsType(scenarioContextKey)
                }
            }
        } else if (isStaticSequence) {
            programType = ProgramType.Auto
        } else {
            programType = ProgramType.MediaSenseOs
        }
        return Quadruple(isAuto, programType, mediaSenseOsType, streamingTypeBox)
    }

    companion object {
        fun joinTables(
            programInstanceKeyTable: ProgramInstanceKeyTableDeviceObject?,
            hdScenarioContextTable: HdScenarioContextTableDeviceObject?,
            hdSituationTable: HdSituationTableDeviceObject?,
            hdSituationClusterTable: HdSituationClusterTableDeviceObject?,
            activeScenarioContext: ActiveScenarioContextDeviceObject?,
            staticToggleSequenceV2: StaticToggleSequenceV2DeviceObject?,
            dynamicToggleSequenceDo: DynamicToggleSequenceDeviceObject?,
            automatesObject: AutomatesDeviceObject?,
            activeSituationDO: ActiveSituationDeviceObject?,
            availableOptionalScenarioContextsDo: AvailableOptionalScenarioContextsDeviceObject?,
            staticToggleSequenceDo: StaticToggleSequenceDeviceObject?,
            streamingTypeTable: StreamingTypeTableDeviceObject?,
        ): ProgramInstanceSet {
            // Every missing device object becomes an empty array or an undefined key, so the runs
            // below process nothing for that table instead of failing.
            val hdSituations = hdSituationTable?.content ?: arrayOf()
            val hdSituationClusters = hdSituationClusterTable?.content ?: arrayOf()
            // The V2 static toggle sequence is preferred, and the older static object is used only
            // when V2 is absent.
            val toggleSequence = staticToggleSequenceV2?.content ?: staticToggleSequenceDo?.content ?: ToggleSequence(arrayOf())
            // An undefined active context never matches, because toggleSequenceToPrograms skips
            // undefined keys, so no program is marked active.
            val activeScenarioContext =
                activeScenarioContext?.content ?: ActiveScenarioContext(ForeignKey.undefined)
            val hdScenarioContexts = hdScenarioContextTable?.content ?: arrayOf()
            val programInstancesKeys = programInstanceKeyTable?.content ?: arrayOf()
            val automates = automatesObject?.content ?: arrayOf()
            val streamingTypeBoxes = streamingTypeTable?.content ?: arrayOf()
            val activeSituation = activeSituationDO?.content ?: ActiveSituation(ForeignKey.undefined)
            val dynamicToggleSequence = dynamicToggleSequenceDo?.content ?: ToggleSequence(arrayOf())
            val availableOptionalScenarioContexts = availableOptionalScenarioContextsDo?.content ?: OptionalScenarioContexts(arrayOf())

            // Computed once and shared by all three runs.
            val autoScenarioKeys =
                ProgramFactory.getAutoProHdScenarioForeignKeys(hdSituations, hdSituationClusters)

            // The static run passes true, so its non-Auto programs are marked manual, and
            // auto-only-by-key scenarios become Auto.
            val toggleSequenceToProgramsResult = toggleSequenceToPrograms(
                toggleSequence.scenarioContextForeignKeys,
                autoScenarioKeys,
                activeScenarioContext,
                hdScenarioContexts,
                hdSituationClusters,
                hdSituations,
                programInstancesKeys,
                automates, true, activeSituation, streamingTypeBoxes
            )
            // Active situations are derived from the active context and the tables alone,
            // independent of any toggle sequence.
            val activeSituations = ProgramFactory.getActiveSituations(
                    activeScenarioContext,
                    hdScenarioContexts,
                    hdSituationClusters,
                    hdSituations,
                    programInstancesKeys
                )

            val dynamicToggleSequenceKeys = dynamicToggleSequence.scenarioContextForeignKeys
            deviceIoInstance.privacyLogger.debug(TAG, "Dynamic toggle sequence foreign keys: ${dynamicToggleSequenceKeys.contentToString()}".toPublic())
            // The dynamic run passes false, so none of its programs are manual. A scenario made
            // automatic only by autoScenarioKeys becomes MediaSenseOs here.
            val dynamicToggleSequenceResult = toggleSequenceToPrograms(
                dynamicToggleSequenceKeys,
                autoScenarioKeys,
                activeScenarioContext,
                hdScenarioContexts,
                hdSituationClusters,
                hdSituations,
                programInstancesKeys,
                automates, false, activeSituation, streamingTypeBoxes
            )

            // The optional run uses the same static-style flag as the static sequence.
            val optionalResult = toggleSequenceToPrograms(
                availableOptionalScenarioContexts.scenarioContextForeignKeys,
                autoScenarioKeys,
                activeScenarioContext,
                hdScenarioContexts,
                hdSituationClusters,
                hdSituations,
                programInstancesKeys,
                automates, true, activeSituation, streamingTypeBoxes
            )
            // The dynamic run's programs are returned separately as dynamicPrograms, while the
            // static run's list is the main program list.
            val togglePrograms = dynamicToggleSequenceResult.programs

            // dynamic and optional sequences override the active program and environment of the static one
            val activeProgram = toggleSequenceToProgramsResult.activeProgram
            val activeEnvironment = toggleSequenceToProgramsResult.activeEnvironment
            val activeDynamicProgram =
                dynamicToggleSequenceResult.activeProgram ?: activeProgram
            val activeDynamicEnvironment =
                dynamicToggleSequenceResult.activeEnvironment ?: activeEnvironment

            // For example, if the optional run found no active program but the dynamic run did,
            // the dynamic one is used. If neither run found one, the static run's program is used,
            // which may still be null.
            val optionalActiveProgram =
                optionalResult.activeProgram ?: activeDynamicProgram
            val optionalActiveEnvironment =
                optionalResult.activeEnvironment ?: activeDynamicEnvironment
            // The first positional argument is the static run's program list.
            return ProgramInstanceSet(
                toggleSequenceToProgramsResult.programs,
                dynamicPrograms = togglePrograms,
                activeProgram =  optionalActiveProgram,
                activeSituations = activeSituations.toMutableMap(),
                activeEnvironment = optionalActiveEnvironment
            )
        }

        /**
         * Converts one sequence of scenario context keys into program instances. It collects
         * environments for automatic scenarios and records which program matches the active
         * context. The keys must index scenarioContexts, and situation key values must index
         * programInstancesKeys; otherwise the array access throws.
         */
        internal fun toggleSequenceToPrograms(
            toggleSequence: Array<ForeignKey>,
            autoScenarioKeys: List<ForeignKey>,
            activeContext: ActiveScenarioContext,
            scenarioContexts: Array<HdScenarioContext>,
            situationClusters: Array<HdSituationCluster>,
            situations: Array<HdSituation>,
            programInstancesKeys: Array<ProgramInstanceKey>,
            automates: Array<Automat>,
            isStaticSequence: Boolean,
            activeSituation: ActiveSituation,
            streamingTypeBoxes: Array<StreamingTypeBox>,
        ): ToggleSequenceToProgramsResult {
            var activeProgram: ProgramInstance? = null
            var activeEnv: ProgramInstance? = null
            val programs = mutableListOf<ProgramInstance>()
            // The streaming type table is built per call, and each box position is treated as a
            // scenario context key.
            val streamingTypeTable = StreamingTypeTable(streamingTypeBoxes.toList())

            // Undefined entries in the sequence are skipped before any table is indexed.
            toggleSequence.forEach { scenarioContextKey ->
                if (scenarioContextKey == ForeignKey.undefined) {
                    return@forEach
                }
                // A program is active when its context key equals the device's active scenario
                // context key.
                val isActive = activeContext.scenarioContextForeignKey == scenarioContextKey
                val scenarioKey =
                    scenarioContexts[scenarioContextKey.value.toInt()].scenarioForeignKey
                val names = ProgramFactory.getScenarioContextKeys(scenarioContexts, scenarioKey)
                val situationClusterKeys = ProgramFactory.getSituationClusterKeys(situationClusters, scenarioKey)
                val situationKeys = ProgramFactory.getSituationKeys(situations, situationClusterKeys)
                // A context without clusters or situations is skipped; programs already collected
                // for earlier keys are kept.
                if (situationClusterKeys.isEmpty() || situationKeys.isEmpty()) {
                    return@forEach
                }
                if (situationClusterKeys.isEmpty() || situationKeys.isEmpty()) {
                    return@forEach
                }
                // Only the first situation key decides the instance number and the stored program
                // type.
                val sitKey = situationKeys[0]
                val instance = programInstancesKeys[sitKey.value.toInt()].instanceNr
                var programType =
                    ProgramType.fromInt(programInstancesKeys[sitKey.value.toInt()].programType.value)
                // Passed as null into isAutomaticProgram, so it only gets a value for a
                // MEDIA_SENSE_OS automat.
                var mediaSenseOsType: MediaSenseOsType? = null
                var rogerType: RogerType? = null
                var automatsPrograms: List<ProgramInstance>? = null
                val (isAuto, finalProgramType, finalMediaSenseOsType, streamingTypeBox) = streamingTypeTable.isAutomaticProgram(
                    scenarioContextKey,
                    scenarioKey,
                    autoScenarioKeys,
                    isStaticSequence,
                    automates,
                    programType,
                    mediaSenseOsType
                )
                // Automatic programs take the adjusted type and media type, and they get
                // environments built under a key name generated without a Roger type.
                if (isAuto) {
                    programType = finalProgramType
                    mediaSenseOsType = finalMediaSenseOsType

                    val keyName = CustomKeyNameGenerator.getKeyName(programType, instance, scenarioContextKey, mediaSenseOsType, null, streamingTypeTable)
                    automatsPrograms = ProgramFactory.getEnvironments(
                        scenarioContextKey,
                        scenarioKey,
                        situationKeys,
                        programInstancesKeys,
                        mediaSenseOsType,
                        false,
                        keyName
                    )
                    if (automatsPrograms.isNotEmpty()) {
                        // Each automatic program whose lookup finds an environment reassigns
                        // activeEnv, so the last matching one wins.
                        activeEnv = ProgramFactory.getActiveEnvironment(automatsPrograms, activeSituation) ?: activeEnv
                    }
                } else if (programType == ProgramType.RogerDm) {
                    rogerType = streamingTypeTable.toRogerType(scenarioContextKey)
                }
                // Programs are deduplicated by type, instance and context key. A context key
                // repeated in the sequence therefore yields a single program.
                val foundProgram =
                    programs.find { it.programType == programType && it.instance == instance && it.identifier == scenarioContextKey }
                if (foundProgram == null) {
                    val keyName = CustomKeyNameGenerator.getKeyName(programType, instance, scenarioContextKey, mediaSenseOsType, rogerType, streamingTypeTable)
                    // A program is manual only in a static-style run and when its type is not
                    // Auto. MediaSenseOs programs in a static run count as manual.
                    val newProgram = ProgramInstance(
                        programType = programType,
                        identifier = scenarioContextKey,
                        instance = instance,
                        isManualProgram = isStaticSequence && programType != ProgramType.Auto,
                        keyName = keyName,
                        mediaSenseOsType = mediaSenseOsType,
                        rogerType = rogerType,
                        environments = automatsPrograms,
                        situationKeys = situationKeys,
                        scenarioContextKeys = names,
                        scenarioKey = scenarioKey,
                        null,
                        streamingType = streamingTypeBox?.streamingType
                    )
                    programs.add(newProgram)
                    // The active program is only set when a program is newly created. A repeated
                    // active key keeps the program from its first occurrence.
                    if (isActive) {
                        activeProgram = newProgram
                    }
                }
            }
            // activeProgram and activeEnv stay null when nothing in this sequence matched, which
            // lets joinTables fall back to another run.
            return ToggleSequenceToProgramsResult(programs, activeProgram, activeEnv)
        }
    }
}
