/*
 * Merges the recorded metrics of all paired devices into one list of supported domain kinds, each
 * SDK metric counted once.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.data.mappers.toFitnessMetricKind
import app.ixsaria.domain.models.health.FitnessMetricKind
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.health.HealthRecordsMetric

internal suspend fun supportedFitnessMetricKinds(
    metrics: Map<PairedDevice, Set<HealthRecordsMetric>>
): List<FitnessMetricKind> {
    // Kinds whose category is unavailable are dropped after mapping, so an empty list can also
    // mean no available categories.
    return metrics
        .values
        .flatten()
        .distinct()
        .map { it.toFitnessMetricKind() }
        .filter { it.category.isAvailable }
}
