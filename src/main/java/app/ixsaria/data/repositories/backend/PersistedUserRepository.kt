/*
 * Keeps the signed-in user's account data in step between local secure storage and the backend
 * account API. It also turns stored authorization data into a login state. Local edits are written
 * to storage first and pushed later by uploadUserChanges, while syncRemoteUser pulls the server
 * copy only when nothing local is pending. Health preferences, goals, profile and consents are
 * fetched from or sent to the API, and fetched values are written into the preference, goal and
 * health-metric repositories. Most remote calls run inside runCatching, so a thrown exception
 * comes back as UseCaseResult.Fail(UserRelatedError) instead of reaching the caller.
 */
package app.ixsaria.data.repositories.backend

import app.ixsaria.data.extensions.firstDayOfWeekName
import app.ixsaria.data.extensions.toBackendDateTimeString
import app.ixsaria.data.models.AuthorizationData
import app.ixsaria.data.mappers.toChangedUser
import app.ixsaria.data.mappers.toStepGoal
import app.ixsaria.data.mappers.toSyncedPersistedUser
import app.ixsaria.data.mappers.toSyncedUser
import app.ixsaria.data.mappers.toUser
import app.ixsaria.data.mappers.toUserHealthPreferences
import app.ixsaria.data.mappers.toUserHealthProfile
import app.ixsaria.data.mappers.toWearingTimeGoal
import app.ixsaria.data.repositories.local.SecureStorage
import app.ixsaria.data.services.ApiResult
import app.ixsaria.data.services.getOrThrow
import app.ixsaria.data.services.facade.AccountRequestApi
import app.ixsaria.domain.extensions.calendar
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.logger.HealthErrorReport
import app.ixsaria.domain.models.User
import app.ixsaria.domain.repositories.MeasurementUnitRepository
import app.ixsaria.domain.repositories.PhonakPreference
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.repositories.StepGoalsRepository
import app.ixsaria.domain.repositories.UserLoginState
import app.ixsaria.domain.repositories.UserRelatedError
import app.ixsaria.domain.repositories.UserRepository
import app.ixsaria.domain.repositories.WearingTimeGoalsRepository
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.repositories.health.HiHealthSyncRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult

import com.galvemex.backend.common.ConsentsData
import com.galvemex.backend.common.HealthAccountData
import com.galvemex.backend.common.HealthPreferences
import com.galvemex.backend.common.StepCountGoal
import com.galvemex.backend.common.TimeFrame
import com.galvemex.backend.common.UsageTimeGoal

import java.util.Calendar

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

const val SHOULD_COLLECT_HEALTH_DATA = false

const val DEFAULT_WEARING_TIME_STRING = "00:00:00"

/**
 * The order of the checks matters. Valid data is LOGGED_IN even if it also carries a refresh
 * token. Invalid data with a refresh token gives TOKEN_EXPIRED, and invalid data without one gives
 * LOGGED_OUT, the same as null.
 */
internal fun AuthorizationData?.toUserLoginState(): UserLoginState = when {
    this == null -> UserLoginState.LOGGED_OUT
    isValid -> UserLoginState.LOGGED_IN
    hasRefreshToken -> UserLoginState.TOKEN_EXPIRED
    else -> UserLoginState.LOGGED_OUT
}

/**
 * Holds no mutable state of its own; all state lives in the injected storage and repositories.
 * accountRequestApi is internal rather than private so that the send-goal extension functions in
 * this package can call it.
 */
