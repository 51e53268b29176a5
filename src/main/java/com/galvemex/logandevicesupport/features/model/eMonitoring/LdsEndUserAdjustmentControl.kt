/*
 * Lists the adjustment controls, each with a distinct integer code from 0 to 5.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring

import com.galvemex.logandevicesupport.features.model.eMonitoring.serializer.LdsEndUserAdjustmentControlSerializer
import kotlinx.serialization.Serializable

/**
 * Serialization goes through the named custom serializer instead of the default by-name enum form.
 */
@Serializable(with = LdsEndUserAdjustmentControlSerializer::class)
public enum class LdsEndUserAdjustmentControl(public val value: Int) {
    None(0),
    Volume(1),
    Tinnitus(2),
    AmbientBalance(3),
    CrosBalance(4),
    ProgressiveLevel(5),
    ;

    public companion object
}
