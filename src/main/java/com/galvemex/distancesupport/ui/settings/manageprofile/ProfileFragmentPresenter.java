/*
 * Fetches the user's profile details from the model's user profile, forwards the outcome to a
 * ProfileView, and also performs logout. The presenter registers itself as an observer. If the
 * model has already reported STARTED, it asks for details at once; otherwise it waits for a
 * STARTED change. Once the details arrive, or once the state stops or fails, the presenter unbinds
 * itself. Privacy and wrong-password errors are routed to their own view methods.
 */
package com.galvemex.distancesupport.ui.settings.manageprofile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.navigation.NavigationHelper;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.common.dto.UserProfileDetails;
import com.galvemex.distancesupport.model.profile.UserProfileObserver;
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState;
import com.galvemex.distancesupport.model.setup.SetupInteractor;
import com.galvemex.distancesupport.model.setup.SetupInteractorCallback;

public class ProfileFragmentPresenter implements UserProfileObserver {

    private ProfileView view;
    /**
     * Set only by initializeUserProfileState, when the model reports STARTED.
     */
    private boolean alreadyStarted;
    /**
     * Bound to the main looper, so the posted unbind runs on the UI thread after the current
     * notification returns.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ProfileFragmentPresenter(ProfileView newView) {
        this.view = newView;
    }

    /**
     * Kick off presenter, send request to model
     */
    public void requestProfileDetails() {
        Factory.instance.getUserProfile().bindObserver(this);

        // If the model has not started, the request is sent later from didChangeUserProfileState.
        if (alreadyStarted) {
            Factory.instance.getUserProfile().requestUserProfileDetails();
        }
    }

    public void logout() {
        // The completion's error is not examined: the event is logged with status LogoutSuccess
        // and the navigation stack is cleared in every case.
        SetupInteractor.getInstance().logout(view.getContext(), new SetupInteractorCallback() {
            @Override
            public void finished(IxsaRiaError error) {

                //log user
                logAnalytics("LogoutSuccess", null);
                NavigationHelper.clearStack(view.getContext());
            }
        });
    }

    @Override
    public boolean initializeUserProfileState(GeneralState state) {
        if (state == GeneralState.STARTED) {
            alreadyStarted = true;
        }
        // Returns true for every state.
        return true;
    }

    @Override
    public void didChangeUserProfileState(GeneralState state, IxsaRiaError error) {
        // STARTED with an error falls to the next branch because the error is non-null. Any state
        // other than STARTED or STOPPED, with no error, does nothing and keeps the observer bound.
        if (state == GeneralState.STARTED && error == null) {
            Factory.instance.getUserProfile().requestUserProfileDetails();
        } else if (state == GeneralState.STOPPED || error != null) {//Work as finished
            //Inform the user
            if (error != null) {

                // Privacy is checked before wrong password, so an error reporting both goes to
                // onUpdatePrivacyNotice.
                if (error.isPrivacyNotAccepted()) {
                    view.onUpdatePrivacyNotice();
                } else if (error.isWrongPassword()) {
                    view.onWrongPassword();
                } else {
                    view.finished(error);
                }
            } else {
                view.finished(error);
            }
            // Released after this callback returns: the model iterates its observers while it
            // notifies them.
            handler.post(() -> Factory.instance.getUserProfile().unbindObserver(this));
        }
    }

    @Override
    public void didGetUserProfileDetails(UserProfileDetails userProfileDetails, IxsaRiaError error) {
        // Details come first and then finished, so a view such as ProfileFragment fills its list
        // before enabling its buttons on a null error. The unbind below runs at once rather than
        // being posted.
        view.updateUserProfileDetails(userProfileDetails);
        view.finished(error);
        //release
        Factory.instance.getUserProfile().unbindObserver(this);
    }

    /**
     * The error key is added only when the error is non-null; the one caller passes null, so only
     * the status key is sent.
     */
    private void logAnalytics(String status, String error) {
        Bundle bundle = new Bundle();
        bundle.putString("LogoutStatusKey", status);

        if (error != null) {
            bundle.putString("LogoutErrorKey", error);
        }

        Factory.instance.getLogger().logEvent("Logout", bundle);
    }

    /**
     * Called from the host's onDestroy so that the model stops notifying a view that is gone.
     */
    public void unbindModel() {
        Factory.instance.getUserProfile().unbindObserver(this);
    }
}
