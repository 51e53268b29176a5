/*
 * Contract for starting and stopping suspendable subscriptions to one fitness metric kind, from a
 * start date.
 */
package app.ixsaria.domain.healthsubscriptions

import app.ixsaria.domain.models.health.FitnessMetricKind
import java.util.Date

interface HealthSubscriptionManager {
    suspend fun subscribe(metricKind: FitnessMetricKind, startDate: Date, interval: Double)
    suspend fun unsubscribe(metricKind: FitnessMetricKind)
}
