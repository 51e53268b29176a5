package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature
import com.galvemex.logandevicesupport.features.model.DiscreteRange
import com.galvemex.logandevicesupport.utilities.Observable

/**
 * This feature enables you to read, set and reset the ambient balance of the active program.
 */
interface AmbientBalanceFeature : SideIndependentFeature {
    val value: Observable<Int>

    val range: Observable<DiscreteRange<Int>>

    fun set(newValue: Int, completion: (LDSResult<Int>) -> Unit)

    fun reset(completion: (LDSResult<Int>) -> Unit)
}
