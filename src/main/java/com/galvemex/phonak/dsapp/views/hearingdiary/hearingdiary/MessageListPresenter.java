/*
 * Fetches the messages of one feedback thread as soon as it is constructed. It passes the result,
 * list and error alike, unchanged to the view's updateFeedbackMessages. It keeps no other state,
 * so each construction starts exactly one read.
 */
package com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary;

import com.galvemex.distancesupport.common.dto.FeedbackMessage;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.emonitor.ReadFeedbackMessagesCallback;
import com.galvemex.distancesupport.model.factory.Factory;

import java.util.List;

public class MessageListPresenter implements ReadFeedbackMessagesCallback{

    private MessageListContract.View view;

    public MessageListPresenter(
            MessageListContract.View view,
            String feedbackRelationshipId,
            String feedbackId) {

        this.view = view;

        // The read starts inside the constructor, so the view must be ready to receive
        // updateFeedbackMessages once this object exists.
        Factory.instance.getEmonitor().readFeedbackMessages(
                feedbackRelationshipId, feedbackId, this);
    }

    // ReadFeedbackMessagesCallback

    @Override
    public void readFeedbackMessagesCompleted(List<FeedbackMessage> feedbacks, IxsaRiaError error) {
        // No filtering or error handling here; the view decides between success and failure.
        view.updateFeedbackMessages(feedbacks, error);
    }
}
