/*
 * Turns reachability model callbacks into view calls. Both constructors bind the presenter to the
 * shared reachability instance, and destroyPresenter must be called to unbind it. The offline flag
 * is set by the first initializeReachability and by each internet change. A full-activity view
 * then receives initialOfflineState, followed by onInternetOnline or onInternetOffline, each
 * posted to a handler. A partial View is reached only when its owner calls
 * isOfflineAndDidNotifyView. Bluetooth changes are ignored.
 */
package com.galvemex.phonak.dsapp.views.utils.offlineHandling;

import android.os.Handler;
import android.util.Log;

import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.reachability.ReachabilityObserver;

/**
 * Observes the ReachabilityObserver (model).
 * As soon the model broadcasts a new state, Presenter processes it and forward internetOnline or
 * internetOffline to the corresponding its view's/activities.
 */
public class ReachabilityPresenter implements ReachabilityObserver {
    private static final String TAG = "ReachabilityPresenter";

    public interface View {
        void finishedBecauseOffline();
    }

    public interface InternetOnOfflineView {
        void onInternetOnline();
        void onInternetOffline();

        void initialOfflineState(boolean offline);
    }

    private InternetOnOfflineView internetOnOfflineView = null;
    private View view = null;

    /**
     * Starts false and is true only while the last reported internet reachability was INTERRUPTED.
     */
    private boolean offline;

    /**
     * When Presenter is planned for a whole activity
     */
    public ReachabilityPresenter(InternetOnOfflineView internetOnOfflineView) {
        this.internetOnOfflineView = internetOnOfflineView;

        Factory.instance.getReachability().bindObserver(this);
    }


    /**
     * When only some UI parts of a whole activity should get notified
     */
    public ReachabilityPresenter(View view){
        this.view = view;
        Factory.instance.getReachability().bindObserver(this);
    }

    /**
     * Returns the offline flag right away. When offline, it also schedules finishedBecauseOffline
     * 200 ms later on the calling thread's looper. When built with an InternetOnOfflineView, view
     * is null, so only the boolean is returned.
     */
    public boolean isOfflineAndDidNotifyView() {
        if (offline){
            new Handler().postDelayed(() -> {
                if (view != null) {
                    view.finishedBecauseOffline();
                }
            }, 200);
            return true;
        }

        return false;
    }

    @Override
    public boolean initializeReachability(boolean bluetoothReachability, Reachability internetReachability) {
        Log.d(TAG, "initializeReachability() bluetoothReachability:" + bluetoothReachability + " internetReachability:" + internetReachability);
        // Here only INTERRUPTED changes the flag; any other value leaves it as it was, which is
        // false unless it was set earlier.
        if (internetReachability == Reachability.INTERRUPTED){
            offline = true;
        }

        updateInitialReachability();

        return true;
    }

    @Override
    public void didChangeInternetReachability(Reachability internetReachability) {
        Log.d(TAG, "didChangeInternetReachability() internetReachability:" + internetReachability);
        // Unlike initialization, each change overwrites the flag in both directions.
        offline = (internetReachability == Reachability.INTERRUPTED);
        updateReachability();
    }

    @Override
    public void didChangeBluetoothReachability(boolean bluetoothReachability) {
    }

    private void updateReachability(){
        if (internetOnOfflineView != null) {
            // A Handler built without a looper binds to the calling thread's looper, so the view
            // callback runs on a later pass rather than inline.
            Handler mainHandler = new Handler();
            if (offline) {
                mainHandler.post(() -> internetOnOfflineView.onInternetOffline());
            } else {
                mainHandler.post(() -> internetOnOfflineView.onInternetOnline());
            }
        }
    }

    private void updateInitialReachability() {
        if (internetOnOfflineView != null) {
            Handler mainHandler = new Handler();
            mainHandler.post(() -> internetOnOfflineView.initialOfflineState(offline));
        }
    }

    /**
     * Callbacks already posted are not removed and can still reach the view after unbinding.
     */
    public void destroyPresenter(){
        Factory.instance.getReachability().unbindObserver(this);
    }
}
