package com.galvemex.distancesupport.ui.loginregister.login;

import android.content.Context;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

/**
 * Login screen contract. For each attempt, the presenter reports the outcome through exactly one
 * of the View's result methods, or through none once the view has detached and getContext returns null.
 */
public interface AuthenticateContract {
    interface View {
        void connectionError(IxsaRiaError error);
        void authenticated();
        void loginError();
        void authenticationFailureOutdatedPrivacy();
        Context getContext();
        void inviteCodeMissing();
    }

    interface Presenter {
        void authenticate(String username, String password);
        void authenticateWithPrivacyNoticeVersion();
    }
}
