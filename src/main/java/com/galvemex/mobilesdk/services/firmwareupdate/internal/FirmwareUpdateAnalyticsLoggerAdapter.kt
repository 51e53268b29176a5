package com.galvemex.mobilesdk.services.firmwareupdate.internal

import com.galvemex.firmwareupdate.datalogging.AnalyticsLogger as FirmwareUpdateAnalyticsLogger
import com.galvemex.mobilesdk.requiredinterface.AnalyticsLogger

/**
 * Hands the firmware update component's analytics payloads to the app's analytics logger.
 */
internal class FirmwareUpdateAnalyticsLoggerAdapter(
    private val analyticsLogger: AnalyticsLogger
) : FirmwareUpdateAnalyticsLogger {
    override fun logPayload(payload: String) {
        analyticsLogger.logPayload(payload)
    }
}
