package com.galvemex.remotesupport.model.monitoring

/**
 * Interface definition for a callback to be invoked when a MonitoringService.giveActivityDataConsent(List<String>) completes.
 *
 */

interface GiveActivityDataConsentCallback: MonitoringCallback {
    /**
     * Called when giving the activity data consent has completed.
     * @param hasError Whether the operation failed.
     */
    fun giveActivityDataConsentCompleted(hasError: Boolean)
}
