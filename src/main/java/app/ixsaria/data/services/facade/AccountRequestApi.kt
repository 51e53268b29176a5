/*
 * Wraps the backend AccountRequest calls for the user account, health profile, health goals,
 * consents, preferences and hearing-instrument pairing behind suspend functions that return
 * ApiResult. Each request method passes a label constant and a lambda to authorizedRequest, which
 * hands the lambda the api, an AccessToken and the userId. The lambda logs a debug line under
 * FunctionalArea.API, then forwards the call with the token's accessToken value and the userId.
 * The RequestApi members come from a RequestApiDelegate built from the same AccountRequest and
 * RequestHandler this class holds, while authorization refresh goes straight to the
 * RequestHandler.
 */
package app.ixsaria.data.services.facade

import app.ixsaria.data.mappers.toHealthProfileData
import app.ixsaria.data.models.PersistedUser
import app.ixsaria.data.services.AccessToken
import app.ixsaria.data.services.ApiResult
import app.ixsaria.data.utils.toAccountDetailsRequestData
import app.ixsaria.data.utils.toHearingInstrumentData
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.auth.HiInformationRequestData
import app.ixsaria.domain.models.healthprofile.UserHealthProfile

import com.galvemex.backend.common.AccountDetailsData
import com.galvemex.backend.common.AccountRequest
import com.galvemex.backend.common.ConsentsData
import com.galvemex.backend.common.GoalsResponse
import com.galvemex.backend.common.HealthAccountData
import com.galvemex.backend.common.HealthPreferences
import com.galvemex.backend.common.HealthProfileData
import com.galvemex.backend.common.OperationIdData
import com.galvemex.backend.common.ProfileData
import com.galvemex.backend.common.StepCountGoal
import com.galvemex.backend.common.StepCountGoalResponse
import com.galvemex.backend.common.UsageTimeGoal
import com.galvemex.backend.common.UsageTimeGoalResponse

import javax.inject.Inject

/**
 * requestHandler is used directly here for refreshes and is also given to the delegate, so both
 * work with the same handler object.
 */
