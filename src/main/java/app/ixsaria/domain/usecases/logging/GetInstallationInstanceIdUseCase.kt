/*
 * Streams the installation instance ID kept in preferences as a flow of strings.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetInstallationInstanceIdUseCase @Inject constructor(
        private val preferencesRepository: PreferencesRepository
): FlowUnitBaseUseCase<String> {

    /**
     * Emits the stored value directly; InitializeLoggingUseCase treats an empty string as no ID
     * set yet.
     */
    override fun invoke(params: Unit): Flow<String> =
            preferencesRepository.installationInstanceId.valueFlow
}
