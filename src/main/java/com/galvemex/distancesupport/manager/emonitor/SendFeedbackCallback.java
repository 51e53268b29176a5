package com.galvemex.distancesupport.manager.emonitor;

import com.galvemex.distancesupport.common.dto.FeedbackInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

/**
 * Callback called for sending an E-Monitor feedback.
 */
public interface SendFeedbackCallback {

    /**
     * Sending feedback has completed and the returned result was returned correctly. Result is a
     * FeedbackInfo that includes the just submitted TargetLabel and FeedbackInfo.
     *
     * @param result the just submitted TargetLabel.
     * @param error is an erroneous result, if no connection could be established to the service
     *              or an error not indicated at the server or on the app.
     */
    void sendFeedbackCompleted(FeedbackInfo result, IxsaRiaError error);

}
