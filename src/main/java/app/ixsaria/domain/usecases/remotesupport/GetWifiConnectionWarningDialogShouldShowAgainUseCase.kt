/*
 * Reads the stored wifiConnectionWarningDialogShouldShowAgain flag once from PreferencesRepository
 * and returns it as a Boolean. Unlike the flow use cases, it yields a single value rather than
 * updates.
 */
package app.ixsaria.domain.usecases.remotesupport

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class GetWifiConnectionWarningDialogShouldShowAgainUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : UnitSuspendedBaseUseCase<Boolean> {

    override suspend fun invoke(params: Unit) =
        preferencesRepository.wifiConnectionWarningDialogShouldShowAgain.getValue()

}
