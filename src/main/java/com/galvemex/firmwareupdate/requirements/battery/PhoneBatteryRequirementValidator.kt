/*
 * Checks the phone's own battery against a minimum percentage and returns a single-entry map keyed
 * by Condition.Mobile.
 */
package com.galvemex.firmwareupdate.requirements.battery

import com.galvemex.firmwareupdate.Condition
import com.galvemex.firmwareupdate.errors.FirmwareUpdateError
import com.galvemex.firmwareupdate.requirements.RequirementResult
import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import com.galvemex.firmwareupdate.requirements.model.ConditionState

/**
 * currentMobileBatteryPercentage is a supplier, so the level is read afresh on every
 * checkRequirement call.
 */
internal class PhoneBatteryRequirementValidator(
    private val currentMobileBatteryPercentage: () -> Float,
    private val minMobileBatteryPercentage: Float,
) {

    /**
     * The comparison is inclusive: with a minimum of 20.0, a level of 20.0 passes and 19.9 fails.
     */
    fun checkRequirement(): Map<Condition, Result<RequirementResult>> = Condition.Mobile
        .let { device ->
            currentMobileBatteryPercentage()
                .let { it >= minMobileBatteryPercentage }
                .toConditionState()
                .let { state ->
                    if (state == ConditionState.PASSED) {
                        Result.success(RequirementResult(BatteryCondition.MobileBatteryLevel, state))
                    } else {
                        // A failed check becomes a DeviceConditionsUnsuitable error that carries
                        // the mobile condition and its FAILED state, so callers can report which
                        // condition was unmet without a RequirementResult.
                        Result.failure<RequirementResult>(
                            FirmwareUpdateError.DeviceConditionsUnsuitable(
                                mapOf(
                                    device to mapOf(
                                        BatteryCondition.MobileBatteryLevel to state,
                                    )
                                )
                            )
                        )
                    }
                }
                .let { device to it }
        }
        .let { mapOf<Condition, Result<RequirementResult>>(it) }

    private fun Boolean.toConditionState(): ConditionState =
        if (this) ConditionState.PASSED else ConditionState.FAILED
}
