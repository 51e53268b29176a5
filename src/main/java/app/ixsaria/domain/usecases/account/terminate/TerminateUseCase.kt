/*
 * Terminates the account through the repository and, only on success, clears related data through
 * the other use cases: account-related data, all health data and sync information, the health-data
 * logging consent (set to false), then all datalake logs. The repository's result is returned
 * unchanged, so callers see the same success or error either way.
 */
package app.ixsaria.domain.usecases.account.terminate

import app.ixsaria.domain.logger.DatalakeLogHandler
import app.ixsaria.domain.models.AppAuthError
import app.ixsaria.domain.repositories.AccountRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.consents.SyncHealthDataLoggingConsentUseCase
import app.ixsaria.domain.usecases.health.DeleteAllHealthDataUseCase
import app.ixsaria.domain.usecases.remove.ResetSyncHiInformationUseCase
import app.ixsaria.domain.usecases.user.RemoveAccountRelatedDataUseCase
import javax.inject.Inject

class TerminateUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val removeAccountRelatedDataUseCase: RemoveAccountRelatedDataUseCase,
    private val deleteAllHealthDataUseCase: DeleteAllHealthDataUseCase,
    private val resetSyncHiInformationUseCase: ResetSyncHiInformationUseCase,
    private val syncHealthDataLoggingConsentUseCase: SyncHealthDataLoggingConsentUseCase,
    private val datalakeLogHandler: DatalakeLogHandler,
) : UnitSuspendedBaseUseCase<UseCaseResult<Unit, AppAuthError>> {

    override suspend fun invoke(params: Unit): UseCaseResult<Unit, AppAuthError> {
        val result = accountRepository.terminate()

        // On any error nothing is cleared, so the data stays while the account still exists
        // remotely.
        if (result is UseCaseResult.Success) {
            removeAccountRelatedDataUseCase()
            deleteAllHealthDataUseCase()
            resetSyncHiInformationUseCase()
            syncHealthDataLoggingConsentUseCase(false)
            datalakeLogHandler.deleteAllLogs()
        }

        return result
    }
}
