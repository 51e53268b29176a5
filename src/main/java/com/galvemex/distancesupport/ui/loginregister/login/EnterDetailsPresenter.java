/*
 * Validates login input, reads the stored username and password for prefill, and asks the setup
 * interactor for a password reset, passing the result to the view as a success flag.
 */
package com.galvemex.distancesupport.ui.loginregister.login;

import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.preferences.AuthenticationPreferences;
import com.galvemex.distancesupport.model.setup.SetupInteractor;
import com.galvemex.distancesupport.model.setup.SetupInteractorCallback;
import com.galvemex.distancesupport.ui.R;

class EnterDetailsPresenter implements EnterDetailsContract.Presenter {

    private static final String TAG = EnterDetailsPresenter.class.getSimpleName();

    private EnterDetailsContract.View view;

    EnterDetailsPresenter(EnterDetailsContract.View view) {
        this.view = view;
    }

    @Override
    public boolean validateEmail(String email, String pattern) {
        // String.matches requires the whole email to match the pattern, not just part of it.
        return email.matches(pattern);
    }

    @Override
    public boolean validatePassword(String password) {
        // Any non-empty password counts as valid.
        return password.length() > 0;
    }

    @Override
    public void resetPassword(String email) {
        Log.d(TAG, "resetPassword() called with: email = [" + email + "]");

        // Language and country come from localized resources of the view's context; a null error
        // means success.
        SetupInteractor.getInstance().resetPassword(email, view.getContext().getString(R.string.localization),
                view.getContext().getString(R.string.localization_country), new SetupInteractorCallback() {
                    @Override
                    public void finished(IxsaRiaError error) {
                        boolean success = error == null;
                        view.onPasswortReset(success);
                    }
                });
    }

    @Override
    public String getEmail() {
        // Reads from the view's context, so the view must be attached.
        return AuthenticationPreferences.getUsername(view.getContext());
    }

    @Override
    public String getPassword() {
        return AuthenticationPreferences.getPassword(view.getContext());
    }
}
