package com.galvemex.mobilesdk.services.monitoring

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * Readings arrive as one map keyed by paired device, so one emission can carry values for several
 * devices. Valid reading intervals are 0, which turns polling off, or at least 30000; 1 to 29999
 * throws.
 */
interface BatteryRemainingUsageTimeDeviceFeature : DeviceFeature {

    /**
     * The observable that provides the battery remaining usage time.
     *
     * It will raise [AvengerCommandError.OPERATION_NOT_SUPPORTED] error if battery remaining usage time
     * is not supported by the device.
     */
    val remainingUsageTime: Observable<Map<PairedDevice, BatteryRemainingUsageTime>>

    /**
     * Sets the interval used to periodically read the battery remaining usage time.
     *
     * @param interval The interval in milliseconds. Setting "0" disables automatic fetching of battery remaining usage time. For values > 0 but < 30000 an exception will be thrown.
     */
    @Throws(SMException::class)
    fun setReadingInterval(interval: Long, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /**
     * 30000L milliseconds is 30 seconds; it is a Long to match the interval parameter of
     * setReadingInterval.
     */
    companion object {
        /**
         * Minimum acceptable value for the parameter [setReadingInterval] interval.
         */
        const val MIN_BATTERY_REMAINING_USAGE_TIME_POLLING_INTERVAL_MS = 30000L
    }
}
