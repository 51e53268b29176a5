/*
 * Splits a feature set into one entry for each feature group that shares at least one feature with
 * it.
 */
package com.galvemex.health.features.internal

internal fun Set<HealthFeature>.toHealthGroupedFeatures() =
    HealthFeatureGroup.entries.mapNotNull {
        // An empty intersection returns null, which mapNotNull drops.
        val features = intersect(it.allGroupFeatures)
            .takeIf { features -> features.isNotEmpty() }
            ?: return@mapNotNull null
        HealthGroupedFeatures(it, features)
    }.toSet()
