/*
 * Sends one reply to the backend for a given relationship and feedback id and reports the result
 * to its view. It registers with the reachability service on construction. sendMessage goes ahead
 * only when isOfflineAndDidNotifyView, inherited from ReachabilityPresenter, returns false. The
 * send's completion arrives in sendFeedbackMessageCompleted and is passed straight to
 * view.finished.
 */
package com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.emonitor.SendFeedbackMessageCallback;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.phonak.dsapp.views.utils.offlineHandling.ReachabilityPresenter;

public class ReplyMessagePresenter extends
        ReachabilityPresenter implements SendFeedbackMessageCallback {

    private ReplyMessageContract.View view;
    private String relationshipId;
    private String feedbackId;

    public ReplyMessagePresenter(ReplyMessageContract.View view, String relationshipId,
                                 String feedbackId) {
        super(view);
        this.view = view;
        this.relationshipId = relationshipId;
        this.feedbackId = feedbackId;

        Factory.instance.getReachability().bindObserver(this);
    }

    /**
     * When isOfflineAndDidNotifyView returns true nothing is sent and sendFeedbackMessageCompleted
     * is not called.
     */
    public void sendMessage(String message) {
        if (!isOfflineAndDidNotifyView()) {
            Factory.instance.getEmonitor().sendFeedbackMessage(
                    relationshipId, feedbackId, message, this);
        }
    }

    // SendFeedbackMessageCallback

    @Override
    public void sendFeedbackMessageCompleted(IxsaRiaError error) {
        // The error is forwarded as is; null means the message was sent.
        view.finished(error);
    }

}
