/*
 * Fetches the user profile from the shared model and hands the outcome to a ProfileView.
 * requestProfileDetails binds this object as an observer of Factory.instance.getUserProfile(). It
 * requests details right away only when initializeUserProfileState has already seen STARTED;
 * otherwise it waits for didChangeUserProfileState to report STARTED. Each outcome calls
 * view.finished and unbinds the observer, either directly or through a main-looper post. logout is
 * a separate path that logs an event, clears credentials and resets a configuration flag.
 */
package com.galvemex.phonak.dsapp.settings.view.manageprofile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.dto.UserProfileDetails;
import com.galvemex.distancesupport.model.UserProfileObserver;
import com.galvemex.phonak.dsapp.login.AuthenticationHelper;

class ProfileFragmentPresenter implements UserProfileObserver {

    private ProfileView view;
    /**
     * Set in initializeUserProfileState, and read by requestProfileDetails right after binding.
     */
    private boolean alreadyStarted;
    /**
     * Main-looper handler used to delay unbinding until the model has finished notifying.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    ProfileFragmentPresenter(ProfileView view) {
        this.view = view;
    }

    public void requestProfileDetails() {
        // Binding comes before the flag check, so a model that is not yet started can still report
        // STARTED later.
        Factory.instance.getUserProfile().bindObserver(this);
        if (alreadyStarted) {
            Factory.instance.getUserProfile().requestUserProfileDetails();
        }
    }

    /**
     * Logs a "LogoutSuccess" event, clears stored credentials and sets the onboarding-invite
     * parameter back to "false".
     */
    public void logout() {
        logAnalytics("LogoutSuccess", null);
        AuthenticationHelper.clearCredentials(view.getContext());
        Factory.instance.getConfiguration().setParameter("DSM_PARAM_SUBSCRIPTION_ONBOARDING_INVITE_ACCEPTED", "false");
    }

    @Override
    public boolean initializeUserProfileState(UserProfileState userProfileState) {
        if (userProfileState == UserProfileState.STARTED) {
            alreadyStarted = true;
        }
        // Returns true whatever the state.
        return true;
    }

    @Override
    public void didChangeUserProfileState(UserProfileState userProfileState, IxsaRiaError ixsaRiaError) {
        // A null error object and an error with a null message both count as success.
        String errorMsg = ixsaRiaError == null ? null : ixsaRiaError.getErrorMsg();
        // STARTED with no error requests details. STOPPED, or any state with an error (STARTED
        // plus an error included), finishes the view. Any other state without an error does
        // nothing.
        if (userProfileState == UserProfileState.STARTED && errorMsg == null) {
            Factory.instance.getUserProfile().requestUserProfileDetails();
        } else if (userProfileState == UserProfileState.STOPPED || errorMsg != null) {
            view.finished(errorMsg);
            // Released after this callback returns: the model iterates its observers while it
            // notifies them.
            handler.post(() -> Factory.instance.getUserProfile().unbindObserver(this));
        }
    }

    @Override
    public void didGetUserProfileDetails(UserProfileDetails userProfileDetails, IxsaRiaError ixsaRiaError) {
        String errorMsg = ixsaRiaError == null ? null : ixsaRiaError.getErrorMsg();
        view.updateUserProfileDetails(userProfileDetails);
        view.finished(errorMsg);
        // Unbinds directly here, unlike the posted unbind in didChangeUserProfileState.
        Factory.instance.getUserProfile().unbindObserver(this);
    }

    /**
     * Sends a "Logout" event with the status, and adds the error key only when the error is
     * non-null.
     */
    private void logAnalytics(String status, String error){
        Bundle bundle = new Bundle();
        bundle.putString("LogoutStatusKey", status);

        if (error != null) {
            bundle.putString("LogoutErrorKey", error);
        }
        Factory.instance.getLogger().logEvent("Logout", bundle);
    }

    /**
     * Called from the fragment's onDestroy.
     */
    public void unbindModel() {
        Factory.instance.getUserProfile().unbindObserver(this);
    }
}
