/*
 * Collects the user's subscription ids together with the stored rendezvous ids and reports both in
 * one callback. A logged-out user skips the subscription service and gets an empty id list plus
 * the rendezvous ids. A logged-in user binds an observer and requests the subscription list once
 * the service is started, then reads rendezvous ids and reports. The inner observer carries the id
 * list and error from the list result to the rendezvous read, and unbinding is posted to the
 * handler.
 */
package com.galvemex.distancesupport.model.setup;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.invite.SubscriptionObserver;
import com.galvemex.distancesupport.model.rendezvous.ReadRenezvousIdCallback;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionIdsHandler implements ReadRenezvousIdCallback {
    private static final String TAG = SubscriptionIdsHandler.class.getSimpleName();


    private SetupInteractorCallbackForSubscriptionIds callback;
    private SubscriptionObserver observer;
    private boolean alreadyStarted;
    private Handler handler;

    SubscriptionIdsHandler(Context context, SetupInteractorCallbackForSubscriptionIds c) {
        this.callback = c;
        this.observer = new SubscriptionObserverImpl();
        handler = new Handler();

        // Without a stored username only rendezvous ids are read, and this object itself receives
        // them through readRendezvousIdCompleted.
        boolean isInOnboardingState = !SetupProgress.isLoggedIn(context);
        if (isInOnboardingState) {
            Factory.instance.getRendezvous().readRendezvousId(this);
        } else {
            Factory.instance.getSubscription().bindObserver(observer);
            // True only if initializeSubscriptionState reported STARTED by the time bindObserver
            // returned. Otherwise the request comes from didChangeSubscriptionState, which calls
            // quickListSubscriptionInfos instead of listSubscriptionInfos.
            if (alreadyStarted) {
                Factory.instance.getSubscription().listSubscriptionInfos();
            }
        }
    }

    @Override
    public void readRendezvousIdCompleted(List<String> rendezvousIds) {
        // Onboarding path: the id list is empty rather than null, and the error is always null.
        callback.finished(new ArrayList<String>(), rendezvousIds, null);
    }

    private class SubscriptionObserverImpl extends DefaultSubscriptionObserverImpl implements ReadRenezvousIdCallback {
        /**
         * Stays null unless a list result arrives without error, so the callback receives null ids
         * on every failure path.
         */
        List<String> subscriptionIds = null;
        IxsaRiaError ixsaRiaError = null;

        @Override
        public boolean initializeSubscriptionState(GeneralStatus.GeneralState state) {
            if (state == GeneralStatus.GeneralState.STARTED) {
                alreadyStarted = true;
            }
            return true;
        }

        @Override
        public void didChangeSubscriptionState(GeneralStatus.GeneralState state, IxsaRiaError ixsaRiaError) {
            if (state == GeneralStatus.GeneralState.STARTED && ixsaRiaError == null) {
                Factory.instance.getSubscription().quickListSubscriptionInfos();
            } else if (state == GeneralStatus.GeneralState.STOPPED || ixsaRiaError != null) {
                unbindAsync();
                // The parameter shadows the field. On STOPPED without an error, a new error is
                // built from the state name and then stored on the field for the final callback.
                ixsaRiaError = ixsaRiaError != null ? ixsaRiaError : new IxsaRiaError(state.toString());
                Log.e(TAG, "fetchSubscriptionIds failed: " + ixsaRiaError);
                this.ixsaRiaError = ixsaRiaError;
                // A failure still reads rendezvous ids before reporting, so the callback gets
                // rendezvous ids together with null subscription ids and the error.
                Factory.instance.getRendezvous().readRendezvousId(this);
            }
        }

        @Override
        public void didGetSubscriptionInfoList(List<SubscriptionInfo> subscriptions, IxsaRiaError ixsaRiaError) {
            unbindAsync();
            if (ixsaRiaError == null) {
                subscriptionIds = new ArrayList<>();
                // Only the id of each SubscriptionInfo is kept.
                for (SubscriptionInfo s : subscriptions) {
                    subscriptionIds.add(s.getSubscriptionId());
                }
            }

            if (ixsaRiaError == null) {
                Log.d(TAG, "fetchSubscriptionIds successful");
            } else {
                Log.e(TAG, "fetchSubscriptionIds failed: " + ixsaRiaError);
            }
            this.ixsaRiaError = ixsaRiaError;
            Factory.instance.getRendezvous().readRendezvousId(this);
        }

        @Override
        public void readRendezvousIdCompleted(List<String> rendezvousIds) {
            callback.finished(subscriptionIds, rendezvousIds, ixsaRiaError);
        }
    }

    private void unbindAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                unbind();
            }
        });
    }

    private void unbind() {
        Factory.instance.getSubscription().unbindObserver(observer);
    }
}
