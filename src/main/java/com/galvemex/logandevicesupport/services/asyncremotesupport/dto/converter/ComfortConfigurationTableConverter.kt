/*
 * Builds comfort control strength table objects from comfort configuration entries keyed by
 * program type and instance number. Each key is resolved through
 * FittingInfoConverter.toScenarioContextKey against the supplied programs. Resolved strengths
 * accumulate in one map so that conflicting duplicates can be detected, and unresolved entries
 * only produce a warning log. The map is then grouped by toMapGroup, and each group yields one
 * device object holding its strengths as an array.
 */
package com.galvemex.logandevicesupport.services.asyncremotesupport.dto.converter

import com.galvemex.communicationtypes.generated.AbsoluteStrength
import com.galvemex.communicationtypes.generated.ComfortControlStrengthTableDeviceObject
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.Q0_7
import com.galvemex.logandevicesupport.FittingInfoErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.getTAG
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.ComfortConfiguration
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.converter.FittingInfoConverter.Companion.toMapGroup
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.converter.FittingInfoConverter.Companion.toScenarioContextKey
import com.galvemex.logandevicesupport.utilities.toPublic

internal class ComfortConfigurationTableConverter {
    companion object {
        internal fun convert(
            comfortConfigurations: List<ComfortConfiguration>,
            programs: List<ProgramInstance>,
            privacyLogger: PrivacyLogger,
        ): Result<List<ComfortControlStrengthTableDeviceObject>> {
            // Maps each resolved program key to the single strength allowed for it; the grouping
            // step later reads this map.
            val absoluteStrengthByProgram = mutableMapOf<ForeignKey, AbsoluteStrength>()
            // Returning from within this inline forEach ends the whole convert call at the first
            // conflict, so no partial table is produced.
            comfortConfigurations.forEach { comfortConfiguration ->
                val type = ProgramType.fromInt(comfortConfiguration.programInstanceKey.programType)
                val instance = comfortConfiguration.programInstanceKey.instanceNumber
                val scenarioContextKey = FittingInfoConverter.toScenarioContextKey(programs, type, instance)
                if (scenarioContextKey != null) {
                    val strength = absoluteStrengthByProgram[scenarioContextKey]
                    val value = Q0_7(comfortConfiguration.strength)
                    // Duplicates with equal strength pass and simply overwrite the entry with the
                    // same value. For example, two entries for one program carrying 5 and 5 give
                    // one entry, while 5 and 7 give InvalidData.
                    if (strength != null && strength.strength != value) {
                        // Multiple entries found with different values for the same program.
                        return Result.failure(FittingInfoException(LDSError.FittingInfoError(reason = FittingInfoErrorReason.InvalidData)))
                    }
                    absoluteStrengthByProgram[scenarioContextKey] = AbsoluteStrength(value)
                } else {
                    // Programs missing from the programs list are tolerated; only a warning with
                    // type and instance number is written.
                    privacyLogger.logMessage(
                        MessageSeverity.WARNING,
                        this@Companion.getTAG(),
                        "ComfortConfiguration convert: inaccessible program $type.$instance".toPublic()
                    )
                }
            }
            // Returns an empty success when nothing resolved, including when comfortConfigurations
            // itself is empty.
            if (absoluteStrengthByProgram.isEmpty()) {
                return Result.success(emptyList())
            }
            val groupedMap = FittingInfoConverter.toMapGroup(absoluteStrengthByProgram)
            val comfortControlStrengthTable = mutableListOf<ComfortControlStrengthTableDeviceObject>()
            // Each group's key value and its strengths, turned into an array, form one output
            // element.
            for ((scContext, strengths) in groupedMap) {
                comfortControlStrengthTable.add(ComfortControlStrengthTableDeviceObject(strengths.toTypedArray(), scContext.value))
            }
            return Result.success(comfortControlStrengthTable)
        }
    }
}
