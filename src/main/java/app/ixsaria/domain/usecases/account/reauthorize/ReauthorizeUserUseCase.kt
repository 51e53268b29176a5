/*
 * Asks the account repository to refresh authorization and returns its Boolean outcome unchanged,
 * taking no input and adding no logic.
 */
package app.ixsaria.domain.usecases.account.reauthorize

import app.ixsaria.domain.repositories.AccountRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase

import javax.inject.Inject

class ReauthorizeUserUseCase @Inject constructor(private val accountRepository: AccountRepository) :
	UnitSuspendedBaseUseCase<Boolean> {
	
	override suspend fun invoke(params: Unit): Boolean =
		accountRepository.refreshAuthorization()
	
}
