/*
 * Reads the stored read offset for one fitness metric kind and clamps it to at least zero. A
 * negative stored value therefore restarts reading from the beginning; for example, -5 yields 0.
 */
package app.ixsaria.domain.usecases.health.healthdata

import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.repositories.health.HealthPreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import javax.inject.Inject

import kotlin.math.max

class GetFitnessMetricOffsetUseCase @Inject constructor(
    private val healthPreferencesRepository: HealthPreferencesRepository
) : SuspendedBaseUseCase<FitnessMetricKind, Int> {

    override suspend fun invoke(params: FitnessMetricKind): Int =
        max(
            healthPreferencesRepository.getFitnessMetricOffset(params),
        INIT_OFFSET_VALUE
    )

    companion object {
        const val INIT_OFFSET_VALUE = 0
    }
}
