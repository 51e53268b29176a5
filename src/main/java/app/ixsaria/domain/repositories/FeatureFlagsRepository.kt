/*
 * Exposes whether connectivity data collection is enabled, as a plain Boolean.
 */
package app.ixsaria.domain.repositories

interface FeatureFlagsRepository {
    val isConnectivityDataCollectionEnabled: Boolean
}
