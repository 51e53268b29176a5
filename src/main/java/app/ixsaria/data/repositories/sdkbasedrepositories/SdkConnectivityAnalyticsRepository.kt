/*
 * Turns the SDK's callback-based analytics logging call into a suspend function that returns a
 * HiActionResponse. logDataToAnalyticsLogger sets isLogDataToAnalyticsLoggerInProgressFlow to true
 * and suspends until either the SDK callback or the null-service path resumes the continuation. It
 * then sets the flag back to false in a finally block. The ConnectionService is fetched from the
 * injected Provider on each access and may be null; in that case a NullServiceReport is sent and
 * the call fails with HiFailReason.GENERAL without reaching the SDK.
 */
package app.ixsaria.data.repositories.sdkbasedrepositories

import app.ixsaria.data.mappers.toFailReason
import app.ixsaria.domain.logger.AppLogger
import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.logger.FunctionalArea
import app.ixsaria.domain.logger.HealthErrorReport
import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.models.HiFailReason
import app.ixsaria.domain.repositories.ConnectivityAnalyticsRepository
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.connection.ConnectionService
import javax.inject.Provider
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

class SdkConnectivityAnalyticsRepository(
    private val connectionServiceProvider: Provider<ConnectionService?>,
    val logger: AppLogger,
    val exceptionLogger: ExceptionLogger,
) : ConnectivityAnalyticsRepository {

    /**
     * Calls the Provider on every read, so successive reads may give different instances or null.
     */
    private val connectionService: ConnectionService?
        get() = connectionServiceProvider.get()

    /**
     * Set to true when a logging request starts and back to false once its response is ready or it
     * is cancelled.
     */
    override val isLogDataToAnalyticsLoggerInProgressFlow = MutableStateFlow(false)

    override suspend fun logDataToAnalyticsLogger(): HiActionResponse {
        isLogDataToAnalyticsLoggerInProgressFlow.value = true
        val response =
            try {
            suspendCancellableCoroutine { continuation: CancellableContinuation<HiActionResponse> ->
                val service = connectionService
                if (service != null) {
                    service.analytics.logDataToAnalyticsLogger { result ->
                        when (result) {
                            is AsyncResult.Failure -> {
                                val error = result.error
                                logger.e(
                                    FunctionalArea.ANALYTICS,
                                    "Error occurred for connectivity data logging ${error.description}",
                                )
                                // A failure is logged under ANALYTICS, then mapped to a fail
                                // reason through toFailReason, with the SDK error's description
                                // kept as the message.
                                continuation.resume(
                                    HiActionResponse.Fail(
                                        error.toFailReason(),
                                        error.description,
                                    ),
                                )
                            }

                            is AsyncResult.Success -> {
                                continuation.resume(HiActionResponse.Success)
                            }
                        }
                    }
                } else {
                    // Resumes at once, so the caller does not wait when no service is available.
                    resumeOnNullService(continuation, "logDataToAnalyticsLogger")
                }
            }
            } finally {
                // Runs after both a normal resume and a cancellation, so the flag does not stay
                // true once the call ends.
                isLogDataToAnalyticsLoggerInProgressFlow.value = false
            }
        return response
    }

    private fun resumeOnNullService(
        continuation: CancellableContinuation<HiActionResponse>,
        actionDescription: String,
    ) {
        exceptionLogger.sendReport(
            HealthErrorReport.NullServiceReport("ConnectionService is null, cannot perform action: $actionDescription"),
        )
        // This Fail carries no description, unlike the one on the SDK-failure path.
        continuation.resume(HiActionResponse.Fail(HiFailReason.GENERAL))
    }
}
