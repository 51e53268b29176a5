/*
 * Builds wind noise canceller strength table device objects from remote configurations. Each
 * configuration's program type and instance number are resolved to a scenario context key through
 * FittingInfoConverter, and its strength is stored per key as a Q0_7 value. Configurations whose
 * program cannot be resolved are logged as warnings and dropped. The collected map is then split
 * by FittingInfoConverter.toMapGroup, and each group becomes one table object. A conflicting
 * strength for a key that was already collected fails the whole conversion.
 */
package com.galvemex.logandevicesupport.services.asyncremotesupport.dto.converter

import com.galvemex.communicationtypes.generated.AbsoluteStrength
import com.galvemex.communicationtypes.generated.WindNoiseCancellerStrengthTableDeviceObject
import com.galvemex.communicationtypes.semantictypes.ForeignKey
import com.galvemex.communicationtypes.semantictypes.Q0_7
import com.galvemex.logandevicesupport.FittingInfoErrorReason
import com.galvemex.logandevicesupport.LDSError
import com.galvemex.logandevicesupport.TAG
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import com.galvemex.logandevicesupport.services.asyncremotesupport.dto.WindNoiseCancellerConfiguration
import com.galvemex.logandevicesupport.utilities.toPublic

internal class WindNoiseCancellerConfigurationConverter {

    companion object {

        fun convert(
            windNoiseCancellerConfigurations: List<WindNoiseCancellerConfiguration>,
            programs: List<ProgramInstance>,
            privacyLogger: PrivacyLogger
        ): Result<List<WindNoiseCancellerStrengthTableDeviceObject>> {
            // Keyed by scenario context, so configurations that resolve to the same context
            // collapse into one entry. Whether this map is empty also decides whether any table is
            // returned.
            val dict = mutableMapOf<ForeignKey, AbsoluteStrength>()


            windNoiseCancellerConfigurations.forEach {
                val programType = ProgramType.fromInt(it.programInstanceKey.programType)
                val instanceNumber = it.programInstanceKey.instanceNumber
                val scenarioContextKey =
                    FittingInfoConverter.toScenarioContextKey(programs, programType, instanceNumber)
                // A null key means the program instance could not be resolved from programs. The
                // configuration is then logged and skipped rather than treated as an error.
                if (scenarioContextKey != null) {

                    val existingValue = dict[scenarioContextKey]
                    val newValue = Q0_7(it.strength)

                    // Conflicting strengths for the same scenario context are invalid
                    if (existingValue != null && existingValue.strength != newValue) {
                        // forEach is inline, so this return leaves convert itself, and entries
                        // gathered so far are discarded. A repeat with an equal strength is
                        // accepted and simply written again.
                        return Result.failure(FittingInfoException(LDSError.FittingInfoError(FittingInfoErrorReason.InvalidData)))
                    }
                    dict[scenarioContextKey] = AbsoluteStrength(newValue)

                } else {
                    privacyLogger.logMessage(
                        MessageSeverity.WARNING,
                        TAG,
                        "WindNoiseCancellerConfiguration convert: inaccessible program ${programType}.${instanceNumber}".toPublic()
                    )
                }
            }

            if (dict.isNotEmpty()) {
                // Each group becomes one table object, with the group's values as the array and
                // the group key's value as the second argument.
                val groups = FittingInfoConverter.toMapGroup(dict)

                val returnData = mutableListOf<WindNoiseCancellerStrengthTableDeviceObject>()

                groups.forEach {

                    val ret = WindNoiseCancellerStrengthTableDeviceObject(
                        it.value.toTypedArray(),
                        it.key.value
                    )

                    returnData.add(ret)
                }

                return Result.success(returnData)
            }
            // When every configuration was skipped, or the input list is empty, the result is
            // still a success with no objects.
            return Result.success(emptyList())
        }
    }
}
