package com.galvemex.distancesupport.manager.emonitor;

import com.galvemex.distancesupport.common.dto.FeedbackMessage;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.List;

/**
 * Callback called for the retrieval of Feedback for a Hearing Goal Tasks.
 */
public interface ReadFeedbackMessagesCallback {

    /**
     * A list of feedback messages have been retrieved from the E-Participation service for a hearing
     * goals tasks and a job ID and the returned messages were valid messages.
     *
     * @param result 	is a list of at least one FeedbackMessage.
     * @param error		is an erroneous result, indicating, if no connection could be established
     * 									to the service or an error not indicated at the server or on the app.
     */
    void readFeedbackMessagesCompleted(List<FeedbackMessage> result, IxsaRiaError error);

}
