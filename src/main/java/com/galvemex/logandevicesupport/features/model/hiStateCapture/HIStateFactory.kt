/*
 * Builds one HiStateObject from a set of nullable device objects and a HiState in one createState
 * call. The program tables are first joined by one of two joiners, picked by whether a streaming
 * type table is present, and that result supplies the active, dynamic and static programs. The
 * active scenario context is followed to an automat, which sets whether the active program is
 * flagged as automatic. A ghost program type comes from the largest classifier proportion through
 * the ghost mapping, and the raw tables are bundled into a HiSession.
 */
package com.galvemex.logandevicesupport.features.model.hiStateCapture

import com.galvemex.communicationtypes.generated.A2dpServiceStateTableDeviceObject
import com.galvemex.communicationtypes.generated.ActiveScenarioContextDeviceObject
import com.galvemex.communicationtypes.generated.AutomatClassToSituationMappingDeviceObject
import com.galvemex.communicationtypes.generated.AutomatesDeviceObject
import com.galvemex.communicationtypes.generated.AvailableOptionalScenarioContextsDeviceObject
import com.galvemex.communicationtypes.generated.ClassifierClass
import com.galvemex.communicationtypes.generated.ConversationalClassifierAverageProportionStateDeviceObject
import com.galvemex.communicationtypes.generated.ConversationalClassifierRemappedAverageProportionStateDeviceObject
import com.galvemex.communicationtypes.generated.DataLoggingAcclimatizationDeviceObject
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
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.features.model.programService.ProgramFactory
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.features.model.programService.StreamingTypeTable
import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.utilities.toPublic

/**
 * Has no state of its own; the work is in the companion object, so callers use
 * HIStateFactory.createState without an instance.
 */
