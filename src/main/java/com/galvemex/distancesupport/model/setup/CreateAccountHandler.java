/*
 * Creates a user account through the onboarding service. The constructor registers an inner
 * observer and starts the request at once if the service already reported STARTED during
 * registration; otherwise the request starts on a later STARTED change. With a signed subscription
 * id the profile is created and activated. Without one, a plain profile is created using the
 * country code and device language. The inner observer unbinds itself later and passes the result
 * to this class's finished, which, on an activated profile, stores the credentials and chains the
 * subscription-to-user assignment before the caller hears back.
 */
package com.galvemex.distancesupport.model.setup;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.SubscriptionAccountInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.onboarding.OnboardingObserver;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

import java.util.Locale;

public class CreateAccountHandler implements SetupInteractorCallback {
    private static final String TAG = CreateAccountHandler.class.getSimpleName();

    private OnboardingObserver observer;
    private SetupInteractorCallback callback;
    private String email;
    private String firstName;
    private String lastName;
    private String countryCode;
    private String password;
    private String signedSubscriptionId;
    /**
     * Only set by the inner observer's initializeOnboardingState while bindObserver runs in the
     * constructor.
     */
    private boolean alreadyStarted;
    private Context context;
    private Handler handler;

    /**
     * Its callback is the enclosing handler (see the constructor), not the caller's callback, so
     * every result passes through the outer finished first.
     */
    private class OnboardingObserverImpl implements OnboardingObserver {
        private SetupInteractorCallback callback;

        public OnboardingObserverImpl(SetupInteractorCallback callback) {
            this.callback = callback;
        }

        @Override
        public boolean initializeOnboardingState(GeneralStatus.GeneralState state) {
            if(state == GeneralStatus.GeneralState.STARTED) alreadyStarted = true;
            return true;
        }

        @Override
        public void didChangeOnboardingState(GeneralStatus.GeneralState state, IxsaRiaError ixsaRiaError) {
            // STARTED together with an error does not start the request; it falls to the failure
            // branch.
            if (state == GeneralStatus.GeneralState.STARTED && ixsaRiaError == null) {
                createUserProfile();
            } else if (state == GeneralStatus.GeneralState.STOPPED || ixsaRiaError != null) {
                unbindAsync();
                // A stop without an error is reported with the state name as the error, so it is
                // never taken as success.
                if (ixsaRiaError == null) ixsaRiaError = new IxsaRiaError(state.toString());
                callback.finished(ixsaRiaError);
            }
        }

        @Override
        public void didCreateAndActivateUserProfile(String newSubscriptionCode, IxsaRiaError ixsaRiaError) {
            unbindAsync();
            callback.finished(ixsaRiaError);
        }

        @Override
        public void didCreateUserProfile(IxsaRiaError ixsaRiaError) {
            unbindAsync();
            callback.finished(ixsaRiaError);
        }

        /**
         * Acceptance results are ignored; this flow never finishes through this event.
         */
        @Override
        public void didAcceptSubscription(SubscriptionAccountInfo subscriptionAccountInfo, IxsaRiaError ixsaRiaError) {
        }
    }

    CreateAccountHandler(String email, String firstname, String lastname, String countryCode, String password, String signedSubscriptionId, Context context, SetupInteractorCallback callback) {
        this.email = email;
        this.firstName = firstname;
        this.lastName = lastname;
        this.countryCode = countryCode;
        this.password = password;
        this.signedSubscriptionId = signedSubscriptionId;
        this.context = context;
        this.callback = callback;
        this.handler = new Handler();
        // The observer must exist before it is registered, and alreadyStarted is only checked
        // after registration, when it may have been set.
        this.observer = new OnboardingObserverImpl(this);
        Factory.instance.getOnboarding().bindObserver(observer);
        if (alreadyStarted) createUserProfile();
    }

    private void createUserProfile() {
        if(signedSubscriptionId != null) {
            Log.d(TAG, "try to createAndActivateUserProfile");
            Factory.instance.getOnboarding().createAndActivateUserProfile(email, firstName, lastName, password, signedSubscriptionId);
        } else {
            Log.d(TAG, "try to createUserProfile");
            // The default locale becomes a BCP 47 tag; for example, US English gives "en-US".
            String preferredLanguage = Locale.getDefault().toLanguageTag();
            Factory.instance.getOnboarding().createUserProfile(email, firstName, lastName, password, countryCode, preferredLanguage);
        }
    }

    /**
     * Unlike the subscription handlers, this runs directly on the thread that delivered the
     * onboarding event; no handler post is used.
     */
    @Override
    public void finished(IxsaRiaError error) {
        if(error == null) {
            if(signedSubscriptionId != null) {
                // The new account's credentials go into the configuration first and are then
                // persisted, so the assignment step that follows can use them.
                AuthenticationHelper.setCredentials(email, password);
                AuthenticationHelper.saveCredentials(context);
                // The caller's callback goes to the assignment observer, so the caller only hears
                // back after the subscription has been assigned to the user.
                new SubscriptionObserverAssignSubscriptionToUser(signedSubscriptionId).bind(callback);
                Log.d(TAG, "createAndActivateUserProfile successful");
            } else {
                Log.d(TAG, "createUserProfile successful");
                callback.finished(null);
            }
        } else {
            Log.e(TAG, "createAndActivateUserProfile failed: "+error);
            Log.e(TAG, "createAccount failed");
            callback.finished(error);
        }
    }

    private void unbindAsync() {
        // Unregistering waits until the current onboarding callback has returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                unbind();
            }
        });
    }

    private void unbind() {
        Factory.instance.getOnboarding().unbindObserver(observer);
    }
}
