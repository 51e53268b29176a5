/*
 * Connects the invitations screen to the shared subscription service from Factory.instance. It
 * binds an observer on construction, asks for the list when the service reports STARTED without an
 * error, and forwards lists and errors to the view. destroyPresenter unbinds the observer, which
 * ManageInvitesActivity calls in onPause.
 */
package com.galvemex.phonak.dsapp.settings.view;

import com.galvemex.distancesupport.model.DefaultSubscriptionObserverImpl;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.SubscriptionInfo;
import com.galvemex.distancesupport.model.SubscriptionObserver;

import java.util.List;

class ManageInvitesPresenter {
    private ManageInvitesContract.View view;
    private SubscriptionObserver observer;
    private boolean alreadyStarted;

    ManageInvitesPresenter(ManageInvitesContract.View view) {
        this.view = view;
        observer = new SubscriptionObserverImpl();
        Factory.instance.getSubscription().bindObserver(observer);

        // alreadyStarted is set only by initializeSubscriptionState, so this fetch runs only if
        // bindObserver invoked that callback with STARTED before returning.
        if (alreadyStarted) {
            Factory.instance.getSubscription().listSubscriptionInfos();
        }
    }

    void destroyPresenter() {
        Factory.instance.getSubscription().unbindObserver(observer);
    }

    private class SubscriptionObserverImpl extends DefaultSubscriptionObserverImpl {
        @Override
        public boolean initializeSubscriptionState(SubscriptionObserver.SubscriptionState state) {
            if (state == SubscriptionObserver.SubscriptionState.STARTED) {
                alreadyStarted = true;
            }
            return true;
        }

        @Override
        public void didChangeSubscriptionState(SubscriptionObserver.SubscriptionState state, String error) {
            // A STARTED change with no error fetches the list; STOPPED or any error ends loading
            // with that error, which is null for a plain STOPPED.
            if (state == SubscriptionObserver.SubscriptionState.STARTED && error == null) {
                Factory.instance.getSubscription().listSubscriptionInfos();
            } else if (state == SubscriptionObserver.SubscriptionState.STOPPED || error != null) {
                view.finished(error);
            }
        }

        @Override
        public void didGetSubscriptionInfoList(List<SubscriptionInfo> subscriptionInfoList, String error) {
            // The list is handed over before finished, so the view is filled before the loading
            // indicator stops.
            view.updateSubscriptions(subscriptionInfoList);
            view.finished(error);
        }
    }
}
