/*
 * Pairs the feature sets for the current and latest product version, and filters both with one
 * predicate into a new instance.
 */
package com.galvemex.health.features

data class SupportedFeatures<T>(val currentProductVersion: Set<T>, val latestProductVersion: Set<T>) {
    fun filter(filter: (T) -> Boolean): SupportedFeatures<T> = SupportedFeatures(
        currentProductVersion = this.currentProductVersion.filter(filter).toSet(),
        latestProductVersion = this.latestProductVersion.filter(filter).toSet()
    )
}
