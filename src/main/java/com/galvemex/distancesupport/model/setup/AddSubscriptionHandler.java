/*
 * Runs an add-subscription request and hands its result back to the caller. The constructor builds
 * an AddSubscriptionObserverImpl from the invite code and signed id, and binds this object as its
 * callback. finished then re-posts the observer's result to this object's handler, logs it and
 * forwards it to the caller's callback.
 */
package com.galvemex.distancesupport.model.setup;

import android.os.Handler;
import android.util.Log;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

public class AddSubscriptionHandler implements SetupInteractorCallback {
    private static final String TAG = AddSubscriptionHandler.class.getSimpleName();

    public interface Observer {
        void bind(SetupInteractorCallback callback);
    }
    private SetupInteractorCallback callback;
    private Observer observer;
    private Handler handler;

    public AddSubscriptionHandler(String newSubscriptionCode, String signedSubscriptionId, SetupInteractorCallback callback) {
        this.callback = callback;
        // Handler() takes the constructing thread's Looper, so that thread must have one; every
        // result is delivered there.
        this.handler = new Handler();
        this.observer = new AddSubscriptionObserverImpl(newSubscriptionCode, signedSubscriptionId);
        this.observer.bind(this);
    }

    @Override
    public void finished(IxsaRiaError error) {
        // Deferring to the handler keeps the caller's callback out of the observer's call stack
        // and on the constructing thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    Log.d(TAG, "addSubscription successful");
                } else {
                    Log.e(TAG, "addSubscription failed: "+error);
                }
                callback.finished(error);
            }
        });
    }
}
