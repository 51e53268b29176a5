package com.galvemex.remotesupport.model.monitoring

/**
 * Interface definition for a callback to be invoked when a MonitoringService.withdrawActivityDataConsent(List<String>) completes.
 *
 */

interface WithdrawActivityDataConsentCallback: MonitoringCallback {
    /**
     * Called when withdrawing the activity data consent has completed.
     * @param hasError Whether the operation failed.
     */
    fun withdrawActivityDataConsentCompleted(hasError: Boolean)
}
