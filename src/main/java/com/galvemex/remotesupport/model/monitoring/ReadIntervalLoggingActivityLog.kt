package com.galvemex.remotesupport.model.monitoring

import com.galvemex.remotesupport.common.dto.ActivityLog

/**
 * Interface definition for a callback to be invoked when a monitoringService.readIntervalLoggingActivityLog(List<String>) completes.
 *
 */

interface ReadIntervalLoggingActivityLog: MonitoringCallback {

    /**
     * The interval logging activity logs that were read.
     * @param results The ActivityLog objects with the interval logging activity log data that was read.
     */
    fun didReadIntervalLoggingActivityLog(results: Map<String, ActivityLog>)
}
