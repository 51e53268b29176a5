package com.galvemex.mobilesdk.services.monitoring.emonitoring

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature

/**
 * Monitoring feature which provides information related to eMonitoring data capture.
 */
@UnitronDevices
public interface EmonitoringFeature : MonitoringSideDependentFeature {
    /**
     * Reads the monitoring data captured for eMonitoring as JSON.
     *
     * @param result e-monitoring json data
     */
    @Throws(SMException::class)
    public fun read(result: (AsyncResult<String, SMError>) -> Unit)
}
