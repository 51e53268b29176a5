package com.galvemex.mobilesdk.services.monitoring.batterystate

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * Provides an interface for accessing the battery state of paired left and right side hearing devices on supporting bilateral devices.
 *
 * - seealso: [AsyncResult]
 */
public interface BatteryStateFeature : MonitoringSideDependentFeature {
    /**
     * The battery percentage values for left and right hearing devices.
     */
    public val values: Observable<Map<PairedDevice, AsyncResult<Int, SMError>>>
}
