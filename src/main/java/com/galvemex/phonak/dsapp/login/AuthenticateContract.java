/*
 * Pairs the login-progress screen with its presenter: the presenter starts authentication and
 * reports success, failure or a missing invite code back through View.
 */
package com.galvemex.phonak.dsapp.login;

import android.content.Context;

interface AuthenticateContract {

    interface View {

        Context getContext();

        void authenticated();

        void authenticationFailure(String errorMessage);

        void inviteCodeMissing();

    }

    interface Presenter {
        void authenticate(String username, String password);
    }

}
