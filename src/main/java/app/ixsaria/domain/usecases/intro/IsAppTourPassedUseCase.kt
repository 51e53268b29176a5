/*
 * Tells whether the app tour was passed by reading the stored appTourPassed preference once and
 * returning its current value.
 */
package app.ixsaria.domain.usecases.intro

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase

import javax.inject.Inject

class IsAppTourPassedUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
) : UnitSuspendedBaseUseCase<Boolean> {

    override suspend fun invoke(params: Unit): Boolean = preferencesRepository.appTourPassed.getValue()
}
