package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature
import com.galvemex.logandevicesupport.features.model.DiscreteVolumeRange
import com.galvemex.logandevicesupport.utilities.Observable

/**
 * This feature enables you to set the volume for both or each side independently.
 */
interface VolumeFeature: SideIndependentFeature
{
    /**
     * Reads the current volume for the given device.
     *
     * Parameters:
     * - device: the device side to read the volume for.
    */
    fun read(
        device: LDSDevice,
        completion: (LDSResult<Unit>)->Unit)

    /**
     * Sync the volume of both sides to the lowest possible value.
     * Parameters:
     * - completion: a `LDSResult<Void>`.
    */
    fun syncToLowest(completion: (LDSResult<Unit>)->Unit)

    /**
     * Resets the volume step table.
     */
    fun resetStepTable(completion: (LDSResult<Unit>)->Unit)

    /**
     * Set the volume of the left or right device to the given value.
     *
     * Parameters:
     * - device: the device side to set the volume for.
     * - step: the volume step to apply.
     */
    fun set(
        device: LDSDevice,
        step : Double,
        completion: (LDSResult<Unit>)->Unit)

    /**
     * Sets the left and right devices to their specific steps.
     *
     * Parameters:
     * - leftStep:  the volume step for the left device.
     * - rightStep: the volume step for the right device.
     * - completion: a `LDSResult<Void>`.
     */
    fun set(
        leftStep: Double,
        rightStep: Double,
        completion: (LDSResult<Unit>)->Unit)

    /**
     * Get an on update for this feature's volume range of each device side.
     */
    val range: Observable<Map<LDSDevice, DiscreteVolumeRange?>>

    /**
     * Get an on update for this feature's bothRange.
    */
    val bothRange: Observable<DiscreteVolumeRange?>

    /**
     * Get an on update for this feature's volume value of each device side.
     */
    val value: Observable<Map<LDSDevice, Double?>>
}
