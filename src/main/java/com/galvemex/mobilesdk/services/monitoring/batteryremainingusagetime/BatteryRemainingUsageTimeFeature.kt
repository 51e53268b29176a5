/*
 * Declares the public contract for reading each paired device's estimated remaining battery usage
 * time.
 */
package com.galvemex.mobilesdk.services.monitoring.batteryremainingusagetime

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.BatteryRemainingUsageTime

interface BatteryRemainingUsageTimeFeature : MonitoringSideDependentFeature {
    /**
     * Maps each paired device to its own result, which is either a remaining-time value or an
     * SMError.
     */
    val values: Observable<Map<PairedDevice, AsyncResult<BatteryRemainingUsageTime, SMError>>>
}
