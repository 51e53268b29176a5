/*
 * Produces feedback canceller strength table objects from feedback canceller configuration
 * entries. Each entry's program key is resolved to a foreign key using the supplied programs;
 * unresolved entries are reported through the privacy logger and ignored. Resolved entries fill
 * one key-to-strength map, and two entries that disagree on a program's strength end the
 * conversion with an InvalidData failure. The map is then grouped by toMapGroup, and each group is
 * emitted as one device object holding its strengths.
 */
package com.galvemex.logandevicesupport.services.asyncremotesupport.dto.converter

import com.galvemex.communicationtypes.generated.AbsoluteStrength
import com.galvemex.communicationtypes.generated.FeedbackCancellerStrengthTableDeviceObject
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.Q0_7
import com.galvemex.logandevicesupport.FittingInfoErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.getTAG
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.FeedbackCancellerConfiguration
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.converter.FittingInfoConverter.Companion.toMapGroup
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.converter.FittingInfoConverter.Companion.toScenarioContextKey
import com.galvemex.logandevicesupport.utilities.toPublic

internal class FeedbackCancellerConfigurationTableConverter {
    companion object {
        internal fun convert(
            feedbackCancellerConfigurations: List<FeedbackCancellerConfiguration>,
            programs: List<ProgramInstance>,
            privacyLogger: PrivacyLogger,
        ): Result<List<FeedbackCancellerStrengthTableDeviceObject>> {
            // Collects one absolute strength per resolved program key; it is shared by the
            // conflict check and the final grouping.
            val absoluteStrengthByProgram = mutableMapOf<ForeignKey, AbsoluteStrength>()
            // The failure return below leaves both this inline lambda and convert, so entries
            // after a conflict are never processed.
            feedbackCancellerConfigurations.forEach { feedbackCancellerConfiguration ->
                val type = ProgramType.fromInt(feedbackCancellerConfiguration.programInstanceKey.programType)
                val instance = feedbackCancellerConfiguration.programInstanceKey.instanceNumber
                val scenarioContextKey = FittingInfoConverter.toScenarioContextKey(programs, type, instance)
                if (scenarioContextKey != null) {
                    val strength = absoluteStrengthByProgram[scenarioContextKey]
                    val value = Q0_7(feedbackCancellerConfiguration.strength)
                    // Only a differing value counts as a conflict: entries carrying 8 and 8 for
                    // one program collapse into one entry, while 8 and 9 make the second entry
                    // fail the call.
                    if (strength != null && strength.strength != value) {
                        // Multiple entries found with different values for the same program.
                        return Result.failure(FittingInfoException(LDSError.FittingInfoError(reason = FittingInfoErrorReason.InvalidData)))
                    }
                    absoluteStrengthByProgram[scenarioContextKey] = AbsoluteStrength(value)
                } else {
                    // Unknown programs are only warned about, with their type and instance number,
                    // and processing continues with the next entry.
                    privacyLogger.logMessage(
                        MessageSeverity.WARNING,
                        this@Companion.getTAG(),
                        "FeedbackCancellerConfiguration convert: inaccessible program $type.$instance".toPublic()
                    )
                }
            }
            // An empty map means no entry resolved, or none were given; the result is then an
            // empty list rather than a failure.
            if (absoluteStrengthByProgram.isEmpty()) {
                return Result.success(emptyList())
            }
            val groupedMap = FittingInfoConverter.toMapGroup(absoluteStrengthByProgram)
            val feedbackCancellerStrengthTable = mutableListOf<FeedbackCancellerStrengthTableDeviceObject>()
            // Each grouped key yields one table object built from its strengths, converted to an
            // array, and the key's value.
            for ((scContext, strengths) in groupedMap) {
                feedbackCancellerStrengthTable.add(FeedbackCancellerStrengthTableDeviceObject(strengths.toTypedArray(), scContext.value))
            }
            return Result.success(feedbackCancellerStrengthTable)
        }
    }
}
