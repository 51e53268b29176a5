/*
 * Logs the account out through the repository, passing the Boolean parameter straight to it. Only
 * a HasData result triggers local cleanup: account-related data, local health data and sync
 * information are removed, and health-data logging consent sync is set to false. Any other result
 * is returned as is and skips every cleanup step.
 */
package app.ixsaria.domain.usecases.account.logout

import app.ixsaria.domain.models.AppAuthError
import app.ixsaria.domain.repositories.AccountRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import app.ixsaria.domain.usecases.consents.SyncHealthDataLoggingConsentUseCase
import app.ixsaria.domain.usecases.health.ClearLocalHealthDataUseCase
import app.ixsaria.domain.usecases.remove.ResetSyncHiInformationUseCase
import app.ixsaria.domain.usecases.user.RemoveAccountRelatedDataUseCase

import javax.inject.Inject

class LogoutUseCase @Inject constructor(
	private val accountRepository: AccountRepository,
	private val removeAccountRelatedDataUseCase: RemoveAccountRelatedDataUseCase,
	private val clearLocalHealthDataUseCase: ClearLocalHealthDataUseCase,
	private val resetSyncHiInformationUseCase: ResetSyncHiInformationUseCase,
	private val syncHealthDataLoggingConsentUseCase: SyncHealthDataLoggingConsentUseCase,
) : SuspendedBaseUseCase<Boolean, UseCaseResult<Unit, AppAuthError>> {
	
	override suspend fun invoke(params: Boolean): UseCaseResult<Unit, AppAuthError> {
		val result = accountRepository.logout(params)
		// Local cleanup only runs after a successful logout
		if (result !is UseCaseResult.HasData) {
			return result
		}
		// These steps run one after another, and their return values are ignored, so the caller
		// always receives the repository's logout result.
		removeAccountRelatedDataUseCase()
		clearLocalHealthDataUseCase()
		resetSyncHiInformationUseCase()
		syncHealthDataLoggingConsentUseCase(false)
		return result
	}

}
