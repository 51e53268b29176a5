package com.galvemex.distancesupport.model.emonitor;

import com.galvemex.distancesupport.common.dto.FeedbackMessage;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.List;

/**
 * Interface for receiving a response for a readFeedbackMessages request.
 */
public interface ReadFeedbackMessagesCallback extends EMonitorCallback {

    /**
     * Calls after a readFeedbackMessages request.
     *
     * @param feedbackMessages List of the messages (can be null if error).
     * @param error            Error description if any error occurs, otherwise null.
     */
    void readFeedbackMessagesCompleted(List<FeedbackMessage> feedbackMessages, IxsaRiaError error);
}
