/*
 * Declares what MessageListPresenter calls on the message list screen: deliver loaded messages or
 * an error, or finish it.
 */
package com.galvemex.distancesupport.ui.hearingdiary.hearingdiary;

import com.galvemex.distancesupport.common.dto.FeedbackMessage;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.List;

public interface MessageListContract {
    interface View {
        void updateFeedbackMessages(List<FeedbackMessage> messages, IxsaRiaError error);
        void finishDueToKnownReason();
    }
}
