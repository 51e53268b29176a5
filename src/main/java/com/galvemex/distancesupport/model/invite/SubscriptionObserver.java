package com.galvemex.distancesupport.model.invite;

import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.remotesupport.common.dto.GeneralStatus.GeneralState;

import java.util.List;

/**
 * Callbacks related to SubscriptionModel responses
 */
public interface SubscriptionObserver
{
    /**
     * callback for getting a list of subscriptions
     *
     * @param subscriptionInfoList Subscription list
     * @param error                Error
     */
    void didGetSubscriptionInfoList(List<SubscriptionInfo> subscriptionInfoList, IxsaRiaError error);

    /**
     * callback to add a subscription
     *
     * @param subscriptionInfo Subscription info for result
     * @param error            Error
     */
    void didAddSubscription(SubscriptionInfo subscriptionInfo, IxsaRiaError error);

    /**
     * callback to delete a subscription
     *
     * @param subscriptionInfo Subscription info for result
     * @param error            Error
     */
    void didDeleteSubscription(SubscriptionInfo subscriptionInfo, IxsaRiaError error);

    /**
     * callback for an assigned subscription
     *
     * @param subscriptionInfo Subscription info for result
     * @param error            Error
     */
    void didAssignSubscriptionToUser(SubscriptionInfo subscriptionInfo, IxsaRiaError error);

    /**
     * callback for updated device state to a subscription
     *
     * @param subscriptionInfo Subscription info for result
     * @param error            Error
     */
    void didUpdateDeviceStateForSubscription(SubscriptionInfo subscriptionInfo, IxsaRiaError error);

    /**
     * callback for changed subscription state
     *
     * @param subscriptionState Subscription state
     * @param error             Error
     */
    void didChangeSubscriptionState(GeneralState subscriptionState, IxsaRiaError error);

    /**
     * callback for initialize subscription state
     *
     * @param subscriptionState Subscription state
     * @return true if initialization is supported
     */
    boolean initializeSubscriptionState(GeneralState subscriptionState);
}
