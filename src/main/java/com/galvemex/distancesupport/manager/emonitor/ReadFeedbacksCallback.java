package com.galvemex.distancesupport.manager.emonitor;

import com.galvemex.distancesupport.common.dto.FeedbackInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.List;

/**
 * Callback called after requesting information about a Hearing Goals Task.
 */
public interface ReadFeedbacksCallback {

    /**
     * Retrieving the server communication has been completed. If the given error is not nil, then the
     * feedback was not retrieved. The error indicates, if no connection could be established
     * to the service or if an error was returned by the service or if any error happened on the
     * phonak app.
     * Feedback is a list of zero or more FeedbackInfo, which describe one Feedback of a Hearing
     * Goal Task.
     *
     * @param result is the list of FeedbackInfo.
     * @param error  is an erroneous result, indicating, if no connection could be established
     *               to the service or an error not indicated at the server or on the app.
     */
    void readFeedbacksCompleted(List<FeedbackInfo> result, IxsaRiaError error);

}
