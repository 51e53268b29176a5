/*
 * Combines two asynchronous answers, the feedback list from the emonitor and the subscription list
 * from SetupInteractor, into a single view update. Whichever answer arrives first is stored along
 * with its error. The second answer triggers the update, which reports the first error if there
 * was one and otherwise the second, and then resets the pairing. Fetching starts in the
 * constructor if binding to authentication has already marked it started, and it starts again on
 * every later STARTED change that has no error. A STOPPED state or any error produces either a
 * finish request or an update with empty lists.
 */
package com.galvemex.phonak.dsapp.views.hearingdiary.hearingdiary;

import com.galvemex.distancesupport.common.dto.FeedbackInfo;
import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.authentication.AuthenticationObserver;
import com.galvemex.distancesupport.model.emonitor.ReadFeedbacksCallback;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.setup.SetupInteractor;
import com.galvemex.distancesupport.model.setup.SetupInteractorCallbackForSubscriptionList;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListPresenter implements ReadFeedbacksCallback, AuthenticationObserver,
                                              SetupInteractorCallbackForSubscriptionList {

    /**
     * Set to null by destroyPresenter; every callback checks it before using it.
     */
    private FeedbackListContract.View view;
    /**
     * Set by whichever callback arrives first and reset once the pair is delivered, so every new
     * pair of answers is combined again.
     */
    private boolean firstAnswerReceived;
    /**
     * This is the error of the first answer, and it takes precedence over the second answer's
     * error when the pair is delivered.
     */
    private IxsaRiaError firstError;
    /**
     * These fields hold whichever list arrived first. They are not cleared after delivery, but the
     * next pair overwrites the one it needs.
     */
    private List<FeedbackInfo> feedbackInfos;
    private List<SubscriptionInfo> subscriptionInfos;
    /**
     * Set only by initializeAuthenticationState, when the state is STARTED.
     */
    private boolean started;

    public FeedbackListPresenter(FeedbackListContract.View view) {
        this.view = view;
        this.firstAnswerReceived = false;
        this.firstError = null;
        this.feedbackInfos = new ArrayList<>();
        this.subscriptionInfos = new ArrayList<>();

        // started is read right after binding, so the constructor fetches only if
        // initializeAuthenticationState has already set it by that point.
        Factory.instance.getB2cAuthentication().bindObserver(this);

        if (started) {
            Factory.instance.getEmonitor().readFeedbacks(this);
            SetupInteractor.getInstance().fetchSubscriptionInfos(this);
        }
    }

    public void destroyPresenter() {
        Factory.instance.getB2cAuthentication().unbindObserver(this);
        // Dropping the view makes the presenter ignore any answer that is still pending.
        view = null;
    }

    @Override
    public void readFeedbacksCompleted(List<FeedbackInfo> feedbacks, IxsaRiaError error) {
        if (firstAnswerReceived) {
            if (view != null) {
                // The feedbacks from this call are paired with the stored subscriptions. For
                // example, if subscriptions arrived first with error E1 and the feedbacks now
                // arrive without error, the view receives E1.
                view.updateFeedbacksAndSubscriptionInfos(feedbacks, subscriptionInfos,
                        (firstError != null ? firstError : error));
            }
            firstAnswerReceived = false;
            firstError = null;
        } else {
            firstAnswerReceived = true;
            feedbackInfos = feedbacks;
            firstError = error;
        }
    }

    @Override
    public boolean initializeAuthenticationState(GeneralStatus.GeneralState currentState, String stage) {
        if (currentState == GeneralStatus.GeneralState.STARTED) {
            started = true;
        }

        return true;
    }

    @Override
    public void didChangeAuthenticationState(GeneralStatus.GeneralState newState,
                                             String stage, IxsaRiaError error) {
        // Both requests go out together, and the firstAnswerReceived flag combines their answers
        // whichever order they return in.
        if (newState == GeneralStatus.GeneralState.STARTED && error == null) {
            Factory.instance.getEmonitor().readFeedbacks(this);
            SetupInteractor.getInstance().fetchSubscriptionInfos(this);
        } else if (newState == GeneralStatus.GeneralState.STOPPED || error != null) {
            if (view != null) {
                // These two errors stop observing and close the screen. Any other case sends empty
                // lists; on STOPPED without an error, that error is null, so the view shows its
                // empty-state layout.
                if (error != null && (error.isPrivacyNotAccepted() || error.isWrongPassword())) {
                    Factory.instance.getB2cAuthentication().unbindObserver(this);
                    view.finishDueToKnownReason();
                } else {
                    view.updateFeedbacksAndSubscriptionInfos(new ArrayList<>(), new ArrayList<>(), error);
                }
            }
        }
    }

    @Override
    public void finished(List<SubscriptionInfo> subscriptionInfos, IxsaRiaError error) {
        // A successful but empty subscription list is turned into an error, so the view shows its
        // error screen instead of the list.
        if (error == null && subscriptionInfos.isEmpty()) {
            error = new IxsaRiaError("No subscriptions found");
        }

        if (firstAnswerReceived) {
            if (view != null) {
                view.updateFeedbacksAndSubscriptionInfos(feedbackInfos, subscriptionInfos,
                        (firstError != null ? firstError : error));
            }
            firstAnswerReceived = false;
            firstError = null;
        } else {
            firstAnswerReceived = true;
            // Only the subscriptions are stored here, and readFeedbacksCompleted pairs them with
            // the feedbacks when those arrive.
            this.subscriptionInfos = subscriptionInfos;
            firstError = error;
        }
    }
}
