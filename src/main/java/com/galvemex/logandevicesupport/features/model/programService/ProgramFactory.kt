/*
 * Turns the device's scenario tables into a ProgramInstanceSet of static, dynamic and active
 * programs. The tables are parallel arrays linked by foreign keys that act as array indices. A
 * toggle-sequence entry points to a scenario context, that context to a scenario, the scenario to
 * its situation clusters, the clusters to their situations, and each situation to the program
 * instance key at the same index. joinTables sends each toggle sequence through
 * toggleSequenceToPrograms, which classifies every entry with isAutomaticProgram, builds
 * environments for automatic entries and tracks the active program and environment, then merges
 * the results. The companion keeps no state between calls, so every function depends only on its
 * arguments.
 */
package com.galvemex.logandevicesupport.features.model.programService

import com.galvemex.communicationtypes.generated.A2dpServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.ActiveScenarioContext
import com.galvemex.communicationtypes.generated.ActiveScenarioContextDeviceObject
import com.galvemex.communicationtypes.generated.ActiveSituation
import com.galvemex.communicationtypes.generated.ActiveSituationDeviceObject
import com.galvemex.communicationtypes.generated.Automat
import com.galvemex.communicationtypes.generated.AutomatType
import com.galvemex.communicationtypes.generated.AutomatesDeviceObject
import com.galvemex.communicationtypes.generated.AvailableOptionalScenarioContextsDeviceObject
import com.galvemex.communicationtypes.generated.Dm30ServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.DmDeviceDescriptor
import com.galvemex.communicationtypes.generated.DmDeviceTableDeviceObject
import com.galvemex.communicationtypes.generated.DmDeviceType
import com.galvemex.communicationtypes.generated.DmServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.DynamicServiceStateDescriptor
import com.galvemex.communicationtypes.generated.DynamicToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.HdScenarioContext
import com.galvemex.communicationtypes.generated.HdScenarioContextTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituation
import com.galvemex.communicationtypes.generated.HdSituationCluster
import com.galvemex.communicationtypes.generated.HdSituationClusterTableDeviceObject
import com.galvemex.communicationtypes.generated.HdSituationTableDeviceObject
import com.galvemex.communicationtypes.generated.HfpServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.OptionalScenarioContexts
import com.galvemex.communicationtypes.generated.ProgramInstanceKey
import com.galvemex.communicationtypes.generated.ProgramInstanceKeyTableDeviceObject
import com.galvemex.communicationtypes.generated.StaticToggleSequenceDeviceObject
import com.galvemex.communicationtypes.generated.StaticToggleSequenceV2DeviceObject
import com.galvemex.communicationtypes.generated.StreamingTypeTableDeviceObject
import com.galvemex.communicationtypes.generated.ToggleSequence
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.utilities.Quadruple
import com.galvemex.logandevicesupport.utilities.toPublic

/**
 * Only a companion object with functions, so callers use ProgramFactory.joinTables and the helpers
 * without creating an instance.
 */
