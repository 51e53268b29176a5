/*
 * Package-private pairing of the credential-entry screen with its presenter: validation,
 * stored-credential lookup, and a password reset request whose outcome returns through
 * onPasswortReset.
 */
package com.galvemex.distancesupport.ui.login;

import android.content.Context;

interface EnterDetailsContract {

    interface View {
        Context getContext();

        void onPasswortReset(boolean success);
    }

    interface Presenter {
        boolean validateEmail(String email, String regex);

        boolean validatePassword(String password);

        void resetPassword(String text);

        String getEmail();

        String getPassword();
    }
}
