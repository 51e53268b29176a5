package com.galvemex.remotesupport.model.monitoring

/**
 * Interface definition for a callback to be invoked when a MonitoringService.writeDoubleTapControl(List<DoubleTapControl>) completes.
 *
 */

fun interface WriteDoubleTapControlCallback: MonitoringCallback {
    /**
     * Called when writing the double tap control settings has completed.
     * @param hasErrors States for each entry whether the write operation failed.
     */
    fun writeDoubleTapControlCompleted(hasErrors: Map<String, Boolean>)
}
