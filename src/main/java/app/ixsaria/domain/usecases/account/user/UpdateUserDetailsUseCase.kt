package app.ixsaria.domain.usecases.account.user

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.models.User
import app.ixsaria.domain.repositories.UserRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject
import kotlin.Unit

/**
 * Changes the user data locally and upload changes in the background
 */
class UpdateUserDetailsUseCase @Inject constructor(
    private val backgroundManager: BackgroundManager,
    private val userRepository: UserRepository
) : SuspendedBaseUseCase<User, Unit> {

    /**
     * Updates the user data
     *
     * @param params updated user details
     */
    override suspend fun invoke(params: User) {
        // Changes are stored before the sync is set up, so the background sync finds them; no
        // upload result is returned here.
        userRepository.storeUserChanges(params)
        backgroundManager.setupUserSync()
    }

}
