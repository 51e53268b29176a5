/*
 * Checks whether each firmware-update device's HI battery meets the update requirement and returns
 * one Result per device, keyed by its serial-number condition. checkRequirement sends each device
 * through getHiBatteryRequirementResult. That method reads the state of charge through readSam, or
 * the V2 battery state when that read fails, and turns any failure into a ValidationError. A
 * state-of-charge reading passes when it reaches the configured minimum; a V2 reading passes only
 * when it is NORMAL. The serial number paired with each handled result is dropped, since the
 * Condition key already carries it.
 */
package com.galvemex.firmwareupdate.requirements.battery

import com.galvemex.communicationtypes.generated.BatteryStateOfChargeDeviceObject
import com.galvemex.communicationtypes.generated.BatteryStateV2
import com.galvemex.communicationtypes.generated.BatteryStateV2DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.semantictypes.Percent
import com.galvemex.firmwareupdate.Condition
import com.galvemex.firmwareupdate.errors.ValidationError
import com.galvemex.firmwareupdate.extensions.toFirmwareUpdateError
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.requirements.RequirementResult
import com.galvemex.firmwareupdate.requirements.model.BatteryCondition
import com.galvemex.firmwareupdate.requirements.model.ConditionState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * minHiBatteryPercentage applies only to state-of-charge readings; V2 readings ignore it.
 */
internal class HiBatteryRequirementValidator(
    private val minHiBatteryPercentage: Float,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend fun checkRequirement(devices: List<FirmwareUpdateDevice>): Map<Condition, Result<RequirementResult>> {
        // toMap keys entries by Condition.Device(serialNumber), so two devices sharing a serial
        // number leave only the later entry.
        return devices.map {
            withContext(dispatcher) {
                async {
                    getHiBatteryRequirementResult(it)
                }
            }
        }.awaitAll().toMap()
    }

    suspend fun getHiBatteryRequirementResult(device: FirmwareUpdateDevice): Pair<Condition, Result<RequirementResult>> {
        // Every failure but cancellation, including a failed read or an unexpected object type,
        // becomes a failed Result, so each device still yields an entry.
        return Condition.Device(device.descriptor.serialNumber) to try {
            Result.success(
                readAndHandleSamObject(device)
                    .getOrThrow().second
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than wrapped, so cancelling the caller still stops
            // the check.
            throw e
        } catch (it: Throwable) {
            Result.failure<RequirementResult>(
                ValidationError(
                    "Could not read HI battery requirements",
                    it,
                )
                    .toFirmwareUpdateError(device = device)
            )
        }
    }

    // Falls back to the V2 battery state when the state of charge can't be read.
    private suspend fun readAndHandleSamObject(device: FirmwareUpdateDevice): Result<Pair<String, RequirementResult>> {
        val responseObject = device.readSam(DeviceObjectId.BATTERY_STATE_OF_CHARGE)
        // A success carrying another object type fails the cast with ClassCastException, which the
        // catch in getHiBatteryRequirementResult reports as a ValidationError.
        return if (responseObject.isSuccess) {
            (responseObject.getOrThrow() as BatteryStateOfChargeDeviceObject)
                .let { Result.success(device.handleSamResponse(it)) }
        } else {
            device.readSam(DeviceObjectId.BATTERY_STATE_V2).let {
                if (it.isSuccess) {
                    (it.getOrThrow() as BatteryStateV2DeviceObject)
                        .let { Result.success(device.handleSamResponseV2(it)) }
                } else {
                    // Only the V2 read's exception is kept, and the first read's failure is
                    // discarded; isSuccess being false guarantees exceptionOrNull is non-null.
                    Result.failure(it.exceptionOrNull()!!)
                }
            }
        }
    }

    private fun FirmwareUpdateDevice.handleSamResponseV2(batteryStateV2DeviceObject: BatteryStateV2DeviceObject): Pair<String, RequirementResult> {
        val responseV2 = batteryStateV2DeviceObject.content.batteryStateV2
        val batteryCondition =
            BatteryCondition.HiBatteryLevel(HiBatteryInfo.NonRechargeable(responseV2.toHiBatteryInfoState()))
        // INITIALIZING and WARNING both fail the requirement.
        val result = if (responseV2 == BatteryStateV2.NORMAL) {
            ConditionState.PASSED
        } else {
            ConditionState.FAILED
        }
        return descriptor.serialNumber to RequirementResult(batteryCondition, result)
    }

    private fun FirmwareUpdateDevice.handleSamResponse(
        batteryStateOfCharge: BatteryStateOfChargeDeviceObject,
    ): Pair<String, RequirementResult> {
        val percent = batteryStateOfCharge.content.bsocLevel
        return descriptor.serialNumber to RequirementResult(
            BatteryCondition.HiBatteryLevel(HiBatteryInfo.Rechargeable(percent.value)),
            percent.isAboveMinimum(minHiBatteryLevel = minHiBatteryPercentage)
        )
    }

    /**
     * The minimum is truncated to an Int before comparing, so with a minimum of 20.9 a reading of
     * 20 passes; the check is inclusive.
     */
    private fun Percent.isAboveMinimum(minHiBatteryLevel: Float): ConditionState =
        if (value >= minHiBatteryLevel.toInt()) ConditionState.PASSED else ConditionState.FAILED

    /**
     * The when has no else branch, so a new BatteryStateV2 constant stops this from compiling
     * until it is mapped.
     */
    private fun BatteryStateV2.toHiBatteryInfoState(): HiBatteryInfo.State = when (this) {
        BatteryStateV2.INITIALIZING -> HiBatteryInfo.State.INITIALIZING
        BatteryStateV2.NORMAL -> HiBatteryInfo.State.NORMAL
        BatteryStateV2.WARNING -> HiBatteryInfo.State.WARNING
    }
}
