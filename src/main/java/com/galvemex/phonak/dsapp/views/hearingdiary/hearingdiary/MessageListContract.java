/*
 * Callbacks the message list screen offers; MessageListPresenter uses updateFeedbackMessages to
 * hand back a thread's messages or an error.
 */
package com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary;

import com.galvemex.distancesupport.common.dto.FeedbackMessage;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.List;

public interface MessageListContract {

    interface View {
        void updateFeedbackMessages(List<FeedbackMessage> feedbacks, IxsaRiaError error);

        void finishDueToKnownReason();
    }
}
