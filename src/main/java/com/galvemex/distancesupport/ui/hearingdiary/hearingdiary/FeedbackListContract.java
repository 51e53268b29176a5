/*
 * Defines the calls the feedback list presenter makes on its view: delivering loaded feedbacks and
 * subscriptions with an optional error, and closing the screen.
 */
package com.galvemex.distancesupport.ui.hearingdiary.hearingdiary;

import com.galvemex.distancesupport.common.dto.FeedbackInfo;
import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.List;

public interface FeedbackListContract {
    interface View {
        void updateFeedbacksAndSubscriptionInfos(List<FeedbackInfo> feedbackInfos, List<SubscriptionInfo> subscriptionInfo, IxsaRiaError error);
        void finishDueToKnownReason();
    }
}
