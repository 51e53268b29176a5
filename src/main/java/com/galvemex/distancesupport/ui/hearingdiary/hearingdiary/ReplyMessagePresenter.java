/*
 * Sends a reply to one feedback thread. sendMessage returns early when the reachability base class
 * reports offline; otherwise it passes the text to the emonitor service. The completion result
 * goes straight to the view's finished.
 */
package com.galvemex.distancesupport.ui.hearingdiary.hearingdiary;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.emonitor.SendFeedbackMessageCallback;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.ui.utils.offlineHandling.ReachabilityPresenter;

public class ReplyMessagePresenter extends ReachabilityPresenter implements SendFeedbackMessageCallback {


    private ReplyMessageContract.View view;
    private String feedbackId;
    private String relationshipId;

    public ReplyMessagePresenter(ReplyMessageContract.View view, String relationshipId, String feedbackId) {
        super(view);
        this.view = view;
        this.feedbackId = feedbackId;
        this.relationshipId = relationshipId;
        // Registers with the reachability service on construction; the hosting activity calls
        // destroyPresenter in onDestroy.
        Factory.instance.getReachability().bindObserver(this);
    }

    public void sendMessage(String message) {
        // A true result stops the backend call, and the offline callback is the view's only result
        // for this attempt.
        if (isOfflineAndDidNotifyView()) return;
        Factory.instance.getEmonitor().sendFeedbackMessage(this.relationshipId, this.feedbackId, message, this);
    }


    /**
     * SendFeedbackMessageCallback implementation
     */
    @Override
    public void sendFeedbackMessageCompleted(IxsaRiaError theError) {
        // The error is passed through unchanged, and null means success to the view.
        this.view.finished(theError);
    }
}
