/*
 * Gets user profile details from the profile model in Factory and passes results and failures to a
 * ProfileView. requestProfileDetails binds this object as an observer. Details are requested at
 * once only if initializeUserProfileState already reported STARTED; otherwise the request waits
 * until didChangeUserProfileState reports STARTED without an error. The observer is unbound after
 * details arrive, or after the profile stops or fails.
 */
package com.galvemex.distancesupport.ui.profile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.distancesupport.common.dto.UserProfileDetails;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.profile.UserProfileObserver;
import com.galvemex.distancesupport.model.setup.SetupInteractor;

public class ProfileFragmentPresenter implements UserProfileObserver {

    private ProfileView view;
    /**
     * Set only by initializeUserProfileState when the state is STARTED, and never reset.
     */
    private boolean alreadyStarted;
    private Handler handler;

    public ProfileFragmentPresenter(ProfileView view) {
        this.view = view;
        // Bound to the main looper; didChangeUserProfileState uses it to delay unbinding.
        handler = new Handler(Looper.getMainLooper());
    }

    public void requestProfileDetails() {
        Factory.instance.getUserProfile().bindObserver(this);
        if (alreadyStarted) {
            Factory.instance.getUserProfile().requestUserProfileDetails();
        }
    }

    public void logout() {
        // The callback's error is not examined: success is logged and view.onLogout runs in every
        // case.
        SetupInteractor.getInstance().logout(view.getContext(), error -> {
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
    public void didChangeUserProfileState(GeneralStatus.GeneralState state, IxsaRiaError error) {
        if (state == GeneralStatus.GeneralState.STARTED && error == null) {
            Factory.instance.getUserProfile().requestUserProfileDetails();
        } else if (state == GeneralStatus.GeneralState.STOPPED || error != null) {
            // A privacy-not-accepted or wrong-password error logs the user out and then reports
            // onWrongPassword instead of finished.
            if (error != null && (error.isPrivacyNotAccepted() || error.isWrongPassword())) {
                SetupInteractor.getInstance().logout(view.getContext(), logoutError -> {
                    logAnalytics("LogoutSuccess", null);
                    view.onWrongPassword();
                });
            } else {
                // A STOPPED state without an error becomes a new IxsaRiaError, so the view always
                // gets a non-null error on this path.
                view.finished(error != null ? error : new IxsaRiaError("User profile stopped"));
            }
            // The unbind is posted to the main looper, so it runs after this notification returns
            // and not inside it.
            handler.post(() -> Factory.instance.getUserProfile().unbindObserver(this));
        }
    }

    @Override
    public void didGetUserProfileDetails(UserProfileDetails result, IxsaRiaError error) {
        // The result goes to the view even when it is null, and the view handles null itself.
        view.updateUserProfileDetails(result);
        view.finished(error);
        Factory.instance.getUserProfile().unbindObserver(this);
    }

    private void logAnalytics(String status, String error) {
        Bundle logoutResultBundle = new Bundle();
        logoutResultBundle.putString("LogoutStatusKey", status);
        if (error != null) {
            logoutResultBundle.putString("LogoutErrorKey", error);
        }
        // Logs one "Logout" event. Both callers pass a null error, so LogoutErrorKey is never
        // added by the shown calls.
        Factory.instance.getLogger().logEvent("Logout", logoutResultBundle);
    }

    public void unbindModel() {
        Factory.instance.getUserProfile().unbindObserver(this);
    }
}
