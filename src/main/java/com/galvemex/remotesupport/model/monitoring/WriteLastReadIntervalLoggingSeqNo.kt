package com.galvemex.remotesupport.model.monitoring

/**
 * Interface definition for a callback to be invoked when a MonitoringService.WriteLastReadIntervalLoggingSeqNo(List<String>) completes.
 *
 */
interface WriteLastReadIntervalLoggingSeqNo: MonitoringCallback {

    /**
     * Called when writing the last read interval logging sequence numbers has completed.
     * @param results The sequence numbers that were written.
     * @param hasError Whether the operation failed.
     */
    fun didWriteLastReadIntervalLoggingSeqNo(results: Map<String, Int>, hasError: Boolean)
}
