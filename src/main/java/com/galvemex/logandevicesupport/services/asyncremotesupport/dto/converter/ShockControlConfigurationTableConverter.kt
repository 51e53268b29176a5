/*
 * Converts shock control configurations into shock control strength table objects. Each
 * configuration is resolved to a scenario context key through
 * FittingInfoConverter.toScenarioContextKey; unresolved ones are logged and dropped. Strengths are
 * collected per key, then FittingInfoConverter.toMapGroup groups consecutive keys into runs. Each
 * run becomes one table object carrying its strengths and the run's first key value.
 */
package com.galvemex.logandevicesupport.services.asyncremotesupport.dto.converter

import com.galvemex.communicationtypes.generated.AbsoluteStrength
import com.galvemex.communicationtypes.generated.ShockControlStrengthTableDeviceObject
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.Q0_7
import com.galvemex.logandevicesupport.FittingInfoErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.getTAG
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.ShockControlConfiguration
import com.galvemex.logandevicesupport.utilities.toPublic

internal class ShockControlConfigurationTableConverter {
    companion object {
        /**
         * Fails with InvalidData when two configurations resolve to the same key with different
         * strengths. Identical duplicates are accepted and stored once. If nothing resolves, the
         * result is an empty list wrapped in success.
         */
        internal fun convert(
            shockControlConfigurations: List<ShockControlConfiguration>,
            programs: List<ProgramInstance>,
            privacyLogger: PrivacyLogger
        ): Result<List<ShockControlStrengthTableDeviceObject>> {
            val strengthMap = mutableMapOf<ForeignKey, AbsoluteStrength>()
            shockControlConfigurations.forEach { shockControlConfiguration ->
                val programType = ProgramType.fromInt(shockControlConfiguration.programInstanceKey.programType)
                val instanceNumber = shockControlConfiguration.programInstanceKey.instanceNumber
                val scenarioContextKey = FittingInfoConverter.toScenarioContextKey(
                    programs = programs,
                    programType = programType,
                    instanceNumber = instanceNumber
                )
                if (scenarioContextKey != null) {
                    val existingStrength = strengthMap[scenarioContextKey]
                    // The raw strength is wrapped as Q0_7 before the comparison, so duplicates are
                    // compared as Q0_7 values.
                    val newStrength = Q0_7(shockControlConfiguration.strength)
                    if (existingStrength != null && existingStrength.strength != newStrength) {
                        return Result.failure(
                            FittingInfoException(
                                LDSError.FittingInfoError(FittingInfoErrorReason.InvalidData)
                            )
                        )
                    }
                    strengthMap[scenarioContextKey] = AbsoluteStrength(newStrength)
                } else {
                    privacyLogger.logMessage(
                        MessageSeverity.WARNING,
                        getTAG(),
                        toPublic("ShockControlConfiguration convert: inaccessible program ${programType}.${instanceNumber}")
                    )
                }
            }

            // This is the same result toMapGroup would give for an empty map, returned directly.
            if (strengthMap.isEmpty()) return Result.success(emptyList())

            // For example, keys 5 and 6 with strengths s5 and s6, plus key 9 with s9, give two
            // objects: ([s5, s6], 5) and ([s9], 9), in ascending key order.
            val strengthTable = FittingInfoConverter
                .toMapGroup(strengthMap)
                .map { row: Map.Entry<ForeignKey, List<AbsoluteStrength>> ->
                    ShockControlStrengthTableDeviceObject(
                        row.value.toTypedArray(),
                        row.key.value
                    )
                }
            return Result.success(strengthTable)
        }
    }

}
