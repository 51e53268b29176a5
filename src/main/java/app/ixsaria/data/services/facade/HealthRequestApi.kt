/*
 * Wraps the HealthRequest backend client so the data layer can read and send health data. Each
 * call goes through the delegated authorizedRequest, which receives a label and a lambda; that
 * lambda gets the client, an access token and a subscription key and makes one backend call. Of
 * the non-private methods, only sendHealthData hands back the raw ApiResult. The others turn
 * BaseError into a CommunicationError and map each item of a page through the domain mappers,
 * keeping the continuation token so callers can pass it back for the next page. Every read call
 * asks for pages of DEFAULT_PAGE_SIZE, which is 100.
 */
package app.ixsaria.data.services.facade

import app.ixsaria.data.mappers.toCommunicationError
import app.ixsaria.data.mappers.toHealthMetricDataRecords
import app.ixsaria.data.mappers.toStepGoal
import app.ixsaria.data.mappers.toUserHealthProfile
import app.ixsaria.data.mappers.toWearingTimeGoal
import app.ixsaria.data.services.ApiResult
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.models.CommunicationError
import app.ixsaria.domain.models.health.FitnessMetricKind
import app.ixsaria.domain.models.health.UserHealthProfiles
import app.ixsaria.domain.models.health.logs.HealthDataMetricRecords
import app.ixsaria.domain.models.health.logs.StepGoalHistoryRecords
import app.ixsaria.domain.models.health.logs.WearingTimeHistoryRecords
import app.ixsaria.domain.responsewrappers.UseCaseResult
import com.galvemex.backend.common.ActivityTime
import com.galvemex.backend.common.AmbienceTime
import com.galvemex.backend.common.Distance
import com.galvemex.backend.common.EnergyExpenditure
import com.galvemex.backend.common.HealthMetricData
import com.galvemex.backend.common.HealthRequest
import com.galvemex.backend.common.HealthSyncData
import com.galvemex.backend.common.HeartRate
import com.galvemex.backend.common.OperationIdData
import com.galvemex.backend.common.StepCount
import com.galvemex.backend.common.StreamingTime
import com.galvemex.backend.common.UsageTime
import java.util.Date
import javax.inject.Inject

/**
 * The delegation to RequestApiDelegate, built over the injected client and request handler,
 * supplies authorizedRequest. The logger is the only state this class keeps itself.
 */
