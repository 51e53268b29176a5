/*
 * Marks the connection management what's-new notice as displayed, writing the flag only while it
 * is still false.
 */
package app.ixsaria.domain.usecases.connectionmanagement

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class SetConnectionManagementWhatsNewAsDisplayedUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : UnitSuspendedBaseUseCase<Unit> {

    override suspend operator fun invoke(params: Unit) {
        // Reading first skips a redundant write, so repeat calls do nothing, and this use case
        // never resets the flag to false.
        val wasDisplayed = preferencesRepository.wasConnectionManagementWhatsNewDisplayed.getValue()
        if (wasDisplayed) {
            return
        }
        preferencesRepository.wasConnectionManagementWhatsNewDisplayed.setValue(true)
    }
}
