/*
 * Builds a FeedbackInfo from the form values and submits it through the emonitor model obtained
 * from Factory. It skips sending when the reachability base class reports offline and has already
 * notified the view. The constructor registers this presenter as a reachability observer. On
 * completion it logs an analytics event, stores the last successful feedback in
 * LastFeedbackPreferences, and routes the outcome to one of the view's finish methods.
 */
package com.galvemex.phonak.dsapp.views.hearingdiary.addfeedback;

import android.os.Bundle;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.FeedbackInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.preferences.LastFeedbackPreferences;
import com.galvemex.distancesupport.model.emonitor.SendFeedbackCallback;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.phonak.dsapp.views.utils.offlineHandling.ReachabilityPresenter;

import java.util.Date;

public class SendFeedbackPresenter extends ReachabilityPresenter implements SendFeedbackCallback
{
    private static final String TAG = "SendFeedbackPresenter";

    private SendFeedbackContract.View view;

    public SendFeedbackPresenter(SendFeedbackContract.View view) {
        super(view);

        this.view = view;

        Factory.instance.getReachability().bindObserver(this);
    }

    public void sendFeedback(String subscriptionId, int rating, FeedbackInfo.TopicEnum topic, FeedbackInfo.SituationEnum situation, String comment) {
        if (!isOfflineAndDidNotifyView()){
            // The feedback's creation time is taken now. This presenter is passed as the callback,
            // so the result arrives in sendFeedbackCompleted.
            Factory.instance.getEmonitor().sendFeedback(new FeedbackInfo(null, subscriptionId,rating,new Date(), topic, situation, comment), this);
        }
    }

    // SendFeedbackCallback impl
    @Override
    public void sendFeedbackCompleted(FeedbackInfo feedbackInfo, IxsaRiaError ixsaRiaError) {
        // Send event to analytics
        if (ixsaRiaError != null){
            Log.e(TAG, "finished: " + ixsaRiaError.toString());
            logAnalytics("FeedbackSendError", feedbackInfo);

            // Privacy or password errors close the screen, a missing invite code gets its own
            // screen, and any other error shows the generic failure screen.
            if (ixsaRiaError.isPrivacyNotAccepted() || ixsaRiaError.isWrongPassword()) {
                view.finishDueToKnownReason();
            } else if (ixsaRiaError.isInviteCodeMissing()) {
                view.finishedBecauseMissingInvite();
            } else {
                view.finished(ixsaRiaError);
            }
        } else {
            logAnalytics("FeedbackSendSuccess", feedbackInfo);
            if (feedbackInfo != null){
                // Records the topic, situation, rating and creation time of the successful
                // feedback.
                LastFeedbackPreferences.set(view.getContext(), feedbackInfo.getTopic().toString(), feedbackInfo.getSituation().toString(),feedbackInfo.getRating(), feedbackInfo.getCreatedOn() );
            } else {
                Log.e(TAG, "FeedbackInfo is null !");
            }
            // ixsaRiaError is null here, so the view shows the success screen.
            view.finished(ixsaRiaError);
        }
    }

    /**
     * The status is always logged, and the feedback details only when feedbackInfo is not null.
     * For the comment, only whether it is empty is logged, never its text.
     */
    private void logAnalytics(String status, FeedbackInfo feedbackInfo){
        Bundle params = new Bundle();
        params.putString("FeedbackStatusKey", status);
        if (feedbackInfo != null) {
            params.putInt("FeedbackRatingKey", feedbackInfo.getRating());
            params.putString("FeedbackTopicKey", feedbackInfo.getTopic().toString());
            params.putString("FeedbackSituationKey", feedbackInfo.getSituation().toString());
            params.putString("FeedbackTextKey", feedbackInfo.getComment().isEmpty() ? "FeedbackTextEmpty" : "FeedbackTextEntered");
        }
        Factory.instance.getLogger().logEvent("Feedback", params);
    }
}
