package com.galvemex.distancesupport.manager.emonitor;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

/**
 * Callback called for sending an E-Monitor feedback message.
 */
public interface SendFeedbackMessageCallback {

    /**
     * Sending the feedback message has completed and the connection to the server has been
     * established.
     *
     * @param result is indicating, if the request was successful or not.
     */
    void sendFeedbackMessageCompleted(IxsaRiaError result);

}
