/*
 * Adapts the SubscriptionObserver interface to a two-method Callback. The initial subscription
 * state is passed straight through. A change to STARTED asks the subscription model to list its
 * infos, and any received info list is forwarded to setupRoom. The add, delete, assign and
 * device-state notifications are ignored.
 */
package com.galvemex.distancesupport.app.shared.conference.presenter;

import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.SubscriptionInfo;
import com.galvemex.distancesupport.model.SubscriptionObserver;

import java.util.List;

class SubscriptionObserverImpl implements SubscriptionObserver {
    interface Callback {
        void initializeSubscriptionState(SubscriptionState subscriptionState);
        void setupRoom(List<SubscriptionInfo> subscriptionInfos);
    }

    private Callback callback;

    SubscriptionObserverImpl(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean initializeSubscriptionState(SubscriptionState subscriptionState) {
        // Always returns true after forwarding the state.
        callback.initializeSubscriptionState(subscriptionState);
        return true;
    }

    @Override
    public void didChangeSubscriptionState(SubscriptionState subscriptionState, String errorMsg) {
        if (subscriptionState == SubscriptionState.STARTED) {
            // Only STARTED triggers a list request, and errorMsg is not checked here.
            Factory.instance.getSubscription().listSubscriptionInfos();
        }
    }

    @Override
    public void didGetSubscriptionInfoList(List<SubscriptionInfo> subscriptionInfos, String errorMsg) {
        // errorMsg is dropped, and the list may be null. ConferenceActivityPresenter.setupRoom
        // ignores a null list.
        callback.setupRoom(subscriptionInfos);
    }

    @Override
    public void didAddSubscription(SubscriptionInfo subscriptionInfo, String errorMsg) {
    }

    @Override
    public void didDeleteSubscription(SubscriptionInfo subscriptionInfo, String errorMsg) {
    }

    @Override
    public void didAssignSubscriptionToUser(SubscriptionInfo subscriptionInfo, String errorMsg) {
    }

    @Override
    public void didUpdateDeviceStateForSubscription(SubscriptionInfo subscriptionInfo, String errorMsg) {
    }
}
