package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature
import com.galvemex.logandevicesupport.features.model.DiscreteRange
import com.galvemex.logandevicesupport.features.model.programService.PresetType
import com.galvemex.logandevicesupport.utilities.Observable

/**
 * This feature enables you to read and set the equalizer bands for the different
 * presets of the active program. Can be used as preview step.
 */
interface EqualizerFeature: SideIndependentFeature
{
    /**
     * Ranges for the equalizer bands for the present preset in the active program
     */
    var ranges: Observable<List<DiscreteRange<Int>>>

    /**
     * Step indices of the equalizer bands for the present preset in the active program.
     */
    var bandSteps: Observable<List<Int>>

    /**
     * List of the presets which support changing the equalizer
     */
    var availablePresets: Observable<List<PresetType>>

    /**
     * Returns a `LDSResult<Void>`.
     *
     * Parameters:
     * - bandSteps: the list of step indices to apply, representing the values for the different bands.
     */

    fun preview(
        bandSteps: List<Int>,
        completion: (LDSResult<Unit>)->Unit)

    /**
     * Set the applied frequency bands for the equalizer
     *
     * Parameters:
     * - bandSteps: the list of band indices to apply, representing the values for the different bands.
     */
    fun set(
        bandSteps: List<Int>,
        completion: (LDSResult<Unit>)->Unit)

    /**
     * Set the equalizer to the given preset values
     *
     * Parameters:
     * - preset: the preset values to use.
     * - completion: a `LDSResult<Void>`.
     */
    fun set(
        preset: PresetType,
        completion: (LDSResult<Unit>)->Unit)

    /**
     * Reset the equalizer to the manufacturer's settings
     *
     * Parameters:
     * - completion: a `LDSResult<Void>`.
     */
    fun reset(
        completion: (LDSResult<Unit>)->Unit)
}
