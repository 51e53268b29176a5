/*
 * Loads feedback threads and subscription infos in parallel once authentication is started, and
 * hands both to the view in one call. The two answers arrive through readFeedbacksCompleted and
 * finished in either order: the first is stored with its error, and the second triggers delivery,
 * after which the pairing state is reset. Authentication changes restart loading, close the screen
 * for privacy or password errors, or report other stops as an error with empty lists.
 */
package com.galvemex.distancesupport.ui.hearingdiary.hearingdiary;

import com.galvemex.distancesupport.common.dto.FeedbackInfo;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.authentication.AuthenticationObserver;
import com.galvemex.distancesupport.model.emonitor.ReadFeedbacksCallback;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.setup.SetupInteractor;
import com.galvemex.distancesupport.model.setup.SetupInteractorCallbackForSubscriptionList;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListPresenter implements ReadFeedbacksCallback, AuthenticationObserver, SetupInteractorCallbackForSubscriptionList {
    private List<FeedbackInfo> feedbackInfos;
    private List<SubscriptionInfo> subscriptionInfos;
    private FeedbackListContract.View view;
    /**
     * True while one answer is stored and waiting for the other.
     */
    private boolean firstAnswerReceived;
    /**
     * Error of the stored answer; it takes precedence over the second answer's error.
     */
    private IxsaRiaError firstError;
    private boolean started;

    public FeedbackListPresenter(FeedbackListContract.View v) {
        view = v;

        firstAnswerReceived = false;
        firstError = null;

        feedbackInfos = new ArrayList<>();
        subscriptionInfos = new ArrayList<>();

        Factory.instance.getB2cAuthentication().bindObserver(this);
        // started defaults to false and is set only in initializeAuthenticationState, so loading
        // begins here only if that ran with STARTED during bindObserver; otherwise loading waits
        // for didChangeAuthenticationState.
        if (started) {
            Factory.instance.getEmonitor().readFeedbacks(this);
            SetupInteractor.getInstance().fetchSubscriptionInfos(this);
        }
    }

    public void destroyPresenter()
    {
        Factory.instance.getB2cAuthentication().unbindObserver(this);
        // With view null, answers that still arrive update the pairing state but reach no view.
        view = null;
    }

    @Override
    public void readFeedbacksCompleted(List<FeedbackInfo> list, IxsaRiaError error) {
        // firstAnswerReceived is reset once a pair has been delivered, so every new pair of
        // answers is combined again. An error from the first answer takes precedence over the current
        // one.
        if (firstAnswerReceived) {
            if (view != null) {
                view.updateFeedbacksAndSubscriptionInfos(list, subscriptionInfos,
                        (firstError != null)?firstError:error);
            }
            firstAnswerReceived = false;
            firstError = null;
        } else {
            firstAnswerReceived = true;
            // Example: feedbacks arrive first without error and are stored; finished then delivers
            // them with the subscriptions and a null error.
            feedbackInfos = list;
            firstError = error;
        }
    }

    @Override
    public boolean initializeAuthenticationState(GeneralStatus.GeneralState state, String error) {
        if (state == GeneralStatus.GeneralState.STARTED) {
            started = true;
        }
        return true;
    }

    @Override
    public void didChangeAuthenticationState(GeneralStatus.GeneralState state, String info, IxsaRiaError error) {
        // Each successful start issues both requests again, so the pair is delivered once more.
        if (state == GeneralStatus.GeneralState.STARTED && error == null) {
            Factory.instance.getEmonitor().readFeedbacks(this);
            SetupInteractor.getInstance().fetchSubscriptionInfos(this);
        } else if (state == GeneralStatus.GeneralState.STOPPED || error != null) {
            if (view != null) {
                if (error != null && (error.isPrivacyNotAccepted() || error.isWrongPassword())) {
                    Factory.instance.getB2cAuthentication().unbindObserver(this);
                    view.finishDueToKnownReason();
                } else {
                    // Show a view with the possibility to start all over again
                    view.updateFeedbacksAndSubscriptionInfos(new ArrayList<FeedbackInfo>(), new ArrayList<SubscriptionInfo>(), error);
                }
            }
        }
    }

    @Override
    public void finished(List<SubscriptionInfo> subscriptionInfos, IxsaRiaError err) {

        // An empty subscription list without an error becomes an error, so the view shows its
        // error screen even if feedbacks loaded.
        if (err == null && subscriptionInfos.isEmpty()) {
            IxsaRiaError ixsaRiaError = new IxsaRiaError("No subscriptions found");
            err = ixsaRiaError;
        }

        if (firstAnswerReceived) {
            if (view != null) {
                view.updateFeedbacksAndSubscriptionInfos(feedbackInfos, subscriptionInfos, (firstError != null)?firstError:err);
            }
            firstAnswerReceived = false;
            firstError = null;
        } else {
            firstAnswerReceived = true;
            // Kept until readFeedbacksCompleted supplies the feedbacks to pair with.
            this.subscriptionInfos = subscriptionInfos;
            firstError = err;
        }
    }
}
