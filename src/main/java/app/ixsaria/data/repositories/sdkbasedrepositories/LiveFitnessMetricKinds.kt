/*
 * Gathers the live-value metrics of every paired device into one list of domain kinds.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.data.mappers.toLiveFitnessMetricKind
import app.ixsaria.domain.models.health.LiveFitnessMetricKind
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.health.HealthLiveValuesMetric

internal suspend fun liveFitnessMetricKinds(
    metrics: Map<PairedDevice, Set<HealthLiveValuesMetric>>
): List<LiveFitnessMetricKind> {
    // Duplicates are removed before mapping, so distinct SDK metrics that map to the same kind
    // both stay; an empty map yields an empty list.
    return metrics
        .values
        .flatten()
        .distinct()
        .map { it.toLiveFitnessMetricKind() }
}
