/*
 * Turns login requests from the view into calls on the shared setup interactor and maps its single
 * finished result to one view method. Each outcome is logged as a Login analytics event before the
 * view is checked, and no result method is called on a view whose context is null.
 */
package com.galvemex.distancesupport.ui.loginregister.login;

import android.os.Bundle;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.setup.AuthenticationHelper;
import com.galvemex.distancesupport.model.setup.SetupInteractor;
import com.galvemex.distancesupport.model.setup.SetupInteractorCallback;
import com.galvemex.distancesupport.model.setup.SetupProgress;
import com.galvemex.distancesupport.model.setup.SetupProgressStatus;

public class AuthenticatePresenter implements AuthenticateContract.Presenter, SetupInteractorCallback {

    private AuthenticateContract.View view;

    public AuthenticatePresenter(AuthenticateContract.View view) {
        this.view = view;
    }

    @Override
    public void authenticate(String username, String password) {
        // Credentials go into the helper before the login call; no device pairing is requested on
        // this path.
        AuthenticationHelper.setCredentials(username, password);
        SetupInteractor.getInstance().login(view.getContext(), false, this);
    }

    @Override
    public void authenticateWithPrivacyNoticeVersion() {
        // Marks the privacy notice as accepted before logging in again.
        AuthenticationHelper.setPrivacNoticeVersionAcceptedByUser();

        SetupProgressStatus status = SetupProgress.getStatus(view.getContext());
        // Relies on SetupProgressStatus declaration order. Any status declared before
        // IxsaRiaConnected means setup is unfinished, so device pairing is requested as well.
        boolean requestPairingDevice = status.ordinal() < SetupProgressStatus.IxsaRiaConnected.ordinal();

        SetupInteractor.getInstance().login(view.getContext(), requestPairingDevice, this);
    }

    // SetupInteractorCallback

    @Override
    public void finished(IxsaRiaError error) {
        // Error kinds are tested in order: privacy, missing invite code, failed login, and
        // anything else as a connection error with the error passed on.
        if (error != null) {
            logAnalytics("LoginError", error);
            // A view that has detached has no context and no screen left to show the outcome on.
            if (view.getContext() == null) {
                return;
            }

            if (error.isPrivacyNotAccepted()) {
                view.authenticationFailureOutdatedPrivacy();
            } else if (error.isInviteCodeMissing()) {
                view.inviteCodeMissing();
            } else if (error.isLoginFailed()) {
                view.loginError();
            } else {
                view.connectionError(error);
            }

        } else {
            // error is null here, so only the status key is set.
            logAnalytics("LoginSuccess", error);
            if (view.getContext() != null) {
                view.authenticated();
            }
        }
    }

    /**
     * Builds a bundle with the status and, when present, the error's string form, and sends it
     * under the event name Login.
     */
    private void logAnalytics(String status, IxsaRiaError error) {
        Bundle bundle = new Bundle();
        bundle.putString("LoginStatusKey", status);
        if (error != null) {
            bundle.putString("LoginErrorKey", error.toString());
        }
        Factory.instance.getLogger().logEvent("Login", bundle);
    }
}
