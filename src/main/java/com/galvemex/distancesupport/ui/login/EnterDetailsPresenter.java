/*
 * Supplies the credential-entry screen with validation rules, stored credentials from
 * AuthenticationPreferences, and password reset through SetupInteractor. It converts the reset
 * callback's error into a success flag for the view.
 */
package com.galvemex.distancesupport.ui.login;

import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.preferences.AuthenticationPreferences;
import com.galvemex.distancesupport.model.setup.SetupInteractor;
import com.galvemex.distancesupport.model.setup.SetupInteractorCallback;
import com.galvemex.distancesupport.ui.R;

class EnterDetailsPresenter implements EnterDetailsContract.Presenter {

    private final static String TAG = EnterDetailsPresenter.class.getSimpleName();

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
        // Any non-empty password is accepted; for example, a single space has length 1 and passes.
        return password.length() > 0;
    }

    @Override
    public void resetPassword(String email) {
        Log.d(TAG, "resetPassword() called with: email = [" + email + "]");
        // The language and country values come from string resources through the view's context,
        // so the view must still have a context when this is called.
        SetupInteractor.getInstance().resetPassword(email, view.getContext().getString(R.string.localization), view.getContext().getString(R.string.localization_country), new SetupInteractorCallback() {
            @Override
            public void finished(IxsaRiaError error) {
                // A null error means success; any error, whatever its kind, reports failure.
                boolean success = (error == null ) ? true : false;
                view.onPasswortReset(success);
            }
        });
    }

    @Override
    public String getEmail() {
        return AuthenticationPreferences.getUsername(view.getContext());
    }

    @Override
    public String getPassword() {
        return AuthenticationPreferences.getPassword(view.getContext());
    }
}
