/*
 * Pairs a battery condition with its state as the outcome of one requirement check.
 */
package com.galvemex.firmwareupdate.requirements

import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import com.galvemex.firmwareupdate.requirements.model.ConditionState

data class RequirementResult(
    val batteryCondition: BatteryCondition,
    val conditionState: ConditionState
)
