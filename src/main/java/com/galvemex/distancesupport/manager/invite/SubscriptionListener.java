package com.galvemex.distancesupport.manager.invite;

import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

import java.util.List;

/**
 * Observes the login state and listens to configuration changes including callbacks for
 * subscription operations. Implement this interface in order to listen to callbacks for
 * subscription operations.
 */
public interface SubscriptionListener {

    /**
     * Reports changes in the subscription manager's general status.
     */
    void didChangeState(GeneralStatus state);

    /**
     * Each result callback below passes the affected subscription or list together with an error
     * describing a failed operation.
     */
    void didAddSubscription(SubscriptionInfo subscriptionInfoItem, IxsaRiaError error);

    void didGetSubscriptionInfoList(List<SubscriptionInfo> subscriptions, IxsaRiaError error);

    void didAssignSubscriptionToUser(SubscriptionInfo subscriptionInfoItem,
                                     IxsaRiaError error);

    void didDeleteSubscription(SubscriptionInfo subscriptionInfoItem, IxsaRiaError error);

    void didUpdateDeviceStateForSubscription(SubscriptionInfo subscriptionInfoItem,
                                             IxsaRiaError error);

}
