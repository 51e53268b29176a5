/*
 * Pairs the authenticate screen with its presenter. The presenter starts login either with
 * credentials or with the accepted privacy notice version, and reports the outcome back through
 * one of the View methods.
 */
package com.galvemex.distancesupport.ui.login;

import android.content.Context;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

public interface AuthenticateContract {

    interface View {
        void authenticated();

        void connectionError(IxsaRiaError error);

        void authenticationFailureOutdatedPrivacy();

        void inviteCodeMissing();

        void loginError();

        Context getContext();
    }

    interface Presenter {
        void authenticate(String email, String password);
        void authenticateWithPrivacyNoticeVersion();
    }
}