class HIStateFactory {
    companion object {

        /**
         * Apart from fittingId and hiState every argument is nullable, and the lookups in this
         * method fall back to empty lists, ForeignKey.undefined, ProgramType.Undefined or null
         * fields when a table or its content is absent.
         */
        fun createState(
            automatClassToSituationMapping: AutomatClassToSituationMappingDeviceObject?,
            conversationalClassifierAverageProportionState: ConversationalClassifierAverageProportionStateDeviceObject?,
            conversationalClassifierRemappedAverageProportionState: ConversationalClassifierRemappedAverageProportionStateDeviceObject?,
            ghostAutomatClassToProgramTypeMapping: GhostAutomatClassToProgramTypeMappingDeviceObject?,
            automats: AutomatesDeviceObject?,
            fittingId: FittingIdDeviceObject,
            activeContext: ActiveScenarioContextDeviceObject?,
            dynamicToggleSequenceDeviceObject: DynamicToggleSequenceDeviceObject?,
            programInstanceKeys: ProgramInstanceKeyTableDeviceObject?,
            scenarioContexts: HdScenarioContextTableDeviceObject?,
            situations: HdSituationTableDeviceObject?,
            situationClusters: HdSituationClusterTableDeviceObject?,
            staticToggleSequence: StaticToggleSequenceDeviceObject?,
            staticToggleSequenceV2: StaticToggleSequenceV2DeviceObject?,
            a2dpStates: A2dpServiceStateTableDeviceObject?,
            dm30States: Dm30ServiceStateTableDeviceObject?,
            dmDevices: DmDeviceTableDeviceObject?,
            dmStates: DmServiceStateTableDeviceObject?,
            availableOptionalScenarioContexts: AvailableOptionalScenarioContextsDeviceObject?,
            dataLoggingAcclimatizationDeviceObject: DataLoggingAcclimatizationDeviceObject?,
            usageLoggingAcclimatizationV2DeviceObject: UsageLoggingAcclimatizationV2DeviceObject?,
            streamingTypeTableDeviceObject: StreamingTypeTableDeviceObject?,
            hiState: HiState
        ): HiStateObject {

            // With no streaming type table, ProgramFactory joins the tables together with the
            // A2DP, DM and Dm30 state tables; with one, StreamingTypeTable joins a shorter set
            // that leaves out the A2DP and DM tables.
            val array = if (streamingTypeTableDeviceObject == null) {
                ProgramFactory.joinTables(
                    programInstanceKeys,
                    scenarioContexts,
                    situations,
                    situationClusters,
                    activeContext,
                    staticToggleSequenceV2,
                    dynamicToggleSequenceDeviceObject,
                    automats,
                    a2dpStates,
                    dmDevices,
                    dmStates,
                    null,
                    availableOptionalScenarioContexts,
                    staticToggleSequence,
                    dm30States,
                    null
                )
            } else {
                StreamingTypeTable.joinTables(
                    programInstanceKeys,
                    scenarioContexts,
                    situations,
                    situationClusters,
                    activeContext,
                    staticToggleSequenceV2,
                    dynamicToggleSequenceDeviceObject,
                    automats,
                    null,
                    availableOptionalScenarioContexts,
                    staticToggleSequence,
                    streamingTypeTableDeviceObject
                )
            }

            // An absent active context, or one without content, gives ForeignKey.undefined, and
            // the next lookup yields ForeignKey.undefined too whenever the key's value is not a
            // valid row index.
            val scenarioContext = activeContext?.content?.scenarioContextForeignKey
                ?: ForeignKey.undefined

            // The context key is the row index into the scenario context table.
            val scenario = scenarioContexts?.content?.getOrNull(scenarioContext.value)?.scenarioForeignKey ?: ForeignKey.undefined

            // This is the first automat bound to the active scenario. When no automat matches, or
            // there is no automat table, the active program is reported as not automatic.
            val automat = automats?.content?.find { it.scenarioForeignKey == scenario }

            val activeProgram: ActiveProgram
            if (automat == null) {
                // The joined active program is passed on as it is, together with the joined
                // dynamic toggle programs.
                activeProgram = ActiveProgram(
                    array.activeProgram,
                    isAutomat = false,
                    dynamicToggleSequence = array.dynamicPrograms
                )
            } else {
                val automatIndex = automats!!.content!!.indexOf(automat)

                val proportionsRemapped = conversationalClassifierRemappedAverageProportionState?.content?.proportions?.map { it.value.toUInt() } ?: emptyList()
                val classifierClassesRemapped = conversationalClassifierRemappedAverageProportionState?.content?.activeClasses?.toList() ?: emptyList()

                val maxClassifierClassesRemapped = if (proportionsRemapped.isEmpty()) null else getClassierClassWithMaxProportion(
                    proportions = proportionsRemapped,
                    classifierClasses = classifierClassesRemapped
                )

                val classifierClasses = automatClassToSituationMapping?.content?.get(automatIndex)?.classes?.toList() ?: emptyList()
                val indexManualMapped = if (maxClassifierClassesRemapped == null) -1 else getIndexOfClassifierClass(
                    classifierClassToMatch = maxClassifierClassesRemapped,
                    classifierClasses = classifierClasses
                )

                val someId = (automatClassToSituationMapping?.content?.get(automatIndex)?.situationForeignKeys?.toList()
                    ?: emptyList()).getOrNull(indexManualMapped) ?: ForeignKey.undefined.value.toShort()

                var manualProgramType: ProgramType = ProgramType.Undefined

                if ( someId != ForeignKey.undefined.value.toShort()) {
                    manualProgramType = programInstanceKeys?.content?.toList()?.get(someId.toInt())?.programType?.let {
                        ProgramType.fromInt(it.value)
                    } ?: ProgramType.Undefined
                }

                // In the automat case, the active program is rebuilt through the ProgramInstance
                // constructor that takes a ProgramInstance, and isAutomat is set. A null joined
                // active program stays null.
                activeProgram = ActiveProgram(
                    array.activeProgram?.let { ProgramInstance(it) },
                    isAutomat = true,
                    dynamicToggleSequence = array.dynamicPrograms
                )
            }

            // When the joined active program has a mediaSenseOsType, the ghost type is fixed to
            // ProgramType.fromInt(0) and the classifier state is not read.
            val ghostProgram = if (array.activeProgram?.mediaSenseOsType != null) {
                GhostProgram(
                    programType = ProgramType.fromInt(0)!!
                )
            } else {
                // Values are widened to UInt for the max search. Proportions and activeClasses are
                // matched by position, so the largest proportion's index picks the class.
                val proportions = conversationalClassifierAverageProportionState?.content?.proportions?.map { it.value.toUInt() } ?: emptyList()
                val classifierClasses = conversationalClassifierAverageProportionState?.content?.activeClasses?.toList() ?: emptyList()

                // An empty proportions list leaves no class to choose, so the index becomes -1 and
                // the ghost type ends up Undefined.
                val maxClassifierClasses = if (proportions.isEmpty()) null else getClassierClassWithMaxProportion(
                    proportions = proportions,
                    classifierClasses = classifierClasses
                )

                // The ghost mapping's classes and programTypes are matched by position. For
                // example, if the top class sits at index 2 of classes, then programTypes[2] is
                // converted with ProgramType.fromInt.
                val ghostMappedClasses = ghostAutomatClassToProgramTypeMapping?.content?.classes?.toList() ?: emptyList()
                val indexGhostMapped = if (maxClassifierClasses == null) -1 else getIndexOfClassifierClass(
                    classifierClassToMatch = maxClassifierClasses,
                    classifierClasses = ghostMappedClasses
                )

                // Because getOrNull is used, an index of -1 or one past the end yields null
                // instead of throwing.
                val ghostProgramId = ghostAutomatClassToProgramTypeMapping?.content?.programTypes?.getOrNull(indexGhostMapped)?.toInt()

                // A missing id and an id that fromInt does not recognise both map to
                // ProgramType.Undefined.
                val ghostProgramType:ProgramType = ghostProgramId?.let {
                    ProgramType.fromInt(it) ?: ProgramType.Undefined
                } ?: ProgramType.Undefined

                GhostProgram(programType = ghostProgramType)
            }

            // The static programs from the joined tables make up the mobile session.
            val mobileSession = MobileSession(array.staticPrograms)

            // The tables are handed over as received; only the fitting id is unwrapped to its
            // content.
            val bassoonProgramTable = HiSession(
                fittingId.content,
                scenarioContexts,
                situationClusters,
                situations,
                programInstanceKeys,
                staticToggleSequence,
                staticToggleSequenceV2,
                automats,
                automatClassToSituationMapping,
                ghostAutomatClassToProgramTypeMapping
            )

            // The acclimatization hours and the input gain offset scaling, which is converted to
            // Double, are null when their device object or content is absent.
            return HiStateObject(
                activeProgram,
                ghostProgram,
                mobileSession,
                bassoonProgramTable,
                hiState,
                dataLoggingAcclimatizationDeviceObject?.content?.automaticAcclimatizationHoursOfOperation,
                usageLoggingAcclimatizationV2DeviceObject?.content?.inputGainOffsetScaling?.value?.toDouble()
            )
        }

        /**
         * Returns the class at the position of the largest proportion. On a tie it takes the first
         * such position, because indexOf returns the earliest match. For example, proportions [3,
         * 7, 7] give index 1, so classifierClasses[1] is returned. Callers pass only non-empty
         * proportions, and classifierClasses must have an entry at that index because it is read
         * with a plain index.
         */
        private fun getClassierClassWithMaxProportion(
            proportions: List<UInt>,
            classifierClasses: List<ClassifierClass>
        ): ClassifierClass {
            val maxProportion = proportions.maxOrNull()
            val maxProportionIndex = proportions.indexOf(maxProportion)

            return classifierClasses[maxProportionIndex]
        }

        /**
         * Returns the first position of the class in the list, or -1 when it is absent. A result
         * of -1 is logged at debug level and returned, so a caller's getOrNull lookup then gives
         * null.
         */
        private fun getIndexOfClassifierClass(
            classifierClassToMatch: ClassifierClass,
            classifierClasses: List<ClassifierClass>
        ): Int {

            val index = classifierClasses.indexOf(classifierClassToMatch)

            if (index == -1) {
                // The message is marked public with toPublic before it reaches the privacy logger.
                getDeviceIoInstance().privacyLogger.debug("HIStateFactory", "ClassifierClass is not found".toPublic())
            }

            return index
        }
    }
}
