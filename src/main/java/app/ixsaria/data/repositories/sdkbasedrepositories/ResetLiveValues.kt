package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.models.health.LiveFitnessMetricKind

/**
 * Resets the live value of every [LiveFitnessMetricKind] with a connection error.
 */
fun resetLiveValues(repository: HealthRepository) {
	// Iterates every enum entry, so metric kinds added later are reset too.
	LiveFitnessMetricKind.entries.forEach {
		with(repository) { it.resetLiveValue(HiFailReason.CONNECTION_ERROR) }
	}
}
