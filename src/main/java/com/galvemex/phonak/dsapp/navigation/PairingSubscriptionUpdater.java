/*
 * Refreshes subscription device states after a pairing screen returns OK while at least one device
 * is paired. It binds a subscription observer; if started is already true it requests the listing
 * at once, otherwise a later clean STARTED change does so. The observer updates each listed
 * subscription. It then unbinds itself, as it also does on a stop or any error, so each successful
 * pairing binds it again.
 */
package com.galvemex.phonak.dsapp.navigation;

import com.galvemex.distancesupport.common.navigation.NavigationHelper;
import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.galvemex.pairing.ui.discoverpair.DiscoveryThenPairingActivity;
import com.galvemex.distancesupport.model.DefaultSubscriptionObserverImpl;
import com.galvemex.distancesupport.model.Factory;
import com.galvemex.distancesupport.model.SubscriptionInfo;
import com.galvemex.distancesupport.model.SubscriptionObserver;

import java.util.List;

/**
 *  Workaround that makes sure that the subscription state is updated after a new device has been
 *  paired.
 *
 */
public class PairingSubscriptionUpdater {
    private static final String TAG = PairingSubscriptionUpdater.class.getSimpleName();

    /**
     * Set to true once the observer is initialized with a STARTED subscription; never reset to
     * false.
     */
    private boolean started = false;
    private Context context;
    private SubscriptionObserver observer;

    public PairingSubscriptionUpdater(final Context context) {
        this.context = context;
        observer = new SubscriptionObserverImpl();
    }

    public void updateSubscriptionIfRequired(int requestCode, int resultCode) {
        // Only RESULT_OK from the pairing discovery screen, matched by the request code
        // NavigationHelper gives that activity, triggers an update.
        if (requestCode == NavigationHelper.getRequestCode(DiscoveryThenPairingActivity.class)
                && resultCode == Activity.RESULT_OK) {
            updateSubscriptions();
        }
    }

    private void updateSubscriptions() {
        final int devicesSize = Factory.instance.getPairing().devicesSize();
        Log.d(TAG, "updateSubscriptions() devicesSize="+devicesSize);

        // With no paired devices nothing is bound, so no listing is requested.
        if (devicesSize > 0) {
            Factory.instance.getSubscription().bindObserver(observer);
            if (started) {
                /* The subscription has already been started, so request the
                   subscription infos explicitly.
                 */
                Factory.instance.getSubscription().quickListSubscriptionInfos();
            }
        }
    }

    class SubscriptionObserverImpl extends DefaultSubscriptionObserverImpl {

        @Override
        public boolean initializeSubscriptionState(SubscriptionState subscriptionState) {
            if (subscriptionState == SubscriptionState.STARTED) {
                started = true;
            }
            return true;
        }

        @Override
        public void didChangeSubscriptionState(SubscriptionState subscriptionState, String errorMessage) {
            // A clean start requests the listing; its result arrives in
            // didGetSubscriptionInfoList.
            if (subscriptionState == SubscriptionState.STARTED && errorMessage == null) {
                Factory.instance.getSubscription().quickListSubscriptionInfos();
            } else if (subscriptionState == SubscriptionState.STOPPED || errorMessage != null) {
                Factory.instance.getSubscription().unbindObserver(observer);
            }
        }

        @Override
        public void didGetSubscriptionInfoList(List<SubscriptionInfo> subscriptionInfoList, String errorMessage) {
            if (errorMessage == null && subscriptionInfoList != null) {
                for (SubscriptionInfo si : subscriptionInfoList) {
                    // Every listed subscription id is passed with the same fixed flags, true then
                    // false.
                    Factory.instance.getSubscription().updateDeviceStateForSubscription(
                            si.getSubscriptionId(), true, false);
                }
            }
            // Unbinds even when the listing failed or came back null, so the observer is bound for
            // one listing only.
            Factory.instance.getSubscription().unbindObserver(observer);
        }
    }
}
