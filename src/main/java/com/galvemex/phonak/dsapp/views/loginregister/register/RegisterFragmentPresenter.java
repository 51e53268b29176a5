/*
 * Creates an account through the shared SetupInteractor and passes the outcome to the view,
 * logging an analytics event before telling the view. When a subscription is given, only its
 * signed id reaches the interactor, and whether it was given at all sets the flag passed to
 * registered.
 */
package com.galvemex.phonak.dsapp.views.loginregister.register;

import android.os.Bundle;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.SubscriptionAccountInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.setup.SetupInteractor;

public class RegisterFragmentPresenter implements RegisterFragmentContract.Presenter {

    private final static String TAG = RegisterFragmentPresenter.class.getSimpleName();

    private RegisterFragmentContract.View view;

    public RegisterFragmentPresenter(RegisterFragmentContract.View view) {
        this.view = view;
    }

    @Override
    public void register(String email, String firstName, String lastName, String countryCode, String password, SubscriptionAccountInfo subscriptionAccountInfo) {

        // Logs each field except the password.
        Log.d(TAG, "register() called with: email = [" + email + "], firstName = [" + firstName + "], lastName = ["
                + lastName + "], countryCode = [" + countryCode + "]");

        // Stays null and is passed as null when no subscription is given.
        String signedSubscriptionId = null;

        if (subscriptionAccountInfo != null) {
            signedSubscriptionId = subscriptionAccountInfo.getSignedSubscriptionId();
            Log.d(TAG, "signedSubscriptionId: " + signedSubscriptionId);
        }

        // The callback gets a null error on success and an error object otherwise.
        SetupInteractor.getInstance().createAccount(email, firstName, lastName, countryCode, password, signedSubscriptionId, view.getContext(), error -> {

            if (error == null) {
                // Registration success tracking
                logAnalytics("RegistrationSuccessful", error);
                // True whenever a subscription object was given, even if its signed id is null.
                view.registered(subscriptionAccountInfo != null);
            }
            else {
                // Registration failure tracking
                logAnalytics("RegistrationError", error);
                view.registrationFailure(error);
            }
        });
    }

    @Override
    public void unbind() {

    }

    /**
     * Sends a "Registration" event with the status and, only for a non-null error, the error's
     * string form.
     */
    private void logAnalytics(String status, IxsaRiaError error) {

        Bundle params = new Bundle();
        params.putString("RegistrationStatusKey", status);

        if (error != null) {
            params.putString("RegistrationErrorKey", error.toString());
        }

        Factory.instance.getLogger().logEvent("Registration", params);
    }
}
