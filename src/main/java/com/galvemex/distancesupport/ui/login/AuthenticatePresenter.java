/*
 * Both start methods store their input in AuthenticationHelper and then call SetupInteractor.login
 * with this presenter as callback, so finished is the single place where outcomes are mapped.
 * Errors are checked in a fixed order: privacy not accepted, then invite code missing, then login
 * failed, and anything else counts as a connection error. Every outcome is logged as a Login
 * analytics event before the context check, so events are recorded even when the view has gone.
 */
package com.galvemex.distancesupport.ui.login;

import android.os.Bundle;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.setup.AuthenticationHelper;
import com.galvemex.distancesupport.model.setup.SetupInteractor;
import com.galvemex.distancesupport.model.setup.SetupInteractorCallback;
import com.galvemex.distancesupport.model.setup.SetupProgress;
import com.galvemex.distancesupport.model.setup.SetupProgressStatus;

/**
 * Runs login through SetupInteractor and turns the result into exactly one view call, or none once
 * the view has detached and has no context.
 */
public class AuthenticatePresenter implements AuthenticateContract.Presenter, SetupInteractorCallback {

    private AuthenticateContract.View view;

    public AuthenticatePresenter(AuthenticateContract.View view) {
        this.view = view;
    }


    @Override
    public void authenticate(String email, String password) {
        AuthenticationHelper.setCredentials(email, password);
        // The second login argument is always true on this path, unlike the privacy-notice path,
        // which derives it from setup progress.
        SetupInteractor.getInstance().login(view.getContext(),true, this);
    }

    @Override
    public void authenticateWithPrivacyNoticeVersion() {
        AuthenticationHelper.setPrivacNoticeVersionAcceptedByUser();
        // The second argument is true only while setup progress is still before IxsaRiaConnected.
        SetupInteractor.getInstance().login(view.getContext(), SetupProgress.getStatus(view.getContext()).ordinal() < SetupProgressStatus.IxsaRiaConnected.ordinal(), this );
    }

    @Override
    public void finished(IxsaRiaError error) {
        if (error != null) {
            logAnalytics("LoginError", error);
            if (view.getContext() == null) {
                return;
            }
            // If an error matches several checks, the first true one wins. For example, an error
            // that reports both privacy-not-accepted and login-failed leads to
            // authenticationFailureOutdatedPrivacy.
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
            logAnalytics("LoginSuccess", null);
            if (view.getContext() != null) {
                view.authenticated();
            }
        }
    }

    private void logAnalytics(String status, IxsaRiaError error) {
        // The bundle gets LoginStatusKey set to LoginSuccess or LoginError; LoginErrorKey, holding
        // the error's toString, is added only for failures.
        Bundle params = new Bundle();
        params.putString("LoginStatusKey", status);
        if (error != null) {
            params.putString("LoginErrorKey", error.toString());
        }

        Factory.instance.getLogger().logEvent("Login", params);
    }


}
