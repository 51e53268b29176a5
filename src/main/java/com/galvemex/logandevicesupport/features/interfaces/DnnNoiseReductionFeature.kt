package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.utilities.Observable

/**
 * This feature enables you to read and set the DNN-based noise reduction value for a program.
 */
interface DnnNoiseReductionFeature: SideIndependentFeature
{
    /**
     * Get on update for this feature's DNN-based noise reduction value.
     * Parameters:
     * - value: the new DNN-based noise reduction value applied to the device.
     */
    val value: Observable<Double?>

    /**
     * The minimum value that can be set for the DNN-based noise reduction feature.
     */
    val minimum: Double

    /**
     * The maximum value that can be set for the DNN-based noise reduction feature.
     */
    val maximum: Double

    /**
     * Direct preview of a value that is to be applied as DNN-based noise reduction.
     * The method returns the currently set DNN-based noise reduction.
     *
     * Parameters:
     * - value: the value to preview.
     */
    fun preview(
        value: Double,
        completion: (LDSResult<Double>)->Unit)

    /**
     * Sets the DNN-based noise reduction value for the active program
     *
     * Parameters:
     * - activeProgram: the program to apply the DNN-based noise reduction value to.
     * - value: the new DNN-based noise reduction value.
     * - completion: a `LDSResult<Double>`.
     */
    fun set(
        activeProgram: Program?,
        value: Double,
        completion: (LDSResult<Double>)->Unit)
}