internal class ProgramFactory {
    companion object {
        /**
         * Builds only the static program list, from the optional scenario contexts, and leaves the
         * dynamic programs, active program, active situations and active environment empty. Any
         * missing table is treated as an empty array, so absent inputs give fewer programs instead
         * of a null result.
         */
        fun joinTables(
            programInstanceKeyTable: ProgramInstanceKeyTableDeviceObject?,
            scenarioContextTable: HdScenarioContextTableDeviceObject?,
            situationTable: HdSituationTableDeviceObject?,
            situationClusterTable: HdSituationClusterTableDeviceObject?,
            availableProgramsContexts: AvailableOptionalScenarioContextsDeviceObject?,
            streamingTypeTableDO: StreamingTypeTableDeviceObject?,
        ): ProgramInstanceSet {
            // The presence of a streaming type table selects which converter builds the programs.
            // Both paths receive the same scenario, cluster, situation and instance-key arrays.
            val toggleSequenceToProgramsResult = if (streamingTypeTableDO == null) {
                // With no auto-scenario keys and no automat or service-state tables,
                // isAutomaticProgram returns false for every entry. Each program therefore keeps
                // the type of its scenario's first situation and is manual unless that type is
                // Auto. Undefined sequence entries are skipped before comparison, and the active
                // context is undefined, so no entry can become the active program or environment
                // here.
                toggleSequenceToPrograms(
                    toggleSequence = availableProgramsContexts?.content?.scenarioContextForeignKeys
                        ?: emptyArray(),
                    autoScenarioKeys = emptyList(),
                    activeContext = ActiveScenarioContext(ForeignKey.undefined),
                    scenariosContexts = scenarioContextTable?.content ?: emptyArray(),
                    situationClusters = situationClusterTable?.content ?: emptyArray(),
                    situations = situationTable?.content ?: emptyArray(),
                    programInstancesKeys = programInstanceKeyTable?.content ?: emptyArray(),
                    automates = emptyArray(),
                    a2dpStates = emptyArray(),
                    dm30States = emptyArray(),
                    dmDevices = emptyArray(),
                    dmStates = emptyArray(),
                    isStaticSequence = true,
                    activeSituation = ActiveSituation(ForeignKey.undefined),
                    hfpStates = emptyArray(),
                )
            } else {
                // Arguments are positional and must keep this order; the streaming type content is
                // passed as the last argument.
                StreamingTypeTable.toggleSequenceToPrograms(
                    availableProgramsContexts?.content?.scenarioContextForeignKeys
                        ?: emptyArray(),
                    emptyList(),
                    ActiveScenarioContext(
                        ForeignKey.undefined,
                    ),
                    scenarioContextTable?.content ?: emptyArray(),
                    situationClusterTable?.content ?: emptyArray(),
                    situationTable?.content ?: emptyArray(),
                    programInstanceKeyTable?.content ?: emptyArray(),
                    emptyArray(),
                    true,
                    ActiveSituation(ForeignKey.undefined),
                    streamingTypeTableDO.content)
            }
            // Only the program list of the chosen result is used, so an active program or
            // environment it may hold is dropped.
            return ProgramInstanceSet(
                staticPrograms = toggleSequenceToProgramsResult.programs,
                dynamicPrograms = emptyList(),
                activeProgram = null,
                activeSituations = mutableMapOf(),
                activeEnvironment = null)
        }

        /**
         * Runs three passes of toggleSequenceToPrograms over the same tables: the static sequence,
         * the dynamic sequence and the optional scenario contexts. It also computes the situations
         * active for the current scenario context. When the passes find an active program or
         * environment, the optional-context pass wins over the dynamic pass, and the dynamic pass
         * wins over the static pass.
         */
        fun joinTables(
            programInstanceKeyTable: ProgramInstanceKeyTableDeviceObject?,
            scenarioContextTable: HdScenarioContextTableDeviceObject?,
            situationTable: HdSituationTableDeviceObject?,
            situationClusterTable: HdSituationClusterTableDeviceObject?,
            activeScenarioContext: ActiveScenarioContextDeviceObject?,
            staticToggleSequenceV2: StaticToggleSequenceV2DeviceObject?,
            dynamicToggleSequenceDO: DynamicToggleSequenceDeviceObject?,
            automatesDO: AutomatesDeviceObject?,
            a2dpServiceStateTable: A2dpServiceStateTableDeviceObject?,
            dmTable: DmDeviceTableDeviceObject?,
            dmStateTable: DmServiceStateTableDeviceObject?,
            activeSituation: ActiveSituationDeviceObject?,
            availableProgramsContexts: AvailableOptionalScenarioContextsDeviceObject?,
            staticToggleSequence: StaticToggleSequenceDeviceObject?,
            dm30StateTable: Dm30ServiceStateTableDeviceObject?,
            hfpServiceStateTable: HfpServiceStateTableDeviceObject?,
        ): ProgramInstanceSet {
            // Every missing table or null content becomes an empty array, so the lookups below
            // find nothing for it instead of failing on null.
            val situations = situationTable?.content ?: emptyArray()
            val situationClusters = situationClusterTable?.content ?: emptyArray()

            // The V2 static sequence takes precedence. The older static sequence is used only when
            // the V2 result is null, and an empty sequence when both are null.
            val staticProSequence = staticToggleSequenceV2?.content ?: staticToggleSequence?.content
            ?: ToggleSequence(scenarioContextForeignKeys = emptyArray())

            // An undefined active context key matches no sequence entry, so no active program can
            // be found, and getActiveSituations returns an empty map.
            val activeScenario = activeScenarioContext?.content
                ?: ActiveScenarioContext(scenarioContextForeignKey = ForeignKey.undefined)
            val scenariosContexts = scenarioContextTable?.content ?: emptyArray()
            val programInstancesKeys = programInstanceKeyTable?.content ?: emptyArray()
            val automates = automatesDO?.content ?: emptyArray()
            val a2dpStates = a2dpServiceStateTable?.content ?: emptyArray()
            val dm30States = dm30StateTable?.content ?: emptyArray()
            val dmDevices = dmTable?.content ?: emptyArray()
            val dmStates = dmStateTable?.content ?: emptyArray()
            val hfpStates = hfpServiceStateTable?.content ?: emptyArray()
            // An undefined active situation makes getActiveEnvironment return null, so no active
            // environment is chosen.
            val currentActiveSituation = activeSituation?.content
                ?: ActiveSituation(situationForeignKey = ForeignKey.undefined)

            // The static pass uses isStaticSequence = true, so an automatic scenario with no
            // automat entry becomes ProgramType.Auto, and non-Auto programs are marked manual.
            val staticProgramsResult = toggleSequenceToPrograms(
                staticProSequence.scenarioContextForeignKeys,
                getAutoProHdScenarioForeignKeys(
                    situations = situations,
                    situationClusters = situationClusters,
                ),
                activeScenario,
                scenariosContexts,
                situationClusters,
                situations,
                programInstancesKeys,
                automates,
                a2dpStates,
                dm30States,
                dmDevices,
                dmStates,
                true,
                currentActiveSituation,
                hfpStates,
            )

            // Uses the same resolved active context as the passes, so the situation map and the
            // active program describe one scenario context.
            val activeSituations = getActiveSituations(
                activeScenarioContext = activeScenario,
                scenarioContexts = scenariosContexts,
                situationClusters = situationClusters,
                situations = situations,
                programInstancesKeys = programInstancesKeys,
            )

            val dynamicToggleSequence = dynamicToggleSequenceDO?.content
                ?: ToggleSequence(scenarioContextForeignKeys = emptyArray())
            // Gives the same list as the calls in the static and optional passes, because the
            // inputs are identical.
            val staticProScenarioForeignKeys = getAutoProHdScenarioForeignKeys(
                situations = situations,
                situationClusters = situationClusters,
            )

            // isStaticSequence = false makes an automatic scenario without an automat entry a
            // MediaSenseOs program, and no program from this pass is marked manual.
            val dynamicProgramsResult = toggleSequenceToPrograms(
                dynamicToggleSequence.scenarioContextForeignKeys,
                staticProScenarioForeignKeys,
                activeScenario,
                scenariosContexts,
                situationClusters,
                situations,
                programInstancesKeys,
                automates,
                a2dpStates,
                dm30States,
                dmDevices,
                dmStates,
                false,
                currentActiveSituation,
                hfpStates,
            )

            // Optional scenario contexts are treated as a third, static-style sequence.
            val additionalAvailableScenarios = availableProgramsContexts?.content
                ?: OptionalScenarioContexts(scenarioContextForeignKeys = emptyArray())
            // Its programs are only used for choosing the active program and environment. The
            // returned set lists static and dynamic programs, but not this pass's program list.
            val additionalProgramsResult = toggleSequenceToPrograms(
                additionalAvailableScenarios.scenarioContextForeignKeys,
                getAutoProHdScenarioForeignKeys(
                    situations = situations,
                    situationClusters = situationClusters,
                ),
                activeScenario,
                scenariosContexts,
                situationClusters,
                situations,
                programInstancesKeys,
                automates,
                a2dpStates,
                dm30States,
                dmDevices,
                dmStates,
                true,
                currentActiveSituation,
                hfpStates,
            )

            val dynamicPrograms = dynamicProgramsResult.programs
            // Both branches yield the static pass's active program, which is null when the static
            // pass found none.
            val staticToggledProgram = if (staticProgramsResult.activeProgram != null) {
                staticProgramsResult.activeProgram
            } else {
                null
            }
            val staticActiveEnvironment = if (staticProgramsResult.activeEnvironment != null) {
                staticProgramsResult.activeEnvironment
            } else {
                null
            }

            // Falls back to the static result when the dynamic pass found no active program. For
            // example, with static = A and dynamic = null, the result is A.
            val toggledDynamicProgram =
                if (dynamicProgramsResult.activeProgram != null) {
                    dynamicProgramsResult.activeProgram
                } else {
                    staticToggledProgram
                }
            val toggledDynamicActiveEnvironment =
                if (dynamicProgramsResult.activeEnvironment != null) {
                    dynamicProgramsResult.activeEnvironment
                } else {
                    staticActiveEnvironment
                }

            // Final precedence: optional contexts, then dynamic, then static. With static = A,
            // dynamic = B and optional = null, the active program is B. With an optional result C,
            // it is C.
            val finalToggleProgram = if (additionalProgramsResult.activeProgram != null) {
                additionalProgramsResult.activeProgram
            } else {
                toggledDynamicProgram
            }
            val finalAdditionalActiveEnvironment =
                if (additionalProgramsResult.activeEnvironment != null) {
                    additionalProgramsResult.activeEnvironment
                } else {
                    toggledDynamicActiveEnvironment
                }
            // The active situations are copied into a mutable map because ProgramInstanceSet takes
            // one.
            return ProgramInstanceSet(
                staticPrograms = staticProgramsResult.programs,
                activeProgram = finalToggleProgram,
                activeSituations = activeSituations.toMutableMap(),
                dynamicPrograms = dynamicPrograms,
                activeEnvironment = finalAdditionalActiveEnvironment)
        }

        /**
         * Maps each situation index of the active scenario context's scenario to the program type
         * value of that situation's instance key. Returns an empty map when the context key is
         * undefined or when no situation cluster belongs to that scenario.
         */
        @Suppress("NAME_SHADOWING")
        internal fun getActiveSituations(
            activeScenarioContext: ActiveScenarioContext,
            scenarioContexts: Array<HdScenarioContext>,
            situationClusters: Array<HdSituationCluster>,
            situations: Array<HdSituation>,
            programInstancesKeys: Array<ProgramInstanceKey>,
        ): Map<UByte, UByte> {
            val activeSituations = mutableMapOf<UByte, UByte>()
            // The context key is used directly as an index into scenarioContexts. A defined key
            // outside the array throws ArrayIndexOutOfBoundsException.
            val sceContextKey = activeScenarioContext.scenarioContextForeignKey

            // Needed before indexing, because the undefined key is not meant to be used as an
            // array index.
            if (sceContextKey == ForeignKey.undefined) {
                return emptyMap()
            }

            val activeSceContext = scenarioContexts[sceContextKey.value]
            val scenarioFKey = activeSceContext.scenarioForeignKey

            val situationClusterKeys = mutableListOf<Int>()
            // Collects plain Int cluster indices, not ForeignKeys, because the comparison below is
            // on the raw key value.
            situationClusters.forEachIndexed { index, situationCluster ->
                if (situationCluster.scenarioForeignKey == scenarioFKey) {
                    situationClusterKeys.add(index)
                }
            }
            // No cluster means no situation can match, so the situation scan is skipped.
            if (situationClusterKeys.isEmpty()) {
                return emptyMap()
            }

            // Cluster indices are distinct, so each situation matches at most one cluster key and
            // gets at most one map entry.
            situations.forEachIndexed { index, situation ->
                situationClusterKeys.forEach { clusterKey ->
                    val sitClusterKey = situation.situationClusterForeignKey
                    if (sitClusterKey.value == clusterKey) {
                        // programInstancesKeys is read at the situation's index, so it must be at
                        // least as long as any matching situation index.
                        val sitInstance = programInstancesKeys[index]
                        val sitProgramType = sitInstance.programType
                        // Both key and value are narrowed with toUByte, which keeps only the low
                        // eight bits. For example, situation 2 with a program type value of 5
                        // gives the entry 2u -> 5u.
                        activeSituations[index.toUByte()] = sitProgramType.value.toUByte()
                    }
                }
            }
            // Returned as the mutable map built here; joinTables copies it again with
            // toMutableMap.
            return activeSituations
        }

        /**
         * Converts one toggle sequence into program instances, in sequence order with duplicates
         * dropped. It also tracks the program of the active context and the active environment
         * found among automatic entries. Every sequence key, and every key derived from it, is
         * used as an array index, so all tables must be consistent with each other.
         */
        @Suppress("NAME_SHADOWING")
        private fun toggleSequenceToPrograms(
            toggleSequence: Array<ForeignKey>,
            autoScenarioKeys: List<ForeignKey>,
            activeContext: ActiveScenarioContext,
            scenariosContexts: Array<HdScenarioContext>,
            situationClusters: Array<HdSituationCluster>,
            situations: Array<HdSituation>,
            programInstancesKeys: Array<ProgramInstanceKey>,
            automates: Array<Automat>,
            a2dpStates: Array<DynamicServiceStateDescriptor>,
            dm30States: Array<DynamicServiceStateDescriptor>,
            dmDevices: Array<DmDeviceDescriptor>,
            dmStates: Array<DynamicServiceStateDescriptor>,
            isStaticSequence: Boolean,
            activeSituation: ActiveSituation,
            hfpStates: Array<DynamicServiceStateDescriptor>,
        ): ToggleSequenceToProgramsResult {
            var activeEnvironmentProgram: ProgramInstance? = null
            var activeProgram: ProgramInstance? = null
            val programInstances = mutableListOf<ProgramInstance>()
            // Entries are handled in sequence order. The first entry with a given type, instance
            // and identifier creates the program, and later duplicates add nothing.
            toggleSequence.forEach { schContextKey ->
                if (schContextKey.isUndefined) {
                    return@forEach
                }

                // Marks whether this entry is the device's current scenario context; only such an
                // entry can become the active program.
                val isActiveContext = activeContext.scenarioContextForeignKey == schContextKey
                // A defined sequence key outside scenariosContexts throws
                // ArrayIndexOutOfBoundsException.
                val schContext = scenariosContexts[schContextKey.value]
                val scenarioKey = schContext.scenarioForeignKey
                // Lists every scenario context of the same scenario, not only this entry, and
                // stores the list on the program.
                val scenarioContextKeys = getScenarioContextKeys(
                    scenarioContexts = scenariosContexts,
                    scenarioKey = scenarioKey,
                )
                // Cluster and situation keys are indices into their own tables, found by matching
                // foreign keys.
                val situationClusterKeys = getSituationClusterKeys(
                    situationClusters = situationClusters,
                    scenarioKey = scenarioKey,
                )
                // Situations are kept in table order, so situationKeys[0] below is the
                // lowest-index situation of the scenario.
                val situationKeys = getSituationKeys(
                    situations = situations,
                    situationClusterKeys = situationClusterKeys,
                )
                // An entry whose scenario has no situation cluster or no situation is skipped.
                // Programs already collected and any active program or environment are kept.
                if (situationClusterKeys.isEmpty() || situationKeys.isEmpty()) {
                    return@forEach
                }
                // The scenario's first situation supplies the instance number and base program
                // type for the whole program.
                val sitInstIndex = situationKeys[0]
                // The situation index doubles as the index into programInstancesKeys, so that
                // table must line up with the situations table.
                val sitInstance = programInstancesKeys[sitInstIndex.value]
                val instanceNr = sitInstance.instanceNr
                val programType = ProgramType.fromInt(sitInstance.programType.value)
                // Saves the active program before this entry. It is restored unless a new program
                // is created for the active context.
                val priorProgram = activeProgram

                // mediaSenseOsType is passed as null, so a media-sense type can only come from the
                // MEDIA_SENSE_OS automat branch.
                val automaticProgram = isAutomaticProgram(
                    scenarioContextKey = schContextKey,
                    scenarioKey = scenarioKey,
                    autoScenarioKeys = autoScenarioKeys,
                    isStaticSequence = isStaticSequence,
                    automates = automates,
                    a2dpStates = a2dpStates,
                    dm30States = dm30States,
                    dm = dmDevices,
                    dmStates = dmStates,
                    programType = programType,
                    mediaSenseOsType = null,
                )

                // MediaSenseOs section:  meta data -> mediaSenseOsType
                val (isAutomatic, schProgramType, mediaSenseOsType, mediaSenseOs) =
                    automaticProgram
                // Starts with the device found for a MEDIA_SENSE_OS automat. A non-automatic entry
                // replaces it with its own lookup below.
                var dmDevice: DmDeviceDescriptor? = mediaSenseOs
                var environmentList: MutableList<ProgramInstance>? = null
                // Roger Section:  meta data -> rogerType
                var rogerType: RogerType? = null
                // Automatic entries get environments. Non-automatic entries get a DM device and
                // possibly a Roger type, and keep environments null.
                if (isAutomatic) {
                    // rogerType is still null on this path, so this name never carries a Roger
                    // type. All environments of this entry share it.
                    val name = CustomKeyNameGenerator.getKeyName(
                        programType = schProgramType,
                        instance = instanceNr,
                        identifier = schContextKey,
                        mediaSenseOsType = mediaSenseOsType,
                        rogerType = rogerType,
                        a2dpStates = a2dpStates,
                        dmStates = dmStates,
                        dm30States = dm30States,
                        hfpStates = hfpStates)
                    // Builds one environment per situation key, in the same order as
                    // situationKeys.
                    environmentList = getEnvironments(
                        scenarioContextKey = schContextKey,
                        scenarioKey = scenarioKey,
                        situationKeys = situationKeys,
                        programInstancesKeys = programInstancesKeys,
                        mediaSenseOsType = mediaSenseOsType,
                        isManualProgram = false,
                        keyName = name,
                    )
                    // Each automatic entry with environments overwrites the active environment
                    // only when its lookup finds one, so the last matching entry decides it.
                    if (environmentList.isNotEmpty()) {
                        activeEnvironmentProgram =
                            getActiveEnvironment(environmentList, activeSituation)
                                ?: activeEnvironmentProgram
                    }
                } else {
                    // The scenario context key is passed, because DM state entries refer to
                    // scenario contexts.
                    dmDevice = getDmDevice(
                        scenarioKey = schContextKey,
                        dmDevices = dmDevices,
                        dmStates = dmStates,
                    )
                    // A Roger type is only looked up for RogerDm programs; other program types
                    // keep it null.
                    if (schProgramType == ProgramType.RogerDm) {
                        getDeviceIoInstance().privacyLogger.debug(
                            "ProgramFactory",
                            "Roger Type Found: ProgramType $schProgramType, - DEVICE TYE - $dmDevice".toPublic(),
                        )
                        // Maps the DM device tied to this scenario context to Adult or School.
                        // Other device types give null.
                        rogerType = toRogerType(
                            dmStates = dmStates,
                            dmDevices = dmDevices,
                            scenarioContextKey = schContextKey,
                        )
                    }
                }

                // check for doubles
                val existingProgram = programInstances.firstOrNull { instance ->
                    instance.programType == schProgramType &&
                        instance.instance == instanceNr &&
                        instance.identifier == schContextKey
                }
                // Duplicates are matched by type, instance and identifier. The identifier is the
                // sequence key, so a repeated sequence key is the usual way to hit this branch.
                if (existingProgram == null) {
                    // Computed again here so the name can include the Roger type found for a
                    // non-automatic entry.
                    val name = CustomKeyNameGenerator.getKeyName(
                        programType = schProgramType,
                        instance = instanceNr,
                        identifier = schContextKey,
                        mediaSenseOsType = mediaSenseOsType,
                        rogerType = rogerType,
                        a2dpStates = a2dpStates,
                        dmStates = dmStates,
                        dm30States = dm30States,
                        hfpStates = hfpStates)
                    // isManualProgram is true only in static sequences and only for non-Auto
                    // types. For example, a static RogerDm entry is manual, while a dynamic one is
                    // not.
                    val programInstance = ProgramInstance(
                        programType = schProgramType,
                        identifier = schContextKey,
                        instance = instanceNr,
                        isManualProgram = isStaticSequence && schProgramType != ProgramType.Auto,
                        keyName = name,
                        mediaSenseOsType = mediaSenseOsType,
                        rogerType = rogerType,
                        environments = environmentList,
                        situationKeys = situationKeys,
                        scenarioContextKeys = scenarioContextKeys,
                        scenarioKey = scenarioKey,
                        dmDevice = dmDevice,
                        null)
                    programInstances.add(programInstance)
                    // The new program becomes active only when its entry is the active context.
                    // Otherwise the earlier active program is kept.
                    activeProgram = if (isActiveContext) {
                        programInstance
                    } else {
                        priorProgram
                    }
                } else {
                    // A duplicate never changes the active program, even when it is the active
                    // context.
                    activeProgram = priorProgram
                }
            }

            return ToggleSequenceToProgramsResult(
                programInstances,
                activeProgram,
                activeEnvironmentProgram,
            )
        }

        /**
         * Pairs DM states with DM devices by index and reads the device type of the first state
         * referring to the scenario context. It returns null when no state matches or the type is
         * not a Roger type.
         */
        private fun toRogerType(
            dmStates: Array<DynamicServiceStateDescriptor>,
            dmDevices: Array<DmDeviceDescriptor>,
            scenarioContextKey: ForeignKey,
        ): RogerType? {
            // zip stops at the shorter sequence, so states without a matching device are ignored
            // instead of failing.
            val dmStateToDeviceTypeSeq = dmStates.asSequence()
                .zip(dmDevices.asSequence())
            val dmStateToDeviceType = dmStateToDeviceTypeSeq.firstOrNull { (dmState, _) ->
                dmState.scenarioContextForeignKey == scenarioContextKey
            }
            // A missing pair and any non-Roger device type both fall to the else branch and return
            // null.
            return when (dmStateToDeviceType?.second?.deviceType) {
                DmDeviceType.ROGER_ADULT -> RogerType.Adult
                DmDeviceType.ROGER_SCHOOL -> RogerType.School
                else -> null
            }
        }

        /**
         * Returns the first environment whose first situation key equals the active situation, or
         * null. Environments from getEnvironments hold exactly one situation key, so the first key
         * is the only key.
         */
        internal fun getActiveEnvironment(
            environments: List<ProgramInstance>,
            activeSituation: ActiveSituation,
        ): ProgramInstance? {
            // search for currently active environment
            val actSitKey = activeSituation.situationForeignKey
            // An undefined active situation never selects an environment.
            return if (actSitKey.isUndefined) {
                null
            } else {
                // Environments without situation keys are skipped. A non-null but empty key list
                // would throw at get(0).
                environments.firstOrNull { env ->
                    if (env.situationKeys == null) {
                        false
                    } else {
                        env.situationKeys?.get(0) == actSitKey
                    }
                }
            }
        }

        /**
         * Creates one environment ProgramInstance per situation key. All of them share the
         * scenario context, scenario, key name, media-sense type and manual flag, and each gets
         * its type and instance number from the situation's instance key. For example, situation
         * keys [3, 4] give two environments built from programInstancesKeys[3] and [4].
         */
        internal fun getEnvironments(
            scenarioContextKey: ForeignKey,
            scenarioKey: ForeignKey,
            situationKeys: List<ForeignKey>,
            programInstancesKeys: Array<ProgramInstanceKey>,
            mediaSenseOsType: MediaSenseOsType?,
            isManualProgram: Boolean,
            keyName: String,
        ): MutableList<ProgramInstance> {
            val environmentList = mutableListOf<ProgramInstance>()
            // Every environment carries only the calling entry's scenario context, not all
            // contexts of the scenario.
            val scenarioContextKeys = listOf(scenarioContextKey)
            // An empty situation key list returns an empty list; toggleSequenceToPrograms never
            // passes one.
            situationKeys.forEach {
                val situationKeysToAssign = listOf(it)
                val instanceIndex = it
                // The situation index is used as the index into programInstancesKeys; it throws if
                // the index is out of range.
                val instanceKey = programInstancesKeys[instanceIndex.value]
                val programType = ProgramType.fromInt(instanceKey.programType.value)
                val instanceNumber = instanceKey.instanceNr
                // Environments have no Roger type and no nested environments, so they are leaves.
                val environment = ProgramInstance(
                    programType = programType,
                    identifier = scenarioContextKey,
                    instance = instanceNumber,
                    isManualProgram = isManualProgram,
                    keyName = keyName,
                    mediaSenseOsType = mediaSenseOsType,
                    rogerType = null,
                    environments = null,
                    situationKeys = situationKeysToAssign,
                    scenarioContextKeys = scenarioContextKeys,
                    scenarioKey = scenarioKey)
                environmentList.add(environment)
            }
            return environmentList
        }

        /**
         * Decides whether a scenario is automatic and which program type, media-sense type and DM
         * device to use. A scenario is automatic when it is in autoScenarioKeys or any automat
         * refers to it. An automat entry takes precedence over the sequence kind for choosing the
         * type.
         */
        @Suppress("NAME_SHADOWING")
        private fun isAutomaticProgram(
            scenarioContextKey: ForeignKey,
            scenarioKey: ForeignKey,
            autoScenarioKeys: List<ForeignKey>,
            isStaticSequence: Boolean,
            automates: Array<Automat>,
            a2dpStates: Array<DynamicServiceStateDescriptor>,
            dm30States: Array<DynamicServiceStateDescriptor>,
            dm: Array<DmDeviceDescriptor>,
            dmStates: Array<DynamicServiceStateDescriptor>,
            programType: ProgramType,
            mediaSenseOsType: MediaSenseOsType?,
        ): Quadruple<Boolean, ProgramType, MediaSenseOsType?, DmDeviceDescriptor?> {
            var isAutomatic: Boolean
            var schProgramType: ProgramType
            var mediaSenseOsTypeLocal: MediaSenseOsType?
            var dmDescriptor: DmDeviceDescriptor? = null
            // if its not a manual program then its an automatic program
            val automat = automates.firstOrNull { auto ->
                auto.scenarioForeignKey == scenarioKey
            }
            // The scenario key, not the context key, is matched, so every context of an automatic
            // scenario counts as automatic.
            isAutomatic = autoScenarioKeys.firstOrNull {
                it == scenarioKey
            } != null || automat != null

            if (isAutomatic) {
                // Only the first automat for the scenario is used.
                if (automat != null) {
                    when (automat.automatType) {
                        AutomatType.MAIN_AUTOMAT -> {
                            schProgramType = ProgramType.Auto
                            mediaSenseOsTypeLocal = mediaSenseOsType
                        }

                        // Media-sense programs take their media type and DM device from the state
                        // tables. These are looked up by scenario context key, so two contexts of
                        // one scenario can differ.
                        AutomatType.MEDIA_SENSE_OS -> {
                            // For example, a context listed in the A2DP state table gives A2dp
                            // even when a DM state entry also refers to it.
                            mediaSenseOsTypeLocal = getMediaSenseOsType(
                                scenarioKey = scenarioContextKey,
                                a2dpStates = a2dpStates,
                                dm30States = dm30States,
                                dm = dm,
                                dmStates = dmStates,
                            )
                            schProgramType = ProgramType.MediaSenseOs
                            // Null when the DM device table is empty or no DM state refers to this
                            // context.
                            dmDescriptor = getDmDevice(
                                scenarioKey = scenarioContextKey,
                                dmDevices = dm,
                                dmStates = dmStates,
                            )
                        }
                    }
                } else {
                    // Automatic scenario without an automat entry
                    schProgramType = if (isStaticSequence) {
                        ProgramType.Auto
                    } else {
                        ProgramType.MediaSenseOs
                    }
                    // An automatic scenario without an automat keeps the passed media type, which
                    // is null from the caller, so MediaSenseOs programs of this kind have no media
                    // type.
                    mediaSenseOsTypeLocal = mediaSenseOsType
                }
            } else {
                // Non-automatic entries keep the type of their first situation's instance key and
                // get no DM device here.
                schProgramType = programType
                mediaSenseOsTypeLocal = mediaSenseOsType
            }
            return Quadruple(isAutomatic, schProgramType, mediaSenseOsTypeLocal, dmDescriptor)
        }

        /**
         * Checks in a fixed order: the A2DP state table, then the DM30 state table, then the type
         * of the DM device tied to the context. A context found in none of them gives null.
         */
        private fun getMediaSenseOsType(
            scenarioKey: ForeignKey,
            a2dpStates: Array<DynamicServiceStateDescriptor>,
            dm30States: Array<DynamicServiceStateDescriptor>,
            dm: Array<DmDeviceDescriptor>,
            dmStates: Array<DynamicServiceStateDescriptor>,
        ): MediaSenseOsType? {
            // The first table that refers to the context decides the type; later tables are not
            // checked.
            val isA2dpState = isA2dpState(scenarioKey, a2dpStates)
            return if (isA2dpState) {
                MediaSenseOsType.A2dp
            } else {
                val isDm30State = isDm30State(scenarioKey, dm30States)

                if (isDm30State) {
                    MediaSenseOsType.Dm30
                } else {
                    // Only a MEDIA_STREAMER device maps to a type here, and it maps to Dm30.
                    getDmMediaSenseOsType(
                        scenarioKey = scenarioKey,
                        dm = dm,
                        dmStates = dmStates,
                    )
                }
            }
        }

        /**
         * dmStates and dmDevices are parallel arrays. The device at the index of the first state
         * that refers to the context is returned, or null when none does.
         */
        private fun getDmDevice(
            scenarioKey: ForeignKey,
            dmDevices: Array<DmDeviceDescriptor>,
            dmStates: Array<DynamicServiceStateDescriptor>,
        ): DmDeviceDescriptor? {
            var descriptor: DmDeviceDescriptor? = null
            // With no devices there is nothing to return, and the index lookup below is not
            // reached.
            if (dmDevices.isEmpty()) {
                return descriptor
            }
            // A matching state index beyond dmDevices would throw, so each state index must have a
            // device.
            dmStates.forEachIndexed { index, state ->
                if (state.scenarioContextForeignKey == scenarioKey) {
                    descriptor = dmDevices[index]
                    return descriptor
                }
            }
            return descriptor
        }

        /**
         * Same index pairing as toRogerType, but maps the device type to a media-sense type.
         */
        private fun getDmMediaSenseOsType(
            scenarioKey: ForeignKey,
            dm: Array<DmDeviceDescriptor>,
            dmStates: Array<DynamicServiceStateDescriptor>,
        ): MediaSenseOsType? {
            // zip drops unpaired trailing entries, so mismatched lengths do not throw here.
            val dmStateToDeviceTypeList = dmStates.zip(dm)
            val dmStateToDeviceType = dmStateToDeviceTypeList.firstOrNull { (dmState, _) ->
                dmState.scenarioContextForeignKey == scenarioKey
            }
            // Null when no state refers to the context.
            return dmStateToDeviceType?.let { toMediaSenseOsType(it.second.deviceType) }
        }

        @SuppressWarnings("NestedBlockDepth")
        private fun toMediaSenseOsType(type: DmDeviceType): MediaSenseOsType? {
            // The when covers every DmDeviceType without an else branch, so each added device type
            // must be mapped here. Only MEDIA_STREAMER yields a type; Roger and AirStream devices
            // give null.
            return when (type) {
                DmDeviceType.MEDIA_STREAMER -> MediaSenseOsType.Dm30

                DmDeviceType.ROGER_ADULT,
                DmDeviceType.ROGER_SCHOOL,
                DmDeviceType.AIR_STREAM_MIC,
                -> null
            }
        }

        /**
         * True when any DM30 state entry refers to the given scenario context.
         */
        @Suppress("NAME_SHADOWING")
        private fun isDm30State(
            scenarioKey: ForeignKey,
            dm30StateTable: Array<DynamicServiceStateDescriptor>,
        ): Boolean {
            return dm30StateTable.firstOrNull { it.scenarioContextForeignKey == scenarioKey } !=
                null
        }

        /**
         * True when any A2DP state entry refers to the given scenario context.
         */
        @Suppress("NAME_SHADOWING")
        private fun isA2dpState(
            scenarioKey: ForeignKey,
            a2dpStateTable: Array<DynamicServiceStateDescriptor>,
        ): Boolean {
            return a2dpStateTable.firstOrNull { it.scenarioContextForeignKey == scenarioKey } !=
                null
        }

        private fun isHfpState(
            scenarioKey: ForeignKey,
            hfpStateTable: Array<DynamicServiceStateDescriptor>,
        ): Boolean {
            return hfpStateTable.firstOrNull { it.scenarioContextForeignKey == scenarioKey } != null
        }

        /**
         * Returns the indices of all situations whose cluster key is in situationClusterKeys, in
         * table order. For example, situations with clusters [0, 2, 0] and keys [0] give [0, 2].
         */
        internal fun getSituationKeys(
            situations: Array<HdSituation>,
            situationClusterKeys: List<ForeignKey>,
        ): List<ForeignKey> {
            val situationKeys = mutableListOf<ForeignKey>()
            situations.forEachIndexed { index, hdSituation ->
                val situationClusterKey = hdSituation.situationClusterForeignKey
                // A linear search per situation; an empty key list yields an empty result.
                val situationClusterKeyCandidate = situationClusterKeys.find {
                    it == situationClusterKey
                }
                situationClusterKeyCandidate?.let {
                    // The result is a situation index wrapped as a ForeignKey, so it can index the
                    // situations and instance-key tables.
                    val situationIndex = ForeignKey(index)
                    situationKeys.add(situationIndex)
                }
            }
            return situationKeys
        }

        /**
         * Returns the indices of the clusters whose scenario key equals scenarioKey, in table
         * order, or an empty list when none match.
         */
        internal fun getSituationClusterKeys(
            situationClusters: Array<HdSituationCluster>,
            scenarioKey: ForeignKey,
        ): List<ForeignKey> {
            val situationClusterKeys = mutableListOf<ForeignKey>()
            situationClusters.forEachIndexed { index, situationCluster ->
                if (situationCluster.scenarioForeignKey == scenarioKey) {
                    situationClusterKeys.add(ForeignKey(index))
                }
            }
            return situationClusterKeys
        }

        /**
         * Returns the indices of every scenario context that shares scenarioKey, including the
         * context that triggered the lookup.
         */
        internal fun getScenarioContextKeys(
            scenarioContexts: Array<HdScenarioContext>,
            scenarioKey: ForeignKey,
        ): List<ForeignKey> {
            val scenarioContextKeys = mutableListOf<ForeignKey>()
            scenarioContexts.forEachIndexed { index, element ->
                if (element.scenarioForeignKey == scenarioKey) {
                    scenarioContextKeys.add(
                        ForeignKey(index),
                    )
                }
            }
            return scenarioContextKeys
        }

        /**
         * Counts for every scenario how many of the given [situations] belong to it,
         * using [situationClusters] to map each situation to its scenario.
         *
         * @return keys of the scenarios that more than one situation belongs to
         */
        @Suppress("NAME_SHADOWING")
        internal fun getAutoProHdScenarioForeignKeys(
            situations: Array<HdSituation>,
            situationClusters: Array<HdSituationCluster>,
        ): List<ForeignKey> {
            // Counts situations per scenario key; a scenario with no situation never appears.
            val occurrenceMap = mutableMapOf<ForeignKey, Int>()

            situations.forEach { situation ->
                val clusterKey = situation.situationClusterForeignKey
                // Situations without a cluster are not counted.
                if (clusterKey.isUndefined) {
                    return@forEach
                }

                // A defined cluster key outside situationClusters throws
                // ArrayIndexOutOfBoundsException.
                val hdCluster = situationClusters[clusterKey.value]
                val hdScenarioKey = hdCluster.scenarioForeignKey

                // For example, situations in clusters [0, 0, 1], with cluster 0 in scenario 5 and
                // cluster 1 in scenario 7, give counts {5: 2, 7: 1}.
                val occurrence = occurrenceMap[hdScenarioKey] ?: 0
                occurrenceMap[hdScenarioKey] = occurrence + 1
            }

            // This scenario is used an autopro scenario if more
            // than 1 situation belongs to it
            val autoProScenarios = mutableListOf<ForeignKey>()

            // With those counts only scenario 5 is returned. Order follows mutableMapOf insertion
            // order, which is the order scenarios are first met.
            occurrenceMap.forEach { (key, count) ->
                if (count > 1) {
                    autoProScenarios.add(key)
                }
            }
            return autoProScenarios
        }
    }
}
