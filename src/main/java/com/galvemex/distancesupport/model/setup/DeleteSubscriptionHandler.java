/*
 * Deletes one subscription through the subscription service. The constructor registers an inner
 * observer and sends the delete at once if the service reported STARTED during registration;
 * otherwise it is sent on a later STARTED change. The result comes from didDeleteSubscription, or
 * as a failure when the service stops or reports an error. The observer is then unregistered on a
 * later handler turn, and the caller's callback runs directly on the thread that delivered the
 * event.
 */
package com.galvemex.distancesupport.model.setup;

import android.os.Handler;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.invite.SubscriptionObserver;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

public class DeleteSubscriptionHandler {
    private static final String TAG = DeleteSubscriptionHandler.class.getSimpleName();

    private SubscriptionObserver observer;
    private SetupInteractorCallback callback;
    private String subscriptionId;
    /**
     * Written only by the inner observer's initializeSubscriptionState, and only read right after
     * bindObserver in the constructor.
     */
    private boolean alreadyStarted;
    private Handler handler;

    private class SubscriptionObserverImpl extends DefaultSubscriptionObserverImpl {
        @Override
        public boolean initializeSubscriptionState(GeneralStatus.GeneralState generalState) {
            if(generalState == GeneralStatus.GeneralState.STARTED) alreadyStarted = true;
            return true;
        }

        @Override
        public void didChangeSubscriptionState(GeneralStatus.GeneralState generalState, IxsaRiaError ixsaRiaError) {
            // STARTED with an error skips the delete and is reported as a failure below.
            if (generalState == GeneralStatus.GeneralState.STARTED && ixsaRiaError == null) {
                Factory.instance.getSubscription().deleteSubscription(subscriptionId);
            } else if (generalState == GeneralStatus.GeneralState.STOPPED || ixsaRiaError != null) {
                unbindAsync();
                // Turns a clean stop into an error named after the state, so the callback never
                // reads it as success.
                if (ixsaRiaError == null) ixsaRiaError = new IxsaRiaError(generalState.toString());
                Log.e(TAG, "removeSubscription failed: "+ixsaRiaError);
                callback.finished(ixsaRiaError);
            }
        }

        @Override
        public void didDeleteSubscription(SubscriptionInfo subscriptionInfo, IxsaRiaError ixsaRiaError) {
            // The observer stays registered until the current callback returns, but the caller is
            // told right away.
            unbindAsync();
            if(ixsaRiaError == null) {
                Log.d(TAG, "removeSubscription successful");
            } else {
                Log.e(TAG, "removeSubscription failed: "+ixsaRiaError);
            }
            callback.finished(ixsaRiaError);
        }
    }

    DeleteSubscriptionHandler(String subscriptionId, SetupInteractorCallback callback) {
        this.subscriptionId = subscriptionId;
        this.callback = callback;
        this.observer = new SubscriptionObserverImpl();
        this.handler = new Handler();
        Factory.instance.getSubscription().bindObserver(observer);
        // The delete is sent here only when the service was already started while registering.
        if (alreadyStarted) Factory.instance.getSubscription().deleteSubscription(subscriptionId);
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
