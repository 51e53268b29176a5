/*
 * Returns the preferences repository's health data logging consent valueFlow as a Flow of Boolean.
 * The Unit parameter is ignored, and SyncHealthDataLoggingConsentUseCase writes the same
 * preference.
 */
package app.ixsaria.domain.usecases.consents

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetHealthDataLoggingConsentUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
): FlowUnitBaseUseCase<Boolean> {
    override operator fun invoke(params: Unit): Flow<Boolean> =
        preferencesRepository.healthDataLoggingConsent.valueFlow
}
