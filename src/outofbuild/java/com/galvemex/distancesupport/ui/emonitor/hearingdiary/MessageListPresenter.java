/*
 * Loads a feedback thread's messages for a view. The constructor requests them from the emonitor
 * service obtained through Factory.instance. The completion callback forwards the list and error
 * unchanged to the view. The request is made in the constructor, so each presenter loads once.
 */
package com.galvemex.distancesupport.ui.emonitor.hearingdiary;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.emonitor.FeedbackMessage;
import com.galvemex.distancesupport.model.emonitor.ReadFeedbackMessagesCallback;

import java.util.List;

public class MessageListPresenter implements ReadFeedbackMessagesCallback {

    private MessageListContract.View view;

    public MessageListPresenter(MessageListContract.View view, String feedbackRelationshipId, String feedbackId) {
        this.view = view;
        // This presenter is passed as the callback, so readFeedbackMessagesCompleted receives the
        // result.
        Factory.instance.getEmonitor().readFeedbackMessages(feedbackRelationshipId, feedbackId, this);
    }

    @Override
    public void readFeedbackMessagesCompleted(List<FeedbackMessage> feedbackMessages, IxsaRiaError error) {
        this.view.updateFeedbackMessages(feedbackMessages, error);
    }
}
