/*
 * Callback contract for finishing a feedback message send, passing only an error object.
 */
package com.galvemex.distancesupport.model.emonitor;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

public interface SendFeedbackMessageCallback extends EMonitorCallback
{
    void sendFeedbackMessageCompleted(IxsaRiaError error);
}
