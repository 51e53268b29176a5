/*
 * Reads the user's stored health preferences once and copies their height, weight and distance
 * measurement systems into a HealthMeasurementSystem.
 */
package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.models.health.HealthMeasurementSystem
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class GetHealthMeasurementSystemUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) : UnitSuspendedBaseUseCase<HealthMeasurementSystem> {
    override suspend operator fun invoke(params: Unit): HealthMeasurementSystem {
        val preferences = preferencesRepository.userHealthPreferences.getValue()
        // The arguments are positional, so this order must match the constructor's parameter
        // order: height, then weight, then distance.
        return HealthMeasurementSystem(
            preferences.heightMeasurementSystem,
            preferences.weightMeasurementSystem,
            preferences.distanceMeasurementSystem,
        )
    }
}
