package app.ixsaria.domain.usecases.account.invalidate

import app.ixsaria.domain.repositories.AccountRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase

import javax.inject.Inject

/**
 * Pure pass-through. The validity rule lives in the repository, and this adds no caching or
 * checks.
 */
class IsAccountValidUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
) : UnitSuspendedBaseUseCase<Boolean> {

    /**
     * Gets authentication result from account repository.
     *
     * @return [Boolean]
     * Indicating if account is authentic or not.
     * */
    override suspend operator fun invoke(params: Unit): Boolean {
        return accountRepository.isAccountValid()
    }
}
