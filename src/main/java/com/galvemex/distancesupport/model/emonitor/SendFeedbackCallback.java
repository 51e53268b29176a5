/*
 * Callback contract for finishing a feedback send, passing the feedback data together with an
 * error object.
 */
package com.galvemex.distancesupport.model.emonitor;

import com.galvemex.distancesupport.common.dto.FeedbackInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

public interface SendFeedbackCallback extends EMonitorCallback
{
    /**
     * send feedback completed
     */
    void sendFeedbackCompleted(FeedbackInfo feedbackInfo, IxsaRiaError error);
}
