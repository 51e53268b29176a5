package com.galvemex.remotesupport.model.monitoring

/**
 * Interface definition for a callback to be invoked when a MonitoringService.WriteLastReadChargingPeriodSeqNo(String) completes.
 *
 */

interface WriteLastReadChargingPeriodSeqNo: MonitoringCallback {

    /**
     * Called when writing the last read charging period sequence numbers has completed.
     * @param results The sequence numbers that were written.
     * @param hasError Whether the operation failed.
     */
    fun didWriteLastReadChargingPeriodSeqNo(results: Map<String, Int>, hasError: Boolean)
}
