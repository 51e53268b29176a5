/*
 * Sends the registration details to SetupInteractor and reports the outcome to the view. register
 * needs the signed subscription id from SetupProgress's account info; without that info it fails
 * at once with a local error. Every outcome, success or error, is logged as a "Registration"
 * analytics event before the view is told.
 */
package com.galvemex.distancesupport.ui.register;

import android.os.Bundle;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.common.dto.SubscriptionAccountInfo;
import com.galvemex.distancesupport.model.setup.SetupInteractor;
import com.galvemex.distancesupport.model.setup.SetupInteractorCallback;
import com.galvemex.distancesupport.model.setup.SetupProgress;

class RegisterFragmentPresenter implements RegisterFragmentContract.Presenter {
        private static final String TAG = RegisterFragmentPresenter.class.getSimpleName();

        private RegisterFragmentContract.View view;

        RegisterFragmentPresenter(RegisterFragmentContract.View view) {
            this.view = view;
        }

        @Override
        public void register(String email, String firstname, String surname, String password) {
            // The password is left out of this log line.
            Log.d(TAG, "register() called with: email = [" + email + "], firstname = [" + firstname + "], surname = [" + surname + "]");
            SubscriptionAccountInfo subscriptionAccountInfo = SetupProgress.getSubscriptionAccountInfo();
            if (subscriptionAccountInfo != null) {
                String signedSubscriptionId = subscriptionAccountInfo.getSignedSubscriptionId();
                Log.d(TAG, "signedSubscriptionId: " + signedSubscriptionId);
                // The view's Context is taken at call time. The anonymous callback is the only
                // route back to the view on this branch.
                SetupInteractor.getInstance().createAccount(email, firstname, surname, null, password, signedSubscriptionId, view.getContext(), new SetupInteractorCallback() {
                    @Override
                    public void finished(IxsaRiaError error) {
                        // A null error means success, so the success event carries no error key.
                        if (error == null) {
                            logAnalytics("RegistrationSuccessful", error);
                            view.registered();
                        } else {
                            logAnalytics("RegistrationError", error);
                            view.registrationFailure(error);
                        }
                    }
                });
            } else {
                // This failure is reported the same way as a server error, so the screen shows its
                // fail state and try-again button.
                IxsaRiaError error = new IxsaRiaError("Account info not found on backend");
                Log.e(TAG, "SubscriptionAccountInfo not set:" + error);
                logAnalytics("RegistrationError", error);
                view.registrationFailure(error);
            }
        }

        @Override
        public void unbind() {
        }

    private void logAnalytics(String status, IxsaRiaError error) {
        Bundle bundle = new Bundle();
        // The status goes under RegistrationStatusKey, and the error's toString goes under
        // RegistrationErrorKey only when there is an error.
        bundle.putString("RegistrationStatusKey", status);
        if (error != null) {
            bundle.putString("RegistrationErrorKey", error.toString());
        }
        Factory.instance.getLogger().logEvent("Registration", bundle);
    }
}
