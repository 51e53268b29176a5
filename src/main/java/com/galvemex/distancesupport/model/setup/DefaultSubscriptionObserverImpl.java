/*
 * No-op base implementation of SubscriptionObserver, so subclasses override only the events they
 * handle. initializeSubscriptionState returns true and every other event does nothing.
 * AddSubscriptionObserverImpl and DeleteSubscriptionHandler's inner observer build on it.
 */
package com.galvemex.distancesupport.model.setup;

import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.invite.SubscriptionObserver;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

import java.util.List;

public class DefaultSubscriptionObserverImpl implements SubscriptionObserver {
    @Override
    public boolean initializeSubscriptionState(GeneralStatus.GeneralState generalState) {
        // Returns true for every state. The subclasses in this document that override it also
        // return true after recording STARTED.
        return true;
    }

    @Override
    public void didChangeSubscriptionState(GeneralStatus.GeneralState generalState, IxsaRiaError ixsaRiaError) {

    }

    @Override
    public void didGetSubscriptionInfoList(List<SubscriptionInfo> subscriptionInfoList, IxsaRiaError ixsaRiaError) {

    }

    @Override
    public void didAddSubscription(SubscriptionInfo subscriptionInfo, IxsaRiaError ixsaRiaError) {

    }

    @Override
    public void didDeleteSubscription(SubscriptionInfo subscriptionInfo, IxsaRiaError ixsaRiaError) {

    }

    @Override
    public void didUpdateDeviceStateForSubscription(SubscriptionInfo subscriptionInfo, IxsaRiaError ixsaRiaError) {

    }

    @Override
    public void didAssignSubscriptionToUser(SubscriptionInfo subscriptionInfo, IxsaRiaError ixsaRiaError) {

    }
}
