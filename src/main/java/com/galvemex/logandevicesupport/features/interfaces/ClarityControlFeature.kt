package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.utilities.Observable

/**
 * This feature enables you to read and set the clarity control value for a program.
 */
interface ClarityControlFeature: SideIndependentFeature
{
    /**
     * Get on update for this feature's clarity control value.
     * Parameters:
     * - value: the new clarity control value applied to the device.
     */
    val value: Observable<Double?>

    /**
     * The minimum value that can be set for the clarity control feature.
     */
    val minimum: Double

    /**
     * The maximum value that can be set for the clarity control feature.
     */
    val maximum: Double

    /**
     * Direct preview of a value that is to be applied as clarity-control.
     * The method returns the currently set clarity control.
     *
     * Parameters:
     * - value: the value to preview.
    */
    fun preview(
        value: Double,
        completion: (LDSResult<Double>)->Unit)

    /**
     * Sets the clarity control value for the active program
     *
     * Parameters:
     * - activeProgram: the program to apply the clarity control value to.
     * - value: the new clarity control value.
     * - completion: a `LDSResult<Double>`.
     */
    fun set(
        activeProgram: Program?,
        value: Double,
        completion: (LDSResult<Double>)->Unit)
}
