/*
 * Stores the caller's Boolean in the preference for whether the Wi-Fi connection warning dialog
 * should show again, returning Unit so callers get no confirmation back.
 */
package app.ixsaria.domain.usecases.remotesupport

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetWifiConnectionWarningDialogShouldShowAgainUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : SuspendedBaseUseCase<Boolean, Unit> {

    override suspend fun invoke(params: Boolean) {
        preferencesRepository.wifiConnectionWarningDialogShouldShowAgain.setValue(params)
    }
}
