package com.galvemex.mobilesdk.services.monitoring.implantbacktelemetryrssitable

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.MonitoringSideDependentFeature
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * The ImpantBackTelemetryRssiTable feature allows the application to read implant back telemetry data. This feature is available for the **default side** of monitoring devices.
 */
interface ImplantBackTelemetryRssiTableFeature : MonitoringSideDependentFeature {
    /**
     * Read all RSSI values recorded lifetime stored in implant's RAM.
     *
     * @param device Device from which the data should be read
     * @param result Completion handler to receive the read data;
     */
    fun read(
        device: PairedDevice,
        result: (AsyncResult<List<ImplantBackTelemetryRssiTable>, SMError>) -> Unit,
    )
}