class HealthRequestApi @Inject constructor(
    healthRequest: HealthRequest,
    requestHandler: RequestHandler,
    private val logger: AppLogger,
) : RequestApi<HealthRequest> by RequestApiDelegate(
    api = healthRequest,
    requestHandler = requestHandler
) {

    /**
     * Returns the ApiResult unchanged, so the caller has to handle both success and error itself.
     */
    suspend fun sendHealthData(healthData: HealthSyncData): ApiResult<OperationIdData> {
        // SEND_HEALTH_DATA is only the label handed to authorizedRequest. The lambda body is the
        // work done with the client and credentials that authorizedRequest passes in.
        return authorizedRequest(SEND_HEALTH_DATA) { req, accessToken, subscriptionKey ->
            logger.d(FunctionalArea.API, "send health sync data")
            // Only the accessToken string of the token object is sent, not the whole object.
            req.sendHealthSyncData(accessToken.accessToken, subscriptionKey, healthData)
        }
    }

    /**
     * Reads one page of wearing-time goal history between from and to. The page starts at the
     * given continuation token, or at the beginning when that token is null.
     */
    suspend fun getUsageTimeHistory(params: DateRangeParams):
            UseCaseResult<WearingTimeHistoryRecords, CommunicationError> {
        val response =
            authorizedRequest(USAGE_HISTORY_WEARING_TIME) { req, accessToken, subscriptionKey ->
                logger.d(FunctionalArea.API, "get usage time history")
                // These arguments are positional (from, to, a fixed true flag, page size, token).
                // Swapping from and to here would compile but send a reversed range, so keep this
                // order.
                req.readUsageTimeGoalHistory(
                    accessToken.accessToken,
                    subscriptionKey,
                    params.from,
                    params.to,
                    true,
                    DEFAULT_PAGE_SIZE,
                    params.continuationToken
                )
            }
        // The when is an expression, so it must cover every ApiResult case. A new ApiResult
        // subtype would stop this from compiling until it is handled here.
        return when (response) {
            is ApiResult.BaseError -> UseCaseResult.Fail(response.toCommunicationError())
            is ApiResult.Success -> {
                // An empty page maps to an empty list and still counts as Success. For example,
                // three items in give three wearing-time goals out, in the same order.
                val usageTimeGoalHistory = response.value.items.map {
                    it.toWearingTimeGoal()
                }
                // The response's continuation token is passed through untouched so the caller can
                // ask for the next page.
                UseCaseResult.Success(
                    WearingTimeHistoryRecords(
                        usageTimeGoalHistory,
                        response.value.continuationToken
                    )
                )
            }
        }
    }

    /**
     * Follows the same flow as getUsageTimeHistory, but for step-count goals, and uses its own
     * label.
     */
    suspend fun getStepGoalsHistory(params: DateRangeParams):
            UseCaseResult<StepGoalHistoryRecords, CommunicationError> {
        val response =
            authorizedRequest(USAGE_HISTORY_STEP_GOALS) { req, accessToken, subscriptionKey ->
                logger.d(FunctionalArea.API, "read step count goal history")
                // These positional arguments are in the same order as in the wearing-time call,
                // and the same caution about argument order applies.
                req.readStepCountGoalHistory(
                    accessToken.accessToken,
                    subscriptionKey,
                    params.from,
                    params.to,
                    true,
                    DEFAULT_PAGE_SIZE,
                    params.continuationToken
                )
            }
        return when (response) {
            is ApiResult.BaseError -> UseCaseResult.Fail(response.toCommunicationError())
            is ApiResult.Success -> {
                // Each item becomes one step goal, and an empty page still gives Success with an
                // empty list.
                val stepGoalHistories = response.value.items.map {
                    it.toStepGoal()
                }
                UseCaseResult.Success(
                    StepGoalHistoryRecords(
                        stepGoalHistories,
                        response.value.continuationToken
                    )
                )
            }
        }
    }

    /**
     * Sends the request to one of the eight private fetchers chosen by metricKind, then maps the
     * result. For example, CALORIES goes to getHealthDataCalories, which calls the
     * energy-expenditure endpoint.
     */
    internal suspend fun getHealthMetricDataRecordsResult(params: Params):
            UseCaseResult<HealthDataMetricRecords, CommunicationError> {
        // The star projection lets the eight differently typed HealthMetricData results share one
        // variable. The when covers every FitnessMetricKind, so a new kind will not compile until
        // it gets a branch here.
        val response: ApiResult<HealthMetricData<*>> = when (params.metricKind) {
            FitnessMetricKind.WEARING_TIME -> getHealthDataUsageTime(params)
            FitnessMetricKind.HEART_RATE -> getHealthDataHeartRate(params)
            FitnessMetricKind.STEPS -> getHealthDataStepCount(params)
            FitnessMetricKind.STREAMING_TIME -> getHealthDataStreamingTime(params)
            FitnessMetricKind.AMBIENT_TIME -> getHealthDataAmbienceTime(params)
            FitnessMetricKind.ACTIVITY_LEVEL_TIME -> getHealthDataActivityTime(params)
            FitnessMetricKind.DISTANCE -> getHealthDataDistance(params)
            FitnessMetricKind.CALORIES -> getHealthDataCalories(params)
        }
        // Both branches return, so nothing runs after this when. The record mapping has to handle
        // any of the eight payload types.
        when (response) {
            is ApiResult.Success -> return UseCaseResult.Success(response.value.toHealthMetricDataRecords())
            is ApiResult.BaseError -> return UseCaseResult.Fail(response.toCommunicationError())
        }
    }

    /**
     * Reads one page of health profiles. Only from, the continuation token and the page size are
     * forwarded.
     */
    suspend fun getHealthProfiles(params: DateRangeParams):
            UseCaseResult<UserHealthProfiles, CommunicationError> {
        val response = authorizedRequest(HEALTH_DATA_REQUEST) { req, accessToken, subscriptionKey ->
            logger.d(FunctionalArea.API, "get health profiles")
            // Named arguments are used here, so the order they are written in does not matter,
            // unlike in the two history calls.
            req.getHealthProfiles(
                bearerToken = accessToken.accessToken,
                userId = subscriptionKey,
                continuationToken = params.continuationToken,
                from = params.from,
                pageSize = DEFAULT_PAGE_SIZE
            )
        }
        return when (response) {
            is ApiResult.BaseError -> UseCaseResult.Fail(response.toCommunicationError())
            is ApiResult.Success -> {
                val healthProfiles = response.value.items.map {
                    it.toUserHealthProfile()
                }
                UseCaseResult.Success(
                    UserHealthProfiles(
                        healthProfiles,
                        response.value.continuationToken
                    )
                )
            }
        }
    }

    /**
     * The eight private fetchers share this shape: the HEALTH_DATA_REQUEST label, named arguments,
     * the full date range, the continuation token and DEFAULT_PAGE_SIZE. They differ only in the
     * endpoint and the payload type.
     */
    private suspend fun getHealthDataUsageTime(params: Params):
            ApiResult<HealthMetricData<UsageTime>> {
        return authorizedRequest(HEALTH_DATA_REQUEST) { req, accessToken, subscriptionKey ->
            logger.d(FunctionalArea.API, "get health data usage time")
            req.getHealthDataUsageTime(
                bearerToken = accessToken.accessToken,
                userId = subscriptionKey,
                continuationToken = params.continuationToken,
                from = params.from,
                to = params.to,
                pageSize = DEFAULT_PAGE_SIZE
            )
        }
    }

    /**
     * Backs ACTIVITY_LEVEL_TIME and returns ActivityTime data.
     */
    private suspend fun getHealthDataActivityTime(params: Params):
            ApiResult<HealthMetricData<ActivityTime>> {
        return authorizedRequest(HEALTH_DATA_REQUEST) { req, accessToken, subscriptionKey ->
            logger.d(FunctionalArea.API, "get health data activity time")
            req.getHealthDataActivityTime(
                bearerToken = accessToken.accessToken,
                userId = subscriptionKey,
                continuationToken = params.continuationToken,
                from = params.from,
                to = params.to,
                pageSize = DEFAULT_PAGE_SIZE
            )
        }
    }

    /**
     * Backs DISTANCE.
     */
    private suspend fun getHealthDataDistance(params: Params):
            ApiResult<HealthMetricData<Distance>> {
        return authorizedRequest(HEALTH_DATA_REQUEST) { req, accessToken, subscriptionKey ->
            logger.d(FunctionalArea.API, "get health data distance")
            req.getHealthDataDistance(
                bearerToken = accessToken.accessToken,
                userId = subscriptionKey,
                continuationToken = params.continuationToken,
                from = params.from,
                to = params.to,
                pageSize = DEFAULT_PAGE_SIZE
            )
        }
    }

    /**
     * Backs AMBIENT_TIME and calls the ambience-time endpoint.
     */
    private suspend fun getHealthDataAmbienceTime(params: Params):
            ApiResult<HealthMetricData<AmbienceTime>> {
        return authorizedRequest(HEALTH_DATA_REQUEST) { req, accessToken, subscriptionKey ->
            logger.d(FunctionalArea.API, "get health data ambience time")
            req.getHealthDataAmbienceTime(
                bearerToken = accessToken.accessToken,
                userId = subscriptionKey,
                continuationToken = params.continuationToken,
                from = params.from,
                to = params.to,
                pageSize = DEFAULT_PAGE_SIZE
            )
        }
    }

    /**
     * Backs HEART_RATE.
     */
    private suspend fun getHealthDataHeartRate(params: Params):
            ApiResult<HealthMetricData<HeartRate>> {
        return authorizedRequest(HEALTH_DATA_REQUEST) { req, accessToken, subscriptionKey ->
            logger.d(FunctionalArea.API, "get health data heart rate")
            req.getHealthDataHeartRate(
                bearerToken = accessToken.accessToken,
                userId = subscriptionKey,
                continuationToken = params.continuationToken,
                from = params.from,
                to = params.to,
                pageSize = DEFAULT_PAGE_SIZE
            )
        }
    }

    /**
     * Backs STEPS.
     */
    private suspend fun getHealthDataStepCount(params: Params):
            ApiResult<HealthMetricData<StepCount>> {
        return authorizedRequest(HEALTH_DATA_REQUEST) { req, accessToken, subscriptionKey ->
            logger.d(FunctionalArea.API, "get health data step count")
            req.getHealthDataStepCount(
                bearerToken = accessToken.accessToken,
                userId = subscriptionKey,
                continuationToken = params.continuationToken,
                from = params.from,
                to = params.to,
                pageSize = DEFAULT_PAGE_SIZE
            )
        }
    }

    /**
     * Backs STREAMING_TIME.
     */
    private suspend fun getHealthDataStreamingTime(params: Params):
            ApiResult<HealthMetricData<StreamingTime>> {
        return authorizedRequest(HEALTH_DATA_REQUEST) { req, accessToken, subscriptionKey ->
            logger.d(FunctionalArea.API, "get health data streaming time")
            req.getHealthDataStreamingTime(
                bearerToken = accessToken.accessToken,
                userId = subscriptionKey,
                continuationToken = params.continuationToken,
                from = params.from,
                to = params.to,
                pageSize = DEFAULT_PAGE_SIZE
            )
        }
    }

    /**
     * Backs CALORIES and calls the energy-expenditure endpoint, so the payload type is
     * EnergyExpenditure rather than anything named after calories.
     */
    private suspend fun getHealthDataCalories(params: Params):
            ApiResult<HealthMetricData<EnergyExpenditure>> {
        return authorizedRequest(HEALTH_DATA_REQUEST) { req, accessToken, subscriptionKey ->
            logger.d(FunctionalArea.API, "get health data calories")
            req.getHealthDataEnergyExpenditure(
                bearerToken = accessToken.accessToken,
                userId = subscriptionKey,
                continuationToken = params.continuationToken,
                from = params.from,
                to = params.to,
                pageSize = DEFAULT_PAGE_SIZE
            )
        }
    }

    /**
     * Holds the same range and token as DateRangeParams, plus the metric that chooses which
     * fetcher runs. It is internal, like the method that uses it.
     */
    internal class Params(
        val metricKind: FitnessMetricKind,
        val from: Date,
        val to: Date,
        val continuationToken: String?
    )

    /**
     * Holds the date range and paging cursor for the history and profile reads. A null token asks
     * for the first page.
     */
    class DateRangeParams(
        val from: Date,
        val to: Date,
        val continuationToken: String?
    )

    /**
     * Holds the labels passed to authorizedRequest and the shared page size.
     */
    private companion object {
        /**
         * All eight metric fetchers and getHealthProfiles share this one label.
         */
        const val HEALTH_DATA_REQUEST = "Health data request"
        const val USAGE_HISTORY_WEARING_TIME = "Usage history wearing time"
        const val USAGE_HISTORY_STEP_GOALS = "Usage history step goals"
        const val SEND_HEALTH_DATA = "Send Health Data"
        /**
         * This is the page size for every read call in this class, so changing it changes how many
         * items each page can hold.
         */
        const val DEFAULT_PAGE_SIZE = 100
    }
}
