package com.galvemex.logandevicesupport.features.model

/**
 * Which way the automatic steering is overridden, if at all.
 */
enum class SteeringOverride {
    NONE,
    COMFORT,
    CLARITY
}
