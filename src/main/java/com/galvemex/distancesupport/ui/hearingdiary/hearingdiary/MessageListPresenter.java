/*
 * Connects the message list screen to the backend: construction requests the thread's messages,
 * and the completion callback passes the list and error to the view unchanged.
 */
package com.galvemex.distancesupport.ui.hearingdiary.hearingdiary;

import com.galvemex.distancesupport.common.dto.FeedbackMessage;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.emonitor.ReadFeedbackMessagesCallback;
import com.galvemex.distancesupport.model.factory.Factory;

import java.util.List;

public class MessageListPresenter implements ReadFeedbackMessagesCallback {

    private MessageListContract.View view;

    public MessageListPresenter(MessageListContract.View view, String relationshipId, String id) {
        this.view = view;
        // The request starts inside the constructor, after the view field is set, so the
        // completion callback always has a view to call.
        Factory.instance.getEmonitor().readFeedbackMessages(relationshipId, id, this);
    }

    /**
     * ReadFeedbackMessages interface implementation
     */

    @Override
    public void readFeedbackMessagesCompleted(List<FeedbackMessage> feedbackMessages, IxsaRiaError error) {
        view.updateFeedbackMessages(feedbackMessages, error);
    }
}
