/*
 * Compares the account's current user public identifier with the one last stored in preferences,
 * stores the current one when they differ, and returns whether they differed. A null identifier is
 * treated as an empty string both when comparing and when stored.
 */
package app.ixsaria.domain.usecases.user

import app.ixsaria.domain.repositories.AccountRepository
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class UpdateLastKnownUserPublicIdentifierUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val sharedPreferencesRepository: PreferencesRepository
) : UnitSuspendedBaseUseCase<Boolean> {
    override suspend fun invoke(params: Unit): Boolean {
        val userPublicIdentifier = accountRepository.getUserPublicIdentifier()
        // Example: stored "abc" and account returns null, so "" differs, "" is stored and true is
        // returned.
        val hasDeviceChanged =
            (userPublicIdentifier ?: "") != sharedPreferencesRepository.lastKnownUserPublicIdentifier.getValue()
        if (hasDeviceChanged) {
            sharedPreferencesRepository.lastKnownUserPublicIdentifier.setValue(
                userPublicIdentifier ?: ""
            )
        }
        return hasDeviceChanged
    }
}
