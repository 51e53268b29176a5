/*
 * Binds to the subscription component and, once it is started, sends one
 * updateDeviceStateForSubscription request per given id, passing whether any device is paired. The
 * replies are counted down in numberOfSubscribtions, and the callback fires once, when all replies
 * succeeded or at the first error. A stop or a state error before that also unbinds and reports.
 * The work starts either in bind, if the bind reported STARTED, or on a later STARTED change.
 */
package com.galvemex.distancesupport.model.setup;

import android.os.Handler;

import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

/**
 * Class that is used to do a updateDeviceStateForSubscription() call and wait for the result.
 */
class SubscriptionObserverUpdateDeviceState extends DefaultSubscriptionObserverImpl implements LoginHandler.Observer {

    private SetupInteractorCallback callback;
    private Handler handler;
    private String[] subscriptionIds;
    private boolean doUpdate;
    /**
     * Count of replies still awaited; zero means no request is outstanding.
     */
    private int numberOfSubscribtions;
    private boolean started;

    SubscriptionObserverUpdateDeviceState(String[] subscriptionIds, boolean doUpdate) {
        this.subscriptionIds = subscriptionIds;
        this.doUpdate = doUpdate;
        handler = new Handler();
    }

    @Override
    public boolean initializeSubscriptionState(GeneralStatus.GeneralState generalState) {
        if (generalState == GeneralStatus.GeneralState.STARTED) {
            started = true;
        }
        return true;
    }

    @Override
    public void didChangeSubscriptionState(GeneralStatus.GeneralState state, IxsaRiaError error) {
        if (state == GeneralStatus.GeneralState.STARTED && error == null) {
            doExecute();
        } else if (state == GeneralStatus.GeneralState.STOPPED || error != null) {
            unbindObserver();
            if (error == null) {
                error = new IxsaRiaError(state.toString());
            }
            callback.finished(error);
        }
    }

    @Override
    public void didUpdateDeviceStateForSubscription(SubscriptionInfo subscription, IxsaRiaError error) {
        // Replies arriving while nothing is pending, before doExecute or after an error already
        // finished the flow, are dropped, so finished is called at most once per doExecute.
        if (numberOfSubscribtions <= 0) {
            return;
        }
        numberOfSubscribtions--;
        // Example with three ids: successful replies take the count 3→2→1→0 and finish with null.
        // If the second reply fails, the count drops to 1, is forced to 0 and finished(error)
        // runs, so the third reply is then ignored.
        if (error != null || numberOfSubscribtions == 0) {
            numberOfSubscribtions = 0;
            unbindObserver();
            callback.finished(error);
        }
    }

    /** call unbindObserver on Subscription using handler - because this is called from within observer methods*/
    private void unbindObserver() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Factory.instance.getSubscription().unbindObserver(SubscriptionObserverUpdateDeviceState.this);
            }
        });
    }

    @Override
    public void bind(SetupInteractorCallback callback) {
        this.callback = callback;
        started = false;

        Factory.instance.getSubscription().bindObserver(this);
        if (started) {
            doExecute();
        }
    }

    private void doExecute() {
        // The count is set before any request goes out, so replies that arrive during the loop are
        // counted correctly.
        this.numberOfSubscribtions = subscriptionIds.length;
        // True when the pairing component reports at least one device; the same flag goes with
        // every id.
        boolean deviceOrDongleSet = com.galvemex.remotesupport.model.factory.Factory.getPairing().devicesSize() > 0;
        for (String subscriptionId : subscriptionIds) {
            Factory.instance.getSubscription().updateDeviceStateForSubscription(subscriptionId, deviceOrDongleSet, doUpdate);
        }
    }
}
