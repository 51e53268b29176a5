/*
 * Starts work as soon as it is constructed: SubscriptionIdsHandler fetches the subscription ids,
 * then SubscriptionObserverUpdateDeviceState sends the device state for each active id with
 * doUpdate false. On success the pairing update is marked done in PairingPreferences, and the
 * caller's callback receives the final error or null. Invited ids are not used, and
 * numberOfSubscribtions is only logged.
 */
package com.galvemex.distancesupport.model.setup;

import android.content.Context;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.preferences.PairingPreferences;
import com.galvemex.distancesupport.model.invite.SubscriptionObserver;

import java.util.List;

/**
 * Transfers the pairing state of the devices to the backend for all active subscriptions.
 */
public class TransferPairingHandler extends DefaultSubscriptionObserverImpl implements SubscriptionObserver {

    private final static String TAG = "TransferPairingHandler";

    private int numberOfSubscribtions;

    public TransferPairingHandler(final Context context, final SetupInteractorCallback callback) {
        new SubscriptionIdsHandler(context, new SetupInteractorCallbackForSubscriptionIds() {
            @Override
            public void finished(List<String> subscriptionIdsActive, List<String> subscriptionIdsInvited, IxsaRiaError error) {
                // With no active ids and no error, there is nothing to transfer, so the pairing
                // update is marked done, yet the caller still receives a "No subscriptionIds
                // found" error.
                if (error != null || subscriptionIdsActive == null || subscriptionIdsActive.size() == 0) {
                    if (error == null) {
                        PairingPreferences.setPairingUpdateOnBackendDone(context);
                        error = new IxsaRiaError("No subscriptionIds found");
                    }
                    Log.e(TAG, "fetchSubscriptionIds failed: " + error);
                    callback.finished(error);
                } else {
                    numberOfSubscribtions = subscriptionIdsActive.size();
                    Log.d(TAG, "fetchSubscriptionIds successfull, found subscriptions: " + numberOfSubscribtions);
                    // Only the active ids are copied into the array, and doUpdate is passed as
                    // false.
                    new SubscriptionObserverUpdateDeviceState(subscriptionIdsActive.toArray(new String[]{}), false).bind(new SetupInteractorCallback() {
                        public void finished(IxsaRiaError error) {
                            if (error == null) {
                                // The preference is set only on success, so after a failure it
                                // stays unset.
                                PairingPreferences.setPairingUpdateOnBackendDone(context);
                                Log.d(TAG, "transferPairingStatus successful");
                            } else {
                                Log.e(TAG, "transferPairingStatus failed: " + error);
                            }
                            callback.finished(error);
                        }
                    });
                }
            }
        });
    }
}
