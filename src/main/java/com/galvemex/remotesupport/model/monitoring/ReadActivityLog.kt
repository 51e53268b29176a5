package com.galvemex.remotesupport.model.monitoring

import com.galvemex.remotesupport.common.dto.ActivityLog

/**
 * Interface definition for a callback to be invoked when a monitoringService.readActivityLog(List<String>) completes.
 *
 */

interface ReadActivityLog: MonitoringCallback {

    /**
     * The activity logs that were read.
     * @param results The ActivityLog objects that were read.
     */
    fun didReadActivityLog(results: Map<String, ActivityLog>)
}
