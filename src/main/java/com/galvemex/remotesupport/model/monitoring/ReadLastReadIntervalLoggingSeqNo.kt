package com.galvemex.remotesupport.model.monitoring

/**
 * Interface definition for a callback to be invoked when a MonitoringService.DidReadLastReadIntervalLoggingSeqNo(List<String>) completes.
 *
 */

interface ReadLastReadIntervalLoggingSeqNo: MonitoringCallback {

    /**
     * The last read interval logging sequence numbers that were read.
     * @param results The sequence numbers that were read.
     * @param hasError Whether the operation failed.
     */
    fun didReadLastReadIntervalLoggingSeqNo(results: Map<String, Int>, hasError: Boolean)
}
