/*
 * Adapts a callback-style analytics call onto the native analytics service. The public method
 * launches a coroutine in the supplied scope and calls a private suspending version. That version
 * wraps the payload size, asks the service to log it, and hands the outcome back to the callback.
 * A failure while building the size value and a failure reported by the service both go through
 * one conversion into AsyncResult.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceAnalyticsProvider
import com.galvemex.mobilesdk.services.common.internal.extensions.toSMError
import com.galvemex.nativemonitoring.services.analytics.AnalyticsService
import com.galvemex.nativemonitoring.services.analytics.analyticsprovider.AnalyticsPayloadSize
import com.galvemex.nativemonitoring.services.analytics.analyticsprovider.AnalyticsReadoutRequestSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MonitoringAnalyticsProvider(
    private val monitoringAnalyticsService: AnalyticsService,
    private val coroutineScope: CoroutineScope
) : DeviceAnalyticsProvider {

    init {
        PrivacyLoggerImpl.info(TAG, Public("Initialize MonitoringAnalyticsProvider."))
    }

    /**
     * The callback runs inside coroutineScope, not on the caller's thread, and this method returns
     * before logging finishes. If the scope is already cancelled, the block does not run and
     * result is never called.
     */
    override fun logDataToAnalyticsLogger(payloadSize: Int, result: (AsyncResult<Unit, SMError>) -> Unit) {
        coroutineScope.launch {
            result(logDataToAnalyticsLogger(payloadSize))
        }
    }

    private suspend fun logDataToAnalyticsLogger(payloadSize: Int): AsyncResult<Unit, SMError> {
        // runCatching turns any exception thrown while constructing AnalyticsPayloadSize into an
        // early Failure, so the service is not called for a size the type rejects.
        val analyticsPayloadSize = runCatching {
            AnalyticsPayloadSize(payloadSize)
        }.getOrElse { return it.toAsyncResult() }
        // Only the failure side of the returned Result is used: a null exception becomes
        // Success(Unit), and any success value is discarded. The readout request size uses its
        // default constructor.
        return monitoringAnalyticsService.logDataToAnalyticsLogger(
            analyticsPayloadSize,
            AnalyticsReadoutRequestSize()
        ).exceptionOrNull().toAsyncResult()
    }

    /**
     * Declared on a nullable Throwable so that both the construction failure and the service
     * result share one mapping, where null means success.
     */
    private fun Throwable?.toAsyncResult(): AsyncResult<Unit, SMError> =
        if (this == null) {
            AsyncResult.Success(Unit)
        } else {
            AsyncResult.Failure(toSMError())
        }
}
