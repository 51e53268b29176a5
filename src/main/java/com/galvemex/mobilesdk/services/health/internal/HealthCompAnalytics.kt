/*
 * Analytics operations on the health component; each reports its outcome through a callback that
 * takes a nullable HealthError.
 */
package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.component.service.sync.HealthError

/**
 * Analytics of health data transfers.
 */
internal interface HealthCompAnalytics {
    fun logDataToAnalyticsLogger(payloadSize: Int, requestSize: Int, error: (HealthError?) -> Unit)

    fun deleteAllData(result: (HealthError?) -> Unit)
}
