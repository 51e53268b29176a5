package com.galvemex.distancesupport.manager;

import java.util.Map;

/// This interface contains API to manage the communication to the backend
// such that the distance support clinician portal knows that a specific hearing user
// is ready to get HI states and battery informations.

public interface SubscriptionManager {
    /// Starts the subscription manager with the following parameters. The subscription manager is started for a long time life time.
    /// Therefore an authentication token is needed which can be retrieved by the AuthenticationManager.

    /// <param name="ixsaRiaParameters">Backend parameters.</param>
    /// <param name="authenticationToken">Authentication token to connect to the backend to proof the user's identity.</param>
    void start(Map<String, Object> ixsaRiaParameters, String authenticationToken);

    /// Stops the subscription manager. No more backend activity will take place.

    void stop();

    /// Adds a SubscriptionListener for a subscription event.

    /// <param name="listener">Listener which gets called with the result.</param>
    void addListener(SubscriptionListener listener);

    /// Adds a subscription to the backend.
    /// Please note: At the time where the user has opened the subscription manager,
    /// a last privacy version accept should be made via the AuthenticationManager.

    /// <param name="code">Signed subscription id as it appears in the SubscriptionListener or as part of the qr code.</param>
    /// <param name="isAcceptedPrivacyVersion">If the privacy policy is accepted.</param>
    void addSubscriptionWithSignedSubscriptionId(String code, boolean isAcceptedPrivacyVersion);

    /// Adds a subscription to the backend.
    /// Please note: At the time where the user has opened the subscription manager,
    /// a last privacy version accept should be made via the AuthenticationManager.

    /// <param name="code">Signed subscription id as it appears in the SubscriptionListener or as part of the qr code.</param>
    /// <param name="isAcceptedPrivacyVersion">If the privacy policy is accepted.</param>
    void addSubscriptionWithCode(String code, boolean isAcceptedPrivacyVersion);

    /// Assign a subscription to the backend.
    /// Please note: At the time where the user has opened the subscription manager,
    /// a last privacy version accept should be made via the AuthenticationManager.
    /// This method might only be usable Api need to be configured.

    /// <param name="subscriptionId">SignedSubscriptionId.</param>
    /// <param name="isAcceptedPrivacyVersion">If the privacy policy is accepted.</param>
    void assignSubscriptionToUser(String subscriptionId, boolean isAcceptedPrivacyVersion);

    /// Deletes a subscription from the backend.

    /// <param name="subscriptionId">SubscriptionId which should be deleted from the backend.</param>
    void deleteSubscription(String subscriptionId);

    /// Request the HI state of the using the specified subscription id.

    /// <param name="subscriptionId">Subscription id which status will be returned.</param>
    /// <param name="leftHiState">HI state of left HI.</param>
    /// <param name="rightHiState">HI state of right HI.</param>
    void updateDeviceStateForSubscription(String subscriptionId, boolean leftHiState, boolean rightHiState);

    /// Returns all subscriptions from backend. The id's are signed SubscriptionIds

    void listSubscriptionInfos();

    /// Quickly returns all subscriptions from internal SDK storage (DB). The id's are signed SubscriptionIds
    /// This call returns the latest successfully retrieved list. The id's are signed SubscriptionIds

    void quickListSubscriptionInfos();

}
