/*
 * Writes the caller's Boolean directly into the connection-management-chosen preference, so the
 * flag can be set or cleared; nothing is read or checked first.
 */
package app.ixsaria.domain.usecases.connectionmanagement

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetConnectionManagementAsChosenUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : SuspendedBaseUseCase<Boolean, Unit> {
    override suspend operator fun invoke(params: Boolean) {
        preferencesRepository.isConnectionManagementChosen.setValue(params)
    }
}