public class PersistedUserRepository(
    internal val accountRequestApi: AccountRequestApi,
    private val secureStorage: SecureStorage,
    private val ioDispatcher: CoroutineDispatcher,
    private val preferencesRepository: PreferencesRepository,
    private val healthMetricsRepository: HiHealthMetricsRepository,
    private val healthSyncRepository: HiHealthSyncRepository,
    private val wearingTimeGoalsRepository: WearingTimeGoalsRepository,
    private val stepGoalsRepository: StepGoalsRepository,
    private val measurementUnitRepository: MeasurementUnitRepository,
    private val exceptionLogger: ExceptionLogger,
) : UserRepository {
    /**
     * flowOn sits before map, so the storage reads run on ioDispatcher while the conversion to
     * User runs in the collector's context. A null stored user is emitted as null.
     */
    override fun loadUser(): Flow<User?> =
        secureStorage.userFlow
            .flowOn(ioDispatcher)
            .map { persistedUser -> persistedUser?.toUser() }

    /**
     * Writes locally only; nothing reaches the backend until uploadUserChanges runs.
     */
    override suspend fun storeUserChanges(user: User) {
        user.toChangedUser()
            .also { changedUser ->
                secureStorage.saveUser(changedUser)
            }
    }

    override suspend fun uploadUserChanges(): UseCaseResult<Unit, UserRelatedError> {
        // With no stored user there is nothing to upload, and that counts as Success without any
        // network call.
        val user =
            secureStorage.getUser()
                ?: return UseCaseResult.Success(Unit)

        val result =
            runCatching {
                accountRequestApi
                    .saveUser(user)
                    .getOrThrow(UserException)
            }.onSuccess {
                // The synced copy replaces the stored one only after the API call succeeded, so a
                // failed upload leaves the stored user untouched. Result.onSuccess runs outside
                // runCatching, so an exception from saveUser here reaches the caller.
                secureStorage.saveUser(user.toSyncedUser())
            }

        return if (result.isFailure) UseCaseResult.Fail(UserRelatedError) else UseCaseResult.Success(Unit)
    }

    override suspend fun getHealthPreferences(): UseCaseResult<Unit, UserRelatedError> {
        val result =
            runCatching {
                accountRequestApi.getUserPreferences().getOrThrow(UserException)
            }

        // This block runs outside runCatching, so exceptions from storing the preferences or
        // toggling sync propagate to the caller.
        result.onSuccess {
            preferencesRepository.userHealthPreferences.setValue(it.toUserHealthPreferences())

            // Only an explicit true enables sync; false or a null value disables it.
            if (it.healthDataTracking == true) {
                healthSyncRepository.enableHealthSync()
            } else {
                healthSyncRepository.disableHealthSync()
            }
        }

        // Falls back to creating the health data account when the preferences can't be fetched
        if (result.isFailure) {
            return createHealthDataAccount()
        }

        return UseCaseResult.Success(Unit)
    }

    override suspend fun sendUsageTimeGoal(): UseCaseResult<Unit, UserRelatedError> {
        // first() takes just the current latest goal and does not keep observing changes.
        val wearingTimeGoal = wearingTimeGoalsRepository.getLatestGoalFlow().first()

        // This is null when there is no goal or the goal has no date, and the else branch reports
        // that case without calling the API.
        val createdOn =
            wearingTimeGoal
                ?.date
                ?.calendar
                ?.toBackendDateTimeString()

        return if (createdOn != null) {
            // A non-null createdOn proves wearingTimeGoal is non-null here. A missing goal value
            // is sent as 00:00:00.
            val usageTimeGoal =
                UsageTimeGoal(
                    createdOn = createdOn,
                    timeFrame = TimeFrame.Day,
                    value = wearingTimeGoal.wearingTimeGoal?.toString() ?: "00:00:00",
                )

            // The trailing lambda binds to mapCatching. The GoalsResponse is discarded, so only
            // success or failure is reported.
            healthGoalsRequest {
                sendUsageTimeGoalRequest(usageTimeGoal)
            }
        } else {
            exceptionLogger.sendReport(
                HealthErrorReport.InvalidGoalReport(
                    title = "Failed to send WT goal: createdOn is null",
                ),
            )
            UseCaseResult.Fail(UserRelatedError)
        }
    }

    override suspend fun sendStepGoal(): UseCaseResult<Unit, UserRelatedError> {
        // Follows the same path as sendUsageTimeGoal, sending stepGoal as the value.
        val stepGoal = stepGoalsRepository.getLatestGoalFlow().first()

        val createdOn =
            stepGoal
                ?.date
                ?.calendar
                ?.toBackendDateTimeString()

        return if (createdOn != null) {
            val stepCountGoal =
                StepCountGoal(
                    createdOn = createdOn,
                    timeFrame = TimeFrame.Day,
                    value = stepGoal.stepGoal,
                )

            healthGoalsRequest {
                sendStepGoalRequest(stepCountGoal)
            }
        } else {
            exceptionLogger.sendReport(
                HealthErrorReport.InvalidGoalReport(
                    title = "Failed to send Step goal: createdOn is null",
                ),
            )
            UseCaseResult.Fail(UserRelatedError)
        }
    }

    /**
     * On success the fetched goal is mapped and saved locally. A failing save throws to the
     * caller, because onSuccess runs outside runCatching.
     */
    override suspend fun getUsageTimeGoal(): UseCaseResult<Unit, UserRelatedError> =
        healthGoalsRequest(
            mapCatching = { accountRequestApi.getUsageTimeGoal() },
            onSuccess = { wearingTimeGoalsRepository.saveGoal(it.toWearingTimeGoal()) },
        )

    override suspend fun getStepGoal(): UseCaseResult<Unit, UserRelatedError> =
        healthGoalsRequest(
            mapCatching = { accountRequestApi.getStepGoal() },
            onSuccess = { stepGoalsRepository.saveGoal(it.toStepGoal()) },
        )

    /**
     * The current time is sent as the deletion date.
     */
    override suspend fun deleteStepGoal(): UseCaseResult<Unit, UserRelatedError> =
        healthGoalsRequest {
            accountRequestApi.deleteStepGoal(Calendar.getInstance().toBackendDateTimeString())
        }

    override suspend fun deleteUsageTimeGoal(): UseCaseResult<Unit, UserRelatedError> =
        healthGoalsRequest {
            accountRequestApi.deleteUsageTimeGoal(Calendar.getInstance().toBackendDateTimeString())
        }

    override suspend fun syncRemoteUser(ignoreLocalChanges: Boolean): UseCaseResult<Unit, UserRelatedError> {
        val user = secureStorage.getUser()

        // Without a local user or with unsynced local changes the sync is skipped, unless local changes are ignored
        if (user?.isDirty == false || ignoreLocalChanges) {
            val result =
                runCatching {
                    // On success the server copy, marked as synced, overwrites whatever is stored
                    // locally.
                    accountRequestApi.getUser().getOrThrow(UserException)
                }.onSuccess { getUserResponse ->
                    secureStorage.saveUser(getUserResponse.toSyncedPersistedUser())
                }

            return if (result.isFailure) UseCaseResult.Fail(UserRelatedError) else UseCaseResult.Success(Unit)
        }

        // Skipping because of pending local changes still counts as Success.
        return UseCaseResult.Success(Unit)
    }

    /**
     * Applies the same conversion as UserLoginStateMappingFlow, written with the map operator.
     */
    override fun getUserLoginStateFlow(): Flow<UserLoginState> =
        secureStorage.authorizationDataFlow.map { authorizationData -> authorizationData.toUserLoginState() }

    /**
     * Creates the health account with tracking switched on and both height and weight set to the
     * device's measurement system, then enables health sync.
     */
    override suspend fun createHealthDataAccount(): UseCaseResult<Unit, UserRelatedError> {
        val result =
            runCatching {
                val measurementSystemName = getSystemMeasurementSystem().humanReadableName

                val healthPreferences =
                    HealthPreferences(
                        healthDataTracking = true,
                        heightMeasurementSystem = measurementSystemName,
                        weightMeasurementSystem = measurementSystemName,
                        firstDayOfWeek = Calendar.getInstance().firstDayOfWeekName,
                    )

                accountRequestApi.createHealthDataAccount(
                    HealthAccountData(
                        gender = null,
                        healthPreferences = healthPreferences,
                        collectHealthDataConsent = false,
                        createdOn = Calendar.getInstance().toBackendDateTimeString(),
                    ),
                )
            }.onSuccess {
                // Sync is enabled only when the block completed without throwing.
                healthSyncRepository.enableHealthSync()
            }

        return if (result.isFailure) UseCaseResult.Fail(UserRelatedError) else UseCaseResult.Success(Unit)
    }

    override suspend fun deleteHealthDataAccount(): UseCaseResult<Unit, UserRelatedError> {
        val result =
            runCatching {
                accountRequestApi
                    .deleteHealthDataAccount()
                    .getOrThrow(UserException)
            }

        return if (result.isFailure) UseCaseResult.Fail(UserRelatedError) else UseCaseResult.Success(Unit)
    }

    override suspend fun createHealthProfile(): UseCaseResult<Unit, UserRelatedError> {
        // The stored profile is sent with createdOnUtc set to now. The server's response, not the
        // local copy, is what gets stored afterwards.
        return runCatching {
            val healthProfile =
                preferencesRepository.userHealthProfile.getValue().copy(
                    createdOnUtc = Calendar.getInstance().toBackendDateTimeString(),
                )

            accountRequestApi
                .createHealthProfile(healthProfile)
                .getOrThrow(UserException)
        }.getOrNull()
            ?.let { healthProfile ->
                healthProfile.toUserHealthProfile().also {
                    // Both the preferences store and the health metrics repository receive the
                    // same mapped profile.
                    preferencesRepository.userHealthProfile.setValue(it)
                    healthMetricsRepository.updateUserHealthProfile(it)
                }

                UseCaseResult.Success(Unit)
            }
            ?: UseCaseResult.Fail(UserRelatedError)
    }

    /**
     * Same path as createHealthProfile but without sending anything: the fetched profile replaces
     * the local one in both places.
     */
    override suspend fun getHealthProfile(): UseCaseResult<Unit, UserRelatedError> {
        return runCatching {
            accountRequestApi
                .getHealthProfileData()
                .getOrThrow(UserException)
        }.getOrNull()
            ?.let { getHealthProfileResponse ->
                getHealthProfileResponse.toUserHealthProfile().also {
                    preferencesRepository.userHealthProfile.setValue(it)
                    healthMetricsRepository.updateUserHealthProfile(it)
                }

                UseCaseResult.Success(Unit)
            }
            ?: UseCaseResult.Fail(UserRelatedError)
    }

    override suspend fun deleteHealthProfile(): UseCaseResult<Unit, UserRelatedError> {
        // This call is not wrapped in runCatching, so a thrown exception reaches the caller. The
        // when below maps the ApiResult cases directly.
        val result =
            accountRequestApi.deleteHealthProfile(
                date = Calendar.getInstance().toBackendDateTimeString(),
            )

        return when (result) {
            is ApiResult.BaseError -> UseCaseResult.Fail(UserRelatedError)
            is ApiResult.Success -> UseCaseResult.Success(Unit)
        }
    }

    override suspend fun updateUserConsents(): UseCaseResult<Unit, UserRelatedError> {
        val result =
            runCatching {
                // Both consents are read from local preferences and sent together in one request.
                val consentsData =
                    ConsentsData(
                        shareDataUsage = preferencesRepository.generalDataLoggingConsent.getValue(),
                        collectHealthData = preferencesRepository.healthDataLoggingConsent.getValue(),
                    )

                accountRequestApi.updateUserConsent(consentsData).getOrThrow(UserException)
            }

        return if (result.isFailure) UseCaseResult.Fail(UserRelatedError) else UseCaseResult.Success(Unit)
    }

    override suspend fun getUserConsents(): UseCaseResult<Unit, UserRelatedError> {
        val result =
            runCatching {
                val consentsData =
                    accountRequestApi
                        .getUserConsent()
                        .getOrThrow(UserException)

                consentsData
            }

        // Local consents are updated only when the call succeeded.
        result.getOrNull()?.let { saveConsentData(it) }

        return if (result.isFailure) UseCaseResult.Fail(UserRelatedError) else UseCaseResult.Success(Unit)
    }

    private suspend fun saveConsentData(consentsData: ConsentsData) {
        saveConsentData(preferencesRepository.generalDataLoggingConsent, consentsData.shareDataUsage)
        saveConsentData(preferencesRepository.healthDataLoggingConsent, consentsData.collectHealthData)
    }

    private suspend fun saveConsentData(
        preference: PhonakPreference<Boolean>,
        backendConfig: Boolean?,
    ) {
        // A null backend value removes the local preference instead of storing false. For example,
        // shareDataUsage = null clears generalDataLoggingConsent.
        if (backendConfig != null) {
            preference.setValue(backendConfig)
        } else {
            preference.remove()
        }
    }

    /**
     * Sends preferences with only healthDataTracking set; the local sync state is not changed
     * here.
     */
    override suspend fun updateHealthDataTracking(healthDataTrackingEnabled: Boolean): UseCaseResult<Unit, UserRelatedError> {
        val result =
            runCatching {
                accountRequestApi.updateHealthPreferences(
                    HealthPreferences(healthDataTracking = healthDataTrackingEnabled),
                ).getOrThrow(UserException)
            }

        return if (result.isFailure) UseCaseResult.Fail(UserRelatedError) else UseCaseResult.Success(Unit)
    }

    override suspend fun updateMeasurementSystems(): UseCaseResult<Unit, UserRelatedError> {
        val result =
            runCatching {
                // Each system is sent by its humanReadableName, and an unset system is sent as
                // null.
                val healthPreferences =
                    preferencesRepository.userHealthPreferences.getValue().let {
                        HealthPreferences(
                            weightMeasurementSystem = it.weightMeasurementSystem?.humanReadableName,
                            heightMeasurementSystem = it.heightMeasurementSystem?.humanReadableName,
                            distanceMeasurementSystem = it.distanceMeasurementSystem?.humanReadableName,
                        )
                    }
                accountRequestApi.updateHealthPreferences(healthPreferences).getOrThrow(UserException)
            }

        return if (result.isFailure) UseCaseResult.Fail(UserRelatedError) else UseCaseResult.Success(Unit)
    }

    override suspend fun removeUserData() {
        secureStorage.removeUser()
    }

    override suspend fun emitUserLostCredentialsEvent() {
        // Only sets the isLogoutRequired preference to true; no stored data is cleared here.
        preferencesRepository.isLogoutRequired.setValue(true)
    }

    /**
     * Shared wrapper for the goal calls. It runs mapCatching, unwraps the result with getOrThrow
     * inside runCatching, and then passes the unwrapped value to onSuccess. onSuccess runs outside
     * runCatching, so its exceptions propagate. mapCatching comes last so callers can pass it as a
     * trailing lambda.
     */
    private suspend fun <R> healthGoalsRequest(
        onSuccess: (suspend (R) -> Unit)? = null,
        mapCatching: suspend () -> ApiResult<R>,
    ): UseCaseResult<Unit, UserRelatedError> {
        val result =
            runCatching {
                mapCatching().getOrThrow(UserException)
            }

        if (result.isSuccess) {
            onSuccess?.invoke(result.getOrThrow())
        }

        return if (result.isFailure) UseCaseResult.Fail(UserRelatedError) else UseCaseResult.Success(Unit)
    }

    /**
     * Used only by createHealthDataAccount, to fill in both the height and the weight measurement
     * system.
     */
    private suspend fun getSystemMeasurementSystem() = measurementUnitRepository.getSystemMeasurementSystem()
}
