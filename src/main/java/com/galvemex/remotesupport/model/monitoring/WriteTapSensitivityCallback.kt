package com.galvemex.remotesupport.model.monitoring

/**
 * Interface definition for a callback to be invoked when a MonitoringService.writeTapSensitivity(List<TapSensitivity>) completes.
 *
 */
fun interface WriteTapSensitivityCallback: MonitoringCallback {
    /**
     * Called when writing the tap sensitivity settings has completed.
     * @param hasErrors States for each entry whether the write operation failed.
     */
    fun writeTapSensitivityCompleted(hasErrors: Map<String, Boolean>)
}
