package com.galvemex.distancesupport.manager.invite;

import java.util.Map;

/**
 * Serves to manage the invite e-mail subscription.
 */
public interface SubscriptionManager {

    /**
     * Retrieve a list of SubscriptionInfo detail informations from the distance support
     * backend.
     */
    void listSubscriptionInfos();

    /**
     * Retrieve a smaller portion of SubscriptionInfo detail informations from the distance
     * support backend.
     */
    void quickListSubscriptionInfos();

    /**
     * This method records a new subscription with subscriptionId (signedSubscriptionId) on
     * ixsaRia^ backend server and all paired devices will be assigned to this new subscription.
     * If
     * all paired devices are on, they will be connected to this new assigned subscriptionId
     * (signedSubscriptionId).
     *
     * @param signedSubscriptionId the id of the new subscription
     * @param skipAddSubscription  whether the subscription shall not be stored on the backend
     *                             server but just assigned to the device
     */
    void addSubscriptionWithSignedSubscriptionId(String signedSubscriptionId,
                                                 boolean skipAddSubscription);

    /**
     * This method records a new subscription with the given subscription code on ixsaRia^ backend
     * server and all paired devices will be assigned to this new subscription.
     * If
     * all paired devices are on, they will be connected to this new assigned subscriptionId.
     *
     * @param subscriptionCode   the id of the new subscription
     * @param skipAddSubscription whether the subscription shall not be stored on the backend
     *                            server but just assigned to the device
     */
    void addSubscriptionWithCode(String subscriptionCode, boolean skipAddSubscription);

    /**
     * This method records a new subscription with subscriptionId on ixsaRia^ backend server and
     * the subscriptionId will be internally assigned to all paired devices, which are currently in
     * subscriptionId = null state.
     *
     * @param subscriptionId the id of the new subscription
     */
    void assignSubscriptionToUser(String subscriptionId, boolean forceUpdate);

    /**
     * This method deletes the subscription on ixsaRia^ backend server and then unassigns this
     * subscription in the phone. After the click of delete subscription button, the paired devices
     * disconnect from the subscription and the subscriptionId is set sets to null.
     * Note: hearing instruments will be never automatically removed from the phone.
     *
     * @param subscriptionId the deleted subscriptionId
     */
    void deleteSubscription(String subscriptionId);

    /**
     * After pull_in_remote completed on Android, the device should update items per SubscriptionId,
     * e.g. serial number and paired state. After unpair on HIAid, change isPaired to false.
     *
     * @param subscriptionId SubscriptionId
     * @param isPaired       isPaired state
     * @param included       Boolean true if at least one connected device is paired with remote
     *                       control and included in remote control session. Otherwise false.
     */
    void updateDeviceStateForSubscription(String subscriptionId, boolean isPaired, boolean included);

    /**
     * Every operation in this interface returns void, so their results reach the caller only
     * through the callbacks of the listeners added here.
     */
    void addListener(SubscriptionListener listener);

    /**
     * Starts the manager with the given options map and token. The subscription operations above
     * report their results to the added listeners, and didChangeState reports the manager's
     * general status.
     */
    void start(Map<String, Object> options, String callbackToken);

    /**
     * Ends the work begun by start. The options and token are supplied again on the next start.
     */
    void stop();
}
