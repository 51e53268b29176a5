/*
 * Assigns a signed subscription to the current user through the subscription service, acting as a
 * LoginHandler observer. bind stores the callback and registers this object. The assignment is
 * sent immediately if the service reported STARTED during binding, otherwise from the STARTED
 * state change. Either the assignment result or a STOPPED/error state posts the unbind to the
 * handler and finishes the callback with the error, null on success.
 */
package com.galvemex.distancesupport.model.setup;

import android.os.Handler;
import android.util.Log;

import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.remotesupport.common.dto.GeneralStatus;
import com.galvemex.remotesupport.model.factory.Factory;

class SubscriptionObserverAssignSubscriptionToUser extends DefaultSubscriptionObserverImpl implements LoginHandler.Observer {
    private static final String TAG = SubscriptionObserverAssignSubscriptionToUser.class.getSimpleName();

    private SetupInteractorCallback callback;
    private String signedSubscriptionId;
    /**
     * Cleared in bind before registering and set by initializeSubscriptionState, so bind acts on
     * it only for the state reported while binding.
     */
    private boolean started;
    private Handler handler;

    SubscriptionObserverAssignSubscriptionToUser(String signedSubscriptionId) {
        this.signedSubscriptionId = signedSubscriptionId;
        this.handler = new Handler();
    }

    @Override
    public boolean initializeSubscriptionState(GeneralStatus.GeneralState state) {
        if (state == GeneralStatus.GeneralState.STARTED) {
            started = true;
        }
        return true;
    }

    @Override
    public void didChangeSubscriptionState(GeneralStatus.GeneralState state, IxsaRiaError ixsaRiaError) {
        if (state == GeneralStatus.GeneralState.STARTED && ixsaRiaError == null) {
            // Pairing is read when the request is sent, not at construction, so the flag reflects
            // the devices paired at that moment.
            boolean isPaired = Factory.getPairing().devicesSize() > 0;
            Log.d(TAG, "try to  assignSubscriptionToUser signedSubscriptionId = " + signedSubscriptionId + ", isPaired = " + isPaired);
            com.galvemex.distancesupport.model.factory.Factory.instance.getSubscription().assignSubscriptionToUser(signedSubscriptionId, isPaired);
        } else if (state == GeneralStatus.GeneralState.STOPPED || ixsaRiaError != null) {
            unbindObserver();
            // On STOPPED without an error, an error named after the state is created so the
            // callback does not receive null on this path.
            ixsaRiaError = ixsaRiaError != null ? ixsaRiaError : new IxsaRiaError(state.toString());
            Log.e(TAG, "assignSubscriptionToUser failed: " + ixsaRiaError);
            // Both outcome paths log under createAccount as well as assignSubscriptionToUser.
            Log.e(TAG, "createAccount failed");
            callback.finished(ixsaRiaError);
        }
    }

    @Override
    public void didAssignSubscriptionToUser(SubscriptionInfo subscriptionInfo, IxsaRiaError ixsaRiaError) {
        unbindObserver();
        if (ixsaRiaError == null) {
            Log.d(TAG, "assignSubscriptionToUser successful");
            Log.d(TAG, "createAccount successful");
        } else {
            Log.e(TAG, "assignSubscriptionToUser failed: " + ixsaRiaError);
            Log.e(TAG, "createAccount failed");
        }
        // Only the error reaches the callback; the returned SubscriptionInfo is not kept.
        callback.finished(ixsaRiaError);
    }

    private void unbindObserver() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                com.galvemex.distancesupport.model.factory.Factory.instance.getSubscription().unbindObserver(SubscriptionObserverAssignSubscriptionToUser.this);
            }
        });
    }

    @Override
    public void bind(SetupInteractorCallback callback) {
        // The callback is stored before binding, since a STOPPED change delivered to this observer
        // calls it.
        this.callback = callback;
        started = false;
        com.galvemex.distancesupport.model.factory.Factory.instance.getSubscription().bindObserver(this);
        if (started) {
            boolean isPaired = Factory.getPairing().devicesSize() > 0;
            Log.d(TAG, "try to  assignSubscriptionToUser signedSubscriptionId = " + signedSubscriptionId + ", isPaired = " + isPaired);
            com.galvemex.distancesupport.model.factory.Factory.instance.getSubscription().assignSubscriptionToUser(signedSubscriptionId, isPaired);
        }
    }
}
