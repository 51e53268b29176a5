/*
 * Runs an accept-subscription request and hands its result back to the caller. The constructor
 * builds an OnboardingObserverImpl from the invite code and signed id, and binds this object as
 * its callback. The observer's result arrives in finished, which re-posts it to this object's
 * handler, logs it and forwards it to the caller's callback.
 */
package com.galvemex.distancesupport.model.setup;

import android.os.Handler;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

public class AcceptSubscriptionHandler implements SetupInteractorCallback {
    private static final String TAG = AcceptSubscriptionHandler.class.getSimpleName();

    public interface Observer {
        void bind(SetupInteractorCallback callback);
    }
    private SetupInteractorCallback callback;
    private Observer observer;
    private Handler handler;

    public AcceptSubscriptionHandler(String newSubscriptionCode, String signedSubscriptionId, SetupInteractorCallback callback) {
        this.callback = callback;
        // A Handler built with no argument uses the current thread's Looper, so the constructor
        // must run on a thread that has one, and results are delivered on that thread.
        this.handler = new Handler();
        this.observer = new OnboardingObserverImpl(newSubscriptionCode, signedSubscriptionId);
        this.observer.bind(this);
    }

    @Override
    public void finished(IxsaRiaError error) {
        // Posting means the caller's callback runs on a later turn of the constructing thread, not
        // inside the observer's call, whichever thread that call came from.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    Log.d(TAG, "acceptSubscription successful");
                } else {
                    Log.e(TAG, "acceptSubscription failed: "+error);
                }
                callback.finished(error);
            }
        });
    }
}
