/*
 * Pairs the login details form with its presenter, which validates input, supplies stored
 * credentials and requests a password reset reported back through onPasswortReset.
 */
package com.galvemex.distancesupport.ui.loginregister.login;

import android.content.Context;

interface EnterDetailsContract {
    interface View {
        Context getContext();

        void onPasswortReset(boolean success);
    }

    interface Presenter {
        boolean validateEmail(String email, String pattern);
        boolean validatePassword(String password);
        String getEmail();
        String getPassword();
        void resetPassword(String email);
    }
}
