/*
 * Saves new height, weight and distance measurement systems into the stored health preferences,
 * then runs a separate account update use case. The read, the copy, the write and then the update
 * all happen in sequence within one suspend call.
 */
package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.models.health.HealthMeasurementSystem
import app.ixsaria.domain.models.healthprofile.UserHealthPreferences
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.account.user.UpdateHealthMeasurementSystemUseCase
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

/**
 * Stores the given measurement systems in [UserHealthPreferences] and updates them for the account.
 */
class SetHealthMeasurementSystemUseCase @Inject constructor(

    private val preferencesRepository: PreferencesRepository,
    private val updateHealthMeasurementSystemUseCase: UpdateHealthMeasurementSystemUseCase

) : SuspendedBaseUseCase<HealthMeasurementSystem, Unit> {

    override suspend fun invoke(params: HealthMeasurementSystem) {

        // The current preferences are read first so that the copy below keeps every field except
        // the three measurement systems.
        val preferences = preferencesRepository.userHealthPreferences.getValue()

        preferencesRepository.userHealthPreferences.setValue(

            preferences.copy(
                heightMeasurementSystem = params.heightMeasurementSystem,
                weightMeasurementSystem = params.weightMeasurementSystem,
                distanceMeasurementSystem = params.distanceMeasurementSystem
            )

        )

        // This runs only after setValue returns, and its result is not passed on because invoke
        // returns Unit.
        updateHealthMeasurementSystemUseCase()

    }

}
