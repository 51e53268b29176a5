/*
 * Writes the caller's Boolean to the remoteSupportNotificationEnabled preference of
 * PreferencesRepository, suspending until setValue returns and producing no result.
 */
package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetRemoteSupportNotificationEnabledUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : SuspendedBaseUseCase<Boolean, Unit> {

    override suspend fun invoke(params: Boolean) {
        // The flag is passed through without validation.
        preferencesRepository.remoteSupportNotificationEnabled.setValue(params)
    }
}
