/*
 * Declares user account access: a login-state flow, a local User flow with local edits, and remote
 * calls for the profile, health data account, consents, measurement systems and goals. The remote
 * calls return UseCaseResult<Unit, UserRelatedError>, so even get calls yield no data, only
 * success or the single error.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.User
import app.ixsaria.domain.responsewrappers.UseCaseResult
import kotlinx.coroutines.flow.Flow

@SuppressWarnings("TooManyFunctions")
interface UserRepository {
    /**
     * Reports the UserLoginState values LOGGED_IN, TOKEN_EXPIRED and LOGGED_OUT over time.
     */
    fun getUserLoginStateFlow(): Flow<UserLoginState>

    /**
     * Per the uploadUserChanges doc, this sync is usually followed by uploadUserChanges to replace
     * the remote User.
     */
    suspend fun syncRemoteUser(ignoreLocalChanges:Boolean): UseCaseResult<Unit, UserRelatedError>
    suspend fun createHealthProfile(): UseCaseResult<Unit, UserRelatedError>
    suspend fun getHealthProfile(): UseCaseResult<Unit, UserRelatedError>
    suspend fun deleteHealthProfile(): UseCaseResult<Unit, UserRelatedError>
    suspend fun createHealthDataAccount(): UseCaseResult<Unit, UserRelatedError>
    suspend fun deleteHealthDataAccount(): UseCaseResult<Unit, UserRelatedError>
    suspend fun updateHealthDataTracking(healthDataTrackingEnabled: Boolean): UseCaseResult<Unit, UserRelatedError>
    suspend fun getHealthPreferences(): UseCaseResult<Unit, UserRelatedError>
    suspend fun updateMeasurementSystems(): UseCaseResult<Unit, UserRelatedError>
    suspend fun updateUserConsents(): UseCaseResult<Unit, UserRelatedError>
    suspend fun getUserConsents(): UseCaseResult<Unit, UserRelatedError>

    suspend fun sendStepGoal(): UseCaseResult<Unit, UserRelatedError>
    suspend fun getStepGoal(): UseCaseResult<Unit, UserRelatedError>

    suspend fun sendUsageTimeGoal(): UseCaseResult<Unit, UserRelatedError>
    suspend fun getUsageTimeGoal(): UseCaseResult<Unit, UserRelatedError>
    suspend fun deleteStepGoal(): UseCaseResult<Unit, UserRelatedError>
    suspend fun deleteUsageTimeGoal(): UseCaseResult<Unit, UserRelatedError>
    suspend fun removeUserData()
    suspend fun emitUserLostCredentialsEvent()

    /**
     * Replaces remote User with modified model.
     * Mainly used after using [syncRemoteUser]
     */
    suspend fun uploadUserChanges(): UseCaseResult<Unit, UserRelatedError>

    /**
     * Saves modified User.
     * Remote User will be replaced on the next sync.
     */
    suspend fun storeUserChanges(user: User)

    /**
     * User is nullable, so the flow can report that no user is loaded; edits saved through
     * storeUserChanges stay local until the next sync.
     */
    fun loadUser(): Flow<User?>
}
