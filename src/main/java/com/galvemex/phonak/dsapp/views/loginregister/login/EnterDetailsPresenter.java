/*
 * Delegates stored credentials to AuthenticationPreferences and the reset request to
 * SetupInteractor, both through the view's context, and reports the reset outcome back to the
 * view.
 */
package com.galvemex.phonak.dsapp.views.loginregister.login;

import com.galvemex.distancesupport.common.preferences.AuthenticationPreferences;
import com.galvemex.distancesupport.model.setup.SetupInteractor;
import com.galvemex.phonak.dsapp.R;

/**
 * Checks the login form's entries and asks the back end for a password reset mail.
 */
class EnterDetailsPresenter implements EnterDetailsContract.Presenter {

    private final EnterDetailsContract.View view;

    EnterDetailsPresenter(EnterDetailsContract.View view) {
        this.view = view;
    }

    @Override
    public boolean validateEmail(String email, String pattern) {
        // String.matches needs the whole email to match the pattern, and a null email throws.
        return email.matches(pattern);
    }

    @Override
    public boolean validatePassword(String password) {
        // Any non-empty password passes, even one of only whitespace.
        return password.length() > 0;
    }

    @Override
    public void resetPassword(String email) {
        // The view is told true only when the callback's error is null.
        SetupInteractor.getInstance().resetPassword(email, view.getContext().getString(R.string.localization),
                view.getContext().getString(R.string.localization_country), error -> view.onPasswortReset(error == null));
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
