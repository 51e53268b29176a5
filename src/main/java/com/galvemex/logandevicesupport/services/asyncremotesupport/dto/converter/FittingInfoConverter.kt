/*
 * Turns a fitting-info record into the ordered list of device objects to send. It runs one table
 * converter for each table that is present, in a fixed order, and stops at the first failure. If
 * any object it produced has an id in objectsRequireProgramReload, it appends one
 * direct-activation action for the active program at the end. The companion also holds lookup
 * helpers that the table converters call, such as ShockControlConfigurationTableConverter. These
 * helpers map a program type and instance number to situation or scenario-context keys by
 * searching top-level programs and their environments. Other helpers check equalizer steps for
 * each key and group consecutive keys into runs.
 */
package com.galvemex.logandevicesupport.services.asyncremotesupport.dto.converter

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.DirectActivationActionV2
import com.galvemex.communicationtypes.generated.DirectActivationActionV2DeviceObject
import com.galvemex.communicationtypes.generated.XDomEqSteps
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.logandevicesupport.FittingInfoErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.getTAG
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.FittingInfo
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.XDomEqualizerStep
import com.galvemex.logandevicesupport.utilities.toPublic

internal class FittingInfoConverter {
    companion object {
        /**
         * Ids that trigger the trailing activation action; isProgramReloadNeeded tests each
         * produced object's id against this list.
         */
        private val objectsRequireProgramReload = listOf(
            DeviceObjectId.CLARITY_CONTROL_STRENGTH_TABLE,
            DeviceObjectId.COMFORT_CONTROL_STRENGTH_TABLE,
            DeviceObjectId.DIRECTIONALITY_CONTROL_STRENGTH_TABLE,
            DeviceObjectId.FEEDBACK_CANCELLER_STRENGTH_TABLE,
            DeviceObjectId.SHOCK_CONTROL_STRENGTH_TABLE,
            DeviceObjectId.WIND_NOISE_CANCELLER_STRENGTH_TABLE,
            DeviceObjectId.X_DOM_EQ_STEP_TABLE,
            DeviceObjectId.X_DOM_SITUATION_DELTA_TABLE
        )

        /**
         * Returns a failure as soon as one converter fails, and the objects already collected are
         * dropped. If every table is null, the result is an empty list wrapped in success.
         * activeProgram.identifier serves both as the scenario context key for the equalizer step
         * converter and as the target of the appended action.
         */
        internal fun createPayload(
            fittingInfo: FittingInfo,
            programs: List<ProgramInstance>,
            activeProgram: ProgramInstance,
            privacyLogger: PrivacyLogger
        ): Result<List<DeviceObject>> {
            val deviceObjects = mutableListOf<DeviceObject>()

            // Each block runs only when its table is non-null. Because let and fold are inline,
            // the return inside onFailure leaves createPayload itself. The order of the blocks
            // sets the order of objects in the result.
            fittingInfo.xDomSituationDeltaTable?.let { situationTable ->
                XDomSituationDeltaTableConverter.convert(
                    xDomSituationDeltaTable = situationTable,
                    programs = programs,
                    privacyLogger = privacyLogger
                ).fold(
                    onSuccess = { deviceObjects.addAll(it) },
                    onFailure = { return Result.failure(it) }
                )
            }

            fittingInfo.xDomEqualizerStepTable?.let { stepTable ->
                XDomainEqualizerStepTableConverter.convert(
                    xDomEqStepTable = stepTable,
                    programs = programs,
                    activeProgramScenarioContextKey = activeProgram.identifier,
                    privacyLogger = privacyLogger
                ).fold(
                    onSuccess = { deviceObjects.addAll(it) },
                    onFailure = { return Result.failure(it) }
                )
            }

            fittingInfo.clarityConfigurationTable?.let { clarityTable ->
                ClarityConfigurationTableConverter.convert(
                    clarityConfigurationTable = clarityTable,
                    programs = programs,
                    privacyLogger = privacyLogger
                ).fold(
                    onSuccess = { deviceObjects.addAll(it) },
                    onFailure = { return Result.failure(it) }
                )
            }

            fittingInfo.comfortConfigurationTable?.let { comfortTable ->
                ComfortConfigurationTableConverter.convert(
                    comfortConfigurations = comfortTable,
                    programs = programs,
                    privacyLogger = privacyLogger
                ).fold(
                    onSuccess = { deviceObjects.addAll(it) },
                    onFailure = { return Result.failure(it) }
                )
            }

            fittingInfo.directionalityConfigurationTable?.let { directionalityTable ->
                DirectionalityConfigurationTableConverter.convert(
                    directionalityConfigurations = directionalityTable,
                    programs = programs,
                    privacyLogger = privacyLogger
                ).fold(
                    onSuccess = { deviceObjects.addAll(it) },
                    onFailure = { return Result.failure(it) }
                )
            }

            fittingInfo.feedbackCancellerConfigurationTable?.let { feedbackTable ->
                FeedbackCancellerConfigurationTableConverter.convert(
                    feedbackCancellerConfigurations = feedbackTable,
                    programs = programs,
                    privacyLogger = privacyLogger
                ).fold(
                    onSuccess = { deviceObjects.addAll(it) },
                    onFailure = { return Result.failure(it) }
                )
            }

            fittingInfo.shockControlConfigurationTable?.let { shockTable ->
                ShockControlConfigurationTableConverter.convert(
                    shockControlConfigurations = shockTable,
                    programs = programs,
                    privacyLogger = privacyLogger
                ).fold(
                    onSuccess = { deviceObjects.addAll(it) },
                    onFailure = { return Result.failure(it) }
                )
            }

            fittingInfo.windNoiseCancellerConfigurationTable?.let { windTable ->
                WindNoiseCancellerConfigurationConverter.convert(
                    windNoiseCancellerConfigurations = windTable,
                    programs = programs,
                    privacyLogger = privacyLogger
                ).fold(
                    onSuccess = { deviceObjects.addAll(it) },
                    onFailure = { return Result.failure(it) }
                )
            }

            // This check runs after all converters, so one matching object anywhere is enough, and
            // at most one action is added however many objects match. For example, if only the
            // shock control table produced objects, the result ends with those objects followed by
            // the single action.
            if (isProgramReloadNeeded(deviceObjects)) {
                deviceObjects.add(
                    DirectActivationActionV2DeviceObject(
                        DirectActivationActionV2(
                            false,
                            activeProgram.identifier
                        )
                    )
                )
            }

            return Result.success(deviceObjects)
        }

        private fun isProgramReloadNeeded(packets: List<DeviceObject>): Boolean {
            return packets.any { objectsRequireProgramReload.contains(it.id) }
        }

        /**
         * The same test is applied to top-level programs and to their environments, which are also
         * ProgramInstance values; both type and instance number must match.
         */
        private fun isEquivalent(
            program: ProgramInstance,
            programType: ProgramType,
            instanceNumber: Short
        ) = program.programType == programType && program.instance == instanceNumber

        /**
         * For each program, a direct match contributes its own situation keys; otherwise the first
         * matching environment of that program contributes its keys. The result is a list, so keys
         * repeated across matches are kept twice. Null key lists count as empty, and no match
         * yields an empty list.
         */
        internal fun toSituationKeys(
            programs: List<ProgramInstance>,
            programType: ProgramType,
            instanceNumber: Short
        ): List<ForeignKey> {
            val keys = mutableListOf<ForeignKey>()
            programs.forEach { program ->
                if (isEquivalent(program, programType, instanceNumber)) {
                    keys.addAll(elements = program.situationKeys ?: emptyList())
                } else {
                    program.environments?.find { env ->
                        isEquivalent(
                            program = env,
                            programType = programType,
                            instanceNumber = instanceNumber
                        )
                    }?.let { env -> keys.addAll(elements = env.situationKeys ?: emptyList()) }
                }
            }
            return keys
        }

        /**
         * Searches in the same way as toSituationKeys, but collects into a set, so a key reached
         * through several matches appears once.
         */
        private fun toScenarioContextKeys(
            programs: List<ProgramInstance>,
            programType: ProgramType,
            instanceNumber: Short
        ): Set<ForeignKey> {
            val keys = mutableSetOf<ForeignKey>()
            programs.forEach { program ->
                if (isEquivalent(program, programType, instanceNumber)) {
                    keys.addAll(elements = program.scenarioContextKeys ?: emptyList())
                } else {
                    program.environments?.find { env ->
                        isEquivalent(
                            program = env,
                            programType = programType,
                            instanceNumber = instanceNumber
                        )
                    }?.let { env -> keys.addAll(elements = env.scenarioContextKeys ?: emptyList()) }
                }
            }
            return keys
        }

        // Takes the first three step values and pads them with zeros to ten entries
        private fun toXDomEqSteps(data: List<Byte>): XDomEqSteps = XDomEqSteps(
            arrayOf(
                data[0], data[1], data[2], 0, 0, 0, 0, 0, 0, 0
            )
        )

        /**
         * Builds one XDomEqSteps per scenario context key from the step table. Rows whose program
         * resolves to no keys are logged and skipped. As a side effect, if
         * activeProgramEqualizerSteps is empty, it is filled with the values of the first row that
         * maps to activeProgramScenarioContextKey. A caller must therefore pass an empty mutable
         * list to receive those values.
         */
        internal fun toEqStepsMap(
            xDomEqStepTable: List<XDomEqualizerStep>,
            programs: List<ProgramInstance>,
            activeProgramScenarioContextKey: ForeignKey,
            activeProgramEqualizerSteps: MutableList<Byte>,
            privacyLogger: PrivacyLogger
        ): Result<Map<ForeignKey, XDomEqSteps>> {
            val map = mutableMapOf<ForeignKey, XDomEqSteps>()
            xDomEqStepTable.forEach { step ->
                val programType = ProgramType.fromInt(step.programInstanceKey.programType)
                val instanceNumber = step.programInstanceKey.instanceNumber
                val scenarioContextKeys = toScenarioContextKeys(
                    programs = programs,
                    programType = programType,
                    instanceNumber = instanceNumber
                )
                // Only a warning is logged here, and the row adds nothing to the map.
                if (scenarioContextKeys.isEmpty()) {
                    privacyLogger.logMessage(
                        MessageSeverity.WARNING,
                        getTAG(),
                        toPublic(
                            "XDomEqualizerStepConverter toEqStepsMap: inaccessible program ${programType}.${instanceNumber}"
                        )
                    )
                } else {
                    scenarioContextKeys.forEach { scenarioContextKey: ForeignKey ->
                        if (activeProgramEqualizerSteps.isEmpty() && scenarioContextKey == activeProgramScenarioContextKey) {
                            activeProgramEqualizerSteps.addAll(step.values)
                        }
                        // A key reached by several rows must carry the same values. The first
                        // three stored entries are compared, as a list, with the row's values. For
                        // example, stored [1,2,3,0,0,0,0,0,0,0] against new [1,2,3] passes, while
                        // against [1,2,4] it fails with InvalidData.
                        if (map.containsKey(scenarioContextKey)) {
                            if (map[scenarioContextKey]?.steps
                                    ?.copyOfRange(0, 3)
                                    ?.toList() != step.values
                            ) {
                                // This return leaves toEqStepsMap through the inline forEach.
                                // Values already appended to activeProgramEqualizerSteps stay in
                                // the caller's list.
                                return Result.failure(
                                    FittingInfoException(
                                        error = LDSError.FittingInfoError(
                                            reason = FittingInfoErrorReason.InvalidData
                                        )
                                    )
                                )
                            }
                        } else {
                            map[scenarioContextKey] = toXDomEqSteps(step.values)
                        }
                    }
                }
            }
            return Result.success(map)
        }

        /**
         * Returns the scenarioKey of the last match across programs, because later matches
         * overwrite earlier ones. A top-level match assigns its scenarioKey even when it is null,
         * replacing a key found earlier. An environment match assigns only a non-null key. If
         * nothing matches, the result is null.
         */
        internal fun toScenarioContextKey(
            programs: List<ProgramInstance>,
            programType: ProgramType,
            instanceNumber: Short
        ): ForeignKey? {
            var scenarioContextKey: ForeignKey? = null
            programs.forEach { program ->
                if (isEquivalent(program, programType, instanceNumber)) {
                    scenarioContextKey = program.scenarioKey
                } else if (program.environments != null) {
                    val foundEnv = program.environments?.find { env ->
                        isEquivalent(
                            program = env,
                            programType = programType,
                            instanceNumber = instanceNumber
                        )
                    }
                    if (foundEnv?.scenarioKey != null) {
                        scenarioContextKey = foundEnv.scenarioKey
                    }
                }
            }
            return scenarioContextKey
        }

        // Groups values of consecutive keys under the first key of each run
        internal fun <T> toMapGroup(strengthMap: Map<ForeignKey, T>): Map<ForeignKey, List<T>> {
            // For an empty map, min and max both default to 0, so the loop only looks up key 0 and
            // returns an empty map.
            val minKey = strengthMap.keys.minOfOrNull { it.value } ?: 0
            val maxKey = strengthMap.keys.maxOfOrNull { it.value } ?: 0
            val mapGroup = mutableMapOf<ForeignKey, MutableList<T>>()
            var currentKey = ForeignKey(minKey)
            // Walks every integer from the smallest key to the largest, so the work grows with the
            // span of the keys, not with the map's size. A missing key starts a new run at the
            // next integer. For example, keys 1, 2 and 4 with values a, b and c give {1: [a, b],
            // 4: [c]}. Runs come out in ascending order, and values keep their key order.
            for (i in minKey..maxKey) {
                val value = strengthMap[ForeignKey(i)]
                if (value != null) {
                    if (!mapGroup.containsKey(currentKey)) {
                        mapGroup[currentKey] = mutableListOf()
                    }
                    mapGroup[currentKey]?.add(value)
                } else {
                    currentKey = ForeignKey(i + 1)
                }
            }
            return mapGroup
        }
    }
}
