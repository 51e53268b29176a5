package com.galvemex.distancesupport.model.emonitor;

import com.galvemex.distancesupport.common.dto.FeedbackInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.List;

/**
 * Callback interface for a readFeedbacks request.
 */
public interface ReadFeedbacksCallback extends EMonitorCallback{

    /**
     * Calls after a readFeedbacks request.
     * @param feedbackInfoList List of feedbackInfo objects. Can be null if the there is an error.
     * @param error Error description if any error occurs, otherwise null.
     */
    void readFeedbacksCompleted(List<FeedbackInfo> feedbackInfoList, IxsaRiaError error);
}
