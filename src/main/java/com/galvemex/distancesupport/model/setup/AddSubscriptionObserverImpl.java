/*
 * Adds a subscription once the subscription service is running. bind records the callback and
 * registers this observer, and execute sends the request in one of two ways. It runs straight away
 * if the service already reported STARTED during registration, or later when a STARTED change
 * arrives. The result comes from didAddSubscription, or as a failure when the service stops or
 * reports an error. In either case the observer is unregistered on a later handler turn and the
 * callback is told.
 */
package com.galvemex.distancesupport.model.setup;

import android.os.Handler;

import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

public class AddSubscriptionObserverImpl extends DefaultSubscriptionObserverImpl implements AddSubscriptionHandler.Observer {

    private String inviteCode;
    private String signedSubscriptionId;
    private boolean started;
    private boolean bound;
    private SetupInteractorCallback callback;
    private Handler handler;

    AddSubscriptionObserverImpl(String newSubscriptionCode, String signedSubscriptionId) {
        this.inviteCode = newSubscriptionCode;
        this.signedSubscriptionId = signedSubscriptionId;
        handler = new Handler();
    }

    @Override
    public boolean initializeSubscriptionState(GeneralStatus.GeneralState generalState) {
        // Sets the flag that bind checks right after bindObserver returns. Any other state leaves
        // it untouched.
        if (generalState == GeneralStatus.GeneralState.STARTED) {
            started = true;
        }
        return true;
    }

    @Override
    public void didChangeSubscriptionState(GeneralStatus.GeneralState generalState, IxsaRiaError ixsaRiaError) {
        // Events that arrive while not registered are ignored, so no request is sent and no
        // callback runs.
        if(bound) {
            if (generalState == GeneralStatus.GeneralState.STARTED && ixsaRiaError == null) {
                execute();
            } else if (generalState == GeneralStatus.GeneralState.STOPPED || ixsaRiaError != null) {
                unbindAsync();
                // When the service stopped without an error, the state name becomes the error, so
                // the callback never gets null, which would mean success.
                if (ixsaRiaError == null) ixsaRiaError = new IxsaRiaError(generalState.toString());
                callback.finished(ixsaRiaError);
            }
        }
    }

    @Override
    public void didAddSubscription(SubscriptionInfo subscriptionInfo, IxsaRiaError ixsaRiaError) {
        unbindAsync();
        callback.finished(ixsaRiaError);
    }

    @Override
    public void bind(SetupInteractorCallback callback) {
        this.callback = callback;
        // Reset before registering, so started can only be true after the next line if
        // initializeSubscriptionState ran while bindObserver was executing.
        this.started = false;
        this.bound = Factory.instance.getSubscription().bindObserver(this);
        if (started) execute();
    }

    public void unbind() {
        bound = Factory.instance.getSubscription().unbindObserver(this);
    }

    public void execute() {
        // True when the pairing reports at least one device; the flag is sent with either request.
        boolean hasDevices = com.galvemex.remotesupport.model.factory.Factory.getPairing().devicesSize()>0;
        // If both the invite code and the signed id are set, two requests go out. If neither is
        // set, nothing is sent and no result will arrive.
        if(inviteCode != null) Factory.instance.getSubscription().addSubscriptionWithCode(inviteCode, hasDevices);
        if(signedSubscriptionId != null) Factory.instance.getSubscription().addSubscriptionWithSignedSubscriptionId(signedSubscriptionId, hasDevices);
    }

    /**
     * Unregistering is deferred until the current observer callback has returned.
     */
    private void unbindAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                unbind();
            }
        });
    }
}
