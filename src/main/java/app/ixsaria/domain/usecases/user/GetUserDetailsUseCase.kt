/*
 * Exposes the user repository's loadUser flow as a parameterless use case whose emissions may be
 * null.
 */
package app.ixsaria.domain.usecases.user

import app.ixsaria.domain.models.User
import app.ixsaria.domain.repositories.UserRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetUserDetailsUseCase @Inject constructor(
    private val userRepository: UserRepository,
) : FlowUnitBaseUseCase<User?> {

    /**
     * Returns the repository flow directly, so each collector gets whatever that flow emits.
     */
    override fun invoke(params: Unit): Flow<User?> = userRepository.loadUser()
}
