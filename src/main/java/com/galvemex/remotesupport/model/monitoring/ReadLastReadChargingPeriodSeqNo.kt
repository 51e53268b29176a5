package com.galvemex.remotesupport.model.monitoring

/**
 * Interface definition for a callback to be invoked when a MonitoringService.ReadLastReadChargingPeriodSeqNo(List<String>) completes.
 *
 */

interface ReadLastReadChargingPeriodSeqNo: MonitoringCallback {

    /**
     * The last read charging period sequence numbers that were read.
     * @param results The sequence numbers that were read.
     * @param hasError Whether the operation failed.
     */
    fun didReadLastReadChargingPeriodSeqNo(results: Map<String, Int>, hasError: Boolean)
}
