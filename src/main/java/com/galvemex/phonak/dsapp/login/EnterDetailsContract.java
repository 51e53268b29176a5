/*
 * Pairs the login form with its presenter: the presenter validates input, sends password-reset
 * requests and supplies saved credentials, and reports reset results back through View.
 */
package com.galvemex.phonak.dsapp.login;

import android.content.Context;

interface EnterDetailsContract {

    interface View {

        Context getContext();

        void onPasswortReset(boolean wasSuccessful);
    }

    interface Presenter {
        boolean validateEmail(String email, String regex);

        boolean validatePassword(String password);

        void resetPassword(String email);

        void register();

        String getEmail();

        String getPassword();
    }

}
