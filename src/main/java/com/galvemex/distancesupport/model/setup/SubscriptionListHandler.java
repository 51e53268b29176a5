/*
 * Fetches the full list of subscription infos through the subscription service and reports it
 * once. The constructor binds an inner observer. The list is requested at once if the service
 * reported STARTED while binding, otherwise when a STARTED state change arrives. A list result or
 * a STOPPED/error state posts the unbind to the handler and finishes the callback.
 */
package com.galvemex.distancesupport.model.setup;

import android.os.Handler;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.invite.SubscriptionObserver;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionListHandler {
    private static final String TAG = SubscriptionListHandler.class.getSimpleName();
    private SetupInteractorCallbackForSubscriptionList callback;
    private SubscriptionObserver observer;
    /**
     * Written by the inner observer's initializeSubscriptionState and read only right after
     * bindObserver in the constructor.
     */
    private boolean alreadyStarted;
    private Handler handler;

    SubscriptionListHandler(SetupInteractorCallbackForSubscriptionList c) {
        this.callback = c;
        this.observer = new SubscriptionObserverImpl();
        this.handler = new Handler();
        Factory.instance.getSubscription().bindObserver(observer);
        if (alreadyStarted) {
            Factory.instance.getSubscription().listSubscriptionInfos();
        }
    }


    private class SubscriptionObserverImpl extends DefaultSubscriptionObserverImpl {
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
                Factory.instance.getSubscription().listSubscriptionInfos();
            } else if (state == GeneralStatus.GeneralState.STOPPED || ixsaRiaError != null) {
                unbindAsync();
                // A STOPPED state without an error gets an error named after the state, so this
                // path reports a non-null error with an empty list.
                ixsaRiaError = ixsaRiaError != null ? ixsaRiaError : new IxsaRiaError(state.toString());
                Log.e(TAG, "fetchSubscriptionInfos failed: " + ixsaRiaError);
                callback.finished(new ArrayList<SubscriptionInfo>(), ixsaRiaError);
            }
        }

        @Override
        public void didGetSubscriptionInfoList(List<SubscriptionInfo> subscriptions, IxsaRiaError ixsaRiaError) {
            unbindAsync();
            if (ixsaRiaError == null) {
                Log.d(TAG, "fetchSubscriptionInfos successful");
            } else {
                Log.e(TAG, "fetchSubscriptionInfos failed: " + ixsaRiaError);
            }
            // Subscriptions are passed on as received, also when an error is present.
            callback.finished(subscriptions, ixsaRiaError);
        }
    }

    /**
     * Removal is posted to the handler instead of running inside the observer callback that
     * triggers it.
     */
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
