package com.galvemex.mobilesdk.services.connection

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult

/**
 * Used as payloadSize when a caller omits it. Implementations cannot change this default, because
 * overrides may not redefine default arguments.
 */
private const val DEFAULT_PAYLOAD_SIZE = 1000

/**
 * The analytics provider for Bluetooth connection related data.
 */
public interface ConnectionAnalyticsProvider {
    /**
     * Logs Bluetooth-related analytics data to the analytics logger.
     *
     * @param payloadSize Defines the maximum size of data to be logged.
     * @param completion Returns an empty result (if everything went OK) or an error (otherwise).
     */
    public fun logDataToAnalyticsLogger(
        payloadSize: Int = DEFAULT_PAYLOAD_SIZE,
        completion: (AsyncResult<Unit, SMError>) -> Unit,
    )
}
