/*
 * Holds one feature group together with a set of health features.
 */
package com.galvemex.health.features.internal

internal data class HealthGroupedFeatures(
    val group: HealthFeatureGroup,
    val features: Set<HealthFeature>,
)
