/*
 * Merges the live-value metrics of all paired devices into one list of supported domain kinds,
 * each SDK metric counted once.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.data.mappers.toLiveFitnessMetricKind
import app.ixsaria.domain.models.health.LiveFitnessMetricKind
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.health.HealthLiveValuesMetric

internal suspend fun supportedLiveFitnessMetricKinds(
    metrics: Map<PairedDevice, Set<HealthLiveValuesMetric>>
): List<LiveFitnessMetricKind> {
    // Kinds whose category is unavailable are dropped after mapping, so an empty result can come
    // from devices that report only such metrics.
    return metrics
        .values
        .flatten()
        .distinct()
        .map { it.toLiveFitnessMetricKind() }
        .filter { it.category.isAvailable }
}
