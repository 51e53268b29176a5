package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.MetricType
import com.galvemex.health.common.Result
import com.galvemex.health.features.HealthFeatureLive
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValue
import com.galvemex.health.model.log.HealthValue
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.health.HealthLiveValuesMetric
import com.galvemex.mobilesdk.services.health.DeviceInfo as SdkDeviceInfo
import com.galvemex.mobilesdk.services.health.HealthValue as SdkHealthValue

/**
 * Exhaustive when: a new HealthLiveValuesMetric entry fails compilation until it is mapped here.
 */
internal fun HealthLiveValuesMetric.toCompMetric(): MetricType {
    return when (this) {
        HealthLiveValuesMetric.STEP_COUNT -> MetricType.STEP_COUNT
        HealthLiveValuesMetric.USAGE_TIME -> MetricType.USAGE_TIME
        HealthLiveValuesMetric.DISTANCE -> MetricType.DISTANCE
        HealthLiveValuesMetric.HEART_RATE -> MetricType.HEART_RATE
        HealthLiveValuesMetric.ENERGY -> MetricType.ENERGY
        HealthLiveValuesMetric.ACTIVITY_LEVEL_TIME -> MetricType.ACTIVITY_LEVEL_TIME
        HealthLiveValuesMetric.AMBIENT_TIME_STATISTICS -> MetricType.AMBIENT_TIME_STATISTICS
        HealthLiveValuesMetric.STREAMING_TIME -> MetricType.STREAMING_TIME
    }
}

/**
 * Each device keeps its own result, so a failure on one device does not hide another's value. If
 * two keys convert to equal SdkDeviceInfo, mapKeys keeps only the last.
 */
internal fun <H : HealthValue<H>, O : SdkHealthValue> Map<DeviceInfo, Result<LiveValue<H>>>.toSdkLiveValues(): Map<SdkDeviceInfo, AsyncResult<O, SMError>> {
    return mapKeys {
        it.key.toSdkDeviceInfo()
    }.mapValues { (_, value) ->
        value.toAsyncResult { healthResult ->
            healthResult.value.toSdkHealthValue()
        }
    }
}

internal fun HealthFeatureLive.toSdkHealthLiveValuesMetric(): HealthLiveValuesMetric {
    return when (this) {
        HealthFeatureLive.STEP_COUNT -> HealthLiveValuesMetric.STEP_COUNT
        HealthFeatureLive.USAGE_TIME -> HealthLiveValuesMetric.USAGE_TIME
        HealthFeatureLive.DISTANCE -> HealthLiveValuesMetric.DISTANCE
        HealthFeatureLive.HEART_RATE -> HealthLiveValuesMetric.HEART_RATE
        HealthFeatureLive.ENERGY -> HealthLiveValuesMetric.ENERGY
        HealthFeatureLive.ACTIVITY_LEVEL_TIME -> HealthLiveValuesMetric.ACTIVITY_LEVEL_TIME
        // The only entry whose name changes across this mapping.
        HealthFeatureLive.AMBIENT_TIME -> HealthLiveValuesMetric.AMBIENT_TIME_STATISTICS
        HealthFeatureLive.STREAMING_TIME -> HealthLiveValuesMetric.STREAMING_TIME
    }
}
