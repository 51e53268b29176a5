/*
 * Configures multi-factor authentication by forwarding to the account repository and returning its
 * result unchanged.
 */
package app.ixsaria.domain.usecases.account.configuremfa

import app.ixsaria.domain.models.AppAuthError
import app.ixsaria.domain.repositories.AccountRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class ConfigureMfaUseCase @Inject constructor(
    private val accountRepository: AccountRepository
) : UnitSuspendedBaseUseCase<UseCaseResult<Unit, AppAuthError>> {

    /**
     * Takes no input; success or an AppAuthError comes straight from the repository, with no extra
     * handling.
     */
    override suspend fun invoke(params: Unit): UseCaseResult<Unit, AppAuthError> {
        return accountRepository.configureMfa()
    }
}
