package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.utilities.Observable

/**
 * This feature enables you to read and set the comfort control value for a program.
 */
interface ComfortControlFeature: SideIndependentFeature
{
    /**
     * Get on update for this feature's comfort control value.
     * Parameters:
     * - value: the new comfort control value applied to the device.
     */
    val value: Observable<Double?>

    /**
     * The minimum value that can be set for the comfort control feature.
     */
    val minimum: Double

    /**
     * The maximum value that can be set for the comfort control feature.
     */
    val maximum: Double

    /**
     * Direct preview of a value that is to be applied as comfort-control.
     * The method returns the currently set comfort control.
     *
     * Parameters:
     * - value: the value to preview.
    */
    fun preview(
        value: Double,
        completion: (LDSResult<Double>)->Unit)

    /**
     * Sets the comfort control value for the active program
     *
     * Parameters:
     * - activeProgram: the program to apply the comfort control value to.
     * - value: the new comfort control value.
     * - completion: a `LDSResult<Double>`.
     */
    fun set(
        activeProgram: Program?,
        value: Double,
        completion: (LDSResult<Double>)->Unit)
}
