/*
 * Writes the given flag into the app-tour-passed preference, so false clears a passed tour just as
 * true marks it passed.
 */
package app.ixsaria.domain.usecases.intro

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

internal class SetAppTourPassedUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : SuspendedBaseUseCase<Boolean, Unit> {
    override suspend fun invoke(params: Boolean) = preferencesRepository.appTourPassed.setValue(params)
}
