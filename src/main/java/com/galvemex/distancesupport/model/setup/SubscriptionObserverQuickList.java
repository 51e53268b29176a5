/*
 * Binds to the subscription component, waits until it is started, asks it for a quick subscription
 * list and reports to a SetupInteractorCallback whether at least one subscription exists. The
 * started flag links bind to initializeSubscriptionState; the request then runs either right after
 * binding or when didChangeSubscriptionState reports STARTED, and each outcome unbinds the
 * observer before calling back.
 */
package com.galvemex.distancesupport.model.setup;

import android.os.Handler;

import com.galvemex.distancesupport.common.dto.SubscriptionInfo;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.remotesupport.common.dto.GeneralStatus;

import java.util.List;

/**
 * Checks via a quick list call whether any subscription exists and reports the result.
 */
class SubscriptionObserverQuickList extends DefaultSubscriptionObserverImpl implements LoginHandler.Observer {

    private SetupInteractorCallback callback;
    private Handler handler;
    /**
     * Cleared in bind and set by initializeSubscriptionState, so it is only true if the bind
     * itself reported STARTED.
     */
    private boolean started;

    SubscriptionObserverQuickList() {
        // The no-argument Handler uses the constructing thread's looper, so the object must be
        // created on a looper thread, where the deferred unbind then runs.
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
            Factory.instance.getSubscription().quickListSubscriptionInfos();
        } else if (state == GeneralStatus.GeneralState.STOPPED || error != null) {
            unbindObserver();
            if (error == null) {
                error = new IxsaRiaError(state.toString());
            }
            callback.finished(error);
        }
    }

    @Override
    public void didGetSubscriptionInfoList(List<SubscriptionInfo> subsciptions, IxsaRiaError error) {
        unbindObserver();
        if (error != null) {
            callback.finished(error);
        } else if (subsciptions == null || subsciptions.size() == 0) {
            // A null or empty list becomes a not-found error, so the callback gets null only when
            // at least one subscription came back.
            callback.finished(new IxsaRiaError("NoInvitationFound", IxsaRiaError.HTTP_CODE_NOT_FOUND));
        } else {
            callback.finished(null);
        }
    }

    /** call unbindObserver on Subscription using handler - because this is called from within observer methods*/
    private void unbindObserver() {
        // The post defers the unbind until after the current observer call returns, so
        // callback.finished runs before the unbind takes effect.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Factory.instance.getSubscription().unbindObserver(SubscriptionObserverQuickList.this);
            }
        });
    }

    @Override
    public void bind(SetupInteractorCallback callback) {
        this.callback = callback;
        // Reset before binding so a flag left from an earlier bind cannot trigger a request.
        started = false;

        Factory.instance.getSubscription().bindObserver(this);
        // Covers a subscription already started at bind time; otherwise the request waits for
        // didChangeSubscriptionState.
        if (started) {
            Factory.instance.getSubscription().quickListSubscriptionInfos();
        }
    }
}
