/*
 * Callbacks the presenter uses to push a loaded list or an error to the screen, or to close it.
 */
package com.galvemex.distancesupport.ui.emonitor.hearingdiary;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.emonitor.FeedbackInfo;

import java.util.List;

public interface FeedbackListContract {

    interface View {
        void updateFeedbacks(List<FeedbackInfo> feedbackInfos, IxsaRiaError error);
        void finishDueToKnownReason();
    }
}
