/*
 * Sends one feedback entry through the emonitor model and turns the asynchronous result into a
 * view exit. sendFeedback builds a FeedbackInfo stamped with the current time and passes this
 * presenter as the callback. sendFeedbackCompleted then logs an analytics event, stores the sent
 * entry as the last feedback on success, and picks which finish method the view gets. The
 * presenter observes reachability from the moment it is constructed.
 */
package com.galvemex.distancesupport.ui.emonitor.addfeeedback;

import android.os.Bundle;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.preferences.LastFeedbackPreferences;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.emonitor.FeedbackInfo;
import com.galvemex.distancesupport.model.emonitor.SendFeedbackCallback;
import com.galvemex.distancesupport.ui.utils.offlineHandling.ReachabilityPresenter;

import java.util.Date;

public class SendFeedbackPresenter extends ReachabilityPresenter implements SendFeedbackCallback {

    private SendFeedbackContract.View view;
    private static final String TAG = "SendFeedbackPresenter";

    public SendFeedbackPresenter(SendFeedbackContract.View view) {
        super(view);
        this.view = view;
        // Registers as a reachability observer as soon as the presenter exists, before any send
        // can be requested.
        Factory.instance.getReachability().bindObserver(this);
    }

    public void sendFeedback(int rating, FeedbackInfo.TopicEnum topic, FeedbackInfo.SituationEnum situation,
                             String comment) {
        // Nothing is sent when the inherited check reports offline, so no completion callback
        // follows in that case.
        if (!isOfflineAndDidNotifyView()) {
            // The id is left null, the creation time is the device clock at send time, and this
            // presenter receives the result.
            Factory.instance.getEmonitor().sendFeedback(
                    new FeedbackInfo(null, rating, new Date(), topic, situation, comment), this);
        }
    }

    @Override
    public void sendFeedbackCompleted(FeedbackInfo feedbackInfo, IxsaRiaError error) {
        if (error != null) {
            Log.e(TAG, "finished: " + error.toString());
            logAnalytics("FeedbackSendError", feedbackInfo);

            // Privacy-not-accepted and wrong-password share one exit and are tested before the
            // missing invite code, so an error carrying several flags takes the first match.
            if (error.isPrivacyNotAccepted() || error.isWrongPassword()) {
                view.finishDueToKnownReason();
            } else if (error.isInviteCodeMissing()) {
                view.finishedBecauseMissingInvite();
            } else {
                view.finished(error);
            }
        } else {
            logAnalytics("FeedbackSendSuccess", feedbackInfo);
            if (feedbackInfo != null) {
                // Only a successful, non-null result is stored, keeping topic and situation as
                // their string forms together with rating and creation time.
                LastFeedbackPreferences.set(view.getContext(),
                        feedbackInfo.getTopic().toString(),
                        feedbackInfo.getSituation().toString(),
                        feedbackInfo.getRating(),
                        feedbackInfo.getCreatedOn());
            } else {
                Log.e(TAG, "FeedbackInfo is null !");
            }

            // error is null on this branch, so the view gets finished(null) as its success signal.
            view.finished(error);
        }
    }

    private void logAnalytics(String status, FeedbackInfo feedbackInfo) {
        Bundle params =  new Bundle();
        params.putString("FeedbackStatusKey", status);
        if(feedbackInfo != null) {
            params.putInt("FeedbackRatingKey", feedbackInfo.getRating());
            params.putString("FeedbackTopicKey", feedbackInfo.getTopic().toString());
            params.putString("FeedbackSituationKey", feedbackInfo.getSituation().toString());
            // Only whether a comment was typed is logged, never the comment text itself.
            params.putString("FeedbackTextKey", feedbackInfo.getComment().isEmpty() ?
                            "FeedbackTextEmpty" : "FeedbackTextEntered");
        }
        Factory.instance.getLogger().logEvent("Feedback", params);
    }
}
