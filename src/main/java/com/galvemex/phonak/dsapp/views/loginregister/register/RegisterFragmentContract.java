/*
 * Declares both sides of account registration: a presenter that takes the account fields and an
 * optional subscription, and a view that is told of success or of an error and supplies a Context.
 */
package com.galvemex.phonak.dsapp.views.loginregister.register;

import android.content.Context;

import com.galvemex.distancesupport.common.dto.SubscriptionAccountInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;

public interface RegisterFragmentContract {

    interface Presenter {
        void register(String email, String firstName, String lastName, String countryCode, String password, SubscriptionAccountInfo subscriptionAccountInfo);
        void unbind();
    }

    interface View {
        void registered(boolean isSubscriptionValid);
        void registrationFailure(IxsaRiaError error);
        Context getContext();
    }
}
