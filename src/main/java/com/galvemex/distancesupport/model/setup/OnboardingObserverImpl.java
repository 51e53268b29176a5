/*
 * Runs an invite acceptance through the onboarding service and reports the outcome to one
 * SetupInteractorCallback. bind registers this object with the onboarding service. If the service
 * is already started, bind sends the accept request at once; otherwise didChangeOnboardingState
 * sends it when STARTED arrives. An acceptance result or a STOPPED/error state posts the unbind to
 * the handler and finishes the callback. A successful acceptance also stores the account info in
 * SetupProgress.
 */
package com.galvemex.distancesupport.model.setup;

import android.os.Handler;

import com.galvemex.distancesupport.common.dto.SubscriptionAccountInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.onboarding.OnboardingObserver;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

public class OnboardingObserverImpl implements OnboardingObserver, AcceptSubscriptionHandler.Observer {
    /**
     * Set by bind, which must run before any onboarding result arrives because the finish paths
     * call it directly.
     */
    private SetupInteractorCallback callback;
    private String signedSubscriptionId;
    private String inviteCode;
    /**
     * Holds the result of bindObserver and is later overwritten by the result of unbindObserver;
     * state changes are ignored unless it is true.
     */
    private boolean bound;
    private boolean started;
    /**
     * Created on the constructing thread's Looper, so the posted unbind runs there rather than
     * inside the observer callback.
     */
    private Handler handler;

    public OnboardingObserverImpl(String inviteCode, String inviteSignedSubscriptionId) {
        this.inviteCode = inviteCode;
        this.signedSubscriptionId = inviteSignedSubscriptionId;
        handler = new Handler();
    }

    @Override
    public boolean initializeOnboardingState(GeneralStatus.GeneralState state) {
        if (state == GeneralStatus.GeneralState.STARTED) {
            started = true;
        }
        return true;
    }

    @Override
    public void didChangeOnboardingState(GeneralStatus.GeneralState state, IxsaRiaError ixsaRiaError) {
        if (bound) {
            if (state == GeneralStatus.GeneralState.STARTED && ixsaRiaError == null) {
                execute();
            } else if (state == GeneralStatus.GeneralState.STOPPED || ixsaRiaError != null) {
                // On STOPPED without an error, a new error built from the state name is passed, so
                // the callback gets a non-null error on this path.
                unbindAsync();
                OnboardingObserverImpl.this.callback.finished(ixsaRiaError != null ? ixsaRiaError : new IxsaRiaError(state.toString()));
            }
        }
    }

    @Override
    public void didCreateUserProfile(IxsaRiaError ixsaRiaError) {
    }

    @Override
    public void didAcceptSubscription(SubscriptionAccountInfo subscriptionAccountInfo, IxsaRiaError ixsaRiaError) {
        unbindAsync();
        if (ixsaRiaError == null) {
            // Storing the info makes SetupProgress.isInviteAccepted return true; the error branch
            // sets it to null so a failed accept does not leave earlier info behind.
            SetupProgress.setSubscriptionAccountInfo(subscriptionAccountInfo);
        } else {
            SetupProgress.setSubscriptionAccountInfo(null);
        }
        this.callback.finished(ixsaRiaError);
    }

    @Override
    public void didCreateAndActivateUserProfile(String accessToken, IxsaRiaError ixsaRiaError) {

    }

    @Override
    public void bind(SetupInteractorCallback callback) {
        // Cleared before binding so that execute runs here only if initializeOnboardingState has
        // reported STARTED by the time bindObserver returns; otherwise the request waits for
        // didChangeOnboardingState.
        started = false;
        this.callback = callback;
        bound = Factory.instance.getOnboarding().bindObserver(this);
        if (started) {
            execute();
        }
    }

    private void unbind() {
        bound = Factory.instance.getOnboarding().unbindObserver(this);
    }

    public void execute() {
        // If both the code and the signed id are set, both requests are sent, code first; if both
        // are null nothing is sent and the callback is not finished by this method.
        if (inviteCode != null) {
            Factory.instance.getOnboarding().acceptSubscriptionWithCode(inviteCode);
        }
        if (signedSubscriptionId != null) {
            Factory.instance.getOnboarding().acceptSubscription(signedSubscriptionId);
        }
    }

    private void unbindAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                unbind();
            }
        });
    }
}
