/*
 * Describes a volume setting: current and nominal values, offset limits, and adjustable values
 * keyed by Double.
 */
package com.galvemex.logandevicesupport.features.model

import com.galvemex.logandevicesupport.features.model.volume.VolumeFullRangeValue

data class DiscreteVolumeRange(
    val current: Double,
    val nominal: Double,
    val offsetRangeMin: Double,
    val offsetRangeMax: Double,
    val adjustableRange: Map<Double, VolumeFullRangeValue>
) {
    /**
     * The no-argument form gives all-zero values and an empty adjustable map.
     */
    constructor(): this(0.0, 0.0, 0.0, 0.0, emptyMap())
}
