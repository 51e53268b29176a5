/*
 * Single-method callback invoked with the FitnessMetric of a tapped card.
 */
package app.ixsaria.health

import app.ixsaria.domain.models.health.FitnessMetric

fun interface FitnessMetricCardClickListener {
    fun onCardClicked(metric: FitnessMetric)
}
