/*
 * Backs the login form with input checks, password-reset requests and reads of saved credentials.
 * The reset URL is read from Firebase Remote Config when the presenter is built. resetPassword
 * collects email, language and country and starts a ResetPasswordHandler. That handler's
 * completion reports success to the view exactly when its error is null.
 */
package com.galvemex.phonak.dsapp.login;

import com.galvemex.distancesupport.common.preferences.AuthenticationPreferences;
import com.galvemex.distancesupport.model.setup.ResetPasswordHandler;

import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.galvemex.phonak.dsapp.R;

import java.util.HashMap;

class EnterDetailsPresenter implements EnterDetailsContract.Presenter {

    private static final String TAG = EnterDetailsPresenter.class.getSimpleName();
    private static final String EMAIL_TAG = "email";
    private static final String LANGUAGE_TAG = "language";
    private static final String COUNTRY_TAG = "country";
    private static final String UPDATE_TYPE_TAG = "update_type";
    private static final String UPDATE_TYPE = "forgot_password";

    /**
     * Read once per presenter from Remote Config in the constructor.
     */
    private String url;

    private EnterDetailsContract.View view;

    EnterDetailsPresenter(EnterDetailsContract.View view) {
        this.view = view;
        url = FirebaseRemoteConfig.getInstance().getString("PROFILE_RESET_PASSWORD_URL");
    }

    @Override
    public boolean validateEmail(String email, String emailRegex) {
        return email.matches(emailRegex);
    }

    @Override
    public boolean validatePassword(String password) {
        // Any non-empty string passes, including a single space.
        return password.length() > 0;
    }

    @Override
    public void resetPassword(String email) {
        Log.d(TAG, "resetPassword() called with: email = [" + email + "]");
        // The handler receives email, language and country as separate arguments; language and
        // country are read back from this map, and both come from localization string resources.
        HashMap<String, String> postDataParams = new HashMap<>();
        postDataParams.put(EMAIL_TAG, email);
        postDataParams.put(LANGUAGE_TAG, view.getContext().getString(R.string.localization));
        postDataParams.put(COUNTRY_TAG, view.getContext().getString(R.string.localization_country));
        postDataParams.put(UPDATE_TYPE_TAG, UPDATE_TYPE); // forgot_password
        // A null error maps to true and any error object to false; the view then shows the inbox
        // hint or the failure dialog.
        new ResetPasswordHandler(email, postDataParams.get(LANGUAGE_TAG), postDataParams.get(COUNTRY_TAG), error -> onTaskCompleted(error == null)).execute();
    }

    @Override
    public void register() {
        Log.d(TAG, "register() called");
    }

    @Override
    public String getEmail() {
        // Returns null when nothing has been saved or after credentials were cleared.
        return AuthenticationPreferences.getUsername(view.getContext());
    }

    @Override
    public String getPassword() {
        return AuthenticationPreferences.getPassword(view.getContext());
    }

    public void onTaskCompleted(boolean result) {
        view.onPasswortReset(result);
    }
}
