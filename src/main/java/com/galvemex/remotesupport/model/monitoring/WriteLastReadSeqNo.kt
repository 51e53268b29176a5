package com.galvemex.remotesupport.model.monitoring

/**
 * Interface definition for a callback to be invoked when a MonitoringService.WriteLastSeqNo(Int) completes.
 *
 */
interface WriteLastReadSeqNo: MonitoringCallback {

    /**
     * Called when writing the last sequence number has completed.
     * @param hasError Whether the write operation failed.
     */
    fun didWriteLastSeqNo(hasError: Boolean)
}
