/*
 * Bundles a read size, parsed health data and an integer per metric kind.
 */
package app.ixsaria.domain.models.health.logs

import app.ixsaria.domain.models.health.FitnessMetricKind

data class DeviceSyncedHealthRecordsInfo(
    val readSize: Int,
    val healthData: HealthData,
    val offsetsData: Map<FitnessMetricKind, Int>
)
