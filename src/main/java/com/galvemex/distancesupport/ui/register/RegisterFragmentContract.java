/*
 * Pairs the register screen with its presenter: the view supplies a Context and receives the
 * outcome, and the presenter starts registration and can be unbound.
 */
package com.galvemex.distancesupport.ui.register;

import android.content.Context;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

interface  RegisterFragmentContract {
        interface View {
            Context getContext();

            void registered();

            void registrationFailure(IxsaRiaError error);
        }

        interface Presenter {
            void register(String email, String firstname, String surname, String password);

            void unbind();
        }
    }
