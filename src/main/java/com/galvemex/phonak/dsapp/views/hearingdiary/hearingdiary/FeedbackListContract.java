/*
 * Defines how the hearing-diary list presenter hands the list screen its loaded feedbacks and
 * subscriptions, together with an error, and how it asks that screen to close.
 */
package com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary;

import com.galvemex.distancesupport.common.dto.FeedbackInfo;
import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.List;

public interface FeedbackListContract {
    interface View {
        /**
         * Implementations treat a non-null error as failure and ignore both lists in that case.
         */
        void updateFeedbacksAndSubscriptionInfos(List<FeedbackInfo> feedbacks,
                                                 List<SubscriptionInfo> subscriptions,
                                                 IxsaRiaError error);
        /**
         * Called instead of an update when the error is a privacy-not-accepted or wrong-password
         * case.
         */
        void finishDueToKnownReason();
    }
}
