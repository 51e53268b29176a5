/*
 * Puts three requirement checks behind one class: trial device, phone battery and Hi battery. Each
 * check goes to a validator that is built once, in the constructor. Battery results are reshaped
 * so each condition key maps to a single-entry map instead of a RequirementResult.
 */
package com.galvemex.firmwareupdate.requirements

import com.galvemex.firmwareupdate.Condition
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.requirements.battery.HiBatteryRequirementValidator
import com.galvemex.firmwareupdate.requirements.battery.PhoneBatteryRequirementValidator
import com.galvemex.firmwareupdate.requirements.device.TrialDeviceRequirementValidator
import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import com.galvemex.firmwareupdate.requirements.model.ConditionState

internal class RequirementsValidator(
    minHiBatteryPercentage: Float,
    minMobileBatteryPercentage: Float,
    currentMobileBatteryPercentage: () -> Float
) {

    private val hiBatteryValidator = HiBatteryRequirementValidator(minHiBatteryPercentage)
    /**
     * The current phone level is passed on as a function and not read here, so no reading is fixed
     * when the object is built.
     */
    private val phoneBatteryValidator =
        PhoneBatteryRequirementValidator(currentMobileBatteryPercentage, minMobileBatteryPercentage)
    private val trialDeviceValidator = TrialDeviceRequirementValidator()

    /**
     * Unlike the battery checks, this returns the trial validator's result as it is, with no
     * reshaping.
     */
    suspend fun checkTrialRequirements(devicesToCheck: Collection<FirmwareUpdateDevice>): Result<Map<String, Boolean>> = trialDeviceValidator.checkRequirement(devicesToCheck)

    fun checkPhoneRequirements(): Map<Condition, Result<Map<BatteryCondition, ConditionState>>> = mapRequirementResult(phoneBatteryValidator.checkRequirement())


    suspend fun checkHiRequirements(devicesToCheck: List<FirmwareUpdateDevice>): Map<Condition, Result<Map<BatteryCondition, ConditionState>>> {
        val result = hiBatteryValidator.checkRequirement(devicesToCheck)
        return mapRequirementResult(result)
    }

    /**
     * Keys and failures pass through unchanged, because Result.map only transforms successes. For
     * example, success RequirementResult(b, s) becomes success mapOf(b to s).
     */
    private fun mapRequirementResult(input: Map<Condition, Result<RequirementResult>>): Map<Condition, Result<Map<BatteryCondition, ConditionState>>> =
        input.mapValues { (_, value) -> value.map{ mapOf(it.batteryCondition to it.conditionState) } }

}
