package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.utilities.Observable

/**
 * This feature enables you to read, preview and set the directional focus of a program.
 */
interface DirectionalityControlFeature : SideIndependentFeature {
    val value: Observable<Double?>

    val minimum: Double

    val maximum: Double

    fun preview(value: Double, completion: (LDSResult<Double>) -> Unit)

    fun set(activeProgram: Program?, value: Double, completion: (LDSResult<Double>) -> Unit)
}
