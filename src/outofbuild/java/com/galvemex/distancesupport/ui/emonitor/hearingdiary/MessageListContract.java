/*
 * Contract between MessageListPresenter and its screen. The presenter delivers the loaded messages
 * or an error, and finishDueToKnownReason closes the screen.
 */
package com.galvemex.distancesupport.ui.emonitor.hearingdiary;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.emonitor.FeedbackMessage;

import java.util.List;

public interface MessageListContract {
    interface View {
        void updateFeedbackMessages(List<FeedbackMessage> feedbackMessages, IxsaRiaError error);
        void finishDueToKnownReason();
    }
}
