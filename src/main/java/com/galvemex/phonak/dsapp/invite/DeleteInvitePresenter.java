/*
 * Sends a delete request to the shared subscription service and passes its answer to the view. The
 * constructor binds an inner observer to Factory.instance.getSubscription(), and destroyPresenter
 * must unbind it later. While the observer is bound, each didDeleteSubscription callback is logged
 * as an "Invitation" analytics event. It is then turned into deleteInviteSuccessfull or
 * deleteInviteFailed on the view. logout clears stored credentials and resets the onboarding
 * invite flag.
 */
package com.galvemex.phonak.dsapp.invite;

import android.os.Bundle;

import com.galvemex.distancesupport.model.DefaultSubscriptionObserverImpl;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.SubscriptionInfo;
import com.galvemex.distancesupport.model.SubscriptionObserver;
import com.galvemex.phonak.dsapp.login.AuthenticationHelper;

class DeleteInvitePresenter {

    private final SubscriptionObserver observer;
    private DeleteInviteContract.View view;

    DeleteInvitePresenter(DeleteInviteContract.View view) {
        this.view = view;
        this.observer = new SubscriptionObserverImpl();
        Factory.instance.getSubscription().bindObserver(observer);
    }

    void destroyPresenter() {
        Factory.instance.getSubscription().unbindObserver(observer);
    }

    void deleteSubscription(String subscriptionId) {
        Factory.instance.getSubscription().deleteSubscription(subscriptionId);
    }

    void logout() {
        AuthenticationHelper.clearCredentials(view.getContext());
        // The flag is stored as the string "false", not as a boolean.
        Factory.instance.getConfiguration().setParameter("DSM_PARAM_SUBSCRIPTION_ONBOARDING_INVITE_ACCEPTED", "false");
    }

    private void logAnalytics(String status, String error) {
        Bundle bundle = new Bundle();
        bundle.putString("InvitationStatusKey", status);
        // The error key is added only when an error exists, so success events carry only the
        // status.
        if (error != null) {
            bundle.putString("InvitationErrorKey", error);
        }
        Factory.instance.getLogger().logEvent("Invitation", bundle);
    }

    private class SubscriptionObserverImpl extends DefaultSubscriptionObserverImpl {
        @Override
        public void didDeleteSubscription(SubscriptionInfo subscriptionInfo, String error) {
            // A null error means success. Any non-null string is passed to the view as the failure
            // message.
            if (error == null) {
                logAnalytics("InvitationRemoved", error);
                DeleteInvitePresenter.this.view.deleteInviteSuccessfull();
            } else {
                logAnalytics("InvitationError", error);
                DeleteInvitePresenter.this.view.deleteInviteFailed(error);
            }
        }
    }
}
