/*
 * Pairs SubscriptionFragment with SubscriptionPresenter for accepting an invite either by typed
 * code or by signed id. unbind lets the view detach before the result arrives.
 */
package com.galvemex.phonak.dsapp.views.invite;

import android.content.Context;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

interface SubscriptionContract {
    interface View {

        void subscriptionAccepted();

        void finishDueToKnownReason();

        void subscriptionFailed(IxsaRiaError error);

        Context getContext();
    }

    interface Presenter {

        /**
         * Takes the typed invite code, whereas acceptSubscriptionWithId takes an already signed
         * subscription id.
         */
        void acceptSubscriptionWithCode(String subscriptionCode);

        void acceptSubscriptionWithId(String signedSubscriptionId);

        /**
         * After this call, results from the interactor no longer reach the view.
         */
        void unbind();
    }
}
