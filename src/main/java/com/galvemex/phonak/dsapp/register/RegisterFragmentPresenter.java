/*
 * Runs registration as a chain of asynchronous service callbacks. register binds this presenter as
 * onboarding observer and creates the user profile once onboarding is started. A successful
 * profile creation saves the credentials and binds the subscription observer, which assigns the
 * subscription to the user once the subscription service is started. The assignment result goes to
 * the view. The two started flags capture the state reported through initialize*State, letting a
 * step proceed at once instead of waiting for a state change. Each observer is unbound through the
 * handler after its final result or a failure.
 */
package com.galvemex.phonak.dsapp.register;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.galvemex.distancesupport.model.DefaultSubscriptionObserverImpl;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.OnboardingObserver;
import com.galvemex.distancesupport.model.SubscriptionAccountInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.SubscriptionInfo;
import com.galvemex.distancesupport.model.SubscriptionObserver;
import com.galvemex.phonak.dsapp.login.AuthenticationHelper;

class RegisterFragmentPresenter implements RegisterFragmentContract.Presenter, OnboardingObserver {

    private static final String TAG = RegisterFragmentPresenter.class.getSimpleName();

    private RegisterFragmentContract.View view;
    private SubscriptionObserver observer;
    private Handler handler;
    /**
     * Keeps this presenter as the onboarding observer, so the posted runnables unbind the same
     * instance that register bound.
     */
    private OnboardingObserver onboardingObserver;

    private String email;
    private String firstname;
    private String surname;
    private String password;
    private String signedSubscriptionId;
    private boolean subscriptionStarted;
    private boolean onboardingStarted;

    RegisterFragmentPresenter(RegisterFragmentContract.View view) {
        this.view = view;
        this.observer = new SubscriptionObserverImpl();
        // new Handler() binds to the current thread's Looper; RegisterFragment builds the
        // presenter in @AfterViews, so posted runnables run on the UI thread.
        this.handler = new Handler();
        this.onboardingObserver = this;
    }

    @Override
    public void register(String email, String firstname, String surname, String password) {

        // The password is masked in the log.
        Log.d(TAG, "register() called with: email = [" + email + "], firstname = [" + firstname + "], surname = [" + surname + "], password = [***]");

        // Reset before binding so that only a STARTED state reported through
        // initializeOnboardingState after this point sets the flag.
        subscriptionStarted = false;
        onboardingStarted = false;

        this.email = email;
        this.firstname = firstname;
        this.surname = surname;
        this.password = password;

        // The same value is later used in didChangeSubscriptionState when the subscription service
        // starts after binding.
        signedSubscriptionId = Factory.instance.getConfiguration().getParameter("DSM_PARAM_SUBSCRIPTION_ONBOARDING_INVITE_SIGNED_SUBSCRIPTION_ID");

        Log.d(TAG, "signedSubscriptionId: " + signedSubscriptionId);

        Factory.instance.getOnboarding().bindObserver(onboardingObserver);

        // If the flag is already set when binding returns, the profile is created now; otherwise
        // didChangeOnboardingState creates it when the service reports STARTED.
        if(onboardingStarted) {
            callCreateAndActivateUserProfile();
        }
    }

    @Override
    public boolean initializeOnboardingState(OnboardingState onboardingState) {
        if(onboardingState == OnboardingState.STARTED) {
            onboardingStarted = true;
        }
        // Returns true for every state; only STARTED sets the flag.
        return true;
    }

