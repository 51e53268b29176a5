package com.galvemex.distancesupport.model;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

import java.util.List;

/**
 * Implement this interface to be able to retrieve changes about clinic subscriptions.
 */
public interface SubscriptionObserver {
    /**
     * Enum representing the different states of an observed service.
     */
    enum SubscriptionState {
        /**
         * The declared order (STARTING, STOPPED, STARTED, STOPPING) does not follow the lifecycle.
         * Never compare these states by ordinal or compareTo. Any new constant also needs handling
         * wherever states are switched on.
         */
        STARTING,
        STOPPED,
        STARTED,
        STOPPING
    }

    /**
     * Conditional call before model will be set to new SubscriptionState. Implementations are out of state away
     * to block/suppress and wait, if necessary, for following SubscriptionState -change.
     * @param subscriptionState Newly requested SubscriptionState.
     * @return True if observer is ready for SubcriptionState -change. False if he needs to wait for next SubscriptionState.
     */
    boolean initializeSubscriptionState(SubscriptionState subscriptionState);

    /**
     * Call if model has been entered a new SubscriptionState.
     * @param subscriptionState New SubscriptionState.
     * @param error Reason of a possible error or null.
     */
    void didChangeSubscriptionState(SubscriptionState subscriptionState, IxsaRiaError error);

    /**
     * Call after readSubscriptionInfoList() was called.
     * @param subscriptionInfoList List of SubscriptionInfo items from BackEnd.
     * @param error Reason of a possible error or null.
     */
    void didGetSubscriptionInfoList(List<SubscriptionInfo> subscriptionInfoList, IxsaRiaError error);

    /**
     * Call after addSubscription() was called.
     * @param subscriptionInfo Newly added SubscriptionInfo, received from BackEnd, or null.
     * @param error Reason of a possible error or null.
     */
    void didAddSubscription(SubscriptionInfo subscriptionInfo, IxsaRiaError error);

    /**
     * Call after deleteSubscription() was called.
     * @param subscriptionInfo SubscriptionInfo which should be deleted from BackEnd.
     * @param error Reason of a possible error or null.
     */
    void didDeleteSubscription(SubscriptionInfo subscriptionInfo, IxsaRiaError error);

    /**
     * Call after updateDeviceStateForSubscription() was called.
     * @param subscriptionInfo SubscriptionInfo for which the device state was updated.
     * @param error Reason of a possible error or null.
     */
    void didUpdateDeviceStateForSubscription(SubscriptionInfo subscriptionInfo, IxsaRiaError error);

    /**
     * Call after assignSubscriptionToUser() was called.
     * @param subscriptionInfo SubscriptionInfo that holds all needed information.
     * @param error Reason of a possible error or null.
     */
    void didAssignSubscriptionToUser(SubscriptionInfo subscriptionInfo, IxsaRiaError error);
}
