/*
 * Clears everything tied to the signed-in account: repository user data, user-related background
 * sync, health data sync, goals, the health tour and cached preferences. It takes no input and
 * runs each step in a fixed sequence, suspending on each in turn. Goal, health and logout
 * preferences are overwritten with fixed reset values rather than removed.
 */
package app.ixsaria.domain.usecases.user

import app.ixsaria.domain.background.BackgroundManager
import app.ixsaria.domain.models.healthprofile.UserHealthPreferences
import app.ixsaria.domain.models.healthprofile.UserHealthProfile
import app.ixsaria.domain.models.wearingtime.WearingTimeGoalsTime
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.repositories.UserRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import app.ixsaria.domain.usecases.goals.RemoveGoalsAggregatedUseCase
import app.ixsaria.domain.usecases.health.onboarding.SkipHealthTourUseCase
import app.ixsaria.domain.usecases.health.sync.DisableSyncHealthDataUseCase

import javax.inject.Inject

class RemoveAccountRelatedDataUseCase @Inject constructor(
    private val backgroundManager: BackgroundManager,
    private val userRepository: UserRepository,
    private val disableSyncHealthDataUseCase: DisableSyncHealthDataUseCase,
    private val removeGoalsAggregatedUseCase: RemoveGoalsAggregatedUseCase,
    private val skipHealthTourUseCase: SkipHealthTourUseCase,
    private val preferencesRepository: PreferencesRepository,
) : UnitSuspendedBaseUseCase<Unit> {

    /**
     * Steps run one after another, so an exception thrown by any step stops the remaining ones and
     * leaves their data in place.
     */
    override suspend fun invoke(params: Unit) {
        // remove user data
        userRepository.removeUserData()
        // cancel all background syncers related with the user
        backgroundManager.cancelUserRelatedSync()
        // disable sync health data
        disableSyncHealthDataUseCase(DisableSyncHealthDataUseCase.Params(isLocal = true))
        // remove all goals related
        removeGoalsAggregatedUseCase(true)
        // remove set health tour
        skipHealthTourUseCase(false)
        // remove last steps and wearing time goal
        preferencesRepository.lastStepGoal.setValue(-1)
        preferencesRepository.lastWearingTimeGoal.setValue(WearingTimeGoalsTime.NO_DATA)
        // cancel need to ask for logout
        preferencesRepository.isLogoutRequired.setValue(false)
        // clear user health preferences
        preferencesRepository.userHealthPreferences.setValue(UserHealthPreferences.NO_DATA)
        // The health profile is reset to its NO_DATA value as well, next to the health
        // preferences.
        preferencesRepository.userHealthProfile.setValue(UserHealthProfile.NO_DATA)
    }
}