    @Override
    public void didChangeOnboardingState(OnboardingState onboardingState, IxsaRiaError error) {
        // A null error yields a null message, which counts as success below.
        final String errorMsg = error == null ? null : error.getErrorMsg();

        // Example: STARTED without an error creates the profile. STOPPED, or any state with an
        // error, reports failure. Any other state without an error is ignored.
        if(onboardingState == OnboardingState.STARTED && errorMsg == null) {
            callCreateAndActivateUserProfile();
        } else if(onboardingState == OnboardingState.STOPPED || errorMsg != null) {
            // The runnable runs after this callback returns, on the handler's thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Factory.instance.getOnboarding().unbindObserver(onboardingObserver);
                    // When STOPPED arrives without an error the text ends in "null", which
                    // RegisterFragment shows as a connection error.
                    view.registrationFailure("starting Onboarding service failed: " + errorMsg);
                    // TODO nicer failure message: service not running, cannot register
                }
            });
        }
    }

    @Override
    public void didAcceptSubscription(SubscriptionAccountInfo subscriptionAccountInfo, IxsaRiaError error) {
    }

    @Override
    public void didCreateAndActivateUserProfile(final String signedSubscriptionToken, IxsaRiaError error) {
        final String errorMsg = error == null ? null : error.getErrorMsg();
        Log.d(TAG, "didCreateAndActivateUserProfile() errorMsg:" + errorMsg);

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Unbound in both outcomes, because profile creation ends the onboarding part.
                Factory.instance.getOnboarding().unbindObserver(onboardingObserver);

                if(errorMsg == null) {
                    logAnalytics("RegistrationSuccessful", errorMsg);
                    Log.d(TAG, "Set new authentication credentials");
                    // Credentials are stored and persisted before the subscription is assigned, so
                    // they stay saved even if the assignment fails.
                    AuthenticationHelper.setCredentials(email, password);
                    AuthenticationHelper.saveCredentials(view.getContext());

                    Factory.instance.getSubscription().bindObserver(observer);
                    // If the subscription service is already started, assignment happens now with
                    // the token returned by profile creation; otherwise didChangeSubscriptionState
                    // assigns using signedSubscriptionId from configuration.
                    if(subscriptionStarted) {
                        Log.d(TAG, "assignSubscriptionToUser");
                        // hasDevices is true when the pairing service holds at least one device.
                        boolean hasDevices = Factory.instance.getPairing().devicesSize() > 0;
                        Factory.instance.getSubscription().assignSubscriptionToUser(signedSubscriptionToken, hasDevices);
                    }
                } else {
                    logAnalytics("RegistrationError", errorMsg);
                    // The message prefix reaches RegisterFragment, which looks for "409" in it.
                    view.registrationFailure("CreateAndActivateUserProfile failed: " + errorMsg);
                }
            }
        });
    }

    private void callCreateAndActivateUserProfile() {
        Log.d(TAG, "CallCreateAndActivateUserProfile()");
        Factory.instance.getOnboarding().createAndActivateUserProfile(email, firstname, surname, password, signedSubscriptionId);
    }

    /**
     * Shares the presenter's fields, so the subscription callbacks see the same flags, id, view
     * and handler.
     */
    private class SubscriptionObserverImpl extends DefaultSubscriptionObserverImpl {

        @Override
        public boolean initializeSubscriptionState(SubscriptionState subscriptionState) {
            if(subscriptionState == SubscriptionState.STARTED) {
                subscriptionStarted = true;
            }
            // Returns true for every state; only STARTED sets the flag checked after binding.
            return true;
        }

        @Override
        public void didChangeSubscriptionState(SubscriptionState subscriptionState, String errorMsg) {
            // Example: STARTED without an error triggers the assignment, while STOPPED or any
            // error reports failure; other states without an error are ignored.
            if(subscriptionState == SubscriptionState.STARTED && errorMsg == null) {
                Log.d(TAG, "assignSubscriptionToUser()");
                boolean hasDevices = Factory.instance.getPairing().devicesSize() > 0;
                Factory.instance.getSubscription().assignSubscriptionToUser(signedSubscriptionId, hasDevices);

            } else if(subscriptionState == SubscriptionState.STOPPED || errorMsg != null) {
                unbindObserver();
                // Called directly rather than posted; RegisterFragment's @UiThread moves it to the
                // UI thread, and a null message shows as a connection error.
                view.registrationFailure(errorMsg);
                // TODO nicer failure message: service not running, cannot register
            }
        }

        private void unbindObserver() {
            // Unbinding is posted, so it runs after the current callback returns.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Factory.instance.getSubscription().unbindObserver(observer);
                }
            });
        }

        @Override
        public void didAssignSubscriptionToUser(final SubscriptionInfo subscriptionInfo, final String errorMsg) {
            Log.d(TAG, "didAssignSubscriptionToUser() errorMsg:" + errorMsg);
            unbindObserver();
            if(errorMsg == null) {
                // Leads RegisterFragment to show success and notify RegisterActivity after its
                // delay.
                view.registered();
            } else {
                view.registrationFailure(errorMsg);
            }
        }
    }

    private void logAnalytics(String status, String error) {
        Bundle loginAnalyticsBundle = new Bundle();
        loginAnalyticsBundle.putString("RegistrationStatusKey", status);
        // The error key is added only when an error message exists.
        if(error != null) {
            loginAnalyticsBundle.putString("RegistrationErrorKey", error);
        }

        // Both outcomes are logged under the same event name, told apart by RegistrationStatusKey.
        Factory.instance.getLogger().logEvent("Registration", loginAnalyticsBundle);
    }

}
