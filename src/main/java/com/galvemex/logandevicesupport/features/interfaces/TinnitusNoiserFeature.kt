package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature
import com.galvemex.logandevicesupport.features.model.DiscreteRange
import com.galvemex.logandevicesupport.utilities.Observable

/**
 * This feature enables you to read and set the tinnitus noiser level of the active program.
 */
interface TinnitusNoiserFeature : SideIndependentFeature {
    val tinnitusNoiser: Observable<Int>

    val range: Observable<DiscreteRange<Int>>

    fun set(newValue: Int, completion: (LDSResult<Int>) -> Unit)
}
