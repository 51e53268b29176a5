package com.galvemex.remotesupport.model.monitoring

import com.galvemex.remotesupport.common.dto.ActivityLog

/**
 * Interface definition for a callback to be invoked when a monitoringService.readChargingPeriodActivityLog(List<String>) completes.
 *
 */

interface ReadChargingPeriodActivityLog: MonitoringCallback {

    /**
     * The charging period activity logs that were read.
     * @param results The ActivityLog objects with the charging period activity log data that was read.
     */
    fun didReadChargingPeriodActivityLog(results: Map<String, ActivityLog>)
}
