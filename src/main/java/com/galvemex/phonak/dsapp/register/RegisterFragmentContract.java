/*
 * Defines the presenter's registration call and the view's result callbacks and Context.
 */
package com.galvemex.phonak.dsapp.register;

import android.content.Context;

interface RegisterFragmentContract {

    interface Presenter {
        void register(String email, String firstname, String surname, String password);
    }

    interface View {
        Context getContext();
        void registered();
        void registrationFailure(String msg);
    }
}
