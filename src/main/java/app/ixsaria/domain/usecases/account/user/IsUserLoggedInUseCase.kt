/*
 * Exposes the login status as a Flow of Boolean, mapping each UserLoginState that UserRepository
 * emits.
 */
package app.ixsaria.domain.usecases.account.user

import app.ixsaria.domain.repositories.UserLoginState
import app.ixsaria.domain.repositories.UserRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class IsUserLoggedInUseCase @Inject constructor(
    private val userRepository: UserRepository
): FlowUnitBaseUseCase<Boolean> {

    override operator fun invoke(params: Unit): Flow<Boolean> {
        // Only LOGGED_OUT maps to false, and every other state counts as logged in.
        return userRepository.getUserLoginStateFlow().map { it != UserLoginState.LOGGED_OUT }
    }

}
