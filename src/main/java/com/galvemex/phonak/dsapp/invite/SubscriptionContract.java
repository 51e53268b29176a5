/*
 * Pairs the subscription screen with its presenter. The presenter starts acceptance by code or by
 * signed id and reports success or failure back to the screen.
 */
package com.galvemex.phonak.dsapp.invite;

import android.content.Context;

interface SubscriptionContract {

    interface View {
        void subscriptionAccepted();

        void subscriptionFailed(String title);

        Context getContext();
    }

    interface Presenter {
        void acceptSubscriptionWithCode(String inviteCode);

        void acceptSubscriptionWithId(String signedSubscriptionId);

        void unbind();
    }
}
