package com.galvemex.distancesupport.manager;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.List;

/// This protocol is to be implemented if the application wants to get informed when
// a subscription is added or deleted.

public interface SubscriptionListener {
    /// The state of the SubscriptionManager has changed.

    /// <param name="subscriptionStatus">The new status of the SubscriptionManager with an IxsaRiaError if available.</param>
    void didChangeState(SubscriptionStatus subscriptionStatus);

    /// The backend has returned the result of a subscription adding.

    /// <param name="subscriptionInfo">Information of the subscription which was added, will be null if there is a backend error.</param>
    /// <param name="error">Error which may occur.</param>
    void didAddSubscription(SubscriptionInfo subscriptionInfo, IxsaRiaError error);

    /// The backend has returned the result of a subscription deleting.

    /// <param name="subscriptionInfo">Information of the subscription which was deleted, will be null if there is a backend error.</param>
    /// <param name="error">IxsaRiaError which may occur.</param>
    void didDeleteSubscription(SubscriptionInfo subscriptionInfo, IxsaRiaError error);

    /// The backend has returned all subscription.

    /// <param name="subscriptionInfoList">List of all subscriptions, will be null if there is a backend error.</param>
    /// <param name="error">IxsaRiaError which may occur.</param>
    void didGetSubscriptionInfoList(List<SubscriptionInfo> subscriptionInfoList, IxsaRiaError error);

    /// The backend has returned the status of the requested subscription.

    /// <param name="subscriptionInfo">Information of the requested subscription, will be null if there is a backend error.</param>
    /// <param name="error">IxsaRiaError which may occur.</param>
    void didUpdateDeviceStateForSubscription(SubscriptionInfo subscriptionInfo, IxsaRiaError error);

    /// The backend has returned the result of assigning the subscription to the user.

    /// <param name="subscriptionInfo">Information of the assigned subscription, will be null if there is a backend error.</param>
    /// <param name="error">IxsaRiaError which may occur.</param>
    void didAssignSubscriptionToUser(SubscriptionInfo subscriptionInfo, IxsaRiaError error);
}
