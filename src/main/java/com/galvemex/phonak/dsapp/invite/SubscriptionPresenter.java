/*
 * Accepts an invite, by code or by signed subscription id, through one of two backend services,
 * and reports the result to the view. If a username is stored, the user counts as logged in and
 * the subscription service adds the subscription. Otherwise the onboarding service accepts it.
 * Each path has an observer that binds to its service and waits for the STARTED state before
 * sending the request. When the answer arrives, or the service stops or reports an error, the
 * observer unbinds itself through the Handler. It then calls subscriptionAccepted or
 * subscriptionFailed. Each answer is also logged as an "Invitation" analytics event.
 */
package com.galvemex.phonak.dsapp.invite;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.galvemex.distancesupport.model.DefaultSubscriptionObserverImpl;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.OnboardingObserver;
import com.galvemex.distancesupport.model.SubscriptionAccountInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.SubscriptionInfo;
import com.galvemex.distancesupport.model.SubscriptionObserver;
import com.galvemex.distancesupport.common.preferences.AuthenticationPreferences;

class SubscriptionPresenter implements SubscriptionContract.Presenter {

    /**
     * The observer for whichever service init chose. unbind() reaches it through this field.
     */
    private Observer observer;
    private SubscriptionContract.View view;
    private String signedSubscriptionId;
    private String inviteCode;
    /**
     * Created on the constructing thread, so posted unbinds run on that thread's looper.
     */
    private Handler handler;

    SubscriptionPresenter(SubscriptionContract.View view) {
        this.view = view;
        this.handler = new Handler();
    }

    @Override
    public void acceptSubscriptionWithCode(String inviteCode) {
        // The code is stored before init, because execute reads this field once the service is
        // ready.
        this.inviteCode = inviteCode;
        init();
    }

    @Override
    public void acceptSubscriptionWithId(String signedSubscriptionId) {
        this.signedSubscriptionId = signedSubscriptionId;
        init();
    }

    @Override
    public void unbind() {
        observer.unbind();
    }

    private void init() {
        // Logged in: add through the subscription service. Otherwise: accept through onboarding.
        if (isLoggedIn()) {
            observer = new SubscriptionObserverImpl();
        } else {
            observer = new OnboardingObserverImpl();
        }
        observer.bind();
    }

    private boolean isLoggedIn() {
        // A stored non-empty username counts as logged in. A null or empty username does not.
        String username = AuthenticationPreferences.getUsername(view.getContext());
        return !TextUtils.isEmpty(username);
    }

    private void logAnalytics(String status, String error) {
        Bundle bundle = new Bundle();
        bundle.putString("InvitationStatusKey", status);
        if (error != null) {
            bundle.putString("InvitationErrorKey", error);
        }
        Factory.instance.getLogger().logEvent("Invitation", bundle);
    }

    /**
     * Lets init and unbind treat both observer kinds the same way.
     */
    private interface Observer {
        void bind();

        void unbind();
    }

    private class OnboardingObserverImpl implements OnboardingObserver, Observer {
        private boolean started;
        private boolean bound;
        /**
         * The same instance is passed to bindObserver and unbindObserver.
         */
        private OnboardingObserver onboardingObserver = this;

        public OnboardingObserverImpl() {
        }

        @Override
        public void bind() {
            // started is reset before binding and read right after. It is true only if
            // initializeOnboardingState reported STARTED during bindObserver. Otherwise the
            // request waits until didChangeOnboardingState reports STARTED.
            started = false;
            bound = Factory.instance.getOnboarding().bindObserver(onboardingObserver);
            if (started) {
                execute();
            }
        }

        @Override
        public void unbind() {
            // bound takes whatever unbindObserver returns. State changes are acted on only while
            // bound is true.
            bound = Factory.instance.getOnboarding().unbindObserver(onboardingObserver);
        }

        @Override
        public boolean initializeOnboardingState(OnboardingState onboardingState) {
            if (onboardingState == OnboardingState.STARTED) {
                started = true;
            }
            // Returns true for every state. Only STARTED is recorded.
            return true;
        }

