/*
 * Turns per-program clarity strength settings into clarity control strength table objects for the
 * device. Each entry's program type and instance number are resolved against the given programs to
 * a foreign key. Entries that resolve are collected into a map from key to absolute strength, and
 * entries that don't are logged as warnings and dropped. The filled map is passed to
 * FittingInfoConverter.toMapGroup, and each group it returns becomes one table object built from
 * the group's strengths and its key's value.
 */
package com.galvemex.logandevicesupport.services.asyncremotesupport.dto.converter

import com.galvemex.communicationtypes.generated.AbsoluteStrength
import com.galvemex.communicationtypes.generated.ClarityControlStrengthTableDeviceObject
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.Q0_7
import com.galvemex.logandevicesupport.FittingInfoErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.getTAG
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.ClarityConfiguration
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.converter.FittingInfoConverter.Companion.toMapGroup
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.converter.FittingInfoConverter.Companion.toScenarioContextKey
import com.galvemex.logandevicesupport.utilities.toPublic

internal class ClarityConfigurationTableConverter {
    companion object {
        internal fun convert(
            clarityConfigurationTable: List<ClarityConfiguration>,
            programs: List<ProgramInstance>,
            privacyLogger: PrivacyLogger
        ): Result<List<ClarityControlStrengthTableDeviceObject>> {
            // Holds at most one strength per resolved program key, and serves both as the
            // duplicate check and as the input for grouping.
            val absoluteStrengthByProgram = mutableMapOf<ForeignKey, AbsoluteStrength>()
            // forEach is inline, so the return inside this lambda exits convert itself and leaves
            // any remaining entries unvisited.
            clarityConfigurationTable.forEach { clarityConfiguration ->
                val type = ProgramType.fromInt(clarityConfiguration.programInstanceKey.programType)
                val instance = clarityConfiguration.programInstanceKey.instanceNumber
                val scenarioContextKey = FittingInfoConverter.toScenarioContextKey(programs, type, instance)
                if (scenarioContextKey != null) {
                    val strength = absoluteStrengthByProgram[scenarioContextKey]
                    val value = Q0_7(clarityConfiguration.strength)
                    // A repeated entry for the same key is accepted only if its strength equals
                    // the stored one: strengths 10 then 10 keep a single entry, while 10 then 20
                    // fails on the second.
                    if (strength != null && strength.strength != value) {
                        // Multiple entries found with different values for the same program.
                        return Result.failure(FittingInfoException(LDSError.FittingInfoError(reason = FittingInfoErrorReason.InvalidData)))
                    }
                    absoluteStrengthByProgram[scenarioContextKey] = AbsoluteStrength(value)
                } else {
                    // An unresolved program is not an error; the entry is skipped and conversion
                    // carries on with the next one.
                    privacyLogger.logMessage(
                        MessageSeverity.WARNING,
                        this@Companion.getTAG(),
                        "ClarityConfiguration convert: inaccessible program $type.$instance".toPublic()
                    )
                }
            }
            // Covers both an empty input list and a list in which no entry resolved, so toMapGroup
            // is never called with an empty map.
            if (absoluteStrengthByProgram.isEmpty()) {
                return Result.success(emptyList())
            }
            val groupedMap = FittingInfoConverter.toMapGroup(absoluteStrengthByProgram)
            val clarityControlStrengthTable = mutableListOf<ClarityControlStrengthTableDeviceObject>()
            // One table object is added per group from toMapGroup, in that map's iteration order.
            for ((scContext, strengths) in groupedMap) {
                clarityControlStrengthTable.add(ClarityControlStrengthTableDeviceObject(strengths.toTypedArray(), scContext.value))
            }
            return Result.success(clarityControlStrengthTable)
        }
    }
}
