/*
 * Drives the profile screen from a shared user-profile model: it binds itself as observer, asks
 * for profile details once the model reports STARTED, and forwards the details or an error to the
 * ProfileView. A stopped model or an error ends the request, and privacy or wrong-password errors
 * also log the user out. After details arrive or the model stops, the presenter unbinds itself, so
 * requestProfileDetails must be called again for a new fetch.
 */
package com.galvemex.phonak.dsapp.views.profile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.galvemex.distancesupport.common.dto.UserProfileDetails;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.profile.UserProfileObserver;
import com.galvemex.distancesupport.model.setup.SetupInteractor;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

public class ProfileFragmentPresenter implements UserProfileObserver {

    private ProfileView view;
    private boolean alreadyStarted;
    /**
     * Bound to the main looper so the unbind in didChangeUserProfileState runs later on the UI
     * thread, after the current callback has returned.
     */
    private Handler handler;

    public ProfileFragmentPresenter(ProfileView view) {
        this.view = view;
        handler = new Handler(Looper.getMainLooper());
    }

    public void requestProfileDetails() {
        Factory.instance.getUserProfile().bindObserver(this);
        // Asks directly only when initializeUserProfileState has already seen STARTED; otherwise
        // the request waits for didChangeUserProfileState to report STARTED.
        if (alreadyStarted) {
            Factory.instance.getUserProfile().requestUserProfileDetails();
        }
    }

    public void logout() {
        // The callback's error argument is ignored: success is logged and onLogout is called
        // either way.
        SetupInteractor.getInstance().logout(view.getContext(), e -> {
            logAnalytics("LogoutSuccess", null);
            view.onLogout();
        });
    }

    @Override
    public boolean initializeUserProfileState(GeneralStatus.GeneralState state) {
        if (state == GeneralStatus.GeneralState.STARTED) {
            alreadyStarted = true;
        }
        return true;
    }

    @Override
    public void didChangeUserProfileState(GeneralStatus.GeneralState state, IxsaRiaError e) {
        if (state == GeneralStatus.GeneralState.STARTED && e == null) {
            Factory.instance.getUserProfile().requestUserProfileDetails();
        } else if (state == GeneralStatus.GeneralState.STOPPED || e != null) {

            // These two errors end the session with a logout. Any other error, or a plain stop,
            // goes to finished, which gets a newly built error when e is null.
            if (e != null && (e.isPrivacyNotAccepted() || e.isWrongPassword())) {
                // Wrong password or privacy not accepted
                SetupInteractor.getInstance().logout(view.getContext(), logoutError -> {
                    // Treat as successful logout
                    logAnalytics("LogoutSuccess", null);
                    view.onWrongPassword();
                });
            } else {
                view.finished(e != null ? e : new IxsaRiaError("User profile stopped"));
            }

            handler.post(() -> Factory.instance.getUserProfile().unbindObserver(ProfileFragmentPresenter.this));
        }
    }

    @Override
    public void didGetUserProfileDetails(UserProfileDetails details, IxsaRiaError e) {
        view.updateUserProfileDetails(details);
        view.finished(e);
        Factory.instance.getUserProfile().unbindObserver(ProfileFragmentPresenter.this);
    }

    private void logAnalytics(String status, String reason) {

        Bundle params = new Bundle();
        params.putString("LogoutStatusKey", status);

        if (reason != null) {
            params.putString("LogoutErrorKey", reason);
        }

        Factory.instance.getLogger().logEvent("Logout", params);
    }

    public void unbindModel() {
        Factory.instance.getUserProfile().unbindObserver(this);
    }
}