        @Override
        public void didChangeOnboardingState(OnboardingState onboardingState, IxsaRiaError ixsaRiaError) {
            String error = ixsaRiaError == null ? null : ixsaRiaError.getErrorMsg();
            // STARTED with no error sends the request. STOPPED or any error ends the attempt, and
            // a STOPPED state without an error passes null to subscriptionFailed. Any other state
            // without an error is ignored.
            if (bound) {
                if (onboardingState == OnboardingState.STARTED && error == null) {
                    execute();
                } else if (onboardingState == OnboardingState.STOPPED || error != null) {
                    unbindAsync();
                    view.subscriptionFailed(error);
                }
            }
        }

        @Override
        public void didCreateAndActivateUserProfile(String username, IxsaRiaError error) {
            // unused in this scenario
        }

        @Override
        public void didAcceptSubscription(SubscriptionAccountInfo subscriptionDetails, IxsaRiaError ixsaRiaError) {
            String error = ixsaRiaError == null ? null : ixsaRiaError.getErrorMsg();
            // Unbinds on every answer, successful or not, and then logs and notifies the view.
            unbindAsync();

            if (error == null) {
                logAnalytics("InvitationAccepted", error);
                view.subscriptionAccepted();
            } else {
                logAnalytics("InvitationError", error);
                view.subscriptionFailed(error);
            }
        }

        /**
         * Sends the request for whichever of the code and the signed id is set. If both are set,
         * both requests are sent.
         */
        public void execute() {
            if (inviteCode != null) {
                Factory.instance.getOnboarding().acceptSubscriptionWithCode(inviteCode);
            }

            if (signedSubscriptionId != null) {
                Factory.instance.getOnboarding().acceptSubscription(signedSubscriptionId);
            }
        }

        private void unbindAsync() {
            // Posting delays the unbind until the current service callback has returned, instead
            // of unbinding inside it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    unbind();
                }
            });
        }
    }

    private class SubscriptionObserverImpl extends DefaultSubscriptionObserverImpl implements Observer {
        private boolean started;
        private boolean bound;
        private SubscriptionObserver subscriptionObserver = this;

        SubscriptionObserverImpl() {
        }

        @Override
        public void bind() {
            // Same binding handshake as the onboarding observer, checked against the subscription
            // service's initial state.
            started = false;
            bound = Factory.instance.getSubscription().bindObserver(subscriptionObserver);
            if (started) {
                execute();
            }
        }

        @Override
        public void unbind() {
            bound = Factory.instance.getSubscription().unbindObserver(subscriptionObserver);
        }

        @Override
        public boolean initializeSubscriptionState(SubscriptionObserver.SubscriptionState subscriptionState) {
            if (subscriptionState == SubscriptionObserver.SubscriptionState.STARTED) {
                started = true;
            }
            return true;
        }

        @Override
        public void didChangeSubscriptionState(SubscriptionObserver.SubscriptionState subscriptionState, String error) {
            // Same rules as the onboarding observer, except that the error arrives as a plain
            // string.
            if (bound) {
                if (subscriptionState == SubscriptionObserver.SubscriptionState.STARTED && error == null) {
                    execute();
                } else if (subscriptionState == SubscriptionObserver.SubscriptionState.STOPPED || error != null) {
                    unbindAsync();
                    view.subscriptionFailed(error);
                }
            }
        }

        @Override
        public void didAddSubscription(SubscriptionInfo subscriptionInfo, String error) {
            unbindAsync();

            if (error == null) {
                // The status "InvitationAdded" marks this path, separating it from the onboarding
                // path's "InvitationAccepted".
                logAnalytics("InvitationAdded", error);
                view.subscriptionAccepted();
            } else {
                logAnalytics("InvitationError", error);
                view.subscriptionFailed(error);
            }
        }

        public void execute() {
            // Whether any device is paired is sent with the add request. A devicesSize() of 0
            // gives false.
            boolean hasHearingAids = Factory.instance.getPairing().devicesSize() > 0;
            if (inviteCode != null) {
                Factory.instance.getSubscription().addSubscriptionWithCode(inviteCode, hasHearingAids);
            }

            if (signedSubscriptionId != null) {
                Factory.instance.getSubscription().addSubscriptionWithSignedSubscriptionId(signedSubscriptionId, hasHearingAids);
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
}
