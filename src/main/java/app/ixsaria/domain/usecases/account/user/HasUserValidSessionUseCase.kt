/*
 * Emits whether the session is valid, meaning the user is logged in and no logout is flagged as
 * required.
 */
package app.ixsaria.domain.usecases.account.user

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class HasUserValidSessionUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val isUserLoggedInUseCase: IsUserLoggedInUseCase
) : FlowUnitBaseUseCase<Boolean> {

    override operator fun invoke(params: Unit): Flow<Boolean> {
        // Nothing is emitted until both flows have produced a value, then a new result follows
        // each change. For example, logoutRequired=true with loggedIn=true yields false.
        return combine(
            preferencesRepository.isLogoutRequired.valueFlow,
            isUserLoggedInUseCase()
        ) { logoutRequired, loggedIn ->
            return@combine !logoutRequired && loggedIn
        }
    }
}