class AccountRequestApi @Inject constructor(
    private val accountRequest: AccountRequest,
    private val requestHandler: RequestHandler,
    private val logger: AppLogger
) : RequestApi<AccountRequest> by RequestApiDelegate(accountRequest, requestHandler) {

    /**
     * Validity is just the result of an authorization refresh, so every call goes through
     * requestHandler.refreshAuthorization and nothing else is checked here.
     */
    internal suspend fun isAccountValid(): Boolean {
        return refreshAuthorization()
    }

    /**
     * Does not go through authorizedRequest and returns the handler's Boolean unchanged.
     */
    internal suspend fun refreshAuthorization(): Boolean {
        return requestHandler.refreshAuthorization()
    }

    internal suspend fun getUser(): ApiResult<AccountDetailsData> =
        authorizedRequest(GET_USER) { api, accessToken, userId ->
            logger.d(FunctionalArea.API, "get user")
            // Only the accessToken property of the AccessToken wrapper is sent, together with the
            // userId that authorizedRequest supplies to the lambda.
            api.getUserAccountDetails(accessToken.accessToken, userId)
        }

    internal suspend fun deleteHealthDataAccount(): ApiResult<OperationIdData> =
        authorizedRequest(DELETE_HEALTH_DATA_ACCOUNT) { api, accessToken, userId ->
            logger.d(FunctionalArea.API, "delete health data account")
            api.deleteHealthDataAccount(accessToken.accessToken, userId)
        }

    internal suspend fun createHealthProfile(userHealthProfile: UserHealthProfile): ApiResult<HealthProfileData> =
        authorizedRequest(CREATE_HEALTH_PROFILE) { api, accessToken, userId ->
            logger.d(FunctionalArea.API, "create health profile")
            // The domain UserHealthProfile is converted to backend HealthProfileData inside the
            // lambda, so the mapping runs only when authorizedRequest invokes the block.
            api.createHealthProfile(
                accessToken.accessToken,
                userId,
                userHealthProfile.toHealthProfileData()
            )
        }

    internal suspend fun getHealthProfileData(): ApiResult<ProfileData> =
        authorizedRequest(GET_HEALTH_PROFILE) { api, accessToken, userId ->
            logger.d(FunctionalArea.API, "get health profile data")
            api.getProfileData(accessToken.accessToken, userId)
        }

    internal suspend fun deleteHealthProfile(date: String): ApiResult<Unit> =
        authorizedRequest(DELETE_HEALTH_PROFILE) { api, accessToken, userId ->
            logger.d(FunctionalArea.API, "delete health profile")
            // The date string is forwarded unchanged, and no format check is made here. The goal
            // deletions below handle their date the same way.
            api.deleteHealthProfileDataAccount(accessToken.accessToken, userId, date)
        }

    internal suspend fun saveUser(persistedUser: PersistedUser): ApiResult<Unit> =
        authorizedRequest(SAVE_USER_CHANGES) { api, accessToken, userId ->
            logger.d(FunctionalArea.API, "save user")
            // Converts persistedUser with toAccountDetailsRequestData at call time, so the request
            // carries the user's state as it is when the lambda runs.
            api.updateUserAccount(
                accessToken.accessToken,
                userId,
                persistedUser.toAccountDetailsRequestData()
            )
        }

    /**
     * The body is sent as the caller built it, with no mapping, unlike createHealthProfile and
     * saveUser.
     */
    internal suspend fun createHealthDataAccount(healthAccountData: HealthAccountData): ApiResult<Unit> =
        authorizedRequest(SAVE_USER_CHANGES) { api, accessToken, userId ->
            logger.d(FunctionalArea.API, "create health data account")
            api.createHealthDataAccount(accessToken.accessToken, userId, healthAccountData)
        }

    internal suspend fun updateUserConsent(consentsData: ConsentsData): ApiResult<Unit> =
        authorizedRequest(SAVE_USER_CHANGES) { api, accessToken, userId ->
            logger.d(FunctionalArea.API, "update user consent")
            api.updateUserConsents(accessToken.accessToken, userId, consentsData)
        }

    internal suspend fun sendHealthGoal(
        stepCountGoal: StepCountGoal? = null, usageTimeGoal: UsageTimeGoal? = null
    ): ApiResult<GoalsResponse> =
        authorizedRequest(SEND_HEALTH_GOAL) { api, accessToken, userId ->
            logger.d(FunctionalArea.API, "send health goal")
            // Both goals default to null and are forwarded as given. A caller can therefore send a
            // step goal only, a usage-time goal only, both or neither. For example,
            // sendHealthGoal(stepCountGoal = g) passes g and null.
            api.sendHealthGoals(accessToken.accessToken, userId, stepCountGoal, usageTimeGoal)
        }

    internal suspend fun deleteUsageTimeGoal(date: String): ApiResult<Unit> =
        authorizedRequest(DELETE_USAGE_TIME_GOAL) { api, accessToken, userId ->
            logger.d(FunctionalArea.API, "delete usage time goal")
            api.deleteHealthGoalUsageTime(accessToken.accessToken, userId, date)
        }

    internal suspend fun deleteStepGoal(date: String): ApiResult<Unit> =
        authorizedRequest(DELETE_STEP_GOAL) { api, accessToken, userId ->
            logger.d(FunctionalArea.API, "delete step goal")
            api.deleteHealthGoalStepCount(accessToken.accessToken, userId, date)
        }

    internal suspend fun getUsageTimeGoal(): ApiResult<UsageTimeGoalResponse> =
        authorizedRequest(GET_USAGE_TIME_GOAL) { api, accessToken, userId ->
            logger.d(FunctionalArea.API, "get usage time goal")
            api.getHealthGoalUsageTime(accessToken.accessToken, userId)
        }

    internal suspend fun getStepGoal(): ApiResult<StepCountGoalResponse> =
        authorizedRequest(GET_STEP_GOAL) { api, accessToken, userId ->
            logger.d(FunctionalArea.API, "get step goal")
            api.getHealthGoalStepCount(accessToken.accessToken, userId)
        }

    /**
     * This read is labelled with SAVE_USER_CHANGES, the same label used by the consent update.
     */
    internal suspend fun getUserConsent(): ApiResult<ConsentsData> =
        authorizedRequest(SAVE_USER_CHANGES) { api, accessToken, userId ->
            logger.d(FunctionalArea.API, "get user consent")
            api.getUserConsents(accessToken.accessToken, userId)
        }

    internal suspend fun updateHealthPreferences(
        healthPreferences: HealthPreferences
    ): ApiResult<HealthPreferences> =
        authorizedRequest(SAVE_USER_CHANGES) { api, accessToken, userId ->
            logger.d(FunctionalArea.API, "update health preferences")
            // Returns the HealthPreferences from the patch response, so callers get the
            // preferences back from the backend and not the object they sent.
            api.patchHealthPreferences(accessToken.accessToken, userId, healthPreferences)
        }

    internal suspend fun getUserPreferences(): ApiResult<HealthPreferences> =
        authorizedRequest(GET_USER_PREFERENCES) { api, accessToken, userId ->
            logger.d(FunctionalArea.API, "get user preferences")
            api.getHealthPreferences(accessToken.accessToken, userId)
        }

    /**
     * Unlike the other request methods, this one is public. Each HiInformationRequestData is
     * mapped with toHearingInstrumentData and collected into an array in list order. An empty list
     * gives an empty array, and the call is still made.
     */
    suspend fun pairHearingInstruments(
        hiRequestData: List<HiInformationRequestData>
    ): ApiResult<Unit> =
        authorizedRequest(PAIR_HEARING_INSTRUMENTS_WITH_USER) { api, accessToken, userId ->
            logger.d(FunctionalArea.API, "pair hearing instruments")
            api.pairHearingInstruments(
                accessToken.accessToken, userId, hiRequestData.map { it.toHearingInstrumentData() }
                    .toTypedArray()
            )
        }

    /**
     * Labels passed as the first argument to authorizedRequest. Most are used by a single method.
     */
    private companion object {
        const val GET_USER = "Fetch User"
        const val DELETE_HEALTH_DATA_ACCOUNT = "Delete health data account"
        const val CREATE_HEALTH_PROFILE = "Create health profile"
        const val GET_HEALTH_PROFILE = "Get health profile"
        const val DELETE_HEALTH_PROFILE = "Delete health profile"
        /**
         * Shared by five methods: saveUser, createHealthDataAccount, updateUserConsent,
         * getUserConsent and updateHealthPreferences. Renaming it changes the label for all five.
         */
        const val SAVE_USER_CHANGES = "Save User Changes"
        const val SEND_HEALTH_GOAL = "Send Health Goal"
        const val DELETE_USAGE_TIME_GOAL = "Delete Usage Time Goal"
        const val DELETE_STEP_GOAL = "Delete Step Goal"
        const val GET_USAGE_TIME_GOAL = "Get Usage Time Goal"
        const val GET_STEP_GOAL = "Get Step Goal"
        const val GET_USER_PREFERENCES = "Get User Preferences"
        /**
         * Used only by pairHearingInstruments.
         */
        const val PAIR_HEARING_INSTRUMENTS_WITH_USER = "Pair Hearing Instruments with User"
    }
}
