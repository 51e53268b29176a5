/*
 * Converts directionality configuration entries into directionality control strength table
 * objects. For each entry, the program type is parsed from its integer form and, together with the
 * instance number, looked up in the given programs to obtain a foreign key. Entries whose program
 * cannot be found are logged and skipped. Conflicting strengths for one key abort the whole
 * conversion with an InvalidData fitting-info failure. Otherwise the collected key-to-strength map
 * goes through toMapGroup, and every group becomes one table object.
 */
package com.galvemex.logandevicesupport.services.asyncremotesupport.dto.converter

import com.galvemex.communicationtypes.generated.AbsoluteStrength
import com.galvemex.communicationtypes.generated.DirectionalityControlStrengthTableDeviceObject
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.Q0_7
import com.galvemex.logandevicesupport.FittingInfoErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.getTAG
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.DirectionalityConfiguration
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.converter.FittingInfoConverter.Companion.toMapGroup
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.converter.FittingInfoConverter.Companion.toScenarioContextKey
import com.galvemex.logandevicesupport.utilities.toPublic

internal class DirectionalityConfigurationTableConverter {
    companion object {
        internal fun convert(
            directionalityConfigurations: List<DirectionalityConfiguration>,
            programs: List<ProgramInstance>,
            privacyLogger: PrivacyLogger,
        ): Result<List<DirectionalityControlStrengthTableDeviceObject>> {
            // The single place where per-program strengths are stored, so the same program can
            // hold only one value at a time.
            val absoluteStrengthByProgram = mutableMapOf<ForeignKey, AbsoluteStrength>()
            // Because forEach is inline, the failure return inside it is a non-local return from
            // convert, stopping iteration immediately.
            directionalityConfigurations.forEach { directionalityConfiguration ->
                val type = ProgramType.fromInt(directionalityConfiguration.programInstanceKey.programType)
                val instance = directionalityConfiguration.programInstanceKey.instanceNumber
                val scenarioContextKey = FittingInfoConverter.toScenarioContextKey(programs, type, instance)
                if (scenarioContextKey != null) {
                    val strength = absoluteStrengthByProgram[scenarioContextKey]
                    val value = Q0_7(directionalityConfiguration.strength)
                    // The newly read strength is compared with any value already stored under this
                    // key. With 3 stored, a second entry of 3 passes, while a second entry of 4
                    // triggers the failure.
                    if (strength != null && strength.strength != value) {
                        // Multiple entries found with different values for the same program.
                        return Result.failure(FittingInfoException(LDSError.FittingInfoError(reason = FittingInfoErrorReason.InvalidData)))
                    }
                    absoluteStrengthByProgram[scenarioContextKey] = AbsoluteStrength(value)
                } else {
                    // A missing program yields a warning rather than a failure, so the result may
                    // contain fewer programs than the input.
                    privacyLogger.logMessage(
                        MessageSeverity.WARNING,
                        this@Companion.getTAG(),
                        "DirectionalityConfiguration convert: inaccessible program $type.$instance".toPublic()
                    )
                }
            }
            // The early return avoids grouping an empty map, whether the input was empty or every
            // program lookup failed.
            if (absoluteStrengthByProgram.isEmpty()) {
                return Result.success(emptyList())
            }
            val groupedMap = FittingInfoConverter.toMapGroup(absoluteStrengthByProgram)
            val directionalityControlStrengthTable = mutableListOf<DirectionalityControlStrengthTableDeviceObject>()
            // Iterates the groups from toMapGroup and creates one table object from each group's
            // strengths and the value of its key.
            for ((scContext, strengths) in groupedMap) {
                directionalityControlStrengthTable.add(DirectionalityControlStrengthTableDeviceObject(strengths.toTypedArray(), scContext.value))
            }
            return Result.success(directionalityControlStrengthTable)
        }
    }
}
