/*
 * Suspending use case that takes no input and returns the measurement system reported by the
 * measurement unit repository.
 */
package app.ixsaria.domain.usecases.measurement

import app.ixsaria.domain.models.MeasurementSystem
import app.ixsaria.domain.repositories.MeasurementUnitRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class GetSystemMeasurementSystemUseCase @Inject constructor(
    private val repository: MeasurementUnitRepository
) : UnitSuspendedBaseUseCase<MeasurementSystem> {
    override suspend fun invoke(params: Unit): MeasurementSystem {
        // The repository's answer is passed through unchanged, and any exception it throws reaches
        // the caller.
        return repository.getSystemMeasurementSystem()
    }
}
