/*
 * Groups the health providers behind one service, with each property exposing one area.
 * deleteAllData is the only operation declared on the service itself.
 */
package com.galvemex.mobilesdk.services.health

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceService

/**
 * Health data of the paired devices: sync, profile, records, statistics, live values and analytics.
 */
interface HealthService : DeviceService {
    /**
     * An Observable, so callers can follow changes in health support rather than reading it once.
     */
    val healthSupportedState: Observable<Boolean>
    val sync: HealthSyncProvider
    val userProfile: HealthUserProfileProvider
    val records: HealthRecordsProvider
    val statistics: HealthStatisticsProvider
    val liveValues: HealthLiveValuesProvider
    val analytics: HealthAnalyticsProvider

    fun deleteAllData(result: (AsyncResult<Unit, SMError>) -> Unit)
}
