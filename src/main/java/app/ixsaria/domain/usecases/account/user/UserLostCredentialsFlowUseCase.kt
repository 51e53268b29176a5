package app.ixsaria.domain.usecases.account.user

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.combine

/**
 * Emits true when a logout is required while the user is still logged in.
 */
class UserLostCredentialsFlowUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val isUserLoggedInUseCase: IsUserLoggedInUseCase
) : FlowUnitBaseUseCase<Boolean> {

    /**
     * combine emits nothing until both flows have emitted once, then re-checks on every change, so
     * clearing either input yields false.
     */
    override operator fun invoke(params: Unit) = combine(
        preferencesRepository.isLogoutRequired.valueFlow,
        isUserLoggedInUseCase()
    ) { logoutRequired, userLoggedIn ->
        logoutRequired && userLoggedIn
    }
}
