/*
 * Loads the feedback list once authentication has started and forwards the result to the view. The
 * presenter binds to authentication on construction. It then reads feedbacks either right away,
 * when started was already set during binding, or later from didChangeAuthenticationState.
 * destroyPresenter unbinds it again and must be called when the screen goes away.
 */
package com.galvemex.distancesupport.ui.emonitor.hearingdiary;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.AuthenticationObserver;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.emonitor.FeedbackInfo;
import com.galvemex.distancesupport.model.emonitor.ReadFeedbacksCallback;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListPresenter implements ReadFeedbacksCallback, AuthenticationObserver {
    private FeedbackListContract.View view;
    private boolean started;

    public FeedbackListPresenter(FeedbackListContract.View view) {
        this.view = view;
        Factory.instance.getAuthentication().bindObserver(this);

        // started begins false, so this read only happens if initializeAuthenticationState set it
        // during the bindObserver call above.
        if (started) {
            Factory.instance.getEmonitor().readFeedbacks(this);
        }
    }

    public void destroyPresenter() {
        Factory.instance.getAuthentication().unbindObserver(this);
    }

    @Override
    public void readFeedbacksCompleted(List<FeedbackInfo> feedbackInfos, IxsaRiaError error) {
        view.updateFeedbacks(feedbackInfos, error);
    }

    @Override
    public boolean initializeAuthenticationState(AuthenticationState authenticationState, String authenticationToken) {
        if (authenticationState == AuthenticationState.STARTED) {
            started = true;
        }

        return true;
    }

    @Override
    public void didChangeAuthenticationState(AuthenticationObserver.AuthenticationState authenticationState, String authenticationToken, IxsaRiaError error) {
        if (authenticationState == AuthenticationObserver.AuthenticationState.STARTED && error == null) {
            Factory.instance.getEmonitor().readFeedbacks(this);
        } else if (authenticationState == AuthenticationObserver.AuthenticationState.STOPPED || error != null) {
            if (error != null && (error.isPrivacyNotAccepted() || error.isWrongPassword())) {
                Factory.instance.getAuthentication().unbindObserver(this);
                view.finishDueToKnownReason();
            } else {
                view.updateFeedbacks(new ArrayList<>(), error);
            }
        }
    }
}
