/*
 * Declares one callback-style operation that logs analytics data; its outcome arrives as an
 * AsyncResult carrying an SMError on failure, with the payload size defaulting to 1000.
 */
package com.galvemex.mobilesdk.services.common

import com.galvemex.mobilesdk.common.SMError

interface DeviceAnalyticsProvider {
    fun logDataToAnalyticsLogger(payloadSize: Int = DEFAULT_PAYLOAD_SIZE, result: (AsyncResult<Unit, SMError>) -> Unit)

    companion object {
        const val DEFAULT_PAYLOAD_SIZE = 1000
    }
}
